/*
 * Retrieves a card's security code from the server, stepping through a one-time-password challenge
 * when the server asks for one. requestCvv sends the card key with the entered code, and
 * notificationPosted routes the reply: a code goes to the CardCvvListener, an OTP demand triggers
 * requestOtp, and a password demand calls onOtpRequired. When the OTP request returns a challenge,
 * it is kept in the challenge field and the completion listener is told. The challenge UI later
 * passes the user's input to showMessage, which validates it and calls requestCvv again with the
 * challenge's transaction and session ids. debitCard or account must be set before requestCvv
 * runs.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.CardCvvOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class CardSeeCvvProcess extends ChallengeProcess {

    private CardCvvListener cardCvvListener;
    private DebitCard debitCard;
    private CompassAccount account;
    private String cvv;
    private String otp;
    /**
     * Challenge from the last successful OTP request. It stays null until then, and in that case
     * requestCvv sends null transaction and session ids.
     */
    private OTPRequestChallenge challenge;

    public CardSeeCvvProcess() {
        // The tag pairs the class name with the creation time in milliseconds, giving each
        // instance its own label.
        super.setTag("CardSeeCvvProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject3(this);
    }

    @Override
    public OTPRequestChallenge buildChallenge() {
        return challenge;
    }

    @Override
    public void showMessage(String message) {
        // message is inherited from ChallengeProcess, and the value stored here is what requestCvv
        // sends as the entered code.
        this.message = message;
        validateCvv();
    }

    private void validateCvv() {
        // An empty entry never reaches the server; the challenge listener gets the empty-code text
        // instead.
        if (StringUtils.isEmpty(message)) {
            challengeListener.onMessage(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
        } else {
            requestCvv();
        }
    }

    @Override
    public void setCompletionListener(ChallengeProcess.ChallengeCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCardCvvListener(CardCvvListener cardCvvListener) {
        this.cardCvvListener = cardCvvListener;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    public void setDebitCard(DebitCard debitCard) {
        this.debitCard = debitCard;
    }

    public void requestCvv() {
        String cardNumber;

        // A debit card takes precedence over the account. With no debit card, account must be
        // non-null or this line throws.
        if (debitCard != null) {
            cardNumber = debitCard.getCardKey();
        } else {
            cardNumber = account.getKeyNumber();
        }

        // When neither source yields a key, the request is skipped and no notification follows.
        if (cardNumber != null) {
            CardCvvOperation cvvOperation = new CardCvvOperation(app, cardNumber, message,
                    challenge != null ? challenge.getTransactionId() : null,
                    challenge != null ? challenge.getSessionId() : null, otp);
            executeOperation(cvvOperation);
        }
    }

    /**
     * The reply to this request is handled in the OTPRequestSBAOperation case of
     * notificationPosted.
     */
    public void requestOtp() {
        OTPRequestOperation otpRequestOperation = new OTPRequestOperation(app);
        executeOperation(otpRequestOperation);
    }

    /**
     * Handles the result of a finished operation.
     *
     * @return The notification name
     */
    @Override
    public String notificationPosted(String notifierId, Object extras) {
        String notificationName = super.notificationPosted(notifierId, extras);
        JSONParser jsonParser;

        switch (notificationName) {
            case "CreditAndDebitCardCvvOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof CardCvvOperation) {
                    CardCvvOperation operation = (CardCvvOperation) jsonParser;

                    // On the error-free path, the result string picks the step. For example, FAIL
                    // with OTP required leads to requestOtp, and FAIL with neither flag shows the
                    // generic display error. A non-FAIL result with neither flag shows the code
                    // only if it is non-empty.
                    if (!operation.hasError() && !operation.hasWarning()) {
                        if (operation.getResult().equalsIgnoreCase("FAIL")) {
                            if (operation.isOtpRequired()) {
                                requestOtp();
                            } else if (operation.isPasswordRequired()) {
                                cardCvvListener.onOtpRequired();
                            } else {
                                cardCvvListener.showCvvError(getString(R.string.ERROR_DISPLAYING_CVV));
                            }
                        } else if (operation.isOtpRequired()) {
                            requestOtp();
                        } else if (operation.isPasswordRequired()) {
                            cardCvvListener.onOtpRequired();
                        } else if (operation.getCvv() != null && !operation.getCvv().isEmpty()) {
                            // The second argument is true whenever no debit card was set, that is,
                            // when the key came from account.
                            cardCvvListener.showCvv(operation.getCvv(), debitCard == null,
                                    operation.getShowSeconds());
                        }
                    } else {
                        // The error text is held in cvv while an OTP is requested. It is cleared
                        // again when no OTP is needed and the error is shown.
                        setCvv(operation.getErrorMessage());

                        if (operation.isOtpRequired()) {
                            requestOtp();
                        } else {
                            alertHelper.showErrorMessage(operation.getErrorMessage());
                            setCvv(null);
                            cardCvvListener.showCvvError(operation.getErrorMessage());
                        }
                    }
                }
                break;

            case "OTPRequestSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof OTPRequestOperation) {
                    OTPRequestOperation operation2 = (OTPRequestOperation) jsonParser;

                    // Only a reply with no error and a non-null challenge moves the flow forward;
                    // an error-free reply without a challenge does nothing.
                    if (operation2.getMostSevereError() == null) {
                        if (operation2.getChallenge() != null) {
                            challenge = operation2.getChallenge();
                            // The completion listener's side then obtains the stored challenge
                            // through buildChallenge.
                            completionListener.onComplete2();
                        }
                    } else {
                        alertHelper.showErrorMessage(operation2.getMostSevereError().getCustomerDescription());
                    }
                }
                break;
        }
        return notificationName;
    }

    public interface CardCvvListener {
        void showCvv(String cvv, boolean isCreditCard, String wsShowSeconds);

        void showCvvError(String errorMessage);

        void onOtpRequired();
    }
}
