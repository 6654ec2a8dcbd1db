package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentsProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the shared process dependencies of three process types from the wrapped component. All
 * three inject methods apply the same twenty-one setters in the same order: nineteen values read
 * from the component and two from local provide methods. A change to one method's sequence should
 * be copied to the other two so the processes stay wired alike.
 */
public final class ComponentInjector implements AppComponent2 {
    /**
     * Every value read from this component goes through checkNotNull before it reaches a setter. A
     * null from any getter therefore stops injection instead of being stored.
     */
    private AppComponent component;

    /**
     * Injects a card request process in place and returns the same object. Callers may ignore the
     * return value because the argument itself is mutated.
     */
    @CanIgnoreReturnValue
    private CardRequestProcess injectAccountsView(final CardRequestProcess instance) {
        // The setters run one after another with no rollback. If any component getter returns
        // null, checkNotNull throws a NullPointerException with the given message, and the setters
        // before it have already been applied. The instance is then left partly injected.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getStorageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getDialogComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getLanguageManager(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getEventComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getServiceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getProviderComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getJsonLoader(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getTimerComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // The logger and the result handler come from this class's own provide methods rather than
        // from the component. Unlike the other nineteen values, they are passed on without a null
        // check here.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // The same reference that was passed in is returned, so the call can be chained or its
        // result dropped.
        return instance;    }

    /**
     * Injects an address update process in place. It uses the same setter sequence, the same null
     * checks and the same partial-injection behaviour on a null getter result as the card request
     * method.
     */
    @CanIgnoreReturnValue
    private AddressUpdateProcess injectSettingsView(final AddressUpdateProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getStorageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getDialogComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getLanguageManager(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getEventComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getServiceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getProviderComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getJsonLoader(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getTimerComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // As in the card request method, these two values come from local provide methods and are
        // not null-checked here.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself after all twenty-one setters have run.
        return instance;    }

    /**
     * Injects a bill payments process in place. It uses the same setter sequence, null checks and
     * failure behaviour as the two methods above.
     */
    @CanIgnoreReturnValue
    private BillPaymentsProcess injectBillPaymentsView(final BillPaymentsProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getStorageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getDialogComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getLanguageManager(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getEventComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getServiceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getProviderComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getJsonLoader(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(),
                "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getTimerComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // As in the other two methods, these two values come from local provide methods and are
        // not null-checked here.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(),
                "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself after all twenty-one setters have run.
        return instance;    }
}
