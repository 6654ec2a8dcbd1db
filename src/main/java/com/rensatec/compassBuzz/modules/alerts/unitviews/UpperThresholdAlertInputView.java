/*
 * Builds an alert editor with a single decimal upper threshold amount and its label, backed by an
 * UpperThresholdEditor presenter. The constructor registers the listener, inflates and binds the
 * layout, loads the label and amount, and gives the amount field a type-specific id. In read-only
 * mode the label is hidden, and onAlertRefreshed shows or hides the whole layout along with
 * enabling or disabling the amount field. save pushes the switch state and the amount, with empty
 * text stored as null, into the presenter.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.UpperThresholdEditor;

/**
 * Alert input view with a single upper threshold amount.
 */

public class UpperThresholdAlertInputView extends BaseAlertView implements UpperThresholdEditor.UpperListener {

    @BindView(R.id.upperThresholdText)
    protected TextView upperThresholdText;

    @BindView(R.id.upperThresholdAmount)
    protected DecimalEditText upperThresholdAmount;

    @BindView(R.id.upperAlertLayout)
    protected LinearLayout upperAlertLayout;

    public UpperThresholdAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int type) {
        super(activity, presenter, type);

        // Registering before initViews lets the presenter call onAlertRefreshed on this view.
        getPresenter().setListener(this);
        getPresenter().setListener(this);
        initViews();
        // The id can only be reassigned after binding, because the field is null until initViews
        // has run.
        assignViewId(type);
    }


    @Override
    public void refresh() {
        super.refresh();
        loadLabel();
        loadAmount();
    }

    @Override
    protected void onTypeAdded(Integer type) {
        // Only the upper threshold index marks an error; any other index clears it.
        if (UpperThresholdEditor.UpperField.UPPER_THRESHOLD.index == type) {
            upperThresholdAmount.setError(true);
        }
        else {
            onClearItems();
        }
    }


    @Override
    protected void onClearItems() {
        upperThresholdAmount.setError(false);
    }

    @Override
    public void save() {
        super.save();
        // The base switch's checked state is written to the presenter before the amount text.
        getPresenter().setEnabled(this.alertSwitch.isChecked());
        String upperAmount = upperThresholdAmount.getText().toString().equals("")? null : upperThresholdAmount.getText().toString();
        getPresenter().setUpperText(upperAmount);

    }

    @SuppressLint("InflateParams")
    public void initViews() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inputView = inflater.inflate(R.layout.inputview_alert_upper_threshold, container);
        ButterKnife.bind(this, inputView);

        upperThresholdAmount.setDecimalLimits(13, 2);

        refresh();

        // This check runs after refresh, so the label is filled and then hidden in read-only mode.
        // It stays hidden regardless of the alert state.
        if (getPresenter().isReadOnly()) {
            upperThresholdText.setVisibility(View.GONE);
        }
    }

    public void loadAmount() {
        UpperThresholdEditor presenter = getPresenter();
        upperThresholdAmount.setText(presenter.getUpperText());
    }

    public void loadLabel() {
        UpperThresholdEditor presenter = getPresenter();
        // The label text comes from the presenter, so each alert type can show its own wording.
        upperThresholdText.setText(presenter.getLabel());
    }

    // gives the amount field a fixed id depending on the alert type
    public void assignViewId(int type) {
        // Type 3 and type 25 get fixed ids. Any other type keeps the layout's id.
        switch (type) {
            case 3: { upperThresholdAmount.setId(R.id.depositAmtExceedsEditText); break; }
            case 25: { upperThresholdAmount.setId(R.id.withdrawalAmtExceedsEditText); break; }
        }
    }

    //getting the Presenter class
    public UpperThresholdEditor getPresenter() {
        // Returns null when the shared presenter is not an UpperThresholdEditor.
        InputUnitSubprocess presenter = this.presenter;
        if (presenter instanceof UpperThresholdEditor) {
            return (UpperThresholdEditor) presenter;
        }
        return null;
    }

    @OnTextChanged(value = R.id.upperThresholdAmount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void checkAmountAfterTextChanged(Editable editable) {
        // The identity check limits error clearing to edits of this field's own text.
        if (upperThresholdAmount.getEditableText() == editable) {
            onClearItems();
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        if (alert == getPresenter()) {
            if (alert.isEnabled()) {
                upperThresholdAmount.setEnabled(true);
                upperThresholdAmount.setFocusable(true);
                upperThresholdAmount.setFocusableInTouchMode(true);
                // In read-only mode the whole layout follows the enabled state: it is visible when
                // enabled and gone when disabled.
                if (getPresenter().isReadOnly()) {
                    upperAlertLayout.setVisibility(View.VISIBLE);
                }

                upperThresholdAmount.setPrefix("$", true);
            } else {
                upperThresholdAmount.setEnabled(false);
                upperThresholdAmount.setFocusable(false);
                upperThresholdAmount.setFocusableInTouchMode(false);
                // Disabling empties the field on screen only; the presenter's amount changes on
                // the next save.
                upperThresholdAmount.setText("");
                if (getPresenter().isReadOnly()) {
                    upperAlertLayout.setVisibility(View.GONE);
                }

                upperThresholdAmount.setPrefix("", true);
            }
        }
    }

}
