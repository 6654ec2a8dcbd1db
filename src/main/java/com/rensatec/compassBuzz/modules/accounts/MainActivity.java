/*
 * Hosts the signed-in area: a drawer side menu run by slideMenuController, a bottom navigation
 * bar, and a fragment area whose content fragmentNavigator swaps. Launch and new intents store
 * their action and data, record shortcut and widget analytics, and pass VIEW links to the static
 * DeepLinkHandler. onCreate and onResume then either forward the user to PublicAreaActivity or
 * LoginActivity, or route the pending section through handlePendingDeepLink. Side-menu taps,
 * bottom-bar selections, activity results and dialog answers each replace the shown fragment and
 * tick the matching menu section, mostly after resetting session flags. Notification-center events
 * resync menu counts or, after sign-off, clear the session and finish.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.time.SessionTimer;
import com.rensatec.compassBuzz.commons.ui.widget.CustomDrawerLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.DatesForRateList;
import com.rensatec.compassBuzz.model.DeepLinkingAction;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionsListFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.feedback.FeedBackFragment;
import com.rensatec.compassBuzz.modules.feedback.FeedbackManager;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsFragment;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsTermsActivity;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.login.AppAndLegalFragment;
import com.rensatec.compassBuzz.modules.login.FeedBackWebFragment;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.login.process.SignOffProcess;
import com.rensatec.compassBuzz.modules.moveMoney.MoveMoneyFragment;
import com.rensatec.compassBuzz.modules.mx_pulse.BeatsMxPulseFragment;
import com.rensatec.compassBuzz.modules.mx_pulse.NotificationsMxPulseFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardsCenterFragment;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragment;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeLandingProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements several listener interfaces so that the objects it creates (financial tools
 * controller, travel notice landing process, feedback manager, feedback dialog) and the
 * notification center call back into it. sessionManager, navigator, fragmentNavigator,
 * analyticsTracker, alertHelper, loadingIndicator and app are not declared here, so they come from
 * BaseFragmentActivity.
 */
public class MainActivity extends BaseFragmentActivity implements NotificationCenter.NotificationListener,
        FinancialToolsController.FinancialToolsListener,
        TravelNoticeLandingProcess.LandingListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        FeedbackManager.FeedbackListener,
        FeedBackFragment.Listener {

    @BindView(R.id.drawerLayout)
    protected CustomDrawerLayout drawerLayout;

    @BindView(R.id.mainLayout)
    protected RelativeLayout mainLayout;

    @BindView(R.id.slideMenuLayout)
    protected LinearLayout slideMenuLayout;

    /**
     * Bottom bar whose selections arrive in onNavigationItemSelected and whose fifth item (index
     * 4) holds the badge drawn by showNotificationBadge.
     */
    @BindView(R.id.bottom_navigation)
    protected BottomNavigationView bottomNavigationView;

    /**
     * Returned by getOverlayView as the view the contextual options attach to.
     */
    @BindView(R.id.iWantToMenuViewUp)
    protected TextView contextualOptionsView;

    /**
     * Supplied by the injection in injectComponent; it owns the drawer, the ticked section and the
     * menu counts that nearly every handler below updates.
     */
    @Inject
    LateralMenuController slideMenuController;

    /**
     * Values of the "shortcutTap" extra that handleShortcutIntent recognises; any other value
     * records nothing.
     */
    private static final String SHORTCUT_TRANSFER = "transfers";
    private static final String SHORTCUT_BILL_PAY = "billpay";
    private static final String SHORTCUT_MRDC = "mrdc";
    private ArrayList<String> menuItemKeys;
    /**
     * Action and data string of the intent last passed to handleShortcutIntent. onCreate and
     * onResume send them on to PublicAreaActivity or to the navigator's posted deep link; either
     * may be null.
     */
    private String action;
    private String dataString;

    /**
     * Request code whose RESULT_OK and RESULT_CANCELED answers onActivityResult handles; other
     * result codes for it do nothing here.
     */
    private static final int ACCOUNT_REQUEST_CODE = 500;

    /**
     * Set to true only when the terms activity returns RESULT_OK, and cleared again by
     * checkFinancialToolsTerms once it finds the terms accepted, so it lasts for one pass.
     */
    public boolean financialToolsTermsAccepted;
    /**
     * Request code for FinancialToolsTermsActivity; its RESULT_OK re-enters
     * checkFinancialToolsTerms through resetFinancialToolsState.
     */
    private static final int FINANCIAL_TOOLS_TERMS_REQUEST_CODE = 246;

    /**
     * Consumed once in onResume: it is handed to navigateLater and then reset to null, so the same
     * section is not opened again on the next resume.
     */
    private BaseFragment.Section pendingSection;
    /**
     * Most recently inflated badge view; showNotificationBadge detaches it before inflating a new
     * one.
     */
    private View badgeView;
    /**
     * Keeps the PublicAreaActivity hand-off from running twice in one visible span: onCreate sets
     * it when it forwards, onResume forwards only while it is false, and onPause clears it.
     */
    private boolean deepLinkHandled = false;

    @Inject RemoteConfig remoteConfig;
    @Inject BankerSession bankerSession;
    @Inject LanguageManager bilingualTextHelper;
    @Inject AccountMenuBuilder sideMenuManager;

    /**
     * Static, so it is shared by every instance and read when onCreate runs. When false,
     * feedbackManager stays null and both feedback helpers do nothing.
     */
    public static boolean feedbackEnabled;
    private FeedbackManager feedbackManager;

    /**
     * Replaced by a new instance on each startTravelNotice call.
     */
    private TravelNoticeProcess travelNoticeProcess;

    /**
     * Records the dashboard screen and ends both login timing traces on every call. It returns a
     * new account list only while the user session reports logged in, and null otherwise.
     */
    @Override
    public BaseFragment getDefaultFragment() {
        analyticsTracker.recordScreen("dashboard");
        matTracker.trackEnd("loginWithPassword");
        matTracker.trackEnd("loginWithFingerprint");

        if (app.getUserSession().getLoggedIn()) {
            return AccountListFragment.newInstance();
        }
        return null;
    }

    /**
     * Builds an ACTION_VIEW intent for a fixed web form with the text/html type and starts it
     * through the navigator; onYes is the only caller in this class.
     */
    protected void openFormsWebsite() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setDataAndType(Uri.parse("https://docs.google.com/forms/d/e/1FAIpQLScqaNw2zQZl7-sJz1qGyZTph42AiOVUEbk2_OVKuY3bx6cUoA/viewform?vc=0&c=0&w=1"), "text/html");
        navigator.startActivitySafely(browserIntent);
    }

    /**
     * Stops the feedback manager first, then shows the feedback dialog with this activity as its
     * listener. onYes, onNotNow and onDismiss each call stopFeedbackPolling, which registers the
     * shake sensor again.
     */
    @Override
    public void onShake() {
        pauseFeedback();
        FeedBackFragment fragment = FeedBackFragment.newInstance();
        fragment.setListener(this);
        fragment.showDialog(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectMainActivity(this);
    }

    /**
     * Acts on what DeepLinkHandler currently holds. An external URL is opened and the handler is
     * reset. A pending section is then read and mapped to a fragment plus the matching side-menu
     * tick. Unknown section strings reach default and do nothing.
     */
    public void handlePendingDeepLink() {
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
            DeepLinkHandler.reset();
        }
        if (DeepLinkHandler.getSection() != null) {
            // onResume calls this method only while isSectionConsumed is false. The section is
            // read through consumeSection rather than getSection, so the switch below works from
            // the consumed value.
            String section = DeepLinkHandler.consumeSection();
            switch (section) {
                case "assistancecenter":
                    fragmentNavigator.replaceFragment(AssistanceCenterFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.ASSISTANT_CENTER);
                    break;
                case "findus":
                    fragmentNavigator.replaceFragment(PoiMapFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.LOCATION);
                    break;
                case "billpay":
                    fragmentNavigator.replaceFragment(BillPaymentFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.BILL_PAYMENTS);
                    break;
                case "depositchecks":
                    fragmentNavigator.replaceFragment(DepositLimitsFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.DEPOSITS);
                    break;
                case "alerts":
                    fragmentNavigator.replaceFragment(AlertListFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.ALERTS);
                    break;
                case "settings":
                    fragmentNavigator.replaceFragment(SettingsFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.SECURITY_SETTINGS);
                    break;
                // Unlike the other cases, the feedback page is added over the current fragment by
                // openFeedbackFragment rather than replacing it.
                case "feedback":
                    openFeedbackFragment();
                    slideMenuController.checkSection(BaseFragment.Section.FEEDBACK);
                    break;
                case "addproducts":
                    fragmentNavigator.replaceFragment(ApplyNewSelectorFragment.newInstance(true));
                    slideMenuController.checkSection(BaseFragment.Section.OPEN_ACCOUNT);
                    break;
                case "financialtools":
                    openFinancialTools();
                    slideMenuController.checkSection(BaseFragment.Section.FINANCIAL_TOOLS);
                    break;
                // With the travel-notice toggle on, the landing process starts. Otherwise a
                // no-eligible-accounts dialog is shown: the credit-card variant only for the type
                // code "CRC", and the debit-card variant for any other code, including null.
                case "travelnotification":
                    if (app.getFeatureToggles().isTravelNoticeEnabled()) {
                        startTravelNotice();
                    } else {
                        if ("CRC".equals(DeepLinkHandler.getAccountTypeCode())) {
                            showNoEligibleAccountsDialog(CompassAccount.CompassAccountType.CREDIT_CARD);
                        } else {
                            if ("DBC".equals(DeepLinkHandler.getAccountTypeCode())) {
                                showNoEligibleAccountsDialog(CompassAccount.CompassAccountType.DEBIT_CARD);
                            } else {
                                showNoEligibleAccountsDialog(CompassAccount.CompassAccountType.DEBIT_CARD);
                            }
                        }
                    }
                    break;
                // When the help search's last chosen title equals "Pay Credit Card", ignoring
                // case, nothing new is opened: a showing account list is only told its accounts
                // are loaded, and the break skips the transfers screen.
                case "payments":
                    if (SearchHelpPresenter.getLastSelectedTitle() != null
                            && SearchHelpPresenter.getLastSelectedTitle().equalsIgnoreCase("Pay Credit Card")) {
                        BaseFragment current = fragmentNavigator.getCurrentFragment();
                        if (current instanceof AccountListFragment) {
                            ((AccountListFragment) current).onAccountsLoaded();
                        }
                        break;
                    }
                    fragmentNavigator.replaceFragment(TransfersFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.TRANSFERS);
                    break;
                // Replaces the root rather than pushing, so the account list becomes the base of
                // the stack.
                case "accounts":
                    fragmentNavigator.replaceRoot(AccountListFragment.newInstance());
                    slideMenuController.checkSection(BaseFragment.Section.ACCOUNTS);
                    break;
                // Only notifies an account list that is already showing; no fragment is opened and
                // no section is ticked.
                case "balancetransfer":
                    BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
                    if (currentFragment instanceof AccountListFragment) {
                        ((AccountListFragment)currentFragment).onAccountsLoaded();
                    }
                    break;
                // RewardsCenterFragment receives false here, while the side-menu rewards button
                // passes true.
                case "simplecashback":
                    fragmentNavigator.replaceFragment(RewardsCenterFragment.newInstance(false));
                    slideMenuController.checkSection(BaseFragment.Section.REWARDS);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds views, sets up the drawer and reads the launch intent. It then either forwards a
     * navigated deep link to PublicAreaActivity or finishes the signed-in setup, and in both cases
     * wires the bottom bar and the optional feedback manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initDrawer and the bottom-bar calls, which use the bound views.
        ButterKnife.bind(this);

        slideMenuController.initDrawer(drawerLayout, mainLayout, slideMenuLayout, false);

        initMenuItemList();

        // Fills action and dataString, which the forwarding branch just below puts into the
        // PublicAreaActivity intent.
        handleShortcutIntent(getIntent());

        // A navigated, unrestricted link that has not been handled yet sends the user to
        // PublicAreaActivity. NEW_TASK together with CLEAR_TASK starts it on a fresh task and
        // clears the existing one. This branch skips the back-stack listener, the notification
        // registration and the menu sync.
        if (!deepLinkHandled && DeepLinkHandler.isNavigated() && !DeepLinkHandler.isRestricted()) {
            deepLinkHandled = true;
            Intent intent = new Intent(this, PublicAreaActivity.class);
            intent.putExtra("action", action);
            intent.putExtra("data", dataString);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            navigator.postDeepLink(new DeepLinkingAction(dataString, action));
            navigator.startActivity(intent);
        } else {
            // Any exception from adding the back-stack listener is caught and ignored, and setup
            // goes on.
            try {
                getSupportFragmentManager().addOnBackStackChangedListener(this);
            } catch(Exception e) {}

            // Paired with unregisterSignOffListener in onDestroy.
            registerSignOffListener();

            // Ticks the menu entry for a fragment that is already present, otherwise falls back to
            // the Accounts section.
            if (fragmentNavigator.getCurrentFragment() != null) {
                slideMenuController.syncWithFragment(fragmentNavigator.getCurrentFragment());
            } else {
                slideMenuController.checkSection(BaseFragment.Section.ACCOUNTS);
            }
        }

        bottomNavigationView.setForegroundGravity(Gravity.BOTTOM);
        // Bottom-bar taps, and setSelectedItemId calls from selectAccountsTab and
        // onAccountsButtonClick, are routed to onNavigationItemSelected.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

        // The manager is created and started only here, so turning feedbackEnabled on later has no
        // effect on an activity that is already created.
        if (feedbackEnabled) {
            feedbackManager = new FeedbackManager();
            feedbackManager.start(this);
            feedbackManager.setListener(this);
        }

    }

    /**
     * Rebuilds the list on each call. It holds twelve of the section keys that
     * handlePendingDeepLink switches on, leaving out travelnotification and balancetransfer.
     */
    public void initMenuItemList() {
        menuItemKeys = new ArrayList<String>();

        menuItemKeys.add("accounts");
        menuItemKeys.add("payments");
        menuItemKeys.add("billpay");
        menuItemKeys.add("depositchecks");
        menuItemKeys.add("addproducts");
        menuItemKeys.add("financialtools");
        menuItemKeys.add("alerts");
        menuItemKeys.add("settings");
        menuItemKeys.add("simplecashback");
        menuItemKeys.add("assistancecenter");
        menuItemKeys.add("findus");
        menuItemKeys.add("feedback");
    }

    /**
     * Shortcut taps only record analytics here and open nothing. The method then always overwrites
     * action and dataString. An ACTION_VIEW with a data string is parsed into DeepLinkHandler and
     * posted to the navigator, and onCreate or onResume act on the parsed state later.
     */
    private void handleShortcutIntent(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().get("shortcutTap") != null){
            String shortCutTap = intent.getExtras().getString("shortcutTap");

            switch (shortCutTap) {
                case SHORTCUT_BILL_PAY:
                    if ( sessionManager == null || !sessionManager.getLoggedIn() ) {
                        analyticsTracker.trackInternalLink("quick actions pay bills", "phone home screen");
                    } else {
                        analyticsTracker.trackInternalLink("quick actions pay bills", "phone home screen");
                    }
                    break;
                case SHORTCUT_MRDC:
                    if ( sessionManager == null || !sessionManager.getLoggedIn() ) {
                        analyticsTracker.trackInternalLink("quick actions deposit checks", "phone home screen");
                    } else {
                        analyticsTracker.trackInternalLink("quick actions deposit checks", "phone home screen");
                    }
                    break;
                case SHORTCUT_TRANSFER:
                    if ( sessionManager == null || !sessionManager.getLoggedIn() ) {
                        analyticsTracker.trackInternalLink("quick actions make transfers", "phone home screen");
                    } else {
                        analyticsTracker.trackInternalLink("quick actions make transfers", "phone home screen");
                    }
                    break;
            }
        }
        // Both values become null when the intent has no action or no data, and the forwarding
        // code then passes those nulls on.
        action = intent.getAction();
        dataString = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action)) {
            if (dataString != null) {
                DeepLinkHandler.parseLink(dataString);
                navigator.postDeepLink(new DeepLinkingAction(dataString, action));
            }
        }
    }

    /**
     * Used for intents that arrive while the activity already exists. Only an ACTION_VIEW with
     * data is processed. The screenType extra picks a widget analytics label, compared ignoring
     * case, and an unknown type records nothing. The intent then goes through handleShortcutIntent
     * like a launch intent.
     */
    private void handleViewIntent(Intent intent) {
        String intentAction = intent.getAction();
        String intentData = intent.getDataString();
        String screenType;
        if (intent.getExtras() != null) {
            screenType = intent.getExtras().getString("screenType");
        } else {
            // The empty string matches none of the labels below. getString can still give null
            // when extras exist without the key, which is why the null check follows.
            screenType = "";
        }
        if (Intent.ACTION_VIEW.equals(intentAction) && intentData != null) {
            if (screenType != null) {
                if (screenType.equalsIgnoreCase("quickView")) {
                    analyticsTracker.trackWidgetLink("ph home enable quick view mesg", "phone home screen", true);
                } else if (screenType.equalsIgnoreCase("external")) {
                    analyticsTracker.trackWidgetLink("ph home external acct widget", "phone home screen", true);
                } else if (screenType.equalsIgnoreCase("accounts")) {
                    analyticsTracker.trackWidgetLink("ph home dda widget", "phone home screen", true);
                } else if (screenType.equalsIgnoreCase("crc")) {
                    analyticsTracker.trackWidgetLink("ph home crc widget", "phone home screen", true);
                } else if (screenType.equalsIgnoreCase("payCard")) {
                    analyticsTracker.trackWidgetLink("ph home crc widget pay crc", "phone home screen", true);
                }
            }
            handleShortcutIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleViewIntent(intent);
    }

    /**
     * Clearing deepLinkHandled lets the next onResume forward a newly navigated link again.
     * Feedback is stopped while the activity is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        deepLinkHandled = false;
        pauseFeedback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shake listening is registered again on resume and stopped on pause, so it runs only while this
        // activity is in front.
        stopFeedbackPolling();
        // The drawer setup and counts are refreshed on each resume, so badges changed while the
        // activity was away are shown.
        slideMenuController.setUp(drawerLayout, false, false);
        slideMenuController.syncMenuCounts();
        // Forwards a navigated, unrestricted link to PublicAreaActivity unless onCreate already
        // did so during this start. Unlike onCreate, no task flags are added here, and
        // deepLinkHandled is not set.
        if (DeepLinkHandler.isNavigated() && !DeepLinkHandler.isRestricted()) {
            if (!deepLinkHandled) {
                Intent intent = new Intent(this, PublicAreaActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("data", dataString);
                navigator.postDeepLink(new DeepLinkingAction(dataString, action));
                navigator.startActivity(intent);
            }
        } else if (!DeepLinkHandler.isSectionConsumed()) {
            if (DeepLinkHandler.isNavigated() && sessionManager.getLoggedIn() && !DeepLinkHandler.isSectionConsumed()) {
                slideMenuController.showLoggedInMenu();
                handlePendingDeepLink();
            } else if (!sessionManager.getLoggedIn() && DeepLinkHandler.isNavigated()) {
                navigator.postDeepLink(new DeepLinkingAction(dataString, action));
                navigator.openActivityClearTop(LoginActivity.class);
            }

            // Reads the launch intent's process id extra. An empty or missing id skips the
            // quick-view handling.
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                String processId = intent.getExtras().getString("com.rensatec.buzz.modules.startup.MainActivity.PARAM_NAVIGATE_PROCESSID");

                if (!StringUtils.isEmpty(processId)) {
                    // The cast requires the id to name a QuickViewSetupProcess; a process of
                    // another type would throw here.
                    QuickViewSetupProcess process = (QuickViewSetupProcess)sessionManager.findProcess(processId);
                    if(process != null) {
                        // Only one branch runs, in this order: newly enabled quick view,
                        // fingerprint enabled, biometric flag on the session, and otherwise a
                        // plain refresh and pause of the process.
                        if (process.isQuickViewEnabled()) {
                            // Cleared before the dialog is shown because the dialog's button calls
                            // onResume again. On that second pass this branch is false and the
                            // success dialog is not shown twice.
                            process.setQuickViewEnabled(false);
                            showQuickViewSuccess();
                        } else if(process.isFingerPrintEnabled()){
                            process.refreshQuickView();
                            process.onPause();
                            alertHelper.showMessage(app.getString(R.string.CHANGE_PASSWORD_PROCESS_PASSWORD_CHANGED));
                        } else if (sessionManager.getBiometricEnabled()) {
                            alertHelper.showMessage(getString(R.string.CHANGE_PASSWORD_PROCESS_PASSWORD_CHANGED));
                            sessionManager.setOnboardingDone(false);
                            sessionManager.setBiometricEnabled(false);
                        } else {
                            process.refreshQuickView();
                            process.onPause();
                        }
                    }
                }
            }
        }

        // Checked last, after any deep-link routing above, so a pending section is opened after
        // that routing.
        if (pendingSection != null) {
            navigateLater(pendingSection);
            pendingSection = null;
        }
    }

    /**
     * runOnUiThread runs the action at once when called on the UI thread, which is where onResume
     * runs, so navigation happens during this resume.
     */
    private void navigateLater(BaseFragment.Section section) {
        runOnUiThread(() -> navigateTo(section));
    }

    /**
     * Maps a section to the same handler a side-menu tap calls, so the analytics and session
     * resets match a tap. LOGIN maps to the logout handler. Sections without a case here, such as
     * INSIGHTS, MXPULSE, FINANCIAL_TOOLS and OPEN_ACCOUNT, do nothing.
     */
    private void navigateTo(BaseFragment.Section section) {
        switch (section) {
            case ACCOUNTS:
                onAccountsButtonClick();
                break;
            case TRANSFERS:
                onTransfersButtonClick();
                break;
            case BILL_PAYMENTS:
                onBillPaymentsButtonClick();
                break;
            case DEPOSITS:
               onDepositsButtonClick();
                break;
            case APPROVALS:
               onApprovalsButtonClick();
                break;
            case ALERTS:
               onAlertsButtonClick();
                break;
            case SETTINGS:
                onSettingsButtonClick();
                break;
            case REWARDS:
                onRewardsButtonClick();
                break;
            case ASSISTANT_CENTER:
                onAssistantCenterButtonClick();
                break;
            case LOCATION:
                onfindUsButtonButtonClick();
                break;
            case APP_LEGAL:
                onAppLegalButtonClick();
                break;
            case FEEDBACK:
                onFeedBackButtonClick();
                break;
            case LOGIN:
                onLogoutButtonClick();
                break;
            default:
                break;
        }
    }

    /**
     * Registers the shake sensor with the feedback manager. It is called from onResume and from
     * the three feedback dialog callbacks, and does nothing unless feedback is enabled and the
     * manager exists.
     */
    private void stopFeedbackPolling() {
        if (feedbackEnabled && feedbackManager != null) {
            feedbackManager.registerSensor();
        }
    }

    /**
     * Stops the feedback manager under the same enabled-and-created check; onPause and onShake
     * call it.
     */
    private void pauseFeedback() {
        if (feedbackEnabled && feedbackManager != null) {
            feedbackManager.stop();
        }
    }

    @Override
    public void onFlowFinished() {
        getClass().getName();
    }

    /**
     * Checks its own request codes in one if/else chain, so at most one branch runs. It then
     * always forwards the result to the current fragment, including codes it already handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 243: the returned intent may carry a repository destination, which is
        // parsed and routed as a deep link.
        if (requestCode == 243) {
            handleRepositoryIntent(data);
        } else if (requestCode == ACCOUNT_REQUEST_CODE) {
            // RESULT_OK opens the apply-new selector preset to "CHK" under the open-account tick.
            // RESULT_CANCELED clears the OTP flag and resets the stack to the account list.
            if (resultCode == RESULT_OK) {
                fragmentNavigator.replaceFragment(ApplyNewSelectorFragment.newInstance(false, true, "CHK"));
                slideMenuController.checkSection(BaseFragment.Section.OPEN_ACCOUNT);
            } else if (resultCode == RESULT_CANCELED) {
                sessionManager.setSendOtp(false);
                slideMenuController.checkSection(BaseFragment.Section.ACCOUNTS);
                fragmentNavigator.replaceRoot(AccountListFragment.newInstance());
            }
        } else if (requestCode == FINANCIAL_TOOLS_TERMS_REQUEST_CODE) {
            // Acceptance marks the one-pass flag and runs the terms check again, which now finds
            // the stored acceptance and goes on to the widget.
            if (resultCode == RESULT_OK) {
                financialToolsTermsAccepted = true;
                resetFinancialToolsState();
            }
        } else if (resultCode == 283) {
            handlePendingDeepLink();
        }  else if (requestCode == 720) {
            // Request code 720 only shows a success message on RESULT_OK.
            if (resultCode == RESULT_OK) {
                alertHelper.showMessage(app.getString(R.string.PREVENT_NEW_OPT_IN_SUCCESS));
            }
        } else if ((requestCode == 711 || requestCode == 708) && resultCode == 713) {
            sessionManager.setUpdateAvailable(true);
            Intent i = new Intent();
            i.putExtra("repositoryEntryDestination", "bbvacompass://navigate?&section=settings");
            handleRepositoryIntent(i);
        }

        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sets the session flags for the plain financial-tools entry before checking terms.
     * unreadMessages false selects the main terms key, widget and title. alertShown true skips the
     * analytics block and takes the non-legacy branch in checkFinancialToolsTerms.
     */
    public void openFinancialTools() {
        sessionManager.setAddAccountRequested(false);
        sessionManager.setAlertShown(true);
        sessionManager.setManageAccountsRequested(false);
        sessionManager.setSettingsFlow(false);
        sessionManager.setUnreadMessages(false);
        sessionManager.setSelectedCountry(null);
        checkFinancialToolsTerms();
    }

    /**
     * sessionManager.getUnreadMessages splits every step into two flows: false means financial
     * tools, true means adding or managing outside accounts. Each flow has its own terms
     * preference key, analytics section, widget operation and page title. Missing terms launch the
     * terms activity. Accepted terms either start a FinancialToolsController, whose onResult opens
     * the page, or show the page directly.
     */
    public void checkFinancialToolsTerms() {
        boolean termsAccepted = false;
        sessionManager.setSelectedCountry(null);
        if (!sessionManager.getUnreadMessages()) {
            // Each flow reads its own preference with false as the default, so a user who never
            // accepted is sent to the terms screen.
            termsAccepted = app.getPreferences()
                    .getBoolean("com.rensatec.compass.storage.financialToolsTermsAccepted", false);
        } else {
            termsAccepted = app.getPreferences()
                    .getBoolean("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount", false);
        }

        String section = (sessionManager.getUnreadMessages()) ? "settings:add/manage outside account" : "financial tools";
        // Analytics are recorded only when alertShown is false; openFinancialTools sets it to
        // true, so its entries record nothing here.
        if (!sessionManager.getAlertShown()) {
            analyticsTracker.addSection(section);
            analyticsTracker.trackInformation(drawerLayout);
        }

        // Without accepted terms, the drawer is toggled first only for the main flow outside a
        // deep link. The terms activity's result comes back to onActivityResult under
        // FINANCIAL_TOOLS_TERMS_REQUEST_CODE.
        if (!termsAccepted) {
            if (!sessionManager.getUnreadMessages()) {
                if (!DeepLinkHandler.isNavigated()) {
                    slideMenuController.handleDrawerButton();
                }
            }
            Intent launchIntent = new Intent(app, FinancialToolsTermsActivity.class);
            navigator.startActivityForResult(launchIntent, FINANCIAL_TOOLS_TERMS_REQUEST_CODE);
        } else {
            // The financial-tools section is ticked and the legacy flag set only when no alert was
            // shown and neither migration nor wizard is done; any other combination clears the
            // flag.
            if (!sessionManager.getAlertShown() && !sessionManager.getMigrationDone() && !sessionManager.getWizardComplete()) {
                slideMenuController.checkSection(BaseFragment.Section.FINANCIAL_TOOLS);
                sessionManager.setLegacyFlag(true);
            } else {
                sessionManager.setLegacyFlag(false);
            }

            if (financialToolsTermsAccepted) {
                financialToolsTermsAccepted = false;
            }

            // With no selected country, a new controller is resumed, given this activity as
            // listener and started with the flow's widget operation; its answer arrives in
            // onResult.
            if (StringUtils.isEmpty(sessionManager.getSelectedCountry())) {
                FinancialToolsController financialToolsController = new FinancialToolsController();
                financialToolsController.onResume2();
                financialToolsController.setListener(this);
                if (sessionManager.getUnreadMessages()) {
                    financialToolsController.startOperation("MANAGE_INSTITUTIONS_WIDGET");
                } else {
                    financialToolsController.startOperation("MOBILE_MASTER_WIDGET");
                }
            } else {
                if (!StringUtils.isEmpty(sessionManager.getSelectedCountry())) {
                    // With a selected country, the page opens directly under the flow's title, and
                    // the selected country, unread-messages and alert-shown flags are then reset.
                    String title = sessionManager.getUnreadMessages() ? app.getString(R.string.SECURITY_SETTINGS_ADD_MANAGE_OUTSIDE_ACCOUNTS) :
                            app.getString(R.string.LATERAL_MENU_FINANCIAL_TOOLS);
                    fragmentNavigator.showWebFragment(title, sessionManager.getSelectedCountry());
                    sessionManager.setSelectedCountry(null);
                    sessionManager.setUnreadMessages(false);
                    sessionManager.setAlertShown(false);
                    slideMenuController.handleDrawerButton();
                }
            }
        }
    }

    /**
     * An empty or null customer code only toggles the drawer. Otherwise OTP is marked required and
     * the web page opens with the code under the flow's title. The drawer is toggled only for the
     * main flow with no alert and no splash. Alert-shown, unread-messages and selected country are
     * then reset.
     */
    @Override
    public void onResult(String customerCode) {
        if (!StringUtils.isEmpty(customerCode)) {
            sessionManager.setOtpRequired(true);
            String title = sessionManager.getUnreadMessages() ? app.getString(R.string.SECURITY_SETTINGS_ADD_MANAGE_OUTSIDE_ACCOUNTS) :
                    app.getString(R.string.LATERAL_MENU_FINANCIAL_TOOLS);
            fragmentNavigator.showWebFragment(title, customerCode);
            if (!sessionManager.getUnreadMessages() && !sessionManager.getAlertShown() && !sessionManager.showSplash) {
                slideMenuController.handleDrawerButton();
            }
            sessionManager.setAlertShown(false);
            sessionManager.setUnreadMessages(false);
            sessionManager.setSelectedCountry(null);
        } else {
            slideMenuController.handleDrawerButton();
        }
    }

    /** Opens the cash back rewards, as the "simplecashback" deep link does **/
    public void openCashback() {
        fragmentNavigator.replaceFragment(RewardsCenterFragment.newInstance(false));
        slideMenuController.checkSection(BaseFragment.Section.REWARDS);
    }

    /**
     * setSelectedItemId acts like a tap on the item, so onNavigationItemSelected runs for it too.
     */
    public void selectAccountsTab() {
        bottomNavigationView.setSelectedItemId(R.id.nbAccountsButton);
    }

    public void selectFinancialToolsTab() {
        bottomNavigationView.setSelectedItemId(R.id.nbFinancialToolsButton);
    }

    /**
     * Clears the OTP and bill-payment state, then repeats the terms check.
     */
    public void resetFinancialToolsState() {
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);
        checkFinancialToolsTerms();
    }

    /**
     * Unregisters the four notification listeners before anything else. The last login is saved as
     * the start of today only when a refresh is pending, preferences exist and a user profile is
     * present, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        unregisterSignOffListener();

        if ((sessionManager.getMustRefresh()) && (app.getPreferences() != null) && (sessionManager.getUserProfile() != null)) {
            app.getPreferences().saveLastLogin(sessionManager.getUserProfile().getUserId(), DateUtils.startOfToday());
        }
        super.onDestroy();
    }

    /**
     * Registers four notification names; unregisterSignOffListener removes the same four, and
     * notificationPosted dispatches on them.
     */
    private void registerSignOffListener() {
        this.app.getServices().getNotificationCenter().registerListener("com.rensatec.SignOffFinishedNotification", this);
        // The count notifications that notificationPosted handles: a changed count resyncs the menu badges.
        this.app.getServices().getNotificationCenter().registerListener("com.rensatec.MessageCountNotification", this);
        this.app.getServices().getNotificationCenter().registerListener("com.rensatec.ApprovalCountNotification", this);
        this.app.getServices().getNotificationCenter().registerListener("com.rensatec.EbillCountNotification", this);
    }

    private void unregisterSignOffListener() {
        this.app.getServices().getNotificationCenter().unregisterListener("com.rensatec.SignOffFinishedNotification", this);
        this.app.getServices().getNotificationCenter().unregisterListener("com.rensatec.MessageCountNotification", this);
        this.app.getServices().getNotificationCenter().unregisterListener("com.rensatec.ApprovalCountNotification", this);
        this.app.getServices().getNotificationCenter().unregisterListener("com.rensatec.EbillCountNotification", this);
    }

    /**
     * After sign-off the session is cleared, the base URL goes back to the one the app started
     * with, the session timer is reset, the pending message is emptied and this screen ends, back
     * to the sign-on one.
     */
    private void resetAppState() {
        sessionManager.clearSession();
        app.getHttpClient().configureEnvironment();
        SessionTimer.reset();
        navigator.setPendingMessage("");
        finish();
    }

    /**
     * Keeps the ticked side-menu section in line with whatever fragment the back stack now shows;
     * an empty stack leaves the tick unchanged.
     */
    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        if (fragmentNavigator.getCurrentFragment() != null) {
            slideMenuController.syncWithFragment(fragmentNavigator.getCurrentFragment());
        }
    }

    /**
     * An open drawer is closed first. With a back stack, a main-section fragment resets to the
     * account list root with a refresh pending. Any other fragment except a web fragment pops one
     * entry, and a web fragment leaves the press unhandled here. With no back stack, the logout
     * confirmation appears and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        } else if (fragmentNavigator.hasBackStack()) {
            if (slideMenuController.isMainSectionFragment(fragmentNavigator.getCurrentFragment())) {
                sessionManager.refreshProcesses();
                slideMenuController.checkSection(BaseFragment.Section.ACCOUNTS);
                analyticsTracker.recordScreen("dashboard");
                // Static flag read by the account list: true after jumping home from a main
                // section, false after an ordinary pop.
                AccountListFragment.refreshPending = true;
                fragmentNavigator.clearBackStack();
                fragmentNavigator.showRoot(AccountListFragment.newInstance());
            } else if (!(fragmentNavigator.getCurrentFragment() instanceof BaseWebFragment)) {
                AccountListFragment.refreshPending = false;
                fragmentNavigator.popBackStack();
            }
        } else {
            showLogoutConfirmation();
        }
    }

    public void hideBottomNavigation() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    public void showBottomNavigation() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a new landing process bound to a new travel notice process, with this activity as its
     * landing listener.
     */
    public void startTravelNotice() {
        travelNoticeProcess = new TravelNoticeProcess();
        TravelNoticeLandingProcess landingProcess = new TravelNoticeLandingProcess(app, travelNoticeProcess, this);
        landingProcess.start();
    }

    /**
     * The credit-card variant asks with yes and no labels. The debit-card variant swaps in a
     * message without the option, an OK label and an empty cancel label. The dialog is shown on
     * the app's current activity rather than on this one.
     */
    private void showNoEligibleAccountsDialog(CompassAccount.CompassAccountType type) {
        String message = app.getString(R.string.NO_ELIGIBLE_ACCOUNTS);
        String okText = app.getString(R.string.YES);
        String cancelText = app.getString(R.string.NO);
        if (type.equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {
            message = app.getString(R.string.NO_ELIGIBLE_ACCOUNTS_NO_OPTION);
            okText = app.getString(R.string.OK);
            cancelText = "";
        }
        BuzzAlertDialogFragment.newInstance("", message, okText, cancelText,
                (dialog, button, view) -> handleNoEligibleAccountsResult(type, dialog, button, view))
                .showDialog(app.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
    }

    /**
     * Button 2 opens the apply-new selector for the deep link's account type code, but only for
     * the credit-card variant. The dialog is dismissed for every button.
     */
    private void handleNoEligibleAccountsResult(CompassAccount.CompassAccountType type, BaseBuzzDialogFragment dialog, int button, View view) {
        if (button == 2 && !type.equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {
            fragmentNavigator.replaceFragment(ApplyNewSelectorFragment.newInstance(false, true, DeepLinkHandler.getAccountTypeCode()));
        }
        dialog.dismissDialog();
    }

    /**
     * Side-menu handlers share one pattern: record the link, clear the OTP and usually the
     * bill-pay state, and, only when the section is not already ticked, refresh processes, record
     * the screen and tick it. The fragment is then replaced even when it was ticked, and an open
     * drawer is closed. This one resets the root instead, keeps the bill-pay state and also
     * selects the bottom tab.
     */
    @OnClick(R.id.nbAccountsButton)
    protected void onAccountsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar accounts", "side bar");
        sessionManager.setSendOtp(false);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.ACCOUNTS)) {
            sessionManager.refreshProcesses();
            slideMenuController.checkSection(BaseFragment.Section.ACCOUNTS);
            analyticsTracker.recordScreen("dashboard");
        }
        fragmentNavigator.replaceRoot(AccountListFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
        // This selection runs onNavigationItemSelected, which records the footer link and shows
        // the account list root again.
        bottomNavigationView.setSelectedItemId(R.id.nbAccountsButton);
    }

    @OnClick(R.id.nbTransfersButton)
    protected void onTransfersButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar p&t", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.TRANSFERS)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordScreen("pthome");
            slideMenuController.checkSection(BaseFragment.Section.TRANSFERS);
        }
        fragmentNavigator.replaceFragment(TransfersFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbBillPaymentsButton)
    protected void onBillPaymentsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar bill pay", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.BILL_PAYMENTS)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("billpaylist");
            slideMenuController.checkSection(BaseFragment.Section.BILL_PAYMENTS);
        }
        fragmentNavigator.replaceFragment(BillPaymentFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbDepositsButton)
    protected void onDepositsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar deposit checks", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.DEPOSITS)) {
            sessionManager.refreshProcesses();
            slideMenuController.checkSection(BaseFragment.Section.DEPOSITS);
        }
        // When remote config lists the check-deposit functionality as out of service, the
        // localized outage text is shown instead of the deposits screen; the section is still
        // ticked above.
        if (remoteConfig != null && remoteConfig.getSystemOutage() != null &&
                remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.MRDC))) {
            String message = bilingualTextHelper.localize(remoteConfig.getSystemOutage().getFunctionalityOutageText(),
                    remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
            remoteConfig.showAlert(message);
        } else {
            Bundle bundle = new Bundle();
            // Tells the deposit limits screen it was opened from the deposits entry.
            bundle.putBoolean("comesFromDeposit", true);

            DepositLimitsFragment depositLimitsFragment = DepositLimitsFragment.newInstance();
            depositLimitsFragment.setArguments(bundle);
            fragmentNavigator.replaceFragment(depositLimitsFragment);
        }

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbApprovalsButton)
    protected void onApprovalsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar approve transactions", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);
        if (!slideMenuController.isSectionChecked(BaseFragment.Section.APPROVALS)) {
            sessionManager.refreshProcesses();
            // Marks approvals as requested on the services only on the first tap into this
            // section.
            app.getServices().setApprovalsRequested(true);
            analyticsTracker.recordScreen("approvalsList");
            slideMenuController.checkSection(BaseFragment.Section.APPROVALS);
        }
        fragmentNavigator.replaceFragment(ApprovalTransactionsListFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbAlertsButton)
    protected void onAlertsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar alerts", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.ALERTS)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("alertsaccountlist");
            slideMenuController.checkSection(BaseFragment.Section.ALERTS);
        }
        fragmentNavigator.replaceFragment(AlertListFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbSettingsButton)
    protected void onSettingsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar settings", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.SETTINGS)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordScreen("settings");
            slideMenuController.checkSection(BaseFragment.Section.SETTINGS);
        }
        fragmentNavigator.replaceFragment(SettingsFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Here the fragment is replaced only when the section was not ticked, so a second tap on an
     * already ticked entry just closes the drawer.
     */
    @OnClick(R.id.nbAppAndLegalButton)
    protected void onAppLegalButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar app&legal", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.APP_LEGAL)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("applegal");
            slideMenuController.checkSection(BaseFragment.Section.APP_LEGAL);
            fragmentNavigator.replaceFragment(AppAndLegalFragment.newInstance());
        }

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * As with App & Legal, the feedback page is opened only when the section was not already
     * ticked.
     */
    @OnClick(R.id.nbFeedBackButton)
    protected void onFeedBackButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar feedback", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.FEEDBACK)) {
            sessionManager.refreshProcesses();
            slideMenuController.checkSection(BaseFragment.Section.FEEDBACK);
            openFeedbackFragment();
        }

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Hides the loading indicator and records the screen. The feedback page is added over the
     * current fragment only when remote config has feedback data and the localized English or
     * Spanish URL is non-null.
     */
    public void openFeedbackFragment() {
        loadingIndicator.hide();
        analyticsTracker.recordScreen("feedback");
        Feedback feedback = remoteConfig.getFeedback();
        if (feedback != null) {
            String url = (feedback != null) ? bilingualTextHelper.localize(feedback.getEngUrl(), feedback.getSpaUrl()) : null;
            if (url != null) {
                FeedBackWebFragment feedBackFragment = FeedBackWebFragment.newInstance();
                fragmentNavigator.addFragment(feedBackFragment);
            }
        }
    }

    /**
     * A logged-in user gets the confirmation dialog and a closed drawer; otherwise the login
     * screen opens directly.
     */
    @OnClick(R.id.nbLogoutButton)
    protected void onLogoutButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar sign out", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (sessionManager.getLoggedIn()) {
            showLogoutConfirmation();
            if (slideMenuController.isDrawerOpen()) {
                slideMenuController.handleDrawerButton();
            }
        } else {
            navigator.openActivity(LoginActivity.class);
        }
    }

    /**
     * Unlike most handlers, this one and the Mx pulse handler leave the OTP and bill-pay state as
     * they are, and record the link after the section check.
     */
    @OnClick(R.id.nbInsightsButton)
    protected void onInsightsButtonClick() {
        if (!slideMenuController.isSectionChecked(BaseFragment.Section.INSIGHTS)) {
            sessionManager.refreshProcesses();
            slideMenuController.checkSection(BaseFragment.Section.INSIGHTS);
        }
        analyticsTracker.trackInternalLink("sign in side bar insights", "side bar");
        fragmentNavigator.replaceFragment(BeatsMxPulseFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbMxPulseButton)
    protected void onMxPulseButtonClick() {
        if (!slideMenuController.isSectionChecked(BaseFragment.Section.MXPULSE)) {
            sessionManager.refreshProcesses();
            slideMenuController.checkSection(BaseFragment.Section.MXPULSE);
        }
        analyticsTracker.trackInternalLink("sign in side bar notifications", "side bar");
        fragmentNavigator.replaceFragment(NotificationsMxPulseFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Passes true, where the simplecashback deep link passes false.
     */
    @OnClick(R.id.nbRewardsButton)
    protected void onRewardsButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar rewards center", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.REWARDS)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("rewards");
            slideMenuController.checkSection(BaseFragment.Section.REWARDS);
        }
        fragmentNavigator.replaceFragment(RewardsCenterFragment.newInstance(true));

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Like App & Legal, the map is opened only when the section was not ticked.
     */
    @OnClick(R.id.nbFindUsButton)
    protected void onfindUsButtonButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar find us", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.LOCATION)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("findus");
            slideMenuController.checkSection(BaseFragment.Section.LOCATION);
            fragmentNavigator.replaceFragment(PoiMapFragment.newInstance());
        }

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    @OnClick(R.id.nbAssistantCenterButton)
    protected void onAssistantCenterButtonClick() {
        analyticsTracker.trackInternalLink("sign in side bar assistance center", "side bar");
        sessionManager.setSendOtp(false);
        sessionManager.setBillPaymentsState(null);

        if (!slideMenuController.isSectionChecked(BaseFragment.Section.ASSISTANT_CENTER)) {
            sessionManager.refreshProcesses();
            analyticsTracker.recordScreen("assistancecenter");
            slideMenuController.checkSection(BaseFragment.Section.ASSISTANT_CENTER);
        }
        fragmentNavigator.replaceFragment(AssistanceCenterFragment.newInstance());

        if (slideMenuController.isDrawerOpen()) {
            slideMenuController.handleDrawerButton();
        }
    }

    /**
     * Shows the sign-out confirmation, with a rate button when shouldShowRateDialog allows it. Any
     * exception while building or showing the dialog is caught, and the request then shows
     * nothing.
     */
    public void showLogoutConfirmation() {
        String title = app.getString(R.string.CONFIRMATION);
        String message = app.getString(R.string.LATERAL_MENU_LOGOUT_CONFIRMATION);
        String okText = app.getString(R.string.YES);
        String cancelText = app.getString(R.string.NO);
        try {
            BuzzAlertDialogFragment.newInstanceWithRateButton(
                    title,
                    message,
                    okText,
                    cancelText,
                    (dialog, button, view) -> handleLogoutResult(dialog, button, view),
                    shouldShowRateDialog()).showDialog(getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
        }
    }

    /**
     * All five conditions must hold: a config version exists, a rate list exists and accepts the
     * start of today, the user never tapped rate, and the error count is below 1. For example, an
     * error count of 0 allows the button and 1 removes it.
     */
    public boolean shouldShowRateDialog() {
        String configVersion = remoteConfig.getConfigVersion();
        DatesForRateList datesForRateList = sessionManager.getRateList();
        if (configVersion != null && datesForRateList != null && datesForRateList.validDates(DateUtils.startOfToday()) && !sessionManager.hasClickedRateApp() && alertHelper.getErrorCount() < 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The dialog is dismissed for every button. Only button 2 closes an open drawer and starts the
     * sign-off operation. notificationPosted clears the session and finishes when the sign-off
     * notification arrives.
     */
    private void handleLogoutResult(BaseBuzzDialogFragment dialog, int button, View view) {
        dialog.dismissDialog();

        if(button == 2) {
            if (slideMenuController.isDrawerOpen()) {
                slideMenuController.handleDrawerButton();
            }

            sessionManager.refreshProcesses();
            analyticsTracker.recordEvent("logout");
            SignOffProcess signOffProcess = new SignOffProcess();
            signOffProcess.onResume2();
            signOffProcess.startSignOffOperation();

            analyticsTracker.trackProfile("logout");
        }
    }

    /**
     * Shows a one-button success dialog, and any exception while showing it is caught; its button
     * handler runs onResume again.
     */
    public void showQuickViewSuccess() {
        String title = app.getString(R.string.QUICKVIEW_ACTIVATION_SUCCESS);
        String message = app.getString(R.string.QUICKVIEW_ACTIVATION_MESSAGE);
        String okText = app.getString(R.string.OK);
        try {
            BuzzAlertDialogFragment.newInstance(title, message, okText, null, (dialog, button, view) -> handleQuickViewResult(dialog, button, view))
                    .showDialog(getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
        }
    }

    /**
     * Only button 2 dismisses the dialog and re-runs onResume, which repeats the deep-link and
     * process checks; the quick-view flag was cleared before the dialog appeared.
     */
    private void handleQuickViewResult(BaseBuzzDialogFragment dialog, int button, View view) {
        if (button == 2) {
            dialog.dismissDialog();
            onResume();
        }
    }

    /**
     * Resets the padding of every item's large label on each selection, then opens the chosen tab.
     * Returning true lets the bar show the item as selected, and an unknown id returns false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ViewGroup bottomNavigationViewMenu = (BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        for (int j = 0; j < bottomNavigationViewMenu.getChildCount(); j++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView)bottomNavigationViewMenu.getChildAt(j);
            View largeLabel = itemView.findViewById(R.id.largeLabel);
            if(largeLabel instanceof TextView) {
                ((TextView) largeLabel).setPadding(0, 0, 0, 0);
            }
        }
        switch (item.getItemId()) {
            case R.id.nbAccountsButton:
                analyticsTracker.trackInternalLink("footer accounts", "footer");
                fragmentNavigator.showRoot(AccountListFragment.newInstance());
                return true;
            case R.id.nbMoveMoneyButton:
                analyticsTracker.trackInternalLink("footer move money", "footer");
                fragmentNavigator.replaceFragment(MoveMoneyFragment.newInstance());
                return true;
            case R.id.nbFinancialToolsButton:
                analyticsTracker.trackInternalLink("footer fin tool", "footer");
                fragmentNavigator.replaceFragment(new FinancialToolsFragment());
                return true;
            case R.id.nbAddProductsButton:
                analyticsTracker.trackInternalLink("footer add more prods", "footer");
                // A customer type of "EU" gets an explanatory tooltip instead of the selector. A
                // missing profile or customer type goes to the selector, like any other type.
                if (sessionManager != null && sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getCustomerType() != null) {
                    if (sessionManager.getUserProfile().getCustomerType().equals("EU")) {
                        TooltipDialogFragment tooltipDialogFragment = TooltipDialogFragment.newInstanceWithText(
                                getString(R.string.BOTTOM_BAR_NO_FIN_TOOLS_SA_EU),
                                getString(R.string.BOTTOM_BAR_NO_FIN_TOOLS),
                                getResources().getDrawable(R.drawable.alert_dark_red));
                        tooltipDialogFragment.showDialog(getSupportFragmentManager(), tooltipDialogFragment.getTag());
                    } else {
                        fragmentNavigator.replaceFragment(ApplyNewSelectorFragment.newInstance(false, true, null));
                    }
                } else {
                    fragmentNavigator.replaceFragment(ApplyNewSelectorFragment.newInstance(false, true, null));
                }
                return true;
            case R.id.nbAssistanceButton:
                analyticsTracker.trackInternalLink("footer assistance center", "footer");
                fragmentNavigator.replaceFragment(AssistanceCenterFragment.newInstance());
                return true;
        }
        return false;
    }

    /**
     * Draws the count on the fifth bar item, so the bar must have at least five items. For
     * example, a count of 3 sets the text and content description to "3" and attaches a freshly
     * inflated badge. Zero or negative counts attach nothing.
     */
    public void showNotificationBadge(int notificationCount) {
        ViewGroup bottomNavigationViewMenu = (BottomNavigationMenuView)bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView)bottomNavigationViewMenu.getChildAt(4);
        // A new badge view is inflated on every call, and badgeView always holds the most recent
        // one; the previous one is removed from its parent first.
        if (badgeView != null && badgeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) badgeView.getParent()).removeView(badgeView);
        }
        badgeView = LayoutInflater.from(this).inflate(R.layout.view_notification_badge, bottomNavigationViewMenu, false);
        FrameLayout badgeContainer = badgeView.findViewById(R.id.fragmentBadgeContainer);
        TextView badge = (CustomTextView) badgeView.findViewById(R.id.badge);
        // The badge gets a fixed id, so the newest badge can be looked up by it.
        badge.setId(R.id.navbarSecureMessageBadgeIcon);
        badge.setContentDescription(Integer.toString(notificationCount));
        if (notificationCount > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badge.setText("" + notificationCount);
            badge.setVisibility(View.VISIBLE);
            itemView.addView(badgeView);
        } else {
            itemView.removeView(findViewById(R.id.fragmentBadgeContainer));
        }
    }

    /**
     * Sign-off finishing clears the app state, and each count notification resyncs the menu
     * counts. Other names do nothing, and the name is returned for every name.
     */
    @Override
    public String notificationPosted(String name, Object object) {
        if ("com.rensatec.SignOffFinishedNotification".equals(name)) {
            resetAppState();
        } else if ("com.rensatec.MessageCountNotification".equals(name)) {
            slideMenuController.syncMenuCounts();
        } else if ("com.rensatec.ApprovalCountNotification".equals(name)) {
            slideMenuController.syncMenuCounts();
        } else if ("com.rensatec.EbillCountNotification".equals(name)) {
            slideMenuController.syncMenuCounts();
        }
        return name;
    }

    /**
     * Returns the current fragment's toolbar menu, or null when no fragment is shown.
     */
    @Override
    public IWantMenu getMenuModel() {
        IWantMenu menu = null;
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if(fragment != null) {
            menu = fragment.getToolbarMenu();
        }
        return menu;
    }

    /**
     * Closes the side menu fragment and passes the chosen item to the current fragment; with no
     * fragment shown, nothing happens.
     */
    @Override
    public void onOptionSelected(IWantMenuItem menuItem) {
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            sideMenuManager.dismissMenuFragment();
            fragment.onMenuChanged(menuItem);
        }
    }

    /**
     * Refreshes the app-wide badges before drawing the bar badge with the given count.
     */
    public void updateNotificationCount(int notificationCount) {
        app.getBadges().refresh();
        showNotificationBadge(notificationCount);
    }

    @Override
    public View getOverlayView() {
        return contextualOptionsView;
    }

    /**
     * The "yes" answer opens the web form and then registers the shake sensor again.
     */
    @Override
    public void onYes() {
        openFormsWebsite();
        stopFeedbackPolling();
    }

    /**
     * Declining and dismissing only register the shake sensor again.
     */
    @Override
    public void onNotNow() {
        stopFeedbackPolling();
    }

    @Override
    public void onDismiss() {
        stopFeedbackPolling();
    }

    /**
     * Each level may be missing: a null intent, no extras or no destination string all do nothing.
     * Otherwise the destination is parsed as a deep link and routed immediately through
     * handlePendingDeepLink.
     */
    public void handleRepositoryIntent(Intent data) {
        if (data != null) {
            Bundle arguments = data.getExtras();
            if (arguments != null) {
                String repositoryDestination = arguments.getString("repositoryEntryDestination");
                if (repositoryDestination != null) {
                    DeepLinkHandler.parseLink(repositoryDestination);
                    handlePendingDeepLink();
                }
            }
        }
    }

}
