/*
 * Queries the enrollment status of this device, identified by its fingerprint, for a given action,
 * and maps the returned text onto EnrollmentStatus for getStatus. The status stays null until a
 * successful response has been parsed.
 */
package com.rensatec.compassBuzz.modules.quickview.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenStatusOperation extends ErrorHandlingOperation {

    private String action;
    private InternalConstants.EnrollmentStatus status;

    public TokenStatusOperation(BuzzApplication application, String action) {
        super(application);
        this.action = action;
    }

    public InternalConstants.EnrollmentStatus getStatus() {
        return status;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("deviceId", DeviceUtils.getDeviceFingerprint(application));
            requestBody.put("action", action);
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            // getString throws JSONException when "status" is missing, so the field then stays
            // null instead of becoming UNKNOWN.
            String status = jsonBody.getString("status");

            // UNKNOWN is set first so that any text other than ACTIVE or INACTIVE falls through to
            // it. The match ignores case: "active" maps to ACTIVE, while "PENDING" maps to
            // UNKNOWN.
            this.status = InternalConstants.EnrollmentStatus.UNKNOWN;
            if ("ACTIVE".equalsIgnoreCase(status)) {
                this.status = InternalConstants.EnrollmentStatus.ACTIVE;
            } else if ("INACTIVE".equalsIgnoreCase(status)) {
                this.status = InternalConstants.EnrollmentStatus.INACTIVE;
            }

            if (jsonBody.has("token")) {
                String token = jsonBody.getString("token");
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TokenStatusSBAOperation";
        requestId = lookupMessage(31);
    }
}
