/*
 * Declares the application-level contract. injectApplication fills BuzzApplication itself, and 23
 * no-argument getters expose the shared helpers for session, navigation, menus, analytics,
 * configuration and network access.
 */
package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;

/*
    Application-wide dependencies, plus injection of the application itself.
*/
public interface AppComponent {
    /**
     * Takes the application object as the injection target. getApplication below returns the same
     * type, so BuzzApplication is both filled by this component and handed out by it.
     */
    void injectApplication(BuzzApplication application);

    /**
     * The getters are the same set, with the same names and return types, that ActivityComponent
     * declares. Change them in both files together.
     */
    CallHelper getCallHelper();
    AnalyticsTracker getAnalyticsTracker();
    AlertHelper getAlertHelper();

    /**
     * These menu-related getters mirror the ones in ActivityComponent, where they appear in a
     * different order. Order carries no meaning in an interface.
     */
    CompassAccountManager getCompassAccountManager();
    AccountMenuBuilder getAccountMenuBuilder();
    LateralMenuController getLateralMenuController();
    ActionBarMenuController getActionBarMenuController();

    /**
     * ApiClient and SessionManager both come from the di package.
     */
    ApiClient getApiClient();
    MatTracker getMatTracker();
    RemoteConfig getRemoteConfig();

    Navigator getNavigator();
    FragmentNavigator getFragmentNavigator();
    /**
     * Returns the same type injectApplication accepts.
     */
    BuzzApplication getApplication();

    /**
     * In ActivityComponent, the default findProcess builds on this getter's counterpart, so that
     * return type must expose findProcess(String).
     */
    SessionManager getSessionManager();
    PreferencesStore getPreferencesStore();
    QuickViewPreferences getQuickViewPreferences();

    NotificationTokens getNotificationTokens();
    LanguageManager getLanguageManager();
    ProgressIndicatorHelper getProgressIndicatorHelper();
    BankerSession getBankerSession();
    ClientFlags getClientFlags();
    HolidayCalendar getHolidayCalendar();
    AccountListPresenter getAccountListPresenter();
}
