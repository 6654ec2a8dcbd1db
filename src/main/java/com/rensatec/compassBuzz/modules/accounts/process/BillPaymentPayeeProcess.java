/*
 * Loads the bill-payment payee list for a caller. If the bill payment manager already holds
 * payees, the callback gets them at once; otherwise the manager is marked as loading and a payee
 * list operation runs. Its reply arrives in notificationPosted, which stores the payees and the
 * payee bill-pay limit in the manager and then hands the stored list to the same callback. The
 * callback field must be set before that reply arrives, since notificationPosted calls it
 * directly.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class BillPaymentPayeeProcess extends BaseProcess {

    private BillPaymentPayeeCallback callback;

    public BillPaymentPayeeProcess(){
        // The current time in milliseconds is appended, so instances created in different
        // milliseconds get different tags.
        super.setTag("GetBillPaymentPayeeListDataInteractor-"+System.currentTimeMillis());
    }
    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject3(this);
    }

    public void loadPayees(BillPaymentPayeeCallback callback){
        setCallback(callback);
        // A non-null list counts as loaded even when it is empty, so no request is sent.
        if(app.getBillPaymentManager().getPayees() != null){
            this.callback.onPayeesLoaded(app.getBillPaymentManager().getPayees());
        }else{
            app.getBillPaymentManager().startLoadingPayees();
            // The result does not come from this call; it comes back later through
            // notificationPosted.
            executeOperation(new PayeeListOperation(app, null, "ALL",true,false));
        }
    }

    public void setCallback(BillPaymentPayeeCallback callback) {
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String operationTag, Object eventData) {
        operationTag = super.notificationPosted(operationTag, eventData);

        //handling responses
        JSONParser parser = JSONParserResponse.getJSONParser(eventData);
        // Responses of any other parser type are left alone, and the tag is returned as the base
        // class gave it.
        if(parser instanceof PayeeListOperation){
            PayeeListOperation payeeListOperation = (PayeeListOperation) parser;

            if(!payeeListOperation.hasError()){
                app.getBillPaymentManager().setPayees(payeeListOperation.getPayees());
                app.getBillPaymentManager().setPayeeBillPayLimit(payeeListOperation.getPayeeBillPayLimit());
                // The manager's copy is passed after storing, so later loadPayees calls find it
                // non-null and skip the request.
                callback.onPayeesLoaded(app.getBillPaymentManager().getPayees());
            }else{
                callback.onError(payeeListOperation.getErrorMessage());
            }
        }

        return operationTag;
    }

    public interface BillPaymentPayeeCallback{
        void onPayeesLoaded(ArrayList<FiservPayee> payees);
        void onError(String errorMessage);
    }
}
