/*
 * Base input field that also requires a well-formed email address when required and active, and
 * uses fallbackValue as that error's message.
 */
package com.rensatec.compassBuzz.transfer.form.field;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;

public class ConditionalTextField extends BaseInputField {
	private String fallbackValue;

	public ConditionalTextField(String name, boolean optional, OtpProcess padre, String errorMessage, String fallbackValue) {
		super(name, optional, padre, errorMessage);
		this.fallbackValue = fallbackValue;
	}

	@Override
	public boolean isValid() {
		description = "";
		// The base checks run first and may already set description, in which case the email
		// failure keeps the earlier message; when both fail, onValidationFailed can be sent twice.
		boolean isValid = super.isValid();
		if (!optional && state == SubprocessState.ACTIVE) {
			if (!StringUtils.isValidEmail(value)) {
				isValid = false;
				addEntry(InputErrorType.STRING.code);
				if (StringUtils.isEmpty(description))
					description = fallbackValue;
			}
		}
		if (!isValid)
			notifyChanged();
		return isValid;
	}
}
