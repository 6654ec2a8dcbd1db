package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterActivity;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillActivity;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsTermsActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintOTPActivity;
import com.rensatec.compassBuzz.modules.notification.TransactionNotificationActivity;
import com.rensatec.compassBuzz.modules.settings.AddressChangeOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Supplies each listed activity with its shared dependencies from one AppComponent. All but one
 * value comes from component. The tools value comes from provideTools(). Each inject method fills
 * the instance it is given and returns that same instance.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Must be set before any inject method runs. Every method calls a getter on it first, so a null
   * here throws a NullPointerException before anything is handed to the activity.
   */
  private AppComponent component;

  /**
   * Fills a TransactionCheckActivity in three groups: the base-activity values, then tools, then
   * the two action-bar menu controllers. The return value is the argument itself, so callers may
   * ignore it.
   */
  @CanIgnoreReturnValue
  private TransactionCheckActivity injectTransactionCheckActivity2(
      TransactionCheckActivity instance) {
    // Getter names here do not match the types they return, for example getCacheComponent returns
    // a SessionManager. When editing, pair each getter with its injector by return type, not by
    // name.
    BuzzApplication application = component.getApplication();
    // Each getter result goes through this check before its injector call. Keep that pairing, and
    // the same message text, for any dependency added later.
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    // Tools is the only value not taken from component. provideTools() is called again for every
    // injection, so each activity gets the result of its own call.
    BaseActivityInjector.injectTools(instance, provideTools());
    // The action-bar menu controllers come after all BaseActivityInjector values. Keep the base
    // group first when reordering or adding steps, so every method fills the activity in the same
    // order.
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Same sequence as the other methods, plus one extra step at the end: an AccountMenuBuilder
   * handed over through FragmentActivityInjector. Of the activities shown, this is the only one
   * that receives it. Keep that step if the shared block above it is refactored into a helper.
   */
  @CanIgnoreReturnValue
  private FileEbillActivity injectFileEbillActivity2(FileEbillActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    // Runs last, after both action-bar controllers, so the fragment-activity level is filled after
    // the action-bar level. It goes through the same check as the other getters.
    AccountMenuBuilder navigationComponent = component.getNavigationComponent();
    d.a.d_2.c(navigationComponent, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, (AccountMenuBuilder) navigationComponent);
    return instance;
  }

  /**
   * Fills a TransactionFilterActivity with exactly the same values and order as
   * TransactionCheckActivity: base values, tools, then the two menu controllers. There is no
   * AccountMenuBuilder step.
   */
  @CanIgnoreReturnValue
  private TransactionFilterActivity injectTransactionFilterActivity2(
      TransactionFilterActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Fills a FinancialToolsTermsActivity with the same set and order as TransactionCheckActivity. A
   * change to the shared sequence has to be repeated here and in each sibling method.
   */
  @CanIgnoreReturnValue
  private FinancialToolsTermsActivity injectFinancialToolsTermsActivity2(
      FinancialToolsTermsActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Fills a TransactionNotificationActivity with the same base values, tools and menu controllers
   * as the other action-bar activities. The returned reference is the argument.
   */
  @CanIgnoreReturnValue
  private TransactionNotificationActivity injectTransactionNotificationActivity2(
      TransactionNotificationActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Fills a FingerPrintOTPActivity with the same set and order as TransactionCheckActivity. The
   * only dependency created per call is the result of provideTools(). Everything else comes from
   * component.
   */
  @CanIgnoreReturnValue
  private FingerPrintOTPActivity injectFingerPrintOTPActivity2(
      FingerPrintOTPActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Fills a TransferActivitiesFilterActivity with the same set and order as
   * TransactionCheckActivity. There is no AccountMenuBuilder step.
   */
  @CanIgnoreReturnValue
  private TransferActivitiesFilterActivity injectTransferActivitiesFilterActivity2(
      TransferActivitiesFilterActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }

  /**
   * Fills an AddressChangeOTPActivity with the same set and order as TransactionCheckActivity. Any
   * new shared dependency must be added to all eight methods, in the same position, to keep them
   * aligned.
   */
  @CanIgnoreReturnValue
  private AddressChangeOTPActivity injectAddressChangeOTPActivity2(
      AddressChangeOTPActivity instance) {
    BuzzApplication application = component.getApplication();
    d.a.d_2.c(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager cacheComponent = component.getCacheComponent();
    d.a.d_2.c(cacheComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) cacheComponent);
    MatTracker analyticsComponent = component.getAnalyticsComponent();
    d.a.d_2.c(analyticsComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) analyticsComponent);
    ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
    d.a.d_2.c(preferencesComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) preferencesComponent);
    AlertHelper alertHelper = component.getDialogComponent();
    d.a.d_2.c(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    d.a.d_2.c(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator providerComponent = component.getProviderComponent();
    d.a.d_2.c(providerComponent, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) providerComponent);
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarMenuController menuComponent = component.getMenuComponent();
    d.a.d_2.c(menuComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) menuComponent);
    LateralMenuController resourceComponent = component.getResourceComponent();
    d.a.d_2.c(resourceComponent, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) resourceComponent);
    return instance;
  }
}
