package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.message.process.GetCustomerMessageProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the shared process dependencies of each supported process type from one AppComponent. The
 * three inject methods make the same calls in the same order, so a change to one should be made to
 * all three to keep the processes wired alike.
 */
public final class ComponentInjector implements ProcessInjectionComponent {

    /**
     * Each inject method reads this field on every call and has no null check of its own, so it
     * must be set before any injection runs or the first getter call throws NullPointerException.
     */
    private AppComponent component;

    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private ChangePinProcess injectAccounts(ChangePinProcess target) {
        // Each checkNotNull throws NullPointerException with the given message when its getter
        // yields null. The setters above the failing line have already run, so the target is then
        // left partly injected and should not be used after such a failure.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // The value each setter receives is fixed by the getter on its line, not by the setter's
        // name. Here setSessionManager gets getCacheComponent(), and further down setDialogs gets
        // getStorageComponent(). Move or edit a setter and its getter as a pair.
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(target, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(target, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(target, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(target, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(target, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(target, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(target, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(target, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(target, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(target, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(target, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(target, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(target, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools and provideHelper rather than from the
        // component, and unlike the getter results they are passed without a null check, so a null
        // from either reaches the process as is.
        BaseProcessInjector.setLogger(target, provideTools());
        BaseProcessInjector.setResultHandler(target, provideHelper());
        // Runs after provideTools and provideHelper, so an exception thrown by either of them
        // leaves the data loader unset.
        BaseProcessInjector.setDataLoader(target, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        // The instance passed in is the one returned, so ignoring the result, as the annotation
        // allows, loses nothing.
        return target;
    }


    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private MakeBusinessTransferProcess injectBusiness(MakeBusinessTransferProcess target) {
        // Same sequence and getter pairing as injectAccounts. The notes there on null results and
        // partial injection apply here too.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(target, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(target, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(target, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(target, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(target, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(target, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(target, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(target, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(target, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(target, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(target, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(target, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(target, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(target, provideTools());
        BaseProcessInjector.setResultHandler(target, provideHelper());
        BaseProcessInjector.setDataLoader(target, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }


    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private GetCustomerMessageProcess injectBillPayments(GetCustomerMessageProcess target) {
        // Same sequence and getter pairing as injectAccounts. The notes there on null results and
        // partial injection apply here too.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(target, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(target, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(target, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(target, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(target, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(target, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(target, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(target, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(target, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(target, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(target, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(target, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(target, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(target, provideTools());
        BaseProcessInjector.setResultHandler(target, provideHelper());
        BaseProcessInjector.setDataLoader(target, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }

}
