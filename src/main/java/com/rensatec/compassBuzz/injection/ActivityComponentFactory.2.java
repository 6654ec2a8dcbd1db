package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.modules.accounts.CompleteProfileActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsEditPhoneActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivitySetters;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPFieldSetter;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Supplies activity dependencies by pushing values into each activity through static setter
 * helpers, one private inject method per activity type. Each method hands back the same object it
 * was given.
 */
public final class ActivityComponentFactory implements ActivityComponent {

  /**
   * Every inject method reads from this field on its first step, so it must be set before any of
   * them runs; otherwise the first getter call throws NullPointerException.
   */
  private AppComponent component;

  /**
   * The instance is filled in place, so callers may drop the returned reference without losing
   * anything.
   */
  @CanIgnoreReturnValue
  private ProfilePasswordActivity injectProfilePasswordActivity2(ProfilePasswordActivity instance) {
    // Each component getter is wrapped in checkNotNull, so a null fails at once with this message
    // instead of being stored in the activity. The checks run one by one, so a failure partway
    // leaves the setters above it already applied and the instance only partly filled.
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // This is the one base value taken from a local provider rather than the component. It passes
    // without a null check, so whatever provideTools returns reaches the setter unchanged.
    BaseActivityInjector.setTracker(instance, provideTools());
    // Setters are grouped by the helper that owns them: BaseActivityInjector first, then
    // ActionBarActivityInjector, then any further helpers. New activity types here follow the same
    // sequence.
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private ClosingDaysActivity injectClosingDaysActivity2(ClosingDaysActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    // Only some activities also receive the FragmentActivityInjector back navigator.
    // ProfilePasswordActivity, ProfilePhoneEditionOTPActivity and ProfileSecurityCodeActivity stop
    // at the ActionBarActivityInjector setters.
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProfilePhoneEditionOTPActivity injectProfilePhoneEditionOTPActivity2(ProfilePhoneEditionOTPActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    // This activity skips the back navigator. After the shared base and action bar setters it
    // takes two values of its own through ProfilePhoneEditionOTPFieldSetter, each null-checked
    // like the rest.
    ProfilePhoneEditionOTPFieldSetter.setOtpManager(instance, checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ProfilePhoneEditionOTPFieldSetter.setPhoneValidator(instance, checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private CompleteProfileActivity injectCompleteProfileActivity2(CompleteProfileActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as injectProfilePasswordActivity2, with only the BaseActivityInjector and
   * ActionBarActivityInjector setters.
   */
  @CanIgnoreReturnValue
  private ProfileSecurityCodeActivity injectProfileSecurityCodeActivity2(ProfileSecurityCodeActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as injectClosingDaysActivity2 and injectCompleteProfileActivity2, including the
   * back navigator.
   */
  @CanIgnoreReturnValue
  private ContactUsEditPhoneActivity injectContactUsEditPhoneActivity2(ContactUsEditPhoneActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Has the longest sequence: all shared setters, then two more from PublicAreaActivitySetters.
   * Those two run last, after every inherited setter has been applied.
   */
  @CanIgnoreReturnValue
  private PublicAreaActivity injectPublicAreaActivity2(PublicAreaActivity instance) {
    BaseActivityInjector.setApp(instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setUserSession(instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setConfigStore(instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setLoadingIndicator(instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setSessionManager(instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventBus(instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setEventDispatcher(instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityInjector.setTracker(instance, provideTools());
    ActionBarActivityInjector.setPresenter(instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    ActionBarActivityInjector.setDrawerController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    FragmentActivityInjector.setBackNavigator(instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    // getResourceComponent is called a second time here, separately from the drawer controller
    // call above. Each call is checked on its own, so a null on either one stops injection at that
    // point.
    PublicAreaActivitySetters.setMenuController(instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    // Like provideTools, this value comes from a local factory method and is not null-checked
    // before it is stored.
    PublicAreaActivitySetters.setMenuHandler(instance, createMenuHelper());
    return instance;
  }

}
