/*
 * Loads the customer's driver license details and wraps them in a UserDriverLicenseInfo that
 * getDriverLicense returns. The request ID gets the session's CIF customer ID appended as a path
 * segment, and the session ID travels as a header.
 */
package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation for load all user driver license information
 */
public class DriverLicenseInfoOperation extends ErrorHandlingOperation {

    /**
     * Instance of UserDriverLicenseInfo
     */
    private UserDriverLicenseInfo driverLicense = null;



    public DriverLicenseInfoOperation(BuzzApplication context) {
        super(context);
    }

    public UserDriverLicenseInfo getDriverLicense() {
        return driverLicense;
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
        // When the base class reports an error, driverLicense stays null, so callers must check
        // for null.
        if (jsonBody != null && !hasError()) {
            // Missing keys become empty strings, and a missing dlExpired becomes false.
            String dlNumber = jsonBody.optString("dlNumber");
            String dlIssueDate = jsonBody.optString("dlIssueDate");
            String dlIssueState = jsonBody.optString("dlIssueState");
            String dlExpirationDate = jsonBody.optString("dlExpirationDate");
            String maskedDLIssueDate = jsonBody.optString("maskedDLIssueDate");
            String maskedDLNumber = jsonBody.optString("maskedDLNumber");
            boolean dlExpired = jsonBody.optBoolean("dlExpired");
            String dlStatus = jsonBody.optString("dlStatus");
            String dob = jsonBody.optString("dob");

            // The constructor takes dob before dlStatus, the reverse of the order they are read
            // above.
            driverLicense = new UserDriverLicenseInfo(dlNumber,dlIssueDate,dlIssueState,dlExpirationDate,maskedDLIssueDate,maskedDLNumber,dlExpired,dob,dlStatus);

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize() {
        super.initialize();

        this.notificationToPost = "DriverLicenseInfoSBAOperation";

        String customerId = session.getCustomerInfo().getCifCustomerID();

        // For example, with customer ID "C1" the request ID becomes the looked-up message plus
        // "/C1"; with no ID the bare message is used.
        if(customerId != null) {
            requestId = lookupMessage(250) + "/" + customerId;
        }else{
            requestId = lookupMessage(250);
        }


        headers.put("Content-Type", "application/json");
        headers.put("Session", session.getSessionId());

        statusCode = 1;
    }


}
