/*
 * Notification screen that reacts to a completed approval load and to errors the same way, by
 * asking its host to refresh. Token renewal and the approval-detail request are driven by the base
 * class.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;

public class NotificationRetryScreen extends BaseNotificationScreen {

    private Host host;

    public NotificationRetryScreen(ActivityComponent component, Bundle arguments, Host host) {
        super(component, arguments, host);
        this.host = host;
    }


    @Override
    public void onApprovalsLoaded() {
        // Refreshes without reading the loaded approvals.
        host.refresh();
    }

    @Override
    public void onError(String error) {
        host.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public interface Host extends BaseNotificationScreen.Host { }
}
