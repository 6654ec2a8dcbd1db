/*
 * Edits a single near-credit-limit threshold, entered either as a whole percentage or as a dollar
 * amount chosen with two radio buttons, backed by a NearCreditThresholdEditor. The chosen mode is
 * kept in the editor's alert as its threshold key: the secondary key means percent and any other
 * value means dollar, and refresh reads it back to check a button. Clicking a button or a field
 * switches modes, swapping which field is enabled, setting the key and resetting the stored text.
 * save and loadThreshold move text between the editor and whichever field matches
 * getCurrentSymbol. onAlertRefreshed shows or hides the whole group.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.NearCreditThresholdEditor;

public class NearCreditThresholdAlertInputView extends BaseAlertView implements NearCreditThresholdEditor.NearCreditListener, View.OnClickListener {

    @BindView(R.id.upperEqualThresholdEditTextPercent)
    protected DecimalEditText upperEqualThresholdEditTextPercent;
    @BindView(R.id.upperEqualThresholdEditTextAmount)
    protected DecimalEditText upperEqualThresholdEditTextAmount;
    @BindView(R.id.buttonPercent)
    protected RadioButton buttonPercent;
    @BindView(R.id.buttonAmount)
    protected RadioButton buttonDollar;
    @BindView(R.id.nearCreditLimitAlertLayout)
    protected RelativeLayout nearCreditLimitAlertLayout;
    /**
     * Filled once by the field initializer, which runs after the super constructor returns and
     * before the constructor body, so it is set by the time setListener is called; it is null if
     * the presenter is not a NearCreditThresholdEditor.
     */
    private NearCreditThresholdEditor nearCreditEditor = getPresenter();


    public NearCreditThresholdAlertInputView(BaseActivity activity, InputUnitSubprocess input, int alertType) {
        super(activity, input, alertType);
        this.nearCreditEditor.setListener(this);
        this.nearCreditEditor.setListener(this);
        // initViews binds the widgets and runs refresh, which checks a radio button from the
        // stored key and loads the stored text; the field setup below is therefore applied after
        // that value is in place, and the final enable step reads the button refresh just checked.
        initViews();

        this.buttonPercent.setOnClickListener(this);
        this.buttonDollar.setOnClickListener(this);

        this.upperEqualThresholdEditTextAmount.setOnClickListener(this);
        this.upperEqualThresholdEditTextPercent.setOnClickListener(this);
        // The percent field takes digits only, with limits (3, 0); the amount field below also
        // allows a decimal point, with limits (13, 2) and a "$" prefix.
        this.upperEqualThresholdEditTextPercent.setPrefix("%", false);
        this.upperEqualThresholdEditTextPercent.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.upperEqualThresholdEditTextPercent.setCompoundDrawablePadding(ViewUtils.dpToPixels(9));
        this.upperEqualThresholdEditTextPercent.setDecimalLimits(3, 0);

        this.upperEqualThresholdEditTextAmount.setPrefix("$", true);
        this.upperEqualThresholdEditTextAmount.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        this.upperEqualThresholdEditTextAmount.setCompoundDrawablePadding(ViewUtils.dpToPixels(5));
        this.upperEqualThresholdEditTextAmount.setDecimalLimits(13, 2);

        // Only the field of the mode refresh selected is enabled; the other stays disabled until
        // onClick switches modes.
        if (this.buttonDollar.isChecked()) {
            this.upperEqualThresholdEditTextPercent.setEnabled(false);
            this.upperEqualThresholdEditTextAmount.setEnabled(true);
        } else if (this.buttonPercent.isChecked()) {
            this.upperEqualThresholdEditTextAmount.setEnabled(false);
            this.upperEqualThresholdEditTextPercent.setEnabled(true);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // A current key equal to the secondary key selects percent mode, as stored by onClick on
        // the percent side; anything else, including the primary key, falls to dollar. The current
        // key must be non-null for this equals call.
        if (this.nearCreditEditor.getNearCreditAlert().getkNearCreditThresholdKey().equals(this.nearCreditEditor.getNearCreditAlert().getSecondaryKNearCreditThresholdKey())) {
            this.buttonPercent.setChecked(true);
            this.buttonPercent.setTextColor(getResources().getColor(R.color.bm1));
        } else {
            this.buttonDollar.setChecked(true);
            this.buttonDollar.setTextColor(getResources().getColor(R.color.bm1));
        }
        loadThreshold();
    }

    @Override
    protected void onTypeAdded(Integer error) {
        // A threshold error marks only the field of the current mode; any other index clears both
        // marks.
        if (NearCreditThresholdEditor.NearCreditField.THRESHOLD.index == error) {
            if (getCurrentSymbol().equals("%")) {
                this.upperEqualThresholdEditTextPercent.setError(true);
            } else {
                this.upperEqualThresholdEditTextAmount.setError(true);
            }
        } else {
            onClearItems();
        }
    }

    @Override
    protected void onClearItems() {
        this.upperEqualThresholdEditTextPercent.setError(false);
        this.upperEqualThresholdEditTextAmount.setError(false);

    }

    @Override
    public void save() {
        super.save();
        // Only the field of the current mode is read, with empty text saved as null; e.g. percent
        // mode with "85" saves "85", while dollar mode with an empty field saves null.
        String text = null;

        if (getCurrentSymbol().equals("%")) {
            text = this.upperEqualThresholdEditTextPercent.getText().toString().equals("") ? null : this.upperEqualThresholdEditTextPercent.getText().toString();
        } else {
            text = !this.upperEqualThresholdEditTextAmount.getText().toString().equals("") ? this.upperEqualThresholdEditTextAmount.getText().toString() : null;
        }
        this.nearCreditEditor.setNearCreditText(text);
    }

    @SuppressLint("InflateParams")
    public void initViews() {
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_alert_lower_equals_threshold, this.container);
        ButterKnife.bind(this, view);
        this.refresh();
    }

    public NearCreditThresholdEditor getPresenter() {
        return this.presenter instanceof NearCreditThresholdEditor ? ((NearCreditThresholdEditor) this.presenter) : null;
    }

    public void loadThreshold() {
        String t = this.nearCreditEditor.getNearCreditText();
        String[] aux;

        // Percent mode shows only the part before the first dot: a stored "80.00" splits into "80"
        // and "00" and shows "80". A null text leaves aux empty, so t itself (null) is set; an
        // empty text splits into one empty element and shows "". Dollar mode shows the stored text
        // unchanged.
        if (getCurrentSymbol().equals("%")) {
            aux = new String[0];
            if (t != null) {
                aux = t.split("\\.");
            }
            this.upperEqualThresholdEditTextPercent.setText((aux != null) && (aux.length > 0) ? aux[0] : t);
        } else {
            this.upperEqualThresholdEditTextAmount.setText(t);
        }
    }

    /**
     * Any state where the dollar button is unchecked, including neither button checked, counts as
     * percent.
     */
    public String getCurrentSymbol() {
        if (this.buttonDollar.isChecked()) {
            return "$";
        } else {
            return "%";
        }
    }

    /**
     * Any edit of the amount field clears both error marks.
     */
    @OnTextChanged(value = {R.id.upperEqualThresholdEditTextAmount}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void upperEqualThresholdAmountAfterTextChanged(Editable e) {
        if (this.upperEqualThresholdEditTextAmount.getEditableText() == e) {
            onClearItems();
        }
    }

    /**
     * Same reference check as the amount handler; the setText calls in onClick and
     * onAlertRefreshed also pass through here and clear both marks.
     */
    @OnTextChanged(value = {R.id.upperEqualThresholdEditTextPercent}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void upperEqualThresholdPercentAfterTextChanged(Editable e) {
        if (this.upperEqualThresholdEditTextPercent.getEditableText() == e) {
            onClearItems();
        }
    }

    @OnFocusChange(R.id.upperEqualThresholdEditTextAmount)
    protected void onAmountFocusChanged(View focusedView, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus, including through requestFocus in onClick, asks the input method to
            // show the keyboard with SHOW_IMPLICIT; losing focus does nothing.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.upperEqualThresholdEditTextAmount, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @OnFocusChange(R.id.upperEqualThresholdEditTextPercent)
    protected void onPercentFocusChanged(View focusedView, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.upperEqualThresholdEditTextPercent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Notifications about other alerts are ignored.
        if (alert == this.nearCreditEditor) {
            boolean isEnabled = alert.isEnabled();
            // percentEnabled starts false, so the disabled branch only has to set amountEnabled
            // and both fields end up locked.
            boolean percentEnabled = false;
            boolean amountEnabled;
            if (isEnabled) {
                // While enabled, the field of the inactive mode is emptied and only the active
                // field becomes editable, e.g. in dollar mode the percent text is cleared and only
                // the amount field accepts input.
                if (getCurrentSymbol().equals("%")) {
                    this.upperEqualThresholdEditTextAmount.setText("");
                    percentEnabled = true;
                    amountEnabled = false;
                } else {
                    this.upperEqualThresholdEditTextPercent.setText("");
                    percentEnabled = false;
                    amountEnabled = true;
                }
                this.buttonPercent.setEnabled(true);
                this.buttonDollar.setEnabled(true);
                this.nearCreditLimitAlertLayout.setVisibility(VISIBLE);

            } else {
                // Disabled: both texts are emptied, both buttons locked and the group hidden.
                this.upperEqualThresholdEditTextAmount.setText("");
                this.upperEqualThresholdEditTextPercent.setText("");
                this.buttonPercent.setEnabled(false);
                this.buttonDollar.setEnabled(false);
                this.nearCreditLimitAlertLayout.setVisibility(GONE);
                amountEnabled = false;
            }
            this.upperEqualThresholdEditTextPercent.setEnabled(percentEnabled);
            this.upperEqualThresholdEditTextPercent.setFocusable(percentEnabled);
            this.upperEqualThresholdEditTextPercent.setFocusableInTouchMode(percentEnabled);
            this.upperEqualThresholdEditTextAmount.setEnabled(amountEnabled);
            this.upperEqualThresholdEditTextAmount.setFocusable(amountEnabled);
            this.upperEqualThresholdEditTextAmount.setFocusableInTouchMode(amountEnabled);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on either the percent button or the percent field selects percent mode.
        if ((v.equals(this.buttonPercent)) || (v.equals(this.upperEqualThresholdEditTextPercent))) {
            this.upperEqualThresholdEditTextPercent.setEnabled(true);
            this.upperEqualThresholdEditTextPercent.setFocusable(true);
            this.upperEqualThresholdEditTextPercent.setFocusableInTouchMode(true);
            this.upperEqualThresholdEditTextPercent.requestFocus();
            this.upperEqualThresholdEditTextAmount.setEnabled(false);
            this.upperEqualThresholdEditTextAmount.setFocusable(false);
            this.upperEqualThresholdEditTextAmount.setFocusableInTouchMode(false);
            this.upperEqualThresholdEditTextAmount.setText("");
            // Storing the secondary key is what refresh later reads as percent mode; the stored
            // text is reset to null so a value in the other unit is not kept, and save sets it
            // again from the field.
            this.nearCreditEditor.getNearCreditAlert().setkNearCreditThresholdKey(this.nearCreditEditor.getNearCreditAlert().getSecondaryKNearCreditThresholdKey());
            this.nearCreditEditor.setNearCreditText(null);
            this.buttonPercent.setChecked(true);
            // The selected button is colored bm1 and the other km3.
            this.buttonPercent.setTextColor(getResources().getColor(R.color.bm1));
            this.buttonDollar.setChecked(false);
            this.buttonDollar.setTextColor(getResources().getColor(R.color.km3));
        } else if ((v.equals(this.buttonDollar)) || (v.equals(this.upperEqualThresholdEditTextAmount))) {

            this.upperEqualThresholdEditTextAmount.setEnabled(true);
            this.upperEqualThresholdEditTextAmount.setFocusable(true);
            this.upperEqualThresholdEditTextAmount.setFocusableInTouchMode(true);
            this.upperEqualThresholdEditTextAmount.requestFocus();
            this.upperEqualThresholdEditTextPercent.setEnabled(false);
            this.upperEqualThresholdEditTextPercent.setFocusable(false);
            this.upperEqualThresholdEditTextPercent.setFocusableInTouchMode(false);
            this.upperEqualThresholdEditTextPercent.setText("");
            // Dollar mode stores the primary key; refresh treats any key other than the secondary
            // one as dollar.
            this.nearCreditEditor.getNearCreditAlert().setkNearCreditThresholdKey(this.nearCreditEditor.getNearCreditAlert().getPrimaryKNearCreditThresholdKey());
            this.nearCreditEditor.setNearCreditText(null);
            this.buttonDollar.setChecked(true);
            this.buttonDollar.setTextColor(getResources().getColor(R.color.bm1));
            this.buttonPercent.setChecked(false);
            this.buttonPercent.setTextColor(getResources().getColor(R.color.km3));
        }
    }
}
