package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivityAccessor;
import com.rensatec.compassBuzz.modules.settings.EditAddressActivity;
import com.rensatec.compassBuzz.modules.settings.RememberUsernameActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Injects the dependencies provided by the application component into individual activities.
public final class ActivityComponentFactory implements ActivityComponent {

    /**
     * This must be assigned before any inject method runs. Every step dereferences it, so a null
     * here fails on the first getter with a plain NullPointerException rather than the
     * checkNotNull message.
     */
    private AppComponent component;

    /**
     * Fills the base-activity and action-bar fields of a RememberUsernameActivity from the
     * component. It returns the same instance it was given, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private RememberUsernameActivity injectRememberUsernameActivity2(RememberUsernameActivity instance) {
        // Each checkNotNull throws a NullPointerException carrying the given message when a getter
        // returns null. The setters run top to bottom, so a failure partway through leaves the
        // earlier fields set and the later ones untouched, and the activity is left partly
        // injected.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // This is the only value passed on without checkNotNull, so a null result reaches
        // setTracker unchanged instead of failing here with the component message.
        BaseActivityInjector.setTracker(instance, provideTools());
        // The action-bar fields are always set after all base-activity fields, in the same order
        // in every method. Because of this, a null getter fails at the same step whichever
        // activity is being injected.
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of an ECATermsActivity. It returns the
     * instance it was given.
     */
    @CanIgnoreReturnValue
    private ECATermsActivity injectECATermsActivity2(ECATermsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of a RequestNewCardActivity. It returns the
     * instance it was given.
     */
    @CanIgnoreReturnValue
    private RequestNewCardActivity injectRequestNewCardActivity2(RequestNewCardActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of an EbillEnrollActivity, and then the
     * fragment-activity back navigator. It returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private EbillEnrollActivity injectEbillEnrollActivity2(EbillEnrollActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        // Among these methods, only EbillEnrollActivity and EditAddressActivity also receive a
        // back navigator. It is set last, after every base-activity and action-bar field.
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of a RequestNewDebitCardActivity. It is the
     * same sequence as for RequestNewCardActivity, with no back navigator.
     */
    @CanIgnoreReturnValue
    private RequestNewDebitCardActivity injectRequestNewDebitCardActivity2(RequestNewDebitCardActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of an EditAddressActivity, and then the
     * fragment-activity back navigator. It returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private EditAddressActivity injectEditAddressActivity2(EditAddressActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the base-activity and action-bar fields of a RewardRedeemActivity, and then its menu
     * through RewardRedeemActivityAccessor. It returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private RewardRedeemActivity injectRewardRedeemActivity2(RewardRedeemActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        // The menu component is fetched a second time here, after setPresenter already received
        // one. Whether both calls return the same object depends on the component, so this
        // activity may end up holding two separate references.
        RewardRedeemActivityAccessor.setMenu(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        // Returning only after every setter has run means a caller never receives an instance from
        // a failed injection, because the exception propagates instead.
        return instance;
    }
}
