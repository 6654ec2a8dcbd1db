package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsInteractor;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.AssistanceFaqProcess;
import com.rensatec.compassBuzz.modules.login.process.SignOffProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Contains methods that inject the app components in other objects.
 */
public final class ComponentInjector implements AppComponent2 {
  /**
   * Source of every dependency set by the inject methods. Each call asks this component again, and
   * nothing is cached in this class. Whether two injected instances share the same objects is
   * decided by the component, not here.
   */
  private AppComponent component;

  /**
   * Fills the BaseProcessInjector fields of an AssistanceFaqProcess from the component, one
   * getter, one null check and one setter at a time, then returns the same instance. Callers may
   * ignore the result, because the work is done on the argument itself.
   */
  @CanIgnoreReturnValue
  private AssistanceFaqProcess injectAssistanceCenter(AssistanceFaqProcess instance) {
    // Nothing guards the component reference itself. If it is null, this first call throws before
    // any setter has run.
    BuzzApplication application = component.getApplication();
    // Preconditions.checkNotNull throws a NullPointerException carrying this message as soon as a
    // getter returns null. Every earlier setter has already run by then, so the instance is left
    // partly injected, not untouched.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, (BuzzApplication)application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, (SessionManager)sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, (ApiClient)operationManager);
    MatTracker analytics = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, (MatTracker)analytics);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper)loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, (AlertHelper)storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder)menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, (ActionBarMenuController)menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, (LanguageManager)dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, (PreferencesStore)timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, (AccountListPresenter)cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, (QuickViewPreferences)dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, (RemoteConfig)networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, (BankerSession)settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, (NotificationTokens)jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, (LateralMenuController)bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, (Navigator)navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, (FragmentNavigator)session);
    // provideTools() and provideHelper() are passed straight to their setters with no null check
    // here, unlike the values taken from the component.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The data loader is set last, after the two provided values. If getLoggerComponent() returns
    // null, every other field on the instance is already populated when the exception is thrown.
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, (HolidayCalendar)dataLoader);
    // The argument is returned unchanged, so the call can be chained or its result dropped.
    return instance;
  }

  /**
   * Sets the same fields, in the same order and from the same getters, as the assistance center
   * method, here on a PaperlessAccountsInteractor. The three inject methods repeat these steps
   * independently, so editing one does not change the others.
   */
  @CanIgnoreReturnValue
  private PaperlessAccountsInteractor injectAccounts(PaperlessAccountsInteractor instance) {
    // As in the other inject methods, a null from any getter below stops injection at that point,
    // and the fields set before it stay set.
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, (BuzzApplication)application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, (SessionManager)sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, (ApiClient)operationManager);
    MatTracker analytics = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, (MatTracker)analytics);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper)loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, (AlertHelper)storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder)menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, (ActionBarMenuController)menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, (LanguageManager)dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, (PreferencesStore)timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, (AccountListPresenter)cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, (QuickViewPreferences)dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, (RemoteConfig)networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, (BankerSession)settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, (NotificationTokens)jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, (LateralMenuController)bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, (Navigator)navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, (FragmentNavigator)session);
    // The logger and result handler come from provideTools() and provideHelper(), not from the
    // component, and are not null-checked.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, (HolidayCalendar)dataLoader);
    return instance;
  }

  /**
   * Sets the same fields, in the same order and from the same getters, as the other two inject
   * methods, here on a SignOffProcess. The method returns the instance it was given.
   */
  @CanIgnoreReturnValue
  private SignOffProcess injectLogin(SignOffProcess instance) {
    // Injection follows the same fixed sequence. The application is set first and the data loader
    // last, so a failure partway through leaves the fields before it set and the fields after it
    // unset.
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, (BuzzApplication)application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, (SessionManager)sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, (ApiClient)operationManager);
    MatTracker analytics = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, (MatTracker)analytics);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper)loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, (AlertHelper)storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder)menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, (ActionBarMenuController)menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, (LanguageManager)dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, (PreferencesStore)timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, (AccountListPresenter)cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, (QuickViewPreferences)dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, (RemoteConfig)networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, (BankerSession)settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, (NotificationTokens)jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, (LateralMenuController)bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, (Navigator)navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, (FragmentNavigator)session);
    // provideTools() and provideHelper() go to their setters unchecked, whereas each component
    // getter result above and below is checked for null first.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, (HolidayCalendar)dataLoader);
    // The same SignOffProcess object comes back. Nothing new is created.
    return instance;
  }
}
