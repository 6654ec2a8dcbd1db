/*
 * Shows a value alert's text in a label below the base alert view's content: initLayout inflates
 * the fraud layout into the inherited container, binds the label and calls refresh, which after
 * the base refresh copies the alert's value into the label.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ValueAlert;

public class FraudAlertInputView extends BaseAlertView {

    @BindView(R.id.additionalInformationLabel)
    protected TextView additionalInformationLabel;


    public FraudAlertInputView(BaseActivity activity, InputUnitSubprocess inputUnit,
                               int iterationCode) {
        super(activity, inputUnit, iterationCode);
        initLayout();
    }

    @Override
    public void refresh() {
        super.refresh();
        ValueAlert alertTypeTest = getFraudAlert();
        additionalInformationLabel.setText(alertTypeTest.getValue());
    }

    public ValueAlert getFraudAlert() {
        // Returns null when the presenter is not a ValueAlert.
        return presenter instanceof ValueAlert ? (ValueAlert) presenter : null;
    }

    @SuppressLint("InflateParams")
    public void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inputview_alert_fraud, container);
        ButterKnife.bind(this, view);
        // refresh must follow binding because it writes to the bound label.
        refresh();
    }
}
