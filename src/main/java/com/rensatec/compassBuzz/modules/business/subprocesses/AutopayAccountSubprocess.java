/*
 * Manages the source account of a business autopay or transfer step inside a
 * BusinessTransferListScreen, which it keeps as parent to reach the date and amount subprocesses.
 * Validation requires an account when the step is not optional. For credit card autopay or the
 * company screen, it also requires a delivery type when several delivery options exist. Clearing
 * the account resets the date options, the delivery type and the amount items, and every
 * setAccount call turns off other-date mode. Credit or mortgage details fetched later are written
 * into the matching entry of the parent's employee or own account list.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.operations.AccountInfoRequest;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;

public class AutopayAccountSubprocess extends InputUnitSubprocess {

	/**
	 * The same object as procedureUnit, cast in the constructor, so the process must be a
	 * BusinessTransferListScreen.
	 */
	private BusinessTransferListScreen parent;
	private BusinessTransferAccount account;
	private String missingAccountMessage;
	private AutopayAccountViewListener viewListener;
	private AutopayAccountListener listener;
	/**
	 * Used when several delivery options exist and none is selected; an empty value turns that
	 * check off.
	 */
	private String missingTypeMessage;
	public String message;

	public enum AutopayAccountField {
		ACCOUNT(0);

		public int code;

		AutopayAccountField(int a) {
			this.code = a;
		}
	}

	public AutopayAccountSubprocess(String name, boolean optional, OtpProcess procedureUnit,
									String missingAccountMessage, String missingTypeMessage, String message) {
		super(name, optional, procedureUnit);
		this.parent = ((BusinessTransferListScreen) procedureUnit);
		this.missingAccountMessage = missingAccountMessage;
		this.missingTypeMessage = missingTypeMessage;
		this.message = message;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean valid = true;

		if (!optional) {
			if (account == null) {
				valid = false;
				addEntry(AutopayAccountField.ACCOUNT.code);
				if (StringUtils.isEmpty(description)) {
					description = missingAccountMessage;
				}
			}

			// No date options, no delivery infos, or an already chosen date value leave the step
			// valid. A single option also passes, since there is nothing to choose. When both
			// checks fail, this message replaces the missing-account message.
			if (isCreditAccountAutopay() || procedureUnit instanceof BusinessCompanyScreen) {

				TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList = parent.getDateSubprocess().getDateOptions();
				if (deliveryInfoList == null || ListUtils.isEmpty(deliveryInfoList.getDeliveryInfos()) ||
						!StringUtils.isEmpty(parent.getDateSubprocess().getSelectedDateValue())) {

				} else if (!StringUtils.isEmpty(missingTypeMessage) && deliveryInfoList.getDeliveryInfos().size() != 1) {
					valid = false;
					description = missingTypeMessage;
				}
			}
		}

		if (!valid) {
			notifyChanged();
		}

		return valid;
	}

	/**
	 * Result code 2 asks the process to cancel autopay and then closes the dialog. Code 1 only
	 * closes it, and any other code leaves it open.
	 */
	private void onCancelDialogResult(ConfirmationDialogFragment f, int i , View v){
		if (i == 2){
			((MakeBusinessTransferProcess) procedureUnit).requestAutopayCancel();
			f.dismissDialog();
		}else if (i == 1){
			f.dismissDialog();
		}
	}

	/**
	 * Returns the selected date index of the date subprocess of whichever supported process is in
	 * use.
	 */
	public int getAccountType() {

		if (procedureUnit instanceof MakeBusinessTransferProcess) {
			return ((MakeBusinessTransferProcess) procedureUnit).getDateSubprocess().getDateIndex();
		} else if (procedureUnit instanceof BusinessCompanyScreen) {
			return ((BusinessCompanyScreen) procedureUnit).getDateSubprocess().getDateIndex();
		}
		return ((MakeBusinessTransferProcess) procedureUnit).getDateSubprocess().getDateIndex();
	}

	public BusinessTransferAccount getAccount() {
		return account;
	}

	/**
	 * The position of the chosen delivery speed, or -1 while no delivery type is chosen.
	 */
	public int getSelectedDeliverySpeed() {
		if (StringUtils.isEmpty(parent.getDateSubprocess().getSelectedDateValue())) {
			return -1;
		}
		return getAccountType();
	}


	/**
	 * True only for a MakeBusinessTransferProcess that is in credit card autopay mode.
	 */
	public boolean isCreditAccountAutopay(){
		return parent instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess)parent).isCreditCardAutopay();
	}

	public void resetAccount(){
		if (listener != null){
			listener.onAccountReset();
		}
	}
	public void notifyAccountUpdated() {
		if (viewListener != null) {
			viewListener.onAccountUpdated();
		}
		if (listener != null){
			listener.onAccountChanged();
		}
	}

	//region ALERT METHODS
	public void showCancelAutopayDialog() {

		String title = application.getString(R.string.WARNING);
		String description = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE) +
				application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_EXTERNAL);
		String confirmButton = application.getString(R.string.YES);
		String alertButton = application.getString(R.string.NOT_NOW);

		// Any exception while building or showing the dialog is caught and dropped, so the dialog
		// does not appear and nothing is thrown to the caller.
		try {
			ConfirmationDialogFragment.newInstance(title, description, confirmButton, alertButton,
					(f, i, v) -> onCancelDialogResult(f,i,v))
					.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
		} catch (Exception ex) {

		}
	}
	//endregion

	public boolean hasAccount(){

		// Checks the parent's from subprocess, not this step's own account field.
		return parent.getFromSubprocess().getAccount() != null;
	}
	public void notifyAccountReset(){
		resetAccount();
	}

	public void updateCreditInfo(AccountInfoRequest accountRequest){

		// With a preselected account key, the stored account is updated in place. Otherwise the
		// matching list entry is updated and then becomes the stored account, so the field and the
		// list hold the same object.
		boolean isEditAccount = procedureUnit instanceof MakeBusinessTransferProcess &&
				((MakeBusinessTransferProcess)procedureUnit).preselectedAccountKey != null;

		if (!isEditAccount) {
			int employeeIdx = -1;

			if (parent.getEmployeeAccounts() != null && parent.getEmployeeAccounts() != null) {
				employeeIdx = parent.getEmployeeAccounts().indexOf(account);
			}

			int idx = -1;
			int accountIdx = -1;
			if (parent.getOwnAccounts() != null) {
				idx = parent.getOwnAccounts().indexOf(account);
			}
			// Employee accounts take priority: a match there is used even if the account also
			// appears in the own list. Both lookups use indexOf and so depend on equals.
			if (employeeIdx  > -1){
				accountIdx = employeeIdx;
			}else{
				accountIdx = idx;
			}

			if (employeeIdx > -1) {
				// needsCreditInfo decides what is copied from the request: credit card info if
				// true, mortgage info otherwise.
				if (account.needsCreditInfo()) {
					parent.getEmployeeAccounts().get(accountIdx).setCreditCardInfo(accountRequest.getCreditCardInfo());
				} else {
					parent.getEmployeeAccounts().get(accountIdx).setMortgageInfo(accountRequest.getMortgageInfo());
				}
				account = parent.getEmployeeAccounts().get(accountIdx);
			} else {
				if (account.needsCreditInfo()) {
					parent.getOwnAccounts().get(accountIdx).setCreditCardInfo(accountRequest.getCreditCardInfo());
				} else {
					parent.getOwnAccounts().get(accountIdx).setMortgageInfo(accountRequest.getMortgageInfo());
				}
				account = parent.getOwnAccounts().get(accountIdx);
			}

		} else {
			if (account.needsCreditInfo()) {
				account.setCreditCardInfo(accountRequest.getCreditCardInfo());
			} else {
				account.setMortgageInfo(accountRequest.getMortgageInfo());
			}
		}
	}

	public void setAutoPayDay(int day){
		// Forwards the day as a date index to the date subprocess of the enclosing process.
		if (this.procedureUnit instanceof MakeBusinessTransferProcess) {
			((MakeBusinessTransferProcess) this.procedureUnit).getDateSubprocess().selectDateIndex(day);
		} else if (this.procedureUnit instanceof BusinessCompanyScreen){
			((BusinessCompanyScreen) this.procedureUnit).getDateSubprocess().selectDateIndex(day);
		} else{
			((MakeBusinessTransferProcess) this.procedureUnit).getDateSubprocess().selectDateIndex(day);
		}
	}

	public void setViewListener(AutopayAccountViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public void setAccountListener(AutopayAccountListener listener){
		this.listener = listener;
	}

	public void setAccount(BusinessTransferAccount account) {

		// Clearing also empties the date options, the delivery type and the amount items, and
		// setItems(null) in turn clears the amount.
		if (account == null) {
			this.account = null;
			clearEntries();
			notifyAccountUpdated();
			((BusinessTransferListScreen)this.procedureUnit).getDateSubprocess().setDateOptions(null);
			((BusinessTransferListScreen)this.procedureUnit).getDateSubprocess().setSelectedDeliveryType(null);
			((BusinessTransferListScreen)this.procedureUnit).getAmountSubprocess().setItems(null);
		}

		// A different non-null account replaces the old one, clears entries and notifies. Setting
		// the same account changes nothing here, but other-date mode is still switched off
		// afterwards.
		if ((this.account == null && account != null) || (this.account!= null && account != null && !this.account.equals(account))) {
			this.account = account;
			clearEntries();
			notifyAccountUpdated();
		}
		((BusinessTransferListScreen)this.procedureUnit).getAmountSubprocess().setOtherDate(false);
	}

	public void notifyPaymentConfirmed(String source, String target, boolean schedule,
									   double amount) {
		this.viewListener.onTransferConfirmed(source, target, schedule, amount);
	}

	public void requestCreditInfo() {
		if (viewListener != null) {
			viewListener.onCreditInfoNeeded();
		}
	}

	public interface AutopayAccountViewListener {
		void onAccountUpdated();

		void onCreditInfoNeeded();

		void onErrorOccurred();

		void onTransferConfirmed(String source, String target, boolean schedule, double amount);
	}

	public interface AutopayAccountListener{
		void onAccountReset();
		void onAccountChanged();
	}

	@Override
	public String getSummary() {
		// Returns null, not an empty string, when no account is set.
		return account != null ? account.getAccountDisplayName() : null;
	}

	@Override
	protected void notifyChanged() {
		// Validation failures reach the view as onErrorOccurred.
		if (viewListener != null) {
			viewListener.onErrorOccurred();
		}
	}
}
