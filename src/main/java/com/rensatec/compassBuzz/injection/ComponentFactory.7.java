package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.analytics.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.ContactUsInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.ContactUsPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.ContactUsSubjectInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.ContactUsSubjectPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.MakeInternationalFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryBinder;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferActivitiesFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterBinder;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Generated-style component implementation: each inject method fills a presenter's
 * dependencies from the parent {@link ActivityComponent}.
 */
public final class ComponentFactory implements Visitor {

    /**
     * Parent component that every inject method reads from. It must be set before any inject
     * method runs. While it is null, the first getApplication() call throws NullPointerException
     * before anything is written to the presenter.
     */
    private ActivityComponent component;

    @CanIgnoreReturnValue
    private DomesticSummaryPresenter injectTransfer(DomesticSummaryPresenter visitable) {
        // The shared block sets eleven values: nine fetched from the component in a fixed order,
        // then two from provideCommonTools() and provideNetworkClient(). All seven inject methods
        // repeat this block word for word. A dependency meant for every presenter has to be added
        // to each of the seven.
        BuzzApplication application = component.getApplication();
        // Each component value is checked right after it is fetched and before any setter sees it.
        // A null throws NullPointerException with this message. Setters that already ran stay
        // applied and the remaining getters are never called, so the presenter is left partly
        // filled.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        // Each getter is called once per inject method. Whether two presenters end up with the
        // same object depends on what the component returns on each call.
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        // These two values come from provideCommonTools() and provideNetworkClient() rather than
        // from the component. Unlike every component value above, they are passed on without a
        // null check.
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        // The type-specific step runs only after the whole shared block has completed. If any
        // shared value is null, the summary view is never set.
        AnalyticsTracker helperComponent = component.getHelperComponent();
        Preconditions.checkNotNull(helperComponent, "Cannot return null from a non-@Nullable component method");
        DomesticSummaryBinder.setSummaryView(visitable, helperComponent);
        return visitable;
    }

    /**
     * Fills a TransferActivitiesFilterPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private TransferActivitiesFilterPresenter injectTransferDetail(TransferActivitiesFilterPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        return visitable;
    }

    /**
     * Fills a ContactUsSubjectPresenter with the shared dependencies, then adds a CallHelper
     * through ContactUsSubjectInjector. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private ContactUsSubjectPresenter injectContactUsSubject(ContactUsSubjectPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        // The CallHelper is fetched only after the shared block. A null here leaves every shared
        // value set but no call helper.
        CallHelper sessionComponent = component.getSessionComponent();
        Preconditions.checkNotNull(sessionComponent, "Cannot return null from a non-@Nullable component method");
        ContactUsSubjectInjector.setCallHelper(visitable, sessionComponent);
        return visitable;
    }

    /**
     * Fills an InternationalConfirmationPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private InternationalConfirmationPresenter injectInternationalDetail(InternationalConfirmationPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        return visitable;
    }

    /**
     * Fills a TransferFilterPresenter with the shared dependencies, then passes the ApiClient to
     * TransferFilterBinder.setLoader. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private TransferFilterPresenter injectTransferConfirm(TransferFilterPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        // Fetched after the shared block, so a null ApiClient stops the method with all shared
        // values already in place.
        ApiClient securityComponent = component.getSecurityComponent();
        Preconditions.checkNotNull(securityComponent, "Cannot return null from a non-@Nullable component method");
        TransferFilterBinder.setLoader(visitable, securityComponent);
        return visitable;
    }

    /**
     * Fills a ContactUsPresenter with the shared dependencies, then adds a PreferencesStore and a
     * CallHelper through ContactUsInjector, in that order. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private ContactUsPresenter injectAssistanceFragment(ContactUsPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        // The PreferencesStore is checked and set before getSessionComponent() is called. A null
        // store therefore ends the method with no call helper set.
        PreferencesStore localeComponent = component.getLocaleComponent();
        Preconditions.checkNotNull(localeComponent, "Cannot return null from a non-@Nullable component method");
        ContactUsInjector.setPreferencesStore(visitable, localeComponent);
        // This is the same getSessionComponent() source that injectContactUsSubject uses. Both
        // contact presenters get their CallHelper from the component, not from a provide method.
        CallHelper sessionComponent = component.getSessionComponent();
        Preconditions.checkNotNull(sessionComponent, "Cannot return null from a non-@Nullable component method");
        ContactUsInjector.setCallHelper(visitable, sessionComponent);
        return visitable;
    }

    /**
     * Fills a MakeInternationalFormPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private MakeInternationalFormPresenter injectInternationalSummary(MakeInternationalFormPresenter visitable) {
        BuzzApplication application = component.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(visitable, application);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(visitable, sessionManager);
        MatTracker analyticsComponent = component.getAnalyticsComponent();
        Preconditions.checkNotNull(analyticsComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(visitable, analyticsComponent);
        ProgressIndicatorHelper preferencesComponent = component.getPreferencesComponent();
        Preconditions.checkNotNull(preferencesComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(visitable, preferencesComponent);
        AlertHelper dialogComponent = component.getDialogComponent();
        Preconditions.checkNotNull(dialogComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(visitable, dialogComponent);
        Navigator networkComponent = component.getNetworkComponent();
        Preconditions.checkNotNull(networkComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(visitable, networkComponent);
        FragmentNavigator providerComponent = component.getProviderComponent();
        Preconditions.checkNotNull(providerComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(visitable, providerComponent);
        RemoteConfig serviceComponent = component.getServiceComponent();
        Preconditions.checkNotNull(serviceComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(visitable, serviceComponent);
        LanguageManager storageComponent = component.getStorageComponent();
        Preconditions.checkNotNull(storageComponent, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(visitable, storageComponent);
        ComponentInjector.setStorage(visitable, provideCommonTools());
        ComponentInjector.setStateStore(visitable, provideNetworkClient());
        return visitable;
    }
}
