package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.billpayments.USAState;

/**
 * Address step of an external payee. Once every field is filled, the controller has the state and
 * zip code checked by the server; the step passes only after that check (skipValidationChecks).
 */
public class AddressInput extends InputUnitSubprocess {

	public interface AddressController {
		void onAddressSubmitted();
		void onValidationPassed();
	}

	public interface AddressListener {
		void onAddressChanged();
	}

	public enum AddressField {
		ADDRESS(0), CITY(1), STATE(2), ZIPCODE(3);
		public int code;
		AddressField(int code) { this.code = code; }
	}

	private String address1;
	private String address2;
	private String city;
	private USAState usaState;
	private String zipCode;
	private boolean checked;
	private String addressHint;
	private String cityHint;
	private String stateHint;
	private String zipHint;
	private AddressController controller;
	private AddressListener listener;

	public AddressInput(String title, boolean optional, OtpProcess process, String addressHint, String cityHint, String stateHint, String zipHint) {
		super(title, optional, process);
		this.addressHint = addressHint;
		this.cityHint = cityHint;
		this.stateHint = stateHint;
		this.zipHint = zipHint;
	}

	@Override
	public boolean isValid() {
		// The description is rebuilt on each call. The first missing field's hint wins, in the
		// order address, city, state, zip; for example, with the city and zip missing, it is
		// cityHint.
		description = "";
		// An optional step, or one the server already accepted, passes without any field checks.
		if (optional || checked) {
			return true;
		}
		if (StringUtils.isEmpty(address1)) {
			addEntry(AddressField.ADDRESS.code);
			description = addressHint;
		}
		if (StringUtils.isEmpty(city)) {
			addEntry(AddressField.CITY.code);
			if (StringUtils.isEmpty(description)) description = cityHint;
		}
		if (usaState == null) {
			addEntry(AddressField.STATE.code);
			if (StringUtils.isEmpty(description)) description = stateHint;
		}
		// The zip must be exactly five characters, so "1234" and "123456789" are both flagged. The
		// characters themselves are not checked.
		if (StringUtils.isEmpty(zipCode) || zipCode.length() != 5) {
			addEntry(AddressField.ZIPCODE.code);
			if (StringUtils.isEmpty(description)) description = zipHint;
		}
		if (!StringUtils.isEmpty(description)) {
			notifyChanged();
		} else if (controller != null) {
			// Every field is filled: the zip code is checked against the state before passing.
			controller.onValidationPassed();
		}
		// Always false on this path. Even a complete address waits for skipValidationChecks to set
		// checked, and only a later call returns true.
		return false;
	}

	/** The server accepted the zip code: the step passes from now until a field changes. */
	public void skipValidationChecks() {
		// Holds only until the next setter runs, because changed() resets it.
		checked = true;
		clearEntries();
	}

	/** The server refused the zip code. */
	public void submitZipCode() {
		// The zip field is marked and the listener redraws before the controller is told.
		checked = false;
		addEntry(AddressField.ZIPCODE.code);
		description = zipHint;
		notifyChanged();
		if (controller != null) {
			controller.onAddressSubmitted();
		}
	}

	public String getAddress1() { return address1; }

	public String getAddress2() { return address2; }

	public String getCity() { return city; }

	public USAState getUsaState() { return usaState; }

	public String getZipCode() { return zipCode; }

	public void setController(AddressController controller) { this.controller = controller; }

	public void setListener(AddressListener listener) { this.listener = listener; }

	public void setAddress1(String address1) { this.address1 = address1; changed(); }

	public void setAddress2(String address2) { this.address2 = address2; changed(); }

	public void setCity(String city) { this.city = city; changed(); }

	public void setUsaState(USAState usaState) { this.usaState = usaState; changed(); }

	public void setZipCode(String zipCode) { this.zipCode = zipCode; changed(); }

	/**
	 * Every setter lands here, even with an unchanged value, so any edit requires a new server
	 * check.
	 */
	private void changed() {
		checked = false;
		clearEntries();
	}

	@Override
	public String getSummary() {
		// A confirmed step shows a check mark instead of the address.
		return state == SubprocessState.CONFIRMED ? "\u2713" : address1;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onAddressChanged();
		}
	}
}
