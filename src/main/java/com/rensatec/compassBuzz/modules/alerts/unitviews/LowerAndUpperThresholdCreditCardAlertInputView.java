/*
 * Shows and edits a pair of lower and upper money thresholds for a credit-card alert, backed by a
 * LowerUpperThresholdEditor presenter. The constructor registers this view as the editor's
 * listener, then inflates and binds the layout, after which refresh copies labels and stored
 * threshold texts from the editor into the widgets. save pushes the field texts back, turning
 * empty fields into null. onTypeAdded marks a field in error by the editor's field index, and any
 * later edit of either field clears both marks. onAlertRefreshed either shows and unlocks both
 * inputs or empties, locks and hides them, depending on the alert's enabled flag.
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
import com.rensatec.compassBuzz.modules.alerts.alerteditors.LowerUpperThresholdEditor;

public class LowerAndUpperThresholdCreditCardAlertInputView extends BaseAlertView implements LowerUpperThresholdEditor.LowerUpperListener {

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

    /**
     * initViews must run before refresh or any load method, because the bound widget fields stay
     * null until ButterKnife.bind fills them inside it.
     */
    public LowerAndUpperThresholdCreditCardAlertInputView(BaseActivity activity, InputUnitSubprocess input) {
        super(activity, input);
        this.getPresenter().setListener(this);
        this.getPresenter().setListener(this);
        initViews();

    }

    @Override
    public void refresh() {
        // Labels load before values; setting the value texts fires the after-text-changed handlers
        // below, which call onClearItems, so a refresh also drops error marks left from an earlier
        // validation.
        super.refresh();
        loadLowerLabel();
        loadUpperLabel();
        loadUpperThreshold();
        loadLowerThreshold();
    }

    @Override
    protected void onTypeAdded(Integer error) {
        // error is the index of the failing field; an index that matches neither the lower nor the
        // upper field clears both marks instead of leaving stale ones.
        if (LowerUpperThresholdEditor.LowerUpperField.LOWER_THRESHOLD.index == error) {
            this.lowerThresholdEditText.setError(true);
        } else if (LowerUpperThresholdEditor.LowerUpperField.UPPER_THRESHOLD.index == error) {
            this.upperThresholdEditText.setError(true);
        } else {
            onClearItems();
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

        // An empty field is stored as null rather than as an empty string, e.g. "" becomes null
        // and "250.50" passes through unchanged; the two ternaries are written in opposite forms
        // but give the same result.
        String text = this.lowerThresholdEditText.getText().toString().equals("") ? null : this.lowerThresholdEditText.getText().toString();
        this.getPresenter().setLowerThresholdText(text);

        text = !this.upperThresholdEditText.getText().toString().equals("") ? this.upperThresholdEditText.getText().toString() : null;
        this.getPresenter().setUpperThresholdText(text);

    }

    @SuppressLint("InflateParams")
    public void initViews() {
        // With a non-null root, inflate attaches the layout to this.container and returns the
        // container, so binding against it finds the child widgets.
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_alert_lower_and_upper_credit_card_threshold, this.container);
        ButterKnife.bind(this, view);
        // Both fields get the same (13, 2) limits that the near-credit amount field uses.
        this.lowerThresholdEditText.setDecimalLimits(13, 2);
        this.upperThresholdEditText.setDecimalLimits(13, 2);
        this.refresh();
    }

    public LowerUpperThresholdEditor getPresenter() {
        // Returns null when the presenter is not a LowerUpperThresholdEditor; the load methods and
        // save use the result without a check, so this view needs that presenter type.
        return this.presenter instanceof LowerUpperThresholdEditor ? ((LowerUpperThresholdEditor) this.presenter) : null;
    }

    public void loadLowerThreshold() {
        LowerUpperThresholdEditor editor = this.getPresenter();
        this.lowerThresholdEditText.setText(editor.getLowerThresholdText());
    }

    public void loadLowerLabel() {
        LowerUpperThresholdEditor editor = this.getPresenter();
        this.lowerThresholdText.setText(editor.getThresholdHint());
    }

    public void loadUpperThreshold() {
        LowerUpperThresholdEditor editor = this.getPresenter();
        this.upperThresholdEditText.setText(editor.getUpperThresholdText());
    }

    public void loadUpperLabel() {
        LowerUpperThresholdEditor editor = this.getPresenter();
        this.upperThresholdText.setText(editor.getLowerThresholdLabel());
    }

    @OnTextChanged(value = {R.id.lowerThresholdEditText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void lowerThresholdAmountAfterTextChanged(Editable e) {
        // The reference check limits the handler to this field's own Editable; any change,
        // including setText from the load methods or onAlertRefreshed, clears both error marks.
        if (this.lowerThresholdEditText.getEditableText() == e) {
            onClearItems();
        }
    }

    @OnTextChanged(value = {R.id.upperThresholdEditText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void upperThresholdAmountAfterTextChanged(Editable e) {
        if (this.upperThresholdEditText.getEditableText() == e) {
            onClearItems();
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Notifications about any alert other than this view's own presenter are ignored.
        if (alert == this.getPresenter()) {
            boolean isEnabled = alert.isEnabled();
            if (isEnabled) {
                this.upperThresholdEditText.setEnabled(true);
                this.upperThresholdEditText.setFocusable(true);
                this.upperThresholdEditText.setFocusableInTouchMode(true);
                this.lowerThresholdEditText.setEnabled(true);
                this.lowerThresholdEditText.setFocusable(true);
                this.lowerThresholdEditText.setFocusableInTouchMode(true);
                this.lowerAndUpperAlertLayout.setVisibility(VISIBLE);
                // The "$" prefix is applied only while enabled; the disabled branch resets it to
                // an empty prefix after emptying both texts and hiding the layout.
                this.lowerThresholdEditText.setPrefix("$", true);
                this.upperThresholdEditText.setPrefix("$", true);

            } else {
                this.upperThresholdEditText.setEnabled(false);
                this.upperThresholdEditText.setFocusable(false);
                this.upperThresholdEditText.setFocusableInTouchMode(false);
                // Emptying the text also runs the after-text-changed handlers, so both error marks
                // are cleared too.
                this.upperThresholdEditText.setText("");
                this.lowerThresholdEditText.setEnabled(false);
                this.lowerThresholdEditText.setFocusable(false);
                this.lowerThresholdEditText.setFocusableInTouchMode(false);
                this.lowerThresholdEditText.setText("");
                this.lowerAndUpperAlertLayout.setVisibility(GONE);
                this.lowerThresholdEditText.setPrefix("", true);
                this.upperThresholdEditText.setPrefix("", true);
            }

        }
    }

}
