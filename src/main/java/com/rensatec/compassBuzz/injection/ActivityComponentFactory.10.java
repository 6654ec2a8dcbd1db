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
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.injection.UserSession;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferOTPActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.rensatec.compassBuzz.modules.messages.ImageViewActivity;
import com.rensatec.compassBuzz.modules.settings.AccountNotShownActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletPayVerificationActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Sets the fields of a fixed set of activities one at a time. For each dependency, a method reads
 * it from the single AppComponent held in component, rejects a null result, and writes it through
 * a static setter of the injector that owns that field. The setters come in three groups:
 * BaseActivityInjector, then ActionBarActivityInjector, then FragmentActivityInjector. An activity
 * receives only the groups its method lists.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every inject method reads its dependencies from this one component on each call. Nothing it
   * returns is kept in this class between calls.
   */
  private AppComponent component;

  @CanIgnoreReturnValue
  private AccountCheckingRequiredActivity injectAccountCheckingRequiredActivity2(AccountCheckingRequiredActivity instance) {
    BuzzApplication app = component.getApplication();
    // The check runs before the matching setter. A null result stops injection with a
    // NullPointerException carrying this message. Fields written by earlier lines stay set on the
    // instance, and later ones are never written.
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    // The value is stored as a UserSession whatever the getter is called. The declared type
    // decides which setter overload applies.
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    // The value is checked and passed on without being read here. Only the setter sees it.
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    // The tracker is the only base field not read from component and not null-checked in this
    // class. provideTools() is called once per injection.
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    // Action-bar fields are written only after every base field is in place. This order is the
    // same in every method here.
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    AccountMenuBuilder backNavigator = component.getNavigationComponent();
    Preconditions.checkNotNull(backNavigator, "Cannot return null from a non-@Nullable component method");
    // The back navigator is the only FragmentActivityInjector field. Only the methods for
    // AccountCheckingRequiredActivity, BalanceTransferActivity, WalletPayVerificationActivity and
    // AccountNotShownActivity set it.
    FragmentActivityInjector.setBackNavigator(instance, backNavigator);
    return instance;
  }

  /**
   * Fills all three groups for BalanceTransferActivity, in the same order as the
   * AccountCheckingRequiredActivity method. A field added to any injector must be added to each
   * method whose activity receives that group.
   */
  @CanIgnoreReturnValue
  private BalanceTransferActivity injectBalanceTransferActivity2(BalanceTransferActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    AccountMenuBuilder backNavigator = component.getNavigationComponent();
    Preconditions.checkNotNull(backNavigator, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(instance, backNavigator);
    return instance;
  }

  /**
   * GeneralTermsActivity receives the base and action-bar groups but no back navigator.
   * FragmentActivityInjector.setBackNavigator is never called for it, so that field keeps whatever
   * value it had before.
   */
  @CanIgnoreReturnValue
  private GeneralTermsActivity injectGeneralTermsActivity2(GeneralTermsActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    return instance;
  }

  /**
   * Fills all three groups for WalletPayVerificationActivity, in the same order as the other full
   * methods.
   */
  @CanIgnoreReturnValue
  private WalletPayVerificationActivity injectWalletPayVerificationActivity2(WalletPayVerificationActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    AccountMenuBuilder backNavigator = component.getNavigationComponent();
    Preconditions.checkNotNull(backNavigator, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(instance, backNavigator);
    return instance;
  }

  /**
   * Fills all three groups for AccountNotShownActivity, in the same order as the other full
   * methods.
   */
  @CanIgnoreReturnValue
  private AccountNotShownActivity injectAccountNotShownActivity2(AccountNotShownActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    AccountMenuBuilder backNavigator = component.getNavigationComponent();
    Preconditions.checkNotNull(backNavigator, "Cannot return null from a non-@Nullable component method");
    FragmentActivityInjector.setBackNavigator(instance, backNavigator);
    return instance;
  }

  /**
   * BalanceTransferOTPActivity stops after the action-bar group, like GeneralTermsActivity. Unlike
   * BalanceTransferActivity, it never gets a back navigator.
   */
  @CanIgnoreReturnValue
  private BalanceTransferOTPActivity injectBalanceTransferOTPActivity2(BalanceTransferOTPActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarMenuController presenter = component.getMenuComponent();
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setPresenter(instance, presenter);
    LateralMenuController drawerController = component.getResourceComponent();
    Preconditions.checkNotNull(drawerController, "Cannot return null from a non-@Nullable component method");
    ActionBarActivityInjector.setDrawerController(instance, drawerController);
    return instance;
  }

  /**
   * ImageViewActivity receives only the base group. It never gets a presenter, a drawer controller
   * or a back navigator, so component.getMenuComponent, getResourceComponent and
   * getNavigationComponent are not called for it.
   */
  @CanIgnoreReturnValue
  private ImageViewActivity injectImageViewActivity2(ImageViewActivity instance) {
    BuzzApplication app = component.getApplication();
    Preconditions.checkNotNull(app, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setApp(instance, app);
    UserSession userSession = component.getCacheComponent();
    Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setUserSession(instance, userSession);
    MatTracker configStore = component.getAnalyticsComponent();
    Preconditions.checkNotNull(configStore, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setConfigStore(instance, configStore);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper sessionManager = component.getDialogComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setSessionManager(instance, sessionManager);
    Navigator eventBus = component.getNetworkComponent();
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventBus(instance, eventBus);
    FragmentNavigator eventDispatcher = component.getProviderComponent();
    Preconditions.checkNotNull(eventDispatcher, "Cannot return null from a non-@Nullable component method");
    BaseActivityInjector.setEventDispatcher(instance, eventDispatcher);
    // This is the last write for ImageViewActivity. A null from any earlier getter stops injection
    // before the tracker is set.
    BaseActivityInjector.setTracker(instance, provideTools());
    return instance;
  }
}
