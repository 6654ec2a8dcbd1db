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
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.ContactUsProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.CustomerInfoProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the framework-managed members of three process types. Each method reads every dependency
 * from the wrapped component and hands it to the matching BaseProcessInjector setter. The class
 * adds no state beyond that component.
 */
public final class ComponentInjector implements AppComponent2 {

    /**
     * Read again on every injection call, so each process gets whatever the component returns at
     * that moment. If this is null, the first getter call in any method throws
     * NullPointerException before anything is set.
     */
    private AppComponent component;

    /**
     * Sets 21 members on the given process and returns that same object, so callers may ignore the
     * result. Nineteen come from the component and each is null-checked; two come from
     * provideTools() and provideHelper(). Setters run one at a time, so a failed check leaves the
     * earlier members already set and the later ones untouched.
     */
    @CanIgnoreReturnValue
    private MenuIWantProcess injectInitAfterLogin(
            MenuIWantProcess instance) {
        // The getter names here do not follow the types they return (for example,
        // getCacheComponent yields the SessionManager). Pair each getter with its setter by return
        // type, not by name, when adding or moving a step.
        BuzzApplication buzzApplication = component.getApplication();
        // Throws NullPointerException with this message if the component hands back null. The
        // process never receives a null for a member the component declares non-null.
        Preconditions.checkNotNull(buzzApplication,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApplication(instance, buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectSessionManager(instance, sessionManager);
        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApiClient(instance, apiClient);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectMatTracker(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAlertHelper(instance, alertHelper);
        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLanguageManager(instance, languageManager);
        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectBankerSession(instance, bankerSession);
        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
        LateralMenuController lateralMenuController = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
        // Unlike the component values, these two are passed to their setters without a null check.
        // Whatever provideTools() and provideHelper() return, null included, is set as is.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        // Runs after tools and helper, so a null here still leaves those two already set on the
        // instance.
        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
        // This is the argument object itself, now filled in. No copy is made.
        return instance;
    }

    /**
     * Runs the same 21 setters in the same order as injectInitAfterLogin, on a
     * CustomerInfoProcess. The same partial-injection rule applies: a failing check stops the
     * sequence with the earlier members in place. A dependency added to one of these three methods
     * is not picked up by the others unless it is added to each.
     */
    @CanIgnoreReturnValue
    private CustomerInfoProcess injectSettings(
            CustomerInfoProcess instance) {
        // Same component getters as in injectInitAfterLogin. Each call goes back to the component
        // rather than reusing a value from an earlier injection.
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApplication(instance, buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectSessionManager(instance, sessionManager);
        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApiClient(instance, apiClient);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectMatTracker(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAlertHelper(instance, alertHelper);
        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLanguageManager(instance, languageManager);
        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectBankerSession(instance, bankerSession);
        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
        LateralMenuController lateralMenuController = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
        // Passed without a null check, as in the other two methods.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        // Last step, so a null here is reported only after every other member of this process has
        // been set.
        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
        // Returns the argument itself, now filled in.
        return instance;
    }

    /**
     * Runs the same 21 setters in the same order as the two methods above, on a ContactUsProcess.
     * A NullPointerException from any check leaves the steps before it applied.
     */
    @CanIgnoreReturnValue
    private ContactUsProcess injectAssistanceCenter(
            ContactUsProcess instance) {
        // Each getter result is checked right after it is fetched, before the next dependency is
        // requested. The first null therefore stops all later getter calls as well as the later
        // setters.
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApplication(instance, buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectSessionManager(instance, sessionManager);
        ApiClient apiClient = component.getSecurityComponent();
        Preconditions.checkNotNull(apiClient,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectApiClient(instance, apiClient);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectMatTracker(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAlertHelper(instance, alertHelper);
        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLanguageManager(instance, languageManager);
        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
        BankerSession bankerSession = component.getImageComponent();
        Preconditions.checkNotNull(bankerSession,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectBankerSession(instance, bankerSession);
        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
        LateralMenuController lateralMenuController = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
        // Passed to their setters without a null check, as in the other two methods.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        // Last step, so a null here is reported only after every other member of this process has
        // been set.
        HolidayCalendar holidayCalendar = component.getLoggerComponent();
        Preconditions.checkNotNull(holidayCalendar,
                "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
        // Returns the argument itself, now filled in. Callers may ignore it.
        return instance;
    }
}
