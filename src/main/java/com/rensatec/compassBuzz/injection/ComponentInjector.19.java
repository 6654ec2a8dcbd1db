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
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.GoPaperlessSBAProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Wires the shared application components into process instances.
public final class ComponentInjector implements ProcessComponent {
  /**
   * Source of every shared value handed to the processes. It must be set before any inject method
   * runs. While it is null, the first component.getApplication() call throws NullPointerException
   * before anything is set on the instance.
   */
  private AppComponent component;

  @CanIgnoreReturnValue
  private BalanceTransferProcess injectBalanceTransfer(BalanceTransferProcess instance) {
    BuzzApplication application = component.getApplication();
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
    // accessor returns null. Injection then stops partway: setters already called keep their
    // values and every later setter is skipped, so the instance is left half-wired.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    // Values are paired with setters by type, not by name. Accessor names and setter names do not
    // line up: the AlertHelper from getDialogComponent goes to setStorage, and the LanguageManager
    // from getStorageComponent goes to setDialogs. When editing a line, match the setter's
    // parameter type rather than the words in the method names.
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // provideTools() and provideHelper() are called on this injector rather than taken from
    // component. This method passes their results to the setters without a null check. Both are
    // called again on every injection.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // HolidayCalendar is fetched after the two provider calls. If provideTools() or
    // provideHelper() throws, setDataLoader is never reached and the data loader stays unset.
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Makes the same twenty-one setter calls, in the same order, as injectBalanceTransfer, this time
   * on a GoPaperlessSBAProcess. The three inject methods repeat the sequence line for line, so a
   * setter added to or removed from BaseProcessInjector has to be reflected in each of them.
   */
  @CanIgnoreReturnValue
  private GoPaperlessSBAProcess injectGoPaperlessSbaProcess(GoPaperlessSBAProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Repeats the sequence for StatementListProcess. Component accessors are called anew on every
   * injection; whether two processes receive one shared object depends on how component supplies
   * it.
   */
  @CanIgnoreReturnValue
  private StatementListProcess injectAccounts(StatementListProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

}
