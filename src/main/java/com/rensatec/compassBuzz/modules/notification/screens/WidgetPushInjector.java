/*
 * Sets the package-private dataSource field of a WidgetPushScreen directly, so callers elsewhere
 * can supply the token store.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

public final class WidgetPushInjector {

    public static void setDataSource(WidgetPushScreen screen, NotificationTokens dataSource) {
        screen.dataSource = dataSource;
    }
}
