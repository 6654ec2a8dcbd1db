package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.DeleteCategoryFieldInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterResultsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionListPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupMenuInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.SecurityWidgetsPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.InitializationPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseWithdrawFormView;
import com.rensatec.compassBuzz.modules.transfers.presenters.MakeDomesticConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticTransferFormPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of screen objects from a single AppComponent. Each inject method writes into
 * the instance it is given and returns that same instance, with no copy. All the methods share one
 * fixed sequence of eleven setters. Some methods then add their own type-specific injections.
 */
public final class ComponentFactory implements Visitor {
    /**
     * Must be set before any inject method runs. If it is null, the first getApplication call
     * throws a NullPointerException before any field is written.
     */
    private AppComponent component;

    /**
     * The return value is only the argument handed back, so callers may chain on it or ignore it.
     * The instance's fields are filled either way.
     */
    @CanIgnoreReturnValue
    private FilterResultsPresenter injectFilterResultsPresenter(FilterResultsPresenter instance) {
        // Each component getter is checked as it is read. A null result throws a
        // NullPointerException with the message shown, and the setter on that line is never
        // reached. Setters on earlier lines have already run by then, so a failure part-way leaves
        // the instance partly filled. Every setter in this sequence receives the value of the
        // getter on the same line.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        // These last two values come from provideCommonTools and provideNetworkClient rather than
        // from the component. They pass to the setters without the null check applied to the
        // component getters. Both are called again on every inject call.
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method uses the same eleven-setter sequence as the presenter methods, even though it is
     * given a view. A change to the shared sequence has to be made in every inject method to keep
     * them in step.
     */
    @CanIgnoreReturnValue
    private CloseWithdrawFormView injectCdRenewal(CloseWithdrawFormView instance) {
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
     * This method has only the shared sequence and no type-specific injections.
     */
    @CanIgnoreReturnValue
    private MakeDomesticConfirmationPresenter injectMakeDomesticConfirmationPresenter(MakeDomesticConfirmationPresenter instance) {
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
     * This method has only the shared sequence. A null from any getter stops it at that line, as
     * described above.
     */
    @CanIgnoreReturnValue
    private TransactionListPresenter injectTransactionListPresenter(TransactionListPresenter instance) {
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
     * This method has only the shared sequence, applied to an InitializationPresenter.
     */
    @CanIgnoreReturnValue
    private InitializationPresenter injectAssistanceCenter(InitializationPresenter instance) {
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
     * This method has only the shared sequence, applied to a DomesticTransferFormPresenter.
     */
    @CanIgnoreReturnValue
    private DomesticTransferFormPresenter injectDomesticTransferFormPresenter(DomesticTransferFormPresenter instance) {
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
     * This method runs the shared sequence and then two AccountGroupMenuInjector calls. The extra
     * calls come last, so they see an instance whose shared fields are already set.
     */
    @CanIgnoreReturnValue
    private AccountDetailPresenter injectAccountDetailPresenter(AccountDetailPresenter instance) {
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
        // If getLocaleComponent or getNavigationComponent returns null, the exception is thrown
        // after all eleven shared setters have run. In that case only the AccountGroupMenuInjector
        // fields stay unset.
        AccountGroupMenuInjector.injectTools(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        AccountGroupMenuInjector.injectMenu(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This method runs the shared sequence and then two DeleteCategoryFieldInjector calls. It
     * shares getLocaleComponent with the account detail method but pairs it with
     * getValidatorComponent.
     */
    @CanIgnoreReturnValue
    private SecurityWidgetsPresenter injectSecurityWidgetsPresenter(SecurityWidgetsPresenter instance) {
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
        // These two calls run only after the shared sequence succeeds. If getLocaleComponent
        // returns null here, injectValidator is never reached, so the instance ends with its
        // shared fields set and neither type-specific field set.
        DeleteCategoryFieldInjector.injectPreferencesStore(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        DeleteCategoryFieldInjector.injectValidator(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
