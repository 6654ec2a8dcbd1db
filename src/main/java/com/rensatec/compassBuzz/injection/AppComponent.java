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
     * This is the only injection method at application scope. Activity injection is declared in
     * ActivityComponent.
     */
    void injectApplication(BuzzApplication application);

    /**
     * The getters are the same set, with the same names and return types, that ActivityComponent
     * declares. Change them in both files together. Names do not match types, for example
     * getSessionComponent returns CallHelper. Go by the return type.
     */
    CallHelper getSessionComponent();
    AnalyticsTracker getHelperComponent();
    AlertHelper getDialogComponent();

    CompassAccountManager getFeatureComponent();
    AccountMenuBuilder getNavigationComponent();
    LateralMenuController getResourceComponent();
    ActionBarMenuController getMenuComponent();

    /**
     * getSecurityComponent returns ApiClient and getServiceComponent returns RemoteConfig.
     */
    ApiClient getSecurityComponent();
    MatTracker getAnalyticsComponent();
    RemoteConfig getServiceComponent();

    Navigator getNetworkComponent();
    FragmentNavigator getProviderComponent();
    BuzzApplication getApplication();

    /**
     * getCacheComponent returns SessionManager and getLocaleComponent returns PreferencesStore.
     */
    SessionManager getCacheComponent();
    PreferencesStore getLocaleComponent();
    QuickViewPreferences getEventComponent();

    NotificationTokens getValidatorComponent();
    LanguageManager getStorageComponent();
    ProgressIndicatorHelper getPreferencesComponent();
    /**
     * getImageComponent returns BankerSession and getTimerComponent returns AccountListPresenter.
     */
    BankerSession getImageComponent();
    ClientFlags getFormatterComponent();
    HolidayCalendar getLoggerComponent();
    AccountListPresenter getTimerComponent();
}
