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
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.MxAccountsProcess;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Members injection: each method fills the given instance with the dependencies
// provided by the app component and returns it.
public final class ComponentInjector
    implements AppComponent2 {
  /**
   * Must be non-null before any inject method runs; otherwise the first getter call throws
   * NullPointerException before anything is set on the instance.
   */
  private AppComponent component;

  /**
   * Sets 21 dependencies on the process through BaseProcessInjector's static setters: 19 from the
   * component (f0 to f18) and 2 from this object. The instance is changed in place and returned,
   * so callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private ApprovalsListProcess injectApprovals(ApprovalsListProcess instance) {
    // Each value is read from the component just before its own setter runs. A later getter that
    // fails therefore does not undo the setters that already ran.
    BuzzApplication f0 = component.getApplication();
    // Dagger's checkNotNull throws NullPointerException with this message when the value is null.
    // The instance is then left partly filled. For example, a null from getServiceComponent (f12)
    // leaves f0 to f11 set (12 setters) and the remaining 9 unset.
    Preconditions.checkNotNull(f0, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, f0);
    SessionManager f1 = component.getCacheComponent();
    Preconditions.checkNotNull(f1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, f1);
    ApiClient f2 = component.getSecurityComponent();
    Preconditions.checkNotNull(f2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, f2);
    MatTracker f3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(f3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, f3);
    // The getter and setter names here do not follow the value's type. Here a
    // ProgressIndicatorHelper goes to setLoadingIndicator, and an AlertHelper goes to setStorage
    // on line 55. Pair each getter with its setter by the declared local type, not by name.
    ProgressIndicatorHelper f4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(f4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, f4);
    AlertHelper f5 = component.getDialogComponent();
    Preconditions.checkNotNull(f5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, f5);
    AccountMenuBuilder f6 = component.getNavigationComponent();
    Preconditions.checkNotNull(f6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, f6);
    ActionBarMenuController f7 = component.getMenuComponent();
    Preconditions.checkNotNull(f7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, f7);
    LanguageManager f8 = component.getStorageComponent();
    Preconditions.checkNotNull(f8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, f8);
    PreferencesStore f9 = component.getLocaleComponent();
    Preconditions.checkNotNull(f9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, f9);
    AccountListPresenter f10 = component.getTimerComponent();
    Preconditions.checkNotNull(f10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, f10);
    QuickViewPreferences f11 = component.getEventComponent();
    Preconditions.checkNotNull(f11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, f11);
    RemoteConfig f12 = component.getServiceComponent();
    Preconditions.checkNotNull(f12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, f12);
    BankerSession f13 = component.getImageComponent();
    Preconditions.checkNotNull(f13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, f13);
    NotificationTokens f14 = component.getValidatorComponent();
    Preconditions.checkNotNull(f14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, f14);
    LateralMenuController f15 = component.getResourceComponent();
    Preconditions.checkNotNull(f15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, f15);
    Navigator f16 = component.getNetworkComponent();
    Preconditions.checkNotNull(f16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, f16);
    FragmentNavigator f17 = component.getProviderComponent();
    Preconditions.checkNotNull(f17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, f17);
    // These two values come from this object, not the component, and are set without the null
    // check used for the component values.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // HolidayCalendar is read after the logger and result handler are set, so setDataLoader is
    // always the last setter to run.
    HolidayCalendar f18 = component.getLoggerComponent();
    Preconditions.checkNotNull(f18, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, f18);
    return instance;
  }

  /**
   * Same 21 setters in the same order as injectApprovals. Any change to one sequence should be
   * made in all three methods, so the approvals, accounts and message processes receive the same
   * dependencies.
   */
  @CanIgnoreReturnValue
  private MxAccountsProcess injectAccounts(MxAccountsProcess instance) {
    // As in injectApprovals, the checks stop at the first null the component returns, leaving this
    // accounts process with only the fields before that point set.
    BuzzApplication f0 = component.getApplication();
    Preconditions.checkNotNull(f0, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, f0);
    SessionManager f1 = component.getCacheComponent();
    Preconditions.checkNotNull(f1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, f1);
    ApiClient f2 = component.getSecurityComponent();
    Preconditions.checkNotNull(f2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, f2);
    MatTracker f3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(f3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, f3);
    ProgressIndicatorHelper f4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(f4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, f4);
    AlertHelper f5 = component.getDialogComponent();
    Preconditions.checkNotNull(f5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, f5);
    AccountMenuBuilder f6 = component.getNavigationComponent();
    Preconditions.checkNotNull(f6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, f6);
    ActionBarMenuController f7 = component.getMenuComponent();
    Preconditions.checkNotNull(f7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, f7);
    LanguageManager f8 = component.getStorageComponent();
    Preconditions.checkNotNull(f8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, f8);
    PreferencesStore f9 = component.getLocaleComponent();
    Preconditions.checkNotNull(f9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, f9);
    AccountListPresenter f10 = component.getTimerComponent();
    Preconditions.checkNotNull(f10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, f10);
    QuickViewPreferences f11 = component.getEventComponent();
    Preconditions.checkNotNull(f11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, f11);
    RemoteConfig f12 = component.getServiceComponent();
    Preconditions.checkNotNull(f12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, f12);
    BankerSession f13 = component.getImageComponent();
    Preconditions.checkNotNull(f13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, f13);
    NotificationTokens f14 = component.getValidatorComponent();
    Preconditions.checkNotNull(f14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, f14);
    LateralMenuController f15 = component.getResourceComponent();
    Preconditions.checkNotNull(f15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, f15);
    Navigator f16 = component.getNetworkComponent();
    Preconditions.checkNotNull(f16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, f16);
    FragmentNavigator f17 = component.getProviderComponent();
    Preconditions.checkNotNull(f17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, f17);
    // Set without a null check, unlike the component values around them.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar f18 = component.getLoggerComponent();
    Preconditions.checkNotNull(f18, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, f18);
    return instance;
  }

  /**
   * Same 21 setters in the same order as the other two inject methods, applied to a
   * SecureMessageProcess. The checks fail the same way, one field at a time.
   */
  @CanIgnoreReturnValue
  private SecureMessageProcess injectMessages(SecureMessageProcess instance) {
    BuzzApplication f0 = component.getApplication();
    Preconditions.checkNotNull(f0, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, f0);
    SessionManager f1 = component.getCacheComponent();
    Preconditions.checkNotNull(f1, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, f1);
    ApiClient f2 = component.getSecurityComponent();
    Preconditions.checkNotNull(f2, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, f2);
    MatTracker f3 = component.getAnalyticsComponent();
    Preconditions.checkNotNull(f3, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, f3);
    ProgressIndicatorHelper f4 = component.getPreferencesComponent();
    Preconditions.checkNotNull(f4, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, f4);
    AlertHelper f5 = component.getDialogComponent();
    Preconditions.checkNotNull(f5, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, f5);
    AccountMenuBuilder f6 = component.getNavigationComponent();
    Preconditions.checkNotNull(f6, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, f6);
    ActionBarMenuController f7 = component.getMenuComponent();
    Preconditions.checkNotNull(f7, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, f7);
    LanguageManager f8 = component.getStorageComponent();
    Preconditions.checkNotNull(f8, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, f8);
    PreferencesStore f9 = component.getLocaleComponent();
    Preconditions.checkNotNull(f9, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, f9);
    AccountListPresenter f10 = component.getTimerComponent();
    Preconditions.checkNotNull(f10, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, f10);
    QuickViewPreferences f11 = component.getEventComponent();
    Preconditions.checkNotNull(f11, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, f11);
    RemoteConfig f12 = component.getServiceComponent();
    Preconditions.checkNotNull(f12, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, f12);
    BankerSession f13 = component.getImageComponent();
    Preconditions.checkNotNull(f13, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, f13);
    NotificationTokens f14 = component.getValidatorComponent();
    Preconditions.checkNotNull(f14, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, f14);
    LateralMenuController f15 = component.getResourceComponent();
    Preconditions.checkNotNull(f15, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, f15);
    Navigator f16 = component.getNetworkComponent();
    Preconditions.checkNotNull(f16, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, f16);
    FragmentNavigator f17 = component.getProviderComponent();
    Preconditions.checkNotNull(f17, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, f17);
    // Set without a null check, unlike the component values around them.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar f18 = component.getLoggerComponent();
    Preconditions.checkNotNull(f18, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, f18);
    return instance;
  }
}
