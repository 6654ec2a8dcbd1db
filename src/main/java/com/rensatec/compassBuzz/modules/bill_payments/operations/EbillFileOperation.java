package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillFile operation
 *
 */
public class EbillFileOperation extends ErrorHandlingOperation {

    private String eBillId;
    private String paymentMethodId;
    private String billNote;

    /**
     * Constructor
     *
     * @param app
     * @param eBillId, the ebill id
     * @param paymentMethodId, payment method id
     * @param billNote, the bill's note
     */
    public EbillFileOperation(BuzzApplication app, String eBillId, String paymentMethodId, String billNote){
        super(app);
        this.eBillId = eBillId;
        this.paymentMethodId = paymentMethodId;
        this.billNote = billNote;
    }


    /**
     * Configures the body of the post method
     *
     * {"eBillId":"eBillId","paymentMethodId":"paymentMethodId","billNote":"billNote"}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
        try {
            json.put("eBillId", this.eBillId);
            json.put("paymentMethodId", this.paymentMethodId);
            // billNote must be non-null or equals throws NullPointerException; an empty note is
            // sent as "NONE", so the key is always present.
            if(!this.billNote.equals(""))
                json.put("billNote", this.billNote);
            else
                json.put("billNote","NONE");
        } catch (JSONException e) {
            // do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Parses the data returned from the post
     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        // Only the base parsing runs; no response fields are read.
        super.parseResponse();
        if(jsonBody != null && !hasError()){


        }
    }


    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "EbillFileSBAOperation";
        this.requestId = lookupMessage(192);
    }

}
