/*
 * Background process that starts two network operations, one for a product list and one for a
 * learn-more URL, and routes their results to one ProcessListener. The launch methods only queue
 * an operation; results arrive later through notificationPosted, keyed by the string the base
 * class returns. setListener must be called before any result arrives, since the listener is used
 * without a null check.
 */
package com.rensatec.compassBuzz.modules.oao.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants.LearnMoreLink;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.oao.operations.GenericUrlOperation;
import com.rensatec.compassBuzz.modules.oao.operations.ProductListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class OaoProcess extends BaseProcess {

    private ProcessListener listener;

    public interface ProcessListener {
        void onUrlLoaded(String requestId, LearnMoreLink type);
        void onProductsLoaded(ArrayList<BankingProduct> oaoProducts, ArrayList<BankingProduct> otherProducts);
    }

    public OaoProcess() {
        // The tag carries the creation time in milliseconds, so two processes created within the
        // same millisecond get the same tag.
        super.setTag("OaoSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 graph) {
        graph.inject11(this);
    }

    /**
     * The URL comes back in notificationPosted under "OaoGenericUrlSBAOperation", with the request
     * id and the link type that was asked for.
     */
    public void launchUrlOperation(LearnMoreLink urlCode) {
        GenericUrlOperation operation = new GenericUrlOperation(app, urlCode);
        executeOperation(operation);
    }

    public void launchProductListOperation() {
        ProductListOperation operation = new ProductListOperation(app);
        executeOperation(operation);
    }

    public void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    @Override
    public String notificationPosted(String type, Object object) {
        String result = super.notificationPosted(type, object);
        // Switching on a String needs a non-null result from the base class, since a null value
        // would throw.
        switch (result) {
            case "OaoProductListSBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(object);
                // The instanceof check skips responses whose parser is not the expected operation,
                // so no callback fires for them.
                if(parser instanceof ProductListOperation) {
                    ProductListOperation operation = (ProductListOperation)parser;
                    if(!operation.hasError()) {
                        listener.onProductsLoaded(operation.getOaoProducts(), operation.getOtherProducts());
                    } else {
                        // A failed product list is shown as an alert, whereas a failed URL request
                        // below produces no callback and no message.
                        alertHelper.showError(operation.getErrorMessage());
                    }
                }
                break;
            case "OaoGenericUrlSBAOperation":
                parser = JSONParserResponse.getJSONParser(object);
                if(parser instanceof GenericUrlOperation) {
                    GenericUrlOperation operation = (GenericUrlOperation)parser;
                    if(!operation.hasError()) {
                        listener.onUrlLoaded(operation.getRequestId(), operation.getUrlCode());
                    }
                }
                break;
        }
        return result;
    }
}
