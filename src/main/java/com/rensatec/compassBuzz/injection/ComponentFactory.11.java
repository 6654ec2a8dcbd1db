package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupWidgetInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoBinder;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCategoriesPresenter;
import com.rensatec.compassBuzz.modules.notification.screens.ApprovalsListScreen;
import com.rensatec.compassBuzz.modules.notification.screens.BaseScreen;
import com.rensatec.compassBuzz.modules.notification.screens.BaseScreenInjector;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmHelper;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EditAddressPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each supported screen or presenter from the single AppComponent held in
 * component. Every inject method runs the same eleven shared steps first, then any steps specific
 * to its type.
 */
public final class ComponentFactory implements Visitor {

  /**
   * Must be set before any inject method runs. While it is null, the first getter call in each
   * method throws a NullPointerException and nothing is injected.
   */
  private AppComponent component;

  /**
   * Fills the fields of a BaseScreen and returns the same object, so callers may ignore the
   * result. The steps run in order and are not rolled back, so a failed check partway leaves the
   * earlier fields already set.
   */
  @CanIgnoreReturnValue
  private BaseScreen injectNotificationBase(BaseScreen instance) {
    // Each getter result passes through checkNotNull, which throws a NullPointerException with
    // this message instead of letting a null reach the instance. The getter is called again for
    // every injection, so nothing is cached here.
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from this class's own provider methods. Unlike the component getters
    // above, they go in without a null check.
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The type-specific step runs after the shared ones. A null from getValidatorComponent fails
    // only after all eleven shared fields are already in place.
    BaseScreenInjector.setDataSource(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills an AccountsDashboardPresenter with the shared steps and then two
   * AccountGroupWidgetInjector steps. It returns the same instance.
   */
  @CanIgnoreReturnValue
  private AccountsDashboardPresenter injectAccountsScreen(AccountsDashboardPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The tools step comes before the menu step. If getLocaleComponent returns null, the menu is
    // never set.
    AccountGroupWidgetInjector.injectTools(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    AccountGroupWidgetInjector.injectMenu(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills an EditAddressPresenter with only the eleven shared steps. It has no type-specific step.
   */
  @CanIgnoreReturnValue
  private EditAddressPresenter injectSettings(EditAddressPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills an ApprovalsListScreen with the same steps as injectNotificationBase, including the
   * BaseScreenInjector data source at the end.
   */
  @CanIgnoreReturnValue
  private ApprovalsListScreen injectNotificationScreen(ApprovalsListScreen instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    BaseScreenInjector.setDataSource(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills an AccountMoreInfoPresenter with the shared steps plus one AccountMoreInfoBinder step.
   * It returns the same instance.
   */
  @CanIgnoreReturnValue
  private AccountMoreInfoPresenter injectAccountsReport(AccountMoreInfoPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The call helper comes from getSessionComponent and is set last. A null fails only after the
    // shared fields are filled.
    AccountMoreInfoBinder.injectCallHelper(instance, Preconditions.checkNotNull(component.getSessionComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills a TransactionCategoriesPresenter with only the eleven shared steps. It has no
   * type-specific step.
   */
  @CanIgnoreReturnValue
  private TransactionCategoriesPresenter injectAccountsDetail(TransactionCategoriesPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Fills an OaoAddressConfirmPresenter with the shared steps plus one OaoAddressConfirmHelper
   * step. It returns the same instance.
   */
  @CanIgnoreReturnValue
  private OaoAddressConfirmPresenter injectOaoView(OaoAddressConfirmPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    // The session value comes from getImageComponent and is set last. A null here throws after
    // every shared field is already assigned.
    OaoAddressConfirmHelper.setSession(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

}
