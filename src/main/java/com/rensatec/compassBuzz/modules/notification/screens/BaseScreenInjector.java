/*
 * Sets the package-private dataSource field of a BaseNotificationScreen directly, so callers
 * elsewhere can supply the token store.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

public final class BaseScreenInjector {

    public static void setDataSource(BaseNotificationScreen screen, NotificationTokens dataSource) {
        screen.dataSource = dataSource;
    }
}
