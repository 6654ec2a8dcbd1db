package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields shared by all base processes from one AppComponent. PoiMapProcess,
 * EnrollSignOnProcess and PopMoneyContactsListProcess each get the same twenty-one setter calls in
 * the same order.
 */
public final class ComponentInjector implements ProcessComponent {

  /**
   * Every method below reads this without a null check, so it must be assigned before any inject
   * or provide method runs. Otherwise the first getApplication call throws NullPointerException.
   */
  private AppComponent component;

  // Each inject method fills the base process dependencies from the app component.
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.location.process.PoiMapProcess injectLocation(com.rensatec.compassBuzz.modules.location.process.PoiMapProcess target) {
    // If any component getter returns null, checkNotNull throws NullPointerException with the
    // message shown and injection stops at that step. Setters already called keep their values and
    // the later ones are never called, so the target is left partly filled.
    BuzzApplication t = component.getApplication();
    Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setApp(target, t);
    com.rensatec.compassBuzz.di.SessionManager t1 = component.getCacheComponent();
    Preconditions.checkNotNull(t1, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSessionManager(target, t1);
    com.rensatec.compassBuzz.di.ApiClient t2 = component.getSecurityComponent();
    Preconditions.checkNotNull(t2, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setOperationManager(target, t2);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker t3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(t3, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setAnalytics(target, t3);
    ProgressIndicatorHelper t4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(t4, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLoadingIndicator(target, t4);
    // The getter and setter names here do not match each other: getDialogComponent feeds
    // setStorage, and getStorageComponent feeds setDialogs. Keep each pair as written rather than
    // re-pairing them by name.
    AlertHelper t5 = component.getDialogComponent();
    Preconditions.checkNotNull(t5, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setStorage(target, t5);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder t6 = component.getNavigationComponent();
    Preconditions.checkNotNull(t6, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenuManager(target, t6);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController t7 = component.getMenuComponent();
    Preconditions.checkNotNull(t7, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenu(target, t7);
    LanguageManager t8 = component.getStorageComponent();
    Preconditions.checkNotNull(t8, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDialogs(target, t8);
    PreferencesStore t9 = component.getLocaleComponent();
    Preconditions.checkNotNull(t9, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setTimer(target, t9);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter t10 = component.getTimerComponent();
    Preconditions.checkNotNull(t10, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setCache(target, t10);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences t11 = component.getEventComponent();
    Preconditions.checkNotNull(t11, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataStore(target, t11);
    com.rensatec.compassBuzz.config.RemoteConfig t12 = component.getServiceComponent();
    Preconditions.checkNotNull(t12, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNetworkClient(target, t12);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession t13 = component.getImageComponent();
    Preconditions.checkNotNull(t13, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSettings(target, t13);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens t14 = component.getValidatorComponent();
    Preconditions.checkNotNull(t14, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setJsonLoader(target, t14);
    LateralMenuController t15 = component.getResourceComponent();
    Preconditions.checkNotNull(t15, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setBannerManager(target, t15);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator t16 = component.getNetworkComponent();
    Preconditions.checkNotNull(t16, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNavigator(target, t16);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator t17 = component.getProviderComponent();
    Preconditions.checkNotNull(t17, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSession(target, t17);
    // provideTools and provideHelper run here, after setSession and before the getLoggerComponent
    // lookup. A failure inside either one therefore also leaves setDataLoader uncalled. Neither
    // result is kept in this class, so every injection calls both factories again.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLogger(target, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setResultHandler(target, provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar t18 = component.getLoggerComponent();
    Preconditions.checkNotNull(t18, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataLoader(target, t18);
    // Returns the same object it was given, which is why callers may ignore the result.
    return target;
  }

  /**
   * Builds the AnalyticsTracker passed to setLogger. It throws NullPointerException before
   * reaching the factory if getApplication returns null.
   */
  private AnalyticsTracker provideTools() {
    // This reads getApplication again. One injection calls it three times: once directly and once
    // in each provide method.
    BuzzApplication t = component.getApplication();
    Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker target = com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory.create(t);
    // injectValidator runs before the tracker is returned, so setLogger only ever receives a
    // tracker that has been through it.
    injectValidator(target);
    return target;
  }

  /**
   * Same steps and order as injectLocation. A change to one sequence should be made in all three
   * so the processes stay filled alike.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess injectEnrollment(com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess target) {
    BuzzApplication t = component.getApplication();
    Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setApp(target, t);
    com.rensatec.compassBuzz.di.SessionManager t1 = component.getCacheComponent();
    Preconditions.checkNotNull(t1, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSessionManager(target, t1);
    com.rensatec.compassBuzz.di.ApiClient t2 = component.getSecurityComponent();
    Preconditions.checkNotNull(t2, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setOperationManager(target, t2);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker t3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(t3, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setAnalytics(target, t3);
    ProgressIndicatorHelper t4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(t4, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLoadingIndicator(target, t4);
    AlertHelper t5 = component.getDialogComponent();
    Preconditions.checkNotNull(t5, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setStorage(target, t5);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder t6 = component.getNavigationComponent();
    Preconditions.checkNotNull(t6, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenuManager(target, t6);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController t7 = component.getMenuComponent();
    Preconditions.checkNotNull(t7, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenu(target, t7);
    LanguageManager t8 = component.getStorageComponent();
    Preconditions.checkNotNull(t8, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDialogs(target, t8);
    PreferencesStore t9 = component.getLocaleComponent();
    Preconditions.checkNotNull(t9, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setTimer(target, t9);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter t10 = component.getTimerComponent();
    Preconditions.checkNotNull(t10, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setCache(target, t10);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences t11 = component.getEventComponent();
    Preconditions.checkNotNull(t11, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataStore(target, t11);
    com.rensatec.compassBuzz.config.RemoteConfig t12 = component.getServiceComponent();
    Preconditions.checkNotNull(t12, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNetworkClient(target, t12);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession t13 = component.getImageComponent();
    Preconditions.checkNotNull(t13, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSettings(target, t13);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens t14 = component.getValidatorComponent();
    Preconditions.checkNotNull(t14, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setJsonLoader(target, t14);
    LateralMenuController t15 = component.getResourceComponent();
    Preconditions.checkNotNull(t15, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setBannerManager(target, t15);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator t16 = component.getNetworkComponent();
    Preconditions.checkNotNull(t16, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNavigator(target, t16);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator t17 = component.getProviderComponent();
    Preconditions.checkNotNull(t17, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSession(target, t17);
    // This is the same point as in injectLocation. A failure while building the tracker or the
    // labels leaves setLogger, setResultHandler and setDataLoader incomplete for this target.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLogger(target, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setResultHandler(target, provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar t18 = component.getLoggerComponent();
    Preconditions.checkNotNull(t18, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataLoader(target, t18);
    return target;
  }

  /**
   * Same steps and order as the other two inject methods. Only the target type differs.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess injectTransfer(com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess target) {
    BuzzApplication t = component.getApplication();
    Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setApp(target, t);
    com.rensatec.compassBuzz.di.SessionManager t1 = component.getCacheComponent();
    Preconditions.checkNotNull(t1, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSessionManager(target, t1);
    com.rensatec.compassBuzz.di.ApiClient t2 = component.getSecurityComponent();
    Preconditions.checkNotNull(t2, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setOperationManager(target, t2);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker t3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(t3, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setAnalytics(target, t3);
    ProgressIndicatorHelper t4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(t4, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLoadingIndicator(target, t4);
    AlertHelper t5 = component.getDialogComponent();
    Preconditions.checkNotNull(t5, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setStorage(target, t5);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder t6 = component.getNavigationComponent();
    Preconditions.checkNotNull(t6, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenuManager(target, t6);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController t7 = component.getMenuComponent();
    Preconditions.checkNotNull(t7, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setMenu(target, t7);
    LanguageManager t8 = component.getStorageComponent();
    Preconditions.checkNotNull(t8, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDialogs(target, t8);
    PreferencesStore t9 = component.getLocaleComponent();
    Preconditions.checkNotNull(t9, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setTimer(target, t9);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter t10 = component.getTimerComponent();
    Preconditions.checkNotNull(t10, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setCache(target, t10);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences t11 = component.getEventComponent();
    Preconditions.checkNotNull(t11, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataStore(target, t11);
    com.rensatec.compassBuzz.config.RemoteConfig t12 = component.getServiceComponent();
    Preconditions.checkNotNull(t12, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNetworkClient(target, t12);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession t13 = component.getImageComponent();
    Preconditions.checkNotNull(t13, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSettings(target, t13);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens t14 = component.getValidatorComponent();
    Preconditions.checkNotNull(t14, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setJsonLoader(target, t14);
    LateralMenuController t15 = component.getResourceComponent();
    Preconditions.checkNotNull(t15, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setBannerManager(target, t15);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator t16 = component.getNetworkComponent();
    Preconditions.checkNotNull(t16, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setNavigator(target, t16);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator t17 = component.getProviderComponent();
    Preconditions.checkNotNull(t17, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setSession(target, t17);
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setLogger(target, provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setResultHandler(target, provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar t18 = component.getLoggerComponent();
    Preconditions.checkNotNull(t18, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.setDataLoader(target, t18);
    return target;
  }

  /**
   * Builds the AccountTypeLabels passed to setResultHandler. It follows the same pattern as
   * provideTools, with injectHelperComponent as the step after the factory.
   */
  private AccountTypeLabels provideHelper() {
    BuzzApplication t = component.getApplication();
    Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
    AccountTypeLabels target = com.rensatec.compassBuzz.accounts.AccountTypeLabelsFactory.create(t);
    // injectHelperComponent runs before the labels are returned, so setResultHandler only ever
    // receives labels that have been through it.
    injectHelperComponent(target);
    return target;
  }
}
