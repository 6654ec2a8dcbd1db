package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferRequestOfferActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivityMenuSetter;
import com.rensatec.compassBuzz.modules.rewards.ActivateOfferActivity;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationOTPActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Fills the injectable fields of each supported activity with objects obtained from the
 * application-level component. Each inject method takes an activity, calls one static injector
 * setter per field, and returns the same instance it was given. Every dependency is requested from
 * the component again on each call and nothing is cached here. Whether activities share instances
 * therefore depends only on what the component returns.
 */
public final class ActivityComponentFactory implements ActivityComponent {

  /**
   * Source of every dependency below except the tracker. It must be non-null before any inject
   * method runs. Otherwise the first getApplication call throws a NullPointerException without the
   * descriptive message used by the checks below.
   */
  private AppComponent component;

  /**
   * The return value is the argument itself, so a caller loses nothing by ignoring it. This
   * activity receives the base and action-bar fields only; no back navigator is set.
   */
  @CanIgnoreReturnValue
  private WalletVerificationOTPActivity injectWalletVerificationOTPActivity2(
      WalletVerificationOTPActivity walletVerificationOTPActivity) {
    // Each getter result is checked before it reaches a setter. A null from the component then
    // fails at injection time with a clear message, instead of surfacing later inside the
    // activity.
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    // Setters run one after another with no rollback. If a later getter returns null and throws,
    // the fields set so far stay assigned and the rest stay unset, leaving the activity partly
    // injected.
    BaseActivityInjector.setApp(walletVerificationOTPActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(walletVerificationOTPActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(walletVerificationOTPActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setLoadingIndicator(walletVerificationOTPActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(walletVerificationOTPActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(walletVerificationOTPActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventDispatcher(walletVerificationOTPActivity, fragmentNavigator);
    // Unlike the component getters, the provideTools() result goes straight to the setter with no
    // null check. Whatever it returns, including null, is stored on the activity.
    BaseActivityInjector.setTracker(walletVerificationOTPActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    // Action-bar fields are set only after all base-level fields, and every inject method keeps
    // this order. A new field's setter belongs in its matching group so the sequence stays the
    // same across activities.
    ActionBarActivityInjector
        .setPresenter(walletVerificationOTPActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setDrawerController(walletVerificationOTPActivity, lateralMenuController);
    return walletVerificationOTPActivity;
  }

  /**
   * Same sequence as the wallet verification injection: base fields, then the tracker, then the
   * action-bar presenter and drawer controller. No back navigator is set.
   */
  @CanIgnoreReturnValue
  private ActivateOfferActivity injectActivateOfferActivity2(ActivateOfferActivity activateOfferActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(activateOfferActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(activateOfferActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(activateOfferActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setLoadingIndicator(activateOfferActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(activateOfferActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(activateOfferActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventDispatcher(activateOfferActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(activateOfferActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector.setPresenter(activateOfferActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector.setDrawerController(activateOfferActivity, lateralMenuController);
    return activateOfferActivity;
  }

  /**
   * Same field set and order as the other base plus action-bar injections. This activity gets no
   * back navigator.
   */
  @CanIgnoreReturnValue
  private BalanceTransferPasswordAuthActivity
      injectBalanceTransferPasswordAuthActivity2(
          BalanceTransferPasswordAuthActivity balanceTransferPasswordAuthActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(balanceTransferPasswordAuthActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(balanceTransferPasswordAuthActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(balanceTransferPasswordAuthActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setLoadingIndicator(
        balanceTransferPasswordAuthActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(balanceTransferPasswordAuthActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(balanceTransferPasswordAuthActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventDispatcher(balanceTransferPasswordAuthActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(balanceTransferPasswordAuthActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector.setPresenter(balanceTransferPasswordAuthActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setDrawerController(balanceTransferPasswordAuthActivity, lateralMenuController);
    return balanceTransferPasswordAuthActivity;
  }

  /**
   * Receives the full sequence of base, action-bar and back-navigator fields. It then gets one
   * extra menu assignment through InternationalActivityMenuSetter.
   */
  @CanIgnoreReturnValue
  private InternationalActivateBusinessActivity
      injectInternationalActivateBusinessActivity2(
          InternationalActivateBusinessActivity internationalActivateBusinessActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(internationalActivateBusinessActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(internationalActivateBusinessActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(internationalActivateBusinessActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setLoadingIndicator(internationalActivateBusinessActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(internationalActivateBusinessActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(internationalActivateBusinessActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setEventDispatcher(internationalActivateBusinessActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(internationalActivateBusinessActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setPresenter(internationalActivateBusinessActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setDrawerController(internationalActivateBusinessActivity, lateralMenuController);
    // The back navigator comes after the drawer controller in every activity that receives one. A
    // null here leaves all base and action-bar fields already assigned.
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    if (accountMenuBuilder == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    FragmentActivityInjector
        .setBackNavigator(internationalActivateBusinessActivity, accountMenuBuilder);
    // The menu controller is requested from the component a second time instead of reusing the
    // value passed to setPresenter. If the component returns a new instance per call, the
    // presenter and this menu setter receive different objects; reusing the earlier local would
    // give both the same one. The null check is repeated because the second result is independent
    // of the first.
    actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    InternationalActivityMenuSetter
        .setMenu(internationalActivateBusinessActivity, actionBarMenuController);
    return internationalActivateBusinessActivity;
  }

  /**
   * Base and action-bar fields plus a back navigator, in the same order as the other activities
   * that receive one.
   */
  @CanIgnoreReturnValue
  private AddDestinationActivity injectAddDestinationActivity2(
      AddDestinationActivity addDestinationActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(addDestinationActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(addDestinationActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(addDestinationActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setLoadingIndicator(addDestinationActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(addDestinationActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(addDestinationActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventDispatcher(addDestinationActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(addDestinationActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector.setPresenter(addDestinationActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector.setDrawerController(addDestinationActivity, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    if (accountMenuBuilder == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    // Set last, so a null from getNavigationComponent leaves every other field of this activity
    // already assigned.
    FragmentActivityInjector.setBackNavigator(addDestinationActivity, accountMenuBuilder);
    return addDestinationActivity;
  }

  /**
   * Same wiring as the add-destination injection: base fields, then action-bar fields, then the
   * back navigator.
   */
  @CanIgnoreReturnValue
  private BalanceTransferRequestOfferActivity
      injectBalanceTransferRequestOfferActivity2(
          BalanceTransferRequestOfferActivity balanceTransferRequestOfferActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(balanceTransferRequestOfferActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(balanceTransferRequestOfferActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(balanceTransferRequestOfferActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setLoadingIndicator(balanceTransferRequestOfferActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(balanceTransferRequestOfferActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(balanceTransferRequestOfferActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setEventDispatcher(balanceTransferRequestOfferActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(balanceTransferRequestOfferActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setPresenter(balanceTransferRequestOfferActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setDrawerController(balanceTransferRequestOfferActivity, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    if (accountMenuBuilder == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    FragmentActivityInjector
        .setBackNavigator(balanceTransferRequestOfferActivity, accountMenuBuilder);
    return balanceTransferRequestOfferActivity;
  }

  /**
   * Same wiring as the business variant without the final InternationalActivityMenuSetter call.
   * This activity receives no separate menu assignment beyond setPresenter.
   */
  @CanIgnoreReturnValue
  private InternationalActivateUserActivity injectInternationalActivateUserActivity2(
      InternationalActivateUserActivity internationalActivateUserActivity) {
    BuzzApplication buzzApplication = component.getApplication();
    if (buzzApplication == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setApp(internationalActivateUserActivity, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    if (sessionManager == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setUserSession(internationalActivateUserActivity, sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    if (matTracker == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setConfigStore(internationalActivateUserActivity, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    if (progressIndicatorHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector
        .setLoadingIndicator(internationalActivateUserActivity, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    if (alertHelper == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setSessionManager(internationalActivateUserActivity, alertHelper);
    Navigator navigator = component.getNetworkComponent();
    if (navigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventBus(internationalActivateUserActivity, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    if (fragmentNavigator == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    BaseActivityInjector.setEventDispatcher(internationalActivateUserActivity, fragmentNavigator);
    BaseActivityInjector.setTracker(internationalActivateUserActivity, provideTools());
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    if (actionBarMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setPresenter(internationalActivateUserActivity, actionBarMenuController);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    if (lateralMenuController == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    ActionBarActivityInjector
        .setDrawerController(internationalActivateUserActivity, lateralMenuController);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    if (accountMenuBuilder == null) {
      throw new NullPointerException(
        "Cannot return null from a non-@Nullable component method");
    }
    FragmentActivityInjector
        .setBackNavigator(internationalActivateUserActivity, accountMenuBuilder);
    return internationalActivateUserActivity;
  }
}
