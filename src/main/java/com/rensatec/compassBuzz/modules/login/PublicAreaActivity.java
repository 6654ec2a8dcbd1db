/*
 * Runs the signed-out area: a drawer menu whose rows swap fragments or send the user to login,
 * plus handling of what the launching or newest intent carries. onCreate binds views, sets up the
 * drawer, shows any backend message and launches a pending action held by the navigator.
 * onNewIntent and onResume keep deep-link state in the action and data fields, which onPause
 * clears so that each resume rebuilds them from the current intent. getDefaultFragment hands the
 * deep-link flag and data to the root fragment, and a section stored in pendingMenuItem is
 * dispatched at the end of onResume.
 */
package com.rensatec.compassBuzz.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomDrawerLayout;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.DeepLinkingAction;
import com.rensatec.compassBuzz.model.notification.PendingAction;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.mx_pulse.NotificationsMxPulseFragment;
import com.rensatec.compassBuzz.modules.notification.TransactionNotificationActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;

public class PublicAreaActivity extends BaseFragmentActivity {

    /**
     * Deep-link payload and action. onNewIntent fills them from the intent extras "data" and
     * "action" or, when both are missing, from the navigator's stored DeepLinkingAction.
     */
    private String deepLinkData;
    private String deepLinkAction;
    private BaseFragment currentFragment;
    /**
     * Set in onResume once the root fragment has been reloaded for a deep link, so a single
     * visible period reloads at most once; onPause resets it.
     */
    private boolean deepLinkHandled = false;
    /**
     * Set once a VIEW deep link is parsed; getDefaultFragment copies it into the fragment
     * arguments, and no code here sets it back to false.
     */
    private boolean isDeepLinking = false;
    /**
     * Section to open at the end of the next onResume; it is dispatched there and then cleared, so
     * it opens once.
     */
    private BaseFragment.Section pendingMenuItem;
    /**
     * Set when the system delivers a new intent, so the next onResume handles its messages and
     * pending action once. onCreate handles the launching intent's.
     */
    private boolean newIntentPending = false;

    /**
     * Filled by the view binding during ButterKnife.bind in onCreate; drawer setup reads them, so
     * binding must come before it.
     */
    @BindView(R.id.fragmentContainer) protected RelativeLayout fragmentContainer;
    @BindView(R.id.mainLayout) protected RelativeLayout mainLayout;
    @BindView(R.id.slideMenuLayout) protected LinearLayout slideMenuLayout;
    @BindView(R.id.drawerLayout) protected CustomDrawerLayout drawerLayout;

    /**
     * Supplied through injectComponent, which calls injectPublicAreaActivity on the activity
     * component.
     */
    @Inject MainMenuNavigator mainMenuNavigator;
    @Inject LateralMenuController slideMenuController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_area);
        ButterKnife.bind(this);
        // Needs the views bound on the line above; calling it before bind would pass null layouts.
        slideMenuController.initDrawer(drawerLayout, mainLayout, slideMenuLayout, true);

        // Handles the launching intent's messages and pending action. Intents delivered later are
        // handled in onResume through newIntentPending instead.
        handleIncomingIntent();

        // Only warns: the screen keeps working on a rooted device.
        if (DeviceUtils.isRooted()) {
            String deviceIsRootedMessage = app.getString(R.string.BE_AWARE_PHONE_IS_ROOTED);
            alertHelper.showWarning(deviceIsRootedMessage);
        }

        // Configures the fraud-detection manager with network calls enabled and initializes it
        // with the application context rather than the activity.
        com.iovation.mobile.android.FraudForceConfiguration.Builder builder = new com.iovation.mobile.android.FraudForceConfiguration.Builder();
        builder.enableNetworkCalls(true);
        builder.subscriberKey("YOUR_APP_KEY");
        com.iovation.mobile.android.FraudForceConfiguration analyticsConfig = builder.build();
        com.iovation.mobile.android.FraudForceManager.getInstance().initialize(analyticsConfig, getApplicationContext());
    }

    /**
     * Left empty; drawer selections on this screen arrive through the click handlers and
     * dispatchMenuItem below.
     */
    @Override public void onOptionSelected (IWantMenuItem menuItem) {}

    /**
     * Builds the root fragment lazily: a new one only when none exists or the current one is being
     * removed. Otherwise the same instance is returned, so later changes to isDeepLinking or
     * deepLinkData do not reach an existing fragment.
     */
    @Override public BaseFragment getDefaultFragment() {
        if (this.currentFragment == null || this.currentFragment.isRemoving()) {
            PublicAreaFragment fragment = PublicAreaFragment.newInstance();
            // Starts from the latest intent's extras so that its keys reach the fragment. An
            // empty bundle is used when the intent has no extras.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // These two keys are written after the intent's extras are copied in, so they replace
            // same-named keys from the intent.
            bundle.putBoolean("isDeepLinking", this.isDeepLinking);
            bundle.putString("dataDeepLinking", this.deepLinkData);
            fragment.setArguments(bundle);
            this.currentFragment = fragment;
        }
        return this.currentFragment;
    }

    @Override public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectPublicAreaActivity(this);
    }

    /**
     * Clearing the deep-link fields lets the null checks in onNewIntent refill them from the
     * current intent on the next resume; resetting deepLinkHandled allows one more reload then.
     */
    @Override protected void onPause() {
        super.onPause();
        this.deepLinkAction = null;
        this.deepLinkData = null;
        this.deepLinkHandled = false;
    }

    @Override protected void onNewIntent(Intent intent) {
        // onResume passes the activity's own intent, which has been handled already. A new one
        // becomes the activity's intent, so that onResume and later reads handle it, not the old.
        if (intent != getIntent()) {
            this.newIntentPending = true;
            setIntent(intent);
        }
        // Only fields still null are filled, so a value already set in this visible period wins.
        // Example: onResume calls this again with the same intent; both fields are already set and
        // stay unchanged.
        if (this.deepLinkAction == null) {
            this.deepLinkAction = intent.getStringExtra("action");
        }
        if (this.deepLinkData == null) {
            this.deepLinkData = intent.getStringExtra("data");
        }
        // The navigator fallback is used only when both fields are missing; if the intent supplies
        // just one, the other stays null.
        if (this.deepLinkData == null && this.deepLinkAction == null) {
            if (navigator.getDeepLinkingAction() != null) {
                this.deepLinkData = navigator.getDeepLinkingAction().getData();
                this.deepLinkAction = navigator.getDeepLinkingAction().getAction();
            }
        }
        // Only a VIEW action with data, not yet handled in this period, parses the link. Storing
        // it in the navigator lets the fallback above restore it after onPause clears the fields
        // and the intent lacks the extras.
        if (Intent.ACTION_VIEW.equals(this.deepLinkAction)) {
            if (this.deepLinkData != null && !this.deepLinkHandled) {
                DeepLinkHandler.parseLink(this.deepLinkData);
                this.isDeepLinking = true;
                navigator.setDeepLinkingAction(new DeepLinkingAction(this.deepLinkData, this.deepLinkAction));
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-applied on each resume so the drawer is configured again after returning to this
        // screen.
        slideMenuController.setUp(drawerLayout, false, true);
        if (this.currentFragment instanceof PublicAreaFragment) {
            ((PublicAreaFragment) this.currentFragment).updateMarketingVisibility();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Runs only after a new intent, so a return to this screen neither shows the messages
        // again nor launches the pending action again while ActivityNavigator still holds it.
        if (this.newIntentPending) {
            this.newIntentPending = false;
            handleIncomingIntent();
        }
        // Passes the activity's own intent, not a new one. This lets the deep-link fields, cleared
        // in onPause, be rebuilt from the latest intent.
        onNewIntent(getIntent());
        // Reload the public area once when a deep link navigation is pending
        if (!this.deepLinkHandled && DeepLinkHandler.isNavigated() && !DeepLinkHandler.isReady()) {
            this.deepLinkHandled = true;
            fragmentNavigator.setRootFragment(PublicAreaFragment.newInstance());
        } else {
            DeepLinkHandler.setReady(false);
        }
        // runOnUiThread runs the dispatch at once when called on the UI thread, as onResume is, so
        // the section opens after the reload above.
        if (this.pendingMenuItem != null) {
            postMenuItemSelection(this.pendingMenuItem);
            this.pendingMenuItem = null;
        }
    }

    private void postMenuItemSelection(final BaseFragment.Section section) {
        this.runOnUiThread(() -> PublicAreaActivity.this.dispatchMenuItem(section));
    }

    /**
     * Reads the activity's current intent. A true "PublicAreaActivity" extra shows a fixed text. A
     * "message" extra is shown, except that text matching the session-expired string, ignoring
     * case, is shown only when the app enables it. An "actionClick" of CLICK_DISABLE_CARD returns
     * early and skips the pending action entirely.
     */
    private void handleIncomingIntent() {
        Intent intent = getIntent();
        Intent completeAction = null;
        if (intent != null) {
            boolean isTimeLogout = intent.getBooleanExtra("PublicAreaActivity", false);
            if (isTimeLogout) {
                alertHelper.showMessage("time logout");
            }
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String backendMessage = bundle.getString("message", null);
                if (backendMessage != null) {
                    String sessionExpiredMessage = getString(R.string.SIGN_OFF_SESSION_EXPIRED);
                    if (backendMessage.equalsIgnoreCase(sessionExpiredMessage)) {
                        if (app.isSessionExpiredMessageEnabled()) {
                            alertHelper.showMessage(backendMessage);
                        }
                    } else {
                        alertHelper.showMessage(backendMessage);
                    }
                }
                String action = bundle.getString("actionClick");
                if ("CLICK_DISABLE_CARD".equals(action)) {
                    return;
                }
            }
        }

        // Auth-required actions clear the session and open login. Type
        // "singlePendingTransactionId" opens the transaction notification, and a class name equal
        // to RewardRedeemActivity opens it with the reward details as extras. Anything else leaves
        // completeAction null and launches nothing. The navigator keeps the action, which is why
        // onResume calls this only after a new intent.
        PendingAction pendingAction = navigator.getPendingAction();
        if (pendingAction != null) {
            if (pendingAction.isAuthRequired()) {
                sessionManager.clear();
                completeAction = new Intent(this, LoginActivity.class);
            } else {
                String pendingNotificationType = pendingAction.getNotificationType();
                if (pendingNotificationType != null && !StringUtils.isEmpty(pendingNotificationType)
                    && pendingNotificationType.equals("singlePendingTransactionId")) {
                    completeAction = new Intent(this, TransactionNotificationActivity.class);
                } else if (!StringUtils.isEmpty(pendingAction.getPendingClassName()) &&
                        pendingAction.getPendingClassName().equals(RewardRedeemActivity.class.getName())) {
                    completeAction = new Intent(this, RewardRedeemActivity.class);
                    completeAction.putExtra("purchaseAmount", pendingAction.getPurchaseAmount());
                    completeAction.putExtra("balanceAmount", pendingAction.getBalanceAmount());
                    completeAction.putExtra("companyName", pendingAction.getCompanyName());
                    completeAction.putExtra("last4Digits", pendingAction.getLastFourDigitsInvolvedAccount());
                    completeAction.putExtra("transactionDate", pendingAction.getTransactionDate());
                    completeAction.putExtra("description", pendingAction.getDescription());
                    completeAction.putExtra("notificationId", pendingAction.getNotificationId());
                }
            }
            if (completeAction != null) {
                navigator.launch(completeAction);
            }
        }
    }

    /**
     * Maps a section to the same handler its drawer row calls; LOGIN runs the logout handler, and
     * other sections do nothing.
     */
    private void dispatchMenuItem(BaseFragment.Section section) {
        switch (section) {
            case ACCOUNTS:
                this.onAccountsButtonClick();
                break;
            case SETTINGS:
                this.onSettingsButtonClick();
                break;
            case ASSISTANT_CENTER:
                this.onAssistantCenterButtonClick();
                break;
            case LOCATION:
                this.onFindUsButtonClick();
                break;
            case APP_LEGAL:
                this.onAppLegalButtonClick();
                break;
            case FEEDBACK:
                this.onFeedBackButtonClick();
                break;
            case LOGIN:
                this.onLogoutButtonClick();
                break;
            default:
        }
    }

    /**
     * Each signed-out drawer handler that navigates clears the session first. This one always goes
     * to login, even when already on it, then closes the drawer if it is open.
     */
    @OnClick(R.id.accountsButton) protected void onAccountsButtonClick() {
        analyticsTracker.trackEvent("sign out side bar accounts", "side bar");
        sessionManager.clear();

        fragmentNavigator.clearBackStack();

        Intent intent = new Intent(this, LoginActivity.class);
        navigator.launch(intent);

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * The fragment is replaced only when Settings is not already checked, so tapping the current
     * section just closes the drawer. The analytics event is tracked either way.
     */
    @OnClick(R.id.settingsButton) protected void onSettingsButtonClick() {
        analyticsTracker.trackEvent("sign out side bar settings", "side bar");

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.SETTINGS)) {
            sessionManager.clear();

            matTracker.trackScreen("settings");
            fragmentNavigator.clearBackStack();
            this.slideMenuController.checkSection(BaseFragment.Section.SETTINGS);
            fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
        }
        if (this.slideMenuController.isDrawerOpen()) {
            this.slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Adds rather than replaces: the back stack is kept, no section is checked and the drawer is
     * left as it is, so this fragment stacks above the current one.
     */
    @OnClick(R.id.sbMxPulse) protected void onMxPulseButtonClick() {
        fragmentNavigator.addFragment(NotificationsMxPulseFragment.newInstance());
    }

    /**
     * Has no checked-section guard, so the fragment is replaced even when it is already showing.
     */
    @OnClick(R.id.sbAssistanceCenterCell) protected void onAssistantCenterButtonClick() {
        analyticsTracker.trackEvent("sign out side bar assistance center", "side bar");
        sessionManager.clear();

        matTracker.trackScreen("assistancecenter");
        fragmentNavigator.clearBackStack();
        slideMenuController.checkSection(BaseFragment.Section.ASSISTANT_CENTER);
        fragmentNavigator.replaceFragment(AssistanceCenterFragment.newInstance());
        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Unlike Settings, the analytics event is tracked only when the section actually changes.
     */
    @OnClick(R.id.findUsButton) protected void onFindUsButtonClick() {
        if (!this.slideMenuController.isSectionChecked(BaseFragment.Section.LOCATION)) {
            analyticsTracker.trackEvent("sign out side bar find us", "side bar");
            sessionManager.clear();

            fragmentNavigator.clearBackStack();
            this.slideMenuController.checkSection(BaseFragment.Section.LOCATION);
            matTracker.trackPage("findus");
            fragmentNavigator.replaceFragment(PoiMapFragment.newInstance());
        }
        if (this.slideMenuController.isDrawerOpen()) {
            this.slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.sbAppLegalCell) protected void onAppLegalButtonClick() {
        if (!this.slideMenuController.isSectionChecked(BaseFragment.Section.APP_LEGAL)) {
            analyticsTracker.trackEvent("sign out side bar app&legal", "side bar");
            sessionManager.clear();

            fragmentNavigator.clearBackStack();
            this.slideMenuController.checkSection(BaseFragment.Section.APP_LEGAL);
            matTracker.trackPage("applegal");
            fragmentNavigator.replaceFragment(AppAndLegalFragment.newInstance());
        }
        if (this.slideMenuController.isDrawerOpen()) {
            this.slideMenuController.handleDrawerButton();
        }
    }

    /**
     * The drawer is not closed here; onFeedbackSelected on the menu controller carries out the
     * feedback action.
     */
    @OnClick(R.id.sbFeedbackCell) protected void onFeedBackButtonClick() {
        if (!this.slideMenuController.isSectionChecked(BaseFragment.Section.FEEDBACK)) {
            analyticsTracker.trackEvent("sign out side bar feedback", "side bar");
            sessionManager.clear();

            this.slideMenuController.checkSection(BaseFragment.Section.FEEDBACK);
            this.slideMenuController.onFeedbackSelected();
        }
    }

    /**
     * Launches login by class, without clearing the fragment back stack first.
     */
    @OnClick(R.id.sbSignOutCell) protected void onLogoutButtonClick() {
        analyticsTracker.trackEvent("sign out side bar sign in", "side bar");
        sessionManager.clear();

        navigator.launchActivity(LoginActivity.class);
        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * On the root public fragment, back ends the process. Otherwise the default handling runs only
     * when the drawer is open or the fragment back stack is not empty; with neither, back does
     * nothing.
     */
    @Override public void onBackPressed() {
        navigator.getCurrentActivity();
        BaseFragment baseFragment = fragmentNavigator.getCurrentFragment();
        if (baseFragment instanceof PublicAreaFragment) {
            System.exit(0);
        } else if (this.slideMenuController.isDrawerOpen()) {
            super.onBackPressed();
        } else {
            navigator.getCurrentActivity();
            if (this.slideMenuController.isDrawerOpen()) {
                super.onBackPressed();
            } else if (fragmentNavigator.hasBackStack()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Forwards the result to the fragment on top, so fragments that start activities receive the
     * answer through their own onActivityResult.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
