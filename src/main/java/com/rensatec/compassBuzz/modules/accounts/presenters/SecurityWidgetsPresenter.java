/*
 * Builds the security hub: on each resume it resets a completed-widget count, shows the status of
 * fingerprint, contact, alerts and device widgets, and reports progress as a percentage of
 * WidgetItem's total steps. The phone widget is then settled by an asynchronous profile load that
 * may add one to the count, and only after that load succeeds or fails does the alerts widget
 * controller start. The first alerts load creates an alerts process and an
 * AlertAccountDetailsPresenter with this class as listener; later loads, and onClose, re-check the
 * deposit and credit accounts that decide what the alerts widget shows.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.ui.items.WidgetItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.profilemanagement.ContactPhoneInformation;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.CompleteProfileProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertAccountDetailsPresenter;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;

/**
 * Provides core logic to show the different widgets on the security hub
 **/
public class SecurityWidgetsPresenter extends BasePresenter implements AlertAccountDetailsPresenter.AlertAccountDetailsListener {


    PreferencesStore preferenceStore;

    NotificationTokens notificationTokens;

    private SecurityWidgetsView widgetsView;

    /**
     * Denominator for the progress percentage, read again on each load.
     */
    private int totalWidgets;

    /**
     * Reset to 0 on each load and raised once for each widget found complete, including a late
     * raise from the phone profile load.
     */
    private int completedWidgets;

    private CompleteProfileProcess completeProfileProcess;

    /**
     * hasCreditAccounts and hasDepositAccounts are only ever set to true in this class, so once
     * set they stay set for the presenter's lifetime.
     */
    private boolean hasCreditAccounts;

    private boolean hasDepositAccounts;

    /**
     * Created on the first loadAlertsWidget call; showAlertsWidget and refreshAccountWidgets need
     * it to be non-null.
     */
    private AlertsManagementSbaProcess alertsModel;

    /**
     * Main interface for displaying the different
     * widgets in the security hub
     */
    public interface SecurityWidgetsView extends PresenterView {

        void showSecuritySetup();

        void hideDeviceWidget();

        void showContactStatus(boolean enrolled, String statusLabel);

        void showRecommendedPhoneStatus(boolean showIndicator, String statusLabel, boolean isEnabled);

        void showCompletionProgress(int total, int completed, int percentage);

        void showAccountStatus(String response, boolean creditAccounts, boolean depositsAccounts);

        void showLoadingState();

        void showTouchIdStatus(boolean enrolled, String statusLabel);

        void showLoadingIndicator();

        void hideAlertsWidget();

        void showPhoneNumber(String phone);

        void showDeliveryAddress(String address);

        void showAddPhonePrompt();

        void showAlertsToggle(boolean alertsEnabled, String enabled);

        void showAddPhoneAction();
    }

    public SecurityWidgetsPresenter(ActivityComponent session, SecurityWidgetsView view) {
        super(session, view);
        widgetsView = view;
        // The profile process is created here and released in onDoneClicked when the screen
        // closes.
        completeProfileProcess = new CompleteProfileProcess();
    }

    /** The quick view activation process for the wizard; its tag goes to QuickViewWizardActivity. */
    public String startQuickView() {
        return completeProfileProcess.startQuickView();
    }

    private void loadWidgetStates() {
        // Counting starts over on every resume, so a widget counted before is counted again only
        // if it is still complete.
        totalWidgets = WidgetItem.getTotalSteps(application);
        completedWidgets = 0;
        //check security setup
        if (!application.getSecurityManager().isConfigured()) {
            widgetsView.showSecuritySetup();
        } else {
            //check fingerprint
            if (preferenceStore.getBoolean("com.rensatec.compass.storage.fingerprintAnswered", false)) {
                // Fingerprint status is shown and counted only when security is configured and the
                // fingerprint question has already been answered.
                boolean enabled = application.getSecurityManager().isFingerprintEnabled();
                String statusText;
                if (enabled) {
                    statusText = getStringRes(R.string.ENABLED_CAPITALS);
                } else {
                    statusText = getStringRes(R.string.DISABLED);
                }

                widgetsView.showTouchIdStatus(enabled, statusText);
                completedWidgets++;
            }
        }

        // The contact widget counts when the user is enrolled or a contact value is stored,
        // whether or not the setting is enabled.
        if (application.getContactSettings().isEnrolled() || !StringUtils.isEmpty(application.getContactSettings().getContactValue())) {
            boolean enabled = application.getContactSettings().isEnabled();
            String statusText;
            if (enabled) {
                statusText = getStringRes(R.string.ENABLED_CAPITALS);
            } else {
                statusText = getStringRes(R.string.DISABLED);
            }

            widgetsView.showContactStatus(enabled, statusText);
            completedWidgets++;
        }

        // The alerts widget is hidden when remote config turns alerts off; otherwise it counts
        // only once its completed flag is stored.
        if (!remoteConfig.isAlertsAvailable()) {
            widgetsView.hideAlertsWidget();
        } else {
            if(preferenceStore.getBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey",false)) {
                boolean enabled = application.getAlertSettings().isEnabled();
                String statusText;
                if (enabled) {
                    statusText = getStringRes(R.string.ENABLED_CAPITALS);
                } else {
                    statusText = getStringRes(R.string.DISABLED);
                }

                widgetsView.showAlertsToggle(enabled, statusText);
                completedWidgets++;
            }
        }

        // The device widget is hidden when device management is off in remote config or the
        // session has no registered device.
        if (!remoteConfig.isDeviceManagementAvailable() || !sessionManager.hasRegisteredDevice()) {
            widgetsView.hideDeviceWidget();
        }
        // Progress is shown now from the synchronous widgets and shown again if the phone load
        // adds to the count.
        updateProgress();
        //check if widget is completed, if not then show the add phone
        if (preferenceStore.getBoolean("com.rensatec.compass.storage.addPhoneAnswered", false)) {
            // A first phone status comes from the stored flag and is replaced once
            // fetchPhoneInformation returns.
            widgetsView.showRecommendedPhoneStatus(true, getStringRes(R.string.RECOMMENDED), true);
        } else {
            widgetsView.showRecommendedPhoneStatus(true, getStringRes(R.string.RECOMMENDED), false);
        }
        //get phone information
        fetchPhoneInformation(true);
    }

    /**
     * Make a call to get the phone information from the host
     */
    private void fetchPhoneInformation(boolean fromBullet) {
        // fromBullet true is the hub-load path that counts progress and then starts the alerts
        // widget; false only refreshes the shown phone number.
        UserProfileInteractor profileInteractor = new UserProfileInteractor();
        profileInteractor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                ContactPhoneInformation contact = profile.getCustomerContactsList().primaryPhone();
                if (fromBullet) {
                    if (contact != null) {
                        // Finding a primary phone stores the answered flag, so later loads count
                        // the widget even if the phone is removed.
                        preferenceStore.putBoolean("com.rensatec.compass.storage.addPhoneAnswered", true);
                        widgetsView.showRecommendedPhoneStatus(true, getStringRes(R.string.ENABLED_CAPITALS), true);
                        completedWidgets++;
                        updateProgress();
                    } else {
                        // Without a phone, a previously answered widget is still counted and shown
                        // as DISABLED; otherwise the add action appears and nothing is counted.
                        if (preferenceStore.getBoolean("com.rensatec.compass.storage.addPhoneAnswered", false)) {
                            widgetsView.showRecommendedPhoneStatus(false, getStringRes(R.string.DISABLED), true);
                            completedWidgets++;
                            updateProgress();
                        } else {
                            widgetsView.showAddPhoneAction();
                        }
                    }
                    // The alerts widget starts only after the phone result, on success here or in
                    // onError.
                    loadAlertsWidget();
                } else {
                    if (contact != null) {
                        widgetsView.showPhoneNumber(contact.getPhoneNumber());
                    } else {
                        widgetsView.showAddPhonePrompt();
                    }
                }

            }

            @Override
            public void onError(String message) {
                alertHelper.showMessage(message);
                if (fromBullet) {
                    loadAlertsWidget();
                }
            }
        }, false);
    }

    /**
     * Load the alerts widget controller
     */
    private void loadAlertsWidget() {
        // The first call creates the alerts process and its presenter with this class as listener;
        // any later call re-checks the accounts from the existing process.
        if (alertsModel == null) {
            // initialize alerts management model
            alertsModel = new AlertsManagementSbaProcess();
            AlertAccountDetailsPresenter alertsPresenter = new AlertAccountDetailsPresenter(application, alertsModel, this);
            alertsPresenter.reset();
        }else{
            refreshAccountWidgets();
        }
    }

    private void updateProgress() {
        int progress = 0;
        if (completedWidgets != 0) {
            // Integer percentage rounded down, for example 2 of 5 widgets gives 200 / 5 = 40;
            // nothing completed gives 0.
            progress = completedWidgets * 100 / totalWidgets;
        }
        widgetsView.showCompletionProgress(totalWidgets, completedWidgets, progress);
    }


    public void onPhoneClicked() {
        widgetsView.showLoadingState();
    }


    public void onDeviceSettingsClicked() {
        widgetsView.showLoadingState();
    }

    /**
     * Passes the alerts process tag and the account flags from the last refresh.
     */
    public void showAlertsWidget() {
        // Requires alertsModel to be loaded already, or it is null.
        widgetsView.showAccountStatus(alertsModel.getTag(), hasCreditAccounts, hasDepositAccounts);
    }

    public void showDeliveryInfo() {
        // Paper statements go to the primary address.
        widgetsView.showDeliveryAddress(sessionManager.getPrimaryAddress() != null ? sessionManager.getPrimaryAddress().getAddressLine1() : null);
    }

    public void refreshPhoneInfo() {
        fetchPhoneInformation(false);
    }

    @Override
    public void onClose() {
        // Listener callback from the alerts presenter; the account flags are re-checked each time
        // it arrives.
        refreshAccountWidgets();
    }


    public void onDoneClicked() {
        // The profile process is released before the activity finishes.
        completeProfileProcess.release();
        activity.finish();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Only the loading indicator is shown here; widget data is loaded in onResume.
        widgetsView.showLoadingIndicator();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Check the active accounts to determine what to show
     */
    private void refreshAccountWidgets() {
        // check if there are any deposit accounts
        if (alertsModel.getAccountsByType(CompassAccount.CompassAccountType.CHECKING, CompassAccount.CompassAccountType.SAVINGS, CompassAccount.CompassAccountType.MONEY_MARKET).size() > 0) {
            // check if there are any credit card accounts
            if (alertsModel.getAccountsByType(CompassAccount.CompassAccountType.CREDIT_CARD, CompassAccount.CompassAccountType.LINE_OF_CREDIT, null).size() > 0) {
                // Credit accounts are looked for only after deposit accounts have been checked,
                // and either kind sets only its own flag.
                hasCreditAccounts = true;
            }
            hasDepositAccounts = true;
        } else {
            // check if there are any credit accounts
            if (alertsModel.getAccountsByType(CompassAccount.CompassAccountType.CREDIT_CARD, CompassAccount.CompassAccountType.LINE_OF_CREDIT, null).size() > 0) {
                // With no deposit accounts, credit card or line-of-credit accounts set only the
                // credit flag.
                hasCreditAccounts = true;
            }else{
                //if the alerts widget was completed, show the push notification toggle
                if(preferenceStore.getBoolean("com.rensatec.compass.storage.alertsWidgetCompletedKey",false)) {
                    // With neither kind of account, the push notification toggle is shown, but
                    // only when the alerts widget was completed.
                    boolean isEnabled = notificationTokens.isPushNotificationEnabled();
                    String enabledStatus;
                    if (isEnabled) {
                        enabledStatus = getStringRes(R.string.ENABLED_CAPITALS);
                    } else {
                        enabledStatus = getStringRes(R.string.DISABLED);
                    }
                    widgetsView.showAlertsToggle(isEnabled, enabledStatus);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads all widget states and fetches the phone profile again.
        loadWidgetStates();
    }
}
