package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AppMenu;
import com.rensatec.compassBuzz.commons.menu.BannerManager;
import com.rensatec.compassBuzz.commons.menu.MenuManager;
import com.rensatec.compassBuzz.commons.tools.DialogManager;
import com.rensatec.compassBuzz.commons.tools.LoadingIndicator;
import com.rensatec.compassBuzz.commons.tools.SessionTimer;
import com.rensatec.compassBuzz.commons.tools.StorageManager;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.process.AccountsProcess;
import com.rensatec.compassBuzz.modules.settings.process.SettingsMenuProcess;
import com.rensatec.compassBuzz.modules.settings.process.SettingsProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Fills the fields that BaseProcessInjector exposes on three process types. Every value except two
 * comes from appDependencies, and each one is checked for null before it is set.
 */
public final class ComponentInjector implements AppComponent2 {
    /**
     * This field must be assigned before any inject method runs. Each method reads it on its first
     * line, so a null here fails with a NullPointerException before anything is set.
     */
    private AppDependencies appDependencies;

    /**
     * Sets 21 fields on the given SettingsProcess and returns that same object. Callers may ignore
     * the result, because the argument itself has been changed. The setters run in a fixed order,
     * and the other two inject methods repeat it step for step. A new dependency has to be added
     * to all three.
     */
    @CanIgnoreReturnValue
    private SettingsProcess injectSettingsProcess(SettingsProcess instance) {
        BuzzApplication application = appDependencies.app();
        // checkNotNull throws a NullPointerException carrying this message when the value is null.
        // Setters that ran earlier in the method are not undone, so the instance is left partly
        // filled.
        checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, application);
        // The local names do not always match their targets. The value named cache goes to
        // setSessionManager, while cache2 goes to setCache further down. Match by setter name when
        // editing.
        SessionManager cache = appDependencies.cache();
        checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient operationManager = appDependencies.operationManager();
        checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, operationManager);
        MatTracker analytics = appDependencies.analytics();
        checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        LoadingIndicator loadingIndicator = appDependencies.loadingIndicator();
        checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
        StorageManager storage = appDependencies.storage();
        checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, storage);
        MenuManager menuManager = appDependencies.menuManager();
        checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menuManager);
        AppMenu menu = appDependencies.menu();
        checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, menu);
        DialogManager dialogs = appDependencies.dialogs();
        checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, dialogs);
        SessionTimer timer = appDependencies.timer();
        checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, timer);
        // This is the second cache-like value. It is passed to setCache, not to setSessionManager.
        AccountListPresenter cache2 = appDependencies.cache2();
        checkNotNull(cache2, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, cache2);
        QuickViewPreferences dataStore = appDependencies.dataStore();
        checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, dataStore);
        // The local name networkClient holds a RemoteConfig. The setter name decides where it
        // lands.
        RemoteConfig networkClient = appDependencies.networkClient();
        checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, networkClient);
        BankerSession settings = appDependencies.settings();
        checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, settings);
        NotificationTokens jsonLoader = appDependencies.jsonLoader();
        checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, jsonLoader);
        BannerManager bannerManager = appDependencies.bannerManager();
        checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, bannerManager);
        Navigator navigator = appDependencies.navigator();
        checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, navigator);
        FragmentNavigator session = appDependencies.session();
        checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, session);
        // The logger and result handler come from this class's own provide methods, not from
        // appDependencies. They are the only two values in the sequence that are not null-checked
        // here.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        // The data loader is set last, after the two provided values. A null here fails after the
        // other 20 setters have already run.
        HolidayCalendar dataLoader = appDependencies.dataLoader();
        checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataLoader);
        // The object returned is the same one that was passed in.
        return instance;
    }

    /**
     * Same 21 setters, in the same order, for a SettingsMenuProcess. The same rules apply: one
     * null stops the sequence partway, and the result is the argument itself.
     */
    @CanIgnoreReturnValue
    private SettingsMenuProcess injectSettingsMenuProcess(SettingsMenuProcess instance) {
        BuzzApplication application = appDependencies.app();
        // A null throws here before any field of this instance is set.
        checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, application);
        // The value named cache goes to setSessionManager. The value named cache2 goes to setCache
        // below.
        SessionManager cache = appDependencies.cache();
        checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient operationManager = appDependencies.operationManager();
        checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, operationManager);
        MatTracker analytics = appDependencies.analytics();
        checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        LoadingIndicator loadingIndicator = appDependencies.loadingIndicator();
        checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
        StorageManager storage = appDependencies.storage();
        checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, storage);
        MenuManager menuManager = appDependencies.menuManager();
        checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menuManager);
        AppMenu menu = appDependencies.menu();
        checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, menu);
        DialogManager dialogs = appDependencies.dialogs();
        checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, dialogs);
        SessionTimer timer = appDependencies.timer();
        checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, timer);
        AccountListPresenter cache2 = appDependencies.cache2();
        checkNotNull(cache2, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, cache2);
        QuickViewPreferences dataStore = appDependencies.dataStore();
        checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, dataStore);
        RemoteConfig networkClient = appDependencies.networkClient();
        checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, networkClient);
        BankerSession settings = appDependencies.settings();
        checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, settings);
        NotificationTokens jsonLoader = appDependencies.jsonLoader();
        checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, jsonLoader);
        BannerManager bannerManager = appDependencies.bannerManager();
        checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, bannerManager);
        Navigator navigator = appDependencies.navigator();
        checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, navigator);
        FragmentNavigator session = appDependencies.session();
        checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, session);
        // Like the other two methods, these values skip the null check and come from this class
        // rather than appDependencies.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        HolidayCalendar dataLoader = appDependencies.dataLoader();
        checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataLoader);
        // Returns the instance that was passed in, now filled.
        return instance;
    }

    /**
     * Same 21 setters, in the same order, for an AccountsProcess. Keep this sequence in step with
     * the two methods above.
     */
    @CanIgnoreReturnValue
    private AccountsProcess injectAccountsProcess(AccountsProcess instance) {
        BuzzApplication application = appDependencies.app();
        // A null throws here before any field of this instance is set. Later nulls leave the
        // fields before them already assigned.
        checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(instance, application);
        // The value named cache goes to setSessionManager. The value named cache2 goes to setCache
        // below.
        SessionManager cache = appDependencies.cache();
        checkNotNull(cache, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(instance, cache);
        ApiClient operationManager = appDependencies.operationManager();
        checkNotNull(operationManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(instance, operationManager);
        MatTracker analytics = appDependencies.analytics();
        checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(instance, analytics);
        LoadingIndicator loadingIndicator = appDependencies.loadingIndicator();
        checkNotNull(loadingIndicator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(instance, loadingIndicator);
        StorageManager storage = appDependencies.storage();
        checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(instance, storage);
        MenuManager menuManager = appDependencies.menuManager();
        checkNotNull(menuManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(instance, menuManager);
        AppMenu menu = appDependencies.menu();
        checkNotNull(menu, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(instance, menu);
        DialogManager dialogs = appDependencies.dialogs();
        checkNotNull(dialogs, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(instance, dialogs);
        SessionTimer timer = appDependencies.timer();
        checkNotNull(timer, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(instance, timer);
        AccountListPresenter cache2 = appDependencies.cache2();
        checkNotNull(cache2, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(instance, cache2);
        QuickViewPreferences dataStore = appDependencies.dataStore();
        checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(instance, dataStore);
        RemoteConfig networkClient = appDependencies.networkClient();
        checkNotNull(networkClient, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(instance, networkClient);
        BankerSession settings = appDependencies.settings();
        checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(instance, settings);
        NotificationTokens jsonLoader = appDependencies.jsonLoader();
        checkNotNull(jsonLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(instance, jsonLoader);
        BannerManager bannerManager = appDependencies.bannerManager();
        checkNotNull(bannerManager, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(instance, bannerManager);
        Navigator navigator = appDependencies.navigator();
        checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(instance, navigator);
        FragmentNavigator session = appDependencies.session();
        checkNotNull(session, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(instance, session);
        // These two values bypass appDependencies and are not null-checked in this method.
        BaseProcessInjector.setLogger(instance, provideTools());
        BaseProcessInjector.setResultHandler(instance, provideHelper());
        HolidayCalendar dataLoader = appDependencies.dataLoader();
        checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(instance, dataLoader);
        // Returns the instance that was passed in, now filled.
        return instance;
    }
}
