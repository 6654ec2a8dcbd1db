package com.rensatec.compassBuzz.framework.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;

/**
 * Static setters for every injected BaseProcess field, so a caller can supply each dependency
 * directly instead of through component injection.
 */
public final class BaseProcessInjector {

    @SuppressWarnings("unused")
    public static void setOperationManager(BaseProcess process, ApiClient apiClient) {
        // Replaces the client that executeOperation and notificationPosted use, including its
        // local mode state.
        process.operationManager = apiClient;
    }

    @SuppressWarnings("unused")
    public static void setSessionManager(BaseProcess process, SessionManager sessionManager) {
        process.sessionManager = sessionManager;
    }

    @SuppressWarnings("unused")
    public static void setLoadingIndicator(BaseProcess process, ProgressIndicatorHelper progressIndicator) {
        // Every progress indicator call in BaseProcess and CleanupTask goes through this value.
        process.loadingIndicator = progressIndicator;
    }

    public static void setAnalytics(BaseProcess process, MatTracker tracker) {
        process.analytics = tracker;
    }

    public static void setBannerManager(BaseProcess process, LateralMenuController menuManager) {
        process.bannerManager = menuManager;
    }

    public static void setDataLoader(BaseProcess process, HolidayCalendar loader) {
        process.dataLoader = loader;
    }

    public static void setJsonLoader(BaseProcess process, NotificationTokens loader) {
        process.jsonLoader = loader;
    }

    public static void setDataStore(BaseProcess process, QuickViewPreferences store) {
        process.dataStore = store;
    }

    public static void setMenu(BaseProcess process, ActionBarMenuController menu) {
        process.menu = menu;
    }

    public static void setResultHandler(BaseProcess process, AccountTypeLabels handler) {
        process.resultHandler = handler;
    }

    @SuppressWarnings("unused")
    public static void setApp(BaseProcess activity, BuzzApplication application) {
        // Replaces the application used for strings, the current activity and the cleanup calls.
        activity.app = application;
    }

    public static void setMenuManager(BaseProcess activity, AccountMenuBuilder menuManager) {
        activity.menuManager = menuManager;
    }

    @SuppressWarnings("unused")
    public static void setNetworkClient(BaseProcess activity, RemoteConfig networkClient) {
        activity.networkClient = networkClient;
    }

    public static void setSession(BaseProcess activity, FragmentNavigator session) {
        activity.session = session;
    }

    public static void setNavigator(BaseProcess activity, Navigator navigator) {
        activity.navigator = navigator;
    }

    public static void setLogger(BaseProcess activity, AnalyticsTracker logger) {
        activity.logger = logger;
    }

    public static void setCache(BaseProcess activity, AccountListPresenter cache) {
        activity.cache = cache;
    }

    public static void setSettings(BaseProcess activity, BankerSession settings) {
        activity.settings = settings;
    }

    public static void setStorage(BaseProcess activity, AlertHelper storage) {
        activity.storage = storage;
    }

    public static void setDialogs(BaseProcess activity, LanguageManager dialogs) {
        activity.dialogs = dialogs;
    }

    public static void setTimer(BaseProcess activity, PreferencesStore timer) {
        activity.timer = timer;
    }
}
