/*
 * Holds a routing number and related bank details, checks the number while the subprocess is
 * ACTIVE, and builds a summary. A number passes only when it is nine characters long and a display
 * value has been set. Changing the number clears the display value and the entries, then fires
 * onRoutingChanged, so setDisplayValue must be called again after each change. The other setters
 * clear entries only when their value really changes. A failed check records the ROUTING_NAME
 * code, picks the empty or invalid hint and notifies the listener.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class RoutingField extends InputUnitSubprocess {

	public interface RoutingListener {
		void onValid();
	}

	public interface RoutingChangeListener {
		void onRoutingChanged();
	}

	/**
	 * The codes are passed to addEntry; every routing-number failure uses ROUTING_NAME.
	 */
	public enum RoutingError {
		ROUTING_NAME(0), FURTHER_CREDIT(1);
		public int code;
		RoutingError(int code) { this.code = code; }
	}

	private String ownerName;
	private String bankName;
	private String routingNumber;
	private String branchName;
	private String confirmation;
	private String displayValue;
	private RoutingListener listener;
	private RoutingChangeListener changeListener;

	/**
	 * emptyHint is used when no number is set; invalidHint when the length is wrong or the number
	 * has no display value.
	 */
	private String emptyHint;
	private String invalidHint;

	public RoutingField(String name, boolean validated, OtpProcess process, String emptyHint, String invalidHint) {

		super(name, validated, process);
		this.emptyHint = emptyHint;
		this.invalidHint = invalidHint;
	}

	@Override
	public boolean isValid() {

		description = "";
		boolean v = optional;
		// When the field is optional or its state is not ACTIVE, the check is skipped and the
		// field passes.
		if (!optional && state == SubprocessState.ACTIVE) {
			if (StringUtils.isEmpty(routingNumber)) {
				addEntry(RoutingError.ROUTING_NAME.code);
				if (StringUtils.isEmpty(description)) {
					description = emptyHint;
				}
			} else {
				// For example, "12345678" (8 characters) fails and gets invalidHint.
				if (!StringUtils.isEmpty(routingNumber) && routingNumber.length() != 9) {
					addEntry(RoutingError.ROUTING_NAME.code);
					if (StringUtils.isEmpty(description)) {
						description = invalidHint;
					}
				} else if (!StringUtils.isEmpty(routingNumber) && routingNumber.length() == 9) {
					// A nine-digit routing number is only valid once it has been resolved to a display value
					if (StringUtils.isEmpty(displayValue)) {
						// For example, "123456789" with a null display value still fails with
						// invalidHint.
						addEntry(RoutingError.ROUTING_NAME.code);
						if (StringUtils.isEmpty(description)) {
							description = invalidHint;
						}
					} else {
						v = true;
					}
				} else {
					if (StringUtils.isEmpty(confirmation)) {
						addEntry(RoutingError.FURTHER_CREDIT.code);
						if (StringUtils.isEmpty(description)) {
							description = "";
						}
					}
					v = true;
				}
			}
		} else {
			v = true;
		}

		// Only a failure notifies the listener.
		if (!v) {
			notifyChanged();
		}
		return v;
	}

	public String getDisplayValue() {
		return this.displayValue;
	}

	public String getOwnerName() { return this.ownerName; }

	public String getBankName() { return this.bankName; }

	public String getConfirmation() { return this.confirmation; }

	public String getRoutingNumber() { return this.routingNumber; }

	public String getBranchName() { return this.branchName; }

	public void setListener(RoutingListener listener) { this.listener = listener; }

	public void setChangeListener(RoutingChangeListener changeListener) { this.changeListener = changeListener; }

	/**
	 * No change check and no clearing of entries; setting a non-empty value here is what lets a
	 * nine-digit number pass.
	 */
	public void setDisplayValue(String displayValue) { this.displayValue = displayValue; }

	public void setOwnerName(String ownerName) {
		if ((this.ownerName == null && ownerName != null) || (this.ownerName != null && !this.ownerName.equals(ownerName))) {
			this.ownerName = ownerName;
			clearEntries();
		}
	}

	public void setBankName(String bankName) {
		if ((this.bankName == null && bankName != null) || (this.bankName != null && !this.bankName.equals(bankName))) {
			this.bankName = bankName;
			clearEntries();
		}
	}

	public void setConfirmation(String confirmation) {
		if ((this.confirmation == null && confirmation != null) || (this.confirmation != null && !this.confirmation.equals(confirmation))) {
			this.confirmation = confirmation;
			clearEntries();
		}
	}

	public void setRoutingNumber(String routingNumber) {
		if ((this.routingNumber == null && routingNumber != null) || (this.routingNumber != null && !this.routingNumber.equals(routingNumber))) {
			this.routingNumber = routingNumber;
			// Cleared before the listener runs, so a display value for the old number cannot
			// validate the new one.
			this.displayValue = null;
			clearEntries();
			if (changeListener != null) {
				// Fired last, after the new number is stored and its display value is cleared.
				changeListener.onRoutingChanged();
			}
		}
	}

	public void setBranchName(String branchName) {
		if ((this.branchName == null && branchName != null) || (this.branchName != null && !this.branchName.equals(branchName))) {
			this.branchName = branchName;
			clearEntries();
		}
	}

	@Override
	public String getSummary() {

		// CONFIRMED shows a check mark; any other state shows the display value, which may be
		// null.
		return state == SubprocessState.CONFIRMED ? "\u2713" : displayValue;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onValid();
		}
	}
}
