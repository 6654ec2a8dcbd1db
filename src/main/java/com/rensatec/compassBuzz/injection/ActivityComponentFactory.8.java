package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.di.providers.ActivityModule;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordActivity;
import com.rensatec.compassBuzz.modules.settings.FlagListActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeFormActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeLandingActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Builds and injects the dependencies of several activities and of AnalyticsTracker, reading every
 * dependency from the AppComponent set through Builder. Each inject method sets fields on an
 * instance it is given and returns that same instance.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject method reads from this component on each call, so it must be non-null before any
   * injection runs; Builder.build() refuses to proceed without it.
   */
  private AppComponent appComponent;

  /**
   * Returns a new AnalyticsTracker on every call; nothing here caches it, so each injected
   * activity gets its own tracker instance.
   */
  private AnalyticsTracker getAnalyticsTracker() {
    BuzzApplication application = this.appComponent.getApplication();
    // Dagger's Preconditions.checkNotNull throws NullPointerException with this message, so a null
    // from the app component fails here instead of leaving a null field in the activity.
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker result = AnalyticsTrackerFactory.create(application);
    // Must run after create() because it fills fields on the tracker just built; returning before
    // it would hand out a tracker without its customer, officer and language.
    injectAnalyticsTracker(result);
    return result;
  }

  /**
   * Injects the setters of BaseActivityInjector first, then ActionBarActivityInjector, then
   * FragmentActivityInjector. If any check throws, the setters already called stay applied and the
   * activity is left partly injected.
   */
  @CanIgnoreReturnValue
  private FingerPrintWizardActivity injectFingerPrintWizardActivity(FingerPrintWizardActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    // The tracker is built and injected before being passed in, so a null from getCacheComponent,
    // getImageComponent or getStorageComponent stops injection at this step.
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = this.appComponent.getNavigationComponent();
    Preconditions.checkNotNull(
        accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");
    // Only FingerPrintWizardActivity, TravelNoticeFormActivity and TravelNoticeLandingActivity
    // receive the AccountMenuBuilder; the other three inject methods stop after the drawer
    // controller.
    FragmentActivityInjector.setBackNavigator(activity, accountMenuBuilder);
    return activity;
  }

  /**
   * Same sequence and the same app component sources as injectFingerPrintWizardActivity, including
   * the final FragmentActivityInjector step.
   */
  @CanIgnoreReturnValue
  private TravelNoticeFormActivity injectTravelNoticeFormActivity(TravelNoticeFormActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = this.appComponent.getNavigationComponent();
    Preconditions.checkNotNull(
        accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(activity, accountMenuBuilder);
    return activity;
  }

  /**
   * Stops after ActionBarActivityInjector.setDrawerController: FlagListActivity gets no back
   * navigator, and getNavigationComponent is never called for it.
   */
  @CanIgnoreReturnValue
  private FlagListActivity injectFlagListActivity(FlagListActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    return activity;
  }

  /**
   * Same sequence as injectFingerPrintWizardActivity, including the AccountMenuBuilder step.
   */
  @CanIgnoreReturnValue
  private TravelNoticeLandingActivity injectTravelNoticeLandingActivity(TravelNoticeLandingActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = this.appComponent.getNavigationComponent();
    Preconditions.checkNotNull(
        accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(activity, accountMenuBuilder);
    return activity;
  }

  /**
   * Like injectFlagListActivity, this ends at the drawer controller and sets no back navigator.
   */
  @CanIgnoreReturnValue
  private AlertAccountDetailsActivity injectAlertAccountDetailsActivity(AlertAccountDetailsActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    return activity;
  }

  /**
   * Like injectFlagListActivity, this ends at the drawer controller and sets no back navigator.
   */
  @CanIgnoreReturnValue
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity activity) {
    BuzzApplication application = this.appComponent.getApplication();
    Preconditions.checkNotNull(
        application,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, application);
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, sessionManager);
    MatTracker matTracker = this.appComponent.getAnalyticsComponent();
    Preconditions.checkNotNull(
        matTracker,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = this.appComponent.getPreferencesComponent();
    Preconditions.checkNotNull(
        progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, progressIndicatorHelper);
    AlertHelper alertHelper = this.appComponent.getDialogComponent();
    Preconditions.checkNotNull(
        alertHelper,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, alertHelper);
    Navigator navigator = this.appComponent.getNetworkComponent();
    Preconditions.checkNotNull(
        navigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, navigator);
    FragmentNavigator fragmentNavigator = this.appComponent.getProviderComponent();
    Preconditions.checkNotNull(
        fragmentNavigator,
        "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, fragmentNavigator);
    BaseActivityInjector.setTracker(activity, getAnalyticsTracker());
    LateralMenuController lateralMenuController = this.appComponent.getMenuComponent();
    Preconditions.checkNotNull(
        lateralMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, lateralMenuController);
    ActionBarMenuController actionBarMenuController = this.appComponent.getResourceComponent();
    Preconditions.checkNotNull(
        actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, actionBarMenuController);
    return activity;
  }

  /**
   * Sets customer, officer and language in that order; a null from any source throws and leaves
   * the later fields unset on the tracker.
   */
  @CanIgnoreReturnValue
  private AnalyticsTracker injectAnalyticsTracker(AnalyticsTracker analyticsTracker) {
    SessionManager sessionManager = this.appComponent.getCacheComponent();
    Preconditions.checkNotNull(
        sessionManager,
        "Cannot return null from a non-@Nullable component method");
    AnalyticsTrackerInjector.setCustomer(analyticsTracker, sessionManager);
    // The officer comes from getImageComponent, not from any of the components the activities use.
    BankerSession bankerSession = this.appComponent.getImageComponent();
    Preconditions.checkNotNull(
        bankerSession,
        "Cannot return null from a non-@Nullable component method");
    AnalyticsTrackerInjector.setOfficer(analyticsTracker, bankerSession);
    LanguageManager languageManager = this.appComponent.getStorageComponent();
    Preconditions.checkNotNull(
        languageManager,
        "Cannot return null from a non-@Nullable component method");
    AnalyticsTrackerInjector.setLanguage(analyticsTracker, languageManager);
    return analyticsTracker;
  }

  /**
   * A fresh Builder each time; builders are not shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    // The module is only checked for null; it is not kept.
    @Deprecated
    public Builder setModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Calling this again replaces the earlier value; the last non-null component set is the one
     * build() uses.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here at once, so the builder never stores
      // null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Can be called more than once; each call creates a new factory from the component held at
     * that moment.
     */
    public ActivityComponent build() {
      // Only reachable when setAppComponent was never called, because that setter rejects null.
      // Fails with IllegalStateException naming the missing type instead of handing out a
      // component that would throw on its first injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentFactory(this);
    }

    /**
     * Private so that builder() is the only way to get a Builder.
     */
    private Builder() {
    }
  }
}
