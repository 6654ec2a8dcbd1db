/*
 * Drives the app's right-hand navigation drawer: it opens and closes the drawer, picks the active
 * SlidingMenuView, and keeps that view's buttons, labels, checked state, badge counts and affinity
 * artwork in step with state read from BuzzApplication. initDrawer has to run first, because it
 * builds the default menu view and the ActionBarDrawerToggle and then calls setUp, which registers
 * the toggle and chooses the guest or logged-in layout. Nearly every method looks up the active
 * view through currentMenuView on each call, so the useAlternateMenu flag decides which view later
 * updates reach. Badge counts are read from the ActionBarMenuController and their total is written
 * back to it. The class is also a Picasso Target, and a one-shot flag decides where each delivered
 * bitmap goes.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.time.SessionTimer;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.ui.widget.CustomDrawerLayout;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.model.DatesForRateList;
import com.rensatec.compassBuzz.model.compass_configuration.Affinity;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionsListFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginSbaProcess;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.login.FeedBackWebFragment;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardsCenterFragment;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragment;

import java.util.List;

/**
 * As a Picasso Target, this class receives bitmaps loaded into it; awaitingAffinityLogo decides
 * whether a bitmap becomes the menu builder's center image or the rewards icon.
 */
public class LateralMenuController implements Target {

    /**
     * Assigned in initDrawer and again in setUp; hide and isShowing check it for null, while the
     * other drawer methods use it directly and so need initDrawer to have run.
     */
    private CustomDrawerLayout drawerLayout;

    /**
     * Created in initDrawer just before setUp adds it as a drawer listener, so those two steps
     * must stay in that order.
     */
    private ActionBarDrawerToggle drawerToggle;

    private BuzzApplication app;

    /**
     * Supplied through setMenuItems; the lookup methods treat null as an empty menu.
     */
    private List<MainMenu> menuItems;

    /**
     * Selects which view currentMenuView returns; only setUp assigns it.
     */
    private boolean useAlternateMenu = false;

    private SlidingMenuView alternateMenuView;

    private SlidingMenuView defaultMenuView;

    /**
     * Copied from inSignInFlow in initDrawer; it selects the feedback URL format and the "from"
     * extra, and decides whether onFeedbackSelected goes straight to sendFeedbackLink.
     */
    private boolean fromLogin = false;

    /**
     * Set just before the banner request in loadAffinityBanner and cleared by the first
     * onBitmapLoaded that sees it, so only one bitmap is routed to the center image.
     */
    private boolean awaitingAffinityLogo = false;

    /**
     * Writes the bill payments count to the active view; syncMenuCounts passes a value already
     * clamped to zero or more.
     */
    private void applySecondaryBadge(int count) {
        currentMenuView().setBillPaymentsBadgeCount(count);
    }

    /**
     * setUp passes its last argument here: true shows the guest layout, false the logged-in one.
     */
    private void updateGuestState(boolean isGuest) {
        if (isGuest) {
            showGuestMenu();
        } else {
            showLoggedInMenu();
        }
    }

    /**
     * Shows the secure message count and always resets the pulse badge to zero.
     */
    private void applyTertiaryBadge(int count) {
        SlidingMenuView menuView = currentMenuView();
        menuView.setSecureMessageBadgeCount(count);
        menuView.setMxPulseBadgeCount(0);

        if (app.getCurrentActivity() instanceof MainActivity) {}
    }

    /**
     * Builds the menu logo URL from the bootstrapper's affinity key. Only "bama" maps to a logo
     * name, so every other key ends with no image load. The path is the images URL, the key, "/",
     * the logo name, ".", the density string and ".png"; with images URL "X/" and density "hdpi"
     * it is "X/bama/menu.hdpi.png".
     */
    private void loadAffinityLogo() {
        SlidingMenuView menuView = currentMenuView();
        String affinity = app.getBootstrapper().getAffinityKey();

        String logoName = null;

        // An empty key, or one containing the literal checked here, returns before any lookup.
        if (StringUtils.isEmpty(affinity) || affinity.contains("bbva")) return;

        switch (affinity) {
            case "bama":
                logoName = "menu";
                break;
            default:
                logoName = null;
        }

        if (logoName != null) {
            // A load happens only when the account repository's affinity exists, is active and has
            // an images URL.
            Affinity currentAffinity = app.getAccountRepository().getAffinity();
            if (currentAffinity != null && currentAffinity.isActive()) {
                String url = currentAffinity.getImagesUrl();

                if (url != null) {
                    String logoPath = url + affinity + "/" + logoName + "." + app.getString(R.string.density) + ".png";
                    ImageLoader.loadImage(app.getCurrentActivity(), logoPath, menuView.bbvaCompassLogo);
                }
            }
        }
    }

    /**
     * Same URL scheme as loadAffinityLogo, but the key comes from secure storage and is excluded
     * by exact match rather than contains. Two loads start: the banner goes through Picasso into
     * this Target, and the logo goes through ImageLoader into the menu's logo view.
     */
    private void loadAffinityBanner() {
        SlidingMenuView menuView = currentMenuView();
        String affinity = app.getSecureStorage().getString("com.rensatec.compass.storage.astAffinityKey");

        String bannerName = null;
        String logoName = null;

        if (affinity == null || affinity.equals("bbva")) return;

        switch (affinity) {
            case "bama":
                bannerName = "WelcomeScreenHeader";
                logoName = "menu";
                break;
            default:
                bannerName = null;
                logoName = null;
        }

        // Both names are set together in the single mapped case, so this test passes only for
        // "bama".
        if (!StringUtils.isEmpty(bannerName) && !StringUtils.isEmpty(logoName)) {
            Affinity currentAffinity = app.getAccountRepository().getAffinity();
            if (currentAffinity != null && currentAffinity.isActive()) {
                String url = currentAffinity.getImagesUrl();

                if (url != null) {

                    String bannerPath = url + affinity + "/" + bannerName + "." + app.getString(R.string.density) + ".png";
                    String logoPath = url + affinity + "/" + logoName + "." + app.getString(R.string.density) + ".png";
                    // Set before the request starts so that onBitmapLoaded finds it when the
                    // banner arrives and sends that bitmap to the menu builder.
                    this.awaitingAffinityLogo = true;
                    Picasso.with(app.getCurrentActivity())
                            .load(bannerPath)
                            .into(this);
                    ImageLoader.loadImage(app.getCurrentActivity(), logoPath, menuView.bbvaCompassLogo);
                }
            }
        }
    }

    /**
     * Returns alternateMenuView when useAlternateMenu is true, otherwise the view built in
     * initDrawer.
     */
    private SlidingMenuView currentMenuView() {
        if (this.useAlternateMenu) return this.alternateMenuView;
        return this.defaultMenuView;
    }

    /**
     * Opens FeedBackWebActivity with a localized title, an origin tag and a URL; nothing happens
     * when no Feedback configuration exists.
     */
    private void sendFeedbackLink() {
        Feedback currentFeedback = app.getAccountRepository().getFeedback();
        if (currentFeedback != null) {
            Intent i = new Intent(app.getCurrentActivity(), FeedBackWebActivity.class);
            // The email is taken from the profile's primary address, then its alternate address;
            // it is "" when there is no profile. Only the non-login URL uses it.
            String userEmail = app.getBootstrapper().getUserProfile() != null
                    ? app.getBootstrapper().getUserProfile().getEmail() != null
                            ? app.getBootstrapper().getUserProfile().getEmail()
                            : app.getBootstrapper().getUserProfile().getAlternateEmail()
                    : "";
            // localize receives the English and Spanish variants and returns the one for the
            // current language; the URL below uses the same pattern.
            i.putExtra("title", app.getConnectivityChecker().localize(currentFeedback.getEngMessage(), currentFeedback.getSpaMessage()));
            i.putExtra("from", (this.fromLogin) ? "login" : "mainactivity");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String url = null;
            // Both formats append parameters starting with "&" to the localized base URL, so the
            // configured URL is expected to carry a query string already. The login format adds
            // platform and OS fields; the other adds a referer, OS fields and the user's email.
            if (this.fromLogin) {
                url = app.getConnectivityChecker().localize(currentFeedback.getEngUrl(), currentFeedback.getSpaUrl()) + "&custom_var=Platform%3AAndroid%7CAppVersion%3A9.10.3%7COS%3Av" + Build.VERSION.RELEASE + "%7C&platform=AST";
            } else {
                url = app.getConnectivityChecker().localize(currentFeedback.getEngUrl(), currentFeedback.getSpaUrl()) + "&referer=http://android.mobilebank.example" + "&custom_var=TLTSID%7CPlatform%20Android%7CAppVersion%20v9.10.3%7COS%20" + Build.VERSION.RELEASE + "%7CAST%7C" + userEmail;
            }
            if (!StringUtils.isEmpty(url)) {
                String message = "Feedback url " + url;
                // The activity is launched through the message displayer rather than the current
                // activity; the intent carries FLAG_ACTIVITY_NEW_TASK.
                i.putExtra("url", url);
                app.getMessageDisplayer().startActivity(i);
            }
        }
    }

    /**
     * Writes the approvals count to the active view.
     */
    private void applyPrimaryBadge(int count) {
        currentMenuView().setApprovalsBadgeCount(count);
    }

    /**
     * Reads the three counts from the menu builder, replaces negative values with zero, pushes
     * each to its badge and stores the sum back. For example, approvals -1, payments 2 and secure
     * 3 give badges 0, 2 and 3 and a total of 5.
     */
    public void syncMenuCounts() {
        ActionBarMenuController menuBuilder = app.getMenuBuilder();
        int p1 = menuBuilder.getApprovalsCount();
        int approvals = (p1 >= 0) ? p1 : 0;
        applyPrimaryBadge(approvals);

        int p2 = menuBuilder.getBillPaymentsCount();
        int payments = (p2 >= 0) ? p2 : 0;
        applySecondaryBadge(payments);

        int p3 = menuBuilder.getSecureMessagesCount();
        int secure = (p3 >= 0) ? p3 : 0;
        applyTertiaryBadge(secure);

        int d = payments + approvals + secure;
        menuBuilder.setTotalCount(d);
    }

    /**
     * Sets up the logged-in layout. When the feedback configuration or the rate list is missing, a
     * new DatesForRateList is stored so the next call finds one. The method then sets the exit
     * label, loads the affinity logo, enables the buttons according to login state, refreshes the
     * items and clears every checked mark.
     */
    public void showLoggedInMenu() {
        SlidingMenuView menuView = currentMenuView();
        DatesForRateList datesForRateList = app.getBootstrapper().getRateList();
        Feedback currentFeedback = app.getAccountRepository().getFeedback();
        if (currentFeedback != null) {
            if (datesForRateList != null) {
                // The rate list is tested against the start of today, together with the feedback
                // flags and the rated state.
                if (datesForRateList.validDates(DateUtils.startOfToday()) && currentFeedback.isActive() && currentFeedback.isMenuLink() && !app.getBootstrapper().isAppRated()) {
                    menuView.rateTheAppButton.setVisibility(View.GONE);
                } else {
                    menuView.rateTheAppButton.setVisibility(View.GONE);
                }
            } else {
                menuView.rateTheAppButton.setVisibility(View.GONE);
                DatesForRateList dates = new DatesForRateList();
                app.getBootstrapper().setRateList(dates);
            }
        } else {
            menuView.rateTheAppButton.setVisibility(View.GONE);
            DatesForRateList dates = new DatesForRateList();
            app.getBootstrapper().setRateList(dates);
        }

        menuView.logoutButton.setText(app.getString(R.string.LATERAL_MENU_EXIT));

        loadAffinityLogo();


        // Uses the bootstrapper's login state rather than assuming it, so this layout can still be
        // shown with every button disabled.
        setMenuEnabled(app.getBootstrapper().isLoggedIn());
        menuView.refreshMenuItems();

        menuView.assistanceCenterButton.setViewChecked(false);
        // The assistance center button is cleared here through setViewChecked; uncheckAllItems
        // clears it through setChecked.
        uncheckAllItems();
    }

    /**
     * Sets up the guest layout: the rate list is created when needed, the logout button becomes an
     * access prompt with an icon, the affinity banner and logo loads start, the logged-in sections
     * are hidden and checked marks are cleared.
     */
    public void showGuestMenu() {
        SlidingMenuView menuView = currentMenuView();
        menuView.rateTheAppButton.setVisibility(View.GONE); // hidden in the guest menu

        DatesForRateList datesForRateList = app.getBootstrapper().getRateList();
        Feedback currentFeedback = app.getAccountRepository().getFeedback();
        // A fresh DatesForRateList is stored when either the rate list or the feedback
        // configuration is missing.
        if (datesForRateList != null && currentFeedback != null) {

            if (datesForRateList.validDates(DateUtils.startOfToday()) && currentFeedback.isActive() && currentFeedback.isMenuLink()) {
                if (!app.getBootstrapper().isAppRated()) {
                    menuView.rateTheAppButton.setVisibility(View.GONE);
                }
            }
        } else {
            DatesForRateList dates = new DatesForRateList();

            app.getBootstrapper().setRateList(dates);
        }

        menuView.logoutButton.setText(app.getString(R.string.TO_GAIN_ACCESS));
        menuView.logoutButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_t_iconlib_g08_w_s, 0, 0, 0);

        menuView.alertsButton.setVisibility(View.GONE);

        // The image loads run asynchronously; the banner reaches onBitmapLoaded later.
        loadAffinityBanner();

        // Transfers, bill payments, deposits, alerts, settings and approvals are hidden for
        // guests.
        menuView.transfersButton.setVisibility(View.GONE);
        menuView.billPaymentsButton.setVisibility(View.GONE);
        menuView.depositsButton.setVisibility(View.GONE);
        menuView.alertsButton.setVisibility(View.GONE);
        menuView.settingsButton.setVisibility(View.GONE);
        menuView.approvalsButton.setVisibility(View.GONE);

        menuView.accountsButton.setViewChecked(false);
        menuView.findUsButton.setViewChecked(false);
        menuView.appLegalButton.setViewChecked(false);

        // Rewards is hidden and unchecked through both of its check methods.
        menuView.rewardsButton.setVisibility(View.GONE);
        menuView.rewardsButton.setViewChecked(false);

        menuView.assistanceCenterButton.setViewChecked(false);
        menuView.feedBackButton.setViewChecked(false);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Resolved before the branch, but only the rewards icon path uses it.
        SlidingMenuView menuView = currentMenuView();

        // the bitmap requested by loadAffinityBanner goes to the menu builder
        if (this.awaitingAffinityLogo) {
            // Cleared first so that any later bitmap follows the else branch.
            this.awaitingAffinityLogo = false;
            app.getMenuBuilder().setCenterImage(bitmap);
        } else {
            // Any bitmap not awaited as the banner becomes the rewards button icon. It is wrapped
            // with the app resources so its intrinsic size follows the screen density, and the
            // bounds are set to that size because a drawable with zero bounds is not drawn.
            Drawable bitmapDrawable = new BitmapDrawable(app.getResources(), bitmap);

            int h = bitmapDrawable.getIntrinsicHeight();
            int w = bitmapDrawable.getIntrinsicWidth();
            bitmapDrawable.setBounds(0, 0, w, h);
            menuView.rewardsButton.setIcon(bitmapDrawable);
        }
    }

    /**
     * The bitmap, if any, arrives later in onBitmapLoaded.
     */
    @Override
    public void onPrepareLoad(Drawable errorDrawable) {}

    /**
     * A failed load leaves awaitingAffinityLogo unchanged.
     */
    @Override
    public void onBitmapFailed(Drawable placeHolderDrawable) {}

    /**
     * Switches the accounts button between GONE and VISIBLE on the active view.
     */
    public void setAccountsButtonHidden(boolean hidden) {
        SlidingMenuView menuView = currentMenuView();
        if (hidden) {
            menuView.accountsButton.setVisibility(View.GONE);
        } else {
            menuView.accountsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the list held by this controller, which is null until setMenuItems is called.
     */
    public List<MainMenu> getMenuItems() {
        return this.menuItems;
    }

    /**
     * Scans the top-level items in order and returns the first whose link type equals the
     * requested screen. It returns null when the list is null or nothing matches; child items are
     * not searched.
     */
    public MainMenu findMenuItem(InternalConstants.FeatureScreen type) {
        MainMenu item = null;

        if (this.menuItems != null) {
            for (MainMenu child : this.menuItems) {
                if (child.getLinkItemType().equals(type)) {
                    item = child;
                    break;
                }
            }
        }

        return item;
    }

    /**
     * Looks one level down, inside SETTINGS items only, for a MANAGE_INSTITUTIONS child and
     * returns true on the first one found; items without children are skipped.
     */
    public boolean hasManageInstitutionsItem() {
        if (this.menuItems != null) {
            for (MainMenu child : this.menuItems) {
                MainMenu item = child;
                if (item.getLinkItemType().equals(InternalConstants.FeatureScreen.SETTINGS) &&
                        item.getChildrens() != null) {
                    for (MainMenu submenuChild : item.getChildrens()) {
                        if (submenuChild.getLinkItemType().equals(InternalConstants.FeatureScreen.MANAGE_INSTITUTIONS))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when a top-level APPROVALS item exists.
     */
    public boolean hasApprovalsItem() {
        MainMenu item = findMenuItem(InternalConstants.FeatureScreen.APPROVALS);
        return (item != null);
    }

    /**
     * Reports the isChecked state of the button for the section; sections without a case here,
     * such as INSIGHTS, return false.
     */
    public boolean isSectionChecked(BaseFragment.Section section) {
        SlidingMenuView menuView = currentMenuView();

        switch (section) {
            case ACCOUNTS:
                return menuView.accountsButton.isChecked();
            case APPROVALS:
                return menuView.approvalsButton.isChecked();
            case DEPOSITS:
                return menuView.depositsButton.isChecked();
            case BILL_PAYMENTS:
                return menuView.billPaymentsButton.isChecked();
            case SETTINGS:
                return menuView.settingsButton.isChecked();
            case ASSISTANT_CENTER:
                return menuView.assistanceCenterButton.isChecked();
            case LOCATION:
                return menuView.findUsButton.isChecked();
            case APP_LEGAL:
                return menuView.appLegalButton.isChecked();
            case TRANSFERS:
                return menuView.transfersButton.isChecked();
            case ALERTS:
                return menuView.alertsButton.isChecked();
            case FEEDBACK:
                return menuView.feedBackButton.isChecked();
            case REWARDS:
                return menuView.rewardsButton.isChecked();
        }

        return false;
    }

    /**
     * The drawer is attached at Gravity.RIGHT, and every open, close and state check here uses
     * that side.
     */
    public boolean isDrawerClosed() {
        return !this.drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    public boolean isDrawerOpen() {
        return this.drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    /**
     * True when the current activity is either the public area screen or the main screen.
     */
    public boolean isOnMainOrPublicScreen() {
        return (app.getCurrentActivity() instanceof PublicAreaActivity ||
                app.getCurrentActivity() instanceof MainActivity);
    }

    /**
     * Records which menu view is active, registers the drawer toggle as a listener so its open and
     * close callbacks run, and applies the guest or logged-in layout.
     */
    public void setUp(CustomDrawerLayout drawerLayout, boolean alternateMenu, boolean isMbount) {
        this.useAlternateMenu = alternateMenu;

        this.drawerLayout = drawerLayout;
        this.drawerLayout.addDrawerListener(this.drawerToggle);

        updateGuestState(isMbount);
    }

    /**
     * Clears every section on the active view. Approvals, rewards and assistance center also have
     * setChecked(false) called, since checkSection can set that state on them; approvals is
     * cleared that way twice.
     */
    public void uncheckAllItems() {
        SlidingMenuView menuView = currentMenuView();

        menuView.approvalsButton.setChecked(false);
        menuView.approvalsButton.setViewChecked(false);

        menuView.accountsButton.setViewChecked(false);
        menuView.transfersButton.setViewChecked(false);
        menuView.depositsButton.setViewChecked(false);
        menuView.alertsButton.setViewChecked(false);
        menuView.billPaymentsButton.setViewChecked(false);
        menuView.settingsButton.setViewChecked(false);
        menuView.rewardsButton.setChecked(false);
        menuView.rewardsButton.setViewChecked(false);
        menuView.assistanceCenterButton.setChecked(false);
        menuView.approvalsButton.setChecked(false);
        menuView.findUsButton.setViewChecked(false);
        menuView.appLegalButton.setViewChecked(false);
        menuView.feedBackButton.setViewChecked(false);
        menuView.mxPulseButton.setViewChecked(false);

        menuView.sbInsights.setViewChecked(false);

    }

    /**
     * Sets every button label again from string resources. The logout button always gets the exit
     * label, so in the guest layout this call replaces the access prompt text.
     */
    public void refreshLabels() {
        SlidingMenuView menuView = currentMenuView();

        menuView.accountsButton.setText(app.getString(R.string.LATERAL_MENU_ACCOUNTS_OPTION));
        menuView.depositsButton.setText(app.getString(R.string.LATERAL_MENU_DEPOSITS_OPTION));
        menuView.approvalsButton.setText(app.getString(R.string.LATERAL_MENU_APPROVALS_OPTION));
        menuView.alertsButton.setText(app.getString(R.string.LATERAL_MENU_ALERTS_OPTION));
        menuView.transfersButton.setText(app.getString(R.string.LATERAL_MENU_TRANSFERS_OPTION));
        menuView.billPaymentsButton.setText(app.getString(R.string.LATERAL_MENU_BILL_PAYMENTS_OPTION));
        menuView.settingsButton.setText(app.getString(R.string.SETTINGS_TITLE));
        menuView.rewardsButton.setText(app.getString(R.string.LATERAL_MENU_SIMPLE_CASH_BACK_OPTION));
        menuView.assistanceCenterButton.setText(app.getString(R.string.ASSISTANCE_CENTER));
        menuView.findUsButton.setText(app.getString(R.string.PUBLIC_AREA_VIEW_FIND_US));
        menuView.appLegalButton.setText(app.getString(R.string.PUBLIC_AREA_VIEW_APP_LEGAL));
        menuView.rateTheAppButton.setText(app.getString(R.string.LATERAL_MENU_RATE_THE_APP));
        menuView.logoutButton.setText(app.getString(R.string.LATERAL_MENU_EXIT));
        menuView.feedBackButton.setText(app.getString(R.string.PUBLIC_AREA_VIEW_FEEDBACK));
    }

    /**
     * Clears all marks, then checks the one button for the section. Approvals and rewards are
     * marked with both check methods, and assistance center only with setChecked. A section
     * without a case leaves the current marks unchanged.
     */
    public void checkSection(BaseFragment.Section section) {
        SlidingMenuView menuView = currentMenuView();

        switch (section) {
            case ACCOUNTS:
                uncheckAllItems();
                menuView.accountsButton.setViewChecked(true);
                break;
            case APPROVALS:
                uncheckAllItems();
                menuView.approvalsButton.setChecked(true);
                menuView.approvalsButton.setViewChecked(true);
                break;
            case DEPOSITS:
                uncheckAllItems();
                menuView.depositsButton.setViewChecked(true);
                break;
            case BILL_PAYMENTS:
                uncheckAllItems();
                menuView.billPaymentsButton.setViewChecked(true);
                break;
            case SETTINGS:
                uncheckAllItems();
                menuView.settingsButton.setViewChecked(true);
                break;
            case TRANSFERS:
                uncheckAllItems();
                menuView.transfersButton.setViewChecked(true);
                break;
            case ALERTS:
                uncheckAllItems();
                menuView.alertsButton.setViewChecked(true);
                break;
            case FEEDBACK:
                uncheckAllItems();
                menuView.feedBackButton.setViewChecked(true);
                break;
            case REWARDS:
                uncheckAllItems();
                menuView.rewardsButton.setChecked(true);
                menuView.rewardsButton.setViewChecked(true);
                break;
            case ASSISTANT_CENTER:
                uncheckAllItems();
                menuView.assistanceCenterButton.setChecked(true);
                break;
            case LOCATION:
                uncheckAllItems();
                menuView.findUsButton.setViewChecked(true);
                break;
            case APP_LEGAL:
                uncheckAllItems();
                menuView.appLegalButton.setViewChecked(true);
                break;
            case INSIGHTS:
                uncheckAllItems();
                menuView.sbInsights.setViewChecked(true);
                break;
        }
    }

    /**
     * Stores the list as given; findMenuItem and hasManageInstitutionsItem read it.
     */
    public void setMenuItems(List<MainMenu> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Builds the default menu view inside sideDrawerContainer and a drawer toggle that refreshes
     * the options menu on open and close and shifts the main layout while the drawer slides. It
     * then calls setUp, using inSignInFlow as the guest flag.
     */
    public void initDrawer(CustomDrawerLayout drawerLayout, final View layout, LinearLayout sideDrawerContainer, boolean inSignInFlow) {
        this.drawerLayout = drawerLayout;

        this.fromLogin = inSignInFlow;

        this.defaultMenuView = new SlidingMenuView(sideDrawerContainer, app.getCurrentActivity());

        this.drawerToggle = new ActionBarDrawerToggle(app.getCurrentActivity(), this.drawerLayout, R.string.OPEN, R.string.CLOSE) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // invalidateOptionsMenu makes the current activity rebuild its action bar menu for
                // the new drawer state.
                app.getCurrentActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                app.getCurrentActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The content moves left by drawer width times slide offset; a 300 px drawer at
                // offset 0.5 shifts the layout by -150 px, and by -300 px when fully open.
                float moveFactor = drawerView.getWidth() * slideOffset;
                layout.setTranslationX(-moveFactor);
            }
        };
        // The default menu is always used here; the alternate view is selected only when setUp is
        // called with true.
        setUp(this.drawerLayout, false, inSignInFlow);
    }

    /**
     * Clears the feedback mark and the feedback notification, then opens the feedback page. In the
     * sign-in flow the link is sent at once. Otherwise, when DeepLinkHandler is not ready, the
     * user profile is loaded first so its email can go into the URL. When it is ready, no link is
     * sent.
     */
    public void onFeedbackSelected() {
        currentMenuView().feedBackButton.setViewChecked(false);

        app.getNotificationRepository().clear("feedback");

        if (!this.fromLogin) {
            if (!DeepLinkHandler.isReady()) {
                (new UserProfileInteractor()).loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                    @Override
                    public void onProfileLoaded(UserProfile profile) {

                        LateralMenuController.this.sendFeedbackLink();
                    }

                    @Override
                    public void onError(String errorMessage) {

                        // A profile load error is shown through the activity stack, and no
                        // feedback page opens.
                        LateralMenuController.this.app.getActivityStack().showError(errorMessage);
                    }
                }, false);
            }
        } else {
            sendFeedbackLink();
        }
    }

    /**
     * True for the fragment types that serve as top-level drawer destinations.
     */
    public boolean isMainSectionFragment(Fragment fragment) {
        return (fragment instanceof TransfersFragment ||
                fragment instanceof DepositLimitsFragment ||
                fragment instanceof AlertListFragment ||
                fragment instanceof ApprovalTransactionsListFragment ||
                fragment instanceof SettingsFragment ||
                fragment instanceof RewardsCenterFragment ||
                fragment instanceof AssistanceCenterFragment ||
                fragment instanceof PoiMapFragment ||
                fragment instanceof FeedBackWebFragment || fragment instanceof ApplyNewSelectorFragment);
    }

    /**
     * Marks the section reported by the fragment; a null fragment leaves the marks unchanged.
     */
    public void syncWithFragment(BaseFragment currentFragment) {
        if (currentFragment != null) {
            checkSection(currentFragment.getSection());
        }
    }

    /**
     * Enables or disables the section, rate, logout and feedback buttons together; the pulse and
     * insights buttons are not changed here.
     */
    public void setMenuEnabled(boolean enabled) {
        SlidingMenuView menuView = currentMenuView();
        menuView.accountsButton.setEnabled(enabled);
        menuView.depositsButton.setEnabled(enabled);
        menuView.alertsButton.setEnabled(enabled);
        menuView.transfersButton.setEnabled(enabled);
        menuView.billPaymentsButton.setEnabled(enabled);
        menuView.settingsButton.setEnabled(enabled);
        menuView.rewardsButton.setEnabled(enabled);
        menuView.assistanceCenterButton.setEnabled(enabled);
        menuView.approvalsButton.setEnabled(enabled);
        menuView.findUsButton.setEnabled(enabled);
        menuView.appLegalButton.setEnabled(enabled);
        menuView.rateTheAppButton.setEnabled(enabled);
        menuView.logoutButton.setEnabled(enabled);
        menuView.feedBackButton.setEnabled(enabled);
    }

    /**
     * Toggles the drawer. When logged in, it first reads the three counts, keeping only positive
     * values. If the drawer is about to open, it restarts the session timer and refreshes the
     * badges. If it is about to close, it shows or hides the action bar badge from the total.
     */
    public void handleDrawerButton() {
        ActionBarMenuController menuBuilder = app.getMenuBuilder();

        if (app.getBootstrapper().isLoggedIn()) {
            int p2 = menuBuilder.getBillPaymentsCount();

            int payments = (p2 > 0) ? menuBuilder.getBillPaymentsCount() : 0;
            int p1 = menuBuilder.getApprovalsCount();

            int approvals = (p1 > 0) ? menuBuilder.getApprovalsCount() : 0;

            int p3 = menuBuilder.getSecureMessagesCount();

            int secure = (p3 > 0) ? menuBuilder.getSecureMessagesCount() : 0;

            // Closed here means this press will open the drawer.
            if (isDrawerClosed()) {

                SessionTimer.reset();

                syncMenuCounts();

                if (payments < 0 && app.getBootstrapper().shouldRunInitAfterLogin()) {
                    InitAfterLoginSbaProcess process = new InitAfterLoginSbaProcess();
                    process.onResume2();
                    process.startBillPaymentsProcess();
                }
            } else {
                // For example, approvals 1, payments 0 and secure 2 give a total of 3, so the
                // badges are synced and the badge is shown; a total of 0 hides it.
                int totalCount = approvals + payments + secure;
                if (totalCount > 0) {
                    syncMenuCounts();
                    menuBuilder.showBadge();
                } else {
                    menuBuilder.hideBadge();
                }

                // While one of the bill payment screens is showing, the badge stays hidden
                // whatever the total.
                if (app.getFragmentNavigator().getCurrentFragment() instanceof NewBillPaymentListFragment ||
                        app.getFragmentNavigator().getCurrentFragment() instanceof PayeeListFragment ||
                        app.getFragmentNavigator().getCurrentFragment() instanceof BillPaymentDetailFragment ||
                        app.getFragmentNavigator().getCurrentFragment() instanceof BillPaymentFragment) {

                    menuBuilder.hideBadge();
                } else {
                    if (totalCount > 0) menuBuilder.showBadge();

                    if (payments < 0 && app.getBootstrapper().shouldRunInitAfterLogin()) {
                        InitAfterLoginSbaProcess process = new InitAfterLoginSbaProcess();
                        process.onResume2();
                        process.startBillPaymentsProcess();
                    }
                }
            }

            // The open or close happens only after the badge work for the current state is done.
            if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                this.drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                this.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            this.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            this.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Only stores the application; initDrawer must be called before the drawer methods can be
     * used.
     */
    public LateralMenuController(BuzzApplication application) {
        this.app = application;
    }

    /** Closes the drawer when it is open **/
    public void hide() {
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            this.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * False before initDrawer has assigned a drawer layout, otherwise the open state of the
     * right-hand drawer.
     */
    public boolean isShowing() {
        return this.drawerLayout != null && this.drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }
}
