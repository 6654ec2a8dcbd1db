package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.di.providers.ActivityModule;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredActivity;
import com.rensatec.compassBuzz.modules.accounts.BalanceInformationActivity;
import com.rensatec.compassBuzz.modules.accounts.CardActivateOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinActivity;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardSeeCvvOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerActivity;
import com.rensatec.compassBuzz.modules.accounts.CompleteProfileActivity;
import com.rensatec.compassBuzz.modules.accounts.DisableSmsAlertsActivity;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterActivity;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsEditPhoneActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferOTPActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferRequestOfferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferTermsActivity;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeActivity;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollActivity;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillActivity;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentActivity;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCDPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.TermsAndConditionsActivity;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordActivity;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivity;
import com.rensatec.compassBuzz.modules.deposits.TreasuryDepositInstructionsActivity;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsTermsActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordActivity;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordOTPActivity;
import com.rensatec.compassBuzz.modules.forgot_username.ForgotUsernameActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.GeneralTermsActivity;
import com.rensatec.compassBuzz.modules.initialization.StartActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.location.PoiFilterActivity;
import com.rensatec.compassBuzz.modules.login.FeedBackWebActivity;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.messages.ImageViewActivity;
import com.rensatec.compassBuzz.modules.messages.SecureMessageActivity;
import com.rensatec.compassBuzz.modules.mla.MLCEnrollmentActivity;
import com.rensatec.compassBuzz.modules.notification.EnableCardNotificationsActivity;
import com.rensatec.compassBuzz.modules.notification.EnablePushNotificationActivity;
import com.rensatec.compassBuzz.modules.opinator.OpinatorWebActivity;
import com.rensatec.compassBuzz.modules.rewards.ActivateOfferActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardWebActivity;
import com.rensatec.compassBuzz.modules.search_help.SearchHelpActivity;
import com.rensatec.compassBuzz.modules.settings.AddPhoneActivity;
import com.rensatec.compassBuzz.modules.settings.AddressChangeOTPActivity;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.DeletePhoneNumberActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressActivity;
import com.rensatec.compassBuzz.modules.settings.ExistingAddressesActivity;
import com.rensatec.compassBuzz.modules.settings.FlagListActivity;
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
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterActivity;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeFormActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletPayVerificationActivity;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationOTPActivity;

import dagger.internal.Preconditions;

/*
 * Activity component: hands each activity to its injector and exposes the
 * dependencies provided by the application component.
 */
public final class ActivityComponentFactory implements ActivityComponent {
  /**
   * Every getter reads from this field on each call and keeps no value of its own. Whether
   * repeated calls return the same instance is decided by the AppComponent, not here.
   */
  private AppComponent appComponent;

  /**
   * Every inject method has this shape: the public interface method forwards the activity,
   * unchanged, to a private counterpart whose name ends in 2. Adding an activity means adding both
   * the ActivityComponent method and that counterpart, or this class stops compiling.
   */
  @Override
  public void injectRequestNewDebitCardActivity(RequestNewDebitCardActivity activity) {
    injectRequestNewDebitCardActivity2(activity);
  }

  @Override
  public void injectInternationalTransfersSendMoreMoneyActivity(
      InternationalTransfersSendMoreMoneyActivity activity) {
    injectInternationalTransfersSendMoreMoneyActivity2(activity);
  }

  @Override
  public void injectEditCategoriesActivity(EditCategoriesActivity activity) {
    injectEditCategoriesActivity2(activity);
  }

  @Override
  public void injectCardActivateOTPActivity(CardActivateOTPActivity activity) {
    injectCardActivateOTPActivity2(activity);
  }

  @Override
  public void injectClosingDaysActivity(ClosingDaysActivity activity) {
    injectClosingDaysActivity2(activity);
  }

  /**
   * This takes the base type, so any subclass of BaseActionBarActivity can be passed in. What gets
   * filled depends only on the counterpart it forwards to.
   */
  @Override
  public void injectBaseActionBarActivity(BaseActionBarActivity activity) {
    injectBaseActionBarActivity2(activity);
  }

  @Override
  public void injectRequestNewCardActivity(RequestNewCardActivity activity) {
    injectRequestNewCardActivity2(activity);
  }

  @Override
  public void injectDisableSmsAlertsActivity(DisableSmsAlertsActivity activity) {
    injectDisableSmsAlertsActivity2(activity);
  }

  @Override
  public void injectTransferActivitiesFilterActivity(
      TransferActivitiesFilterActivity activity) {
    injectTransferActivitiesFilterActivity2(activity);
  }

  @Override
  public void injectDeletePhoneNumberActivity(DeletePhoneNumberActivity activity) {
    injectDeletePhoneNumberActivity2(activity);
  }

  @Override
  public void injectSearchHelpActivity(SearchHelpActivity activity) {
    injectSearchHelpActivity2(activity);
  }

  @Override
  public void injectMakeDomesticActivity(MakeDomesticActivity activity) {
    injectMakeDomesticActivity2(activity);
  }

  @Override
  public void injectLoginActivity(LoginActivity activity) {
    injectLoginActivity2(activity);
  }

  @Override
  public void injectAddPayeeActivity(AddPayeeActivity activity) {
    injectAddPayeeActivity2(activity);
  }

  @Override
  public void injectPublicAreaActivity(PublicAreaActivity activity) {
    injectPublicAreaActivity2(activity);
  }

  @Override
  public void injectProfileSecurityCodeActivity(ProfileSecurityCodeActivity activity) {
    injectProfileSecurityCodeActivity2(activity);
  }

  @Override
  public void injectBalanceInformationActivity(BalanceInformationActivity activity) {
    injectBalanceInformationActivity2(activity);
  }

  @Override
  public void injectCardCVVActivity(CardCVVActivity activity) {
    injectCardCVVActivity2(activity);
  }

  @Override
  public void injectRememberUsernameActivity(RememberUsernameActivity activity) {
    injectRememberUsernameActivity2(activity);
  }

  @Override
  public void injectChangePasswordActivity(ChangePasswordActivity activity) {
    injectChangePasswordActivity2(activity);
  }

  @Override
  public void injectImageViewActivity(ImageViewActivity activity) {
    injectImageViewActivity2(activity);
  }

  @Override
  public void injectCardChangePinActivity(CardChangePinActivity activity) {
    injectCardChangePinActivity2(activity);
  }

  @Override
  public void injectEditAddressActivity(EditAddressActivity activity) {
    injectEditAddressActivity2(activity);
  }

  @Override
  public void injectFeedBackWebActivity(FeedBackWebActivity activity) {
    injectFeedBackWebActivity2(activity);
  }

  @Override
  public void injectStatementsListActivity(StatementsListActivity activity) {
    injectStatementsListActivity2(activity);
  }

  @Override
  public void injectForgotPasswordOTPActivity(ForgotPasswordOTPActivity activity) {
    injectForgotPasswordOTPActivity2(activity);
  }

  @Override
  public void injectFingerPrintWizardActivity(FingerPrintWizardActivity activity) {
    injectFingerPrintWizardActivity2(activity);
  }

  /**
   * This takes the base type, so any subclass of BaseFragmentActivity is accepted. The work is
   * done by the counterpart it forwards to.
   */
  @Override
  public void injectBaseFragmentActivity(BaseFragmentActivity baseFragmentActivity) {
    injectBaseFragmentActivity2(baseFragmentActivity);
  }

  @Override
  public void injectForgotUsernameActivity(ForgotUsernameActivity activity) {
    injectForgotUsernameActivity2(activity);
  }

  @Override
  public void injectContactUsEditPhoneActivity(ContactUsEditPhoneActivity activity) {
    injectContactUsEditPhoneActivity2(activity);
  }

  @Override
  public void injectEnablePushNotificationActivity(
      EnablePushNotificationActivity activity) {
    injectEnablePushNotificationActivity2(activity);
  }

  @Override
  public void injectFlagListActivity(FlagListActivity activity) {
    injectFlagListActivity2(activity);
  }

  @Override
  public void injectBusinessTransferActivitiesFilterActivity(
      BusinessTransferActivitiesFilterActivity activity) {
    injectBusinessTransferActivitiesFilterActivity2(activity);
  }

  @Override
  public void injectMLCEnrollmentActivity(MLCEnrollmentActivity activity) {
    injectMLCEnrollmentActivity2(activity);
  }

  @Override
  public void injectCloseWithdrawCDActivity(CloseWithdrawCDActivity activity) {
    injectCloseWithdrawCDActivity2(activity);
  }

  @Override
  public void injectCardLostStolenActivity(CardLostStolenActivity activity) {
    injectCardLostStolenActivity2(activity);
  }

  @Override
  public void injectPoiFilterActivity(PoiFilterActivity activity) {
    injectPoiFilterActivity2(activity);
  }

  @Override
  public void injectCloseCDPasswordAuthActivity(CloseCDPasswordAuthActivity activity) {
    injectCloseCDPasswordAuthActivity2(activity);
  }

  @Override
  public void injectReinvestCdFundsActivity(ReinvestCdFundsActivity activity) {
    injectReinvestCdFundsActivity2(activity);
  }

  @Override
  public void injectInternationalTransferOpenAccountActivity(
      InternationalTransferOpenAccountActivity activity) {
    injectInternationalTransferOpenAccountActivity2(activity);
  }

  @Override
  public void injectProfilePhoneEditionOTPActivity(ProfilePhoneEditionOTPActivity activity) {
    injectProfilePhoneEditionOTPActivity2(activity);
  }

  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity2(activity);
  }

  @Override
  public void injectAddDestinationActivity(AddDestinationActivity activity) {
    injectAddDestinationActivity2(activity);
  }

  /**
   * This takes the base type, so any subclass of BaseWebActivity is accepted, including the web
   * activities that also have their own inject methods in this class.
   */
  @Override
  public void injectBaseWebActivity(BaseWebActivity activity) {
    injectBaseWebActivity2(activity);
  }

  @Override
  public void injectRewardWebActivity(RewardWebActivity activity) {
    injectRewardWebActivity2(activity);
  }

  @Override
  public void injectBalanceTransferActivity(BalanceTransferActivity activity) {
    injectBalanceTransferActivity2(activity);
  }

  @Override
  public void injectOpinatorWebActivity(OpinatorWebActivity activity) {
    injectOpinatorWebActivity2(activity);
  }

  @Override
  public void injectBalanceTransferTermsActivity(BalanceTransferTermsActivity activity) {
    injectBalanceTransferTermsActivity2(activity);
  }

  @Override
  public void injectAddressChangeOTPActivity(AddressChangeOTPActivity activity) {
    injectAddressChangeOTPActivity2(activity);
  }

  @Override
  public void injectPasswordAuthActivity(PasswordAuthActivity activity) {
    injectPasswordAuthActivity2(activity);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivity2(activity);
  }

  @Override
  public void injectStartActivity(StartActivity activity) {
    injectStartActivity2(activity);
  }

  @Override
  public void injectTreasuryDepositInstructionsActivity(
      TreasuryDepositInstructionsActivity activity) {
    injectTreasuryDepositInstructionsActivity2(activity);
  }

  @Override
  public void injectTransactionFilterActivity(TransactionFilterActivity activity) {
    injectTransactionFilterActivity2(activity);
  }

  @Override
  public void injectWalletPayVerificationActivity(WalletPayVerificationActivity activity) {
    injectWalletPayVerificationActivity2(activity);
  }

  @Override
  public void injectTravelNoticeFormActivity(TravelNoticeFormActivity activity) {
    injectTravelNoticeFormActivity2(activity);
  }

  @Override
  public void injectMakeInternationalActivity(MakeInternationalActivity activity) {
    injectMakeInternationalActivity2(activity);
  }

  @Override
  public void injectFileEbillActivity(FileEbillActivity activity) {
    injectFileEbillActivity2(activity);
  }

  @Override
  public void injectProfilePasswordActivity(ProfilePasswordActivity activity) {
    injectProfilePasswordActivity2(activity);
  }

  @Override
  public void injectAlertAccountDetailsActivity(AlertAccountDetailsActivity activity) {
    injectAlertAccountDetailsActivity2(activity);
  }

  @Override
  public void injectBalanceTransferOTPActivity(BalanceTransferOTPActivity activity) {
    injectBalanceTransferOTPActivity2(activity);
  }

  @Override
  public void injectActivateOfferActivity(ActivateOfferActivity activity) {
    injectActivateOfferActivity2(activity);
  }

  /**
   * Every getter in this class has this shape. It passes the AppComponent's value through
   * unchanged, but a null becomes a NullPointerException carrying this message. Callers of this
   * component therefore never receive null, and a missing binding fails at this call site rather
   * than later.
   */
  @Override
  public RemoteConfig getRemoteConfig() {
    return Preconditions.checkNotNull(
        appComponent.getRemoteConfig(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectMakeDepositActivity(MakeDepositActivity activity) {
    injectMakeDepositActivity2(activity);
  }

  @Override
  public void injectBalanceTransferRequestOfferActivity(
      BalanceTransferRequestOfferActivity activity) {
    injectBalanceTransferRequestOfferActivity2(activity);
  }

  @Override
  public AccountMenuBuilder getAccountMenuBuilder() {
    return Preconditions.checkNotNull(
        appComponent.getAccountMenuBuilder(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectPopMoneySelectorActivity(PopMoneySelectorActivity activity) {
    injectPopMoneySelectorActivity2(activity);
  }

  @Override
  public void injectExistingAddressesActivity(ExistingAddressesActivity activity) {
    injectExistingAddressesActivity2(activity);
  }

  @Override
  public AlertHelper getAlertHelper() {
    return Preconditions.checkNotNull(
        appComponent.getAlertHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectEbillEnrollActivity(EbillEnrollActivity activity) {
    injectEbillEnrollActivity2(activity);
  }

  @Override
  public void injectSecureMessageActivity(SecureMessageActivity activity) {
    injectSecureMessageActivity2(activity);
  }

  @Override
  public LateralMenuController getLateralMenuController() {
    return Preconditions.checkNotNull(
        appComponent.getLateralMenuController(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectAddSourceActivity(AddSourceActivity activity) {
    injectAddSourceActivity2(activity);
  }

  @Override
  public void injectGeneralTermsActivity(GeneralTermsActivity activity) {
    injectGeneralTermsActivity2(activity);
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(
        appComponent.getApiClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectCheckViewerActivity(CheckViewerActivity activity) {
    injectCheckViewerActivity2(activity);
  }

  @Override
  public void injectWalletVerificationOTPActivity(
      WalletVerificationOTPActivity activity) {
    injectWalletVerificationOTPActivity2(activity);
  }

  @Override
  public SessionManager getSessionManager() {
    return Preconditions.checkNotNull(
        appComponent.getSessionManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectMakeBillPaymentActivity(MakeBillPaymentActivity activity) {
    injectMakeBillPaymentActivity2(activity);
  }

  @Override
  public void injectAddPhoneActivity(AddPhoneActivity activity) {
    injectAddPhoneActivity2(activity);
  }

  @Override
  public BuzzApplication getBuzzApplication() {
    return Preconditions.checkNotNull(
        appComponent.getBuzzApplication(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectDebitCardVerificationActivity(
      DebitCardVerificationActivity activity) {
    injectDebitCardVerificationActivity2(activity);
  }

  @Override
  public void injectTransactionCheckActivity(TransactionCheckActivity activity) {
    injectTransactionCheckActivity2(activity);
  }

  @Override
  public NotificationTokens getNotificationTokens() {
    return Preconditions.checkNotNull(
        appComponent.getNotificationTokens(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectAddPTAccountOTPActivity(AddPTAccountOTPActivity activity) {
    injectAddPTAccountOTPActivity2(activity);
  }

  @Override
  public void injectEnableCardNotificationsActivity(
      EnableCardNotificationsActivity activity) {
    injectEnableCardNotificationsActivity2(activity);
  }

  @Override
  public AccountListPresenter getAccountListPresenter() {
    return Preconditions.checkNotNull(
        appComponent.getAccountListPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectCardSeeCvvOTPActivity(CardSeeCvvOTPActivity activity) {
    injectCardSeeCvvOTPActivity2(activity);
  }

  @Override
  public void injectTermsAndConditionsActivity(TermsAndConditionsActivity activity) {
    injectTermsAndConditionsActivity2(activity);
  }

  @Override
  public ClientFlags getClientFlags() {
    return Preconditions.checkNotNull(
        appComponent.getClientFlags(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectCardsPasswordAuthActivity(CardsPasswordAuthActivity activity) {
    injectCardsPasswordAuthActivity2(activity);
  }

  @Override
  public void injectLoanAccountWebActivity(LoanAccountWebActivity activity) {
    injectLoanAccountWebActivity2(activity);
  }

  @Override
  public PreferencesStore getPreferencesStore() {
    return Preconditions.checkNotNull(
        appComponent.getPreferencesStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectBalanceTransferPasswordAuthActivity(
      BalanceTransferPasswordAuthActivity activity) {
    injectBalanceTransferPasswordAuthActivity2(activity);
  }

  @Override
  public void injectFinancialToolsTermsActivity(FinancialToolsTermsActivity activity) {
    injectFinancialToolsTermsActivity2(activity);
  }

  @Override
  public BankerSession getBankerSession() {
    return Preconditions.checkNotNull(
        appComponent.getBankerSession(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectAccountCheckingRequiredActivity(
      AccountCheckingRequiredActivity activity) {
    injectAccountCheckingRequiredActivity2(activity);
  }

  @Override
  public void injectMakeDomesticOTPActivity(MakeDomesticOTPActivity activity) {
    injectMakeDomesticOTPActivity2(activity);
  }

  @Override
  public QuickViewPreferences getQuickViewPreferences() {
    return Preconditions.checkNotNull(
        appComponent.getQuickViewPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void injectCompleteProfileActivity(CompleteProfileActivity activity) {
    injectCompleteProfileActivity2(activity);
  }

  @Override
  public void injectDestinationAccountDeleteActivity(
      DestinationAccountDeleteActivity activity) {
    injectDestinationAccountDeleteActivity2(activity);
  }

  /**
   * The constructor is private, so every instance comes from Builder.build(), which has already
   * rejected a builder with no AppComponent.
   */
  private ActivityComponentFactory(Builder builder) {
    // This runs before the instance is returned to any caller. Every getter below dereferences
    // appComponent, so it has to be assigned by the time initialize returns. Otherwise the first
    // getter call fails with a NullPointerException instead of a descriptive message.
    initialize(builder);
  }

  /**
   * This builder collects the one required dependency, the AppComponent. The module setter is
   * optional and has no effect on the result.
   */
  public static final class Builder {
    private AppComponent appComponent;

    /**
     * The module must be non-null, but it is neither stored nor read afterwards. Calling this
     * method and skipping it build the same component; only a null argument makes a difference,
     * because it throws.
     */
    @Deprecated
    public Builder module(ActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * This must be called before build(). A null argument fails here with a NullPointerException
     * rather than later in build(). If it is called twice, the later value replaces the earlier
     * one.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The only check is that an AppComponent was supplied. Nothing is cleared afterwards, so
     * calling build() again on the same builder gives a second, separate component that shares the
     * same AppComponent.
     */
    public ActivityComponent build() {
      if (appComponent == null) {
        // With AppComponent in this package, the message reads
        // "com.rensatec.compassBuzz.injection.AppComponent must be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentFactory(this);
    }

    /**
     * The constructor is private, so a Builder can only be created by code inside this class.
     */
    private Builder() {
    }
  }
}
