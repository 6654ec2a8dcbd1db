/*
 * General text input for a form step that stores a value, an optional alternate value, label, hint
 * and display flags, and reports to one InputFieldListener. isValid first asks the listener to
 * push the current value, then runs one of two checks: an exact-length check after
 * disableValidation, or otherwise required, length and alphanumeric checks. setValue ignores
 * unchanged values and values arriving while disabled. A successful setValue clears earlier errors
 * and notifies the listener. Failures are reported through notifyChanged as onValidationFailed.
 */
package com.rensatec.compassBuzz.transfer.form.field;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class BaseInputField extends InputUnitSubprocess {

	/**
	 * STRING entries mark a problem with the main value, and AUX entries mark one with the
	 * alternate value.
	 */
	public enum InputErrorType {
		STRING(0),
		AUX(1);

		public int code;

		InputErrorType(int code) {
			this.code = code;
		}
	}

	public interface InputFieldListener {
		void onRefreshRequested();

		void onLabelChanged();

		void onValueRequested();

		void onExpectedLengthChanged();

		void onValidationFailed();

		void onValueChanged();
	}

	private boolean mandatory;
	private boolean masked;
	private boolean readOnly;
	private String label;								// Texto que se muestra en la etiqueta
	private String hint;								//Hint para el Edit
	protected String value;								// Texto que se muestra en el Edit
	protected String alternateValue;
	private String tag;
	private String hintText;
	private boolean optional2;
	protected InputFieldListener listener;
	private boolean valid;
	private int minLength = 1;
	private boolean enabled = true;
	protected String errorMessage;
	private int expectedLength;
	private boolean skipValidation;
	/**
	 * A non-empty value turns on the 2 to 32 character length check and supplies its message.
	 */
	protected String fallbackError;

	public BaseInputField(String name, boolean optional, OtpProcess padre, String errorMessage) {
		super(name, optional, padre);
		this.errorMessage = errorMessage;
		// Stays -1 until setExpectedLength is called.
		expectedLength = -1;
		skipValidation = false;
	}

	public BaseInputField(String name, boolean optional, OtpProcess padre, String errorMessage, String fallbackError) {
		super(name, optional, padre);
		this.errorMessage = errorMessage;
		this.fallbackError = fallbackError;
		expectedLength = -1;
		skipValidation = false;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean valid = true;

		// Request de value only if listener is defined
		if (listener != null)
			listener.onValueRequested();

		// Set only by disableValidation. Example: expectedLength 10 and value "12345" gives 5 ≠
		// 10, so the field is invalid unless optional2 is set. A null value passes.
		if (skipValidation){
			if (value != null && value.length() != expectedLength && !isOptional2()) {
				valid = false;
				addEntry(InputErrorType.STRING.code);
				if (StringUtils.isEmpty(description))
					description = errorMessage;
			}
		}else {
			// Inactive or optional fields pass. The checks below run in order, and only the first
			// failure is recorded.
			if (!optional && state == SubprocessState.ACTIVE) {
				// A null value counts as blank in these checks.
				if (this.value == null || StringUtils.isEmpty(this.value.trim())) {							// Se revisa con trim para el caso de espacios en blanco
					valid = false;
					addEntry(InputErrorType.STRING.code);
					if (StringUtils.isEmpty(description))
						description = errorMessage;
				} else if(!StringUtils.isEmpty(fallbackError) && (this.value.length() < 2 || this.value.length() > 32)) {
					valid = false;
					addEntry(InputErrorType.STRING.code);
					if (StringUtils.isEmpty(description))
						description = fallbackError;
				} else if (alternateValue != null && !StringUtils.isAlphanumeric(alternateValue)) {
					valid = false;
					addEntry(InputErrorType.AUX.code);
					if (StringUtils.isEmpty(description))
						description = loadString(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
				}
			}
		}

		if (!valid)
			notifyChanged();
		String logMessage = "Address validation = " + valid;
		return valid;
	}

	//Getters
	public String getAlternateValue() { return alternateValue; }

	public int getMinLength() {
		return minLength;
	}

	public int getExpectedLength() {
		return expectedLength;
	}

	public String getHintText() {
		return hintText;
	}

	public String getValue() {
		return value;
	}

	public String getTag() {
		return tag;
	}

	public InputFieldListener getListener() {
		return listener;
	}

	public String getHint() { return hint; }

	public String getLabel() {
		return label;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isOptional2() {
		return optional2;
	}

	/**
	 * Returns the flag stored by setValid, not the outcome of isValid.
	 */
	public boolean isValid2() {
		return valid;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void notifyValueChanged() {
		if (listener != null)
			listener.onValueChanged();
	}

	//Setters
	public void disableValidation(){
		skipValidation = true;
	}

	public void setOptional2(boolean optional2) {
		this.optional2 = optional2;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * The listener is told even when the length is unchanged.
	 */
	public void setExpectedLength(int expectedLength) {
		this.expectedLength = expectedLength;
		if (listener != null)
			listener.onExpectedLengthChanged();
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Unlike setValue, this neither clears entries nor notifies the listener.
	 */
	public void setAlternateValue(String extraValue) {
		if ((alternateValue == null && extraValue != null) ||
				(alternateValue != null && !alternateValue.equals(extraValue))) {
			this.alternateValue = extraValue;
		}
	}

	/**
	 * Null to null counts as no change. While disabled the new value is dropped silently.
	 */
	public void setValue(String value) {
		if ((this.value == null && value != null) ||
				(this.value != null && !this.value.equals(value))) {
			if (enabled) {
				this.value = value;
				clearEntries();
				notifyValueChanged();
			}
		}
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void setMasked(boolean masked) {
		this.masked = masked;
	}

	public void setTag(String tag) {
		if ((this.tag == null && tag != null) ||
				(this.tag != null && !this.tag.equals(tag))) {
			this.tag = tag;
		}
	}

	public void setListener(InputFieldListener listener) {
		this.listener = listener;
	}

	public void setHint(String hint) { this.hint = hint;}

	/**
	 * Expects a listener to be set already; setLabelSilently stores the label without notifying
	 * anyone.
	 */
	public void setLabel(String label) {
		this.label = label;
		listener.onLabelChanged();
	}

	@Override
	public String getSummary() {
		// The listener pushes the latest value first, so one must be set. A blank or
		// whitespace-only value yields "", or the not-required text when optional2 is set.
		listener.onValueRequested();

		String texto = this.value != null && this.value.trim().length() > 0 ? this.value : "";
		if (StringUtils.isEmpty(texto) && isOptional2())
			texto = loadString(R.string.ADD_COMPANY_PAYEE_PROCESS_PHONE_NOT_REQUIRED);
		return texto;
	}

	public void setLabelSilently(String label) {
		this.label = label;
	}

	public boolean isMasked() {
		return masked;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null)
			listener.onValidationFailed();
	}
}
