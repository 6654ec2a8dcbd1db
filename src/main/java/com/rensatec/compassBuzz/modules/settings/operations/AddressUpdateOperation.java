/*
 * Sends an address change for a set of accounts and reads back what the server still needs and
 * which accounts were updated. configureRequest builds the body from the constructor values: the
 * update option, a device blackbox, an OTP block or a password when one was given, and an address
 * object with its account list. parseResponse is skipped when the base class reports an error.
 * Otherwise it keeps the first required step for isOtpRequired and isPasswordRequired, collects
 * per-account results into updatedAccounts, sets hasFailure when any account failed, and gathers
 * error texts.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.ContactType;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.DeliveryType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess.AddressKind;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation for update an existing address with the backend server
 */
public class AddressUpdateOperation extends ErrorHandlingOperation {

    private AddressList address;

    private String sequenceNumber;

    private String iovationBlackbox;

    private ContactType contactType;

    /**
     * accounts is what the request sends; updatedAccounts is rebuilt from each response and stays
     * null until a response without error has been parsed.
     */
    private ArrayList<AddressAccountsList> accounts, updatedAccounts;

    private AddressKind updateType;

    private String otp;

    private String otpTransactionId;

    private String otpSessionId;

    private String password;

    /**
     * Holds the first entry of the response's "required" array, compared case-sensitively with
     * "OTP" and "PASSWORD".
     */
    private String requiredStep;

    /**
     * Set true when any returned account reports success false; nothing in this class resets it.
     */
    private boolean hasFailure;

    private ArrayList<String> errorMessages;

    public AddressUpdateOperation(BuzzApplication context, AddressKind updateType, 
                                  AddressList address, ArrayList<AddressAccountsList> accounts,
                                  String sequenceNumber, DeliveryType deliveryType, ContactType contactType,
                                  String otp, String otpTransactionId, String otpSessionId, String password, String iovationBlackbox) {

        super(context);
        this.address = address;
        this.sequenceNumber = sequenceNumber;
        this.contactType = contactType;
        this.accounts = accounts;
        this.updateType = updateType;
        this.otp = otp;
        this.otpTransactionId = otpTransactionId;
        this.otpSessionId = otpSessionId;
        this.password = password;
        this.iovationBlackbox = iovationBlackbox;
    }

    /**
     * Get collection of updated accounts
     */
    public ArrayList<AddressAccountsList> getUpdatedAccounts() {
        return this.updatedAccounts;
    }

    /**
     * Determine if OTP is required to manage this operation
     */
    public boolean isOtpRequired() {
        // A null or empty requiredStep gives false, and "otp" in lower case also gives false
        // because equals is case-sensitive.
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP");
    }

    /**
     * Determine if password is required to manage this operation
     */
    public boolean isPasswordRequired() {
        return !StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD");
    }

    public boolean isFailed() {
        return hasFailure;
    }

    @Override
    protected void configureRequest() {

        try {
            JSONObject json = new JSONObject();
            json.put("option", updateType);
            json.put("iovationBlackbox", iovationBlackbox);
            json.put("option", updateType);

            // An OTP takes precedence over a password: with both set, only the OTP block is sent
            // and password goes as JSON null. With neither set, the body has no stepRequired or
            // password key.
            if (!StringUtils.isEmpty(otp)) {
                JSONObject otpJson = new JSONObject();
                otpJson.put("otp", otp);
                otpJson.put("otpSessionId", otpSessionId);
                otpJson.put("otpTransactionId", otpTransactionId);
                json.put("otpRSA", otpJson);
                json.put("stepRequired", "OTP");
                json.put("password", JSONObject.NULL);
            } else if (!StringUtils.isEmpty(password)) {
                json.put("password", password);
                json.put("stepRequired", "PASSWORD");
            }

            JSONObject addressJson = new JSONObject();

            if (address != null) {
                addressJson.put("addressLine1", address.getAddressLine1());
                addressJson.put("addressLine2", address.getAddressLine2());
                addressJson.put("city", address.getCity());
                addressJson.put("state", address.getState());
                addressJson.put("zipCode", address.getZipCode());
            }

            // The address type is always "M". For option A the sequence number and contact type
            // are sent as JSON null; for any other option the stored values are sent.
            if (updateType == AddressKind.A) {
                addressJson.put("addressType", "M");
                addressJson.put("sequenceNumber", JSONObject.NULL);
                addressJson.put("contactType", JSONObject.NULL);
            } else {
                addressJson.put("addressType", "M");
                addressJson.put("sequenceNumber", sequenceNumber);
                addressJson.put("contactType", this.contactType);
            }

            JSONArray accountsJ = new JSONArray();

            // With accounts null the addrAccountList key is left out entirely, while an empty list
            // sends an empty array. Each account contributes only its key and sequence number.
            if (accounts != null) {
                for (AddressAccountsList acct : accounts) {
                    JSONObject acctJ = new JSONObject();
                    acctJ.put("accountKey", acct.getAccountKey());
                    acctJ.put("sequenceNumber", acct.getSequenceNumber());
                    accountsJ.put(acctJ);
                }
                addressJson.put("addrAccountList", accountsJ);
            }

            json.put("address", addressJson);

            String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
            requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

        } catch (JSONException e) {

        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        // When the base class flags an error nothing is parsed, so requiredStep, updatedAccounts
        // and errorMessages keep their previous values.
        if (jsonBody != null && !hasError()) {

            JSONArray reqSArray = jsonBody.optJSONArray("required");

            if (reqSArray != null && reqSArray.length() > 0) {
                // Only the first required step is kept.
                requiredStep = reqSArray.getString(0);
            }

            JSONArray accountsUpdatedArray = jsonBody.optJSONArray("accountsUpdated");

            this.updatedAccounts = new ArrayList<>();

            if (accountsUpdatedArray != null) {
                AddressAccountsList acct;
                JSONObject itemJ;

                for (int x = 0; x < accountsUpdatedArray.length(); x++) {

                    itemJ = accountsUpdatedArray.optJSONObject(x);

                    if (itemJ != null) {
                        String accountKey = JSONParser.optString(itemJ, "accountKey");
                        String accountDisplayName = JSONParser.optString(itemJ, "accountDisplayName");
                        String sequenceNumber = JSONParser.optString(itemJ, "sequenceNumber");
                        Boolean success = JSONParser.optBoolean(itemJ, "success");

                        // One failed account is enough to mark the whole operation failed; for
                        // example, results true, false, true set hasFailure.
                        if (!success) {
                            hasFailure = true;
                        }

                        // This uses the constructor that carries the success flag, not the
                        // address-type form used when listing addresses.
                        acct = new AddressAccountsList(accountKey, accountDisplayName, success, sequenceNumber);

                        this.updatedAccounts.add(acct);
                    }
                }
            }

            if (jsonBody.optJSONArray("error") != null){

                // Each entry of the "error" array is collected into errorMessages.
                JSONArray errorArray = jsonBody.optJSONArray("error");
                errorMessages = new ArrayList<>();
                for (int x = 0; x < errorArray.length(); x++){
                    errorMessages.add(errorArray.optString(x));
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "AddressUpdateSBAOperation";

        requestId = lookupMessage(173);

        headers.put("Version", "4");
    }
}
