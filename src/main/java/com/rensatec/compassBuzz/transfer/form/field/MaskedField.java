/*
 * Input field whose summary hides any non-blank value behind a fixed mask.
 */
package com.rensatec.compassBuzz.transfer.form.field;

import com.rensatec.compassBuzz.framework.process.OtpProcess;

public class MaskedField extends BaseInputField {
	public MaskedField(String name, boolean optional, OtpProcess padre, String errorMessage){
		super(name, optional, padre, errorMessage);
	}

	@Override
	public String getSummary(){
		// Requires a listener to be set.
		listener.onValueRequested();

		// Example: "1234" with masked set gives "****", while a blank value or an unmasked field
		// gives "".
		return (this.value != null && this.value.trim().length() > 0 && isMasked() ) ? "****" : "";
	}
}
