package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import dagger.internal.Preconditions;

/**
 * Fills the members of each process type from the single AppComponent held in component. Each
 * method passes the instance it was given to a fixed series of BaseProcessInjector calls, one per
 * dependency, and then returns that same instance.
 */
public final class ComponentInjector implements InjectorComponent {
  /**
   * Every dependency is read from this field at injection time, not when the class is created. If
   * it is null, each inject method throws NullPointerException at its first getApplication call,
   * before anything is applied to the instance.
   */
  private com.rensatec.compassBuzz.injection.AppComponent component;

  /**
   * Base sequence shared by all three methods. The accounts and travel notice methods run it
   * exactly, and the bill payment method adds one step at the end. Change all three together, or
   * process types will differ in which members they get.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess injectAccountsFeature(com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess instance) {
    // The component getter names do not match the types they return, for example getCacheComponent
    // returns a SessionManager. When adding or moving a step, pair getters and BaseProcessInjector
    // calls by return type, not by name.
    BuzzApplication application = component.getApplication();
    // Each getter result is checked before use. A null throws NullPointerException carrying this
    // message. Calls made before it have already been applied, so the instance is left partly
    // injected, and callers should not keep it after such a failure.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.e(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.p(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.t(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker analyticsTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.r(instance, analyticsTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.s(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.g(instance, alertHelper);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.j(instance, accountMenuBuilder);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.a(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.k(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.l(instance, preferencesStore);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.h(instance, accountListPresenter);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.o(instance, quickViewPreferences);
    com.rensatec.compassBuzz.config.RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.f(instance, remoteConfig);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.d(instance, bankerSession);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens notificationRegister = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationRegister, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.n(instance, notificationRegister);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.q(instance, lateralMenuController);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.b(instance, navigator);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.i(instance, fragmentNavigator);
    // These two values come from this class's provideTools and provideHelper rather than from
    // component, and they are passed on without a null check of their own.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.c(instance, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.m(instance, provideHelper());
    // This step runs after the provider-based calls above. A null here fails only once every
    // earlier member has been applied.
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar loggerInceptor = component.getLoggerComponent();
    Preconditions.checkNotNull(loggerInceptor, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.u(instance, loggerInceptor);
    // The result is the same object that was passed in, which is why CanIgnoreReturnValue lets
    // callers drop it.
    return instance;
  }

  /**
   * Runs the full base sequence and then the one step specific to bill payments. If any base check
   * fails, the payment-specific step is never reached.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess injectBillPaymentsFeature(com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.e(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.p(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.t(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker analyticsTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.r(instance, analyticsTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.s(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.g(instance, alertHelper);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.j(instance, accountMenuBuilder);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.a(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.k(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.l(instance, preferencesStore);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.h(instance, accountListPresenter);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.o(instance, quickViewPreferences);
    com.rensatec.compassBuzz.config.RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.f(instance, remoteConfig);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.d(instance, bankerSession);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens notificationRegister = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationRegister, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.n(instance, notificationRegister);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.q(instance, lateralMenuController);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.b(instance, navigator);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.i(instance, fragmentNavigator);
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.c(instance, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.m(instance, provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar loggerInceptor = component.getLoggerComponent();
    Preconditions.checkNotNull(loggerInceptor, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.u(instance, loggerInceptor);
    // getLoggerComponent is called a second time instead of reusing loggerInceptor. Whether both
    // calls return the same object depends on how the component provides it, so this value gets
    // its own null check.
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar paymentService = component.getLoggerComponent();
    Preconditions.checkNotNull(paymentService, "Cannot return null from a non-@Nullable component method");
    // The payment-specific member is applied last, through PaymentProcessInjector rather than
    // BaseProcessInjector, after all shared members are in place.
    com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentProcessInjector.setPaymentService(instance, paymentService);
    return instance;
  }

  /**
   * Same steps and order as the accounts method, with nothing added for travel notices.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess injectTravelNoticeFeature(com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.e(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.p(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.t(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker analyticsTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.r(instance, analyticsTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.s(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.g(instance, alertHelper);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.j(instance, accountMenuBuilder);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.a(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.k(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.l(instance, preferencesStore);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.h(instance, accountListPresenter);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.o(instance, quickViewPreferences);
    com.rensatec.compassBuzz.config.RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.f(instance, remoteConfig);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.d(instance, bankerSession);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens notificationRegister = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationRegister, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.n(instance, notificationRegister);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.q(instance, lateralMenuController);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.b(instance, navigator);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.i(instance, fragmentNavigator);
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.c(instance, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.m(instance, provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar loggerInceptor = component.getLoggerComponent();
    Preconditions.checkNotNull(loggerInceptor, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.u(instance, loggerInceptor);
    return instance;
  }

}
