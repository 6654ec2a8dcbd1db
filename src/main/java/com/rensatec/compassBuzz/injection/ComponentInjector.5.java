package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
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
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsInjector;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import dagger.internal.Preconditions;

public final class ComponentInjector implements AppComponent2 {

  /**
   * This is assigned once from the builder and never reassigned here. The getters are called
   * afresh on every injection, so each instance receives whatever the component returns at that
   * moment.
   */
  private AppComponent component;

  /**
   * Holds the single required dependency until build() copies it into a new injector.
   */
  public static final class Builder {

    private AppComponent component;

    public Builder setComponent(AppComponent component) {
      // Null is rejected as soon as it is passed in, so the failure points at the caller rather
      // than surfacing later in build().
      Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }

    public AppComponent2 build() {
      // setComponent never stores null, so this branch is reached only when setComponent was never
      // called.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new ComponentInjector(this);
      }
    }

    /**
     * Only code inside this class can create a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Wires the shared process dependencies into the given instance and returns that same instance.
   * Callers may ignore the result.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess injectInitializationProcess(com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess i) {
    // Each getter result is null-checked before it is cast and set, so a null from the component
    // throws NullPointerException with this message. Setters earlier in the sequence have already
    // run by then, so the instance is left partly wired.
    BaseProcessInjector.setApp(i, (com.rensatec.compassBuzz.BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(i, (com.rensatec.compassBuzz.di.SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(i, (com.rensatec.compassBuzz.di.ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(i, (com.rensatec.compassBuzz.commons.tools.tracking.MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    // The cast target follows the setter's parameter type, not the getter's name. If the getter
    // returns an object of another type, a ClassCastException is thrown here and later setters
    // never run.
    BaseProcessInjector.setLoadingIndicator(i, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(i, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(i, (com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(i, (com.rensatec.compassBuzz.commons.menu.ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(i, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(i, (PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(i, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(i, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(i, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(i, (BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(i, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(i, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(i, (Navigator) Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(i, (FragmentNavigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from methods of this class rather than from the component, so the null
    // check used on the other lines is not applied to them.
    BaseProcessInjector.setLogger(i, provideTools());
    BaseProcessInjector.setResultHandler(i, provideHelper());
    // The data loader is set last, after the two locally provided values. A failure on any earlier
    // line means this setter is never reached.
    BaseProcessInjector.setDataLoader(i, (HolidayCalendar) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return i;
  }

  /**
   * Sets only the label provider, taken from getCacheComponent and typed as SessionManager.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private AccountTypeLabels injectHelperComponent(AccountTypeLabels i) {
    // Throws NullPointerException if getCacheComponent returns null, leaving the labels unwired.
    AccountTypeLabelsInjector.injectLabelProvider(i, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    return i;
  }

  /**
   * Copies the reference only, so the builder and this injector share one component.
   */
  private void copyComponent(Builder builder) {
    this.component = builder.component;
  }

  /**
   * Runs the same setter sequence as injectInitializationProcess, in the same order and from the
   * same getters. A setter added to one sequence needs the same entry in the other, or the two
   * process types end up wired differently.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  private FinancialToolsController injectFinancialTools(FinancialToolsController i) {
    BaseProcessInjector.setApp(i, (com.rensatec.compassBuzz.BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(i, (com.rensatec.compassBuzz.di.SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(i, (com.rensatec.compassBuzz.di.ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(i, (com.rensatec.compassBuzz.commons.tools.tracking.MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(i, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(i, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(i, (com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(i, (com.rensatec.compassBuzz.commons.menu.ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(i, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(i, (PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(i, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(i, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(i, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(i, (BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(i, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(i, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(i, (Navigator) Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(i, (FragmentNavigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(i, provideTools());
    BaseProcessInjector.setResultHandler(i, provideHelper());
    BaseProcessInjector.setDataLoader(i, (HolidayCalendar) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return i;
  }
}
