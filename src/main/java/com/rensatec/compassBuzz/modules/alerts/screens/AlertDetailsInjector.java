/*
 * Static helper that assigns a NotificationTokens instance to AlertDetailsFragment's public
 * notificationTokens field.
 */
package com.rensatec.compassBuzz.modules.alerts.screens;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

public final class AlertDetailsInjector {

    public static void injectNotificationTokens(AlertDetailsFragment instance, NotificationTokens notificationTokens) {
        instance.notificationTokens = notificationTokens;
    }
}
