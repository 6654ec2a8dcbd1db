/*
 * Asks the backend for the reinvestment products of one CD and passes them to a registered
 * listener. requestOptions queues a CDWithdrawOptionsRequest through the base process. When a
 * notification tagged "CDWithdrawOptionsSBAOperation" arrives, the parsed response goes to the
 * listener on success, or is shown as an error alert otherwise. setListener must be called before
 * a successful response arrives, because the listener field is used without a null check.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.presenters;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.cd_renewal.operations.CDWithdrawOptionsRequest;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class CDWithdrawOptionsPresenter extends BaseProcess {

    public interface CDWithdrawOptionsListener {
        void onProductsLoaded(ArrayList<BankingProduct> products);
    }

    CDWithdrawOptionsListener listener = null;

    public CDWithdrawOptionsPresenter(){
        // Appending the current time in milliseconds gives presenters created in different
        // milliseconds distinct tags.
        super.setTag("CDWithdrawOptions2SBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component){
        component.inject17(this);
    }

    public void requestOptions(String keyProduct){
        super.executeOperation(new CDWithdrawOptionsRequest(app,keyProduct));
    }

    public void setListener(CDWithdrawOptionsListener listener){
        this.listener = listener;
    }

    @Override
    public String notificationPosted(String operation, Object result ) {
        // The base class resolves the tag of the finished operation, and the switch routes the
        // result by that tag.
        String tag = super.notificationPosted(operation, result);
        JSONParser parser;

        switch (tag) {
            case "CDWithdrawOptionsSBAOperation":
                parser = JSONParserResponse.getJSONParser(result);
                // A result that does not parse into a CDWithdrawOptionsRequest is ignored without
                // any alert.
                if (parser instanceof CDWithdrawOptionsRequest){
                    CDWithdrawOptionsRequest response = (CDWithdrawOptionsRequest)parser;
                    if(!response.hasError())
                        listener.onProductsLoaded(response.getReinvestProducts());
                    else
                        alertHelper.showError(response.getErrorMessage());
                }
                break;
        }
        return tag;
    }
}
