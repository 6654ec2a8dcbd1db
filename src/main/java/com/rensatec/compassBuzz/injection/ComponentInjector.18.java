package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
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
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginSbaProcess;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Component that injects the shared process dependencies provided by {@link AppComponent}.
 */
public final class ComponentInjector implements ProcessComponent {

    /**
     * Every inject method reads this field before doing anything else, so it must hold a component
     * before any of them runs. While it is null, the first getter call throws NullPointerException
     * and nothing is set on the target.
     */
    private AppComponent component;

    /**
     * Fills every framework dependency of a UserProfileInteractor through the static
     * BaseProcessInjector setters, then returns the same instance it was given, so callers may
     * ignore the return value. The three inject methods run the same sequence of twenty setters in
     * the same order. A dependency added to one should be added to the other two at the same
     * position.
     */
    @CanIgnoreReturnValue
    private UserProfileInteractor injectAccountsScreen(UserProfileInteractor preview){
        BuzzApplication instance1 = this.component.getApplication();
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // the component hands back null. Setters earlier in the sequence have already run by then,
        // so a failure leaves the target partly injected rather than untouched.
        Preconditions.checkNotNull(instance1, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(preview, instance1);
        SessionManager instance2 = this.component.getCacheComponent();
        Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(preview, instance2);
        ApiClient instance3 = this.component.getSecurityComponent();
        Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(preview, instance3);
        MatTracker instance4 = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(instance4, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(preview, instance4);
        // From here on, getter names, setter names and value types do not line up. For example,
        // getPreferencesComponent yields a ProgressIndicatorHelper that goes into
        // setLoadingIndicator, and getDialogComponent yields an AlertHelper that goes into
        // setStorage. Pair each getter with its setter by the type it carries, since the type is
        // what the setter accepts.
        ProgressIndicatorHelper instance5 = component.getPreferencesComponent();
        Preconditions.checkNotNull(instance5, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(preview, instance5);
        AlertHelper instance6 = component.getDialogComponent();
        Preconditions.checkNotNull(instance6, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(preview, instance6);
        AccountMenuBuilder instance7 = component.getNavigationComponent();
        Preconditions.checkNotNull(instance7, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(preview, instance7);
        ActionBarMenuController instance8 = component.getMenuComponent();
        Preconditions.checkNotNull(instance8, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(preview, instance8);
        LanguageManager instance9 = component.getStorageComponent();
        Preconditions.checkNotNull(instance9, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(preview, instance9);
        PreferencesStore instance10 = component.getLocaleComponent();
        Preconditions.checkNotNull(instance10, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(preview, instance10);
        AccountListPresenter instance11 = component.getTimerComponent();
        Preconditions.checkNotNull(instance11, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(preview, instance11);
        QuickViewPreferences instance12 = component.getEventComponent();
        Preconditions.checkNotNull(instance12, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(preview, instance12);
        RemoteConfig instance13 = component.getServiceComponent();
        Preconditions.checkNotNull(instance13, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(preview, instance13);
        BankerSession instance14 = component.getImageComponent();
        Preconditions.checkNotNull(instance14, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(preview, instance14);
        NotificationTokens instance15 = component.getValidatorComponent();
        Preconditions.checkNotNull(instance15, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(preview, instance15);
        LateralMenuController instance16 = component.getResourceComponent();
        Preconditions.checkNotNull(instance16, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(preview, instance16);
        Navigator instance17 = component.getNavigatorComponent();
        Preconditions.checkNotNull(instance17, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(preview, instance17);
        FragmentNavigator instance18 = component.getFragmentNavigatorComponent();
        Preconditions.checkNotNull(instance18, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(preview, instance18);
        // These two values come from this object's own provide methods, not from the component.
        // Unlike every other value in this method, they reach the setters without a null check.
        BaseProcessInjector.setLogger(preview, provideTools());
        BaseProcessInjector.setResultHandler(preview, provideHelper());
        // This is the last dependency in the sequence. If this check fails, all nineteen earlier
        // setters have already been applied to the target.
        HolidayCalendar instance20 = component.getLoggerComponent();
        Preconditions.checkNotNull(instance20, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(preview, instance20);
        // The argument itself is returned; no new object is created.
        return preview;
    }
    /**
     * Runs the same sequence as injectAccountsScreen, on a SimpleCashBackProcess. It uses the same
     * getters and setters in the same order, so the same rules apply: no null check on the two
     * provided values, and partial injection if a check fails partway.
     */
    @CanIgnoreReturnValue
    private SimpleCashBackProcess injectRewardsScreen(SimpleCashBackProcess preview){
        BuzzApplication instance = component.getApplication();
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(preview, instance);
        SessionManager instance3 = component.getCacheComponent();
        Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(preview, instance3);
        ApiClient instance4 = component.getSecurityComponent();
        Preconditions.checkNotNull(instance4, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(preview, instance4);
        MatTracker instance5 = component.getAnalyticsComponent();
        Preconditions.checkNotNull(instance5, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(preview, instance5);
        ProgressIndicatorHelper instance6 = component.getPreferencesComponent();
        Preconditions.checkNotNull(instance6, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(preview, instance6);
        AlertHelper instance7 = component.getDialogComponent();
        Preconditions.checkNotNull(instance7, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(preview, instance7);
        AccountMenuBuilder instance8 = component.getNavigationComponent();
        Preconditions.checkNotNull(instance8, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(preview, instance8);
        ActionBarMenuController instance9 = component.getMenuComponent();
        Preconditions.checkNotNull(instance9, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(preview, instance9);
        LanguageManager instance10 = component.getStorageComponent();
        Preconditions.checkNotNull(instance10, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(preview, instance10);
        PreferencesStore instance11 = component.getLocaleComponent();
        Preconditions.checkNotNull(instance11, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(preview, instance11);
        AccountListPresenter instance12 = component.getTimerComponent();
        Preconditions.checkNotNull(instance12, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(preview, instance12);
        QuickViewPreferences instance13 = component.getEventComponent();
        Preconditions.checkNotNull(instance13, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(preview, instance13);
        RemoteConfig instance14 = component.getServiceComponent();
        Preconditions.checkNotNull(instance14, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(preview, instance14);
        BankerSession instance15 = component.getImageComponent();
        Preconditions.checkNotNull(instance15, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(preview, instance15);
        NotificationTokens instance16 = component.getValidatorComponent();
        Preconditions.checkNotNull(instance16, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(preview, instance16);
        LateralMenuController instance17 = component.getResourceComponent();
        Preconditions.checkNotNull(instance17, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(preview, instance17);
        Navigator instance18 = component.getNavigatorComponent();
        Preconditions.checkNotNull(instance18, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(preview, instance18);
        FragmentNavigator instance19 = component.getFragmentNavigatorComponent();
        Preconditions.checkNotNull(instance19, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(preview, instance19);
        // As in the other inject methods, the provided values sit between setSession and
        // setDataLoader and are not null-checked.
        BaseProcessInjector.setLogger(preview, this.provideTools());
        BaseProcessInjector.setResultHandler(preview, this.provideHelper());
        HolidayCalendar instance21 = component.getLoggerComponent();
        Preconditions.checkNotNull(instance21, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(preview, instance21);
        return preview;
    }
    /**
     * Runs the same sequence again, on an InitAfterLoginSbaProcess. Some local names here do not
     * describe their type: preferencesStore holds a LanguageManager passed to setDialogs, and
     * dataLoader holds a HolidayCalendar. Go by the declared types when editing.
     */
    @CanIgnoreReturnValue
    private InitAfterLoginSbaProcess injectInitAfterLoginScreen(InitAfterLoginSbaProcess preview){
        BuzzApplication instance1 = component.getApplication();
        Preconditions.checkNotNull(instance1, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setApp(preview, instance1);
        SessionManager instance2 = component.getCacheComponent();
        Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSessionManager(preview, instance2);
        ApiClient instance3 = component.getSecurityComponent();
        Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setOperationManager(preview, instance3);
        MatTracker instance4 = component.getAnalyticsComponent();
        Preconditions.checkNotNull(instance4, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setAnalytics(preview, instance4);
        // progressBarHelper and alertHelper take the place of the numbered locals in the other
        // methods. The values and setters are the same as at the matching step of
        // injectAccountsScreen.
        ProgressIndicatorHelper progressBarHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressBarHelper, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setLoadingIndicator(preview, progressBarHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setStorage(preview, alertHelper);
        AccountMenuBuilder instance7 = component.getNavigationComponent();
        Preconditions.checkNotNull(instance7, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenuManager(preview, instance7);
        ActionBarMenuController instance8 = component.getMenuComponent();
        Preconditions.checkNotNull(instance8, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setMenu(preview, instance8);
        LanguageManager preferencesStore = component.getStorageComponent();
        Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDialogs(preview, preferencesStore);
        PreferencesStore instance10 = component.getLocaleComponent();
        Preconditions.checkNotNull(instance10, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setTimer(preview, instance10);
        AccountListPresenter instance11 = component.getTimerComponent();
        Preconditions.checkNotNull(instance11, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setCache(preview, instance11);
        QuickViewPreferences instance12 = component.getEventComponent();
        Preconditions.checkNotNull(instance12, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataStore(preview, instance12);
        RemoteConfig instance13 = component.getServiceComponent();
        Preconditions.checkNotNull(instance13, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNetworkClient(preview, instance13);
        BankerSession instance14 = component.getImageComponent();
        Preconditions.checkNotNull(instance14, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSettings(preview, instance14);
        NotificationTokens instance15 = component.getValidatorComponent();
        Preconditions.checkNotNull(instance15, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setJsonLoader(preview, instance15);
        LateralMenuController instance16 = component.getResourceComponent();
        Preconditions.checkNotNull(instance16, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setBannerManager(preview, instance16);
        Navigator instance17 = component.getNavigatorComponent();
        Preconditions.checkNotNull(instance17, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setNavigator(preview, instance17);
        FragmentNavigator instance18 = component.getFragmentNavigatorComponent();
        Preconditions.checkNotNull(instance18, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setSession(preview, instance18);
        // Same two provided values as in the other methods, again passed on without a null check.
        BaseProcessInjector.setLogger(preview, this.provideTools());
        BaseProcessInjector.setResultHandler(preview, this.provideHelper());
        HolidayCalendar dataLoader = component.getLoggerComponent();
        Preconditions.checkNotNull(dataLoader, "Cannot return null from a non-@Nullable component method");
        BaseProcessInjector.setDataLoader(preview, dataLoader);
        return preview;
    }
}
