/*
 * Receives push data messages, turns each into an account alert text, and shows it either as an
 * in-app message or as a system notification with action buttons. onMessageReceived parses the
 * "message" entry (JSON, or plain text for custom alerts) and the "extra" JSON. It copies up to
 * five format arguments into instance fields and then dispatches by category to one show method
 * per category. Most show methods pick a localized template by a numeric key, fill it from those
 * fields, and pack an Intent for PushNotificationActionReceiver with the target screen, auth flag
 * and identifiers. showNotification then chooses foreground or system display and wires sign-in,
 * pay-balance, disable-card or block-card broadcasts onto the expanded layout.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.JsonUtils;
import com.rensatec.compassBuzz.model.notification.Content;
import com.rensatec.compassBuzz.model.notification.Extra;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionsListFragment;
import com.rensatec.compassBuzz.modules.messages.MessageInboxFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * Firebase messaging service whose onMessageReceived is called for each incoming message. The five
 * argument fields carry state from that call into the show methods it invokes, so they must be set
 * before any show method reads them.
 */
public class PushNotificationListenerService extends FirebaseMessagingService {

    /**
     * Positional format arguments from the message's args array. onMessageReceived resets all five
     * for every valid message and fills missing positions with empty strings, so a short array
     * never leaves values from an earlier message behind.
     */
    private String firstArg = "";
    private String secondArg = "";
    private String thirdArg = "";
    private String fourthArg = "";
    private String fifthArg = "";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the data payload is read. "message" holds the content, and "click_action" holds a
        // category string that is later passed to showNotification as clickAction, where it is
        // only tested for null.
        Map<String, String> messageResponse = message.getData();
        String content = messageResponse.get("message");
        String category = messageResponse.get("click_action");

        Application application = BuzzApplication.from(getApplicationContext());
        Content notiResponse = null;

        // Custom alerts carry plain text rather than JSON, so the text is wrapped in a Content
        // directly together with the category instead of being parsed by JsonUtils.
        if ("CUSTOM_ALERT".equals(category)) {
            notiResponse = new Content(content, null, category);
        } else {
            // Every other category expects JSON in "message"; a null result is dropped by the
            // check below.
            notiResponse = JsonUtils.fromJson(content, Content.class);
        }

        // A message is processed only when content exists and has a non-empty key, even for
        // categories such as pending transactions whose text is built from other fields.
        if (notiResponse != null && !StringUtils.isEmpty(notiResponse.getKey())) {
            // The first two flags ignore case; the other eight must match the category exactly.
            boolean isPendingTransactionNotification = "PENDING_TRANSACTION".equalsIgnoreCase(notiResponse.getCategory());
            boolean isSecureMessageNotification = "SECURE_MESSAGE_RECEIVED".equalsIgnoreCase((notiResponse.getCategory()));
            boolean isCreditCardReminderNotification = "CC_REMINDER".equals(notiResponse.getCategory());
            boolean isCreditLimitNotification = "CC_CREDIT_LIMIT".equals(notiResponse.getCategory());
            boolean isDepositNotification = "DEPOSIT_ALERT".equals(notiResponse.getCategory());
            boolean isCreditCardTransactionNotification = "CC_TRANSACTION".equals(notiResponse.getCategory());
            boolean isDebitCardTransactionNotification = "DBC_TRANSACTION".equals(notiResponse.getCategory());
            boolean isCreditCardRequested = "CC_GENERIC".equals(notiResponse.getCategory());
            boolean isDebitCardAlertNotification = "DBC_GENERIC".equals(notiResponse.getCategory());
            boolean isCustomAlert = "CUSTOM_ALERT".equals(notiResponse.getCategory());

            // Any category outside these ten is ignored and nothing is shown.
            boolean isValidNotification = (isPendingTransactionNotification || isSecureMessageNotification || isCreditCardReminderNotification ||
                    isCreditLimitNotification || isDepositNotification || isCreditCardTransactionNotification || isCreditCardRequested || isCustomAlert ||
                    isDebitCardTransactionNotification || isDebitCardAlertNotification);
            if (isValidNotification) {
                // Example: args ["25.00", "Store"] gives firstArg "25.00", secondArg "Store" and
                // empty strings for the other three; entries past the fifth are ignored.
                if (notiResponse.getArgs() != null) {
                    firstArg = notiResponse.getArgs().length > 0 ? notiResponse.getArgs()[0] : "";
                    secondArg = notiResponse.getArgs().length > 1 ? notiResponse.getArgs()[1] : "";
                    thirdArg = notiResponse.getArgs().length > 2 ? notiResponse.getArgs()[2] : "";
                    fourthArg = notiResponse.getArgs().length > 3 ? notiResponse.getArgs()[3] : "";
                    fifthArg = notiResponse.getArgs().length > 4 ? notiResponse.getArgs()[4] : "";
                } else {
                    firstArg = "";
                    secondArg = "";
                    thirdArg = "";
                    fourthArg = "";
                    fifthArg = "";
                }

                String message_Key;
                // Defaults that stay in effect when "extra" is missing: notification id "0", empty
                // card and account info, not redeemable.
                String notificationId = "0";
                // Holds either the first pending-transaction id or the secure-message ticket id,
                // depending on the category; it stays null when extra does not supply one.
                String sinlgePendingTransacId = null;
                String lastFourDigits = "";
                String accountNumber = "";
                boolean isCategoryRedeemable = false;
                String transactionDate = "";
                String description = "";

                // Both credit-card alert categories record the same tracking event before the
                // alert is displayed.
                if (isCreditCardReminderNotification || isCreditLimitNotification) {
                    ((BuzzApplication) getApplication()).getSessionTimeout().trackEvent("CCPushNotifReceived");
                }

                // Parsed from a separate "extra" data entry. Every field read below is guarded, so
                // a null result leaves the defaults above in place.
                Extra extra = JsonUtils.fromJson(messageResponse.get("extra"), Extra.class);

                if (extra != null) {
                    // This string becomes the system notification id after conversion in
                    // showNotification; a null or non-numeric value falls back to 0 there.
                    notificationId = extra.getId();
                    accountNumber = extra.getAccAlertInfo() != null ? extra.getAccAlertInfo().getAccountNr() : "";
                    lastFourDigits = extra.getCcAlertInfo() != null ? extra.getCcAlertInfo().getLastFourDigits() : "";
                    // The redeemable flag, date and description come only from credit-card info
                    // and are used only by the CC_TRANSACTION path.
                    isCategoryRedeemable = extra.getCcAlertInfo() != null ? extra.getCcAlertInfo().isRedeemable() : false;
                    transactionDate = extra.getCcAlertInfo() != null ? extra.getCcAlertInfo().getTransactionDate() : "";
                    description = extra.getCcAlertInfo() != null ? extra.getCcAlertInfo().getDescription(): "";
                    // Debit-card info, when present, overrides the credit-card last four digits;
                    // when it is absent, the earlier value (or an empty string) is kept.
                    lastFourDigits = extra.getDbcAlertInfo() != null ? extra.getDbcAlertInfo().getLastFourDigits() : lastFourDigits;
                }

                // Each case passes the raw click_action as the last argument, while the show
                // method itself fixes the category string used for buttons and intent extras.
                switch (notiResponse.getCategory()) {
                    case "PENDING_TRANSACTION":
                        ((BuzzApplication) getApplication()).getSessionTimeout().trackEvent("transactionNotificationReceived");
                        // Count and amount fall back to empty strings so the template still
                        // formats; for example, count "3" and amount "120.00" fill the two
                        // placeholders in that order.
                        String transactionCount = !StringUtils.isEmpty(notiResponse.getTransacCount()) ? notiResponse.getTransacCount() : "";
                        String transactionAmount = !StringUtils.isEmpty(notiResponse.getTransacAmount()) ? notiResponse.getTransacAmount() : "";
                        String transactionMsg = String.format(application.getString(R.string.NOTIFICATIONS_AUTOMATIC_MANUAL), transactionCount, transactionAmount);

                        // Only the first id in the list is forwarded; an empty list leaves it
                        // null, so the intent carries no specific approval id.
                        if (extra != null && extra.getSinglePendingTransactionId() != null && !extra.getSinglePendingTransactionId().isEmpty()) {
                            sinlgePendingTransacId = extra.getSinglePendingTransactionId().get(0);
                        }
                        showPendingTransactionNotification(transactionMsg, notificationId, sinlgePendingTransacId, category);
                        break;
                    case "SECURE_MESSAGE_RECEIVED":
                        // Reuses the same local for the ticket id, which
                        // sendSecureMessageNotification sends as "messageId".
                        if (extra != null && extra.getTicketId() != null && !extra.getTicketId().isEmpty()) {
                            sinlgePendingTransacId = extra.getTicketId();
                        }
                        // The secure-message text is a fixed resource and is not built from the
                        // key or the args.
                        String title = application.getString(R.string.NOTIFICATIONS_MESSAGE_RECEIVED);
                        sendSecureMessageNotification(title, notificationId, sinlgePendingTransacId, category);
                        break;
                    case "CC_CREDIT_LIMIT":
                        // The show methods switch on this key to choose a template; it was already
                        // checked non-empty above.
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showCreditLimitNotification(message_Key, notificationId, lastFourDigits, category);
                        break;
                    case "CC_REMINDER":
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showCreditCardReminderNotification(message_Key, notificationId, lastFourDigits, category);
                        break;
                    case "DEPOSIT_ALERT":
                        // Only the last four characters of the account number are kept, e.g.
                        // "000123456789" becomes "6789"; values of four characters or fewer pass
                        // through unchanged.
                        accountNumber = !StringUtils.isEmpty(accountNumber) && accountNumber.length() > 4 ? accountNumber.substring(accountNumber.length() - 4) : accountNumber;
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showDepositAlertNotification(message_Key, notificationId, accountNumber, category);
                        break;
                    case "CC_TRANSACTION":
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        // Credit-card transactions also receive the redeemable flag, date and
                        // description so the show method can route to the rewards screen.
                        showCreditCardTransactionNotification(message_Key, notificationId, lastFourDigits, category, isCategoryRedeemable, transactionDate, description);
                        break;
                    case "CC_GENERIC":
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showCreditCardRequestedNotification(message_Key, notificationId, lastFourDigits, category);
                        break;
                    case "DBC_TRANSACTION":
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showDebitCardTransactionNotification(message_Key, notificationId, lastFourDigits, category);
                        break;
                    case "DBC_GENERIC":
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showDebitFraudNotification(message_Key, notificationId, lastFourDigits, category);
                        break;
                    case "CUSTOM_ALERT":
                        // For custom alerts the key itself is shown as the notification text.
                        message_Key = !StringUtils.isEmpty(notiResponse.getKey()) ? notiResponse.getKey() : "";
                        showCustomAlertNotification(message_Key, notificationId, category);
                        break;
                }
            }
        }
    }

    /**
     * Builds the action intent for a new secure message: it requires authentication, targets the
     * message inbox screen, and carries the ticket id as "messageId".
     */
    private void sendSecureMessageNotification(String messageTitle, String notificationId, String ticketId, String category) {
        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("messageId", ticketId);
        intentToFragment.putExtra("notificationId", notificationId);
        // Type tag sent with the broadcast; every show method except the custom alert sets its own
        // value, this one "secureMessageId".
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "secureMessageId");
        intentToFragment.putExtra("pendingClass", MessageInboxFragment.class.getName());
        intentToFragment.putExtra("category", "SECURE_MESSAGE_RECEIVED");

        // The fixed category SECURE_MESSAGE_RECEIVED falls to the default button case, so only the
        // sign-in button is shown.
        showNotification("SECURE_MESSAGE_RECEIVED", category, messageTitle, notificationId, intentToFragment);
    }

    /**
     * category, fixed by the caller, selects the extra buttons; clickAction, the raw click_action,
     * only decides whether any buttons appear; message is the body text; notificationId is
     * converted to the integer id given to NotificationManager.
     */
    private void showNotification(String category, String clickAction, String message, String notificationId, Intent intentToFragment) {
        BuzzApplication application = (BuzzApplication) getApplication();
        // With the app in the foreground and a user logged in, the message goes through the
        // activity stack, and none of the intents or notification objects below are built.
        boolean isAppOnForeground = !application.isInBackground() && application.getBootstrapper().isLoggedIn();
        if (isAppOnForeground) {
            //Shown inside the app instead of as a system notification
            application.getActivityStack().showMessage(message);
        } else {
            Uri alarmSound;
            PendingIntent alarmNotifIntent;
            PendingIntent payBalancePendingIntent;
            PendingIntent blockCardPendingIntent;
            PendingIntent disablePendingIntent;

            // The system default notification sound, attached via setSound on the builder.
            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The sign-in broadcast serves both as the tap action of the whole notification and as
            // the first button. It is created before the button helpers write their own
            // actionClick value into the same Intent.
            alarmNotifIntent = signInPendingIntent(intentToFragment);
            // The collapsed layout shows title, text and time only; the expanded layout below adds
            // up to three buttons.
            RemoteViews collapsedView = new RemoteViews(getPackageName(),
                    R.layout.view_notification);
            collapsedView.setTextViewText(R.id.title, application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS));
            collapsedView.setTextViewText(R.id.text, message);
            // Local arrival time in 24-hour form, e.g. "14:05", shared by both layouts.
            String timeStamp = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
            collapsedView.setTextViewText(R.id.time, timeStamp);

            //Set the notification content.
            RemoteViews expandedView = new RemoteViews(getPackageName(),
                    R.layout.view_notification_expanded);
            expandedView.setTextViewText(R.id.title, application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS));
            expandedView.setTextViewText(R.id.text, message);
            expandedView.setTextViewText(R.id.time, timeStamp);

            // A message without click_action gets no buttons at all, though tapping it still fires
            // the sign-in broadcast through setContentIntent.
            if (clickAction != null) {
                expandedView.setTextViewText(R.id.firstButton, application.getString(R.string.NOTIFICATIONS_SIGN_IN));
                expandedView.setOnClickPendingIntent(R.id.firstButton, alarmNotifIntent);

                // Credit-limit and reminder alerts get a pay-balance button, card transactions get
                // disable and block buttons, and every other category keeps only sign-in.
                switch (category) {
                    case "CC_CREDIT_LIMIT":
                    case "CC_REMINDER":
                        expandedView.setTextViewText(R.id.secondButton, application.getString(R.string.NOTIFICATIONS_PAY_BALANCE));
                        payBalancePendingIntent = payBalancePendingIntent(intentToFragment);
                        expandedView.setOnClickPendingIntent(R.id.secondButton, payBalancePendingIntent);
                        expandedView.setViewVisibility(R.id.thirdButton, View.GONE);
                        break;
                    case "CC_TRANSACTION":
                    case "DBC_TRANSACTION":
                        expandedView.setTextViewText(R.id.secondButton, application.getString(R.string.NOTIFICATIONS_DISABLE_CARD));
                        // The disable intent also carries the card type: DBC_TRANSACTION yields
                        // "DEBIT" and CC_TRANSACTION yields "CREDIT".
                        disablePendingIntent = disableCardPendingIntent(intentToFragment, category);
                        expandedView.setOnClickPendingIntent(R.id.secondButton, disablePendingIntent);
                        expandedView.setTextViewText(R.id.thirdButton, application.getString(R.string.NOTIFICATIONS_BLOCK_CARD));
                        blockCardPendingIntent = blockCardPendingIntent(intentToFragment);
                        expandedView.setOnClickPendingIntent(R.id.thirdButton, blockCardPendingIntent);
                        break;
                    default:
                        expandedView.setViewVisibility(R.id.secondButton, View.GONE);
                        expandedView.setViewVisibility(R.id.thirdButton, View.GONE);
                }
            } else {
                // All three buttons are hidden, leaving only the text rows in the expanded layout.
                expandedView.setViewVisibility(R.id.firstButton, View.GONE);
                expandedView.setViewVisibility(R.id.secondButton, View.GONE);
                expandedView.setViewVisibility(R.id.thirdButton, View.GONE);
            }
            // This channel id must equal the one created below for Android O and later;
            // auto-cancel removes the notification once it is tapped.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notify_001")
                    .setSmallIcon(R.drawable.notificationicon)
                    .setAutoCancel(true)
                    .setContentTitle(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS))
                    .setCustomContentView(collapsedView)
                    .setCustomBigContentView(expandedView)
                    .setSound(alarmSound)
                    .setContentIntent(alarmNotifIntent);

            // Converts the string id to an int; ids longer than nine characters keep only their
            // last nine so the value fits in an int, e.g. "1234567890123" becomes 567890123.
            int notificationId_int = 0;
            try {
                if (notificationId != null && notificationId.length() > 9) {
                    String subStringNotificationId = notificationId.substring(notificationId.length() - 9);
                    notificationId_int = Integer.parseInt(subStringNotificationId);
                } else {
                    // Null, empty or non-numeric ids throw NumberFormatException here, and the
                    // catch leaves the id at 0, so such notifications share id 0 and replace one
                    // another.
                    notificationId_int = Integer.parseInt(notificationId);
                }
            } catch (NumberFormatException exception) {
                exception.toString();
            }

            // getSystemService can return null, which is why both uses of the manager are
            // null-checked.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; on older versions no channel is created and the
            // builder's channel id has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Create or update.
                NotificationChannel channel =
                        new NotificationChannel("notify_001",
                                "Channel human readable title",
                                NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }

            if (notificationManager != null) {
                // Posting with an id already in use replaces that notification instead of adding a
                // second one.
                notificationManager.notify(notificationId_int, notificationBuilder.build());
            }
        }
    }

    /**
     * Each action helper writes its actionClick value into the shared intent and wraps it as a
     * broadcast to PushNotificationActionReceiver; this one is used only for card-transaction
     * alerts.
     */
    private PendingIntent blockCardPendingIntent(Intent intentToFragment) {
        //A random request code keeps this PendingIntent from replacing others made from the same intent
        intentToFragment.putExtra("actionClick", "CLICK_BLOCK_CARD");
        return PendingIntent.getBroadcast(this, UUID.randomUUID().hashCode(), intentToFragment, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent disableCardPendingIntent(Intent intentToFragment, String category) {
        //A random request code keeps this PendingIntent from replacing others made from the same intent
        intentToFragment.putExtra("actionClick", "CLICK_DISABLE_CARD");
        // The card type comes from getCardType, which returns "DEBIT", "CREDIT" or an empty
        // string.
        intentToFragment.putExtra("cardType", getCardType(category));
        return PendingIntent.getBroadcast(this, UUID.randomUUID().hashCode(), intentToFragment, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Used only for credit-limit and reminder alerts, as the second button.
     */
    private PendingIntent payBalancePendingIntent(Intent intentToFragment) {
        //A random request code keeps this PendingIntent from replacing others made from the same intent
        intentToFragment.putExtra("actionClick", "CLICK_PAY_BALANCE");
        return PendingIntent.getBroadcast(this, UUID.randomUUID().hashCode(), intentToFragment, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent signInPendingIntent(Intent intentToFragment) {
        //A random request code keeps this PendingIntent from replacing others made from the same intent
        intentToFragment.putExtra("actionClick", "CLICK_SIGN_IN");
        // FLAG_UPDATE_CURRENT makes any existing PendingIntent with the same request code and
        // intent take on the extras set here.
        return PendingIntent.getBroadcast(this, UUID.randomUUID().hashCode(), intentToFragment, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps a category to the card type sent with the disable action. From showNotification only
     * DBC_TRANSACTION and CC_TRANSACTION reach it, but the reminder, limit and generic categories
     * are mapped too.
     */
    private String getCardType(String category) {
        String cardType = "";

        switch (category) {
            case "DBC_TRANSACTION":
            case "DBC_GENERIC":
                cardType = "DEBIT";
                break;
            case "CC_TRANSACTION":
            case "CC_REMINDER":
            case "CC_CREDIT_LIMIT":
            case "CC_GENERIC":
                cardType = "CREDIT";
                break;
            // Any other category, including PENDING_TRANSACTION and CUSTOM_ALERT, yields an empty
            // string.
            default:
        }

        return cardType;
    }

    /**
     * Builds the intent for pending approvals, targeting the approval list screen with the single
     * transaction id; it is the only builder here that sets no authRequired extra.
     */
    private void showPendingTransactionNotification(String messageTitle, String notificationId, String approvalId, String category) {
        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "singlePendingTransactionId");
        intentToFragment.putExtra("approvalId", approvalId);
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("pendingClass", ApprovalTransactionsListFragment.class.getName());
        intentToFragment.putExtra("category", "PENDING_TRANSACTION");

        // The setup tracking event is recorded after showNotification returns, whether the alert
        // went in-app or to the system tray.
        showNotification("PENDING_TRANSACTION", category, messageTitle, notificationId, intentToFragment);

        ((BuzzApplication) getApplication()).getSessionTimeout().trackEvent("transactionNotificationSetup");
    }

    /**
     * Credit-limit alerts: key 10201 fills one placeholder with firstArg, and key 10202 fills two
     * with firstArg and secondArg; any other key leaves the message empty but still shows the
     * notification.
     */
    private void showCreditLimitNotification(String key, String notificationId, String lastFourDigits, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10201":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CREDIT_LIMIT_REACHED), firstArg);
                break;
            case "10202":
                // getString with format arguments formats the template the same way String.format
                // does.
                message = application.getString(R.string.NOTIFICATIONS_BALANCE_IS_WITHIN, firstArg, secondArg);
                break;
            default:
        }

        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "creditCardsAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "CC_CREDIT_LIMIT");

        showNotification("CC_CREDIT_LIMIT", category, message, notificationId, intentToFragment);
    }

    /**
     * Reminder alerts map keys 10203 to 10206 to templates that each take firstArg and secondArg;
     * other keys give an empty message. The intent matches the credit-limit one apart from its
     * category, so both open the transaction list for the card's last four digits.
     */
    private void showCreditCardReminderNotification(String key, String notificationId, String lastFourDigits, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10203":
                message = String.format(application.getString(R.string.NOTIFICATIONS_PAYMENT_IS_DUE_IN), firstArg, secondArg);
                break;
            case "10204":
                message = String.format(application.getString(R.string.NOTIFICATIONS_BALANCE_GREATER_THAN), firstArg, secondArg);
                break;
            case "10205":
                message = String.format(application.getString(R.string.NOTIFICATIONS_BALANCE_LESS_THAN), firstArg, secondArg);
                break;
            case "10206":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_BALANCE), firstArg, secondArg);
                break;
        }

        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "creditCardsAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "CC_REMINDER");

        showNotification("CC_REMINDER", category, message, notificationId, intentToFragment);
    }

    /**
     * Credit-card transaction alerts choose one of eleven templates, keys 10221 to 10231, and then
     * route to the rewards or transaction screen depending on the redeemable flag.
     */
    private void showCreditCardTransactionNotification(String key, String notificationId, String lastFourDigits, String category,
                                                       boolean isCategoryRedeemable, String transactionDate, String description) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        // Templates for keys 10223, 10224 and 10227 take four arguments and the rest take five; an
        // unmatched key leaves the message empty.
        switch (key) {
            case "10221":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_PURCHASES_PRESENT_DOMESTIC), firstArg, secondArg,
                        thirdArg, fourthArg, fifthArg);
                break;
            case "10222":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_PURCHASES_PRESENT_INTERNATIONAL), firstArg, secondArg,
                        thirdArg, fourthArg, fifthArg);
                break;
            case "10223":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_PURCHASES_PHONE_MAIL_DOMESTIC_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg);
                break;
            case "10224":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_PURCHASES_NOT_PRESENT_DOMESTIC_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg);
                break;
            case "10225":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_REVERSAL_PRESENT_DOMESTIC), firstArg, secondArg, thirdArg,
                        fourthArg, fifthArg);
                break;
            case "10226":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_REVERSAL_PRESENT_INTERNATIONAL), firstArg, secondArg, thirdArg,
                        fourthArg, fifthArg);
                break;
            case "10227":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_REVERSAL_NOT_PRESENT_DOMESTIC_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg);
                break;
            case "10228":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_ATM_WITHDRAWAL_PRESENT_DOMESTIC), firstArg, secondArg,
                        thirdArg, fourthArg, fifthArg);
                break;
            case "10229":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_ATM_WITHDRAWAL_PRESENT_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg, fifthArg);
                break;
            case "10230":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_BRANCH_TELLER_WITHDRAWAL_CARD_PRESENT_DOMESTIC),
                        firstArg, secondArg, thirdArg, fourthArg, fifthArg);
                break;

            case "10231":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_BRANCH_TELLER_WITHDRAWAL_CARD_PRESENT_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg, fifthArg);
                break;
        }

        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "creditCardsAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        // Redeemable transactions open the reward redemption screen without authentication and
        // carry purchase details by position: firstArg as purchase amount, secondArg and thirdArg
        // joined as companyId, and fifthArg as balance amount.
        if (isCategoryRedeemable) {
            intentToFragment.putExtra("pendingClass", RewardRedeemActivity.class.getName());
            intentToFragment.putExtra("companyId", StringUtils.concatNullSafe(secondArg, thirdArg));
            intentToFragment.putExtra("purchaseAmountId", firstArg);
            intentToFragment.putExtra("balanceAmountId", fifthArg);
            intentToFragment.putExtra("transactionDate", transactionDate);
            intentToFragment.putExtra("description", description);
            intentToFragment.putExtra("authRequired", false);
        } else {
            intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
            intentToFragment.putExtra("authRequired", true);
        }
        // With category CC_TRANSACTION, showNotification adds disable and block buttons, and the
        // disable action carries card type "CREDIT".
        intentToFragment.putExtra("category", "CC_TRANSACTION");

        showNotification("CC_TRANSACTION", category, message, notificationId, intentToFragment);
    }

    /**
     * Custom alerts show the key as the body, need no authentication, and set neither a target
     * screen nor a type tag. Category CUSTOM_ALERT leaves only the sign-in button in
     * showNotification.
     */
    private void showCustomAlertNotification(String key, String notificationId, String category) {
        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", false);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("category", "CUSTOM_ALERT");

        showNotification("CUSTOM_ALERT", category, key, notificationId, intentToFragment);
    }

    /**
     * Debit transactions use keys 10401 to 10408, where 10403 and 10406 take four arguments and
     * the others five. As DBC_TRANSACTION it gets disable and block buttons, with card type
     * "DEBIT".
     */
    private void showDebitCardTransactionNotification(String key, String notificationId, String lastFourDigits, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10401":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_PURCHASES_PRESENT_DOMESTIC), firstArg, secondArg,
                        thirdArg, fourthArg, fifthArg);
                break;
            case "10402":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_PURCHASES_PRESENT_INTERNATIONAL), firstArg, secondArg,
                        thirdArg, fourthArg, fifthArg);
                break;
            case "10403":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_PURCHASES_NOT_PRESENT_DOMESTIC_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg);
                break;
            case "10404":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_REVERSAL_PRESENT_DOMESTIC), firstArg, secondArg, thirdArg,
                        fourthArg, fifthArg);
                break;
            case "10405":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_REVERSAL_PRESENT_INTERNATIONAL), firstArg, secondArg, thirdArg, fourthArg, fifthArg);
                break;
            case "10406":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_REVERSAL_NOT_PRESENT_DOMESTIC_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg);
                break;
            case "10407":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_ATM_WITHDRAWAL_PRESENT_DOMESTIC), firstArg, secondArg, thirdArg,
                        fourthArg, fifthArg);
                break;
            case "10408":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_ATM_WITHDRAWAL_PRESENT_INTERNATIONAL),
                        firstArg, secondArg, thirdArg, fourthArg, fifthArg);
                break;
        }
        // Unlike the credit-card transaction path, debit transactions always require
        // authentication and open the transaction list.
        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "debitCardsAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "DBC_TRANSACTION");

        showNotification("DBC_TRANSACTION", category, message, notificationId, intentToFragment);
    }

    /**
     * Deposit alerts cover keys 10301 to 10322, each filling one to three placeholders from the
     * shared argument fields; accountNumber has already been cut to its last four characters.
     */
    private void showDepositAlertNotification(String key, String notificationId, String accountNumber, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10301":
                message = String.format(application.getString(R.string.NOTIFICATIONS_BALANCE_THRESHOLD), firstArg, secondArg);
                break;
            case "10302":
                message = String.format(application.getString(R.string.NOTIFICATIONS_ACCOUNT_SUMMARY), firstArg, secondArg, thirdArg);
                break;
            case "10303":
                message = String.format(application.getString(R.string.NOTIFICATIONS_INSUFFICIENT_FUNDS_ITEMS_PRESENTED), firstArg);
                break;
            case "10304":
                message = String.format(application.getString(R.string.NOTIFICATIONS_INSUFFICIENT_FUNDS_BALANCE_NEGATIVE), firstArg);
                break;
            case "10305":
                message = String.format(application.getString(R.string.NOTIFICATIONS_WITHDRAWAL_CONFIRMATION), firstArg, secondArg);
                break;
            case "10306":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_WITHDRAWAL_ACTIVITY_NOTICE_AMOUNT), firstArg, secondArg);
                break;
            case "10307":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_WITHDRAWAL_ACTIVITY_NOTICE_TRANSACTIONS), firstArg, secondArg);
                break;
            case "10308":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DEPOSIT_CONFIRMATION), firstArg, secondArg);
                break;
            case "10309":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_DEPOSIT_ACTIVITY_NOTICE_AMOUNT), firstArg, secondArg);
                break;
            case "10310":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_DEPOSIT_ACTIVITY_NOTICE_TRANSACTIONS), firstArg, secondArg);
                break;
            case "10311":
                message = String.format(application.getString(R.string.NOTIFICATIONS_FRAUD_PREVENTION_NEW_CHECK_CARD_REQUESTED), firstArg);
                break;
            case "10312":
                message = String.format(application.getString(R.string.NOTIFICATIONS_FRAUD_PREVENTION_CHECKS_ORDERED), firstArg);
                break;
            case "10313":
                message = String.format(application.getString(R.string.NOTIFICATIONS_FRAUD_PREVENTION_ACCOUNT_CLOSED), firstArg);
                break;
            case "10314":
                message = String.format(application.getString(R.string.NOTIFICATIONS_OVERDRAFT_PROTECTION_ADVANCED), firstArg, secondArg);
                break;
            case "10315":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CHECK_CLEARED), firstArg, secondArg);
                break;
            case "10316":
                message = String.format(application.getString(R.string.NOTIFICATIONS_FAILED_ONLINE_TRANSFER), firstArg);
                break;
            case "10317":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CD_MATURITY_DATE), firstArg, secondArg);
                break;
            case "10318":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CD_REDEMPTION), firstArg, secondArg);
                break;
            case "10319":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_CONTRIBUTION_ACTIVITY_NOTICE_AMOUNT), firstArg, secondArg);
                break;
            case "10320":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_CONTRIBUTION_ACTIVITY_NOTICE_NUMBER), firstArg, secondArg);
                break;
            case "10321":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_DISTRIBUTION_ACTIVITY_NOTICE_AMOUNT), firstArg, secondArg);
                break;
            case "10322":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DAILY_DISTRIBUTION_ACTIVITY_NOTICE_NUMBER), firstArg, secondArg);
                break;
        }

        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "depositsAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        // The trimmed account number travels under the same "lastFourDigits" extra the card alerts
        // use.
        intentToFragment.putExtra("lastFourDigits", accountNumber);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "DEPOSIT_ALERT");

        showNotification("DEPOSIT_ALERT", category, message, notificationId, intentToFragment);
    }

    /**
     * Card-requested alert: key 10241 fills the template with the card's last four digits from
     * extra rather than from args; any other key gives an empty message.
     */
    private void showCreditCardRequestedNotification(String key, String notificationId, String lastFourDigits, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10241":
                message = String.format(application.getString(R.string.NOTIFICATIONS_CRC_REQUESTED), lastFourDigits);
                break;
        }

        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "creditCardRequestedAlertId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "CC_GENERIC");

        showNotification("CC_GENERIC", category, message, notificationId, intentToFragment);
    }

    /**
     * Debit fraud alert: key 10411 uses the last four digits from extra, and other keys give an
     * empty message. Its category falls to the default button case, so only sign-in is shown.
     */
    private void showDebitFraudNotification(String key, String notificationId, String lastFourDigits, String category) {
        Application application = BuzzApplication.from(getApplicationContext());
        String message = "";
        switch (key) {
            case "10411":
                message = String.format(application.getString(R.string.NOTIFICATIONS_DC_FRAUD), lastFourDigits);
                break;
        }
        Intent intentToFragment = new Intent().setClass(this, PushNotificationActionReceiver.class);
        intentToFragment.putExtra("authRequired", true);
        intentToFragment.putExtra("PushNotificationListenerService", "notification");
        intentToFragment.putExtra("com.rensatec.compassBuzz.modules.notification.notification_type", "debitFraudAlertsId");
        intentToFragment.putExtra("notificationId", notificationId);
        intentToFragment.putExtra("lastFourDigits", lastFourDigits);
        intentToFragment.putExtra("pendingClass", TransactionListFragment.class.getName());
        intentToFragment.putExtra("category", "DBC_GENERIC");

        showNotification("DBC_GENERIC", category, message, notificationId, intentToFragment);
    }
}
