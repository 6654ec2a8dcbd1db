package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PictureBillPaymentProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the base process members of several process types from one AppComponent. Every inject call
 * asks the component again for each member. Whether the same object comes back each time is
 * decided by the component, not here.
 */
public final class ComponentInjector implements AppComponent2 {
  /**
   * Given by the builder. Every member injected below is read through this field.
   */
  private AppComponent component;

  public static final class Builder {
    /**
     * Stays null until setComponent is called. build() refuses to proceed while it is null.
     */
    private AppComponent component;

    public Builder setComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than later at build(). Calling
      // this again replaces the earlier value, and the last one set is the one used.
      this.component = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AppComponent2 build() {
      // Catches build() being called without setComponent. The message carries AppComponent's
      // canonical class name.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ComponentInjector(this);
    }

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }
  }

  // Injects the shared base process members into the given process.
  @CanIgnoreReturnValue
  private EditAddressSBAProcess injectSettings(EditAddressSBAProcess instance) {
    // Each member is fetched, checked and set before the next is fetched. A null from the
    // component therefore throws NullPointerException partway through, with the earlier setters
    // already applied and the later ones never reached.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    // Getters are matched to setters by the type they return, not by their names. For example,
    // getCacheComponent supplies the SessionManager and getLocaleComponent supplies the
    // PreferencesStore. Keep that pairing when moving lines.
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker analyticsManager = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, analyticsManager);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, session);
    // The logger and result handler come from this class's provideTools and provideHelper rather
    // than from the component. Unlike every other member here, their values are not null-checked
    // before being set.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The data loader is set last, after the logger and result handler. If its getter returns
    // null, every other base member has already been set on the instance.
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, dataLoader);
    return instance;
  }

  /**
   * Runs the same steps in the same order as injectSettings, for a PictureBillPaymentProcess. When
   * a base member is added or reordered, all three inject methods need the same change. The passed
   * instance is returned unchanged, which is why callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private PictureBillPaymentProcess injectPictureBillPaymentProcess(
      PictureBillPaymentProcess instance) {
    // Same fail-fast rule as above: a null member stops injection at that point, leaving this
    // process partly filled.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker analyticsManager = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, analyticsManager);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, session);
    // As in the other inject methods, these two values skip the null check applied to every
    // component-supplied member.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, dataLoader);
    return instance;
  }

  /**
   * The only public way to begin assembling this injector: set the component, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills an EnrollProcess with the same base members, in the same order, as the other two inject
   * methods. Returns the same instance it was given.
   */
  @CanIgnoreReturnValue
  private EnrollProcess injectEnrollProcess(EnrollProcess instance) {
    // A null from any getter below ends injection at that step with NullPointerException. Members
    // already set stay set on the instance.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient operationManager = component.getSecurityComponent();
    Preconditions.checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, operationManager);
    MatTracker analyticsManager = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, analyticsManager);
    ProgressIndicatorHelper loadingIndicator = component.getPreferencesComponent();
    Preconditions.checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
    AlertHelper storage = component.getDialogComponent();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, storage);
    AccountMenuBuilder menuManager = component.getNavigationComponent();
    Preconditions.checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, menuManager);
    ActionBarMenuController menu = component.getMenuComponent();
    Preconditions.checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, menu);
    LanguageManager dialogs = component.getStorageComponent();
    Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, dialogs);
    PreferencesStore timer = component.getLocaleComponent();
    Preconditions.checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, timer);
    AccountListPresenter cache = component.getTimerComponent();
    Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, cache);
    QuickViewPreferences dataStore = component.getEventComponent();
    Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, dataStore);
    RemoteConfig networkClient = component.getServiceComponent();
    Preconditions.checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, networkClient);
    BankerSession settings = component.getImageComponent();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, settings);
    NotificationTokens jsonLoader = component.getValidatorComponent();
    Preconditions.checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, jsonLoader);
    LateralMenuController bannerManager = component.getResourceComponent();
    Preconditions.checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, bannerManager);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator session = component.getProviderComponent();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, session);
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // Fetched after the logger and result handler, so those two are already in place if this
    // getter returns null.
    HolidayCalendar dataLoader = component.getLoggerComponent();
    Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, dataLoader);
    return instance;
  }
}
