/*
 * Fetches the direct deposit document for an account and hands it to the callback as a Base64
 * string. requestDirectDepositInfo starts the operation and shows the loading indicator, and the
 * reply arrives in notificationPosted. Failures and missing documents are shown through the alert
 * helper, not the callback, so onDocumentReady is only called for a usable document.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.DirectDepositOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class DirectDepositProcess extends BaseProcess {

    public DirectDepositCallback callback;
    private String documentUrl;

    public DirectDepositProcess() {
        super.setTag("DirectDepositSBAProcess-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    public void requestDirectDepositInfo(CompassAccount account){
        executeOperationWithFlag(new DirectDepositOperation(app, account), true);
        loadingIndicator.show();
    }

    public void setCallback(DirectDepositProcess.DirectDepositCallback callback){
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String operationTag, Object eventData) {
        operationTag = super.notificationPosted(operationTag, eventData);

        //handling responses
        if("DirectDepositSBAOperation".equals(operationTag)){
            JSONParser parser = JSONParserResponse.getJSONParser(eventData);
            if(parser instanceof  DirectDepositOperation){
                DirectDepositOperation operation = (DirectDepositOperation) parser;
                // An error flag and a success flag of false both count as failure.
                if(operation.hasError() || !operation.isSuccess()) {
                    // A server error object may be absent when the operation failed or
                    // was not successful.
                    if(operation.getMostSevereError() != null && !StringUtils.isEmpty( operation.getMostSevereError().getCustomerDescription())) {
                        alertHelper.showError(operation.getMostSevereError().getCustomerDescription());
                    } else {
                        alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                    }
                } else {
                    // The field keeps the last document received.
                    documentUrl = operation.getDocumentBase64();
                    // A document that is empty or is the text "null", in any letter case, counts
                    // as missing. For example, "NULL" shows the general download error.
                    if(!StringUtils.isEmpty(documentUrl) && !documentUrl.equalsIgnoreCase("null")) {
                        callback.onDocumentReady(operation.getDocumentBase64());
                    } else {
                        alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                    }

                }
            }
        }
        return operationTag;
    }

    public interface DirectDepositCallback{
        void onDocumentReady(String base64PDF);
    }
}
