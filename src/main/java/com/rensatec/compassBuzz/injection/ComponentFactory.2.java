package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentHomePresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ConfirmationPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferDetailsPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageComposePresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.SummaryPresenter;
import com.rensatec.compassBuzz.modules.mla.ui.MlcEnrollmentFragment;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Hands each screen object its shared dependencies, all taken from one ActivityComponent. Every
 * inject method runs the same nine checked setters, then the two provide calls. Only
 * injectBusiness adds a step after that. Keep the methods in step when a setter is added or
 * removed, or one screen will be left without a value the others receive.
 */
public final class ComponentFactory implements Visitor {
    /**
     * Must be set before any inject method runs. Every method reads it on its first line, so a
     * null here throws a NullPointerException before the instance is touched.
     */
    private ActivityComponent component;

    /**
     * The return value is the same object that was passed in, so callers may ignore it and keep
     * using their own reference.
     */
    @CanIgnoreReturnValue
    private BusinessTransferListPresenter injectBusiness(BusinessTransferListPresenter instance) {
        // checkNotNull throws a NullPointerException with this message as soon as a getter returns
        // null. The setters above it have already run by then, so a failure partway leaves the
        // instance half filled rather than untouched. Each getter is called again on every
        // injection; nothing is cached in this class.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the getters above, these two values are passed on without a null check. A null
        // from either provide method reaches the instance as it is.
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        // Runs last, after all the shared setters, so the list-specific injection sees an instance
        // that already holds the common values. This step is the only one that uses
        // getLocaleComponent, and it exists only for BusinessTransferListPresenter.
        BusinessTransferListInjector.inject(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence as injectBusiness minus the final BusinessTransferListInjector step. The
     * details screen gets only the shared values.
     */
    @CanIgnoreReturnValue
    private BusinessTransferDetailsPresenter injectBusinessDetail(BusinessTransferDetailsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only, in the same order as the other methods. The same partial-fill behaviour
     * applies if a getter returns null.
     */
    @CanIgnoreReturnValue
    private SummaryPresenter injectMessageDetail(SummaryPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only. A compose screen injected here receives the same component-backed
     * values as the summary screen above, fetched again rather than reused.
     */
    @CanIgnoreReturnValue
    private MessageComposePresenter injectMessage(MessageComposePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only. No bill-payment-specific values are set by this class.
     */
    @CanIgnoreReturnValue
    private BillPaymentHomePresenter injectBillPayment(BillPaymentHomePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Takes a ConfirmationPresenter despite the method name. Only the shared setters are applied,
     * in the same order as the others.
     */
    @CanIgnoreReturnValue
    private ConfirmationPresenter injectBillPaymentOptions(ConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The only method here that injects a fragment instead of a presenter. It still goes through
     * the same ComponentInjector setters, so those setters must accept this type as well.
     */
    @CanIgnoreReturnValue
    private MlcEnrollmentFragment injectMla(MlcEnrollmentFragment instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only, identical to the other single-step methods.
     */
    @CanIgnoreReturnValue
    private SearchHelpPresenter injectSearchHelp(SearchHelpPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setStateStore(instance, provideCommonTools());
        ComponentInjector.setCrashReporter(instance, provideNetworkClient());
        return instance;
    }
}
