/*
 * Lists the customer's international transfer recipients and routes the user onward. On view ready
 * it creates a ManageDestinationAccountsProcess, which loads recipients for the given transfer
 * type and calls back through PayeeListener and RecipientListener. Selecting a recipient stores it
 * on that process and opens InternationalDestinationAccountDetailFragment with the process tag.
 * Adding a recipient goes through checkOtpAndContinue, which may first ask the user to enable
 * phone alerts using a ProfilePhoneProcess; this presenter also handles that process's
 * PhoneStateListener callbacks. Each loadRecipients call replaces accountsFlow, and most methods
 * skip their work while it is null.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.ManageDestinationAccountsProcess;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;

public class InternationalAccountsPresenter extends BasePresenter implements ManageDestinationAccountsProcess.PayeeListener, ManageDestinationAccountsProcess.RecipientListener, ProfilePhoneProcess.PhoneStateListener {
	/**
	 * Created anew by each loadRecipients call and null until the view is ready.
	 */
	private ManageDestinationAccountsProcess accountsFlow;
	private AccountsView accountsView;
	/**
	 * Created lazily by checkOtpAndContinue and reused on later calls.
	 */
	private AddDestinationProcess recipientSelection;
	/**
	 * Passed to loadRecipients, and forwarded to the detail fragment under "intlTransferType".
	 */
	private String transferType;

	/**
	 * Implemented by the screen. showRecipientSelection is called once the add-recipient process
	 * has been prepared.
	 */
	public interface AccountsView extends PresenterView {
		void showRecipients(ArrayList<InternationalRecipient> recipients);

		void showRecipientSelection();
	}

	public InternationalAccountsPresenter(ActivityComponent injector, AccountsView view, String type) {
		super(injector, view);
		accountsView = view;
		transferType = type;
	}

	@Override
	public void injectComponents(Visitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void onViewReady() {
		loadRecipients();
	}

	@Override
	public void onResume() {
		super.onResume();
		accountsView.setLoading(true);
	}

	@Override
	public void onRecipientsLoaded() {
		if (accountsFlow != null) {
			Bundle arguments = new Bundle();
			// The detail fragment receives the transfer type and the process tag.
			// DestinationAccountPresenter reads both back from these arguments to reuse the same
			// process and its selected recipient.
			InternationalDestinationAccountDetailFragment fragment = InternationalDestinationAccountDetailFragment.newInstance();
			arguments.putString("intlTransferType", transferType);
			fragment.saveScreenId(arguments, accountsFlow.getTag());
			fragment.setArguments(arguments);
			fragmentNavigator.navigateTo(fragment);
		}
	}

	@Override
	public void onPayeesChanged() {
		// Runs after a recipient is deleted: it shows success, tracks "interAccDeleted" and
		// redraws the list from the process.
		String successMsg = getStringRes(R.string.TRANSFER_DESTINATION_TRANSACTION_DELETE_SUCCESS);
		alertHelper.showSuccess(successMsg);
		navigator.trackEvent("interAccDeleted");
		if (accountsFlow != null) {
			ArrayList<InternationalRecipient> list = accountsFlow.getRecipients();
			accountsView.showRecipients(list);
		}
		accountsView.setLoading(true);
	}

	@Override
	public void onRefresh() {
		if (accountsFlow != null) {
			// An empty recipient list shows an info message and leaves the list untouched.
			// Otherwise the view is refreshed and given the list.
			if (accountsFlow.getRecipients().size() == 0) {
				String noAccountMsg = getStringRes(R.string.TRANSFER_INTERNATIONAL_DESTINATION_ACCOUNTS_NO_ACCOUNTS);
				alertHelper.showInfo(noAccountMsg);
			} else {
				accountsView.refresh();
				accountsView.showRecipients(accountsFlow.getRecipients());
			}
		}
		accountsView.setLoading(true);
		matTracker.trackEvent("intlAccountsLoaded");
	}

	public void loadRecipients() {
		// Each call replaces the previous process. The listener is set before loadRecipients so
		// the results reach this presenter.
		accountsFlow = new ManageDestinationAccountsProcess();
		accountsFlow.onResume2();
		accountsFlow.setPayeeListener(this);
		accountsFlow.loadRecipients(transferType);
	}

	/**
	 * Decides whether the add-recipient flow starts at once or alerts must first be enabled on the
	 * primary phone. If the OTP list contains "C_INT_TRANSF", the flow starts. If it does not and
	 * the remote OTP settings are active, a primary phone with alerts off gives
	 * showEnableOtpDialog(false), a missing primary phone or contacts list gives
	 * showEnableOtpDialog(true), and alerts on starts the flow. If the settings are missing or
	 * inactive, the flow starts.
	 */
	public void checkOtpAndContinue() {
		boolean otpRequired = false;
		ArrayList<OTPFunctionalityList> availableOtpFuncs = sessionManager.getOtpFunctionalities();

		//check if the otp is enabled for this functionality
		if (availableOtpFuncs != null) {
			// The loop stops at the first match, and a null list counts as no match.
			for (OTPFunctionalityList function : availableOtpFuncs) {
				if (function.functionality.toString().equals("C_INT_TRANSF")) {
					otpRequired = true;
					break;
				}
			}
		}

		// without OTP for intl transfers and with an active session, the primary phone needs alerts enabled first
		if (!otpRequired && remoteConfig.getOtpSettings() != null && remoteConfig.getOtpSettings().isActive()) {
			if (sessionManager.getCustomer().getCustomerContactsList() != null
					&& sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {

				if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
					showEnableOtpDialog(false);
				} else {
					if (recipientSelection == null)
						recipientSelection = new AddDestinationProcess(BankTypeField.BankType.SELECTABLE);
					recipientSelection.onResume2();
					accountsView.showRecipientSelection();
				}
			} else {
				showEnableOtpDialog(true);
			}
		} else {
			// This is the same start as the alerts-enabled branch: create the process once, call
			// onResume2, then show the selection.
			if (recipientSelection == null)
				recipientSelection = new AddDestinationProcess(BankTypeField.BankType.SELECTABLE);
			recipientSelection.onResume2();
			accountsView.showRecipientSelection();
		}
	}

	/* Shows the dialog asking to enable OTP alerts.
	 * isInterTransfer: true opens the primary phone screen, false starts the alert activation directly.
	 */
	private void showEnableOtpDialog(boolean isInterTransfer) {
		// The dialog uses an empty title, the localized message, and localized yes and not-now
		// buttons.
		String title = "";
		String message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
		String btnYes = application.getString(R.string.YES);
		String btnNotNow = application.getString(R.string.NOT_NOW);
		try {
			BuzzAlertDialogFragment.newInstance(title, message,
					btnYes, btnNotNow, (fragment, which, view) -> {
						fragment.dismissDialog();
						// which == 2 continues with enabling alerts
						if (which == 2) {
							// True comes from the no-primary-phone case and opens
							// ProfilePhoneFragment. False starts alert activation for the phone
							// already on file.
							if (isInterTransfer) {
								fragmentNavigator.navigateTo(ProfilePhoneFragment.newInstance(true, false));
							} else {
								startPhoneVerification();
							}
						} else if (which == 1) {
							fragment.dismissDialog();
						}
					}).showDialog(activity
					.getSupportFragmentManager(), "BuzzAlertDialogFragment");
		} catch (Exception e) {

		}
	}

	private void startPhoneVerification() {
		// Sets up a primary-phone process with the ACTIVATE_ALERTS operation and the customer's
		// phone. This presenter is its state listener, so onPhoneChanged and onPhoneReset come
		// here.
		ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
		phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
		phoneProcess.setPhone(sessionManager.getCustomer().getPhone());
		// The country code read from the process is stored back through setCountryCode2.
		phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
		phoneProcess.setStateListener(this);
		phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
		phoneProcess.startActivateAlerts();
	}

	/**
	 * Stores the choice on the process, then reuses onRecipientsLoaded to open the detail screen
	 * for it. Does nothing before loadRecipients has run.
	 */
	public void selectRecipient(InternationalRecipient recipient) {
		if (accountsFlow != null) {
			accountsFlow.setSelectedRecipient(recipient);
			onRecipientsLoaded();
		}
	}

	public void setRecipients(ArrayList<InternationalRecipient> recipients) {
		if (accountsFlow != null) {
			// Replaces the process's recipient list. The call is skipped while no process exists.
			accountsFlow.setRecipients(recipients);
		}
	}

	@Override
	public void onPhoneChanged(ProfilePhoneProcess phoneProcess) {
		if (phoneProcess != null) {
			// Moves the process to the verification code step and opens
			// ProfilePhoneEditionOTPActivity with the process tag and the masked primary phone
			// number. The result comes back under request code 721.
			phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
			Intent phoneEditOtpIntent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
			phoneEditOtpIntent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
			phoneEditOtpIntent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
			navigator.startForResult(phoneEditOtpIntent, 721);
		}
	}

	@Override
	public void onPhoneReset(ProfilePhoneProcess phoneProcess) {
		// Acts only when the process has a result message and the hosting activity is
		// ProfilePhoneEditionOTPActivity. In that case the message is returned with RESULT_OK and
		// that activity finishes.
		if (phoneProcess.getResultMessage() != null) {
			Intent result = new Intent();
			result.putExtra("resultMessage", phoneProcess.getResultMessage());
			if (activity instanceof ProfilePhoneEditionOTPActivity) {
				activity.setResult(Activity.RESULT_OK, result);
				activity.finish();
			}
		}
	}
}
