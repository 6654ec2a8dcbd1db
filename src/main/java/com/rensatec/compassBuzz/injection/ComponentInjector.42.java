package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;
import com.rensatec.compassBuzz.modules.notification.process.NotificationListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import d.a.d_2;

// Injects the shared dependencies into notification, deposit and transfer instances.
public final class ComponentInjector implements AppComponent2 {
    /**
     * Source of every injected component except tools and helper. All three inject methods
     * dereference it on each call, so it must be set before any of them runs; otherwise the first
     * getter throws a NullPointerException.
     */
    private AppComponent component;

    /**
     * Fills every shared dependency of a notification process and returns the same instance it was
     * given. The instance is changed in place, so a caller may ignore the result, as the
     * annotation allows. The same 21 calls appear in injectDeposits and injectTransfers, so a
     * dependency added or removed here must also change in both of those methods.
     */
    @CanIgnoreReturnValue private NotificationListProcess injectNotification(
            NotificationListProcess instance) {
        // Each getter result goes through d_2.c together with the message about non-@Nullable
        // component methods. These getters are therefore meant never to return null, and a getter
        // made nullable would break that contract for all three process types.
        BaseProcessInjector.injectApplication(instance, d_2.c(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCacheComponent(instance, d_2.c(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSecurityComponent(instance, d_2.c(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalyticsComponent(instance, d_2.c(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesComponent(instance, d_2.c(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogComponent(instance, d_2.c(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigationComponent(instance, d_2.c(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuComponent(instance, d_2.c(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorageComponent(instance, d_2.c(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLocaleComponent(instance, d_2.c(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimerComponent(instance, d_2.c(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectEventComponent(instance, d_2.c(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectServiceComponent(instance, d_2.c(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectImageComponent(instance, d_2.c(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectValidatorComponent(instance, d_2.c(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectResourceComponent(instance, d_2.c(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkComponent(instance, d_2.c(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProviderComponent(instance, d_2.c(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the other values, tools and helper come from this class's own provide methods
        // rather than from component, so changing how they are supplied means editing this class,
        // not the component.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        // Logger is set last, after tools and helper. Keep the same order in all three methods so
        // that every process type receives its dependencies in an identical sequence.
        BaseProcessInjector.injectLoggerComponent(instance, d_2.c(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same injection sequence as injectNotification, applied to a deposit detail process. The
     * instance is changed in place and returned only for convenience.
     */
    @CanIgnoreReturnValue private DepositDetailProcess injectDeposits(
            DepositDetailProcess instance) {
        BaseProcessInjector.injectApplication(instance, d_2.c(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCacheComponent(instance, d_2.c(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSecurityComponent(instance, d_2.c(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalyticsComponent(instance, d_2.c(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesComponent(instance, d_2.c(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogComponent(instance, d_2.c(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigationComponent(instance, d_2.c(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuComponent(instance, d_2.c(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorageComponent(instance, d_2.c(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLocaleComponent(instance, d_2.c(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimerComponent(instance, d_2.c(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectEventComponent(instance, d_2.c(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectServiceComponent(instance, d_2.c(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectImageComponent(instance, d_2.c(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectValidatorComponent(instance, d_2.c(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectResourceComponent(instance, d_2.c(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkComponent(instance, d_2.c(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProviderComponent(instance, d_2.c(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // Tools and helper come from this class's provide methods, not from component, matching
        // the other two inject methods.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        BaseProcessInjector.injectLoggerComponent(instance, d_2.c(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same injection sequence as injectNotification, applied to an OTP lookup process. Any
     * divergence from the other two methods leaves this process type with a different set of
     * dependencies.
     */
    @CanIgnoreReturnValue private OTPLookupProcess injectTransfers(OTPLookupProcess instance) {
        BaseProcessInjector.injectApplication(instance, d_2.c(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectCacheComponent(instance, d_2.c(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSecurityComponent(instance, d_2.c(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalyticsComponent(instance, d_2.c(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesComponent(instance, d_2.c(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogComponent(instance, d_2.c(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigationComponent(instance, d_2.c(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuComponent(instance, d_2.c(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectStorageComponent(instance, d_2.c(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLocaleComponent(instance, d_2.c(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectTimerComponent(instance, d_2.c(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectEventComponent(instance, d_2.c(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectServiceComponent(instance, d_2.c(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectImageComponent(instance, d_2.c(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectValidatorComponent(instance, d_2.c(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectResourceComponent(instance, d_2.c(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNetworkComponent(instance, d_2.c(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProviderComponent(instance, d_2.c(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // Tools and helper come from this class's provide methods, not from component, matching
        // the other two inject methods.
        BaseProcessInjector.injectTools(instance, provideTools());
        BaseProcessInjector.injectHelper(instance, provideHelper());
        BaseProcessInjector.injectLoggerComponent(instance, d_2.c(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself rather than a copy, so the caller's reference and the result
        // are the same object.
        return instance;
    }
}
