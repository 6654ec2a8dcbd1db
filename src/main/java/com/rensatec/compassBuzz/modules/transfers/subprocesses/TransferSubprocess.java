/*
 * Holds and validates the amount entered for a transfer step, along with the account selection,
 * note, reference and limit data that the surrounding transfer process feeds in. Setters compare
 * against the stored value and, on a real change, usually clear the error entries and fire one of
 * the Listener callbacks so the view can redraw; the SecondaryListener hears only selection
 * changes. isValid reads the amount through getAmountDouble and picks its rules from the current
 * process: card payment flows check the amount against the chosen autopay option and date, while
 * domestic transfers check it against the origin account type, the destination account and the
 * TransferLimitsObject. On failure it records ErrorField codes, takes one of the constructor's
 * messages as the description and fires onCalculate. Account lookups cast procedureUnit to
 * MakeDomesticTransferProcess, so that process must be in place before they run.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

import java.util.ArrayList;

public class TransferSubprocess extends InputUnitSubprocess {

	protected String secondaryText;

	private Listener listener;

	private SecondaryListener secondaryListener;

	private CreditCardMoreInfo creditCardMoreInfo;

	private MakeCardPaymentProcess2.AutopayAmountType autopayOption;

	private MakeCardPaymentProcess.AutopayOption autopayOtherOption;

	private boolean otherDateSelected;

	private ArrayList<TransactionDetail> accountList;

	private TransactionDetail selectedAccount;

	private TransferLimitsObject transferLimits;

	private boolean loading;

	private boolean emptyList;

	private boolean amountEditable;

	private String note;

	private String reference;

	/**
	 * Starts as an empty string, but setAmountInput stores null whenever an empty value arrives,
	 * so readers must handle both.
	 */
	protected String amountInput = "";

	private boolean enabled;

	private boolean manualEntry = false;

	private boolean feeRequired;

	private boolean pendingActivation;

	protected String emptyMessage;

	protected String limitMessage;

	protected String minimumMessage;

	protected String insufficientBalanceMessage;

	protected String maximumMessage;

	protected String dailyLimitMessage;

	protected String creditLineMessage;

	/**
	 * The message arguments are kept as-is and used later by isValid as the description for each
	 * kind of failure.
	 */
	public TransferSubprocess(String tag, boolean optional, OtpProcess procedure, String emptyMessage,
			String limitMessage, String minimumMessage, String maximumMessage, String insufficientBalanceMessage, String avoid,
			String dailyLimitMessage, String creditLineMessage) {
		super(tag, optional, procedure);

		this.emptyMessage = emptyMessage;

		this.limitMessage = limitMessage;

		this.minimumMessage = minimumMessage;

		this.insufficientBalanceMessage = insufficientBalanceMessage;

		this.maximumMessage = maximumMessage;

		this.dailyLimitMessage = dailyLimitMessage;

		this.creditLineMessage = creditLineMessage;

		// Input starts enabled; setAmountInput only stores a new value while this flag is true.
		this.enabled = true;
	}

	/**
	 * Returns true at once when the step is optional or not ACTIVE; otherwise it starts from
	 * invalid and only a passing rule sets it back to true.
	 */
	@Override
	public boolean isValid() {
		boolean valid = true;

		// The description is rebuilt on every call, so a message from an earlier failed check
		// never survives a new one.
		description = "";

		if (!optional && state == SubprocessState.ACTIVE) {
			// assume is invalid until we know otherwise
			valid = false;

			// Validate procedure if we're not optional
			double amount = getAmountDouble();

			// This branch and the next cast procedureUnit without a type check, so they need it to
			// be a MakeDomesticTransferProcess.
			if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {

				// Any positive amount passes; the remaining cases decide whether a zero amount is
				// acceptable because autopay supplies it.
				if (amount > 0) {
					valid = true;
				} else if (autopayOption != null
						&& autopayOption == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
					// Choosing the other-amount autopay option with no amount flags both the
					// amount field and the option field.
					addEntry(ErrorField.AMOUNT.code);

					addEntry(ErrorField.OPOTION.code);

					if (StringUtils.isEmpty(description))
						description = emptyMessage;
				} else if (!otherDateSelected) {
					// Without another date chosen, a zero amount always fails here.
					addEntry(ErrorField.AMOUNT.code);

					addEntry(ErrorField.OPOTION.code);

					if (StringUtils.isEmpty(description))
						description = emptyMessage;
				} else {
					// With another date chosen, a zero amount passes only once some autopay option
					// has been picked; for example amount 0, other date set and a non-other option
					// gives true.
					if (otherDateSelected) {
						if (autopayOption == null) {
							addEntry(ErrorField.AMOUNT.code);

							if (StringUtils.isEmpty(description))
								description = emptyMessage;
						} else
							valid = true;
					} else
						valid = true;
				}
			} else if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {

				// Same idea as the previous branch, but driven by autopayOtherOption; the date
				// check comes before the option check here.
				if (amount > 0) {
					valid = true;
				} else if (!otherDateSelected) {
					// The option field is flagged too only when the other-amount option was
					// chosen; any other choice flags just the amount.
					if (autopayOtherOption != null && autopayOtherOption == MakeCardPaymentProcess.AutopayOption.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
						addEntry(ErrorField.AMOUNT.code);

						addEntry(ErrorField.OPOTION.code);
						if (StringUtils.isEmpty(description))
							description = emptyMessage;
					} else {
						addEntry(ErrorField.AMOUNT.code);

						if (StringUtils.isEmpty(description))
							description = emptyMessage;
					}

				} else {
					// With another date chosen, a zero amount passes as long as some autopay
					// option is set.
					if (autopayOtherOption == null) {
						addEntry(ErrorField.AMOUNT.code);

						if (StringUtils.isEmpty(description))
							description = emptyMessage;
					} else
						valid = true;
				}
			}

			else if (procedureUnit instanceof MakeDomesticTransferProcess) {

				// The destination selector's selected account.
				TransferAccount destinationAccount = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount();

				// getAmountDouble gives 0 for empty or unparsable input, so those cases land here
				// with emptyMessage.
				if (amount == 0) {
					description = emptyMessage;

					addEntry(ErrorField.AMOUNT.code);
				} else {
					// Transfers to this recipient type are checked only against the remaining
					// limit for that type; with no limits loaded they pass.
					if (destinationAccount != null
							&& destinationAccount.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN) {
						if (getTransferLimits() != null && amount > getTransferLimits()
								.getLimit(TransferLimitsObject.TransferLimitType.POP_MONEY_REMAINING_LIMIT, false)) {
									valid = false;
									addEntry(ErrorField.AMOUNT.code);

									addEntry(ErrorField.OPOTION.code);

									if (StringUtils.isEmpty(description))
										description = limitMessage;
								} else {
									valid = true;
								}
					} else if (isLineOfCredit2()) {
						// Line-of-credit origins must cover the amount from their balance first;
						// this failure sets only the message, with no error entry.
						if (amount > ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount().getBalance()) {
							description = insufficientBalanceMessage;
						} else if (getTransferLimits() != null) {

							double monthlyLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, false);

							double singleLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, false);

							double dailyLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, false);

							double minLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.MINIMUM_AMOUNT, false);

							// For example min 10, single 500, daily 1000, monthly 2000: amount 600
							// breaks the single limit and gets limitMessage, while 1500 breaks the
							// daily limit and gets maximumMessage.
							if (amount < minLimit || amount > singleLimit || amount > monthlyLimit || amount > dailyLimit) {
								valid = false;
								addEntry(ErrorField.AMOUNT.code);

								addEntry(ErrorField.OPOTION.code);

								// The minimum message wins over the daily one, and any other
								// breach, single or monthly, falls to limitMessage.
								if (StringUtils.isEmpty(description)) {
									if (amount < minLimit)
										description = minimumMessage;
									else if (amount > dailyLimit)
										description = maximumMessage;
									else
										description = limitMessage;
								}
							} else {
								valid = true;
							}
						} else {
							valid = true;
						}
					} else if (isCreditCardAccount()) {

						// Credit card origins pass without checks when no limits are loaded or no
						// destination is chosen.
						if (getTransferLimits() == null) {
							valid = true;
						} else if (destinationAccount != null) {

							TransferAccount sourceAccount = ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount();
							
							double dailyLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, false);

							double monthlyLimit = getTransferLimits().getLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, false);

							// A negative destination balance blocks the transfer before any limit
							// is looked at.
							if (destinationAccount.getBalance() < 0) {
								addEntry(ErrorField.AMOUNT.code);
								description = creditLineMessage;
							} else if (((MakeDomesticTransferProcess) procedureUnit).getSelectedAmount() != 0) {

								// the amount already selected in the process counts against the limits
								double currentAmount = ((MakeDomesticTransferProcess) procedureUnit).getSelectedAmount();

								// The process's already selected amount is added in; for example
								// 300 selected plus 800 entered is 1100, which fails a daily limit
								// of 1000.
								if ((amount + currentAmount) > dailyLimit || (amount + currentAmount) > monthlyLimit) {
									addEntry(ErrorField.AMOUNT.code);
									description = dailyLimitMessage;
								} else {
									valid = true;
								}
							} else {
								// With nothing selected yet, the entered amount alone is compared
								// with the daily and monthly limits.
								if (amount > dailyLimit || amount > monthlyLimit) {
									addEntry(ErrorField.AMOUNT.code);
									description = dailyLimitMessage;
								} else {
									valid = true;
								}
							}

						} else {
							valid = true;
						}

					} else
						valid = true;
				}

				// Each failing path in this branch sets a message, so a non-empty description
				// marks the process as stopped on the amount.
				if (!StringUtils.isEmpty(description)) {
					((MakeDomesticTransferProcess) procedureUnit).setTransferStatus(MakeDomesticTransferProcess.TransferStatus.STATUS_AMOUNT);
				}
			} else
				valid = true;
		} else
			valid = true;

		// Only a failed check notifies, through notifyChanged, which fires onCalculate.
		if (!valid) {
			notifyChanged();
		}

		return valid;
	}

	/**
	 * Stores the flag first, then, when another date is being chosen, may ask the current card
	 * payment process to collect a payment date.
	 */
	public void setOtherDateSelected(boolean otherDateSelected) {
		this.otherDateSelected = otherDateSelected;
		if (otherDateSelected) {
			if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
				TransferAccount selectedAccount = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount();

				// The date request starts only when a destination is selected, it has no autopay
				// date info yet and its card info does not disable the other-date option; the
				// account's compass account and card info must exist, since they are read without
				// checks.
				if (selectedAccount != null && selectedAccount.getCompassAccount().getCreditCardAutopayDateInfo() == null
						&& !selectedAccount.getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsDisableOtherDateOption()) {
					((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).startPaymentDateUpdate();
				}
			} else if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
				TransferAccount selectedAccount = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount();

				// Same conditions as the branch above, but this process type is asked through
				// requestAutopayPaymentDate.
				if (selectedAccount != null && selectedAccount.getCompassAccount().getCreditCardAutopayDateInfo() == null
						&& !selectedAccount.getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsDisableOtherDateOption()) {
					((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).requestAutopayPaymentDate();

				}
			}
		}
	}

	public String getReference() {
		return reference;
	}

	public void setManualEntry(boolean manualEntry) {
		this.manualEntry = manualEntry;
	}

	/**
	 * Types 1, 2, 4 and 5 map to message strings; 3 and any other value give null.
	 */
	public String getInfoMessage(int type) {
		switch (type) {
		case 1:
			return loadString(R.string.REGULAR_PAYMENT_INFO_MESSAGE);
		case 2:
			return loadString(R.string.ADDITIONAL_PRINCIPAL_INFO_MESSAGE);
		case 4:
			return loadString(R.string.ESCROW_INFO_MESSAGE);
		case 5:
			return loadString(R.string.PAST_DUE_INFO_MESSAGE);
		default:
			return null;
		}
	}

	/**
	 * The value is formatted before it is stored; when it is the first value for an empty field,
	 * setAmountInput also notifies, so onAmountChanged can fire twice.
	 */
	public void setAmount(Double amount) {
		if (amount != null) {
			setAmountInput(FormatUtils.formatAmount(amount));
			notifyListenerAmount();
		} else {
			setAmountInput(null);
			notifyListenerAmount();
		}
	}

	public TransferLimitsObject getTransferLimits() {
		return transferLimits;
	}

	/**
	 * The first value for an empty field is accepted only when it is non-empty, holds no minus
	 * sign and input is enabled; it then clears entries and notifies.
	 */
	public void setAmountInput(String amountInput) {
		if (StringUtils.isEmpty(this.amountInput) && !StringUtils.isEmpty(amountInput) && !amountInput.contains("-") && enabled) {
			this.amountInput = amountInput;
			clearEntries();
			notifyListenerAmount();
		}
		// Empty input always resets the field to null and clears entries, even while disabled; a
		// repeat of the stored value, or a value rejected above, stops here with no change.
		if (StringUtils.isEmpty(this.amountInput) || StringUtils.isEmpty(amountInput) || this.amountInput.equals(amountInput)) {
			if (amountInput == null || amountInput.isEmpty()) {
				this.amountInput = null;
				clearEntries();
			}
			return;
		}
		// Replacing an existing value needs input enabled, clears entries and does not notify the
		// listener.
		if (enabled) {
			this.amountInput = amountInput;
			clearEntries();
		}
	}

	public ArrayList<TransactionDetail> getAccountList() {
		return accountList;
	}

	public void setSelectedAccount(TransactionDetail account) {
		// Only a real change, compared with equals and null-aware, clears entries and notifies
		// both listeners; setting null over null does nothing.
		if ((selectedAccount == null && account != null) || (selectedAccount != null && !selectedAccount.equals(account))) {
			this.selectedAccount = account;
			clearEntries();
			notifyListenerSelection();
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public CreditCardMoreInfo getCreditCardMoreInfo() {
		return creditCardMoreInfo;
	}

	public MakeCardPaymentProcess2.AutopayAmountType getAutopayOption() {
		return autopayOption;
	}

	/**
	 * Needs a selected destination account, since the chain is followed without null checks; the
	 * same holds for getMortgageInfo2 and the autopay flag getters below.
	 */
	public BusinessTransferAccount.CreditCardInfo getCreditCardInfo4() {
		return ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
	}

	public TransferAccount getTransferAccount() {
		return ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount();
	}

	public MakeCardPaymentProcess.AutopayOption getAutopayOtherOption() {
		return autopayOtherOption;
	}

	public boolean isOtherDateSelected() {
		return otherDateSelected;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public BusinessTransferAccount.MortgageInfo getMortgageInfo2() {
		return ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount().getMortgageInfo();
	}

	public TransferAccount getSourceAccount() {
		return ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount();
	}

	/**
	 * Unlike getAmountDouble, empty or unparsable input gives -1 here, so callers can tell missing
	 * input from a zero amount.
	 */
	public double getAmountValue() {
		if (amountInput != null && !amountInput.equals("")) {
			Double value = CurrencyFormatter.parseDoubleOrNull(amountInput);
			return value != null ? value : -1;
		} else {
			return -1;
		}

	}

	public String getAmountInput() {
		return amountInput;
	}

	public TransactionDetail getSelectedAccount() {
		return selectedAccount;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Reads the flag from the destination account's card info and answers false when that info is
	 * absent; the three getters after it work the same way.
	 */
	public boolean isAutoPayEnabled() {
		BusinessTransferAccount.CreditCardInfo creditCardInfo = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount()
				.getBusinessInfoForTransferAccount().getCreditCardInfo();

		if (creditCardInfo != null)
			return creditCardInfo.isAutoPayOptionsAutoPayEnabled();
		else
			return false;
	}

	public boolean isFixedPaymentDisabled() {
		BusinessTransferAccount.CreditCardInfo creditCardInfo = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount()
				.getBusinessInfoForTransferAccount().getCreditCardInfo();

		if (creditCardInfo != null)
			return creditCardInfo.isAutoPayOptionsDisabledisableFixedPaymentOption();
		else
			return false;
	}

	public boolean isTotalPaymentDisabled() {
		BusinessTransferAccount.CreditCardInfo creditCardInfo = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount()
				.getBusinessInfoForTransferAccount().getCreditCardInfo();

		if (creditCardInfo != null)
			return creditCardInfo.isAutoPayOptionsDisableTotalPaymentOption();
		else
			return false;
	}

	public boolean isMinimumPaymentDisabled() {
		BusinessTransferAccount.CreditCardInfo creditCardInfo = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount()
				.getBusinessInfoForTransferAccount().getCreditCardInfo();

		if (creditCardInfo != null)
			return creditCardInfo.isAutoPayOptionsDisableMinimumPaymentOption();
		else
			return false;
	}

	/**
	 * Answers false when no origin account or compass account is present; isValid uses this and
	 * isLineOfCredit2 to pick which limits apply.
	 */
	public boolean isCreditCardAccount() {
		TransferAccount account = ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount();

		return account != null && account.getCompassAccount() != null
				&& account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD);
	}

	public boolean isEmptyList() {
		return emptyList;
	}

	/**
	 * Asks whichever card payment process is current whether its account is in its list; any other
	 * process gives false.
	 */
	public boolean isAutopayAvailable() {
		if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
			return ((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).isSelectedAccountInList();
		} else if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
			return ((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).isAccountInList();
		}

		return false;
	}

	public boolean isAmountEditable() {
		return amountEditable;
	}

	public boolean isLineOfCredit2() {
		TransferAccount account = ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount();

		return account != null && account.getCompassAccount() != null
				&& account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT);
	}

	public boolean isManualEntry() {
		return manualEntry;
	}

	public void notifyListenerUpdated() {
		if (listener != null)
			listener.onRefresh();
	}

	public void notifyListenerChanged() {
		if (listener != null)
			listener.onValidityChanged();
	}

	/**
	 * Gives an empty string when no amount is entered, otherwise the input formatted as USD.
	 */
	@Override
	public String getSummary() {
		String summary = "";

		if (!StringUtils.isEmpty(amountInput)) {
			summary = CurrencyFormatter.formatUsdFromString(amountInput);
		}

		return summary;
	}

	public void notifyListenerSetup() {
		if (listener != null)
			listener.onSetup();
	}

	public void notifyListenerReset() {
		if (listener != null)
			listener.onReset();
	}

	public void notifyListenerData() {
		if (listener != null)
			listener.onDataChanged();
	}

	public void notifyListenerAmount() {
		if (listener != null)
			listener.onAmountChanged();
	}

	/**
	 * Selection changes are the one event that also reaches the SecondaryListener.
	 */
	public void notifyListenerSelection() {
		if (listener != null)
			listener.onSelectionChanged();
		if (secondaryListener != null)
			secondaryListener.onUpdate();
	}

	public void notifyListenerAccount() {
		if (listener != null)
			listener.onAccountReset();
	}

	public boolean isShowLimit2() {
		TransferAccount account = ((MakeDomesticTransferProcess) procedureUnit).getOriginSelector().getAccount();

		return account != null && account.getCompassAccount() != null && account.getCompassAccount().isShowLimit();
	}

	/**
	 * Returns 0, not -1, for missing or unparsable input, which isValid treats as an empty amount.
	 */
	public double getAmountDouble() {

		double amount = 0;

		// For a business credit card autopay the amount comes from the amount subprocess, and only
		// when its type is the other-amount option; any other type leaves it at 0.
		if (procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) procedureUnit).isCreditCardAutopay()) {
			if (((MakeBusinessTransferProcess) procedureUnit).getAmountSubprocess().getAmountType() == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY)
				amount = ((MakeBusinessTransferProcess) procedureUnit).getAmountSubprocess().getAmountAsDouble();
		} else {
			if (amountInput != null && !amountInput.equals("")) {
				Double value = FormatUtils.parseAmount(amountInput);

				if (value != null) {
					amount = FormatUtils.parseAmount(amountInput);
				}
			}
		}

		return amount;
	}

	/**
	 * Stores only a changed note and, unlike setReference, neither clears entries nor notifies.
	 */
	public void setNote(String note) {
		if ((this.note == null && note != null) || (this.note != null && !this.note.equals(note))) {
			this.note = note;
		}
	}

	/**
	 * A changed reference clears entries and fires onRefresh.
	 */
	public void setReference(String reference) {
		if ((this.reference == null && reference != null) || (this.reference != null && !this.reference.equals(reference))) {

			this.reference = reference;

			clearEntries();

			notifyListenerUpdated();
		}
	}

	/**
	 * onValidityChanged fires only when the flag really changes.
	 */
	public void setEnabled(boolean enabled) {
		if (enabled != this.enabled) {
			this.enabled = enabled;
			notifyListenerChanged();
		}
	}

	/**
	 * A non-null value is taken only while none is held, so later values are ignored until null is
	 * set; for example setting A then B keeps A, but A, null, B ends with B.
	 */
	public void setTransferLimits(TransferLimitsObject transferLimits) {
		if (transferLimits == null) {
			this.transferLimits = null;
			notifyListenerSetup();
		} else if (this.transferLimits == null) {
			this.transferLimits = transferLimits;
			clearEntries();
			notifyListenerSetup();
		}
	}

	/**
	 * A null list drops the list and the selection and fires onReset; a non-null list is copied
	 * only when it differs from the stored one.
	 */
	public void setAccountList(ArrayList<TransactionDetail> accountList) {
		if (accountList == null) {
			this.accountList = null;

			setSelectedAccount(null);

			// A fixed amount is tied to the list, so it is cleared with it; an editable amount is
			// left as typed.
			if (!amountEditable) {
				setAmount(null);
			}

			notifyListenerReset();
		} else if (this.accountList == null || !this.accountList.equals(accountList)) {
			// The copy keeps later changes to the caller's list from affecting the stored one.
			this.accountList = new ArrayList<>(accountList);

			clearEntries();

			notifyListenerReset();

			// A selection missing from the new list is kept only when the first entry carries the
			// same reference and amount; a first entry with no reference, or an empty list, drops
			// it.
			if (selectedAccount != null && !this.accountList.contains(selectedAccount)) {
				if (this.accountList.size() > 0 && this.accountList.get(0).getReference() != null) {
					if (this.accountList.get(0).getAmount() != selectedAccount.getAmount()
							|| !this.accountList.get(0).getReference().equals(selectedAccount.getReference())) {
						setSelectedAccount(null);
					}
				} else {
					setSelectedAccount(null);
				}
			}
		}
		// Runs for every call, including unchanged lists, so onDataChanged fires each time.
		if (accountList != null && accountList.size() != 0)
			setEmptyList(false);
		else
			setEmptyList(true);
	}

	/**
	 * Routes base-class change notices to onCalculate, which is also what a failed isValid fires.
	 */
	@Override
	protected void notifyChanged() {
		if (listener != null)
			listener.onCalculate();
	}

	public void setFeeRequired(boolean feeRequired) {
		this.feeRequired = feeRequired;
	}

	/** The amount view refreshes so that the fee of the chosen delivery is shown. */
	public void showFeeInfo() {
		notifyListenerUpdated();
	}

	public boolean isPendingActivation() {
		return pendingActivation;
	}

	public void setPendingActivation(boolean pendingActivation) {
		this.pendingActivation = pendingActivation;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setSecondaryListener(SecondaryListener listener) {
		this.secondaryListener = listener;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * The guard only skips the assignment; onDataChanged fires on every call.
	 */
	public void setEmptyList(boolean emptyList) {
		if (emptyList != this.emptyList)
			this.emptyList = emptyList;
		notifyListenerData();
	}

	public void setCreditCardMoreInfo(CreditCardMoreInfo info) {
		this.creditCardMoreInfo = info;
	}

	public void setAutopayOption(MakeCardPaymentProcess2.AutopayAmountType autopayOption) {
		this.autopayOption = autopayOption;
	}

	public void setAmountEditable(boolean amountEditable) {
		this.amountEditable = amountEditable;
	}

	public void setAutopayOtherOption(MakeCardPaymentProcess.AutopayOption autopayOption) {
		this.autopayOtherOption = autopayOption;
	}

	/**
	 * Codes passed to addEntry by isValid; AMOUNT marks the amount field and OPOTION the option or
	 * limit part of the error.
	 */
	public enum ErrorField {
		AMOUNT(0), OPOTION(1);

		public int code;

		ErrorField(int code) {
			this.code = code;
		}
	}

	/**
	 * Each callback is fired by one of the notify methods, such as onSetup from setTransferLimits,
	 * onReset from setAccountList and onDataChanged from setEmptyList; all are skipped while no
	 * listener is set.
	 */
	public interface Listener {
		void onSetup();

		void onReset();

		void onDataChanged();

		void onCalculate();

		void onAmountChanged();

		void onValidityChanged();

		void onRefresh();

		void onSelectionChanged();

		void onAccountReset();
	}

	/**
	 * Receives only selection changes, through notifyListenerSelection.
	 */
	public interface SecondaryListener {
		void onUpdate();
	}

}
