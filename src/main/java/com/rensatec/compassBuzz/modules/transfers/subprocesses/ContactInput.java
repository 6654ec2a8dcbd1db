package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

/**
 * Contact step of a Popmoney recipient: an email address or a mobile number, plus whether the
 * recipient is saved to the device contacts.
 */
public class ContactInput extends InputUnitSubprocess {

	public interface ContactListener {
		void onContactChanged();
	}

	public enum ContactField {
		CONTACT(0);
		public int code;
		ContactField(int code) { this.code = code; }
	}

	private String contact;
	private String countryCode;
	private boolean preferred;
	private String emptyHint;
	private String invalidHint;
	private ContactListener listener;

	public ContactInput(String title, boolean optional, OtpProcess process, String emptyHint, String invalidHint) {
		super(title, optional, process);
		this.emptyHint = emptyHint;
		this.invalidHint = invalidHint;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean v = true;
		if (!optional) {
			// The value is trimmed, so a contact of only spaces counts as empty.
			String value = contact == null ? null : contact.trim();
			if (StringUtils.isEmpty(value)) {
				addEntry(ContactField.CONTACT.code);
				description = emptyHint;
				v = false;
			} else if (value.contains("@") ? !android.util.Patterns.EMAIL_ADDRESS.matcher(value.replace(" ", "")).matches()
					: !StringUtils.isNumericWithMaxLength(value, "0123456789", 10)) {
				// The same rules the process applies when it sends the contact: an email, or a
				// mobile number of digits only, at most ten of them.
				addEntry(ContactField.CONTACT.code);
				description = invalidHint;
				v = false;
			}
		}
		// The listener hears only failures; a valid contact triggers no callback.
		if (!v) {
			notifyChanged();
		}
		return v;
	}

	public String getContact() { return this.contact; }

	/** The name the recipient is shown under: the contact itself, with its country code when set. */
	public String getNickname() {
		// The country code is prefixed only to a non-email contact; for example, code "+1" and
		// contact "12345" give "+1 12345". Emails and a missing code return the contact unchanged.
		return StringUtils.isEmpty(countryCode) || StringUtils.isEmpty(contact) || contact.contains("@") ? contact : countryCode + " " + contact;
	}

	public boolean isPreferred() { return this.preferred; }

	public void setListener(ContactListener listener) { this.listener = listener; }

	public void setPreferred(boolean preferred) { this.preferred = preferred; }

	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

	public void setPhoneNumber(String phoneNumber) { setContact(phoneNumber); }

	public void setContact(String contact) {
		// Entries are cleared only when the value really changes; setting the same contact again
		// keeps the current error marks.
		if ((this.contact == null && contact != null) || (this.contact != null && !this.contact.equals(contact))) {
			this.contact = contact;
			clearEntries();
		}
	}

	@Override
	public String getSummary() {
		return contact;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onContactChanged();
		}
	}
}
