package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of three screen and process types through the static setters of
 * BaseProcessInjector, taking each value from the held AppComponent. All three inject methods
 * apply the same 21 setters in the same order: 19 read from the component and null-checked, and 2
 * from provideTools() and provideHelper(). The three types stay consistent only if a setter added
 * to or removed from one method is changed the same way in the other two.
 */
public final class ComponentInjector implements AppComponent2 {

    /**
     * Injector component
     */
    private AppComponent component;

    /**
     * Sets every BaseProcessInjector field on the given interactor and returns the same instance,
     * so callers may drop the result, as the annotation allows. The argument itself is not checked
     * for null here.
     */
    private
    @CanIgnoreReturnValue
    ChangePinActionInteractor injectAccountsScreen(ChangePinActionInteractor accountsScreen) {
        // Steps run top to bottom with no rollback. If any getter returns null, checkNotNull
        // throws NullPointerException with the message shown at that step. Setters before it have
        // already run and those after it never do, so the target is left partly injected.
        BaseProcessInjector.injectApplication(accountsScreen, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectApiClient(accountsScreen, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(accountsScreen, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMatTracker(accountsScreen, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicatorHelper(accountsScreen, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAlertHelper(accountsScreen, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountMenuBuilder(accountsScreen, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBarMenuController(accountsScreen, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguageManager(accountsScreen, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesStore(accountsScreen, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountListPresenter(accountsScreen, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(accountsScreen, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(accountsScreen, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationTokens(accountsScreen, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(accountsScreen, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(accountsScreen, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(accountsScreen, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(accountsScreen, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are passed through with no null check, unlike every
        // component getter in this method. Whatever they return, null included, reaches the target
        // as is.
        BaseProcessInjector.injectAnalyticsTracker(accountsScreen, provideTools());
        BaseProcessInjector.injectAccountTypeLabels(accountsScreen, provideHelper());
        // The last setter goes back to the component after the two provider calls. A null from
        // getLoggerComponent therefore still throws, but only after every other field has been
        // set.
        BaseProcessInjector.injectHolidayCalendar(accountsScreen, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return accountsScreen;
    }

    /**
     * Same 21 setters in the same order as injectAccountsScreen, applied to a
     * BusinessCompanyScreen and returning the same instance. The parameter name is shared with
     * that method.
     */
    private
    @CanIgnoreReturnValue
    BusinessCompanyScreen injectBusinessScreen(BusinessCompanyScreen accountsScreen) {
        BaseProcessInjector.injectApplication(accountsScreen, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectApiClient(accountsScreen, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(accountsScreen, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMatTracker(accountsScreen, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicatorHelper(accountsScreen, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAlertHelper(accountsScreen, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountMenuBuilder(accountsScreen, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBarMenuController(accountsScreen, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguageManager(accountsScreen, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesStore(accountsScreen, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountListPresenter(accountsScreen, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(accountsScreen, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(accountsScreen, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationTokens(accountsScreen, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(accountsScreen, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(accountsScreen, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(accountsScreen, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(accountsScreen, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalyticsTracker(accountsScreen, provideTools());
        BaseProcessInjector.injectAccountTypeLabels(accountsScreen, provideHelper());
        BaseProcessInjector.injectHolidayCalendar(accountsScreen, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return accountsScreen;
    }

    /**
     * Same 21 setters in the same order as the other two methods, applied to a
     * CardTokenActivateProcess and returning the same instance.
     */
    private
    @CanIgnoreReturnValue
    CardTokenActivateProcess injectWalletPayScreen(CardTokenActivateProcess paymentFlow) {
        BaseProcessInjector.injectApplication(paymentFlow, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectApiClient(paymentFlow, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSessionManager(paymentFlow, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMatTracker(paymentFlow, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicatorHelper(paymentFlow, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAlertHelper(paymentFlow, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountMenuBuilder(paymentFlow, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBarMenuController(paymentFlow, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguageManager(paymentFlow, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferencesStore(paymentFlow, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountListPresenter(paymentFlow, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(paymentFlow, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(paymentFlow, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationTokens(paymentFlow, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(paymentFlow, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(paymentFlow, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(paymentFlow, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(paymentFlow, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

        // These two values come from provideTools() and provideHelper() rather than the component,
        // so they skip the null check applied to every other value.
        BaseProcessInjector.injectAnalyticsTracker(paymentFlow, provideTools());
        BaseProcessInjector.injectAccountTypeLabels(paymentFlow, provideHelper());

        BaseProcessInjector.injectHolidayCalendar(paymentFlow, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return paymentFlow;
    }

}
