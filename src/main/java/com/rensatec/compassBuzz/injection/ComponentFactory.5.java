package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailMenuBinder;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterFormPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.SummaryInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Dagger component: fills the injected members of presenters and views
 * from the provision methods of the parent component.
 */
public final class ComponentFactory implements Visitor {
    /**
     * Every inject method reads all its dependencies through this field. It must be set before any
     * inject call, otherwise the first getter call throws NullPointerException before anything is
     * injected.
     */
    private ActivityComponent component;

  /**
   * Fills one MakeDepositSummaryPresenter. The nine shared members come first, in the same order
   * used by every inject method in this class, and the progress member comes last. A shared member
   * added here must also be added to the other six methods, or those types are left without it.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter injectDepositDetail(com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter instance) {
    BuzzApplication application = component.getApplication();
    // Preconditions.checkNotNull throws NullPointerException with this message when a provision
    // method returns null. The check runs before the setter, so null never reaches the instance.
    // Setters that already ran stay applied, though, so a failure part way leaves the instance
    // partly filled.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    // The setter that is called decides which member receives a value, not the local variable's
    // name. Keep each getter paired with its setter when reordering.
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    // These two values come from this class's own provide methods rather than from the parent
    // component. They are passed on without the null check that the component values get here.
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The type-specific member is resolved only after all shared ComponentInjector members are
    // set. If it is null, the exception comes after the shared members are already in place.
    com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker progress = component.getHelperComponent();
    Preconditions.checkNotNull(progress, "Cannot return null from a non-@Nullable component method");
    // SummaryInjector sets the member only MakeDepositSummaryPresenter receives. No other inject
    // method here calls it.
    SummaryInjector.injectProgress(instance, progress);
    // The same object that was passed in is returned, changed in place. @CanIgnoreReturnValue lets
    // callers drop the result.
    return instance;
  }

  /**
   * Fills one TransactionDetailPresenter. The shared members come first, in the common order, and
   * the account menu builder is bound last.
   */
  @CanIgnoreReturnValue
  private TransactionDetailPresenter injectAccountHolder(TransactionDetailPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The menu builder is only fetched for TransactionDetailPresenter. A null result throws after
    // the nine shared members and the two locally provided ones are set.
    AccountMenuBuilder builder = component.getNavigationComponent();
    Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable component method");
    // TransactionDetailMenuBinder applies the builder to the presenter. This is the only member
    // here that does not go through ComponentInjector.
    TransactionDetailMenuBinder.bindMenu(instance, builder);
    return instance;
  }

  /**
   * Fills one CheckViewerPresenter with the shared members only, in the common order. It has no
   * type-specific step.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter injectAccountSummary(com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills one MakeDepositPresenter with the shared members only. It differs from the summary
   * presenter's method by not setting the progress member.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositPresenter injectDepositSummary(com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills one FilterFormPresenter with the shared members only, in the common order.
   */
  @CanIgnoreReturnValue
  private FilterFormPresenter injectAccountDetail(FilterFormPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills one BankingResultsView with the shared members only. This is the one view in the class,
   * and it is filled the same way as the presenters.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.cd_renewal.views.BankingResultsView injectBankingResults(com.rensatec.compassBuzz.modules.cd_renewal.views.BankingResultsView instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills one MakeDepositWizardPresenter with the shared members only. Unlike the summary
   * presenter in the same package, it gets no progress member.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter injectDepositStatement(com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills one CheckViewerRecordPresenter with the shared members only, in the common order.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerRecordPresenter injectAccountFile(com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerRecordPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setApplication(instance, application);
    SessionManager preferences = component.getCacheComponent();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAppComponent(instance, preferences);
    MatTracker config = component.getAnalyticsComponent();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setHttpConfig(instance, config);
    ProgressIndicatorHelper navigator = component.getPreferencesComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setNavigator(instance, navigator);
    AlertHelper dialog = component.getDialogComponent();
    Preconditions.checkNotNull(dialog, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setPreferences(instance, dialog);
    Navigator analytics = component.getNetworkComponent();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setAnalytics(instance, analytics);
    FragmentNavigator provider = component.getProviderComponent();
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setCrashReporter(instance, provider);
    RemoteConfig serviceHandler = component.getServiceComponent();
    Preconditions.checkNotNull(serviceHandler, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setResponseHandler(instance, serviceHandler);
    LanguageManager logger = component.getStorageComponent();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.setLogger(instance, logger);
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }
}
