/*
 * Declares what the app's screens can obtain and receive from one shared object. It has 23
 * no-argument getters that hand out session, navigation, menu, analytics, configuration and
 * network helpers. It also has 119 void methods that each take one activity, so an implementing
 * class can fill that activity's dependencies. One default method, findProcess, is built on
 * getSessionManager, so implementers get it without writing a body. The getter set matches
 * AppComponent name for name and type for type, so a getter added to one interface needs the same
 * change in the other.
 */
package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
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
import com.rensatec.compassBuzz.modules.accounts.LearnMoreHoldTransactionsActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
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
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.TermsAndConditionsActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivity;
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
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivity;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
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

/*
    Exposes the shared dependencies and declares one injection method per activity.
*/
public interface ActivityComponent {

    /**
     * Returns BuzzApplication, the same type AppComponent injects through injectApplication, so a
     * holder of this component can reach the application object without a cast.
     */
    BuzzApplication getApplication();
    /**
     * Returns BankerSession.
     */
    BankerSession getBankerSession();
    /**
     * Each getter from here through getSessionManager takes no parameters. The caller receives
     * whatever instance the implementing class hands back, and whether two calls give the same
     * object is decided there, not here.
     */
    CallHelper getCallHelper();
    AnalyticsTracker getAnalyticsTracker();
    AlertHelper getAlertHelper();
    PreferencesStore getPreferencesStore();
    QuickViewPreferences getQuickViewPreferences();
    AccountListPresenter getAccountListPresenter();
    ClientFlags getClientFlags();
    /**
     * FragmentNavigator and Navigator come from the same navigation package but are distinct types
     * with separate getters. Code that needs both must request each one.
     */
    FragmentNavigator getFragmentNavigator();
    HolidayCalendar getHolidayCalendar();
    /**
     * LateralMenuController, together with ActionBarMenuController and AccountMenuBuilder further
     * down, comes from the commons.menu package. All three appear with matching return types in
     * AppComponent.
     */
    LateralMenuController getLateralMenuController();
    Navigator getNavigator();
    ProgressIndicatorHelper getProgressIndicatorHelper();
    LanguageManager getLanguageManager();
    ActionBarMenuController getActionBarMenuController();
    /**
     * CompassAccountManager is imported from the travelnotice.accounts package, unlike the other
     * helpers, which come from commons, config or di. Moving that class means updating the import
     * here and in AppComponent.
     */
    CompassAccountManager getCompassAccountManager();
    /**
     * findProcess below depends on this getter. Changing its return type, or giving SessionManager
     * a findProcess with a different signature, stops the default method from compiling.
     */
    SessionManager getSessionManager();

    /** A registered process by its tag, from the session **/
    default com.rensatec.compassBuzz.framework.process.BaseProcess findProcess(String tag) {
        // Passes the tag unchanged to SessionManager.findProcess and returns its result directly.
        // What a missing or null tag yields is therefore whatever SessionManager returns for it.
        // If getSessionManager returns null, this line throws NullPointerException. The return
        // type is written with its full package name, so no import of BaseProcess is needed.
        return getSessionManager().findProcess(tag);
    }
    /**
     * The getters after findProcess still belong to the same set of 23. Their position after the
     * default method has no effect, since the order of interface members carries no meaning in
     * Java.
     */
    MatTracker getMatTracker();
    NotificationTokens getNotificationTokens();
    AccountMenuBuilder getAccountMenuBuilder();
    RemoteConfig getRemoteConfig();
    /**
     * ApiClient, like SessionManager, comes from the di package and is also declared in
     * AppComponent with the same name and return type.
     */
    ApiClient getApiClient();

    /**
     * The first four injection methods take the shared base activity classes. Because a parameter
     * of a supertype accepts any subclass, a screen extending one of these bases can be passed
     * here. The compiler will not pick a screen's own method for it, because every method has a
     * distinct name instead of overloading one name, so the caller chooses which method to call.
     */
    void injectBaseActivity(BaseActivity activity);
    void injectBaseFragmentActivity(BaseFragmentActivity activity);
    void injectBaseActionBarActivity(BaseActionBarActivity activity);
    void injectBaseWebActivity(BaseWebActivity activity);
    /**
     * From here on there are 115 per-screen methods, one per concrete activity class. Adding a
     * screen takes an import and a new method. The method name is not tied to the class name by
     * the compiler, so renaming a class leaves the old method name in place until it is edited
     * too.
     */
    void injectAccountNotShownActivity(AccountNotShownActivity activity);
    void injectAccountCheckingRequiredActivity(AccountCheckingRequiredActivity activity);
    void injectActivateOfferActivity(ActivateOfferActivity activity);
    /**
     * AddDestinationActivity and AddInternationalDestinationActivity come from different packages
     * (transfers and internationals). They are separate parameter types, so each needs its own
     * call.
     */
    void injectAddDestinationActivity(AddDestinationActivity activity);
    void injectAddInternationalDestinationActivity(AddInternationalDestinationActivity activity);
    void injectAddPhoneActivity(AddPhoneActivity activity);
    void injectAddPayeeActivity(AddPayeeActivity activity);
    /**
     * AddPTAccountOTPActivity is an OTP step beside AddSourceActivity and AddDestinationActivity
     * in the transfers package. Each of these classes is injected through its own method.
     */
    void injectAddPTAccountOTPActivity(AddPTAccountOTPActivity activity);
    void injectAddSourceActivity(AddSourceActivity activity);
    void injectAddressChangeOTPActivity(AddressChangeOTPActivity activity);
    void injectAlertAccountDetailsActivity(AlertAccountDetailsActivity activity);
    void injectApprovalsOTPActivity(ApprovalsOTPActivity activity);
    void injectBalanceInformationActivity(BalanceInformationActivity activity);
    void injectBillPaymentDetailActivity(BillPaymentDetailActivity activity);
    void injectBillPaymentListFilterActivity(BillPaymentListFilterActivity activity);
    /**
     * The balance transfer flow has five screens, each with its own method: the main screen, OTP,
     * password authentication, offer request and terms. BusinessTransferActivitiesFilterActivity
     * sits among them but belongs to the business package.
     */
    void injectBalanceTransferActivity(BalanceTransferActivity activity);
    void injectBalanceTransferOTPActivity(BalanceTransferOTPActivity activity);
    void injectBalanceTransferPasswordAuthActivity(BalanceTransferPasswordAuthActivity activity);
    void injectBalanceTransferRequestOfferActivity(BalanceTransferRequestOfferActivity activity);
    void injectBusinessTransferActivitiesFilterActivity(BusinessTransferActivitiesFilterActivity activity);
    void injectBalanceTransferTermsActivity(BalanceTransferTermsActivity activity);
    /**
     * CheckViewerActivity and CheckViewerOrientationActivity are separate classes. Calling one
     * method gives no dependencies to an instance of the other.
     */
    void injectCheckViewerActivity(CheckViewerActivity activity);
    void injectCheckViewerOrientationActivity(CheckViewerOrientationActivity activity);
    void injectCardActivateOTPActivity(CardActivateOTPActivity activity);
    void injectChangePasswordActivity(ChangePasswordActivity activity);
    void injectClosingDaysActivity(ClosingDaysActivity activity);
    void injectCompleteProfileActivity(CompleteProfileActivity activity);
    /**
     * The card screens (change PIN, PIN OTP, CVV OTP, CVV, lost or stolen, password
     * authentication, and CardActivateOTPActivity above) all come from the accounts package. They
     * are spread across the list rather than grouped together.
     */
    void injectCardChangePinActivity(CardChangePinActivity activity);
    void injectCardChangePinOTPActivity(CardChangePinOTPActivity activity);
    void injectCardSeeCvvOTPActivity(CardSeeCvvOTPActivity activity);
    void injectCardCVVActivity(CardCVVActivity activity);
    void injectCardLostStolenActivity(CardLostStolenActivity activity);
    /**
     * The CD closing and renewal screens from cd_renewal continue with ReinvestCdFundsActivity and
     * TermsAndConditionsActivity further down. A change to that flow touches methods in several
     * places in this list.
     */
    void injectCloseCdOTPActivity(CloseCdOTPActivity activity);
    void injectCloseCDPasswordAuthActivity(CloseCDPasswordAuthActivity activity);
    void injectCloseCheckUpdateAddressActivity(CloseCheckUpdateAddressActivity activity);
    void injectCloseWithdrawCDActivity(CloseWithdrawCDActivity activity);
    void injectCardsPasswordAuthActivity(CardsPasswordAuthActivity activity);
    void injectDeletePhoneNumberActivity(DeletePhoneNumberActivity activity);
    void injectDestinationAccountDeleteActivity(DestinationAccountDeleteActivity activity);
    void injectDisableSmsAlertsActivity(DisableSmsAlertsActivity activity);
    void injectDebitCardVerificationActivity(DebitCardVerificationActivity activity);
    /**
     * EditAddressActivity, ExistingAddressesActivity and EditAddressConfirmationActivity are
     * distinct settings screens, and AddressChangeOTPActivity above is a fourth. Each needs its
     * own injection call.
     */
    void injectEditAddressActivity(EditAddressActivity activity);
    void injectEnablePushNotificationActivity(EnablePushNotificationActivity activity);
    void injectEnableCardNotificationsActivity(EnableCardNotificationsActivity activity);
    void injectEnrollActivity(EnrollActivity activity);
    void injectEnrollmentOTPActivity(EnrollmentOTPActivity activity);
    void injectExistingAddressesActivity(ExistingAddressesActivity activity);
    void injectEditAddressConfirmationActivity(EditAddressConfirmationActivity activity);
    void injectEbillEnrollActivity(EbillEnrollActivity activity);
    void injectEditCategoriesActivity(EditCategoriesActivity activity);
    /**
     * The fingerprint wizard and its OTP step come from the finger_print package and are injected
     * separately.
     */
    void injectFingerPrintWizardActivity(FingerPrintWizardActivity activity);
    void injectFingerPrintOTPActivity(FingerPrintOTPActivity activity);
    void injectFeedBackWebActivity(FeedBackWebActivity activity);
    void injectFileEbillActivity(FileEbillActivity activity);
    void injectFinancialToolsTermsActivity(FinancialToolsTermsActivity activity);
    void injectFlagListActivity(FlagListActivity activity);
    void injectForgotUsernameActivity(ForgotUsernameActivity activity);
    /**
     * ForgotPasswordActivity and ForgotPasswordOTPActivity share a package but not a method;
     * ForgotUsernameActivity comes from its own forgot_username package.
     */
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);
    void injectForgotPasswordOTPActivity(ForgotPasswordOTPActivity activity);
    void injectGeneralTermsActivity(GeneralTermsActivity activity);
    void injectImageViewActivity(ImageViewActivity activity);
    /**
     * LoginActivity, PublicAreaActivity and FeedBackWebActivity all come from the login package
     * and take separate methods.
     */
    void injectLoginActivity(LoginActivity activity);
    void injectLoanAccountWebActivity(LoanAccountWebActivity activity);
    void injectLearnMoreHoldTransactionsActivity(LearnMoreHoldTransactionsActivity activity);
    /**
     * MainActivity is imported from the accounts package, not from an initialization package like
     * StartActivity below.
     */
    void injectMainActivity(MainActivity activity);
    /**
     * The make-transfer screens come in pairs of a main screen and an OTP screen, international
     * here and domestic next. Both classes in each pair need their own call.
     */
    void injectMakeInternationalOTPActivity(MakeInternationalOTPActivity activity);
    void injectMakeInternationalActivity(MakeInternationalActivity activity);
    void injectMakeDomesticOTPActivity(MakeDomesticOTPActivity activity);
    void injectMakeDomesticActivity(MakeDomesticActivity activity);
    void injectMakeDepositActivity(MakeDepositActivity activity);
    void injectMakeBusinessActivity(MakeBusinessActivity activity);
    void injectMakeBillPaymentActivity(MakeBillPaymentActivity activity);
    void injectMLCEnrollmentActivity(MLCEnrollmentActivity activity);
    void injectMessageDetailsActivity(MessageDetailsActivity activity);
    void injectOpinatorWebActivity(OpinatorWebActivity activity);
    /**
     * The method name repeats the class name's spelling exactly, so searches for the class name
     * also find this method.
     */
    void injectOvernightAdressActivity(OvernightAdressActivity activity);
    void injectPopMoneySelectorActivity(PopMoneySelectorActivity activity);
    /**
     * PasswordAuthActivity from transfers is a separate type from the password-auth screens for
     * balance transfer, cards and CD closing. Passing one of those here does not compile unless it
     * extends this class.
     */
    void injectPasswordAuthActivity(PasswordAuthActivity activity);
    void injectProfilePasswordActivity(ProfilePasswordActivity activity);
    void injectProfileActivateAlertsActivity(ProfileActivateAlertsActivity activity);
    void injectProfileSecurityCodeActivity(ProfileSecurityCodeActivity activity);
    void injectProfilePhoneEditionOTPActivity(ProfilePhoneEditionOTPActivity activity);
    void injectPublicAreaActivity(PublicAreaActivity activity);
    void injectPoiFilterActivity(PoiFilterActivity activity);
    void injectReinvestCdFundsActivity(ReinvestCdFundsActivity activity);
    void injectRequestNewCardActivity(RequestNewCardActivity activity);
    void injectRequestNewDebitCardActivity(RequestNewDebitCardActivity activity);
    /**
     * RewardWebActivity, RewardRedeemActivity and ActivateOfferActivity above all come from the
     * rewards package.
     */
    void injectRewardWebActivity(RewardWebActivity activity);
    void injectRememberUsernameActivity(RememberUsernameActivity activity);
    void injectRewardRedeemActivity(RewardRedeemActivity activity);
    /**
     * StartActivity is the only class imported from the initialization package.
     */
    void injectStartActivity(StartActivity activity);
    void injectStatementsListActivity(StatementsListActivity activity);
    void injectSearchHelpActivity(SearchHelpActivity activity);
    void injectSecureMessageActivity(SecureMessageActivity activity);
    void injectSourceAccountDeleteActivity(SourceAccountDeleteActivity activity);
    void injectTermsAndConditionsActivity(TermsAndConditionsActivity activity);
    void injectTransactionFilterActivity(TransactionFilterActivity activity);
    void injectTransferActivitiesFilterActivity(TransferActivitiesFilterActivity activity);
    void injectTreasuryDepositInstructionsActivity(TreasuryDepositInstructionsActivity activity);
    /**
     * ECATermsActivity and GeneralTermsActivity above both come from the initafterlogin package
     * and are injected separately.
     */
    void injectECATermsActivity(ECATermsActivity activity);
    void injectTransactionCheckActivity(TransactionCheckActivity activity);
    void injectTransactionNotificationActivity(TransactionNotificationActivity activity);
    /**
     * The three travel notice screens (list, landing and form) are listed together, each with its
     * own method.
     */
    void injectTravelNoticeListActivity(TravelNoticeListActivity activity);
    void injectTravelNoticeLandingActivity(TravelNoticeLandingActivity activity);
    void injectTravelNoticeFormActivity(TravelNoticeFormActivity activity);
    /**
     * The wallet_pay screens, an OTP step and a verification step, take separate methods.
     */
    void injectWalletVerificationOTPActivity(WalletVerificationOTPActivity activity);
    void injectWalletPayVerificationActivity(WalletPayVerificationActivity activity);
    void injectContactUsEditPhoneActivity(ContactUsEditPhoneActivity activity);
    void injectVerifySourceActivity(VerifySourceActivity activity);
    /**
     * The international activation screens for business and for user, along with the
     * send-more-money and open-account screens, all come from the internationals package.
     */
    void injectInternationalActivateBusinessActivity(InternationalActivateBusinessActivity activity);
    void injectInternationalTransfersSendMoreMoneyActivity(InternationalTransfersSendMoreMoneyActivity activity);
    void injectInternationalTransferOpenAccountActivity(InternationalTransferOpenAccountActivity activity);
    void injectInternationalActivateUserActivity(InternationalActivateUserActivity activity);
    /**
     * QuickViewBalancesActivity and QuickViewWizardActivity close the list. Their dependencies can
     * include QuickViewPreferences, which is offered by the getters above.
     */
    void injectQuickViewBalancesActivity(QuickViewBalancesActivity activity);
    void injectQuickViewWizardActivity(QuickViewWizardActivity activity);
}
