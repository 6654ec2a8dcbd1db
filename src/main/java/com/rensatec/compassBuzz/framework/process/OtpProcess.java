/*
 * Handles a one-time-password step: it requests a code with OTPRequestOperation, keeps the
 * returned challenge, and validates the input items that subclasses build. The request methods
 * store the operation and run it through executeOperation. When the response notification comes
 * back as "OTPRequestSBAOperation", notificationPosted stores the challenge and calls
 * showDeliveryInfo and refreshOtp, or shows the error. checkAllValid walks the items from
 * buildItems and reports the first invalid one to listener2, so setListener2 must be called first.
 * Instances of OtpChallengeProcess skip the challenge handling entirely.
 */
package com.rensatec.compassBuzz.framework.process;

import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.List;

/**
 * One time password process
 */
public abstract class OtpProcess extends BaseProcess {

    /**
     * Receives item events from this process. It is separate from BaseProcess.ProcessListener and
     * is set with setListener2.
     */
    public interface OtpListener {
        void onItemSelected(InputUnitSubprocess item);

        void onItemError(InputUnitSubprocess item, String reason);

        void onContinue();
    }

    /**
     * checkAllValid sets this to "" on each call and, on failure, to the first invalid item's
     * description.
     */
    public String errorCode = null;

    /**
     * Replaced only by a response without errors, or by setChallenge.
     */
    protected OTPRequestChallenge challenge;
    private OTPRequestOperation operation;
    private OtpListener listener2;
    private boolean confirmed;

    protected String infoText = null;
    private String otpValue;

    public OtpProcess() {
        super();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public OTPRequestChallenge getChallenge() {
        return challenge;
    }

    public void setChallenge(OTPRequestChallenge challenge) {
        this.challenge = challenge;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getOtpValue() {
        return otpValue;
    }

    public void setOtpValue(String otpValue) {
        this.otpValue = otpValue;
    }

    /**
     * Example: with items [valid, invalid "A", invalid "B"], the result is false, errorCode
     * becomes "A", and listener2.onItemError gets the second item. If that description is
     * "NOERROR", the result is still false but no callback is made.
     */
    public boolean checkAllValid() {

        errorCode = "";

        boolean allOK = true;
        List<InputUnitSubprocess> units = fetchItems();
        InputUnitSubprocess curItem = null;
        // A null list counts as all valid and returns true.
        if (units != null) {
            allOK = true;

            for (InputUnitSubprocess item : units) {
                boolean itemValid = item.isValid();
                allOK = allOK && itemValid;
                // remember the first invalid item
                if (!itemValid && curItem == null) {
                    curItem = item;
                }
            }
        }

        // listener2 is not null-checked here, unlike in notifyItemError.
        if (!allOK) {
            errorCode = curItem.description;
            if(!errorCode.equals("NOERROR")) {
                listener2.onItemError(curItem, errorCode);
            }
        }

        return allOK;
    }

    public String getContinueLabel() {

        return getString(R.string.CONTINUE);
    }

    /**
     * Returns what buildItems returns, null included, so a subclass builds its items fresh on each
     * call.
     */
    public List<InputUnitSubprocess> fetchItems() {
        List<InputUnitSubprocess> list = buildItems();
        if (list == null) {
            return null;
        }
        return list;
    }

    public abstract List<InputUnitSubprocess> buildItems();

    public void notifyContinue() {

        if (listener2 != null) {
            listener2.onContinue();
        }
    }

    public void notifyItemSelected(InputUnitSubprocess item) {

        if (listener2 != null) {
            listener2.onItemSelected(item);
        }
    }

    protected void notifyItemError(InputUnitSubprocess item, String reason) {

        if (listener2 != null) {
            listener2.onItemError(item, reason);
        }
    }

    /**
     * Each request replaces the stored operation. The result arrives later through
     * notificationPosted, not as a return value.
     */
    public void requestOtpWithParams(String server, String user, double value) {

        operation = new OTPRequestOperation(app, server, user, value);
        executeOperation(operation);
    }

    public void requestTransferOtp(String server, String user, double value) {

        // Same as requestOtpWithParams, but passes true as an extra constructor argument.
        operation = new OTPRequestOperation(app, server, user, value, true);

        executeOperation(operation);
    }

    /**
     * Runs after a new challenge has arrived, so that subclasses can refresh their screens. It
     * requests no new code, since a request's answer calls it again.
     */
    public void refreshOtp() {
    }

    /**
     * Sends the same plain request as requestOtp.
     */
    public void retryOtp() {

        requestOtp();
    }

    public void requestOtp() {

        operation = new OTPRequestOperation(app);
        executeOperation(operation);
    }

    public abstract void startProcess();

    public void onActivityResult2(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The base handling runs first, so the indicator is already removed and the name may have been
     * renamed before it is compared here.
     */
    @Override
    public String notificationPosted(String notificationName, Object sender) {

        String result = super.notificationPosted(notificationName, sender);
        // OtpChallengeProcess instances return the base result without reading the challenge.
        if(!(this instanceof OtpChallengeProcess)) {
            if (result.equals("OTPRequestSBAOperation")) {
                JSONParser parser = JSONParserResponse.getJSONParser(sender);

                // Checking the parser type keeps a different parser posted under the same name
                // from being cast.
                if (parser instanceof OTPRequestOperation) {

                    OTPRequestOperation otpOperation = (OTPRequestOperation) parser;

                    if (!otpOperation.hasError()) {
                        challenge = otpOperation.getChallenge();
                        showDeliveryInfo(challenge);
                        // A successful challenge response lets the subclass refresh its screens.
                        refreshOtp();
                    } else {
                        // Errors from the request are shown through alertHelper and leave the previous
                        // challenge in place.
                        alertHelper.showError(otpOperation.getErrorMessage());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Does nothing when the challenge or its delivery method is null. A missing email address or
     * SMS number becomes "" before it replaces the literal "%$1s" in the localized text.
     */
    public void showDeliveryInfo(OTPRequestChallenge challenge) {

        if (challenge != null) {
            if (challenge.getDeliveryMethod() != null) {
                String channel = challenge.getDeliveryMethod();
                String sms = "";
                String email = "";
                String message = "";

                if (challenge.getEmailAddress() != null) {
                    email = challenge.getEmailAddress();
                }

                if (challenge.getSmsNumber() != null) {
                    sms = challenge.getSmsNumber();
                }

                switch (channel) {
                    // Any channel other than "SMS", including "EMAIL", uses the email text.
                    // Example: channel "SMS" with a null number puts "" in place of the
                    // placeholder.
                    case "EMAIL":
                    default:
                        message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_EMAIL).replace("%$1s", email);
                        break;
                    case "SMS":
                        message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_OTP_INFORMATION_SMS).replace("%$1s", sms);
                        break;
                }
            }
        }
    }

    /**
     * checkAllValid needs this to be set before it is called.
     */
    public void setListener2(OtpListener listener2) {

        this.listener2 = listener2;
    }
}
