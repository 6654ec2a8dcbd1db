package com.rensatec.compassBuzz.modules.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Stand-in for the launcher that hosts the home-screen widget: Robolectric's AppWidgetManager shadow keeps the
 * widgets a test creates and applies updates sent by widget id; this adds the update sent by provider, as the app's
 * widget service sends it, to each of that provider's widgets.
 */
@Implements(AppWidgetManager.class)
public class HomeScreenShadow extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Sends the views to each id the shadow holds for this provider. A provider with no
        // widgets gets nothing.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
