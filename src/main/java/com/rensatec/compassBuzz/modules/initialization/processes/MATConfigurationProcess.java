package com.rensatec.compassBuzz.modules.initialization.processes;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.initialization.configuration.MatConfigurationOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Vector;

import app.network.HeaderList;

/**
 * Class that manages the request to the server to get the MAT configuration.
 *
 */
public class MATConfigurationProcess extends BaseProcess {

	private MATConfigurationListener listener;

    /**
     * Class constructor
     */
    public MATConfigurationProcess() {
        super();
        super.setTag("MATConfigurationProcess-"
                + System.currentTimeMillis());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        requestMatConfiguration();
    }

    /**
     * Request the configuration to the server and processes the information
     */
    private void requestMatConfiguration() {
        MatConfigurationOperation op = new MatConfigurationOperation(app);
        executeOperation(op);
        // Hidden right after the request is queued, before any response arrives.
        loadingIndicator.hide();
    }

    /**
     * Sets the listener that will be notified after the operation is finished
     *
     * @param listener the listener to notify
     */
    public void setListener(MATConfigurationListener listener) {
        this.listener = listener;
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        notification = super.notificationPosted(notification, data);
        if ("MATConfigurationOperation".equals(notification)) {
            JSONParser p = JSONParserResponse.getJSONParser(data);
            if (p instanceof MatConfigurationOperation) {
                MatConfigurationOperation op = (MatConfigurationOperation) p;
                if (!op.hasError()) {
                    // Copied into a Vector because HeaderList takes one; null codes give an empty
                    // header list rather than keeping the old headers.
                    Vector<String> matCodes = new Vector<String>();
                    if (op.getMatCodes() != null) {
                        for (String code : op.getMatCodes()) {
                            matCodes.add(code);
                        }
                    }
                    HeaderList headerList = new HeaderList(matCodes);
                    // Replaces the analytics headers on each successful response.
                    matTracker.setHeaders(headerList);
                    listener.onMatConfigurationLoaded();
                } else {
                    // The listener is not told about errors, so callers waiting on
                    // onMatConfigurationLoaded get no callback.
                    alertHelper.showError(op.getErrorMessage());
                }
            }
        }

        return notification;
    }

    /**
     * The interface that will be notified when the operation finish is
     * complete.
     *
     */
    public interface MATConfigurationListener {
        void onMatConfigurationLoaded();
    }
}
