/*
 * Loads the source accounts and saved international recipients for a transfer type. The request
 * sends intlTransferType. parseResponse fills fromAccounts from fromInternationalAccList, wrapping
 * each entry in a CompassAccount inside a TransferAccount. It fills toAccounts from
 * toInternationalAccList, wrapping each entry in an InternationalTransferRecipient with a one-item
 * payment type list. Unlike the catalog operations, this parse does not check hasError() before
 * reading the body.
 */
package com.rensatec.compassBuzz.modules.internationals.internationalTransfer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferRecipient;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferAccountsOperation extends ErrorHandlingOperation {

    private String transferType;
    /**
     * Reset to an empty list on every parse, even when there is no body.
     */
    private ArrayList<TransferAccount> fromAccounts;
    /**
     * Stays null when the response has no body, because it is created only inside the body check.
     */
    private ArrayList<TransferAccount> toAccounts;

    public TransferAccountsOperation(BuzzApplication app, String transferType){
        super(app);
        this.transferType = transferType;
    }

    public ArrayList<TransferAccount> getToAccounts() {
        return toAccounts;
    }

    public ArrayList<TransferAccount> getFromAccounts() {
        return fromAccounts;
    }

    @Override
    protected void configureRequest() {
        JSONObject authBody = new JSONObject();

        try {
            JSONParser.putString(authBody, "intlTransferType", transferType);
        } catch(JSONException e) {}

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(authBody);

        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Created before the body check, so getFromAccounts is non-null after any parse, while
        // getToAccounts may still be null.
        fromAccounts = new ArrayList<TransferAccount>();

        // There is no hasError() check, so a body that comes with an error is parsed too; missing
        // arrays just leave the lists empty.
        if(this.jsonBody!=null) {
            JSONObject body = this.jsonBody;
            JSONArray fromAccountsArray = body.optJSONArray("fromInternationalAccList");

            if(fromAccountsArray != null){

                int size = fromAccountsArray.length();

                for(int i=0; i<size; i++){

                    JSONObject item = fromAccountsArray.optJSONObject(i);
                    if(item != null){
                        // optString gives "" for missing keys, so an entry without accountKey
                        // still becomes an account.
                        String accKey = item.optString("accountKey");
                        CompassAccount.CompassAccountType accType = Formatters.FormatUtils.toAccountType(item.optString("accountType"));
                        String accDisplayName = item.optString("accountDisplayName");
                        String availBalance = item.optString("balance");
                        // The balance string is converted with Formatters.FormatUtils.parseDecimal
                        // before the account is built.
                        double balance = Formatters.FormatUtils.parseDecimal(availBalance);

                        CompassAccount account = new CompassAccount(accKey, accType, accDisplayName, balance, false, false);
                        TransferAccount aux= new TransferAccount(account);

                        fromAccounts.add(aux);
                    }
                }

            }

            toAccounts = new ArrayList<TransferAccount>();
            JSONArray toAccountsArray = this.jsonBody.optJSONArray("toInternationalAccList");
            if(toAccountsArray != null) {
                int size = toAccountsArray.length();
                for(int i=0; i<size; i++) {
                    JSONObject item = toAccountsArray.optJSONObject(i);

                    if(item != null) {
                        String recipientId = item.optString("recipientId");
                        String fullName = item.optString("fullName");
                        String currencyCode = item.optString("destinationCurrencyCode");
                        String bicNr = item.optString("bicNr");
                        // recipientPaymentTypeDisplay is read here for the recipient and again
                        // below for its payment type, so both hold the same value.
                        String paymentTypeDisplay = item.optString("recipientPaymentTypeDisplay");
                        String bankDescription = item.optString("destinationBankDescription");
                        String address = item.optString("recipientAddress");
                        String cityStateZip = item.optString("recipientCityStateZip");
                        String country = item.optString("recipientCountry");
                        InternationalTransferRecipient recipient = new InternationalTransferRecipient(recipientId,fullName,bicNr,currencyCode,bankDescription,paymentTypeDisplay,address,cityStateZip,country);
                        // Each recipient gets exactly one payment type, built from the same entry,
                        // so this list always has size 1.
                        ArrayList<InternationalTransferType> paymentTypesList = new ArrayList<InternationalTransferType>();
                        String recipientPaymentId = item.optString("recipientPaymentId");
                        String recipientPaymentTypeDisplay = item.optString("recipientPaymentTypeDisplay");
                        String recipientCountry = item.optString("recipientCountry");
                        String originCurrencyCode = item.optString("originCurrencyCode");
                        // destinationCurrencyCode serves as the currency of both the recipient and
                        // its payment type, while originCurrencyCode is used only by the type.
                        InternationalTransferType type = new InternationalTransferType(recipientPaymentId,recipientPaymentTypeDisplay,recipientCountry,currencyCode,originCurrencyCode);
                        paymentTypesList.add(type);
                        recipient.setPaymentTypesList(paymentTypesList);

                        TransferAccount aux= new TransferAccount(recipient);
                        toAccounts.add(aux);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "InternationalTransferAccountInfoSBAOperation";
        requestId = lookupMessage(127);
        // Sends 3 under a lower-case "version" header key.
        headers.put("version", "3");

    }
}
