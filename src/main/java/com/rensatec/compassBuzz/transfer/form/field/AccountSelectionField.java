/*
 * Holds the list of transfer accounts offered by a form step, the one the user has chosen, and the
 * title shown with it. It reports changes to two optional listeners: the selection listener gets
 * view events and validation failures, and the change listener gets selection and account-list
 * changes. setAccounts takes a copy of the incoming list and tries to keep the selection inside
 * it, while setSelectedAccount adds a missing account to the front of the list. isValid fails only
 * for a required field with no account chosen, and it reports that failure through the overridden
 * notifyChanged.
 */
package com.rensatec.compassBuzz.transfer.form.field;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;

import java.util.ArrayList;

public class AccountSelectionField extends InputUnitSubprocess {
	/**
	 * Stays null until the first non-null list reaches setAccounts, and from then on holds this
	 * field's own copy.
	 */
	private ArrayList<TransferAccount> accounts;
	/**
	 * Null until an account is chosen; for a required field a null selection is what makes isValid
	 * fail.
	 */
	private TransferAccount selectedAccount;
	private String title;
	private AccountChangeListener changeListener;
	private AccountSelectionListener selectionListener;
	private String fallbackText;

	/**
	 * The code is the key passed to addEntry when validation fails.
	 */
	public enum SelectorType {
		ACCOUNT(0);

		public int code;

		SelectorType(int code) {
			this.code = code;
		}
	}

	public interface AccountSelectionListener {
		void onSelectionCleared();

		void onSelectionChanged();

		void showMessage(String mensaje);

		void onValidationFailed();

		void onAccountsUpdated();

		void onRefresh();
	}

	public interface AccountChangeListener {
		void onChanged();

		void onAccountsChanged(AccountSelectionField source, ArrayList<TransferAccount> accounts);
	}

	public AccountSelectionField(String name, boolean optional, OtpProcess padre, String fallbackText) {
		super(name, optional, padre);
		this.fallbackText = fallbackText;
	}

	@Override
	public boolean isValid() {
		// Clearing description first means the fallback text is used only when addEntry leaves
		// description empty.
		description = "";
		boolean valid = true;

		// An optional field always passes, while a required one needs some account chosen.
		if (!optional && selectedAccount == null) {
			valid = false;
			addEntry(SelectorType.ACCOUNT.code);
			if (StringUtils.isEmpty(description))
				description = fallbackText;
		}
		if (!valid)
			notifyChanged();
		return valid;
	}

	public String getTitle() {
		return title;
	}

	public TransferAccount getSelectedAccount() {
		return selectedAccount;
	}

	public void onSelectionReset() {
		if (selectionListener != null)
			selectionListener.onSelectionCleared();
	}

	public void onAccountsUpdated() {
		if (selectionListener != null)
			selectionListener.onAccountsUpdated();
	}

	public void notifyAccountListChanged() {
		// Only the change listener hears of a new account list, and only when one is set.
		if (changeListener != null)
			changeListener.onAccountsChanged(this, accounts);
	}

	public void notifySelectionChanged() {
		if (selectionListener != null)
			selectionListener.onSelectionChanged();
		if (changeListener != null)
			changeListener.onChanged();
	}

	public void onRefresh() {
		selectionListener.onRefresh();
	}

	public void refreshAccounts() {
		notifyAccountListChanged();
	}

	public void setSelectionListener(AccountSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setChangeListener(AccountChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * A null list is ignored, and a list equal element by element to the current one fires no
	 * events.
	 */
	public void setAccounts(ArrayList<TransferAccount> accounts) {
		if (accounts == null)
			return;
		ArrayList<TransferAccount> newAccounts = new ArrayList<>(accounts);
		if (this.accounts == null || !this.accounts.equals(newAccounts)) {
			this.accounts = new ArrayList<>(newAccounts);
			onSelectionReset();
			// Example: the selection is B and the new list is [A, C]; B is missing, so A becomes
			// the selection. With an empty list null is passed, which setSelectedAccount ignores.
			if (selectedAccount != null && !this.accounts.contains(selectedAccount)) {
				TransferAccount account = accounts.size() > 0 ? this.accounts.get(0) : null;
				setSelectedAccount(account);
			}
		}
	}

	public void setTitle(String title) {
		if ((this.title == null && title != null) ||
				(this.title != null && !this.title.equals(title))) {
			this.title = title;
			this.onAccountsUpdated();
		}
	}

	/**
	 * Acts only on a non-null account that differs from the current one, so passing null never
	 * clears the selection.
	 */
	public void setSelectedAccount(TransferAccount account) {
		if ((this.selectedAccount == null && account != null) ||
				(this.selectedAccount != null && account != null && !this.selectedAccount.equals(account))) {
			// An account missing from the list is put at index 0, so a loaded list always contains
			// the selection, and the selection listener is told that the list changed.
			if (accounts != null && !accounts.contains(account)) {
				accounts.add(0, account);
				onSelectionReset();
			}
			this.selectedAccount = account;
			// Earlier validation entries are dropped because a selection now satisfies the
			// requirement.
			clearEntries();
			notifySelectionChanged();
		}
	}

	public void showMessage(String mensaje) {
		selectionListener.showMessage(mensaje);
	}

	@Override
	public String getSummary() {
		// An international recipient with payment types shows the first type's description, and
		// without them the recipient's full name; any other account gives its own summary, and no
		// selection gives null.
		if(selectedAccount != null) {
			if (selectedAccount.getInternationalTransferRecipient() != null) {
				if (selectedAccount.getInternationalTransferRecipient().getPaymentTypesList() != null && this.selectedAccount.getInternationalTransferRecipient().getPaymentTypesList().size() > 0) {
					return this.selectedAccount.getInternationalTransferRecipient().getPaymentTypesList().get(0).getAccountTypeDescription();
				} else {
					return this.selectedAccount.getInternationalTransferRecipient().getRecipientFullName();
				}
			} else {
				return selectedAccount.getSummary();
			}
		}

		return null;
	}

	@Override
	protected void notifyChanged() {
		if (selectionListener != null)
			selectionListener.onValidationFailed();
	}
}
