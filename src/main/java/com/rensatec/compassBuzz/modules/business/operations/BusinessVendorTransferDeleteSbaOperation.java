package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Request description
 <pre>
 request.json
 {
 "internalTransactionId": &lt;String&gt;,
 "thisTimeOnly": &lt;Bool&gt;
 }
 </pre>
 *
 * Response description
 <pre>
 response.json
 {
 "referenceNumber": &lt;String&gt;
 }
 </pre>
 *
 */

public class BusinessVendorTransferDeleteSbaOperation extends ErrorHandlingOperation {

    //
    // Data
    //

    /**
     * Inner transaction id to be deleted
     */
    private String internalTransactionId;

    /**
     * Value sent as "thisTimeOnly"
     */
    private boolean thisTimeOnly;

    //
    // Constructors and initialization
    //

    /**
     * Constructor
     *
     * @param application  the application object
     * @param inner  the inner transaction to be deleted
     * @param all  the value sent as "thisTimeOnly"
     */
    public BusinessVendorTransferDeleteSbaOperation(BuzzApplication application, String inner, boolean all)
    {
        super(application);

        this.internalTransactionId = inner;
        this.thisTimeOnly = all;
    }

    //
    // Accessors
    //

    /**
     * Gets the value sent as "thisTimeOnly"
     *
     * @return the "thisTimeOnly" flag
     */
    public boolean getThisTimeOnly()
    {
        return thisTimeOnly;
    }

    //
    // Life cycle
    //

    @Override
    protected void configureRequest()
    {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("internalTransactionId", internalTransactionId);
            jsonObject.put("thisTimeOnly", thisTimeOnly);
        }
        catch (JSONException e) {
            // Ignored, the body is sent with the values added so far
        }

        String bodyAsString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyAsString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        if (jsonBody != null) {
            // The value is read into a local and discarded; nothing is exposed to callers.
            String referenceNumber = jsonBody.optString("referenceNumber");
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "BusinessVendorTransferDeleteSBAOperation";
        requestId = lookupMessage(104);
    }
}
