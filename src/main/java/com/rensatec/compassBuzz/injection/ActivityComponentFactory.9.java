package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivity_MembersInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity_MembersInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivity_MembersInjector;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.di.providers.ActivityModule;
import com.rensatec.compassBuzz.modules.accounts.BalanceInformationActivity;
import com.rensatec.compassBuzz.modules.approvals.ApprovalsOTPActivity;
import com.rensatec.compassBuzz.modules.deposits.TreasuryDepositInstructionsActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordOTPActivity;
import com.rensatec.compassBuzz.modules.forgot_username.ForgotUsernameActivity;
import com.rensatec.compassBuzz.modules.transfers.VerifySourceActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeListActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Dagger component that injects activities with the dependencies exposed by the app component.
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Only initialize assigns this, so every inject method below depends on initialize having run
   * first; build refuses to construct without it.
   */
  private AppComponent component;

  /**
   * Takes the app component from the builder, whose build method has already rejected a missing
   * one, so this field is non-null once set.
   */
  private void initialize(final ActivityComponentBuilder builder) {

    this.component = builder.appComponent;
  }

  /**
   * Returns the same instance it was given, so callers may ignore the result; the activity is
   * filled in place.
   */
  @CanIgnoreReturnValue
  private TravelNoticeListActivity injectTravelNoticeList2(TravelNoticeListActivity instance) {
    // Each getter result is checked just before its own injection, so a null aborts with a
    // NullPointerException carrying the message below, leaving fields set by earlier steps in
    // place.
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    // The tracker is the one member not taken from the app component; it comes from this factory's
    // provideTools, called once per injection.
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    // Action bar level members follow the base level ones; both levels read from the same app
    // component.
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    // Only some activities get this step; ApprovalsOTP, ForgotPasswordOTP, BalanceInformation and
    // ForgotUsername stop after the drawer controller.
    FragmentActivity_MembersInjector.injectBackNavigator(
        instance, Preconditions.checkNotNull(component.getNavigationComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds a new navigator on every call with the app component's application; nothing here caches
   * it.
   */
  private MainMenuNavigator createMenuHelper() {
    return new MainMenuNavigator(Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same base and action bar steps as the travel notice method, without the back navigator.
   */
  @CanIgnoreReturnValue
  private ApprovalsOTPActivity injectApprovalsOTP2(ApprovalsOTPActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    // Returned unchanged after injection so the call can be chained or ignored.
    return instance;
  }

  /**
   * Same member set as ApprovalsOTP: base and action bar levels only, no back navigator.
   */
  @CanIgnoreReturnValue
  private ForgotPasswordOTPActivity injectForgotPasswordOTP(ForgotPasswordOTPActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes the full set of steps, including the back navigator, like the travel notice and verify
   * source methods.
   */
  @CanIgnoreReturnValue
  private TreasuryDepositInstructionsActivity injectTreasuryDepositInstructions(
      TreasuryDepositInstructionsActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    // Last step; a null navigation component fails here after every other member is already
    // injected.
    FragmentActivity_MembersInjector.injectBackNavigator(
        instance, Preconditions.checkNotNull(component.getNavigationComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base and action bar members only; no back navigator is set on this activity.
   */
  @CanIgnoreReturnValue
  private BalanceInformationActivity injectBalanceInformation(BalanceInformationActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base and action bar members only, matching ApprovalsOTP and ForgotPasswordOTP.
   */
  @CanIgnoreReturnValue
  private ForgotUsernameActivity injectForgotUsername(ForgotUsernameActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Full set of steps including the back navigator, matching the travel notice method.
   */
  @CanIgnoreReturnValue
  private VerifySourceActivity injectVerifySource2(VerifySourceActivity instance) {
    BaseActivity_MembersInjector.injectApp(
        instance, Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserSession(
        instance, Preconditions.checkNotNull(component.getCacheComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectConfigStore(
        instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectLoadingIndicator(
        instance, Preconditions.checkNotNull(component.getPreferencesComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(component.getDialogComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventBus(
        instance, Preconditions.checkNotNull(component.getNetworkComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectEventDispatcher(
        instance, Preconditions.checkNotNull(component.getProviderComponent(),"Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectTracker(instance, provideTools());
    ActionBarActivity_MembersInjector.injectPresenter(
        instance, Preconditions.checkNotNull(component.getMenuComponent(),"Cannot return null from a non-@Nullable component method"));
    ActionBarActivity_MembersInjector.injectDrawerController(
        instance, Preconditions.checkNotNull(component.getResourceComponent(),"Cannot return null from a non-@Nullable component method"));
    FragmentActivity_MembersInjector.injectBackNavigator(
        instance, Preconditions.checkNotNull(component.getNavigationComponent(),"Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the app component before the factory exists; the app component is the only required
   * input.
   */
  public static final class ActivityComponentBuilder {
    /**
     * Stays null until appComponent is called, which build checks.
     */
    private AppComponent appComponent;

    /**
     * Private, so only the enclosing factory can create builders.
     */
    private ActivityComponentBuilder() {}

    /**
     * Kept for callers that still pass a module; the argument is null-checked and then not stored,
     * so it has no effect on the built component.
     */
    @Deprecated
    public ActivityComponentBuilder activityModule(ActivityModule module) {
      // A null module still throws a NullPointerException here, even though the module is not
      // kept.
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Calling this more than once keeps the last component passed.
     */
    public ActivityComponentBuilder appComponent(AppComponent component) {
      // Rejects null at the point of the call rather than later in build.
      appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Each call returns a new factory sharing the same app component.
     */
    public ActivityComponent build() {
      // Fails fast with the component's class name if appComponent was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentFactory(this);
    }
  }
}
