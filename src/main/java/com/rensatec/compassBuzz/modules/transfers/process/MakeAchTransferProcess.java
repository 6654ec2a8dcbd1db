/*
 * ACH version of the transfer flow, checked against a TransferLimitsObject given at construction.
 * resetState clears the form and subprocess views and sets a one-year date range. validateTransfer
 * checks balance, limits and fee; on success it requests delivery info, whose response loads date
 * options and sends onNext. isOtpRequired compares the amount with the one-time PIN limit.
 * setOtpChallenge stores the OTP values and registers this process as listener, so onResult runs
 * submitAch, which reads the form, calls startTransferFlow and then clears the stored OTP values.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Calendar;
import java.util.Date;

public class MakeAchTransferProcess extends BaseTransferProcess implements BaseProcess.ProcessListener {
	private TransferDeliveryInfoOperation deliveryOperation;

	private String otpValue;

	private OTPRequestChallenge otpChallenge;

	/**
	 * Captured at construction, so a long-lived instance keeps its creation time as the fallback
	 * start of the date range.
	 */
	private Date defaultDate;

	private TransferLimitsObject transferLimits;

	public MakeAchTransferProcess(AccountSubprocess p_accountSubprocess, TransferDestinationSubprocess p_destinationSubprocess, TransferSubprocess p_transferSubprocess, InputUnitSubprocess p_inputUnit, boolean p_hasAccount, TransferLimitsObject limitsObject) {
		super(p_hasAccount, p_accountSubprocess, p_destinationSubprocess, p_transferSubprocess, p_inputUnit);
		// The tag embeds the creation time in milliseconds, so instances created in different
		// milliseconds get different tags.
		super.setTag("MakeACHSBAProcess-" + System.currentTimeMillis());
		defaultDate = Calendar.getInstance().getTime();
		transferLimits = limitsObject;
	}

	@Override
	public void resetState() {
		if (destinationSubprocess != null) {
			destinationSubprocess.setProgressVisible(false);
			destinationSubprocess.setInfoText(null);
		}
		if (transferSubprocess != null) {
			transferSubprocess.setTransferLimits(null);
			transferSubprocess.setAccountList(null);
			// The limits are cleared and set again, and the account list is emptied, before
			// notifyListenerAccount publishes the reset state.
			transferSubprocess.setTransferLimits(transferLimits);
			transferSubprocess.setEmptyList(true);
			transferSubprocess.setReference(null);
			transferSubprocess.setNote(null);
			transferSubprocess.notifyListenerAccount();
		}
		if (inputUnit != null) {
			// The start is the limits' transfer date when present, otherwise defaultDate. The
			// first argument of setDateRange is 365 days after the start, and the second is the
			// start itself.
			Date selectedDate = defaultDate;
			if (transferLimits != null && transferLimits.getTransferDate() != null) {
				selectedDate = transferLimits.getTransferDate();
			}
			((BusinessTransferForm) inputUnit).setDateRange(DateUtils.addDays(selectedDate, 365), selectedDate);

			((BusinessTransferForm) inputUnit).setLoaded(true);
			((BusinessTransferForm) inputUnit).setFormAccounts(null);
			((BusinessTransferForm) inputUnit).setDateText(null);
			((BusinessTransferForm) inputUnit).setNoAccounts(true);
		}
	}

	@Override
	public boolean validateTransfer() {
		String errorMessage = null;
		boolean passed = true;

		Date date = ((BusinessTransferForm) inputUnit).getSelectedDate();
		Date today = DateUtils.startOfToday();

		// A missing selected date counts as today, so the fee check then applies.
		boolean todayDate = date != null && today != null ? DateUtils.startOfDay(date).equals(today) : true;

		if (transferSubprocess != null && accountSubprocess != null) {
			TransferAccount fromAccount = accountSubprocess.getAccount();
			if (fromAccount != null && fromAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
				double amount = transferSubprocess.getAmountValue();
				double accountBalance = fromAccount.getBalance();

				if (transferLimits != null) {
					double availableAmount = transferLimits.calculateMinimumLimit();
					double dailyLimit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, false);

					if (accountBalance < 0) {
						errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);

						passed = false;
					} else if ((availableAmount < amount) || (dailyLimit < amount)) {
						errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
						transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);

						passed = false;
					}
				}

				if (passed) {
					if (todayDate) {
						double accountAvailableAmount = 0.0d;
						if (transferLimits != null) {
							accountAvailableAmount = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
						}

						// Only same-day transfers must cover amount plus fee. Example: balance
						// 100, fee 2.5 and amount 98 fails because 100 < 100.5. Without limits the
						// fee is 0.
						if ((accountBalance < (amount + accountAvailableAmount))) {
							errorMessage = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AVAILABLE_ACCOUNT_AMOUNT_EXCEEDED);
							transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);

							passed = false;
						}
					}
				}

			}
		}

		if (!passed) {
			notifyError(transferSubprocess, errorMessage);
		} else {
			startDeliveryOperation();
			trackAchSelected();
		}

		return passed;
	}

	public TransferLimitsObject getTransferLimits() {
		return transferLimits;
	}

	public void submitAch(String note) {
		selectAchType();

		AccountSubprocess sub = accountSubprocess;
		TransferDestinationSubprocess sub2 = destinationSubprocess;
		TransferSubprocess sub3 = transferSubprocess;
		InputUnitSubprocess proc = inputUnit;

		TransferAccount account = sub != null ? sub.getAccount() : null;
		TransferAccount towhat = sub2 != null ? sub2.getSelectedAccount() : null;
		double amount = sub3 != null ? sub3.getAmountValue() : 0.0d;

		Date tentativeDate = null;
		String description = null;
		String frequency = null;
		boolean repeat = false;
		int executions = 0;

		if (proc != null) {
			BusinessTransferForm form = (BusinessTransferForm) proc;
			tentativeDate = form.getSelectedDate();
			description = form.getEffectiveInput();
			// When the form exists, getCurrentFrequency must return non-null.
			frequency = form.getCurrentFrequency().getCode();
			repeat = form.isRepeating();
			executions = form.getDisplayIndex();
		}

		// A null inputUnit sends a null date and zero executions. The amount falls back to 0.0 when
		// there is no transfer subprocess.
		startTransferFlow(account, towhat, amount, tentativeDate, InternalConstants.TransferKind.ACH, InternalConstants.PaymentType.STANDARD, getReference(), otpValue, otpChallenge, description, frequency, repeat, executions, note);

		// Cleared after the call so that a later submit does not reuse the same OTP value and
		// challenge.
		otpValue = null;
		otpChallenge = null;
	}

	public void selectAchType() {
		setOperationType("ach");
	}

	public void trackAchSelected() {
		matTracker.trackState("achselected");
	}

	public void startDeliveryOperation() {
		// Uses the form's selected date, so inputUnit must be a BusinessTransferForm.
		deliveryOperation = new TransferDeliveryInfoOperation(app, false, true, ((BusinessTransferForm) inputUnit).getSelectedDate(), null);

		executeOperation(deliveryOperation);
	}

	@Override
	protected void injectDependencies(AppComponent2 appcomponent) {
		appcomponent.inject4(this);
	}

	@Override
	public void onResult(String pass) {
		submitAch(pass);
	}

	@Override
	public boolean isOtpRequired() {
		boolean otpRequired = false;

		if (transferLimits != null) {
			double otpLimit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, false);

			if (transferSubprocess != null) {
				double amountValue = transferSubprocess.getAmountValue();

				if (amountValue >= otpLimit) {
					otpRequired = true;
				}
			}
		}

		return otpRequired;
	}

	@Override
	public void setOtpChallenge(String otpValue, OTPRequestChallenge otpChallenge) {
		this.otpChallenge = otpChallenge;
		this.otpValue = otpValue;

		// Registers this inputUnit as the listener, so the result routed to onResult leads to
		// submitAch.
		super.setListener(this);

		clearCacheAsync();
	}

	@Override
	public String notificationPosted(String opName, Object data) {
		String processed = super.notificationPosted(opName, data);

		if (processed.equals("TransferDeliveryInfoSBAOperation")) {
			TransferDeliveryInfoOperation info = null;
			JSONParser block = JSONParserResponse.getJSONParser(data);

			if (block instanceof TransferDeliveryInfoOperation) {
				info = (TransferDeliveryInfoOperation) block;

				if (!info.hasError()) {
					destinationSubprocess.notifyAccountDetails(null, null, false, 0.0);
					((BusinessTransferForm) inputUnit).setDateOptions(info.getDeliveryInfoList());
				} else {
					((BusinessTransferForm) inputUnit).setExtraText(info.getErrorMessage());
				}

				notifyFinished();
			}
		}

		return processed;
	}

	@Override
	public void showError() {
		matTracker.trackAction("acherror", "error");
	}

	@Override
	public void showOtpPage(boolean otpPage) {
		if (otpPage) {
			matTracker.trackState("achotp");
		} else {
			matTracker.trackState("ach");
		}
	}
}
