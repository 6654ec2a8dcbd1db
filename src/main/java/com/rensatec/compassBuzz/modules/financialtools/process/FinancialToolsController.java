/*
 * Runs widget data requests and routes their outcome. startOperation wraps the id in a
 * WidgetDataOperation and executes it. When the "DepositConfirmOperation" notification arrives,
 * notificationPosted stores the url in the session and passes it to the listener, or shows the
 * error and passes null. The listener is used without a null check, so setListener must come
 * before any result.
 */
package com.rensatec.compassBuzz.modules.financialtools.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.financialtools.operations.WidgetDataOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class FinancialToolsController extends BaseProcess {

    private WidgetDataOperation operation;

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject16(this);
    }

    private FinancialToolsListener listener;

    public interface FinancialToolsListener {
        void onResult(String url);
    }

    public FinancialToolsController() {
        // The tag includes the current time in milliseconds, so controllers created at different
        // moments get different tags.
        super.setTag("FinancialToolsProcess-" + System.currentTimeMillis());
    }

    public void setListener(FinancialToolsListener listener) {
        this.listener = listener;
    }

    public void startOperation(String id) {
        operation = new WidgetDataOperation(app, id);
        executeOperation(operation);
    }

    @Override
    public String notificationPosted(String id, Object result) {
        // The base handling runs first and may return a different id, which the switch then uses.
        id = super.notificationPosted(id, result);
        switch (id) {
            case "DepositConfirmOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(result);
                // Results whose parser is not a WidgetDataOperation are ignored, and the listener
                // is not called for them.
                if (parser instanceof WidgetDataOperation) {
                    operation = (WidgetDataOperation) parser;
                    if (!operation.hasError()) {
                        sessionManager.setSelectedCountry(operation.getUrl());
                        listener.onResult(operation.getUrl());
                    } else {
                        alertHelper.showError(operation.getErrorMessage());
                        listener.onResult(null);
                    }
                }
                break;
        }
        return id;
    }


}
