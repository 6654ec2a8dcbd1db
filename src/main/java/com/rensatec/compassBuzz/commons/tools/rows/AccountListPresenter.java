package com.rensatec.compassBuzz.commons.tools.rows;

import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

/**
 * Holds the fingerprint login state and the persisted fingerprint settings
 */
public class AccountListPresenter {

    /**
     * Loaded from secure storage once in the constructor. After that, each setter writes the field
     * and its stored key together so the two stay equal.
     */
    private String fingerprintToken;
    private String usedFingerprint;
    private String rejectedFingerprint;

    private boolean suspended;
    private boolean enabled;
    private boolean fingerprintReady;

    private BuzzApplication application;
    private PreferencesStore settings;


    /**
     * Constructor
     * @param app   the local singleton app instance
     */
    public AccountListPresenter(BuzzApplication app) {
        // These two flags start as enabled and not suspended on every construction and are never
        // persisted.
        enabled = true;
        suspended = false;
        application = app;
        settings = app.getSecureStorage();
        usedFingerprint = settings.getString("com.rensatec.compass.storage.has_used_fingerprint");
        rejectedFingerprint = settings.getString("com.rensatec.compass.storage.has_rejected_finger_print");
        fingerprintToken = settings.getString("com.rensatec.compass.storage.fingerPrintToken");
    }


    public boolean isFingerprintReady() {
        return fingerprintReady;
    }


    public String getFingerprintToken() {
        return fingerprintToken;
    }


    /**
     * Inspect the fingerprint manager availability and if biometrics are enrolled
     * @return  boolean indicates that biometrics are enrolled successfully
     */
    public boolean hasEnrolledFingerprints() {
        // Either exception from the manager is reported as no enrolled fingerprints instead of
        // propagating to the caller.
        try {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(application);
            return fingerprintManagerCompat.hasEnrolledFingerprints();
        } catch (IllegalStateException | SecurityException e) {
            return false;
        }
    }


    /**
     * @return  boolean indicates that a fingerprint rejection was stored
     */
    public boolean hasRejectedFingerprint() {
        // An empty stored value, as written by clearFingerprintData, counts as no rejection.
        return !StringUtils.isEmpty(rejectedFingerprint);
    }


    /**
     * @return  boolean indicates that a fingerprint token is stored
     */
    public boolean hasFingerprintToken() {
        return !StringUtils.isEmpty(fingerprintToken);
    }


    public boolean isEnabled() {
        return enabled;
    }


    public boolean isFingerprintSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    
    /**
     * Same result as isFingerprintUsable. The stored lock flags are not consulted here.
     */
    public boolean isFingerprintAvailable() {
        return isFingerprintUsable();
    }


    /**
     * Inspect the fingerprint manager availability for hardware
     * @return  boolean indicates that the device includes a biometric sensors
     */
    public boolean hasFingerprintHardware() {
        try {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(application);
            return fingerprintManagerCompat.isHardwareDetected();
        } catch (IllegalStateException | SecurityException e) {
            return false;
        }
    }


    /**
     * @return  boolean indicates that a permanent or temporary lock was stored
     */
    public boolean isFingerprintLocked() {
        // Both flags default to false when never stored. If either one is true, the fingerprint is
        // reported as locked.
        boolean recordedPermLock    = settings.getBoolean("com.rensatec.compass.storage.has_permanent_locked_fingerprint", false);
        boolean recordedTempLock    = settings.getBoolean("com.rensatec.compass.storage.has_temporary_locked_fingerprint", false);

        // The lock flags are read from storage on every call because setPermanentlyLocked and
        // setTemporarilyLocked only write storage and keep no field.
        return recordedPermLock || recordedTempLock;
    }


    public boolean isFingerprintUsable() {
        // The SDK check runs first so the manager queries are only made on API 23 (M) and later;
        // && stops at the first false.
        return isFingerprintSdkSupported()
                && hasEnrolledFingerprints()
                && hasFingerprintHardware();
    }


    public boolean isSuspended() {
        return suspended;
    }


    /**
     * Clears the stored token, used and rejected fingerprint values
     */
    public void clearFingerprintData() {
        // The keys are overwritten with "" rather than removed, and each field is reset along with
        // its key so memory and storage match.
        fingerprintToken = "";
        settings.putString("com.rensatec.compass.storage.fingerPrintToken", "");
        usedFingerprint = "";
        settings.putString("com.rensatec.compass.storage.has_used_fingerprint", "");
        rejectedFingerprint = "";
        settings.putString("com.rensatec.compass.storage.has_rejected_finger_print", "");
    }


    /**
     * Save the token provided as the fingerprint access token and mark the fingerprint as used
     * @param token fingerprint token
     */
    public void saveFingerprintToken(String token) {
        // A null token keeps the stored one, and an equal token skips a redundant write. The used
        // marker is written in every case.
        if (token != null && !token.equals(fingerprintToken)) {
            fingerprintToken = token;
            settings.putString("com.rensatec.compass.storage.fingerPrintToken", token);
        }

        usedFingerprint = "used";
        settings.putString("com.rensatec.compass.storage.has_used_fingerprint", "used");
    }


    /**
     * Set the enabled flag
     * @param enableFlag   the new enabled state
     */
    public void setEnabled(boolean enableFlag) {
        this.enabled = enableFlag;
    }


    /**
     * Store the state of the permanent lock
     * @param lockEnabled boolean indicates that permanent lock was set
     */
    public void setPermanentlyLocked(boolean lockEnabled) {
        settings.putBoolean("com.rensatec.compass.storage.has_permanent_locked_fingerprint", lockEnabled);
    }


    /**
     * Store the state of the temporary lock
     * @param lockEnabled boolean indicates that temporary lock was set
     */
    public void setTemporarilyLocked(boolean lockEnabled) {
        settings.putBoolean("com.rensatec.compass.storage.has_temporary_locked_fingerprint", lockEnabled);
    }


    /**
     * Set whether the fingerprint login is ready
     * @param readyFlag the new ready state
     */
    public void setFingerprintReady(boolean readyFlag) {
        this.fingerprintReady = readyFlag;
    }


    /**
     * Set the suspended mode
     * @param suspendFlag the new suspended state
     */
    public void setSuspended(boolean suspendFlag) {
        this.suspended = suspendFlag;
    }


    /**
     * Store the fingerprint rejection value when it changed
     * @param token fingerprint rejection value
     */
    public void setRejectedFingerprint(String token) {
        // Same write-on-change rule as saveFingerprintToken. A null value leaves the stored
        // rejection untouched, so clearing it goes through clearFingerprintData.
        if (token != null && !token.equals(rejectedFingerprint)) {
            rejectedFingerprint = token;
            settings.putString("com.rensatec.compass.storage.has_rejected_finger_print", token);
        }
    }


    // The names the screens and processes use for the calls above
    public void setFingerprintToken(String token) { saveFingerprintToken(token); }
    public void setTouchIdToken(String token) { saveFingerprintToken(token); }
    public void saveToken(String token) { saveFingerprintToken(token); }
    public void setFingerprintKey(String token) { saveFingerprintToken(token); }
    public void setKey(String token) { saveFingerprintToken(token); }
    public boolean isFingerprintEnabled() { return hasFingerprintToken(); }
    public boolean isFingerprintEnrolled() { return hasFingerprintToken(); }
    public boolean hasFingerprint() { return hasFingerprintToken(); }
    public boolean isConfigured() { return hasFingerprintToken(); }
    public void setPermanentLockout(boolean lockEnabled) { setPermanentlyLocked(lockEnabled); }
    public void setTemporaryLockout(boolean lockEnabled) { setTemporarilyLocked(lockEnabled); }
    public void setTimeLocked(boolean lockEnabled) { setTemporarilyLocked(lockEnabled); }
    public boolean isLocked() { return isFingerprintLocked(); }
    public boolean isLockedOut() { return isFingerprintLocked(); }
    public void setActive(boolean enableFlag) { setEnabled(enableFlag); }

    /** Whether the current session was signed on with the fingerprint; kept in memory only **/
    private boolean loggedWithFingerprint;

    public void setLoggedWithFingerprint(boolean value) { this.loggedWithFingerprint = value; }
    public boolean isLoggedWithFingerprint() { return loggedWithFingerprint; }

    /** Set while a fingerprint enrollment was started and not finished; kept in memory only **/
    private boolean enrollmentPending;

    public void setFingerprintEnrollmentPending(boolean value) { this.enrollmentPending = value; }
    public boolean isEnrollmentPending() { return enrollmentPending; }

    /** The stored fingerprint token is the credential of a fingerprint sign-on **/
    public String getCredential() { return getFingerprintToken(); }

    /** Replaces the stored token without marking the fingerprint as used; "" drops it **/
    public void setCredential(String token) {
        if (token != null && !token.equals(fingerprintToken)) {
            fingerprintToken = token;
            settings.putString("com.rensatec.compass.storage.fingerPrintToken", token);
        }
    }

    public void setPendingCredential(String token) { setCredential(token); }
    public void setDeviceToken(String token) { setCredential(token); }

    // A rejected fingerprint prompt is stored as the rejection marker
    public void setStatus(String value) { setRejectedFingerprint(value); }
    public void tracker(String value) { setRejectedFingerprint(value); }
    public void trackResult(String value) { setRejectedFingerprint(value); }

    /** The "used" marker tells that a user signed on with the fingerprint on this device **/
    public String getFingerprintUser() { return usedFingerprint; }

    public void setFingerprintUser(String value) {
        if (value != null) {
            usedFingerprint = value;
            settings.putString("com.rensatec.compass.storage.has_used_fingerprint", value);
        }
    }

    /** A fingerprint sign-on asked for before the login screen was ready; in memory only **/
    private boolean loginPending;
    /** The fingerprint prompt opens by itself until it was shown once or turned off **/
    private boolean autoPromptEnabled = true;

    /** A fingerprint reading is under way: the sensor waits for a touch until it ends **/
    public void setAuthenticating(boolean value) { setFingerprintReady(value); }
    public boolean isLoginPending() { return loginPending; }
    public void setLoginPending(boolean value) { this.loginPending = value; }
    public boolean isAutoPromptEnabled() { return autoPromptEnabled; }
    public void setShowPrompt(boolean value) { this.autoPromptEnabled = value; }
    public void setPromptShown(boolean shown) { this.autoPromptEnabled = !shown; }
}
