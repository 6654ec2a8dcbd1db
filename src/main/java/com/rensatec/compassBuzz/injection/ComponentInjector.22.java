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
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Dagger component that injects process instances with the dependencies of the application component.
public final class ComponentInjector implements ProcessComponent {

    // Application component that provides the dependencies.
    private AppComponent2 component;

    /**
     * Injects the base process members of a ChallengeProcess.
     *
     * @param instance a ChallengeProcess instance
     *
     * @return a ChallengeProcess instance
     */
    @CanIgnoreReturnValue
    private ChallengeProcess injectCoreMembers(ChallengeProcess instance) {
        // Fills the given instance in place and returns that same reference, so callers may ignore
        // the result. The component field must be set before any inject method runs, or this first
        // getter call throws a NullPointerException.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // The setter and getter names on these lines do not match by name; for example, the
        // session manager setter receives the cache component. Each setter gets exactly the getter
        // on its own line, so change a pairing by the type the setter accepts, not by the names.
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        // Each checkNotNull throws a NullPointerException with the given message when its getter
        // returns null. The setters above the failing line have already run, so the instance is
        // left with only those earlier members set.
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
        // The logger and result handler come from this class's own provideTools and provideHelper
        // methods rather than from the component, and are passed on without a null check here.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        // This is the last null check. Only when it passes has every member been set on the
        // instance.
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the base process members of an InternationalActivateUserProcess.
     *
     * @param instance a InternationalActivateUserProcess instance
     *
     * @return a InternationalActivateUserProcess instance
     */
    @CanIgnoreReturnValue
    private InternationalActivateUserProcess injectInternationalsMembers(InternationalActivateUserProcess instance) {
        // This runs the same sequence as the ChallengeProcess injection, with the same
        // getter-to-setter pairings and the same partial-injection behaviour on a null getter
        // result. A change to any one of the three inject methods has to be repeated in the other
        // two, or processes of different types end up wired differently.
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
        // The locally provided logger and result handler sit in the same position as in the other
        // inject methods, again without a null check.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the base process members of an AccountTransactionsProcess.
     *
     * @param instance a AccountTransactionsProcess instance
     *
     * @return a AccountTransactionsProcess instance
     */
    @CanIgnoreReturnValue
    private AccountTransactionsProcess injectAccountsMembers(AccountTransactionsProcess instance) {
        // This is the same sequence and pairing as the other two inject methods, applied to an
        // AccountTransactionsProcess. It also requires the component field to be set first and
        // returns the instance it was given.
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
        // The locally provided logger and result handler sit in the same position as in the other
        // inject methods, again without a null check.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
