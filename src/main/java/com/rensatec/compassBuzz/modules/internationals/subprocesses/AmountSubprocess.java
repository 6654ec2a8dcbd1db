/*
 * Keeps the amount of an international transfer with its reason and currency option, and checks
 * them before the step can finish. Typed text goes through setAmountText, which starts the
 * screen's submit flow when the procedure is a MakeInternationalSbaProcess with a chosen
 * destination account. Quotes, wire limits, reasons and options reach the AmountListener through
 * the select and set methods. isValid checks the amount against the fixed limit and then, for that
 * procedure only, against the balance, the wire limits, the reason and the presence of a rate;
 * each failure sets description and calls onInvalid.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireLimitsOperation.WireLimits;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation.WireFeeInfo;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation.WireRateInfo;

import java.util.ArrayList;

public class AmountSubprocess extends InputUnitSubprocess {

    /**
     * A value of zero or less turns off the fixed limit check in isValid.
     */
    protected double limit;
    /**
     * amountText starts empty, so getSummary and getAmountDouble treat a new step as having no
     * amount.
     */
    protected String amountText = "", reason, option;
    private String reasonCode;
    protected String amountMessage, limitMessage, reasonMessage, balanceMessage, optionMessage;
    /**
     * Second amount string, set by setAmount. isValid flags a missing, zero or over-limit amount
     * only when this value agrees with amountText, and it reads the value with Double.parseDouble,
     * so a non-null value must be numeric once amountText parses.
     */
    protected String amount;
    private WireFeeInfo quote;
    protected WireLimits wireLimits;
    private AmountListener listener;
    /**
     * enabled is set true in the constructor and gates setAmountText; locked is only stored and
     * returned.
     */
    private boolean enabled, locked;

    /**
     * Every listener call in this class except the one in notifyChanged is made with no null
     * check, so setListener must come first.
     */
    public interface AmountListener {
        void onAmountCleared();
        void onReset();
        void onQuoteChanged(WireFeeInfo quote, WireRateInfo rate);
        void onWireLimitsChanged(WireLimits wireLimits);
        void onReasonChanged(String reason);
        void onOptionChanged(String option);
        void onInvalid();
        boolean getAmountInDollar();
        boolean hasAmount();
        boolean hasRate();
    }

    /**
     * Indices passed to addEntry to mark the amount, option and reason fields in error.
     */
    public enum AmountField {
        AMOUNT(0),
        OPOTION(1),
        REASON(2);

        public int index;
        AmountField(int index) {
            this.index = index;
        }
    }

    public AmountSubprocess(String title, boolean optional, OtpProcess context, String amountMessage, double limit, String limitMessage,
                            String addressMessage, String cardMessage, String reasonMessage, String balanceMessage, String optionMessages) {
        super(title, optional , context);
        this.amountMessage = amountMessage;
        this.enabled = true;
        this.limit = limit;
        this.limitMessage = limitMessage;
        this.reasonMessage = reasonMessage;
        this.balanceMessage = balanceMessage;
        this.optionMessage = optionMessages;
    }

    @Override
    public boolean isValid() {
        description = "";
        boolean valid = true;
        if (!optional) {
            Double amount = getAmountDouble();
            // A missing or unparseable typed amount fails only when the setAmount value is also
            // empty; AMOUNT and OPOTION are then both marked.
            if(amountText==null || amountText.equals("") || amount == null) {
                if(this.amount==null || this.amount.equalsIgnoreCase("")) {
                    addEntry(AmountField.AMOUNT.index);
                    addEntry(AmountField.OPOTION.index);
                    if(StringUtils.isEmpty(description)) description = amountMessage;
                    valid = false;
                }
            } else if(amount!=null && amount<=0 &&(this.amount!=null && Double.parseDouble(this.amount)<=0)){
                description = amountMessage;
                valid = false;
            } else if (limit > 0 && amount != null && amount > limit) {
                if(this.amount!=null && Double.parseDouble(this.amount)>limit) {
                    description = limitMessage;
                    valid = false;
                }
            }
        }
        // Balance, wire limit, reason and rate checks run only for this procedure type and only
        // after the earlier checks passed.
        if (valid && this.procedureUnit instanceof MakeInternationalSbaProcess) {
            Double amount = getAmountDouble();
            double quoteAmount = Double.parseDouble(quote != null ? quote.getTotalOriginAmount() : "0.00");

            // The selected origin account's balance is checked first, so a balance failure hides
            // any limit message.
            if(valid && wireLimits !=null && amount!=null) {
                if(valid && amount> ((MakeInternationalSbaProcess) this.procedureUnit).getOriginPanel().getSelectedAccount().getBalance()) {
                    description = balanceMessage;
                    valid = false;
                } else if(valid && wireLimits.getBtsLimit()<amount && Double.isNaN(wireLimits.getWireLimit())) {
                    description = limitMessage;
                    valid = false;
                } else if(valid && wireLimits.getWireLimit()<amount) {
                    description = limitMessage;
                    valid = false;
                }
            }

            // The reason is checked only after the amount has passed every limit check.
            if(valid && StringUtils.isEmpty(reason)) {
                addEntry(AmountField.REASON.index);
                description = reasonMessage;
                valid = false;
            }
            // An amount that has no rate fails with optionMessage.
            if(valid && listener.hasAmount() && !listener.hasRate()) {
                description = optionMessage;
                valid = false;
            }
        }
        if (!valid) notifyChanged();
        return valid;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getOption() {
        return option;
    }

    public void notifyAmountUpdate(String reason, boolean inDollar, String errorMessage) {
        if (procedureUnit instanceof MakeInternationalSbaProcess) {
            ((MakeInternationalSbaProcess)procedureUnit).getScreen().startSubmitFlow(reason, inDollar, errorMessage);
        }
    }

    public WireLimits getWireLimits() {
        return wireLimits;
    }

    public void resetState() {
        if (procedureUnit instanceof MakeInternationalSbaProcess) {
            ((MakeInternationalSbaProcess)procedureUnit).getScreen().hideLoading();
        }
    }

    public String getReason() {
        return reason;
    }

    /**
     * Parses with CurrencyFormatter, while getAmountDouble uses FormatUtils.parseAmount.
     */
    public double getAmountValue() {
        // Returns -1 for empty or unparseable text, as a sentinel.
        Double value = (amountText != null && !amountText.equals("")) ? CurrencyFormatter.parseDoubleOrNull(amountText) : null;
        return value != null ? value : -1;
    }

    public String getAmountText() {
        return amountText;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The cast has no type check, so this applies only when the procedure unit is a
     * MakeInternationalSbaProcess; any other type throws ClassCastException.
     */
    public boolean hasEditPermission() {
        return ((MakeInternationalSbaProcess)procedureUnit).isBusinessAccount();
    }

    /**
     * Same unchecked cast as hasEditPermission.
     */
    public void setEditPermission(boolean editable) {
        ((MakeInternationalSbaProcess)procedureUnit).setScreenEnabled(editable);
    }

    public void setCurrency(String message) {
        if (procedureUnit instanceof MakeInternationalSbaProcess) {
            ((MakeInternationalSbaProcess)procedureUnit).showScreenMessage(message);
        }
    }

    public void onReset() {
        listener.onReset();
    }

    public void onClear() {
        if (procedureUnit instanceof MakeInternationalSbaProcess) {
            ((MakeInternationalSbaProcess)procedureUnit).getScreen().showLoading();
        }
    }

    /**
     * Returns null instead of a sentinel for empty text; isValid uses that null to spot a missing
     * amount.
     */
    public Double getAmountDouble() {
        return amountText != null && !amountText.equals("") ? FormatUtils.parseAmount(amountText) : null;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setOption(String option) {
        this.option = option;
        listener.onOptionChanged(option);
    }

    /**
     * Keeps the quote's destination currency as the option, without calling the listener back.
     */
    public void setCountryCode(String currencyCode) {
        this.option = currencyCode;
    }

    public void setWireLimits(WireLimits wireLimits) {
        this.wireLimits = wireLimits;
    }

    public void refreshAmount(boolean status) {
        this.listener.onAmountCleared();
    }

    /**
     * The update path runs only when the new text is non-null and differs from the stored text;
     * stored 10 and new 10 do nothing.
     */
    public void setAmountText(String amountText, boolean isDollar, String errorMessage) {
        if ((this.amountText == null && amountText != null) || (this.amountText != null && amountText != null && !this.amountText.equals(amountText))) {
            if (enabled) {
                // The text is kept only for dollar input, but the caller's text is still passed to
                // the submit flow below.
                if (isDollar) this.amountText = amountText;
                clearEntries();
                if (procedureUnit instanceof MakeInternationalSbaProcess && ((MakeInternationalSbaProcess)this.procedureUnit).getDestinationPanel().getSelectedAccount() != null) {
                    ArrayList<InternationalTransferType> paymentTypes = ((MakeInternationalSbaProcess)this.procedureUnit).getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList();
                    // The payment type list must not be empty, and only the first type's origin
                    // currency is read.
                    String originCode = paymentTypes.get(0).getOriginCurrencyCode();
                    boolean isDollar1 = listener.getAmountInDollar();
                    if(!StringUtils.isEmpty(originCode)) {
                        // The listener's dollar flag is passed for a USD or MXP origin; any other
                        // origin sends false.
                        notifyAmountUpdate(amountText, (originCode.equalsIgnoreCase("USD") ? isDollar1 : (originCode.equalsIgnoreCase("MXP") ? isDollar1 : false)), errorMessage);
                    }
                }
        }
    } else {
        // Reached when the new text is null or equal to the stored text: null clears the amount
        // and entries, an unchanged empty text clears the entries again, and an unchanged
        // non-empty text is left as it is.
        if (amountText == null) {
            this.amountText = null;
            clearEntries();
        } else if (StringUtils.isEmpty(amountText)) {
            this.amountText = amountText;
            clearEntries();
        }
    }
}

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setQuote(WireFeeInfo quote) {
        this.quote = quote;
    }

    /**
     * The select methods only forward to the listener and store nothing; setQuote, setWireLimits
     * and setReason keep the values that isValid reads.
     */
    public void selectQuote(WireFeeInfo quote, WireRateInfo rate) {
        listener.onQuoteChanged(quote, rate);
    }

    public void selectWireLimits(WireLimits wireLimits) {
        listener.onWireLimitsChanged(wireLimits);
    }

    /**
     * Forwards its argument to onReasonChanged; onOptionChanged is reached only through setOption.
     */
    public void selectOption(String reason) {
        listener.onReasonChanged(reason);
    }

    @Override
    public String getSummary() {
        // Formats the typed text as dollars, or gives an empty string when there is no text.
        return (amountText != null && !amountText.equals("")) ?
               CurrencyFormatter.formatUsdFromString(amountText) : "";
    }

    @Override
    protected void notifyChanged() {
        if (listener != null) listener.onInvalid();
    }
}
