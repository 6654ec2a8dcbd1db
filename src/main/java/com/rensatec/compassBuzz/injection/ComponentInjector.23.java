package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalCancellationProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Copies dependencies from the wrapped AppComponent into process instances through the
 * BaseProcessInjector setters. All three inject methods set the same twenty members in the same
 * order. A member added to one method should be added to the others, or one kind of screen will
 * run with that member unset.
 */
public final class ComponentInjector implements AppComponent2 {

    /**
     * Every inject method reads from this field on each call and never caches a result. It must be
     * set before any injection, and a null here throws a NullPointerException at the first getter.
     * Whether two injected instances share an object depends only on what the component's getters
     * return.
     */
    private AppComponent component;

    /**
     * Returns the instance it was given, after changing it in place, so callers may ignore the
     * result.
     */
    @CanIgnoreReturnValue
    private BaseProcess injectBaseScreen(BaseProcess instance) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message as soon
        // as a getter returns null. The setters above it have already run by then, so a failed
        // injection leaves the instance partly filled. A caller that catches the exception must
        // not go on using that instance.
        BaseProcessInjector.setApp(instance, (BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, (ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, (MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, (PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, (BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() come from this class rather than from the component,
        // and their results pass to the setters without a null check. Whatever they return, null
        // included, is stored as is.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        // This is the last setter. An exception from any earlier line leaves this member unset
        // even when its own getter would have succeeded.
        BaseProcessInjector.setDataLoader(instance, (HolidayCalendar) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills an InternationalCancellationProcess with exactly the same members and sources as
     * injectBaseScreen. Nothing here is specific to this process type.
     */
    @CanIgnoreReturnValue
    private InternationalCancellationProcess injectInternationalsScreen(InternationalCancellationProcess instance) {
        BaseProcessInjector.setApp(instance, (BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, (ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, (MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, (PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, (BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, (HolidayCalendar) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a TransactionsSearchProcess with exactly the same members and sources as
     * injectBaseScreen. Nothing here is specific to this process type.
     */
    @CanIgnoreReturnValue
    private TransactionsSearchProcess injectAccountsScreen(TransactionsSearchProcess instance) {
        BaseProcessInjector.setApp(instance, (BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setOperationManager(instance, (ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalytics(instance, (MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setTimer(instance, (PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNetworkClient(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSettings(instance, (BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBannerManager(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, (HolidayCalendar) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
