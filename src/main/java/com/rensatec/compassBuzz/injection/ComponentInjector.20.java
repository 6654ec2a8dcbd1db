package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysStorageInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each process instance from the parent AppComponent held in component. Every
 * non-null getter result is checked, and a null throws NullPointerException with the fixed
 * message, so a misconfigured parent fails when the process is injected rather than later when the
 * process uses the field.
 */
public final class ComponentInjector implements ProcessComponent
{
    /**
     * Must be set before any inject method runs. Each method dereferences it on its first line and
     * would throw NullPointerException if it is still null.
     */
    private AppComponent component;

    // Injects the dependencies shared by every process, taken from the parent component.
    @CanIgnoreReturnValue
    private BankerDemoProcess injectBankerDemoProcess(BankerDemoProcess instance)
    {
        // The checks run in order and stop at the first null. If one getter returns null, the
        // calls after it never happen and the instance is left partly injected, so no caller
        // should keep an instance whose injection threw.
        BaseProcessInjector.injectApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provide methods rather than from component,
        // and they pass in without a null check. Each is called once per injected instance.
        BaseProcessInjector.injectLogger(instance, provideTools());
        BaseProcessInjector.injectResultHandler(instance, provideHelper());
        // This runs after the logger and result handler, and everything that follows it in the
        // method depends on the earlier calls having succeeded.
        BaseProcessInjector.injectDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same object it was given, with its fields now set, so callers may ignore the
        // result, as the annotation allows.
        return instance;
    }

    // Same shared dependencies as above, plus the process's own storage.
    @CanIgnoreReturnValue
    private HolidaysProcess injectInitializationProcess(HolidaysProcess instance)
    {
        // The calls mirror injectBankerDemoProcess line for line. A dependency added to the shared
        // set has to be added to all three methods in the same place, or one process type will be
        // left with that field unset.
        BaseProcessInjector.injectApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLogger(instance, provideTools());
        BaseProcessInjector.injectResultHandler(instance, provideHelper());
        BaseProcessInjector.injectDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        // The process-specific storage is injected last, after every shared field is set. It reads
        // component.getLoggerComponent() again and null-checks it independently of the call above.
        HolidaysStorageInjector.injectStorage(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects only the shared dependencies, the same set and order as injectBankerDemoProcess,
     * with no process-specific field.
     */
    @CanIgnoreReturnValue
    private TermsOfUseProcess injectTermsOfUseProcess(TermsOfUseProcess instance)
    {
        // Like the other methods, this throws on the first null getter result and leaves the rest
        // of the instance unset.
        BaseProcessInjector.injectApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLogger(instance, provideTools());
        BaseProcessInjector.injectResultHandler(instance, provideHelper());
        BaseProcessInjector.injectDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
