package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivityFieldSetter;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterActivity;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentActivity;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.mla.MLCEnrollmentActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills an activity's fields from the shared AppComponent by calling static setters on injector
 * helper classes. Each inject method runs its setters in a fixed order: base fields, then
 * action-bar fields, then fragment and class-specific fields. Each method returns the same
 * instance it was given.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject method reads through this field. If it is null, the first getter call throws
   * NullPointerException before any setter has run.
   */
  private AppComponent component;

  /**
   * Because the argument is returned unchanged, callers may ignore the return value. Injection
   * happens through side effects on the instance.
   */
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity2(LoginActivity instance) {
    // checkNotNull throws NullPointerException with the given message when a getter returns null.
    // A failure partway through leaves the earlier fields set and the later ones untouched.
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // This is the only value passed without a null check, so whatever provideTools() returns,
    // including null, reaches the setter.
    BaseActivityInjector.setTracker(instance, provideTools());
    // The ActionBarActivityInjector setters run after all BaseActivityInjector setters. This keeps
    // the same order as the other inject methods, so a partial failure leaves the same prefix of
    // fields set everywhere.
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as the login injection, plus one back-navigator field at the end.
   */
  @CanIgnoreReturnValue
  private BillPaymentDetailActivity injectBillPaymentDetailActivity2(BillPaymentDetailActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    // Only the bill payment detail, main and make-bill-payment methods set the back navigator. The
    // other methods stop after the two action-bar fields.
    FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets exactly the same ten fields, in the same order, as the login injection.
   */
  @CanIgnoreReturnValue
  private MLCEnrollmentActivity injectMLCEnrollmentActivity2(MLCEnrollmentActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same ten fields and order as the login injection, with no back navigator.
   */
  @CanIgnoreReturnValue
  private BillPaymentListFilterActivity injectBillPaymentListFilterActivity2(BillPaymentListFilterActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This is the longest sequence. It covers the base, action-bar and back-navigator fields, then
   * five MainActivityFieldSetter fields. A null from any later getter leaves the earlier fields
   * set.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity2(MainActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    // getNavigationComponent() is called here and again for the navigation menu below. The two
    // fields share one object only if the component returns the same one on each call.
    FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    // The MainActivityFieldSetter setters run last, after every inherited field has been set.
    MainActivityFieldSetter.setToolbarHelper(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    MainActivityFieldSetter.setDrawerMenu(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    MainActivityFieldSetter.setSessionManager(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    // Second call to getNavigationComponent() in this method. It is checked for null on its own,
    // separately from the earlier call.
    MainActivityFieldSetter.setNavigationMenu(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    // Second call to getResourceComponent() in this method, after the drawer controller call
    // above. The same reuse rule applies: shared only if the component hands back the same object.
    MainActivityFieldSetter.setDebitCardMenu(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same ten fields and order as the login injection, with no back navigator.
   */
  @CanIgnoreReturnValue
  private BusinessTransferActivitiesFilterActivity injectBusinessTransferActivitiesFilterActivity2(BusinessTransferActivitiesFilterActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same eleven fields as the bill payment detail injection, ending with the back navigator.
   */
  @CanIgnoreReturnValue
  private MakeBillPaymentActivity injectMakeBillPaymentActivity2(MakeBillPaymentActivity instance) {
    BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
