package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

/**
 * ACH routing number step. A nine-digit number is looked up by the owning process, which hands
 * back the bank's name through setAccountNumber; the step is valid once that name is known.
 */
public class RoutingNumberInput extends InputUnitSubprocess {

	public interface RoutingListener {
		void onLookupRequested();
		void onChanged();
	}

	public interface AddressInputController {
		void onRoutingNumberChanged();
	}

	public enum RoutingField {
		ROUTINGNUMBER(0);
		public int code;
		RoutingField(int code) { this.code = code; }
	}

	private String routingNumber;
	// The bank name that the routing lookup returned.
	private String bankName;
	private boolean valid;
	private boolean autoFilled;
	private boolean required;
	private String missingHint;
	private String invalidHint;
	private String externalHint;
	private RoutingListener listener;
	private AddressInputController addressInput;

	public RoutingNumberInput(String title, boolean optional, OtpProcess process, String missingHint, String invalidHint, boolean required) {
		this(title, optional, process, missingHint, invalidHint, required, null);
	}

	public RoutingNumberInput(String title, boolean optional, OtpProcess process, String missingHint, String invalidHint, boolean required, String externalHint) {
		super(title, optional, process);
		this.missingHint = missingHint;
		this.invalidHint = invalidHint;
		this.required = required;
		this.externalHint = externalHint;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean v = true;
		// An empty number passes only when the step is optional; a non-empty number is checked
		// even then.
		if (StringUtils.isEmpty(routingNumber)) {
			if (!optional) {
				addEntry(RoutingField.ROUTINGNUMBER.code);
				description = missingHint;
				v = false;
			}
		} else if (routingNumber.length() != 9 || StringUtils.isEmpty(bankName) || !valid) {
			addEntry(RoutingField.ROUTINGNUMBER.code);
			description = invalidHint;
			v = false;
		} else if (autoFilled && externalHint != null) {
			// A source account must be held at another bank: a routing number of the bank itself
			// is refused with the external-account message.
			addEntry(RoutingField.ROUTINGNUMBER.code);
			description = externalHint;
			v = false;
		}
		if (!v) {
			notifyChanged();
		}
		return v;
	}

	public String getRoutingNumber() { return this.routingNumber; }

	/**
	 * Returns the same field as getBankName.
	 */
	public String getAccountNumber() { return this.bankName; }

	public String getBankName() { return this.bankName; }

	public boolean isRequired() { return this.required; }

	public void setListener(RoutingListener listener) { this.listener = listener; }

	public void setAddressInput(AddressInputController addressInput) { this.addressInput = addressInput; }

	/**
	 * Can override the flag that setAccountNumber derived; the last call wins.
	 */
	public void setValid(boolean valid) { this.valid = valid; }

	public void setAutoFilled(boolean autoFilled) { this.autoFilled = autoFilled; }

	public void setAccountNumber(String bankName) {
		this.bankName = bankName;
		// The flag follows the name, so a null or empty name from the lookup leaves the number
		// invalid.
		this.valid = !StringUtils.isEmpty(bankName);
		clearEntries();
	}

	public void setRoutingNumber(String routingNumber) {
		// Setting the same number again keeps the bank name, the valid flag and the entries.
		if ((this.routingNumber == null && routingNumber != null) || (this.routingNumber != null && !this.routingNumber.equals(routingNumber))) {
			this.routingNumber = routingNumber;
			// A new number discards the bank found for the old one until the lookup answers.
			this.bankName = null;
			this.valid = false;
			// The auto-filled mark belongs to the old number and is dropped with it.
			this.autoFilled = false;
			clearEntries();
			if (addressInput != null) {
				// Runs only on a real change, after the old lookup result is cleared.
				addressInput.onRoutingNumberChanged();
			}
		}
	}

	public void notifyLookupRequested() {
		if (listener != null) {
			listener.onLookupRequested();
		}
	}

	@Override
	public String getSummary() {
		// A confirmed step shows a check mark instead of the bank name.
		return state == SubprocessState.CONFIRMED ? "\u2713" : bankName;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onChanged();
		}
	}
}
