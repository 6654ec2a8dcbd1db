package com.rensatec.compassBuzz.injection;

import static com.rensatec.compassBuzz.injection.base.BaseInjector.setAnalytics;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setAppComponent;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setApplication;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setCrashReporter;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setHttpConfig;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setLogger;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setNavigator;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setPreferences;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setResponseHandler;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setStateStore;
import static com.rensatec.compassBuzz.injection.base.BaseInjector.setStorage;
import static com.rensatec.compassBuzz.modules.quickview.ui.QuickViewWizardScreenBinder.bind;
import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterFragment2;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterInjector;
import com.rensatec.compassBuzz.modules.internationals.presenters.ActivateUserPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.ActivateUserPresenterBinder;
import com.rensatec.compassBuzz.modules.internationals.presenters.PersonalInfoPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.PaperlessPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.BankVerifyPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Private helpers that inject the settings, quick view, approvals, internationals, transfers
// and assistance center screens and presenters with their shared dependencies.
public final class ComponentFactory implements Visitor {

  /**
   * Every inject method reads from this component. It must be set before any of them runs, because
   * the first getter call on a null field throws NullPointerException.
   */
  private ActivityComponent component;

  /**
   * Injects a PaperlessPresenter with the shared dependency set and returns the same instance, so
   * callers may chain the call or ignore the result. Each component value is null-checked before
   * it is set. A null stops injection at that point, and the setters already called stay in
   * effect.
   */
  @CanIgnoreReturnValue
  private PaperlessPresenter injectSettings(PaperlessPresenter instance) {
    BuzzApplication application = component.getApplication();
    // checkNotNull throws NullPointerException with this message when the getter returns null.
    // Every check uses the same text, so only the stack trace shows which getter failed.
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    // These last two shared values are passed straight to the setters with no null check, unlike
    // every component value above.
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects a QuickViewWizardScreen with the same shared set as the other methods, then binds its
   * own QuickViewPreferences.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.quickview.ui.QuickViewWizardScreen injectQuickview(
      com.rensatec.compassBuzz.modules.quickview.ui.QuickViewWizardScreen instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    QuickViewPreferences event = component.getEventComponent();
    checkNotNull(
        event, "Cannot return null from a non-@Nullable component method");
    // This bind is the statically imported QuickViewWizardScreenBinder.bind, not a BaseInjector
    // setter. It runs only after every shared setter has succeeded. If getEventComponent returns
    // null, the screen keeps its shared dependencies but is never bound.
    bind(instance, event);
    return instance;
  }

  /**
   * Injects an ApprovalsListPresenter with the shared set only, the same steps as the settings and
   * transfers methods.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter injectApprovals(
      com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects an ActivateUserPresenter with the shared set, then passes a LanguageManager to
   * ActivateUserPresenterBinder.bindTools.
   */
  @CanIgnoreReturnValue
  private ActivateUserPresenter injectInternationals(ActivateUserPresenter instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    // getStorageComponent is called a second time here instead of reusing the value given to
    // setLogger. Whether bindTools receives the same LanguageManager object depends on how the
    // component provides it.
    LanguageManager tools = component.getStorageComponent();
    checkNotNull(
        tools, "Cannot return null from a non-@Nullable component method");
    ActivateUserPresenterBinder.bindTools(instance, tools);
    return instance;
  }

  /**
   * Injects a BankVerifyPresenter with the shared set only.
   */
  @CanIgnoreReturnValue
  private BankVerifyPresenter injectTransfers(BankVerifyPresenter instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects an AssistanceCenterFragment2 with the shared set, then adds a CallHelper and a
   * PreferencesStore through AssistanceCenterInjector.
   */
  @CanIgnoreReturnValue
  private AssistanceCenterFragment2 injectAssistanceCenter(AssistanceCenterFragment2 instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    CallHelper callHelper = component.getSessionComponent();
    checkNotNull(
        callHelper, "Cannot return null from a non-@Nullable component method");
    AssistanceCenterInjector.setCallHelper(instance, callHelper);
    // Two different setPreferences methods are used in this method. The unqualified call above is
    // the statically imported BaseInjector.setPreferences and receives the AlertHelper. This
    // PreferencesStore reaches AssistanceCenterInjector.setPreferences only because the class name
    // qualifies the call. Dropping the qualifier would resolve against the static import instead.
    PreferencesStore preferences2 = component.getLocaleComponent();
    checkNotNull(
        preferences2, "Cannot return null from a non-@Nullable component method");
    AssistanceCenterInjector.setPreferences(instance, preferences2);
    return instance;
  }

  /**
   * Injects a PersonalInfoPresenter with the shared set only.
   */
  @CanIgnoreReturnValue
  private PersonalInfoPresenter injectInternationalsView(PersonalInfoPresenter instance) {
    BuzzApplication application = component.getApplication();
    checkNotNull(
        application, "Cannot return null from a non-@Nullable component method");
    setApplication(instance, application);
    SessionManager appComponent = component.getCacheComponent();
    checkNotNull(
        appComponent, "Cannot return null from a non-@Nullable component method");
    setAppComponent(instance, appComponent);
    MatTracker httpConfig = component.getAnalyticsComponent();
    checkNotNull(
        httpConfig, "Cannot return null from a non-@Nullable component method");
    setHttpConfig(instance, httpConfig);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    checkNotNull(
        navigator, "Cannot return null from a non-@Nullable component method");
    setNavigator(instance, navigator);
    AlertHelper preferences = component.getDialogComponent();
    checkNotNull(
        preferences, "Cannot return null from a non-@Nullable component method");
    setPreferences(instance, preferences);
    Navigator analytics = component.getNetworkComponent();
    checkNotNull(
        analytics, "Cannot return null from a non-@Nullable component method");
    setAnalytics(instance, analytics);
    FragmentNavigator crashReporter = component.getProviderComponent();
    checkNotNull(
        crashReporter, "Cannot return null from a non-@Nullable component method");
    setCrashReporter(instance, crashReporter);
    RemoteConfig responseHandler = component.getServiceComponent();
    checkNotNull(
        responseHandler, "Cannot return null from a non-@Nullable component method");
    setResponseHandler(instance, responseHandler);
    LanguageManager logger = component.getStorageComponent();
    checkNotNull(
        logger, "Cannot return null from a non-@Nullable component method");
    setLogger(instance, logger);
    setStorage(instance, provideCommonTools());
    setStateStore(instance, provideNetworkClient());
    return instance;
  }
}
