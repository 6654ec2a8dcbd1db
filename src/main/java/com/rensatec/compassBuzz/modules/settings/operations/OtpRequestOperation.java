/*
 * Asks the server to send a one-time code by SMS to the primary or alternate phone and turns the
 * reply into an OTPRequestChallenge. initialize sets the notification name, request id and a
 * Version header of 2; configureRequest adds web device data and the delivery fields to the body;
 * parseResponse, after the base class fills jsonBody, builds the challenge and copies in its
 * delivery details. getChallenge stays null unless the reply has no error and carries both a
 * session and a transaction id.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpRequestOperation extends ErrorHandlingOperation {

    private InternalConstants.PhoneLine deliveryType;
    private OTPRequestChallenge challenge;

    public OtpRequestOperation(BuzzApplication application,InternalConstants.PhoneLine deliveryType ) {
        super(application);
        this.deliveryType = deliveryType;
    }

    public OTPRequestChallenge getChallenge() {
        return challenge;
    }

    /**
     * Maps PRIMARY_PHONE to "PRIMARY" and ALTERNATE_PHONE to "ALTERNATE"; any other constant gives
     * null, and a null deliveryType throws NullPointerException at the switch.
     */
    public String getDeliveryMethodType(){
        String deliveryMethodType = null;
        switch (this.deliveryType) {
            case PRIMARY_PHONE:
                deliveryMethodType = "PRIMARY";
                break;
            case ALTERNATE_PHONE:
                deliveryMethodType = "ALTERNATE";
                break;
        }
        return deliveryMethodType;
    }
    @Override
    protected void configureRequest() {
        JSONObject data = new JSONObject();
        try {
            String deliveryMethodType = getDeliveryMethodType();
            addWebDeviceData(data,false);
            data.put("deliveryMethod","SMS");
            // If deliveryMethodType is null, org.json's put removes the key, so the body then
            // carries only the device data and deliveryMethod "SMS".
            data.put("deliveryMethodType",deliveryMethodType);
        } catch (JSONException ignored) { }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(data);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            if (!hasError()) {
                JSONObject challengeData = jsonBody.optJSONObject("challengeData");
                if (challengeData != null) {
                    String sessionId = challengeData.optString("sessionID");
                    String transactionId = challengeData.optString("transactionID");
                    // optString returns an empty string for a missing id, so a challenge is built
                    // only when both ids are present and non-empty.
                    if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(transactionId)) {
                        challenge = new OTPRequestChallenge(sessionId, transactionId);
                    }

                    JSONObject otpDeliveryInfo = jsonBody.optJSONObject("otpDeliveryInfo");
                    // Once a challenge exists and otpDeliveryInfo is present, all five of its fields
                    // must be present, because getString throws JSONException on a missing key.
                    if (challenge != null && otpDeliveryInfo != null) {
                        String deliveryMethod = otpDeliveryInfo.getString("deliveryMethod");
                        String smsNumber = otpDeliveryInfo.getString("smsNumber");
                        String smsNumberMasked = otpDeliveryInfo.getString("smsNumberMasked");
                        String emailAddress = otpDeliveryInfo.getString("emailAddress");
                        String emailAddressMasked = otpDeliveryInfo.getString("emailAddressMasked");
                        challenge.setDeliveryMethod(deliveryMethod);
                        challenge.setSmsNumber(smsNumber);
                        challenge.setSmsNumberMasked(smsNumberMasked);
                        challenge.setEmailAddress(emailAddress);
                        challenge.setEmailAddressMasked(emailAddressMasked);
                    }
                    // Whenever challengeData is present the reply must carry a result key, because
                    // getString throws JSONException on a missing key and that escapes
                    // parseResponse.
                    String otpResult = jsonBody.getString("result");
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "SecurityOtpSBAOperation";
        this.requestId = lookupMessage(11);
        this.headers.put("Version", "2");
    }
}
