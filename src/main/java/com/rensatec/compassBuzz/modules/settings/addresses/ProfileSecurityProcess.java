/*
 * Holds three flags for a security settings screen, controlling email visibility, phone visibility
 * and whether an OTP is required, plus an optional completion callback. All three flags start
 * false and change only through their setters.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;

public class ProfileSecurityProcess extends BaseProcess {

    private boolean otpRequired = false;
    private boolean emailVisible = false;
    private boolean phoneVisible = false;

    /**
     * The class stores the callback and exposes it through getListener but never invokes
     * onCompleted itself, so callers must fetch it and call it.
     */
    public interface CompletionListener {
        void onCompleted();
    }

    private CompletionListener listener;

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    public CompletionListener getListener() {
        return listener;
    }

    public boolean isEmailVisible() {
        return emailVisible;
    }

    public boolean isPhoneVisible() {
        return phoneVisible;
    }

    public boolean isOtpRequired() {
        return otpRequired;
    }

    public void setEmailVisible(boolean emailVisible) {
        this.emailVisible = emailVisible;
    }

    public void setPhoneVisible(boolean phoneVisible) {
        this.phoneVisible = phoneVisible;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }
}
