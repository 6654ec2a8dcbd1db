/*
 * Collects the amount for a business transfer step and keeps an AmountSubprocess presenter in sync
 * with what the user picks or types. Construction inflates and binds the layout, then shows
 * transaction limits, builds the amount choices and sets the info banner. The choices take one of
 * three forms: a dynamic radio list of amount options (with optional credit-card autopay choices),
 * a fixed mortgage-style block of regular, principal, escrow and past-due rows, or a plain amount
 * field when there are no options. The presenter calls the listener methods back when its items,
 * amount, reference, options or empty flag change. User edits flow back through setSelectedItem,
 * setAmount and setAmountValue, and several handlers also refresh the process's date subprocess.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transactions.summary.CurrencyAmount;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * One onCheckedChanged serves both amountRadioGroup and the autopay options group, telling them
 * apart by group id; the autopay group only gets this listener once its buttons are built in
 * showAmountOptions.
 */
public class BusinessTransferAmountSelectionInputView extends InputUnitView implements AmountSubprocess.AmountSubprocessListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.amountText)
    protected DecimalEditText amountText;
    @BindView(R.id.amountRadioGroup)
    protected RadioGroup amountRadioGroup;
    @BindView(R.id.limitsLayout)
    protected LinearLayout limitsLayout;
    @BindView(R.id.transactionLimitText)
    protected TextView transactionLimitText;
    @BindView(R.id.transactionLimitAmount)
    protected DecimalTextView transactionLimitAmount;
    @BindView(R.id.amountTextInputLayout)
    protected TextInputLayout amountTextInputLayout;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.creditCardAutopayOptionsRadioGroup)
    protected RadioGroup creditCardAutopayOptions;
    @BindView(R.id.creditCardAutopayTab)
    protected CustomRadioButton creditCardAutopayTab;
    @BindView(R.id.creditCardOneTimePaymentTab)
    protected CustomRadioButton creditCardOneTimePaymentTab;
    @BindView(R.id.creditCardAutopayRadioGroup)
    protected CustomRadioGroup creditCardAutopayRadioGroup;


    @BindView(R.id.regularFirstText)
    protected TextView regularFirstText;
    @BindView(R.id.regularSecondText)
    protected TextView regularSecondText;
    @BindView(R.id.principalFirstText)
    protected TextView principalFirstText;
    @BindView(R.id.principalSecondText)
    protected TextView principalSecondText;
    @BindView(R.id.escrowFirstText)
    protected TextView escrowFirstText;
    @BindView(R.id.escrowSecondText)
    protected TextView escrowSecondText;
    @BindView(R.id.regularAmountTextView)
    protected TextView regularAmountTextView;

    @BindView(R.id.regularPaymentRdBtn)
    protected RadioButton regularRadioButton;
    @BindView(R.id.additionalPrincipalRdBtn)
    protected RadioButton principalRadioButton;
    @BindView(R.id.escrowAmountEditText)
    protected DecimalEditText escrowAmountEditText;
    @BindView(R.id.escrowAmountInputLayout)
    protected TextInputLayout escrowAmountInputLayout;
    @BindView(R.id.additionalEscrowRdBtn)
    protected RadioButton escrowRadioButton;
    @BindView(R.id.principalAmountEditText)
    protected DecimalEditText principalAmountEditText;
    @BindView(R.id.principalAmountInputLayout)
    protected TextInputLayout principalAmountInputLayout;

    @BindView(R.id.pastDueFirstText)
    protected TextView pastDueFirstText;
    @BindView(R.id.pastDueSecondText)
    protected TextView pastDueSecondText;

    @BindView(R.id.pastDueRdBtn)
    protected RadioButton pastDueRadioButton;
    @BindView(R.id.pastDueAmountText)
    protected CustomTextView pastDueAmountText;
    @BindView(R.id.pastDueAmountEditText)
    protected DecimalEditText pastDueAmountEditText;
    @BindView(R.id.pastDueAmountInputLayout)
    protected TextInputLayout pastDueAmountInputLayout;


    @BindView(R.id.memoText)
    protected CustomEditText memoEditText;
    @BindView(R.id.memoLayout)
    protected LinearLayout memoLayout;
    /**
     * Same object as the InputUnitSubprocess passed to the constructor, so the constructor
     * requires that argument to be an AmountSubprocess.
     */
    private AmountSubprocess presenter;
    @BindView(R.id.mortgageRadioGroup)
    protected LinearLayout mortgageRadioGroup;
    /**
     * Set once in initViews from the session's split payment flag, and only when the procedure
     * unit is a MakeBusinessTransferProcess; onValidationStarted still copies the memo text
     * whether or not the memo row is shown.
     */
    boolean hasMemo;

    public BusinessTransferAmountSelectionInputView(BaseActivity activity, InputUnitSubprocess inputUnitSubprocess) {
        super(activity, inputUnitSubprocess);

        presenter = (AmountSubprocess) inputUnitSubprocess;
        presenter.setListener(this);
        presenter.setListener(this);
        // Must run after the presenter is assigned, since every step of the setup reads from it.
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view and binds every @BindView field and annotated
        // handler; before this call all bound fields are null.
        ButterKnife.bind(this, inflater.inflate(R.layout.inputview_transfer_amount_selection, this));
        // Starts with no currency prefix; onTextChanged switches to "$" as soon as the field holds
        // a decimal.
        amountText.setPrefix("", false);
        amountRadioGroup.setOnCheckedChangeListener(this);
        // Order matters: showAmountOptions may select a default row, and that sets the banner, so
        // updateInfoMessage runs last to settle the banner's final visibility from the reference
        // and the selected item.
        showTransactionLimits();
        showAmountOptions();
        updateInfoMessage();
        if (presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            hasMemo = ((MakeBusinessTransferProcess) presenter.procedureUnit).sessionManager.getSplitPayment();
        }
        // The memo row is only ever made visible here, so when hasMemo is false it keeps whatever
        // visibility the layout gives it.
        if (hasMemo) {
            memoLayout.setVisibility(VISIBLE);
        }


        // Each of the four decimal inputs gets the same clear button and clear-on-focus behaviour;
        // the text-change handlers below keep the clear icon current.
        ViewStyleUtils.setupClearButton(amountText);
        ViewStyleUtils.setupClearButton(principalAmountEditText);
        ViewStyleUtils.setupClearButton(escrowAmountEditText);
        ViewStyleUtils.setupClearButton(pastDueAmountEditText);

        ViewStyleUtils.setupClearOnFocus(amountText);
        ViewStyleUtils.setupClearOnFocus(principalAmountEditText);
        ViewStyleUtils.setupClearOnFocus(escrowAmountEditText);
        ViewStyleUtils.setupClearOnFocus(pastDueAmountEditText);
    }

    private void showAmountOptions() {

        // Margins are given in dp and turned into pixels; at density 2.0 this yields 32px on the
        // sides and 16px on top and bottom.
        float scale = getResources().getDisplayMetrics().density;

        // A single LayoutParams instance is shared by every radio button created below.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        int marginLeftRight = (int) (16 * scale);
        int marginBottomTop = (int) (8 * scale);

        layoutParams.setMargins(marginLeftRight, marginBottomTop, marginLeftRight, marginBottomTop);

        ArrayList<TransactionDetail> options = presenter.getItems();

        // A null or empty option list falls through to the plain amount field in the final else
        // branch.
        if (!ListUtils.isEmpty(options)) {
            amountTextInputLayout.setVisibility(GONE);
            infoMessage.setVisibility(VISIBLE);
            amountRadioGroup.setVisibility(VISIBLE);
            amountRadioGroup.removeAllViews();


            // The first option's subtitle decides the layout: with no subtitle the options become
            // dynamic radio buttons, otherwise the fixed mortgage block is filled in.
            if (StringUtils.isEmpty(options.get(0).getSubtitle())) {

                mortgageRadioGroup.setVisibility(GONE);

                // Buttons are added in list order, which lets selectCurrentOption and
                // onCheckedChanged map a list index straight to a child position. Types 0 to 3 get
                // fixed ids and any other type gets none; options that are not visible are added
                // but disabled.
                for (TransactionDetail option : options) {
                    CustomRadioButton radioButton = new CustomRadioButton(activity);
                    radioButton.setText(option.getTitle());
                    radioButton.setTag(option.getType());
                    if (option.getType() == 0) {
                        radioButton.setId(R.id.minPaymentAmountRdBtn);
                    } else if (option.getType() == 1) {
                        radioButton.setId(R.id.totalStatementBalanceRdBtn);
                    } else if (option.getType() == 2) {
                        radioButton.setId(R.id.currentBalanceRdBtn);
                    } else if (option.getType() == 3) {
                        radioButton.setId(R.id.otherAmountRdBtn);
                    }
                    radioButton.setEnabled(option.isVisible());
                    amountRadioGroup.addView(radioButton);
                    radioButton.setLayoutParams(layoutParams);
                }

                // Assumes the procedure unit is a MakeBusinessTransferProcess. Autopay choices
                // appear only when the target account is in the list, autopay is not already on,
                // and the card info exists and reports autopay options.
                if (((MakeBusinessTransferProcess) presenter.procedureUnit).isAccountInList() && !presenter.isAutoPayEnabled() && presenter.getCreditCardInfo2() != null && presenter.getCreditCardInfo2().hasAutopayOptions()) {

                    // Checking the autopay tab fires onCreditCardAutoPayPaymentCheckedChange
                    // through ButterKnife, which shows the autopay group and hides the one-time
                    // amount list, so the previous tab choice comes back when the view is rebuilt.
                    if (presenter.isOtherDate()) {
                        creditCardAutopayTab.setChecked(true);
                    }
                    creditCardAutopayRadioGroup.setVisibility(VISIBLE);
                    // Clearing first keeps a rebuild from onItemsChanged from adding a second set
                    // of autopay buttons.
                    creditCardAutopayOptions.removeAllViews();
                    creditCardAutopayOptions.setOnCheckedChangeListener(this);
                    presenter.getCreditCardInfo2();
                    CustomRadioButton radioButton = new CustomRadioButton(activity);
                    radioButton.setText(getStringResource(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE));
                    radioButton.setId(R.id.creditCardAutopayMinimumPaymentDue);

                    // A disabled autopay choice stays in the group but cannot be picked and is
                    // drawn with the km3 colour.
                    if (presenter.isAutoPayMinimumPaymentDisabled()) {
                        radioButton.setEnabled(false);
                        radioButton.setTextColor(R.color.km3);
                    }
                    creditCardAutopayOptions.addView(radioButton);
                    radioButton.setLayoutParams(layoutParams);

                    radioButton = new CustomRadioButton(activity);
                    radioButton.setText(getStringResource(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT));
                    radioButton.setId(R.id.creditCardAutopayNewBalanceOnStatement);

                    if (presenter.isAutoPayTotalPaymentDisabled()) {
                        radioButton.setEnabled(false);
                        radioButton.setTextColor(R.color.km3);
                    }
                    creditCardAutopayOptions.addView(radioButton);
                    radioButton.setLayoutParams(layoutParams);

                    radioButton = new CustomRadioButton(activity);
                    radioButton.setText(getStringResource(R.string.BILL_PAY_OTHER_AMOUNT_OPTION));
                    radioButton.setId(R.id.creditCardAutopayOtherAmount);

                    if (presenter.isAutoPayFixedPaymentDisabled()) {
                        radioButton.setEnabled(false);
                        radioButton.setTextColor(R.color.km3);
                    }
                    // The other-amount button is created for every account but added only when the
                    // target's consumer type equals "C" ignoring case; otherwise findViewById
                    // below returns null for it, hence the null check when it is restored.
                    if (((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().getAccConsumerType().equalsIgnoreCase("C")) {
                        creditCardAutopayOptions.addView(radioButton);
                    }
                    radioButton.setLayoutParams(layoutParams);
                    // Restores a previously chosen autopay amount type. setChecked fires
                    // onCheckedChanged for the autopay group, which sets the amount type and value
                    // again. For other amount, the typed amount is written back into the field.
                    MakeCardPaymentProcess2.AutopayAmountType _amountType = presenter.getAmountType();
                    if (_amountType != null) {
                        if (_amountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                            CustomRadioButton amountAutoPayOption = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayMinimumPaymentDue);
                            amountAutoPayOption.setChecked(true);
                        } else if (_amountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                            CustomRadioButton amountAutoPayOption = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayNewBalanceOnStatement);
                            amountAutoPayOption.setChecked(true);
                        } else if (_amountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                            CustomRadioButton amountAutoPayOption = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayOtherAmount);
                            if (amountAutoPayOption != null) {
                                amountAutoPayOption.setChecked(true);
                            }
                            // setText fires onTextChanged, which sends this same text back to the
                            // presenter through setAmount.
                            amountText.setText(presenter.getAmount());
                        }
                    }
                } else {
                    creditCardAutopayRadioGroup.setVisibility(GONE);
                    creditCardAutopayOptions.setVisibility(GONE);
                }

            } else {
                // Children 0 to 3 of mortgageRadioGroup are, by position, the regular, principal,
                // escrow and past-due rows. Two or more options fill the first two rows, and the
                // past-due row is hidden.
                if (options.size() > 1) {
                    TransactionDetail firstOption = options.get(0);
                    regularFirstText.setText(firstOption.getTitle());
                    regularFirstText.setTypeface(Typeface.DEFAULT);
                    if (firstOption.isVisible()) {
                        regularFirstText.setTextColor(getResources().getColor(R.color.km1));
                    } else {
                        regularFirstText.setTextColor(getResources().getColor(R.color.km3));
                    }
                    regularSecondText.setText(firstOption.getSubtitle());
                    regularSecondText.setTypeface(Typeface.DEFAULT);
                    // The regular row shows the option's amount as currency; rows for options that
                    // are not visible get the km3 colour and a disabled button.
                    regularAmountTextView.setText(CurrencyFormatter.formatUsd(firstOption.getAmount()));
                    regularRadioButton.setEnabled(firstOption.isVisible());
                    mortgageRadioGroup.getChildAt(0).setVisibility(VISIBLE);

                    TransactionDetail secondOption = options.get(1);
                    principalFirstText.setText(secondOption.getTitle());
                    principalFirstText.setTypeface(Typeface.DEFAULT);

                    if (secondOption.isVisible()) {
                        principalFirstText.setTextColor(getResources().getColor(R.color.km1));
                    } else {
                        principalFirstText.setTextColor(getResources().getColor(R.color.km3));
                    }

                    principalSecondText.setText(secondOption.getSubtitle());
                    principalSecondText.setTypeface(Typeface.DEFAULT);

                    principalRadioButton.setEnabled(secondOption.isVisible());
                    mortgageRadioGroup.getChildAt(1).setVisibility(VISIBLE);

                    // The escrow row appears only with exactly three options. With two it is
                    // hidden, and with four or more it is also hidden and the extra options are
                    // not shown.
                    if (options.size() == 3) {
                        TransactionDetail thirdOption = options.get(2);
                        escrowFirstText.setText(thirdOption.getTitle());
                        escrowFirstText.setTypeface(Typeface.DEFAULT);

                        escrowSecondText.setText(thirdOption.getSubtitle());
                        escrowSecondText.setTypeface(Typeface.DEFAULT);
                        mortgageRadioGroup.getChildAt(2).setVisibility(VISIBLE);
                    } else {
                        mortgageRadioGroup.getChildAt(2).setVisibility(GONE);
                    }
                    mortgageRadioGroup.getChildAt(3).setVisibility(GONE);
                    // With nothing selected yet, the regular row becomes the default choice, which
                    // also pushes its amount to the presenter.
                    if (presenter.getSelectedItem() == null && regularRadioButton.isEnabled()) {
                        onRegularButton();
                    }
                } else {
                    // A single option shows only the past-due row. If that option is not visible
                    // its amount is shown as fixed text; otherwise the editable field is shown.
                    mortgageRadioGroup.getChildAt(0).setVisibility(GONE);
                    mortgageRadioGroup.getChildAt(1).setVisibility(GONE);
                    mortgageRadioGroup.getChildAt(2).setVisibility(GONE);
                    mortgageRadioGroup.getChildAt(3).setVisibility(VISIBLE);

                    TransactionDetail firstOption = options.get(0);
                    pastDueFirstText.setText(firstOption.getTitle());
                    pastDueFirstText.setTypeface(Typeface.DEFAULT);
                    pastDueSecondText.setText(firstOption.getSubtitle());
                    pastDueSecondText.setTypeface(Typeface.DEFAULT);

                    if (!firstOption.isVisible()) {
                        pastDueAmountEditText.setVisibility(GONE);
                        pastDueAmountInputLayout.setVisibility(GONE);
                        pastDueAmountText.setVisibility(VISIBLE);
                        pastDueAmountText.setText(CurrencyFormatter.formatUsd(firstOption.getAmount()));
                    } else {
                        pastDueAmountEditText.setVisibility(VISIBLE);
                        pastDueAmountInputLayout.setVisibility(VISIBLE);
                        pastDueAmountText.setVisibility(GONE);
                    }

                    // The past-due row is always selected here, so its amount reaches the
                    // presenter without a tap.
                    onPastDueButton();
                }

                mortgageRadioGroup.setVisibility(VISIBLE);
            }
            // In the mortgage layout amountRadioGroup was emptied above, so this finds no button
            // and has no effect there.
            selectCurrentOption();
        } else {
            // With no options only the free-entry amount field remains; every choice group and the
            // banner are hidden.
            mortgageRadioGroup.setVisibility(GONE);
            amountRadioGroup.setVisibility(GONE);
            amountTextInputLayout.setVisibility(VISIBLE);
            creditCardAutopayRadioGroup.setVisibility(GONE);
            creditCardAutopayOptions.setVisibility(GONE);
            amountRadioGroup.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
        }

    }

    /**
     * Shows only the first limit, and only when limits exist, a user profile is available and the
     * customer type is not "PA". The row is hidden first so that a refresh with no limits removes
     * an older display.
     */
    private void showTransactionLimits() {
        ArrayList<CurrencyAmount> limits = presenter.getOptions();
        limitsLayout.setVisibility(GONE);
        SessionManager sessionManager = BuzzApplication.from(activity).getBootstrapper();
        UserProfile session = null;
        if (sessionManager != null) {
            session = sessionManager.getUserProfile();
        }

        if (limits != null && session != null && limits.size() > 0 && !session.getCustomerType().equals("PA")) {
            limitsLayout.setVisibility(VISIBLE);
            transactionLimitText.setText(limits.get(0).getLabel());
            transactionLimitAmount.setText(CurrencyFormatter.formatUsd(limits.get(0).getValue()));
        }

    }

    /**
     * An amount error highlights only the first visible input, checked in the order main amount,
     * principal, past due, escrow. Codes other than AMOUNT and OPOTION clear every amount
     * highlight, so with a list such as AMOUNT followed by another code the later code removes the
     * earlier highlight.
     */
    protected void handleInputAction(Integer errorCode) {

        if (TransferSubprocess.ErrorField.AMOUNT.code == errorCode) {
            if (amountTextInputLayout.getVisibility() == VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), amountTextInputLayout, amountText, true);
            } else if (principalAmountInputLayout.getVisibility() == VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), principalAmountInputLayout, principalAmountEditText, true);
            } else if (pastDueAmountInputLayout.getVisibility() == VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), pastDueAmountInputLayout, pastDueAmountEditText, true);
            } else if (escrowAmountInputLayout.getVisibility() == VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), escrowAmountInputLayout, escrowAmountEditText, true);
            }
        } else if (TransferSubprocess.ErrorField.OPOTION.code != errorCode) {
            clearAmountErrors();
        }

    }

    /**
     * Resets all four amount inputs to their normal style, visible or not.
     */
    protected void clearAmountErrors() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), amountTextInputLayout, amountText, false);

        ViewStyleUtils.applyInputLayoutStyle(getContext(), pastDueAmountInputLayout, pastDueAmountEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), principalAmountInputLayout, principalAmountEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), escrowAmountInputLayout, escrowAmountEditText, false);
    }


    /**
     * A non-null reference always shows the banner. With a null reference the banner needs a
     * selected item whose type has a non-empty message. When the reference is non-null but
     * StringUtils.isEmpty treats it as empty, the selected item's message is shown instead.
     */
    public void updateInfoMessage() {

        if (presenter.getReference() == null) {
            if (presenter.getSelectedItem() == null) {
                this.infoMessage.setVisibility(GONE);
                return;
            } else if (StringUtils.isEmpty(presenter.getInfoMessage(presenter.getSelectedItem().getType()))) {
                this.infoMessage.setVisibility(GONE);
                return;
            }
        }

        this.infoMessage.setVisibility(VISIBLE);
        if (StringUtils.isEmpty(presenter.getReference())) {
            this.infoMessage.setData(presenter.getInfoMessage(presenter.getSelectedItem().getType()));
        } else {
            this.infoMessage.setData(presenter.getReference());
        }

    }

    /**
     * Finds the selected item's position with indexOf and checks the button at that same child
     * position. If the item is not in the list, indexOf gives -1, getChildAt(-1) returns null and
     * nothing is checked.
     */
    public void selectCurrentOption() {
        ArrayList<TransactionDetail> options = presenter.getItems();
        TransactionDetail option = presenter.getSelectedItem();
        if (options != null && option != null) {
            int index = options.indexOf(option);

            if (amountRadioGroup.getChildAt(index) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) amountRadioGroup.getChildAt(index);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }


        }
    }

    /**
     * setText fires onTextChanged, which writes the text back to the presenter through setAmount.
     */
    public void updateAmountText() {
        String text = presenter.getAmount();
        amountText.setText(text);
    }

    /**
     * Acts only when the field's visibility disagrees with the presenter's empty flag. Example:
     * the presenter is empty and the field is hidden, so the field is shown, the banner is hidden,
     * and the text is set from getAmountAsDouble unless that returns the -1 marker, in which case
     * it is cleared.
     */
    public void updateAmountVisibility() {
        boolean hasAmount = !presenter.isEmpty();
        boolean amountHidden = amountTextInputLayout.getVisibility() == GONE;

        if (hasAmount && !amountHidden || !hasAmount && amountHidden) {

            if (hasAmount) {
                amountTextInputLayout.setVisibility(GONE);
            } else {
                amountTextInputLayout.setVisibility(VISIBLE);
                infoMessage.setVisibility(GONE);
                if (presenter.getAmountAsDouble() != -1) {
                    amountText.setText(presenter.getAmountAsDouble());
                } else {
                    amountText.setText("");
                }
            }
        }
    }

    @Override
    public void onValidationStarted() {
        // The memo is copied into the presenter just before validation, so the presenter only sees
        // memo text at that point.
        presenter.setMemo(memoEditText.getText().toString());
    }

    /**
     * Runs after each edit of the escrow field. The "$" prefix appears only once the field parses
     * to a decimal, and setAmountRadioGroup then pushes the parsed value or null.
     */
    @OnTextChanged(value = R.id.escrowAmountEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEscrowAmountInput(Editable s) {
        ViewStyleUtils.updateClearIcon(escrowAmountEditText);

        if (escrowAmountEditText.getDecimal() == null) {
            escrowAmountEditText.setPrefix("", false);
        } else {
            escrowAmountEditText.setPrefix("$", true);
        }

        setAmountRadioGroup(s);

    }

    /**
     * Same prefix toggling and value push as the escrow field, for the past-due input.
     */
    @OnTextChanged(value = R.id.pastDueAmountEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPastDueAmountInput(Editable s) {
        ViewStyleUtils.updateClearIcon(pastDueAmountEditText);

        if (pastDueAmountEditText.getDecimal() == null) {
            pastDueAmountEditText.setPrefix("", false);
        } else {
            pastDueAmountEditText.setPrefix("$", true);
        }

        setAmountRadioGroup(s);

    }

    /**
     * Same prefix toggling and value push as the escrow field, for the principal input.
     */
    @OnTextChanged(value = R.id.principalAmountEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)

    void afterPrincipalAmountInput(Editable s) {
        ViewStyleUtils.updateClearIcon(principalAmountEditText);

        if (principalAmountEditText.getDecimal() == null) {
            principalAmountEditText.setPrefix("", false);
        } else {
            principalAmountEditText.setPrefix("$", true);
        }

        setAmountRadioGroup(s);
    }



    @Override
    public void onValidationFailed() {

        // All highlights are cleared first so that only the fields named in this failure's error
        // list end up marked.
        clearAmountErrors();

        ArrayList<Integer> errors = presenter.getEntries();
        if (errors != null && errors.size() > 0) {
            for (int i = 0; i < errors.size(); i++) {
                handleInputAction(errors.get(i));
            }
        }
    }

    @Override
    public void onSelectedItemChanged() {
        // Presenter callbacks route here and re-sync the UI from the presenter's current state.
        selectCurrentOption();
    }

    @Override
    public void onAmountChanged() {
        updateAmountText();
    }

    @Override
    public void onReferenceChanged() {
        updateInfoMessage();
    }

    /**
     * True only when the checked button is the fourth child of amountRadioGroup. When nothing is
     * checked, findViewById finds no view, indexOfChild returns -1 and the result is false.
     */
    @Override
    public boolean isCreditEnabled() {
        int checkedButtonId = amountRadioGroup.getCheckedRadioButtonId();
        View radioButton = amountRadioGroup.findViewById(checkedButtonId);
        int index = amountRadioGroup.indexOfChild(radioButton);
        return index == 3;
    }

    @Override
    public void onItemsChanged() {
        // Rebuilds the whole option UI, then re-evaluates the banner for the new items.
        showAmountOptions();
        updateInfoMessage();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The child's position, not its option type, chooses the case below, so cases 0 to 3
        // assume the options arrive in that order. The total-amount case shows the banner without
        // setting new text, so it keeps whatever text it last held.
        if (group.getId() == R.id.amountRadioGroup) {
            int checkedButtonId = group.getCheckedRadioButtonId();
            View checkedRadioButton = findViewById(checkedButtonId);
            int index = group.indexOfChild(checkedRadioButton);
            if (presenter.getItems() != null && presenter.getItems().size() > index) {

                switch (index) {

                    case 0:
                        //Min Amount
                        if (!((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().isLoanAccount()) {
                            infoMessage.setData(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_MIN_PAYMENT_INFO_AMOUNT));
                            infoMessage.setVisibility(VISIBLE);
                        }
                        break;

                    case 1:
                        //Total Amount
                        infoMessage.setVisibility(VISIBLE);
                        break;

                    case 2:
                        //Current Balance
                        infoMessage.setData(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_BALANCE_INFO_AMOUNT));
                        infoMessage.setVisibility(VISIBLE);
                        break;

                    case 3:
                        //Other Amount
                        infoMessage.setVisibility(GONE);
                        break;
                }
                // Selection is pushed to the presenter for any checked position that falls inside
                // the item list.
                TransactionDetail option = presenter.getItems().get(index);
                presenter.setSelectedItem(option);

                // An option whose title matches the other-amount or principal-payment string opens
                // the free-entry field and clears the amount value; any other option hides the
                // field.
                if (option.getTitle().equals(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT)) || option.getTitle().equals(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_PRINCIPAL_PAYMENT))) {
                    presenter.setAmountValue(null);
                    amountTextInputLayout.setVisibility(VISIBLE);
                    infoMessage.setVisibility(GONE);

                } else {
                    amountTextInputLayout.setVisibility(GONE);
                }
            }
        } else if (group.getId() == R.id.creditCardAutopayOptionsRadioGroup) {
            // Each autopay choice records its amount type. Minimum payment and statement balance
            // also take their amount from the target account's card info, while other amount shows
            // the entry field and leaves the value to the user's typing.
            MakeBusinessTransferProcess process = (MakeBusinessTransferProcess) presenter.procedureUnit;

            infoMessage.setVisibility(VISIBLE);
            if (checkedId == R.id.creditCardAutopayMinimumPaymentDue) {
                amountTextInputLayout.setVisibility(GONE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_MINIMUM_AMOUNT_DESCRIPTION));

                presenter.setAmountType(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY);
                presenter.setAmountValue(process.getToSubprocess().getAccount().getCreditCardInfo().getMinPaymentamount());
            } else if (checkedId == R.id.creditCardAutopayNewBalanceOnStatement) {


                amountTextInputLayout.setVisibility(GONE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_AMOUNT_DESCRIPTION));
                presenter.setAmountType(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY);
                presenter.setAmountValue(process.getToSubprocess().getAccount().getCreditCardInfo().getTotalStatementAmount());
            } else if (checkedId == R.id.creditCardAutopayOtherAmount) {
                amountTextInputLayout.setVisibility(VISIBLE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_DESCRIPTION));
                presenter.setAmountType(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY);
            }

        }
    }

    /**
     * Switching tabs flags the process's autopay mode and notifies the date subprocess's listener,
     * so dependent steps refresh.
     */
    @OnCheckedChanged(R.id.creditCardAutopayTab)
    public void onCreditCardAutoPayPaymentCheckedChange(boolean checked) {

        if (checked) {
            creditCardAutopayOptions.setVisibility(VISIBLE);
            amountRadioGroup.setVisibility(GONE);

            // This is the flag isOtherDate reports to initViews, which re-checks the autopay tab
            // when the view is rebuilt.
            presenter.setOtherDate(true);
            ((MakeBusinessTransferProcess) presenter.procedureUnit).setAutoPayMode(true);
            ((MakeBusinessTransferProcess) presenter.procedureUnit).getDateSubprocess().notifyChanged();
        }
    }

    @OnCheckedChanged(R.id.creditCardOneTimePaymentTab)
    public void onCreditCardOneTimePaymentCheckedChange(boolean checked) {

        // Mirrors the autopay tab: it brings back the one-time amount list, hides the banner and
        // clears the autopay and other-date flags. The chosen autopay amount type is not reset.
        if (checked) {
            amountRadioGroup.setVisibility(VISIBLE);
            infoMessage.setVisibility(GONE);
            creditCardAutopayOptions.setVisibility(GONE);

            presenter.setOtherDate(false);
            ((MakeBusinessTransferProcess) presenter.procedureUnit).setAutoPayMode(false);
            ((MakeBusinessTransferProcess) presenter.procedureUnit).getDateSubprocess().notifyChanged();
        }
    }

    @OnClick(R.id.additionalEscrowRdBtn)
    protected void onEscrowButton() {
        // mortgageRadioGroup is a LinearLayout, not a RadioGroup, so each row handler unchecks the
        // other rows itself.
        regularRadioButton.setChecked(false);
        principalRadioButton.setChecked(false);
        escrowRadioButton.setChecked(true);
        principalAmountEditText.setVisibility(GONE);
        principalAmountInputLayout.setVisibility(GONE);
        escrowAmountEditText.setVisibility(VISIBLE);
        escrowAmountInputLayout.setVisibility(VISIBLE);

        String message = presenter.getInfoMessage(4);
        if (!StringUtils.isEmpty(message)) {
            infoMessage.setVisibility(VISIBLE);
            infoMessage.setData(message);
        } else {
            infoMessage.setVisibility(GONE);
        }

        // Escrow is always item index 2, so this row only makes sense with the three-option
        // layout.
        presenter.setSelectedItem(presenter.getItems().get(2));
        presenter.getSelectedItem().noteChanged(null);
        presenter.setAmountValue(null);
        // Clearing the field fires afterEscrowAmountInput; with empty text that again notes null
        // on the item and sets the amount value to null.
        escrowAmountEditText.setText("");
        // The date subprocess is sent back to mode 0 and refreshed after the amount is reset.
        if (presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            BusinessTransferListScreen process = (BusinessTransferListScreen) presenter.procedureUnit;
            process.getDateSubprocess().setMode(0);
            process.getDateSubprocess().refreshAll();
        }
    }

    @OnClick(R.id.pastDueRdBtn)
    protected void onPastDueButton() {
        // The past-due row is the only visible row, so there is nothing to uncheck.
        pastDueRadioButton.setChecked(true);

        String message = presenter.getInfoMessage(5);
        // The past-due message is shown only for recurring transfers and only when the presenter
        // has a non-empty message for key 5.
        if (presenter.isRecurring() && !StringUtils.isEmpty(message)) {
            infoMessage.setVisibility(VISIBLE);
            infoMessage.setData(message);
        } else {
            infoMessage.setVisibility(GONE);
        }

        presenter.setSelectedItem(presenter.getItems().get(0));
        // A past-due option that is not visible has a fixed amount that is pushed straight to the
        // presenter. A visible one has its amount put into the editable field, and that edit
        // reaches the presenter through afterPastDueAmountInput.
        if (!presenter.getSelectedItem().isVisible()) {
            presenter.getSelectedItem().noteChanged(null);
            presenter.setAmountValue(presenter.getSelectedItem().getAmount());
            presenter.setEmpty(false);
        } else {
            pastDueAmountEditText.setText(presenter.getSelectedItem().getAmount());
            presenter.setEmpty(false);
        }

        if (presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            MakeBusinessTransferProcess process = (MakeBusinessTransferProcess) presenter.procedureUnit;
            process.getDateSubprocess().setMode(0);
            process.getDateSubprocess().refreshAll();
        }
    }

    @OnClick(R.id.additionalPrincipalRdBtn)
    protected void onPrincipalButton() {
        regularRadioButton.setChecked(false);
        // Like the escrow handler, but it selects item index 1 and uses message key 2. It
        // refreshes the date subprocess without setting its mode.
        principalRadioButton.setChecked(true);
        escrowRadioButton.setChecked(false);
        principalAmountEditText.setVisibility(VISIBLE);
        principalAmountInputLayout.setVisibility(VISIBLE);
        escrowAmountEditText.setVisibility(GONE);
        escrowAmountInputLayout.setVisibility(GONE);

        String message = presenter.getInfoMessage(2);
        if (!StringUtils.isEmpty(message)) {
            infoMessage.setVisibility(VISIBLE);
            infoMessage.setData(message);
        } else {
            infoMessage.setVisibility(GONE);
        }

        presenter.setSelectedItem(presenter.getItems().get(1));
        presenter.getSelectedItem().noteChanged(null);
        presenter.setAmountValue(null);
        // Clearing the field fires afterPrincipalAmountInput, which sets the amount value to null
        // again.
        principalAmountEditText.setText("");
        if (presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            MakeBusinessTransferProcess process = (MakeBusinessTransferProcess) presenter.procedureUnit;
            process.getDateSubprocess().refreshAll();
        }
    }

    @OnClick(R.id.regularPaymentRdBtn)
    protected void onRegularButton() {
        // Also shows the whole block, since showAmountOptions may call this before it makes the
        // group visible.
        mortgageRadioGroup.setVisibility(VISIBLE);
        regularRadioButton.setChecked(true);
        principalRadioButton.setChecked(false);
        escrowRadioButton.setChecked(false);
        principalAmountEditText.setVisibility(GONE);
        principalAmountInputLayout.setVisibility(GONE);
        escrowAmountEditText.setVisibility(GONE);
        escrowAmountInputLayout.setVisibility(GONE);

        String message = presenter.getInfoMessage(1);
        // The regular message, key 1, is shown only for recurring transfers.
        if (presenter.isRecurring() && !StringUtils.isEmpty(message)) {
            infoMessage.setVisibility(VISIBLE);
            infoMessage.setData(message);
        } else {
            infoMessage.setVisibility(GONE);
        }

        presenter.setSelectedItem(presenter.getItems().get(0));
        presenter.getSelectedItem().noteChanged(null);
        // Regular payment uses the first item's own amount instead of typed input.
        presenter.setAmountValue(presenter.getItems().get(0).getAmount());
        if (presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            MakeBusinessTransferProcess process = (MakeBusinessTransferProcess) presenter.procedureUnit;
            process.getDateSubprocess().refreshAll();
        }

    }

    /**
     * Runs during each change to the main amount field, not after it. It keeps the cursor at the
     * end of any non-empty text and hands the raw text to the presenter.
     */
    @OnTextChanged(value = R.id.amountText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence s) {
        ViewStyleUtils.updateClearIcon(amountText);

        if (amountText.getDecimal() == null) {
            amountText.setPrefix("", false);
        } else {
            amountText.setPrefix("$", true);
        }

        if (!StringUtils.isEmpty(s.toString())) {
            amountText.setSelection(s.toString().length());
        }

        presenter.setAmount(s.toString());
    }

    @Override
    public void onOptionsChanged() {
        // Only the limits row depends on the presenter's options, so only it is rebuilt.
        showTransactionLimits();
    }

    /**
     * Parses the text only when it ends in a digit: "12.5" sets the amount value to 12.5 and notes
     * the presenter's current amount text on the selected item, while "12." or "" notes null and
     * sets the value to null.
     */
    public void setAmountRadioGroup(Editable s) {
        if (s.toString() != null && s.toString().length() > 0 && Character.isDigit(s.toString().charAt(s.toString().length() - 1))) {
            presenter.getSelectedItem().noteChanged(presenter.getAmount());
            presenter.setAmountValue(Double.parseDouble(s.toString()));
        } else {
            if (presenter.getSelectedItem() != null) {
                presenter.getSelectedItem().noteChanged(null);
            }
            presenter.setAmountValue(null);
        }
    }

    @Override
    public void onEmptyChanged() {
        // A change to the presenter's empty flag may show or hide the free-entry field.
        updateAmountVisibility();
    }


}
