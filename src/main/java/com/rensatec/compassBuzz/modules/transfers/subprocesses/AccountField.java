/*
 * Holds a transfer destination's account number, account type and bank type, checks the number's
 * length against the bank type, and builds a short masked summary. Each setter changes state only
 * when the new value differs from the current one. A changed number or account type clears the
 * recorded entries, and a changed bank type fires the listener's reset callback and then its
 * update callback. When isValid fails, it records the ACCOUNT code, sets a hint label and calls
 * the listener's onValid through notifyChanged.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType;

public class AccountField extends InputUnitSubprocess {

	/**
	 * onValid is called only by notifyChanged after a failed check; setBankType fires the two
	 * bank-type callbacks in reset-then-update order.
	 */
	public interface AccountListener {
		void onValid();
		void onBankTypeReset();
		void onBankTypeUpdated();
	}

	public enum AccountType {
		CHECKING, SAVINGS, MONEY_MARKET
	}

	/**
	 * The codes are passed to addEntry; only ACCOUNT is used in this class.
	 */
	public enum AccountOption {
		ACCOUNT(0), OPTION(1);
		public int code;
		AccountOption(int code) { this.code = code; }
	}

	/**
	 * defaultLabel is the hint for an empty number; otherLabel is the hint for a number of the
	 * wrong length.
	 */
	private String defaultLabel;
	private String otherLabel;
	private BankType bankType;
	private String accountNumber;
	private AccountType accountType;
	private boolean primary;
	private AccountListener listener;

	public AccountField(
			String name, boolean validated, OtpProcess process, String defaultLabel, String otherLabel,
			BankType bankType, boolean primary) {

		super(name, validated, process);
		this.defaultLabel = defaultLabel;
		this.otherLabel = otherLabel;
		// The type starts as CHECKING, so the summary shows CHK until setAccountType changes it.
		this.accountType = AccountType.CHECKING;
		this.bankType = bankType;
		this.primary = primary;
	}

	@Override
	public boolean isValid() {

		// The description is reset so that the first failing check can fill it, and later checks
		// keep it.
		description = "";
		boolean v = optional;
		if (!optional) {
			if (StringUtils.isEmpty(accountNumber)) {
				addEntry(AccountOption.ACCOUNT.code);
				if (StringUtils.isEmpty(description)) {
					description = defaultLabel;
				}
			} else {
				// Own-bank accounts need 8 to 10 characters, other banks at most 13
				if (bankType == BankType.BBVA_COMPASS || bankType == BankType.SELECTABLE) {
					// For example, "1234567" (7 characters) fails and "12345678" passes;
					// SELECTABLE is held to the same rule.
					if (accountNumber.length() < 8 || accountNumber.length() > 10) {
						addEntry(AccountOption.ACCOUNT.code);
						if (StringUtils.isEmpty(description)) {
							description = otherLabel;
						}
					} else {
						v = true;
					}
				} else if (bankType == BankType.OTHER_BANK && accountNumber.length() > 13) {
					addEntry(AccountOption.ACCOUNT.code);
					if (StringUtils.isEmpty(description)) {
						description = otherLabel;
					}
				} else {
					v = true;
				}
			}
		} else {
			v = true;
		}

		// The listener is notified only on failure; a passing check calls nothing.
		if (!v) {
			notifyChanged();
		}
		return v;
	}

	public BankType getBankType() { return this.bankType; }
	public String getAccountNumber() { return this.accountNumber; }
	public AccountType getAccountType() { return this.accountType; }
	public boolean isPrimary() { return this.primary;  }
	public void setBankType(BankType bankType) {
		// When the current type is null, any argument is stored, even null; otherwise a null or
		// equal argument is ignored and no callbacks fire.
		if (this.bankType == null || (bankType != null && !bankType.equals(this.bankType))) {
			this.bankType = bankType;
			if (listener != null) {
				listener.onBankTypeReset();
				listener.onBankTypeUpdated();
			}
		}
	}
	public void setListener(AccountListener listener) { this.listener = listener; }
	public void setAccountNumber(String accountNumber) {
		// A null-aware change test, so setting an equal value keeps the recorded entries.
		if ((this.accountNumber == null && accountNumber != null) || (this.accountNumber != null && !this.accountNumber.equals(accountNumber))) {
			this.accountNumber = accountNumber;
			clearEntries();
		}
	}
	public void setAccountType(AccountType accountType) {
		if ((this.accountType == null && accountType != null) || (this.accountType != null && !this.accountType.equals(accountType))) {
			this.accountType = accountType;
			clearEntries();
		}
	}

	@Override
	public String getSummary() {

		String val = "";
		if (!StringUtils.isEmpty(accountNumber)) {
			// The literal string "null" counts as no number; for example, a CHECKING account gives
			// "CHK" plus the masked number, joined by one space.
			String number = accountNumber != null && !accountNumber.equals("null") ? StringUtils.maskLastFourDigits(accountNumber) : "";
			String type =  getAccountType() != null ? 
            		(getAccountType().equals(AccountType.CHECKING) ? "CHK" : (getAccountType().equals(AccountType.SAVINGS) ? "SAV" : (getAccountType().equals(AccountType.MONEY_MARKET) ? "MMK" : ""))) : "";
			StringBuilder builder = new StringBuilder();
			if (!type.equals("")) {
				builder.append(type);
			}
			if (number != null && !number.equals("")) {
				if (builder.length() > 0) {
					builder.append(" ");
				}
				builder.append(number);
			}
			val = builder.toString();
		}

		return val;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onValid();
		}
	}
}
