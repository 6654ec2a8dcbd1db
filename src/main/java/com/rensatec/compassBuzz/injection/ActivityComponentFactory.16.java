package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardSeeCvvOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.messages.MessageDetailsActivity;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticOTPActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each listed activity from the AppComponent held in component. Every inject
 * method writes into the instance it is given and returns that same object.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject method uses this without checking it first. It must be non-null before any of
   * them runs, or the first getApplication call throws NullPointerException.
   */
  private AppComponent component;

  /**
   * Callers may drop the result because it is the argument itself. The work runs in two tiers:
   * first the BaseActivityInjector setters, then the two ActionBarActivityInjector setters. This
   * activity gets no FragmentActivityInjector setter.
   */
  @CanIgnoreReturnValue
  private MakeDomesticOTPActivity injectMakeDomesticOTPActivity2(MakeDomesticOTPActivity instance) {
    BuzzApplication application = component.getApplication();
    // Each getter's value is checked before it reaches a setter. A null makes checkNotNull throw
    // NullPointerException with this message. Setters that already ran in this method stay
    // applied, so the activity is left partly injected.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    // Pairings follow argument types, not setter names: setConfigStore takes the MatTracker,
    // setSessionManager the AlertHelper, setEventBus the Navigator and setEventDispatcher the
    // FragmentNavigator. Keep each getter with the setter whose parameter type it matches when
    // reordering.
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // provideTools() is called again on every inject. Its result is passed on without the null
    // check that the component values get.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    // The action-bar setters run only after every BaseActivityInjector setter in this method has
    // succeeded.
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    // This is the same object that was passed in, now with both tiers set.
    return instance;
  }
  @CanIgnoreReturnValue
  private CardLostStolenActivity injectCardLostStolenActivity2(CardLostStolenActivity instance) {
    BuzzApplication application = component.getApplication();
    // A null from the component stops injection here, before any field of this activity is set.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    return instance;
  }
  @CanIgnoreReturnValue
  private MakeInternationalActivity injectMakeInternationalActivity2(MakeInternationalActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    // Only this method and the MessageDetailsActivity method run this tier. It comes last, after
    // the drawer controller is set, so a null here leaves both earlier tiers already applied.
    AccountMenuBuilder menuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(menuBuilder, "Cannot return null from a non-@Nullable component method");
    // The AccountMenuBuilder from getNavigationComponent is what the activity receives as its back
    // navigator.
    FragmentActivityInjector.setBackNavigator(instance, menuBuilder);
    return instance;
  }
  @CanIgnoreReturnValue
  private CardSeeCvvOTPActivity injectCardSeeCvvOTPActivity2(CardSeeCvvOTPActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    return instance;
  }
  @CanIgnoreReturnValue
  private MakeInternationalOTPActivity injectMakeInternationalOTPActivity2(MakeInternationalOTPActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    return instance;
  }
  @CanIgnoreReturnValue
  private CardsPasswordAuthActivity injectCardsPasswordAuthActivity2(CardsPasswordAuthActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    return instance;
  }
  @CanIgnoreReturnValue
  private MessageDetailsActivity injectMessageDetailsActivity2(MessageDetailsActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    // Runs last, so a null from getNavigationComponent throws after both earlier tiers have
    // already been written into the activity.
    AccountMenuBuilder menuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(menuBuilder, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(instance, menuBuilder);
    return instance;
  }
  @CanIgnoreReturnValue
  private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, application);
    SessionManager session = component.getCacheComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, session);
    MatTracker tracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, tracker);
    ProgressIndicatorHelper progress = component.getPreferencesComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, progress);
    AlertHelper alert = component.getDialogComponent();
    Preconditions.checkNotNull(alert, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, alert);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, fragmentNavigator);
    // This value takes no null check, unlike the component values around it.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController menuController = component.getMenuComponent();
    Preconditions.checkNotNull(menuController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, menuController);
    LateralMenuController lateralMenu = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenu, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, lateralMenu);
    return instance;
  }


}
