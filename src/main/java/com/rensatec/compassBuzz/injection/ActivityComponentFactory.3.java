package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.ActivityHelper;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.accounts.DisableSmsAlertsActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewBalancesActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardActivity;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.DeletePhoneNumberActivity;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDeleteActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Injects the dependencies supplied by the app component into the activities.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Source of every dependency handed to the activities below. It has to be set before any inject
   * method runs, because each method reads from it on its first line. If it is null, injection
   * fails with a NullPointerException before any field of the activity is set.
   */
  private AppComponent component;

  /**
   * Fills the base, action bar and fragment activity fields of the given activity and returns that
   * same instance. The annotation lets callers drop the return value without an Error Prone
   * warning, since the argument itself has already been filled in.
   */
  @CanIgnoreReturnValue
  private DebitCardVerificationActivity injectDebitCardVerificationActivity(
      DebitCardVerificationActivity instance) {
    // Fields are set one at a time in a fixed order: base fields first, then the two menu
    // controllers, then the account menu builder. If a later lookup fails its null check, the
    // earlier setters have already run, so the activity is left partly injected when the exception
    // propagates.
    BuzzApplication application = component.getApplication();
    // Dagger's checkNotNull throws a NullPointerException carrying this message when the component
    // returns null. A missing binding therefore surfaces here, at injection time, instead of as a
    // null field read later inside the activity.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    // Every method in this class repeats this same base sequence. A dependency added to
    // BaseActivityInjector has to be set in each of them, or the activities whose method lacks it
    // are not given it.
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    // The ActivityHelper is the one base dependency not read from component. It comes from
    // provideTools() and is passed on here without a null check.
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    // The menu setters are declared on ActionBarActivityInjector, so these calls compile only if
    // the activity is of the type that injector's methods accept.
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    // The account menu builder goes through FragmentActivityInjector, so this step applies only to
    // activities of the type its method accepts.
    AccountMenuBuilder accountMenuBuilder = component.getAccountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, (AccountMenuBuilder) accountMenuBuilder);
    return instance;
  }

  @CanIgnoreReturnValue
  private QuickViewBalancesActivity injectQuickViewBalancesActivity(QuickViewBalancesActivity instance) {
    // This activity receives only the base fields. Unlike the other activities in this class, it
    // gets no lateral menu controller, no action bar menu controller and no account menu builder.
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    return instance;
  }

  /**
   * Same full set as the debit card verification activity: the base fields, both menu controllers
   * and the account menu builder.
   */
  @CanIgnoreReturnValue
  private DeletePhoneNumberActivity injectDeletePhoneNumberActivity(DeletePhoneNumberActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getAccountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, (AccountMenuBuilder) accountMenuBuilder);
    return instance;
  }

  /**
   * Same full set as the debit card verification activity: the base fields, both menu controllers
   * and the account menu builder.
   */
  @CanIgnoreReturnValue
  private QuickViewWizardActivity injectQuickViewWizardActivity(QuickViewWizardActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getAccountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, (AccountMenuBuilder) accountMenuBuilder);
    return instance;
  }

  /**
   * This activity gets the base fields and both menu controllers but no account menu builder, so
   * FragmentActivityInjector is never called for it.
   */
  @CanIgnoreReturnValue
  private DestinationAccountDeleteActivity injectDestinationAccountDeleteActivity(
      DestinationAccountDeleteActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    return instance;
  }

  /**
   * Same full set as the debit card verification activity: the base fields, both menu controllers
   * and the account menu builder.
   */
  @CanIgnoreReturnValue
  private ReinvestCdFundsActivity injectReinvestCdFundsActivity(ReinvestCdFundsActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getAccountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, (AccountMenuBuilder) accountMenuBuilder);
    return instance;
  }

  /**
   * Like the destination account delete activity, this one gets the base fields and both menu
   * controllers but no account menu builder.
   */
  @CanIgnoreReturnValue
  private DisableSmsAlertsActivity injectDisableSmsAlertsActivity(DisableSmsAlertsActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    BaseActivityInjector.injectActivityHelper(instance, provideTools());
    LateralMenuController lateralMenuController = component.getLateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, (LateralMenuController) lateralMenuController);
    ActionBarMenuController actionBarMenuController = component.getActionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    // The action bar menu controller is the last field set for this activity. A failure here
    // leaves every earlier field, including the lateral menu controller, already assigned.
    ActionBarActivityInjector.injectActionBarMenuController(instance, (ActionBarMenuController) actionBarMenuController);
    return instance;
  }
}
