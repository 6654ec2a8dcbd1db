package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.rows.SessionLabelManager;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcess;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcessInjector;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.CustomerInfoProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.GoPaperlessSBAProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Generated component that passes the application component's dependencies into process objects.
public final class ComponentInjector implements AppComponent2 {
  /**
   * Every inject method reads this on each call. It must be non-null before any of them runs, or
   * the first component.application() call throws NullPointerException.
   */
  private ApplicationComponent component;

  /**
   * Fills the given OpinatorProcess in place and returns that same instance, so callers may ignore
   * the result. The shared BaseProcessInjector fields are set first, in a fixed order, and then
   * the one field specific to OpinatorProcess.
   */
  @CanIgnoreReturnValue
  private OpinatorProcess injectOpinatorProcess(OpinatorProcess instance) {
    // Each dependency is fetched from component again for every instance injected. Whether two
    // processes share one object depends on how component supplies it, not on this method.
    BuzzApplication application = component.application();
    // If any component accessor returns null, checkNotNull throws NullPointerException with this
    // message and none of the later setters run. The instance is then left partly injected. Every
    // later fetch, check and set group in these methods follows the same rule.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApplication(instance, application);

    ApiClient apiClient = component.apiClient();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApiClient(instance, apiClient);

    SessionManager sessionManager = component.sessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectSessionManager(instance, sessionManager);

    MatTracker matTracker = component.matTracker();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectMatTracker(instance, matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.progressIndicatorHelper();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);

    PreferencesStore preferencesStore = component.preferencesStore();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);

    ActionBarMenuController actionBarMenuController = component.actionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);

    LateralMenuController lateralMenuController = component.lateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);

    LanguageManager languageManager = component.languageManager();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLanguageManager(instance, languageManager);

    AlertHelper alertHelper = component.alertHelper();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAlertHelper(instance, alertHelper);

    AccountListPresenter accountListPresenter = component.accountListPresenter();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);

    BankerSession bankerSession = component.bankerSession();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectBankerSession(instance, bankerSession);

    RemoteConfig remoteConfig = component.remoteConfig();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);

    HolidayCalendar holidayCalendar = component.holidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);

    NotificationTokens notificationTokens = component.notificationTokens();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);

    AccountMenuBuilder accountMenuBuilder = component.accountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);

    FragmentNavigator fragmentNavigator = component.fragmentNavigator();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);

    Navigator navigator = component.navigator();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNavigator(instance, navigator);

    // The analytics tracker and the account type labels come from this class's own providers, not
    // from component. Unlike the component values, they are passed on without a null check.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());

    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());

    QuickViewPreferences quickViewPreferences = component.quickViewPreferences();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);

    SessionLabelManager sessionLabelManager = component.sessionLabelManager();
    Preconditions.checkNotNull(sessionLabelManager, "Cannot return null from a non-@Nullable component method");
    // This is the only setter in the class that goes through OpinatorProcessInjector rather than
    // BaseProcessInjector. It runs after every base field, so a null SessionLabelManager throws
    // only after the base setup is already done.
    OpinatorProcessInjector.injectSessionLabelManager(instance, sessionLabelManager);

    return instance;
  }

  @CanIgnoreReturnValue
  private StatementListProcess injectStatementListProcess(StatementListProcess instance) {
    BuzzApplication application = component.application();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApplication(instance, application);

    ApiClient apiClient = component.apiClient();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApiClient(instance, apiClient);

    SessionManager sessionManager = component.sessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectSessionManager(instance, sessionManager);

    MatTracker matTracker = component.matTracker();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectMatTracker(instance, matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.progressIndicatorHelper();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);

    PreferencesStore preferencesStore = component.preferencesStore();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);

    ActionBarMenuController actionBarMenuController = component.actionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);

    LateralMenuController lateralMenuController = component.lateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);

    LanguageManager languageManager = component.languageManager();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLanguageManager(instance, languageManager);

    AlertHelper alertHelper = component.alertHelper();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAlertHelper(instance, alertHelper);

    AccountListPresenter accountListPresenter = component.accountListPresenter();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);

    BankerSession bankerSession = component.bankerSession();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectBankerSession(instance, bankerSession);

    RemoteConfig remoteConfig = component.remoteConfig();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);

    HolidayCalendar holidayCalendar = component.holidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);

    NotificationTokens notificationTokens = component.notificationTokens();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);

    AccountMenuBuilder accountMenuBuilder = component.accountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);

    FragmentNavigator fragmentNavigator = component.fragmentNavigator();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);

    Navigator navigator = component.navigator();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNavigator(instance, navigator);

    // As in injectOpinatorProcess, these two values come from this class's providers and skip the
    // null check.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());

    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());

    // QuickViewPreferences is the last base field, set after the provider-sourced values. The
    // order matters only for which fields are already set when a check throws.
    QuickViewPreferences quickViewPreferences = component.quickViewPreferences();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);

    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentListProcess injectPaymentListProcess(PaymentListProcess instance) {
    BuzzApplication application = component.application();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApplication(instance, application);

    ApiClient apiClient = component.apiClient();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectApiClient(instance, apiClient);

    SessionManager sessionManager = component.sessionManager();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectSessionManager(instance, sessionManager);

    MatTracker matTracker = component.matTracker();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectMatTracker(instance, matTracker);

    ProgressIndicatorHelper progressIndicatorHelper = component.progressIndicatorHelper();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);

    PreferencesStore preferencesStore = component.preferencesStore();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);

    ActionBarMenuController actionBarMenuController = component.actionBarMenuController();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);

    LateralMenuController lateralMenuController = component.lateralMenuController();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);

    LanguageManager languageManager = component.languageManager();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectLanguageManager(instance, languageManager);

    AlertHelper alertHelper = component.alertHelper();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAlertHelper(instance, alertHelper);

    AccountListPresenter accountListPresenter = component.accountListPresenter();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);

    BankerSession bankerSession = component.bankerSession();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectBankerSession(instance, bankerSession);

    RemoteConfig remoteConfig = component.remoteConfig();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);

    HolidayCalendar holidayCalendar = component.holidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);

    NotificationTokens notificationTokens = component.notificationTokens();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);

    AccountMenuBuilder accountMenuBuilder = component.accountMenuBuilder();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);

    FragmentNavigator fragmentNavigator = component.fragmentNavigator();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);

    Navigator navigator = component.navigator();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectNavigator(instance, navigator);

    // These values come from this class's own providers and are passed without a null check.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());

    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());

    // Like the other base fields, this is fetched and checked right before it is set. A null here
    // leaves every earlier field assigned and this one unset.
    QuickViewPreferences quickViewPreferences = component.quickViewPreferences();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);

    return instance;
  }

  /**
   * The public inject methods implement AppComponent2. Each fills its argument in place and
   * returns nothing. Each process type is routed to its own helper, so GoPaperlessSBAProcess and
   * CustomerInfoProcess use different helpers even though they share a package.
   */
  @Override
  public void inject(GoPaperlessSBAProcess instance) {
    injectSettings2(instance);
  }

  @Override
  public void inject(LegalTermsProcess instance) {
    injectInitAfterLogin2(instance);
  }

  @Override
  public void inject(CustomerInfoProcess instance) {
    injectSettings(instance);
  }

  @Override
  public void inject(QuickViewAccountsProcess instance) {
    // QuickViewAccountsProcess is routed to its own helper as well.
    injectQuickView2(instance);
  }
}
