package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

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
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Members injection: fills each process's dependencies from the app component.
public final class ComponentInjector implements AppComponent2 {

  /**
   * Source of every dependency set below. It must be assigned before any inject method runs,
   * because the first getter call on a null component throws NullPointerException.
   */
  private AppComponent component;

  /**
   * Fills all 21 BaseProcessInjector fields of a MakeInternationalSbaProcess. Nineteen values come
   * from component getters, each null-checked, and two come from provideTools and provideHelper
   * (19 + 2 = 21). HolidayCalendar is fetched and checked last, after the two provided values are
   * already set.
   */
  @CanIgnoreReturnValue
  private MakeInternationalSbaProcess injectInternationals(MakeInternationalSbaProcess instance) {
    BuzzApplication param0 = component.getApplication();
    // checkNotNull throws a NullPointerException with this message when the component returns
    // null. A missing binding therefore fails here, while the process is being filled, and not
    // later when the process first uses the dependency. The same guard follows every component
    // getter below.
    checkNotNull(param0, "Cannot return null from a non-@Nullable component method");
    // Fields are set one at a time in this fixed order. If a later check throws, the setters
    // already called stay applied and the remaining fields stay unset. Treat an instance whose
    // injection threw as half-built and do not use it.
    BaseProcessInjector.setApp(instance, param0);
    // Getter names and setter names do not line up (getCacheComponent feeds setSessionManager,
    // getStorageComponent feeds setDialogs). The pairing is fixed by this code, not by the names.
    // When editing, keep each getter, its check and its setter together as a group of three.
    SessionManager param1 = component.getCacheComponent();
    checkNotNull(param1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, param1);
    ApiClient param2 = component.getSecurityComponent();
    checkNotNull(param2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, param2);
    MatTracker param3 = component.getAnalyticsComponent();
    checkNotNull(param3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, param3);
    ProgressIndicatorHelper param4 = component.getPreferencesComponent();
    checkNotNull(param4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, param4);
    AlertHelper param5 = component.getDialogComponent();
    checkNotNull(param5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, param5);
    AccountMenuBuilder param6 = component.getNavigationComponent();
    checkNotNull(param6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, param6);
    ActionBarMenuController param7 = component.getMenuComponent();
    checkNotNull(param7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, param7);
    LanguageManager param8 = component.getStorageComponent();
    checkNotNull(param8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, param8);
    PreferencesStore param9 = component.getLocaleComponent();
    checkNotNull(param9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, param9);
    AccountListPresenter param10 = component.getTimerComponent();
    checkNotNull(param10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, param10);
    QuickViewPreferences param11 = component.getEventComponent();
    checkNotNull(param11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, param11);
    RemoteConfig param12 = component.getServiceComponent();
    checkNotNull(param12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, param12);
    BankerSession param13 = component.getImageComponent();
    checkNotNull(param13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, param13);
    NotificationTokens param14 = component.getValidatorComponent();
    checkNotNull(param14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, param14);
    LateralMenuController param15 = component.getResourceComponent();
    checkNotNull(param15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, param15);
    Navigator param16 = component.getNetworkComponent();
    checkNotNull(param16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, param16);
    FragmentNavigator param17 = component.getProviderComponent();
    checkNotNull(param17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, param17);
    // These two values come from provideTools and provideHelper on this class, not from the
    // component, and they pass through no null check here. Whatever those methods return, null
    // included, is handed straight to the setters.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar param20 = component.getLoggerComponent();
    checkNotNull(param20, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, param20);
    // Returns the same object it was given, now filled in, so callers may ignore the result.
    return instance;
  }

  /**
   * Same 21 assignments in the same order as injectInternationals; only the instance type differs.
   * When a dependency is added, removed or re-paired, change all three inject methods in the same
   * way, or the processes end up filled differently.
   */
  @CanIgnoreReturnValue
  private ChangePasswordController injectChangePassword(ChangePasswordController instance) {
    BuzzApplication param0 = component.getApplication();
    checkNotNull(param0, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, param0);
    SessionManager param1 = component.getCacheComponent();
    checkNotNull(param1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, param1);
    ApiClient param2 = component.getSecurityComponent();
    checkNotNull(param2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, param2);
    MatTracker param3 = component.getAnalyticsComponent();
    checkNotNull(param3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, param3);
    ProgressIndicatorHelper param4 = component.getPreferencesComponent();
    checkNotNull(param4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, param4);
    AlertHelper param5 = component.getDialogComponent();
    checkNotNull(param5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, param5);
    AccountMenuBuilder param6 = component.getNavigationComponent();
    checkNotNull(param6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, param6);
    ActionBarMenuController param7 = component.getMenuComponent();
    checkNotNull(param7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, param7);
    LanguageManager param8 = component.getStorageComponent();
    checkNotNull(param8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, param8);
    PreferencesStore param9 = component.getLocaleComponent();
    checkNotNull(param9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, param9);
    AccountListPresenter param10 = component.getTimerComponent();
    checkNotNull(param10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, param10);
    QuickViewPreferences param11 = component.getEventComponent();
    checkNotNull(param11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, param11);
    RemoteConfig param12 = component.getServiceComponent();
    checkNotNull(param12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, param12);
    BankerSession param13 = component.getImageComponent();
    checkNotNull(param13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, param13);
    NotificationTokens param14 = component.getValidatorComponent();
    checkNotNull(param14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, param14);
    LateralMenuController param15 = component.getResourceComponent();
    checkNotNull(param15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, param15);
    Navigator param16 = component.getNetworkComponent();
    checkNotNull(param16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, param16);
    FragmentNavigator param17 = component.getProviderComponent();
    checkNotNull(param17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, param17);
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar param20 = component.getLoggerComponent();
    checkNotNull(param20, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, param20);
    return instance;
  }

  /**
   * Same 21 assignments in the same order as injectInternationals and injectChangePassword, here
   * for a VerifySourceAccountProcess. Keep all three methods in step.
   */
  @CanIgnoreReturnValue
  private VerifySourceAccountProcess injectTransfers(VerifySourceAccountProcess instance) {
    BuzzApplication param0 = component.getApplication();
    checkNotNull(param0, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, param0);
    SessionManager param1 = component.getCacheComponent();
    checkNotNull(param1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, param1);
    ApiClient param2 = component.getSecurityComponent();
    checkNotNull(param2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, param2);
    MatTracker param3 = component.getAnalyticsComponent();
    checkNotNull(param3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, param3);
    ProgressIndicatorHelper param4 = component.getPreferencesComponent();
    checkNotNull(param4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, param4);
    AlertHelper param5 = component.getDialogComponent();
    checkNotNull(param5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, param5);
    AccountMenuBuilder param6 = component.getNavigationComponent();
    checkNotNull(param6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, param6);
    ActionBarMenuController param7 = component.getMenuComponent();
    checkNotNull(param7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, param7);
    LanguageManager param8 = component.getStorageComponent();
    checkNotNull(param8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, param8);
    PreferencesStore param9 = component.getLocaleComponent();
    checkNotNull(param9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, param9);
    AccountListPresenter param10 = component.getTimerComponent();
    checkNotNull(param10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, param10);
    QuickViewPreferences param11 = component.getEventComponent();
    checkNotNull(param11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, param11);
    RemoteConfig param12 = component.getServiceComponent();
    checkNotNull(param12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, param12);
    BankerSession param13 = component.getImageComponent();
    checkNotNull(param13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, param13);
    NotificationTokens param14 = component.getValidatorComponent();
    checkNotNull(param14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, param14);
    LateralMenuController param15 = component.getResourceComponent();
    checkNotNull(param15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, param15);
    Navigator param16 = component.getNetworkComponent();
    checkNotNull(param16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, param16);
    FragmentNavigator param17 = component.getProviderComponent();
    checkNotNull(param17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, param17);
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar param20 = component.getLoggerComponent();
    checkNotNull(param20, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, param20);
    return instance;
  }
}
