package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentAvailabilityProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/*
 * Component that hands the app-wide dependencies from the application component to the
 * process objects that need them.
 */
public final class ComponentInjector implements ProcessComponent {
  /**
   * Source of every dependency handed to the process objects below. Each inject method reads it on
   * every call, so it must hold a component before any of them runs. Otherwise the first getter
   * call throws a NullPointerException.
   */
  private AppComponent appComponent;

  /**
   * Fills the BaseProcessInjector fields of a BillPaymentAvailabilityProcess in place and returns
   * the same instance. The return value may be dropped because the argument itself is changed.
   * There are 21 inject calls: 19 take values from appComponent and 2 take values from this
   * component. The other two inject methods repeat this list one for one, so a dependency added to
   * the base process has to be added to all three.
   */
  @CanIgnoreReturnValue
  private BillPaymentAvailabilityProcess injectBillPayments(BillPaymentAvailabilityProcess instance) {
    // Each checkNotNull turns a null from the app component into a NullPointerException carrying
    // the message. Injection then stops at that line: fields set by earlier lines stay set and
    // later ones stay unset. The instance is left partly filled, so it should not be used after
    // such a failure.
    BaseProcessInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(instance, Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(instance, Preconditions.checkNotNull(appComponent.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(instance, Preconditions.checkNotNull(appComponent.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(instance, Preconditions.checkNotNull(appComponent.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(instance, Preconditions.checkNotNull(appComponent.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(instance, Preconditions.checkNotNull(appComponent.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(instance, Preconditions.checkNotNull(appComponent.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(instance, Preconditions.checkNotNull(appComponent.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(instance, Preconditions.checkNotNull(appComponent.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(instance, Preconditions.checkNotNull(appComponent.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectHolidayCalendar(instance, Preconditions.checkNotNull(appComponent.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(instance, Preconditions.checkNotNull(appComponent.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(instance, Preconditions.checkNotNull(appComponent.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(instance, Preconditions.checkNotNull(appComponent.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from this component's own provideTools and provideHelper rather than
    // from appComponent. No checkNotNull is applied to them here, so whatever those methods return
    // is injected as is, null included.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());
    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());
    BaseProcessInjector.injectQuickViewPreferences(instance, Preconditions.checkNotNull(appComponent.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    // The same object that was passed in, now populated, not a copy.
    return instance;
  }

  /**
   * Same sequence as injectBillPayments, applied to a LegalTermsProcess. Keep the set and order of
   * calls identical to the other two methods so every process type receives the same dependencies.
   */
  @CanIgnoreReturnValue
  private LegalTermsProcess injectInitAfterLogin2(LegalTermsProcess instance) {
    // A null from any appComponent getter aborts here with the same partly filled result as in
    // injectBillPayments.
    BaseProcessInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(instance, Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(instance, Preconditions.checkNotNull(appComponent.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(instance, Preconditions.checkNotNull(appComponent.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(instance, Preconditions.checkNotNull(appComponent.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(instance, Preconditions.checkNotNull(appComponent.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(instance, Preconditions.checkNotNull(appComponent.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(instance, Preconditions.checkNotNull(appComponent.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(instance, Preconditions.checkNotNull(appComponent.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(instance, Preconditions.checkNotNull(appComponent.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(instance, Preconditions.checkNotNull(appComponent.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectHolidayCalendar(instance, Preconditions.checkNotNull(appComponent.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(instance, Preconditions.checkNotNull(appComponent.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(instance, Preconditions.checkNotNull(appComponent.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(instance, Preconditions.checkNotNull(appComponent.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    // As in injectBillPayments, these two come from this component and pass through without a null
    // check.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());
    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());
    BaseProcessInjector.injectQuickViewPreferences(instance, Preconditions.checkNotNull(appComponent.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence again, applied to a TransactionListProcess. Every getter is called afresh on
   * each injection, so one call of this method makes 19 appComponent calls plus the 2 local
   * provider calls.
   */
  @CanIgnoreReturnValue
  private TransactionListProcess injectAccountsFragment(TransactionListProcess instance) {
    // A null from any appComponent getter aborts here with the same partly filled result as in
    // injectBillPayments.
    BaseProcessInjector.injectApplication(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(instance, Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(instance, Preconditions.checkNotNull(appComponent.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(instance, Preconditions.checkNotNull(appComponent.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(instance, Preconditions.checkNotNull(appComponent.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(instance, Preconditions.checkNotNull(appComponent.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(instance, Preconditions.checkNotNull(appComponent.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(instance, Preconditions.checkNotNull(appComponent.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(instance, Preconditions.checkNotNull(appComponent.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(instance, Preconditions.checkNotNull(appComponent.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(instance, Preconditions.checkNotNull(appComponent.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectHolidayCalendar(instance, Preconditions.checkNotNull(appComponent.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(instance, Preconditions.checkNotNull(appComponent.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(instance, Preconditions.checkNotNull(appComponent.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(instance, Preconditions.checkNotNull(appComponent.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(instance, Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    // As in the other two methods, these two come from this component and are injected without a
    // null check.
    BaseProcessInjector.injectAnalyticsTracker(instance, provideTools());
    BaseProcessInjector.injectAccountTypeLabels(instance, provideHelper());
    BaseProcessInjector.injectQuickViewPreferences(instance, Preconditions.checkNotNull(appComponent.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

}
