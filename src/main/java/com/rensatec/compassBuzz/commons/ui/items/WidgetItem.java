/*
 * Drives the dashboard widget card, which shows one of several modes: a TOUCH_ID_WIDGET prompt, a
 * customer message, a warning message, or a profile prompt with a progress bar. bind calls
 * resolveWidgetType, which picks the mode from stored flags and application state and keeps it in
 * a static field, then fills the card for that mode. Taps on the message or update-profile text go
 * to onWidgetClicked, and the close icon opens a confirmation dialog. Both read the static mode at
 * tap time and report through callbacks set by setCallbacks. getRemainingSteps both counts profile
 * progress and persists completed steps.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.UMGNotification;
import com.rensatec.compassBuzz.model.compass_configuration.WarningDashboard;

public class WidgetItem extends ViewUtils {

    /**
     * Set through setCallbacks. onWidgetClicked ignores taps while it is null, so it must be set
     * before taps are expected to act.
     */
    private static WidgetItemCallbacks callbacks;
    /**
     * Reassigned by resolveWidgetType on every bind; when no branch there matches, it keeps its
     * previous value, which is null before the first match.
     */
    private static WidgetType widgetType;

    /**
     * Returns the progress-bar percent. The step size uses integer division: 3 total steps give 33
     * per step, so 1 remaining shows 66 and 0 remaining shows 99. With 2 or 4 steps, 0 remaining
     * gives exactly 100. getTotalSteps never returns less than 2, so the division never sees zero.
     */
    private static int calculateProgress(BuzzApplication application, int remainingSteps) {
        int totalSteps = getTotalSteps(application);
        int progressStep = 100 / totalSteps;
        return (totalSteps - remainingSteps) * progressStep;
    }

    /**
     * Starts from the total and subtracts one for each completed step. When a step counts as done,
     * its flag is written to secure storage. The step then stays done on later calls even if the
     * live condition no longer holds, for example after a phone number is removed. Calling this
     * method, and so allStepsDone or bind in profile mode, writes storage.
     */
    private static int getRemainingSteps(BuzzApplication application) {
        int rem = getTotalSteps(application);

        /** Add-phone prompt answered or a phone number already on file. */
        if (application.getSecureStorage().getBoolean("com.rensatec.compass.storage.addPhoneAnswered", false) ||
                (application.getBootstrapper().getCustomerProfile() != null &&
                        !StringUtils.isEmpty(application.getBootstrapper().getCustomerProfile().getPhone()))) {
            application.getSecureStorage().putBoolean("com.rensatec.compass.storage.addPhoneAnswered", true);
            rem--;
        }

        /** Alerts step, only counted when alerts are available. */
        if (application.getAccountRepository().isAlertsAvailable() &&
                (application.getSecureStorage().getBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey", false)
                        || application.getDialogController().isAlertsAnswered())) {
            application.getSecureStorage().putBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey", true);
            rem--;
        }

        /** Fingerprint enrolled or fingerprint prompt answered. */
        if (application.getFingerprintHelper().isFingerprintAvailable()
                && ((application.getFingerprintHelper().isFingerprintEnrolled() && !application.getFingerprintHelper().isEnrollmentPending())
                || application.getSecureStorage().getBoolean("com.rensatec.compass.storage.fingerprintAnswered", false))) {
            // Reached only when fingerprint is available. An enrolled fingerprint counts only when
            // no enrolment is pending, while a stored answer counts on its own.
            application.getSecureStorage().putBoolean("com.rensatec.compass.storage.fingerprintAnswered", true);
            rem--;
        }

        /** Quick view prompt answered or quick view enabled. */
        if (application.getSecureStorage().getBoolean("com.rensatec.compass.storage.quickViewAnswered", false)
                || application.getSessionController().isQuickViewEnabled()
                || !StringUtils.isEmpty(application.getSessionController().getQuickViewToken())) {
            application.getSecureStorage().putBoolean("com.rensatec.compass.storage.quickViewAnswered", true);
            rem--;
        }

        // Each step is counted only when getTotalSteps counts it, so the result stays between 0
        // and the total.
        return rem;
    }

    static class WidgetItemViewHolder {
        @BindView(R.id.widget_cardView)
        protected CardView widgetCardView;
        @BindView(R.id.advertisementView)
        protected RelativeLayout widgetLayout;
        @BindView(R.id.profileIcon)
        protected ImageView profileIcon;
        @BindView(R.id.message)
        protected CustomTextView widgetMessage;
        @BindView(R.id.updateProfile)
        protected CustomTextView updateProfile;
        @BindView(R.id.closeIcon)
        protected ImageView closeIcon;
        @BindView(R.id.progressBar)
        protected ProgressBar progressBar;

        private WidgetItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the views once per view and reuses the holder from the tag on every later bind.
     */
    private static WidgetItemViewHolder getViewHolder(View view) {
        WidgetItemViewHolder viewHolder;
        if (view.getTag() instanceof WidgetItemViewHolder) {
            viewHolder = (WidgetItemViewHolder) view.getTag();
        } else {
            viewHolder = new WidgetItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    /**
     * The phone and quick view steps always count; fingerprint and alerts add one each when
     * available, so the result is 2, 3 or 4.
     */
    public static int getTotalSteps(BuzzApplication application) {
        int steps = 2;
        if (application.getFingerprintHelper().isFingerprintAvailable()) {
            steps++;
        }

        if (application.getAccountRepository().isAlertsAvailable()) {
            steps++;
        }

        return steps;
    }

    public static View createView(BaseActivity initiator, ViewGroup parent) {
        return inflateView(initiator, parent, "WidgetItem", R.layout.item_widget);
    }

    /**
     * TOUCH_ID_WIDGET goes straight to its callback. The other modes record analytics or pass data
     * to a callback, as traced below.
     */
    private static void onWidgetClicked(BuzzApplication application) {
        if (callbacks != null) {
            AnalyticsTracker analyticsTracker = application.getDialogHelper();
            if (widgetType == WidgetType.TOUCH_ID_WIDGET) {
                callbacks.onTouchIdClicked();
            } else if (widgetType == WidgetType.CUSTOMER_MESSAGE_WIDGET) {
                UMGNotification umgNotification = application.getBootstrapper().getNotification();
                String addtlInfo = umgNotification.getAddtlInfo();
                // Each known navigation string in the notification's extra info maps to one
                // analytics label. Any other value records nothing but still reaches the callbacks
                // below.
                if ("bbvacompass://navigate?section=settings&path=changeaddress".equals(addtlInfo)) {
                    analyticsTracker.trackInternalLink("mailing address umg", "dashboard");
                } else if ("bbvacompass://navigate?section=settings".equals(addtlInfo)){
                    analyticsTracker.trackInternalLink("push notif/touch id umg", "dashboard");
                } else if ("bbvacompass://navigate?section=alerts".equals(addtlInfo)) {
                    analyticsTracker.trackInternalLink("alert umg", "dashboard");
                } else if ("bbvacompass://navigate?section=accounts&path=manageaccount:lostcard&accounttype=DBC".equals(addtlInfo)) {
                    analyticsTracker.trackInternalLink("manage dbc umg", "dashboard");
                } else if ("bbvacompass://navigate?section=accounts&path=manageaccount:lostcard&accounttype=CRC".equals(addtlInfo)) {
                    analyticsTracker.trackInternalLink("manage crc umg", "dashboard");
                } else if ("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accounttype=CHK".equals(addtlInfo)) {
                    analyticsTracker.trackInternalLink("manage chk umg", "dashboard");
                } else if ("bbvacompass://navigate?section=settings&path=changepassword".equals(addtlInfo)) {
                    // Only the password-change target also sets a flag on the bootstrapper before
                    // tracking.
                    application.getBootstrapper().setPasswordChangeRequested(true);
                    analyticsTracker.trackInternalLink("update password umg", "dashboard");
                }
                // Called for every customer message, whatever its target. The address-change
                // target also asks for the message to be removed by its cmid.
                callbacks.onMessageActionHandled();
                if ("bbvacompass://navigate?section=settings&path=changeaddress".equals(addtlInfo)) {
                    Integer cmid = umgNotification.getCmid();
                    callbacks.onRemoveMessage(InternalConstants.ConflictAction.REMOVE, cmid);
                }
            } else if (widgetType == WidgetType.WARNING_MESSAGE_WIDGET) {
                WarningDashboard warningDashboard = application.getAccountRepository().getDashboard();
                if (warningDashboard != null) {
                    // localize picks between the English and Spanish URL, and the result goes to
                    // the callback; with no dashboard, the tap does nothing.
                    String messageSelected = application.getConnectivityChecker().localize(warningDashboard.getEnglishUrl(),
                            warningDashboard.getSpanishUrl());
                    callbacks.onWarningUrlOpened(messageSelected);
                }
            } else {
                // Covers PROFILE_WIDGET and any remaining value, including null. Each flag read
                // below defaults to true, so the first flag that is stored true or is missing
                // picks the label. The customize-push label is recorded only when all four flags
                // are stored false.
                PreferencesStore preferences = application.getSecureStorage();

                // Track the onboarding step the widget leads to
                if (preferences.getBoolean("com.rensatec.compass.storage.showProfileWidget", true))
                    analyticsTracker.trackInternalLink("profile widget",
                            "dashboard");
                else if (preferences.getBoolean("com.rensatec.compass.storage.widgetPushEnabled", true))
                    analyticsTracker.trackInternalLink("push enable",
                            "update profile");
                else if (preferences.getBoolean("com.rensatec.compass.storage.fingerprintAnswered", true))
                    analyticsTracker.trackInternalLink("finger print enable",
                            "update profile");
                else if (preferences.getBoolean("com.rensatec.compass.storage.quickViewAnswered", true))
                    analyticsTracker.trackInternalLink("quick view enable",
                            "update profile");
                else
                    analyticsTracker.trackInternalLink("customize push",
                            "update profile");

                // Runs whichever label was tracked.
                callbacks.onProfileWidgetClicked();
            }
        }
    }

    /**
     * Resolves the mode first, so the listeners and the content below use the same widgetType. The
     * listeners are set on every bind, replacing those from an earlier bind of a recycled view.
     */
    public static void bind(View view, BuzzApplication application) {
        final WidgetItemViewHolder viewHolder = getViewHolder(view);

        resolveWidgetType(application);

        viewHolder.widgetMessage.setOnClickListener(view1 -> {
            onWidgetClicked(application);
        });

        viewHolder.updateProfile.setOnClickListener(view12 -> {
            onWidgetClicked(application);
        });

        viewHolder.closeIcon.setOnClickListener(view13 -> {
            // The widget is hidden through the bootstrapper before the dialog appears, so
            // cancelling the dialog does not undo the hide here.
            application.getBootstrapper().setShowWidget(false);
            showCloseDialog(application);
        });

        // If the mode is customer message but the notification is null or its text is the literal
        // "null", the chain falls through to the last branch and the card shows the profile
        // prompt.
        if (widgetType == WidgetType.TOUCH_ID_WIDGET) {
            viewHolder.profileIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.profile_progress));
            viewHolder.widgetMessage.setText(HtmlUtils.fromHtml(getText2(view, R.string.TOUCH_ID_WIDGET_SUBTITLE)));
            viewHolder.progressBar.setVisibility(View.GONE);
        } else if (widgetType == WidgetType.CUSTOMER_MESSAGE_WIDGET
                && application.getBootstrapper().getNotification() != null
                && !application.getBootstrapper().getNotification().getMessage().equalsIgnoreCase("null")) {
            viewHolder.widgetCardView.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.ym6));
            viewHolder.widgetLayout.setPadding(0, 10, 0, 10);
            viewHolder.profileIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.umg));

            UMGNotification notification = application.getBootstrapper().getNotification();
            viewHolder.widgetMessage.setText(notification.getMessage());
            viewHolder.widgetMessage.setTextSize(14);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else if (widgetType == WidgetType.WARNING_MESSAGE_WIDGET) {
            WarningDashboard warningDashboard = application.getAccountRepository().getDashboard();

            // With no dashboard, no view is changed and the card keeps whatever it showed before.
            if (warningDashboard != null) {
                String messageSelected = application.getConnectivityChecker().localize(warningDashboard.getEnglishMessage(),
                        warningDashboard.getSpanishMessage());
                viewHolder.widgetCardView.setBackground(view.getContext().getResources().getDrawable(R.drawable.alrt04_bkg));
                viewHolder.widgetLayout.setPadding(0, 10, 0, 10);
                viewHolder.profileIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.info_icon));
                viewHolder.profileIcon.setPadding(6, 10, 0, 0);
                // This replaces the padding set earlier in this branch, so a bottom padding of 30
                // is what applies.
                viewHolder.widgetLayout.setPadding(0, 0, 0, 30);
                viewHolder.widgetMessage.setText(messageSelected);
                viewHolder.widgetMessage.setTextSize(14);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.closeIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.profileIcon.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.profile_progress));
            viewHolder.widgetMessage.setText(HtmlUtils.fromHtml(getText2(view, R.string.DASHBOARD_WIDGET_SUBTITLE)));
            viewHolder.updateProfile.setVisibility(View.VISIBLE);
            // Computed on each bind, so the bar reflects steps completed since the previous bind.
            int progress = calculateProgress(application, getRemainingSteps(application));
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(progress);
        }
    }

    public static void setCallbacks(WidgetItemCallbacks callbacks) {
        WidgetItem.callbacks = callbacks;
    }

    /**
     * Events the card reports; onRemoveMessage carries the action together with the notification's
     * cmid.
     */
    public interface WidgetItemCallbacks {
        void onMessageActionHandled();

        void onRemoveMessage(InternalConstants.ConflictAction action, Integer cmid);

        void onTouchIdClicked();

        void onWarningUrlOpened(String url);

        void onProfileWidgetClicked();

        void onCloseDialogConfirmed();
    }

    /**
     * Modes are checked in a fixed priority: the touch ID flag, then a pending customer
     * notification, then an active warning dashboard, then the profile flag. Both flags default to
     * true when missing, so with no stored flags the first branch wins.
     */
    public static void resolveWidgetType(BuzzApplication application) {
        if (application.getSecureStorage().getBoolean("com.rensatec.compass.storage.showTouchIdWidget", true)) {
            widgetType = WidgetType.TOUCH_ID_WIDGET;
            // Each time this mode is chosen, today's date is stored in MM/dd/yyyy form.
            application.getSecureStorage().putString("com.rensatec.compass.storage.lastDateShowedTouchIdWidget",
                    DateUtils.formatNow("MM/dd/yyyy"));
        } else if (application.getBootstrapper().hasUmgNotification()) {
            widgetType = WidgetType.CUSTOMER_MESSAGE_WIDGET;
        } else if (application.getAccountRepository().getDashboard() != null
                && application.getAccountRepository().getDashboard().isActive()) {
            widgetType = WidgetType.WARNING_MESSAGE_WIDGET;
        } else if (application.getSecureStorage().getBoolean("com.rensatec.compass.storage.showProfileWidget", true)) {
            widgetType = WidgetType.PROFILE_WIDGET;
        }
    }

    /**
     * Uses the customer-message text only in that mode; every other mode shares the dashboard
     * text. Any exception while building or showing the dialog is caught and dropped, and by then
     * the widget has already been hidden.
     */
    private static void showCloseDialog(BuzzApplication application) {
        String msg = widgetType == WidgetType.CUSTOMER_MESSAGE_WIDGET
                ? application.getString(R.string.UMG_INFO_MESSAGE) : application.getString(R.string.DASHBOARD_WIDGET_INFO_MESSAGE);
        String ok = application.getString(R.string.OK);
        String cancel = application.getString(R.string.CANCEL);

        try {
            BuzzAlertDialogFragment.newInstance("", msg, ok, cancel,
                    (dlg, which, withSMS) -> {
                        // which == 2 carries out the close and which == 1 only dismisses the
                        // dialog; any other value is ignored.
                        if (which == 2) {
                            dlg.dismissDialog();
                            // A customer message with a notification is removed by its cmid. Any
                            // other mode except TOUCH_ID_WIDGET, including a customer message
                            // without a notification, stores that the profile widget was closed
                            // along with a version string. onCloseDialogConfirmed runs in every
                            // case.
                            if (widgetType == WidgetType.CUSTOMER_MESSAGE_WIDGET
                                    && application.getBootstrapper().getNotification() != null) {
                                UMGNotification umgNotification = application.getBootstrapper().getNotification();
                                callbacks.onRemoveMessage(InternalConstants.ConflictAction.REMOVE, umgNotification.getCmid());
                            } else if (widgetType != WidgetType.TOUCH_ID_WIDGET) {
                                application.getSecureStorage().putBoolean("com.rensatec.compass.storage.showProfileWidget", false);
                                application.getSecureStorage().putString("com.rensatec.compass.storage.closedProfileWidgetVersion",
                                        "9.10.3");
                            }
                            callbacks.onCloseDialogConfirmed();
                        } else if (which == 1) {
                            dlg.dismissDialog();
                        }
                    }).showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    /**
     * True when every counted step is done; like getRemainingSteps, it may write completion flags
     * to secure storage.
     */
    public static boolean allStepsDone(BuzzApplication application) {
        return getRemainingSteps(application) == 0;
    }

    /**
     * Private, so a mode is set only inside this class, through resolveWidgetType.
     */
    private enum WidgetType {
        PROFILE_WIDGET, TOUCH_ID_WIDGET, CUSTOMER_MESSAGE_WIDGET,
        WARNING_MESSAGE_WIDGET, HAPPY_BIRTHDAY
    }
}
