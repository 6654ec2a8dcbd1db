package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCDPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdOTPActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCheckUpdateAddressActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivityInjector;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivity;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivityBinder;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/*
 * Activity component: private helpers that inject the shared base, action bar, fragment and
 * navigation dependencies into individual activities.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject helper reads this field first, so it must be set before any of them runs. If it
   * is null, the first getApplication() call throws NullPointerException before anything is
   * injected.
   */
  private AppComponent component;

  /**
   * Fills the shared base fields and the action bar fields of the activity in place, then returns
   * the same instance so callers may chain or ignore it. Every value is fetched from the component
   * on each call, and this class keeps no copy. It sets no back navigator, unlike the helpers for
   * activities that go through FragmentActivityInjector.
   */
  @CanIgnoreReturnValue
  private CloseCDPasswordAuthActivity injectCloseCDPasswordAuthActivity2(
      CloseCDPasswordAuthActivity activity) {
    BuzzApplication application = component.getApplication();
    // Preconditions.checkNotNull throws NullPointerException with this message when a getter
    // returns null. Setters that already ran stay applied and the later ones never run, so a
    // failure part-way leaves the activity partly injected. The same holds for every check below.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    // Each getter result is checked before its setter runs, so a null never reaches the setter
    // from this step.
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    // This is the only shared setter whose value skips a null check: whatever provideTools()
    // returns reaches the activity as is.
    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    // Action bar fields are set only after all base fields. A null from any base getter therefore
    // leaves both action bar fields unset.
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    // This is the same object that was passed in. No copy is made.
    return activity;
  }

  /**
   * Same base and action bar injection as the other helpers, plus the back navigator. It then sets
   * a PreferencesStore through PoiFilterActivityBinder, which only this activity receives. Returns
   * the passed instance.
   */
  @CanIgnoreReturnValue
  private PoiFilterActivity injectPoiFilterActivity2(PoiFilterActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    // Only the helpers for PoiFilterActivity, CloseCheckUpdateAddressActivity,
    // ProfileActivateAlertsActivity and CloseWithdrawCDActivity call FragmentActivityInjector. The
    // other three helpers stop after the action bar fields.
    FragmentActivityInjector.setBackNavigator(activity, (AccountMenuBuilder) accountMenuBuilder);

    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    // The activity-specific binder runs after all shared setters, so a null from any earlier
    // getter stops injection before this field is set.
    PoiFilterActivityBinder.setHelper(activity, (PreferencesStore) preferencesStore);

    // This is the same object that was passed in, now carrying the binder field as well.
    return activity;
  }

  /**
   * Base and action bar fields only, with the same set and order as the
   * CloseCDPasswordAuthActivity helper. Returns the passed instance.
   */
  @CanIgnoreReturnValue
  private CloseCdOTPActivity injectCloseCdOTPActivity2(CloseCdOTPActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    return activity;
  }

  /**
   * Base and action bar fields only, with no back navigator. Returns the passed instance.
   */
  @CanIgnoreReturnValue
  private PopMoneySelectorActivity injectPopMoneySelectorActivity2(
      PopMoneySelectorActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    return activity;
  }

  /**
   * Base, action bar and back navigator fields, with nothing activity-specific. Returns the passed
   * instance.
   */
  @CanIgnoreReturnValue
  private CloseCheckUpdateAddressActivity injectCloseCheckUpdateAddressActivity2(
      CloseCheckUpdateAddressActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(activity, (AccountMenuBuilder) accountMenuBuilder);

    return activity;
  }

  /**
   * Base, action bar and back navigator fields, identical in set and order to the
   * CloseCheckUpdateAddressActivity helper. Returns the passed instance.
   */
  @CanIgnoreReturnValue
  private ProfileActivateAlertsActivity injectProfileActivateAlertsActivity2(
      ProfileActivateAlertsActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(activity, (AccountMenuBuilder) accountMenuBuilder);

    return activity;
  }

  /**
   * Base, action bar and back navigator fields, then one activity-specific value set through
   * CloseWithdrawCDActivityInjector. Returns the passed instance.
   */
  @CanIgnoreReturnValue
  private CloseWithdrawCDActivity injectCloseWithdrawCDActivity2(CloseWithdrawCDActivity activity) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(activity, (BuzzApplication) application);

    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(activity, (SessionManager) sessionManager);

    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(activity, (MatTracker) matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(activity, (ProgressIndicatorHelper) progressIndicatorHelper);

    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(activity, (AlertHelper) alertHelper);

    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(activity, (Navigator) navigator);

    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(activity, (FragmentNavigator) fragmentNavigator);

    BaseActivityInjector.setTracker(activity, provideTools());

    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(activity, (ActionBarMenuController) actionBarMenuController);

    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(activity, (LateralMenuController) lateralMenuController);

    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(activity, (AccountMenuBuilder) accountMenuBuilder);

    // This calls provideTools() a second time instead of reusing the value passed to setTracker
    // above. The two fields share an instance only if provideTools() returns the same object on
    // each call.
    CloseWithdrawCDActivityInjector.injectTools(activity, provideTools());

    // This is the same object that was passed in, with both provideTools() results applied.
    return activity;
  }
}
