package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;
import com.rensatec.compassBuzz.modules.notification.process.DisableCardProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditDriverLicenseProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Classe que representa la instancia que resuelve las inyeccioens a los componentes
 * de la aplicacion
 */
public final class ComponentInjector implements AppComponent2 {

    /**
     * Must be set before any inject method runs. Each of those methods dereferences it on its
     * first line, so a null here throws NullPointerException before any setter is applied.
     */
    private AppComponent component;

    /**
     * Sets all 21 base-process dependencies on the given DisableCardProcess and returns that same
     * instance, so callers may ignore the result. The setters run in the order written. If one
     * throws, the earlier ones stay applied and the later ones are never called, leaving the
     * process partly injected.
     */
    @CanIgnoreReturnValue
    private DisableCardProcess injectNotification(DisableCardProcess disableCardProcess) {
        // checkNotNull throws NullPointerException with this message when the getter returns null.
        // A missing value therefore stops injection at this setter instead of being stored as
        // null. The same holds for every checked setter below.
        BaseProcessInjector.setApp(disableCardProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(disableCardProcess, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(disableCardProcess, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(disableCardProcess, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(disableCardProcess, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(disableCardProcess, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(disableCardProcess, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(disableCardProcess, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(disableCardProcess, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(disableCardProcess, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(disableCardProcess, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(disableCardProcess, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(disableCardProcess, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(disableCardProcess, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(disableCardProcess, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(disableCardProcess, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(disableCardProcess, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(disableCardProcess, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are the only two values in this sequence not passed
        // through checkNotNull. Whatever they return goes to the setter as is, with no null check
        // at this point.
        BaseProcessInjector.setLogger(disableCardProcess, provideTools());
        BaseProcessInjector.setResultHandler(disableCardProcess, provideHelper());
        // This is the last of the 21 setters. Only after this line has every dependency been
        // applied to the process.
        BaseProcessInjector.setDataLoader(disableCardProcess, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return disableCardProcess;
    }

    /**
     * This runs the same sequence as injectNotification, with the same getters paired to the same
     * setters in the same order, on a PayeeListSbaProcess. Keep the three inject methods in step
     * so every process type gets its dependencies from identical sources.
     */
    @CanIgnoreReturnValue
    private PayeeListSbaProcess injectBillPayment(PayeeListSbaProcess payeeListSbaProcess) {
        // As in injectNotification, a null from any checked getter throws here or further down and
        // leaves this process partly injected.
        BaseProcessInjector.setApp(payeeListSbaProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(payeeListSbaProcess, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(payeeListSbaProcess, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(payeeListSbaProcess, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(payeeListSbaProcess, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(payeeListSbaProcess, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(payeeListSbaProcess, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(payeeListSbaProcess, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(payeeListSbaProcess, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(payeeListSbaProcess, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(payeeListSbaProcess, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(payeeListSbaProcess, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(payeeListSbaProcess, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(payeeListSbaProcess, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // Like the call below it, this value is not null-checked before it is passed to the
        // setter.
        BaseProcessInjector.setLogger(payeeListSbaProcess, provideTools());
        BaseProcessInjector.setResultHandler(payeeListSbaProcess, provideHelper());
        BaseProcessInjector.setDataLoader(payeeListSbaProcess, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return payeeListSbaProcess;
    }

    /**
     * This runs the same sequence again, on an EditDriverLicenseProcess. Any change to the pairing
     * or order in one inject method has to be repeated in the other two.
     */
    @CanIgnoreReturnValue
    private EditDriverLicenseProcess injectSettings(EditDriverLicenseProcess editDriverLicenseProcess) {
        // A null from any checked getter throws here or further down, leaving the earlier setters
        // applied on this process.
        BaseProcessInjector.setApp(editDriverLicenseProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(editDriverLicenseProcess, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(editDriverLicenseProcess, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(editDriverLicenseProcess, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(editDriverLicenseProcess, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(editDriverLicenseProcess, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(editDriverLicenseProcess, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(editDriverLicenseProcess, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(editDriverLicenseProcess, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(editDriverLicenseProcess, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(editDriverLicenseProcess, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(editDriverLicenseProcess, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(editDriverLicenseProcess, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(editDriverLicenseProcess, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // This value and the next one skip checkNotNull, unlike the rest of the sequence.
        BaseProcessInjector.setLogger(editDriverLicenseProcess, provideTools());
        BaseProcessInjector.setResultHandler(editDriverLicenseProcess, provideHelper());
        BaseProcessInjector.setDataLoader(editDriverLicenseProcess, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return editDriverLicenseProcess;
    }
}
