package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the address and its linked accounts for one sequence number.
 */
public class AddressAccountListOperation extends ErrorHandlingOperation {
    private ArrayList<AddressAccountsList> accountList;
    private AddressAccountsList selectedAccount;
    private boolean alternate;
    private String sequenceNumber;
    private boolean addAlternateAddress;

    public AddressAccountListOperation(BuzzApplication application, String sequenceNumber,
                                       boolean alternate, boolean addAlternateAddress) {
        super(application);
        this.alternate = alternate;
        this.sequenceNumber = sequenceNumber;
        this.addAlternateAddress = addAlternateAddress;
    }

    public ArrayList<AddressAccountsList> getAccounts() {
        return accountList;
    }

    public boolean isAlternate() {
        return alternate;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonBodyRequest = new JSONObject();
        try {
            // Sends only the sequence number in the body.
            BaseJsonOperation.putStringIfPresent(jsonBodyRequest, "sequenceNumber", sequenceNumber, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBodyRequest);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBody);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Reset so a response without accounts leaves no account from an earlier parse.
        selectedAccount = null;

        if (jsonBody != null) {
            // parse primary email
            jsonBody.getString("primaryEmail");

            JSONObject jsonAddressBody = jsonBody.getJSONObject("addressUI");
            if (jsonAddressBody != null) {
                // parse address related information
                parseAddress(jsonAddressBody);
                // parse account information
                JSONArray jsonAddrAccountList = jsonAddressBody.optJSONArray("addrAccountList");

                // Always a new list once "addressUI" exists, so getAccounts returns an empty list
                // rather than null for an empty array.
                accountList = new ArrayList<>();

                if (jsonAddrAccountList != null) {
                    for (int i = 0; i < jsonAddrAccountList.length(); i++) {

                        JSONObject jsonGetAccountsListBody = jsonAddrAccountList.optJSONObject(i);
                        if (jsonGetAccountsListBody != null) {
                            selectedAccount = parseAccount(jsonGetAccountsListBody);
                            // keep only accounts that have a sequence number
                            if ((selectedAccount != null) && (!StringUtils.isEmpty(selectedAccount.getSequenceNumber()))) {
                                accountList.add(selectedAccount);
                            }
                        }
                    }
                }
            }
        }
    }

    private AddressAccountsList parseAccount(JSONObject accountData) {
        String accountKey;
        String accountDisplayName;
        String sequenceNumber;
        String addressType;
        boolean accountAddr;
        // Unmatched or missing address types stay UNKNOWN; matching ignores case.
        InternalConstants.DeliveryType deliveryType = InternalConstants.DeliveryType.UNKNOWN;

        accountKey = JSONParser.optString(accountData, "accountKey");
        accountDisplayName = JSONParser.optString(accountData, "accountDisplayName");
        sequenceNumber = JSONParser.optString(accountData, "sequenceNumber");
        addressType = JSONParser.optString(accountData, "addressType");
        accountAddr = JSONParser.optBoolean(accountData, "isAccountAddress");

        if ("M".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.M;
        } else if ("S".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.S;
        } else if ("D".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.D;
        } else if ("Home".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.Home;
        } else if ("Statement".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.Statement;
        } else if ("Card".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.Card;
        } else if ("Correspondence".equalsIgnoreCase(addressType)) {
            deliveryType = InternalConstants.DeliveryType.Correspondence;
        }
        return new AddressAccountsList(accountKey, accountDisplayName, sequenceNumber, deliveryType, accountAddr);
    }

    private AddressList parseAddress(JSONObject addressData) {
        String addressLine1;
        String addressLine2;
        String city;
        String state;
        String zipCode;
        String country;
        String contactType;
        String addressSequenceNumber;
        boolean foreignAddress;
        boolean crcAddress;
        boolean isOwner;

        JSONObject addressObject;
        ArrayList<AddressAccountsList> addrAccountList = new ArrayList<>();

        JSONArray subJson = null;
        addressLine1 = JSONParser.optString(addressData, "addressLine1");
        addressLine2 = JSONParser.optString(addressData, "addressLine2");
        city = JSONParser.optString(addressData, "city");
        state = JSONParser.optString(addressData, "state");
        zipCode = JSONParser.optString(addressData, "zipCode");
        country = JSONParser.optString(addressData, "country");
        contactType = JSONParser.optString(addressData, "contactType");
        addressSequenceNumber = JSONParser.optString(addressData, "sequenceNumber");
        foreignAddress = JSONParser.optBoolean(addressData, "foreignAddress");
        crcAddress = JSONParser.optBoolean(addressData, "crcAddress");
        isOwner = JSONParser.optBoolean(addressData, "owner");

        // Any contact type other than P or A, including missing, maps to V.
        InternalConstants.ContactType contactTypeEnum = InternalConstants.ContactType.V;
        if ("P".equalsIgnoreCase(contactType)) {
            contactTypeEnum = InternalConstants.ContactType.P;
        } else if ("A".equalsIgnoreCase(contactType)) {
            contactTypeEnum = InternalConstants.ContactType.A;
        }
        try {
            // Unlike the account loop above, a missing array here is only logged and leaves an
            // empty account list.
            subJson = addressData.getJSONArray("addrAccountList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (subJson != null) {

            for (int i = 0; i < subJson.length(); i++) {
                addressObject = null;
                try {
                    addressObject = subJson.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (addressObject != null) {
                    addrAccountList.add(parseAccount(addressObject));
                }
            }
        }

        AddressList address = new AddressList(addressLine1, addressLine2, city, state, zipCode, country, contactTypeEnum,
                addressSequenceNumber, addrAccountList, foreignAddress, crcAddress, isOwner, null);

        // Carries the constructor's add-alternate flag onto the parsed address.
        address.setAddAlternateAddress(addAlternateAddress);

        return address;
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "AddressAccountListOperation";
        requestId = lookupMessage(172);
        // Requests version 3 of the service in the headers.
        headers.put("Version", "3");
    }

}
