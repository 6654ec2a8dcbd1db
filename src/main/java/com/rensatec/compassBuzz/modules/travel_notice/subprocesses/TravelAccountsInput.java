/*
 * Holds the accounts offered for a travel notice, each wrapped in a SelectableAccount that carries
 * a selected flag, plus an AccountKeyList of their key numbers. setAccounts is the entry point: it
 * stores the list and appends every key, so getKeyList reflects what was passed in. Validation and
 * the summary look only at which accounts are held, not at which are selected. Selection results
 * and completion leave through the two listener interfaces, which the caller registers with the
 * setters.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;

import java.util.ArrayList;

public class TravelAccountsInput extends InputUnitSubprocess {
	public TravelAccountsInput(String inputFieldAbsoluteName, final boolean isOptional,
			OtpProcess otpOperationProcess) {
		super(inputFieldAbsoluteName,  isOptional, otpOperationProcess);
	}

	private ArrayList<SelectableAccount> accounts = new ArrayList<>();
	private AccountKeyList keyList = new AccountKeyList();
	private AccountsSelectionListener selectionListener;
	private AccountsDoneListener doneListener;

	@Override
	protected void notifyChanged() {

	}

	/**
	 * Passes whenever at least one account is held, whatever the selected flags are; otherwise it
	 * puts the basic error text in description and fails.
	 */
	@Override
	public boolean isValid() {
		if (accounts.size() > 0) {
			return true;
		}
		description = application.getString(R.string.TRAVEL_ACCOUNTS_ERROR_BASIC);
		return false;
	}

	public AccountKeyList getKeyList () {
		return keyList;
	}

	public ArrayList<SelectableAccount> getAccounts() {
		return accounts;
	}

	public boolean hasAccounts() {
		return accounts.size() > 0;
	}

	public void sendSelectedAccounts(final ArrayList<SelectableAccount> selected) {
		if (doneListener != null) {
			selectionListener.onAccountsSelected(selected);
		}
	}

	public void notifyDone() {
		if (doneListener != null) {
			doneListener.onDone();
		}
	}

	public void clearSelection() {
		for (final SelectableAccount selector : accounts) {
			selector.setSelected(false);
		}
	}

	public void setSelectionListener(final AccountsSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public void setDoneListener(final AccountsDoneListener doneListener) {
		this.doneListener = doneListener;
	}

	/**
	 * Keeps the passed list itself, not a copy, and appends its keys to the existing keyList
	 * without clearing it, so calling this twice leaves the keys of both lists.
	 */
	public void setAccounts (ArrayList<SelectableAccount> accounts) {
		this.accounts = accounts;
		for (final SelectableAccount account : accounts) {
			keyList.addKey(account);
		}
	}

	/**
	 * Joins the nicknames of at most the first three accounts with ", " and passes the result with
	 * a limit of 27 to truncateWithEllipsis; four accounts A, B, C, D give "A, B, C", and no
	 * accounts give an empty string.
	 */
	@Override
	public String getSummary() {
		if (accounts.size() == 1) {
			return StringUtils.truncateWithEllipsis(""+accounts.get(0), 27);
		} else if (accounts.size() == 2) {
			return StringUtils.truncateWithEllipsis("" + accounts.get(0) + ", " + accounts.get(1), 27);
		} else if (accounts.size() > 2) {
			return StringUtils.truncateWithEllipsis("" + accounts.get(0) + ", " + accounts.get(1) + ", " + accounts.get(2), 27);
		}
		return "";
	}


	public interface AccountsSelectionListener {
		void onAccountsSelected (final ArrayList<SelectableAccount> selected);
	}

	public interface AccountsDoneListener {
		void onDone();
	}


	public static class AccountKeyList {
		private ArrayList<String> keyNumbers = new ArrayList<>();

		public void addKey (final SelectableAccount account) {
			keyNumbers.add(account.getKeyNumber());
		}

		public String[] getKeyNumbersArray () {
			return keyNumbers.toArray(new String[0]);
		}
	}


	/**
	 * Wraps one CompassAccount with a selection flag; ordering and toString both use the account
	 * nickname.
	 */
	public static class SelectableAccount implements Comparable {
		private CompassAccount account;
		private boolean selected;

		public SelectableAccount (CompassAccount account) {
			this.account = account;
			// Rejects a null account, so the other methods can dereference account without checks.
			if (account == null) throw new IllegalArgumentException("This account is null");
		}

		/**
		 * Formats the available balance as USD for a debit or credit card whose status is ACTIVE
		 * or DISABLED, and returns null for any other account.
		 */
		public String getBalanceText () {
			if (isDebitCard()) {
				return CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount());
			} else if (isCreditCard()) {
				return CurrencyFormatter.formatUsd(account.getAvailableBalanceAmount());
			}
			return null;
		}



		public String getKeyNumber () {
			return account.getKeyNumber();
		}

		/**
		 * Uses the raw Comparable, so the argument is cast and anything other than a
		 * SelectableAccount throws ClassCastException; the order is the String order of nicknames.
		 */
		@Override
		public int compareTo(final Object o) {
			final SelectableAccount other = (SelectableAccount) o;
			return account.getNickname().compareTo(other.account.getNickname());
		}

		public String getNickname() {
			return account.getNickname();
		}



		@Override
		public String toString() {
			return account.getNickname();
		}

		/**
		 * True only for the credit card type with a card status of ACTIVE or DISABLED, compared
		 * ignoring case.
		 */
		public boolean isCreditCard() {

			return CompassAccountType.CREDIT_CARD.equals(account.getAccountType())
					&& ("ACTIVE".equalsIgnoreCase(account.getCardStatus())
					|| "DISABLED".equalsIgnoreCase(account.getCardStatus()));
		}

		public boolean isDebitCard() {
			return CompassAccountType.DEBIT_CARD.equals(account.getAccountType())
					&& ("ACTIVE".equalsIgnoreCase(account.getCardStatus())
					|| "DISABLED".equalsIgnoreCase(account.getCardStatus()));
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
