/*
 * Edits a threshold alert through two decimal amount fields, a lower and an upper one, each with
 * its own caption. The view registers with a ThresholdAlert presenter as both threshold and alert
 * listener. It then inflates and binds the layout and sets the decimal limits, and refresh writes
 * the captions and stored amounts. Error codes reported through onTypeAdded mark the matching
 * input, any text change in either input clears both marks, and save hands both texts back to the
 * presenter. onAlertRefreshed locks or unlocks both inputs to match the alert's enabled state.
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
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ThresholdAlert;

public class LowerAndUpperThresholdAlertInputView extends BaseAlertView implements ThresholdAlert.ThresholdAlertListener {

    @BindView(R.id.lowerThresholdText)
    protected TextView lowerThresholdText;

    @BindView(R.id.lowerThresholdEditText)
    protected DecimalEditText lowerThresholdEditText;

    @BindView(R.id.upperThresholdText)
    protected TextView upperThresholdText;

    @BindView(R.id.upperThresholdEditText)
    protected DecimalEditText upperThresholdEditText;

    @BindView(R.id.lowerAndUpperAlertLayout)
    protected LinearLayout lowerAndUpperAlertLayout;

    public LowerAndUpperThresholdAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int alertTypeId) {
        super(activity, presenter, alertTypeId);
        getPresenter().setThresholdListener(this);
        getPresenter().setListener(this);
        this.bindViews();
        // Runs after bindViews because it renames bound inputs; the text watchers stay attached to
        // the same views.
        applyIds(alertTypeId);
    }

    @Override
    public void refresh() {
        super.refresh();
        showLowerLabel();
        showUpperLabel();
        showUpperAmount();
        showLowerAmount();
    }

    @Override
    protected void onTypeAdded(Integer added) {
        // Only the matching input is marked, and marking one does not clear the other, so an
        // UPPER_THRESHOLD code after a LOWER_THRESHOLD one leaves both marked. Any other code
        // clears both.
        if (ThresholdAlert.ThresholdAlertField.LOWER_THRESHOLD.code == added) {
            this.lowerThresholdEditText.setError(true);
        } else if (ThresholdAlert.ThresholdAlertField.UPPER_THRESHOLD.code == added) {
            this.upperThresholdEditText.setError(true);
        } else {
            this.onClearItems();
        }
    }

    @Override
    protected void onClearItems() {
        this.lowerThresholdEditText.setError(false);
        this.upperThresholdEditText.setError(false);
    }

    @Override
    public void save() {
        super.save();

        // An empty field is sent as null rather than as an empty string, so "" becomes null while
        // "12.50" is passed as typed.
        String valueText = lowerThresholdEditText.getText().toString().equals("") ? null :
                lowerThresholdEditText.getText().toString();
        getPresenter().setLowerThreshold(valueText);

        valueText = upperThresholdEditText.getText().toString().equals("") ? null :
                upperThresholdEditText.getText().toString();
        getPresenter().setUpperThreshold(valueText);

    }

    @SuppressLint("InflateParams")
    public void bindViews() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.inputview_alert_lower_and_upper_threshold, this.container);
        ButterKnife.bind(this, mainView);
        // Both limits are set before refresh writes the stored amounts into the inputs.
        lowerThresholdEditText.setDecimalLimits(13, 2);
        upperThresholdEditText.setDecimalLimits(13, 2);
        this.refresh();
    }

    public ThresholdAlert getPresenter() {
        return this.presenter instanceof ThresholdAlert ? (ThresholdAlert) this.presenter : null;
    }

    public void applyIds(int alertTypeId){
        // Alert type 1 gives the inputs the balance alert ids
        if (alertTypeId == 1){
            lowerThresholdEditText.setId(R.id.availBalFallsBelowEditText);
            upperThresholdEditText.setId(R.id.orExceedsEditText);

        }
    }

    public void showLowerAmount() {
        ThresholdAlert presenter = getPresenter();
        lowerThresholdEditText.setText(presenter.getLowerThresholdText());
    }

    public void showLowerLabel() {
        ThresholdAlert presenter = getPresenter();
        lowerThresholdText.setText(presenter.getLabel());
    }

    public void showUpperAmount() {
        ThresholdAlert presenter = getPresenter();
        upperThresholdEditText.setText(presenter.getUpperThresholdText());
    }

    public void showUpperLabel() {
        ThresholdAlert presenter = getPresenter();
        // The upper caption comes from the presenter's hint, while the lower one comes from its
        // label.
        upperThresholdText.setText(presenter.getHint());
    }
    @OnTextChanged(value = R.id.lowerThresholdEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void lowerThresholdAmountAfterTextChanged(Editable editable) {
        // Reacts only when the change belongs to this input's own text. TextView.setText also
        // notifies watchers, so refresh and the emptying in onAlertRefreshed clear both marks just
        // as typing does.
        if (this.lowerThresholdEditText.getEditableText() == editable) {
            onClearItems();
        }
    }
    @OnTextChanged(value = R.id.upperThresholdEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void upperThresholdAmountAfterTextChanged(Editable editable) {
        // Same rule as the lower input: any change to the upper text clears both marks.
        if (this.upperThresholdEditText.getEditableText() == editable) {
            onClearItems();
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Acts only for its own presenter. Enabled inputs become editable and focusable and show a
        // dollar prefix. Disabled inputs lose focus, are emptied and drop the prefix, and emptying
        // them also clears both error marks through the watchers.
        if (alert == this.getPresenter()) {
            if (alert.isEnabled()) {
                upperThresholdEditText.setEnabled(true);
                upperThresholdEditText.setFocusable(true);
                upperThresholdEditText.setFocusableInTouchMode(true);
                lowerThresholdEditText.setEnabled(true);
                lowerThresholdEditText.setFocusable(true);
                lowerThresholdEditText.setFocusableInTouchMode(true);
                lowerThresholdEditText.setPrefix("$", true);
                upperThresholdEditText.setPrefix("$", true);
            } else {
                upperThresholdEditText.setEnabled(false);
                upperThresholdEditText.setFocusable(false);
                upperThresholdEditText.setFocusableInTouchMode(false);
                upperThresholdEditText.setText("");
                lowerThresholdEditText.setEnabled(false);
                lowerThresholdEditText.setFocusable(false);
                lowerThresholdEditText.setFocusableInTouchMode(false);
                lowerThresholdEditText.setText("");
                lowerThresholdEditText.setPrefix("", true);
                upperThresholdEditText.setPrefix("", true);

            }
        }
    }
}
