/*
 * Creates a PopMoney payee from a first name, last name and contact tokens, and turns a successful
 * reply into a PopMoneyContact. configureRequest builds a "personalInformation" object in which
 * empty names become empty strings. Only the first token decides whether an email or a phone
 * number is sent. parseResponse reads the new payee id from the first response entry and links the
 * first token back to the contact it built.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact.PopMoneyContactTokenType;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PopMoneyAddContactOperation extends ErrorHandlingOperation {

    private String firstName;
    private String lastName;
    private ArrayList<PopMoneyContactToken> tokens;
    /**
     * on success of adding the contact, this contains the contact information.
     */
    private PopMoneyContact contact;

    public PopMoneyAddContactOperation(BuzzApplication application, String firstName, String lastName,
                                       ArrayList<PopMoneyContactToken> tokens) {
        super(application);
        this.firstName = firstName;
        this.lastName = lastName;
        this.tokens = tokens;
    }

    public PopMoneyContact getContact() {
        return contact;
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("payeeType", "POPMONEY");

            JSONObject personalInformation = new JSONObject();

            // Null and empty names are both sent as "", so the key is present in every request.
            if (!StringUtils.isEmpty(firstName)) {
                personalInformation.put("firstName", firstName);
            } else {
                personalInformation.put("firstName", "");
            }
            if (!StringUtils.isEmpty(lastName)) {
                personalInformation.put("lastName", lastName);
            } else {
                personalInformation.put("lastName", "");
            }

            personalInformation.put("nickname", "");

            // Only tokens.get(0) is used; with no token, a null first token, or a token of another
            // type, neither "email" nor "phoneNumber" is written.
            if (tokens != null && tokens.size() > 0) {
                PopMoneyContactToken token = tokens.get(0);
                if (token != null) {
                    // Whichever channel the token uses, the other key is sent as an empty string.
                    if (token.getTokenType() == PopMoneyContactTokenType.popMoneyContactTokenType_Email) {
                        personalInformation.put("email", token.getTokenValue());
                        personalInformation.put("phoneNumber", "");
                    } else if (token.getTokenType() == PopMoneyContactTokenType.popMoneyContactTokenType_Phone) {
                        personalInformation.put("phoneNumber", token.getTokenValue());
                        personalInformation.put("email", "");
                    }
                }
            }

            request.put("personalInformation", personalInformation);
        } catch (JSONException e) {
        }

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Cleared first, so a failed or errored response never leaves a contact from an earlier
        // parse.
        contact = null;
        if (jsonBody != null && !hasError()) {
            JSONArray payeeResponseList = jsonBody.optJSONArray("payeeResponseList");

            JSONObject genericObject = null;
            if (payeeResponseList != null) {
                // getJSONObject(0) throws JSONException on an empty array, and that exception ends
                // the parse.
                genericObject = payeeResponseList.getJSONObject(0);
            }

            // When the list is missing or "payeeId" is empty or not numeric, the contact stays null.
            long payeeId;
            try {
                // For example, a payeeId of "1234" becomes 1234L, while "abc" throws
                // NumberFormatException.
                payeeId = Long.valueOf(genericObject != null ? genericObject.optString("payeeId") : null);
            } catch (NumberFormatException e) {
                return;
            }
            // The contact reuses the names and token list this operation was built with, not
            // values from the response.
            contact = new PopMoneyContact(false, payeeId, firstName, lastName, "", null, tokens, null);
            contact.getTokensList().get(0).setAssociatedContact(contact);

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "PopMoneyAddContacSBAOperation";
        this.requestId = lookupMessage(87);
    }

}
