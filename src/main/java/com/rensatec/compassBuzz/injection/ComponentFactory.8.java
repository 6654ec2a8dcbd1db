package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListGroupPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenterInjector;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressEditPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EntitledUsersPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferPayeesPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeLandingPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Private helpers that inject dependencies into the presenters and screens. Each helper reads
// the shared dependencies from the activity component and passes them to the injector for its presenter.
public final class ComponentFactory implements Visitor
{
  /**
   * Source of every shared dependency below. It must be set before any inject helper runs. If it
   * is null, the first getApplication() call throws NullPointerException before anything is
   * written to the presenter.
   */
  private ActivityComponent component;

  @CanIgnoreReturnValue
  private DepositsMainPresenter injectDepositScreen(DepositsMainPresenter instance) {
    // Nothing is cached in this class. The getters are read again on every call, so each presenter
    // gets whatever the component returns at the moment it is injected.
    BuzzApplication application = this.component.getApplication();
    // Each check sits between a getter and its setter. A null result throws NullPointerException
    // with this message, and that setter is never reached. Setters earlier in the method have
    // already run by then, so a failure leaves the presenter partly injected.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    // Each setter receives the value read just above it: setHttpConfig takes the MatTracker,
    // setNavigator the ProgressIndicatorHelper, and setAnalytics the Navigator. When reordering,
    // move each getter, its check and its setter together so the pairing stays intact.
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    // These two values come from this factory's own methods rather than from the component, and no
    // null check is made on them here. Both methods are invoked once per injection.
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    // Read only after all shared fields are set. A null BankerSession therefore fails after the
    // presenter already holds the ten common dependencies.
    BankerSession bankerSession = this.component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    // Only DepositsMainPresenter goes through DepositsMainPresenterInjector. The other helpers
    // stop after the shared fields.
    DepositsMainPresenterInjector.setNavigator(instance, bankerSession);
    return instance;
  }

  /**
   * Injects AddressEditPresenter with the same ten shared fields, in the same order as
   * injectDepositScreen, and with no presenter-specific step. Each helper repeats the sequence
   * instead of calling a common routine. A new shared dependency therefore has to be added to
   * every helper in this class, or some presenters will lack it.
   */
  @CanIgnoreReturnValue
  private AddressEditPresenter injectSettingsScreen(AddressEditPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    // Same two factory-provided values as in every other helper, again passed on without a check
    // in this method.
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects TravelNoticeLandingPresenter with only the shared fields. A null from any component
   * getter throws before its setter runs, leaving the earlier fields set.
   */
  @CanIgnoreReturnValue
  private TravelNoticeLandingPresenter injectTravelNoticeScreen(TravelNoticeLandingPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects DepositListGroupPresenter with only the shared fields. Unlike DepositsMainPresenter in
   * the same package, it receives no BankerSession.
   */
  @CanIgnoreReturnValue
  private DepositListGroupPresenter injectDepositDetailScreen(DepositListGroupPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects EntitledUsersPresenter with only the shared fields, in the fixed order used by every
   * helper here.
   */
  @CanIgnoreReturnValue
  private EntitledUsersPresenter injectSettingsOptionsScreen(EntitledUsersPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects TrialDepositPresenter with only the shared fields. The method returns the instance it
   * was given, not a new object.
   */
  @CanIgnoreReturnValue
  private TrialDepositPresenter injectTransferFormScreen(TrialDepositPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects DepositListPresenter with only the shared fields. Like DepositListGroupPresenter, it
   * receives no BankerSession.
   */
  @CanIgnoreReturnValue
  private DepositListPresenter injectDepositItemScreen(DepositListPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

  /**
   * Injects TransferPayeesPresenter with only the shared fields. The component getters and the two
   * factory methods are called afresh for this instance.
   */
  @CanIgnoreReturnValue
  private TransferPayeesPresenter injectTransferTargetScreen(TransferPayeesPresenter instance) {
    BuzzApplication application = this.component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager sessionManager = this.component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, sessionManager);
    MatTracker tracker = this.component.getAnalyticsComponent();
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, tracker);
    ProgressIndicatorHelper progressHelper = this.component.getPreferencesComponent();
    Preconditions.checkNotNull(progressHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, progressHelper);
    AlertHelper alertHelper = this.component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, alertHelper);
    Navigator navigator = this.component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, navigator);
    FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, fragmentNavigator);
    RemoteConfig remoteConfig = this.component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, remoteConfig);
    LanguageManager languageManager = this.component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, languageManager);
    ComponentInjector.setStorage(instance, this.provideCommonTools());
    ComponentInjector.setStateStore(instance, this.provideNetworkClient());
    return instance;
  }

}
