/*
 * Lets the user choose the amount for a bill payment and keeps an AmountProcess (the subprocess
 * passed in) in step with that choice. Construction registers the view as the process's amount
 * listener, inflates and binds the layout, then builds the initial state: it prefills the balance,
 * picks autopay or one-time payment, finds an eBill, and shows either a plain amount field or the
 * bill's amount options. Each option's checked-change handler writes amount text, value, option
 * title, limit value and selectable flag into the process. The process calls back through
 * onAmountChanged, onAmountUpdated and onOptionSelected to restyle the hint, restore the typed
 * text and show a chosen payment limit.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillActivity;
import com.rensatec.compassBuzz.modules.bill_payments.ViewEbillFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.ValueSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public class BillpaymentAmountSelectionInputView extends InputUnitView implements AmountProcess.AmountListener {

    @BindView(R.id.amountEditText)
    protected DecimalEditText amountEditText;

    @BindView(R.id.amountHint)
    protected TextInputLayout amountHint;

    @BindView(R.id.amountLayout)
    protected LinearLayout amountLayout;

    @BindView(R.id.linearOptions)
    protected LinearLayout linearOptions;

    @BindView(R.id.amountRadioGroup)
    protected CustomRadioGroup amountRadioGroup;

    @BindView(R.id.oneTimePaymentRadioButton)
    protected CustomRadioButton oneTimePaymentRadioButton;

    @BindView(R.id.autoPayRadioButton)
    protected CustomRadioButton autoPayRadioButton;

    @BindView(R.id.otherAmountRdBtn)
    protected RadioButton oetherAmountRadioButton;

    @BindView(R.id.accBlncLayout)
    protected LinearLayout accBlncLayout;

    @BindView(R.id.minumumDueRdBtn)
    protected RadioButton minimumDueRadioButton;

    @BindView(R.id.amountDueRdBtn)
    protected RadioButton amountDueRadioButton;

    @BindView(R.id.accountBalanceRdBtn)
    protected RadioButton accountBalanceRadioButton;

    @BindView(R.id.amountDueRadioBtnText)
    protected TextView amountDueRadioBtnText;

    @BindView(R.id.accBlncRadioBtnText)
    protected TextView accBlncRadioBtnText;

    @BindView(R.id.paidAlreadyButton)
    protected Button fileEbillButton;

    @BindView(R.id.viewEbillButton)
    protected Button viewEbillLinear;

    @BindView(R.id.billPaymentRadioGroup)
    protected CustomRadioGroup billPaymentRadioGroup;

    @BindView(R.id.separatorView)
    protected View separatorView;

    @BindView(R.id.amountDueLimitAmount)
    protected CustomTextView amountDueLimitAmount;

    @BindView(R.id.amountDueSetPaymentLimitLabel)
    protected CustomTextView amountDueSetPaymentLimitLabel;

    @BindView(R.id.accountBalanceLimitAmount)
    protected CustomTextView accountBalanceLimitAmount;

    @BindView(R.id.accountBalanceSetPaymentLimitLabel)
    protected CustomTextView accountBalanceSetPaymentLimitLabel;

    @BindView(R.id.setPaymentLimitExplanationInfoMessage)
    protected InfoMessage setPaymentLimitExplanationInfoMessage;

    /**
     * Set to true in setupInitialState when the process already holds a positive balance that was
     * written into the amount field.
     */
    private boolean amountPreset;
    /**
     * Cached from the last eBill shown by showBillOptions and read by the radio handlers; until
     * then it stays 0.0, so an option checked earlier pushes 0.0 into the process.
     */
    private double amountDue;
    private double balance;
    private double minimumDue;

    /**
     * The same object as subprocess, held under its AmountProcess type; the constructor cast
     * throws ClassCastException if the subprocess is not an AmountProcess.
     */
    private AmountProcess amountProcess;
    private InputUnitSubprocess subprocess;

    /**
     * The listener and amountProcess must be assigned before initView, because setupInitialState
     * reads amountProcess and checks radio buttons whose handlers write into it.
     */
    public BillpaymentAmountSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        this.subprocess = subprocess;
        amountProcess = (AmountProcess) subprocess;
        amountProcess.setAmountListener(this);
        amountProcess.setAmountListener(this);
        initView();
    }

    /**
     * Has the shape of the dialog click callback, so it can be used from the lambda in
     * onViewEbillButtonClicked; it opens the bill's view URL through the application's URL
     * launcher, then dismisses the dialog.
     */
    private void openEbillInBrowser(FiservEBill ebill, BaseBuzzDialogFragment dialog, int which, View view) {
        ((AmountProcess) subprocess).application.getUrlLauncher().openUrl(ebill.getViewBillUrl());
        dialog.dismiss();
    }

    /**
     * Receives the payment limit chosen for the option and updates only the limit row of whichever
     * option is checked, amount due before account balance. If the process is not payable, both of
     * that option's limit views are hidden. A non-empty value such as "50" shows
     * BILL_PAY_LIMIT_SET followed by the USD-formatted value and hides the set-limit label. An
     * empty value hides the amount and shows the label again.
     */
    @Override
    public void onOptionSelected(String selectedValue) {
        if (amountDueRadioButton.isChecked()) {
            if(amountProcess.isPayable()) {
                if (!StringUtils.isEmpty(selectedValue)) {
                    String text = getStringResource(R.string.BILL_PAY_LIMIT_SET) + CurrencyFormatter.formatUsdFromString(selectedValue);
                    amountDueLimitAmount.setText(text);
                    amountDueLimitAmount.setVisibility(View.VISIBLE);
                    amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
                } else {
                    amountDueLimitAmount.setVisibility(View.GONE);
                    if (amountDueRadioButton.isChecked()) {
                        amountDueSetPaymentLimitLabel.setVisibility(View.VISIBLE);
                    } else {
                        amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                amountDueLimitAmount.setVisibility(View.GONE);
                amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
            }
        } else if (accountBalanceRadioButton.isChecked()) {
            if(amountProcess.isPayable()) {
                if (!StringUtils.isEmpty(selectedValue)) {
                    String text = getStringResource(R.string.BILL_PAY_LIMIT_SET) + CurrencyFormatter.formatUsdFromString(selectedValue);
                    accountBalanceLimitAmount.setText(text);
                    accountBalanceLimitAmount.setVisibility(View.VISIBLE);
                    accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
                } else {
                    accountBalanceLimitAmount.setVisibility(View.GONE);
                    if (accountBalanceRadioButton.isChecked()) {
                        accountBalanceSetPaymentLimitLabel.setVisibility(View.VISIBLE);
                    } else {
                        accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                accountBalanceLimitAmount.setVisibility(View.GONE);
                accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the AMOUNT field code gets the highlighted input-layout style; any other code falls
     * back to the normal style.
     */
    protected void updateAmountHintState(Integer fieldCode) {
        if (AmountProcess.AmountField.AMOUNT.i == fieldCode) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditText, true);
        } else {
            resetAmountHintState();
        }
    }

    protected void resetAmountHintState() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), amountHint, amountEditText, false);
    }

    /**
     * The layout is inflated into this view, and binding must happen before setupInitialState,
     * because that method touches the bound widgets.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inputview_amount_bill_payment, this);
        ButterKnife.bind(this, view);
        setupInitialState();
    }

    /**
     * Checks one option by priority: minimum due when it is visible and enabled, else amount due
     * when visible, else account balance when visible, else other amount. Only the minimum-due
     * test looks at the enabled state, so a visible but disabled amount-due button can still be
     * chosen. Example: minimumDue is 0.0, so that button is disabled and the choice falls to
     * amount due. Each branch sets all four states, and checking a button runs its checked-change
     * handler, which writes that option's amount into the process.
     */
    public void selectDefaultOption() {
        if (minimumDueRadioButton.getVisibility() == VISIBLE && minimumDueRadioButton.isEnabled()) {
            minimumDueRadioButton.setChecked(true);
            amountDueRadioButton.setChecked(false);
            accountBalanceRadioButton.setChecked(false);
            oetherAmountRadioButton.setChecked(false);
        }
        else {
            if (amountDueRadioButton.getVisibility() == VISIBLE) {
                minimumDueRadioButton.setChecked(false);
                amountDueRadioButton.setChecked(true);
                accountBalanceRadioButton.setChecked(false);
                oetherAmountRadioButton.setChecked(false);
            } else {
                if (accountBalanceRadioButton.getVisibility() == VISIBLE) {
                    minimumDueRadioButton.setChecked(false);
                    amountDueRadioButton.setChecked(false);
                    accountBalanceRadioButton.setChecked(true);
                    oetherAmountRadioButton.setChecked(false);
                } else {
                    minimumDueRadioButton.setChecked(false);
                    amountDueRadioButton.setChecked(false);
                    accountBalanceRadioButton.setChecked(false);
                    oetherAmountRadioButton.setChecked(true);
                }
            }
        }
    }

    /**
     * Enabled text uses the km0 colour resource and disabled text uses km3; setTextViewColor below
     * applies the same pair to labels that sit beside the radio buttons.
     */
    public void setRadioButtonTextColor(RadioButton radioButton, boolean enable) {
        if (enable) {
            radioButton.setTextColor(getResources().getColor(R.color.km0));
        }
        else {
            radioButton.setTextColor(getResources().getColor(R.color.km3));
        }
    }

    public void setTextViewColor(TextView textView, boolean enable) {
        if (enable) {
            textView.setTextColor(getResources().getColor(R.color.km0));
        }
        else {
            textView.setTextColor(getResources().getColor(R.color.km3));
        }
    }

    /**
     * Uses the bill currently selected in the process, which can be null; the bill found by payee
     * in setupInitialState is not stored there.
     */
    public void showBillOptions() {
        showBillOptions(amountProcess.getSelectedBill());
    }

    /**
     * The view-bill button is shown when there is no bill or the bill has a view URL. The view
     * then switches from manual entry to the options layout, and when a bill exists it caches its
     * amount due, minimum due and balance for the radio handlers.
     */
    private void showBillOptions(FiservEBill ebill) {
        if (ebill == null || !StringUtils.isEmpty(ebill.getViewBillUrl())) {
            viewEbillLinear.setVisibility(VISIBLE);
        }
        else {
            viewEbillLinear.setVisibility(GONE);
        }
        linearOptions.setVisibility(VISIBLE);
        amountLayout.setVisibility(GONE);
        separatorView.setVisibility(VISIBLE);
        fileEbillButton.setVisibility(VISIBLE);
        if (ebill != null) {
            amountDue = ebill.getAmountDue();
            minimumDue = ebill.getMinimumAmountDue();
            balance = ebill.getBalance();
            // In a payable flow each option appears only if the bill allows autopay of that
            // amount, and it is enabled only when the amount is above zero. Example: amount due
            // 0.0 leaves the button visible but disabled, with a greyed label.
            if(amountProcess.isPayable()) {
                if (ebill.isAllowsAutoPayOfAmountDue()) {
                    amountDueRadioButton.setVisibility(VISIBLE);
                    if (amountDue > 0) {
                        amountDueRadioButton.setEnabled(true);
                        setTextViewColor(amountDueRadioBtnText, true);
                    } else {
                        amountDueRadioButton.setEnabled(false);
                        setTextViewColor(amountDueRadioBtnText, false);
                    }
                    amountDueRadioBtnText.setText(
                            String.format(getStringResource(R.string.BILL_PAY_AMOUNT_DUE_OPTION),
                                    CurrencyFormatter.formatUsd(ebill.getAmountDue())));
                } else {
                    amountDueRadioButton.setVisibility(GONE);
                }
                if (ebill.isAllowsAutoPayOfBalanceAmount()) {
                    accountBalanceRadioButton.setVisibility(VISIBLE);
                    if (balance > 0) {
                        accountBalanceRadioButton.setEnabled(true);
                        setTextViewColor(accBlncRadioBtnText, true);
                    } else {
                        accountBalanceRadioButton.setEnabled(false);
                        setTextViewColor(accBlncRadioBtnText, false);
                    }
                    accBlncRadioBtnText.setText(
                            String.format(getStringResource(R.string.BILL_PAY_ACCOUNT_BALANCE_OPTION),
                                    CurrencyFormatter.formatUsd(ebill.getBalance())));
                } else {
                    accountBalanceRadioButton.setVisibility(GONE);
                    accBlncLayout.setVisibility(GONE);
                }
                if (ebill.isAllowsAutoPayOfMinimumAmountDue()) {
                    minimumDueRadioButton.setVisibility(VISIBLE);
                    if (this.minimumDue > 0) {
                        minimumDueRadioButton.setEnabled(true);
                        setRadioButtonTextColor(minimumDueRadioButton, true);
                    } else {
                        minimumDueRadioButton.setEnabled(false);
                        setRadioButtonTextColor(minimumDueRadioButton, false);
                    }
                    minimumDueRadioButton.setText(
                            String.format(getStringResource(R.string.BILL_PAY_MINIMUM_DUE_OPTION),
                                    CurrencyFormatter.formatUsd(ebill.getMinimumAmountDue())));
                } else {
                    minimumDueRadioButton.setVisibility(GONE);
                }
            } else {
                // Outside a payable flow all three options are shown whatever the bill allows;
                // each one is still enabled only for a positive amount.
                amountDueRadioButton.setVisibility(VISIBLE);
                accountBalanceRadioButton.setVisibility(VISIBLE);
                accBlncLayout.setVisibility(VISIBLE);
                minimumDueRadioButton.setVisibility(VISIBLE);
                if (ebill.getBalance() <= 0) {
                    accountBalanceRadioButton.setEnabled(false);
                    setTextViewColor(accBlncRadioBtnText, false);
                }
                if (balance > 0) {
                    accountBalanceRadioButton.setEnabled(true);
                    setTextViewColor(accBlncRadioBtnText, true);
                } else {
                    accountBalanceRadioButton.setEnabled(false);
                    setTextViewColor(accBlncRadioBtnText, false);
                }
                accBlncRadioBtnText.setText(
                        String.format(getStringResource(R.string.BILL_PAY_ACCOUNT_BALANCE_OPTION),
                                CurrencyFormatter.formatUsd(ebill.getBalance())));
                if (ebill.getMinimumAmountDue() <= 0) {
                    minimumDueRadioButton.setEnabled(false);
                    setRadioButtonTextColor(minimumDueRadioButton, false);
                }
                if (minimumDue > 0) {
                    minimumDueRadioButton.setEnabled(true);
                    setRadioButtonTextColor(minimumDueRadioButton, true);
                } else {
                    minimumDueRadioButton.setEnabled(false);
                    setRadioButtonTextColor(minimumDueRadioButton, false);
                }
                minimumDueRadioButton.setText(
                        String.format(getStringResource(R.string.BILL_PAY_MINIMUM_DUE_OPTION),
                                CurrencyFormatter.formatUsd(ebill.getMinimumAmountDue())));
                amountDueRadioBtnText.setText(
                        String.format(getStringResource(R.string.BILL_PAY_AMOUNT_DUE_OPTION),
                                CurrencyFormatter.formatUsd(ebill.getAmountDue())));
                if (ebill.getAmountDue() <= 0) {
                    amountDueRadioButton.setEnabled(false);
                    setTextViewColor(amountDueRadioBtnText, false);
                }
                if (StringUtils.isEmpty(ebill.getViewBillUrl())) {
                    viewEbillLinear.setVisibility(GONE);
                }
            }
            // Pushes the cached amount of whichever bill option is already checked, so the process
            // value follows the newly shown bill. When other amount is checked nothing is written
            // and the typed value stays.
            if (accountBalanceRadioButton.isChecked()) {
                amountProcess.setAmountValue(balance);
            }
            else if (amountDueRadioButton.isChecked()) {
                amountProcess.setAmountValue(amountDue);
            }
            else if (minimumDueRadioButton.isChecked()) {
                amountProcess.setAmountValue(minimumDue);
            }
        }
    }

    /**
     * The reverse of the options layout: only the manual amount field area stays visible.
     */
    public void showAmountLayout() {
        viewEbillLinear.setVisibility(GONE);
        linearOptions.setVisibility(GONE);
        amountLayout.setVisibility(VISIBLE);
        separatorView.setVisibility(GONE);
        fileEbillButton.setVisibility(GONE);
    }

    /**
     * When the process has no amount text but a positive balance, the balance fills the field and
     * is also written back as the process text and value. Example: text "" and balance 25.5 give
     * "25.5" and 25.5. Otherwise the process text is copied into the field. Setting the field text
     * also runs onTextChanged.
     */
    public void restoreAmountText() {
        String amountText = amountProcess.getAmountText();
        if(StringUtils.isEmpty(amountText) && amountProcess.getBalance() > 0) {
            amountEditText.setText(String.valueOf(amountProcess.getBalance()));
            amountProcess.setAmountText(amountProcess.getBalance() + "");
            amountProcess.setAmountValue(amountProcess.getBalance());
        }
        else {
            amountEditText.setText(amountText);
        }
    }

    /**
     * The steps run in this order: a positive process balance prefills the field, then payable
     * picks autopay and shows the process options, while non-payable picks one-time and hides
     * them. Checking either radio button also runs its handler, which may switch layouts again.
     */
    public void setupInitialState() {
        amountEditText.setPrefix("", false);
        FiservEBill ebill = amountProcess.getSelectedBill();
        if (amountProcess.getBalance() > 0) {
            amountEditText.setText(String.valueOf(amountProcess.getBalance()));
            amountPreset = true;
        }

        if (amountProcess.isPayable()) {
            autoPayRadioButton.setChecked(true);
            amountProcess.showOptions();
        } else {
            oneTimePaymentRadioButton.setChecked(true);
            amountProcess.hideOptions();
        }

        // No bill selected: fall back to the eBill of the selected payee
        if (ebill==null) {
            // Only used when the process has no selected bill. Each bill whose payee id matches
            // the selected payee's id is taken, and because the loop does not stop at a match, the
            // last match wins. The cast requires procedureUnit to be a MakeBillPaymentProcess.
            List<FiservEBill> allBills = ((MakeBillPaymentProcess) amountProcess.procedureUnit).getEbillList();
            if (allBills != null) {
                for (FiservEBill ebillTemp : allBills) {
                    if (!StringUtils.isEmpty(ebillTemp.getPayeeId())) {
                        String selectedPayeeId = ((MakeBillPaymentProcess) amountProcess.procedureUnit).getPayeeSubprocess().getSelectedPayee().getPayeeId();
                        if (!StringUtils.isEmpty(selectedPayeeId)) {
                            if(ebillTemp.getPayeeId().equals(selectedPayeeId)) {
                                ebill = ebillTemp;
                            }
                        }
                    }
                }
            }
        }
        // With no bill, or a bill that has nothing to show, only manual amount entry is offered.
        if (ebill == null || StringUtils.isEmpty(ebill.getEbillToShow())) {
            showAmountLayout();
            viewEbillLinear.setVisibility(GONE);
            linearOptions.setVisibility(GONE);
            amountLayout.setVisibility(VISIBLE);
            separatorView.setVisibility(GONE);
            fileEbillButton.setVisibility(GONE);
        }

        else {
            // The autopay/one-time group is shown only when the bill allows autopay.
            if (!ebill.getAutoPayAllowed()) {
                billPaymentRadioGroup.setVisibility(GONE);
            }
            else {
                billPaymentRadioGroup.setVisibility(VISIBLE);
            }
            // All three options are made visible first so that showBillOptions can hide the ones
            // the bill does not allow.
            amountDueRadioButton.setVisibility(VISIBLE);
            accountBalanceRadioButton.setVisibility(VISIBLE);
            minimumDueRadioButton.setVisibility(VISIBLE);
            showBillOptions(ebill);
        }

        // In an autopay flow one-time payment is disabled and autopay is forced on.
        if (((MakeBillPaymentProcess)amountProcess.procedureUnit).isAutopay()) {
            oneTimePaymentRadioButton.setEnabled(false);
            autoPayRadioButton.setChecked(true);
        } else {
            oneTimePaymentRadioButton.setEnabled(true);
        }
        // Restores the option saved in the process. The titles match the ones the radio handlers
        // store, and an unknown title leaves every option as it is. Only FixedAmount puts a stored
        // amount back in the field, and only when that amount is above zero.
        if (!StringUtils.isEmpty(amountProcess.getOptionTitle())) {
            switch (amountProcess.getOptionTitle()) {
                case "FixedAmount": {
                    oetherAmountRadioButton.setChecked(true);
                    if (amountProcess.getAmount() > 0) {
                        amountEditText.setText(String.valueOf(amountProcess.getAmount()));
                    }
                    minimumDueRadioButton.setChecked(false);
                    accountBalanceRadioButton.setChecked(false);
                    amountDueRadioButton.setChecked(false);
                    break;
                }
                case "MinimumAmountDue": {
                    minimumDueRadioButton.setChecked(true);
                    oetherAmountRadioButton.setChecked(false);
                    accountBalanceRadioButton.setChecked(false);
                    amountDueRadioButton.setChecked(false);
                    break;
                }
                case "AccountBalance": {
                    accountBalanceRadioButton.setChecked(true);
                    oetherAmountRadioButton.setChecked(false);
                    minimumDueRadioButton.setChecked(false);
                    amountDueRadioButton.setChecked(false);
                    break;
                }
                case "AmountDue": {
                    amountDueRadioButton.setChecked(true);
                    oetherAmountRadioButton.setChecked(false);
                    minimumDueRadioButton.setChecked(false);
                    accountBalanceRadioButton.setChecked(false);
                    break;
                }
            }
        }
        else {
            // Runs only when no option was saved, so a first visit gets the priority choice.
            selectDefaultOption();
        }
    }

    //region AmountListener

    @Override
    public void onAmountChanged() {
        // All styling is reset first, so fields missing from the entry list end up unhighlighted.
        // A null or empty list leaves every field in the normal style.
        resetAmountHintState();

        ArrayList<Integer> fieldsToUpdate = amountProcess.getEntries();
        if (fieldsToUpdate != null && fieldsToUpdate.size() > 0) {
            for (int i=0; i<fieldsToUpdate.size(); i++)
                updateAmountHintState(fieldsToUpdate.get(i));
        }
    }

    @Override
    public void onAmountUpdated() {
        restoreAmountText();
    }

    //endregion

    //region Listeners

    @OnCheckedChanged(R.id.accountBalanceRdBtn)
    public void onAccountBalanceRadioButtonCheckedChanged(boolean checked) {

        // Selecting the balance clears amount due, hides manual entry and stores the formatted
        // balance as text, the raw balance as value, the title "AccountBalance" and the selectable
        // flag.
        if (checked) {
            amountDueRadioButton.setChecked(false);
            amountLayout.setVisibility(GONE);
            amountProcess.setAmountText(CurrencyFormatter.formatUsd(balance));
            amountProcess.setAmountValue(balance);
            amountProcess.setOptionTitle("AccountBalance");
            amountProcess.setSelectable(true);
            // The limit controls are only offered when a selected bill allows autopay of the
            // account balance.
            FiservEBill bill = amountProcess.getSelectedBill();
            if(bill != null && bill.isAllowsAutoPayOfBalanceAmount()) {
                // A limit already held in the process is shown as text and the set-limit label is
                // hidden. Without one, the label is offered only in a payable flow.
                if (!StringUtils.isEmpty(amountProcess.getSelectedValue())) {
                    String limitValue = getStringResource(R.string.BILL_PAY_LIMIT_SET) + CurrencyFormatter.formatUsdFromString(amountProcess.getSelectedValue());
                    accountBalanceLimitAmount.setText(limitValue);
                    accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
                } else {
                    accountBalanceLimitAmount.setVisibility(View.GONE);
                    if(amountProcess.isPayable()) {
                        accountBalanceSetPaymentLimitLabel.setVisibility(View.VISIBLE);
                    } else {
                        accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                accountBalanceLimitAmount.setVisibility(View.GONE);
                accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
            }
            amountProcess.setSelectable(true);
            // The limit explanation is shown whenever this option is checked in a payable flow,
            // whether or not the bill allows a limit.
            if(amountProcess.isPayable()) {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // Unchecking drops any limit, and the explanation stays only if amount due took over
            // in a payable flow.
            accountBalanceLimitAmount.setVisibility(View.GONE);
            accountBalanceSetPaymentLimitLabel.setVisibility(View.GONE);
            amountProcess.setSelectedValue("");
            if(amountDueRadioButton.isChecked() && amountProcess.isPayable()) {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.VISIBLE);
            } else {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Both set-limit labels open the same selector.
     */
    @OnClick(R.id.accountBalanceSetPaymentLimitLabel)
    public void onAccountBalanceSetPaymentLimitClicked() {
        onSetPaymentLimitClicked();
    }

    @OnCheckedChanged(R.id.amountDueRdBtn)
    public void onAmountDueRadioButtonCheckedChanged(boolean checked) {

        // Stores the amount due as text and value with the title "AmountDue". The limit rows are
        // offered only when the selected bill allows autopay of the amount due.
        if (checked) {
            amountLayout.setVisibility(GONE);
            amountProcess.setAmountText(CurrencyFormatter.formatUsd(amountDue));
            amountProcess.setAmountValue(amountDue);
            amountProcess.setOptionTitle("AmountDue");
            FiservEBill bill = amountProcess.getSelectedBill();

            if (bill != null && bill.isAllowsAutoPayOfAmountDue()) {
                if (!StringUtils.isEmpty(amountProcess.getSelectedValue())) {
                    String limitValue = getStringResource(R.string.BILL_PAY_LIMIT_SET) + CurrencyFormatter.formatUsdFromString(amountProcess.getSelectedValue());
                    amountDueLimitAmount.setText(limitValue);
                    amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
                } else {
                    amountDueLimitAmount.setVisibility(View.GONE);
                    if(amountProcess.isPayable()) {
                        amountDueSetPaymentLimitLabel.setVisibility(View.VISIBLE);
                    } else {
                        amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
                    }
                }
            } else {
                amountDueLimitAmount.setVisibility(View.GONE);
                amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
            }
            amountProcess.setSelectable(true);
        } else {
            amountDueLimitAmount.setVisibility(View.GONE);
            amountDueSetPaymentLimitLabel.setVisibility(View.GONE);
            // Leaving this option clears the limit value held in the process.
            amountProcess.setSelectedValue("");
        }
    }

    @OnCheckedChanged(R.id.autoPayRadioButton)
    public void onAutoPaymentRadioButtonCheckedChanged(boolean checked) {
        // Switching to autopay shows the process options and clears the stored amount. The layout
        // is then chosen as in setupInitialState, but from the process's selected bill only.
        // Because selectDefaultOption's handlers set selectable to true, the later call to
        // setSelectable(false) is what stays in effect.
        if (checked) {
            amountProcess.showOptions();
            FiservEBill ebill = amountProcess.getSelectedBill();
            amountProcess.setAmount(null);
            if (ebill == null || StringUtils.isEmpty(ebill.getEbillToShow())) {
                showAmountLayout();
            } else {
                showBillOptions();
                selectDefaultOption();
            }
            amountProcess.setSelectable(false);
        }
    }

    @OnClick(R.id.paidAlreadyButton)
    public void onFileEbillButtonClicked() {
        // The formatted amount travels under the key "FileEbillActivity", and the eBill id is
        // added only when a bill is selected.
        Intent intent = new Intent(activity.app.getCurrentActivity(), FileEbillActivity.class);
        intent.putExtra("FileEbillActivity", amountProcess.getFormattedAmount());
        intent.putExtra("fromPaymentFlow", true);
        FiservEBill ebill = ((AmountProcess)subprocess).getSelectedBill();
        if (ebill != null) {
            intent.putExtra("ebillId", ebill.geteBillId());
        }
        // Launched through the app navigator with request code 950 so a result can come back.
        activity.app.getNavigator().startActivityForResult(intent, 950);
    }

    @OnCheckedChanged(R.id.minumumDueRdBtn)
    public void onMinimumAmountDueRadioButtonCheckedChanged(boolean checked) {

        // The minimum due has no limit row, so any stored limit is cleared, and amount due is
        // unchecked.
        if (checked) {
            amountLayout.setVisibility(GONE);
            amountProcess.setAmountText(CurrencyFormatter.formatUsd(minimumDue));
            amountProcess.setAmountValue(minimumDue);
            amountProcess.setOptionTitle("MinimumAmountDue");
            amountProcess.setSelectedValue("");
            amountProcess.setSelectable(true);
            amountDueRadioButton.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.oneTimePaymentRadioButton)
    public void onOneTimeRadioButtonCheckedChanged(boolean checked) {

        // Like the autopay handler, but it hides the process options and does not pick a default
        // option, so the current option stays checked.
        if (checked) {
            amountProcess.hideOptions();
            FiservEBill ebill = amountProcess.getSelectedBill();
            amountProcess.setAmount(null);

            if (!amountPreset) {
                amountPreset = false;
            }

            if (ebill == null || StringUtils.isEmpty(ebill.getEbillToShow())) {
                showAmountLayout();
            } else {
                showBillOptions();
            }
            amountProcess.setSelectable(false);
        }
    }

    @OnCheckedChanged(R.id.otherAmountRdBtn)
    public void onOtherAmountRadioButtonCheckedChanged(boolean checked) {

        // Opens the typed-amount field and clears the process text, limit and selectable flag. The
        // value is set only once the user types. Unchecking hides the field again.
        if(checked) {
            amountDueRadioButton.setChecked(false);
            oetherAmountRadioButton.setChecked(true);
            amountLayout.setVisibility(VISIBLE);
            amountEditText.setVisibility(VISIBLE);
            amountProcess.setAmountText(null);
            amountProcess.setOptionTitle("FixedAmount");
            amountProcess.setSelectedValue("");
            amountProcess.setSelectable(false);
        }
        else {
            amountLayout.setVisibility(GONE);
            amountEditText.setVisibility(GONE);
        }
    }

    @OnClick(R.id.amountDueSetPaymentLimitLabel)
    public void onSetPaymentLimitClicked() {
        ValueSelectorFragment valueSelectorFragment = ValueSelectorFragment.newInstance();
        valueSelectorFragment.setTitle(getStringResource(R.string.MAKE_BILL_PAYMENT_PROCESS_PAY_BILL));
        valueSelectorFragment.setNegativeText(getStringResource(R.string.BILL_PAY_LIMIT_DESCRIPTION));
        valueSelectorFragment.setPositiveText(getStringResource(R.string.BILL_PAY_LIMIT_HINT));
        valueSelectorFragment.setListener(amountProcess);
        valueSelectorFragment.show(activity.getSupportFragmentManager(), valueSelectorFragment.getTag());
    }

    @OnTextChanged(value = R.id.amountEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence text) {
        // The "$" prefix is shown only while the field holds a decimal value.
        if (amountEditText.getDecimal() == null) {
            amountEditText.setPrefix("", false);
        } else {
            amountEditText.setPrefix("$", true);
        }
        String newText = text.toString();
        // Empty text stores "0.0" as the process text but leaves the process value unchanged.
        if (StringUtils.isEmpty(text.toString())) {
            amountProcess.setAmountText("0.0");
        } else {
            amountProcess.setAmountText(newText);
            // A lone "." becomes "0." so it parses to 0.0; for example "12.5" stores text "12.5"
            // and value 12.5. Text that Double.parseDouble cannot read throws
            // NumberFormatException.
            if(newText.equalsIgnoreCase(".")) {
                newText = "0" + text.toString();
            }
            Double value = Double.parseDouble(newText);
            amountProcess.setAmountValue(value.doubleValue());
        }
    }

    /**
     * Without a selected bill the view bill button does nothing.
     */
    @OnClick(R.id.viewEbillButton)
    public void onViewEbillButtonClicked() {
        FiservEBill ebill = ((AmountProcess)subprocess).getSelectedBill();
        if (ebill == null) {
            return;
        }

        // With no view URL, a single-button alert names the payee and closes on Close.
        if(StringUtils.isEmpty(ebill.getViewBillUrl())) {
            BuzzAlertDialogFragment dialog =
            BuzzAlertDialogFragment.newInstanceWithRateButton(
                    ebill.getPayeeName(),
                    String.format(getStringResource(R.string.BILL_PAY_EXTERNAL_BROWSER_INFO_ERROR_MESSAGE_TEXT), ebill.getPayeeName(), ebill.getViewBillUrl()),
                    getStringResource(R.string.CLOSE),
                    null,
                    (dialog1, which, view) -> {dialog1.dismiss();
            }, false);
            dialog.centerMessage(true);
            dialog.show(((AmountProcess)subprocess).application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }

        else {
            // The URL opened from here comes from the eBill held by the MakeBillPaymentProcess,
            // not from the selected bill checked above.
            FiservEBill dbEBill = ((MakeBillPaymentProcess) ((AmountProcess) subprocess).procedureUnit).getEbill();
            // Bills not meant for an in-app web view first show an information dialog, and the
            // browser opens only after Continue.
            if (!ebill.isDisplayInWebView()) {
                BuzzAlertDialogFragment dialog =
                        BuzzAlertDialogFragment.newInstance(
                                getStringResource(R.string.BILL_PAY_EXTERNAL_BROWSER_INFO_MESSAGE_TITLE),
                                getStringResource(R.string.BILL_PAY_EXTERNAL_BROWSER_INFO_MESSAGE_TEXT),
                                getStringResource(R.string.CONTINUE),
                                null,
                                (dialog1, which, view) -> {
                                    openEbillInBrowser(dbEBill, dialog1, which, view);
                                });
                dialog.centerMessage(true);
                dialog.show(((AmountProcess) subprocess).application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            }

            else {
                // Otherwise the bill opens in ViewEbillFragment, which gets its title and URL as
                // arguments.
                ViewEbillFragment viewEbillFragment = new ViewEbillFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", getStringResource(R.string.BILL_PAY_VIEW_EBILL));
                bundle.putString("url", dbEBill.getViewBillUrl());
                viewEbillFragment.setArguments(bundle);
                activity.app.getFragmentNavigator().showFragment(viewEbillFragment);
            }
        }
    }

    @OnCheckedChanged(R.id.amountDueRdBtn)
    public void onmountDueRadioButtonCheckedChanged(boolean checked) {

        // This handler also clears the limit value and unchecks the other three options, and it
        // shows the limit explanation in a payable flow.
        if(checked) {
            amountLayout.setVisibility(GONE);
            amountProcess.setAmountText(CurrencyFormatter.formatUsd(amountDue));
            amountProcess.setAmountValue(amountDue);
            amountProcess.setOptionTitle("AmountDue");
            amountProcess.setSelectedValue("");
            amountProcess.setSelectable(true);
            minimumDueRadioButton.setChecked(false);
            accountBalanceRadioButton.setChecked(false);
            oetherAmountRadioButton.setChecked(false);
            if(amountProcess.isPayable()) {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // On uncheck the explanation stays only if account balance took over in a payable
            // flow.
            if(accountBalanceRadioButton.isChecked() && amountProcess.isPayable()) {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.VISIBLE);
            } else {
                setPaymentLimitExplanationInfoMessage.setVisibility(View.GONE);
            }
        }

    }

    //endregion
}
