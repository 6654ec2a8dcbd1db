/*
 * Fetches customer profile data with an empty-body request and stores it in static fields. The
 * values therefore outlive the operation, can be read through static getters from anywhere, and
 * are replaced by each successful parse. parseResponse only accepts a body that contains
 * "firstAccountDateOlderCustomer"; it also scans a preferences list and pushes one preference into
 * the session.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that launches the API to retrieve the GlobalSegment string
 */
public class CustomerInfoOperation extends ErrorHandlingOperation {

    /**
     * Variable to store the GlobalSegment string
     */
    private static String globalSegment;
    /**
     * Variable to store the pageSegment string
     */
    private static String pageSegment;
    /**
     * Variable to store the country string
     */
    private static String country;
    /**
     * Variable to store the state string
     */
    private static String state;
    /**
     * Variable to store the age string
     */
    private static String age;
    /**
     * Variable to store the lowRisk flag
     */
    private static boolean lowRisk;
    /**
     * Variable to store the showHappyBirthday flag
     */
    private static boolean showHappyBirthday;
    /**
     * Variable to store the firstAccountDateOlderCustomer flag
     */
    private static boolean firstAccountDateOlder;
    /**
     * Variable to store the update driverLicense flag
     */
    private static boolean updateDriversLicense;

    /**
     * Variable to show the driverLicense info by screen
     */
    private static boolean showDriversLicenseInfo;

    /**
     * Constructor of Class
     *
     * @param context
     */
    public CustomerInfoOperation(BuzzApplication context) {
        super(context);
    }

    /**
     * All these getters return the defaults, null or false, until a qualifying response has been
     * parsed, and the most recent parsed values afterwards.
     */
    public static String getAge() {
        return age;
    }

    public static String getCountry() {
        return country;
    }

    public static String getPageSegment() {
        return pageSegment;
    }

    public static String getGlobalSegment() {
        return globalSegment;
    }

    public static String getState() {
        return state;
    }

    public static boolean isFirstAccountDateOlder() {
        return firstAccountDateOlder;
    }


    public static boolean isLowRisk() {
        return lowRisk;
    }

    public static boolean isShowDriversLicenseInfo() {
        return showDriversLicenseInfo;
    }

    public static boolean isShowHappyBirthday() {
        return showHappyBirthday;
    }

    public static boolean isUpdateDriversLicense() {
        return updateDriversLicense;
    }

    @Override
    protected void configureRequest() {
        JSONObject baseRequestJson = new JSONObject();
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(baseRequestJson);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }


    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Without the "firstAccountDateOlderCustomer" key the whole body is ignored, and every
        // static value keeps what an earlier call stored.
        if (jsonBody != null && jsonBody.has("firstAccountDateOlderCustomer")) {

            // optString and optBoolean fall back to an empty string or false for missing keys. The
            // three getBoolean calls below throw JSONException if their key is missing or not a
            // boolean, aborting the parse after the earlier fields were already overwritten.
            globalSegment = jsonBody.optString("segmentGlobal");
            pageSegment = jsonBody.optString("pageSegment");
            country = jsonBody.optString("country");
            state = jsonBody.optString("state");
            age = jsonBody.optString("age");
            lowRisk = jsonBody.optBoolean("lowRisk");
            showHappyBirthday = jsonBody.optBoolean("showHappyBirthday");
            firstAccountDateOlder = jsonBody.getBoolean("firstAccountDateOlderCustomer");
            updateDriversLicense = jsonBody.getBoolean("updateDriversLicense");
            // The key is read exactly as spelled here, "showDriversLicenseLInfo".
            showDriversLicenseInfo = jsonBody.getBoolean("showDriversLicenseLInfo");

            // Parse preferences and add to model
            JSONArray preferencesArray = jsonBody.optJSONArray("wmPreferencesList");

            if (preferencesArray != null && preferencesArray.length() > 0) {
                JSONObject preferenceItem = null;

                for (int x = 0; x < preferencesArray.length(); x++) {

                    // getJSONObject throws if an element is not an object, which stops the loop.
                    preferenceItem = preferencesArray.getJSONObject(x);

                    String preferenceName = preferenceItem.optString("preferenceName");
                    boolean preferenceValue = preferenceItem.optBoolean("preferenceValue");
                    boolean preferenceActive = preferenceItem.optBoolean("preferenceActive");

                    // Only an active WM_UPDATE_DL_MOBILE entry, matched ignoring case, reaches the
                    // session. Its value is copied as is, so an active entry with value false sets
                    // the session flag to false. Inactive entries and other names are ignored.
                    if (preferenceName.equalsIgnoreCase("WM_UPDATE_DL_MOBILE") && preferenceActive){
                        session.setUpdateDriverLicenseMobile(preferenceValue);
                    }



                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "CustomerInfoSBAOperation";

        requestId = lookupMessage(169);
    }
}
