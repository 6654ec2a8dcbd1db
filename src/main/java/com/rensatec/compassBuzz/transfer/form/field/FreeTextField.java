/*
 * Text field that, when required and active, must hold a valid email address. It stops accepting
 * new text once its state is CONFIRMED. Accepted changes clear earlier errors and notify a
 * FreeTextListener, and failures are reported to it as onValidationFailed.
 */
package com.rensatec.compassBuzz.transfer.form.field;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class FreeTextField extends InputUnitSubprocess {
	protected String text;
	protected FreeTextListener listener;
	protected boolean editable;
	protected String fallbackText;
	protected boolean dirty;

	public enum TextValueType {
		STRING(0);

		public int code;

		TextValueType(int code) {
			this.code = code;
		}
	}

	public interface FreeTextListener {
		void onValidationFailed();
		void onTextChanged2();
	}

	public FreeTextField(String name, boolean optional, OtpProcess padre, String fallbackText) {
		super(name, optional, padre);
		// Reads the state left by the superclass constructor.
		editable = (state != SubprocessState.CONFIRMED);
		this.fallbackText = fallbackText;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean valid = true;
		if (!optional && state == SubprocessState.ACTIVE) {
			// The emptiness test covers null or empty text before the email format is checked.
			if (StringUtils.isEmpty(text) || !StringUtils.isValidEmail(text)) {
				valid = false;
				addEntry(TextValueType.STRING.code);
				if (StringUtils.isEmpty(description))
					description = fallbackText;
			}
		}
		if (!valid)
			notifyChanged();
		return valid;
	}

	public String getText() {
		return text;
	}

	public boolean isDirty() { return dirty; }

	public void notifyListener () {
		if (listener != null)
			listener.onTextChanged2();
	}

	public void setText(String text) {
		if ((this.text == null && text != null) ||
				(this.text != null && !this.text.equals(text))) {
			// While not editable, the new text is dropped without notice.
			if (editable) {
				this.text = text;
				clearEntries();
				notifyListener();
			}
		}
	}

	public void setListener(FreeTextListener listener) {
		this.listener = listener;
	}

	@Override
	public String getSummary() {
		return text;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null)
			listener.onValidationFailed();
	}

	@Override
	public void setState(SubprocessState newState) {
		super.setState(newState);
		editable = (newState != SubprocessState.CONFIRMED);
	}
}
