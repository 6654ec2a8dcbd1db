/*
 * Runs the chain of loads that follow a login, with each step starting the next from its callback.
 * loadExternalAccounts begins it: card covers, optional external accounts, then the pending
 * customer message or the profile widget, ending in finishInit. finishInit reports onProcessDone
 * and, unless a deep link navigated, loads the unread count, whose callback starts approvals or
 * the transfers lookup, plus bill payments when enabled. The transfers lookup loads customer info,
 * which starts push registration and reports onNotificationsDone. The ProcessCallback from
 * setMenuListener is shared by these steps.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.process;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.WidgetItem;
import com.rensatec.compassBuzz.message.process.GetCustomerMessageProcess;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.process.CoverImageLoader;
import com.rensatec.compassBuzz.modules.accounts.process.MxAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;
import com.rensatec.compassBuzz.modules.notification.process.RegisterPushNotificationsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.CustomerInfoProcess;
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InitAfterLoginSbaProcess extends BaseProcess implements
    MessageBoxProcess.UnreadCountListener,
    ApprovalsListProcess.ApprovalsListView,
    RegisterPushNotificationsInteractor.PushReadyListener,
    GetCustomerMessageProcess.MessageListener,
    OTPLookupProcess.OTPLookupListener,
    CustomerInfoProcess.CustomerInfoListener {

    /**
     * This interface is here to listen for the process of the init actions and allow the rest
     * of the application to be loaded.
    */
    public interface ProcessCallback {
        /**
         * Called from finishInit once the profile widget step is over, before the unread messages
         * load.
         */
        void onProcessDone();
        /**
         * Called from onCustomerInfoLoaded right after push registration is started, not when it
         * finishes.
         */
        void onNotificationsDone();
    }

    /**
     * Created in loadExternalAccounts; loadDebitCardCovers must not run before that assignment.
     */
    private CoverImageLoader coverLoader;

    // Processes created in this common process
    private MessageBoxProcess messagesProcess;
    private MakeBillPaymentProcess billPaymentsProcess;
    private ApprovalsListProcess approvalsProcess;
    private RegisterPushNotificationsInteractor notificationProcess;
    private GetCustomerMessageProcess extraProcess;
    private UserProfileInteractor profileProcess;

    /**
     * finishInit checks this for null but onCustomerInfoLoaded calls it directly, so
     * setMenuListener has to be called before the chain reaches the customer info step.
     */
    private ProcessCallback menuIWantProcess;


    public InitAfterLoginSbaProcess() {
        // The timestamp suffix keeps apart the tags of instances created at different
        // milliseconds.
        super.setTag("InitAfterLoginSBAProcess-" + System.currentTimeMillis());
    }

    // Settings process
    private void startSettingsProcess() {
        // We first load the customer info
        CustomerInfoProcess process = new CustomerInfoProcess();
        // The sub-process is resumed before its listener is set and its request started; most
        // start methods below keep this order.
        process.onResume2();
        process.setCustomerInfoListener(this);
        process.loadCustomerInfo(true);
    }

    /**
     * Widget with Profile step
     */
    private void checkProfileWidget() {
        // check if user has nickname
        boolean hasNickname = !StringUtils.isEmpty(LastLoggedUser.loadFromPersistence(app).getUserNickname());

        // show the profile widget again depending on the version in which it was closed
        if (!preferencesStore.getBoolean("com.rensatec.compass.storage.showProfileWidget", true) &&
                StringUtils.isVersionGreater("5.4.0",
                        preferencesStore.getStringOrDefault("com.rensatec.compass.storage.closedProfileWidgetVersion", ""))) {
            // Example: if the widget was closed and isVersionGreater("5.4.0", stored closing
            // version) returns true, the flag is set back to true, so the check below no longer
            // skips the widget for that reason.
            preferencesStore.putBoolean("com.rensatec.compass.storage.showProfileWidget", true);
        }

        // Finishes at once when the widget is hidden, the user has no nickname, or WidgetItem
        // reports all steps done; otherwise the profile is loaded first.
        if (!preferencesStore.getBoolean("com.rensatec.compass.storage.showProfileWidget", true) || !hasNickname || WidgetItem.allStepsDone(app)) {
            finishInit();
        } else {
            profileProcess = new UserProfileInteractor();
            profileProcess.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile person) {
                    // Both outcomes mark the profile as loaded and continue, so a failed profile
                    // load still reaches finishInit.
                    sessionManager.setProfileLoaded(true);
                    finishInit();
                }

                @Override
                public void onError(String errorMessage) {
                    sessionManager.setProfileLoaded(true);
                    finishInit();
                }
            }, false);

        }
    }

    // Approvals process
    private void startApprovalsProcess() {
        approvalsProcess = new ApprovalsListProcess();
        approvalsProcess.onResume2();
        approvalsProcess.setListener(this);
        approvalsProcess.loadPendingTransactions(true);
    }

    // Cover images process
    private void loadDebitCardCovers() {
        // With no account list nothing is loaded; a null debit card list is treated as empty.
        if (app.getCardsSource().getAccountList() != null) {
            List<CompassAccount> accounts = app.getCardsSource().getAccountList().getAccountsList();
            for (CompassAccount account : accounts) {

                for (DebitCard debitCard : account.getDebitCardsDashboardList() !=null ?
                        account.getDebitCardsDashboardList() : new ArrayList<DebitCard>()) {
                    // Only cards and accounts that carry a cover URL are handed to the loader.
                    if (debitCard.getCoverURL() != null) {
                        coverLoader.loadCardCover(debitCard);
                    }
                }
                if (account.getCreditMoreInfo() != null && account.getCreditMoreInfo().getCoverURL() != null) {
                    coverLoader.loadAccountCover(account);
                }
            }
        }
    }

    // Notifications process
    private void startNotificationsProcess() {
        notificationProcess = new RegisterPushNotificationsInteractor();
        notificationProcess.onResume2();
        notificationProcess.setReadyListener(this);
        notificationProcess.refreshRegistration(true);
    }

    // Extra process
    private void startExtraProcess() {
        extraProcess = new GetCustomerMessageProcess();
        extraProcess.onResume2();
        extraProcess.setListener(this);
        extraProcess.execute2(true);
    }

    // Push event
    @Override
    public void onPushReady() {
        // Registration is ready, so the notification process is paused.
        notificationProcess.onPause();
    }

    /*
     * MESSAGE NOTIFICATION EVENT
     */
    @Override
    public void onUnreadCountChanged(int count) {
        // Start the next process
        if(lateralMenuController.hasApprovalsItem()){
            startApprovalsProcess();
        } else {
            BaseFragment fragment = fragmentNavigator.getCurrentFragment();
            if(fragment instanceof AccountListFragment){
                ((AccountListFragment) fragment).setLoading(true);
            }
            startTransfersProcess();
        }

        // Set to update the counter of notifications
        ((MainActivity) app.getCurrentActivity())
                .updateNotificationCount(count);

        // Bill payments start alongside the other steps, and no later step waits for them.
        if (sessionManager.isBillPaymentsEnabled()) {
            startBillPaymentsProcess();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject4(this);
    }

    // We will get now the transfers list
    @Override
    public void refreshPendingView() {
        // Approvals callback: shows loading on the account list, then continues to the transfers
        // lookup.
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if(fragment instanceof AccountListFragment){
            ((AccountListFragment) fragment).setLoading(true);
        }
        startTransfersProcess();

    }

    public void startTransfersProcess() {
        // starts the transfers process
        OTPLookupProcess process = new OTPLookupProcess();
        process.onResume2();
        process.setListener(this);
        // Its onLookupCompleted callback continues to the customer info step.
        process.startRequest(true);
    }

    public void setMenuListener(ProcessCallback listener) {
        this.menuIWantProcess = listener;
    }

    /**
     * UI callback listeners for the corresponding event
     */
    @Override public void onMessageProcessed(){
        // The customer message step is over, so the chain moves on to the profile widget.
        this.checkProfileWidget();
    }
    @Override
    public void onLookupCompleted() {
        startSettingsProcess();
    }

    @Override
    public void onOtpReady() {
        //no op here
    }

    @Override
    public void onPendingSelected() {
        //no op here
    }

    @Override
    public void onApprovalFinished() {
        //no op here
    }

    /**
     * Loads the debit card covers and, when enabled, the external accounts, then continues
     * with the customer message or the profile widget step.
     */
    public void loadExternalAccounts() {
        boolean widgetEnabled;
        boolean defaultValue;
        String accountType = app.getBootstrapper().getExternalAccountsType();
        // Example: a type of "EXTERNAL" or "EXTERNAL_NO_CATEGORIES" gives a default of true; any
        // other value or null gives false.
        defaultValue = accountType != null && (accountType.equals("EXTERNAL")
                || accountType.equals("EXTERNAL_NO_CATEGORIES"));

        // The derived default applies only after the first login; on the first login a missing
        // preference counts as enabled.
        if (!sessionManager.isFirstLogin()) {
            widgetEnabled = preferencesStore.getBoolean(
                    "com.rensatec.compass.storage.showExternalAccounts",
                    defaultValue);
        } else {
            widgetEnabled = preferencesStore.getBoolean(
                    "com.rensatec.compass.storage.showExternalAccounts",
                    true);
        }

        coverLoader = new CoverImageLoader();
        // Covers load before the branch below, whatever the account type.
        loadDebitCardCovers();

        // A null type or "NONE" skips external accounts even when the preference is on.
        if (widgetEnabled && accountType != null && !accountType.equals("NONE")) {
            new MxAccountsProcess().loadMxAccounts(new MxAccountsProcess.MxAccountsCallback() {
                @Override
                public void onAccountsLoaded(ArrayList<CompassAccount> mxAccounts) {

                    if (mxAccounts != null) {
                        // Loaded accounts are posted on the default EventBus for its subscribers;
                        // a null list is not posted.
                        EventBus.getDefault().post(mxAccounts);
                    }
                    // Success and error continue the chain the same way; on error the message is
                    // also shown.
                    if (sessionManager.isCustomerMessagePending()) {
                        startExtraProcess();
                    } else {
                        checkProfileWidget();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (sessionManager.isCustomerMessagePending()) {
                        startExtraProcess();
                    } else {
                        checkProfileWidget();
                    }
                    alertHelper.showError(errorMessage);
                }
            }, widgetEnabled, true);

        } else {
            if (sessionManager.isCustomerMessagePending()) {
                startExtraProcess();
            } else {
                checkProfileWidget();
            }
            // Without external accounts, their action bar entries are turned off in the
            // preferences.
            preferencesStore.putBoolean("com.rensatec.compass.storage.showExternalAccountsActionBar", false);
            preferencesStore.putBoolean("com.rensatec.compass.storage.showCategoriesSAEUActionBar", false);
        }
    }

    /**
     * Starts the bill payments process and loads the payee directory.
     */
    public void startBillPaymentsProcess() {
        billPaymentsProcess = new MakeBillPaymentProcess();
        billPaymentsProcess.onResume2();
        billPaymentsProcess.loadPayeesForSelection();
    }

    /**
     * The messages process to get the counter of unread messages
     */
    public void startMessagesProcess() {
        messagesProcess = new MessageBoxProcess();
        messagesProcess.onResume2();
        messagesProcess.setUnreadListener(this);
        messagesProcess.loadUnreadCount(true);
    }

    /**
     * Finish initialization of the application: notify the callback and
     * load the user messages
     */
    public void finishInit() {
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment instanceof AccountListFragment){
            ((AccountListFragment) fragment).setLoading(true);
        }

        // Skipped when no listener is set.
        if (menuIWantProcess != null) {
            menuIWantProcess.onProcessDone();
        }

        // if we are not navigated from a deep link then we load user messages
        if(!DeepLinkHandler.isNavigated()) {
            startMessagesProcess();
        }
    }

    @Override
    public void onCustomerInfoLoaded() {
        // Push registration is only started here; onNotificationsDone fires without waiting for
        // onPushReady.
        startNotificationsProcess();
        menuIWantProcess.onNotificationsDone();
    }
}
