package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CDWithdrawOptionsPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the framework-level dependencies of three screen classes. Each dependency is read from the
 * AppComponent and handed to the matching static setter on BaseProcessInjector. All three inject
 * methods run the same sequence of eighteen setters. A dependency added to one should be added to
 * the other two so every screen receives the same set.
 */
public final class ComponentInjector implements ScreenComponent {

    /**
     * Source of every dependency except the two supplied by provideTools() and provideHelper(). It
     * must be assigned before any inject method runs, because each method reads it in its first
     * statement.
     */
    private AppComponent component;

    /**
     * Sets every dependency on the presenter in place and returns that same instance. Callers may
     * ignore the result, as the annotation allows.
     */
    @CanIgnoreReturnValue private CDWithdrawOptionsPresenter injectCdRenewalScreen(CDWithdrawOptionsPresenter presenter) {
        // The local variable shares the BuzzApplication type name. For the rest of this method,
        // that name in an expression refers to the variable.
        BuzzApplication BuzzApplication = component.getApplication();
        // checkNotNull throws a NullPointerException with this message when the component hands
        // back null. The setters before it have already run, so a failure part way through leaves
        // the target with only the earlier fields filled. Nothing is rolled back.
        Preconditions.checkNotNull(BuzzApplication, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(presenter, BuzzApplication);

        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(presenter, sessionManager);

        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(presenter, apiClient);

        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(presenter, matTracker);

        ProgressIndicatorHelper progressIndicator = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(presenter, progressIndicator);

        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        // Getters and setters are paired by the value's type, not by their names. Here the dialog
        // getter supplies an AlertHelper, which goes to setStorage. When adding or moving a step,
        // match the getter's return type to the setter's parameter type.
        BaseProcessInjector.setStorage(presenter, alertHelper);

        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(presenter, accountMenuBuilder);

        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(presenter, actionBarMenuController);

        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(presenter, languageManager);

        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(presenter, preferencesStore);

        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(presenter, accountListPresenter);

        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(presenter, quickViewPreferences);

        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(presenter, remoteConfig);

        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(presenter, bankerSession);

        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(presenter, notificationTokens);

        LateralMenuController lateralMenu = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(presenter, lateralMenu);

        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(presenter, navigator);

        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(presenter, fragmentNavigator);

        // provideTools() and provideHelper() come from this class rather than from the component.
        // They go straight to their setters without the null check the other values get.
        BaseProcessInjector.setLogger(presenter, provideTools());

        BaseProcessInjector.setResultHandler(presenter, provideHelper());

        // The holiday calendar is read last, after the two values from this class. Its position
        // only decides which fields are already set if the component returns null for it.
        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(presenter, holidayCalendar);
        return presenter;
    }

    /**
     * Same eighteen steps in the same order as injectCdRenewalScreen, applied to a transfer
     * process. The process is returned unchanged apart from its injected fields.
     */
    @CanIgnoreReturnValue private BaseTransferProcess injectTransfersScreen(BaseTransferProcess process) {
        BuzzApplication BuzzApplication = component.getApplication();
        Preconditions.checkNotNull(BuzzApplication, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(process, BuzzApplication);

        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(process, sessionManager);

        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(process, apiClient);

        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(process, matTracker);

        ProgressIndicatorHelper progressIndicator = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(process, progressIndicator);

        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(process, alertHelper);

        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(process, accountMenuBuilder);

        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(process, actionBarMenuController);

        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(process, languageManager);

        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(process, preferencesStore);

        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(process, accountListPresenter);

        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(process, quickViewPreferences);

        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(process, remoteConfig);

        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(process, bankerSession);

        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(process, notificationTokens);

        LateralMenuController lateralMenu = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(process, lateralMenu);

        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(process, navigator);

        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(process, fragmentNavigator);

        BaseProcessInjector.setLogger(process, provideTools());

        BaseProcessInjector.setResultHandler(process, provideHelper());

        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(process, holidayCalendar);
        return process;
    }

    /**
     * Same eighteen steps in the same order, applied to the travel notice form process. The same
     * null-check behaviour and partial-fill rule hold.
     */
    @CanIgnoreReturnValue private TravelNoticeFormProcess injectTravelNoticeScreen(TravelNoticeFormProcess process) {BuzzApplication BuzzApplication = component.getApplication();
        Preconditions.checkNotNull(BuzzApplication, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(process, BuzzApplication);

        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(process, sessionManager);

        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(process, apiClient);

        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(process, matTracker);

        ProgressIndicatorHelper progressIndicator = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(process, progressIndicator);

        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(process, alertHelper);

        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(process, accountMenuBuilder);

        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(process, actionBarMenuController);

        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(process, languageManager);

        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(process, preferencesStore);

        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(process, accountListPresenter);

        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(process, quickViewPreferences);

        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(process, remoteConfig);

        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(process, bankerSession);

        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(process, notificationTokens);

        LateralMenuController lateralMenu = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(process, lateralMenu);

        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(process, navigator);

        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(process, fragmentNavigator);

        BaseProcessInjector.setLogger(process, provideTools());

        BaseProcessInjector.setResultHandler(process, provideHelper());

        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(process, holidayCalendar);
        return process;
    }
}
