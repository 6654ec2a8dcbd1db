/*
 * Builds and drives the amount step of a transfer, card payment or mortgage payment. It inflates
 * one layout, binds its widgets with ButterKnife and fills them from a TransferSubprocess, which
 * holds the option list, the selected option, the typed amount and the autopay choices. The view
 * registers itself as that presenter's listener, so presenter callbacks re-run the populate,
 * limits and info-message routines. Three inputs share the screen: a card-style radio group built
 * at run time, a fixed mortgage group whose four children are shown or hidden by index, and a
 * free-typed amount field; which one appears depends on the first option's subtitle and on the
 * recipient account type. User choices flow back through the presenter's setters, and mortgage
 * clicks also ask the business process to refresh.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Serves as the presenter's listener and as the checked-change listener of both the amount group
 * and the autopay options group; onCheckedChanged tells the two groups apart by group id.
 */
public class TransferAmountSelectionInputView extends InputUnitView implements TransferSubprocess.Listener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.amountTextInputLayout)
    protected TextInputLayout amountTextInputLayout;

    @BindView(R.id.amountText)
    protected DecimalEditText amountText;

    @BindView(R.id.amountRadioGroup)
    protected RadioGroup amountRadioGroup;

    @BindView(R.id.mtgPayOffFirstText)
    protected TextView mtgPayOffFirstText;

    @BindView(R.id.mtgPayOffSecondText)
    protected TextView mtgPayOffSecondText;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.regularFirstText)
    protected TextView regularFirstText;

    @BindView(R.id.regularSecondText)
    protected TextView regularSecondText;

    @BindView(R.id.regularAmountTextView)
    protected TextView regularAmountTextView;

    @BindView(R.id.regularPaymentRdBtn)
    protected RadioButton regularPaymentRdBtn;

    @BindView(R.id.principalFirstText)
    protected TextView principalFirstText;

    @BindView(R.id.principalSecondText)
    protected TextView principalSecondText;

    @BindView(R.id.principalAmountInputLayout)
    protected TextInputLayout principalAmountInputLayout;

    @BindView(R.id.principalAmountEditText)
    protected DecimalEditText principalAmountEditText;

    @BindView(R.id.additionalPrincipalRdBtn)
    protected RadioButton additionalPrincipalRdBtn;

    @BindView(R.id.escrowFirstText)
    protected TextView escrowFirstText;

    @BindView(R.id.escrowSecondText)
    protected TextView escrowSecondText;

    @BindView(R.id.escrowAmountInputLayout)
    protected TextInputLayout escrowAmountInputLayout;

    @BindView(R.id.escrowAmountEditText)
    protected DecimalEditText escrowAmountEditText;

    @BindView(R.id.additionalEscrowRdBtn)
    protected RadioButton additionalEscrowRdBtn;

    /**
     * Bound to the payOffAmountRdBtn id; the field name and the layout id differ, so search for
     * both when tracing pay-off clicks.
     */
    @BindView(R.id.payOffAmountRdBtn)
    protected RadioButton mtgPayOffRdBtn;

    @BindView(R.id.pastDueFirstText)
    protected TextView pastDueFirstText;

    @BindView(R.id.pastDueSecondText)
    protected TextView pastDueSecondText;

    @BindView(R.id.pastDueAmountInputLayout)
    protected TextInputLayout pastDueAmountInputLayout;

    /**
     * Read-only past-due amount label; populateAmountOptions hides it in the past-due layout.
     */
    @BindView(R.id.pastDueAmountText)
    protected CustomTextView pastDueAmountText;

    @BindView(R.id.pastDueAmountEditText)
    protected DecimalEditText pastDueAmountEditText;

    @BindView(R.id.pastDueRdBtn)
    protected RadioButton pastDueRdBtn;

    @BindView(R.id.dailyLimitLayout)
    protected LinearLayout dailyLimitLayout;

    @BindView(R.id.dailyLimitAmount)
    protected DecimalTextView dailyLimitAmount;

    @BindView(R.id.monthlyLimitLayout)
    protected LinearLayout monthlyLimitLayout;

    @BindView(R.id.monthlyLimitAmount)
    protected DecimalTextView monthlyLimitAmount;

    @BindView(R.id.transactionLimitLayout)
    protected LinearLayout transactionLimitLayout;

    @BindView(R.id.dailyLimitText)
    protected TextView dailyLimitText;

    @BindView(R.id.monthlyLimitText)
    protected TextView monthlyLimitText;

    @BindView(R.id.transactionLimitText)
    protected TextView transactionLimitText;

    @BindView(R.id.transactionLimitAmount)
    protected DecimalTextView transactionLimitAmount;

    /**
     * Set only by showPayOffOption to the pay-off entry it displayed; onPayOffButton makes this
     * the selected account, so a pay-off click needs showPayOffOption to have run first.
     */
    private TransactionDetail selectedOption;

    /**
     * Pay-off entry's getText value, substituted into the pay-off radio message when the option is
     * chosen.
     */
    private String payOffLabel;

    /**
     * Pay-off entry's amount, boxed, handed to presenter.setAmount when the pay-off option is
     * chosen.
     */
    private Double payOffAmount;

    @BindView(R.id.limitsLayout)
    protected LinearLayout limitsLayout;

    /**
     * Holds the one-time and autopay tabs; their checked-change handlers switch between the amount
     * group and the autopay options.
     */
    @BindView(R.id.creditCardAutopayRadioGroup)
    protected CustomRadioGroup creditCardAutopayRadioGroup;

    /**
     * Filled at run time with up to three autopay buttons; its checked changes arrive in
     * onCheckedChanged under the creditCardAutopayOptionsRadioGroup id.
     */
    @BindView(R.id.creditCardAutopayOptionsRadioGroup)
    protected RadioGroup creditCardAutopayOptions;

    @BindView(R.id.mtgPayOffInfoMessage)
    protected InfoMessage mtgPayOffInfoMessage;

    @BindView(R.id.cashAdvanceInfoMessage)
    protected InfoMessage cashAdvanceInfoMessage;

    @BindView(R.id.minimunLimitLayout)
    protected LinearLayout minimunLimitLayout;

    @BindView(R.id.minimunLimitText)
    protected TextView minimunLimitText;

    @BindView(R.id.minimunLimitAmount)
    protected DecimalTextView minimunLimitAmount;

    @BindView(R.id.cashAdvanceLimitMessage)
    protected CustomTextView cashAdvanceLimitMessage;

    @BindView(R.id.creditCardOneTimePaymentTab)
    protected CustomRadioButton creditCardOneTimePaymentTab;

    @BindView(R.id.creditCardAutopayTab)
    protected CustomRadioButton creditCardAutopayTab;

    @BindView(R.id.memoText)
    protected EditText memoText;

    @BindView(R.id.memoLayout)
    protected LinearLayout memoLayout;

    @BindView(R.id.mtgPayOffLayout)
    protected RelativeLayout mtgPayOffLayout;

    /**
     * A LinearLayout rather than a RadioGroup, so every mortgage click handler unchecks the
     * sibling buttons itself. Children are addressed by index: 0 regular payment, 1 additional
     * principal, 2 escrow, 3 past due; the pay-off row lives in mtgPayOffLayout instead.
     */
    @BindView(R.id.mortgageRadioGroup)
    protected LinearLayout mortgageRadioGroup;

    /**
     * The same object passed to super, cast to TransferSubprocess; a subprocess of any other type
     * makes the constructor throw ClassCastException.
     */
    private TransferSubprocess presenter;

    /**
     * Casts and registers the presenter before inflating, so setupViews can read presenter state
     * and any default selection it makes goes through the listener-aware presenter.
     */
    public TransferAmountSelectionInputView(final BaseActivity activity, final InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        presenter = (TransferSubprocess) subprocess;
        presenter.setListener(this);
        presenter.setListener(this);
        setupViews();
    }

    /**
     * Inflates the layout with this view as root, binds the fields, then fills limits, options and
     * the info message in that order. The info message comes last because populateAmountOptions
     * may pick a default mortgage option, and updateInfoMessage reads that selection.
     */
    private void setupViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.inputview_transfer_amount_selection, this);
        ButterKnife.bind(this, view);

        // Starts with no currency prefix; onTextChanged switches to "$" once the field holds a
        // decimal.
        amountText.setPrefix("", false);
        amountRadioGroup.setOnCheckedChangeListener(this);
        ViewStyleUtils.setupClearButton(amountText);
        ViewStyleUtils.setupClearOnFocus(amountText);
        // Replaces the label's layout id after binding; ButterKnife already holds the reference,
        // so later lookups by the old id will not find this view.
        mtgPayOffFirstText.setId(R.id.payOffAmountField);
        updateLimits();
        populateAmountOptions();
        updateInfoMessage();
    }

    /**
     * Matches the option's reference against the pay-off string resource, ignoring case. A null
     * option or null reference gives false, so callers pass getSelectedAccount() directly even
     * when nothing is selected.
     */
    private boolean isPayOffOption(TransactionDetail transactionDetail) {
        return (transactionDetail != null && transactionDetail.getReference() != null && transactionDetail.getReference().equalsIgnoreCase(getStringResource(R.string.ACCOUNT_PAY_OFF_AMOUNT)));
    }

    /**
     * Removes the padding of the message's inner layout and icon and sets 12 as the text size;
     * both pay-off paths call this after setting the message text.
     */
    private void stylePayOffInfo() {
        mtgPayOffInfoMessage.setBackgroundData(R.color.kmw);
        mtgPayOffInfoMessage.relativeLayout.setPadding(0, 0, 0, 0);
        mtgPayOffInfoMessage.iconImageView.setPadding(0, 0, 0, 0);
        mtgPayOffInfoMessage.setMsgTextSize(12);
    }

    /**
     * Shows the pay-off funds warning only when pay-off is available, the source balance is below
     * the pay-off amount and the source is not an external account. It sets visibility and color
     * only, so the message text must already come from showPayOffOption or onPayOffButton.
     */
    private void updatePayOffInfoVisibility() {
        if (presenter.getMortgageInfo2() != null && presenter.getMortgageInfo2().isPayOffAvailable()) {
            ArrayList<TransactionDetail> list = presenter.getAccountList();
            // Stays 0.0 when the list has no pay-off entry, so any non-negative balance then hides
            // the warning.
            double payoffAmount = 0.0;
            for (TransactionDetail transactionDetail : list) {
                if (isPayOffOption(transactionDetail)) {
                    payoffAmount = transactionDetail.getAmount();
                    break;
                }
            }
            // Example: balance 1,000.00 against a pay-off of 150,000.00 from an internal account
            // shows the warning; the same figures from an external account hide it.
            if (presenter.getSourceAccount().getBalance() < payoffAmount && presenter.getSourceAccount().getAccountType() != InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
                mtgPayOffInfoMessage.setVisibility(View.VISIBLE);
                mtgPayOffInfoMessage.setTextColor(getResources().getColor(R.color.switch_disable));
            } else {
                mtgPayOffInfoMessage.setVisibility(View.GONE);
            }
        } else {
            mtgPayOffInfoMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses and fills one of three layouts. A non-empty list whose first entry has no subtitle
     * gives card-style buttons, plus optional autopay options. A first entry with a subtitle gives
     * the mortgage group, in regular/principal form or past-due form. An empty list hides every
     * group. The final block decides from the recipient type whether the typed amount field is
     * shown.
     */
    private void populateAmountOptions() {
        // Converts 16 dp and 8 dp to pixels using the screen density; at density 2.0 the margins
        // become 32 and 16 px. The one LayoutParams instance is shared by every button added
        // below.
        final float scale = getResources().getDisplayMetrics().density;
        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        int margin16 = (int) (16 * scale);
        int margin8 = (int) (scale * 8);
        layoutParams.setMargins(margin16, margin8, margin16, margin8);

        CustomRadioButton rb;
        final ArrayList<TransactionDetail> list = presenter.getAccountList();

        if (!ListUtils.isEmpty(list)) {
            amountTextInputLayout.setVisibility(View.GONE);
            infoMessage.setVisibility(View.VISIBLE);
            amountRadioGroup.setVisibility(View.VISIBLE);
            // Clears earlier buttons so repeat calls, such as from onReset, do not stack duplicate
            // options.
            amountRadioGroup.removeAllViews();

            // The first entry's subtitle picks the layout: empty means card-style amount options,
            // present means mortgage rows.
            if (StringUtils.isEmpty(list.get(0).getSubtitle())) {
                mortgageRadioGroup.setVisibility(View.GONE);
                amountTextInputLayout.setVisibility(View.GONE);

                // Each entry becomes one button tagged with its type. Types 0 to 3 get fixed ids,
                // which other code checks (the one-time tab looks for otherAmountRdBtn); entries
                // of any other type keep the id the button already has.
                for (final TransactionDetail item : list) {
                    rb = new CustomRadioButton(new ContextThemeWrapper(activity, R.style.CustomRadioButtonStyle));
                    rb.setText(item.getTitle());
                    rb.setTag(item.getType());

                    if (item.getType() == 0) {
                        rb.setId(R.id.minPaymentAmountRdBtn);
                    } else if (item.getType() == 1) {
                        rb.setId(R.id.totalStatementBalanceRdBtn);
                    } else if (item.getType() == 2) {
                        rb.setId(R.id.currentBalanceRdBtn);
                    } else if (item.getType() == 3) {
                        rb.setId(R.id.otherAmountRdBtn);
                    }

                    // Entries with isVisible false still appear, but disabled.
                    rb.setEnabled(item.isVisible());
                    amountRadioGroup.addView(rb);
                    // Params are set after addView, so the group's own default params are replaced
                    // by the shared margins.
                    rb.setLayoutParams(layoutParams);
                }
                // Offers autopay only when the presenter reports autopay available but not yet
                // enabled, and card info exists with autopay options.
                if (presenter.isAutopayAvailable() && !presenter.isAutoPayEnabled() && presenter.getCreditCardInfo4() != null && presenter.getCreditCardInfo4().hasAutopayOptions()) {
                    infoMessage.setVisibility(View.GONE);
                    creditCardAutopayRadioGroup.setVisibility(View.VISIBLE);
                    creditCardAutopayOptions.removeAllViews();
                    // Attached before the buttons are checked, so each restoring setChecked below
                    // runs onCheckedChanged and writes the autopay enums and amount state back to
                    // the presenter.
                    creditCardAutopayOptions.setOnCheckedChangeListener(this);

                    presenter.getCreditCardInfo4();

                    // Buttons are added in a fixed order: minimum payment due, new statement
                    // balance, other amount. When the presenter flags the first two as disabled,
                    // they are greyed with the km3 color.
                    rb = new CustomRadioButton(activity);
                    rb.setText(getResources().getString(R.string.CREDIT_CARD_AUTOPAY_PTT_MINIMUN_PAYMENT_DUE));
                    rb.setId(R.id.creditCardAutopayMinimumPaymentDue);
                    if (presenter.isMinimumPaymentDisabled()) {
                        rb.setEnabled(false);
                        rb.setTextColor(getResources().getColor(R.color.km3));
                    }
                    creditCardAutopayOptions.addView(rb);
                    rb.setLayoutParams(layoutParams);

                    rb = new CustomRadioButton(activity);
                    rb.setText(getResources().getString(R.string.CREDIT_CARD_AUTOPAY_PTT_NEW_BALANCE_ON_STATEMENT));
                    rb.setId(R.id.creditCardAutopayNewBalanceOnStatement);
                    if (presenter.isTotalPaymentDisabled()) {
                        rb.setEnabled(false);
                        rb.setTextColor(getResources().getColor(R.color.km3));
                    }
                    creditCardAutopayOptions.addView(rb);
                    rb.setLayoutParams(layoutParams);

                    rb = new CustomRadioButton(activity);
                    // The label starts with two spaces.
                    rb.setText("  " + getStringResource(R.string.BILL_PAY_OTHER_AMOUNT_OPTION));
                    rb.setId(R.id.creditCardAutopayOtherAmount);
                    if (presenter.isFixedPaymentDisabled())
                        rb.setVisibility(View.GONE);

                    // The other-amount button is always created, but it is attached only when the
                    // selected destination's consumer type string equals "C", ignoring case. This
                    // line assumes the process is a MakeDomesticTransferProcess with a selected
                    // destination.
                    if ("C".equalsIgnoreCase(((MakeDomesticTransferProcess) presenter.procedureUnit).getDestinationSelector().getSelectedAccount().getCompassAccount().getAccConsumerTypeString())) {
                        creditCardAutopayOptions.addView(rb);
                    }
                    rb.setLayoutParams(layoutParams);

                    // Restores the saved choice from two parallel enums, the newer
                    // AutopayAmountType first and then the older AutopayOption. When both are set,
                    // the second block's check wins. For other amount, the text is restored after
                    // the check, which has already shown the field, so onTextChanged stores it
                    // back.
                    final MakeCardPaymentProcess2.AutopayAmountType autopayAmountType = presenter.getAutopayOption();
                    if (autopayAmountType != null) {
                        if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayMinimumPaymentDue);
                            rba.setChecked(true);
                        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayNewBalanceOnStatement);
                            rba.setChecked(true);
                        } else if (autopayAmountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayOtherAmount);
                            rba.setChecked(true);
                            amountText.setText(presenter.getAmountInput());
                        }
                    }

                    final MakeCardPaymentProcess.AutopayOption autopayOption = presenter.getAutopayOtherOption();
                    if (autopayOption != null) {
                        if (autopayOption == MakeCardPaymentProcess.AutopayOption.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayMinimumPaymentDue);
                            rba.setChecked(true);
                        } else if (autopayOption == MakeCardPaymentProcess.AutopayOption.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayNewBalanceOnStatement);
                            rba.setChecked(true);
                        } else if (autopayOption == MakeCardPaymentProcess.AutopayOption.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                            final RadioButton rba = creditCardAutopayOptions.findViewById(R.id.creditCardAutopayOtherAmount);
                            rba.setChecked(true);
                            amountText.setText(presenter.getAmountInput());
                        }
                    }
                    // Picks the starting tab from the presenter. Checking a tab fires its
                    // @OnCheckedChanged handler, which sets the presenter flag and the process
                    // autopay mode again.
                    if (presenter.isOtherDateSelected()) {
                        creditCardAutopayTab.setChecked(true);
                    } else {
                        creditCardOneTimePaymentTab.setChecked(true);
                        infoMessage.setVisibility(View.VISIBLE);
                        infoMessage.setData(getStringResource(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA));
                    }
                } else {
                    // Without autopay, both autopay groups and the info box are hidden; the help
                    // text is loaded but stays hidden until something shows the box.
                    creditCardAutopayRadioGroup.setVisibility(View.GONE);
                    creditCardAutopayOptions.setVisibility(View.GONE);
                    infoMessage.setVisibility(View.GONE);
                    infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_MINIMUM_AND_STATEMENT_BALANCE_HELP));
                }
            } else {
                creditCardAutopayRadioGroup.setVisibility(View.GONE);
                mtgPayOffInfoMessage.setVisibility(View.GONE);
                // Setup mortgage amount options
                if (list.size() > 1 && presenter.getMortgageInfo2().getPastDueAmountList() == null) {
                    final TransactionDetail regularInfo = list.get(0);
                    regularFirstText.setText(regularInfo.getTitle());
                    // Enabled entries use the km1 text color and disabled ones km3; the button
                    // follows the same isVisible flag.
                    if (regularInfo.isVisible()) {
                        regularFirstText.setTextColor(getResources().getColor(R.color.km1));
                    } else {
                        regularFirstText.setTextColor(getResources().getColor(R.color.km3));
                    }
                    regularSecondText.setText(regularInfo.getSubtitle());
                    regularAmountTextView.setText(CurrencyFormatter.formatUsd(regularInfo.getAmount()));
                    regularPaymentRdBtn.setEnabled(regularInfo.isVisible());
                    mortgageRadioGroup.getChildAt(0).setVisibility(View.VISIBLE);

                    final TransactionDetail principalInfo = list.get(1);
                    principalFirstText.setText(principalInfo.getTitle());
                    if (principalInfo.isVisible()) {
                        principalFirstText.setTextColor(getResources().getColor(R.color.km1));
                    } else {
                        principalFirstText.setTextColor(getResources().getColor(R.color.km3));
                    }
                    principalSecondText.setText(principalInfo.getSubtitle());
                    additionalPrincipalRdBtn.setEnabled(principalInfo.isVisible());
                    mortgageRadioGroup.getChildAt(1).setVisibility(View.VISIBLE);
                    // Hides the past-due row and the pay-off row, which only the size checks below
                    // may bring back.
                    mortgageRadioGroup.getChildAt(3).setVisibility(View.GONE);
                    mtgPayOffLayout.setVisibility(View.GONE);

                    // A third entry whose reference contains "Escrow" (case-sensitive) is the
                    // escrow row; any other third entry is shown as pay-off, and only when pay-off
                    // is available. Four entries mean escrow then pay-off. Two entries, or more
                    // than four, hide the escrow row. Example: [regular, principal, pay-off] hides
                    // escrow and shows pay-off.
                    if (list.size() == 3) {
                        final TransactionDetail escrowOrPayOff = list.get(2);
                        if (escrowOrPayOff.getReference().contains("Escrow")) {
                            showEscrowOption(escrowOrPayOff);
                        } else {
                            if (presenter.getMortgageInfo2().isPayOffAvailable()) {
                                mortgageRadioGroup.getChildAt(2).setVisibility(View.GONE);
                                showPayOffOption(escrowOrPayOff);
                            }
                        }
                    } else if (list.size() == 4) {
                        showEscrowOption(list.get(2));
                        showPayOffOption(list.get(3));
                    } else {
                        mortgageRadioGroup.getChildAt(2).setVisibility(View.GONE);
                    }

                    // Defaults to the regular payment when nothing is selected yet and that option
                    // is enabled.
                    if (presenter.getSelectedAccount() == null && regularPaymentRdBtn.isEnabled()) {
                        onRegularButton();
                    }

                } else {
                    // setup past due amounts options
                    mortgageRadioGroup.getChildAt(0).setVisibility(View.GONE);
                    mortgageRadioGroup.getChildAt(1).setVisibility(View.GONE);
                    mortgageRadioGroup.getChildAt(2).setVisibility(View.GONE);
                    mortgageRadioGroup.getChildAt(3).setVisibility(View.VISIBLE);

                    // In past-due form, entry 0 is the past-due amount; the typed past-due field
                    // and the amount label stay hidden.
                    TransactionDetail transactionDetail = list.get(0);
                    pastDueFirstText.setText(transactionDetail.getTitle());
                    pastDueFirstText.setTypeface(Typeface.DEFAULT);
                    pastDueSecondText.setText(transactionDetail.getSubtitle());
                    pastDueSecondText.setTypeface(Typeface.DEFAULT);
                    pastDueAmountInputLayout.setVisibility(View.GONE);
                    pastDueAmountText.setVisibility(View.GONE);

                    // Only entry 1 is considered for pay-off; any entries after it are ignored.
                    if (list.size() > 1) {
                        if (presenter.getMortgageInfo2().isPayOffAvailable()) {
                            showPayOffOption(list.get(1));
                        }
                    }

                    // Defaults to the past-due option when nothing is selected yet and its button
                    // is enabled.
                    if (presenter.getSelectedAccount() == null && pastDueRdBtn.isEnabled()) {
                        onPastDueButton();
                    }
                }
                mortgageRadioGroup.setVisibility(View.VISIBLE);
                infoMessage.setVisibility(View.VISIBLE);
            }
            // Hides the typed field after every list layout; the recipient check at the end of
            // this method may show it again.
            amountTextInputLayout.setVisibility(View.GONE);
            // Re-checks the option the presenter already holds, so rebuilding the buttons keeps
            // the user's choice.
            selectCurrentOption();
        } else {
            creditCardAutopayRadioGroup.setVisibility(View.GONE);
            creditCardAutopayOptions.setVisibility(View.GONE);
            amountRadioGroup.setVisibility(View.GONE);
            amountTextInputLayout.setVisibility(View.GONE);
            mortgageRadioGroup.setVisibility(View.GONE);
            infoMessage.setVisibility(View.GONE);
        }
        // The typed amount input is shown for own accounts that are neither mortgage nor credit card,
        // for external, wire, Popmoney, third party and ACH recipients, and for manually entered ACH wires.

        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            TransferAccount recipientAccount = ((MakeDomesticTransferProcess) otpProcess).getDestinationSelector().getSelectedAccount();
            // Because && binds tighter than ||, the first clause means "own account that is
            // neither mortgage nor credit card". Each other clause is one recipient type on its
            // own, and ACH wire counts only when manually entered. A null recipient, or a process
            // that is not a MakeDomesticTransferProcess, leaves the field as set above.
            if (recipientAccount != null &&
                    (recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT &&
                            (recipientAccount.getCompassAccount().getAccountType() != CompassAccount.CompassAccountType.MORTGAGE &&
                                    recipientAccount.getCompassAccount().getAccountType() != CompassAccount.CompassAccountType.CREDIT_CARD) ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH ||
                            (recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE && presenter.isManualEntry()))) {

                // Line of credit mortgage screens keep the typed amount input hidden
                if (recipientAccount.getBusinessInfoForTransferAccount() != null &&
                        recipientAccount.getBusinessInfoForTransferAccount().getMortgageInfo() != null &&
                        (recipientAccount.getBusinessInfoForTransferAccount().getMortgageInfo().getScreenType().equals("LN_LOC_CURRENT") ||
                                recipientAccount.getBusinessInfoForTransferAccount().getMortgageInfo().getScreenType().equals("LN_LOC_PAST"))) {
                    // The screen type must equal one of the two line-of-credit codes exactly
                    // (case-sensitive) to keep the field hidden.
                    amountTextInputLayout.setVisibility(View.GONE);
                } else
                    amountTextInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the limits panel from the presenter's TransferLimitsObject and, for cards, from
     * CreditCardMoreInfo, then sets memo visibility from the recipient type. It first hides the
     * panel and cash-advance box, so a rerun after onAccountReset or onSetup starts clean.
     */
    private void updateLimits() {
        TransferLimitsObject transferLimits = presenter.getTransferLimits();
        CreditCardMoreInfo creditCardMoreInfo = presenter.getCreditCardMoreInfo();

        cashAdvanceInfoMessage.setVisibility(GONE);
        limitsLayout.setVisibility(View.GONE);

        //If there is no transferLimits on the Map, don't show the section.
        if (transferLimits == null || (transferLimits.getTransferLimitsMap().size() <= 0)) {
            limitsLayout.setVisibility(View.GONE);
            minimunLimitLayout.setVisibility(View.GONE);
            dailyLimitLayout.setVisibility(View.GONE);
            monthlyLimitLayout.setVisibility(View.GONE);
        } else {
            limitsLayout.setVisibility(View.VISIBLE);
            dailyLimitLayout.setVisibility(View.GONE);
            minimunLimitLayout.setVisibility(View.GONE);
            monthlyLimitLayout.setVisibility(View.GONE);
            // A remaining limit takes priority over the line-of-credit, wire-limit, card and
            // default labels. The daily and monthly rows below are still checked in every case.
            if (transferLimits.getLimit(TransferLimitsObject.TransferLimitType.POP_MONEY_REMAINING_LIMIT, true) != null) {

                transactionLimitText.setText(getStringResource(R.string.POP_MONEY_PROCESS_REMAINING_LIMIT));
                transactionLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.POP_MONEY_REMAINING_LIMIT, true)));
            } else {
                // Line of credit adds the minimum-amount row and shows the transfer limit as the
                // transaction limit.
                if (presenter.isLineOfCredit2()) {
                    minimunLimitLayout.setVisibility(View.VISIBLE);

                    minimunLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.MINIMUM_AMOUNT, false)));

                    transactionLimitText.setText(getStringResource(R.string.MAKE_DOMESTIC_TRANSFER_LIMITS_TRANSACTION_LIMIT));
                    transactionLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, false)));
                } else {
                    if (presenter.isShowLimit2()) {
                        transactionLimitText.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_WIRES_LIMITS));
                        transactionLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, false)));
                    } else {
                        // Card accounts replace the transaction row with cash-advance labels and
                        // hide its amount. This branch assumes CreditCardMoreInfo and its three
                        // rate strings are non-null.
                        if (presenter.isCreditCardAccount()) {
                            String crcCashAdvanceApr = creditCardMoreInfo.getCrcCashAdvanceApr();
                            String crcCashAdvanceFeeRate = creditCardMoreInfo.getCrcCashAdvanceFeeRate();
                            String crcCashAdvanceFeeMin = creditCardMoreInfo.getCrcCashAdvanceFeeMin();
                            String infoMessage = "";
                            cashAdvanceLimitMessage.setVisibility(View.VISIBLE);
                            transactionLimitText.setText(getStringResource(R.string.CASH_ADVANCE_LIMIT));
                            transactionLimitText.setTypeface(transactionLimitText.getTypeface(), Typeface.BOLD);
                            transactionLimitAmount.setVisibility(GONE);
                            dailyLimitText.setText(getStringResource(R.string.CASH_ADVANCE_DAILY_LIMIT));
                            monthlyLimitText.setText(getStringResource(R.string.CASH_ADVANCE_MONTHLY_LIMIT));

                            // Validates if the Crc Fee Min and Crc Fee Rate are 0, if this is true, then it shows the VISA messages
                            if (crcCashAdvanceFeeMin.equalsIgnoreCase("0.00") && crcCashAdvanceFeeRate.equalsIgnoreCase("0.00")) {
                                cashAdvanceInfoMessage.setVisibility(View.VISIBLE);

                                // Appends "%" to the APR before formatting; an APR of "24.99" is
                                // passed as "24.99%". HtmlUtils.fromHtml lets the resource carry
                                // markup.
                                infoMessage = String.format(getStringResource(R.string.CASH_ADVANCE_AMOUNT_VISA_INFO_MESSAGE), crcCashAdvanceApr + "%");
                                cashAdvanceInfoMessage.setData((HtmlUtils.fromHtml(infoMessage)));
                            } else {
                                cashAdvanceInfoMessage.setVisibility(View.VISIBLE);
                                // Fills three placeholders: APR and fee rate each get "%"
                                // appended, the minimum fee is passed as is. For example "5.00"
                                // becomes "5.00%".
                                infoMessage = String.format(getStringResource(R.string.CASH_ADVANCE_AMOUNT_AMEX_INFO_MESSAGE), crcCashAdvanceApr + "%", crcCashAdvanceFeeRate + "%", crcCashAdvanceFeeMin);
                                cashAdvanceInfoMessage.setData((HtmlUtils.fromHtml(infoMessage)));
                            }
                        } else {
                            transactionLimitText.setText(getStringResource(R.string.MAKE_DOMESTIC_TRANSFER_LIMITS_TRANSACTION_LIMIT));
                            transactionLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, false)));
                        }
                    }
                }


                // The row appears whenever a monthly limit exists. The boxed value is unboxed for
                // the zero test: 0 shows "--", 2500.0 shows the USD-formatted amount.
                if (transferLimits.getLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, true) != null) {
                    monthlyLimitLayout.setVisibility(View.VISIBLE);
                    if (transferLimits.getLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, true) != 0) {
                        monthlyLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, true)));
                    } else {
                        monthlyLimitAmount.setText("--");
                    }
                }
                // Same rule for the daily limit: present means shown, zero means "--".
                if (transferLimits.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, true) != null) {
                    dailyLimitLayout.setVisibility(View.VISIBLE);
                    if (transferLimits.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, true) != 0) {
                        dailyLimitAmount.setText(CurrencyFormatter.formatUsd(transferLimits.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, true)));
                    } else {
                        dailyLimitAmount.setText("--");
                    }
                }
            }
        }

        // Show the memo only for domestic wires, Popmoney contacts and manually entered ACH wires
        OtpProcess otpProcess = presenter.procedureUnit;
        // For processes other than MakeDomesticTransferProcess the memo visibility is left as the
        // layout set it.
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            TransferAccount recipientAccount = ((MakeDomesticTransferProcess) otpProcess).getDestinationSelector().getSelectedAccount();
            if (recipientAccount != null &&
                    (recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE ||
                            recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN ||
                            (recipientAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE && presenter.isManualEntry()))) {
                memoLayout.setVisibility(View.VISIBLE);
            }
            else
                memoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the escrow row's texts and shows child 2; the escrow amount field stays hidden until
     * onEscrowButton runs.
     */
    public void showEscrowOption(TransactionDetail transactionDetail) {
        escrowFirstText.setText(transactionDetail.getTitle());
        escrowSecondText.setText(transactionDetail.getSubtitle());
        mortgageRadioGroup.getChildAt(2).setVisibility(View.VISIBLE);

    }

    /**
     * Caches label, amount and entry for onPayOffButton, then enables or disables the row. It is
     * disabled when the source balance is below the amount and the source is not external;
     * example: 500.00 against 90,000.00 greys the row and shows the funds message. Otherwise the
     * message shows only if pay-off is already checked.
     */
    public void showPayOffOption(TransactionDetail transactionDetail) {
        payOffLabel = transactionDetail.getText();
        payOffAmount = transactionDetail.getAmount();
        selectedOption = transactionDetail;
        mtgPayOffLayout.setVisibility(View.VISIBLE);
        mtgPayOffFirstText.setText(transactionDetail.getTitle());
        mtgPayOffSecondText.setText(transactionDetail.getSubtitle());

        if (presenter.getSourceAccount().getBalance() < transactionDetail.getAmount() && presenter.getSourceAccount().getAccountType() != InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
            mtgPayOffRdBtn.setEnabled(false);
            mtgPayOffFirstText.setEnabled(false);
            mtgPayOffSecondText.setEnabled(false);
            mtgPayOffFirstText.setTextColor(getResources().getColor(R.color.switch_disable));
            mtgPayOffSecondText.setTextColor(getResources().getColor(R.color.switch_disable));
            mtgPayOffInfoMessage.setVisibility(View.VISIBLE);
            mtgPayOffInfoMessage.setData(getStringResource(R.string.MORTGAGE_PAYOFF_NO_SUFFICIENT_FUNDS_INFO_MSG));
            stylePayOffInfo();
        } else {
            mtgPayOffRdBtn.setEnabled(true);
            mtgPayOffFirstText.setEnabled(true);
            mtgPayOffSecondText.setEnabled(true);
            mtgPayOffFirstText.setTextColor(getResources().getColor(R.color.km0));
            mtgPayOffSecondText.setTextColor(getResources().getColor(R.color.accordian_count));
            mtgPayOffInfoMessage.setTextColor(getResources().getColor(R.color.km0));
            if (mtgPayOffRdBtn.isChecked()) {
                mtgPayOffInfoMessage.setVisibility(View.VISIBLE);
            } else {
                mtgPayOffInfoMessage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * For the amount error code, highlights the first visible amount layout in fixed order: typed
     * field, principal, past due, escrow. Any other code calls clearAmountFocus, which touches
     * only the typed field. Unboxing assumes a non-null code.
     */
    protected void requestAmountFocus(Integer errorCode) {
        if (TransferSubprocess.ErrorField.AMOUNT.code == errorCode.intValue()) {
            if (amountTextInputLayout.getVisibility() == View.VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), amountTextInputLayout, amountText, true);
            } else if (principalAmountInputLayout.getVisibility() == View.VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), principalAmountInputLayout, principalAmountEditText, true);
            } else if (pastDueAmountInputLayout.getVisibility() == View.VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), pastDueAmountInputLayout, pastDueAmountEditText, true);
            } else if (escrowAmountInputLayout.getVisibility() == View.VISIBLE) {
                ViewStyleUtils.applyInputLayoutStyle(getContext(), escrowAmountInputLayout, escrowAmountEditText, true);
            }
        } else {
            clearAmountFocus();
        }
    }

    /**
     * Resets only the main typed field's style; the principal, past-due and escrow layouts keep
     * any error style.
     */
    protected void clearAmountFocus() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), amountTextInputLayout, amountText, false);
    }

    /**
     * Recomputes limits only; the amount options and the current selection stay as they are.
     */
    @Override
    public void onAccountReset() {
        updateLimits();
    }

    /**
     * With no presenter reference, hides the box when nothing is selected or the selected type has
     * no message. Loading, past-due selection or pay-off selection forces the box visible; in
     * every other case the visibility stays as it was. The text is the selected type's message
     * when the reference is empty, otherwise the reference text.
     */
    public void updateInfoMessage() {
        if (presenter.getReference() == null) {
            if (presenter.getSelectedAccount() == null) {
                infoMessage.setVisibility(View.GONE);
                return;
            } else if (StringUtils.isEmpty(presenter.getInfoMessage(presenter.getSelectedAccount().getType()))) {
                infoMessage.setVisibility(View.GONE);
                return;
            }
        }

        if (presenter.isLoading() || (presenter.getSelectedAccount() != null && presenter.getSelectedAccount().getReference() != null && ((presenter.getSelectedAccount().getReference().equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_PAYMENT))))) || isPayOffOption(presenter.getSelectedAccount())) {
            infoMessage.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(presenter.getReference())) {
            infoMessage.setData(presenter.getInfoMessage(presenter.getSelectedAccount().getType()));
        } else {
            // If the reference is not empty, then the text is the one that should be displayed
            infoMessage.setData(presenter.getReference());
        }
    }

    /**
     * Finds the selected entry's position by indexOf. If the card group has a button there, it
     * checks it; otherwise it routes by reference to a mortgage handler. A missing entry gives
     * index -1, getChildAt returns null, and the reference route runs. Mortgage layouts empty the
     * card group, so they always take that route.
     */
    public void selectCurrentOption() {
        ArrayList<TransactionDetail> list = presenter.getAccountList();
        TransactionDetail selectedItem = presenter.getSelectedAccount();

        if (list != null && selectedItem != null) {

            int selectedIndex = list.indexOf(selectedItem);
            if (amountRadioGroup.getChildAt(selectedIndex) instanceof RadioButton) {
                RadioButton rb;
                rb = (RadioButton) amountRadioGroup.getChildAt(selectedIndex);
                if (rb != null) {
                    // Restoring the selection keeps any saved autopay choice.
                    final MakeCardPaymentProcess2.AutopayAmountType savedAutopayOption = presenter.getAutopayOption();
                    final MakeCardPaymentProcess.AutopayOption savedAutopayOtherOption = presenter.getAutopayOtherOption();
                    rb.setChecked(true);
                    presenter.setAutopayOption(savedAutopayOption);
                    presenter.setAutopayOtherOption(savedAutopayOtherOption);
                }
            } else {
                String selectedState = selectedItem.getReference();
                if (selectedState != null && selectedState.equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT))) {
                    onRegularButton();
                } else if (selectedState != null && selectedState.equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT))) {
                    onPrincipalButton();
                } else if (selectedState != null && selectedState.equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT))) {
                    onEscrowButton();
                } else if (selectedState != null && selectedState.equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_PAYMENT))) {
                    onPastDueButton();
                } else if (isPayOffOption(selectedItem)) {
                    onPayOffButton();
                }
            }
        }
    }

    /**
     * Enables the typed field to match presenter.isEnabled, then reloads its text from the
     * presenter.
     */
    public void updateAmountEnabled() {
        if (!presenter.isEnabled()) {
            amountText.setEnabled(false);
        } else {
            amountText.setEnabled(true);
        }
        updateAmountText();
    }

    /**
     * setText fires onTextChanged, which stores the text back in the presenter only while the
     * typed field's layout is visible.
     */
    public void updateAmountText() {
        String amountInput = presenter.getAmountInput();
        amountText.setText(amountInput);
    }

    /**
     * Note that emptyList holds the negation of isEmptyList. When emptyList is true and the field
     * is shown, the field is hidden. When emptyList is false and the field is hidden, the field is
     * shown for a null-subtitle single entry or an empty list, kept hidden for a longer or null
     * list, and its text is reloaded. An amount value of -1 clears the text.
     */
    public void refreshAmountInput() {
        boolean emptyList = !presenter.isEmptyList();
        boolean gone = (amountTextInputLayout.getVisibility() == View.GONE);
        boolean clearText = (emptyList && !gone);
        boolean toggle = (!emptyList && gone);
        if (clearText || toggle) {
            if (emptyList) {
                amountTextInputLayout.setVisibility(View.GONE);
            } else {
                if (presenter.getAccountList() != null && presenter.getAccountList().size() <= 1) {
                    if (presenter.getAccountList().size() == 1 && presenter.getAccountList().get(0).getSubtitle() == null) {
                        amountTextInputLayout.setVisibility(VISIBLE);
                    } else if (presenter.getAccountList().size() == 0) {
                        amountTextInputLayout.setVisibility(VISIBLE);
                    }
                } else {
                    amountTextInputLayout.setVisibility(View.GONE);
                }
                if (presenter.getAmountValue() != -1) {
                    amountText.setText(presenter.getAmountValue());
                } else {
                    amountText.setText("");
                }
            }
        }
    }

    /**
     * Handles the principal, escrow and past-due fields together. Only text ending in a digit is
     * taken as an amount: "12.5" sets 12.5, while "12." or "" only pass null to noteChanged when
     * an option is selected. The digit branch assumes an option is selected, and it passes the
     * presenter's stored amount input to noteChanged.
     */
    @OnTextChanged(value = {R.id.principalAmountEditText, R.id.escrowAmountEditText, R.id.pastDueAmountEditText}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterAmountInput(Editable editable) {
        // Only text ending in a digit is taken as an amount
        if (editable.toString() != null && editable.toString().length() > 0 && Character.isDigit(editable.toString().charAt(editable.toString().length() - 1))) {
            presenter.getSelectedAccount().noteChanged(presenter.getAmountInput());
            presenter.setAmount(Double.parseDouble(editable.toString()));
        } else {
            if (presenter.getSelectedAccount() != null) {
                presenter.getSelectedAccount().noteChanged(null);
            }
        }
    }

    /**
     * Clears the typed field's error style, then applies each error code in list order through
     * requestAmountFocus.
     */
    @Override
    public void onCalculate() {
        clearAmountFocus();
        ArrayList<Integer> errorCodes = presenter.getEntries();
        if (errorCodes != null && errorCodes.size() > 0) {
            for (int i = 0; i < errorCodes.size(); i++) {
                requestAmountFocus(errorCodes.get(i));
            }
        }
    }

    /**
     * Presenter selection change re-checks the matching option.
     */
    @Override
    public void onSelectionChanged() {
        selectCurrentOption();
    }

    /**
     * Presenter amount change reloads the typed field.
     */
    @Override
    public void onAmountChanged() {
        updateAmountText();
    }

    /**
     * Presenter refresh rebuilds the info message.
     */
    @Override
    public void onRefresh() {
        updateInfoMessage();
    }

    /**
     * Presenter validity change toggles the field's enabled state and reloads its text.
     */
    @Override
    public void onValidityChanged() {
        updateAmountEnabled();
    }

    /**
     * Rebuilds options and info message, then overrides the info box visibility. For cards it is
     * shown when card info reports autopay enabled, or when one-time mode is on and there is no
     * mortgage info. Other accounts show it only for past-due or pay-off selections. The cast
     * assumes a MakeDomesticTransferProcess.
     */
    @Override
    public void onReset() {
        TransferAccount transferAccount = ((MakeDomesticTransferProcess) presenter.procedureUnit).getDestinationSelector().getSelectedAccount();
        populateAmountOptions();
        updateInfoMessage();
        if (presenter.getTransferAccount() != null && presenter.getTransferAccount().isCreditCard(transferAccount.getAccountType())) {
            if ((presenter.getCreditCardInfo4() != null && presenter.getCreditCardInfo4().isAutoPayOptionsAutoPayEnabled()) || (!presenter.isOtherDateSelected() && presenter.getMortgageInfo2() == null)) {
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA));
            } else {
                infoMessage.setVisibility(View.GONE);
            }
        } else {
            if ((presenter.getSelectedAccount() != null && presenter.getSelectedAccount().getReference() != null && ((presenter.getSelectedAccount().getReference().equalsIgnoreCase(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_PAYMENT))))) || isPayOffOption(presenter.getSelectedAccount())) {
                infoMessage.setVisibility(View.VISIBLE);
            } else {
                infoMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setup refreshes the limits panel only.
     */
    @Override
    public void onSetup() {
        updateLimits();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int selectedIndex;

        // Looks up the checked button in this view and uses its position in the group as the index
        // into the presenter's list, so the group's children must stay in list order.
        if (group.getId() == R.id.amountRadioGroup) {
            selectedIndex = group.indexOfChild(findViewById(group.getCheckedRadioButtonId()));
            if (presenter.getAccountList() != null && presenter.getAccountList().size() > selectedIndex) {
                TransactionDetail transactionDetail = presenter.getAccountList().get(selectedIndex);
                presenter.setSelectedAccount(transactionDetail);

                // Shows and clears the typed field for the other-amount or additional-principal
                // titles, matched exactly; any other title hides it.
                if (transactionDetail.getTitle().equals(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT)) || transactionDetail.getTitle().equals(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT))) {
                    amountText.setText("");
                    amountTextInputLayout.setVisibility(View.VISIBLE);
                } else
                    amountTextInputLayout.setVisibility(View.GONE);


                // A title containing the minimum-payment text shows the extra minimum-payment
                // note.
                if (transactionDetail.getTitle().contains(getStringResource(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT))) {
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setData(getStringResource(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA));
                } else {
                    infoMessage.setVisibility(View.GONE);
                }
            }
            // Every change in the amount group resets both autopay enums to NONE;
            // selectCurrentOption saves and restores them around its own check for this reason.
            presenter.setAutopayOption(MakeCardPaymentProcess2.AutopayAmountType.NONE);
            presenter.setAutopayOtherOption(MakeCardPaymentProcess.AutopayOption.NONE);
        } else if (group.getId() == R.id.creditCardAutopayOptionsRadioGroup) {
            infoMessage.setVisibility(View.VISIBLE);

            // Each autopay button sets both enums in parallel. Minimum and new-balance hide the
            // typed field and clear the amount. Other-amount shows the field and keeps the current
            // amount.
            if (checkedId == R.id.creditCardAutopayMinimumPaymentDue) {
                amountTextInputLayout.setVisibility(GONE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_MINIMUM_AMOUNT_DESCRIPTION));
                presenter.setAutopayOption(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY);
                presenter.setAutopayOtherOption(MakeCardPaymentProcess.AutopayOption.AMOUNT_MIN_PAYMENT_AUTOPAY);
                presenter.setAmount(null);
            } else if (checkedId == R.id.creditCardAutopayNewBalanceOnStatement) {
                amountTextInputLayout.setVisibility(GONE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_AMOUNT_DESCRIPTION));
                presenter.setAutopayOption(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY);
                presenter.setAutopayOtherOption(MakeCardPaymentProcess.AutopayOption.AMOUNT_TOTAL_STATEMENT_AUTOPAY);
                presenter.setAmount(null);
            } else if (checkedId == R.id.creditCardAutopayOtherAmount) {
                amountTextInputLayout.setVisibility(VISIBLE);
                infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_DESCRIPTION));
                presenter.setAutopayOption(MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY);
                presenter.setAutopayOtherOption(MakeCardPaymentProcess.AutopayOption.AMOUNT_OTHER_AMOUNT_AUTOPAY);
            }
        }
    }

    /**
     * Switching to autopay hides the one-time group, typed field and info box and shows the
     * autopay options. It turns on autopay mode in whichever card-payment process is current, then
     * flags the presenter. The unchecked event does nothing; the other tab's handler covers the
     * reverse.
     */
    @OnCheckedChanged(R.id.creditCardAutopayTab)
    public void onCreditCardAutoPayPaymentCheckedChange(boolean isChecked) {

        if (isChecked) {
            amountTextInputLayout.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
            creditCardAutopayOptions.setVisibility(View.VISIBLE);
            amountRadioGroup.setVisibility(GONE);

            if (((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
                ((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).setAutoPay(true);
            } else if (((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
                ((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).setAutoPayMode(true);
            }
            presenter.setOtherDateSelected(true);
        }
    }

    /**
     * Switching to one-time payment restores the amount group and the minimum-payment note, and
     * turns off autopay mode in the current card-payment process. It refreshes the business
     * process, then re-shows the typed field if the type 3 button is checked.
     */
    @OnCheckedChanged(R.id.creditCardOneTimePaymentTab)
    public void onCreditCardOneTimePaymentCheckedChange(boolean isChecked) {
        if (isChecked) {
            amountRadioGroup.setVisibility(VISIBLE);
            infoMessage.setVisibility(VISIBLE);
            infoMessage.setData(getStringResource(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT_CC_EXTRA));
            creditCardAutopayOptions.setVisibility(View.GONE);
            presenter.setOtherDateSelected(false);
            if (((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2)
                ((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).setAutoPay(false);
            else if (((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
                ((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).setAutoPayMode(false);
            }
            ((MakeDomesticTransferProcess) presenter.procedureUnit).getBusinessProcess().refreshAll();
            if (amountRadioGroup.getCheckedRadioButtonId() == R.id.otherAmountRdBtn) {
                amountTextInputLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks escrow and unchecks the other regular-layout buttons by hand, since the container is
     * not a RadioGroup. The escrow info (message index 4) shows only while loading. It selects
     * entry 2, the escrow position in three- and four-entry lists, clears the amount and field,
     * then sets business mode 0 and refreshes.
     */
    @OnClick(R.id.additionalEscrowRdBtn)
    protected void onEscrowButton() {
        regularPaymentRdBtn.setChecked(false);
        additionalPrincipalRdBtn.setChecked(false);
        additionalEscrowRdBtn.setChecked(true);
        mtgPayOffRdBtn.setChecked(false);

        principalAmountInputLayout.setVisibility(GONE);
        escrowAmountInputLayout.setVisibility(View.VISIBLE);

        String additionalEscrowPayment = presenter.getInfoMessage(4);
        if (presenter.isLoading() && !StringUtils.isEmpty(additionalEscrowPayment)) {
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setData(additionalEscrowPayment);
        } else {
            infoMessage.setVisibility(GONE);
        }

        presenter.setSelectedAccount(presenter.getAccountList().get(2));

        presenter.getSelectedAccount().noteChanged(null);
        presenter.setAmount(null);
        escrowAmountEditText.setText("");

        updatePayOffInfoVisibility();

        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().setMode(0);
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().refreshAll();
        }
    }

    /**
     * Selects entry 0 of the past-due layout and restores its normal text colors, which a pay-off
     * click greys. A disabled entry fixes the amount to the entry's amount; an enabled one
     * prefills the past-due field instead. Either way the presenter's empty-list flag is set false
     * before the pay-off warning and business refresh.
     */
    @OnClick(R.id.pastDueRdBtn)
    protected void onPastDueButton() {
        pastDueRdBtn.setChecked(true);
        mtgPayOffRdBtn.setChecked(false);
        pastDueFirstText.setTextColor(getResources().getColor(R.color.km0));
        pastDueSecondText.setTextColor(getResources().getColor(R.color.accordian_count));
        String additionalPastDuePayment = presenter.getInfoMessage(5);
        if (!StringUtils.isEmpty(additionalPastDuePayment)) {
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setData(additionalPastDuePayment);
        } else {
            infoMessage.setVisibility(GONE);
        }
        presenter.setSelectedAccount(presenter.getAccountList().get(0));
        if (!presenter.getSelectedAccount().isVisible()) {
            presenter.getSelectedAccount().noteChanged(null);
            presenter.setAmount(presenter.getSelectedAccount().getAmount());
            presenter.setEmptyList(false);
        } else {
            pastDueAmountEditText.setText(presenter.getSelectedAccount().getAmount());
            presenter.setEmptyList(false);

        }

        updatePayOffInfoVisibility();

        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().setMode(0);
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().refreshAll();
        }
    }

    /**
     * Unchecks all four mortgage buttons and greys the past-due texts when a past-due list exists.
     * It shows message index 6 and fills the pay-off message by replacing the literal "%$1s" with
     * payOffLabel. The selection and amount come from the values cached by showPayOffOption.
     */
    @OnClick(R.id.payOffAmountRdBtn)
    protected void onPayOffButton() {
        regularPaymentRdBtn.setChecked(false);
        additionalPrincipalRdBtn.setChecked(false);
        additionalEscrowRdBtn.setChecked(false);
        pastDueRdBtn.setChecked(false);
        mtgPayOffRdBtn.setChecked(true);

        principalAmountInputLayout.setVisibility(GONE);
        escrowAmountInputLayout.setVisibility(GONE);

        if (presenter.getMortgageInfo2().getPastDueAmountList() != null) {
            pastDueFirstText.setTextColor(getResources().getColor(R.color.switch_disable));
            pastDueSecondText.setTextColor(getResources().getColor(R.color.switch_disable));
        }

        String payOffMessage = presenter.getInfoMessage(6);
        if (!StringUtils.isEmpty(payOffMessage)) {
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setData(payOffMessage);
        } else {
            infoMessage.setVisibility(GONE);
        }
        mtgPayOffInfoMessage.setVisibility(View.VISIBLE);
        mtgPayOffInfoMessage.setData(getStringResource(R.string.MORTGAGE_PAYOFF_RADIO_BTN_INFO_MSG).replace("%$1s", payOffLabel));
        stylePayOffInfo();

        presenter.setSelectedAccount(selectedOption);
        presenter.getSelectedAccount().noteChanged(null);
        presenter.setAmount(payOffAmount);

        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().setMode(0);
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().refreshAll();
        }
    }

    /**
     * Checks principal, shows its empty field and shows message index 2 when one exists. It
     * selects entry 1 and clears the amount, which the user then types. Unlike the escrow,
     * past-due and pay-off handlers, it refreshes the business process without setting mode 0.
     */
    @OnClick(R.id.additionalPrincipalRdBtn)
    protected void onPrincipalButton() {
        regularPaymentRdBtn.setChecked(false);
        additionalPrincipalRdBtn.setChecked(true);
        additionalEscrowRdBtn.setChecked(false);
        mtgPayOffRdBtn.setChecked(false);

        principalAmountInputLayout.setVisibility(View.VISIBLE);
        escrowAmountInputLayout.setVisibility(GONE);

        String additionalPrincipalPayment = presenter.getInfoMessage(2);

        if (!StringUtils.isEmpty(additionalPrincipalPayment)) {

            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setData(additionalPrincipalPayment);
        } else {
            infoMessage.setVisibility(GONE);
        }

        presenter.setSelectedAccount(presenter.getAccountList().get(1));

        presenter.getSelectedAccount().noteChanged(null);
        presenter.setAmount(null);
        principalAmountEditText.setText("");
        updatePayOffInfoVisibility();
        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().refreshAll();
        }
    }

    /**
     * Checks the regular payment and fixes the amount to entry 0's amount, so no field is shown.
     * Message index 1 appears only while loading. The pay-off warning is then recomputed and the
     * business process refreshed.
     */
    @OnClick(R.id.regularPaymentRdBtn)
    protected void onRegularButton() {
        regularPaymentRdBtn.setChecked(true);
        additionalPrincipalRdBtn.setChecked(false);
        additionalEscrowRdBtn.setChecked(false);
        mtgPayOffRdBtn.setChecked(false);

        principalAmountInputLayout.setVisibility(GONE);
        escrowAmountInputLayout.setVisibility(GONE);
        mortgageRadioGroup.setVisibility(View.VISIBLE);

        String regularPayment = presenter.getInfoMessage(1);
        if (presenter.isLoading() && !StringUtils.isEmpty(regularPayment)) {
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setData(regularPayment);
        } else {
            infoMessage.setVisibility(GONE);
        }
        presenter.setSelectedAccount(presenter.getAccountList().get(0));

        presenter.getSelectedAccount().noteChanged(null);
        presenter.setAmount(presenter.getAccountList().get(0).getAmount());
        updatePayOffInfoVisibility();
        OtpProcess otpProcess = presenter.procedureUnit;
        if (otpProcess instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) otpProcess).getBusinessProcess().refreshAll();
        }
    }

    /**
     * On each edit, updates the clear icon and sets the "$" prefix only while the text parses as a
     * decimal. It moves the cursor to the end, and stores the text in the presenter only when the
     * field's layout is visible, so text set while hidden is not stored.
     */
    @OnTextChanged(value = R.id.amountText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence text) {
        ViewStyleUtils.updateClearIcon(amountText);

        if (amountText.getDecimal() == null) {
            amountText.setPrefix("", false);
        } else {
            amountText.setPrefix("$", true);
        }

        if (!StringUtils.isEmpty(text.toString())) {
            amountText.setSelection(text.toString().length());
        }

        if (amountTextInputLayout.getVisibility() == View.VISIBLE) {
            presenter.setAmountInput(text.toString());
        }
    }

    /**
     * Keeps the cursor at the end and stores every memo change, including an empty one, as the
     * presenter's secondary text.
     */
    @OnTextChanged(value = R.id.memoText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChangedMemo(CharSequence text) {
        if (!StringUtils.isEmpty(text.toString())) {
            memoText.setSelection(text.toString().length());
        }
        presenter.setSecondaryText(text.toString());
    }

    /**
     * A presenter data change re-evaluates whether the typed field is shown and what it holds.
     */
    @Override
    public void onDataChanged() {
        refreshAmountInput();
    }

}
