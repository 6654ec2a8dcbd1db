/*
 * Runs a payee list operation for one payee and tells a callback when the response has no error.
 * notificationPosted handles the response named PayeeListSBAOperation, keeps the parsed operation
 * and calls the callback, which must be set by then.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class PayeeListProcess2 extends BaseProcess {

    private PayeeListCallback payeeListCallback;
    private PayeeListOperation payeeList;

    public PayeeListProcess2() {
        super.setTag("PayeeListProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject2(this);
    }

    public void loadPayeeList(final FiservPayee payee) {
        // The operation is built from the payee's id and type only on the first call. Later calls
        // run the stored operation again and do not read the payee passed in.
        if (payeeList == null) {
            payeeList = new PayeeListOperation(app, payee.getPayeeId(), payee.getPayeeType());
        }
        executeOperation(payeeList);
    }

    public void setPayeeListCallback(PayeeListCallback listener) {
        payeeListCallback = listener;
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        notification = super.notificationPosted(notification, data);
        switch (notification) {
            case "PayeeListSBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof PayeeListOperation) {
                    payeeList = (PayeeListOperation) parser;
                    // An error response produces neither a callback nor an alert here.
                    if (!payeeList.hasError()) {
                        payeeListCallback.onPayeeListLoaded();
                    }
                }
                break;
        }
        return notification;
    }

    public interface PayeeListCallback {

        void onPayeeListLoaded();
    }
}
