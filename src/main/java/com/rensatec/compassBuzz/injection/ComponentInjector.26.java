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
import com.rensatec.compassBuzz.di.OperationManager;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.MATConfigurationProcess;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;
import dagger.internal.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Hands the app's shared components to the process objects.
public final class ComponentInjector implements AppComponent2 {

  /**
   * Every inject method reads all of its dependencies through this field, so it must be set before
   * any of them runs. If it is null, the first getter call throws NullPointerException before
   * anything is set on the instance.
   */
  private AppComponent component;

  /**
   * Fills a BillPaymentListFilterProcess in place with the shared components and returns that same
   * object, so callers may ignore the return value. Each dependency takes three steps: one getter
   * call, one null check and one setter call. The other two inject methods repeat this order step
   * for step, so all three process types get the same set of components. When a dependency is
   * added or removed, change all three methods together.
   */
  @CanIgnoreReturnValue
  private BillPaymentListFilterProcess injectBillPayments(BillPaymentListFilterProcess instance) {
    BuzzApplication application = component.getApplication();
    // A null from the component throws NullPointerException with this message. The setters run one
    // at a time, so a failure at any check leaves the instance partly filled. For example, a null
    // at the third check (operationManager) leaves the app and session manager already set on the
    // instance, while this call sets nothing after that point.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    // Every BaseProcessInjector setter takes the target instance first and the value second. None
    // of them returns anything used here.
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    OperationManager operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    PreferencesStore preferencesStore = component.getDialogComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, preferencesStore);
    LateralMenuController lateralMenuController = component.getNavigationComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    AlertHelper alertHelper = component.getStorageComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, alertHelper);
    LanguageManager languageManager = component.getLocaleComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, languageManager);
    BankerSession bankerSession = component.getEventComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, bankerSession);
    HolidayCalendar holidayCalendar = component.getTimerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, holidayCalendar);
    ApiClient apiClient = component.getServiceComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, apiClient);
    QuickViewPreferences quickViewPreferences = component.getValidatorComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, quickViewPreferences);
    NotificationTokens notificationTokens = component.getProviderComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    AccountMenuBuilder accountMenuBuilder = component.getResourceComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, accountMenuBuilder);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getDeviceNavigatorComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // These two values come from this class rather than from the component, and they are passed on
    // with no null check. Whatever provideTools and provideHelper return, including null, reaches
    // the instance.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The data loader is the last dependency set, after the two unchecked values above. A null
    // here fails only after every other dependency is already on the instance.
    AccountListPresenter accountListPresenter = component.getProcessComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, accountListPresenter);
    // The return value is the argument itself, not a new object.
    return instance;
  }

  /**
   * Wires a MATConfigurationProcess exactly as injectBillPayments wires its process. The
   * getter-to-setter pairs and their order match that method line for line, so a change made there
   * belongs here too.
   */
  @CanIgnoreReturnValue
  private MATConfigurationProcess injectInitProcess(MATConfigurationProcess instance) {
    BuzzApplication application = component.getApplication();
    // The same fail-fast rule as in injectBillPayments applies. A null stops injection at this
    // point, and setters that already ran stay applied.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    OperationManager operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    PreferencesStore preferencesStore = component.getDialogComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, preferencesStore);
    LateralMenuController lateralMenuController = component.getNavigationComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    AlertHelper alertHelper = component.getStorageComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, alertHelper);
    LanguageManager languageManager = component.getLocaleComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, languageManager);
    BankerSession bankerSession = component.getEventComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, bankerSession);
    HolidayCalendar holidayCalendar = component.getTimerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, holidayCalendar);
    ApiClient apiClient = component.getServiceComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, apiClient);
    QuickViewPreferences quickViewPreferences = component.getValidatorComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, quickViewPreferences);
    NotificationTokens notificationTokens = component.getProviderComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    AccountMenuBuilder accountMenuBuilder = component.getResourceComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, accountMenuBuilder);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getDeviceNavigatorComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // As in injectBillPayments, these two values are set without a null check.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // This is the last dependency. A null here leaves every earlier setter already applied.
    AccountListPresenter accountListPresenter = component.getProcessComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, accountListPresenter);
    return instance;
  }

  /**
   * Wires a TransactionNotificationProcess with the same components in the same order as the two
   * methods above. All three stay in step only if they are edited together.
   */
  @CanIgnoreReturnValue
  private TransactionNotificationProcess injectNotification(TransactionNotificationProcess instance) {
    BuzzApplication application = component.getApplication();
    // A null from the component throws here. Earlier setters stay applied, and later ones are not
    // reached.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    OperationManager operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    PreferencesStore preferencesStore = component.getDialogComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, preferencesStore);
    LateralMenuController lateralMenuController = component.getNavigationComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    AlertHelper alertHelper = component.getStorageComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, alertHelper);
    LanguageManager languageManager = component.getLocaleComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, languageManager);
    BankerSession bankerSession = component.getEventComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, bankerSession);
    HolidayCalendar holidayCalendar = component.getTimerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, holidayCalendar);
    ApiClient apiClient = component.getServiceComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, apiClient);
    QuickViewPreferences quickViewPreferences = component.getValidatorComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, quickViewPreferences);
    NotificationTokens notificationTokens = component.getProviderComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    AccountMenuBuilder accountMenuBuilder = component.getResourceComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, accountMenuBuilder);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getDeviceNavigatorComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // As in the other two methods, these two values are set without a null check.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // This is the last dependency. A null here leaves every earlier setter already applied.
    AccountListPresenter accountListPresenter = component.getProcessComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, accountListPresenter);
    return instance;
  }

}
