package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferTermsActivity;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeActivity;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyActivity;
import com.rensatec.compassBuzz.modules.transfers.AddPTAccountOTPActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each supported activity from the getters of appComponent. Every inject
 * method reads its values again on each call, so this class keeps no copy of any dependency
 * between calls.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Must be set before any inject method runs. Each of them dereferences it on its first line and
   * would throw NullPointerException otherwise.
   */
  private AppComponent appComponent;

  /**
   * Injects the base and action-bar fields and returns the same instance it was given, so callers
   * may ignore the result. There is no back-navigator step here, unlike the four fragment variants
   * further down.
   */
  @CanIgnoreReturnValue
  private AddPTAccountOTPActivity injectAddPTAccountOTPActivity2(AddPTAccountOTPActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    // Dagger's checkNotNull throws NullPointerException with this message when the value is null.
    // A getter that yields null therefore stops injection here rather than surfacing later inside
    // the activity.
    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    // First write to the instance. From here on each dependency goes through fetch, check and set
    // before the next is fetched. If a later check throws, the fields already set stay set and the
    // activity is left partly injected.
    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    // The setter receives whatever the getter returns. Types, not the getter or setter names,
    // decide which value lands in which field, so keep each pair matched by type when editing.
    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    // provideTools() is the one value taken from this class instead of appComponent. It is called
    // once per injection and passed on with no null check at this point.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    // The action-bar fields are written only after every BaseActivityInjector field, so the base
    // setters always run first in all seven methods.
    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    // Final write for the methods without a back navigator. The activity is fully injected only
    // once this line returns.
    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);

    // Same object as the argument, not a new activity.
    return instance;
  }

  /**
   * Same sequence as injectAddPTAccountOTPActivity2: base fields, then presenter and drawer
   * controller, with no back navigator.
   */
  @CanIgnoreReturnValue
  private BalanceTransferTermsActivity injectBalanceTransferTermsActivity2(BalanceTransferTermsActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);

    return instance;
  }

  /**
   * Same sequence applied to the base type. An instance passed here gets only the fields this
   * method writes. It never receives the back navigator set by the fragment variants.
   */
  @CanIgnoreReturnValue
  private BaseActionBarActivity injectBaseActionBarActivity2(BaseActionBarActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);

    return instance;
  }

  /**
   * Runs the action-bar sequence and then adds one more step, setting the back navigator through
   * FragmentActivityInjector. A null from getNavigationComponent therefore fails only after all
   * other fields are already set.
   */
  @CanIgnoreReturnValue
  private InternationalTransfersSendMoreMoneyActivity injectInternationalTransfersSendMoreMoneyActivity2(InternationalTransfersSendMoreMoneyActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    // As in every method, this runs after the event dispatcher and before the action-bar fields.
    // Moving it changes which fields are already set if a later check throws.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);
    // This getter is read only by the four methods that also set a back navigator. The three
    // methods above never call it.
    AccountMenuBuilder accountMenuBuilder = appComponent.getNavigationComponent();

    Preconditions.checkNotNull(accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");

    // Last write, so the activity is complete only after this returns.
    FragmentActivityInjector.setBackNavigator(instance, accountMenuBuilder);

    return instance;
  }

  /**
   * Same sequence as injectInternationalTransfersSendMoreMoneyActivity2, with the back navigator
   * as the final step.
   */
  @CanIgnoreReturnValue
  private AddPayeeActivity injectAddPayeeActivity2(AddPayeeActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = appComponent.getNavigationComponent();

    Preconditions.checkNotNull(accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");

    FragmentActivityInjector.setBackNavigator(instance, accountMenuBuilder);

    return instance;
  }

  /**
   * Same sequence as injectInternationalTransfersSendMoreMoneyActivity2, with the back navigator
   * as the final step.
   */
  @CanIgnoreReturnValue
  private InternationalTransferOpenAccountActivity injectInternationalTransferOpenAccountActivity2(InternationalTransferOpenAccountActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = appComponent.getNavigationComponent();

    Preconditions.checkNotNull(accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");

    FragmentActivityInjector.setBackNavigator(instance, accountMenuBuilder);

    return instance;
  }

  /**
   * Same sequence as injectInternationalTransfersSendMoreMoneyActivity2, with the back navigator
   * as the final step. A null from any getter leaves the fields before it set.
   */
  @CanIgnoreReturnValue
  private AddInternationalDestinationActivity injectAddInternationalDestinationActivity2(AddInternationalDestinationActivity instance) {
    BuzzApplication buzzApplication = appComponent.getApplication();

    Preconditions.checkNotNull(buzzApplication,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = appComponent.getCacheComponent();

    Preconditions.checkNotNull(sessionManager,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setUserSession(instance, sessionManager);
    MatTracker matTracker = appComponent.getAnalyticsComponent();

    Preconditions.checkNotNull(matTracker,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setConfigStore(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = appComponent.getPreferencesComponent();

    Preconditions.checkNotNull(progressIndicatorHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = appComponent.getDialogComponent();

    Preconditions.checkNotNull(alertHelper,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setSessionManager(instance, alertHelper);
    Navigator navigator = appComponent.getNetworkComponent();

    Preconditions.checkNotNull(navigator,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator2 = appComponent.getProviderComponent();

    Preconditions.checkNotNull(fragmentNavigator2,
        "Cannot return null from a non-@Nullable component method");

    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator2);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController actionBarMenuController = appComponent.getMenuComponent();

    Preconditions.checkNotNull(actionBarMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setPresenter(instance, actionBarMenuController);
    LateralMenuController lateralMenuController = appComponent.getResourceComponent();

    Preconditions.checkNotNull(lateralMenuController,
        "Cannot return null from a non-@Nullable component method");

    ActionBarActivityInjector.setDrawerController(instance, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = appComponent.getNavigationComponent();

    Preconditions.checkNotNull(accountMenuBuilder,
        "Cannot return null from a non-@Nullable component method");

    FragmentActivityInjector.setBackNavigator(instance, accountMenuBuilder);

    return instance;
  }
}
