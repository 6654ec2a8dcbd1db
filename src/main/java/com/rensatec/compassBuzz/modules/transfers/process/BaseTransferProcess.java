/*
 * Abstract base for transfer flows: it submits a transfer, then reloads the account list and
 * reports progress to one optional Listener. startTransferFlow builds the add operation but sends
 * it right away only when source-account info was already loaded. Otherwise it sends an
 * account-info lookup, and notificationPosted sends the stored add operation once that lookup
 * succeeds. An accepted add stores its reference number and starts a DashboardProcess reload, and
 * the reload's callbacks end the flow with onComplete. checkAndContinue picks the OTP route, while
 * subclasses supply validation, OTP state and the showError and showOtpPage hooks.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferAddOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferFromAccountInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseTransferProcess extends BaseProcess implements DashboardProcess.DashboardCallback {
	private Double amount;

	private String operationType;


	protected AccountSubprocess accountSubprocess;

	protected TransferDestinationSubprocess destinationSubprocess;
	protected String reference;

	protected TransferSubprocess transferSubprocess;

	protected InputUnitSubprocess inputUnit;

	/** The flow that chose this process (see setParentProcess). */
	protected BaseProcess parent;

	private boolean processing;

	protected Listener listener;

	/**
	 * Held from startTransferFlow until the account-info response arrives, which then executes it;
	 * null until startTransferFlow runs.
	 */
	private TransferAddOperation transferOperation;

	/**
	 * Non-null only while a reload started by startAccountSelection is pending; it guards against
	 * a second reload and decides how showError(String) reports.
	 */
	private DashboardProcess dashboardProcess;

	/**
	 * Reference number of the last accepted add; null until a response carries a value that is
	 * neither empty nor the text "null".
	 */
	private String transferId;

	/**
	 * Set after the first successful lookup and never cleared in this class, so later
	 * startTransferFlow calls on the same instance skip the lookup, even with a different source
	 * account.
	 */
	private boolean fromAccountInfoLoaded;

	public BaseTransferProcess() {
	}

	public void setAmount(Double p_amountValue) {
		amount = p_amountValue;
	}

	/**
	 * Same effect as setCallback: both replace the single listener, so the last call wins.
	 */
	public void setTransferListener(Listener p_listener) {
		listener = p_listener;
	}

	public void setOperationType(String p_operationType) {
		operationType = p_operationType;
	}

	public void setCallback(Listener p_listener) {
		listener = p_listener;
	}

	public void setParentProcess(BaseProcess parent) {
		this.parent = parent;
	}

	/** Set while the flow's submit is running, cleared when it completes. */
	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public boolean isProcessing() {
		return processing;
	}

	public void setReference(String p_reference) {
		reference = p_reference;
	}

	public void notifyListenerError(String errorCode, String errorMessage) {
		if (listener != null) {
			listener.onError(errorCode, errorMessage);
		}
	}

	/**
	 * The lookup is tagged EXTERNAL for a customer external account and INTERNAL for any other
	 * type. p_source and its account type must be non-null whenever the lookup is needed.
	 */
	public void startTransferFlow(TransferAccount p_source, TransferAccount p_target, Double p_amount, Date p_date, InternalConstants.TransferKind p_transferKind, InternalConstants.PaymentType p_paymentType, String p_reference, String p_otpReference, OTPRequestChallenge p_challenge, String p_description, String p_frequency, boolean recurrent, int p_executions, String p_note) {
		transferOperation = new TransferAddOperation(app, p_source, p_target, p_amount, p_date, p_transferKind, p_paymentType, p_reference, p_otpReference, p_challenge, p_description, p_frequency, recurrent, p_executions, p_note);

		if (fromAccountInfoLoaded) {
			executeOperation(transferOperation);
		} else {
			if (p_source.getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT)) {
				executeOperation(new TransferFromAccountInfoOperation(app, p_source, "EXTERNAL"));
			} else {
				executeOperation(new TransferFromAccountInfoOperation(app, p_source, "INTERNAL"));
			}
		}
	}

	/**
	 * Repeated calls while a reload is pending are ignored. The callback is set before
	 * loadAccountList so that a result delivered by the load reaches this process.
	 */
	public void startAccountSelection() {
		if (dashboardProcess == null) {
			dashboardProcess = new DashboardProcess();
			dashboardProcess.onResume2();

			dashboardProcess.setCallback(this);
			dashboardProcess.loadAccountList();
		}
	}

	@Override
	public void hideLoading() {
		dashboardProcess = null;
		notifyDone();
	}

	@Override
	public void showError(String p_message) {
		showError();

		if (dashboardProcess != null) {
			dashboardProcess = null;
			notifyDone();
		} else {
			alertHelper.showError(p_message);
		}
	}

	@Override
	public void showDashboardFailure() {
		dashboardProcess = null;
	}

	public abstract void resetState();

	public abstract boolean validateTransfer();

	/**
	 * With the default true, checkAndContinue sends onContinue; an override returning false gets
	 * onCancel instead.
	 */
	public boolean shouldShowOtp() {
		return true;
	}

	public abstract boolean isOtpRequired();

	public Date getDefaultDate() {
		return null;
	}

	public abstract void setOtpChallenge(String otpReference, OTPRequestChallenge otpChallenge);

	public TransferSubprocess getTransferSubprocess() {
		return transferSubprocess;
	}

	public InputUnitSubprocess getProcess() {
		return inputUnit;
	}

	public TransferDestinationSubprocess getAccountSubprocess() {
		return destinationSubprocess;
	}

	public Double getAmount() {
		return amount;
	}

	public String getOperationType() {
		return operationType;
	}


	public AccountSubprocess getMainSubprocess() {
		return accountSubprocess;
	}

	public String getTransferId() {
		return transferId;
	}

	public void onPrepare() {
	}

	public void onCleanup() {
	}

	public String getReference() {
		return reference;
	}

	@Override
	public String notificationPosted(String opName, Object response) {
		String processed = super.notificationPosted(opName, response);
		JSONParser block = JSONParserResponse.getJSONParser(response);

		// An add is accepted only with no error, a result category other than ERROR, and a usable
		// reference number; every other case shows an alert and runs the showError hook.
		if (processed.equals("TransferAddSBAOperation")) {
			TransferAddOperation op = (TransferAddOperation) block;

			if (op.hasError()) {
				alertHelper.showError(op.getErrorMessage());
				showError();
			} else if (!StringUtils.isEmpty(op.getResultCategory()) && op.getResultCategory().equalsIgnoreCase("ERROR")) {
				alertHelper.showError(op.getDescription());
				showError();
			} else {
				String transferId = op.getReferenceNumber();

				if (!StringUtils.isEmpty(transferId) && !transferId.equalsIgnoreCase("null")) {
					BaseActivity activity = app.getCurrentActivity();

					// If the OTP screen is the current activity, it is closed before the reload
					// starts.
					if (activity instanceof MakeDomesticOTPActivity) {
						activity.finish();
					}

					this.transferId = transferId;

					if (bankerSession.isEnabled()) {
						bankerSession.setTransferId(this.transferId);
					}

					// The listener's onComplete comes from the end of this reload, through
					// hideLoading or showError(String), not from the add itself.
					startAccountSelection();
				} else {
					alertHelper.showError(op.getErrorMessage());
					showError();
				}
			}
		} else if (processed.equals("TransferFromAccountInfoSBAOperation")) {
			TransferFromAccountInfoOperation op = (TransferFromAccountInfoOperation) block;

			if (op.hasError()) {
				alertHelper.showError(op.getErrorMessage());
				showError();
			} else {
				// Set before sending the add, so a later startTransferFlow skips the lookup.
				fromAccountInfoLoaded = true;

				executeOperation(transferOperation);
			}
		}

		return processed;
	}

	public abstract void showError();

	public abstract void showOtpPage(boolean success);

	/**
	 * Each notify method forwards to one Listener callback and does nothing without a listener;
	 * the pairs are notifyFinished to onNext, notifyNextStep to onContinue, notifyAlternative to
	 * onCancel, and notifyDone to onComplete.
	 */
	public void notifyFinished() {
		if (listener != null) {
			listener.onNext();
		}
	}

	public void notifyError(InputUnitSubprocess p_error, String p_errorMessage) {
		if (listener != null) {
			listener.onFailure(p_error, p_errorMessage);
		}
	}

	public void notifyNextStep() {
		if (listener != null) {
			listener.onContinue();
		}
	}

	public void notifyAlternative() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void notifyDone() {
		if (listener != null) {
			listener.onComplete();
		}
	}

	public void notifyOtpRequired(boolean otpError) {
		if (listener != null) {
			listener.onOtpRequired(otpError);
		}
	}

	/**
	 * Example with OTP required, no PPT entry and an active remote session: a primary phone with
	 * alerts off gives onOtpRequired(false), and no primary phone gives onOtpRequired(true).
	 * Alerts on, PPT listed, or no active session goes to onContinue or onCancel, depending on
	 * shouldShowOtp. Without OTP, setOtpChallenge(null, null) hands control to the subclass.
	 */
	public void checkAndContinue() {
		boolean otp = false;

		if (isOtpRequired()) {
			ArrayList<OTPFunctionalityList> otpFunctionalityList = sessionManager.getOtpFunctionalities();

			// The phone alert check is skipped when the "PPT" functionality is listed
			if (otpFunctionalityList != null) {
				for (OTPFunctionalityList item : otpFunctionalityList) {
					if (item.functionality.toString().equals("PPT")) {
						otp = true;
						break;
					}
				}
			}

			if (!otp && remoteConfig.getSession() != null && remoteConfig.getSession().isActive()) {
				// The session customer must be non-null here; only the contacts list and its
				// primary phone are null-checked.
				if (sessionManager.getCustomer().getCustomerContactsList() != null && sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {

					if (sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {

						if (shouldShowOtp()) {
							notifyNextStep();
						} else {
							notifyAlternative();
						}
					} else {
						notifyOtpRequired(false);
					}
				} else {
					notifyOtpRequired(true);
				}
			} else {
				if (shouldShowOtp()) {
					notifyNextStep();
				} else {
					notifyAlternative();
				}
			}
		} else {
			setOtpChallenge(null, null);
		}
	}

	/**
	 * Only the four subprocesses are set here; amount, listener, parent and reference stay null
	 * until their setters run.
	 */
	public BaseTransferProcess(boolean p_hasAccount, AccountSubprocess p_accountSubprocess, TransferDestinationSubprocess p_destinationSubprocess, TransferSubprocess p_transferSubprocess, InputUnitSubprocess p_inputUnit) {
		accountSubprocess = p_accountSubprocess;
		destinationSubprocess = p_destinationSubprocess;
		transferSubprocess = p_transferSubprocess;
		inputUnit = p_inputUnit;
	}

	public interface Listener {
		public void onError(String errorCode, String errorMessage);

		public void onComplete();

		public void onCancel();

		public void onOtpRequired(boolean error);

		public void onNext();

		public void onTrack();

		public void onContinue();

		public void onFailure(InputUnitSubprocess p_subprocess, String p_message);
	}
}
