package com.rensatec.compassBuzz.commons.tools.rows;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.model.LastLoggedUser;

/**
 * Encapsulates the fingerprint mechanism for a login attempt
 */
public class FingerprintAuthenticator {

    private ResultListener      listener;
    private FingerprintManagerCompat    compatManager;
    private CancellationSignal  cancelSignal;
    private androidx.core.os.CancellationSignal       compatCancelSignal;
    private PlatformCallback    platformCallback;
    private CompatCallback      compatCallback;
    /**
     * Shared by both callbacks and kept across prompts. It returns to 0 only when
     * TOO_MANY_ATTEMPTS is reported.
     */
    private int                 failedAttempts = 0;
    private AccountListPresenter settings;
    private BuzzApplication application;


    /**
     * Callback interface for simplified result data
     */
    public interface ResultListener {
        void onAuthResult(AuthResult result);
    }


    /**
     * Result enumeration for 'easy receive' and set operation
     */
    public enum AuthResult {
        AUTHENTICATION_OK,
        AUTHENTICATION_FAILED,
        TOO_MANY_ATTEMPTS,
        UNKNOWN_ERROR,
        ON_CANCEL,
        PERMANENT_LOCKOUT
    }


    /**
     * Constructor
     * @param resultListener    the 'target' authentication result receiver
     * @param app               the local singleton app instance
     */
    public FingerprintAuthenticator(ResultListener resultListener, BuzzApplication app) {
        listener = resultListener;
        application = app;
        settings = app.getFingerprintHelper();
        compatManager = FingerprintManagerCompat.from(app);
    }


    /**
     * Has the DialogInterface.OnClickListener shape so it can be passed as the negative-button
     * handler by method reference.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        listener.onAuthResult(AuthResult.ON_CANCEL);
    }


    /**
     * Cancels any running fingerprint authentication
     */
    public void cancelAuthentication() {
        // The compat signal is dropped after cancelling. The platform signal is replaced by
        // showPrompt on the next prompt.
        if(compatCancelSignal != null) {
            compatCancelSignal.cancel();
            compatCancelSignal = null;
        }

        if(cancelSignal != null) {
            cancelSignal.cancel();
        }
    }


    /**
     * Shows the prompt when fingerprints are usable, otherwise reports UNKNOWN_ERROR
     */
    public void authenticate2() {
        // Usable means API 23 or later, enrolled fingerprints and detected hardware. The stored
        // lock flags do not stop the prompt here.
        if(settings.isFingerprintUsable()) {
            showPrompt();
        } else {
            listener.onAuthResult(AuthResult.UNKNOWN_ERROR);
        }
    }


    /**
     * display the correct fingerprint authentication prompt:
     *  - using the platform BiometricPrompt on API 28 and later
     *  - using FingerprintManagerCompat otherwise
     */
    public void showPrompt() {
        // BiometricPrompt exists from API 28 (P). Each prompt gets a new CancellationSignal
        // because a cancelled signal stays cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cancelSignal = new CancellationSignal();

            if (platformCallback == null) {
                platformCallback = new PlatformCallback();
            }

            LastLoggedUser user = LastLoggedUser.loadFromPersistence(application);
            // Without a stored last user, the description ends with the second line followed by a
            // space.
            final String userName = (user != null ? user.getUserName() : "");

            BiometricPrompt dialog =
                    new BiometricPrompt.Builder(application)
                            .setTitle("Login")
                            .setSubtitle(application.getString(R.string.FINGERPRINT_DIALOG_AUTHENTICATION_FIRST_LINE))
                            .setDescription(application.getString(R.string.FINGERPRINT_DIALOG_AUTHENTICATION_SECOND_LINE) + " " + userName)
                            .setNegativeButton("Cancel", application.getMainExecutor(), this::onCancelClicked)
                            .build();

            // Callbacks and the cancel button run on the main executor, so listener calls arrive
            // on the main thread.
            dialog.authenticate(cancelSignal, application.getMainExecutor(), platformCallback);
        } else {
            compatCancelSignal = new androidx.core.os.CancellationSignal();

            if (compatCallback == null) {
                compatCallback = new CompatCallback();
            }

            // No crypto object is bound, so success only shows that an enrolled fingerprint
            // matched.
            compatManager.authenticate(null, 0, compatCancelSignal, compatCallback, null);
        }
    }


    /**
     * Adapter for enhanced callback processing
     */
    public class PlatformCallback extends BiometricPrompt.AuthenticationCallback {
        /**
         * o PERMANENT_LOCKOUT: platform permanent lockout error
         * o TOO_MANY_ATTEMPTS: five or more failed attempts, or platform lockout error
         * o ON_CANCEL: the user canceled the prompt
         * @param errMsgId  the platform numeric error code
         * @param errString the platform string-based error message
         */
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            String errorString = errString + "";

            // Permanent lockout is checked first so it wins over the attempt count. Any error
            // other than lockout or user cancel reports nothing while fewer than five failures
            // have been counted. After five, the next error of any code reports TOO_MANY_ATTEMPTS
            // and resets the count.
            if (errMsgId == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                listener.onAuthResult(AuthResult.PERMANENT_LOCKOUT);
            } else if (failedAttempts >= 5
                    || errMsgId == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                failedAttempts = 0;
                listener.onAuthResult(AuthResult.TOO_MANY_ATTEMPTS);
            } else if (errMsgId == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                listener.onAuthResult(AuthResult.ON_CANCEL);
            }

            super.onAuthenticationError(errMsgId, errString);
        }


        /**
         * Counts a failed attempt and reports it
         */
        @Override
        public void onAuthenticationFailed() {
            failedAttempts++;
            listener.onAuthResult(AuthResult.AUTHENTICATION_FAILED);

            super.onAuthenticationFailed();
        }


        /**
         * Help messages are counted as failed attempts
         * @param helpMsgId  the platform numeric error code
         * @param helpString the platform string-based error message
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // Each help message also increments failedAttempts and reports AUTHENTICATION_FAILED.
            // For example, three help messages plus two mismatches reach the limit of five.
            onAuthenticationFailed();

            super.onAuthenticationHelp(helpMsgId, helpString);
        }


        /**
         * Reports the success and clears the stored lock flags
         * @param result provided with object result
         */
        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            // The listener hears of success before both stored lock flags are cleared.
            listener.onAuthResult(AuthResult.AUTHENTICATION_OK);
            settings.setPermanentlyLocked(false);
            settings.setTemporarilyLocked(false);

            super.onAuthenticationSucceeded(result);
        }
    }


    /**
     * Adapter for compatibility layer processing
     */
    public class CompatCallback extends FingerprintManagerCompat.AuthenticationCallback {
        /**
         * o PERMANENT_LOCKOUT: permanent lockout error
         * o TOO_MANY_ATTEMPTS: five or more failed attempts, or lockout error
         * @param errMsgId  the platform numeric error code
         * @param errString the platform string-based error message
         */
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            String errorString = "onAuthenticationError: " + errMsgId + " - " + errString;

            // Unlike the platform callback, there is no ON_CANCEL branch. Any other error reports
            // nothing unless five failures have been counted.
            if (errMsgId == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                listener.onAuthResult(AuthResult.PERMANENT_LOCKOUT);
            } else if (failedAttempts >= 5
                    || errMsgId == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT) {
                failedAttempts = 0;
                listener.onAuthResult(AuthResult.TOO_MANY_ATTEMPTS);
            }
        }


        /**
         * Counts a failed attempt and reports it
         */
        @Override
        public void onAuthenticationFailed() {
            failedAttempts++;
            listener.onAuthResult(AuthResult.AUTHENTICATION_FAILED);
        }


        /**
         * Help messages are counted as failed attempts
         * @param helpMsgId  the platform numeric error code
         * @param helpString the platform string-based error message
         */
        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // Same counting rule as the platform callback: a help message counts as one failed
            // attempt.
            onAuthenticationFailed();

            String errorString = "help code: " + helpMsgId + " - " + helpString;
        }


        /**
         * Reports the success and clears the stored lock flags
         * @param result provided with object result
         */
        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            listener.onAuthResult(AuthResult.AUTHENTICATION_OK);
            settings.setPermanentlyLocked(false);
            settings.setTemporarilyLocked(false);
        }
    }


    /** Leaving the screen: any running authentication is cancelled **/
    public void release() {
        cancelAuthentication();
    }
}
