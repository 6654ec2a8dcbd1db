/*
 * Holds the payment-amount step of a bill payment flow. It keeps the typed amount text, a separate
 * numeric amount, an optional selected value and an option title. It checks the amount against a
 * positive lower bound and a configured maximum. A registered AmountListener gets validation
 * failures as onAmountChanged, amount edits as onAmountUpdated followed by a view refresh, and
 * value-selector picks as onOptionSelected. Balance, bill, frequency and autopay are read from or
 * written to the enclosing procedure, so procedureUnit must be a MakeBillPaymentProcess.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.ValueSelectorFragment;

/**
 * A subprocess for confirming the amount of the payment.
 */
public class AmountProcess extends InputUnitSubprocess implements ValueSelectorFragment.ValueSelectorListener {

  /**
   * Each constant's i is the field index handed to addEntry to flag that field as in error.
   */
  public enum AmountField {
    AMOUNT(0),
    OPOTION(1);

    public int i;

    AmountField(int i) {
      this.i = i;
    }
  }

  protected double amountValue;
  protected double maxAmount;
  protected String maxAmountMessage;
  protected String invalidMessage;
  protected String amountText = "";
  private String selectedValue;
  private String optionTitle;

  private AmountListener amountListener;

  public AmountProcess(String nextStep, boolean optional, OtpProcess otpProcess, String errorMessage, double max, String maxMessage) {
    super(nextStep, optional, otpProcess);

    invalidMessage = errorMessage;
    this.maxAmount = max;
    this.maxAmountMessage = maxMessage;

  }

  /**
   * Checks run only while the step is required and ACTIVE. Emptiness is judged on amountText, but
   * the range checks use amountValue, which only setAmountValue changes, so both must be kept
   * current. With maxAmount 5000, an amount of 5000 passes and 5000.01 fails with
   * maxAmountMessage; 0 or a negative amount fails with invalidMessage.
   */
  @Override
  public boolean isValid() {
    description="";
    boolean valid = true;

    if (!optional && state == InputUnitSubprocess.SubprocessState.ACTIVE) {
      Double value = getAmount();

      if (amountText == null || amountText.equals("")) {
        valid = false;
        addEntry(AmountField.AMOUNT.i);
        addEntry(AmountField.OPOTION.i);
        if (StringUtils.isEmpty(description)) {
          description=invalidMessage;
        }
      } else if (value <= 0) {
        valid = false;
        addEntry(AmountField.AMOUNT.i);
        description=invalidMessage;
      } else if (value > maxAmount) {
        valid = false;
        addEntry(AmountField.AMOUNT.i);
        description=maxAmountMessage;
      }
    }

    if (!valid) {
      notifyChanged();
    }
    return valid;
  }

  @Override
  protected void notifyChanged() {
    if (amountListener != null) {
      amountListener.onAmountChanged();
    }
  }

  @Override
  public String getSummary() {
    // A zero amount yields an empty summary rather than a formatted zero.
    return (getAmount() == 0) ? "" : CurrencyFormatter.formatUsd(getAmount());
  }

  public String getAmountText() {
    return amountText;
  }

  public double getAmount() {
    return amountValue;
  }

  public String getOptionTitle() { return optionTitle; }
  public String getSelectedValue() { return selectedValue; }
  public String getFormattedAmount(){ return CurrencyFormatter.formatUsd(getAmount()); }

  public double getBalance() {
    return ((MakeBillPaymentProcess)procedureUnit).getAmount();
  }

  public FiservEBill getSelectedBill() {
    MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
    return process.getEbill();
  }

  public boolean isPayable() {
    MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
    return process.hasFrequency();
  }

  public interface AmountListener {
    void onAmountChanged();
    void onOptionSelected(String selectedValue);
    void onAmountUpdated();
  }

  public void setAmountListener(AmountListener listener) {
    amountListener = listener;
  }

  public void setOptionTitle(String value) { optionTitle = value; }

  /**
   * Without a listener nothing happens, including the view refresh.
   */
  public void notifyAmountChanged(){
    if (amountListener != null) {
      amountListener.onAmountUpdated();
      refreshView();
    }
  }

  public void setSelectable(boolean selectable) {

  }

  /**
   * A listener must be set first, since it is called without a null check.
   */
  public void setSelectedValue(String selectedValue) {
    this.selectedValue = selectedValue;
    amountListener.onOptionSelected(selectedValue);
  }

  /**
   * Only the text is updated, not amountValue; a null value clears the text, and the listener is
   * notified either way.
   */
  public void setAmount(Double value) {
    if(value != null) {
      setAmountText(FormatUtils.formatAmount(value));
      notifyAmountChanged();
    }else{
        setAmountText(null);
        notifyAmountChanged();
    }
  }

  /**
   * The text is replaced and error entries are cleared when the text changes or becomes null. When
   * the new value equals the current one, an equal empty string still clears the entries, while an
   * equal non-empty string leaves everything as is.
   */
  public void setAmountText(String value) {
    if ((amountText == null && value != null) || (amountText != null && value != null && !amountText.equals(value))) {
      amountText = value;
      clearEntries();
    }else if(value == null ) {
      amountText = null;
      clearEntries();
    }else if(StringUtils.isEmpty(value) ){
      amountText = value;
      clearEntries();
    }
  }

  public void setAmountValue(double value) {
    amountValue = value;
  }

  /**
   * The listener must be a BillpaymentAmountSelectionInputView for this cast to succeed.
   */
  public void refreshView() {
    ((BillpaymentAmountSelectionInputView) amountListener).setupInitialState();
  }

  /**
   * Turns autopay on in the parent payment flow; hideOptions turns it off.
   */
  public void showOptions() {
    ((MakeBillPaymentProcess)procedureUnit).setAutopay(true);
  }

  public void hideOptions() {
    ((MakeBillPaymentProcess)procedureUnit).setAutopay(false);
  }

  @Override
  public void onValueSelected(String selected) {
    setSelectedValue(selected);
  }
}
