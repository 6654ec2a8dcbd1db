/*
 * Holds the amount, reference, memo, payment options and selectable items for a business transfer
 * or autopay step, and validates the amount against the accounts of the enclosing process. isValid
 * reads the from and to accounts through the MakeBusinessTransferProcess or BusinessCompanyScreen
 * that owns this step. It then checks, in order, a missing amount, the minimum limit, today's
 * balance, the loan item caps and the credit balance. Setters change state only on a real change,
 * clear the error entries and then notify the listener. setItems also clears the amount, may
 * auto-select an item and updates the empty flag.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.CurrencyAmount;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;

import java.util.ArrayList;
import java.util.Date;

public class AmountSubprocess extends InputUnitSubprocess {

	/**
	 * Raw amount text. It starts as an empty string and becomes null through setAmount(null);
	 * getAmountAsDouble and getEffectiveAmount both parse it.
	 */
	protected String amount = "";
	private String reference;
	private ArrayList<CurrencyAmount> options;
	private ArrayList<TransactionDetail> items;
	private TransactionDetail selectedItem;
	/**
	 * True when the last setItems call passed null or an empty list.
	 */
	private boolean empty;
	private MakeCardPaymentProcess2.AutopayAmountType amountType;
	private String memo;
	private AmountSubprocessListener listener;
	private AmountSubprocessSecondaryListener secondaryListener;
	private boolean recurring;
	/**
	 * Set true in the constructor and read only by setAmount. When false, non-empty amounts are
	 * ignored, but null still clears the amount.
	 */
	private boolean amountEditable;

	/**
	 * When true, a zero amount is rejected only if no amount type is set; see isValid.
	 */
	private boolean otherDate;
	
	protected String missingAmountMessage;
	protected String greaterThanLimitMessage;
	protected String insufficientBalanceMessage;
	protected String creditLimitMessage;

	public AmountSubprocess(String name, boolean optional, OtpProcess procedureUnit,
							String missingAmountMessage, String greaterThanLimitMessage,
							String insufficientBalanceMessage, String creditLimitMessage) {
		super(name, optional, procedureUnit);
		this.missingAmountMessage = missingAmountMessage;
		this.greaterThanLimitMessage = greaterThanLimitMessage;
		this.insufficientBalanceMessage = insufficientBalanceMessage;
		this.creditLimitMessage = creditLimitMessage;
		this.amountEditable = true;
	}

	@Override
	public boolean isValid() {
		description = "";
		// The listener hears that validation started before any check, even when the step is
		// optional or not active.
		listener.onValidationStarted();

		boolean valid = true;

		if (!optional) {
			// Checks run only while the step is ACTIVE; in any other state a required step still
			// passes.
			if (state == SubprocessState.ACTIVE) {
				// In autopay mode the amount comes from the amount subprocess, and it is 0 unless its
				// type is AMOUNT_OTHER_AMOUNT_AUTOPAY. So a missing amount counts as zero and
				// lands in the "<= 0" branch.
				double amountDouble = getEffectiveAmount();
				BusinessTransferAccount account = null;
				BusinessTransferAccount fromAccount = null;
				// Both accounts come from either supported process type. For any other process
				// both stay null, so a positive amount skips every limit and balance check and
				// passes.
				if (procedureUnit instanceof MakeBusinessTransferProcess) {
					account = ((MakeBusinessTransferProcess) procedureUnit).getFromSubprocess().getAccount();
					fromAccount = ((MakeBusinessTransferProcess) procedureUnit).getToSubprocess().getAccount();
				} else if (procedureUnit instanceof BusinessCompanyScreen){
					account = ((BusinessCompanyScreen) procedureUnit).getFromSubprocess().getAccount();
					fromAccount = ((BusinessCompanyScreen) procedureUnit).getToSubprocess().getAccount();
				}

				// Three cases reject a missing or zero amount. If otherDate is true and amountType
				// is set to a type other than AMOUNT_OTHER_AMOUNT_AUTOPAY, none of the cases
				// matches, so a zero amount passes.
				if (amountDouble <= 0) {

					if (amountType != null && amountType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
						addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
						addEntry(TransferSubprocess.ErrorField.OPOTION.code);
						if (StringUtils.isEmpty(description)) {
							description = missingAmountMessage;
						}
						valid = false;

					} else if (!otherDate) {
						// Outside other-date mode, both the amount field and the option field are
						// flagged.
						addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
						addEntry(TransferSubprocess.ErrorField.OPOTION.code);
						if (StringUtils.isEmpty(description)) {
							description = missingAmountMessage;
						}
						valid = false;

					} else if (otherDate && amountType == null) {
						// In other-date mode with no amount type, only the amount field is
						// flagged.
						addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
						if (StringUtils.isEmpty(description)) {
							description = missingAmountMessage;
						}
						valid = false;
					}


				} else if (account != null) {
					// Each failing check below overwrites description, so the last failing check
					// decides the message. For example, an amount over both the minimum limit and
					// today's balance reports insufficientBalanceMessage.
					if (amountDouble > account.getMinimumLimit()) {
						description = greaterThanLimitMessage;
						valid = false;
					}

					// the balance is only checked for payments made today
					boolean isToday = true;
					// A null date, or one whose start of day equals today's, counts as today, so
					// the balance check applies.
					Date paymentDate = ((BusinessTransferListScreen) procedureUnit).getDateSubprocess().getSelectedDate();
					Date todayDate = DateUtils.startOfToday();
					if (paymentDate != null && todayDate != null &&
							!DateUtils.startOfDay(paymentDate).equals(todayDate)) {
						isToday = false;
					}

					// The loan-type branch runs only when the balance check did not fail. For a
					// MOR, LOC or LOA target, a selected item of type 2 or type 5 caps the amount
					// at that item's amount, and each type has its own message.
					if (amountDouble > account.getBalance() && isToday) {
						description = insufficientBalanceMessage;
						valid = false;
					} else if (fromAccount != null && !StringUtils.isEmpty(fromAccount.getAccountTypeString()) &&
							(fromAccount.getAccountTypeString().equals("MOR") || fromAccount.getAccountTypeString().equals("LOC")
									|| fromAccount.getAccountTypeString().equals("LOA"))) {
						// Only a MakeBusinessTransferProcess supplies a selected item, so on the
						// company screen no cap applies.
						TransactionDetail selectedItem = procedureUnit instanceof MakeBusinessTransferProcess ? ((MakeBusinessTransferProcess) procedureUnit).
								getAmountSubprocess().getSelectedItem() : null;
						if (selectedItem != null && selectedItem.getType() == 2) {
							if (amountDouble > selectedItem.getAmount()) {
								description = loadString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_PRINCIPAL_GREATER_THAN_BALANCE_ERROR);
								valid = false;
							}
						}
						else if (selectedItem != null && selectedItem.getType() == 5) {
							if (amountDouble > selectedItem.getAmount()) {
								description = loadString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_AMOUNT_GREATER_THAN_PAST_DUE_AMOUNT);
								valid = false;
							}
						}
					}

					// The credit check compares getAmountAsDouble, not the effective amount, with
					// the target account's current credit card balance. It runs only when the
					// listener reports that credit is enabled.
					if (procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) procedureUnit).getToSubprocess().getAccount() != null) {
						if (((MakeBusinessTransferProcess) procedureUnit).getToSubprocess().getAccount().isCreditAccount() && listener.isCreditEnabled()) {
							BusinessTransferAccount fromAcct = ((MakeBusinessTransferProcess) procedureUnit).getToSubprocess().getAccount();
							if (getAmountAsDouble() > fromAcct.getCreditCardInfo().getCurrentBalance()) {
								description = creditLimitMessage;
								valid = false;
							}
						}
					}
					else if (procedureUnit instanceof BusinessCompanyScreen && ((BusinessCompanyScreen) procedureUnit).getToSubprocess().getAccount() != null) {
						if (((BusinessCompanyScreen) procedureUnit).getToSubprocess().getAccount().isCreditAccount() && listener.isCreditEnabled()) {
							BusinessTransferAccount fromAcct = ((BusinessCompanyScreen) procedureUnit).getToSubprocess().getAccount();
							if (getAmountAsDouble() > fromAcct.getCreditCardInfo().getCurrentBalance()) {
								description = creditLimitMessage;
								valid = false;
							}
						}
					} else {
						// unsupported process or no source account
						valid = false;
					}
				}

			}

		}

		// Any failure reaches the listener's onValidationFailed through notifyChanged.
		if (!valid) {
			notifyChanged();
		}

		return valid;
	}

	public String getReference() {
		return reference;
	}

	/**
	 * Maps an item type code to its info string resource; codes other than 4, 2, 1 and 5 return
	 * null.
	 */
	public String getInfoMessage(int escrowInfoMessage) {
		switch (escrowInfoMessage) {
			case 4:
				return loadString(R.string.ESCROW_INFO_MESSAGE);

			case 2:
				return loadString(R.string.ADDITIONAL_PRINCIPAL_INFO_MESSAGE);

			case 1:
				return loadString(R.string.REGULAR_PAYMENT_INFO_MESSAGE);

			case 5:
				return loadString(R.string.PAST_DUE_INFO_MESSAGE);
		}

		return null;
	}

	public ArrayList<CurrencyAmount> getOptions() {
		return options;
	}

	public ArrayList<TransactionDetail> getItems() {
		return items;
	}

	public boolean isRecurring() {
		return recurring;
	}

	public MakeCardPaymentProcess2.AutopayAmountType getAmountType() {
		return amountType;
	}

	public BusinessTransferAccount.CreditCardInfo getCreditCardInfo2(){
		return ((MakeBusinessTransferProcess)procedureUnit).getToSubprocess().getAccount().getCreditCardInfo();
	}

	public boolean isOtherDate() {
		return otherDate;
	}

	public String getMemo() {
		return memo;
	}

	/**
	 * Returns -1 when the amount is null, empty or does not parse, so such a value falls below any
	 * positive limit or balance.
	 */
	public double getAmountAsDouble (){
		Double parsedAmount = amount != null && !amount.equals("") ? CurrencyFormatter.parseDoubleOrNull(amount) : null;
		return parsedAmount != null ? parsedAmount : -1;
	}

	public String getAmount() {
		return amount;
	}

	public TransactionDetail getSelectedItem() {
		return selectedItem;
	}

	/**
	 * These autopay helpers read the credit card info of the target account of a
	 * MakeBusinessTransferProcess. Missing info counts as autopay off and as every autopay option
	 * disabled.
	 */
	public boolean isAutoPayEnabled(){
		BusinessTransferAccount.CreditCardInfo creditCardInfo = ((MakeBusinessTransferProcess)procedureUnit).getToSubprocess().getAccount().getCreditCardInfo();
		if (creditCardInfo != null){
			return creditCardInfo.isAutoPayOptionsAutoPayEnabled();
		}
		return false;
	}

	public boolean isAutoPayFixedPaymentDisabled(){
		return ((MakeBusinessTransferProcess)procedureUnit).getToSubprocess().getAccount().getCreditCardInfo() == null || ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount().getCreditCardInfo().isAutoPayOptionsDisabledisableFixedPaymentOption();
	}

	public boolean isAutoPayTotalPaymentDisabled(){
		return ((MakeBusinessTransferProcess)procedureUnit).getToSubprocess().getAccount().getCreditCardInfo() == null || ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount().getCreditCardInfo().isAutoPayOptionsDisableTotalPaymentOption();
	}

	public boolean isAutoPayMinimumPaymentDisabled(){
		return ((MakeBusinessTransferProcess)procedureUnit).getToSubprocess().getAccount().getCreditCardInfo() == null || ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount().getCreditCardInfo().isAutoPayOptionsDisableMinimumPaymentOption();
	}

	public boolean isEmpty() {
		return empty;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onValidationFailed();
		}
	}

	public void notifyReferenceChanged() {
		if (listener != null) {
			listener.onReferenceChanged();
		}
	}

	public void notifyOptionsChanged() {
		if (listener != null) {
			listener.onOptionsChanged();
		}
	}

	public void notifyItemsChanged() {
		if (listener != null) {
			listener.onItemsChanged();
		}
	}

	public void notifyEmptyChanged() {
		if (listener != null) {
			listener.onEmptyChanged();
		}
	}

	public void notifyAmountChanged() {
		if (listener != null) {
			listener.onAmountChanged();
		}
	}

	/**
	 * The main listener is notified first, then the secondary listener.
	 */
	public void notifySelectedItemChanged() {
		if (listener != null) {
			listener.onSelectedItemChanged();
		}
		if (secondaryListener != null) {
			secondaryListener.onSelectionChanged();
		}
	}

	/**
	 * In credit card autopay mode, the value is taken from the process's amount subprocess, and
	 * only for AMOUNT_OTHER_AMOUNT_AUTOPAY, where empty text gives -1. Otherwise this step's own
	 * text is parsed with FormatUtils, and the result falls back to 0 when the text is missing or
	 * does not parse.
	 */
	public double getEffectiveAmount() {
		double parsedAmount = 0;
		if (procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) procedureUnit).isCreditCardAutopay()) {
			if (((MakeBusinessTransferProcess) procedureUnit).getAmountSubprocess().getAmountType() == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
				parsedAmount = ((MakeBusinessTransferProcess) procedureUnit).getAmountSubprocess().getAmountAsDouble();
			}
		} else {
			if (amount != null && !amount.equals("") && FormatUtils.parseAmount(amount) != null) {
				parsedAmount = FormatUtils.parseAmount(amount);
			}
		}

		return parsedAmount;
	}

	public void setReference(String reference) {
		// Null-safe change test: null over a non-null reference counts as a change, while
		// repeating the same value does nothing.
		if ((this.reference == null && reference != null) || (this.reference != null && !this.reference.equals(reference))) {
			this.reference = reference;
			clearEntries();
			notifyReferenceChanged();
		}
	}

	public void setOptions(ArrayList<CurrencyAmount> options) {
		// A null list always notifies, even when options were already null. A new list is copied,
		// so later edits to the caller's list do not show here, and an equal list is ignored.
		if (options == null) {
			this.options = null;
			notifyOptionsChanged();

		} else if (this.options == null || !this.options.equals(options)) {
			this.options = new ArrayList<>(options);
			clearEntries();
			notifyOptionsChanged();
		}
	}

	public void setItems(ArrayList<TransactionDetail> items) {

		// Every call clears the amount first, even when the list is unchanged, so new items always
		// require a fresh amount.
		setAmountValue(null);

		if (items == null) {
			this.items = null;
			setSelectedItem(null);
			notifyItemsChanged();

		} else if (this.items == null || !this.items.equals(items)) {
			this.items = new ArrayList<>(items);
			clearEntries();
			notifyItemsChanged();

			// A selection that is missing from the new list is dropped. Then a list of exactly one
			// item selects that item and notifies both selection listeners.
			if (selectedItem != null && !this.items.contains(selectedItem)) {
				setSelectedItem(null);
			}
			
			if (items.size() == 1) {
				setSelectedItem(items.get(0));
			}
		}
		
		// The empty flag is set on every call, and setEmpty notifies even when the flag did not
		// change.
		if (items == null || items.size() == 0) {
			setEmpty(true);
		} else {
			setEmpty(false);
		}
	}

	public void setListener(AmountSubprocessListener listener) {
		this.listener = listener;
	}

	public void setSecondaryListener(AmountSubprocessSecondaryListener secondaryListener) {
		this.secondaryListener = secondaryListener;
	}

	public void setRecurring(boolean recurring) {
		this.recurring = recurring;
	}

	@Override
	public String getSummary() {
		// Formats the raw text as USD; an empty or null amount gives an empty string.
		if (!StringUtils.isEmpty(amount)) {
			return CurrencyFormatter.formatUsdFromString(amount);
		} else {
			return "";
		}
	}

	public void setEmpty(boolean empty) {
		if (empty != this.empty) {
			this.empty = empty;
		}
		notifyEmptyChanged();
	}

	public void setAmountType(MakeCardPaymentProcess2.AutopayAmountType amountType) {
		this.amountType = amountType;
	}

	public void setOtherDate(boolean otherDate) {
		this.otherDate = otherDate;

		// Turning other date on asks the MakeBusinessTransferProcess for an autopay date, but only
		// if the target account has no autopay date info yet and its credit card info allows the
		// other-date option. Turning it off only stores the flag.
		if (otherDate) {
			if (this.procedureUnit instanceof MakeBusinessTransferProcess) {
				BusinessTransferAccount toAccount = ((MakeBusinessTransferProcess) this.procedureUnit).getToSubprocess().getAccount();
				if (toAccount != null && toAccount.getCreditCardAutopayDateInfo() == null
						&& !toAccount.getCreditCardInfo().isAutoPayOptionsDisableOtherDateOption()) {
					((MakeBusinessTransferProcess) this.procedureUnit).requestAutopayDate();
				}
			}
		}
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setAmountValue(Double amountValue){
		// A non-null value is formatted with FormatUtils before it goes through setAmount, and
		// null clears the amount. notifyAmountChanged fires either way, a second time if setAmount
		// already notified.
		if (amountValue != null){
			this.setAmount(FormatUtils.formatAmount(amountValue));
		    notifyAmountChanged();
		}else{
			this.setAmount(null);
		    notifyAmountChanged();
		}
	}
	public void setAmount(String amount) {
		// The first non-empty amount over an empty one is stored and notified. A later, different
		// non-empty amount is stored without notifying, null clears the amount, and an empty
		// string over a stored amount is ignored. Example: "" then "10" notifies, then "12"
		// replaces the amount silently.
		if (StringUtils.isEmpty(this.amount) && !StringUtils.isEmpty(amount) && amountEditable){
			this.amount = amount;
			clearEntries();
			notifyAmountChanged();
		}

		if (!StringUtils.isEmpty(this.amount) && !StringUtils.isEmpty(amount) && !this.amount.equals(amount)){
			if (amountEditable) {
				this.amount = amount;
				clearEntries();
			}
		}else if (amount == null){
			this.amount = null;
			clearEntries();
		}
	}

	public void setSelectedItem(TransactionDetail selectedItem) {
		// Uses the same null-safe change test as setReference; a change clears entries and
		// notifies both listeners.
		if ((this.selectedItem == null && selectedItem != null) || (this.selectedItem!= null && !this.selectedItem.equals(selectedItem))) {
			this.selectedItem = selectedItem;
			clearEntries();
			notifySelectedItemChanged();
		}
	}

	/**
	 * isCreditEnabled is the only query here; isValid calls it to decide whether the credit
	 * balance check applies.
	 */
	public interface AmountSubprocessListener {
		void onValidationStarted();
		void onValidationFailed();
		void onOptionsChanged();
		void onReferenceChanged();
		void onItemsChanged();
		void onSelectedItemChanged();
		void onEmptyChanged();
		void onAmountChanged();
		boolean isCreditEnabled();
	}

	public interface AmountSubprocessSecondaryListener {
		void onSelectionChanged();

	}
}
