/*
 * Free-text input step built on FreeTextField that adds a label, a hint and a required flag for
 * display, plus a submit callback. isValid requires non-empty text only for a non-optional step in
 * the ACTIVE state, flagging TextValueType.STRING.code and using the inherited fallbackText as the
 * message. setText stores only changed values and then calls clearEntries.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.transfer.form.field.FreeTextField;

/**
 * Modified subprocess for any type of text field input
 */
public class TextInputSubprocess extends FreeTextField {

    //region Attributes

    private String label, hint;
    private boolean required;
    private TextSubmitListener submitListener;

    /**
     * name, group, procedure and s go to the FreeTextField constructor unchanged; label, required
     * and hint are kept here.
     */
    public TextInputSubprocess(String name, boolean group, OtpProcess procedure, String s, String label, boolean required, String hint) {
        super(name, group, procedure, s);
        this.label = label;
        this.required = required;
        this.hint = hint;
    }

    @Override
    public boolean isValid() {
        boolean valid;
        description = "";
        // Passes when the step is optional, not ACTIVE, or already holds non-empty text; the
        // required field plays no part in this test.
        if (optional || state != SubprocessState.ACTIVE || !StringUtils.isEmpty(text)) {
            valid = true;
        } else {
            valid = false;
            addEntry(TextValueType.STRING.code);

            if (StringUtils.isEmpty(description)) {
                description = fallbackText;
            }
        }

        if (!valid) {
            notifyChanged();
        }

        return valid;
    }

    //endregion

    //region Setters

    @Override
    public void setText(String text) {
        if ((this.text == null && text != null) || (this.text != null && !this.text.equals(text))) {
            this.text = text;

            clearEntries();
        }
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    //endregion

    //region Notifiers

    public void notifySubmitted() {
        // setSubmitListener must be called first, since the listener is invoked without a null
        // check.
        submitListener.onSubmitted();
    }

    public void setSubmitListener(TextSubmitListener listener) {
        submitListener = listener;
    }

    @Override
    public String getSummary() {
        // A check mark once the step is CONFIRMED; otherwise null.
        return state == SubprocessState.CONFIRMED ? "\u2713" : null;
    }

    //endregion

    //region Interfaces

    public interface TextSubmitListener {
        void onSubmitted();
    }

    //endregion
}
