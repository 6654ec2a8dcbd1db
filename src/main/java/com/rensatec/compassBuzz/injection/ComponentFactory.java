package com.rensatec.compassBuzz.injection;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsFactory;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsInjector;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupMenuInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupToolsInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupWidgetInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardBlockPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardChangePinPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerOrientationPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.DeleteCategoryFieldInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterFormPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterResultsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.PresenterInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardSuccessPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.ScheduledTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.SecurityWidgetsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCategoriesPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCheckPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailMenuBinder;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionListPresenter;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertAccountListFragment;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsFragment;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsInjector;
import com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter;
import com.rensatec.compassBuzz.modules.approvals.detail.ApproveTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceMediaPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.CallCenterPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.MediaStateSetters;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.ContactUsInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.ContactUsPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.InitializationPresenter;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferOffersFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferRequestOfferFragment2;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransfersSummaryFragment2;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.PastBalanceTransfersPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.AddPayeeConfirmationFragment2;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.AddPayeeFormFragment2;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentDetailPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentHomePresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentListFilterPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ConfirmationPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillEnrollPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillPaymentPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EditPayeeNicknamePresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ManageAccountsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeListPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentSummaryPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferConfirmationPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferDetailsPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryInjector;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalApplyView;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalFlowBinder;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseCdSummaryView;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseWithdrawFormView;
import com.rensatec.compassBuzz.modules.change_password.presenter.ChangePasswordPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositDetailPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListGroupPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenterInjector;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.SummaryInjector;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollConfirmationPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollFormPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollSignOnPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.OnlyQuestionsPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.UnlockFormPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.ManageWidgetPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.MasterWidgetPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintDialogPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintPresenterInjector;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintWizardPresenter;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;
import com.rensatec.compassBuzz.modules.forgot_username.presenter.ForgotUsernamePresenter;
import com.rensatec.compassBuzz.modules.initafterlogin.presenter.LegalTermsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.ActivateUserPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationFormPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.DestinationAccountPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalAccountsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalDetailPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalSummaryPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.MakeInternationalFormPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.PersonalInfoPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.SwiftCodePresenter;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenter;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenterInjector;
import com.rensatec.compassBuzz.modules.login.presenter.FeedbackPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenterInjector;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenterFields;
import com.rensatec.compassBuzz.modules.login.presenter.LoginScreenPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.SecurityQuestionPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageComposePresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.SummaryPresenter;
import com.rensatec.compassBuzz.modules.mla.ui.MlcEnrollmentFragment;
import com.rensatec.compassBuzz.modules.notification.screens.ApprovalsListScreen;
import com.rensatec.compassBuzz.modules.notification.screens.BaseScreenInjector;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushInjector;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushNotificationsScreen;
import com.rensatec.compassBuzz.modules.notification.screens.NotificationRetryScreen;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushInjector;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeInjector;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmPresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragment;
import com.rensatec.compassBuzz.modules.oao.addresschange.UsStateListScreen;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewAccountsScreen;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewTransactionsScreen;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewWizardScreen;
import com.rensatec.compassBuzz.modules.rewards.presenters.NotificationActionPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsAccountDetailPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.SimpleCashBackOfferPresenter;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressChangePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressEditPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.ContactPhonePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.DebitCardVerificationPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.DriverLicensePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EditAddressPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EmailPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EntitledUsersPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.PaperlessPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.PresenterFieldSetters;
import com.rensatec.compassBuzz.modules.settings.presenters.SecuritySettingsPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.WelcomeNamePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.BankVerifyPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDeletePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDetailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticTransferFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.InternationalTransferPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.MakeDomesticConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.PayeeDetailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.SourceAccountDeletePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferActivitiesFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferCancelPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterBinder;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferPayeesPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositVerifyPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeFormPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeLandingPresenter;
import com.rensatec.compassBuzz.modules.wallet_pay.login.WalletLoginProcess;
import dagger.internal.Preconditions;

import static com.rensatec.compassBuzz.modules.quickview.ui.WizardTrackerBinder.bind;

// Injects the dependencies provided by the activity component into presenters.
public final class ComponentFactory implements Visitor {

  /**
   * Every inject method reads this field on each call and keeps nothing it returns. It must be set
   * before the first injection. If it is null, the first getter call throws NullPointerException
   * before any member has been written.
   */
  private ActivityComponent component;


    /**
     * This constructor is private, so Builder.build is the only way in. By the time it runs, build
     * has already checked that the builder holds a component.
     */
    private ComponentFactory(Builder builder) {
        copyBuilderComponent(builder);
    }


    /**
     * Reads the builder's private field directly, which Java allows because Builder is nested in
     * this class. Only the reference is copied.
     */
    private void copyBuilderComponent(Builder builder) {
        this.component = builder.component;
    }


    /**
     * Entry point for building the factory. A fresh Builder is returned on each call, so builders
     * share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void visit(LegalTermsPresenter target) {
        injectLegalTermsPresenter(target);
    }

    @Override
    public void visit(LoginPresenter target) {
        injectLoginPresenter(target);
    }

    @Override
    public void visit(LoginScreenPresenter target) {
        injectLoginScreenPresenter(target);
    }

    @Override
    public void visit(QuickViewWizardScreen target) {
        injectQuickViewWizardScreen(target);
    }

    @Override
    public void visit(SecurityQuestionPresenter target) {
        injectSecurityQuestionPresenter(target);
    }

    @Override
    public void visit(EnrollSignOnPresenter target) {
        injectEnrollSignOnPresenter(target);
    }

    @Override
    public void visit(EnrollFormPresenter target) {
        injectEnrollFormPresenter(target);
    }

    @Override
    public void visit(OnlyQuestionsPresenter target) {
        injectOnlyQuestionsPresenter(target);
    }

    @Override
    public void visit(ForgotUsernamePresenter target) {
        injectForgotUsernamePresenter(target);
    }

    @Override
    public void visit(UnlockFormPresenter target) {
        injectUnlockFormPresenter(target);
    }

    @Override
    public void visit(EnrollConfirmationPresenter target) {
        injectEnrollConfirmationPresenter(target);
    }

    @Override
    public void visit(FeedbackPresenter target) {
        injectFeedbackPresenter(target);
    }

    @Override
    public void visit(AccountDetailPresenter target) {
        injectAccountDetailPresenter(target);
    }

    @Override
    public void visit(AssistanceCenterPresenter target) {
        injectAssistanceCenterPresenter(target);
    }

    @Override
    public void visit(AccountGroupPresenter target) {
        injectAccountGroupPresenter(target);
    }

    @Override
    public void visit(AccountsDashboardPresenter target) {
        injectAccountsDashboardPresenter(target);
    }

    @Override
    public void visit(TransactionDetailPresenter target) {
        injectTransactionDetailPresenter(target);
    }

    @Override
    public void visit(ScheduledTransactionDetailPresenter target) {
        injectScheduledTransactionDetailPresenter(target);
    }

    @Override
    public void visit(RewardsPresenter target) {
        injectRewardsPresenter(target);
    }

    @Override
    public void visit(RewardsAccountDetailPresenter target) {
        injectRewardsAccountDetailPresenter(target);
    }

    @Override
    public void visit(SimpleCashBackOfferPresenter target) {
        injectSimpleCashBackOfferPresenter(target);
    }

    @Override
    public void visit(AccountMoreInfoPresenter target) {
        injectAccountMoreInfoPresenter(target);
    }

    @Override
    public void visit(InternationalAccountsPresenter target) {
        injectInternationalAccountsPresenter(target);
    }

    @Override
    public void visit(MakeInternationalFormPresenter target) {
        injectMakeInternationalFormPresenter(target);
    }

    @Override
    public void visit(InternationalSummaryPresenter target) {
        injectInternationalSummaryPresenter(target);
    }

    @Override
    public void visit(InternationalConfirmationPresenter target) {
        injectInternationalConfirmationPresenter(target);
    }

    @Override
    public void visit(PersonalInfoPresenter target) {
        injectPersonalInfoPresenter(target);
    }

    @Override
    public void visit(SwiftCodePresenter target) {
        injectSwiftCodePresenter(target);
    }

    @Override
    public void visit(AddDestinationFormPresenter target) {
        injectAddDestinationFormPresenter(target);
    }

    @Override
    public void visit(AddDestinationConfirmationPresenter target) {
        injectAddDestinationConfirmationPresenter(target);
    }

    @Override
    public void visit(InternationalDetailPresenter target) {
        injectInternationalDetailPresenter(target);
    }

    @Override
    public void visit(DestinationAccountDetailPresenter target) {
        injectDestinationAccountDetailPresenter(target);
    }

    @Override
    public void visit(DestinationAccountPresenter target) {
        injectDestinationAccountPresenter(target);
    }

    @Override
    public void visit(InternationalTransferPresenter target) {
        injectInternationalTransferPresenter(target);
    }

    @Override
    public void visit(AddressEditPresenter target) {
        injectAddressEditPresenter(target);
    }

    @Override
    public void visit(EditAddressPresenter target) {
        injectEditAddressPresenter(target);
    }

    @Override
    public void visit(ChangePasswordPresenter target) {
        injectChangePasswordPresenter(target);
    }

    @Override
    public void visit(AddressChangePresenter target) {
        injectAddressChangePresenter(target);
    }

    @Override
    public void visit(WelcomeNamePresenter target) {
        injectWelcomeNamePresenter(target);
    }

    @Override
    public void visit(SecuritySettingsPresenter target) {
        injectSecuritySettingsPresenter(target);
    }

    @Override
    public void visit(TransferDashboardPresenter target) {
        injectTransferDashboardPresenter(target);
    }

    @Override
    public void visit(AddSourceFormPresenter target) {
        injectAddSourceFormPresenter(target);
    }

    @Override
    public void visit(AddSourceSummaryPresenter target) {
        injectAddSourceSummaryPresenter(target);
    }

    @Override
    public void visit(AddSourceConfirmationPresenter target) {
        injectAddSourceConfirmationPresenter(target);
    }

    @Override
    public void visit(BankVerifyPresenter target) {
        injectBankVerifyPresenter(target);
    }

    @Override
    public void visit(TransferPayeesPresenter target) {
        injectTransferPayeesPresenter(target);
    }

    @Override
    public void visit(PayeeDetailPresenter target) {
        injectPayeeDetailPresenter(target);
    }

    @Override
    public void visit(DomesticSummaryPresenter target) {
        injectDomesticSummaryPresenter(target);
    }

    @Override
    public void visit(DomesticTransferFormPresenter target) {
        injectDomesticTransferFormPresenter(target);
    }

    @Override
    public void visit(MakeDomesticConfirmationPresenter target) {
        injectMakeDomesticConfirmationPresenter(target);
    }

    @Override
    public void visit(TransactionCategoriesPresenter target) {
        injectTransactionCategoriesPresenter(target);
    }

    @Override
    public void visit(FilterResultsPresenter target) {
        injectFilterResultsPresenter(target);
    }

    @Override
    public void visit(TrialDepositPresenter target) {
        injectTrialDepositPresenter(target);
    }

    @Override
    public void visit(TrialDepositVerifyPresenter target) {
        injectTrialDepositVerifyPresenter(target);
    }

    @Override
    public void visit(TransferCancelPresenter target) {
        injectTransferCancelPresenter(target);
    }

    @Override
    public void visit(TransferFilterPresenter target) {
        injectTransferFilterPresenter(target);
    }

    @Override
    public void visit(AddressChangeScreen target) {
        injectAddressChangeScreen(target);
    }

    @Override
    public void visit(MakeDepositAccountsPresenter target) {
        injectMakeDepositAccountsPresenter(target);
    }

    @Override
    public void visit(MakeDepositSummaryPresenter target) {
        injectMakeDepositSummaryPresenter(target);
    }

    @Override
    public void visit(MakeDepositWizardPresenter target) {
        injectMakeDepositWizardPresenter(target);
    }

    @Override
    public void visit(DepositsMainPresenter target) {
        injectDepositsMainPresenter(target);
    }

    @Override
    public void visit(DepositListPresenter target) {
        injectDepositListPresenter(target);
    }

    @Override
    public void visit(DepositListGroupPresenter target) {
        injectDepositListGroupPresenter(target);
    }

    @Override
    public void visit(DepositDetailPresenter target) {
        injectDepositDetailPresenter(target);
    }

    @Override
    public void visit(BillPaymentListFilterPresenter target) {
        injectBillPaymentListFilterPresenter(target);
    }

    @Override
    public void visit(BillPaymentsPresenter target) {
        injectBillPaymentsPresenter(target);
    }

    @Override
    public void visit(PaymentFormPresenter target) {
        injectPaymentFormPresenter(target);
    }

    @Override
    public void visit(PaymentSummaryPresenter target) {
        injectPaymentSummaryPresenter(target);
    }

    @Override
    public void visit(ConfirmationPresenter target) {
        injectConfirmationPresenter(target);
    }

    @Override
    public void visit(BillPaymentHomePresenter target) {
        injectBillPaymentHomePresenter(target);
    }

    @Override
    public void visit(PayeeListPresenter target) {
        injectPayeeListPresenter(target);
    }

    @Override
    public void visit(ManageAccountsPresenter target) {
        injectManageAccountsPresenter(target);
    }

    @Override
    public void visit(EditPayeeNicknamePresenter target) {
        injectEditPayeeNicknamePresenter(target);
    }

    @Override
    public void visit(AddPayeeFormFragment2 target) {
        injectAddPayeeFormFragment2(target);
    }

    @Override
    public void visit(AddPayeeConfirmationFragment2 target) {
        injectAddPayeeConfirmationFragment2(target);
    }

    @Override
    public void visit(BillPaymentDetailPresenter target) {
        injectBillPaymentDetailPresenter(target);
    }

    @Override
    public void visit(WalletLoginProcess target) {
        injectWalletLoginProcess(target);
    }

    @Override
    public void visit(AssistanceMediaPresenter target) {
        injectAssistanceMediaPresenter(target);
    }

    @Override
    public void visit(ContactUsPresenter target) {
        injectContactUsPresenter(target);
    }

    @Override
    public void visit(SearchHelpPresenter target) {
        injectSearchHelpPresenter(target);
    }

    @Override
    public void visit(CallCenterPresenter target) {
        injectCallCenterPresenter(target);
    }

    @Override
    public void visit(BankerDemoPresenter target) {
        injectBankerDemoPresenter(target);
    }

    @Override
    public void visit(SecurityWidgetsPresenter target) {
        injectSecurityWidgetsPresenter(target);
    }

    @Override
    public void visit(CardMoreInfoPresenter target) {
        injectCardMoreInfoPresenter(target);
    }

    @Override
    public void visit(CardChangePinPresenter target) {
        injectCardChangePinPresenter(target);
    }

    @Override
    public void visit(RequestNewCardPresenter target) {
        injectRequestNewCardPresenter(target);
    }

    @Override
    public void visit(RequestNewCardSuccessPresenter target) {
        injectRequestNewCardSuccessPresenter(target);
    }

    @Override
    public void visit(CardBlockPresenter target) {
        injectCardBlockPresenter(target);
    }

    @Override
    public void visit(PoiMapPresenter target) {
        injectPoiMapPresenter(target);
    }

    @Override
    public void visit(DisableSmsAlertsPresenter target) {
        injectDisableSmsAlertsPresenter(target);
    }

    @Override
    public void visit(FilterFormPresenter target) {
        injectFilterFormPresenter(target);
    }

    @Override
    public void visit(BalanceTransferOffersFragment target) {
        injectBalanceTransferOffersFragment(target);
    }

    @Override
    public void visit(CheckViewerPresenter target) {
        injectCheckViewerPresenter(target);
    }

    @Override
    public void visit(CheckViewerOrientationPresenter target) {
        injectCheckViewerOrientationPresenter(target);
    }

    @Override
    public void visit(ApprovalsListScreen target) {
        injectApprovalsListScreen(target);
    }

    @Override
    public void visit(ApproveTransactionDetailPresenter target) {
        injectApproveTransactionDetailPresenter(target);
    }

    @Override
    public void visit(PastBalanceTransfersPresenter target) {
        injectPastBalanceTransfersPresenter(target);
    }

    @Override
    public void visit(BalanceTransfersSummaryFragment2 target) {
        injectBalanceTransfersSummaryFragment2(target);
    }

    @Override
    public void visit(BalanceTransferRequestOfferFragment2 target) {
        injectBalanceTransferRequestOfferFragment2(target);
    }

    @Override
    public void visit(EntitledUsersPresenter target) {
        injectEntitledUsersPresenter(target);
    }

    @Override
    public void visit(NotificationActionPresenter target) {
        injectNotificationActionPresenter(target);
    }

    @Override
    public void visit(PaperlessPresenter target) {
        injectPaperlessPresenter(target);
    }

    @Override
    public void visit(BusinessTransferListPresenter target) {
        injectBusinessTransferListPresenter(target);
    }

    @Override
    public void visit(MakeBusinessFormPresenter target) {
        injectMakeBusinessFormPresenter(target);
    }

    @Override
    public void visit(MakeBusinessSummaryPresenter target) {
        injectMakeBusinessSummaryPresenter(target);
    }

    @Override
    public void visit(BusinessTransferConfirmationPresenter target) {
        injectBusinessTransferConfirmationPresenter(target);
    }

    @Override
    public void visit(BusinessTransferDetailsPresenter target) {
        injectBusinessTransferDetailsPresenter(target);
    }

    @Override
    public void visit(QuickViewTransactionsScreen target) {
        injectQuickViewTransactionsScreen(target);
    }

    @Override
    public void visit(DriverLicensePresenter target) {
        injectDriverLicensePresenter(target);
    }

    @Override
    public void visit(ApprovalsListPresenter target) {
        injectApprovalsListPresenter(target);
    }

    @Override
    public void visit(CdRenewalApplyView target) {
        injectCdRenewalApplyView(target);
    }

    @Override
    public void visit(CloseWithdrawFormView target) {
        injectCloseWithdrawFormView(target);
    }

    @Override
    public void visit(CloseCdSummaryView target) {
        injectCloseCdSummaryView(target);
    }

    @Override
    public void visit(QuickViewAccountsScreen target) {
        injectQuickViewAccountsScreen(target);
    }

    @Override
    public void visit(EbillPaymentPresenter target) {
        injectEbillPaymentPresenter(target);
    }

    @Override
    public void visit(EbillEnrollPresenter target) {
        injectEbillEnrollPresenter(target);
    }

    @Override
    public void visit(OaoProductsPresenter target) {
        injectOaoProductsPresenter(target);
    }

    @Override
    public void visit(OaoAddressConfirmPresenter target) {
        injectOaoAddressConfirmPresenter(target);
    }

    @Override
    public void visit(EnablePushNotificationsScreen target) {
        injectEnablePushNotificationsScreen(target);
    }

    @Override
    public void visit(MessageListPresenter target) {
        injectMessageListPresenter(target);
    }

    @Override
    public void visit(MessageDetailPresenter target) {
        injectMessageDetailPresenter(target);
    }

    @Override
    public void visit(SummaryPresenter target) {
        injectSummaryPresenter(target);
    }

    @Override
    public void visit(TravelNoticeFormPresenter target) {
        injectTravelNoticeFormPresenter(target);
    }

    @Override
    public void visit(TravelNoticeLandingPresenter target) {
        injectTravelNoticeLandingPresenter(target);
    }

    @Override
    public void visit(InitializationPresenter target) {
        injectInitializationPresenter(target);
    }

    @Override
    public void visit(WidgetPushScreen target) {
        injectWidgetPushScreen(target);
    }

    @Override
    public void visit(NotificationRetryScreen target) {
        injectNotificationRetryScreen(target);
    }

    @Override
    public void visit(AlertAccountListFragment target) {
        injectAlertAccountListFragment(target);
    }

    @Override
    public void visit(DebitCardVerificationPresenter target) {
        injectDebitCardVerificationPresenter(target);
    }

    @Override
    public void visit(AlertDetailsFragment target) {
        injectAlertDetailsFragment(target);
    }

    @Override
    public void visit(MessageComposePresenter target) {
        injectMessageComposePresenter(target);
    }

    @Override
    public void visit(UsStateListScreen target) {
        injectUsStateListScreen(target);
    }

    @Override
    public void visit(DestinationAccountDeletePresenter target) {
        injectDestinationAccountDeletePresenter(target);
    }

    @Override
    public void visit(SourceAccountDeletePresenter target) {
        injectSourceAccountDeletePresenter(target);
    }

    @Override
    public void visit(TransferActivitiesFilterPresenter target) {
        injectTransferActivitiesFilterPresenter(target);
    }

    @Override
    public void visit(TransactionCheckPresenter target) {
        injectTransactionCheckPresenter(target);
    }

    @Override
    public void visit(ActivateUserPresenter target) {
        injectActivateUserPresenter(target);
    }

    @Override
    public void visit(ContactPhonePresenter target) {
        injectContactPhonePresenter(target);
    }

    @Override
    public void visit(EmailPresenter target) {
        injectEmailPresenter(target);
    }

    @Override
    public void visit(ConfirmAccountFragment target) {
        injectConfirmAccountFragment(target);
    }

    @Override
    public void visit(MlcEnrollmentFragment target) {
        injectMlcEnrollmentFragment(target);
    }

    @Override
    public void visit(FingerPrintDialogPresenter target) {
        injectFingerPrintDialogPresenter(target);
    }

    @Override
    public void visit(FingerPrintWizardPresenter target) {
        injectFingerPrintWizardPresenter(target);
    }

    @Override
    public void visit(MasterWidgetPresenter target) {
        injectMasterWidgetPresenter(target);
    }

    @Override
    public void visit(ManageWidgetPresenter target) {
        injectManageWidgetPresenter(target);
    }

    @Override
    public void visit(TransactionListPresenter target) {
        injectTransactionListPresenter(target);
    }

    @Override
    public void visit(ProductListFragment target) {
        injectProductListFragment(target);
    }

    /**
     * Java picks the overload from the argument's compile-time type, not its runtime class. A
     * presenter held in a BasePresenter variable therefore lands here rather than in its own visit
     * method, and gets only what injectBasePresenter fills.
     */
    @Override
    public void visit(BasePresenter target) {
        injectBasePresenter(target);
    }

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
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provider methods, not from a component getter,
        // so they are not null-checked. A null from either one is passed straight to the injector.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        // The provider is called again for every presenter injected. Whether presenters share one
        // value therefore depends only on what the provider returns on each call.
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a SwiftCodePresenter. No further members
     * are set here, so nothing type-specific needs ordering after the base steps.
     */
    @CanIgnoreReturnValue
    private SwiftCodePresenter injectSwiftCodePresenter(SwiftCodePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a NotificationActionPresenter. The same
     * partial-injection rule applies if a getter returns null midway.
     */
    @CanIgnoreReturnValue
    private NotificationActionPresenter injectNotificationActionPresenter(NotificationActionPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a BillPaymentDetailPresenter. No further
     * members are set after the base steps.
     */
    @CanIgnoreReturnValue
    private BillPaymentDetailPresenter injectBillPaymentDetailPresenter(BillPaymentDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a LegalTermsPresenter. No further
     * members are set after the base steps.
     */
    @CanIgnoreReturnValue
    private LegalTermsPresenter injectLegalTermsPresenter(LegalTermsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a ScheduledTransactionDetailPresenter.
     * No further members are set after the base steps.
     */
    @CanIgnoreReturnValue
    private ScheduledTransactionDetailPresenter injectScheduledTransactionDetailPresenter(ScheduledTransactionDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same base sequence as injectBasePresenter, applied to a BillPaymentListFilterPresenter. No
     * further members are set after the base steps.
     */
    @CanIgnoreReturnValue
    private BillPaymentListFilterPresenter injectBillPaymentListFilterPresenter(BillPaymentListFilterPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Runs the full base sequence first, then the three LoginPresenter members. A null from any base
     * getter therefore stops injection before the login-specific members are reached. Those three
     * stay unset while the base members already written remain.
     */
    @CanIgnoreReturnValue
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // These setters come from LoginPresenterFields rather than the base injector, so
        // only LoginPresenter receives them. They are null-checked the same way as the base getters.
        // Because they run after the base steps, any member the two injectors both write ends up with
        // the value set here.
        LoginPresenterFields.setPreferences(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterFields.setFingerPrintStore(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterFields.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The return value is the same object that was passed in, so callers may ignore it and keep
     * using their own reference.
     */
    @CanIgnoreReturnValue
    private BusinessTransferListPresenter injectBusinessTransferListPresenter(BusinessTransferListPresenter instance) {
        // checkNotNull throws a NullPointerException with this message as soon as a getter returns
        // null. The setters above it have already run by then, so a failure partway leaves the
        // instance half filled rather than untouched. Each getter is called again on every
        // injection; nothing is cached in this class.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the getters above, these two values are passed on without a null check. A null
        // from either provide method reaches the instance as it is.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Runs last, after all the shared setters, so the list-specific injection sees an instance
        // that already holds the common values. This step is the only one that uses
        // getPreferencesStore, and it exists only for BusinessTransferListPresenter.
        BusinessTransferListInjector.injectPreferences(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence as injectBusiness minus the final BusinessTransferListInjector step. The
     * details screen gets only the shared values.
     */
    @CanIgnoreReturnValue
    private BusinessTransferDetailsPresenter injectBusinessTransferDetailsPresenter(BusinessTransferDetailsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only, in the same order as the other methods. The same partial-fill behaviour
     * applies if a getter returns null.
     */
    @CanIgnoreReturnValue
    private SummaryPresenter injectSummaryPresenter(SummaryPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only. A compose screen injected here receives the same component-backed
     * values as the summary screen above, fetched again rather than reused.
     */
    @CanIgnoreReturnValue
    private MessageComposePresenter injectMessageComposePresenter(MessageComposePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only. No bill-payment-specific values are set by this class.
     */
    @CanIgnoreReturnValue
    private BillPaymentHomePresenter injectBillPaymentHomePresenter(BillPaymentHomePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Takes a ConfirmationPresenter despite the method name. Only the shared setters are applied,
     * in the same order as the others.
     */
    @CanIgnoreReturnValue
    private ConfirmationPresenter injectConfirmationPresenter(ConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The only method here that injects a fragment instead of a presenter. It still goes through
     * the same ComponentInjector setters, so those setters must accept this type as well.
     */
    @CanIgnoreReturnValue
    private MlcEnrollmentFragment injectMlcEnrollmentFragment(MlcEnrollmentFragment instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Shared setters only, identical to the other single-step methods.
     */
    @CanIgnoreReturnValue
    private SearchHelpPresenter injectSearchHelpPresenter(SearchHelpPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The return value is the argument itself, so callers may drop it. Besides the shared fields,
     * this presenter gets one more value through PaymentFormBinder.bind, and that call comes last.
     */
    @CanIgnoreReturnValue
    private PaymentFormPresenter injectPaymentFormPresenter(PaymentFormPresenter instance) {
        // Each component value passes through checkNotNull, which throws a NullPointerException
        // with this message when the getter returns null. A null partway through stops injection
        // and leaves the setters already run in place, so the instance ends up only partly filled.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own getters and are passed on without a null
        // check, unlike the component values above.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // This runs after every ComponentInjector setter has run, so the shared fields are already
        // in place when the binder receives the logger component.
        com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormBinder.setDateProvider(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same shared sequence as injectBillPayment, then four more fields set through
     * PresenterFieldSetters. The return value is the argument itself.
     */
    @CanIgnoreReturnValue
    private SecuritySettingsPresenter injectSecuritySettingsPresenter(SecuritySettingsPresenter instance) {
        // The shared setters must stay in this order in every method, because a null check that
        // fails stops at the same point for every presenter type.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The four type-specific setters run only after all shared ones. If any of their component
        // values is null, the presenter keeps every shared field but only those type-specific
        // fields set before the failing one.
        PresenterFieldSetters.setFingerprintSettings(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        PresenterFieldSetters.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        PresenterFieldSetters.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        PresenterFieldSetters.setQuickViewSettings(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This presenter needs only the shared fields. The method name does not match the presenter
     * type and is used as it stands.
     */
    @CanIgnoreReturnValue
    private CardChangePinPresenter injectCardChangePinPresenter(CardChangePinPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This presenter needs only the shared fields. The return value is the argument itself.
     */
    @CanIgnoreReturnValue
    private PaymentSummaryPresenter injectPaymentSummaryPresenter(PaymentSummaryPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This presenter needs only the shared fields. The method name does not match the presenter
     * type and is used as it stands.
     */
    @CanIgnoreReturnValue
    private SourceAccountDeletePresenter injectSourceAccountDeletePresenter(SourceAccountDeletePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This presenter needs only the shared fields. The return value is the argument itself.
     */
    @CanIgnoreReturnValue
    private CardBlockPresenter injectCardBlockPresenter(CardBlockPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This presenter needs only the shared fields. Any new field added to the shared set has to be
     * added to each of the seven methods, because none of them delegates to another.
     */
    @CanIgnoreReturnValue
    private BusinessTransferConfirmationPresenter injectBusinessTransferConfirmationPresenter(BusinessTransferConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The return value is the same instance that was passed in, so callers may ignore it.
     */
    @CanIgnoreReturnValue
    private PayeeDetailPresenter injectPayeeDetailPresenter(PayeeDetailPresenter instance) {
        // Each checkNotNull throws NullPointerException with this message if the getter returns
        // null. Setters that already ran stay applied, so a failure leaves the presenter partly
        // filled. The getters are called anew on every inject; nothing is cached in this class.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from local provide methods and are passed as returned, without a
        // null check here.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets the eleven shared values, then five more through PresenterInjector.
     */
    @CanIgnoreReturnValue
    private CardMoreInfoPresenter injectCardMoreInfoPresenter(CardMoreInfoPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The PresenterInjector setters run after the shared ones. If any of them writes a field
        // that a ComponentInjector setter of the same name also writes, this later call decides
        // the final value, so keep this order.
        // Takes its value from getSessionComponent, not the getDialogComponent value passed to
        // ComponentInjector.setAlertHelper above.
        // getHelperComponent also feeds MakeBusinessSummaryInjector.injectLoadingView. Changing
        // what it returns affects both presenters.
        PresenterInjector.setMenu(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setPushTokenProvider(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setPhoneDialer(instance, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setStorage(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        PresenterInjector.setRowAnalyticsTracker(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the eleven shared values, then one value through MakeBusinessFormInjector.
     */
    @CanIgnoreReturnValue
    private MakeBusinessFormPresenter injectMakeBusinessFormPresenter(MakeBusinessFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // This is the only place getLoggerComponent is read. Its null check runs last, so a
        // failure here leaves all shared values already set.
        MakeBusinessFormInjector.injectDateProvider(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets only the eleven shared values. ChangePasswordPresenter gets no type-specific injection
     * here.
     */
    @CanIgnoreReturnValue
    private ChangePasswordPresenter injectChangePasswordPresenter(ChangePasswordPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets the eleven shared values, then one value through MakeBusinessSummaryInjector.
     */
    @CanIgnoreReturnValue
    private MakeBusinessSummaryPresenter injectMakeBusinessSummaryPresenter(MakeBusinessSummaryPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        MakeBusinessSummaryInjector.injectRowAnalyticsTracker(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets only the eleven shared values, the same set as injectTransfer and injectChangePassword.
     */
    @CanIgnoreReturnValue
    private TransactionCheckPresenter injectTransactionCheckPresenter(TransactionCheckPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills one MakeDepositSummaryPresenter. The nine shared members come first, in the same order
     * used by every inject method in this class, and the progress member comes last. A shared member
     * added here must also be added to the other six methods, or those types are left without it.
     */
    @CanIgnoreReturnValue
    private MakeDepositSummaryPresenter injectMakeDepositSummaryPresenter(MakeDepositSummaryPresenter instance) {
        // Preconditions.checkNotNull throws NullPointerException with this message when a provision
        // method returns null. The check runs before the setter, so null never reaches the instance.
        // Setters that already ran stay applied, though, so a failure part way leaves the instance
        // partly filled.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // The setter that is called decides which member receives a value, not the local variable's
        // name. Keep each getter paired with its setter when reordering.
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provide methods rather than from the parent
        // component. They are passed on without the null check that the component values get here.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The type-specific member is resolved only after all shared ComponentInjector members are
        // set. If it is null, the exception comes after the shared members are already in place.
        // SummaryInjector sets the member only MakeDepositSummaryPresenter receives. No other inject
        // method here calls it.
        SummaryInjector.injectRowAnalyticsTracker(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        // The same object that was passed in is returned, changed in place. @CanIgnoreReturnValue lets
        // callers drop the result.
        return instance;
    }

    /**
     * Fills one TransactionDetailPresenter. The shared members come first, in the common order, and
     * the account menu builder is bound last.
     */
    @CanIgnoreReturnValue
    private TransactionDetailPresenter injectTransactionDetailPresenter(TransactionDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The menu builder is only fetched for TransactionDetailPresenter. A null result throws after
        // the nine shared members and the two locally provided ones are set.
        // TransactionDetailMenuBinder applies the builder to the presenter. This is the only member
        // here that does not go through ComponentInjector.
        TransactionDetailMenuBinder.bindMenu(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills one CheckViewerPresenter with the shared members only, in the common order. It has no
     * type-specific step.
     */
    @CanIgnoreReturnValue
    private CheckViewerPresenter injectCheckViewerPresenter(CheckViewerPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills one FilterFormPresenter with the shared members only, in the common order.
     */
    @CanIgnoreReturnValue
    private FilterFormPresenter injectFilterFormPresenter(FilterFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills one MakeDepositWizardPresenter with the shared members only. Unlike the summary
     * presenter in the same package, it gets no progress member.
     */
    @CanIgnoreReturnValue
    private MakeDepositWizardPresenter injectMakeDepositWizardPresenter(MakeDepositWizardPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The return value is only the argument handed back, so callers may chain on it or ignore it.
     * The instance's fields are filled either way.
     */
    @CanIgnoreReturnValue
    private FilterResultsPresenter injectFilterResultsPresenter(FilterResultsPresenter instance) {
        // Each component getter is checked as it is read. A null result throws a
        // NullPointerException with the message shown, and the setter on that line is never
        // reached. Setters on earlier lines have already run by then, so a failure part-way leaves
        // the instance partly filled. Every setter in this sequence receives the value of the
        // getter on the same line.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These last two values come from provideCommonTools and provideNetworkClient rather than
        // from the component. They pass to the setters without the null check applied to the
        // component getters. Both are called again on every inject call.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method uses the same eleven-setter sequence as the presenter methods, even though it is
     * given a view. A change to the shared sequence has to be made in every inject method to keep
     * them in step.
     */
    @CanIgnoreReturnValue
    private CloseWithdrawFormView injectCloseWithdrawFormView(CloseWithdrawFormView instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method has only the shared sequence and no type-specific injections.
     */
    @CanIgnoreReturnValue
    private MakeDomesticConfirmationPresenter injectMakeDomesticConfirmationPresenter(MakeDomesticConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method has only the shared sequence. A null from any getter stops it at that line, as
     * described above.
     */
    @CanIgnoreReturnValue
    private TransactionListPresenter injectTransactionListPresenter(TransactionListPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method has only the shared sequence, applied to an InitializationPresenter.
     */
    @CanIgnoreReturnValue
    private InitializationPresenter injectInitializationPresenter(InitializationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method has only the shared sequence, applied to a DomesticTransferFormPresenter.
     */
    @CanIgnoreReturnValue
    private DomesticTransferFormPresenter injectDomesticTransferFormPresenter(DomesticTransferFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * This method runs the shared sequence and then two AccountGroupMenuInjector calls. The extra
     * calls come last, so they see an instance whose shared fields are already set.
     */
    @CanIgnoreReturnValue
    private AccountDetailPresenter injectAccountDetailPresenter(AccountDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // If getLocaleComponent or getNavigationComponent returns null, the exception is thrown
        // after all eleven shared setters have run. In that case only the AccountGroupMenuInjector
        // fields stay unset.
        AccountGroupMenuInjector.injectTools(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        AccountGroupMenuInjector.injectMenu(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This method runs the shared sequence and then two DeleteCategoryFieldInjector calls. It
     * shares getPreferencesStore with the account detail method but pairs it with
     * getNotificationTokens.
     */
    @CanIgnoreReturnValue
    private SecurityWidgetsPresenter injectSecurityWidgetsPresenter(SecurityWidgetsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // These two calls run only after the shared sequence succeeds. If getLocaleComponent
        // returns null here, injectValidator is never reached, so the instance ends with its
        // shared fields set and neither type-specific field set.
        DeleteCategoryFieldInjector.injectPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        DeleteCategoryFieldInjector.injectNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private DomesticSummaryPresenter injectDomesticSummaryPresenter(DomesticSummaryPresenter visitable) {
        // The shared block sets eleven values: nine fetched from the component in a fixed order,
        // then two from provideCommonTools() and provideNetworkClient(). All seven inject methods
        // repeat this block word for word. A dependency meant for every presenter has to be added
        // to each of the seven.
        // Each component value is checked right after it is fetched and before any setter sees it.
        // A null throws NullPointerException with this message. Setters that already ran stay
        // applied and the remaining getters are never called, so the presenter is left partly
        // filled.
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // Each getter is called once per inject method. Whether two presenters end up with the
        // same object depends on what the component returns on each call.
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideCommonTools() and provideNetworkClient() rather than
        // from the component. Unlike every component value above, they are passed on without a
        // null check.
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        // The type-specific step runs only after the whole shared block has completed. If any
        // shared value is null, the summary view is never set.
        com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryBinder.setViewStateHelper(visitable, new com.rensatec.compassBuzz.commons.tools.view.ViewStateHelper());
        return visitable;
    }

    /**
     * Fills a TransferActivitiesFilterPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private TransferActivitiesFilterPresenter injectTransferActivitiesFilterPresenter(TransferActivitiesFilterPresenter visitable) {
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        return visitable;
    }

    /**
     * Fills an InternationalConfirmationPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private InternationalConfirmationPresenter injectInternationalConfirmationPresenter(InternationalConfirmationPresenter visitable) {
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        return visitable;
    }

    /**
     * Fills a TransferFilterPresenter with the shared dependencies, then passes the ApiClient to
     * TransferFilterBinder.setLoader. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private TransferFilterPresenter injectTransferFilterPresenter(TransferFilterPresenter visitable) {
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        // Fetched after the shared block, so a null ApiClient stops the method with all shared
        // values already in place.
        TransferFilterBinder.setLoader(visitable, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        return visitable;
    }

    /**
     * Fills a ContactUsPresenter with the shared dependencies, then adds a PreferencesStore and a
     * CallHelper through ContactUsInjector, in that order. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private ContactUsPresenter injectContactUsPresenter(ContactUsPresenter visitable) {
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        // The PreferencesStore is checked and set before getSessionComponent() is called. A null
        // store therefore ends the method with no call helper set.
        // This is the same getCallHelper() source that injectContactUsSubject uses. Both
        // contact presenters get their CallHelper from the component, not from a provide method.
        ContactUsInjector.setPreferences(visitable, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return visitable;
    }

    /**
     * Fills a MakeInternationalFormPresenter with the shared dependencies only. There is no
     * type-specific step. Returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private MakeInternationalFormPresenter injectMakeInternationalFormPresenter(MakeInternationalFormPresenter visitable) {
        ComponentInjector.setApplication(visitable, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(visitable, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(visitable, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(visitable, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(visitable, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(visitable, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(visitable, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(visitable, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(visitable, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(visitable, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(visitable, provideNetworkClient());
        return visitable;
    }

    @CanIgnoreReturnValue
    private DepositsMainPresenter injectDepositsMainPresenter(DepositsMainPresenter instance) {
        // Nothing is cached in this class. The getters are read again on every call, so each presenter
        // gets whatever the component returns at the moment it is injected.
        // Each check sits between a getter and its setter. A null result throws NullPointerException
        // with this message, and that setter is never reached. Setters earlier in the method have
        // already run by then, so a failure leaves the presenter partly injected.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        // Each setter receives the value read just above it: setMatTracker takes the MatTracker,
        // setProgressIndicatorHelper the ProgressIndicatorHelper, and setNavigator the Navigator. When reordering,
        // move each getter, its check and its setter together so the pairing stays intact.
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this factory's own methods rather than from the component, and no
        // null check is made on them here. Both methods are invoked once per injection.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Read only after all shared fields are set. A null BankerSession therefore fails after the
        // presenter already holds the ten common dependencies.
        // Only DepositsMainPresenter goes through DepositsMainPresenterInjector. The other helpers
        // stop after the shared fields.
        DepositsMainPresenterInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects AddressEditPresenter with the same ten shared fields, in the same order as
     * injectDepositScreen, and with no presenter-specific step. Each helper repeats the sequence
     * instead of calling a common routine. A new shared dependency therefore has to be added to
     * every helper in this class, or some presenters will lack it.
     */
    @CanIgnoreReturnValue
    private AddressEditPresenter injectAddressEditPresenter(AddressEditPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // Same two factory-provided values as in every other helper, again passed on without a check
        // in this method.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects TravelNoticeLandingPresenter with only the shared fields. A null from any component
     * getter throws before its setter runs, leaving the earlier fields set.
     */
    @CanIgnoreReturnValue
    private TravelNoticeLandingPresenter injectTravelNoticeLandingPresenter(TravelNoticeLandingPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects DepositListGroupPresenter with only the shared fields. Unlike DepositsMainPresenter in
     * the same package, it receives no BankerSession.
     */
    @CanIgnoreReturnValue
    private DepositListGroupPresenter injectDepositListGroupPresenter(DepositListGroupPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects EntitledUsersPresenter with only the shared fields, in the fixed order used by every
     * helper here.
     */
    @CanIgnoreReturnValue
    private EntitledUsersPresenter injectEntitledUsersPresenter(EntitledUsersPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects TrialDepositPresenter with only the shared fields. The method returns the instance it
     * was given, not a new object.
     */
    @CanIgnoreReturnValue
    private TrialDepositPresenter injectTrialDepositPresenter(TrialDepositPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects DepositListPresenter with only the shared fields. Like DepositListGroupPresenter, it
     * receives no BankerSession.
     */
    @CanIgnoreReturnValue
    private DepositListPresenter injectDepositListPresenter(DepositListPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects TransferPayeesPresenter with only the shared fields. The component getters and the two
     * factory methods are called afresh for this instance.
     */
    @CanIgnoreReturnValue
    private TransferPayeesPresenter injectTransferPayeesPresenter(TransferPayeesPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills the presenter in place and hands back the same object, so callers may drop the return
     * value. The first component getter that returns null throws NullPointerException with the
     * message below. Setters that already ran stay applied, so the presenter is left partly
     * populated.
     */
    @CanIgnoreReturnValue
    private TrialDepositVerifyPresenter injectTrialDepositVerifyPresenter(TrialDepositVerifyPresenter instance) {
        // Nine component getters feed nine setters in a fixed pairing, and the setter names do not
        // follow the getter names. Keep each pair as written when editing, and keep all inject methods
        // matching each other.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values are built here, on every injection, rather than read from the component.
        // One injection therefore calls getApplication three times: once above and once inside each
        // provide method.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary. Only the presenter type
     * differs.
     */
    @CanIgnoreReturnValue
    private DestinationAccountDeletePresenter injectDestinationAccountDeletePresenter(DestinationAccountDeletePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary.
     */
    @CanIgnoreReturnValue
    private MessageDetailPresenter injectMessageDetailPresenter(MessageDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary.
     */
    @CanIgnoreReturnValue
    private UnlockFormPresenter injectUnlockFormPresenter(UnlockFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary.
     */
    @CanIgnoreReturnValue
    private DestinationAccountDetailPresenter injectDestinationAccountDetailPresenter(DestinationAccountDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary.
     */
    @CanIgnoreReturnValue
    private MessageListPresenter injectMessageListPresenter(MessageListPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferSummary.
     */
    @CanIgnoreReturnValue
    private AssistanceMediaPresenter injectAssistanceMediaPresenter(AssistanceMediaPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a DisableSmsAlertsPresenter with the shared base set of nine component values plus
     * CommonTools and NetworkClient. It returns the same instance it was given, so callers may
     * ignore the result.
     */
    @CanIgnoreReturnValue
    private DisableSmsAlertsPresenter injectDisableSmsAlertsPresenter(DisableSmsAlertsPresenter instance) {
        // Preconditions.checkNotNull throws NullPointerException with this message. Fields are set one
        // at a time, so a null from a later getter leaves the instance with the earlier fields already
        // injected and the rest unset.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        // This getter returns the AlertHelper, not a separate dialog object.
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        // This getter supplies the LanguageManager.
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two come from this class's own getters, not from the component, and are passed on
        // without a null check here.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a TransferDashboardPresenter. The shared base set goes first, then the two
     * transfer-specific values through TransferDashboardAccessor. If a base value is null, the
     * helper and image providers are never set.
     */
    @CanIgnoreReturnValue
    private TransferDashboardPresenter injectTransferDashboardPresenter(TransferDashboardPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Presenter-specific values are injected after all ComponentInjector fields. Keep any new
        // transfer-only dependency below this point so the base set is complete first.
        // ImageProvider is injected last, so a null here leaves every other field already set.
        com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardAccessor.setDemoConfig(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardAccessor.setFeedbackAttachment(instance, new com.rensatec.compassBuzz.commons.tools.rows.SectionTracker());
        return instance;
    }

    /**
     * Injects a WalletLoginProcess with exactly the shared base set. Nothing wallet-specific is
     * added beyond what the other presenters receive.
     */
    @CanIgnoreReturnValue
    private WalletLoginProcess injectWalletLoginProcess(WalletLoginProcess instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an EbillEnrollPresenter with the shared base set only. The name refers to bill
     * payments, but the type handled is the e-bill enrollment presenter.
     */
    @CanIgnoreReturnValue
    private EbillEnrollPresenter injectEbillEnrollPresenter(EbillEnrollPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a BillPaymentsPresenter with the shared base set only.
     */
    @CanIgnoreReturnValue
    private BillPaymentsPresenter injectBillPaymentsPresenter(BillPaymentsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an AccountGroupPresenter with the shared base set, then a PreferencesStore through
     * AccountGroupToolsInjector.
     */
    @CanIgnoreReturnValue
    private AccountGroupPresenter injectAccountGroupPresenter(AccountGroupPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // PreferencesStore is fetched separately from the ProgressIndicatorHelper above, even though
        // that helper comes from getProgressIndicatorHelper(). The two getters return different types.
        AccountGroupToolsInjector.injectTools(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects an AddressChangePresenter with the shared base set only. Adding a settings-specific
     * dependency means appending it after the network client, as the transfer and account methods
     * do.
     */
    @CanIgnoreReturnValue
    private AddressChangePresenter injectAddressChangePresenter(AddressChangePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills an AccountsDashboardPresenter with the shared steps and then two
     * AccountGroupWidgetInjector steps. It returns the same instance.
     */
    @CanIgnoreReturnValue
    private AccountsDashboardPresenter injectAccountsDashboardPresenter(AccountsDashboardPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The tools step comes before the menu step. If getLocaleComponent returns null, the menu is
        // never set.
        AccountGroupWidgetInjector.injectTools(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        AccountGroupWidgetInjector.injectMenu(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills an EditAddressPresenter with only the eleven shared steps. It has no type-specific step.
     */
    @CanIgnoreReturnValue
    private EditAddressPresenter injectEditAddressPresenter(EditAddressPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills an ApprovalsListScreen with the same steps as injectNotificationBase, including the
     * BaseScreenInjector data source at the end.
     */
    @CanIgnoreReturnValue
    private ApprovalsListScreen injectApprovalsListScreen(ApprovalsListScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        BaseScreenInjector.setDataSource(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills an AccountMoreInfoPresenter with the shared steps plus one AccountMoreInfoBinder step.
     * It returns the same instance.
     */
    @CanIgnoreReturnValue
    private AccountMoreInfoPresenter injectAccountMoreInfoPresenter(AccountMoreInfoPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The call helper comes from getSessionComponent and is set last. A null fails only after the
        // shared fields are filled.
        com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoBinder.injectCallHelper(instance, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a TransactionCategoriesPresenter with only the eleven shared steps. It has no
     * type-specific step.
     */
    @CanIgnoreReturnValue
    private TransactionCategoriesPresenter injectTransactionCategoriesPresenter(TransactionCategoriesPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills an OaoAddressConfirmPresenter with the shared steps plus one OaoAddressConfirmHelper
     * step. It returns the same instance.
     */
    @CanIgnoreReturnValue
    private OaoAddressConfirmPresenter injectOaoAddressConfirmPresenter(OaoAddressConfirmPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The session value comes from getImageComponent and is set last. A null here throws after
        // every shared field is already assigned.
        com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmHelper.setSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects into the given instance in place and returns that same instance, so callers may ignore
     * the result. The order is fixed: the nine component fields first, then the common tools and the
     * network client.
     */
    @CanIgnoreReturnValue
    private SimpleCashBackOfferPresenter injectSimpleCashBackOfferPresenter(SimpleCashBackOfferPresenter presenter) {
        // Each getter result passes through checkNotNull before it is injected. A null throws
        // NullPointerException at that line, so later fields stay unset. Fields set on earlier lines
        // are not undone, which leaves the instance partly injected.
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // The common tools and network client come from this class's own provider methods and skip the
        // null check used for the component getters. Whatever those methods return, null included,
        // reaches the injector unchanged.
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        // The argument itself is returned, not a new instance, so the caller's reference already holds
        // every injected field.
        return presenter;
    }

    /**
     * The sequence matches injectRewards exactly. Adding or removing a shared field means editing
     * each inject method in this class, or the types will differ in what they receive. The getters
     * are called again on every injection, and this class keeps nothing between calls.
     */
    @CanIgnoreReturnValue
    private DriverLicensePresenter injectDriverLicensePresenter(DriverLicensePresenter presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        return presenter;
    }

    /**
     * The parameter is named presenter although the type is a screen. It receives the same shared
     * fields as the presenters, with no extra helper.
     */
    @CanIgnoreReturnValue
    private UsStateListScreen injectUsStateListScreen(UsStateListScreen presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        return presenter;
    }

    /**
     * The same shared sequence as the other methods. A null from any component getter stops
     * injection at that getter, as described in injectRewards.
     */
    @CanIgnoreReturnValue
    private AddDestinationConfirmationPresenter injectAddDestinationConfirmationPresenter(AddDestinationConfirmationPresenter presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        return presenter;
    }

    /**
     * The same shared sequence as the other methods, with nothing specific to this type added.
     */
    @CanIgnoreReturnValue
    private EditPayeeNicknamePresenter injectEditPayeeNicknamePresenter(EditPayeeNicknamePresenter presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        return presenter;
    }

    /**
     * The shared sequence runs first, then the image helper is set. This is the only method with a
     * step beyond the shared list, so it needs separate care when that list changes.
     */
    @CanIgnoreReturnValue
    private AddressChangeScreen injectAddressChangeScreen(AddressChangeScreen presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        // Only this type also receives the image helper, and it is set after all the shared fields.
        // The image component gets the same null check, so a null from its getter throws only after
        // every shared field is already set.
        AddressChangeInjector.setBankerSession(presenter, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    /**
     * The same shared sequence as injectTransferScreenA. The two transfer types receive identical
     * fields.
     */
    @CanIgnoreReturnValue
    private AddDestinationFormPresenter injectAddDestinationFormPresenter(AddDestinationFormPresenter presenter) {
        ComponentInjector.setApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(presenter, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(presenter, provideNetworkClient());
        return presenter;
    }

 /**
  * Injects EnablePushNotificationsScreen. It sets the shared base dependencies and then the
  * MetaDataStore. The instance passed in is returned unchanged in identity, so callers may ignore
  * the result or chain on it.
  */
    @CanIgnoreReturnValue
    private EnablePushNotificationsScreen injectEnablePushNotificationsScreen(EnablePushNotificationsScreen instance) {
        // All inject methods set the base dependencies in one fixed order: application, cache,
        // notifications, progress indicator, alerts, permissions, Wi-Fi, crypto, language, common tools,
        // network client. Keep new shared fields in the same place in every method, so a null getter
        // leaves every presenter type in the same partial state.
        // Each getter's result is checked before its setter runs, so a null fails here with
        // NullPointerException and this message. Setters that already ran stay applied, which leaves the
        // instance partly injected. The same holds for every check in every method below.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values are passed straight through with no null check, unlike the component getters
        // above. A null from either provider reaches the instance unchanged.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The screen-specific MetaDataStore is fetched only after all the shared base fields are set. If
        // it is null, the screen keeps its base dependencies but never receives the store.
        // The store goes through EnablePushInjector rather than BasePresenterInjector, because only this
        // screen and WidgetPushScreen take a MetaDataStore. Presenters that need it must be listed here
        // explicitly. Adding it to the base sequence would give it to every presenter.
        EnablePushInjector.setDataSource(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        // This is the same object that was passed in, with its fields now populated. No new instance is
        // created.
        return instance;
    }

 /**
  * Injects OnlyQuestionsPresenter with the shared base dependencies only. It takes no
  * screen-specific fields, so the method ends right after the network client.
  */
    @CanIgnoreReturnValue
    private OnlyQuestionsPresenter injectOnlyQuestionsPresenter(OnlyQuestionsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The base sequence ends here for presenters without extra fields. Any dependency added to a
        // subclass must be set after this point in that presenter's method.
        return instance;
    }

 /**
  * Injects WidgetPushScreen. It takes the base dependencies plus a MetaDataStore, like
  * EnablePushNotificationsScreen.
  */
    @CanIgnoreReturnValue
    private WidgetPushScreen injectWidgetPushScreen(WidgetPushScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // WidgetPushScreen gets the same MetaDataStore step as EnablePushNotificationsScreen, through
        // its own WidgetPushInjector. It runs after the base fields, so a null store leaves only this
        // field unset.
        WidgetPushInjector.setDataSource(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

 /**
  * Injects PastBalanceTransfersPresenter with the shared base dependencies only.
  */
    @CanIgnoreReturnValue
    private PastBalanceTransfersPresenter injectPastBalanceTransfersPresenter(PastBalanceTransfersPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

 /**
  * Injects EnrollConfirmationPresenter with the shared base dependencies only.
  */
    @CanIgnoreReturnValue
    private EnrollConfirmationPresenter injectEnrollConfirmationPresenter(EnrollConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddPayeeFormFragment2 injectAddPayeeFormFragment2(AddPayeeFormFragment2 instance) {
        // The component is asked again for every dependency on every call, and nothing is cached
        // in this factory. Each injected instance therefore gets whatever the component returns at
        // that moment.
        // Each dependency is checked right after it is fetched and before it is handed to the
        // instance. A null throws NullPointerException with this message. Fields injected earlier
        // in the same call stay set, so a failure part way through leaves the instance partly
        // filled.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // The tracker and the labels come from this factory's own methods, not from the component.
        // Neither is null-checked here, so a null from either reaches the instance as it is.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private PayeeListPresenter injectPayeeListPresenter(PayeeListPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddPayeeConfirmationFragment2 injectAddPayeeConfirmationFragment2(AddPayeeConfirmationFragment2 instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private PoiMapPresenter injectPoiMapPresenter(PoiMapPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // Up to this point the sequence matches every other screen. Only the ClientFlags step
        // below is specific to this presenter.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Only the map presenter receives ClientFlags. It is fetched and set last, through its own
        // injector, so all the fields shared with the other screens are already in place by then.
        PoiMapPresenterInjector.setDispatcher(instance, Preconditions.checkNotNull(component.getClientFlags(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddSourceConfirmationPresenter injectAddSourceConfirmationPresenter(AddSourceConfirmationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values are taken from this factory, not from the component, and are passed on
        // without a null check.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets eleven presenter fields through ComponentInjector, always in this order. The five other
     * presenter methods below run the same sequence, so every presenter type gets the same set of
     * fields. A dependency added to one should be added to all six.
     */
    @CanIgnoreReturnValue
    private AddSourceFormPresenter injectAddSourceFormPresenter(AddSourceFormPresenter target) {
        // Each value is fetched and checked just before its setter. A null from the component
        // throws NullPointerException after the earlier setters have already run, so the target is
        // left partly injected and should not be used.
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        // setLogger is passed the LanguageManager here, and the same pairing appears in every
        // presenter method.
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These last two values come from this class's own provide methods. Unlike the nine above,
        // they are passed on without a null check.
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        // The same instance that came in is returned, filled in place. Callers may ignore the
        // result, as @CanIgnoreReturnValue allows.
        return target;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferForm, applied to the bill payment
     * presenter.
     */
    @CanIgnoreReturnValue
    private EbillPaymentPresenter injectEbillPaymentPresenter(EbillPaymentPresenter target) {
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        return target;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferForm, applied to the email presenter.
     */
    @CanIgnoreReturnValue
    private EmailPresenter injectEmailPresenter(EmailPresenter target) {
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        return target;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferForm, applied to the master widget
     * presenter.
     */
    @CanIgnoreReturnValue
    private MasterWidgetPresenter injectMasterWidgetPresenter(MasterWidgetPresenter target) {
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        return target;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferForm, applied to the contact phone
     * presenter.
     */
    @CanIgnoreReturnValue
    private ContactPhonePresenter injectContactPhonePresenter(ContactPhonePresenter target) {
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        return target;
    }

    /**
     * Same eleven steps, in the same order, as injectTransferForm, applied to the manage widget
     * presenter.
     */
    @CanIgnoreReturnValue
    private ManageWidgetPresenter injectManageWidgetPresenter(ManageWidgetPresenter target) {
        ComponentInjector.setApplication(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(target, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(target, provideNetworkClient());
        return target;
    }

    /**
     * Fills an AlertDetailsFragment in place: the shared base set in the usual order, then one
     * extra value. Returns the same fragment.
     */
    @CanIgnoreReturnValue
    private AlertDetailsFragment injectAlertDetailsFragment(AlertDetailsFragment form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        // Screen-specific values always come after the shared base set. AlertDetailsInjector
        // therefore runs on a fragment whose common fields are already filled. NotificationTokens
        // is the only extra value this fragment takes.
        AlertDetailsInjector.injectNotificationTokens(form, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        return form;
    }

    /**
     * Fills a FingerPrintWizardPresenter with the shared base set only. Unlike the dialog
     * presenter, it receives no AccountListPresenter.
     */
    @CanIgnoreReturnValue
    private FingerPrintWizardPresenter injectFingerPrintWizardPresenter(FingerPrintWizardPresenter form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        return form;
    }

    /**
     * Fills a LoginScreenPresenter in place with the shared base set, then three login-specific values.
     * Returns the same instance.
     */
    @CanIgnoreReturnValue
    private LoginScreenPresenter injectLoginScreenPresenter(LoginScreenPresenter form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        // LoginScreenPresenter takes three extras beyond the base set, each checked and handed to
        // LoginPresenterInjector in turn. If QuickViewPreferences comes back null, the preferences
        // store and account list presenter are already set when the exception is thrown.
        // getAccountListPresenter is also where the fingerprint dialog gets its AccountListPresenter. A
        // change to what this getter yields affects both screens.
        LoginPresenterInjector.injectPreferences(form, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterInjector.injectAccountListPresenter(form, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenterInjector.injectQuickViewPreferences(form, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        return form;
    }

    /**
     * Fills an AlertAccountListFragment with the shared base set only. Unlike
     * AlertDetailsFragment, it receives no NotificationTokens.
     */
    @CanIgnoreReturnValue
    private AlertAccountListFragment injectAlertAccountListFragment(AlertAccountListFragment form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        return form;
    }

    /**
     * Fills a FingerPrintDialogPresenter in place with the shared base set plus an
     * AccountListPresenter. Returns the same instance.
     */
    @CanIgnoreReturnValue
    private FingerPrintDialogPresenter injectFingerPrintDialogPresenter(FingerPrintDialogPresenter form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        // The dialog's only extra beyond the base set is the AccountListPresenter. It goes through
        // FingerPrintPresenterInjector rather than LoginPresenterInjector.
        FingerPrintPresenterInjector.inject(form, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        return form;
    }

    /**
     * Fills a SecurityQuestionPresenter with the shared base set only. It gets none of the three
     * login extras given to LoginScreenPresenter.
     */
    @CanIgnoreReturnValue
    private SecurityQuestionPresenter injectSecurityQuestionPresenter(SecurityQuestionPresenter form) {
        ComponentInjector.setApplication(form, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(form, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(form, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(form, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(form, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(form, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(form, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(form, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(form, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(form, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(form, provideNetworkClient());
        return form;
    }

    /**
     * Injects a ProductListFragment with the eleven shared members, then its BankerSession. It
     * returns the same instance it was given, so a caller can chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    private ProductListFragment injectProductListFragment(ProductListFragment instance) {
        // checkNotNull throws NullPointerException with this message when the component returns null.
        // Each value is stored right after its check. A failure therefore leaves the members before it
        // set and those after it untouched, and the instance stays half injected.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class rather than from the component, and they are passed on
        // without a null check, unlike every component value above. Both are requested again on every
        // injection.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The type-specific step runs only after all shared members are in place. A null BankerSession
        // therefore fails the method with the shared fields already set.
        // This member is set through ProductListFragmentHelper rather than ComponentInjector. It is
        // the one member the shared steps do not cover for this type.
        com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragmentHelper.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects a ConfirmAccountFragment with the eleven shared members only; it receives no
     * BankerSession.
     */
    @CanIgnoreReturnValue
    private ConfirmAccountFragment injectConfirmAccountFragment(ConfirmAccountFragment instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a QuickViewAccountsScreen with the shared members only, in the same order as every
     * other method.
     */
    @CanIgnoreReturnValue
    private QuickViewAccountsScreen injectQuickViewAccountsScreen(QuickViewAccountsScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an OaoProductsPresenter with the shared members, then its BankerSession. It mirrors
     * the ProductListFragment method except for the helper used in the last step.
     */
    @CanIgnoreReturnValue
    private OaoProductsPresenter injectOaoProductsPresenter(OaoProductsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Same BankerSession source as for ProductListFragment, read again from the component for this
        // call.
        // Set through OaoProductsPresenterHelper.setSession, so this type and ProductListFragment
        // receive the session through different helpers. A change to one helper does not carry over to
        // the other type.
        com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenterHelper.setSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects a ForgotUsernamePresenter with the shared members only.
     */
    @CanIgnoreReturnValue
    private ForgotUsernamePresenter injectForgotUsernamePresenter(ForgotUsernamePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a QuickViewTransactionsScreen with the shared members only.
     */
    @CanIgnoreReturnValue
    private QuickViewTransactionsScreen injectQuickViewTransactionsScreen(QuickViewTransactionsScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an ApproveTransactionDetailPresenter with the shared members only.
     */
    @CanIgnoreReturnValue
    private ApproveTransactionDetailPresenter injectApproveTransactionDetailPresenter(ApproveTransactionDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a PaperlessPresenter with the shared dependency set and returns the same instance, so
     * callers may chain the call or ignore the result. Each component value is null-checked before
     * it is set. A null stops injection at that point, and the setters already called stay in
     * effect.
     */
    @CanIgnoreReturnValue
    private PaperlessPresenter injectPaperlessPresenter(PaperlessPresenter instance) {
        // checkNotNull throws NullPointerException with this message when the getter returns null.
        // Every check uses the same text, so only the stack trace shows which getter failed.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These last two shared values are passed straight to the setters with no null check, unlike
        // every component value above.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects a QuickViewWizardScreen with the same shared set as the other methods, then binds its
     * own QuickViewPreferences.
     */
    @CanIgnoreReturnValue
    private QuickViewWizardScreen injectQuickViewWizardScreen(QuickViewWizardScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // This bind is the statically imported WizardTrackerBinder.bind, not a BaseInjector
        // setter. It runs only after every shared setter has succeeded. If getQuickViewPreferences returns
        // null, the screen keeps its shared dependencies but is never bound.
        bind(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects an ApprovalsListPresenter with the shared set only, the same steps as the settings and
     * transfers methods.
     */
    @CanIgnoreReturnValue
    private ApprovalsListPresenter injectApprovalsListPresenter(ApprovalsListPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an ActivateUserPresenter with the shared set, then passes a LanguageManager to
     * ActivateUserPresenterBinder.bindTools.
     */
    @CanIgnoreReturnValue
    private ActivateUserPresenter injectActivateUserPresenter(ActivateUserPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // getStorageComponent is called a second time here instead of reusing the value given to
        // setLogger. Whether bindTools receives the same LanguageManager object depends on how the
        // component provides it.
        com.rensatec.compassBuzz.modules.internationals.presenters.ActivateUserPresenterBinder.bindTools(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects a BankVerifyPresenter with the shared set only.
     */
    @CanIgnoreReturnValue
    private BankVerifyPresenter injectBankVerifyPresenter(BankVerifyPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Injects an AssistanceCenterFragment2 with the shared set, then adds a CallHelper and a
     * PreferencesStore through AssistanceCenterInjector.
     */
    @CanIgnoreReturnValue
    private AssistanceCenterPresenter injectAssistanceCenterPresenter(AssistanceCenterPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Two different setPreferences methods are used in this method. The unqualified call above is
        // the statically imported BaseInjector.setPreferences and receives the AlertHelper. This
        // PreferencesStore reaches AssistanceCenterInjector.setPreferences only because the class name
        // qualifies the call. Dropping the qualifier would resolve against the static import instead.
        AssistanceCenterInjector.setCallScheduler(instance, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
        AssistanceCenterInjector.setPreferences(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects a PersonalInfoPresenter with the shared set only.
     */
    @CanIgnoreReturnValue
    private PersonalInfoPresenter injectPersonalInfoPresenter(PersonalInfoPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Fills the shared base dependencies and then binds the location for the CD renewal view. It
     * returns the same instance it was given, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private CdRenewalApplyView injectCdRenewalApplyView(CdRenewalApplyView instance) {
        // Each checkNotNull throws NullPointerException with this message when the getter returns
        // null. The setters above that line have already run, so the instance is left partly
        // injected.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values skip the null check, unlike the component getters above. Whatever the
        // provider methods return, null included, is stored as is.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // This is the only injector with a step beyond the shared base set. It runs after all base
        // setters, so the view already holds its base dependencies when the location is bound. A
        // null here throws only after the base fields are filled.
        CdRenewalFlowBinder.bindBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        // The argument itself is returned, not a copy, so chained calls keep working on the same
        // object.
        return instance;
    }

    /**
     * Base injection only, with the same setter and getter pairing and order as the CD renewal
     * view but no location binding. A change to the shared set has to be repeated in every
     * injector in this class.
     */
    @CanIgnoreReturnValue
    private BalanceTransferOffersFragment injectBalanceTransferOffersFragment(BalanceTransferOffersFragment instance) {
        // The first component getter already stops on a null component, before any field of this
        // fragment is set.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the destination account presenter, with the same steps and order as the
     * other injectors here. A null from any checked getter stops it partway, leaving earlier
     * fields set.
     */
    @CanIgnoreReturnValue
    private DestinationAccountPresenter injectDestinationAccountPresenter(DestinationAccountPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the new-card request presenter, with steps identical to the other
     * base-only injectors. The returned value is the argument, so callers may ignore it.
     */
    @CanIgnoreReturnValue
    private RequestNewCardPresenter injectRequestNewCardPresenter(RequestNewCardPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the balance transfer request-offer fragment, with steps identical to the
     * other base-only injectors. A null from any checked getter leaves the fragment partly
     * injected.
     */
    @CanIgnoreReturnValue
    private BalanceTransferRequestOfferFragment2 injectBalanceTransferRequestOfferFragment2(BalanceTransferRequestOfferFragment2 instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the international accounts presenter, with steps identical to the other
     * base-only injectors. The two provider values at the end are stored without a null check.
     */
    @CanIgnoreReturnValue
    private InternationalAccountsPresenter injectInternationalAccountsPresenter(InternationalAccountsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the new-card success presenter, with steps identical to the other
     * base-only injectors. The same getter-to-setter pairing applies, so keep it aligned with the
     * rest.
     */
    @CanIgnoreReturnValue
    private RequestNewCardSuccessPresenter injectRequestNewCardSuccessPresenter(RequestNewCardSuccessPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Base injection for the balance transfers summary fragment, with steps identical to the other
     * base-only injectors. Eleven setters run in a fixed order, and any checked null stops the
     * rest.
     */
    @CanIgnoreReturnValue
    private BalanceTransfersSummaryFragment2 injectBalanceTransfersSummaryFragment2(BalanceTransfersSummaryFragment2 instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Gives the target the common set of eleven members. Nine come from component getters, each
     * checked for null, and two come from this factory's own provide methods.
     */
    @CanIgnoreReturnValue
    private InternationalSummaryPresenter injectInternationalSummaryPresenter(InternationalSummaryPresenter instance) {
        // Each getter result is checked right after it is fetched and before it is set. If a later
        // getter returns null, the NullPointerException leaves the instance partly filled, since
        // the setters that already ran are not undone.
        // The value passed to each ComponentInjector setter is always the getter result fetched
        // just above it. Keep each pair together when reordering, because some setter names differ
        // from the value type they receive.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this factory rather than the component. They get no null
        // check here, so whatever the provide methods return is set as is.
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Returns the same object it was given, with members set in place. The annotation lets
        // callers drop the result, as every visit method does.
        return instance;
    }

    /**
     * Sets the same eleven common members, in the same order, as the InternationalSummary
     * injector. If a member is added to or removed from the common set, every injector needs the
     * same change.
     */
    @CanIgnoreReturnValue
    private RewardsAccountDetailPresenter injectRewardsAccountDetailPresenter(RewardsAccountDetailPresenter instance) {
        // The order of getter calls matches the other injectors, so a null from any one component
        // method fails at the same step everywhere.
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets the eleven common members, then the banker session that only this presenter type
     * receives.
     */
    @CanIgnoreReturnValue
    private BankerDemoPresenter injectBankerDemoPresenter(BankerDemoPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // The banker session is fetched only after all common members are set. If this getter
        // returns null, the instance keeps its common members but has no session.
        // This member goes through BankerDemoInjector, not ComponentInjector, so the common
        // setters never touch it.
        BankerDemoInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the eleven common members, then a CallHelper that only this presenter type receives
     * here.
     */
    @CanIgnoreReturnValue
    private InternationalDetailPresenter injectInternationalDetailPresenter(InternationalDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        // Fetched after the common members, so a null here throws with the common members already
        // in place.
        // Set through PresenterHelperSetter rather than ComponentInjector. The helper is the last
        // member set before the instance is returned.
        return instance;
    }

    /**
     * Has the same body as the InternationalSummary and RewardsAccountDetail injectors, with no
     * extra members. The visit overload for RewardsPresenter calls it.
     */
    @CanIgnoreReturnValue
    private RewardsPresenter injectRewardsPresenter(RewardsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private EnrollSignOnPresenter injectEnrollSignOnPresenter(EnrollSignOnPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private EnrollFormPresenter injectEnrollFormPresenter(EnrollFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private InternationalTransferPresenter injectInternationalTransferPresenter(InternationalTransferPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        com.rensatec.compassBuzz.modules.transfers.presenters.PresenterFieldBinder.setDemoSettings(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        com.rensatec.compassBuzz.modules.transfers.presenters.PresenterFieldBinder.setOpinatorTracker(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private WelcomeNamePresenter injectWelcomeNamePresenter(WelcomeNamePresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private AddSourceSummaryPresenter injectAddSourceSummaryPresenter(AddSourceSummaryPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private TransferCancelPresenter injectTransferCancelPresenter(TransferCancelPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private MakeDepositAccountsPresenter injectMakeDepositAccountsPresenter(MakeDepositAccountsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private DepositDetailPresenter injectDepositDetailPresenter(DepositDetailPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private ManageAccountsPresenter injectManageAccountsPresenter(ManageAccountsPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private CallCenterPresenter injectCallCenterPresenter(CallCenterPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        MediaStateSetters.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        MediaStateSetters.setPhoneActions(instance, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private CheckViewerOrientationPresenter injectCheckViewerOrientationPresenter(CheckViewerOrientationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private CloseCdSummaryView injectCloseCdSummaryView(CloseCdSummaryView instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private TravelNoticeFormPresenter injectTravelNoticeFormPresenter(TravelNoticeFormPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }

    @CanIgnoreReturnValue
    private NotificationRetryScreen injectNotificationRetryScreen(NotificationRetryScreen instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        BaseScreenInjector.setDataSource(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private DebitCardVerificationPresenter injectDebitCardVerificationPresenter(DebitCardVerificationPresenter instance) {
        ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setProgressIndicatorHelper(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        ComponentInjector.setAnalyticsTracker(instance, provideCommonTools());
        ComponentInjector.setAccountTypeLabels(instance, provideNetworkClient());
        return instance;
    }


    /**
     * Returns a new AnalyticsTracker per call. For example, injecting two presenters creates two
     * trackers, each already passed through injectToolsHelper.
     */
    private AnalyticsTracker provideCommonTools() {
        AnalyticsTracker object = AnalyticsTrackerFactory.create(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // Runs before the tracker is returned, so setAnalyticsTracker only ever receives an object that has
        // been through injectToolsHelper.
        injectToolsHelper(object);
        return object;
    }


    /**
     * Returns a new AccountTypeLabels per call, built from the component's application. A null
     * application throws NullPointerException here before any labels object exists.
     */
    private AccountTypeLabels provideNetworkClient() {
        AccountTypeLabels object = AccountTypeLabelsFactory.newInstance(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // Completed before return, so setAccountTypeLabels never sees an object that has skipped
        // injectHolder.
        injectHolder(object);
        return object;
    }

    /**
     * Fills the tracker that provideCommonTools builds: the session manager as customer, the banker
     * session as officer, and the language manager.
     */
    @CanIgnoreReturnValue
    private AnalyticsTracker injectToolsHelper(AnalyticsTracker tracker) {
        AnalyticsTrackerInjector.setCustomer(tracker, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setOfficer(tracker, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setLanguage(tracker, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        return tracker;
    }

    /**
     * AccountTypeLabels gets only the session manager as its label provider, none of the
     * presenter members.
     */
    @CanIgnoreReturnValue
    private AccountTypeLabels injectHolder(AccountTypeLabels target) {
        AccountTypeLabelsInjector.injectSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }


    /**
     * The builder needs setComponent to succeed at least once before build. Calling build again
     * returns a new visitor that works from the same component.
     */
    public static final class Builder {
        /**
         * This stays null until activityComponent succeeds. A null value here means it was never
         * called, because activityComponent itself refuses null.
         */
        private ActivityComponent component;

        /**
         * The constructor is private, so only code inside ComponentFactory can create a Builder.
         */
        private Builder() {
        }

        /**
         * Calling this again replaces the earlier component, and the last call wins. The method
         * returns this so calls can be chained before build.
         */
        public Builder activityComponent(ActivityComponent component) {
            // A null argument fails here with Dagger's NullPointerException and leaves the earlier value
            // in place. The null check in build then only has to catch the case where this method was
            // never called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The return type is Visitor, not ComponentFactory, so callers can only reach the visit
         * methods.
         */
        public Visitor build() {
            // This catches a builder used without any setComponent call. Failing here, with the type
            // name in the message, is clearer than a null component showing up later during a visit.
            if (component == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The builder passes itself rather than just the component, and the constructor takes what
            // it needs from it. Later setComponent calls on the same builder only affect visitors built
            // after them.
            return new ComponentFactory(this);
        }
    }
}
