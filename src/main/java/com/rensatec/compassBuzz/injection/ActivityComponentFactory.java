/*
 * Builds per-activity dependency injection for the app's screens on top of a single AppComponent,
 * which it reaches only through ActivityComponentBuilder, whose build() refuses to run without
 * one. The public getters forward to the AppComponent and turn a null result into a
 * NullPointerException. Each public inject method hands its activity to a private helper of the
 * same name with a 2 suffix. A helper pushes values into the activity through static injector
 * classes in three tiers: eight base setters, then two action-bar setters, then a back navigator,
 * plus a few screen-specific extras. The base tier's tracker is built fresh by provideTools and
 * filled by injectAnalyticsTracker before it is handed over. Values are fetched, checked and set
 * one at a time with no rollback, so a failed lookup leaves the activity with only the setters
 * before it applied.
 */
package com.rensatec.compassBuzz.injection;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.WebActivityInjector;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.di.providers.ActivityModule;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredActivity;
import com.rensatec.compassBuzz.modules.accounts.BalanceInformationActivity;
import com.rensatec.compassBuzz.modules.accounts.CardActivateOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinActivity;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardSeeCvvOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerActivity;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerOrientationActivity;
import com.rensatec.compassBuzz.modules.accounts.CompleteProfileActivity;
import com.rensatec.compassBuzz.modules.accounts.DisableSmsAlertsActivity;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivity;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivityFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.LearnMoreHoldTransactionsActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivityFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivityFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterActivity;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;
import com.rensatec.compassBuzz.modules.approvals.ApprovalsOTPActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsEditPhoneActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferOTPActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferRequestOfferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferTermsActivity;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterActivity;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollActivity;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillActivity;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentActivity;
import com.rensatec.compassBuzz.modules.bill_payments.OvernightAdressActivity;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.business.MakeBusinessActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCDPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdOTPActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCheckUpdateAddressActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivityInjector;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.TermsAndConditionsActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivityFields;
import com.rensatec.compassBuzz.modules.deposits.TreasuryDepositInstructionsActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollmentOTPActivity;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsTermsActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintOTPActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordOTPActivity;
import com.rensatec.compassBuzz.modules.forgot_username.ForgotUsernameActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.rensatec.compassBuzz.modules.initialization.StartActivity;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivityMenuSetter;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivity;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivityBinder;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivitySetters;
import com.rensatec.compassBuzz.modules.messages.ImageViewActivity;
import com.rensatec.compassBuzz.modules.messages.MessageDetailsActivity;
import com.rensatec.compassBuzz.modules.messages.SecureMessageActivity;
import com.rensatec.compassBuzz.modules.mla.MLCEnrollmentActivity;
import com.rensatec.compassBuzz.modules.notification.EnableCardNotificationsActivity;
import com.rensatec.compassBuzz.modules.notification.EnablePushNotificationActivity;
import com.rensatec.compassBuzz.modules.notification.TransactionNotificationActivity;
import com.rensatec.compassBuzz.modules.opinator.OpinatorWebActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewBalancesActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardActivity;
import com.rensatec.compassBuzz.modules.rewards.ActivateOfferActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivityAccessor;
import com.rensatec.compassBuzz.modules.rewards.RewardWebActivity;
import com.rensatec.compassBuzz.modules.search_help.SearchHelpActivity;
import com.rensatec.compassBuzz.modules.settings.AccountNotShownActivity;
import com.rensatec.compassBuzz.modules.settings.AddPhoneActivity;
import com.rensatec.compassBuzz.modules.settings.AddressChangeOTPActivity;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.DeletePhoneNumberActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressConfirmationActivity;
import com.rensatec.compassBuzz.modules.settings.ExistingAddressesActivity;
import com.rensatec.compassBuzz.modules.settings.FlagListActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPFieldSetter;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.RememberUsernameActivity;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationActivity;
import com.rensatec.compassBuzz.modules.transfers.AddPTAccountOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.AddSourceActivity;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDeleteActivity;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticActivity;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDeleteActivity;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.transfers.VerifySourceActivity;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeFormActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeLandingActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeListActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletPayVerificationActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationOTPActivity;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import dagger.internal.Preconditions;

/*
 * Activity component: private helpers that inject the shared base, action bar, fragment and
 * navigation dependencies into individual activities.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * The only state this class holds: every getter, every injection helper, provideTools and
   * createMenuHelper read their values from this AppComponent. It is assigned once during
   * construction and nothing in this class writes it again.
   */
  private AppComponent component;


    /**
     * Private, so instances come only from ActivityComponentBuilder.build(). That method has
     * already thrown when no AppComponent was supplied, so component is non-null once construction
     * ends.
     */
    private ActivityComponentFactory(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Copies the builder's AppComponent reference at construction time. Calling appComponent(...)
     * on the same builder afterwards does not affect a component that was already built; only
     * later build() calls see the new value.
     */
    private void initialize(final ActivityComponentBuilder builder) {
        this.component = builder.appComponent;
    }


    /**
     * Returns a new builder on every call, so builders share no state; the caller must call
     * appComponent(...) before build().
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    /**
     * Asks the AppComponent on every call, with no caching in this class. Dagger's checkNotNull
     * turns a null into a NullPointerException carrying the shared message, so callers never
     * receive null. The helpers make the same request for setApp, inside provideTools and inside
     * createMenuHelper.
     */
    @Override
    public BuzzApplication getApplication() {
        return Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Besides this getter, the BankerSession is read by injectAnalyticsTracker for setOfficer and
     * by the MainActivity helper for setBankerSession. That puts two requests to this binding in
     * each MainActivity injection.
     */
    @Override
    public BankerSession getBankerSession() {
        return Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Among the injection helpers, only the LoanAccountWebActivity helper asks the AppComponent
     * for a CallHelper, as its last step.
     */
    @Override
    public CallHelper getCallHelper() {
        return Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the rows.AnalyticsTracker type imported at the top. The tracker handed to setTracker
     * is the separate commons.tools.AnalyticsTracker type built by provideTools, so it never comes
     * from this getter.
     */
    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The same AppComponent getter supplies setAlertHelper, the fifth step of every base group.
     */
    @Override
    public AlertHelper getAlertHelper() {
        return Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Among the helpers, this binding is read only by PoiFilterActivity, for setFilterPreferences,
     * and by MakeDepositActivity, for setFormatter. Both use it as their final step.
     */
    @Override
    public PreferencesStore getPreferencesStore() {
        return Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Plain pass-through with the shared null check. The AppComponent is asked again on every
     * call.
     */
    @Override
    public QuickViewPreferences getQuickViewPreferences() {
        return Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Plain pass-through with the shared null check. The AppComponent is asked again on every
     * call.
     */
    @Override
    public AccountListPresenter getAccountListPresenter() {
        return Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Plain pass-through with the shared null check. The AppComponent is asked again on every
     * call.
     */
    @Override
    public ClientFlags getClientFlags() {
        return Preconditions.checkNotNull(component.getClientFlags(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns FragmentNavigator. The OpinatorWebActivity injector passes the same getter's value
     * to setFragmentNavigator.
     */
    @Override
    public FragmentNavigator getFragmentNavigator() {
        // A new request to the AppComponent on each call. The injection helpers do not call this
        // method; they call component.getFragmentNavigator() themselves.
        return Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HolidayCalendar getHolidayCalendar() {
        // Plain pass-through with the shared null check. The AppComponent is asked again on every
        // call.
        return Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LateralMenuController getLateralMenuController() {
        return Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns Navigator. The injectors above pass the same getter's value to setNavigator.
     */
    @Override
    public Navigator getNavigator() {
        // The helpers fetch the Navigator directly from component rather than through this method,
        // so a change here does not reach what they inject.
        return Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProgressIndicatorHelper getProgressIndicatorHelper() {
        // The same binding is what every base group passes to setLoadingIndicator, so the setter
        // name and the type differ.
        return Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LanguageManager getLanguageManager() {
        // The LanguageManager is requested inside provideTools for every injection, and again by
        // the ProfilePhoneEditionOTPActivity and MainActivity helpers for their own setters.
        return Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ActionBarMenuController getActionBarMenuController() {
        // Feeds setToolbarController in every helper past the base tier. Four helpers request it a
        // second time for an extra setter: RewardRedeemActivity, EditCategoriesActivity,
        // InternationalActivateBusinessActivity and BaseWebActivity.
        return Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public CompassAccountManager getCompassAccountManager() {
        // Plain pass-through with the shared null check. The AppComponent is asked again on every
        // call.
        return Preconditions.checkNotNull(component.getCompassAccountManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SessionManager getSessionManager() {
        // Requested twice per injection: once for setSessionManager in the base group, and once
        // inside injectAnalyticsTracker, where it becomes the tracker's customer.
        return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns MatTracker. The injectors above pass the same getter's value to setMatTracker, not
     * to setTracker.
     */
    @Override
    public MatTracker getMatTracker() {
        // Each helper calls component.getMatTracker() itself for its third base step, so this
        // public method is not on the injection path.
        return Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NotificationTokens getNotificationTokens() {
        // Plain pass-through with the shared null check. The AppComponent is asked again on every
        // call.
        return Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AccountMenuBuilder getAccountMenuBuilder() {
        // This AccountMenuBuilder is what the eleven-setter helpers pass to
        // FragmentActivityInjector.setBackNavigator. MainActivity also passes it to
        // setNavigationMenu through a second request.
        return Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        // The RemoteConfig is read by two helpers: ProfilePhoneEditionOTPActivity, where
        // setCompassConfiguration receives it, and MainActivity, where setRemoteConfig does.
        return Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        // Plain pass-through with the shared null check. The AppComponent is asked again on every
        // call.
        return Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectBaseActivity(BaseActivity instance) {
        injectBaseActivity2(instance);
    }

    /**
     * Routes to the helper that defines the full eleven-setter tier: base group, action-bar pair
     * and back navigator.
     */
    @Override
    public void injectBaseFragmentActivity(BaseFragmentActivity instance) {
        injectBaseFragmentActivity2(instance);
    }

    /**
     * Routes to the helper that defines the ten-setter tier: base group plus the toolbar and
     * drawer controllers, with no back navigator.
     */
    @Override
    public void injectBaseActionBarActivity(BaseActionBarActivity instance) {
        injectBaseActionBarActivity2(instance);
    }

    /**
     * Routes to the ten shared setters plus WebActivityInjector.setWebPresenter. BaseWebActivity
     * gets no back navigator.
     */
    @Override
    public void injectBaseWebActivity(BaseWebActivity instance) {
        injectBaseWebActivity2(instance);
    }

    @Override
    public void injectAccountNotShownActivity(AccountNotShownActivity instance) {
        injectAccountNotShownActivity2(instance);
    }

    @Override
    public void injectAccountCheckingRequiredActivity(AccountCheckingRequiredActivity instance) {
        injectAccountCheckingRequiredActivity2(instance);
    }

    @Override
    public void injectActivateOfferActivity(ActivateOfferActivity instance) {
        injectActivateOfferActivity2(instance);
    }

    @Override
    public void injectAddDestinationActivity(AddDestinationActivity instance) {
        injectAddDestinationActivity2(instance);
    }

    @Override
    public void injectAddInternationalDestinationActivity(AddInternationalDestinationActivity instance) {
        injectAddInternationalDestinationActivity2(instance);
    }

    @Override
    public void injectAddPhoneActivity(AddPhoneActivity instance) {
        injectAddPhoneActivity2(instance);
    }

    @Override
    public void injectAddPayeeActivity(AddPayeeActivity instance) {
        injectAddPayeeActivity2(instance);
    }

    @Override
    public void injectAddPTAccountOTPActivity(AddPTAccountOTPActivity instance) {
        injectAddPTAccountOTPActivity2(instance);
    }

    @Override
    public void injectAddSourceActivity(AddSourceActivity instance) {
        injectAddSourceActivity2(instance);
    }

    @Override
    public void injectAddressChangeOTPActivity(AddressChangeOTPActivity instance) {
        injectAddressChangeOTPActivity2(instance);
    }

    @Override
    public void injectAlertAccountDetailsActivity(AlertAccountDetailsActivity instance) {
        injectAlertAccountDetailsActivity2(instance);
    }

    @Override
    public void injectApprovalsOTPActivity(ApprovalsOTPActivity instance) {
        injectApprovalsOTPActivity2(instance);
    }

    @Override
    public void injectBalanceInformationActivity(BalanceInformationActivity instance) {
        injectBalanceInformationActivity2(instance);
    }

    @Override
    public void injectBillPaymentDetailActivity(BillPaymentDetailActivity instance) {
        injectBillPaymentDetailActivity2(instance);
    }

    @Override
    public void injectBillPaymentListFilterActivity(BillPaymentListFilterActivity instance) {
        injectBillPaymentListFilterActivity2(instance);
    }

    @Override
    public void injectBalanceTransferActivity(BalanceTransferActivity instance) {
        injectBalanceTransferActivity2(instance);
    }

    @Override
    public void injectBalanceTransferOTPActivity(BalanceTransferOTPActivity instance) {
        injectBalanceTransferOTPActivity2(instance);
    }

    @Override
    public void injectBalanceTransferPasswordAuthActivity(BalanceTransferPasswordAuthActivity instance) {
        injectBalanceTransferPasswordAuthActivity2(instance);
    }

    @Override
    public void injectBalanceTransferRequestOfferActivity(BalanceTransferRequestOfferActivity instance) {
        injectBalanceTransferRequestOfferActivity2(instance);
    }

    @Override
    public void injectBusinessTransferActivitiesFilterActivity(BusinessTransferActivitiesFilterActivity instance) {
        injectBusinessTransferActivitiesFilterActivity2(instance);
    }

    @Override
    public void injectBalanceTransferTermsActivity(BalanceTransferTermsActivity instance) {
        injectBalanceTransferTermsActivity2(instance);
    }

    @Override
    public void injectCheckViewerActivity(CheckViewerActivity instance) {
        injectCheckViewerActivity2(instance);
    }

    @Override
    public void injectCheckViewerOrientationActivity(CheckViewerOrientationActivity instance) {
        injectCheckViewerOrientationActivity2(instance);
    }

    @Override
    public void injectCardActivateOTPActivity(CardActivateOTPActivity instance) {
        injectCardActivateOTPActivity2(instance);
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity instance) {
        injectChangePasswordActivity2(instance);
    }

    @Override
    public void injectClosingDaysActivity(ClosingDaysActivity instance) {
        injectClosingDaysActivity2(instance);
    }

    @Override
    public void injectCompleteProfileActivity(CompleteProfileActivity instance) {
        injectCompleteProfileActivity2(instance);
    }

    @Override
    public void injectCardChangePinActivity(CardChangePinActivity instance) {
        injectCardChangePinActivity2(instance);
    }

    @Override
    public void injectCardChangePinOTPActivity(CardChangePinOTPActivity instance) {
        injectCardChangePinOTPActivity2(instance);
    }

    @Override
    public void injectCardSeeCvvOTPActivity(CardSeeCvvOTPActivity instance) {
        injectCardSeeCvvOTPActivity2(instance);
    }

    @Override
    public void injectCardCVVActivity(CardCVVActivity instance) {
        injectCardCVVActivity2(instance);
    }

    @Override
    public void injectCardLostStolenActivity(CardLostStolenActivity instance) {
        injectCardLostStolenActivity2(instance);
    }

    @Override
    public void injectCloseCdOTPActivity(CloseCdOTPActivity instance) {
        injectCloseCdOTPActivity2(instance);
    }

    @Override
    public void injectCloseCDPasswordAuthActivity(CloseCDPasswordAuthActivity instance) {
        injectCloseCDPasswordAuthActivity2(instance);
    }

    @Override
    public void injectCloseCheckUpdateAddressActivity(CloseCheckUpdateAddressActivity instance) {
        injectCloseCheckUpdateAddressActivity2(instance);
    }

    /**
     * CloseWithdrawCDActivity is the only screen whose helper builds two trackers, one for
     * setTracker and one for CloseWithdrawCDActivityInjector.injectTools.
     */
    @Override
    public void injectCloseWithdrawCDActivity(CloseWithdrawCDActivity instance) {
        injectCloseWithdrawCDActivity2(instance);
    }

    @Override
    public void injectCardsPasswordAuthActivity(CardsPasswordAuthActivity instance) {
        injectCardsPasswordAuthActivity2(instance);
    }

    @Override
    public void injectDeletePhoneNumberActivity(DeletePhoneNumberActivity instance) {
        injectDeletePhoneNumberActivity2(instance);
    }

    @Override
    public void injectDestinationAccountDeleteActivity(DestinationAccountDeleteActivity instance) {
        injectDestinationAccountDeleteActivity2(instance);
    }

    @Override
    public void injectDisableSmsAlertsActivity(DisableSmsAlertsActivity instance) {
        injectDisableSmsAlertsActivity2(instance);
    }

    @Override
    public void injectDebitCardVerificationActivity(DebitCardVerificationActivity instance) {
        injectDebitCardVerificationActivity2(instance);
    }

    @Override
    public void injectEditAddressActivity(EditAddressActivity instance) {
        injectEditAddressActivity2(instance);
    }

    @Override
    public void injectEnablePushNotificationActivity(EnablePushNotificationActivity instance) {
        injectEnablePushNotificationActivity2(instance);
    }

    @Override
    public void injectEnableCardNotificationsActivity(EnableCardNotificationsActivity instance) {
        injectEnableCardNotificationsActivity2(instance);
    }

    @Override
    public void injectEnrollActivity(EnrollActivity instance) {
        injectEnrollActivity2(instance);
    }

    @Override
    public void injectEnrollmentOTPActivity(EnrollmentOTPActivity instance) {
        injectEnrollmentOTPActivity2(instance);
    }

    @Override
    public void injectExistingAddressesActivity(ExistingAddressesActivity instance) {
        injectExistingAddressesActivity2(instance);
    }

    @Override
    public void injectEditAddressConfirmationActivity(EditAddressConfirmationActivity instance) {
        injectEditAddressConfirmationActivity2(instance);
    }

    @Override
    public void injectEbillEnrollActivity(EbillEnrollActivity instance) {
        injectEbillEnrollActivity2(instance);
    }

    @Override
    public void injectEditCategoriesActivity(EditCategoriesActivity instance) {
        injectEditCategoriesActivity2(instance);
    }

    @Override
    public void injectFingerPrintWizardActivity(FingerPrintWizardActivity instance) {
        injectFingerPrintWizardActivity2(instance);
    }

    @Override
    public void injectFingerPrintOTPActivity(FingerPrintOTPActivity instance) {
        injectFingerPrintOTPActivity2(instance);
    }

    @Override
    public void injectFeedBackWebActivity(FeedBackWebActivity instance) {
        injectFeedBackWebActivity2(instance);
    }

    @Override
    public void injectFileEbillActivity(FileEbillActivity instance) {
        injectFileEbillActivity2(instance);
    }

    @Override
    public void injectFinancialToolsTermsActivity(FinancialToolsTermsActivity instance) {
        injectFinancialToolsTermsActivity2(instance);
    }

    @Override
    public void injectFlagListActivity(FlagListActivity instance) {
        injectFlagListActivity2(instance);
    }

    @Override
    public void injectForgotUsernameActivity(ForgotUsernameActivity instance) {
        injectForgotUsernameActivity2(instance);
    }

    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity instance) {
        injectForgotPasswordActivity2(instance);
    }

    @Override
    public void injectForgotPasswordOTPActivity(ForgotPasswordOTPActivity instance) {
        injectForgotPasswordOTPActivity2(instance);
    }

    @Override
    public void injectGeneralTermsActivity(GeneralTermsActivity instance) {
        injectGeneralTermsActivity2(instance);
    }

    @Override
    public void injectImageViewActivity(ImageViewActivity instance) {
        injectImageViewActivity2(instance);
    }

    @Override
    public void injectLoginActivity(LoginActivity instance) {
        injectLoginActivity2(instance);
    }

    /**
     * Routes to a helper that appends the CallHelper after the ten shared setters. No other helper
     * reads that binding.
     */
    @Override
    public void injectLoanAccountWebActivity(LoanAccountWebActivity instance) {
        injectLoanAccountWebActivity2(instance);
    }

    @Override
    public void injectLearnMoreHoldTransactionsActivity(LearnMoreHoldTransactionsActivity instance) {
        injectLearnMoreHoldTransactionsActivity2(instance);
    }

    /**
     * Routes to the largest helper in this class, sixteen setters in all, five of them through
     * MainActivityFieldSetter.
     */
    @Override
    public void injectMainActivity(MainActivity instance) {
        injectMainActivity2(instance);
    }

    @Override
    public void injectMakeInternationalOTPActivity(MakeInternationalOTPActivity instance) {
        injectMakeInternationalOTPActivity2(instance);
    }

    @Override
    public void injectMakeInternationalActivity(MakeInternationalActivity instance) {
        injectMakeInternationalActivity2(instance);
    }

    @Override
    public void injectMakeDomesticOTPActivity(MakeDomesticOTPActivity instance) {
        injectMakeDomesticOTPActivity2(instance);
    }

    @Override
    public void injectMakeDomesticActivity(MakeDomesticActivity instance) {
        injectMakeDomesticActivity2(instance);
    }

    @Override
    public void injectMakeDepositActivity(MakeDepositActivity instance) {
        injectMakeDepositActivity2(instance);
    }

    @Override
    public void injectMakeBusinessActivity(MakeBusinessActivity instance) {
        injectMakeBusinessActivity2(instance);
    }

    @Override
    public void injectMakeBillPaymentActivity(MakeBillPaymentActivity instance) {
        injectMakeBillPaymentActivity2(instance);
    }

    @Override
    public void injectMLCEnrollmentActivity(MLCEnrollmentActivity instance) {
        injectMLCEnrollmentActivity2(instance);
    }

    @Override
    public void injectMessageDetailsActivity(MessageDetailsActivity instance) {
        injectMessageDetailsActivity2(instance);
    }

    @Override
    public void injectOpinatorWebActivity(OpinatorWebActivity instance) {
        injectOpinatorWebActivity2(instance);
    }

    @Override
    public void injectOvernightAdressActivity(OvernightAdressActivity instance) {
        injectOvernightAdressActivity2(instance);
    }

    @Override
    public void injectPopMoneySelectorActivity(PopMoneySelectorActivity instance) {
        injectPopMoneySelectorActivity2(instance);
    }

    @Override
    public void injectPasswordAuthActivity(PasswordAuthActivity instance) {
        injectPasswordAuthActivity2(instance);
    }

    @Override
    public void injectProfilePasswordActivity(ProfilePasswordActivity instance) {
        injectProfilePasswordActivity2(instance);
    }

    @Override
    public void injectProfileActivateAlertsActivity(ProfileActivateAlertsActivity instance) {
        injectProfileActivateAlertsActivity2(instance);
    }

    @Override
    public void injectProfileSecurityCodeActivity(ProfileSecurityCodeActivity instance) {
        injectProfileSecurityCodeActivity2(instance);
    }

    @Override
    public void injectProfilePhoneEditionOTPActivity(ProfilePhoneEditionOTPActivity instance) {
        injectProfilePhoneEditionOTPActivity2(instance);
    }

    /**
     * Routes to the only helper that uses createMenuHelper, so each PublicAreaActivity injection
     * constructs a new MainMenuNavigator.
     */
    @Override
    public void injectPublicAreaActivity(PublicAreaActivity instance) {
        injectPublicAreaActivity2(instance);
    }

    /**
     * Routes to a twelve-setter helper whose last step hands the PreferencesStore to
     * PoiFilterActivityBinder.
     */
    @Override
    public void injectPoiFilterActivity(PoiFilterActivity instance) {
        injectPoiFilterActivity2(instance);
    }

    @Override
    public void injectReinvestCdFundsActivity(ReinvestCdFundsActivity instance) {
        injectReinvestCdFundsActivity2(instance);
    }

    @Override
    public void injectRequestNewCardActivity(RequestNewCardActivity instance) {
        injectRequestNewCardActivity2(instance);
    }

    @Override
    public void injectRequestNewDebitCardActivity(RequestNewDebitCardActivity instance) {
        injectRequestNewDebitCardActivity2(instance);
    }

    @Override
    public void injectRewardWebActivity(RewardWebActivity instance) {
        injectRewardWebActivity2(instance);
    }

    @Override
    public void injectRememberUsernameActivity(RememberUsernameActivity instance) {
        injectRememberUsernameActivity2(instance);
    }

    @Override
    public void injectRewardRedeemActivity(RewardRedeemActivity instance) {
        injectRewardRedeemActivity2(instance);
    }

    @Override
    public void injectStartActivity(StartActivity instance) {
        injectStartActivity2(instance);
    }

    @Override
    public void injectStatementsListActivity(StatementsListActivity instance) {
        injectStatementsListActivity2(instance);
    }

    @Override
    public void injectSearchHelpActivity(SearchHelpActivity instance) {
        injectSearchHelpActivity2(instance);
    }

    @Override
    public void injectSecureMessageActivity(SecureMessageActivity instance) {
        injectSecureMessageActivity2(instance);
    }

    @Override
    public void injectSourceAccountDeleteActivity(SourceAccountDeleteActivity instance) {
        injectSourceAccountDeleteActivity2(instance);
    }

    @Override
    public void injectTermsAndConditionsActivity(TermsAndConditionsActivity instance) {
        injectTermsAndConditionsActivity2(instance);
    }

    @Override
    public void injectTransactionFilterActivity(TransactionFilterActivity instance) {
        injectTransactionFilterActivity2(instance);
    }

    @Override
    public void injectTransferActivitiesFilterActivity(TransferActivitiesFilterActivity instance) {
        injectTransferActivitiesFilterActivity2(instance);
    }

    @Override
    public void injectTreasuryDepositInstructionsActivity(TreasuryDepositInstructionsActivity instance) {
        injectTreasuryDepositInstructionsActivity2(instance);
    }

    @Override
    public void injectECATermsActivity(ECATermsActivity instance) {
        injectECATermsActivity2(instance);
    }

    @Override
    public void injectTransactionCheckActivity(TransactionCheckActivity instance) {
        injectTransactionCheckActivity2(instance);
    }

    @Override
    public void injectTransactionNotificationActivity(TransactionNotificationActivity instance) {
        injectTransactionNotificationActivity2(instance);
    }

    @Override
    public void injectTravelNoticeListActivity(TravelNoticeListActivity instance) {
        injectTravelNoticeListActivity2(instance);
    }

    @Override
    public void injectTravelNoticeLandingActivity(TravelNoticeLandingActivity instance) {
        injectTravelNoticeLandingActivity2(instance);
    }

    @Override
    public void injectTravelNoticeFormActivity(TravelNoticeFormActivity instance) {
        injectTravelNoticeFormActivity2(instance);
    }

    @Override
    public void injectWalletVerificationOTPActivity(WalletVerificationOTPActivity instance) {
        injectWalletVerificationOTPActivity2(instance);
    }

    @Override
    public void injectWalletPayVerificationActivity(WalletPayVerificationActivity instance) {
        injectWalletPayVerificationActivity2(instance);
    }

    @Override
    public void injectContactUsEditPhoneActivity(ContactUsEditPhoneActivity instance) {
        injectContactUsEditPhoneActivity2(instance);
    }

    @Override
    public void injectVerifySourceActivity(VerifySourceActivity instance) {
        injectVerifySourceActivity2(instance);
    }

    @Override
    public void injectInternationalActivateBusinessActivity(InternationalActivateBusinessActivity instance) {
        injectInternationalActivateBusinessActivity2(instance);
    }

    @Override
    public void injectInternationalTransfersSendMoreMoneyActivity(InternationalTransfersSendMoreMoneyActivity instance) {
        injectInternationalTransfersSendMoreMoneyActivity2(instance);
    }

    @Override
    public void injectInternationalTransferOpenAccountActivity(InternationalTransferOpenAccountActivity instance) {
        injectInternationalTransferOpenAccountActivity2(instance);
    }

    @Override
    public void injectInternationalActivateUserActivity(InternationalActivateUserActivity instance) {
        injectInternationalActivateUserActivity2(instance);
    }

    @Override
    public void injectQuickViewBalancesActivity(QuickViewBalancesActivity instance) {
        injectQuickViewBalancesActivity2(instance);
    }

    @Override
    public void injectQuickViewWizardActivity(QuickViewWizardActivity instance) {
        injectQuickViewWizardActivity2(instance);
    }

    /**
     * Ten setters for CloseCDPasswordAuthActivity: the base group, then the action-bar pair, with
     * no back navigator. Counting the three lookups inside injectAnalyticsTracker, one call makes
     * thirteen requests to the AppComponent. getApplication and getSessionManager are each asked
     * twice, once for their own setter and once while the tracker is built.
     */
    @CanIgnoreReturnValue
    private CloseCDPasswordAuthActivity injectCloseCDPasswordAuthActivity2(CloseCDPasswordAuthActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools is evaluated before setTracker is entered. So a null from getApplication,
        // getSessionManager, getBankerSession or getLanguageManager inside it stops the method
        // here, with the seven earlier base setters already applied and the action-bar pair never
        // reached.
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * The fullest of the filter screens: base group, action-bar pair, back navigator, and then the
     * PreferencesStore through PoiFilterActivityBinder, twelve setters in all. The other filter
     * helpers (transaction, bill payment list, business and transfer activities) stop at ten and
     * never request a back navigator.
     */
    @CanIgnoreReturnValue
    private PoiFilterActivity injectPoiFilterActivity2(PoiFilterActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // Runs last. If getPreferencesStore yields null, the eleven shared setters have already
        // been applied and only the filter preferences are missing.
        PoiFilterActivityBinder.setFilterPreferences(activity, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Same ten-setter shape as the CloseCDPasswordAuthActivity helper above. Like every OTP screen
     * in this class, CloseCdOTPActivity gets no back navigator, so getAccountMenuBuilder is never
     * asked during its injection.
     */
    @CanIgnoreReturnValue
    private CloseCdOTPActivity injectCloseCdOTPActivity2(CloseCdOTPActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Ten setters. The order matches every other helper, so a failed lookup always leaves the same
     * prefix set. For example, a null from getActionBarMenuController leaves the eight base
     * setters done and both action-bar setters undone.
     */
    @CanIgnoreReturnValue
    private PopMoneySelectorActivity injectPopMoneySelectorActivity2(PopMoneySelectorActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven setters: base group, action-bar pair and back navigator. The back navigator is the
     * AccountMenuBuilder, and it is the only one of the three tiers set through
     * FragmentActivityInjector.
     */
    @CanIgnoreReturnValue
    private CloseCheckUpdateAddressActivity injectCloseCheckUpdateAddressActivity2(CloseCheckUpdateAddressActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven-setter form. ProfilePasswordActivity and ProfileSecurityCodeActivity stop at the
     * action-bar pair, but this screen also receives the back navigator. A null from
     * getAccountMenuBuilder therefore breaks this injection but not theirs.
     */
    @CanIgnoreReturnValue
    private ProfileActivateAlertsActivity injectProfileActivateAlertsActivity2(ProfileActivateAlertsActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven shared setters plus a twelfth, CloseWithdrawCDActivityInjector.injectTools, which
     * takes a tracker from a second provideTools call. That means two
     * AnalyticsTrackerFactory.create calls and two rounds of customer, officer and language setup
     * per injection. The total is eighteen AppComponent requests: fourteen for the tiers plus four
     * for the second tracker.
     */
    @CanIgnoreReturnValue
    private CloseWithdrawCDActivity injectCloseWithdrawCDActivity2(CloseWithdrawCDActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // This tracker comes from its own provideTools call, not from the value passed to
        // setTracker above. The two are the same object only if AnalyticsTrackerFactory.create
        // returns one for the same application; each still gets its three injector setters applied
        // again.
        CloseWithdrawCDActivityInjector.injectTools(activity, provideTools());
        return activity;
    }

    /**
     * Ten setters, no back navigator. If any of the thirteen lookups returns null, the
     * NullPointerException propagates to the caller of injectProfilePasswordActivity unchanged.
     */
    @CanIgnoreReturnValue
    private ProfilePasswordActivity injectProfilePasswordActivity2(ProfilePasswordActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters ending with the back navigator, so fourteen AppComponent requests per call.
     */
    @CanIgnoreReturnValue
    private ClosingDaysActivity injectClosingDaysActivity2(ClosingDaysActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten shared setters and no back navigator, then two field setters: setCompassConfiguration
     * receives the RemoteConfig and setLanguageHelper the LanguageManager. getLanguageManager is
     * therefore asked twice per injection, once inside provideTools and once here.
     */
    @CanIgnoreReturnValue
    private ProfilePhoneEditionOTPActivity injectProfilePhoneEditionOTPActivity2(ProfilePhoneEditionOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // Order matters only on failure. The configuration is set before the language helper, so
        // if the second getLanguageManager request yields null, the configuration is already
        // assigned and the language helper is not.
        ProfilePhoneEditionOTPFieldSetter.setCompassConfiguration(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ProfilePhoneEditionOTPFieldSetter.setLanguageHelper(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters: base, action-bar and back navigator, with no screen-specific extras.
     */
    @CanIgnoreReturnValue
    private CompleteProfileActivity injectCompleteProfileActivity2(CompleteProfileActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; ProfileSecurityCodeActivity gets no back navigator, unlike
     * ProfileActivateAlertsActivity.
     */
    @CanIgnoreReturnValue
    private ProfileSecurityCodeActivity injectProfileSecurityCodeActivity2(ProfileSecurityCodeActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, the same sequence as the BaseFragmentActivity helper.
     */
    @CanIgnoreReturnValue
    private ContactUsEditPhoneActivity injectContactUsEditPhoneActivity2(ContactUsEditPhoneActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Thirteen setters: the eleven shared ones, then two from PublicAreaActivitySetters.
     * getLateralMenuController is asked twice, for the drawer controller and the menu controller.
     * getApplication is asked three times: for setApp, inside provideTools and inside
     * createMenuHelper.
     */
    @CanIgnoreReturnValue
    private PublicAreaActivity injectPublicAreaActivity2(PublicAreaActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // A second, separately checked request to getLateralMenuController. The drawer controller
        // above and this menu controller are the same object only if the AppComponent returns one
        // shared instance.
        PublicAreaActivitySetters.setMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // createMenuHelper uses the new operator on every call. Each PublicAreaActivity injection
        // therefore gets its own MainMenuNavigator, even when its other dependencies are shared
        // objects.
        PublicAreaActivitySetters.setMainMenuNavigator(instance, createMenuHelper());
        return instance;
    }

    /**
     * Eleven setters for DebitCardVerificationActivity, ending with the back navigator from
     * getAccountMenuBuilder. That is fourteen AppComponent requests per call once the four made
     * while building the tracker are counted.
     */
    @CanIgnoreReturnValue
    private DebitCardVerificationActivity injectDebitCardVerificationActivity2(DebitCardVerificationActivity instance) {
        // Fields are set one at a time in a fixed order: base fields first, then the two menu
        // controllers, then the account menu builder. If a later lookup fails its null check, the
        // earlier setters have already run, so the activity is left partly injected when the exception
        // propagates.
        // Dagger's checkNotNull throws a NullPointerException carrying this message when the component
        // returns null. A missing binding therefore surfaces here, at injection time, instead of as a
        // null field read later inside the activity.
        // Every method in this class repeats this same base sequence. A dependency added to
        // BaseActivityInjector has to be set in each of them, or the activities whose method lacks it
        // are not given it.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base group only: eight setters and eleven AppComponent requests. QuickViewBalancesActivity
     * never receives the action-bar pair, although QuickViewWizardActivity gets all three tiers,
     * so the two quick-view screens must not be edited as one.
     */
    @CanIgnoreReturnValue
    private QuickViewBalancesActivity injectQuickViewBalancesActivity2(QuickViewBalancesActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        return instance;
    }

    /**
     * Eleven setters. A null AccountMenuBuilder fails last, after ten fields are set.
     */
    @CanIgnoreReturnValue
    private DeletePhoneNumberActivity injectDeletePhoneNumberActivity2(DeletePhoneNumberActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, the full three-tier sequence, unlike the base-only QuickViewBalancesActivity
     * helper.
     */
    @CanIgnoreReturnValue
    private QuickViewWizardActivity injectQuickViewWizardActivity2(QuickViewWizardActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; SourceAccountDeleteActivity, the matching delete screen, has the same
     * ten-setter shape.
     */
    @CanIgnoreReturnValue
    private DestinationAccountDeleteActivity injectDestinationAccountDeleteActivity2(DestinationAccountDeleteActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; the other CD screens that get a back navigator are
     * CloseCheckUpdateAddressActivity and CloseWithdrawCDActivity.
     */
    @CanIgnoreReturnValue
    private ReinvestCdFundsActivity injectReinvestCdFundsActivity2(ReinvestCdFundsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private DisableSmsAlertsActivity injectDisableSmsAlertsActivity2(DisableSmsAlertsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private RememberUsernameActivity injectRememberUsernameActivity2(RememberUsernameActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters. GeneralTermsActivity has the same shape, while TermsAndConditionsActivity also
     * receives a back navigator.
     */
    @CanIgnoreReturnValue
    private ECATermsActivity injectECATermsActivity2(ECATermsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; RequestNewDebitCardActivity is injected in exactly the same order.
     */
    @CanIgnoreReturnValue
    private RequestNewCardActivity injectRequestNewCardActivity2(RequestNewCardActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; FileEbillActivity, the other e-bill screen, matches it.
     */
    @CanIgnoreReturnValue
    private EbillEnrollActivity injectEbillEnrollActivity2(EbillEnrollActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, matching RequestNewCardActivity.
     */
    @CanIgnoreReturnValue
    private RequestNewDebitCardActivity injectRequestNewDebitCardActivity2(RequestNewDebitCardActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; EditAddressConfirmationActivity and ExistingAddressesActivity receive the
     * same eleven.
     */
    @CanIgnoreReturnValue
    private EditAddressActivity injectEditAddressActivity2(EditAddressActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten shared setters and no back navigator, then RewardRedeemActivityAccessor.setMenu with a
     * second, separately checked ActionBarMenuController. The toolbar controller and this menu
     * share one object only if the AppComponent returns the same instance each time.
     */
    @CanIgnoreReturnValue
    private RewardRedeemActivity injectRewardRedeemActivity2(RewardRedeemActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // Last write. A null from this second request leaves the toolbar controller from the first
        // request set, but no menu.
        RewardRedeemActivityAccessor.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, fourteen AppComponent requests.
     */
    @CanIgnoreReturnValue
    private EditAddressConfirmationActivity injectEditAddressConfirmationActivity2(EditAddressConfirmationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        // The Navigator from getNetworkComponent fills the navigator field. The FragmentNavigator
        // below, from getProviderComponent, fills the fragmentNavigator field.
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        // From here on the fields belong to ActionBarActivityInjector. The ActionBarMenuController
        // from getMenuComponent fills the toolbarController field. The LateralMenuController from
        // getResourceComponent fills the drawer controller field.
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injected through the action-bar path only. There is no WebActivityInjector.setWebPresenter
     * call here, unlike the BaseWebActivity helper, so this screen gets ten setters.
     */
    @CanIgnoreReturnValue
    private RewardWebActivity injectRewardWebActivity2(RewardWebActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten shared setters plus EditCategoriesActivityFieldSetter.setActionBarMenu, with no back
     * navigator. That is eleven setters and fourteen AppComponent requests, two of them to
     * getActionBarMenuController.
     */
    @CanIgnoreReturnValue
    private EditCategoriesActivity injectEditCategoriesActivity2(EditCategoriesActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // getMenuComponent is called a second time here rather than reusing actBarMedn. The
        // toolbarController field and the actionBarMenu field hold the same object only if that getter
        // returns the same instance on each call.
        // The setter is named with its full package, so this line does not depend on the imports.
        EditCategoriesActivityFieldSetter.setActionBarMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private SearchHelpActivity injectSearchHelpActivity2(SearchHelpActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; EnablePushNotificationActivity is injected step for step the same way.
     */
    @CanIgnoreReturnValue
    private EnableCardNotificationsActivity injectEnableCardNotificationsActivity2(EnableCardNotificationsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; MessageDetailsActivity, the other message screen with menus, also gets
     * eleven.
     */
    @CanIgnoreReturnValue
    private SecureMessageActivity injectSecureMessageActivity2(SecureMessageActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, matching EnableCardNotificationsActivity.
     */
    @CanIgnoreReturnValue
    private EnablePushNotificationActivity injectEnablePushNotificationActivity2(EnablePushNotificationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, the same shape as DestinationAccountDeleteActivity.
     */
    @CanIgnoreReturnValue
    private SourceAccountDeleteActivity injectSourceAccountDeleteActivity2(SourceAccountDeleteActivity instance) {
        // The application is fetched and checked before anything else, so a null here leaves the
        // instance with no fields set by this method.
        // checkNotNull throws NullPointerException with this message when the getter returns null.
        // Nothing is rolled back: fields set by earlier steps stay set on the instance, and the
        // remaining steps are skipped. The same applies to every check below and in the other methods.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // Getters are picked by the type they return, not by their names. getSessionManager() supplies
        // the SessionManager, getMatTracker() the MatTracker, getProgressIndicatorHelper() the
        // ProgressIndicatorHelper and getAlertHelper() the AlertHelper. Match by type when adding
        // or moving a dependency.
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        // The ActionBar level comes from getActionBarMenuController() for the ActionBarMenuController and
        // getLateralMenuController() for the LateralMenuController. Both are injected through
        // ActionBarActivityInjector rather than BaseActivityInjector.
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; EnrollmentOTPActivity stops at ten with no back navigator.
     */
    @CanIgnoreReturnValue
    private EnrollActivity injectEnrollActivity2(EnrollActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Base group only: eight setters and eleven AppComponent requests. StartActivity receives no
     * toolbar controller, drawer controller or back navigator.
     */
    @CanIgnoreReturnValue
    private StartActivity injectStartActivity2(StartActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        return instance;
    }

    /**
     * Ten setters, no back navigator, as for every OTP screen here.
     */
    @CanIgnoreReturnValue
    private EnrollmentOTPActivity injectEnrollmentOTPActivity2(EnrollmentOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private StatementsListActivity injectStatementsListActivity2(StatementsListActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private ExistingAddressesActivity injectExistingAddressesActivity2(ExistingAddressesActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; the other terms screens (general, ECA, balance-transfer, financial tools)
     * stop at ten.
     */
    @CanIgnoreReturnValue
    private TermsAndConditionsActivity injectTermsAndConditionsActivity2(TermsAndConditionsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters and no setWebPresenter, the same as RewardWebActivity and OpinatorWebActivity.
     */
    @CanIgnoreReturnValue
    private FeedBackWebActivity injectFeedBackWebActivity2(FeedBackWebActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; TransactionCheckActivity gets no back navigator.
     */
    @CanIgnoreReturnValue
    private TransactionCheckActivity injectTransactionCheckActivity2(TransactionCheckActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // Tools is the only value not taken from component. provideTools() is called again for every
        // injection, so each activity gets the result of its own call.
        // The action-bar menu controllers come after all BaseActivityInjector values. Keep the base
        // group first when reordering or adding steps, so every method fills the activity in the same
        // order.
        return instance;
    }

    /**
     * Eleven setters, matching EbillEnrollActivity.
     */
    @CanIgnoreReturnValue
    private FileEbillActivity injectFileEbillActivity2(FileEbillActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters. BillPaymentListFilterActivity, BusinessTransferActivitiesFilterActivity and
     * TransferActivitiesFilterActivity share this shape, while the PoiFilterActivity helper runs
     * twelve.
     */
    @CanIgnoreReturnValue
    private TransactionFilterActivity injectTransactionFilterActivity2(TransactionFilterActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private FinancialToolsTermsActivity injectFinancialToolsTermsActivity2(FinancialToolsTermsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; the other notification screens, EnableCardNotificationsActivity and
     * EnablePushNotificationActivity, get eleven.
     */
    @CanIgnoreReturnValue
    private TransactionNotificationActivity injectTransactionNotificationActivity2(TransactionNotificationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; FingerPrintWizardActivity gets the back navigator as well.
     */
    @CanIgnoreReturnValue
    private FingerPrintOTPActivity injectFingerPrintOTPActivity2(FingerPrintOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private TransferActivitiesFilterActivity injectTransferActivitiesFilterActivity2(TransferActivitiesFilterActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; AddressChangeOTPActivity gets no back navigator, unlike EditAddressActivity.
     */
    @CanIgnoreReturnValue
    private AddressChangeOTPActivity injectAddressChangeOTPActivity2(AddressChangeOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, one more than FingerPrintOTPActivity.
     */
    @CanIgnoreReturnValue
    private FingerPrintWizardActivity injectFingerPrintWizardActivity2(FingerPrintWizardActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven setters; all three travel-notice screens (form, landing, list) get the same eleven.
     */
    @CanIgnoreReturnValue
    private TravelNoticeFormActivity injectTravelNoticeFormActivity2(TravelNoticeFormActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Stops after ActionBarActivityInjector.setDrawerController: FlagListActivity gets no back
     * navigator, and getAccountMenuBuilder is never called for it.
     */
    @CanIgnoreReturnValue
    private FlagListActivity injectFlagListActivity2(FlagListActivity activity) {
        // Ten setters and thirteen AppComponent requests per call.
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven setters, matching the other travel-notice screens.
     */
    @CanIgnoreReturnValue
    private TravelNoticeLandingActivity injectTravelNoticeLandingActivity2(TravelNoticeLandingActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(activity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private AlertAccountDetailsActivity injectAlertAccountDetailsActivity2(AlertAccountDetailsActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Ten setters; ForgotPasswordOTPActivity and ForgotUsernameActivity have the same shape.
     */
    @CanIgnoreReturnValue
    private ForgotPasswordActivity injectForgotPasswordActivity2(ForgotPasswordActivity activity) {
        BaseActivityInjector.setApp(activity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activity, provideTools());
        ActionBarActivityInjector.setToolbarController(activity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private TravelNoticeListActivity injectTravelNoticeListActivity2(TravelNoticeListActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private ApprovalsOTPActivity injectApprovalsOTPActivity2(ApprovalsOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private ForgotPasswordOTPActivity injectForgotPasswordOTPActivity2(ForgotPasswordOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; MakeDepositActivity receives these eleven plus one more.
     */
    @CanIgnoreReturnValue
    private TreasuryDepositInstructionsActivity injectTreasuryDepositInstructionsActivity2(TreasuryDepositInstructionsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private BalanceInformationActivity injectBalanceInformationActivity2(BalanceInformationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private ForgotUsernameActivity injectForgotUsernameActivity2(ForgotUsernameActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, matching AddSourceActivity.
     */
    @CanIgnoreReturnValue
    private VerifySourceActivity injectVerifySourceActivity2(VerifySourceActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; AccountNotShownActivity receives the same eleven.
     */
    @CanIgnoreReturnValue
    private AccountCheckingRequiredActivity injectAccountCheckingRequiredActivity2(AccountCheckingRequiredActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters. Of the five balance-transfer screens, only this one and
     * BalanceTransferRequestOfferActivity get a back navigator; the OTP, password and terms
     * helpers stop at ten.
     */
    @CanIgnoreReturnValue
    private BalanceTransferActivity injectBalanceTransferActivity2(BalanceTransferActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, the same as ECATermsActivity.
     */
    @CanIgnoreReturnValue
    private GeneralTermsActivity injectGeneralTermsActivity2(GeneralTermsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; WalletVerificationOTPActivity, the other wallet screen, stops at ten.
     */
    @CanIgnoreReturnValue
    private WalletPayVerificationActivity injectWalletPayVerificationActivity2(WalletPayVerificationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, matching AccountCheckingRequiredActivity.
     */
    @CanIgnoreReturnValue
    private AccountNotShownActivity injectAccountNotShownActivity2(AccountNotShownActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private BalanceTransferOTPActivity injectBalanceTransferOTPActivity2(BalanceTransferOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * ImageViewActivity receives only the base group. It never gets a presenter, a drawer controller
     * or a back navigator, so component.getActionBarMenuController, getLateralMenuController and
     * getAccountMenuBuilder are not called for it.
     */
    @CanIgnoreReturnValue
    private ImageViewActivity injectImageViewActivity2(ImageViewActivity instance) {
        // Eight setters and eleven AppComponent requests, three fewer than an eleven-setter
        // helper.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        return instance;
    }

    /**
     * Ten setters; WalletPayVerificationActivity gets the back navigator as well.
     */
    @CanIgnoreReturnValue
    private WalletVerificationOTPActivity injectWalletVerificationOTPActivity2(WalletVerificationOTPActivity walletVerificationOTPActivity) {
        // Each getter result is checked before it reaches a setter. A null from the component then
        // fails at injection time with a clear message, instead of surfacing later inside the
        // activity.
        // Setters run one after another with no rollback. If a later getter returns null and throws,
        // the fields set so far stay assigned and the rest stay unset, leaving the activity partly
        // injected.
        BaseActivityInjector.setApp(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(walletVerificationOTPActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(walletVerificationOTPActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return walletVerificationOTPActivity;
    }

    /**
     * Same sequence as the wallet verification injection: base fields, then the tracker, then the
     * action-bar toolbarController and drawer controller. No back navigator is set.
     */
    @CanIgnoreReturnValue
    private ActivateOfferActivity injectActivateOfferActivity2(ActivateOfferActivity activateOfferActivity) {
        BaseActivityInjector.setApp(activateOfferActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(activateOfferActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(activateOfferActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(activateOfferActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(activateOfferActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(activateOfferActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(activateOfferActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(activateOfferActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(activateOfferActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(activateOfferActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return activateOfferActivity;
    }

    /**
     * Ten setters, like the other password-auth screens: PasswordAuthActivity,
     * CardsPasswordAuthActivity and CloseCDPasswordAuthActivity.
     */
    @CanIgnoreReturnValue
    private BalanceTransferPasswordAuthActivity injectBalanceTransferPasswordAuthActivity2(BalanceTransferPasswordAuthActivity balanceTransferPasswordAuthActivity) {
        BaseActivityInjector.setApp(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(balanceTransferPasswordAuthActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(balanceTransferPasswordAuthActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return balanceTransferPasswordAuthActivity;
    }

    /**
     * Twelve setters: the eleven shared ones, then InternationalActivityMenuSetter.setMenu with
     * another ActionBarMenuController. It is the only international screen with this extra setter.
     * The activate-user, open-account, send-more-money, add-destination and make-international
     * screens stop at eleven, and the OTP screen stops at ten.
     */
    @CanIgnoreReturnValue
    private InternationalActivateBusinessActivity injectInternationalActivateBusinessActivity2(InternationalActivateBusinessActivity internationalActivateBusinessActivity) {
        BaseActivityInjector.setApp(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(internationalActivateBusinessActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // Runs after the back navigator, so a null from this second getActionBarMenuController
        // request leaves all eleven shared setters applied.
        InternationalActivityMenuSetter.setMenu(internationalActivateBusinessActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        // The back navigator comes after the drawer controller in every activity that receives one. A
        // null here leaves all base and action-bar fields already assigned.
        // The menu controller is requested from the component a second time instead of reusing the
        // value passed to setPresenter. If the component returns a new instance per call, the
        // presenter and this menu setter receive different objects; reusing the earlier local would
        // give both the same one. The null check is repeated because the second result is independent
        // of the first.
        return internationalActivateBusinessActivity;
    }

    /**
     * Eleven setters; AddInternationalDestinationActivity matches it.
     */
    @CanIgnoreReturnValue
    private AddDestinationActivity injectAddDestinationActivity2(AddDestinationActivity addDestinationActivity) {
        BaseActivityInjector.setApp(addDestinationActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(addDestinationActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(addDestinationActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(addDestinationActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(addDestinationActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(addDestinationActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(addDestinationActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(addDestinationActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(addDestinationActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(addDestinationActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(addDestinationActivity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return addDestinationActivity;
    }

    /**
     * Eleven setters, like BalanceTransferActivity.
     */
    @CanIgnoreReturnValue
    private BalanceTransferRequestOfferActivity injectBalanceTransferRequestOfferActivity2(BalanceTransferRequestOfferActivity balanceTransferRequestOfferActivity) {
        BaseActivityInjector.setApp(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(balanceTransferRequestOfferActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(balanceTransferRequestOfferActivity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return balanceTransferRequestOfferActivity;
    }

    /**
     * Eleven setters; no InternationalActivityMenuSetter call, unlike the business variant.
     */
    @CanIgnoreReturnValue
    private InternationalActivateUserActivity injectInternationalActivateUserActivity2(InternationalActivateUserActivity internationalActivateUserActivity) {
        BaseActivityInjector.setApp(internationalActivateUserActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(internationalActivateUserActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(internationalActivateUserActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(internationalActivateUserActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(internationalActivateUserActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(internationalActivateUserActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(internationalActivateUserActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(internationalActivateUserActivity, provideTools());
        ActionBarActivityInjector.setToolbarController(internationalActivateUserActivity, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(internationalActivateUserActivity, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(internationalActivateUserActivity, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return internationalActivateUserActivity;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private AddPTAccountOTPActivity injectAddPTAccountOTPActivity2(AddPTAccountOTPActivity instance) {
        // Dagger's checkNotNull throws NullPointerException with this message when the value is null.
        // A getter that yields null therefore stops injection here rather than surfacing later inside
        // the activity.
        // First write to the instance. From here on each dependency goes through fetch, check and set
        // before the next is fetched. If a later check throws, the fields already set stay set and the
        // activity is left partly injected.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private BalanceTransferTermsActivity injectBalanceTransferTermsActivity2(BalanceTransferTermsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Defines the ten-setter action-bar tier: the base group plus the two
     * ActionBarActivityInjector setters. Most screen helpers that stop at ten repeat exactly this
     * body.
     */
    @CanIgnoreReturnValue
    private BaseActionBarActivity injectBaseActionBarActivity2(BaseActionBarActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Runs the action-bar sequence and then adds one more step, setting the back navigator through
     * FragmentActivityInjector. A null from getAccountMenuBuilder therefore fails only after all
     * other fields are already set.
     */
    @CanIgnoreReturnValue
    private InternationalTransfersSendMoreMoneyActivity injectInternationalTransfersSendMoreMoneyActivity2(InternationalTransfersSendMoreMoneyActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in every method, this runs after the fragmentNavigator and before the action-bar fields.
        // Moving it changes which fields are already set if a later check throws.
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // This getter is read only by the four methods that also set a back navigator. The three
        // methods above never call it.
        // Last write, so the activity is complete only after this returns.
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, fourteen AppComponent requests.
     */
    @CanIgnoreReturnValue
    private AddPayeeActivity injectAddPayeeActivity2(AddPayeeActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private InternationalTransferOpenAccountActivity injectInternationalTransferOpenAccountActivity2(InternationalTransferOpenAccountActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, matching AddDestinationActivity.
     */
    @CanIgnoreReturnValue
    private AddInternationalDestinationActivity injectAddInternationalDestinationActivity2(AddInternationalDestinationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Defines the eight-setter base group that every other helper starts with, in this order:
     * application, session manager, MatTracker, progress indicator, alert helper, navigator,
     * fragment navigator, and finally the tracker built by provideTools.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity baseActivity) {
        BaseActivityInjector.setApp(baseActivity, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(baseActivity, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(baseActivity, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(baseActivity, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(baseActivity, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(baseActivity, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(baseActivity, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The only base-group argument not taken straight from an AppComponent getter.
        // provideTools creates the tracker and runs its own three lookups before this setter is
        // entered.
        BaseActivityInjector.setTracker(baseActivity, provideTools());
        return baseActivity;
    }

    /**
     * Eleven setters, three more than the base-only helpers.
     */
    @CanIgnoreReturnValue
    private LearnMoreHoldTransactionsActivity injectLearnMoreHoldTransactionsActivity2(LearnMoreHoldTransactionsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        // These three setters are what set this type apart from injectBaseActivity2, which stops after
        // the matTracker.
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private AddPhoneActivity injectAddPhoneActivity2(AddPhoneActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Defines the eleven-setter tier: base group, action-bar pair, then
     * FragmentActivityInjector.setBackNavigator with the AccountMenuBuilder.
     */
    @CanIgnoreReturnValue
    private BaseFragmentActivity injectBaseFragmentActivity2(BaseFragmentActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters: the ten shared ones without a back navigator, then the CallHelper. Although
     * its name ends in Web, it receives no web presenter.
     */
    @CanIgnoreReturnValue
    private LoanAccountWebActivity injectLoanAccountWebActivity2(LoanAccountWebActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // This is the only setter that reads getCallHelper(). It comes last, so a null from it
        // fails only after all ten shared fields are already set.
        LoanAccountWebActivityFieldSetter.setCallHelper(instance, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private AddSourceActivity injectAddSourceActivity2(AddSourceActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // The back navigator is set last. A null from getAccountMenuBuilder() therefore leaves every
        // earlier field already set on the instance.
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters: ten shared plus WebActivityInjector.setWebPresenter, with no back navigator.
     * The extra value has the same ActionBarMenuController type as the toolbar controller but
     * comes from a separate request.
     */
    @CanIgnoreReturnValue
    private BaseWebActivity injectBaseWebActivity2(BaseWebActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // getActionBarMenuController() is called a second time here after setPresenter. Each call is checked on its
        // own, and whether both setters get the same object depends on how the component scopes that
        // binding.
        WebActivityInjector.setWebPresenter(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters; LoginActivity gets no back navigator and no extras.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; BillPaymentListFilterActivity stops at ten.
     */
    @CanIgnoreReturnValue
    private BillPaymentDetailActivity injectBillPaymentDetailActivity2(BillPaymentDetailActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private MLCEnrollmentActivity injectMLCEnrollmentActivity2(MLCEnrollmentActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, matching the other ten-setter filter screens.
     */
    @CanIgnoreReturnValue
    private BillPaymentListFilterActivity injectBillPaymentListFilterActivity2(BillPaymentListFilterActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The largest helper, with sixteen setters: five MainActivityFieldSetter calls follow the
     * eleven shared ones. One injection makes nineteen AppComponent requests, fourteen for the
     * tiers and five for the extras. getApplication, getSessionManager, getBankerSession,
     * getLanguageManager, getAccountMenuBuilder and getLateralMenuController are each asked twice.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // The five extras follow the shared tiers, so a null among them leaves MainActivity with
        // all eleven shared values set. Their order decides how many extras are in place: for
        // example, a null BankerSession leaves only the RemoteConfig applied.
        MainActivityFieldSetter.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        MainActivityFieldSetter.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        MainActivityFieldSetter.setBilingualTextHelper(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // Second call to getAccountMenuBuilder() in this method. It is checked for null on its own,
        // separately from the earlier call.
        MainActivityFieldSetter.setNavigationMenu(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // Second call to getLateralMenuController() in this method, after the drawer controller call
        // above. The same reuse rule applies: shared only if the component hands back the same object.
        MainActivityFieldSetter.setSlideMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private BusinessTransferActivitiesFilterActivity injectBusinessTransferActivitiesFilterActivity2(BusinessTransferActivitiesFilterActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters.
     */
    @CanIgnoreReturnValue
    private MakeBillPaymentActivity injectMakeBillPaymentActivity2(MakeBillPaymentActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private CardActivateOTPActivity injectCardActivateOTPActivity2(CardActivateOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; the business filter screen stops at ten.
     */
    @CanIgnoreReturnValue
    private MakeBusinessActivity injectMakeBusinessActivity2(MakeBusinessActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters. Of the seven card helpers, only CardChangePinActivity receives a back
     * navigator.
     */
    @CanIgnoreReturnValue
    private CardCVVActivity injectCardCVVActivity2(CardCVVActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Twelve setters: the eleven shared ones plus the PreferencesStore through
     * MakeDepositActivityFields.setFormatter. TreasuryDepositInstructionsActivity gets the same
     * eleven without the extra.
     */
    @CanIgnoreReturnValue
    private MakeDepositActivity injectMakeDepositActivity2(MakeDepositActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        // The binding comes from getPreferencesStore. The argument type, not the setter name,
        // decides which value lands here.
        MakeDepositActivityFields.setFormatter(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters. CardChangePinActivity is the only card screen given a back navigator;
     * CardChangePinOTPActivity stops at ten.
     */
    @CanIgnoreReturnValue
    private CardChangePinActivity injectCardChangePinActivity2(CardChangePinActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; MakeDomesticOTPActivity stops at ten.
     */
    @CanIgnoreReturnValue
    private MakeDomesticActivity injectMakeDomesticActivity2(MakeDomesticActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, one fewer than CardChangePinActivity.
     */
    @CanIgnoreReturnValue
    private CardChangePinOTPActivity injectCardChangePinOTPActivity2(CardChangePinOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, one fewer than MakeDomesticActivity.
     */
    @CanIgnoreReturnValue
    private MakeDomesticOTPActivity injectMakeDomesticOTPActivity2(MakeDomesticOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        // Pairings follow argument types, not setter names: setMatTracker takes the MatTracker,
        // setAlertHelper the AlertHelper, setNavigator the Navigator and setFragmentNavigator the
        // FragmentNavigator. Keep each getter with the setter whose parameter type it matches when
        // reordering.
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private CardLostStolenActivity injectCardLostStolenActivity2(CardLostStolenActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; MakeInternationalOTPActivity stops at ten.
     */
    @CanIgnoreReturnValue
    private MakeInternationalActivity injectMakeInternationalActivity2(MakeInternationalActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        // Only this method and the MessageDetailsActivity method run this tier. It comes last, after
        // the drawer controller is set, so a null here leaves both earlier tiers already applied.
        // The AccountMenuBuilder from getAccountMenuBuilder is what the activity receives as its back
        // navigator.
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private CardSeeCvvOTPActivity injectCardSeeCvvOTPActivity2(CardSeeCvvOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private MakeInternationalOTPActivity injectMakeInternationalOTPActivity2(MakeInternationalOTPActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private CardsPasswordAuthActivity injectCardsPasswordAuthActivity2(CardsPasswordAuthActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters, matching SecureMessageActivity.
     */
    @CanIgnoreReturnValue
    private MessageDetailsActivity injectMessageDetailsActivity2(MessageDetailsActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity2(ChangePasswordActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters and no setWebPresenter, like the other web-named screens outside
     * BaseWebActivity.
     */
    @CanIgnoreReturnValue
    private OpinatorWebActivity injectOpinatorWebActivity2(OpinatorWebActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        // Setter and getter names differ on these lines: setMatTracker gets getAnalyticsComponent
        // and setLoadingIndicator gets getPreferencesComponent. The pairing on each line decides
        // which value lands in which field, so move or edit whole lines only.
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Eleven setters; CheckViewerOrientationActivity stops at ten.
     */
    @CanIgnoreReturnValue
    private CheckViewerActivity injectCheckViewerActivity2(CheckViewerActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private OvernightAdressActivity injectOvernightAdressActivity2(OvernightAdressActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, one fewer than CheckViewerActivity.
     */
    @CanIgnoreReturnValue
    private CheckViewerOrientationActivity injectCheckViewerOrientationActivity2(CheckViewerOrientationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Ten setters, no back navigator.
     */
    @CanIgnoreReturnValue
    private PasswordAuthActivity injectPasswordAuthActivity2(PasswordAuthActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setToolbarController(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    /**
     * Builds the tracker each base group hands to setTracker. The return type is written with its
     * full package because the simple name AnalyticsTracker is imported from the rows package,
     * which is a different type. Each call makes four AppComponent requests: getApplication here,
     * then three inside injectAnalyticsTracker.
     */
    private com.rensatec.compassBuzz.commons.tools.AnalyticsTracker provideTools() {
        BuzzApplication application = component.getApplication();
        // The returned reference is ignored; the check only throws a NullPointerException with the
        // shared message before create can receive a null application.
        Preconditions.checkNotNull(
                application,
                "Cannot return null from a non-@Nullable component method");
        // create is called once per provideTools call. The helpers call provideTools once per
        // injection, and the CloseWithdrawCDActivity helper calls it twice.
        com.rensatec.compassBuzz.commons.tools.AnalyticsTracker result = AnalyticsTrackerFactory.create(application);
        // The tracker is filled before it is returned, so setTracker never receives one without
        // its customer, officer and language.
        injectAnalyticsTracker(result);
        return result;
    }


    /**
     * Sets the tracker's customer from the SessionManager, its officer from the BankerSession and
     * its language from the LanguageManager, in that order, checking each value just before use.
     * If a check throws, the tracker is partly set, but provideTools throws as well, so that
     * tracker never reaches an activity.
     */
    @CanIgnoreReturnValue
    private com.rensatec.compassBuzz.commons.tools.AnalyticsTracker injectAnalyticsTracker(com.rensatec.compassBuzz.commons.tools.AnalyticsTracker analyticsTracker) {
        SessionManager sessionManager = component.getSessionManager();
        Preconditions.checkNotNull(
                sessionManager,
                "Cannot return null from a non-@Nullable component method");
        AnalyticsTrackerInjector.setCustomer(analyticsTracker, sessionManager);
        // The officer comes from getBankerSession, not from any of the components the activities use.
        BankerSession bankerSession = component.getBankerSession();
        Preconditions.checkNotNull(
                bankerSession,
                "Cannot return null from a non-@Nullable component method");
        AnalyticsTrackerInjector.setOfficer(analyticsTracker, bankerSession);
        // LanguageManager is the last lookup. A null here leaves the customer and officer already
        // set on a tracker that is then discarded.
        LanguageManager languageManager = component.getLanguageManager();
        Preconditions.checkNotNull(
                languageManager,
                "Cannot return null from a non-@Nullable component method");
        AnalyticsTrackerInjector.setLanguage(analyticsTracker, languageManager);
        return analyticsTracker;
    }


    /**
     * Only the PublicAreaActivity helper calls this. The new operator guarantees a distinct
     * MainMenuNavigator per call, built from a checked BuzzApplication.
     */
    private MainMenuNavigator createMenuHelper() {
        return new MainMenuNavigator(Preconditions.checkNotNull(component.getApplication(),"Cannot return null from a non-@Nullable component method"));
    }


    /**
     * Collects the one required input, the AppComponent, before build() creates the factory. The
     * builder can be reused: each build() returns a new factory holding whatever AppComponent was
     * last set.
     */
    public static final class ActivityComponentBuilder {
        /**
         * Stays null until appComponent(...) is called; build() checks it.
         */
        private AppComponent appComponent;

        /**
         * Private, so a builder can only be obtained from ActivityComponentFactory.builder().
         */
        private ActivityComponentBuilder() {}

        /**
         * Checks the module for null and then drops it, since the builder keeps no field for it.
         * Calling it changes nothing about build() except that a null argument throws a
         * NullPointerException.
         */
        @Deprecated
        public ActivityComponentBuilder activityModule(ActivityModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A null argument throws a NullPointerException at once, without a message, so a null
         * never reaches build(). A second call replaces the earlier component.
         */
        public ActivityComponentBuilder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Returns the ActivityComponent interface type. The only failure here is a missing
         * AppComponent.
         */
        public ActivityComponent build() {
            // Reached when appComponent(...) was never called. The IllegalStateException message
            // names AppComponent's canonical class name followed by "must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes this builder to the private constructor, which reads appComponent once.
            return new ActivityComponentFactory(this);
        }
    }
}
