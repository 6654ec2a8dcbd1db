/*
 * Handles a tap on a push notification or on one of its action buttons. onReceive first stores the
 * application object in a field, because every helper reads it. It then tracks the open, records
 * the tap time as the last activity time, and cancels the shown notification. If the intent
 * carries an "actionClick" value, the tap is tracked too. "CLICK_DISABLE_CARD" reopens the app
 * screen and starts DisableCardIntentService. Any other action chooses a target activity from the
 * notification type and session state, saves the extras as a PendingAction, and launches that
 * activity with the same intent.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.notification.PendingAction;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.initialization.StartActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;

import java.util.Calendar;

public class PushNotificationActionReceiver extends BroadcastReceiver {

    /**
     * Assigned at the start of every onReceive call, so helpers that read it are only valid when
     * called after that assignment.
     */
    private BuzzApplication application = null;

    /**
     * Si la accion pulsada es deshabilitar la tarjeta, inicia DisableCardIntentService con los extras de la
     * notificacion
     */
    private void startDisableCardService(final Context context, final Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String actionClick = bundle.getString("actionClick");
            if (actionClick != null) {

                // Only this action starts the service. The whole bundle is copied onto the service
                // intent, so the service sees the same extras as the notification.
                if (actionClick.equals("CLICK_DISABLE_CARD")) {
                    Intent disableCardIntentService = new Intent(context, DisableCardIntentService.class);
                    disableCardIntentService.setAction("ACTION1");
                    disableCardIntentService.putExtras(bundle);
                    context.startService(disableCardIntentService);
                }
            }
        }
    }

    /**
     * Cancela la notificacion mostrada, usando como id los ultimos 9 caracteres del id de notificacion
     */
    private void cancelNotification(final Context context, final String notificationId) {

        if ( !StringUtils.isEmpty(notificationId)) {
            // Only the trailing nine characters are kept. For example, "ABC123456789" becomes
            // "123456789", and an id of nine or fewer characters is used as is. Nine digits always
            // fit in an int, because the largest, 999999999, is below 2147483647.
            String res           = notificationId.length() > 9 ? notificationId.substring(notificationId.length() - 9) :
                    notificationId;
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // The kept characters must form a valid int; Integer.parseInt throws
            // NumberFormatException otherwise.
            manager.cancel(Integer.parseInt(res));
        }
    }

    /**
     * Elige la actividad destino segun el tipo de notificacion y el estado de la sesion, guarda la accion pendiente
     * y abre dicha actividad
     */
    private void launchNotificationTarget(final Context context, final Intent intent) {

        Bundle bundle           = intent.getExtras();
        if (bundle != null) {

            String         notificationType        = bundle.getString(
                    "com.rensatec.compassBuzz.modules.notification.notification_type");
            String                                     fromNotification = bundle.getString(
                    "PushNotificationListenerService");
            Class<? extends Activity> classTarget = null;
            String                                     pendingClass                        = bundle.getString(
                    "pendingClass");
            // Routing only happens when the "PushNotificationListenerService" extra is present.
            // Without it the method does nothing.
            if (fromNotification != null) {

                // With no current activity, the app is started through StartActivity. setFlags
                // replaces every flag the incoming intent had with NEW_TASK and CLEAR_TASK, and
                // startTargetActivity then adds SINGLE_TOP, CLEAR_TOP and NEW_TASK.
                if (application.getCurrentActivity() == null) {
                    classTarget = StartActivity.class;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    // If there is a current activity but the type is empty, classTarget stays
                    // null, so nothing is saved and nothing is launched.
                    if ( !StringUtils.isEmpty(notificationType)) {

                        switch (notificationType) {
                            // For this type, an active session goes to MainActivity and no session
                            // goes to TransactionNotificationActivity.
                            case "singlePendingTransactionId":
                                if (application.getBootstrapper().hasActiveSession()) {
                                    classTarget = MainActivity.class;
                                } else {
                                    classTarget = TransactionNotificationActivity.class;
                                }
                                break;
                            case "creditCardsAlertsId":
                                // A pendingClass equal to RewardRedeemActivity's fully qualified
                                // class name wins over the session check. Any other value falls
                                // through to the session-based choice.
                                if (pendingClass != null && pendingClass.equals(RewardRedeemActivity.class.getName())) {
                                    classTarget = RewardRedeemActivity.class;
                                } else if (application.getBootstrapper().hasActiveSession()) {
                                    classTarget = MainActivity.class;
                                } else {
                                    classTarget = PublicAreaActivity.class;
                                }
                                break;
                            // Every other non-empty type goes to MainActivity with a session, or
                            // to PublicAreaActivity without one.
                            default:
                                if (application.getBootstrapper().hasActiveSession()) {
                                    classTarget = MainActivity.class;
                                } else {
                                    classTarget = PublicAreaActivity.class;
                                }
                        }
                    }
                }
                if (intent != null && classTarget != null) {
                    // The pending action is stored before the activity is started, so it is
                    // already set when the target is launched.
                    savePendingAction(bundle);
                    startTargetActivity(context, classTarget, intent);
                }
            }
        }
    }

    /**
     * Guarda los datos de la notificacion como accion pendiente
     */
    private void savePendingAction(final Bundle extras) {

        // A missing "authRequired" becomes false. Every other missing key is passed as null.
        PendingAction pendingAction = new PendingAction(
                extras.getString("notificationId"),
                extras.getString("approvalId"),
                extras.getString("messageId"),
                extras.getString("com.rensatec.compassBuzz.modules.notification.notification_type"),
                extras.getBoolean("authRequired", false),
                extras.getString("lastFourDigits"),
                extras.getString("pendingClass"),
                extras.getString("category"),
                extras.getString("actionClick"),
                extras.getString("purchaseAmountId"),
                extras.getString("balanceAmountId"),
                extras.getString("companyId"),
                extras.getString("transactionDate"),
                extras.getString("description"));
        application.getMessageDisplayer().setPendingAction(pendingAction);
    }

    /**
     * Abre la actividad indicada con el intent de la notificacion y cierra los dialogos del sistema
     */
    private void startTargetActivity(final Context context, final Class<? extends Activity> activityClass,
                                     Intent notificationIntent) {

        // The incoming intent is redirected rather than copied, so all of its extras and any flags
        // set earlier reach the target activity.
        notificationIntent.setClass(context, activityClass);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the target in the task
        // instead of stacking a new one. NEW_TASK is required because a receiver's context is not
        // an activity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationIntent);
        //Cerrar ventana system bar
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Abre la actividad actual de la aplicacion o, si no hay ninguna, el area publica
     */
    private void openAppScreen(final Context context, final Intent notificationIntent) {

        // Relaunches the class of the current foreground activity, so with CLEAR_TOP and
        // SINGLE_TOP the user returns to the screen already shown.
        if (application != null && application.getCurrentActivity() != null) {
            startTargetActivity(context, application.getCurrentActivity().getClass(),
                    notificationIntent);
        } else {
            startTargetActivity(context, PublicAreaActivity.class, notificationIntent);
        }
    }

    /**
     * Registra el tracking de la accion pulsada en la notificacion
     */
    private void trackClickAction(final String actionClick) {

        // An action outside these four cases is not tracked. All four use the same page name.
        switch (actionClick) {
            case "CLICK_DISABLE_CARD":
                application.getDialogHelper().track("push action disable card",
                        "app:public:general:login");
                break;
            case "CLICK_SIGN_IN":
                application.getDialogHelper().track("push action sign in",
                        "app:public:general:login");
                break;
            case "CLICK_BLOCK_CARD":
                application.getDialogHelper().track("push action report lost",
                        "app:public:general:login");
                break;
            case "CLICK_PAY_BALANCE":
                application.getDialogHelper().track("push action pay balance",
                        "app:public:general:login");
                break;

        }
    }

    /**
     * Realiza el tracking de la apertura de notificaciones, ya sea de alertas de tarjetas de credito o de transacciones
     * pendientes
     */
    private void trackNotificationOpen(final Intent intent) {

        Bundle bundle           = intent.getExtras();
        if (bundle != null) {

            String         notificationType        = bundle.getString(
                    "com.rensatec.compassBuzz.modules.notification.notification_type");
            if ( !StringUtils.isEmpty(notificationType)) {
                // Opens are tracked only while a current activity exists, because the tracker is
                // taken from that activity. Types other than the two below are not tracked.
                if (application != null && application.getCurrentActivity() != null) {
                    if (notificationType.equals("creditCardsAlertsId")) {
                        application.getCurrentActivity().matTracker.track(
                                "CCPushNotifOpen");
                    } else if (notificationType.equals("singlePendingTransactionId")) {
                        application.getCurrentActivity().matTracker.track(
                                "transactionNotificationOpened");
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // This must run first, because every later step reads this field.
        application = BuzzApplication.from(context);
        //Tracking
        trackNotificationOpen(intent);

        // Stores the moment of the tap as the application's last activity time.
        Calendar calendar = Calendar.getInstance();
        application.setLastActivityTime(calendar);

        //Cerrar notificacion
        cancelNotification(context, intent.getStringExtra("notificationId"));

        // Tracking, the time update and the cancel have already happened at this point. With an
        // empty actionClick, nothing is opened.
        String actionClick = intent.getStringExtra("actionClick");
        if ( !StringUtils.isEmpty(actionClick)) {
            //Tracking
            trackClickAction(actionClick);
            switch (actionClick) {
                case "CLICK_DISABLE_CARD":
                    // The app screen is brought up first and the service is started second. Both
                    // receive the same notification intent.
                    openAppScreen(context, intent);
                    startDisableCardService(context, intent);
                    break;
                default:
                    launchNotificationTarget(context, intent);
            }
        }

    }
}
