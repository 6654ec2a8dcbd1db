/*
 * Shows the signed-in user's accounts dashboard as a list and sends taps, deep links and banner
 * actions on to an AccountsDashboardPresenter. The first onViewCreated creates the presenter and
 * the DashboardAdapter. The presenter then calls back into this view through setLoading,
 * onAccountsLoaded and the banner callbacks. setLoading clears the adapter and refills it in a
 * fixed order: one optional banner or widget, an optional marketing campaign, then a header and
 * rows for each account group. DashboardAdapter.bindView picks a row view by item type, and
 * onItemClick turns the tapped item back into a presenter call. Deep links go through
 * handleDeepLink, either from onResume or after the accounts load, with the supported path
 * segments listed in historyKeys.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CollectionUtils;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.ui.items.DashboardAccountsItem;
import com.rensatec.compassBuzz.commons.ui.items.DashboardHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.DebitCardDashboardListItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.IDExpiredItem;
import com.rensatec.compassBuzz.commons.ui.items.ImageBannerItem;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.SmallInfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.WidgetItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.compass_configuration.UmgInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordFragment;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.notification.StickyService;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Acts as the presenter's view, as the marketing refresh listener, as the font listener handed to
 * every row, and as the action bar trigger listener that shows stored tokens.
 */
public class AccountListFragment extends BaseFragment implements AccountsDashboardPresenter.AccountsDashboardView,
        MarketingSbaProcess.RefreshListener,
        FontListener,
        ActionBarMenuView.TriggerListener {

    /**
     * Placeholder item added to the adapter when there is no presenter or the group list is null;
     * bindView matches it with equals and draws the empty-list label.
     */
    private static final Integer EMPTY_MARKER = 0;
    private static final Integer EMPTY_VIEW_TYPE = 110;
    /**
     * Integer item value that onItemClick treats as a request to open account management for
     * getSelectedAccount().
     */
    private static final Integer REQUEST_CARD_ITEM = 2110;
    /**
     * Static, so every instance of this fragment shares it. onViewCreated sets up the presenter
     * and adapter only while it is false and sets it to true after setup, so a later instance
     * skips that setup.
     */
    public static boolean dashboardLoaded = false;
    public static boolean refreshPending = false;
    AccountMenuBuilder actionBarMenu;
    QuickViewPreferences quickViewPreferences;
    /**
     * Holds the ID-expired banner counter and date, the widget flags, the per-user quick view
     * banner date and the tokens shown by onTriggered.
     */
    PreferencesStore preferences;
    @BindView(R.id.rootLayout)
    protected RelativeLayout rootLayout;
    @BindView(R.id.accountsListView)
    protected ListView listView;
    @BindView(R.id.searchBarEditText)
    protected CustomTextView searchText;
    @BindView(R.id.microphoneImageView)
    protected ImageView microphoneIcon;
    @BindView(R.id.alertErrorMessageLayout)
    protected RelativeLayout alertErrorMessageLayout;
    @BindView(android.R.id.message)
    protected CustomTextView alertMessage;
    /**
     * Stays null until onViewCreated sets up the dashboard; setLoading and onItemClick do nothing
     * while it is null.
     */
    private DashboardAdapter dashboardAdapter;
    private AccountsDashboardPresenter accountsPresenter;
    /**
     * Accounts shown in the current rebuild. onItemClick searches it to match a card's account
     * key, and every debit card row is bound against it.
     */
    private ArrayList<CompassAccount> accountsList = new ArrayList<>();
    /**
     * Debit cards of the shown accounts, cleared and refilled on each setLoading call.
     */
    private ArrayList<DebitCard> debitCardsList = new ArrayList<>();
    /**
     * Per-instance guard, so onResume handles a restricted accounts deep link only once for this
     * fragment.
     */
    private boolean deepLinkHandled = false;
    private CompassAccount selectedAccount;

    /**
     * The banner is suppressed when the stored counter is above 3, and the presenter is asked to
     * reload accounts in that case. It is also suppressed when it was last shown on today's
     * calendar day. Example: counter "4" gives false; counter "2" with a date from yesterday gives
     * true. A stored counter that is not a number makes parseInt throw.
     */
    private boolean shouldShowIdExpiredBanner() {
        if (Integer.parseInt(preferences.getStringOrDefault("com.rensatec.compass.storage.showIdExpiredBannerCounter", "0")) > 3) {
            accountsPresenter.reloadAccounts();
            return false;
        }
        // This is null until bindView first stores a date, so a banner that has never been shown
        // is always allowed.
        Date lastBannerDate = preferences.getDate("com.rensatec.compass.storage.showIdExpiredBannerDate");
        if (lastBannerDate != null) {
            Date currentDate = new Date();
            // Compares day of month, month and year in local time, so the banner can show at most
            // once per calendar day.
            if (lastBannerDate.getDate() == currentDate.getDate() &&
                    lastBannerDate.getMonth() == currentDate.getMonth() &&
                    lastBannerDate.getYear() == currentDate.getYear()) {
                return false;
            }
        }
        return true;
    }

    public static AccountListFragment newInstance() {
        return new AccountListFragment();
    }

    /**
     * Adds the account summary campaign to the adapter only when the profile's customer type
     * equals "PA" and the marketing process has a campaign. Any missing session, profile, type or
     * process returns false without adding anything. setLoading ignores the result.
     */
    private boolean showMarketingCampaignIfEligible() {
        if (this.sessionManager != null && this.sessionManager.getUserProfile() != null && this.sessionManager.getUserProfile().getCustomerType() != null) {
            boolean isPersonalCustomer = this.sessionManager.getUserProfile().getCustomerType().equals("PA");
            MarketingSbaProcess marketingSbaProcess = this.application.getMarketingProcess();
            if (marketingSbaProcess != null && isPersonalCustomer) {
                MarketingCampaign campaign = marketingSbaProcess.getAccountSummaryCampaign();
                if (campaign != null) {
                    this.dashboardAdapter.addItem(campaign);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Runs when the action bar menu fires its trigger, because onResume registers this fragment as
     * the menu's listener.
     */
    @Override
    public void onTriggered() {
        // The resource string is the format pattern. Its placeholders take the fingerprint, quick
        // view and notification session tokens, in that order.
        String tokens = String.format(
                this.application.getString(R.string.TOKENS_TOUCHID_QUICKVIEW_PUSHNOTIFICATIONS),
                preferences.getString("com.rensatec.compass.storage.fingerPrintToken"),
                preferences.getString("com.rensatec.compass.storage.quickViewToken"),
                preferences.getString("com.rensatec.compass.storage.NotificationSessionToken"));
        try {
            // The dialog closes itself only when the callback's which equals 2. Any exception
            // while building or showing it, such as having no current activity, is discarded.
            BuzzAlertDialogFragment.newInstance(this.application.getString(R.string.TOKENS), tokens, this.application.getString(R.string.OK), null, (fragment, which, eventData) -> {
                if (which == 2) {
                    fragment.dismissDialog();
                }
            }).showDialog(this.application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }
    }

    /**
     * An external URL is opened and then the path segment switch still runs, so one link can both
     * open a URL and trigger a screen.
     */
    public void handleDeepLink() {
        if (DeepLinkHandler.isExternalUrl()) {
            this.navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                case "disablesms":
                    accountsPresenter.openDisableSmsAlerts();
                    break;
                // A debit card found by the last four digits wins over an account with the same
                // digits. An account opens straight to account management. With no match, the type
                // code chooses the selector: "MOR" gives mortgage, "CRC" gives credit card, and
                // any other code or null gives debit card.
                case "manageaccount": {
                    DebitCard selected = accountsPresenter.findDebitCardByLast4(DeepLinkHandler.getAccountNumber());
                    CompassAccount account = accountsPresenter.findAccountByLast4(DeepLinkHandler.getAccountNumber());
                    if (selected != null) {
                        accountsPresenter.openDebitCardDetail(selected);
                    } else if (account != null) {
                        accountsPresenter.setNavigateToAccountManagement(true);
                        accountsPresenter.openAccount(account, true);
                    } else {
                        if ("MOR".equals(DeepLinkHandler.getAccountTypeCode())) {
                            accountsPresenter.openAccountSelector(CompassAccount.CompassAccountType.MORTGAGE);
                        } else if ("CRC".equals(DeepLinkHandler.getAccountTypeCode())) {
                            accountsPresenter.openAccountSelector(CompassAccount.CompassAccountType.CREDIT_CARD);
                        } else {
                            accountsPresenter.openAccountSelector(CompassAccount.CompassAccountType.DEBIT_CARD);
                        }
                    }
                    break;
                }
                case "externalaccwidget":
                    accountsPresenter.logoutToLogin();
                    break;
                // The URL opens through onMessageShown, and only when DeepLinkHandler accepts it
                // for this activity.
                case "browser":
                    if (DeepLinkHandler.isAllowedUrl(this.activity)) {
                        onMessageShown(DeepLinkHandler.getUrl());
                    }
                    break;
                // The lookups are tried in a fixed order: last four digits, then account key, then
                // a selector filtered by account type, then an unfiltered selector.
                case "transactions":
                    if (DeepLinkHandler.getAccountNumber() != null) {
                        accountsPresenter.findAccountByLast4(DeepLinkHandler.getAccountNumber());
                    } else if (DeepLinkHandler.getAccountKey() != null) {
                        accountsPresenter.findAccountByKeyNumber(DeepLinkHandler.getAccountKey());
                    } else if (DeepLinkHandler.getAccountTypeCode() != null) {
                        accountsPresenter.openAccountSelector(DeepLinkHandler.getAccountType());
                    } else {
                        accountsPresenter.openAccountSelector(null);
                    }
                    break;
                case "balancetransfer":
                    if (DeepLinkHandler.getAccountKey() != null) {
                        accountsPresenter.openBalanceTransferForAccount(DeepLinkHandler.getAccountKey());
                    } else {
                        accountsPresenter.openAccountSelector(CompassAccount.CompassAccountType.CREDIT_CARD);
                    }
                    break;
                // The loan selector opens only when the type code is exactly "LOA" and no account
                // number is given. Example: "LOA" with no number opens the selector; "LOA" with
                // "1234", or no type code at all, starts easy payment.
                case "pptstartto":
                case "pptstart":
                    if (DeepLinkHandler.getAccountTypeCode() == null || (!DeepLinkHandler.getAccountTypeCode().equals("LOA") || DeepLinkHandler.getAccountNumber() != null)) {
                        accountsPresenter.startEasyPayment();
                    } else {
                        accountsPresenter.openAccountSelector(CompassAccount.CompassAccountType.LOAN);
                    }
                    break;
                case "subdashboard":
                    accountsPresenter.updateAccountGroups();
                    accountsPresenter.hideDetail();
                    break;
                // The controller is resumed before its tag is read, because that tag becomes the
                // fragment's saved screen id. The link is reset after navigating so it is not
                // handled again.
                case "changepassword":
                    BaseProcess changePasswordProcess = new ChangePasswordController();
                    changePasswordProcess.onResume2();
                    this.sessionManager.setOnboardingDone(true);
                    Bundle bundle = new Bundle();
                    ChangePasswordFragment dashboardFragment = ChangePasswordFragment.newInstance();
                    dashboardFragment.saveScreenId(bundle, changePasswordProcess.getTag());
                    dashboardFragment.setArguments(bundle);
                    this.fragmentNavigator.navigateTo(dashboardFragment);
                    DeepLinkHandler.reset();
                    break;
                // The page opens in LoanAccountWebActivity through onBundleShown. The link is
                // reset and pending navigation cleared even when the URL is refused.
                case "webview":
                    if (DeepLinkHandler.isAllowedUrl(this.activity)) {
                        Bundle webViewBundle = new Bundle();
                        webViewBundle.putString("url", DeepLinkHandler.getUrl());
                        webViewBundle.putString("title", "Example Bank");
                        onBundleShown(webViewBundle);
                    }
                    DeepLinkHandler.reset();
                    this.navigator.clearPendingNavigation();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called by the marketing process after onCampaignShown registers this fragment. Any result
     * code other than "1111" makes the presenter run its close action.
     */
    @Override
    public void onRefresh() {
        if (!this.application.getMarketingProcess().getResultCode().equals("1111")) {
            accountsPresenter.onCloseClick();
        }
    }

    /**
     * The dashboard changed (a widget was dismissed): its items are rebuilt.
     */
    @Override
    public void onDashboardRefreshed() {
        // Passing true makes setLoading call notifyDataSetChanged after the items are refilled.
        setLoading(true);
    }

    /**
     * The request code 874 is matched in onActivityResult, which opens the alerts section when the
     * result is OK.
     */
    public void openCompleteProfile() {
        this.navigator.launchActivityForResult(CompleteProfileActivity.class, 874);
    }

    // Rebuilds the dashboard items: optional banner or widget first, then the account groups.
    @Override
    public void setLoading(boolean notify) {
        // The list lives in the adapter, so without one nothing is rebuilt. notify controls only
        // the final notifyDataSetChanged; onFontsReady passes its readyAsNew flag straight
        // through.
        if (this.dashboardAdapter != null) {
            // The adapter and both side lists are emptied first, so every rebuild starts from
            // nothing and repeated calls never duplicate rows.
            this.dashboardAdapter.clear2();
            this.accountsList.clear();
            this.debitCardsList.clear();
            if (this.accountsPresenter != null) {
                Date bannerDate = null;
                // The selected group and the presenter state are reset before the groups are read,
                // so the full dashboard is rebuilt rather than one group.
                this.accountsPresenter.setSelectedAccountGroup(null);
                this.accountsPresenter.resetState();
                ArrayList<CompassAccountGroup> accountGroups = this.accountsPresenter.getAccountGroups();
                // The profile widget is offered only when the last logged user saved in
                // persistence has a non-empty nickname.
                boolean hasNickname = !StringUtils.isEmpty(LastLoggedUser.loadFromPersistence(this.application).getUserNickname());
                boolean imageBannerShown = false;
                // With the quick view banner on, the banner date is stored under the user's id. No
                // date, whether never saved or because there is no profile, shows the image
                // banner. Today's date leads to the widget chain. Any other date shows the image
                // banner again. A hidden widget with a saved date shows nothing here.
                if (this.sessionManager != null && this.sessionManager.isQuickViewBannerEnabled()) {
                    if (this.sessionManager.getUserProfile() != null) {
                        bannerDate = preferences.getDate(this.sessionManager.getUserProfile().getUserId());
                    }
                    if (bannerDate == null) {
                        this.dashboardAdapter.addItem(new ImageBannerItem());
                        // StickyService starts every time the image banner is added, together with
                        // the banner.
                        Intent intent = new Intent(getContext(), StickyService.class);
                        getContext().startService(intent);
                        imageBannerShown = true;
                    } else if (!this.sessionManager.isWidgetHidden()) {
                        // This matches only when the stored date equals today's date with its time
                        // removed by Formatters.truncateTime.
                        if (bannerDate.equals(Formatters.truncateTime(Calendar.getInstance().getTime()))) {
                            if (this.sessionManager.isWidgetEnabled()) {
                                // The first true condition adds a single WidgetItem: the touch ID
                                // flag (default true), a real service message whose text is not
                                // "null", an active remote promotion, then the profile widget flag
                                // with setup steps unfinished and a nickname. If none holds, the
                                // ID-expired banner is the fallback.
                                if (preferences.getBoolean("com.rensatec.compass.storage.showTouchIdWidget", true)) {
                                    this.dashboardAdapter.addItem(new WidgetItem());
                                } else if (this.sessionManager.hasServiceMessage() && this.sessionManager.getServiceMessage() != null
                                        && !this.sessionManager.getServiceMessage().getMessage().equalsIgnoreCase("null")) {
                                    this.dashboardAdapter.addItem(new WidgetItem());
                                } else if (this.remoteConfig.getWidgetPromotion() != null && this.remoteConfig.getWidgetPromotion().isActive()) {
                                    this.dashboardAdapter.addItem(new WidgetItem());
                                } else if (preferences.getBoolean("com.rensatec.compass.storage.showProfileWidget", true)
                                        && !WidgetItem.allStepsDone(this.application) && hasNickname) {
                                    this.dashboardAdapter.addItem(new WidgetItem());
                                } else if (shouldShowIdExpiredBanner() && this.sessionManager.isIdExpired() && this.sessionManager.isIdExpirationCheckEnabled()) {
                                    this.dashboardAdapter.addItem(new IDExpiredItem());
                                }
                            } else if (shouldShowIdExpiredBanner() && this.sessionManager.isIdExpired() && this.sessionManager.isIdExpirationCheckEnabled()) {
                                this.dashboardAdapter.addItem(new IDExpiredItem());
                            }
                        } else {
                            this.dashboardAdapter.addItem(new ImageBannerItem());
                            Intent intent = new Intent(getContext(), StickyService.class);
                            getContext().startService(intent);
                            imageBannerShown = true;
                        }
                    }
                } else {
                    // Without the quick view banner, the same widget chain runs with no date
                    // check. A null session manager adds no widget.
                    if (this.sessionManager != null && !this.sessionManager.isWidgetHidden()) {
                        if (this.sessionManager.isWidgetEnabled()) {
                            if (preferences.getBoolean("com.rensatec.compass.storage.showTouchIdWidget", true)) {
                                this.dashboardAdapter.addItem(new WidgetItem());
                            } else if (this.sessionManager.hasServiceMessage() && this.sessionManager.getServiceMessage() != null
                                    && !this.sessionManager.getServiceMessage().getMessage().equalsIgnoreCase("null")) {
                                this.dashboardAdapter.addItem(new WidgetItem());
                            } else if (this.remoteConfig.getWidgetPromotion() != null && this.remoteConfig.getWidgetPromotion().isActive()) {
                                this.dashboardAdapter.addItem(new WidgetItem());
                            } else if (preferences.getBoolean("com.rensatec.compass.storage.showProfileWidget", true)
                                    && !WidgetItem.allStepsDone(this.application) && hasNickname) {
                                this.dashboardAdapter.addItem(new WidgetItem());
                            } else if (shouldShowIdExpiredBanner() && this.sessionManager.isIdExpired() && this.sessionManager.isIdExpirationCheckEnabled()) {
                                this.dashboardAdapter.addItem(new IDExpiredItem());
                            }
                        } else if (shouldShowIdExpiredBanner() && this.sessionManager.isIdExpired() && this.sessionManager.isIdExpirationCheckEnabled()) {
                            this.dashboardAdapter.addItem(new IDExpiredItem());
                        }
                    }
                }
                // The marketing campaign is offered only when no image banner was added in this
                // rebuild, so at most one of them leads the list.
                if (!imageBannerShown) {
                    showMarketingCampaignIfEligible();
                }
                if (accountGroups != null) {
                    // Sorts the presenter's own list in place using the groups' compareTo, which
                    // fixes the order of sections on screen.
                    Collections.sort(accountGroups, (group1, group2) -> group1.compareTo(group2));
                    for (CompassAccountGroup group : accountGroups) {
                        if (group != null) {
                            String groupTitle = this.accountsPresenter.getGroupTitle(group.getAccountGroupDefinition().getAccountGroupType());
                            ArrayList<CompassAccount> groupAccountsList = group.getGroupAccountsList();
                            // A header carrying the group's cumulative balance is added only for
                            // groups that have accounts, so empty groups get no header.
                            if (!CollectionUtils.isEmpty(groupAccountsList)) {
                                this.dashboardAdapter.addItem(new DashboardHeaderItem.HeaderModel(groupTitle, group.cumulativeBalanceForGroup(), 1));
                                for (CompassAccount account : groupAccountsList) {
                                    // Only displayable accounts that are not third-party are
                                    // listed. Only those contribute their debit cards and appear
                                    // in accountsList.
                                    if (account != null && account.isCanDisplay() && !account.isThirdParty()) {
                                        this.dashboardAdapter.addItem(account);
                                        if (!CollectionUtils.isEmpty(account.getDebitCardsDashboardList())) {
                                            for (DebitCard card : account.getDebitCardsDashboardList()) {
                                                this.debitCardsList.add(card);
                                            }
                                        }
                                        accountsList.add(account);
                                    }
                                }
                            }
                            // This check sits outside the empty-group test, so the investment
                            // disclosure follows the investment section even when that group has
                            // no accounts.
                            if (groupTitle.equalsIgnoreCase(this.application.getString(R.string.ACCOUNT_TYPE_INVESTMENT))) {
                                this.dashboardAdapter.addItem(new SmallInfoMessage());
                            }
                        }
                    }
                } else {
                    // A null group list shows the empty label. An empty but non-null list adds no
                    // marker, so the list is left with only the banner rows.
                    this.dashboardAdapter.addItem(EMPTY_MARKER);
                }
            } else {
                this.dashboardAdapter.addItem(EMPTY_MARKER);
            }
            if (notify) {
                this.dashboardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The activation process is resumed before its tag is put in the intent extra, and the result
     * comes back with request code 871.
     */
    @Override
    public void onTouchIdRequested() {
        FingerPrintActivationProcess fingerPrintProcess = new FingerPrintActivationProcess();
        fingerPrintProcess.onResume2();
        Intent intent = new Intent(this.application, FingerPrintWizardActivity.class);
        intent.putExtra("FingerPrintWizardFragment", fingerPrintProcess.getTag());
        this.navigator.startActivityForResultSafely(intent, 871);
    }

    /**
     * Hands a repository destination for the driver's license settings path to the host activity.
     * This cast requires the host to be MainActivity.
     */
    @Override
    public void onCheckRequested() {
        Intent intent = new Intent();
        intent.putExtra("repositoryEntryDestination", "bbvacompass://navigate?section=settings&path=driverslicense");
        ((MainActivity) this.activity).handleRepositoryIntent(intent);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    /**
     * The link is handled here once accounts exist. That happens when the section is "accounts",
     * when the last search help choice was "Pay Credit Card", or when the presenter's
     * pendingAddtlInfo or errorShown flag is set together with a link path. Otherwise the host
     * activity handles its pending link.
     */
    @Override
    public void onAccountsLoaded() {
        boolean deeplink = (DeepLinkHandler.getSection() != null && DeepLinkHandler.getSection().equals("accounts")) ||
                (SearchHelpPresenter.getLastSelectedTitle() != null &&
                        SearchHelpPresenter.getLastSelectedTitle().equalsIgnoreCase("Pay Credit Card")) ||
                (AccountsDashboardPresenter.pendingAddtlInfo && DeepLinkHandler.getPath() != null) ||
                (AccountsDashboardPresenter.errorShown && DeepLinkHandler.getPath() != null);

        if (deeplink) {
            handleDeepLink();
        } else {
            ((MainActivity) activity).handlePendingDeepLink();
        }
    }

    /**
     * These entries must match the cases in handleDeepLink, because onResume handles a link only
     * when its current path is one of them.
     */
    @Override
    public void setupViews() {
        historyKeys = new ArrayList<>();
        historyKeys.add("subdashboard");
        historyKeys.add("transactions");
        historyKeys.add("manageaccount");
        historyKeys.add("externalaccwidget");
        historyKeys.add("webview");
        historyKeys.add("browser");
        historyKeys.add("balancetransfer");
        historyKeys.add("pptstart");
        historyKeys.add("pptstartto");
        historyKeys.add("disablesms");
        historyKeys.add("changepassword");
    }

    /**
     * For a non-null campaign, stores it as current, opens its ad URL and tracks the tap. It then
     * resumes the marketing process and registers this fragment so onRefresh is called later.
     */
    @Override
    public void onCampaignShown(MarketingCampaign campaign, String adUrl) {
        if (campaign != null) {
            ArrayList<BrowserMarketing> browserMarketingList = this.remoteConfig.getBrowserMarketingList();
            for (int i = 0; i < browserMarketingList.size(); i++) {
                BrowserMarketing existingModel = browserMarketingList.get(i);
                if (existingModel != null && existingModel.getContentId().equals(campaign.getContentId())) {
                    i = browserMarketingList.size();
                }
            }
            MarketingSbaProcess marketingSbaProcess = this.application.getMarketingProcess();
            marketingSbaProcess.setCurrentCampaign(campaign);
            this.navigator.openUrl(adUrl);
            this.matTracker.trackEvent("CRMCampainTapped");
            marketingSbaProcess.onResume2();
            marketingSbaProcess.setRefreshListener(this);
        }
    }

    @Override
    public void onFontsReady(boolean readyAsNew) {
        this.setLoading(readyAsNew);
    }

    @Override
    public void onMessageShown(String linkUrl) {
        this.navigator.openUrl(linkUrl);
    }

    /**
     * The bundle's url and title become extras of the LoanAccountWebActivity intent.
     */
    @Override
    public void onBundleShown(Bundle bundle) {
        Intent intent = new Intent(this.activity, LoanAccountWebActivity.class);
        intent.putExtras(bundle);
        navigator.launch(intent);
    }

    @Override
    public void onDashboardReset() {
        this.setLoading(true);
    }

    /**
     * The back icon is added only when hosted by MainActivity, and the right item always. The same
     * object passed in is changed and returned.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItems) {
        if (this.activity instanceof MainActivity) {
            menuItems.addLeftItem(MenuItemGroups.IconType.BACK.getCode());
        }
        menuItems.addRightItem(MenuItemGroups.IconType.UNKNOWN.getCode());
        return menuItems;
    }

    /**
     * The two request codes are checked independently. An OK result for 874 reopens MainActivity
     * on the alerts link, and an OK result for 518 rebuilds the dashboard.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 874) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bbvacompass://navigate?section=alerts"));
            this.navigator.launch(intent);
        }

        if ((requestCode == 518) && (resultCode == Activity.RESULT_OK)) {
            this.setLoading(true);
        }
    }

    /**
     * Routes the tapped row by its item type. Rows of other types, such as headers and banners,
     * call nothing, but every tap still triggers notifyDataSetChanged.
     */
    @OnItemClick(R.id.accountsListView)
    protected void onItemClick(int position) {
        if (this.dashboardAdapter != null && this.accountsPresenter != null) {
            Object item = this.dashboardAdapter.getItem(position);
            if (item instanceof CompassAccount) {
                CompassAccount compassAccount = (CompassAccount) item;
                this.accountsPresenter.openAccount(compassAccount, false);
            } else if (item instanceof DebitCard) {
                DebitCard debitCard = (DebitCard) item;
                // A card showing "REQUEST CARD" opens account management for every shown account
                // whose key number matches the card's account key. Any other card opens its detail
                // screen.
                if (debitCard.getDisplayStatus().equalsIgnoreCase("REQUEST CARD")) {
                    for (CompassAccount account : accountsList) {
                        if (account.getKeyNumber().equalsIgnoreCase(debitCard.getAccountKey())) {
                            this.accountsPresenter.openAccountManagement(account);
                        }
                    }
                } else {
                    this.accountsPresenter.openDebitCardDetail((DebitCard) item);
                }
            } else {
                if (item instanceof Integer && item == REQUEST_CARD_ITEM) {
                    this.accountsPresenter.openAccountManagement(this.getSelectedAccount());
                }
            }

            this.dashboardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The microphone icon and the search bar open the same search help. Only the boolean differs:
     * true here, false for the search bar.
     */
    @OnClick(R.id.microphoneImageView)
    protected void onMicrophoneIconClicked() {
        this.accountsPresenter.openSearchHelp(true);
    }

    /**
     * Each resume tags analytics with the dashboard section and then checks for an accounts deep
     * link.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.analyticsTracker.addSection("dashboard");
        this.analyticsTracker.trackInformation(this.rootLayout);

        if (DeepLinkHandler.getSection() != null && DeepLinkHandler.getSection().equals("accounts")) {
            // An accounts link is handled once per instance, and only when it was navigated, is
            // restricted, has a path in historyKeys and the user is logged in. Otherwise a
            // logged-in user's pending navigation is cleared, and a logged-out user's is left in
            // place.
            if (!deepLinkHandled && DeepLinkHandler.isNavigated() && DeepLinkHandler.isRestricted() && this.sessionManager.getLoggedIn() && DeepLinkHandler.getPath() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
                deepLinkHandled = true;
                handleDeepLink();
            } else if (this.sessionManager.getLoggedIn()) {

                this.navigator.clearPendingNavigation();
            }
        }
        // Registering here routes the menu trigger to onTriggered, and the menu is then refreshed
        // for this fragment.
        this.menu.setListener(this);
        this.menu.onFragmentChanged(this);
    }

    @OnClick(R.id.searchBarEditText)
    protected void onSearchBarEditTextClicked() {
        accountsPresenter.openSearchHelp(false);
    }

    /**
     * Runs the one-time dashboard setup while dashboardLoaded is false. A navigated, unrestricted
     * deep link instead removes this fragment with no presenter attached, and any error from that
     * transaction is discarded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!dashboardLoaded) {
            if (DeepLinkHandler.isNavigated() && !DeepLinkHandler.isRestricted()) {
                setLifecycleCallbacks(null);
                dashboardLoaded = false;
                try {
                    FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
                    transaction.remove(this);
                    transaction.commit();
                } catch (Exception e) {
                }
            } else {
                this.sessionManager.resetDashboardState();
                // The presenter is created with the activity model, arguments, this view and the
                // root layout. It is stored and registered as the lifecycle callbacks in one step,
                // before the adapter exists.
                this.setLifecycleCallbacks(accountsPresenter = new AccountsDashboardPresenter(this.getActivityModel(), this.getArguments(), this, rootLayout));
                dashboardAdapter = new DashboardAdapter(this.activity, this);
                listView.setAdapter(dashboardAdapter);

                //region showalertErrorMessageLayout
                if (this.sessionManager.getRegistered()) {
                    RelativeLayout relativeLayout = this.alertErrorMessageLayout;
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                    UmgInfo umgInfo = this.remoteConfig.getUmgInfo();
                    String message = this.languageManager.selectByLanguage(umgInfo.getAccessProfIdEnglish(), umgInfo.getAccessProfIdSpanish());

                    if (message != null) {
                        String suffix = "";
                        if (this.sessionManager.getUserProfile() != null && !StringUtils.isEmpty(this.sessionManager.getUserProfile().getUserId())) {
                            // skip the leading digits of the user id
                            String userId = this.sessionManager.getUserProfile().getUserId();
                            // The loop stops at the first non-digit, and the rest of the id
                            // becomes the suffix. Example: "123abc" gives "abc", "4567" gives "",
                            // and "ab12" stays "ab12".
                            int numberPosition = 0;
                            for (; numberPosition < userId.length(); numberPosition++) {
                                if (!Character.isDigit(userId.charAt(numberPosition))) {
                                    break;
                                }
                            }
                            suffix = userId.substring(numberPosition);
                        }
                        // The message is used as a format pattern, with the suffix filling its
                        // placeholder.
                        String textMessage = String.format(message, suffix);
                        this.alertMessage.setText(textMessage);
                    } else {
                        relativeLayout = this.alertErrorMessageLayout;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    RelativeLayout relativeLayout = this.alertErrorMessageLayout;
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }
                //endregion

                dashboardLoaded = true;
            }
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showAccountList(this);
    }

    /**
     * The adapter is attached again in both branches. The account summary opens only when the
     * profile is loaded and the external accounts preference, which defaults to false, is on.
     */
    @Override
    public void refresh() {
        boolean showExternal = preferences.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        if (this.sessionManager.getProfileLoaded() && showExternal) {
            listView.setAdapter(dashboardAdapter);
            accountsPresenter.openAccountSummary();
        } else {
            listView.setAdapter(dashboardAdapter);
        }

    }

    public CompassAccount getSelectedAccount() {
        return selectedAccount;
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.ACCOUNTS_LIST_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "AccountListFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_list;
    }

    /**
     * An inner class, so it reads the fragment's presenter, preferences and accountsList directly.
     * The listener is the fragment, passed to account and debit card rows.
     */
    class DashboardAdapter extends ListItemAdapter {
        FontListener listener;

        DashboardAdapter(BaseActivity baseActivity, FontListener listener) {
            super(baseActivity);
            this.listener = listener;
        }

        /**
         * Every row, headers and banners included, can be clicked, and onItemClick ignores the
         * types it does not handle.
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Most types get a newly inflated view on every bind, and only the empty label reuses a
         * matching recycled view. An item of any other type returns the contentView it was given
         * unchanged.
         */
        @Override
        protected View bindView(int position, Object item, View contentView, ViewGroup parent) {
            if (item instanceof CompassAccount) {
                contentView = DashboardAccountsItem.createView(this.activity, parent);
                DashboardAccountsItem.bindView(contentView, (CompassAccount) item, sessionManager, listener, this.activity);
            } else if (item instanceof DashboardHeaderItem.HeaderModel) {
                contentView = DashboardHeaderItem.createView(this.activity, parent);
                DashboardHeaderItem.bind(this.activity, contentView, (DashboardHeaderItem.HeaderModel) item);
            } else {
                if (item instanceof MarketingCampaign) {
                    contentView = MarketingItem.createView(this.activity, parent);
                    MarketingItem.bindCampaign(contentView, (MarketingCampaign) item);
                    if (accountsPresenter != null) {
                        accountsPresenter.trackMarketingBanner();
                        MarketingItem.setListener(accountsPresenter);
                    }
                } else {
                    // Each bind saves today's date and adds one to the stored counter that
                    // shouldShowIdExpiredBanner reads. Rebinding, for example after
                    // notifyDataSetChanged, counts again. Example: "2" becomes "3".
                    if (item instanceof IDExpiredItem) {
                        preferences.putDate("com.rensatec.compass.storage.showIdExpiredBannerDate", new Date());
                        int showIdExpiredBannerCounter = Integer.parseInt(preferences.getStringOrDefault("com.rensatec.compass.storage.showIdExpiredBannerCounter", "0")) + 1;
                        preferences.putString("com.rensatec.compass.storage.showIdExpiredBannerCounter", String.valueOf(showIdExpiredBannerCounter));

                        contentView = IDExpiredItem.createView(this.activity, parent);
                        IDExpiredItem.bindIdExpired(contentView, application);

                        if (accountsPresenter != null) {
                            accountsPresenter.trackIdExpiredBanner();
                            IDExpiredItem.setExpiredListener(accountsPresenter);
                        }
                    } else {
                        if (item instanceof Integer) {
                            if (EMPTY_MARKER.equals(item)) {
                                // The recycled view is reused only when EmptyItem recognises it as
                                // its own holder, and otherwise a new one is inflated.
                                if (contentView == null || !EmptyItem.isHolder(contentView)) {
                                    contentView = EmptyItem.createView(this.activity, parent);
                                }
                                EmptyItem.bindLabel(contentView, application.getString(R.string.ACCOUNTS_LIST_VIEW_EMPTY), R.drawable.logo_no_mesages);
                            }
                        } else {
                            // Card rows are bound with the shown accounts so each card can be
                            // related to its account.
                            if (item instanceof DebitCard) {
                                contentView = DebitCardDashboardListItem.createView(this.activity, parent);
                                DebitCardDashboardListItem.bind(contentView,
                                        (DebitCard) item,
                                        accountsList,
                                        sessionManager,
                                        listener,
                                        this.activity);
                            } else {
                                // Binding the banner also records a tracking event and makes the
                                // presenter its close listener.
                                if (item instanceof ImageBannerItem) {
                                    contentView = ImageBannerItem.createView(this.activity, parent);
                                    accountsPresenter.trackImageBanner();
                                    ImageBannerItem.setCloseListener(accountsPresenter);
                                    ImageBannerItem.bindImageBanner(contentView, application);
                                } else {
                                    // The same WidgetItem type covers every widget condition in
                                    // setLoading. Its content comes from WidgetItem.bind with the
                                    // application, and the presenter receives its callbacks.
                                    if (item instanceof WidgetItem) {
                                        contentView = WidgetItem.createView(this.activity, parent);
                                        accountsPresenter.trackWidget();
                                        WidgetItem.setCallbacks(accountsPresenter);
                                        WidgetItem.bind(contentView, application);
                                    } else {
                                        // Shows the investment disclosure text added after the
                                        // investment group.
                                        if (item instanceof SmallInfoMessage) {
                                            contentView = SmallInfoMessage.inflateView(this.activity, parent);
                                            SmallInfoMessage.bindMessage(contentView, application.getString(R.string.INVESTMENT_DISCLOSURE_TEXT));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return contentView;
        }

    }
}
