package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ManageEntitledUserSBAProcess;
import com.rensatec.compassBuzz.modules.widget.accounts.WidgetAccountsProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Injection helpers that copy the app's shared components into the account, settings and
// widget processes.
public final class ComponentInjector implements AppComponent2 {
    /**
     * Every inject method reads this field before anything else. If it is null, the first
     * getApplication() call throws a NullPointerException and the instance is left untouched.
     */
    private AppComponent component;

    /**
     * Fills every shared slot of an accounts process from the component. It returns the same
     * instance it was given, so callers may chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    private CheckImagesViewerSBAProcess injectAccounts(CheckImagesViewerSBAProcess instance) {
        // The sequence below is repeated exactly in injectSettings and injectWidget. A component
        // added to or removed from one method must be changed in all three, or one process gets a
        // slot the others lack.
        BuzzApplication app = component.getApplication();
        // checkNotNull throws a NullPointerException with this message when the getter returns
        // null. Each check comes before its own setter, so a failure at step k leaves the earlier
        // setters applied and the rest unset. The caller then holds a half-filled instance.
        checkNotNull(app,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, app);
        // Each value goes into the slot named by the setter on the next line. The getter name and
        // the local name do not decide the slot. To reroute a dependency, change the setter, not
        // the variable.
        SessionManager cache = component.getCacheComponent();
        checkNotNull(cache,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient api = component.getSecurityComponent();
        checkNotNull(api,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, api);
        MatTracker analytics = component.getAnalyticsComponent();
        checkNotNull(analytics,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        ProgressIndicatorHelper progress = component.getPreferencesComponent();
        checkNotNull(progress,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, progress);
        AlertHelper dialogs = component.getDialogComponent();
        checkNotNull(dialogs,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, dialogs);
        AccountMenuBuilder menu = component.getNavigationComponent();
        checkNotNull(menu,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menu);
        ActionBarMenuController timer = component.getMenuComponent();
        checkNotNull(timer,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, timer);
        LanguageManager storage = component.getStorageComponent();
        checkNotNull(storage,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, storage);
        PreferencesStore locale = component.getLocaleComponent();
        checkNotNull(locale,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, locale);
        AccountListPresenter settings = component.getTimerComponent();
        checkNotNull(settings,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, settings);
        QuickViewPreferences network = component.getEventComponent();
        checkNotNull(network,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, network);
        RemoteConfig dataStore = component.getServiceComponent();
        checkNotNull(dataStore,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, dataStore);
        BankerSession jsonHelper = component.getImageComponent();
        checkNotNull(jsonHelper,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, jsonHelper);
        NotificationTokens loader = component.getValidatorComponent();
        checkNotNull(loader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, loader);
        LateralMenuController manager = component.getResourceComponent();
        checkNotNull(manager,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, manager);
        Navigator dataLoader = component.getNetworkComponent();
        checkNotNull(dataLoader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, dataLoader);
        FragmentNavigator sessionOpts = component.getProviderComponent();
        checkNotNull(sessionOpts,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, sessionOpts);
        // provideTools() and provideHelper() are passed straight to their setters with no null
        // check here. Whatever they return, null included, is stored as is.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        // This is the last slot filled. A null here throws only after every other slot, including
        // the logger and result handler, has already been set.
        HolidayCalendar dataFactory = component.getLoggerComponent();
        checkNotNull(dataFactory,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataFactory);
        // The same object that came in is returned. No copy is made in this method.
        return instance;
    }

    /**
     * Fills a settings process with the same components, in the same order, as injectAccounts. The
     * null-check and partial-fill rules are the same.
     */
    @CanIgnoreReturnValue
    private ManageEntitledUserSBAProcess injectSettings(ManageEntitledUserSBAProcess instance) {
        // Getters are called again for this instance. Whether they return the same objects given
        // to other processes depends on the component, not on this method.
        BuzzApplication app = component.getApplication();
        checkNotNull(app,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, app);
        SessionManager cache = component.getCacheComponent();
        checkNotNull(cache,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient api = component.getSecurityComponent();
        checkNotNull(api,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, api);
        MatTracker analytics = component.getAnalyticsComponent();
        checkNotNull(analytics,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        ProgressIndicatorHelper progress = component.getPreferencesComponent();
        checkNotNull(progress,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, progress);
        AlertHelper dialogs = component.getDialogComponent();
        checkNotNull(dialogs,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, dialogs);
        AccountMenuBuilder menu = component.getNavigationComponent();
        checkNotNull(menu,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menu);
        ActionBarMenuController timer = component.getMenuComponent();
        checkNotNull(timer,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, timer);
        LanguageManager storage = component.getStorageComponent();
        checkNotNull(storage,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, storage);
        PreferencesStore locale = component.getLocaleComponent();
        checkNotNull(locale,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, locale);
        AccountListPresenter settings = component.getTimerComponent();
        checkNotNull(settings,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, settings);
        QuickViewPreferences network = component.getEventComponent();
        checkNotNull(network,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, network);
        RemoteConfig dataStore = component.getServiceComponent();
        checkNotNull(dataStore,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, dataStore);
        BankerSession jsonHelper = component.getImageComponent();
        checkNotNull(jsonHelper,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, jsonHelper);
        NotificationTokens loader = component.getValidatorComponent();
        checkNotNull(loader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, loader);
        LateralMenuController manager = component.getResourceComponent();
        checkNotNull(manager,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, manager);
        Navigator dataLoader = component.getNetworkComponent();
        checkNotNull(dataLoader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, dataLoader);
        FragmentNavigator sessionOpts = component.getProviderComponent();
        checkNotNull(sessionOpts,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, sessionOpts);
        // These two slots take values from this class, not from component. They are the only
        // unchecked assignments in the sequence.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        HolidayCalendar dataFactory = component.getLoggerComponent();
        checkNotNull(dataFactory,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataFactory);
        return instance;
    }

    /**
     * Fills a widget process with the same components, in the same order, as the other two
     * methods. It also returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private WidgetAccountsProcess injectWidget(WidgetAccountsProcess instance) {
        // A null component or a null getter result stops injection at that point. It leaves the
        // widget process partly filled, as in the other two methods.
        BuzzApplication app = component.getApplication();
        checkNotNull(app,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, app);
        SessionManager cache = component.getCacheComponent();
        checkNotNull(cache,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient api = component.getSecurityComponent();
        checkNotNull(api,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, api);
        MatTracker analytics = component.getAnalyticsComponent();
        checkNotNull(analytics,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        ProgressIndicatorHelper progress = component.getPreferencesComponent();
        checkNotNull(progress,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, progress);
        AlertHelper dialogs = component.getDialogComponent();
        checkNotNull(dialogs,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, dialogs);
        AccountMenuBuilder menu = component.getNavigationComponent();
        checkNotNull(menu,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menu);
        ActionBarMenuController timer = component.getMenuComponent();
        checkNotNull(timer,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, timer);
        LanguageManager storage = component.getStorageComponent();
        checkNotNull(storage,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, storage);
        PreferencesStore locale = component.getLocaleComponent();
        checkNotNull(locale,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, locale);
        AccountListPresenter settings = component.getTimerComponent();
        checkNotNull(settings,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, settings);
        QuickViewPreferences network = component.getEventComponent();
        checkNotNull(network,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, network);
        RemoteConfig dataStore = component.getServiceComponent();
        checkNotNull(dataStore,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, dataStore);
        BankerSession jsonHelper = component.getImageComponent();
        checkNotNull(jsonHelper,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, jsonHelper);
        NotificationTokens loader = component.getValidatorComponent();
        checkNotNull(loader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, loader);
        LateralMenuController manager = component.getResourceComponent();
        checkNotNull(manager,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, manager);
        Navigator dataLoader = component.getNetworkComponent();
        checkNotNull(dataLoader,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, dataLoader);
        FragmentNavigator sessionOpts = component.getProviderComponent();
        checkNotNull(sessionOpts,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, sessionOpts);
        // As in the other methods, these values are stored without a null check, between the
        // navigation slots and the final data loader slot.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        HolidayCalendar dataFactory = component.getLoggerComponent();
        checkNotNull(dataFactory,"Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataFactory);
        // The returned reference is the argument itself, so ignoring the result loses nothing.
        return instance;
    }

}
