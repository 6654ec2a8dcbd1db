/*
 * Drives a home-screen accounts widget. It records in secure storage whether any instance is
 * active and caches session tokens pushed by broadcast into the quick-view preferences. When the
 * widget is enabled, the device boots or the refresh icon is tapped, it starts WidgetUpdateService
 * with the last user's nickname and those tokens. onUpdate wires each instance's refresh icon back
 * into onReceive and its settings text to MainActivity. Logout and disable broadcasts switch every
 * instance to the info layout, and deletion or disabling stops the service.
 */
package com.rensatec.compassBuzz.modules.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class WidgetAccounts extends AppWidgetProvider {

    /**
     * Working copies used within a single onReceive call. The platform creates a fresh receiver
     * for each broadcast, so nothing here survives between calls; lasting values live in
     * QuickViewPreferences.
     */
    private String nickname;
    private String liteSession;
    private String token;

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // If secure storage is unavailable the flag is left untouched, but the service is still
        // stopped.
        PreferencesStore prefs = BuzzApplication.from(context).getSecureStorage();
        if (prefs != null) prefs.putBoolean("com.rensatec.compass.storage.widgetActive", false);
        context.stopService(new Intent(context, WidgetUpdateService.class));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance is removed and applies the same reset as onDeleted.
        PreferencesStore prefs = BuzzApplication.from(context).getSecureStorage();
        if (prefs != null) prefs.putBoolean("com.rensatec.compass.storage.widgetActive", false);
        context.stopService(new Intent(context, WidgetUpdateService.class));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is placed; only this method sets the flag to true.
        PreferencesStore prefs = BuzzApplication.from(context).getSecureStorage();
        if (prefs != null) prefs.putBoolean("com.rensatec.compass.storage.widgetActive", true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget actions to onUpdate, onEnabled, onDeleted and
        // onDisabled before the switch runs. For ENABLED, the active flag is therefore already
        // true when the service is started below.
        super.onReceive(context, intent);

        if (intent == null || intent.getAction() == null) return;

        switch (intent.getAction()) {
            // Custom token push that overwrites both cached tokens. A missing extra key reads as
            // null, and that null is stored as is.
            case "android.appwidget.action.UPDATE_TOKEN":
                if (intent.getExtras() != null) {
                    this.liteSession = intent.getExtras().getString("LiteSession");
                    this.token = intent.getExtras().getString("Token");

                    //-- Setting in QuickView preferences.
                    QuickViewPreferences quickViewPreferences = BuzzApplication.from(context).getSessionController();

                    quickViewPreferences.setQuickViewTokenSecondary(this.liteSession);
                    quickViewPreferences.setQuickViewToken(this.token);
                }
                break;
            case AppWidgetManager.ACTION_APPWIDGET_DELETED:
                context.stopService(new Intent(context, WidgetUpdateService.class));//stop service when widget is deleted
                break;
            // Delegates to the session controller to clear the cached quick-view data.
            case "android.appwidget.action.CLEAR_PERSISTENCE":
                BuzzApplication.from(context).getSessionController().clearQuickView();
                break;
            case AppWidgetManager.ACTION_APPWIDGET_ENABLED:
            case Intent.ACTION_BOOT_COMPLETED:
            case "com.rensatec.compassBuzz.ACTION_REFRESH_WIDGET":// Execution from refresh icon (widget)
                // Refresh path: the nickname comes from the last logged user, and both tokens come
                // from the preferences filled by UPDATE_TOKEN. A refresh before any token push
                // sends whatever the preferences currently hold.
                final Intent intent1 = new Intent(context, WidgetUpdateService.class);
                this.nickname = LastLoggedUser.loadFromPersistence(context).getUserNickname();
                intent1.putExtra("Nickname", this.nickname);

                //-- Getting from QuickView preferences --//
                QuickViewPreferences quickViewPreferences = BuzzApplication.from(context).getSessionController();
                liteSession = quickViewPreferences.getQuickViewTokenSecondary();
                intent1.putExtra("LiteSession", this.liteSession);
                token = quickViewPreferences.getQuickViewToken();
                intent1.putExtra("Token", this.token);
                RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_accounts);
                widget.setTextViewText(R.id.messageTv, context.getString(R.string.WIDGET_LOADING));
                widget.setViewVisibility(R.id.messageTv, View.VISIBLE);
                // From API 26 a background start of this service needs startForegroundService;
                // older versions use plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent1);
                    return;
                } else {
                    context.startService(intent1);
                    return;
                }

            case "com.rensatec.compassBuzz.ACTION_DISABLED_WIDGET":
            case "com.rensatec.compassBuzz.LOGOUT_WIDGET":
                // Builds a fresh layout that shows only the info and settings parts. It applies
                // that layout to every instance of this provider through the ComponentName rather
                // than per widget id.
                final RemoteViews widgetInfoView = new RemoteViews(context.getPackageName(), R.layout.widget_accounts);
                widgetInfoView.setViewVisibility(R.id.infoLayout, View.VISIBLE);
                widgetInfoView.setViewVisibility(R.id.accountsLayout, View.GONE);
                widgetInfoView.setViewVisibility(R.id.widgetUpdateNow, View.INVISIBLE);
                widgetInfoView.setViewVisibility(R.id.messageTv, View.GONE);
                widgetInfoView.setViewVisibility(R.id.settingsTv, View.VISIBLE);
                ComponentName theWidget = new ComponentName(context, WidgetAccounts.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                manager.updateAppWidget(theWidget, widgetInfoView);
                break;
        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager widgetManager, int[] appWidgetIds) {
        // Each id gets its own RemoteViews with two click targets.
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_accounts);

            //-- Update now onClickListener --//
            Intent updateNowIntent = new Intent(ctx, WidgetAccounts.class);
            // A tap sends this action back to this receiver, where it lands in the refresh case of
            // onReceive. Request code 0 with FLAG_UPDATE_CURRENT means extras do not make
            // PendingIntents distinct. All instances therefore share one PendingIntent whose
            // widget id extra is the one written last.
            updateNowIntent.setAction("com.rensatec.compassBuzz.ACTION_REFRESH_WIDGET");
            updateNowIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            remoteViews.setOnClickPendingIntent(R.id.widgetUpdateNow,
                    PendingIntent.getBroadcast(ctx, 0, updateNowIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            //-- Activity intent for settings onClickListener--//
            Intent settingsIntent = new Intent(ctx, MainActivity.class);
            // A settings tap opens MainActivity with a view action, a deep link to the settings
            // section and a quickView screen type extra.
            settingsIntent.putExtra("screenType", "quickView");
            settingsIntent.setAction(Intent.ACTION_VIEW);
            settingsIntent.setData(Uri.parse("bbvacompass://navigate?section=settings"));

            remoteViews.setOnClickPendingIntent(R.id.settingsTv,
                    PendingIntent.getActivity(ctx, 0, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            // Pushes only the click wiring; onUpdate sets no text or visibility, leaving content
            // to the other broadcast paths.
            widgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
}
