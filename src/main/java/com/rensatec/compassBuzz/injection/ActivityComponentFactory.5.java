package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivity;
import com.rensatec.compassBuzz.modules.messages.SecureMessageActivity;
import com.rensatec.compassBuzz.modules.notification.EnableCardNotificationsActivity;
import com.rensatec.compassBuzz.modules.notification.EnablePushNotificationActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardWebActivity;
import com.rensatec.compassBuzz.modules.search_help.SearchHelpActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressConfirmationActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Dagger component that copies the app-wide services into each activity.
public final class ActivityComponentFactory implements ActivityComponent {
    /**
     * Every inject method reads all of its values from this component. It must be set before the
     * first inject call, or that call throws a NullPointerException at its first getter.
     */
    private AppComponent component;

    /**
     * Fills the base-activity, action-bar and fragment-activity fields of the given activity, in
     * that order, and returns the same instance so callers can chain or ignore it. The same set of
     * fields is filled for EnableCardNotificationsActivity, SecureMessageActivity and
     * EnablePushNotificationActivity.
     */
    @CanIgnoreReturnValue
    private EditAddressConfirmationActivity
    injectEditAddressConfirmationActivity2(EditAddressConfirmationActivity instance) {
        BuzzApplication x = component.getApplication();
        // Each getter result is checked before it is stored. A null throws a NullPointerException
        // carrying this message and ends the injection there. Setters already called stay applied,
        // and the ones after it never run.
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        // The getter and setter names do not follow the value types. The MatTracker from
        // getAnalyticsComponent is what goes into the config store field. Match values by type,
        // not by name, when changing these pairs.
        BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        // The ProgressIndicatorHelper comes from getPreferencesComponent and fills the loading
        // indicator field.
        BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setAlertHelper(instance, ale);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        // The Navigator from getNetworkComponent fills the event bus field. The FragmentNavigator
        // below, from getProviderComponent, fills the event dispatcher field.
        BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventDispatcher(instance, fragnav);
        // This is the only value in the method that does not pass through checkNotNull. Whatever
        // provideTools returns is handed to setTracker as is.
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        // From here on the fields belong to ActionBarActivityInjector. The ActionBarMenuController
        // from getMenuComponent fills the presenter field. The LateralMenuController from
        // getResourceComponent fills the drawer controller field.
        ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setDrawerController(instance, latMerController);
        AccountMenuBuilder accMenBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accMenBuilder, "Cannot return null from a non-@Nullable component method");
        // The AccountMenuBuilder from getNavigationComponent fills the back navigator field
        // through FragmentActivityInjector. Only some of the inject methods here set this field.
        FragmentActivityInjector.setBackNavigator(instance, accMenBuilder);
        return instance;
    }
    /**
     * Fills the base-activity and action-bar fields only. Unlike
     * injectEditAddressConfirmationActivity2, it stops after the drawer controller and never sets
     * a back navigator on this activity.
     */
    @CanIgnoreReturnValue
    private RewardWebActivity
    injectRewardWebActivity2(RewardWebActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setAlertHelper(instance, ale);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventDispatcher(instance, fragnav);
        // Like the other methods, the tracker value from provideTools is stored without a null
        // check.
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setDrawerController(instance, latMerController);
        return instance;
    }
    /**
     * Fills the base-activity and action-bar fields, sets no back navigator, and then sets one
     * field owned by EditCategoriesActivity itself. That last field is set after the shared ones,
     * so it is the final step to run, and the first to be skipped if an earlier check fails.
     */
    @CanIgnoreReturnValue
    private EditCategoriesActivity
    injectEditCategoriesActivity2(EditCategoriesActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setAlertHelper(instance, ale);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventDispatcher(instance, fragnav);
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setDrawerController(instance, latMerController);
        // getMenuComponent is called a second time here rather than reusing actBarMedn. The
        // presenter field and the actionBarMenu field hold the same object only if that getter
        // returns the same instance on each call.
        ActionBarMenuController actionBarMenu = component.getMenuComponent();
        Preconditions.checkNotNull(actionBarMenu, "Cannot return null from a non-@Nullable component method");
        // The setter is named with its full package, so this line does not depend on the imports.
        com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivityFieldSetter.setActionBarMenu(instance, actionBarMenu);
        return instance;
    }
    /**
     * Fills the same fields as injectRewardWebActivity2: base-activity and action-bar, with no
     * back navigator.
     */
    @CanIgnoreReturnValue
    private SearchHelpActivity
    injectSearchHelpActivity(SearchHelpActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setAlertHelper(instance, ale);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setEventDispatcher(instance, fragnav);
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        ActionBarActivityInjector.setDrawerController(instance, latMerController);
        return instance;
    }
    /**
     * Fills the same fields, in the same order, as injectEditAddressConfirmationActivity2. The
     * fully qualified injector names resolve to the same classes as the imported ones.
     */
    @CanIgnoreReturnValue
    private EnableCardNotificationsActivity
    injectEnableCardNotificationsActivity2(EnableCardNotificationsActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        // BaseActivityInjector here is the imported class, written with its package. The setters
        // behave the same as in the methods that use the short name.
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        com.rensatec.compassBuzz.commons.tools.tracking.MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setAlertHelper(instance, ale);
        com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventDispatcher(instance, fragnav);
        // The tracker value is again passed through without checkNotNull.
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setDrawerController(instance, latMerController);
        AccountMenuBuilder accMenBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accMenBuilder, "Cannot return null from a non-@Nullable component method");
        // Setting the back navigator is the last step. A null from getNavigationComponent fails
        // only after every base and action-bar field is already set.
        com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector.setBackNavigator(instance, accMenBuilder);
        return instance;
    }
    /**
     * Fills the same fields, in the same order, as injectEditAddressConfirmationActivity2,
     * including the back navigator.
     */
    @CanIgnoreReturnValue
    private SecureMessageActivity
    injectSecureMessageActivity2(SecureMessageActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        com.rensatec.compassBuzz.commons.tools.tracking.MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setAlertHelper(instance, ale);
        com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventDispatcher(instance, fragnav);
        // The value from provideTools is stored without a null check, as in every method here.
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setDrawerController(instance, latMerController);
        AccountMenuBuilder accMenBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accMenBuilder, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector.setBackNavigator(instance, accMenBuilder);
        return instance;
    }
    /**
     * Fills the same fields, in the same order, as injectEditAddressConfirmationActivity2. Short
     * and fully qualified names of the same injector classes are mixed, with no change in effect.
     */
    @CanIgnoreReturnValue
    private EnablePushNotificationActivity
    injectEnablePushNotificationActivity2(EnablePushNotificationActivity instance) {
        BuzzApplication x = component.getApplication();
        Preconditions.checkNotNull(x, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setApp(instance, (BuzzApplication) (x));
        SessionManager y = component.getCacheComponent();
        Preconditions.checkNotNull(y, "Cannot return null from a non-@Nullable component method");
        BaseActivityInjector.setSessionManager(instance, (SessionManager) (y));
        MatTracker maTr = component.getAnalyticsComponent();
        Preconditions.checkNotNull(maTr, "Cannot return null from a non-@Nullable component method");
        // From this line on the setters use the full package name. They are the same
        // BaseActivityInjector methods called above by short name.
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setConfigStore(instance, maTr);
        ProgressIndicatorHelper progInd = component.getPreferencesComponent();
        Preconditions.checkNotNull(progInd, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setLoadingIndicator(instance, progInd);
        AlertHelper ale = component.getDialogComponent();
        Preconditions.checkNotNull(ale, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setAlertHelper(instance, ale);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventBus(instance, navigator);
        FragmentNavigator fragnav = component.getProviderComponent();
        Preconditions.checkNotNull(fragnav, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setEventDispatcher(instance, fragnav);
        com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarMenuController actBarMedn = component.getMenuComponent();
        Preconditions.checkNotNull(actBarMedn, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setPresenter(instance, actBarMedn);
        LateralMenuController latMerController = component.getResourceComponent();
        Preconditions.checkNotNull(latMerController, "Cannot return null from a non-@Nullable component method");
        com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector.setDrawerController(instance, latMerController);
        AccountMenuBuilder accMenBuilder = component.getNavigationComponent();
        Preconditions.checkNotNull(accMenBuilder, "Cannot return null from a non-@Nullable component method");
        // The back navigator is the last field set. Any failed check earlier in the method leaves
        // it unset.
        FragmentActivityInjector.setBackNavigator(instance, accMenBuilder);
        return instance;
    }
}
