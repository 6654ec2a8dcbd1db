package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.CategoriesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CoverImageLoader;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the base-process fields of three process types from a single AppComponent. Each instance
 * is mutated in place through BaseProcessInjector. All three methods assign the same twenty fields
 * in the same order.
 */
public final class ComponentInjector implements InjectorComponent {
    /**
     * Every inject method reads its values through this field, so it must be non-null before any
     * of them runs. Otherwise the first getter call throws a NullPointerException before anything
     * is set.
     */
    private AppComponent component;

    /**
     * Returns the same object it was given after mutating it, so callers may ignore the result.
     * The annotation keeps error-prone from flagging that.
     */
    @CanIgnoreReturnValue
    private BillPaymentProcess injectBillPayment(BillPaymentProcess instance) {
        // Preconditions.checkNotNull throws a NullPointerException with this message as soon as
        // the component returns null. That failure happens here, not later when the process first
        // uses the field. Every component getter below is guarded the same way.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        // The first argument is the instance being filled. It must be non-null, since it is passed
        // unchanged to every setter in this method.
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // The logger and the result handler come from this class's own provideTools() and
        // provideHelper() rather than from the component. They are the only two values passed on
        // without a null check, so a null from either lands in the instance unreported.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        // The setters run one after another on the same instance with no rollback. If any check or
        // getter throws partway through, every field set above stays assigned and every field set
        // below stays unset. Callers should not reuse an instance after a failed injection.
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same twenty assignments, in the same order, as injectBillPayment. Any field added to or
     * removed from BaseProcessInjector must be changed here too, or CoverImageLoader instances are
     * left with that field unset.
     */
    @CanIgnoreReturnValue
    private CoverImageLoader injectAccount(CoverImageLoader instance) {
        // The component getters are called afresh on every injection. Whether two instances
        // receive the same object depends on the component, not on this class.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence again, for CategoriesProcess. The three methods differ only in their parameter
     * type, so they have to be kept line-for-line in step.
     */
    @CanIgnoreReturnValue
    private CategoriesProcess injectTransfer(CategoriesProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
