/*
 * Fetches a list of code and description entries for one dropdown id and files the result under a
 * list chosen by that id. initialize adds a version header for the military-states id and picks
 * the request id, using bundled asset responses in offline mode. configureRequest shapes the body
 * differently for "US_STATES_MIL". parseResponse reads either a nested or a flat valueList, then
 * stores the built list in the months, states, military-states or catch-all field. Callers read
 * the getter that matches the id they asked for.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class GenericDropdownOperation extends ErrorHandlingOperation {

    private ArrayList<DropdownOption> monthsList = new ArrayList<DropdownOption>();
    private ArrayList<DropdownOption> statesList = new ArrayList<DropdownOption>();
    private ArrayList<DropdownOption> militaryStatesList = new ArrayList<DropdownOption>();
    private ArrayList<DropdownOption> otherValuesList = new ArrayList<DropdownOption>();
    /**
     * Filled only by the flat, non-military branch of parseResponse, and only when a valueList is
     * present; the military branch leaves it as it was.
     */
    private ArrayList<DropdownOption> dropdownValues = new ArrayList<DropdownOption>();
    private String dropdownId;

    public GenericDropdownOperation(BuzzApplication application, String dropdownId) {
        super(application);
        this.dropdownId = dropdownId;
    }

    private void setDropdownUrl() {
        // Offline, "MONTHS" and "CD_WITHDRAW_REASON_CODE" each get their own asset file, and every
        // other id falls back to the frequency asset, state ids included.
        if (application.isOfflineMode()) { //Offline Mode
            if (dropdownId.equals("MONTHS")) {
                this.requestId = "assets://Responses/Transfers/GenericDropdownMonths.json";
            } else if (dropdownId.equals("CD_WITHDRAW_REASON_CODE")) {
                this.requestId = "assets://Responses/CDRenewals/CDCloseReasonsResponse.json";
            } else {
                this.requestId = "assets://Responses/Transfers/GenericDropdownFrequency.json";
            }
        } else { //Online Mode
            this.requestId = lookupMessage(91);
        }
    }

    public ArrayList<DropdownOption> getDropdownValues() {
        return dropdownValues;
    }

    public String getDropdownId() {
        return this.dropdownId;
    }

    public ArrayList<DropdownOption> getOtherValuesList() {
        return otherValuesList;
    }

    public ArrayList<DropdownOption> getMonthsList() {
        return monthsList;
    }

    public ArrayList<DropdownOption> getStatesList() {
        return statesList;
    }

    public ArrayList<DropdownOption> getMilitaryStatesList() {
        return militaryStatesList;
    }

    @Override
    protected void configureRequest() {
        JSONObject request = new JSONObject();
        try {
            //Military states download in a different format
            if (dropdownId.equals("US_STATES_MIL")) {
                request.put("option", JSONObject.NULL);

                JSONObject dropdownObj = new JSONObject();
                dropdownObj.put("dropDownId", dropdownId);

                JSONArray dropdownIdList = new JSONArray();
                dropdownIdList.put(dropdownObj);


                request.put("dropdownIdList", dropdownIdList);
            } else {
                request.put("dropdownId", dropdownId);
            }
        } catch (JSONException e) {
            // Bad Json building
        }

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Starts empty, so the switch below stores an empty list when the body is missing or
        // errored or lacks the expected arrays.
        ArrayList<DropdownOption> list = new ArrayList<DropdownOption>();
        if (jsonBody != null && !hasError()) {


            //Military states download in a different format
            if (this.dropdownId.equals("US_STATES_MIL")) {
                JSONArray dropdownList = this.jsonBody.optJSONArray("dropdownList");

                if (dropdownList != null) {
                    // Only the first element of "dropdownList" is read, so any further dropdowns
                    // in the response are ignored.
                    JSONObject genericObject = dropdownList.getJSONObject(0);
                    JSONArray valueList = genericObject.optJSONArray("valueList");

                    for (int i = 0; i < valueList.length(); i++) {
                        JSONObject obj = valueList.getJSONObject(i);

                        String code = obj.optString("code");
                        String description = obj.optString("description");
                        String sortOrder = obj.optString("sortOrder");
                        // The three-argument constructor discards sortOrder, so entries keep the
                        // order in which the server lists them.
                        list.add(new DropdownOption(code, description, sortOrder));
                    }
                }
            } else {
                JSONArray valueList = this.jsonBody.optJSONArray("valueList");
                if (valueList != null) {

                    for (int i = 0; i < valueList.length(); i++) {
                        JSONObject obj = valueList.getJSONObject(i);

                        String code = obj.optString("code");
                        String description = obj.optString("description");
                        list.add(new DropdownOption(code, description));
                    }
                    // For example, id "US_STATES" with a valueList sets both dropdownValues and,
                    // in the switch below, statesList to the same list object.
                    this.dropdownValues = list;
                }
            }
        }

        // Runs whether or not parsing succeeded; an id with no case of its own, such as
        // "CD_WITHDRAW_REASON_CODE", lands in otherValuesList.
        switch (dropdownId) {
            case "MONTHS":
                monthsList = list;
                break;
            case "US_STATES_MIL":
                militaryStatesList = list;
                break;
            case "US_STATES":
                statesList = list;
                break;
            default:
                otherValuesList = list;
                break;
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        if (dropdownId.equals("US_STATES_MIL")) {
            //Military states use version 2 headers
            headers.put("version", "2");
        }

        notificationToPost = "GenericDropdownSBAOperation";
        // Runs from initialize, so the offline-mode check uses the application state at that
        // moment.
        setDropdownUrl();
    }

    /**
     * Inner value holder that pairs a code with its description.
     */
    public class DropdownOption {
        String code;
        String description;

        public DropdownOption(String code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        // The sort order is accepted but not stored
        public DropdownOption(String code, String description, String sortOrder) {
            this.code = code;
            this.description = description;
        }

    }

}
