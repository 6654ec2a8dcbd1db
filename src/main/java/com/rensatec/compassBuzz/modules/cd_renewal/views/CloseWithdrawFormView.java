/*
 * Backs the form for closing a CD and withdrawing its funds. It obtains or creates a shared
 * CloseWithdrawCDPresenter, found by the tag under "CloseWithdrawFormFragment", and sets the
 * selected account, this view as listener, and this view as challenge completion listener.
 * Presenter and challenge callbacks each open the next step. onComplete2 opens the OTP activity
 * (709), onOtpRequired opens password authentication (711), setLoading may open the address update
 * (712), and onPhoneChanged opens phone OTP (721). onCloseSucceeded shows the summary fragment
 * with the presenter tag so the summary reuses the same presenter. Form state changes are
 * forwarded to the FormListener.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCDPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdOTPActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdSummaryFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCheckUpdateAddressActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.selectors.AvailableAccountsSelectorFragment;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;

public class CloseWithdrawFormView extends BasePresenter 
	implements CloseWithdrawCDPresenter.CloseWithdrawCDListener, ChallengeProcess.ChallengeCompletionListener,
	ProfilePhoneProcess.PhoneStateListener{

	
	private CloseWithdrawCDPresenter presenter;
	private FormListener formListener;

	public CloseWithdrawFormView(ActivityComponent component, Bundle extras, FormListener listener, CompassAccount account) {
		super(component, listener);
		
		// The account is stored before the presenter is set up, and the same instance is handed to
		// the presenter as its selected account.
		this.account = account;
		this.formListener = listener;
		String key = extras.getString("CloseWithdrawFormFragment");
		
		if(key != null)
			presenter = (CloseWithdrawCDPresenter) sessionManager.findProcess(key);
		else{
			presenter = new CloseWithdrawCDPresenter();
			// A new presenter loads close reasons immediately and is registered so that the OTP,
			// password and summary screens can look it up by tag.
			presenter.requestCloseReasons();
			sessionManager.registerProcess(presenter);
		}
		if(presenter != null){
			presenter.setListener(this);
			presenter.setSelectedAccount(account);
			presenter.setCompletionListener(this);
		}
	}


	@Override
	public void onPhoneChanged(ProfilePhoneProcess process) {
		// Moves the phone process to the verification-code step and then opens phone OTP with the
		// process tag and the masked primary phone (request 721).
		if (process != null) {
			process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
			Intent i = new Intent(activity,
					ProfilePhoneEditionOTPActivity.class);
			i.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
			i.putExtra("maskedNumber", sessionManager.getUserProfile()
					.getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
			navigator.startActivityForResult(i, 721);
		}
	}
	private CompassAccount account;


	@Override
	public void setLoading(boolean isHomeAddress) {
		analyticsTracker.trackAction("update address",
				"close/withdraw cd");
		InternalConstants.EnrollmentBlockReason block = null;
		// block stays null, and nothing is shown, unless the session manager, its environment and
		// a primary address are all present.
		if (sessionManager == null
				|| sessionManager.getEnvironment() == null
				|| sessionManager.getPrimaryAddress() == null) {
		} else {
			block = sessionManager.getEnvironment();
		}

		// Only consumer profiles are routed. NONACTSMS and EDITALLOW open the address update
		// (request 712) with the account and mailing addresses, three other reasons show an error,
		// and any other value does nothing.
		if (block != null && sessionManager.getUserProfile().isConsumer()) {
			switch (block) {
			case NONACTSMS:
			case EDITALLOW:
				Intent i = new Intent(activity,
						CloseCheckUpdateAddressActivity.class);
				i.putExtra("accountSelected", account);
				i.putExtra("addressList", presenter.getMailingAddress());
				i.putExtra("isHomeAddress", isHomeAddress);
				navigator.startActivityForResult(i, 712);
				break;
			case NONUSADDR:
				alertHelper.showError(getStringRes(R.string.CD_RENEWAL_NONUSAADDR_ERROR));
				break;
			case NONRESIDENT:
				alertHelper.showError(getStringRes(R.string.CD_RENEWAL_NONRESIDENT_ERROR));
				break;
			case INVCITKYC:
				alertHelper.showError(getStringRes(R.string.CD_RENEWAL_MISSING_INFO_ERROR));
				break;
			default :
				break;
			}
		}
		
	}

	@Override
	public void setSubmitEnabled(boolean value) {
		// The value is passed on to the form as its validity.
		formListener.onAddressUpdated(value);
	}


	@Override
	public void onComplete2() {
		// Runs after the challenge completes and opens the OTP screen with the presenter tag so
		// that it works on the same presenter (request 709).
		if(presenter != null){
			Intent i = new Intent(activity, CloseCdOTPActivity.class);
			i.putExtra("CloseCdOTPActivity", presenter.getTag());
			navigator.startActivityForResult(i ,
					709);
		}
	}


	@Override
	public void onPhoneReset(ProfilePhoneProcess process) {
		// Acts only when a result message exists and this view is hosted in
		// ProfilePhoneEditionOTPActivity. In that case it returns the message with RESULT_OK and
		// finishes.
		if (process.getResultMessage() != null) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("resultMessage",
					process.getResultMessage());

			if (activity instanceof ProfilePhoneEditionOTPActivity) {
				activity.setResult(Activity.RESULT_OK, returnIntent);
				activity.finish();
			}
		}
	}


	@Override
	public void onCloseSucceeded() {
		CloseCdSummaryFragment f = new CloseCdSummaryFragment();
		Bundle b = new Bundle();
		// The key matches the extra that CloseCdSummaryView reads, which is how the summary finds
		// this presenter.
		b.putString("CloseCdSummaryFragment", presenter.getTag());
		f.setArguments(b);
		fragmentNavigator.showFragment(f);
	}


	@Override
	public void onOtpRequired() {
		// Opens password authentication with the presenter tag and a previous-page label (request
		// 711).
		if(presenter != null){
			Intent intent = new Intent(activity, CloseCDPasswordAuthActivity.class);
			intent.putExtra("adobePreviousPage", "close/withdraw cd");
			intent.putExtra("CloseCDPasswordAuthActivity", presenter.getTag());
			navigator.startActivityForResult(intent ,
					711);			
		}
	}


	@Override
	public void showSelectedOption(OptionsSelectorFragment.OptionsConfig config) {
		if(config != null){
			// Any exception while showing the options dialog is swallowed, so the dialog simply
			// does not appear.
			try{
				OptionsSelectorFragment fragment = OptionsSelectorFragment.newInstance();
				fragment.setListener(config.getListener());
				fragment.setOptions(config.getOptions());
				fragment.setType(config.getType());
				fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
			}catch(Exception e){}
		}
	}
	
	@Override
	protected void injectComponents(Visitor v) {
		v.visit(this);
	}
	
	@Override
	public void onViewReady(){
		// Once the view is ready, the form is asked to redraw from the presenter state.
		formListener.refresh();
	}



	@Override
	public void displayAccounts(final ArrayList<CompassAccount> accounts,
			final AvailableAccountsSelectorFragment.AccountSelectionListener listener) {
		// Exceptions are swallowed here as well, so a failure leaves no account picker on screen.
		try{
			AvailableAccountsSelectorFragment fragment = AvailableAccountsSelectorFragment.newInstance();
			fragment.setListener(listener);
			fragment.setAccounts(accounts);
			fragment.showDialog(activity.getSupportFragmentManager(),fragment.getTag());

		}catch(Exception e){}
	}



	public CloseWithdrawCDPresenter getPresenter(){
		return presenter;
	}

	public AddressList getAddressList(){
		return presenter.getMailingAddress();
	}


	@Override
	public void onWithdrawOptionsLoaded() {
		
	}



	public String getAddressText() {
		// Returns the presenter's selected code.
		return presenter.getSelectedCode();
	}


	public void setAccount(CompassAccount account) {
		// This submits a close request through the presenter for the given account rather than
		// storing it, and the account field is left unchanged.
		presenter.sendCloseRequest(account, "", null);
	}


	public void setAddressList(AddressList updatedList) {
		// The updated addresses are stored in the presenter, where getAddressList and the
		// address-update intent read them.
		presenter.updateMailingAddress(updatedList);
	}


	/**
	 * A listener to report changes in the form
	 */
	public interface FormListener extends BaseFormFragment.FormRefreshListener{
		/**
		 * Receives the value given to setSubmitEnabled.
		 */
		public void onAddressUpdated(boolean isValid);
	}

}
