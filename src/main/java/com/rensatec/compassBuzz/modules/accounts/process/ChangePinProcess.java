/*
 * Drives a card PIN change against the server: the debit path when a debit card is set, otherwise
 * the credit path. showMessage receives a security code, checks it and picks the path; the start
 * method records the path in label and registers this object as its listener, so onResult later
 * submits the matching operation with the user's password. Responses come back through
 * notificationPosted by tag. The server may ask for an OTP, whose challenge IDs feed the next
 * submit, ask again for a password, fail, or report success, and outcomes reach the UI through
 * ChangePinListener, the inherited listeners and the current activity.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditCardChangePinOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardChangePinOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class ChangePinProcess extends ChallengeProcess implements BaseProcess.ProcessListener{

    /**
     * Must be set before a submit, because the response branches in notificationPosted call it
     * directly and only notifyFinished checks it for null.
     */
    private ChangePinListener changePinListener;
    /**
     * Holds the challenge from the last successful OTP request or from setChallenge; its session
     * and transaction IDs are read whenever a security code is present, so it must be non-null
     * then.
     */
    private OTPRequestChallenge challenge;

    // debit card info
    private CompassAccount account;
    /**
     * When non-null, submitChangePin picks the debit path and the card key is sent instead of the
     * account key number.
     */
    private DebitCard debitCard;
    private String cardNumber;
    /**
     * The new PIN to send; the debit submit does nothing while it is null or empty.
     */
    private String pinNumber;

    public ChangePinProcess()
    {
        // Tags the process with its creation time in milliseconds, so instances created at
        // different milliseconds carry different tags.
        super.setTag("ChangePinSBAProcess-" + System.currentTimeMillis());
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    /**
     * Reports completion only if a listener is set; it runs after a successful change has closed
     * the password screen.
     */
    public void notifyFinished() {
        if (changePinListener != null)
            changePinListener.onDone();
    }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    public void setDebitCard(DebitCard debitCard) {
        this.debitCard = debitCard;
    }

    public DebitCard getDebitCard() { return debitCard; }

    public void setChangePinListener(ChangePinListener listener) {
        this.changePinListener = listener;
    }

    /**
     * Records the credit path in label, which onResult switches on, and makes this object the
     * process listener before clearing the cache.
     */
    public void startCreditCardPinChange() {
        label = "CreditCardChangePinOperation";
        setListener(this);
        clearCacheAsync();
    }

    public void submitCreditCardPin(String password) {
        CreditCardChangePinOperation operation;

        // With a security code the challenge IDs are sent, so challenge must already be set;
        // without one, empty IDs are sent. In both cases account must be non-null for its key
        // number.
        if (message != null) {
            operation = new CreditCardChangePinOperation(app,
                    account.getKeyNumber(),
                    pinNumber,
                    message,
                    challenge.getSessionId(),
                    challenge.getTransactionId(),
                    cardNumber,
                    password);
        } else {
            // In case message is null
            operation = new CreditCardChangePinOperation(app,
                    account.getKeyNumber(),
                    pinNumber,
                    message,
                    "",
                    "",
                    cardNumber,
                    password);
        }

        executeOperation(operation);
    }

    /**
     * Same as the credit start but selects the debit path; a start method must run before
     * onResult, because a switch on a null String throws NullPointerException.
     */
    public void startDebitCardPinChange() {
        label = "DebitCardChangePinOperation";
        super.setListener(this);
        clearCacheAsync();
    }

    public void submitDebitCardPin(String password) {

        DebitCardChangePinOperation operation;

        // Sends nothing when neither a card nor an account is known, or when no PIN was set. The
        // key sent is the debit card's key when one is present, otherwise the account key number;
        // with only an account set, its key number is used.
        if (debitCard != null || account != null) {
            if (!StringUtils.isEmpty(pinNumber)) {
                if (message != null) {
                    operation = new DebitCardChangePinOperation(app,
                            debitCard == null ? account.getKeyNumber() : debitCard.getCardKey(),
                            pinNumber,
                            message,
                            challenge.getSessionId(),
                            challenge.getTransactionId(),
                            getCardNumber(),
                            password);
                    executeOperation(operation);
                } else {
                    // In case message is null
                    operation = new DebitCardChangePinOperation(app,
                            debitCard == null ? account.getKeyNumber() : debitCard.getCardKey(),
                            pinNumber,
                            message,
                            "",
                            "",
                            getCardNumber(),
                            password);
                    executeOperation(operation);
                }
            }
        }
    }



    /**
     * Requests a fresh OTP challenge; its response, tagged OTPRequestSBAOperation, stores the
     * challenge and signals the completion listener.
     */
    public void requestOtp() {
        OTPRequestOperation operation = new OTPRequestOperation(app);
        executeOperation(operation);
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject4(this);
    }

    /**
     * Gives the inherited challenge flow whatever challenge is stored, which is null until an OTP
     * response or setChallenge supplies one.
     */
    @Override
    public OTPRequestChallenge buildChallenge() {
        return challenge;
    }

    /**
     * Called with the user's password; the label left by the last start method picks the submit,
     * and any other label does nothing.
     */
    @Override
    public void onResult(String password) {

        switch (label) {
            case "CreditCardChangePinOperation":
                submitCreditCardPin(password);
                break;
            case "DebitCardChangePinOperation":
                submitDebitCardPin(password);
                break;
        }
    }

    public void setChallenge(OTPRequestChallenge challenge) {
        this.challenge = challenge;
    }

    /**
     * Entry point for a security code; storing it in the inherited message field lets the later
     * submit decide whether to send the challenge IDs.
     */
    @Override
    public void showMessage(String message) {
        this.message = message;
        submitChangePin();
    }

    /**
     * A null or empty code is reported through the challenge listener and starts nothing;
     * otherwise a set debit card selects the debit path and anything else the credit path.
     */
    private void submitChangePin() {
        if (StringUtils.isEmpty(message)) {
            // Security code is empty
            challengeListener.onMessage(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
        } else {
            if (debitCard != null) {
                startDebitCardPinChange();
            } else {
                startCreditCardPinChange();
            }
        }

    }


    @Override
    public String notificationPosted(String tag, Object data) {

        // The superclass resolves the tag first, and the switch uses its returned value rather
        // than the raw tag.
        tag = super.notificationPosted(tag, data);
        JSONParser parser;

        switch (tag) {
            case "OTPRequestSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                // The instanceof check ignores data that did not parse as an OTP request; a
                // response with no error but no challenge changes nothing.
                if (parser instanceof OTPRequestOperation) {
                    OTPRequestOperation otpRequestOperation = (OTPRequestOperation) parser;
                    if (otpRequestOperation.getMostSevereError() == null) {
                        if (otpRequestOperation.getChallenge() != null) {
                            challenge = otpRequestOperation.getChallenge();
                            completionListener.onComplete2();
                        }
                    } else {
                        alertHelper.showError(otpRequestOperation.getMostSevereError().getCustomerDescription());
                    }
                }
                break;

            case "DebitCardChangePinOperation":
                parser = JSONParserResponse.getJSONParser(data);

                if (parser instanceof DebitCardChangePinOperation) {
                    DebitCardChangePinOperation changePinOperation = (DebitCardChangePinOperation) parser;

                    // Warnings are treated like errors. On a clean response the OTP step calls
                    // requestOtp, and the password step reports error code IL_ARC_304 as an error
                    // with the server's message but any other code as a rejected PIN.
                    if (!changePinOperation.hasError() && !changePinOperation.hasWarning()) {
                        if (changePinOperation.isOtpStep()) {
                            // 2 - Request OTP screen
                            requestOtp();
                        } else if (changePinOperation.isPasswordStep()) {
                            // 3 - User password screen
                            if (changePinOperation.getErrorCode() != null && changePinOperation.getErrorCode().equals("IL_ARC_304")) {
                                changePinListener.onError(changePinOperation.getErrorMessage());
                            } else {
                                changePinListener.onPinRejected();
                            }
                        }
                        // Any open challenge dialog is cancelled on every clean response,
                        // whichever step follows.
                        if (challengeListener != null) {
                            challengeListener.onCancel();
                        }
                        // A result of SUCCESS, in any letter case, closes the screen only when the
                        // password screen is in front: it returns RESULT_OK with a resultMessage
                        // extra, finishes, then notifies the listener.
                        if (changePinOperation.getResult() != null && changePinOperation.getResult().equalsIgnoreCase("SUCCESS")) {
                            // 4 - Operation successfully finished.
                            if (app.getCurrentActivity() instanceof CardsPasswordAuthActivity) {
                                Intent intent = new Intent();
                                intent.putExtra("resultMessage", "Pin updated Successfully");
                                app.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
                                app.getCurrentActivity().finish();
                                notifyFinished();
                            }
                        }
                    } else {
                        // Error text goes to the challenge listener if there is one, and to the
                        // change-PIN listener only when one of the two PIN screens is in front.
                        if (challengeListener != null) {
                            challengeListener.onMessage(changePinOperation.getErrorMessage());
                        }
                        if (app.getCurrentActivity() instanceof CardsPasswordAuthActivity) {
                            changePinListener.onError(changePinOperation.getErrorMessage());
                        }
                        if (app.getCurrentActivity() instanceof CardChangePinActivity) {
                            changePinListener.onError(changePinOperation.getErrorMessage());
                        }
                    }
                }
                break;
            case "CreditCardChangePinOperation":
                parser = JSONParserResponse.getJSONParser(data);

                if (parser instanceof CreditCardChangePinOperation) {
                    CreditCardChangePinOperation changePinOperation = (CreditCardChangePinOperation) parser;

                    // Handled as in the debit branch, except the steps come from isOtpRequired and
                    // isPasswordRequired, and the password step always reports a rejected PIN.
                    if (!changePinOperation.hasError() && !changePinOperation.hasWarning()) {
                        if (changePinOperation.isOtpRequired()) {
                            // 2 - Request OTP screen
                            requestOtp();
                        } else if (changePinOperation.isPasswordRequired()) {
                            // 3 - User password screen
                            changePinListener.onPinRejected();
                        }
                        if (challengeListener != null) {
                            challengeListener.onCancel();
                        }
                        if (changePinOperation.getResult() != null && changePinOperation.getResult().equalsIgnoreCase("SUCCESS")) {
                            // 4 - Operation successfully finished.
                            if (app.getCurrentActivity() instanceof CardsPasswordAuthActivity) {
                                Intent intent = new Intent();
                                // The credit flow returns the same fixed text as the debit flow.
                                intent.putExtra("resultMessage", "Pin updated Successfully");
                                app.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
                                app.getCurrentActivity().finish();
                                notifyFinished();
                            }
                        }
                    } else {
                        if (challengeListener != null) {
                            challengeListener.onMessage(changePinOperation.getErrorMessage());
                        }
                        if (app.getCurrentActivity() instanceof CardsPasswordAuthActivity) {
                            changePinListener.onError(changePinOperation.getErrorMessage());
                        }
                        if (app.getCurrentActivity() instanceof CardChangePinActivity) {
                            changePinListener.onError(changePinOperation.getErrorMessage());
                        }
                    }
                }
                break;
        }

        return tag;
    }

    /**
     * Final outcomes: onDone after a successful change, onError with the server's message, and
     * onPinRejected when the server asks for the password again.
     */
    public interface ChangePinListener {
        void onDone();
        void onError(String errorMessage);
        void onPinRejected();
    }
}
