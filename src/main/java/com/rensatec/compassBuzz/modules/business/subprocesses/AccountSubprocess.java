/*
 * Holds the single account chosen for a business transfer step and checks that a required one is
 * present. Validation fails only when the step is not optional and no account is set; it then
 * flags the ACCOUNT entry code, fills the description and reports through the error listener.
 * Setting a different account clears entries and tells both listeners that the earlier selection
 * was reset. Selection requests only forward to the account listener.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;

public class AccountSubprocess extends InputUnitSubprocess {

	private BusinessTransferAccount account;
	private String missingAccountMessage;
	private AccountSubprocessErrorListener errorListener;
	private AccountSubprocessListener listener;
	public String message;

	/**
	 * Entry codes passed to addEntry so the view can mark which input failed; ACCOUNT uses code 0.
	 */
	public enum AccountSubprocessField {
		ACCOUNT(0);

		public int code;

		AccountSubprocessField(int a) {
			this.code = a;
		}
	}

	public AccountSubprocess(String name, boolean optional, OtpProcess procedureUnit,
							 String missingAccountMessage,
							 String message) {
		super(name, optional, procedureUnit);
		this.missingAccountMessage = missingAccountMessage;
		this.message = message;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean valid = true;

		if (!optional) {
			if (account == null) {
				valid = false;
				addEntry(AccountSubprocessField.ACCOUNT.code);
				if (StringUtils.isEmpty(description)) {
					description = missingAccountMessage;
				}
			}
		}

		if (!valid) {
			notifyChanged();
		}

		return valid;
	}

	public String getMessage() {
		return message;
	}

	public BusinessTransferAccount getAccount() {
		return account;
	}

	public void notifyAccountSelected(){
		if (listener != null){
			listener.onAccountSelected();
		}
	}

	public void notifyAccountCleared() {
		if (errorListener != null) {
			errorListener.onSelectionReset();
		}
		if (listener != null) {
			listener.onAccountCleared();
		}
	}

	public void requestAccountSelection() {
		notifyAccountSelected();
	}

	public void setErrorListener(AccountSubprocessErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setAccountListener(AccountSubprocessListener listener) {
		this.listener = listener;
	}

	/**
	 * Null clears the field without clearing entries or notifying anyone. An account equal to the
	 * current one is ignored, so listeners fire only on a real change. For example, switching from
	 * account A to account B clears entries, then calls onSelectionReset and then
	 * onAccountCleared.
	 */
	public void setAccount(BusinessTransferAccount account){
		if (account == null){
			this.account = null;
		} else if (this.account == null || !this.account.equals(account)) {
			this.account = account;
			clearEntries();
			notifyAccountCleared();
		}
	}

	@Override
	public String getSummary() {
		// Returns an empty string rather than null when nothing is selected.
		return account != null ? account.getAccountDisplayName() : "";
	}

	@Override
	protected void notifyChanged() {
		if (errorListener != null) {
			errorListener.onValidationFailed();
		}
	}

	public interface AccountSubprocessErrorListener {
		void onValidationFailed();
		void onSelectionReset();

	}

	public interface AccountSubprocessListener {
		void onAccountSelected();
		void onAccountCleared();
	}
}
