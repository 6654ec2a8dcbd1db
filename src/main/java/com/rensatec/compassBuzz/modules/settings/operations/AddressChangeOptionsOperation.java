package com.rensatec.compassBuzz.modules.settings.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server which address change option applies, read from the response's page step.
 */
public class AddressChangeOptionsOperation extends ErrorHandlingOperation {

    private InternalConstants.EnrollmentBlockReason optionType;

    public AddressChangeOptionsOperation(BuzzApplication application) {
        super(application);
    }

    public InternalConstants.EnrollmentBlockReason getOptionType() {
        return optionType;
    }

    @Override
    protected void configureRequest() {
        try {
            // Fixed query option sent with every request.
            final String queryOption = "ALLACCHO";
            final JSONObject jsonBody = new JSONObject();
            jsonBody.put("queryOption", queryOption);
            String jsonBodyString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
            requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonBodyString);
        } catch (JSONException e) {
            // Not expecting this to throw an exception.
        }
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        String value = jsonBody.optString("pageStep");
        // Defaults to UNKNOWN, so an empty or unrecognised page step never leaves optionType null
        // after parsing.
        optionType = InternalConstants.EnrollmentBlockReason.UNKNOWN;
        // Codes are compared ignoring case, so "editallow" also maps to EDITALLOW.
        if ("NOPOACC".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.NOPOACC;
        } else if ("NONACTSMS".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.NONACTSMS;
        } else if ("INVCITKYC".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.INVCITKYC;
        } else if ("NONUSADDR".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.NONUSADDR;
        } else if ("EDITALLOW".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.EDITALLOW;
        } else if ("NONRESIDENT".equalsIgnoreCase(value)) {
            optionType = InternalConstants.EnrollmentBlockReason.NONRESIDENT;
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // The notification name lets GetAddressOptionsInteractor pick this operation out of posted
        // notifications.
        notificationToPost = "AddressChangeOptionsOperation";
        requestId = lookupMessage(171);
    }

}
