/*
 * Asks the server to start a one-time-passcode challenge and keeps the returned session and
 * transaction ids together with delivery details. The constructors choose one of three request
 * shapes. Clearing sends null accounts; a pending transfer sends account details and the amount,
 * plus an internal-transfer functionality tag when asked; otherwise no account fields are sent.
 * Each shape also carries "transaction": true and web device data. parseResponse builds an
 * OTPRequestChallenge only when both ids are present, then fills its delivery fields.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class OTPRequestOperation extends ErrorHandlingOperation {

    /**
     * Set by the two transfer constructors and cleared after the first configureRequest, so only
     * the first request an instance builds carries the account details and amount.
     */
    private boolean transactionPending = false;
    private boolean internalTransfer = false;
    private String destinationAccount;
    private String sourceAccount;
    private double transactionAmount;
    /**
     * Checked before transactionPending, so the null-account form wins if both are set; no
     * constructor sets both.
     */
    private boolean clearAccounts;
    private OTPRequestChallenge challenge;

    public OTPRequestOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Used when the user has a transfer pending; an internal transfer also sends its functionality.
     */
    public OTPRequestOperation(BuzzApplication application, String destinationAccount, String sourceAccount, double transactionAmount, boolean internalTransfer) {
        super(application);
        this.destinationAccount = destinationAccount;
        this.sourceAccount = sourceAccount;
        this.transactionAmount = transactionAmount;
        this.internalTransfer = internalTransfer;
        this.transactionPending = true;
    }

    /**
     * Used when the user has a transfer pending.
     */
    public OTPRequestOperation(BuzzApplication application, String destinationAccount, String sourceAccount, double transactionAmount) {
        super(application);
        this.destinationAccount = destinationAccount;
        this.sourceAccount = sourceAccount;
        this.transactionAmount = transactionAmount;
        this.transactionPending = true;
    }

    /**
     * When clearDetails is set, the request sends null source and destination accounts.
     */
    public OTPRequestOperation(BuzzApplication application, boolean clearDetails) {
        // This constructor leaves transactionPending false, so with clearDetails false the request
        // has neither account fields nor an amount.
        super(application);
        this.clearAccounts = clearDetails;
    }

    /**
     * Null until a response carrying both non-empty ids has been parsed.
     */
    public OTPRequestChallenge getChallenge() {
        return challenge;
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            if (clearAccounts) {
                request.put("sourceAccount", JSONObject.NULL);
                request.put("destinationAccount", JSONObject.NULL);
            } else if (transactionPending) {

                if (internalTransfer) {
                    // Only the five-argument constructor with internalTransfer true adds this tag;
                    // the four-argument form leaves it out.
                    request.put("functionality", "C_INT_TRANSF");
                }

                request.put("destinationAccount", destinationAccount);
                request.put("sourceAccount", sourceAccount);
                request.put("transactionAmount", transactionAmount);
                transactionPending = false;
            }

            // Sent in all three request shapes, the clearing one included.
            request.put("transaction", true);

            addWebDeviceData(request, false);

        } catch (JSONException e) {
        }

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {

            JSONObject challengeData = jsonBody.optJSONObject("challengeData");
            if (challengeData != null) {
                String sessionId = challengeData.optString("sessionID");
                String transactionId = challengeData.optString("transactionID");

                // Both ids must be non-empty; optString gives an empty string for a missing key,
                // so a response lacking either id yields no challenge and the delivery block below
                // is skipped.
                if (!StringUtils.isEmpty(sessionId) && !StringUtils.isEmpty(transactionId)) {
                    challenge = new OTPRequestChallenge(sessionId, transactionId);
                }


                // Read from the top level of the body, beside "challengeData" rather than inside
                // it.
                JSONObject otpDeliveryInfo = jsonBody.optJSONObject("otpDeliveryInfo");

                if (challenge != null && otpDeliveryInfo != null) {
                    // otpDeliveryInfo may be absent, and getString throws if any of these
                    // five keys is missing; the challenge then remains without delivery details.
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
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "OTPRequestSBAOperation";
        this.requestId = lookupMessage(11);
    }

}
