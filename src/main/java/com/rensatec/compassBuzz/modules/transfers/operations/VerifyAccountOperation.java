/*
 * Fetches what is needed to verify an external payee account: the screen type, the bank name, the
 * last four digits and the credential fields the bank asks for. configureRequest sends the payee
 * id. initialize adds a "Version" header and the request id. parseResponse fills the fields that
 * the getters expose.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class VerifyAccountOperation extends ErrorHandlingOperation {

    /**
     * Starts as an empty string, and after a successful parse optString keeps it non-null, so
     * getAccountLastFour never returns null.
     */
    private String accountLastFour = "";
    private String bankName;
    private String screenType;
    private String payeeId;
    private ArrayList<BankCredential> bankCredentials = new ArrayList<BankCredential>();


    /**
     * The value passed as accountNumber is stored and sent as the payee id.
     */
    public VerifyAccountOperation(BuzzApplication application, String accountNumber) {
        super(application);
        this.payeeId = accountNumber;
    }

    public String getAccountLastFour() {
        return accountLastFour;
    }

    public ArrayList<BankCredential> getBankCredentials() {
        return bankCredentials;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public String getScreenType() {
        return screenType;
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("payeeId", payeeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            screenType = jsonBody.optString("screenType");
            bankName = jsonBody.optString("bankName");

            JSONArray credentialsArray = jsonBody.optJSONArray("bankCredentials");
            if (credentialsArray != null) {
                // Credentials are appended to the list created with the operation, which is not
                // cleared here, and they keep the order the server sends them in.
                for (int i = 0; i < credentialsArray.length(); i++) {
                    JSONObject bankCredentialObj = credentialsArray.getJSONObject(i);

                    String id = bankCredentialObj.optString("id");
                    String type = bankCredentialObj.optString("type");
                    String caption = bankCredentialObj.optString("caption");
                    // maxLength stays a string; optString turns a numeric value into text, so 20
                    // becomes "20", and a missing one into "".
                    String maxLength = bankCredentialObj.optString("maxLength");

                    BankCredential credential = new BankCredential(id, type, caption, maxLength);
                    this.bankCredentials.add(credential);
                }
            }

            accountLastFour = jsonBody.optString("accountLastFour");

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "OptionsVerifyAccountOperation";
        this.requestId = lookupMessage(184);
        headers.put("Version", "2");
    }

}
