/*
 * Fetches the user's profile contact data and sorts the reply into primary and alternate email and
 * phone entries. The constructor takes the elaraFlag sent in the request, initialize sets the
 * notification name, request id and a Version header of 2, and parseResponse walks emailList and
 * phoneList once the base class has filled jsonBody. Getters return null for any type the reply
 * did not include. The primary email's display value is also stored on the session.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.user_profile.ProfileEmailInformation;
import com.rensatec.compassBuzz.model.user_profile.ProfilePhoneInformation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoOperation extends ErrorHandlingOperation {

    private ProfileEmailInformation primaryEmail;
    private ProfileEmailInformation alternateEmail;
    private ProfilePhoneInformation primaryPhone;
    private ProfilePhoneInformation alternatePhone;
    private boolean elaraFlag = false;

    public UserInfoOperation(BuzzApplication application ,boolean elaraFlag) {
        super(application);
        this.elaraFlag = elaraFlag;
    }

    public ProfileEmailInformation getAlternateEmail() {
        return alternateEmail;
    }

    public ProfilePhoneInformation getAlternatePhone() {
        return alternatePhone;
    }

    public ProfileEmailInformation getPrimaryEmail() {
        return primaryEmail;
    }

    public ProfilePhoneInformation getPrimaryPhone() {
        return primaryPhone;
    }

    public boolean isElaraFlag() {
        return elaraFlag;
    }

    @Override
    protected void configureRequest() {
        JSONObject data = new JSONObject();
        try {
            // The boolean goes out as the string "Y" or "N" rather than as a JSON boolean.
            if(elaraFlag) data.put("elaraFlag","Y");
            else data.put("elaraFlag","N");
        } catch (JSONException ignored) { }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(data);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();
        if (jsonBody != null) {
            String welcomeMessage =jsonBody.optString("welcomeMessage");
            //parse email list
            JSONArray emailListProfile = jsonBody.optJSONArray("emailList");
            String emailType = null;
            String email = null;
            String displayedEmail = null;
            String maskedEmail = null;
            if (emailListProfile != null) {
                for (int i = 0; i < emailListProfile.length(); i++) {
                    // Each element must be a JSON object: optJSONObject returns null otherwise and
                    // the next line would throw NullPointerException.
                    JSONObject emailObject = emailListProfile.optJSONObject(i);
                    emailType = emailObject.optString("emailType");
                    maskedEmail = emailObject.optString("email");
                    displayedEmail = emailObject.optString("displayMaskedEmail");
                    ProfileEmailInformation emailInformation = new ProfileEmailInformation(maskedEmail,displayedEmail);
                    // Types match case-insensitively, so "PRIMARY" and "primary" both count; other
                    // types are skipped, and a later entry of the same type replaces an earlier
                    // one.
                    if(emailType.equalsIgnoreCase("Primary")){
                        // Only the primary entry updates the session, and with the
                        // displayMaskedEmail value rather than the email value.
                        session.setPrimaryEmailMasked(displayedEmail);
                        primaryEmail = emailInformation;
                    }else if(emailType.equalsIgnoreCase("Alternate")){
                        alternateEmail = emailInformation;
                    }
                }
            }
            // parse phone list
            JSONArray phoneListProfile = jsonBody.optJSONArray("phoneList");
            String phoneType = null;
            String rawPhoneNumber = null;
            String countryCode = null;
            String phoneNumber = null;
            boolean phoneActivated = false;
            String maskedPhone = null;
            if (phoneListProfile != null) {
                for (int i = 0; i < phoneListProfile.length(); i++) {
                    JSONObject phoneObject = phoneListProfile.optJSONObject(i);
                    phoneType = phoneObject.optString("phoneType");
                    rawPhoneNumber = phoneObject.optString("phoneNumber");
                    // optBoolean gives false when phoneActivated is missing or cannot be read as a
                    // boolean.
                    phoneActivated = phoneObject.optBoolean("phoneActivated");
                    countryCode = phoneObject.optString("countryCode");
                    phoneNumber = phoneObject.optString("displayPhoneNumber");
                    maskedPhone = phoneObject.optString("displayMaskedPhoneNumber");
                    // Fields missing from the element become empty strings through optString, so
                    // the phone information is built even from a partial entry.
                    ProfilePhoneInformation phoneInformation = new ProfilePhoneInformation(rawPhoneNumber,phoneActivated,countryCode,phoneNumber,maskedPhone);
                    // Same matching as for emails: case-insensitive Primary or Alternate, the last
                    // entry of each type wins, others are ignored.
                    if(phoneType.equalsIgnoreCase("Primary")){
                        primaryPhone = phoneInformation;
                    }else if(phoneType.equalsIgnoreCase("Alternate")){
                        alternatePhone = phoneInformation;
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "UserInfoSBAOperation";
        this.requestId = lookupMessage(38);
        this.headers.put("Version", "2");
    }

}
