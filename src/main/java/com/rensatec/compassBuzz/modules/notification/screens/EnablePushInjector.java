/*
 * Sets the package-private dataSource field of an EnablePushNotificationsScreen directly, so
 * callers elsewhere can supply the token store.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

public final class EnablePushInjector {

    public static void setDataSource(EnablePushNotificationsScreen screen, NotificationTokens dataSource) {
        screen.dataSource = dataSource;
    }
}
