/*
 * Fetches the list of entitled users, sending allInfoFlag in the request body. Each "userList"
 * entry in the response becomes an EntitledUserList that holds only its user ID and nickname.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.kill_switch.EntitledUserList;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for perform the information about the kill switch users list
 */
public class EntitledUserListOperation  extends ErrorHandlingOperation {

    /**
     * EntitledUser list
     */
    private List<EntitledUserList>  userList;

    /**
     * All Info flag
     */
    private boolean allInfoFlag;

    /**
     * EntitledUserListOperation constructor
     * @param context The context object from BuzzApplication
     */
    public EntitledUserListOperation(BuzzApplication context, boolean allInfoFlag) {
        super(context);
       this.allInfoFlag=allInfoFlag;
    }

    /**
     * Parse user to model
     * @param json The json for parsing
     * @return The user object
     */
    private EntitledUserList parseUser(JSONObject json) {

        // A null json yields an entry with both fields null, and missing keys yield empty strings,
        // so this method never returns null.
        String userId = null;
        String nickname = null;

        if (json!=null){

            userId = json.optString("userId");
            nickname = json.optString("nickname");

        }

        return new EntitledUserList(userId, nickname);

    }

    /**
     * Method to Get EntitledUserList list
     * @return The EntitledUserList list
     */
    public List<EntitledUserList> getUserList() {
        return userList;
    }

    /**
     * Method to configure request json
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();

            try {
                // The flag is sent as a JSON boolean.
                json.put("allInfoFlag", allInfoFlag);
            } catch (JSONException e) { }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);

            requestInfo = new JsonHttpOperation.JsonRequestInformation(body);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        if (jsonBody != null) {
            // userList stays null when the body or the "userList" array is missing, but becomes an
            // empty list when the array is present and empty, so callers must handle both.
            JSONArray jsonArray = jsonBody.optJSONArray("userList");

            if (jsonArray != null) {
                userList = new ArrayList<>();
                int len = jsonArray.length();
                JSONObject itemJson = null;

                for (int i = 0; i < len; i++) {
                    // getJSONObject throws JSONException on a non-object element, ending the parse
                    // with userList holding the entries read so far.
                    itemJson = jsonArray.getJSONObject(i);
                    if (itemJson != null) {
                        EntitledUserList enu = parseUser(itemJson);
                        if (enu != null) {
                            userList.add(enu);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "EntitledUserListSBAOperation";

        requestId = lookupMessage(153);
    }
}
