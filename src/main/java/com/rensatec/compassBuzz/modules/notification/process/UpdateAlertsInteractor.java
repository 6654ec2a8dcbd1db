/*
 * Sends the user's alert settings to the server as an EnablePushOperation and reports responses to
 * an AlertsListener by tag: "EnableNotificationPushOperation" calls onPushEnabled and
 * "AlertsUpdateSBAOperation" calls onAlertsUpdated. Both paths call the listener directly, so
 * setAlertsListener must be called before a response arrives.
 */
package com.rensatec.compassBuzz.modules.notification.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.alerts.details.AlertsUpdateOperation;
import com.rensatec.compassBuzz.modules.notification.operations.EnablePushOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class UpdateAlertsInteractor extends BaseProcess {
    private AlertsListener alertsListener;

    public UpdateAlertsInteractor() {
        super.setTag("UpdateAlertsInteractor-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    public interface AlertsListener{
        void onPushEnabled();
        void onAlertsUpdated();
    }

    private void handleAlertsUpdate(AlertsUpdateOperation result){
        alertsListener.onAlertsUpdated();
    }

    public void setAlertsListener(AlertsListener alertsListener) {
        this.alertsListener = alertsListener;
    }

    /**
     * The three flags are passed to the operation unchanged; the response is routed through
     * notificationPosted.
     */
    public void updateAlerts(boolean securityEnabled, boolean transactionFlag, boolean securityFlag){
        executeOperation(new EnablePushOperation(app, securityEnabled, transactionFlag, securityFlag));
    }

    @Override
    public String notificationPosted(String tag, Object response) {

        tag = super.notificationPosted(tag, response);
        // Retrieve the JSONParser from the operation response
        JSONParser jsonParser = JSONParserResponse.getJSONParser(response);


        // Tags other than these two are ignored and simply returned.
        switch (tag) {
            case "EnableNotificationPushOperation":
                EnablePushOperation enablePushOperation = (EnablePushOperation)jsonParser;
                alertsListener.onPushEnabled();
                break;
            case "AlertsUpdateSBAOperation":
                handleAlertsUpdate((AlertsUpdateOperation) jsonParser);
                break;
        }

        return tag;
    }
}
