/*
 * Assigns BaseProcess's injected public fields from outside the instance, with one static setter
 * per field. Each setter writes its argument straight into the matching field, with no null check
 * and no other effect. A call made after construction replaces what inject5 supplied, and every
 * later use of that field in BaseProcess sees the new object.
 */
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
 * Final class made only of static methods. It holds no state of its own, and every effect lands on
 * the process passed in.
 */
public final class BaseProcessInjector {

    @SuppressWarnings("unused")
    public static void setApiClient(BaseProcess process, ApiClient apiClient) {
        // The execute methods send operations, and read or change local mode, on whichever client
        // was set last. A response to a request sent through the old client is still delivered to
        // this process.
        process.apiClient = apiClient;
    }

    @SuppressWarnings("unused")
    public static void setSessionManager(BaseProcess process, SessionManager sessionManager) {
        // Replaces the object that onResume2 and onPause register with and that
        // executeOperationWithFlag reads the notifications flag from. A registration made with the
        // old object is not moved over.
        process.sessionManager = sessionManager;
    }

    @SuppressWarnings("unused")
    public static void setLoadingIndicator(BaseProcess process, ProgressIndicatorHelper progressIndicator) {
        // Both the execute methods and notificationPosted show and remove indicators on this
        // object, so changing it mid-request can leave an indicator on the old helper.
        process.loadingIndicator = progressIndicator;
    }

    public static void setMatTracker(BaseProcess process, MatTracker tracker) {
        process.matTracker = tracker;
    }

    public static void setLateralMenuController(BaseProcess process, LateralMenuController lateralMenuController) {
        process.lateralMenuController = lateralMenuController;
    }

    public static void setHolidayCalendar(BaseProcess process, HolidayCalendar holidayCalendar) {
        process.holidayCalendar = holidayCalendar;
    }

    public static void setNotificationTokens(BaseProcess process, NotificationTokens notificationTokens) {
        process.notificationTokens = notificationTokens;
    }

    public static void setQuickViewPreferences(BaseProcess process, QuickViewPreferences quickViewPreferences) {
        process.quickViewPreferences = quickViewPreferences;
    }

    public static void setMenu(BaseProcess process, ActionBarMenuController menu) {
        process.menu = menu;
    }

    public static void setAccountTypeLabels(BaseProcess process, AccountTypeLabels accountTypeLabels) {
        process.accountTypeLabels = accountTypeLabels;
    }

    @SuppressWarnings("unused")
    public static void setApp(BaseProcess process, BuzzApplication application) {
        // BaseProcess uses this for getString, the current-activity checks and the CleanupTask
        // context, so a different application object changes all three.
        process.app = application;
    }

    public static void setAccountMenuBuilder(BaseProcess process, AccountMenuBuilder accountMenuBuilder) {
        process.accountMenuBuilder = accountMenuBuilder;
    }

    @SuppressWarnings("unused")
    public static void setRemoteConfig(BaseProcess process, RemoteConfig remoteConfig) {
        process.remoteConfig = remoteConfig;
    }

    public static void setFragmentNavigator(BaseProcess process, FragmentNavigator fragmentNavigator) {
        process.fragmentNavigator = fragmentNavigator;
    }

    public static void setNavigator(BaseProcess process, Navigator navigator) {
        // notificationPosted uses this navigator to open the public area after a 403 or a fatal
        // server error.
        process.navigator = navigator;
    }

    public static void setAnalyticsTracker(BaseProcess process, AnalyticsTracker analyticsTracker) {
        process.analyticsTracker = analyticsTracker;
    }

    public static void setAccountListPresenter(BaseProcess process, AccountListPresenter accountListPresenter) {
        process.accountListPresenter = accountListPresenter;
    }

    public static void setBankerSession(BaseProcess process, BankerSession bankerSession) {
        process.bankerSession = bankerSession;
    }

    public static void setAlertHelper(BaseProcess process, AlertHelper alertHelper) {
        // Every error alert shown by notificationPosted goes through this helper.
        process.alertHelper = alertHelper;
    }

    public static void setLanguageManager(BaseProcess process, LanguageManager languageManager) {
        process.languageManager = languageManager;
    }

    public static void setPreferencesStore(BaseProcess process, PreferencesStore preferencesStore) {
        process.preferencesStore = preferencesStore;
    }
}
