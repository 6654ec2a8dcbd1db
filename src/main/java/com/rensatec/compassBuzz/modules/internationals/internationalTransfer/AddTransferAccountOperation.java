/*
 * Registers a new international transfer recipient and its destination account, possibly over
 * several requests. configureRequest assembles one nested JSON body from the constructor values:
 * recipient names, an address with country and state, the destination account, an optional OTP or
 * password step, and wire information unless operationType is "transfer". parseResponse records
 * the success flag and the first entry of the required array, and isOtpRequired and
 * isPasswordRequired expose that entry. Every input is set only in the constructor, so sending an
 * OTP or password needs a new operation built with it. initialize sets the notification, request
 * id and Version header 4.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTransferAccountOperation extends ErrorHandlingOperation {

    private boolean success;
    /**
     * The first step named in the response's required array, such as "OTP". It is null until a
     * response lists one, so both is...Required checks return false until then.
     */
    private String requiredStep;
    private String recipientName;
    private String bicNumber;
    private String middleName;
    private String lastName;
    private String lastName2;
    private String street;
    private String city;
    private CustomerVerifyOperation.Country country;
    private CustomerVerifyOperation.State state;
    private String zipCode;
    private String mail;
    private String operationType;
    private String destinationCountry;
    private String accountNumber;
    private PaymentAgentsOperation.PaymentAgent destinationBank;
    private String destinationCurrency;
    private String accountType;
    private String otp;
    private String otpSessionId;
    private String otpTransactionId;
    private String password;
    /**
     * Chooses whether recipientName goes out as firstName or as companyName.
     */
    private boolean personRecipient;
    /**
     * Selects BUSINESS or PERSONAL as intlTransferType.
     */
    private boolean business;
    private String recipientType;

    public AddTransferAccountOperation  (BuzzApplication app,
                                        String recipientName,
                                        String middleName,
                                        String lastName,
                                        String lastName2,
                                        String street,
                                        String city,
                                        CustomerVerifyOperation.Country country,
                                        CustomerVerifyOperation.State state,
                                        String zipCode,
                                        String mail,
                                        String destinationCountry,
                                        PaymentAgentsOperation.PaymentAgent destinationBank,
                                        String accountNumber,
                                        String destinationCurrency,
                                        String accountType,
                                        String otp,
                                        String otpSessionId,
                                        String otpTransactionId,
                                        String password,
                                        String recipientType,
                                        String bicNumber,
                                        boolean business,
                                        String operationType
                                        ){
        super(app);
        this.recipientName = recipientName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.lastName2 = lastName2;
        this.street = street;
        this.city = city;
        this.country = country;
        this.state = state;
        this.zipCode = zipCode;
        this.accountNumber = accountNumber;
        this.destinationCurrency = destinationCurrency;
        this.destinationBank = destinationBank;
        this.mail = mail;
        this.destinationCountry = destinationCountry;
        this.accountType = accountType;
        this.otp = otp;
        this.otpSessionId = otpSessionId;
        this.otpTransactionId = otpTransactionId;
        this.password = password;
        this.recipientType = recipientType;
        this.bicNumber = bicNumber;
        this.business = business;
        this.operationType = operationType;
        // True only for a case-insensitive "PERSON". For example, "person" gives true, while null,
        // "" or "BUSINESS" give false.
        this.personRecipient = (!StringUtils.isEmpty(recipientType) && recipientType.equalsIgnoreCase("PERSON"))?true:false;
    }

    public boolean isBusiness() {
        return business;
    }

    /**
     * Compares case-sensitively, so a response step of "otp" does not count; the same holds in
     * isPasswordRequired.
     */
    public boolean isOtpRequired(){
        return (!StringUtils.isEmpty(requiredStep) && requiredStep.equals("OTP"));
    }

    public boolean isPasswordRequired(){
        return (!StringUtils.isEmpty(requiredStep) && requiredStep.equals("PASSWORD"));
    }

    public boolean isSuccess(){
        return success;
    }

    @Override
    protected void configureRequest() {
        JSONObject authBody = new JSONObject();

        try {
            authBody.put("intlTransferType", business?"BUSINESS":"PERSONAL");

            JSONObject recipient = new JSONObject();
            if (personRecipient){
                recipient.put("firstName", recipientName);
            }else{
                recipient.put("companyName", recipientName);
            }
            // Empty optional names are sent as explicit JSON null rather than left out, so
            // middleName and lastName2 are always present.
            if (!StringUtils.isEmpty(middleName)){
                recipient.put("middleName", middleName);
            }else{
                recipient.put("middleName",JSONObject.NULL);
            }
            recipient.put("lastName", lastName);
            if (!StringUtils.isEmpty(lastName2)){
                recipient.put("lastName2", lastName2);
            }else{
                recipient.put("lastName2",JSONObject.NULL);
            }
            authBody.put("recipient", recipient);

            JSONObject address = new JSONObject();
            address.put("street", street);
            address.put("city", city);
            JSONObject objCountry = new JSONObject();
            // Callers must pass non-null country and state. A null here throws
            // NullPointerException, which the JSONException catch does not handle.
            objCountry.put("code", country.getCode());
            objCountry.put("description", country.getDescription());
            address.put("country", objCountry);
            JSONObject objState = new JSONObject();
            objState.put("code", state.getCode());
            objState.put("description", state.getDescription());
            address.put("state", objState);
            address.put("zipCode", zipCode);
            // phoneNrs is always sent as an empty object.
            JSONObject phones = new JSONObject();
            address.put("phoneNrs", phones);
            authBody.put("address", address);

            // mail is left out entirely when empty, unlike middleName, which is sent as null.
            if (!StringUtils.isEmpty(mail)){
                authBody.put("mail", mail);
            }

            JSONObject recipientAccountInformation = new JSONObject();
            JSONObject objDestCountry = new JSONObject();
            objDestCountry.put("code", destinationCountry);
            JSONObject objDestAgent = new JSONObject();
            // With no bank selected, destinationBankCode still goes out, with code and description
            // set to JSON null.
            if(destinationBank!=null){
                objDestAgent.put("code", destinationBank.getCode());
                objDestAgent.put("description", destinationBank.getDescription());
            }else{
                objDestAgent.put("code", JSONObject.NULL);
                objDestAgent.put("description", JSONObject.NULL);
            }
            recipientAccountInformation.put("accountNr", accountNumber);
            JSONObject objDestCurrency = new JSONObject();
            objDestCurrency.put("code", destinationCurrency);
            // A null or empty accountType falls back to "00".
            if(StringUtils.isEmpty(accountType)) {
                recipientAccountInformation.put("accountTypeNr", "00");
            }else{
                recipientAccountInformation.put("accountTypeNr", accountType);

            }
            // nickName is always sent as JSON null.
            recipientAccountInformation.put("nickName", JSONObject.NULL);
            recipientAccountInformation.put("destinationCountry", objDestCountry);
            recipientAccountInformation.put("destinationBankCode", objDestAgent);
            recipientAccountInformation.put("destinationCurrency", objDestCurrency);

            authBody.put("recipientAccountInformation", recipientAccountInformation);

            // OTP takes precedence: when both otp and password are set, only otpRSA and
            // stepRequired "OTP" are sent. When neither is set, there is no stepRequired key at
            // all.
            if(!StringUtils.isEmpty(otp)){
                JSONObject otpRSA = new JSONObject();
                otpRSA.put("otp", otp);
                otpRSA.put("otpSessionId", otpSessionId);
                otpRSA.put("otpTransactionId", otpTransactionId);
                authBody.put("otpRSA", otpRSA);
                authBody.put("stepRequired", "OTP");
            }else if(!StringUtils.isEmpty(password)){
                authBody.put("password", password);
                authBody.put("stepRequired", "PASSWORD");
            }

            // operationType must be non-null. Any value other than a case-insensitive "transfer",
            // for example "wire", adds a wireInformation block.
            if(!operationType.equalsIgnoreCase("transfer")) {
                JSONObject wireInformation = new JSONObject();
                if(!StringUtils.isEmpty(bicNumber)) {
                    wireInformation.put("bicNr", bicNumber);
                }else{
                    wireInformation.put("bicNr", JSONObject.NULL);
                }
                // Only a null recipientType defaults to PERSON here; an empty string is sent as it
                // is.
                wireInformation.put("recipientType", recipientType==null?"PERSON":recipientType);
                authBody.put("wireInformation", wireInformation);
            }

        } catch (JSONException e) {
        }

        // Generated after the catch, so a request is configured even if building the body stopped
        // early.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if(this.jsonBody!=null && !hasError()) {
          /*  {
                "success": false,
                "required": [
                    "OTP"
                ]
            }*/

            JSONObject body = this.jsonBody;
            // optBoolean yields false when "success" is missing.
            success = body.optBoolean("success");
            JSONArray required = body.optJSONArray("required");
            // An absent or empty required array leaves requiredStep as it was from any earlier
            // parse.
            if(required!=null && required.length()>0){
                // Only the first required step is kept.
                requiredStep= required.getString(0);
            }

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferAddAccountSBAOperation";
        requestId = lookupMessage(124);
        // This operation sends Version 4, while most of the catalog operations send 2.
        headers.put("Version","4");
    }
}
