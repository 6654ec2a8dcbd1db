/*
 * Looks up which payment features allow one-time-passcode verification. The request body is an
 * empty JSON object. parseResponse walks "functionalityList", and parseFunctionality turns each
 * entry's "functionality" string into a PaymentModule value. Only entries whose "otpAllowed" flag
 * parses as set are kept.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class OTPFunctionalityOperation extends ErrorHandlingOperation {

    /**
     * Null until a response without errors is parsed; after that it is a list, empty when the
     * array is missing or no entry allows OTP.
     */
    private ArrayList<OTPFunctionalityList> functionalityList;

    public OTPFunctionalityOperation(BuzzApplication application) {
        super(application);
    }

    /**
     * Returns null for a null entry or for one whose OTP flag is not set, and parseResponse uses
     * that null to filter the list.
     */
    private OTPFunctionalityList parseFunctionality(JSONObject functionality) {
        if (functionality != null) {
            String functionalityString = functionality.optString("functionality");
            // Matching ignores case, so "ppt" maps to PPT; an unrecognized name stays UNKNOWN but
            // is still kept when OTP is allowed.
            InternalConstants.PaymentModule type = InternalConstants.PaymentModule.UNKNOWN;

            if ("PPT".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.PPT;
            } else if ("EMP_PAY".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.EMP_PAY;
            } else if ("BUS_WIRE".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.BUS_WIRE;
            } else if ("VEN_PAY".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.VEN_PAY;
            } else if ("APPROVALS".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.APPROVALS;
            } else if ("C_INT_TRANSF".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.C_INT_TRANSF;
            } else if ("B_INT_TRANSF".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.B_INT_TRANSF;
            } else if ("CONSUMER".equalsIgnoreCase(functionalityString)) {
                type = InternalConstants.PaymentModule.CONSUMER;
            }

            boolean usingOtp = FormatUtils.parseFlag(
                    functionality.optString("otpAllowed"));

            if (usingOtp) {
                // Only the module type is stored; the raw functionality string and the flag are
                // not kept.
                return new OTPFunctionalityList(type);
            }
        }
        return null;
    }

    public ArrayList<OTPFunctionalityList> getFunctionalityList() {
        return functionalityList;
    }

    @Override
    protected void configureRequest() {
        // The operation takes no parameters, but an empty object is still serialized so the
        // request carries a JSON body.
        JSONObject request = new JSONObject();

        String requestStr = JsonHttpOperation.JsonRequestInformation.generateBody(request);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(requestStr);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            functionalityList = new ArrayList<OTPFunctionalityList>();

            JSONArray functionalityListObj = jsonBody.optJSONArray("functionalityList");
            if (functionalityListObj != null) {
                int listSize = functionalityListObj.length();

                for (int i = 0; i < listSize; i++) {
                    // optJSONObject returns null for entries that are not objects, and
                    // parseFunctionality turns those into skipped items instead of exceptions.
                    JSONObject functionalityItem = functionalityListObj.optJSONObject(i);
                    OTPFunctionalityList item = parseFunctionality(functionalityItem);
                    if (item != null) {
                        functionalityList.add(item);
                    }
                }
            }

        }
    }

    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "OTPLookupOperation";
        this.requestId = lookupMessage(167);
    }
}
