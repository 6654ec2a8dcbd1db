/*
 * Runs fingerprint token activation and revocation as a challenge process, starting server
 * operations and reacting to the notifications they post. requestToken asks for a "TOUCHID" token;
 * if the reply says an OTP is required, startOtpFlow fetches a challenge, stores it and signals
 * the completion listener, and the entered OTP later arrives through showMessage, which resends
 * the token request with OTP and challenge. revokeToken asks the server to drop the token for this
 * device. Outcomes reach optional state, result and failure listeners, each checked for null
 * before use.
 */
package com.rensatec.compassBuzz.modules.finger_print.activation;

import android.app.Activity;

import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintOTPActivity;
import com.rensatec.compassBuzz.modules.quickview.operations.TokenRequestOperation;
import com.rensatec.compassBuzz.modules.quickview.operations.TokenRevokeOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class FingerPrintActivationProcess extends ChallengeProcess {

    /**
     * Challenge from the last successful OTP request; null until one arrives and reset to null
     * after a successful revoke.
     */
    private OTPRequestChallenge otpChallenge;
    /**
     * Last OTP handed in through showMessage; it is only sent while otpChallenge is non-null.
     */
    private String otp;

    public FingerPrintActivationProcess() {
        // The timestamp suffix gives each instance its own tag, which FingerPrintDialogPresenter
        // later uses to find this process in the session manager.
        super.setTag("FingerPrintActivateSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    @Override
    public OTPRequestChallenge buildChallenge() {
        return otpChallenge;
    }

    /**
     * Receives the entered OTP rather than displaying anything: it stores the value and
     * immediately resends the token request.
     */
    @Override
    public void showMessage(String otp) {
        this.otp = otp;
        requestToken();
    }

    public void notifyRejected() {
        if (resultListener != null) {
            resultListener.onRejected();
        }
    }

    public void startOtpFlow() {
        executeOperation(new OTPRequestOperation(app));
    }

    public void requestToken() {

        TokenRequestOperation tokenOperation =
                new TokenRequestOperation(app, "TOUCHID", true);

        // With no stored challenge the OTP is left off, so the first request goes out without one
        // even if otp holds a value.
        if (otpChallenge != null) {
            tokenOperation.withOtp(otp, otpChallenge);
        }

        executeOperation(tokenOperation);
    }

    public void revokeToken() {
        executeOperation(
                new TokenRevokeOperation(
                        app,
                        "TOUCHID",
                        DeviceUtils.getDeviceFingerprint(app)));
    }

    private StateListener stateListener;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    private ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    private FailureListener failureListener;

    public void setFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public String notificationPosted(String notificationTag, Object sentData) {
        // The superclass resolves the action name; only the three cases below get extra handling,
        // and any action is returned unchanged.
        String action = super.notificationPosted(notificationTag, sentData);
        switch (action) {
            case "TokenRequestSBAOperation": {
                JSONParser parser = JSONParserResponse.getJSONParser(sentData);
                if (parser instanceof TokenRequestOperation) {
                    TokenRequestOperation operation = (TokenRequestOperation) parser;
                    if (operation.hasError()) {
                        ServerError error = operation.getMostSevereError();

                        // Error codes "2001" and "2002" also reset the stored quick-view token;
                        // every error is then tracked, its message handed to alertHelper, and only
                        // after that is the failure listener told.
                        if (error.getErrorCode().equals("2001") || error.getErrorCode().equals("2002")) {
                            quickViewPreferences.setStoredToken("");
                        }
                        matTracker.trackEventWithValue("touchidactivationerror", "error");

                        alertHelper.setErrorMessage(operation.getErrorMessage());
                        if (failureListener != null) {
                            failureListener.onFailure();
                        }
                    } else {
                        // A reply without errors can still demand an OTP; the OTP request is
                        // skipped when FingerPrintOTPActivity is already on top, so a retry from
                        // that screen does not start a second one.
                        if (operation.getRequired().equals("OTP")) {
                            if (!(app.getCurrentActivity() instanceof FingerPrintOTPActivity)) {
                                startOtpFlow();
                            }
                        } else {
                            String touchIdToken = operation.getToken();
                            accountListPresenter.setTouchIdToken(touchIdToken);
                            matTracker.trackEvent("touchidactivation");

                            // Without a result listener the token is still saved and tracked, but
                            // the OTP screen is left open and nobody is told of success.
                            if (resultListener != null) {
                                // If the OTP screen is current it is closed with RESULT_OK before
                                // onSuccess runs.
                                if (app.getCurrentActivity() instanceof FingerPrintOTPActivity) {
                                    app.getCurrentActivity().setResult(Activity.RESULT_OK);
                                    app.getCurrentActivity().finish();
                                }
                                resultListener.onSuccess();
                            }
                        }
                    }
                }
                break;
            }
            case "TokenRevokeSBAOperation": {

                JSONParser parser = JSONParserResponse.getJSONParser(sentData);
                if (parser instanceof TokenRevokeOperation) {
                    TokenRevokeOperation operation = (TokenRevokeOperation) parser;
                    if (operation.hasError()) {
                        ServerError error = operation.getMostSevereError();
                        // For a failed revoke, only codes "2001" and "2002" reset the stored token
                        // and report false to the state listener; other errors only set the alert
                        // message.
                        if (error.getErrorCode().equals("2001") || error.getErrorCode().equals("2002")) {
                            quickViewPreferences.setStoredToken("");
                            if (stateListener != null) {
                                stateListener.onStateChanged(false);
                            }
                        }
                        alertHelper.setErrorMessage(operation.getErrorMessage());
                    } else {
                        // Only the exact result "SUCCESS" clears the challenge and the presenter's
                        // token and passes true; any other result passes false.
                        if (operation.getResult().equals("SUCCESS")) {
                            otpChallenge = null;
                            accountListPresenter.setTouchIdToken("");
                            if (stateListener != null) {
                                stateListener.onStateChanged(true);
                            }
                        } else {
                            if (stateListener != null) {
                                stateListener.onStateChanged(false);
                            }
                        }
                    }
                }
                break;
            }
            case "OTPRequestSBAOperation": {

                JSONParser parser = JSONParserResponse.getJSONParser(sentData);
                if (parser instanceof OTPRequestOperation) {
                    OTPRequestOperation operation = (OTPRequestOperation) parser;
                    // A reply with no error but no challenge changes nothing and signals no one.
                    if (operation.getMostSevereError() == null) {
                        if (operation.getChallenge() != null) {
                            this.otpChallenge = operation.getChallenge();
                            // Called without a null check, so completionListener must already be
                            // set, as FingerPrintDialogPresenter does in its constructor.
                            completionListener.onComplete2();
                        }
                    } else {
                        alertHelper.setErrorMessage(operation.getMostSevereError().getCustomerDescription());
                    }
                }
                break;
            }
        }
        return action;
    }

    public interface StateListener {
        void onStateChanged(boolean isEnabled);
    }

    /**
     * onRejected is fired only by notifyRejected, not by any server reply.
     */
    public interface ResultListener {
        void onSuccess();

        void onRejected();
    }

    public interface FailureListener {
        void onFailure();
    }
}
