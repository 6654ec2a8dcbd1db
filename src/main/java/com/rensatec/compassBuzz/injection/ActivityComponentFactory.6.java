package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.TermsAndConditionsActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollmentOTPActivity;
import com.rensatec.compassBuzz.modules.initialization.StartActivity;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.settings.ExistingAddressesActivity;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDeleteActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * This component is aimed to inject activities of modules
 */
public final class ActivityComponentFactory implements ActivityComponent {

  /**
   * Every inject method reads all of its dependencies from this field, so it must be non-null
   * before any of them runs. Otherwise the first getApplication() call throws NullPointerException
   * and nothing is injected.
   */
  private AppComponent component;



  /**
   * Injects the base activity fields first, then the two ActionBar menu controllers. It sets no
   * AccountMenuBuilder. It returns the same instance it was given, so a caller may chain on it or
   * drop the result.
   */
  @CanIgnoreReturnValue
  private SourceAccountDeleteActivity injectSourceAccountDeleteActivity2(SourceAccountDeleteActivity instance) {
    // The application is fetched and checked before anything else, so a null here leaves the
    // instance with no fields set by this method.
    BuzzApplication buzzApplicationCache =
                component.getApplication();
    // checkNotNull throws NullPointerException with this message when the getter returns null.
    // Nothing is rolled back: fields set by earlier steps stay set on the instance, and the
    // remaining steps are skipped. The same applies to every check below and in the other methods.
    Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
    // Getters are picked by the type they return, not by their names. getCacheComponent() supplies
    // the SessionManager, getAnalyticsComponent() the MatTracker, getPreferencesComponent() the
    // ProgressIndicatorHelper and getDialogComponent() the AlertHelper. Match by type when adding
    // or moving a dependency.
    SessionManager sessionManager =
                component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, sessionManager);

    MatTracker tracker =
        component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, tracker);
    ProgressIndicatorHelper progressIndicatorHelper =
                component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper =
                component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, alertHelper);

    // Same rule as above: getNetworkComponent() supplies the Navigator and getProviderComponent()
    // the FragmentNavigator.
    Navigator navigator =
        component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator =
                component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
    // provideTools() is the only source in these methods that has no null check after it. Whatever
    // it returns, null included, goes straight into the activity.
    AnalyticsTracker analyticsTracker =
                provideTools();
    BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
    // The ActionBar level comes from getMenuComponent() for the ActionBarMenuController and
    // getResourceComponent() for the LateralMenuController. Both are injected through
    // ActionBarActivityInjector rather than BaseActivityInjector.
    ActionBarMenuController actionBarMenuController =
                component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
    LateralMenuController lateralMenuController =
                component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
    return instance;
  }



  /**
   * Covers the widest set of fields. The base fields come first, then the ActionBar menu
   * controllers, and last the AccountMenuBuilder through FragmentActivityInjector.
   * ExistingAddressesActivity and TermsAndConditionsActivity get the same set in the same order.
   * The same instance is returned.
   */
  @CanIgnoreReturnValue
  private EnrollActivity injectEnrollActivity2(EnrollActivity instance) {
    BuzzApplication buzzApplicationCache =
                component.getApplication();
    Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
    SessionManager sessionManager =
                component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectSessionManager(instance, sessionManager);
    MatTracker tracker =
        component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectMatTracker(instance, tracker);
    ProgressIndicatorHelper progressIndicatorHelper =
                component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper =
                component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectAlertHelper(instance, alertHelper);

    Navigator navigator =
        component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator =
                component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
    // Like the other methods, the AnalyticsTracker from provideTools() is injected without a null
    // check.
    AnalyticsTracker analyticsTracker =
                provideTools();
    BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
    ActionBarMenuController actionBarMenuController =
                component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
    LateralMenuController lateralMenuController =
                component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
    // getNavigationComponent() supplies the AccountMenuBuilder. This step runs after the ActionBar
    // step, keeping the base, then ActionBar, then Fragment order used throughout this class.
    AccountMenuBuilder accountMenuBuilder =
                component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
    return instance;
  }

    /**
     * Sets only the seven base fields. No menu controller or AccountMenuBuilder is injected here,
     * so StartActivity cannot rely on this method to provide them. The same instance is returned.
     */
    @CanIgnoreReturnValue
    private StartActivity injectStartActivity2(StartActivity instance) {
        BuzzApplication buzzApplicationCache =
                component.getApplication();
        Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
        SessionManager sessionManager =
                component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectSessionManager(instance, sessionManager);

        MatTracker tracker =
                component.getAnalyticsComponent();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectMatTracker(instance, tracker);
        ProgressIndicatorHelper progressIndicatorHelper =
                component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper =
                component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectAlertHelper(instance, alertHelper);

        Navigator navigator =
                component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator =
                component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
        AnalyticsTracker analyticsTracker =
                provideTools();
        // This is the last step for StartActivity. The AnalyticsTracker from provideTools() is
        // injected without a null check.
        BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
        return instance;
    }

    /**
     * Same set and order as SourceAccountDeleteActivity: the base fields, then both ActionBar menu
     * controllers, with no AccountMenuBuilder. The same instance is returned.
     */
    @CanIgnoreReturnValue
    private EnrollmentOTPActivity injectEnrollmentOTPActivity2(EnrollmentOTPActivity instance) {
        BuzzApplication buzzApplicationCache =
                component.getApplication();
        Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
        SessionManager sessionManager =
                component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectSessionManager(instance, sessionManager);
        MatTracker tracker =
                component.getAnalyticsComponent();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectMatTracker(instance, tracker);
        ProgressIndicatorHelper progressIndicatorHelper =
                component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper =
                component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectAlertHelper(instance, alertHelper);

        Navigator navigator =
                component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator =
                component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
        AnalyticsTracker analyticsTracker =
                provideTools();
        BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
        ActionBarMenuController actionBarMenuController =
                component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LateralMenuController lateralMenuController =
                component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
        return instance;
    }


    /**
     * Same set and order as SourceAccountDeleteActivity: the base fields and both ActionBar menu
     * controllers, with no AccountMenuBuilder. The same instance is returned.
     */
    @CanIgnoreReturnValue
    private StatementsListActivity injectStatementsListActivity2(StatementsListActivity instance) {
        BuzzApplication buzzApplicationCache =
                component.getApplication();
        Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
        SessionManager sessionManager =
                component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectSessionManager(instance, sessionManager);

        MatTracker tracker =
                component.getAnalyticsComponent();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectMatTracker(instance, tracker);
        ProgressIndicatorHelper progressIndicatorHelper =
                component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper =
                component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectAlertHelper(instance, alertHelper);

        Navigator navigator =
                component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator =
                component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
        AnalyticsTracker analyticsTracker =
                provideTools();
        BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
        ActionBarMenuController actionBarMenuController =
                component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LateralMenuController lateralMenuController =
                component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
        return instance;
    }

  /**
   * Same set and order as EnrollActivity: the base fields, the ActionBar menu controllers, then
   * the AccountMenuBuilder. The same instance is returned.
   */
  @CanIgnoreReturnValue
  private ExistingAddressesActivity injectExistingAddressesActivity2(ExistingAddressesActivity instance){
      BuzzApplication buzzApplicationCache = component.getApplication();
      Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectApplication(instance,buzzApplicationCache);
      SessionManager sessionManager = component.getCacheComponent();
      Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectSessionManager(instance, sessionManager);
      MatTracker tracker = component.getAnalyticsComponent();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectMatTracker(instance, tracker);
      ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
      Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
      AlertHelper alertHelper = component.getDialogComponent();
      Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectAlertHelper(instance, alertHelper);
      Navigator navigator = component.getNetworkComponent();
      Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectNavigator(instance, navigator);
      FragmentNavigator fragmentNavigator = component.getProviderComponent();
      Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
      BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
      AnalyticsTracker analyticsTracker = provideTools();
      BaseActivityInjector.injectAnalyticsTracker(instance,analyticsTracker);
      ActionBarMenuController actionBarMenuController = component.getMenuComponent();
      Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
      ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
      LateralMenuController lateralMenuController = component.getResourceComponent();
      Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
      ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
      // Last step, after the ActionBar controllers, matching EnrollActivity. If the check above
      // throws, the ActionBar fields are already set but this one is not.
      AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
      Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
      FragmentActivityInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
      return instance;
  }

    /**
     * Same set and order as EnrollActivity: the base fields, the ActionBar menu controllers, then
     * the AccountMenuBuilder. The same instance is returned.
     */
    @CanIgnoreReturnValue
    private TermsAndConditionsActivity injectTermsAndConditionsActivity2(TermsAndConditionsActivity instance) {
        BuzzApplication buzzApplicationCache = component.getApplication();
        Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectSessionManager(instance, sessionManager);
        MatTracker tracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectMatTracker(instance, tracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectAlertHelper(instance, alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectNavigator(instance, navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
        AnalyticsTracker analyticsTracker = provideTools();
        BaseActivityInjector.injectAnalyticsTracker(instance, analyticsTracker);
        ActionBarMenuController actionBarMenuController = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);
        LateralMenuController lateralMenuController = component.getResourceComponent();
        Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
        // Last step, after the ActionBar controllers, matching EnrollActivity. A failure in the
        // check leaves the earlier fields set.
        AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
        FragmentActivityInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
        return instance;
    }

    /**
     * Same set and order as SourceAccountDeleteActivity: the base fields and both ActionBar menu
     * controllers, with no AccountMenuBuilder. The same instance is returned.
     */
    @CanIgnoreReturnValue
    private FeedBackWebActivity injectFeedBackWebActivity2(FeedBackWebActivity instance){
        BuzzApplication buzzApplicationCache = component.getApplication();
        Preconditions.checkNotNull(buzzApplicationCache, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectApplication(instance, buzzApplicationCache);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectSessionManager(instance, sessionManager);

        MatTracker tracker = component.getAnalyticsComponent();

        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectMatTracker(instance, tracker);

        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();

        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);

        AlertHelper alertHelper = component.getDialogComponent();

        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectAlertHelper(instance, alertHelper);

        Navigator navigator = component.getNetworkComponent();

        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectNavigator(instance, navigator);

        FragmentNavigator fragmentNavigator = component.getProviderComponent();

        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.injectFragmentNavigator(instance, fragmentNavigator);
        AnalyticsTracker analyticsTracker = provideTools();

        BaseActivityInjector.injectAnalyticsTracker(instance,analyticsTracker);
        ActionBarMenuController actionBarMenuController = component.getMenuComponent();

        Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectActionBarMenuController(instance, actionBarMenuController);

        LateralMenuController lateralMenuController = component.getResourceComponent();

        Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.injectLateralMenuController(instance, lateralMenuController);
        return instance;
    }



}
