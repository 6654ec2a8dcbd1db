package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.PresenterInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCheckPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryPresenter;
import com.rensatec.compassBuzz.modules.change_password.presenter.ChangePasswordPresenter;
import com.rensatec.compassBuzz.modules.initialization.presenter.StartPresenter;
import com.rensatec.compassBuzz.modules.initialization.presenters.StartPresenterInjector;
import com.rensatec.compassBuzz.modules.transfers.presenters.PayeeDetailPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each presenter type from one ActivityComponent. Every inject method sets the
 * same eleven shared values through ComponentInjector first, then any values specific to that
 * presenter type.
 */
public final class ComponentFactory implements Visitor {
    /**
     * Must be non-null before any inject method runs. Otherwise the first getter call throws
     * NullPointerException and the presenter gets no values at all.
     */
    private ActivityComponent component;

    /**
     * The return value is the same instance that was passed in, so callers may ignore it.
     */
    @CanIgnoreReturnValue
    private PayeeDetailPresenter injectTransfer(PayeeDetailPresenter instance) {
        // Each checkNotNull throws NullPointerException with this message if the getter returns
        // null. Setters that already ran stay applied, so a failure leaves the presenter partly
        // filled. The getters are called anew on every inject; nothing is cached in this class.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from local provide methods and are passed as returned, without a
        // null check here.
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets the eleven shared values, then five more through PresenterInjector.
     */
    @CanIgnoreReturnValue
    private CardMoreInfoPresenter injectAccount(CardMoreInfoPresenter instance) {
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
        // The PresenterInjector setters run after the shared ones. If any of them writes a field
        // that a ComponentInjector setter of the same name also writes, this later call decides
        // the final value, so keep this order.
        PresenterInjector.setMenu(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setSecuritySettings(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        // Takes its value from getSessionComponent, not the getDialogComponent value passed to
        // ComponentInjector.setPreferences above.
        PresenterInjector.setPreferences(instance, Preconditions.checkNotNull(component.getSessionComponent(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setStorage(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        // getHelperComponent also feeds MakeBusinessSummaryInjector.injectLoadingView. Changing
        // what it returns affects both presenters.
        PresenterInjector.setSession(instance, Preconditions.checkNotNull(component.getHelperComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the eleven shared values, then one value through MakeBusinessFormInjector.
     */
    @CanIgnoreReturnValue
    private MakeBusinessFormPresenter injectMakeBusinessForm(MakeBusinessFormPresenter instance) {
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
        // This is the only place getLoggerComponent is read. Its null check runs last, so a
        // failure here leaves all shared values already set.
        MakeBusinessFormInjector.injectDateProvider(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the eleven shared values, then one value through StartPresenterInjector.
     */
    @CanIgnoreReturnValue
    private StartPresenter injectInitialization(StartPresenter instance) {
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
        // getLocaleComponent also feeds PresenterInjector.setStorage for CardMoreInfoPresenter.
        StartPresenterInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets only the eleven shared values. ChangePasswordPresenter gets no type-specific injection
     * here.
     */
    @CanIgnoreReturnValue
    private ChangePasswordPresenter injectChangePassword(ChangePasswordPresenter instance) {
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
     * Sets the eleven shared values, then one value through MakeBusinessSummaryInjector.
     */
    @CanIgnoreReturnValue
    private MakeBusinessSummaryPresenter injectMakeBusinessSummary(MakeBusinessSummaryPresenter instance) {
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
        MakeBusinessSummaryInjector.injectLoadingView(instance, Preconditions.checkNotNull(component.getHelperComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets only the eleven shared values, the same set as injectTransfer and injectChangePassword.
     */
    @CanIgnoreReturnValue
    private TransactionCheckPresenter injectTransactionCheck(TransactionCheckPresenter instance) {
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
}
