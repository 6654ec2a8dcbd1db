/*
 * Cancels one bill payment, identified by its internal transaction id, and optionally also its
 * autopay, through a small JSON body built in configureRequest. initialize sets the notification
 * name, the request id and a lower-case "version" header of 2.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCancelOperation extends ErrorHandlingOperation {
    private FiservPayment payment;
    private boolean cancelAutopay;
    public PaymentCancelOperation(BuzzApplication application, FiservPayment payment, boolean cancelAutopay) {
        super(application);
        this.payment = payment;
        this.cancelAutopay = cancelAutopay;
    }

    public boolean getCancelAutopay() {
        return cancelAutopay;
    }

    public FiservPayment getPayment() {
        return payment;
    }

    @Override protected void configureRequest() {
        JSONObject req = new JSONObject();
        try {
            // payment must be non-null since its id getter is called directly. A JSONException
            // from either put is swallowed and the body keeps the keys already added.
            BaseJsonOperation.putStringIfPresent(req, "internalTransactionId", payment.getInternalTransactionId(),true);
            req.put("cancelAutopay", cancelAutopay);
        } catch (JSONException ignored) {}
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(req);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override public void initialize() {
        super.initialize();
        notificationToPost = "PaymentCancelSBAOperation";
        requestId = lookupMessage(74);
        headers.put("version", "2");
    }
}
