/*
 * Supplies the e-bill list to a callback. It answers from the bill pay cache when the cache holds
 * bills and otherwise fetches them with EbillListOperation. The operation's response fills the
 * cache and the session's payees before the callback runs.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class EbillsDataInteractor extends BaseProcess {

    private EbillsDataCallback callback;

    public EbillsDataInteractor() {
        super();
        super.setTag("GetBillPaymentEbillsDataInteractor-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    public void loadEbills(EbillsDataCallback cbk) {
        setCallback(cbk);
        // A cache with at least one bill answers at once; otherwise the cache is cleared and the
        // operation started.
        if (app.getBillPayCache() != null && app.getBillPayCache().getBills() != null && app.getBillPayCache().getBills().size() > 0) {
            callback.onEbillsLoaded(app.getBillPayCache().getBills());
        } else {
            app.getBillPayCache().clearAll();
            executeOperation(new EbillListOperation(app));
        }
    }

    public void setCallback(EbillsDataCallback cbk) {
        this.callback = cbk;
    }

    @Override
    public String notificationPosted(String message, Object notification) {
        String retval = super.notificationPosted(message, notification);

        JSONParser jsonparser = JSONParserResponse.getJSONParser(notification);
        // Every EbillListOperation response reaches the callback, so loadEbills or setCallback
        // must have run before it arrives.
        if (jsonparser instanceof EbillListOperation) {
            EbillListOperation op = (EbillListOperation) jsonparser;
            if (!op.hasError()) {
                sessionManager.setPayees(op.getPayees());
                app.getBillPayCache().setBills(op.getEbills());
                app.getBillPayCache().setEbillEligibleCount(op.getEbillEligibleCount());
                // The callback gets the bills read back from the cache after storing, which is the
                // same list later loadEbills calls return.
                callback.onEbillsLoaded(app.getBillPayCache().getBills());
            } else {
                callback.onError(op.getErrorMessage());
            }
        }

        return retval;
    }

    public interface EbillsDataCallback {
        void onEbillsLoaded(ArrayList<FiservEBill> ebills);
        void onError(String message);
    }
}
