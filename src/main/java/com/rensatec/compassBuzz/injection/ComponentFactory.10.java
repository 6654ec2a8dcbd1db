package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.CommonTools;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.analytics.AnalyticsProvider;
import com.rensatec.compassBuzz.commons.tools.helpers.HelperProvider;
import com.rensatec.compassBuzz.commons.tools.helpers.ImageProvider;
import com.rensatec.compassBuzz.commons.tools.providers.DataProvider;
import com.rensatec.compassBuzz.commons.tools.providers.NetworkProvider;
import com.rensatec.compassBuzz.injection.CacheComponent;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.injection.network.NetworkClient;
import com.rensatec.compassBuzz.injection.services.ServiceProvider;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupToolsInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillEnrollPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressChangePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardAccessor;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardPresenter;
import com.rensatec.compassBuzz.modules.wallet_pay.login.WalletLoginProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Visitor that fills presenter fields from a single ActivityComponent. Each inject method pulls
 * every dependency from that component, rejects null, and hands it to a static injector that sets
 * the field on the instance.
 */
public final class ComponentFactory implements Visitor {
  /**
   * Assigned only from the Builder. Builder.build() refuses to run without it, so the inject
   * methods dereference it without a null check.
   */
  private ActivityComponent component;

  /**
   * The only way to supply the ActivityComponent. There is no default, so build() fails until
   * activityComponent(...) has been called.
   */
  public static final class Builder {
    private ActivityComponent component;

    public Builder activityComponent(ActivityComponent activityComponent) {
      // Rejects null when the value is set, so the failure points at the caller that passed it,
      // not at build().
      Preconditions.checkNotNull(activityComponent);
      component = activityComponent;
      return this;
    }

    /**
     * Each call returns a new ComponentFactory over the same component. Calling it again does not
     * reset or copy the component.
     */
    public Visitor build() {
      // Guards the case where activityComponent(...) was never called. Null cannot get here
      // through the setter, which already rejects it.
      if (component == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ComponentFactory(this);
    }

    /**
     * Private, so a Builder can only be created from code inside ComponentFactory.
     */
    private Builder() {}
  }

  /**
   * Injects a DisableSmsAlertsPresenter with the shared base set of nine component values plus
   * CommonTools and NetworkClient. It returns the same instance it was given, so callers may
   * ignore the result.
   */
  @CanIgnoreReturnValue
  private DisableSmsAlertsPresenter injectAccountMembers(DisableSmsAlertsPresenter instance) {
    BuzzApplication application = component.getApplication();
    // Preconditions.checkNotNull throws NullPointerException with this message. Fields are set one
    // at a time, so a null from a later getter leaves the instance with the earlier fields already
    // injected and the rest unset.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    // The getter name does not match the type. What is injected is a ProgressIndicatorHelper, and
    // its ordering and null handling follow that type.
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    // This getter returns the AlertHelper, not a separate dialog object.
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    // This getter supplies the LanguageManager.
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    // These two come from this class's own getters, not from the component, and are passed on
    // without a null check here.
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    return instance;
  }

  /**
   * Injects a TransferDashboardPresenter. The shared base set goes first, then the two
   * transfer-specific values through TransferDashboardAccessor. If a base value is null, the
   * helper and image providers are never set.
   */
  @CanIgnoreReturnValue
  private TransferDashboardPresenter injectTransferMembers(TransferDashboardPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    // Presenter-specific values are injected after all ComponentInjector fields. Keep any new
    // transfer-only dependency below this point so the base set is complete first.
    HelperProvider helperProvider = component.getHelperComponent();
    Preconditions.checkNotNull(helperProvider, "Cannot return null from a non-@Nullable component method");
    TransferDashboardAccessor.injectHelperProvider(instance, helperProvider);
    // ImageProvider is injected last, so a null here leaves every other field already set.
    ImageProvider imageProvider = component.getImageComponent();
    Preconditions.checkNotNull(imageProvider, "Cannot return null from a non-@Nullable component method");
    TransferDashboardAccessor.injectImageProvider(instance, imageProvider);
    return instance;
  }

  /**
   * Injects a WalletLoginProcess with exactly the shared base set. Nothing wallet-specific is
   * added beyond what the other presenters receive.
   */
  @CanIgnoreReturnValue
  private WalletLoginProcess injectWalletPayMembers(WalletLoginProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    return instance;
  }

  /**
   * Reads the builder's private field directly, which Java allows because Builder is nested in
   * this class. Only the reference is copied.
   */
  private void copyBuilderComponent(ComponentFactory.Builder builder) {
    this.component = builder.component;
  }

  /**
   * Injects an EbillEnrollPresenter with the shared base set only. The name refers to bill
   * payments, but the type handled is the e-bill enrollment presenter.
   */
  @CanIgnoreReturnValue
  private EbillEnrollPresenter injectBillPaymentMembers(EbillEnrollPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    return instance;
  }

  /**
   * Injects a BillPaymentsPresenter with the shared base set only.
   */
  @CanIgnoreReturnValue
  private BillPaymentsPresenter injectBillPaymentDetailMembers(BillPaymentsPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    return instance;
  }

  /**
   * Injects an AccountGroupPresenter with the shared base set, then a PreferencesStore through
   * AccountGroupToolsInjector.
   */
  @CanIgnoreReturnValue
  private AccountGroupPresenter injectAccountDetailMembers(AccountGroupPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    // PreferencesStore is fetched separately from the ProgressIndicatorHelper above, even though
    // that helper comes from getPreferencesComponent(). The two getters return different types.
    PreferencesStore preferencesStore = component.getPreferencesStore();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    AccountGroupToolsInjector.injectPreferencesStore(instance, preferencesStore);
    return instance;
  }

  /**
   * Injects an AddressChangePresenter with the shared base set only. Adding a settings-specific
   * dependency means appending it after the network client, as the transfer and account methods
   * do.
   */
  @CanIgnoreReturnValue
  private AddressChangePresenter injectSettingsMembers(AddressChangePresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, application);
    CacheComponent cacheComponent = component.getCacheComponent();
    Preconditions.checkNotNull(cacheComponent, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectCacheComponent(instance, cacheComponent);
    AnalyticsProvider analyticsProvider = component.getAnalyticsComponent();
    Preconditions.checkNotNull(analyticsProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAnalyticsProvider(instance, analyticsProvider);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, alertHelper);
    NetworkProvider networkProvider = component.getNetworkComponent();
    Preconditions.checkNotNull(networkProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNetworkProvider(instance, networkProvider);
    DataProvider dataProvider = component.getProviderComponent();
    Preconditions.checkNotNull(dataProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectDataProvider(instance, dataProvider);
    ServiceProvider serviceProvider = component.getServiceComponent();
    Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectServiceProvider(instance, serviceProvider);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, languageManager);
    ComponentInjector.injectCommonTools(instance, getCommonTools());
    ComponentInjector.injectNetworkClient(instance, getNetworkClient());
    return instance;
  }
}
