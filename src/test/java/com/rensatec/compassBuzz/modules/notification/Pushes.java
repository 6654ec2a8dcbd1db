package com.rensatec.compassBuzz.modules.notification;

import static com.rensatec.compassBuzz.BankSession.app;
import static com.rensatec.compassBuzz.BankSession.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The push service, a host that can't be had: it hands a message to the app's PushNotificationListenerService as
 * Firebase does; and the user's taps on the notification the app posted (its body, its buttons).
 */
public final class Pushes {
    private Pushes() {
    }

    /** A message of this category ("click_action"), its content ("message") and extra, handed to the service. */
    public static void push(String category, String message, String extra) {
        // A fresh service per message, built through Robolectric so its create step runs as the
        // system would run it.
        PushNotificationListenerService service = Robolectric.buildService(PushNotificationListenerService.class).create().get();
        // Any sender id does; the service gets the three data entries set here.
        service.onMessageReceived(new RemoteMessage.Builder("bank@push.example").addData("click_action", category)
                .addData("message", message).addData("extra", extra).build());
        // Lets the work the service queued run before the caller looks for the notification.
        settle();
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The posted notification with this id, or null. */
    static Notification posted(int id) {
        // Reads the shadow's record of posted notifications.
        return shadowOf(notifications()).getNotification(id);
    }

    /** The expanded notification as the system shows it. */
    static View expanded(int id) {
        // Inflates the RemoteViews the way the system does; this fails when nothing with this id
        // was posted or it has no expanded view.
        return posted(id).bigContentView.apply(app(), null);
    }

    /** The text of a view of the expanded notification, or null when that view is hidden. */
    static String text(View expanded, int viewId) {
        TextView view = expanded.findViewById(viewId);
        // Null for a hidden view, so a test can tell a hidden field from an empty one.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** The user taps the notification's body. */
    public static void tap(int id) throws Exception {
        // Fires the PendingIntent as a tap would, then settles so the started screen comes up.
        posted(id).contentIntent.send();
        settle();
    }

    /**
     * The system keeps a copy of the intent a PendingIntent is made from (Robolectric's shadow keeps the intent itself):
     * the service reuses one intent for a notification's buttons, changing its extras between them.
     */
    @Implements(android.app.PendingIntent.class)
    public static class SystemPendingIntent extends ShadowPendingIntent {
        @Implementation
        protected static android.app.PendingIntent getBroadcast(Context context, int requestCode, android.content.Intent intent, int flags) {
            // Copying snapshots the extras when each button's PendingIntent is made; without the
            // copy every button would carry whatever extras the reused intent ended with.
            return ShadowPendingIntent.getBroadcast(context, requestCode, new android.content.Intent(intent), flags);
        }
    }

    /** The user taps a button of the expanded notification. */
    static void tapButton(int id, int buttonId) {
        // Clicking a view inflated from RemoteViews sends the PendingIntent set on it.
        expanded(id).findViewById(buttonId).performClick();
        settle();
    }
}
