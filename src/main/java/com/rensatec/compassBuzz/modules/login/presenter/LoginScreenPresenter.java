/*
 * Drives the login screen: it reads remote configuration, the persisted last user and preferences,
 * decides what the LoginView shows, and opens web pages through the progress indicator helper.
 * onViewReady creates the configuration and quick-view processes, onStart registers this presenter
 * with the daily checker, and a due check goes through proceedToLogin into the configuration
 * process, which reports back through this presenter's listener methods. onFinished runs
 * checkOutageAndContinue, which either shows the outage screen or calls continueToHome to fill in
 * the header, marketing, warning banner and login form. The three package-private dependencies
 * must be set by LoginPresenterInjector before continueToHome runs, and onStop removes the
 * daily-check listener and pauses the configuration process.
 */
package com.rensatec.compassBuzz.modules.login.presenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.compass_configuration.Affinity;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.compass_configuration.Marketing;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;
import com.rensatec.compassBuzz.model.compass_configuration.Warning;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.modules.initialization.DailyUpdateChecker;
import com.rensatec.compassBuzz.modules.initialization.processes.CompassConfigurationProcess;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;

import java.util.Date;

public class LoginScreenPresenter extends BasePresenter
            implements DailyUpdateChecker.DailyCheckListener,
            CompassConfigurationProcess.CompassConfigurationListener {

    private LoginView view;

    /**
     * Both processes are created in onViewReady and stay null until then; proceedToLogin and
     * openQuickView dereference them without a check, so onViewReady must run first.
     */
    private QuickViewAccountsProcess quickViewController;
    private CompassConfigurationProcess initializationProcess;

    /**
     * Package-private so LoginPresenterInjector can assign it, together with quickViewPreferences
     * and accountListPresenter. All three stay null until then, and continueToHome reaches all
     * three through its helpers.
     */
    PreferencesStore preferences;
    QuickViewPreferences quickViewPreferences;


    AccountListPresenter accountListPresenter;
    /**
     * Root layout handed to the analytics tracker when continueToHome records the home view.
     */
    private RelativeLayout rootLayout;

    public LoginScreenPresenter(ActivityComponent activityComponent, LoginView view,
            RelativeLayout relativeLayout) {
        super(activityComponent, view);
        this.view = view;
        this.rootLayout = relativeLayout;
    }

    /**
     * Localizes message, title and URL through the language manager before the severity is
     * examined, then routes them to one of three view methods. A missing or inactive warning
     * clears the banner.
     */
    public void showWarningBanner() {

        Warning warning = this.remoteConfig.getWarning();

        if (warning != null && warning.isActive()) {
            String localizedWarningMessage = languageManager.localize(warning.getEnglishMessage(), warning.getSpanishMessage());
            String localizedWarningTitle = languageManager.localize(warning.getEnglishTitle(), warning.getSpanishTitle());
            String localizedWarningUrl = languageManager.localize(warning.getEnglishUrl(), warning.getSpanishUrl());
            String severity = warning.getSeverity();
            // Severity must match exactly in lower case. Any other value, such as "High", hits the
            // default branch, which neither shows a new banner nor clears the current one.
            switch (severity) {
                case "high":
                    view.showHighSeverityWarning(localizedWarningMessage, localizedWarningTitle, localizedWarningUrl);
                    break;
                case "medium":
                    view.showMediumSeverityWarning(localizedWarningMessage, localizedWarningTitle, localizedWarningUrl);
                    break;
                case "low":
                    view.showLowSeverityWarning(localizedWarningMessage, localizedWarningTitle, localizedWarningUrl);
                    break;
                default:
                    break;
            }
        } else {
            view.clearWarning();
        }
    }

    /**
     * The header, marketing, warning and choice of login form are all set before hideLoading, so
     * the view has its content when the loading state goes away. The login flag is cleared only
     * after that, and analytics records the login section and home view last.
     */
    public void continueToHome() {

        loadAffinityHeader();

        showLoginMarketing();

        showWarningBanner();

        checkLoginState();

        resetSessionIfNeeded();

        view.hideLoading();
        sessionManager.setLoginFlag(false);

        analyticsTracker.addSection("login");
        analyticsTracker.trackHome(rootLayout);
    }

    /**
     * Daily-check callback, registered in onStart; it starts the configuration flow through
     * proceedToLogin.
     */
    @Override
    public void onDailyCheckDue() {
        proceedToLogin();
    }


    /**
     * True only when a persisted last user exists with both a login date and a user name. A
     * nickname is not required here, unlike in checkLoginState and showLoginMarketing.
     */
    public boolean hasLastLoggedUser() {
        LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(application);
        return (lastLoggedUser != null) && (lastLoggedUser.getLastLoginDate() != null) && (lastLoggedUser.getUserName() != null);
    }

    /**
     * Opens the privacy policy in a web activity, passing title and URL extras. Any language other
     * than Spanish falls back to the English fields. With no policy in remote configuration
     * nothing opens, and the prepared intent is dropped.
     */
    public void openPrivacyPolicy() {

        Intent intent = new Intent(application, BaseWebActivity.class);
        Bundle extras = new Bundle();
        PrivacyPolicy privacyPolicy = this.remoteConfig.getPrivacyPolicy();

        if (privacyPolicy != null) {

            String title = null;
            String url = null;

            if (languageManager.isEnglish()) {
                title = privacyPolicy.getEnglishTitle();
                url = privacyPolicy.getEnglishUrl();
            } else if (languageManager.isSpanish()) {
                title = privacyPolicy.getSpanishTitle();
                url = privacyPolicy.getSpanishUrl();
            } else {
                title = privacyPolicy.getEnglishTitle();
                url = privacyPolicy.getEnglishUrl();
            }

            extras.putString("title", title);
            extras.putString("url", url);
            extras.putInt("webIntent", 0);
            intent.putExtras(extras);
            progressIndicatorHelper.open(intent);
        }
    }

    /**
     * Marks the session logged in, then sets this presenter as the listener before onResume2. Any
     * result the process reports after resuming therefore reaches the callbacks below.
     */
    public void proceedToLogin() {
        application.getSession().setLoggedIn(true);
        initializationProcess.setListener(this);
        initializationProcess.onResume2();
    }

    /**
     * Opens a marketing URL. While first_log_in is unset or false and a tertiary entry exists,
     * only that entry is considered; if it is inactive nothing opens, even when the primary entry
     * is active. Otherwise the primary entry opens only when its URL flag is active and its URL is
     * non-empty.
     */
    public void showMarketing() {

        String localizedMarketingUrl;

        languageManager.logAction();

        if (!this.preferences.getBoolean("first_log_in", false)
                && this.remoteConfig.getTertiaryMarketing() != null) {

            Marketing initialMarketing = this.remoteConfig.getTertiaryMarketing();

            // The tertiary entry is gated by isActiveMarketing alone. Its URL is not checked for
            // emptiness, unlike the primary branch.
            if (initialMarketing != null && initialMarketing.isActiveMarketing()) {
                navigator.track("oaoLoginScreen");
                navigator.track("loginMarketingImage");
                localizedMarketingUrl = initialMarketing.getUrl();
                progressIndicatorHelper.openUrl(localizedMarketingUrl);
            }
        } else {
            Marketing marketing = this.remoteConfig.getPrimaryMarketing();
            if (marketing != null && marketing.isActiveUrl() && !StringUtils.isEmpty(
                    marketing.getUrl())) {
                navigator.track("loginMarketingImage");
                localizedMarketingUrl = marketing.getUrl();
                progressIndicatorHelper.openUrl(localizedMarketingUrl);
            }
        }
    }

    /**
     * Resumes the quick-view process and tracks the event, then asks the view to show the quick
     * view identified by that process's tag.
     */
    public void openQuickView() {
        this.quickViewController.onResume2();
        navigator.track("quickviewopen");
        this.view.showQuickView(quickViewController.getTag());
    }

    /**
     * Builds the feedback web intent from the localized title and URL. It then appends fixed query
     * parameters carrying the platform, app version and OS release, with percent-encoded
     * separators. The appended text begins with "&" and is added as is; no "?" is inserted. With
     * no feedback entry, only the log and tracking calls happen.
     */
    public void openFeedback() {
        languageManager.logAction();
        navigator.track("feedback");
        Feedback feedback = this.remoteConfig.getFeedback();
        if (feedback != null) {
            Intent webIntent = new Intent(this.activity, FeedBackWebActivity.class);
            String localizedTitle = languageManager.localize(feedback.getEngMessage(),
                    feedback.getSpaMessage());
            webIntent.putExtra("title", localizedTitle);
            String localizedFeedBackUrl = languageManager.localize(feedback.getEngUrl(),
                    feedback.getSpaUrl());
            webIntent.putExtra("from", "login");

            webIntent.putExtra("url",
                    localizedFeedBackUrl + "&custom_var=Platform%3AAndroid%7CAppVersion%3A"
                            + "9.10" + ".3%7COS%3A" + "v" + Build.VERSION.RELEASE
                            + "%7C" + "&platform=" + "AST");
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            progressIndicatorHelper.open(webIntent);
        }
    }

    /**
     * Shows the configuration message as a dialog. The third argument fills the dialog's primary
     * action button text.
     */
    @Override
    public void onConfigurationSuccess(final String title, final String message,
            final String buffer) {
        languageManager.logCallback();
        this.view.showMessageDialog(title, message, buffer);
    }

    @Override
    public void onNoConfiguration() {
        languageManager.logCallback();
    }

    /**
     * Shows the update notice and then pauses the configuration process. The null check covers the
     * case where onViewReady has not created the process yet.
     */
    @Override
    public void onConfigurationUpdated(final String title, final String message,
            final String buffer) {
        languageManager.logCallback();
        this.view.showNotice(title, message, buffer);
        if (initializationProcess != null) {
            initializationProcess.onPause();
        }
    }

    @Override
    public void onError() {
        languageManager.logCallback();
    }

    /**
     * Finishing hands control to the outage check, which chooses between the outage screen and
     * continueToHome.
     */
    @Override
    public void onFinished() {
        checkOutageAndContinue();
    }

    /**
     * Passes itself to the visitor so that the visitor's overload for this presenter type runs.
     */
    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Creates fresh process instances each time the view is ready, replacing any earlier ones and
     * dropping the listener set on them.
     */
    @Override
    public void onViewReady() {
        initializationProcess = new CompassConfigurationProcess();
        quickViewController = new QuickViewAccountsProcess();
    }

    /**
     * Mirrors onStart: it detaches this presenter from the daily checker and pauses configuration.
     * Both steps tolerate a missing checker or process.
     */
    @Override
    public void onStop() {

        DailyUpdateChecker checker = this.application.getDailyUpdateChecker();

        if (checker != null) {
            checker.setListener(null);
        }

        if (initializationProcess != null) {
            initializationProcess.onPause();
        }
    }

    /**
     * Sets the listener before notifyIfDue, so that a check already due can reach onDailyCheckDue
     * on this presenter.
     */
    public void onStart() {
        DailyUpdateChecker checker = this.application.getDailyUpdateChecker();

        if (checker != null) {
            checker.setListener(this);
            checker.notifyIfDue();
        }
    }

    /**
     * Chooses the quick-view login form only when no quick-view revoke is pending, the last user
     * has a non-empty nickname and a quick-view token is stored. If any one fails, including when
     * no user is persisted, the normal login screen is shown.
     */
    public void checkLoginState() {

        LastLoggedUser loggedUser = LastLoggedUser.loadFromPersistence(application);
        boolean isUserNicknameValid = loggedUser != null
                && !StringUtils.isEmpty(loggedUser.getUserNickname());
        boolean hasPendingRevokeQuickViewUser = quickViewPreferences.hasPendingRevokeQuickView();
        boolean hasQuickViewUser = quickViewPreferences.hasQuickViewToken();

        if (!hasPendingRevokeQuickViewUser && isUserNicknameValid && hasQuickViewUser) {
            view.showQuickViewLoginForm();
        } else {
            view.showLoginScreen();
        }
    }

    /**
     * The test is whether the account list presenter reports enrolled fingerprints. When it does
     * not, the view is dismissed and the stored fingerprint token is overwritten with an empty
     * string.
     */
    public void resetSessionIfNeeded() {

        boolean hasSelectedAccount = this.accountListPresenter.hasEnrolledFingerprints();

        if (!hasSelectedAccount) {
            this.view.dismiss();
            this.accountListPresenter.setFingerprintToken("");
        }
    }

    /**
     * A missing outage entry counts the same as an inactive one. Only an active outage stops the
     * flow, showing the outage screen instead of continueToHome.
     */
    public void checkOutageAndContinue() {

        SystemOutage outage = this.remoteConfig.getSystemOutage();

        if (outage != null) {
            if (outage.isActive()) {
                this.view.showOutage();
            } else {
                continueToHome();
            }
        } else {
            continueToHome();
        }
    }

    /**
     * Restarts the application's marketing process and shows the campaign passed in. The analytics
     * string, however, is built from the process's default campaign, which need not be the same
     * object. With no marketing process, nothing is shown or tracked.
     */
    public void handlePreloginOffer(MarketingCampaign campaign) {
        languageManager.logAction();
        navigator.track("preloginoffer");
        MarketingSbaProcess marketingProcess = this.application.getMarketingSbaProcess();
        if (marketingProcess != null) {
            marketingProcess.restart(true);
            this.view.showCampaignOffer(campaign);
            MarketingCampaign defaultCampaign = marketingProcess.getDefaultCampaign();

            if (defaultCampaign != null) {
                // The code and name come from defaultCampaign. Null values are written as "null",
                // and since the string always includes "::", the isEmpty check always passes.
                String trackInfo = defaultCampaign.toString()
                        + "::" + defaultCampaign.getCampaignCode()
                        + ":" + defaultCampaign.getName() + ":::";

                if (!StringUtils.isEmpty(trackInfo)) {
                    this.analyticsTracker.trackInternalCampaign(trackInfo);
                }
            }
        }
    }

    /**
     * Chooses between a marketing campaign, a marketing image, or neither. A returning user needs
     * a non-empty user name and nickname plus a login date. For that user, a default campaign from
     * the marketing process wins and hides the image but leaves the banner; otherwise the banner
     * is hidden and an image is picked. Everyone else gets the banner hidden and an image chosen
     * from tertiary or primary marketing.
     */
    public void showLoginMarketing() {

        boolean shouldShowMarketingImage = false;
        String marketingImageBaseUrl = "";
        LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(application);

        String userName = null;
        Date lastLoginDate = null;
        String platform = null;
        String nickName = null;
        String loginMarketingImage = null;

        if (lastLoggedUser != null) {
            nickName = lastLoggedUser.getUserNickname();
            lastLoginDate = lastLoggedUser.getLastLoginDate();
            userName = lastLoggedUser.getUserName();
            loginMarketingImage = lastLoggedUser.getMarketingImage();
            platform = lastLoggedUser.getPlatform();
        }

        boolean userLoggedInAlready = (!StringUtils.isEmpty(userName)
                && !StringUtils.isEmpty(nickName) && lastLoginDate != null);

        if (userLoggedInAlready) {
            MarketingSbaProcess marketingProcess = this.application.getMarketingSbaProcess();
            if (marketingProcess == null) {
                // Falls back to a new process when the application holds none, so a default
                // campaign can still be requested.
                marketingProcess = new MarketingSbaProcess();
            }

            MarketingCampaign campaign = marketingProcess.getDefaultCampaign();

            if (campaign != null) {

                // Same format as handlePreloginOffer: toString, "::", code, ":", name, ":::". For
                // code "C1" and name "Spring", the string ends in "::C1:Spring:::" after the
                // toString text.
                StringBuilder builder = new StringBuilder();
                builder.append(campaign.toString());
                builder.append("::");
                builder.append(campaign.getCampaignCode());
                builder.append(":");
                builder.append(campaign.getName());
                builder.append(":::");

                // The list event is tracked only when both the campaign's code and name are
                // non-null. The campaign is shown either way, and it replaces the marketing image.
                if (campaign.getCampaignCode() != null
                        && campaign.getName() != null) {
                    String marketingTrackInfo = builder.toString();
                    this.analyticsTracker.trackListEvent(marketingTrackInfo);
                }

                this.view.showCampaign(campaign);
                this.view.hideMarketingImage();

            } else {

                this.view.hideMarketingBanner();

                Marketing marketing = null;

                // The tertiary entry takes priority while first_log_in is unset or false. If it is
                // inactive, no other entry is tried and the image is hidden.
                if (!this.preferences.getBoolean("first_log_in",
                        false) && this.remoteConfig.getTertiaryMarketing() != null) {

                    marketing = this.remoteConfig.getTertiaryMarketing();

                    if (marketing != null && marketing.isActiveMarketing()) {
                        shouldShowMarketingImage = true;
                        // For a base "img/" and density string "d" this gives
                        // "img/marketing.d.png". No separator is inserted between base and file
                        // name.
                        marketingImageBaseUrl = marketing.getImagehUrl() + "marketing." + this
                                .getStringRes(R.string.density) + ".png";
                    }

                } else if (loginMarketingImage != null && platform.equals("SBA")) {
                    // Returning SBA users get the business or the regular marketing image
                    if (loginMarketingImage.equals("BUSINESS")) {
                        marketing = this.remoteConfig.getSecondaryMarketing();
                    } else {
                        marketing = this.remoteConfig.getPrimaryMarketing();
                    }

                    if (marketing != null && marketing.isActiveMarketing()) {
                        shouldShowMarketingImage = true;
                        marketingImageBaseUrl = marketing.getImagehUrl() + "marketing." + this
                                .getStringRes(R.string.density) + ".png";
                    }

                } else {
                    marketing = this.remoteConfig.getPrimaryMarketing();
                    if (marketing != null && marketing.isActiveMarketing()) {
                        shouldShowMarketingImage = true;
                        marketingImageBaseUrl = marketing.getImagehUrl() + "marketing." + this
                                .getStringRes(R.string.density) + ".png";
                    }
                }

                if (shouldShowMarketingImage) {
                    this.view.showMarketingImage(marketingImageBaseUrl);
                } else {
                    this.view.hideMarketingImage();
                }
            }


        } else {

            this.view.hideMarketingBanner();

            Marketing marketing = null;

            if (!this.preferences.getBoolean("first_log_in", false)
                    && this.remoteConfig.getTertiaryMarketing() != null) {
                marketing = this.remoteConfig.getTertiaryMarketing();

                if (marketing != null && marketing.isActiveMarketing()) {
                    shouldShowMarketingImage = true;
                    marketingImageBaseUrl = marketing.getImagehUrl() + "marketing." + this
                            .getStringRes(R.string.density) + ".png";
                }
            } else {
                // Unlike the other branches, the URL is built for any non-null primary entry, and
                // visibility depends only on isActiveMarketing.
                marketing = this.remoteConfig.getPrimaryMarketing();
                if (marketing != null) {
                    shouldShowMarketingImage = marketing.isActiveMarketing();
                    marketingImageBaseUrl = marketing.getImagehUrl() + "marketing." + this
                            .getStringRes(R.string.density) + ".png";
                }
            }

            if (shouldShowMarketingImage) {
                this.view.showMarketingImage(marketingImageBaseUrl);
            } else {
                this.view.hideMarketingImage();
            }
        }
    }

    /**
     * Shows an affinity header only when the app code stored in preferences is "SBA". An empty or
     * "bbva" affinity returns early. Of the remaining codes only "bama" maps to a file name, so
     * any other code shows nothing.
     */
    public void loadAffinityHeader() {

        String channel = this.preferences.getString(
                "com.rensatec.compass.storage.appCode");

        if (channel != null && channel.equals("SBA")) {

            String affinityCode = this.sessionManager.getAffinityCode();

            String fileName = null;

            // Only non-default affinities have their own header image
            if (StringUtils.isEmpty(affinityCode) || affinityCode.equals("bbva")) {
                return;
            }

            String affinityImagesUrl = null;

            switch (affinityCode) {
                case "bama":
                    fileName = "WelcomeScreenHeader";
                    break;
            }

            if (fileName != null) {
                Affinity affinity = this.remoteConfig.getAffinity();
                // Needs an active affinity entry with a non-null images URL; otherwise the header
                // image is left unchanged.
                if (affinity != null && affinity.isActive()) {
                    affinityImagesUrl = affinity.getImagesUrl();
                    if (affinityImagesUrl != null) {
                        // For images URL "img", affinity "bama" and density "d", this gives
                        // "img/bama/WelcomeScreenHeader.d.png". Here the code adds the slashes
                        // itself.
                        String headerImageUrl =
                                affinityImagesUrl + "/" + affinityCode + "/" + fileName + "." + this
                                        .getStringRes(R.string.density) + ".png";

                        String urlLog = "Url - " + headerImageUrl;

                        this.view.showAffinityImage(headerImageUrl);
                    }
                }
            }
        }
    }

    /**
     * The presenter reaches the screen only through these methods, apart from the root layout it
     * passes to analytics.
     */
    public interface LoginView extends PresenterView {

        void showQuickView(String tag);

        /**
         * The third argument is the button label. onConfigurationSuccess and
         * onConfigurationUpdated pass their buffer string here.
         */
        void showMessageDialog(String title, String message, String primaryActionButtonText);

        void showNotice(String title, String message, String actionButtonText);

        void showOutage();

        void clearWarning();

        void showHighSeverityWarning(String localizedWarningMessage, String localizedWarningTitle,
                String localizedWarningUrl);

        void showMediumSeverityWarning(String localizedWarningMessage,
                String localizedWarningTitle, String localizedWarningUrl);

        void showLowSeverityWarning(String localizedWarningMessage, String localizedWarningTitle,
                String localizedWarningUrl);

        void showLoginScreen();

        void showQuickViewLoginForm();

        void dismiss();

        void showCampaignOffer(MarketingCampaign campaign);

        void showCampaign(MarketingCampaign campaign);

        void showMarketingImage(String s);

        void showAffinityImage(String s);

        void hideMarketingBanner();

        void hideMarketingImage();

        void hideLoading();
    }
}
