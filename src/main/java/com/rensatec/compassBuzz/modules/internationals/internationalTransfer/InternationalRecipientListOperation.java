/*
 * Fetches the saved international recipients for one transfer type and turns the response into a
 * list of InternationalRecipient objects. configureRequest sends only intlTransferType.
 * parseResponse walks recipientList and builds one recipient from each object, reading its name,
 * optional wire information, account list, address, state, country and phones. The list is rebuilt
 * on every parse and read through getRecipients, and it stays empty when the response body or
 * recipientList is missing.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.model.transfers.RecipientAccountInfo;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationalRecipientListOperation extends ErrorHandlingOperation {

    /**
     * Null until parseResponse runs; after that it is a fresh list, possibly empty.
     */
    private ArrayList<InternationalRecipient> recipients;

    private String intlTransferType;

    public InternationalRecipientListOperation(BuzzApplication application, String intlTransferType) {
        super(application);
        this.intlTransferType = intlTransferType;

    }

    public ArrayList<InternationalRecipient> getRecipients() {
        return recipients;
    }

    public String getIntlTransferType() {
        return intlTransferType;
    }

    @Override
    protected void configureRequest() {
        JSONObject body = new JSONObject();

        try {
            JSONParser.putString(body, "intlTransferType", intlTransferType);

        } catch (JSONException ex) {
            //NOSONAR
        }

        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);

    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Created before the null check, so a missing body gives callers an empty list rather than
        // null.
        recipients = new ArrayList<>();
        if (jsonBody != null) {

            // optJSONArray returns null when recipientList is absent or not an array, and the
            // result list then stays empty.
            JSONArray recpList = jsonBody.optJSONArray("recipientList");
            String recipientId, fullName, firstName, lastName, companyName, bicNr, recipientType, mail, mailMasked;
            String wireRecipientId;

            if (recpList != null) {
                int len = recpList.length();

                ArrayList<RecipientAccountInfo> recipientAccountInfoList = new ArrayList<>();
                for (int i = 0; i < len; ++i) {
                    // optJSONObject returns null for entries that are not objects; those entries
                    // are skipped without ending the loop.
                    JSONObject recipientObject = recpList.optJSONObject(i);

                    if (recipientObject != null) {
                        recipientId = recipientObject.optString("recipientId");
                        fullName = recipientObject.optString("fullName");

                        // getJSONObject throws JSONException when recipientName is missing or not
                        // an object, which leaves parseResponse and stops the whole parse, unlike
                        // the optional wireInformation below.
                        JSONObject recipientName = recipientObject.getJSONObject("recipientName");

                        firstName = recipientName.optString("firstName");
                        lastName = recipientName.optString("lastName");
                        companyName = recipientName.optString("companyName");

                        JSONObject wireInfo = recipientObject.optJSONObject("wireInformation");
                        // Reset for each recipient so that values from the previous entry do not
                        // carry over when wireInformation is absent.
                        bicNr = null;
                        wireRecipientId = null;
                        recipientType = null;

                        if (wireInfo != null) {
                            recipientType = wireInfo.optString("recipientType");
                            bicNr = wireInfo.optString("bicNr");
                            wireRecipientId = wireInfo.optString("wireRecipientId");

                            // optString turns a JSON null into the text "null", so either that
                            // text or an empty id falls back to the wire id; for example,
                            // recipientId null with wireRecipientId "W1" gives the recipient id
                            // "W1".
                            if (StringUtils.isEmpty(recipientId)
                                    || recipientId.equals("null")) {
                                 recipientId = wireRecipientId;
                            }
                        }
                        mail = recipientObject.optString("mail");
                        mailMasked = recipientObject.optString("mailMasked");

                        // Required: getJSONArray throws JSONException if recipientAccountInfoList
                        // is absent or not an array.
                        JSONArray recipientAccountArr = recipientObject.getJSONArray("recipientAccountInfoList");
                        if(recipientAccountArr != null) {

                            int accountLength = recipientAccountArr.length();
                            // A new list is created for each recipient, so each
                            // InternationalRecipient gets its own accounts.
                            recipientAccountInfoList = new ArrayList<>();
                            for(int j = 0; j < accountLength ; ++j) {

                                //Recipient acccount info
                                JSONObject recipientAccountInfoObj = recipientAccountArr.optJSONObject(j);
                                // optString gives an empty string for account fields that are
                                // absent, so those values never become null.
                                String nickName = recipientAccountInfoObj.optString("nickName");
                                String paymentId = recipientAccountInfoObj.optString("recipientPaymentId");

                                //Account
                                String accountNr = recipientAccountInfoObj.optString("accountNr");
                                String accountFullName = recipientAccountInfoObj.optString("fullName");
                                String accountTypeNr = recipientAccountInfoObj.optString("accountTypeNr");

                                //Destination Country
                                JSONObject countryObj = recipientAccountInfoObj.getJSONObject("destinationCountry");
                                String countryCode = countryObj.optString("code");
                                String countryDescription = countryObj.optString("description");

                                //Destination Bank
                                JSONObject bankObj = recipientAccountInfoObj.getJSONObject("destinationBankCode");
                                String bankCode = bankObj.optString("code");
                                String bankDescription = bankObj.optString("description");

                                //Currency
                                JSONObject currencyObj = recipientAccountInfoObj.getJSONObject("destinationCurrency");
                                String currencyCode = currencyObj.optString("code");
                                String currencyDescription = currencyObj.optString("description");

                                // The same countryCode and countryDescription appear twice: once
                                // after the account type and again at the end of the argument
                                // list.
                                RecipientAccountInfo recipientAccountInfo = new RecipientAccountInfo(nickName, accountFullName, paymentId
                                        , accountNr, accountTypeNr, countryCode, countryDescription, bankCode, bankDescription, currencyCode, currencyDescription
                                        , countryCode, countryDescription);

                                // Each account is tagged with the recipient id resolved above,
                                // including the wireRecipientId fallback.
                                recipientAccountInfo.setRecipientId(recipientId);
                                recipientAccountInfoList.add(recipientAccountInfo);

                            }
                        }

                        // recipientAddress is required, while its nested state, country and
                        // phoneNrs are optional and leave their values null when absent.
                        JSONObject recipientAddressObj = recipientObject.getJSONObject("recipientAddress");
                        String street = recipientAddressObj.optString("street");
                        String city = recipientAddressObj.optString("city");
                        String zipCode = recipientAddressObj.optString("zipCode");
                        String address = recipientAddressObj.optString("address");

                        JSONObject stateObj = recipientAddressObj.optJSONObject("state");
                        String stateCode = null;
                        String stateDescription = null;
                        if(stateObj != null) {
                            stateCode = stateObj.optString("code");
                            stateDescription = stateObj.optString("description");
                        }

                        // This countryCode is the address country, separate from the destination
                        // country read for each account.
                        JSONObject countryObj = recipientAddressObj.optJSONObject("country");
                        String countryCode = null;
                        String countryDescription = null;
                        if(countryObj != null) {
                            countryCode = countryObj.optString("code");
                            countryDescription = countryObj.optString("description");
                        }

                        JSONObject phonesObj = recipientAddressObj.optJSONObject("phoneNrs");
                        String phone1 = null;
                        String phone2 = null;
                        if(phonesObj != null) {
                            phone1 = phonesObj.optString("phone1");
                            phone2 = phonesObj.optString("phone2");
                        }

                        // optBoolean gives false when hasLegalAddress is absent.
                        boolean hasLegalAddress = recipientObject.optBoolean("hasLegalAddress");

                        InternationalRecipient internationalRecipient = new InternationalRecipient(recipientId, fullName, firstName
                                , lastName, companyName, mail, mailMasked,  recipientAccountInfoList, street,
                                city, zipCode, address, stateCode, stateDescription, countryCode, countryDescription,
                                phone1, phone2, hasLegalAddress, bicNr, recipientType, wireRecipientId);

                        // Recipients are added in response order, and only those whose entry is an
                        // object and whose required parts parsed.
                        recipients.add(internationalRecipient);
                    }
                }
            }
        }

    }

    /**
     * Runs the base initialization first, then sets the notification name, the request id through
     * lookupMessage and a version header.
     */
    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "InternationalRecipientListSBAOperation";
        requestId = lookupMessage(111);
        headers.put("Version", "3");
    }
}
