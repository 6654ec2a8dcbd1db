package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.WebActivityInjector;
import com.rensatec.compassBuzz.modules.accounts.LearnMoreHoldTransactionsActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivityFieldSetter;
import com.rensatec.compassBuzz.modules.settings.AddPhoneActivity;
import com.rensatec.compassBuzz.modules.transfers.AddSourceActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Injects dependencies into each supported activity type. Every value comes from the one
 * AppComponent field, and a method is fetched again for each injection, so each activity gets
 * whatever the component returns at that moment.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject method reads through this field, so it must hold a component before any of them
   * runs. If it is still null, the first component call throws a NullPointerException.
   */
  private AppComponent component;

  /**
   * Injects only the BaseActivityInjector fields. It returns the same object it was given, so
   * callers may ignore the result. If any check fails, the setters before it have already run and
   * the activity is left partly injected.
   */
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity2(BaseActivity baseActivity) {
    // checkNotNull throws a NullPointerException with this message when a component method returns
    // null. That makes a missing binding fail during injection instead of at first use in the
    // activity.
    BaseActivityInjector.setApp(baseActivity, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(baseActivity, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(baseActivity, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(baseActivity, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(baseActivity, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(baseActivity, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(baseActivity, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    // Unlike every other setter, this value from provideTools() goes in without a null check.
    BaseActivityInjector.setConfigStore(baseActivity, provideTools());
    return baseActivity;
  }

  /**
   * Runs the BaseActivityInjector setters first, then the ActionBarActivityInjector ones, then the
   * FragmentActivityInjector one. The instance is passed to all three injectors, so it must fit
   * the parameter type of each.
   */
  @CanIgnoreReturnValue
  private LearnMoreHoldTransactionsActivity injectLearnMoreHoldTransactionsActivity2(LearnMoreHoldTransactionsActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    // These three setters are what set this type apart from injectBaseActivity2, which stops after
    // the config store.
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.navigationComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same eleven setters in the same order as injectLearnMoreHoldTransactionsActivity2. A
   * new field in one of these injectors has to be added to every method that covers that injector.
   */
  @CanIgnoreReturnValue
  private AddPhoneActivity injectAddPhoneActivity2(AddPhoneActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.navigationComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same sequence as the other fragment activities, even though the method name does not
   * follow the inject...2 pattern. Callers look it up by this exact name.
   */
  @CanIgnoreReturnValue
  private BaseFragmentActivity injectBaseScreen(BaseFragmentActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.navigationComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the base and action bar fields but no back navigator from FragmentActivityInjector. Its
   * one extra field is the web view helper.
   */
  @CanIgnoreReturnValue
  private LoanAccountWebActivity injectLoanAccountWebActivity2(LoanAccountWebActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    // This is the only setter that reads sessionComponent(). It comes last, so a null from it
    // fails only after all ten shared fields are already set.
    LoanAccountWebActivityFieldSetter.setWebViewHelper(instance, checkNotNull(component.sessionComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same setters as injectAddPhoneActivity2 in the same order, ending with the back
   * navigator.
   */
  @CanIgnoreReturnValue
  private AddSourceActivity injectAddSourceActivity2(AddSourceActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    // The back navigator is set last. A null from navigationComponent() therefore leaves every
    // earlier field already set on the instance.
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.navigationComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the base and action bar fields plus a web presenter, and no back navigator. The order
   * stays base, then action bar, then web.
   */
  @CanIgnoreReturnValue
  private BaseWebActivity injectBaseWebActivity2(BaseWebActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.cacheComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, checkNotNull(component.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.preferencesComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.dialogComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.networkComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.providerComponent(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.resourceComponent(),
        "Cannot return null from a non-@Nullable component method"));
    // menuComponent() is called a second time here after setPresenter. Each call is checked on its
    // own, and whether both setters get the same object depends on how the component scopes that
    // binding.
    WebActivityInjector.setWebPresenter(instance, checkNotNull(component.menuComponent(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
