/*
 * Holds an email address for the step and checks only its format. An empty address passes, and a
 * non-empty one that fails StringUtils.isValidEmail marks EMAIL, sets the fallback text and tells
 * the listener.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class EmailSubprocess extends InputUnitSubprocess {

    private EmailListener listener;
    private String email;
    private String emailFallback;

    /**
     * EMAIL's index is what isValid passes to addEntry.
     */
    public enum EmailField {
        EMAIL(0);

        public int index;
        EmailField(int index) {
            this.index = index;
        }
    }

    public interface EmailListener {
        void onInvalid();
    }

    public EmailSubprocess(String title, boolean optional, OtpProcess context, String emailFallback) {
        super(title, optional , context);
        this.emailFallback = emailFallback;
    }

    @Override
    public boolean isValid() {
        description = "";

        boolean valid = true;
        // Optional or inactive steps pass with no checks.
        if (!optional && state == SubprocessState.ACTIVE) {
            if(!StringUtils.isEmpty(email) && !StringUtils.isValidEmail(email)) {
                addEntry(EmailField.EMAIL.index);
                description = emailFallback;
                valid = false;
            }
        }
        if (!valid) notifyChanged();
        return valid;
    }

    public String getEmail() {
        return email;
    }
    public void setListener(EmailListener listener) {
        this.listener = listener;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getSummary() {
        // Returns the stored address, which is null until setEmail is called.
        return email;
    }

    @Override
    protected void notifyChanged() {
        if (listener != null) listener.onInvalid();
    }
}
