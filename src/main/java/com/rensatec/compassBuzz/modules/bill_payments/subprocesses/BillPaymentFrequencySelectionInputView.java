/*
 * Shows the recurring bill-payment options: a frequency dropdown, and a radio choice of how long
 * payments run, either until stopped, for a typed count, or until an end date. User choices are
 * written into a RecurrenceProcess presenter, which calls back through onDurationChanged to
 * highlight fields and through onEndDateChanged to fill in the end date. The constructor registers
 * this view as the presenter's duration listener before it builds the layout. When the selected
 * e-bill has text to show, refreshFrequencyState locks the frequency to the monthly option and
 * hides the duration choices. The three duration radios act as one group by hand: checking one
 * unchecks the others, and those unchecks run their own handlers.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Payment frequency selection sub process
 */
public class BillPaymentFrequencySelectionInputView extends InputUnitView implements RecurrenceProcess.DurationListener {
    @BindView(R.id.paymentDurationLabel)
    protected TextView paymentDurationLabel;

    /**
     * The dropdown container. refreshFrequencyState toggles whether it is clickable and whether it
     * is visible, depending on the e-bill.
     */
    @BindView(R.id.selectFrequencyDropDown)
    protected View paymentFrequencyOptionSelector;

    @BindView(R.id.typeNoHint)
    protected TextInputLayout typeNoHint;

    @BindView(R.id.selectionCombo)
    protected TextView selectionCombo;

    @BindView(R.id.floatingHint)
    protected TextView floatingHint;

    @BindView(R.id.untilButNotAfterValue)
    protected CustomTextView untilButNotAfterValue;

    @BindView(R.id.monthlyLabel)
    protected TextView monthlyLabel;

    /**
     * Visible only while the specified-number radio is checked. Each text change is parsed into
     * the presenter's payment count.
     */
    @BindView(R.id.typeNoOfPaymentsEditText)
    protected CustomEditText numberPaymentsEditText;

    @BindView(R.id.radioGroup)
    protected LinearLayout radioGroup;

    @BindView(R.id.untilIStopPaymentsRdBtn)
    protected CustomRadioButton untilIstop;

    @BindView(R.id.untilASpecifiedNoOfPaymentsRdBtn)
    protected CustomRadioButton specifiedNumber;

    @BindView(R.id.untilButNotAfterRdBtn)
    protected CustomRadioButton untilButNotAfter;

    @BindView(R.id.dropDownLayout)
    protected FrameLayout dropDownLayout;

    /**
     * The same object as the superclass presenter, cast once so that the recurrence methods can be
     * called.
     */
    private RecurrenceProcess presenter;

    /**
     * The order of entries matters. Selector positions index this list, and index 4 is the
     * R.string.BILL_PAY_FRECUENY_MONTH entry used for the locked e-bill case.
     */
    private List<String> frequencyOptions;

    /**
     * Set just before onEndDateChanged checks the until-date radio. The check handler sees it,
     * skips its presenter calls, and clears it again.
     */
    private boolean suppressDateCallback = false;


    public BillPaymentFrequencySelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        // A presenter that is not a RecurrenceProcess throws ClassCastException here. setupViews
        // runs afterwards because refreshFrequencyState reads this field.
        this.presenter = (RecurrenceProcess) presenter;
        this.presenter.setDurationListener(this);
        setupViews();
    }

    private void setupViews() {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_bill_frequency_selection, this);
        ButterKnife.bind(this, view);
        // The options must be loaded before refreshFrequencyState, which may read index 4 of the
        // list.
        loadFrequencyOptions();
        selectionCombo.setId(R.id.paymentFrequencyOptionSelector);
        refreshFrequencyState();
    }

    private void onFrequencyOptionSelected(int selectedIndex) {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
        // The index comes from the selector, which received frequencyOptions, so it stays in range
        // of the same list.
        presenter.setFrequency(frequencyOptions.get(selectedIndex));
        selectionCombo.setText(frequencyOptions.get(selectedIndex));
        floatingHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
    }

    protected void applyPaymentOption(Integer paymentOption) {
        if (RecurrenceProcess.RecurrenceField.FREQUENCY.i == paymentOption) {
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
        } else if (RecurrenceProcess.RecurrenceField.DURATION.i == paymentOption) {
            // the duration has no field of its own to highlight
        } else if (RecurrenceProcess.RecurrenceField.NUMBER_PAYMENTS.i == paymentOption) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), typeNoHint, numberPaymentsEditText, true);
        } else {
            // Any other value clears both highlights, including those set by earlier entries in
            // the same onDurationChanged loop.
            resetTypeHints();
        }
    }

    protected void resetTypeHints() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), typeNoHint, numberPaymentsEditText, false);
    }

    public void loadFrequencyOptions() {
        frequencyOptions = new ArrayList<>();
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_WEEKLY));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_EVERY_2_WEELS));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_EVERY_4_WEEKS));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_TWICE_A_MONTH));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_MONTH));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_EVERY_2_MONTHS));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_EVERY_3_MONTHS));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_EVERY_6_MONTHS));
        frequencyOptions.add(getStringResource(R.string.BILL_PAY_FRECUENY_ANNUALLY));
    }

    @Override
    public void onDurationChanged() {
        // Highlights are cleared first, then applied in list order. For example, entries
        // [FREQUENCY, NUMBER_PAYMENTS] leave both fields highlighted, while a null or empty list
        // leaves none.
        resetTypeHints();
        ArrayList<Integer> paymentOptions = presenter.getEntries();
        if (paymentOptions != null && paymentOptions.size() > 0) {
            for (int i = 0; i < paymentOptions.size(); i++) {
                applyPaymentOption(paymentOptions.get(i));
            }
        }
    }

    public void refreshFrequencyState() {
        // Nothing changes until a payee account is selected. The procedure unit must be a
        // MakeBillPaymentProcess, or the cast throws.
        if (((MakeBillPaymentProcess) presenter.procedureUnit).getSelectedPayeeFromAccount() != null) {
            FiservEBill account = ((MakeBillPaymentProcess) presenter.procedureUnit).getEbill();
            // With no e-bill, or one whose text to show is empty, the user chooses the frequency
            // and duration freely.
            if (account == null || StringUtils.isEmpty(account.getEbillToShow())) {
                paymentDurationLabel.setVisibility(VISIBLE);
                radioGroup.setVisibility(VISIBLE);
                paymentFrequencyOptionSelector.setClickable(true);
                // With no stored frequency, the default label text stands in the combo. Once a
                // frequency is chosen, the label moves to the floating hint above it.
                if (StringUtils.isEmpty(presenter.getFrequency())) {
                    selectionCombo.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
                } else {
                    floatingHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
                    selectionCombo.setText(presenter.getFrequency());
                }
                paymentFrequencyOptionSelector.setVisibility(VISIBLE);
                monthlyLabel.setVisibility(GONE);
            } else {
                radioGroup.setVisibility(GONE);
                paymentDurationLabel.setVisibility(GONE);
                paymentFrequencyOptionSelector.setClickable(false);
                // With an e-bill to show, the frequency is fixed at the monthly entry and written
                // into the presenter, so it holds even though the user never opened the dropdown.
                selectionCombo.setText(frequencyOptions.get(4));
                floatingHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
                paymentFrequencyOptionSelector.setVisibility(GONE);
                monthlyLabel.setVisibility(VISIBLE);
                presenter.setFrequency(frequencyOptions.get(4));
            }
        }
    }

    @Override
    public void onEndDateChanged(Date endDate) {
        // The date text is made visible before the radio is checked, because the check handler
        // unchecks the radio again whenever that text is hidden.
        if (endDate != null) {
            // Unchecking the specified-number radio here also clears the typed count and sends -1
            // to the presenter.
            untilIstop.setChecked(false);
            specifiedNumber.setChecked(false);
            untilButNotAfterValue.setText(FormatUtils.formatLocalDate(endDate));
            untilButNotAfterValue.setVisibility(View.VISIBLE);
            suppressDateCallback = true;
            untilButNotAfter.setChecked(true);
        } else {
            // Unchecking fires the until-date handler, which sets the end date to null and hides
            // the value. The specified-number radio is re-checked only if its input field is still
            // visible.
            untilButNotAfter.setChecked(false);
            if (numberPaymentsEditText.getVisibility() == View.VISIBLE) {
                specifiedNumber.setChecked(true);
            }
            untilButNotAfterValue.setVisibility(View.GONE);
            untilButNotAfterValue.setText("");
        }
    }

    @Override
    public String getSelectedFrequencyLabel() {
        // The first checked radio wins. For example, with the specified-number radio checked and
        // "12" typed, the result is that label plus ": 12". With none checked, the result is
        // empty.
        if (untilIstop.isChecked()) {
            return getStringResource(R.string.BILL_PAY_PAYMENT_FREQUENCY_UNTIL_I_STOP_THESE_PAYMENTS);
        } else if (specifiedNumber.isChecked()) {
            return getStringResource(R.string.BILL_PAY_PAYMENT_FREQUENCY_UNTIL_I_SPECIFIED_NUMBER_OF_PAYMENTS_ARE_SENT) + ": " + numberPaymentsEditText.getText().toString();
        } else if (untilButNotAfter.isChecked()) {
            return getStringResource(R.string.BILL_PAY_PAYMENT_DURATION_UNTIL_BUT_NOT_AFTER) + " " + untilButNotAfterValue.getText();
        } else {
            return "";
        }
    }

    @OnClick(R.id.paymentFrequencyOptionSelector)
    protected void onPaymentFrequencySelectorClick() {
        // The position passed to the listener indexes frequencyOptions, which is the same list
        // given to the selector.
        OptionsSelectorFragment.OptionSelectionListener listener = position -> onFrequencyOptionSelected(position);
        OptionsSelectorFragment.OptionsConfig ops = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.BILL_PAY_FREQUENCY, frequencyOptions, listener);
        OptionsSelectorFragment selector = OptionsSelectorFragment.newInstance();
        selector.setListener(ops.getListener());
        selector.setOptions(ops.getOptions());
        selector.setType(ops.getType());
        // The tag is read from the fragment before it is shown, so no tag from an earlier selector
        // is reused.
        selector.show(activity.getSupportFragmentManager(), selector.getTag());
    }

    @OnCheckedChanged(R.id.untilASpecifiedNoOfPaymentsRdBtn)
    protected void onSpecifiedNumberCheckedChanged(boolean isChecked) {
        if (isChecked) {
            typeNoHint.setVisibility(VISIBLE);
            // Duration type 1 means a specified number of payments, which matches type 0 for until
            // stopped and type 2 for an end date in the handlers below.
            presenter.setDurationType(1);
            untilButNotAfter.setChecked(false);
            untilIstop.setChecked(false);
        } else {
            // Clearing the text also triggers the text watcher, which sends -1 before the explicit
            // -1 below.
            numberPaymentsEditText.setText("");
            typeNoHint.setVisibility(GONE);
            presenter.setNumberOfPayments(-1);
        }
    }

    @OnCheckedChanged(R.id.untilButNotAfterRdBtn)
    protected void onUntilButNotAfterCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // With no date shown yet, the radio unchecks itself at once, which runs the else
            // branch. It stays unchecked until onEndDateChanged arrives with a date.
            if (untilButNotAfterValue.getVisibility() != View.VISIBLE) {
                untilButNotAfter.setChecked(false);
            }
            if (!suppressDateCallback) {
                // These calls still run when the radio has just unchecked itself, so the presenter
                // is told about the date choice even before any date exists.
                presenter.bindDurationListener(this);
                presenter.setDurationType(2);
            } else {
                suppressDateCallback = false;
            }
        } else {
            presenter.setEndDate(null);
            untilButNotAfterValue.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.untilIStopPaymentsRdBtn)
    protected void onUntilIStopCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // These unchecks run the other handlers: the end date becomes null and the payment
            // count becomes -1.
            untilButNotAfter.setChecked(false);
            specifiedNumber.setChecked(false);
            typeNoHint.setVisibility(GONE);
            numberPaymentsEditText.setText("");
            presenter.setDurationType(0);
        }
    }

    /**
     * Any text that is empty or not all digits is sent as -1. A string of digits too long for an
     * int is also sent as -1, for example "99999999999".
     */
    @OnTextChanged(value = R.id.typeNoOfPaymentsEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void setPaymentFrequencyOptionSelector(CharSequence value) {
        // Any highlight on the count field is cleared on each keystroke, before the new text is
        // parsed.
        ViewStyleUtils.applyInputLayoutStyle(getContext(), typeNoHint, numberPaymentsEditText, false);
        if (!StringUtils.isEmpty(value) && StringUtils.isAllDigits(value.toString())) {
            try {
                presenter.setNumberOfPayments(Integer.parseInt(value.toString()));
            } catch (NumberFormatException e) {
                presenter.setNumberOfPayments(-1);
            }
        } else {
            presenter.setNumberOfPayments(-1);
        }
    }
}
