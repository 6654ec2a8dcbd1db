/*
 * Loads the customer's addresses with an empty-body request and regroups them for display.
 * parseResponse turns each "addressUIList" entry and its nested accounts into an AddressList. It
 * keeps the last one with contact type P as the primary address and stores all of them in
 * addresses. getAddresses runs arrangeAddresses, which splits non-CRC from CRC entries, sorts CRC
 * entries into pending and home groups through matchAddress, gives home entries an ID from their
 * first account key, and rewrites addresses in place. pendingAddresses, homeAddresses and
 * customerMatched are shared between arrangeAddresses and matchAddress, so matchAddress relies on
 * arrangeAddresses having set them up.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.ContactType;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.DeliveryType;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation for load user addresses
 */
public class AddressListOperation extends ErrorHandlingOperation {

    /**
     * Filled by parseResponse, then cleared and refilled in arranged order by each
     * arrangeAddresses call.
     */
    private ArrayList<AddressList> addresses;

    /**
     * If several entries have contact type P, the last one in the response wins.
     */
    private AddressList primaryAddress;

    /**
     * Field-initialized once and cleared at the start of every arrangeAddresses call.
     */
    private ArrayList<AddressList> crcAddresses = new ArrayList<>();

    private ArrayList<AddressList> otherAddresses = new ArrayList<>();

    /**
     * Recreated at the start of each arrangeAddresses call; pending holds CRC entries not yet
     * placed with a partner, and home holds entries placed last in the result.
     */
    private ArrayList<AddressList>pendingAddresses, homeAddresses;

    /**
     * Only matchAddress sets this, and no method here sets it back to false, so it stays true for
     * later arrangeAddresses calls on this instance.
     */
    private boolean customerMatched;

    public AddressListOperation(BuzzApplication application) {
        super(application);
    }

    private AddressAccountsList parseAccount(JSONObject json) {
        String accountKey = JSONParser.optString(json, "accountKey");
        String accountDisplayName = JSONParser.optString(json, "accountDisplayName");
        String sequenceNumber = JSONParser.optString(json, "sequenceNumber");
        String addressTypeString = JSONParser.optString(json, "addressType");

        // The match ignores case; a missing or unknown code such as "X" leaves the type as
        // UNKNOWN.
        DeliveryType addressType = DeliveryType.UNKNOWN;
        if ("M".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.M;
        } else if ("S".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.S;
        } else if ("D".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.D;
        } else if ("Home".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.Home;
        } else if ("Statement".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.Statement;
        } else if ("Card".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.Card;
        } else if ("Correspondence".equalsIgnoreCase(addressTypeString)) {
            addressType = DeliveryType.Correspondence;
        }

        return new AddressAccountsList(accountKey, accountDisplayName, sequenceNumber, addressType, false);
    }

    private AddressList parseAddress(JSONObject json) {
        String addressLine1 = JSONParser.optString(json, "addressLine1");
        String addressLine2 = JSONParser.optString(json, "addressLine2");
        String city = JSONParser.optString(json, "city");
        String state = JSONParser.optString(json, "state");
        String zipCode = JSONParser.optString(json, "zipCode");
        String country = JSONParser.optString(json, "country");
        String contactTypeString = JSONParser.optString(json, "contactType");
        String customerId = JSONParser.optString(json,"customerID");
        String sequenceNumber = JSONParser.optString(json, "sequenceNumber");
        boolean foreignAddress = JSONParser.optBoolean(json,"foreignAddress");
        boolean crcAddress = JSONParser.optBoolean(json,"crcAddress");
        boolean owner = JSONParser.optBoolean(json,"owner");

        // V is the default; only "P" or "A", in any case, replace it.
        ContactType contactType = ContactType.V;

        if ("P".equalsIgnoreCase(contactTypeString)) {
            contactType = ContactType.P;
        } else if ("A".equalsIgnoreCase(contactTypeString)) {
            contactType = ContactType.A;
        }

        ArrayList<AddressAccountsList> accounts = new ArrayList<>();

        JSONArray jsonArray = null;
        try {
            // A missing or non-array "addrAccountList" throws here; the exception is caught, so
            // the address is still built with an empty account list.
            jsonArray = json.getJSONArray("addrAccountList");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (jsonArray != null) {
            int len = jsonArray.length();
            JSONObject itemJson = null;
            for (int i = 0; i < len; i++) {
                try {
                    itemJson = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (itemJson != null) {
                    AddressAccountsList acct = parseAccount(itemJson);
                    accounts.add(acct);
                }
            }
        }

        return new AddressList(addressLine1, addressLine2, city, state, zipCode, country, contactType, sequenceNumber, accounts, foreignAddress, crcAddress, owner, customerId);
    }

    /**
     * Get primary address
     */
    public AddressList getPrimaryAddress() {
        return primaryAddress;
    }

    /**
     * Get address collection
     */
    public ArrayList<AddressList> getAddresses() {
        return arrangeAddresses();
    }

    /**
     * With isCrc false, this moves each pending entry into homeAddresses when its customer ID
     * equals the address's, ignoring case, and its type is Home. With isCrc true the list passed
     * in is homeAddresses, and only its first element is checked. The address joins
     * pendingAddresses when that element's ID differs and no match was flagged, and joins
     * homeAddresses otherwise.
     */
    public void matchAddress(ArrayList<AddressList> pending, AddressList address, boolean isCrc){

        // flag if any pending customerID contains the customerID of the address
        for(int i = 0; i < pending.size(); i++){
            // This is a substring test, so a pending ID "12345" matches an address ID "123".
            if(pending.get(i).getCustomerID().contains(address.getCustomerID())){
                customerMatched = true;
                break;
            }
        }

        for(Iterator<AddressList> iterator = pending.iterator(); iterator.hasNext();) {
            AddressList pen = iterator.next();
            if(address.getCustomerID() != null){
                if(!isCrc){
                    if(pen.getCustomerID() != null && pen.getCustomerID().equalsIgnoreCase(address.getCustomerID()) && pen.getAddressType().equals(InternalConstants.DeliveryType.Home)){
                        iterator.remove();
                        homeAddresses.add(pen);
                    }
                }else{
                    if(pen.getCustomerID() != null && !pen.getCustomerID().equalsIgnoreCase(address.getCustomerID()) && !customerMatched){
                        pendingAddresses.add(address);
                    }else{
                        homeAddresses.add(address);
                    }
                    // The break is required because in the CRC case the iterated list is
                    // homeAddresses itself, and advancing the iterator after adding to it would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    /**
     * Needs addresses filled by parseResponse. For example, a Home-type CRC entry seen before any
     * non-Home one is parked in pendingAddresses, and a later non-Home entry with the same
     * customer ID moves it into homeAddresses.
     */
    public  ArrayList<AddressList> arrangeAddresses(){

        pendingAddresses = new ArrayList<>();
        homeAddresses = new ArrayList<>();
        crcAddresses.clear();
        otherAddresses.clear();

        for(AddressList addr : addresses){

            if(addr.isCrcAddress()){
                crcAddresses.add(addr);
            }else{
                otherAddresses.add(addr);
            }
        }

        System.out.println("OTHER ACCOUNTS Array:"+ otherAddresses.toString());
        Collections.sort(otherAddresses, new AddressList.AddressComparator());

        // The loop variable shadows the addresses field inside this loop.
        for(AddressList addresses : crcAddresses) {
            addresses.setManageScreen(true);



            if(addresses.getAddressType() != null && addresses.getAddressType().equals(InternalConstants.DeliveryType.Home) ){
                if(homeAddresses != null && homeAddresses.size() > 0){
                    matchAddress(homeAddresses,addresses,true);
                }else{
                    pendingAddresses.add(addresses);
                }
            }else{
                homeAddresses.add(addresses);
                matchAddress(pendingAddresses,addresses,false);
            }
        }

        // Agregan ID por accountkey
            for(AddressList addr : homeAddresses){
                // Entries without accounts keep their current ID.
                if(addr.getAccountsList().isEmpty()){
                    continue;
                }
                if(addr.getAddressType().equals(InternalConstants.DeliveryType.Home)){
                    // For example, a first account key "A9" gives "A90" for Home, and "A91", "A92"
                    // or "A93" for Statement, Card or Correspondence; other types keep their ID.
                    addr.setId(addr.getAccountsList().get(0).getAccountKey()+"0");
                }else if(addr.getAddressType().equals(InternalConstants.DeliveryType.Statement)){
                    addr.setId(addr.getAccountsList().get(0).getAccountKey()+"1");
                }else if(addr.getAddressType().equals(InternalConstants.DeliveryType.Card)){
                    addr.setId(addr.getAccountsList().get(0).getAccountKey()+"2");
                }else if(addr.getAddressType().equals(InternalConstants.DeliveryType.Correspondence)){
                    addr.setId(addr.getAccountsList().get(0).getAccountKey()+"3");
                }
        }

        Collections.sort(homeAddresses, new AddressList.AddressComparator());

        // This is the field again, not the loop variable above. Because it is refilled in place, a
        // second getAddresses call regroups the already arranged list.
        addresses.clear();

        // The final order is sorted non-CRC entries, then pending entries in insertion order, then
        // sorted home entries.
        addresses.addAll(otherAddresses);

        if(pendingAddresses != null && pendingAddresses.size() > 0 ){
            addresses.addAll(pendingAddresses);
        }

        if(homeAddresses != null && homeAddresses.size() > 0 ){
            addresses.addAll(homeAddresses);
        }

        return addresses;
    }

    @Override
    protected void configureRequest() {
        // The request body is an empty JSON object.
        JSONObject json = new JSONObject();
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        primaryAddress = null;

        if (jsonBody != null) {
            addresses = new ArrayList<>();
            // getJSONArray throws if "addressUIList" is missing, so the JSONException leaves
            // addresses as an empty new list.
            JSONArray jsonArray = jsonBody.getJSONArray("addressUIList");
            if (jsonArray != null) {
                int len = jsonArray.length();
                JSONObject itemJson = null;
                for (int i = 0; i < len; i++) {
                    itemJson = jsonArray.getJSONObject(i);
                    if (itemJson != null) {
                        AddressList addr = parseAddress(itemJson);
                        if(addr.getContactType() == ContactType.P){
                            primaryAddress = addr;
                        }
                        if (addr != null) {
                            addresses.add(addr);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "AddressListSBAOperation";

        headers.put("Version", "3");

        requestId = lookupMessage(170);
    }
}
