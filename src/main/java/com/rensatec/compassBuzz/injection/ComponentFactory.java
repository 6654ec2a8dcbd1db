package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.core.base.BasePresenter_MembersInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.ScheduledTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentDetailPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentListFilterPresenter;
import com.rensatec.compassBuzz.modules.initafterlogin.presenter.LegalTermsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.SwiftCodePresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter_MembersInjector;
import com.rensatec.compassBuzz.modules.rewards.presenters.NotificationActionPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Injects the dependencies provided by the activity component into presenters.
public final class ComponentFactory implements Visitor {

  /**
   * Every inject method reads this field on each call and keeps nothing it returns. It must be set
   * before the first injection. If it is null, the first getter call throws NullPointerException
   * before any member has been written.
   */
  private ActivityComponent component;

  /**
   * Sets the BasePresenter members on the given instance in place and returns that same instance,
   * so callers may ignore the result. The same eleven steps run in the same order in every method
   * below. A change to the base members has to be repeated in each of them, or presenters of some
   * types will miss it.
   */
  @CanIgnoreReturnValue
  private BasePresenter injectBasePresenter(BasePresenter instance) {
    // checkNotNull throws NullPointerException with the message shown when a getter returns null.
    // The steps run top to bottom with nothing undone on failure. A null from, for example, the
    // fourth getter leaves the first three members set and the rest unset on an instance the
    // caller still holds.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from this class's own provider methods, not from a component getter,
    // so they are not null-checked. A null from either one is passed straight to the injector.
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    // The provider is called again for every presenter injected. Whether presenters share one
    // value therefore depends only on what the provider returns on each call.
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a SwiftCodePresenter. No further members
   * are set here, so nothing type-specific needs ordering after the base steps.
   */
  @CanIgnoreReturnValue
  private SwiftCodePresenter injectSwiftCodePresenter(SwiftCodePresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a NotificationActionPresenter. The same
   * partial-injection rule applies if a getter returns null midway.
   */
  @CanIgnoreReturnValue
  private NotificationActionPresenter injectNotificationActionPresenter(
      NotificationActionPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a BillPaymentDetailPresenter. No further
   * members are set after the base steps.
   */
  @CanIgnoreReturnValue
  private BillPaymentDetailPresenter injectBillPaymentDetailPresenter(
      BillPaymentDetailPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a LegalTermsPresenter. No further
   * members are set after the base steps.
   */
  @CanIgnoreReturnValue
  private LegalTermsPresenter injectLegalTermsPresenter(LegalTermsPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a ScheduledTransactionDetailPresenter.
   * No further members are set after the base steps.
   */
  @CanIgnoreReturnValue
  private ScheduledTransactionDetailPresenter injectScheduledTransactionDetailPresenter(
      ScheduledTransactionDetailPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Same base sequence as injectBasePresenter, applied to a BillPaymentListFilterPresenter. No
   * further members are set after the base steps.
   */
  @CanIgnoreReturnValue
  private BillPaymentListFilterPresenter injectBillPaymentListFilterPresenter(
      BillPaymentListFilterPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Runs the full base sequence first, then the three LoginPresenter members. A null from any base
   * getter therefore stops injection before the login-specific members are reached. Those three
   * stay unset while the base members already written remain.
   */
  @CanIgnoreReturnValue
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectStorage(instance, provideCommonTools());
    BasePresenter_MembersInjector.injectStateStore(instance, provideNetworkClient());
    // These setters come from LoginPresenter_MembersInjector rather than the base injector, so
    // only LoginPresenter receives them. They are null-checked the same way as the base getters.
    // Because they run after the base steps, any member the two injectors both write ends up with
    // the value set here.
    LoginPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectFingerPrintStore(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    LoginPresenter_MembersInjector.injectUsernameStore(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
