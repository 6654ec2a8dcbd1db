/*
 * Builds one new object of each of many app types, passing each a BuzzApplication, so an injector
 * can obtain them. Every provide method calls a constructor with its own application argument and
 * returns the result. Nothing is cached, so two calls give two separate instances. The factories
 * in this package reach these methods through package-private access. Each factory gets the
 * application from a Provider and rejects a null result. The application given to the constructor
 * is exposed by getApplication, and no provide method reads it.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import com.rensatec.compassBuzz.core.cache.billpay.BillPayState;
import com.rensatec.compassBuzz.core.cache.profile.ProfileState;
import com.rensatec.compassBuzz.core.cache.accounts.SelectedAccountState;

/*
This class can be used to do provide context.
 */
public class AppModule {
    /**
     * Set once by the constructor and read only by getApplication.
     */
    private final BuzzApplication application;

    /**
     * Stores the argument as given, with no null check.
     */
    public AppModule(BuzzApplication application) {
        this.application = application;
    }


    /**
     * Package-private, so only code in this package can call it. It returns the constructor's
     * application, which may differ from the argument a caller later passes to a provide method.
     */
    BuzzApplication getApplication() {
        return application;
    }



    /**
     * Each provide method takes the application as a parameter rather than reading the field, so
     * the caller decides which application the new object gets. ToolsProvidesFactory passes in
     * whatever its Provider yields.
     */
    HolidayCalendar provideHolidayCalendar(BuzzApplication application) {
        return new HolidayCalendar(application);
    }

    /**
     * Used by DataProvidesFactory.proxyProvide. A null return here would make that factory throw
     * its non-null precondition error instead of handing null on.
     */
    CompassAccountManager provideCompassAccountManager(BuzzApplication application) {
        return new CompassAccountManager(application);
    }

    /**
     * Used by MenuProvidesFactory. A new controller is built on every call, so callers that need
     * one shared instance must keep it themselves.
     */
    ActionBarMenuController provideActionBarMenuController(BuzzApplication application) {
        return new ActionBarMenuController(application);
    }

    /**
     * Used by UtilProvidesFactory, which calls it again on each get.
     */
    Navigator provideNavigator(BuzzApplication application) {
        return new Navigator(application);
    }

    AnalyticsTracker provideAnalyticsTracker(BuzzApplication application) {
        return new AnalyticsTracker(application);
    }

    BankerSession provideBankerSession(BuzzApplication application) {
        return new BankerSession(application);
    }

    BillPayState provideBillPayState(BuzzApplication application) {
        return new BillPayState(application);
    }

    RemoteConfig provideRemoteConfig(BuzzApplication application) {
        return new RemoteConfig(application);
    }

    AlertHelper provideAlertHelper(BuzzApplication application) {
        return new AlertHelper(application);
    }

    AccountListPresenter provideAccountListPresenter(BuzzApplication application) {
        return new AccountListPresenter(application);
    }

    FragmentNavigator provideFragmentNavigator(BuzzApplication application) {
        return new FragmentNavigator(application);
    }

    SelectedAccountState provideSelectedAccountState(BuzzApplication application) {
        return new SelectedAccountState(application);
    }

    AccountMenuBuilder provideAccountMenuBuilder(BuzzApplication application) {
        return new AccountMenuBuilder(application);
    }

    LanguageManager provideLanguageManager(BuzzApplication application) {
        return new LanguageManager(application);
    }

    NotificationTokens provideNotificationTokens(BuzzApplication application) {
        return new NotificationTokens(application);
    }

    /**
     * Fully qualified because the rows package has its own AnalyticsTracker type. That type is
     * distinct from the imported one returned by provideAnalyticsTracker, and both are built from
     * the same application argument.
     */
    com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker provideRowAnalyticsTracker(BuzzApplication application) {
        return new com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker(application);
    }

    ClientFlags provideClientFlags(BuzzApplication application) {
        return new ClientFlags(application);
    }

    PreferencesStore providePreferencesStore(BuzzApplication application) {
        return new PreferencesStore(application);
    }

    CallHelper provideCallHelper(BuzzApplication application) {
        return new CallHelper(application);
    }

    QuickViewPreferences provideQuickViewPreferences(BuzzApplication application) {
        return new QuickViewPreferences(application);
    }

    /**
     * SessionManager is imported from the di package, not from the commons tools packages that
     * most of the types built here come from.
     */
    SessionManager provideSessionManager(BuzzApplication application) {
        return new SessionManager(application);
    }

    LateralMenuController provideLateralMenuController(BuzzApplication application) {
        return new LateralMenuController(application);
    }

    MatTracker provideMatTracker(BuzzApplication application) {
        return new MatTracker(application);
    }

    ProgressIndicatorHelper provideProgressIndicatorHelper(BuzzApplication application) {
        return new ProgressIndicatorHelper(application);
    }

    /**
     * Used by CoreProvidesFactory. Since nothing is stored here, each of that factory's get calls
     * yields a newly built ApiClient.
     */
    ApiClient provideApiClient(BuzzApplication application) {
        return new ApiClient(application);
    }

    /**
     * Used by SessionProvidesFactory, which rejects a null result with a NullPointerException.
     */
    ProfileState provideProfileState(BuzzApplication application) {
        return new ProfileState(application);
    }

}
