package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.modules.accounts.CardActivateOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinActivity;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinOTPActivity;
import com.rensatec.compassBuzz.modules.business.MakeBusinessActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivityFields;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the injectable fields of several activity types from the one AppComponent held in
 * component. Each inject method first sets the same base dependencies, then the action-bar ones,
 * then whatever extra that activity type takes. A new activity type should copy the matching block
 * and add its extras after it.
 */
public final class ActivityComponentFactory implements ActivityComponent {

  /**
   * Every inject method reads from this field. If it is null when one of them runs, the first
   * getter call throws NullPointerException before any field on the activity is set.
   */
  private AppComponent component;

  /**
   * Injects CardActivateOTPActivity with the base and action-bar dependencies only; no navigation
   * component is set. The component getters are called again for each instance injected.
   */
  @CanIgnoreReturnValue
  private CardActivateOTPActivity injectCardActivateOTPActivity2(CardActivateOTPActivity instance) {
    // Each dependency goes through checkNotNull, so a null from a component getter throws
    // NullPointerException with this message at that step. Steps that already ran stay applied. A
    // failure partway therefore leaves the instance partly injected, and the later fields keep
    // whatever they held before.
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // provideTools() is the only value in this sequence that is not passed through checkNotNull.
    // Whatever it returns, null included, is handed to injectTools as is.
    BaseActivityInjector.injectTools(instance, provideTools());
    // Action-bar fields come after all BaseActivityInjector fields. Every method here keeps the
    // same order: base, then action bar, then fragment level, then class-specific.
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // Returns the same instance it was given. Injection happens in place, so callers may drop the
    // result, as @CanIgnoreReturnValue allows.
    return instance;
  }

  /**
   * Injects MakeBusinessActivity with the base and action-bar dependencies plus the navigation
   * component.
   */
  @CanIgnoreReturnValue
  private MakeBusinessActivity injectMakeBusinessActivity2(MakeBusinessActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // MakeBusinessActivity, MakeDepositActivity, CardChangePinActivity and MakeDomesticActivity
    // also get the navigation component. The CardActivateOTPActivity, CardCVVActivity and
    // CardChangePinOTPActivity methods stop after the resource component.
    FragmentActivityInjector.injectNavigationComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects CardCVVActivity with the same set as CardActivateOTPActivity: base and action-bar
   * dependencies, no navigation component.
   */
  @CanIgnoreReturnValue
  private CardCVVActivity injectCardCVVActivity2(CardCVVActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects MakeDepositActivity with the base, action-bar and navigation dependencies, then the
   * locale component as its formatter. This is the longest sequence here, with eleven injected
   * values.
   */
  @CanIgnoreReturnValue
  private MakeDepositActivity injectMakeDepositActivity2(MakeDepositActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.injectNavigationComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // Only MakeDepositActivity receives the locale component, and it is set through
    // MakeDepositActivityFields.setFormatter rather than an injector class. It runs last, after
    // the navigation component, so a null locale component fails only once every other field is
    // set.
    MakeDepositActivityFields.setFormatter(
        instance,
        Preconditions.checkNotNull(
            component.getLocaleComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects CardChangePinActivity with the base and action-bar dependencies plus the navigation
   * component. Unlike CardChangePinOTPActivity, it gets navigation.
   */
  @CanIgnoreReturnValue
  private CardChangePinActivity injectCardChangePinActivity2(CardChangePinActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.injectNavigationComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects MakeDomesticActivity with the base and action-bar dependencies plus the navigation
   * component, the same set as MakeBusinessActivity.
   */
  @CanIgnoreReturnValue
  private MakeDomesticActivity injectMakeDomesticActivity2(MakeDomesticActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.injectNavigationComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects CardChangePinOTPActivity with the base and action-bar dependencies only. Like the
   * other OTP and CVV card activities, it is given no navigation component.
   */
  @CanIgnoreReturnValue
  private CardChangePinOTPActivity injectCardChangePinOTPActivity2(CardChangePinOTPActivity instance) {
    BaseActivityInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectCacheComponent(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectAnalyticsComponent(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectPreferencesComponent(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectDialogComponent(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectNetworkComponent(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectProviderComponent(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.injectTools(instance, provideTools());
    ActionBarActivityInjector.injectMenuComponent(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.injectResourceComponent(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
