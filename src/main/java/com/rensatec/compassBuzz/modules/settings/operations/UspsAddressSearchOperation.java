/*
 * Looks up an address through a USPS search by sending it as one comma-joined string, then turns
 * each returned candidate into a USPSSearchResults with a running index. The constructor builds
 * the query once from the given address; configureRequest puts it in the body; parseResponse reads
 * verifyLevel and every entry of addressLineList into searchResults. initialize sets the
 * notification name, statusCode 2 and the request id. The results list and resultIndex live on the
 * instance and are never reset, so a second parse appends and keeps counting.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.addresses.USPSSearchResults;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UspsAddressSearchOperation extends ErrorHandlingOperation {

    private ArrayList<USPSSearchResults> searchResults = new ArrayList<>();
    private StringBuilder searchQuery = new StringBuilder();
    private String verifyLevel;
    private int resultIndex = 0;

    public UspsAddressSearchOperation(BuzzApplication application, AddressList originalAddress){
        super(application);
        buildSearchQuery(originalAddress);
    }

    private void buildSearchQuery(AddressList originalAddress){
        if (originalAddress.getAddressLine2().equalsIgnoreCase("")) {
            // line1,,city,state,zip
            searchQuery.append(originalAddress.getAddressLine1());
            searchQuery.append(",");
            searchQuery.append(",");
            searchQuery.append(originalAddress.getCity());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getState());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getZipCode());

        } else {
            searchQuery.append(originalAddress.getAddressLine1());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getAddressLine2());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getCity());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getState());
            searchQuery.append(",");
            searchQuery.append(originalAddress.getZipCode());
        }
    }
    /**
     * Returns null for a null result without using an index; otherwise the id is the current
     * resultIndex as a string, so the first result gets "0" and the second "1".
     */
    private USPSSearchResults parseSearchResult(JSONObject result) throws JSONException {
        USPSSearchResults usspSearchResults = null;
        if(result != null){
            String addressLine1 = null;
            String addressLine2 = null;
            String city = null;
            String state = null;
            String zip = null;
            String zipPlusFour = null;

            // Each result must carry at least five lines, with the fifth in "zip-plus4" form. For
            // example, "78701-1234" gives "78701" and "1234". With fewer lines the lookups throw;
            // with no hyphen the plus-four part stays null.
            JSONArray lineList = result.getJSONArray("lineList");
            if(lineList!=null){
                ArrayList<String> getLine = new ArrayList<>();
                for(int k = 0; k < lineList.length(); k++){
                    String addressLine = lineList.getString(k);
                    getLine.add(addressLine);
                }
                addressLine1 = getLine.get(0);
                addressLine2 = getLine.get(1);
                city = getLine.get(2);
                state = getLine.get(3);

                String zipPlus4 = getLine.get(4);
                String[] checkZipCode = zipPlus4.split("-");

                zip = checkZipCode[0].trim();
                if (checkZipCode.length > 1) {
                    zipPlusFour = checkZipCode[1].trim();
                }
            }
            usspSearchResults = new USPSSearchResults(Integer.toString(resultIndex),addressLine1,addressLine2,city,state,zip,zipPlusFour);
            resultIndex++;
        }
        return usspSearchResults;
    }
    public ArrayList<USPSSearchResults> getResults() {
        return searchResults;
    }

    public String getVerifyLevel() {
        return verifyLevel;
    }

    @Override
    protected void configureRequest() {
        JSONObject data = new JSONObject();
        try {
            data.put("search",this.searchQuery);
        } catch (JSONException ignored) { }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(data);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            // isNull is true both for a missing key and for an explicit JSON null, so either
            // leaves verifyLevel null rather than the empty string optString would give.
            if(this.jsonBody.isNull("verifyLevel")){
                this.verifyLevel = null;
            }else{
                this.verifyLevel = this.jsonBody.optString("verifyLevel");
            }
            USPSSearchResults searchObject = null;
            JSONArray addressLineList = jsonBody.optJSONArray("addressLineList");
            if (addressLineList != null) {
                for (int i = 0; i < addressLineList.length(); i++) {
                    // getJSONObject throws JSONException if an entry is not an object, which ends
                    // parsing with the results read so far kept in searchResults.
                    JSONObject result = addressLineList.getJSONObject(i);
                    searchObject = parseSearchResult(result);
                    searchResults.add(searchObject);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "UspsSearchAddressOperation";
        this.statusCode = 2;
        this.requestId = lookupMessage(227);
    }
}
