package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.notification.process.RegisterPushNotificationsInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Wires the application's shared components into the injection targets.
public final class ComponentInjector implements AppComponent2 {
    /**
     * Every dependency handed out below comes from this. It must be assigned before any inject
     * method runs, because each setter line reads it and would throw NullPointerException
     * otherwise.
     */
    private AppComponent component;

    /**
     * Calls the twenty-one BaseProcessInjector setters on the given instance and returns that same
     * instance, so callers may ignore the result. The body must stay in step with
     * injectBillPayment and injectSettings, which use the same setters, sources and order.
     */
    @CanIgnoreReturnValue
    private RegisterPushNotificationsInteractor injectNotification(RegisterPushNotificationsInteractor instance) {
      // Each getter result goes through checkNotNull, which throws NullPointerException with this
      // message on null. The setters run top to bottom, so a null from a later getter leaves the
      // instance with only the earlier setters applied.
      BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
      BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
      BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
      BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
      // Each setter takes the component from the getter on its own line, not the one its name
      // suggests. For example, setLoadingIndicator receives getPreferencesComponent() and
      // setStorage receives getDialogComponent(). Pairing them by name instead would change what
      // each target holds.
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
      // The provideTools() and provideHelper() values are passed on as returned, without the null
      // check that the component getters get.
      BaseProcessInjector.setLogger(instance, provideTools());
      BaseProcessInjector.setResultHandler(instance, provideHelper());
      // This one is null-checked like the component getters, unlike the two lines above it.
      BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
      // This is the argument itself, not a copy, so the caller's reference already holds every
      // injected value.
      return instance;
    }

    /**
     * Same wiring as injectNotification, applied to an AddPersonPayeeProcess. The same pairings,
     * null checks and order hold, so a change to one method belongs in all three.
     */
    @CanIgnoreReturnValue
    private AddPersonPayeeProcess injectBillPayment(AddPersonPayeeProcess instance) {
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
     * Same wiring as injectNotification, applied to a GetAddressInteractor. The same pairings,
     * null checks and order hold, so a change to one method belongs in all three.
     */
    @CanIgnoreReturnValue
    private GetAddressInteractor injectSettings(GetAddressInteractor instance) {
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
