/*
 * Android view for the amount step of an international transfer. It shows two linked amount
 * fields, one in the origin currency and one converted into the recipient currency, along with the
 * exchange rate, fees, totals, transaction limits, a reason field and an agreement checkbox. It
 * registers itself as the listener of the AmountSubprocess presenter. When the user edits a field,
 * its text-change and focus-change handlers push the value to the presenter through setAmountText,
 * setAmount and setReason. The presenter answers through onWireLimitsChanged, onQuoteChanged,
 * onOptionChanged, onAmountCleared, onInvalid and onReset, and those callbacks rewrite the labels,
 * the currency flags and the shared state fields. That state records the last submitted amounts,
 * which side was edited last, whether the destination was switched to USD, and the two sync flags
 * that onQuoteChanged lowers while it writes into the fields.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation.WireFeeInfo;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation.WireRateInfo;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireLimitsOperation.WireLimits;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Acts both as the rendered view and as the presenter's AmountListener, so every presenter
 * callback lands on the UI fields below. onQuoteChanged, onOptionChanged and onWireLimitsChanged
 * cast procedureUnit to MakeInternationalSbaProcess without checking, so they assume that process
 * type.
 */
public class InternationalAmountSelectionInputView extends InputUnitView implements AmountSubprocess.AmountListener {

    /**
     * Origin-currency amount typed by the user. Its value reaches the presenter with the second
     * argument of setAmountText set to true, on losing focus and, outside the SBA process, on each
     * text change.
     */
    @BindView(R.id.transferAmountEditText)
    protected TextInputEditText transferAmountEditText;
    @BindView(R.id.transferFeesValue)
    protected TextView transferFeesValue;
    @BindView(R.id.transferTaxesValue)
    protected TextView transferTaxesValue;
    @BindView(R.id.totalValue)
    protected TextView totalValue;
    @BindView(R.id.totalRecipientValue)
    protected TextView totalRecipientValue;
    @BindView(R.id.otherFeesFieldValue)
    protected TextView otherFeesFieldValue;
    @BindView(R.id.exchangeRateValueField)
    protected TextView exchangeRateValueField;
    @BindView(R.id.transferTypeFieldValue)
    protected TextView transferTypeFieldValue;
    /**
     * Recipient-currency amount. On losing focus its value is sent with the second argument of
     * setAmountText set to false, and onQuoteChanged fills it when the origin side was edited
     * last.
     */
    @BindView(R.id.convertedTxnEditText)
    protected TextInputEditText convertedTxnEditText;
    /**
     * Reason input. It is disabled in the SBA process until onQuoteChanged enables it, and it is
     * disabled again whenever an amount field is emptied.
     */
    @BindView(R.id.reasonEditText)
    protected CustomEditText reasonEditText;
    /**
     * Selectable destination-currency control. updateFlags shows it when the destination is
     * selectable (isWire) and hides it for the fixed-flag layout.
     */
    @BindView(R.id.destinationCurrencySelector)
    protected LinearLayout destinationCurrencySelector;
    @BindView(R.id.firstFlagImageView)
    protected ImageView firstFlagImageView;
    @BindView(R.id.firstFlagTextView)
    protected TextView firstFlagTextView;
    @BindView(R.id.secondFlagImageView)
    protected ImageView secondFlagImageView;
    @BindView(R.id.secondFlagTextView)
    protected TextView secondFlagTextView;
    @BindView(R.id.convertedFlagImageView)
    protected ImageView convertedFlagImageView;
    /**
     * Fixed destination flag shown when the destination is not selectable. Its visibility at the
     * end of updateFlags decides whether convertedFlagCurrency is shown.
     */
    @BindView(R.id.convertedFlagView)
    protected RelativeLayout convertedFlagView;
    @BindView(R.id.convertedFlagCurrency)
    protected TextView convertedFlagCurrency;
    @BindView(R.id.exchangeLimitLinear)
    protected LinearLayout exchangeLimitLinear;
    @BindView(R.id.amountYouSendTextView)
    protected TextView amountYouSendTextView;
    @BindView(R.id.otherFeeLayout)
    protected LinearLayout otherFeeLayout;
    @BindView(R.id.reasonTransactionLinear)
    protected LinearLayout reasonTransactionLinear;
    @BindView(R.id.limitText)
    protected TextView limitText;
    @BindView(R.id.exchangeRateLinear)
    protected LinearLayout exchangeRateLinear;
    @BindView(R.id.exchangeValuesLayout)
    protected LinearLayout exchangeValuesLayout;
    @BindView(R.id.transactionLimitFieldValue)
    protected TextView transactionLimitFieldValue;
    @BindView(R.id.infoMsg)
    protected InfoMessage infoMsg;
    /**
     * Agreement row. Its visibility is exactly what hasAmount reports to the presenter.
     */
    @BindView(R.id.agreeCheckBoxLinear)
    protected LinearLayout agreeCheckBoxLinear;
    @BindView(R.id.checkboxInfo)
    protected TextView checkboxInfo;
    @BindView(R.id.agreeCheckBox)
    protected CheckBox agreeCheckBox;
    /**
     * Shown only when the current WireLimits report isSendMore. A click asks the presenter to
     * clear.
     */
    @BindView(R.id.needSendMoreButton)
    protected CustomButton needSendMoreButton;
    @BindView(R.id.originHint)
    protected TextInputLayout originHint;
    @BindView(R.id.originAmountLayout)
    protected RelativeLayout originAmountLayout;
    @BindView(R.id.convertedHint)
    protected TextInputLayout convertedHint;

    /**
     * transferPresenter and presenter hold the same object viewed through two types. The
     * constructor cast requires the subprocess to be an AmountSubprocess.
     */
    private InputUnitSubprocess transferPresenter;
    private AmountSubprocess presenter;

    private String originCurrency;
    private String destinationCurrency;
    /**
     * While false, the origin text-change handler skips its first branch. onQuoteChanged lowers
     * this flag during its writes and raises it again at its end.
     */
    private boolean amountSyncEnabled = true;
    /**
     * Same role as amountSyncEnabled, but for the converted field's text-change handler.
     */
    private boolean convertedSyncEnabled = true;
    /**
     * When true, getCountryCode returns "USD" instead of destinationCurrency. onOptionChanged,
     * onQuoteChanged and onWireLimitsChanged all rewrite it.
     */
    private boolean hasChangedDollarAsDestinationCurrency = false;
    /**
     * True when the origin field was submitted last, false when the converted field was.
     * onQuoteChanged reads it to decide which field to fill from the quote.
     */
    private boolean amountInDollar = false;
    /**
     * Last parsed quote rate. It is 0 when the quote carried no rate, and that disables the rate
     * toggle in onExchangeRateLinearClick.
     */
    private double exchangeRate;
    /**
     * lastConvertedAmount and lastTransferAmount hold the values last sent from each field. A
     * focus loss resends only when the text differs, and clearTransferFields resets both to "".
     */
    private String lastConvertedAmount;
    private String lastTransferAmount;
    /**
     * True only when recipient eligibility is "TRANSFER" and the user picked USD as destination.
     * It is computed in onOptionChanged.
     */
    private boolean isUsdTransfer;
    /**
     * Set by onAmountCleared. The next onOptionChanged or onQuoteChanged decides what the clear
     * actually does.
     */
    private boolean sendMorePending = false;
    private InternationalTransferType transferType;

    /**
     * The presenter field is assigned before initViews runs, because initViews can call
     * onWireLimitsChanged, which reads the presenter.
     */
    public InternationalAmountSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        this.transferPresenter = subprocess;
        this.presenter = (AmountSubprocess) subprocess;
        this.presenter.setListener(this);
        this.presenter.setListener(this);
        initViews();
    }

    /**
     * Inflates the layout into this view and binds the annotated fields. Every bound widget is
     * null until ButterKnife.bind returns.
     */
    private void initViews() {
        View v = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_amount_selection, this);
        ButterKnife.bind(this, v);
        if(transferPresenter instanceof AmountSubprocess){
            limitText.setVisibility(View.GONE);
        }
        // The SBA process shows the rate, limit and converted-amount rows. The reason field stays
        // disabled until a quote arrives.
        if (transferPresenter.procedureUnit instanceof MakeInternationalSbaProcess) {
            exchangeRateLinear.setVisibility(View.VISIBLE);
            exchangeLimitLinear.setVisibility(View.VISIBLE);
            amountYouSendTextView.setVisibility(View.VISIBLE);
            convertedTxnEditText.setVisibility(View.VISIBLE);
            reasonEditText.setEnabled(false);
            MakeInternationalSbaProcess sbaProcess = (MakeInternationalSbaProcess) transferPresenter.procedureUnit;
            TransferAccount account = sbaProcess.getOriginPanel().getSelectedAccount();
            // A quote is requested only when origin account, destination account and amount text
            // are all present. The current limits are then replayed through onWireLimitsChanged to
            // rebuild the limit text and the flags.
            if (account != null) {
                if (sbaProcess.getDestinationPanel().getSelectedAccount() != null && !StringUtils.isEmpty(sbaProcess.getAmountPanel().getAmountText())) {
                    String destinationCurrency;
                    // The recipient's first payment type serves as the transfer type. An empty
                    // payment-type list makes get(0) throw IndexOutOfBoundsException.
                    transferType = sbaProcess.getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0);
                    if (!this.transferType.isDestinationCurrencyChangedToUSD()) {
                        destinationCurrency = this.transferType.getDestinationCurrencyCode();
                    } else {
                        // If the destination was earlier switched to USD, the quote is requested
                        // in USD instead of the recipient's own currency.
                        destinationCurrency = "USD";
                    }
                    sbaProcess.requestFeeExchangeRate(this.presenter.getReasonCode(), false, destinationCurrency);
                    onWireLimitsChanged(this.presenter.getWireLimits());
                }
            } else {
                // Without an origin account, both flags show USD in the fixed, non-selectable
                // layout.
                updateFlags("USD", "USD", false);
            }
        }
    }

    /**
     * Grants edit permission only while the connectivity checker is enabled. The quote and limits
     * handlers read hasEditPermission to choose between the fee-schedule link and plain fee
     * amounts.
     */
    private void onFeeScheduleClick(View view)
    {
        if (BuzzApplication.from(getContext()).getConnectivityChecker().isEnabled())
            presenter.setEditPermission(true);
        else
            presenter.setEditPermission(false);
    }

    /**
     * Same permission rule as onFeeScheduleClick. It is attached to the fee label in the
     * BOTH-above-limit case of onQuoteChanged.
     */
    private void onFeeScheduleLinkClick(View view) {
        if (BuzzApplication.from(getContext()).getConnectivityChecker().isEnabled())
            presenter.setEditPermission(true);
        else
            presenter.setEditPermission(false);
    }

    /**
     * Clears focus on an Enter key event or on IME_ACTION_DONE even when event is null. Losing
     * focus triggers onAmountToEditTextFocusChanged, which submits the value. Returning false lets
     * the default editor handling run as well.
     */
    private boolean onConvertedEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(event!=null&&(event.getKeyCode()== KeyEvent.KEYCODE_ENTER)||(actionId==EditorInfo.IME_ACTION_DONE))
            convertedTxnEditText.clearFocus();
        return false;
    }

    /**
     * Mirror of onConvertedEditorAction for the origin field. Dropping focus here makes
     * onAmountEditTextFocusChanged submit the amount.
     */
    private boolean onTransferAmountEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(event!=null&&(event.getKeyCode()== KeyEvent.KEYCODE_ENTER)||(actionId==EditorInfo.IME_ACTION_DONE))
            transferAmountEditText.clearFocus();
        return false;
    }

    /**
     * true selects the fixed-flag layout with the wider hint padding. false shows the currency
     * selector with half the general padding. Callers pass true for any non-selectable
     * destination, not only USD.
     */
    private void updateConvertedFlagLayout(boolean isUsa) {
        if(isUsa){
            convertedFlagView.setVisibility(View.VISIBLE);
            destinationCurrencySelector.setVisibility(View.GONE);
            convertedFlagImageView.setBackground(null);
            float paddingPixel = getResources().getDimension(R.dimen.international_wires_padding_flag);
            convertedHint.setPadding((int)paddingPixel,0,0,0);
        }else {
            convertedFlagView.setVisibility(View.GONE);
            destinationCurrencySelector.setVisibility(View.VISIBLE);
            float paddingPixel = getResources().getDimension(R.dimen.half_general_padding);
            convertedHint.setPadding((int)paddingPixel,0,0,0);
        }
    }

    /**
     * Choosing "USD" (in any letter case) marks the destination as switched on both this view and
     * the transfer type. Business accounts see the USD disclaimer first. getWireLimits() and its
     * eligibility must be non-null here, or the call throws NullPointerException.
     */
    @Override
    public void onOptionChanged(String option) {
        this.transferType = ((MakeInternationalSbaProcess) this.transferPresenter.procedureUnit).getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0);
        if (option.equalsIgnoreCase("USD")) {
            if (((MakeInternationalSbaProcess) this.transferPresenter.procedureUnit).isBusinessAccount()) {
                showUsdDisclaimer();
            }
            this.hasChangedDollarAsDestinationCurrency = true;
            this.transferType.setDestinationCurrencyChangedToUSD(true);
        } else {
            this.hasChangedDollarAsDestinationCurrency = false;
            this.transferType.setDestinationCurrencyChangedToUSD(false);
        }
        this.originCurrency = this.transferType.getOriginCurrencyCode();
        this.isUsdTransfer = this.presenter.getWireLimits().getRecipientEligibility().equalsIgnoreCase("TRANSFER") && this.hasChangedDollarAsDestinationCurrency;
        // A pending clear is settled by the chosen option. A USD transfer clears through the
        // presenter and drops the pending mark. Any other option refreshes the flags and blanks
        // the fields but leaves the mark set.
        if (this.sendMorePending && this.isUsdTransfer) {
            this.presenter.onClear();
            this.sendMorePending = false;
        } else if (this.sendMorePending) {
            updateFlags(this.originCurrency, getCountryCode(), this.presenter.getWireLimits().isSendUsd());
            clearTransferFields();
        }
    }

    /**
     * Maps a presenter field index to its error display. AMOUNT gives the origin box an error
     * background, REASON marks the reason field, the option index shows nothing, and any other
     * index clears all errors. A null Integer throws NullPointerException on unboxing.
     */
    protected void applyFieldError(Integer fieldIndex) {
        if (AmountSubprocess.AmountField.AMOUNT.index == fieldIndex.intValue()) {
            originAmountLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_er));
        } else if (AmountSubprocess.AmountField.OPOTION.index == fieldIndex.intValue()) {
            return;
        } else if (AmountSubprocess.AmountField.REASON.index == fieldIndex.intValue()) {
            reasonEditText.setError(true);
        } else {
            clearFieldErrors();
        }
    }

    /**
     * Restores the normal origin background and clears the reason error. It runs before every
     * keystroke handler and before onInvalid reapplies errors.
     */
    protected void clearFieldErrors() {
        originAmountLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_a));
        reasonEditText.setError(false);
    }

    /**
     * Defers the clear. The next onOptionChanged or onQuoteChanged reads sendMorePending to decide
     * what to reset.
     */
    @Override
    public void onAmountCleared() {
        this.sendMorePending = true;
    }

    /**
     * Fills the rate, fee and total labels from a new quote, then puts one amount field in sync
     * and redraws the flags. The transfer type is re-read from the destination account each time,
     * so later changes to the recipient are picked up.
     */
    @Override
    public void onQuoteChanged(WireFeeInfo wireFeeInfo, WireRateInfo wireRateInfo) {
        String recipientCurrency;
        // Both flags stay lowered until the end of the method, so the setText calls below reach
        // the text-change handlers with their first branch skipped. If a parse below throws, the
        // flags remain false.
        this.amountSyncEnabled = false;
        this.convertedSyncEnabled = false;
        this.transferType = ((MakeInternationalSbaProcess) this.transferPresenter.procedureUnit).getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0);
        this.originCurrency = this.transferType.getOriginCurrencyCode();
        // USD stays the destination when the user chose it and the transfer is not a USD transfer,
        // or when the presenter is locked. That also settles any pending clear. Otherwise the
        // recipient's own currency is restored.
        if ((this.hasChangedDollarAsDestinationCurrency && !this.isUsdTransfer) || this.presenter.isLocked()) {
            setHasChangedDollarAsDestinationCurrency(true);
            this.transferType.setDestinationCurrencyChangedToUSD(true);
            this.sendMorePending = false;
        } else {
            setHasChangedDollarAsDestinationCurrency(false);
            this.transferType.setDestinationCurrencyChangedToUSD(false);
        }
        if (this.transferType.isDestinationCurrencyChangedToUSD()) {
            recipientCurrency = "USD";
        } else {
            recipientCurrency = this.transferType.getDestinationCurrencyCode();
        }
        // The quote is stored in the presenter, and the amount panel gets the current country
        // code, before any label is drawn.
        this.presenter.setQuote(wireFeeInfo);
        ((MakeInternationalSbaProcess) this.transferPresenter.procedureUnit).getAmountPanel().setCountryCode(getCountryCode());
        DecimalFormat decimalFormat;
        if (wireFeeInfo != null) {
            NumberFormat.getIntegerInstance();
            // "#0.00" gives two decimals without grouping; for example, 1234.5 becomes "1234.50".
            decimalFormat = new DecimalFormat("#0.00");
            this.exchangeValuesLayout.setVisibility(View.VISIBLE);
            double exchangeRate;
            String exchangeRateStr = wireFeeInfo.getExchangeRate();
            // A missing rate parses as 0, which leaves the rate toggle inert. A non-numeric rate
            // string throws NumberFormatException.
            if (StringUtils.isEmpty(exchangeRateStr))
                exchangeRateStr = "0.00";
            exchangeRate = Double.parseDouble(exchangeRateStr);
            this.exchangeRate = exchangeRate;
            // "#0.####" keeps at most four decimals. With origin USD, rate 17.123456 and recipient
            // MXN the label reads "1 USD = 17.1235 MXN" followed by four spaces.
            this.exchangeRateValueField.setText("1 " + this.originCurrency + " = " + new DecimalFormat("#0.####").format(this.exchangeRate) + " " + recipientCurrency + "    ");
            this.transferTypeFieldValue.setText(wireFeeInfo.getTransferType());
            this.transferTaxesValue.setText("0.00 " + this.originCurrency);

            WireLimits wireLimits = this.presenter.getWireLimits();
            // Here wire is true when no notice is needed: limits are null, eligibility is empty,
            // or eligibility is neither "wire" nor BOTH with an origin amount above btsLimit. For
            // example, BOTH with btsLimit 3000 and amount "3500" gives false, so the notice and
            // checkbox appear. Non-numeric amount text throws NumberFormatException.
            boolean wire = wireLimits == null || StringUtils.isEmpty(wireLimits.getRecipientEligibility()) || (!wireLimits.getRecipientEligibility().equalsIgnoreCase("wire") && (!wireLimits.getRecipientEligibility().equalsIgnoreCase("BOTH") || StringUtils.isEmpty(this.transferAmountEditText.getText().toString()) || Double.parseDouble(this.transferAmountEditText.getText().toString()) <= wireLimits.getBtsLimit()));
            // wire is reassigned: from this point it is true only when the notice is shown and
            // eligibility is "wire".
            if (wire) {
                this.infoMsg.setVisibility(View.GONE);
                this.agreeCheckBoxLinear.setVisibility(View.GONE);
                wire = false;
            } else {
                this.infoMsg.setVisibility(View.VISIBLE);
                this.infoMsg.setData(getStringResource(R.string.MAKE_INTERNAL_TRANSFER_INFO_MESSAGE));
                boolean isWire = wireLimits.getRecipientEligibility().equalsIgnoreCase("wire");
                this.agreeCheckBoxLinear.setVisibility(View.VISIBLE);
                wire = isWire;
            }
            // Wire-eligible totals. A non-consumer customer with edit permission gets the
            // "excluding fees" suffix after the origin total.
            if (wire) {
                if (!BuzzApplication.from(getContext()).getBootstrapper().getCustomer().isConsumer() && this.presenter.hasEditPermission()) {
                    this.totalValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getTotalOriginAmount())) + " " + this.originCurrency + " " + getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_TOTAL_EXCLUDING_FEES));
                } else {
                    this.totalValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getTotalOriginAmount())) + " " + this.originCurrency);
                }
                // With edit permission the fee label becomes a fee-schedule link with a click
                // handler. Without it the label shows the quoted fee.
                if (this.presenter.hasEditPermission()) {
                    this.transferFeesValue.setText(HtmlUtils.fromHtml(getStringResource(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE_BLUE)));
                    this.transferFeesValue.setOnClickListener(view ->
                            onFeeScheduleClick(view)
                    );
                } else {
                    this.transferFeesValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getFeeAmount())) + " " + this.originCurrency);
                }
                // The recipient total keeps the server's number of decimals. "1234.5" splits into
                // "1234" and "5", so one decimal goes to CurrencyFormatter. A value without a dot
                // is shown as sent.
                if (wireFeeInfo.getTotalRecipientAmount().contains(".")) {
                    String[] amounts = wireFeeInfo.getTotalRecipientAmount().split("\\.");
                    this.totalRecipientValue.setText(CurrencyFormatter.formatAmount(Double.valueOf(Double.parseDouble(wireFeeInfo.getTotalRecipientAmount())), amounts[1].length(), false) + " " + recipientCurrency);
                } else {
                    this.totalRecipientValue.setText(wireFeeInfo.getTotalRecipientAmount() + " " + recipientCurrency);
                }
            } else {
                this.totalValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getTotalOriginAmount())) + " " + this.originCurrency);
                // BOTH eligibility with an origin amount above btsLimit. Here the fee label is
                // switched to the schedule link only when edit permission is held.
                if (wireLimits != null && "BOTH".equalsIgnoreCase(wireLimits.getRecipientEligibility()) && !StringUtils.isEmpty(this.transferAmountEditText.getText().toString()) && Double.parseDouble(this.transferAmountEditText.getText().toString()) > wireLimits.getBtsLimit()) {
                    if (this.presenter.hasEditPermission()) {
                        this.transferFeesValue.setText(HtmlUtils.fromHtml(getStringResource(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE_BLUE)));
                        this.transferFeesValue.setOnClickListener(view ->
                                onFeeScheduleLinkClick(view)
                        );
                    }
                    if (wireFeeInfo.getTotalRecipientAmount().contains(".")) {
                        String[] amounts = wireFeeInfo.getTotalRecipientAmount().split("\\.");
                        this.totalRecipientValue.setText(CurrencyFormatter.formatAmount(Double.valueOf(Double.parseDouble(wireFeeInfo.getTotalRecipientAmount())), amounts[1].length(), false) + " " + recipientCurrency);
                    } else {
                        this.totalRecipientValue.setText(wireFeeInfo.getTotalRecipientAmount() + " " + recipientCurrency);
                    }
                } else {
                    // Ordinary case: origin total and fee are shown in the origin currency, and
                    // the recipient total is shown as in the branches above.
                    this.totalValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getTotalOriginAmount())) + " " + this.originCurrency);
                    this.transferFeesValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getFeeAmount())) + " " + this.originCurrency);
                    if (wireFeeInfo.getTotalRecipientAmount().contains(".")) {
                        String[] amounts = wireFeeInfo.getTotalRecipientAmount().split("\\.");
                        this.totalRecipientValue.setText(CurrencyFormatter.formatAmount(Double.valueOf(Double.parseDouble(wireFeeInfo.getTotalRecipientAmount())), amounts[1].length(), false) + " " + recipientCurrency);
                    } else {
                        this.totalRecipientValue.setText(wireFeeInfo.getTotalRecipientAmount() + " " + recipientCurrency);
                    }
                }
            }
            // The other-fees row is hidden when the quote has none. Otherwise it is shown in the
            // recipient currency.
            if (StringUtils.isEmpty(wireFeeInfo.getOtherFees())) {
                this.otherFeeLayout.setVisibility(View.GONE);
            } else {
                this.otherFeesFieldValue.setText(decimalFormat.format(Double.parseDouble(wireFeeInfo.getOtherFees())) + " " + recipientCurrency);
                this.otherFeeLayout.setVisibility(View.VISIBLE);
            }
            this.reasonEditText.setEnabled(true);
            // Fills the side the user did not edit. If the converted side was edited last or the
            // origin field is empty, a non-empty converted field pulls the quote's origin amount,
            // and an empty one zeroes the labels. If the origin side was edited, the converted
            // field takes the rate info's foreign amount for wire eligibility or the quote's
            // recipient total otherwise, and the same value goes to setReasonCode.
            if (!this.amountInDollar || StringUtils.isEmpty(this.transferAmountEditText.getText().toString())) {
                if (!StringUtils.isEmpty(this.convertedTxnEditText.getText().toString())) {
                    this.transferAmountEditText.setText(wireFeeInfo.getOriginAmount());
                } else {
                    this.transferFeesValue.setText("0.00 " + this.originCurrency);
                    this.transferTaxesValue.setText("0.00 " + this.originCurrency);
                    this.totalValue.setText("0.00 " + this.originCurrency);
                    this.otherFeesFieldValue.setText("0.00" + recipientCurrency);
                    this.totalRecipientValue.setText("0.00" + recipientCurrency);
                }
            } else if (wire) {
                this.convertedTxnEditText.setText(wireRateInfo.getForeignAmount());
                this.presenter.setReasonCode(wireRateInfo.getForeignAmount());
            } else {
                this.convertedTxnEditText.setText(wireFeeInfo.getTotalRecipientAmount());
                this.presenter.setReasonCode(wireFeeInfo.getTotalRecipientAmount());
            }
        } else {
            // A null quote blanks every label but leaves both entered amounts in place.
            this.transferFeesValue.setText("");
            this.transferTaxesValue.setText("");
            this.totalValue.setText("");
            this.otherFeesFieldValue.setText("");
            this.totalRecipientValue.setText("");
            this.exchangeRateValueField.setText("");
        }
        // Currencies are refreshed from the transfer type before the flags are redrawn. isSendUsd
        // is read only when limits are present.
        this.originCurrency = this.transferType.getOriginCurrencyCode();
        this.destinationCurrency = this.transferType.getDestinationCurrencyCode();
        if (this.transferType.isDestinationCurrencyChangedToUSD()) {
            updateFlags(this.originCurrency, "USD", this.presenter.getWireLimits() != null && this.presenter.getWireLimits().isSendUsd());
        } else {
            updateFlags(this.originCurrency, getCountryCode(), this.presenter.getWireLimits() != null && this.presenter.getWireLimits().isSendUsd());
        }
        // Sync is turned back on only after every programmatic write above has fired its
        // text-change callbacks.
        this.amountSyncEnabled = true;
        this.convertedSyncEnabled = true;
    }

    /**
     * Stores the limits in the presenter first, so the later hasEditPermission and getWireLimits
     * reads see them. It then hides the quote section, rebuilds the limit text, the send-more
     * button and the checkbox text, clears both fields and redraws the flags. initViews also calls
     * it directly.
     */
    @Override
    public void onWireLimitsChanged(WireLimits wireLimits) {
        String feeAmountDateTo;
        this.presenter.setWireLimits(wireLimits);
        this.transferType = ((MakeInternationalSbaProcess) this.transferPresenter.procedureUnit).getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0);
        this.exchangeValuesLayout.setVisibility(View.GONE);
        this.infoMsg.setVisibility(View.GONE);
        this.agreeCheckBoxLinear.setVisibility(View.GONE);
        String feeAmountDateFrom;
        String feeAmountUpTo;
        // Null limits show the generic limit text.
        if (wireLimits == null) {
            this.transactionLimitFieldValue.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_TRANSACTION_LIMIT));
        } else if (Double.isNaN(wireLimits.getBtsLimit()) || Double.isNaN(wireLimits.getWireLimit())) {
            if (!Double.isNaN(wireLimits.getBtsLimit())) {
                if (StringUtils.isEmpty(wireLimits.getBtsDate()) || wireLimits.getBtsDate().equalsIgnoreCase("null")) {
                    feeAmountDateFrom = "";
                } else {
                    feeAmountDateFrom = getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_DATE_AVAILABLE) + " " + wireLimits.getBtsDate() + ")";
                }
                this.transactionLimitFieldValue.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_UP_TO) + " " + CurrencyFormatter.formatAmount(Double.valueOf(wireLimits.getBtsLimit()), 2, false) + (" USD " + feeAmountDateFrom));
            } else {
                if (StringUtils.isEmpty(wireLimits.getWireDate()) || wireLimits.getWireDate().equalsIgnoreCase("null")) {
                    feeAmountDateTo = "";
                } else {
                    feeAmountDateTo = getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_DATE_AVAILABLE) + " " + wireLimits.getWireDate() + ")";
                }
                this.transactionLimitFieldValue.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_UP_TO) + " " + CurrencyFormatter.formatAmount(Double.valueOf(wireLimits.getWireLimit()), 2, false) + (" USD " + feeAmountDateTo));
            }
        } else {
            if (StringUtils.isEmpty(wireLimits.getBtsDate()) || wireLimits.getBtsDate().equalsIgnoreCase("null")) {
                feeAmountDateFrom = "";
            } else {
                feeAmountDateFrom = getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_DATE_AVAILABLE) + " " + wireLimits.getBtsDate() + ")";
            }
            if (StringUtils.isEmpty(wireLimits.getWireDate()) || wireLimits.getWireDate().equalsIgnoreCase("null")) {
                feeAmountDateTo = "";
            } else {
                feeAmountDateTo = getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_DATE_AVAILABLE) + " " + wireLimits.getWireDate() + ")";
            }
            feeAmountUpTo = getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_UP_TO) + " " + CurrencyFormatter.formatAmount(wireLimits.getBtsLimit(), 2, false) + " USD " + feeAmountDateFrom + "\n $" + CurrencyFormatter.formatAmount(wireLimits.getBtsLimit() + 0.01d, 2, false) + " to $" + CurrencyFormatter.formatAmount(wireLimits.getWireLimit(), 2, false) + " USD " + feeAmountDateTo;
            this.transactionLimitFieldValue.setText(feeAmountUpTo);
        }
        if (wireLimits != null) {
            if (wireLimits.isSendMore()) {
                this.needSendMoreButton.setVisibility(View.VISIBLE);
            } else {
                this.needSendMoreButton.setVisibility(View.GONE);
            }

            // The checkbox text is set only for "wire" or BOTH eligibility. With edit permission
            // it is an HTML text whose click opens one of two fixed terms pages, chosen by the
            // connectivity checker's state. Without permission the personal text is used.
            if (StringUtils.isEmpty(wireLimits.getRecipientEligibility()) || (!wireLimits.getRecipientEligibility().equalsIgnoreCase("wire") && !wireLimits.getRecipientEligibility().equalsIgnoreCase("BOTH"))) {
                this.infoMsg.setVisibility(View.GONE);
                this.agreeCheckBoxLinear.setVisibility(View.GONE);
            } else if (this.presenter.hasEditPermission()) {
                this.checkboxInfo.setText(HtmlUtils.fromHtml(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_CHECKBOX_BUSINESS)));
                this.checkboxInfo.setOnClickListener(view -> {
                    BuzzApplication app = BuzzApplication.from(BuzzApplication.getAppContext());
                    if (app.getConnectivityChecker().isEnabled()) {
                        app.getMessageDisplayer().openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/terms-of-use.html");
                    } else {
                        app.getMessageDisplayer().openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/es/terms-of-use.html");
                    }
                });
            } else {
                this.checkboxInfo.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_CHECKBOX_PERSONAL));
            }
        }
        // The USD destination choice survives a limits change only while the presenter is locked.
        if (!this.presenter.isLocked()) {
            this.hasChangedDollarAsDestinationCurrency = false;
        }
        // Clearing here also resets the last submitted amounts, so the next focus loss always
        // resends.
        clearTransferFields();
        this.originCurrency = this.transferType.getOriginCurrencyCode();
        this.destinationCurrency = this.transferType.getDestinationCurrencyCode();
        updateFlags(this.originCurrency, getCountryCode(), wireLimits != null ? wireLimits.isSendUsd() : false);
        // The Enter/Done handlers are installed only here, so they take effect only after the
        // first limits callback.
        convertedTxnEditText.setOnEditorActionListener((v, actionId, event) -> onConvertedEditorAction(v, actionId, event));
        transferAmountEditText.setOnEditorActionListener((v, actionId, event) -> onTransferAmountEditorAction(v, actionId, event));
    }

    /**
     * Blanks every label and both amount fields. The setText("") calls on the edit fields fire
     * both text-change handlers. The remembered amounts become "" rather than null.
     */
    public void clearTransferFields() {
        this.exchangeRateValueField.setText("");
        this.transferTypeFieldValue.setText("");
        this.transferFeesValue.setText("");
        this.transferTaxesValue.setText("");
        this.totalValue.setText("");
        this.otherFeesFieldValue.setText("");
        this.convertedTxnEditText.setText("");
        this.transferAmountEditText.setText("");
        this.totalRecipientValue.setText("");
        this.lastConvertedAmount = "";
        this.lastTransferAmount = "";
    }
    /**
     * isWire selects the selectable layout: currency selector visible and the converted field
     * narrowed to WRAP_CONTENT. false selects the fixed flag with the field at MATCH_PARENT. For
     * example, origin "USD", destination "MXN" and isWire false give the USA origin flag, a fixed
     * Mexico flag and a "MXN" label.
     */
    public void updateFlags(String originCurrency, String destinationCurrency, boolean isWire) {
        // A USD destination is forced non-selectable when the stored destination currency is
        // itself USD.
        if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("USD") && this.destinationCurrency != null)
        {
             if  (this.destinationCurrency.equalsIgnoreCase("USD")) isWire = false;
        }
        // the destination currency can only be chosen when the app settings allow it
        if (isWire && !BuzzApplication.from(BuzzApplication.getAppContext()).getBootstrapper().isCurrencySelectionEnabled()) {
            isWire = false;
        }
        this.transferAmountEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Origin currencies without their own flag fall back to the international flag. An empty
        // origin keeps the previous label text.
        if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("USD")) {
            this.firstFlagImageView.setImageResource(R.drawable.usa_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("MXN")) {
            this.firstFlagImageView.setImageResource(R.drawable.mexico_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("EUR")) {
            this.firstFlagImageView.setImageResource(R.drawable.euro_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("BRL")) {
            this.firstFlagImageView.setImageResource(R.drawable.brazil_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("DOP")) {
            this.firstFlagImageView.setImageResource(R.drawable.dominican_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("HNL")) {
            this.firstFlagImageView.setImageResource(R.drawable.honduras_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("COP")) {
            this.firstFlagImageView.setImageResource(R.drawable.colombia_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("GTQ")) {
            this.firstFlagImageView.setImageResource(R.drawable.guatemala_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("AUD")) {
            this.firstFlagImageView.setImageResource(R.drawable.australia_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("CAD")) {
            this.firstFlagImageView.setImageResource(R.drawable.canada_flag);
        } else if (!StringUtils.isEmpty(originCurrency) && originCurrency.equals("GBP")) {
            this.firstFlagImageView.setImageResource(R.drawable.uk_flag);
        }else {
            this.firstFlagImageView.setImageResource(R.drawable.international_flag);
        }
        if (!StringUtils.isEmpty(originCurrency)) {
            this.firstFlagTextView.setText(originCurrency);
        }
        // The width is reset to MATCH_PARENT on every call, so only the selectable branches below
        // leave the field narrow.
        ViewGroup.LayoutParams params = convertedTxnEditText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.convertedTxnEditText.setLayoutParams(params);
        // The currency label next to the fixed flag is hidden first and shown again at the end
        // only if the fixed flag ends up visible.
        this.convertedFlagCurrency.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("USD")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.usa_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.usa_flag);
                updateConvertedFlagLayout(true);
                destinationCurrencySelector.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("AUD")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.australia_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.australia_flag);
                updateConvertedFlagLayout(true);
                destinationCurrencySelector.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("MXN")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.mexico_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.mexico_flag);
                updateConvertedFlagLayout(true);
                destinationCurrencySelector.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("CAD")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.canada_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.canada_flag);
                updateConvertedFlagLayout(true);
                destinationCurrencySelector.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("GBP")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.uk_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.uk_flag);
                updateConvertedFlagLayout(true);
                destinationCurrencySelector.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("MXN")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.mexico_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.mexico_flag);
                updateConvertedFlagLayout(true);
                // updateConvertedFlagLayout(true) has already hidden the selector. Re-applying
                // params keeps the MATCH_PARENT width set above.
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("EUR")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.euro_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.euro_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("BRL")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.brazil_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.brazil_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("DOP")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.dominican_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.dominican_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("HNL")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.honduras_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.honduras_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("GTQ")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.guatemala_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.guatemala_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (!StringUtils.isEmpty(destinationCurrency) && destinationCurrency.equals("COP")) {
            if (isWire) {
                this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.secondFlagImageView.setBackgroundResource(R.drawable.colombia_flag);
                this.secondFlagTextView.setText(destinationCurrency);
                this.destinationCurrencySelector.setVisibility(View.VISIBLE);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                convertedTxnEditText.setLayoutParams(params);
                updateConvertedFlagLayout(false);
            } else {
                this.convertedFlagImageView.setImageResource(R.drawable.colombia_flag);
                updateConvertedFlagLayout(true);
                convertedTxnEditText.setLayoutParams(params);
            }
        } else if (isWire) {
            this.convertedTxnEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.secondFlagImageView.setBackgroundResource(R.drawable.international_flag);
            this.secondFlagTextView.setText(destinationCurrency);
            this.destinationCurrencySelector.setVisibility(View.VISIBLE);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            convertedTxnEditText.setLayoutParams(params);
            updateConvertedFlagLayout(false);
        } else {
            this.convertedFlagImageView.setImageResource(R.drawable.international_flag);
            updateConvertedFlagLayout(true);
            convertedTxnEditText.setLayoutParams(params);
        }
        // The currency code appears beside the fixed flag only. In the selectable layout
        // secondFlagTextView carries it instead.
        if (this.convertedFlagView.getVisibility() == View.VISIBLE) {
            this.convertedFlagCurrency.setVisibility(View.VISIBLE);
            this.convertedFlagCurrency.setText(destinationCurrency);
        }
    }

    /**
     * Shows an accept-style tooltip dialog with the USD disclaimer. onOptionChanged calls it only
     * for business accounts choosing USD.
     */
    public void showUsdDisclaimer() {
        TooltipDialogFragment dialogFragment = TooltipDialogFragment.newInstanceWithAccept(getStringResource(R.string.USD_INTERNATIONAL_TRANSFERS_TITLE),
                SpannableStringBuilder.valueOf(HtmlUtils.fromHtml(getStringResource(R.string.USD_INTERNATIONAL_TRANSFERS_DISCLAIMER))),
                getStringResource(R.string.CONTINUE), getContext().getResources().getDrawable(R.drawable.umg));
        dialogFragment.show(activity.getSupportFragmentManager(), dialogFragment.getTag());
    }

    /**
     * Errors are cleared first so only the presenter's current entries are marked. A null or empty
     * list leaves every field cleared.
     */
    @Override
    public void onInvalid() {
        clearFieldErrors();
        ArrayList<Integer> errors = this.presenter.getEntries();
        if (errors != null && errors.size() > 0) {
            for (int i = 0; i < errors.size(); i++) {
                applyFieldError(errors.get(i));
            }
        }
    }

    /**
     * Any touch in this view drops focus from non-empty amount fields before normal dispatch. That
     * fires the focus-change handlers, which submit the amounts. Empty fields keep focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(!StringUtils.isEmpty(this.transferAmountEditText.getText().toString()))
            this.transferAmountEditText.clearFocus();
        if(!StringUtils.isEmpty(this.convertedTxnEditText.getText().toString()))
            this.convertedTxnEditText.clearFocus();
        return super.dispatchTouchEvent(event);
    }

    /**
     * "USD" in any letter case marks the origin side as the last edited one. A null string throws
     * NullPointerException.
     */
    @Override
    public void onReasonChanged(String reasonString) {
        if(reasonString.equalsIgnoreCase("USD")){
            amountInDollar = true;
        }else {
            amountInDollar = false;
        }
    }

    @Override
    public boolean getAmountInDollar() {
        return amountInDollar;
    }

    /**
     * Returns "USD" when the destination was switched to dollars, otherwise the stored destination
     * currency, which stays null until a quote or limits callback sets it.
     */
    public String getCountryCode() {
        String countryCode;

        if (this.hasChangedDollarAsDestinationCurrency) {
            countryCode = "USD";
        } else {
            countryCode = this.destinationCurrency;
        }

        return countryCode;
    }

    /**
     * Asks the presenter to clear. What gets reset is settled later through sendMorePending.
     */
    @OnClick({R.id.needSendMoreButton})
    protected void needSendMoreButtonClick() {
        this.presenter.onClear();
    }

    /**
     * Submits the origin amount when the field loses focus in the SBA process. For example, with
     * last "100" and current "150", setAmountText("150", true, code) is sent. With last "100" and
     * current "100", nothing is sent. An emptied field zeroes the USD labels, disables the reason,
     * blanks the converted field and sends "0.00".
     */
    @OnFocusChange({R.id.transferAmountEditText})
    protected void onAmountEditTextFocusChanged(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the converted field's window token, which closes it for
        // the whole window.
        if(!StringUtils.isEmpty(this.convertedTxnEditText.getText().toString()))
            imm.hideSoftInputFromWindow(this.convertedTxnEditText.getWindowToken(), 0);
        if (this.presenter.procedureUnit instanceof MakeInternationalSbaProcess) {
            String amount = this.transferAmountEditText.getText().toString();
            if (!hasFocus) {
                if(!StringUtils.isEmpty(this.lastTransferAmount)){
                    if(!this.lastTransferAmount.equals(amount)){
                        this.amountInDollar = true;
                        this.presenter.setAmountText(amount, true, getCountryCode());
                        this.lastTransferAmount = amount;
                        if(StringUtils.isEmpty(amount)){
                            this.transferFeesValue.setText("0.00 " + "USD");
                            this.transferTaxesValue.setText("0.00 " + "USD");
                            this.totalValue.setText("0.00 " + "USD");
                            this.totalRecipientValue.setText("0.00 " + "USD");
                            this.otherFeesFieldValue.setText("0.00 " + "USD");
                            this.reasonEditText.setEnabled(false);
                            this.convertedTxnEditText.setText("");
                            this.presenter.setAmountText("0.00", true, getCountryCode());
                        }
                    }
                }else{
                    // No earlier submission: an empty field zeroes the labels and sends "0.00",
                    // and a non-empty field is submitted and remembered.
                    if(StringUtils.isEmpty(amount)){
                        this.transferFeesValue.setText("0.00 " + "USD");
                        this.transferTaxesValue.setText("0.00 " + "USD");
                        this.totalValue.setText("0.00 " + "USD");
                        this.totalRecipientValue.setText("0.00 " + "USD");
                        this.otherFeesFieldValue.setText("0.00 " + "USD");
                        this.presenter.setAmountText("0.00", true, getCountryCode());
                        this.convertedTxnEditText.setText("");
                        this.reasonEditText.setEnabled(false);
                    }else{
                        if((this.lastTransferAmount!=null&&this.lastTransferAmount.equals(amount)) || !StringUtils.isEmpty(amount)){
                            this.amountInDollar = true;
                            this.presenter.setAmountText(amount, true, getCountryCode());
                            this.lastTransferAmount = amount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of the origin handler for the converted field, sending amounts with the second
     * argument false. Zero submissions still pass true, and an emptied field also blanks the
     * origin field.
     */
    @OnFocusChange({R.id.convertedTxnEditText})
    protected void onAmountToEditTextFocusChanged(View v, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With the origin field empty the keyboard is forced open for the converted field.
        // Otherwise it is hidden.
        if(StringUtils.isEmpty(this.transferAmountEditText.getText().toString())){
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }else
            imm.hideSoftInputFromWindow(this.convertedTxnEditText.getWindowToken(), 0);
        if (this.presenter.procedureUnit instanceof MakeInternationalSbaProcess) {
            String convertedAmount = this.convertedTxnEditText.getText().toString();
            if (!hasFocus) {
                if(!StringUtils.isEmpty(this.lastConvertedAmount)){
                    if(!this.lastConvertedAmount.equals(convertedAmount)){
                        this.amountInDollar = false;
                        this.presenter.setAmountText(convertedAmount, false, getCountryCode());
                        this.lastConvertedAmount = convertedAmount;
                        if(StringUtils.isEmpty(convertedAmount)){
                            this.transferFeesValue.setText("0.00 " + "USD");
                            this.transferTaxesValue.setText("0.00 " + "USD");
                            this.totalValue.setText("0.00 " + "USD");
                            this.totalRecipientValue.setText("0.00 " + "USD");
                            this.otherFeesFieldValue.setText("0.00 " + "USD");
                            this.presenter.setAmountText("0.0", true, getCountryCode());
                            this.reasonEditText.setEnabled(false);
                            this.transferAmountEditText.setText("");
                        }
                    }
                }else{
                    if(StringUtils.isEmpty(convertedAmount)){
                        this.transferFeesValue.setText("0.00 " + "USD");
                        this.transferTaxesValue.setText("0.00 " + "USD");
                        this.totalValue.setText("0.00 " + "USD");
                        this.totalRecipientValue.setText("0.00 " + "USD");
                        this.otherFeesFieldValue.setText("0.00 " + "USD");
                        this.presenter.setAmountText("0.00", true, getCountryCode());
                        this.reasonEditText.setEnabled(false);
                        this.transferAmountEditText.setText("");
                    }else {
                        if((this.lastConvertedAmount!=null&&!this.lastConvertedAmount.equals(convertedAmount)) || !StringUtils.isEmpty(convertedAmount)){
                            this.amountInDollar = false;
                            this.presenter.setAmountText(convertedAmount, false, getCountryCode());
                            this.lastConvertedAmount = convertedAmount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the rate label between directions. With rate 20, origin USD and country MXN, the first
     * click turns "1 USD = 20 MXN" into "1.0000 USD = 20.0 MXN". The next click matches the
     * "1.0000 U" prefix and shows "1.0000 MXN = 0.05 USD". Each label ends with four spaces.
     */
    @OnClick({R.id.exchangeRateLinear})
    protected void onExchangeRateLinearClick() {
        // Nothing happens while no positive rate has been parsed.
        if (this.exchangeRate > 0.0d) {
            DecimalFormat formatter = new DecimalFormat("#0.####");
            if(!StringUtils.isEmpty(this.exchangeRateValueField.getText()) &&
                    this.exchangeRateValueField.getText().subSequence(0,8).toString().equals("1.0000 " +this.originCurrency.substring(0,1)))
                this.exchangeRateValueField.setText("1.0000 " + getCountryCode() + " = " + formatter.format(1.0d / this.exchangeRate) + " " + this.originCurrency + "    ");
            else
                this.exchangeRateValueField.setText("1.0000 " + this.originCurrency + " = " + this.exchangeRate + " " + getCountryCode() + "    ");
        }
    }

    /**
     * Hands the stored destination currency, possibly null, to the presenter.
     */
    @OnClick(2131364120)
    protected void onFlagButtonClick() {
        this.presenter.setCurrency(this.destinationCurrency);
    }

    /**
     * Outside the SBA process, the last origin amount is resubmitted and the reason enabled.
     * Failing that, the last converted amount or "0.0" is sent, always with the origin flag true.
     * In the SBA process nothing is sent to the presenter.
     */
    @OnFocusChange({R.id.reasonEditText})
    protected void onReasonForTransactionFocusChanged(View v, boolean hasFocus) {
        if(this.convertedTxnEditText.getText().toString() == null)
            this.lastTransferAmount = this.transferAmountEditText.getText().toString();
        if(!StringUtils.isEmpty(this.lastTransferAmount)){
            if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)){
                this.presenter.setAmountText(this.lastTransferAmount, true, getCountryCode());
                this.reasonEditText.setEnabled(true);
            }
        }else if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)){
            if(StringUtils.isEmpty(this.lastConvertedAmount))
                this.presenter.setAmountText("0.0", true, getCountryCode());
            else
                this.presenter.setAmountText(this.lastConvertedAmount, true, getCountryCode());
        }

    }

    /**
     * Runs on every keystroke in the origin field. Outside the SBA process the presenter gets
     * either the remembered amount or the current text, with "0.0" for empty. In the SBA process
     * an emptied field blanks the converted side and sends zero, while new text goes to setAmount
     * and clears the reason text.
     */
    @OnTextChanged(value = {R.id.transferAmountEditText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence sequence) {
        clearFieldErrors();
        if (this.amountSyncEnabled && !StringUtils.isEmpty(this.lastTransferAmount)) {
            if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)){
                this.presenter.setAmountText(this.lastTransferAmount, true, getCountryCode());
                this.reasonEditText.setEnabled(true);
            }
        }else if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)) {
            if(StringUtils.isEmpty(sequence.toString()))
                this.presenter.setAmountText("0.0", true, getCountryCode());
            else
                this.presenter.setAmountText(sequence.toString(), true, getCountryCode());
        }else {
            if(!StringUtils.isEmpty(this.transferAmountEditText.getText())||!StringUtils.isEmpty(this.convertedTxnEditText.getText())) {
                if (StringUtils.isEmpty(this.transferAmountEditText.getText())) {
                    this.convertedTxnEditText.setText("");
                    this.presenter.setAmountText("0.0", true, getCountryCode());
                } else if (!StringUtils.isEmpty(sequence.toString())) {
                    this.presenter.setAmount(sequence.toString());
                    this.reasonEditText.getText().clear();
                }
            }
        }
        // Empty origin text hides the reason, quote, notice and agreement sections. It also blanks
        // the converted field only if it is non-empty, which stops the two handlers from clearing
        // each other repeatedly.
        if (!StringUtils.isEmpty(sequence.toString())) {
            this.reasonTransactionLinear.setVisibility(View.VISIBLE);
        } else {
            this.reasonTransactionLinear.setVisibility(View.GONE);
            this.exchangeValuesLayout.setVisibility(View.GONE);
            this.infoMsg.setVisibility(View.GONE);
            this.agreeCheckBoxLinear.setVisibility(View.GONE);
            this.exchangeRateValueField.setText("");
            if(!StringUtils.isEmpty(this.convertedTxnEditText.getText().toString()))
                this.convertedTxnEditText.setText("");
        }
    }

    /**
     * Each reason keystroke clears field errors and forwards the full text to the presenter.
     */
    @OnTextChanged(value = {R.id.reasonEditText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChangedReason(CharSequence sequence) {
        clearFieldErrors();
        this.presenter.setReason(sequence.toString());
    }

    /**
     * Mirror of onTextChanged for the converted field. In the SBA process, text typed here is not
     * sent per keystroke, only on focus loss. Emptying it blanks a non-empty origin field and
     * sends zero. With both fields empty the reason is disabled.
     */
    @OnTextChanged(value = {R.id.convertedTxnEditText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextToChanged(CharSequence sequence) {
        clearFieldErrors();
        if (this.convertedSyncEnabled && !StringUtils.isEmpty(this.lastConvertedAmount)) {
            if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)){
                this.presenter.setAmountText(this.lastConvertedAmount, false, getCountryCode());
            }
        }else if(!(this.presenter.procedureUnit instanceof MakeInternationalSbaProcess)) {
            if(StringUtils.isEmpty(sequence.toString()))
                this.presenter.setAmountText("0.0", true, getCountryCode());
            else
                this.presenter.setAmountText(sequence.toString(), false, getCountryCode());
        }else {
            if(!StringUtils.isEmpty(this.convertedTxnEditText.getText()) || !StringUtils.isEmpty(this.transferAmountEditText.getText())) {
                if (StringUtils.isEmpty(this.convertedTxnEditText.getText())) {
                    this.transferAmountEditText.setText("");
                    this.presenter.setAmountText("0.0", true, getCountryCode());
                }
            }else
                this.reasonEditText.setEnabled(false);
        }
        // Same visibility rules as the origin handler. The non-empty guard on the origin field
        // ends the mutual clearing.
        if (!StringUtils.isEmpty(sequence.toString())) {
            this.reasonTransactionLinear.setVisibility(View.VISIBLE);
        } else {
            this.reasonTransactionLinear.setVisibility(View.GONE);
            this.exchangeValuesLayout.setVisibility(View.GONE);
            this.infoMsg.setVisibility(View.GONE);
            this.agreeCheckBoxLinear.setVisibility(View.GONE);
            this.exchangeRateValueField.setText("");
            if(!StringUtils.isEmpty(this.transferAmountEditText.getText().toString()))
                this.transferAmountEditText.setText("");
        }
    }

    /**
     * A presenter reset clears every field and the remembered amounts through clearTransferFields.
     */
    @Override
    public void onReset() {
        clearTransferFields();
    }

    public void setHasChangedDollarAsDestinationCurrency(boolean hasChangedDollarAsDestinationCurrency) {
        this.hasChangedDollarAsDestinationCurrency = hasChangedDollarAsDestinationCurrency;
    }

    /**
     * Reports whether the agreement row is visible. onQuoteChanged and onWireLimitsChanged set
     * that visibility from the recipient eligibility and the entered amount.
     */
    @Override
    public boolean hasAmount() {
        return this.agreeCheckBoxLinear.getVisibility() == View.VISIBLE;
    }

    /**
     * Reports whether the agreement checkbox is ticked.
     */
    @Override
    public boolean hasRate() {
        return this.agreeCheckBox.isChecked();
    }
}
