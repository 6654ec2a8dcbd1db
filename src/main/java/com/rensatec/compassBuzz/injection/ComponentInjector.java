package com.rensatec.compassBuzz.injection;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsFactory;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsInjector;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.message.process.GetCustomerMessageProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CategoriesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CompleteProfileProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CoverImageLoader;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DirectDepositProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MxAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.NewCardOriginationProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionHoldsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.AssistanceFaqProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.ContactUsProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentAvailabilityProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.EbillsDataInteractor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.ManageAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess2;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentProcessInjector;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PictureBillPaymentProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListProcess;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CDWithdrawOptionsPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositLimitsProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositListProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;
import com.rensatec.compassBuzz.modules.forgot_username.process.ForgotUsernameProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginSbaProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.LegalTermsProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.MenuIWantProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.CompassConfigurationProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysStorageInjector;
import com.rensatec.compassBuzz.modules.initialization.processes.MATConfigurationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalCancellationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalListProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.ManageDestinationAccountsProcess;
import com.rensatec.compassBuzz.modules.location.process.PoiMapProcess;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;
import com.rensatec.compassBuzz.modules.login.process.SignOffProcess;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;
import com.rensatec.compassBuzz.modules.mla.process.MlcEnrollmentProcess;
import com.rensatec.compassBuzz.modules.mx_pulse.process.BeatsProcess;
import com.rensatec.compassBuzz.modules.notification.process.DisableCardProcess;
import com.rensatec.compassBuzz.modules.notification.process.NotificationListProcess;
import com.rensatec.compassBuzz.modules.notification.process.RegisterPushNotificationsInteractor;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;
import com.rensatec.compassBuzz.modules.notification.process.UpdateAlertsInteractor;
import com.rensatec.compassBuzz.modules.oao.process.OaoProcess;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcess;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcessInjector;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;
import com.rensatec.compassBuzz.modules.rewards.process.RewardRedeemProcess;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressAccountListProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.CustomerInfoProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.DriverLicenseProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditDriverLicenseProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.GoPaperlessSBAProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewSetupProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ManageEntitledUserSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.GenericUrlProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;
import com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenVerifyProcess;
import com.rensatec.compassBuzz.modules.widget.accounts.WidgetAccountsProcess;
import dagger.internal.Preconditions;

/**
 * Classe que representa la instancia que resuelve las inyeccioens a los componentes
 * de la aplicacion
 */
public final class ComponentInjector implements AppComponent2 {

    /**
     * Must be set before any inject method runs. Each of those methods dereferences it on its
     * first line, so a null here throws NullPointerException before any setter is applied.
     */
    private AppComponent component;


    /**
     * Only Builder.build() can reach this constructor. build() has already rejected a missing
     * component at that point, so initialize never sees a builder whose component is null.
     */
    private ComponentInjector(Builder builder) {
        initialize(builder);
    }


    /**
     * Copies the reference only, so the builder and this injector share one component.
     */
    private void initialize(Builder builder) {
        this.component = builder.component;
    }


    /**
     * The only public way to begin assembling this injector: set the component, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The public inject methods implement AppComponent2. Each fills its argument in place and
     * returns nothing. Each process type is routed to its own helper, so GoPaperlessSBAProcess and
     * CustomerInfoProcess use different helpers even though they share a package.
     */
    @Override
    public void inject(GoPaperlessSBAProcess target) {
        injectGoPaperlessSBAProcess(target);
    }

    @Override
    public void inject(QuickViewSetupProcess target) {
        injectQuickViewSetupProcess(target);
    }

    @Override
    public void inject(LegalTermsProcess target) {
        injectLegalTermsProcess(target);
    }

    @Override
    public void inject(CustomerInfoProcess target) {
        injectCustomerInfoProcess(target);
    }

    @Override
    public void inject2(QuickViewAccountsProcess target) {
        injectQuickViewAccountsProcess(target);
    }

    @Override
    public void inject(BillPaymentAvailabilityProcess target) {
        injectBillPaymentAvailabilityProcess(target);
    }

    @Override
    public void inject(MATConfigurationProcess target) {
        injectMATConfigurationProcess(target);
    }

    @Override
    public void inject(FingerPrintActivationProcess target) {
        injectFingerPrintActivationProcess(target);
    }

    @Override
    public void inject(PaperlessAccountsProcess target) {
        injectPaperlessAccountsProcess(target);
    }

    @Override
    public void inject(BillPaymentListFilterProcess target) {
        injectBillPaymentListFilterProcess(target);
    }

    @Override
    public void inject(ManageAccountsProcess target) {
        injectManageAccountsProcess(target);
    }

    @Override
    public void inject(CheckImagesViewerSBAProcess target) {
        injectCheckImagesViewerSBAProcess(target);
    }

    @Override
    public void inject3(MarketingSbaProcess target) {
        injectMarketingSbaProcess(target);
    }

    @Override
    public void inject(ScheduledDetailProcess target) {
        injectScheduledDetailProcess(target);
    }

    @Override
    public void inject2(UpdateAlertsInteractor target) {
        injectUpdateAlertsInteractor(target);
    }

    @Override
    public void inject4(EnrollSignOnProcess target) {
        injectEnrollSignOnProcess(target);
    }

    @Override
    public void inject3(EditDriverLicenseProcess target) {
        injectEditDriverLicenseProcess(target);
    }

    @Override
    public void inject5(SimpleCashBackProcess target) {
        injectSimpleCashBackProcess(target);
    }

    @Override
    public void inject6(NotificationListProcess target) {
        injectNotificationListProcess(target);
    }

    @Override
    public void inject(DepositLimitsProcess target) {
        injectDepositLimitsProcess(target);
    }

    @Override
    public void inject(ProfilePhoneProcess target) {
        injectProfilePhoneProcess(target);
    }

    @Override
    public void inject4(ChangePinProcess target) {
        injectChangePinProcess(target);
    }

    /**
     * Call sites pass the target object itself, and the delegate method receives that same
     * reference. Nothing is returned, so callers see the effect only as state on the object they
     * passed in.
     */
    @Override
    public void inject2(ChallengeProcess target) {
        injectChallengeProcess(target);
    }

    @Override
    public void inject7(DepositDetailProcess target) {
        injectDepositDetailProcess(target);
    }

    @Override
    public void inject3(AddressUpdateProcess target) {
        injectAddressUpdateProcess(target);
    }

    @Override
    public void inject8(InternationalActivateUserProcess target) {
        injectInternationalActivateUserProcess(target);
    }

    @Override
    public void inject2(ManagePayeesProcess target) {
        injectManagePayeesProcess(target);
    }

    @Override
    public void inject2(DriverLicenseProcess target) {
        injectDriverLicenseProcess(target);
    }

    @Override
    public void inject2(EbillsDataInteractor target) {
        injectEbillsDataInteractor(target);
    }

    @Override
    public void inject(CoverImageLoader target) {
        injectCoverImageLoader(target);
    }

    @Override
    public void inject(TransactionHoldsProcess target) {
        injectTransactionHoldsProcess(target);
    }

    @Override
    public void inject2(GetCustomerMessageProcess target) {
        injectGetCustomerMessageProcess(target);
    }

    @Override
    public void inject9(CloseWithdrawCDPresenter target) {
        injectCloseWithdrawCDPresenter(target);
    }

    @Override
    public void inject3(TravelNoticeFormProcess target) {
        injectTravelNoticeFormProcess(target);
    }

    @Override
    public void inject4(InitAfterLoginSbaProcess target) {
        injectInitAfterLoginSbaProcess(target);
    }

    @Override
    public void inject3(BusinessCompanyScreen target) {
        injectBusinessCompanyScreen(target);
    }

    @Override
    public void inject(ManageEntitledUserSBAProcess target) {
        injectManageEntitledUserSBAProcess(target);
    }

    @Override
    public void inject5(ForgotPasswordProcess target) {
        injectForgotPasswordProcess(target);
    }

    @Override
    public void inject2(EditAddressSBAProcess target) {
        injectEditAddressSBAProcess(target);
    }

    @Override
    public void inject(LoginProcess target) {
        injectLoginProcess(target);
    }

    @Override
    public void inject2(DepositListProcess target) {
        injectDepositListProcess(target);
    }

    @Override
    public void inject10(SignOffProcess target) {
        injectSignOffProcess(target);
    }

    @Override
    public void inject4(ChangePinActionInteractor target) {
        injectChangePinActionInteractor(target);
    }

    @Override
    public void inject11(BankerDemoProcess target) {
        injectBankerDemoProcess(target);
    }

    @Override
    public void inject(DebitCardProcess target) {
        injectDebitCardProcess(target);
    }

    @Override
    public void inject4(UnlockProcess target) {
        injectUnlockProcess(target);
    }

    @Override
    public void inject(DirectDepositProcess target) {
        injectDirectDepositProcess(target);
    }

    @Override
    public void inject12(BeatsProcess target) {
        injectBeatsProcess(target);
    }

    @Override
    public void inject3(CheckDepositProcess target) {
        injectCheckDepositProcess(target);
    }

    @Override
    public void inject(TransactionsSearchProcess target) {
        injectTransactionsSearchProcess(target);
    }

    @Override
    public void inject(MxAccountsProcess target) {
        injectMxAccountsProcess(target);
    }

    @Override
    public void inject2(GetAddressOptionsInteractor target) {
        injectGetAddressOptionsInteractor(target);
    }

    @Override
    public void inject13(EnvironmentManagerProcess target) {
        injectEnvironmentManagerProcess(target);
    }

    @Override
    public void inject6(DisableCardProcess target) {
        injectDisableCardProcess(target);
    }

    @Override
    public void inject(StatementListProcess target) {
        injectStatementListProcess(target);
    }

    @Override
    public void inject5(AddCompanyPayeeProcess target) {
        injectAddCompanyPayeeProcess(target);
    }

    @Override
    public void inject7(BalanceTransferProcess target) {
        injectBalanceTransferProcess(target);
    }

    @Override
    public void inject8(MlcEnrollmentProcess target) {
        injectMlcEnrollmentProcess(target);
    }

    @Override
    public void inject(OTPLookupProcess target) {
        injectOTPLookupProcess(target);
    }

    @Override
    public void inject9(ApprovalsListProcess target) {
        injectApprovalsListProcess(target);
    }

    @Override
    public void inject6(AccountListProcess target) {
        injectAccountListProcess(target);
    }

    @Override
    public void inject2(ProfileEmailProcess target) {
        injectProfileEmailProcess(target);
    }

    @Override
    public void inject5(BasePayeeAddFlow target) {
        injectBasePayeeAddFlow(target);
    }

    @Override
    public void inject3(InternationalListProcess target) {
        injectInternationalListProcess(target);
    }

    @Override
    public void inject4(AddSourceAccountProcess target) {
        injectAddSourceAccountProcess(target);
    }

    @Override
    public void inject2(MakeDomesticTransferProcess target) {
        injectMakeDomesticTransferProcess(target);
    }

    /**
     * Java chooses among overloads by the argument's compile-time type, not its runtime class. A
     * caller holding a reference typed as BaseProcess reaches this overload even if the object is
     * one of the more specific types listed in this class. Call inject with the most specific
     * static type when that type's own overload should run.
     */
    @Override
    public void inject5(BaseProcess target) {
        injectBaseProcess(target);
    }

    @Override
    public void inject(CategoriesProcess target) {
        injectCategoriesProcess(target);
    }

    @Override
    public void inject6(BusinessTransferListProcess target) {
        injectBusinessTransferListProcess(target);
    }

    @Override
    public void inject(MoreInfoProcess target) {
        injectMoreInfoProcess(target);
    }

    @Override
    public void inject2(PayeeListSbaProcess target) {
        injectPayeeListSbaProcess(target);
    }

    @Override
    public void inject10(ChangePasswordController target) {
        injectChangePasswordController(target);
    }

    @Override
    public void inject(TransactionListProcess target) {
        injectTransactionListProcess(target);
    }

    @Override
    public void inject7(AddDestinationProcess target) {
        injectAddDestinationProcess(target);
    }

    @Override
    public void inject(ProfileSecurityProcess target) {
        injectProfileSecurityProcess(target);
    }

    @Override
    public void inject8(InternationalCancellationProcess target) {
        injectInternationalCancellationProcess(target);
    }

    @Override
    public void inject9(WidgetAccountsProcess target) {
        injectWidgetAccountsProcess(target);
    }

    @Override
    public void inject11(OaoProcess target) {
        injectOaoProcess(target);
    }

    @Override
    public void inject(NewCardOriginationProcess target) {
        injectNewCardOriginationProcess(target);
    }

    @Override
    public void inject3(CardSeeCvvProcess target) {
        injectCardSeeCvvProcess(target);
    }

    @Override
    public void inject12(ForgotUsernameProcess target) {
        injectForgotUsernameProcess(target);
    }

    @Override
    public void inject2(CheckImagesProcess target) {
        injectCheckImagesProcess(target);
    }

    @Override
    public void inject10(MenuIWantProcess target) {
        injectMenuIWantProcess(target);
    }

    @Override
    public void inject(UserProfileInteractor target) {
        injectUserProfileInteractor(target);
    }

    @Override
    public void inject(AccountTransactionsProcess target) {
        injectAccountTransactionsProcess(target);
    }

    @Override
    public void inject13(OpinatorProcess target) {
        injectOpinatorProcess(target);
    }

    @Override
    public void inject7(MakeInternationalSbaProcess target) {
        injectMakeInternationalSbaProcess(target);
    }

    @Override
    public void inject4(MakeBusinessTransferProcess target) {
        injectMakeBusinessTransferProcess(target);
    }

    @Override
    public void inject11(TravelNoticeProcess target) {
        injectTravelNoticeProcess(target);
    }

    @Override
    public void inject5(ManageDestinationAccountsProcess target) {
        injectManageDestinationAccountsProcess(target);
    }

    @Override
    public void inject14(EnrollProcess target) {
        injectEnrollProcess(target);
    }

    @Override
    public void inject(CardRequestProcess target) {
        injectCardRequestProcess(target);
    }

    @Override
    public void inject15(PoiMapProcess target) {
        injectPoiMapProcess(target);
    }

    @Override
    public void inject16(FinancialToolsController target) {
        injectFinancialToolsController(target);
    }

    @Override
    public void inject2(PaymentListProcess target) {
        injectPaymentListProcess(target);
    }

    @Override
    public void inject2(TransferListProcess target) {
        injectTransferListProcess(target);
    }

    @Override
    public void inject17(CDWithdrawOptionsPresenter target) {
        injectCDWithdrawOptionsPresenter(target);
    }

    @Override
    public void inject18(CompassConfigurationProcess target) {
        injectCompassConfigurationProcess(target);
    }

    @Override
    public void inject3(PopMoneyContactsListProcess target) {
        injectPopMoneyContactsListProcess(target);
    }

    @Override
    public void inject19(AssistanceFaqProcess target) {
        injectAssistanceFaqProcess(target);
    }

    @Override
    public void inject20(CardTokenActivateProcess target) {
        injectCardTokenActivateProcess(target);
    }

    @Override
    public void inject(SsoTokenProcess target) {
        injectSsoTokenProcess(target);
    }

    @Override
    public void inject(TransferActivitiesFilterProcess target) {
        injectTransferActivitiesFilterProcess(target);
    }

    @Override
    public void inject8(GenericUrlProcess target) {
        injectGenericUrlProcess(target);
    }

    @Override
    public void inject2(PayeeListProcess2 target) {
        injectPayeeListProcess2(target);
    }

    @Override
    public void inject3(BillPaymentPayeeProcess target) {
        injectBillPaymentPayeeProcess(target);
    }

    @Override
    public void inject12(HolidaysProcess target) {
        injectHolidaysProcess(target);
    }

    @Override
    public void inject2(GetAddressInteractor target) {
        injectGetAddressInteractor(target);
    }

    @Override
    public void inject6(TermsOfUseProcess target) {
        injectTermsOfUseProcess(target);
    }

    @Override
    public void inject4(CompleteProfileProcess target) {
        injectCompleteProfileProcess(target);
    }

    @Override
    public void inject7(BusinessTransferFilter target) {
        injectBusinessTransferFilter(target);
    }

    @Override
    public void inject13(RegisterPushNotificationsInteractor target) {
        injectRegisterPushNotificationsInteractor(target);
    }

    @Override
    public void inject14(QuickViewActivationProcess target) {
        injectQuickViewActivationProcess(target);
    }

    @Override
    public void inject21(AddInternationalDestinationProcess target) {
        injectAddInternationalDestinationProcess(target);
    }

    @Override
    public void inject8(AddPersonPayeeProcess target) {
        injectAddPersonPayeeProcess(target);
    }

    @Override
    public void inject22(RewardRedeemProcess target) {
        injectRewardRedeemProcess(target);
    }

    @Override
    public void inject3(PayeeModifyProcess target) {
        injectPayeeModifyProcess(target);
    }

    @Override
    public void inject14(AlertsManagementSbaProcess target) {
        injectAlertsManagementSbaProcess(target);
    }

    @Override
    public void inject4(BaseTransferProcess target) {
        injectBaseTransferProcess(target);
    }

    @Override
    public void inject23(MessageBoxProcess target) {
        injectMessageBoxProcess(target);
    }

    @Override
    public void inject2(PaperlessAccountsInteractor target) {
        injectPaperlessAccountsInteractor(target);
    }

    @Override
    public void inject2(DashboardProcess target) {
        injectDashboardProcess(target);
    }

    @Override
    public void inject15(ContactUsProcess target) {
        injectContactUsProcess(target);
    }

    @Override
    public void inject9(CardActivateProcess target) {
        injectCardActivateProcess(target);
    }

    @Override
    public void inject15(SecureMessageProcess target) {
        injectSecureMessageProcess(target);
    }

    @Override
    public void inject24(DeepLinkingListProcess target) {
        injectDeepLinkingListProcess(target);
    }

    @Override
    public void inject16(AddressAccountListProcess target) {
        injectAddressAccountListProcess(target);
    }

    @Override
    public void inject2(VerifySourceAccountProcess target) {
        injectVerifySourceAccountProcess(target);
    }

    @Override
    public void inject11(TransactionNotificationProcess target) {
        injectTransactionNotificationProcess(target);
    }

    @Override
    public void inject17(CardTokenVerifyProcess target) {
        injectCardTokenVerifyProcess(target);
    }

    @Override
    public void inject3(PayeeListProcess target) {
        injectPayeeListProcess(target);
    }

    @Override
    public void inject6(LostStolenSBAProcess target) {
        injectLostStolenSBAProcess(target);
    }

    @Override
    public void inject(MakeBillPaymentProcess target) {
        injectMakeBillPaymentProcess(target);
    }

    @Override
    public void inject(PictureBillPaymentProcess target) {
        injectPictureBillPaymentProcess(target);
    }

    /**
     * Sets all 21 base-process dependencies on the given DisableCardProcess and returns that same
     * instance, so callers may ignore the result. The setters run in the order written. If one
     * throws, the earlier ones stay applied and the later ones are never called, leaving the
     * process partly injected.
     */
    @CanIgnoreReturnValue
    private DisableCardProcess injectDisableCardProcess(DisableCardProcess disableCardProcess) {
        // checkNotNull throws NullPointerException with this message when the getter returns null.
        // A missing value therefore stops injection at this setter instead of being stored as
        // null. The same holds for every checked setter below.
        BaseProcessInjector.setApp(disableCardProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(disableCardProcess, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(disableCardProcess, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(disableCardProcess, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(disableCardProcess, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(disableCardProcess, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(disableCardProcess, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(disableCardProcess, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(disableCardProcess, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(disableCardProcess, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(disableCardProcess, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(disableCardProcess, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(disableCardProcess, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(disableCardProcess, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(disableCardProcess, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(disableCardProcess, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(disableCardProcess, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(disableCardProcess, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are the only two values in this sequence not passed
        // through checkNotNull. Whatever they return goes to the setter as is, with no null check
        // at this point.
        BaseProcessInjector.setAnalyticsTracker(disableCardProcess, provideTools());
        BaseProcessInjector.setAccountTypeLabels(disableCardProcess, provideHelper());
        // This is the last of the 21 setters. Only after this line has every dependency been
        // applied to the process.
        BaseProcessInjector.setHolidayCalendar(disableCardProcess, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return disableCardProcess;
    }

    /**
     * This runs the same sequence as injectNotification, with the same getters paired to the same
     * setters in the same order, on a PayeeListSbaProcess. Keep the three inject methods in step
     * so every process type gets its dependencies from identical sources.
     */
    @CanIgnoreReturnValue
    private PayeeListSbaProcess injectPayeeListSbaProcess(PayeeListSbaProcess payeeListSbaProcess) {
        // As in injectNotification, a null from any checked getter throws here or further down and
        // leaves this process partly injected.
        BaseProcessInjector.setApp(payeeListSbaProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(payeeListSbaProcess, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(payeeListSbaProcess, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(payeeListSbaProcess, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(payeeListSbaProcess, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(payeeListSbaProcess, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(payeeListSbaProcess, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(payeeListSbaProcess, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(payeeListSbaProcess, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(payeeListSbaProcess, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(payeeListSbaProcess, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(payeeListSbaProcess, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(payeeListSbaProcess, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(payeeListSbaProcess, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(payeeListSbaProcess, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(payeeListSbaProcess, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(payeeListSbaProcess, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Like the call below it, this value is not null-checked before it is passed to the
        // setter.
        BaseProcessInjector.setAnalyticsTracker(payeeListSbaProcess, provideTools());
        BaseProcessInjector.setAccountTypeLabels(payeeListSbaProcess, provideHelper());
        BaseProcessInjector.setHolidayCalendar(payeeListSbaProcess, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return payeeListSbaProcess;
    }

    /**
     * This runs the same sequence again, on an EditDriverLicenseProcess. Any change to the pairing
     * or order in one inject method has to be repeated in the other two.
     */
    @CanIgnoreReturnValue
    private EditDriverLicenseProcess injectEditDriverLicenseProcess(EditDriverLicenseProcess editDriverLicenseProcess) {
        // A null from any checked getter throws here or further down, leaving the earlier setters
        // applied on this process.
        BaseProcessInjector.setApp(editDriverLicenseProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(editDriverLicenseProcess, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(editDriverLicenseProcess, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(editDriverLicenseProcess, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(editDriverLicenseProcess, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(editDriverLicenseProcess, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(editDriverLicenseProcess, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(editDriverLicenseProcess, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(editDriverLicenseProcess, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(editDriverLicenseProcess, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(editDriverLicenseProcess, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(editDriverLicenseProcess, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(editDriverLicenseProcess, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(editDriverLicenseProcess, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(editDriverLicenseProcess, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(editDriverLicenseProcess, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(editDriverLicenseProcess, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // This value and the next one skip checkNotNull, unlike the rest of the sequence.
        BaseProcessInjector.setAnalyticsTracker(editDriverLicenseProcess, provideTools());
        BaseProcessInjector.setAccountTypeLabels(editDriverLicenseProcess, provideHelper());
        BaseProcessInjector.setHolidayCalendar(editDriverLicenseProcess, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return editDriverLicenseProcess;
    }

    /**
     * Returns the same instance it received, so callers may ignore the result. The three inject
     * methods set the same twenty-one members in the same order; a member added to one should be
     * added to all three.
     */
    @CanIgnoreReturnValue
    private DriverLicenseProcess injectDriverLicenseProcess(DriverLicenseProcess process) {
        // Each checkNotNull throws NullPointerException with the given message when the component
        // hands back null. The injections run one after another, so a failure partway through
        // leaves process with the earlier members already set and the rest untouched. For example,
        // a null from component.language() leaves the first eight members set and the following
        // thirteen unset.
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and the account type labels come from provideTools() and provideHelper() rather
        // than from component. Their values go in without a checkNotNull wrapper.
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        // The holiday calendar is set last, after the two locally provided members. It is still
        // null-checked like the other component values.
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same sequence as injectSettingsScreen, applied to a PaymentListProcess. Returns the instance
     * it received. A null from the component stops the sequence partway, leaving the earlier
     * members set.
     */
    @CanIgnoreReturnValue
    private PaymentListProcess injectPaymentListProcess(PaymentListProcess process) {
        // Values are fetched from component on every call. Nothing is cached in this class between
        // processes.
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values come from this class's providers and
        // are passed through unchecked.
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same sequence as injectSettingsScreen, applied to a PayeeModifyProcess. Returns the instance
     * it received. A null from the component stops the sequence partway, leaving the earlier
     * members set.
     */
    @CanIgnoreReturnValue
    private PayeeModifyProcess injectPayeeModifyProcess(PayeeModifyProcess process) {
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values come from this class's providers and
        // are passed through unchecked.
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    // Injects the shared base process members into the given process.
    @CanIgnoreReturnValue
    private EditAddressSBAProcess injectEditAddressSBAProcess(EditAddressSBAProcess instance) {
        // Each member is fetched, checked and set before the next is fetched. A null from the
        // component therefore throws NullPointerException partway through, with the earlier setters
        // already applied and the later ones never reached.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and account type labels come from this class's provideTools and provideHelper rather
        // than from the component. Unlike every other member here, their values are not null-checked
        // before being set.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The holiday calendar is set last, after the analytics tracker and account type labels. If its getter returns
        // null, every other base member has already been set on the instance.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Runs the same steps in the same order as injectSettings, for a PictureBillPaymentProcess. When
     * a base member is added or reordered, all three inject methods need the same change. The passed
     * instance is returned unchanged, which is why callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private PictureBillPaymentProcess injectPictureBillPaymentProcess(PictureBillPaymentProcess instance) {
        // Same fail-fast rule as above: a null member stops injection at that point, leaving this
        // process partly filled.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values skip the null check applied to every
        // component-supplied member.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills an EnrollProcess with the same base members, in the same order, as the other two inject
     * methods. Returns the same instance it was given.
     */
    @CanIgnoreReturnValue
    private EnrollProcess injectEnrollProcess(EnrollProcess instance) {
        // A null from any getter below ends injection at that step with NullPointerException. Members
        // already set stay set on the instance.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Fetched after the analytics tracker and account type labels, so those two are already in place if this
        // getter returns null.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    // Each inject method fills the base process dependencies from the app component.
    @CanIgnoreReturnValue
    private PoiMapProcess injectPoiMapProcess(PoiMapProcess target) {
        // If any component getter returns null, checkNotNull throws NullPointerException with the
        // message shown and injection stops at that step. Setters already called keep their values and
        // the later ones are never called, so the target is left partly filled.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools and provideHelper run here, after setFragmentNavigator and before the getHolidayCalendar
        // lookup. A failure inside either one therefore also leaves setHolidayCalendar uncalled. Neither
        // result is kept in this class, so every injection calls both factories again.
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same object it was given, which is why callers may ignore the result.
        return target;
    }

    /**
     * Same steps and order as injectLocation. A change to one sequence should be made in all three
     * so the processes stay filled alike.
     */
    @CanIgnoreReturnValue
    private EnrollSignOnProcess injectEnrollSignOnProcess(EnrollSignOnProcess target) {
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // This is the same point as in injectLocation. A failure while building the tracker or the
        // labels leaves setAnalyticsTracker, setAccountTypeLabels and setHolidayCalendar incomplete for this target.
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }

    /**
     * Same steps and order as the other two inject methods. Only the target type differs.
     */
    @CanIgnoreReturnValue
    private PopMoneyContactsListProcess injectPopMoneyContactsListProcess(PopMoneyContactsListProcess target) {
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }

    /**
     * Wires the shared process dependencies into the given instance and returns that same instance.
     * Callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private EnvironmentManagerProcess injectEnvironmentManagerProcess(EnvironmentManagerProcess i) {
        // Each getter result is null-checked before it is set, so a null from the component
        // throws NullPointerException with this message. Setters earlier in the sequence have already
        // run by then, so the instance is left partly wired.
        BaseProcessInjector.setApp(i, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(i, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(i, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(i, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(i, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(i, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(i, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(i, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(i, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(i, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(i, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(i, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(i, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(i, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(i, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(i, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(i, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(i, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from methods of this class rather than from the component, so the null
        // check used on the other lines is not applied to them.
        BaseProcessInjector.setAnalyticsTracker(i, provideTools());
        BaseProcessInjector.setAccountTypeLabels(i, provideHelper());
        // The holiday calendar is set last, after the two locally provided values. A failure on any earlier
        // line means this setter is never reached.
        BaseProcessInjector.setHolidayCalendar(i, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return i;
    }

    /**
     * Runs the same setter sequence as injectInitializationProcess, in the same order and from the
     * same getters. A setter added to one sequence needs the same entry in the other, or the two
     * process types end up wired differently.
     */
    @CanIgnoreReturnValue
    private FinancialToolsController injectFinancialToolsController(FinancialToolsController i) {
        BaseProcessInjector.setApp(i, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(i, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(i, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(i, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(i, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(i, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(i, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(i, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(i, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(i, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(i, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(i, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(i, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(i, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(i, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(i, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(i, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(i, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(i, provideTools());
        BaseProcessInjector.setAccountTypeLabels(i, provideHelper());
        BaseProcessInjector.setHolidayCalendar(i, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return i;
    }

    /**
     * Fills every BaseProcessInjector field of a ProfileEmailProcess from the app component. It
     * returns the same object it was given, which is why callers may ignore the return value. The
     * three inject methods set the same fields, in the same order, from the same sources. A
     * dependency added to BaseProcessInjector therefore has to be added to all three, or one
     * process type will run with that field unset.
     */
    @CanIgnoreReturnValue
    private ProfileEmailProcess injectProfileEmailProcess(ProfileEmailProcess instance) {
        // Each getter result is passed to checkNotNull. A null stops injection
        // with a NullPointerException carrying this message, and every setter above it has already
        // run, so a failure part way through leaves the instance half filled.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools and provideHelper on this class, not from the
        // component. Unlike the other setters, they are not passed through checkNotNull here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This runs after the two provider calls, so an exception thrown by either of them leaves
        // the holiday calendar unset.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the same fields, in the same order and from the same getters, as injectSettings, here
     * on an AccountListProcess. Keep the three methods in step when any source changes.
     */
    @CanIgnoreReturnValue
    private AccountListProcess injectAccountListProcess(AccountListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the same fields, in the same order and from the same getters, as injectSettings, here
     * on a FingerPrintActivationProcess.
     */
    @CanIgnoreReturnValue
    private FingerPrintActivationProcess injectFingerPrintActivationProcess(FingerPrintActivationProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets every BaseProcessInjector field on the given process and returns that same instance so
     * calls can be chained. The annotation lets callers drop the return value without a warning.
     * The component getters are called again on each call, so each process receives whatever the
     * component returns at that moment.
     */
    @CanIgnoreReturnValue
    private ForgotPasswordProcess injectForgotPasswordProcess(ForgotPasswordProcess process) {
        // Each getter result goes through checkNotNull, which throws NullPointerException with
        // this message when the result is null. Because the setters run one after another, a null
        // halfway through leaves the process partly filled. The fields set before the failing
        // getter keep their values and the rest stay as they were.
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provide methods instead of the component.
        // They are not passed through checkNotNull here, so a null from them reaches the setter
        // unchanged.
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        // The holiday calendar is set after the analytics tracker and account type labels. If a getter in this method
        // throws, the provideTools and provideHelper values are already on the process.
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, not a copy, so the caller's reference and the return value
        // point to the same injected object.
        return process;
    }

    /**
     * Same sequence as injectForgotPassword, applied to ProfilePhoneProcess. It has the same null
     * behaviour and the same partial-fill risk when a getter returns null.
     */
    @CanIgnoreReturnValue
    private ProfilePhoneProcess injectProfilePhoneProcess(ProfilePhoneProcess process) {
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

 //Quick view
    @CanIgnoreReturnValue
    private QuickViewAccountsProcess injectQuickViewAccountsProcess(QuickViewAccountsProcess instance) {
        // Each getter result goes through Preconditions.checkNotNull, which throws
        // NullPointerException with this message when the parent component returns null. Injection
        // stops at that setter, so the process keeps the values already set above it and gets none
        // of those below. A caught failure therefore leaves a half-injected instance, not an
        // untouched one.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are called on this injector itself. Their results
        // reach the setters without the null check that every component getter result gets, so a
        // null from them is stored silently.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This getter runs after the two local providers. A null from getHolidayCalendar is
        // reported only after setAnalyticsTracker and setAccountTypeLabels have already been applied.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance it was given. The argument is changed in place, which is why
        // @CanIgnoreReturnValue lets callers drop the result.
        return instance;
    }

 //transfer
    @CanIgnoreReturnValue
    private AddDestinationProcess injectAddDestinationProcess(AddDestinationProcess instance) {
        // The setters, sources and order are the same as in injectQuickView2. The three inject
        // methods apply one identical sequence, so every process receives the same shared
        // dependencies, and a change to one mapping belongs in all three. The same null-check and
        // partial-injection rules apply.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values come from this injector rather than the
        // parent component and are not null-checked.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The instance passed in is returned after being modified in place.
        return instance;
    }

 //forgot
    @CanIgnoreReturnValue
    private ForgotUsernameProcess injectForgotUsernameProcess(ForgotUsernameProcess instance) {
        // This is the same sequence as injectQuickView2 and injectTransfer. An exception from any
        // getter leaves the process injected only up to the failing setter.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this injector and skip the null check that the surrounding
        // component getters get.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The instance passed in is returned after being modified in place.
        return instance;
    }

    /**
     * Fills every BaseProcessInjector slot of a QuickViewActivationProcess and returns the same
     * instance, so callers may chain the call or ignore the result. The three inject methods
     * assign the same components in the same order. A change to one belongs in all three so every
     * process starts with matching dependencies.
     */
    @CanIgnoreReturnValue
    private QuickViewActivationProcess injectQuickViewActivationProcess(QuickViewActivationProcess instance) {
        // Preconditions.checkNotNull throws NullPointerException with this message on the first
        // null getter result. That leaves the instance partly filled: the setters above the
        // failing line have already run and those below have not.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are passed through without a null check. Unlike the
        // other slots, a null from them reaches the process instead of failing here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last checked slot, so a null here throws only after both unchecked slots
        // above have already been filled.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same assignment sequence as injectQuickView, applied to an
     * AddInternationalDestinationProcess and returning the same instance. A null getter result
     * stops it partway in the same way, and the two provide calls are likewise passed through
     * unchecked.
     */
    @CanIgnoreReturnValue
    private AddInternationalDestinationProcess injectAddInternationalDestinationProcess(AddInternationalDestinationProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same assignment sequence as injectQuickView, applied to a GenericUrlProcess and returning
     * the same instance. The same partial-fill behaviour on a null getter result and the same
     * unchecked provide calls apply.
     */
    @CanIgnoreReturnValue
    private GenericUrlProcess injectGenericUrlProcess(GenericUrlProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Calls the twenty-one BaseProcessInjector setters on the given instance and returns that same
     * instance, so callers may ignore the result. The body must stay in step with
     * injectBillPayment and injectSettings, which use the same setters, sources and order.
     */
    @CanIgnoreReturnValue
    private RegisterPushNotificationsInteractor injectRegisterPushNotificationsInteractor(RegisterPushNotificationsInteractor instance) {
        // Each getter result goes through checkNotNull, which throws NullPointerException with this
        // message on null. The setters run top to bottom, so a null from a later getter leaves the
        // instance with only the earlier setters applied.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The provideTools() and provideHelper() values are passed on as returned, without the null
        // check that the component getters get.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This one is null-checked like the component getters, unlike the two lines above it.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the argument itself, not a copy, so the caller's reference already holds every
        // injected value.
        return instance;
    }

    /**
     * Same wiring as injectNotification, applied to an AddPersonPayeeProcess. The same pairings,
     * null checks and order hold, so a change to one method belongs in all three.
     */
    @CanIgnoreReturnValue
    private AddPersonPayeeProcess injectAddPersonPayeeProcess(AddPersonPayeeProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same wiring as injectNotification, applied to a GetAddressInteractor. The same pairings,
     * null checks and order hold, so a change to one method belongs in all three.
     */
    @CanIgnoreReturnValue
    private GetAddressInteractor injectGetAddressInteractor(GetAddressInteractor instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same twenty-one setters, in the same order and from the same sources as the after-login
     * method. Only the target type differs. A setter added or moved in one method is not reflected
     * in the others unless it is changed there too.
     */
    @CanIgnoreReturnValue
    private AddSourceAccountProcess injectAddSourceAccountProcess(AddSourceAccountProcess transferProcess) {
        // As in the after-login method, a null component value stops injection at that line, and the
        // setters before it have already been applied.
        BaseProcessInjector.setApp(transferProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(transferProcess, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(transferProcess, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(transferProcess, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(transferProcess, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(transferProcess, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(transferProcess, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(transferProcess, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(transferProcess, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(transferProcess, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(transferProcess, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(transferProcess, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(transferProcess, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(transferProcess, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(transferProcess, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(transferProcess, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(transferProcess, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(transferProcess, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools and provideHelper are called again for this target, so this process receives
        // whatever those methods return on this call.
        BaseProcessInjector.setAnalyticsTracker(transferProcess, provideTools());
        BaseProcessInjector.setAccountTypeLabels(transferProcess, provideHelper());
        BaseProcessInjector.setHolidayCalendar(transferProcess, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return transferProcess;
    }

    /**
     * Settings counterpart of the two process methods. It applies the same setters, order and
     * sources to a GetAddressOptionsInteractor, which is passed to the same BaseProcessInjector
     * setters as the process types.
     */
    @CanIgnoreReturnValue
    private GetAddressOptionsInteractor injectGetAddressOptionsInteractor(GetAddressOptionsInteractor getAddressOptionsInteractor) {
        // A null from any component getter below throws at that line, and the setters before it have
        // already been applied.
        BaseProcessInjector.setApp(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other two methods, these two values come from this class and are not null-checked
        // before being set.
        BaseProcessInjector.setAnalyticsTracker(getAddressOptionsInteractor, provideTools());
        BaseProcessInjector.setAccountTypeLabels(getAddressOptionsInteractor, provideHelper());
        BaseProcessInjector.setHolidayCalendar(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return getAddressOptionsInteractor;
    }

    /**
     * Injects a card request process in place and returns the same object. Callers may ignore the
     * return value because the argument itself is mutated.
     */
    @CanIgnoreReturnValue
    private CardRequestProcess injectCardRequestProcess(CardRequestProcess instance) {
        // The setters run one after another with no rollback. If any component getter returns
        // null, checkNotNull throws a NullPointerException with the given message, and the setters
        // before it have already been applied. The instance is then left partly injected.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and the account type labels come from this class's own provide methods rather than
        // from the component. Unlike the other nineteen values, they are passed on without a null
        // check here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The same reference that was passed in is returned, so the call can be chained or its
        // result dropped.
        return instance;
    }

    /**
     * Injects an address update process in place. It uses the same setter sequence, the same null
     * checks and the same partial-injection behaviour on a null getter result as the card request
     * method.
     */
    @CanIgnoreReturnValue
    private AddressUpdateProcess injectAddressUpdateProcess(AddressUpdateProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the card request method, these two values come from local provide methods and are
        // not null-checked here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself after all twenty-one setters have run.
        return instance;
    }

    /**
     * Injects every BaseProcessInjector field of a RewardRedeemProcess in place. If any component
     * getter returns null, a NullPointerException with the message below is thrown. The fields set
     * before that point stay set and the rest stay untouched, so the instance is left partly filled.
     */
    @CanIgnoreReturnValue
    private RewardRedeemProcess injectRewardRedeemProcess(RewardRedeemProcess instance) {
        // Every getter result is checked before its setter runs. A null therefore stops injection at
        // the first missing dependency, and no later getter is called.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from methods of this class rather than from component. They go in
        // without the null check applied to the component getters.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // HolidayCalendar is fetched and set last, after the analytics tracker and account type labels. A null here
        // throws only after every other field is already filled.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The same object that came in is returned, so callers may chain the call or ignore the
        // result. The ignoring is what @CanIgnoreReturnValue allows.
        return instance;
    }

    /**
     * Fills an AlertsManagementSbaProcess in place and returns the same object. Callers may ignore
     * the result, since the argument itself carries the injected members.
     */
    @CanIgnoreReturnValue
    private AlertsManagementSbaProcess injectAlertsManagementSbaProcess(AlertsManagementSbaProcess instance) {
        // The check runs before the matching inject call, so a null from the component never reaches
        // the instance. Preconditions.checkNotNull throws NullPointerException with this message.
        // Members injected by earlier steps stay set, so a failure midway leaves the instance partly
        // filled.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Unlike every component getter in this method, the values from provideTools() and
        // provideHelper() are passed on with no null check here. What the instance gets on null
        // depends only on those two methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // HolidayCalendar is the last member set. A null here throws only after every other member has
        // already been injected.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the same reference that was passed in; no copy or new instance is made.
        return instance;
    }

    /**
     * Same fetch, check and inject sequence as injectAlerts, applied to a ScheduledDetailProcess.
     * The three inject methods set the same members in the same order. A dependency added to or
     * removed from one and not the others makes the process types differ in what they receive.
     */
    @CanIgnoreReturnValue
    private ScheduledDetailProcess injectScheduledDetailProcess(ScheduledDetailProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in injectAlerts, these two values skip the null check that guards every component getter.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, already filled.
        return instance;
    }

    /**
     * Same sequence as injectAlerts and injectAccounts, applied to a PayeeListProcess. Only members
     * set through BaseProcessInjector are populated; nothing specific to PayeeListProcess is
     * injected here.
     */
    @CanIgnoreReturnValue
    private PayeeListProcess injectPayeeListProcess(PayeeListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class, not from the component, and are passed on without the
        // null check the other members get.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, already filled.
        return instance;
    }

    /**
     * Sets 21 dependencies on the process through BaseProcessInjector's static setters: 19 from the
     * component and 2 from this object. The instance is changed in place and returned,
     * so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private ApprovalsListProcess injectApprovalsListProcess(ApprovalsListProcess instance) {
        // Each value is read from the component just before its own setter runs. A later getter that
        // fails therefore does not undo the setters that already ran.
        // Dagger's checkNotNull throws NullPointerException with this message when the value is null.
        // The instance is then left partly filled. For example, a null from getRemoteConfig, the 13th getter,
        // leaves the 12 setters before it applied and the remaining 9 unset.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this object, not the component, and are set without the null
        // check used for the component values.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // HolidayCalendar is read after the analytics tracker and account type labels are set, so setHolidayCalendar is
        // always the last setter to run.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same 21 setters in the same order as injectApprovals. Any change to one sequence should be
     * made in all three methods, so the approvals, accounts and message processes receive the same
     * dependencies.
     */
    @CanIgnoreReturnValue
    private MxAccountsProcess injectMxAccountsProcess(MxAccountsProcess instance) {
        // As in injectApprovals, the checks stop at the first null the component returns, leaving this
        // accounts process with only the fields before that point set.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Set without a null check, unlike the component values around them.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same 21 setters in the same order as the other two inject methods, applied to a
     * SecureMessageProcess. The checks fail the same way, one field at a time.
     */
    @CanIgnoreReturnValue
    private SecureMessageProcess injectSecureMessageProcess(SecureMessageProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Set without a null check, unlike the component values around them.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the BaseProcessInjector fields of an AssistanceFaqProcess from the component, one
     * getter, one null check and one setter at a time, then returns the same instance. Callers may
     * ignore the result, because the work is done on the argument itself.
     */
    @CanIgnoreReturnValue
    private AssistanceFaqProcess injectAssistanceFaqProcess(AssistanceFaqProcess instance) {
        // Nothing guards the component reference itself. If it is null, this first call throws before
        // any setter has run.
        // Preconditions.checkNotNull throws a NullPointerException carrying this message as soon as a
        // getter returns null. Every earlier setter has already run by then, so the instance is left
        // partly injected, not untouched.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are passed straight to their setters with no null check
        // here, unlike the values taken from the component.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The holiday calendar is set last, after the two provided values. If getHolidayCalendar() returns
        // null, every other field on the instance is already populated when the exception is thrown.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The argument is returned unchanged, so the call can be chained or its result dropped.
        return instance;
    }

    /**
     * Sets the same fields, in the same order and from the same getters, as the assistance center
     * method, here on a PaperlessAccountsInteractor. The three inject methods repeat these steps
     * independently, so editing one does not change the others.
     */
    @CanIgnoreReturnValue
    private PaperlessAccountsInteractor injectPaperlessAccountsInteractor(PaperlessAccountsInteractor instance) {
        // As in the other inject methods, a null from any getter below stops injection at that point,
        // and the fields set before it stay set.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and account type labels come from provideTools() and provideHelper(), not from the
        // component, and are not null-checked.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the same fields, in the same order and from the same getters, as the other two inject
     * methods, here on a SignOffProcess. The method returns the instance it was given.
     */
    @CanIgnoreReturnValue
    private SignOffProcess injectSignOffProcess(SignOffProcess instance) {
        // Injection follows the same fixed sequence. The application is set first and the holiday calendar
        // last, so a failure partway through leaves the fields before it set and the fields after it
        // unset.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() go to their setters unchecked, whereas each component
        // getter result above and below is checked for null first.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The same SignOffProcess object comes back. Nothing new is created.
        return instance;
    }

    /**
     * Fills every framework dependency of a UserProfileInteractor through the static
     * BaseProcessInjector setters, then returns the same instance it was given, so callers may
     * ignore the return value. The three inject methods run the same sequence of twenty setters in
     * the same order. A dependency added to one should be added to the other two at the same
     * position.
     */
    @CanIgnoreReturnValue
    private UserProfileInteractor injectUserProfileInteractor(UserProfileInteractor preview) {
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when
        // the component hands back null. Setters earlier in the sequence have already run by then,
        // so a failure leaves the target partly injected rather than untouched.
        BaseProcessInjector.setApp(preview, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(preview, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(preview, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(preview, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(preview, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(preview, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(preview, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(preview, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(preview, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(preview, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(preview, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(preview, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(preview, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(preview, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(preview, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(preview, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(preview, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(preview, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this object's own provide methods, not from the component.
        // Unlike every other value in this method, they reach the setters without a null check.
        BaseProcessInjector.setAnalyticsTracker(preview, provideTools());
        BaseProcessInjector.setAccountTypeLabels(preview, provideHelper());
        // This is the last dependency in the sequence. If this check fails, all nineteen earlier
        // setters have already been applied to the target.
        BaseProcessInjector.setHolidayCalendar(preview, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The argument itself is returned; no new object is created.
        return preview;
    }

    /**
     * Runs the same sequence as injectAccountsScreen, on a SimpleCashBackProcess. It uses the same
     * getters and setters in the same order, so the same rules apply: no null check on the two
     * provided values, and partial injection if a check fails partway.
     */
    @CanIgnoreReturnValue
    private SimpleCashBackProcess injectSimpleCashBackProcess(SimpleCashBackProcess preview) {
        BaseProcessInjector.setApp(preview, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(preview, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(preview, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(preview, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(preview, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(preview, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(preview, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(preview, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(preview, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(preview, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(preview, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(preview, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(preview, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(preview, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(preview, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(preview, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(preview, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(preview, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, the provided values sit between setFragmentNavigator and
        // setHolidayCalendar and are not null-checked.
        BaseProcessInjector.setAnalyticsTracker(preview, provideTools());
        BaseProcessInjector.setAccountTypeLabels(preview, provideHelper());
        BaseProcessInjector.setHolidayCalendar(preview, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return preview;
    }

    /**
     * Runs the same sequence again, on an InitAfterLoginSbaProcess.
     */
    @CanIgnoreReturnValue
    private InitAfterLoginSbaProcess injectInitAfterLoginSbaProcess(InitAfterLoginSbaProcess preview) {
        BaseProcessInjector.setApp(preview, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(preview, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(preview, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(preview, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(preview, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(preview, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(preview, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(preview, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(preview, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(preview, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(preview, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(preview, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(preview, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(preview, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(preview, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(preview, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(preview, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(preview, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Same two provided values as in the other methods, again passed on without a null check.
        BaseProcessInjector.setAnalyticsTracker(preview, provideTools());
        BaseProcessInjector.setAccountTypeLabels(preview, provideHelper());
        BaseProcessInjector.setHolidayCalendar(preview, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return preview;
    }

    @CanIgnoreReturnValue
    private BalanceTransferProcess injectBalanceTransferProcess(BalanceTransferProcess instance) {
        // Dagger's Preconditions.checkNotNull throws NullPointerException with this message when the
        // accessor returns null. Injection then stops partway: setters already called keep their
        // values and every later setter is skipped, so the instance is left half-wired.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are called on this injector rather than taken from
        // component. This method passes their results to the setters without a null check. Both are
        // called again on every injection.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // HolidayCalendar is fetched after the two provider calls. If provideTools() or
        // provideHelper() throws, setHolidayCalendar is never reached and the holiday calendar stays unset.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Makes the same twenty-one setter calls, in the same order, as injectBalanceTransfer, this time
     * on a GoPaperlessSBAProcess. The three inject methods repeat the sequence line for line, so a
     * setter added to or removed from BaseProcessInjector has to be reflected in each of them.
     */
    @CanIgnoreReturnValue
    private GoPaperlessSBAProcess injectGoPaperlessSBAProcess(GoPaperlessSBAProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /** The same sequence again, for a QuickViewSetupProcess. **/
    @CanIgnoreReturnValue
    private QuickViewSetupProcess injectQuickViewSetupProcess(QuickViewSetupProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Repeats the sequence for StatementListProcess. Component accessors are called anew on every
     * injection; whether two processes receive one shared object depends on how component supplies
     * it.
     */
    @CanIgnoreReturnValue
    private StatementListProcess injectStatementListProcess(StatementListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    // Injects the dependencies shared by every process, taken from the parent component.
    @CanIgnoreReturnValue
    private BankerDemoProcess injectBankerDemoProcess(BankerDemoProcess instance) {
        // The checks run in order and stop at the first null. If one getter returns null, the
        // calls after it never happen and the instance is left partly injected, so no caller
        // should keep an instance whose injection threw.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provide methods rather than from component,
        // and they pass in without a null check. Each is called once per injected instance.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This runs after the analytics tracker and account type labels, and everything that follows it in the
        // method depends on the earlier calls having succeeded.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same object it was given, with its fields now set, so callers may ignore the
        // result, as the annotation allows.
        return instance;
    }

    // Same shared dependencies as above, plus the process's own storage.
    @CanIgnoreReturnValue
    private HolidaysProcess injectHolidaysProcess(HolidaysProcess instance) {
        // The calls mirror injectBankerDemoProcess line for line. A dependency added to the shared
        // set has to be added to all three methods in the same place, or one process type will be
        // left with that field unset.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The process-specific storage is injected last, after every shared field is set. It reads
        // component.getHolidayCalendar() again and null-checks it independently of the call above.
        HolidaysStorageInjector.injectStorage(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects only the shared dependencies, the same set and order as injectBankerDemoProcess,
     * with no process-specific field.
     */
    @CanIgnoreReturnValue
    private TermsOfUseProcess injectTermsOfUseProcess(TermsOfUseProcess instance) {
        // Like the other methods, this throws on the first null getter result and leaves the rest
        // of the instance unset.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same twenty assignments, in the same order, as injectBillPayment. Any field added to or
     * removed from BaseProcessInjector must be changed here too, or CoverImageLoader instances are
     * left with that field unset.
     */
    @CanIgnoreReturnValue
    private CoverImageLoader injectCoverImageLoader(CoverImageLoader instance) {
        // The component getters are called afresh on every injection. Whether two instances
        // receive the same object depends on the component, not on this class.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence again, for CategoriesProcess. The three methods differ only in their parameter
     * type, so they have to be kept line-for-line in step.
     */
    @CanIgnoreReturnValue
    private CategoriesProcess injectCategoriesProcess(CategoriesProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the base process members of a ChallengeProcess.
     *
     * @param instance a ChallengeProcess instance
     *
     * @return a ChallengeProcess instance
     */
    @CanIgnoreReturnValue
    private ChallengeProcess injectChallengeProcess(ChallengeProcess instance) {
        // Fills the given instance in place and returns that same reference, so callers may ignore
        // the result. The component field must be set before any inject method runs, or this first
        // getter call throws a NullPointerException.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        // Each checkNotNull throws a NullPointerException with the given message when its getter
        // returns null. The setters above the failing line have already run, so the instance is
        // left with only those earlier members set.
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and account type labels come from this class's own provideTools and provideHelper
        // methods rather than from the component, and are passed on without a null check here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last null check. Only when it passes has every member been set on the
        // instance.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the base process members of an InternationalActivateUserProcess.
     *
     * @param instance a InternationalActivateUserProcess instance
     *
     * @return a InternationalActivateUserProcess instance
     */
    @CanIgnoreReturnValue
    private InternationalActivateUserProcess injectInternationalActivateUserProcess(InternationalActivateUserProcess instance) {
        // This runs the same sequence as the ChallengeProcess injection, with the same
        // getter-to-setter pairings and the same partial-injection behaviour on a null getter
        // result. A change to any one of the three inject methods has to be repeated in the other
        // two, or processes of different types end up wired differently.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The locally provided analytics tracker and account type labels sit in the same position as in the other
        // inject methods, again without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the base process members of an AccountTransactionsProcess.
     *
     * @param instance a AccountTransactionsProcess instance
     *
     * @return a AccountTransactionsProcess instance
     */
    @CanIgnoreReturnValue
    private AccountTransactionsProcess injectAccountTransactionsProcess(AccountTransactionsProcess instance) {
        // This is the same sequence and pairing as the other two inject methods, applied to an
        // AccountTransactionsProcess. It also requires the component field to be set first and
        // returns the instance it was given.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The locally provided analytics tracker and account type labels sit in the same position as in the other
        // inject methods, again without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Returns the instance it was given, after changing it in place, so callers may ignore the
     * result.
     */
    @CanIgnoreReturnValue
    private BaseProcess injectBaseProcess(BaseProcess instance) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message as soon
        // as a getter returns null. The setters above it have already run by then, so a failed
        // injection leaves the instance partly filled. A caller that catches the exception must
        // not go on using that instance.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() come from this class rather than from the component,
        // and their results pass to the setters without a null check. Whatever they return, null
        // included, is stored as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last setter. An exception from any earlier line leaves this member unset
        // even when its own getter would have succeeded.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills an InternationalCancellationProcess with exactly the same members and sources as
     * injectBaseScreen. Nothing here is specific to this process type.
     */
    @CanIgnoreReturnValue
    private InternationalCancellationProcess injectInternationalCancellationProcess(InternationalCancellationProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a TransactionsSearchProcess with exactly the same members and sources as
     * injectBaseScreen. Nothing here is specific to this process type.
     */
    @CanIgnoreReturnValue
    private TransactionsSearchProcess injectTransactionsSearchProcess(TransactionsSearchProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

 /**
  * Sets every base-process field on a pulse screen from the component and returns the same
  * instance, so callers may ignore the result. Each dependency is read from the component at
  * the moment of injection; this injector keeps no copy of its own.
  */
    @CanIgnoreReturnValue
    private BeatsProcess injectBeatsProcess(BeatsProcess instance) {
        // Each checkNotNull throws NullPointerException with the given message when the component
        // returns null. Setters that ran before the failing line are not undone, so the instance is
        // left partly injected and should not be used.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Analytics tracker and account type labels come from this injector's own provideTools and provideHelper,
        // not from the component. They are passed on without the null check applied to the other
        // fields.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Calendar is set last. A null calendar therefore fails only after every other field on
        // the instance has already been set.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, so the caller's reference and the result are the same
        // object.
        return instance;
    }

 /**
  * Same sequence as injectBeatsProcess, for international list screens. The three inject methods
  * set the same fields from the same sources in the same order. A field added to or removed
  * from one should be matched in the others, so every process screen starts with the same
  * dependencies and fails at the same point on a null.
  */
    @CanIgnoreReturnValue
    private InternationalListProcess injectInternationalListProcess(InternationalListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

 /**
  * Same sequence again, for transaction holds screens. The null and partial-injection
  * rules noted at injectBeatsProcess apply here unchanged.
  */
    @CanIgnoreReturnValue
    private TransactionHoldsProcess injectTransactionHoldsProcess(TransactionHoldsProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the BaseProcessInjector fields of a BillPaymentAvailabilityProcess in place and returns
     * the same instance. The return value may be dropped because the argument itself is changed.
     * There are 21 inject calls: 19 take values from appComponent and 2 take values from this
     * component. The other two inject methods repeat this list one for one, so a dependency added to
     * the base process has to be added to all three.
     */
    @CanIgnoreReturnValue
    private BillPaymentAvailabilityProcess injectBillPaymentAvailabilityProcess(BillPaymentAvailabilityProcess instance) {
        // Each checkNotNull turns a null from the app component into a NullPointerException carrying
        // the message. Injection then stops at that line: fields set by earlier lines stay set and
        // later ones stay unset. The instance is left partly filled, so it should not be used after
        // such a failure.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this component's own provideTools and provideHelper rather than
        // from appComponent. No checkNotNull is applied to them here, so whatever those methods return
        // is injected as is, null included.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The same object that was passed in, now populated, not a copy.
        return instance;
    }

    /**
     * Same sequence as injectBillPayments, applied to a LegalTermsProcess. Keep the set and order of
     * calls identical to the other two methods so every process type receives the same dependencies.
     */
    @CanIgnoreReturnValue
    private LegalTermsProcess injectLegalTermsProcess(LegalTermsProcess instance) {
        // A null from any appComponent getter aborts here with the same partly filled result as in
        // injectBillPayments.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in injectBillPayments, these two come from this component and pass through without a null
        // check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence again, applied to a TransactionListProcess. Every getter is called afresh on
     * each injection, so one call of this method makes 19 appComponent calls plus the 2 local
     * provider calls.
     */
    @CanIgnoreReturnValue
    private TransactionListProcess injectTransactionListProcess(TransactionListProcess instance) {
        // A null from any appComponent getter aborts here with the same partly filled result as in
        // injectBillPayments.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other two methods, these two come from this component and are injected without a
        // null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills a BillPaymentListFilterProcess in place with the shared components and returns that same
     * object, so callers may ignore the return value. Each dependency takes three steps: one getter
     * call, one null check and one setter call. The other two inject methods repeat this order step
     * for step, so all three process types get the same set of components. When a dependency is
     * added or removed, change all three methods together.
     */
    @CanIgnoreReturnValue
    private BillPaymentListFilterProcess injectBillPaymentListFilterProcess(BillPaymentListFilterProcess instance) {
        // A null from the component throws NullPointerException with this message. The setters run one
        // at a time, so a failure at any check leaves the instance partly filled. For example, a null
        // at the third check (apiClient) leaves the app and session manager already set on the
        // instance, while this call sets nothing after that point.
        // Every BaseProcessInjector setter takes the target instance first and the value second. None
        // of them returns anything used here.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class rather than from the component, and they are passed on
        // with no null check. Whatever provideTools and provideHelper return, including null, reaches
        // the instance.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The holiday calendar is the last dependency set, after the two unchecked values above. A null
        // here fails only after every other dependency is already on the instance.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The return value is the argument itself, not a new object.
        return instance;
    }

    /**
     * Wires a MATConfigurationProcess exactly as injectBillPayments wires its process. The
     * getter-to-setter pairs and their order match that method line for line, so a change made there
     * belongs here too.
     */
    @CanIgnoreReturnValue
    private MATConfigurationProcess injectMATConfigurationProcess(MATConfigurationProcess instance) {
        // The same fail-fast rule as in injectBillPayments applies. A null stops injection at this
        // point, and setters that already ran stay applied.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in injectBillPayments, these two values are set without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last dependency. A null here leaves every earlier setter already applied.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Wires a TransactionNotificationProcess with the same components in the same order as the two
     * methods above. All three stay in step only if they are edited together.
     */
    @CanIgnoreReturnValue
    private TransactionNotificationProcess injectTransactionNotificationProcess(TransactionNotificationProcess instance) {
        // A null from the component throws here. Earlier setters stay applied, and later ones are not
        // reached.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other two methods, these two values are set without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last dependency. A null here leaves every earlier setter already applied.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the twenty base-process dependencies on a BusinessTransferFilter, in a fixed order, and
     * hands back the same object. The return value exists only for chaining, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private BusinessTransferFilter injectBusinessTransferFilter(BusinessTransferFilter instance) {
        // Each component getter result goes through checkNotNull, which throws a NullPointerException
        // carrying the given message. The setters run one after another, so a failure partway leaves
        // the earlier setters applied and the later ones not. The instance is then only partly
        // injected, and no rollback happens.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the neighbouring setters, this value and the next come from this class's own provide
        // methods rather than the component. They are not wrapped in checkNotNull here, so whatever
        // those methods return is passed through unchecked.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The argument itself is returned, not a copy, so the caller's reference is already injected
        // whether or not it keeps the result.
        return instance;
    }

    /**
     * Same setter sequence and null checks as the business filter injection, applied to an
     * MlcEnrollmentProcess. Only the parameter type differs, so a change to the sequence in one
     * method has to be repeated in the other two to keep them alike.
     */
    @CanIgnoreReturnValue
    private MlcEnrollmentProcess injectMlcEnrollmentProcess(MlcEnrollmentProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same setter sequence and null checks as the other two inject methods, applied to a
     * TransferActivitiesFilterProcess. As there, a null getter result stops injection at that setter
     * and leaves the earlier ones in place.
     */
    @CanIgnoreReturnValue
    private TransferActivitiesFilterProcess injectTransferActivitiesFilterProcess(TransferActivitiesFilterProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Mutates the given instance in place and returns that same object, so callers may ignore the
     * result.
     */
    @CanIgnoreReturnValue
    private BusinessTransferListProcess injectBusinessTransferListProcess(BusinessTransferListProcess instance) {
        // checkNotNull throws NullPointerException with the given message when the getter returns
        // null. Setters that already ran stay applied, so a null from a later getter leaves the
        // instance partly injected.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are called fresh on every injection and are not passed
        // through checkNotNull. A null from either reaches the setter unchecked.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last setter, so it runs only after every earlier getter has returned non-null.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the same object that was passed in, not a copy.
        return instance;
    }

    /**
     * Same field set, pairing and order as injectBusiness. Only the parameter type differs, so an
     * edit to one method's pairs belongs in all three.
     */
    @CanIgnoreReturnValue
    private LoginProcess injectLoginProcess(LoginProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same field set, pairing and order as injectBusiness and injectLogin. A null from any getter
     * stops injection at that step with a NullPointerException.
     */
    @CanIgnoreReturnValue
    private TransferListProcess injectTransferListProcess(TransferListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets every dependency on the presenter in place and returns that same instance. Callers may
     * ignore the result, as the annotation allows.
     */
    @CanIgnoreReturnValue
    private CDWithdrawOptionsPresenter injectCDWithdrawOptionsPresenter(CDWithdrawOptionsPresenter presenter) {
        // The local variable shares the BuzzApplication type name. For the rest of this method,
        // that name in an expression refers to the variable.
        // checkNotNull throws a NullPointerException with this message when the component hands
        // back null. The setters before it have already run, so a failure part way through leaves
        // the target with only the earlier fields filled. Nothing is rolled back.
        BaseProcessInjector.setApp(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(presenter, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(presenter, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(presenter, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(presenter, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(presenter, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(presenter, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(presenter, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(presenter, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(presenter, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() come from this class rather than from the component.
        // They go straight to their setters without the null check the other values get.
        BaseProcessInjector.setAnalyticsTracker(presenter, provideTools());
        BaseProcessInjector.setAccountTypeLabels(presenter, provideHelper());
        // The holiday calendar is read last, after the two values from this class. Its position
        // only decides which fields are already set if the component returns null for it.
        BaseProcessInjector.setHolidayCalendar(presenter, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return presenter;
    }

    /**
     * Same eighteen steps in the same order as injectCdRenewalScreen, applied to a transfer
     * process. The process is returned unchanged apart from its injected fields.
     */
    @CanIgnoreReturnValue
    private BaseTransferProcess injectBaseTransferProcess(BaseTransferProcess process) {
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same eighteen steps in the same order, applied to the travel notice form process. The same
     * null-check behaviour and partial-fill rule hold.
     */
    @CanIgnoreReturnValue
    private TravelNoticeFormProcess injectTravelNoticeFormProcess(TravelNoticeFormProcess process) {
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Base sequence shared by all three methods. The accounts and travel notice methods run it
     * exactly, and the bill payment method adds one step at the end. Change all three together, or
     * process types will differ in which members they get.
     */
    @CanIgnoreReturnValue
    private CardActivateProcess injectCardActivateProcess(CardActivateProcess instance) {
        // Each getter result is checked before use. A null throws NullPointerException carrying this
        // message. Calls made before it have already been applied, so the instance is left partly
        // injected, and callers should not keep it after such a failure.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's provideTools and provideHelper rather than from
        // component, and they are passed on without a null check of their own.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This step runs after the provider-based calls above. A null here fails only once every
        // earlier member has been applied.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The result is the same object that was passed in, which is why CanIgnoreReturnValue lets
        // callers drop it.
        return instance;
    }

    /**
     * Runs the full base sequence and then the one step specific to bill payments. If any base check
     * fails, the payment-specific step is never reached.
     */
    @CanIgnoreReturnValue
    private MakeBillPaymentProcess injectMakeBillPaymentProcess(MakeBillPaymentProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // getHolidayCalendar is called a second time instead of reusing the first value. Whether both
        // calls return the same object depends on how the component provides it, so this value gets
        // its own null check.
        // The payment-specific member is applied last, through PaymentProcessInjector rather than
        // BaseProcessInjector, after all shared members are in place.
        PaymentProcessInjector.setDateHelper(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same steps and order as the accounts method, with nothing added for travel notices.
     */
    @CanIgnoreReturnValue
    private TravelNoticeProcess injectTravelNoticeProcess(TravelNoticeProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private ChangePinProcess injectChangePinProcess(ChangePinProcess target) {
        // Each checkNotNull throws NullPointerException with the given message when its getter
        // yields null. The setters above the failing line have already run, so the target is then
        // left partly injected and should not be used after such a failure.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools and provideHelper rather than from the
        // component, and unlike the getter results they are passed without a null check, so a null
        // from either reaches the process as is.
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        // Runs after provideTools and provideHelper, so an exception thrown by either of them
        // leaves the holiday calendar unset.
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The instance passed in is the one returned, so ignoring the result, as the annotation
        // allows, loses nothing.
        return target;
    }

    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private MakeBusinessTransferProcess injectMakeBusinessTransferProcess(MakeBusinessTransferProcess target) {
        // Same sequence and getter pairing as injectAccounts. The notes there on null results and
        // partial injection apply here too.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }

    /**
     * Injects the shared process dependencies into the given process.
     */
    @CanIgnoreReturnValue
    private GetCustomerMessageProcess injectGetCustomerMessageProcess(GetCustomerMessageProcess target) {
        // Same sequence and getter pairing as injectAccounts. The notes there on null results and
        // partial injection apply here too.
        BaseProcessInjector.setApp(target, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(target, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(target, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(target, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(target, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(target, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(target, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(target, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(target, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(target, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(target, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(target, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(target, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(target, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(target, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(target, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(target, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(target, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(target, provideTools());
        BaseProcessInjector.setAccountTypeLabels(target, provideHelper());
        BaseProcessInjector.setHolidayCalendar(target, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return target;
    }

    /**
     * Sets every base-process dependency on the given instance and returns that same instance, so
     * callers may chain the call or ignore the result. The body is identical in all three inject
     * methods apart from the parameter type. Any dependency added, removed or re-paired here must be
     * changed the same way in the other two, or the processes will be set up differently.
     */
    @CanIgnoreReturnValue
    private CardSeeCvvProcess injectCardSeeCvvProcess(CardSeeCvvProcess instance) {
        // Each getter result is checked before its setter runs. A null fails right here with a
        // NullPointerException carrying the message below. Fields set earlier in this method stay set
        // and all later ones stay unset, so a failure leaves the instance partly populated.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provider methods, not from the component. They
        // are passed on without a null check here, unlike every other dependency in this method.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The HolidayCalendar is set last, after the analytics tracker and account type labels. A null here therefore
        // leaves everything else already set on the instance.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This method sets the same dependencies in the same order as injectAccounts, for a transfer
     * process. See injectAccounts for the null-check and failure behaviour.
     */
    @CanIgnoreReturnValue
    private MakeDomesticTransferProcess injectMakeDomesticTransferProcess(MakeDomesticTransferProcess instance) {
        // A null from any getter stops injection at that point. Nothing after the failing getter is
        // set on the transfer process.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Provider values are set without a null check, as in the other inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This method sets the same dependencies in the same order as injectAccounts, for the alerts
     * interactor. See injectAccounts for the null-check and failure behaviour.
     */
    @CanIgnoreReturnValue
    private UpdateAlertsInteractor injectUpdateAlertsInteractor(UpdateAlertsInteractor instance) {
        // A null from any getter stops injection at that point. Nothing after the failing getter is
        // set on the interactor.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Provider values are set without a null check, as in the other inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills all 21 BaseProcessInjector fields of a MakeInternationalSbaProcess. Nineteen values come
     * from component getters, each null-checked, and two come from provideTools and provideHelper
     * (19 + 2 = 21). HolidayCalendar is fetched and checked last, after the two provided values are
     * already set.
     */
    @CanIgnoreReturnValue
    private MakeInternationalSbaProcess injectMakeInternationalSbaProcess(MakeInternationalSbaProcess instance) {
        // checkNotNull throws a NullPointerException with this message when the component returns
        // null. A missing binding therefore fails here, while the process is being filled, and not
        // later when the process first uses the dependency. The same guard follows every component
        // getter below.
        // Fields are set one at a time in this fixed order. If a later check throws, the setters
        // already called stay applied and the remaining fields stay unset. Treat an instance whose
        // injection threw as half-built and do not use it.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        // When editing, keep each getter, its check and its setter together as a group of three.
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools and provideHelper on this class, not from the
        // component, and they pass through no null check here. Whatever those methods return, null
        // included, is handed straight to the setters.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same object it was given, now filled in, so callers may ignore the result.
        return instance;
    }

    /**
     * Same 21 assignments in the same order as injectInternationals; only the instance type differs.
     * When a dependency is added, removed or re-paired, change all three inject methods in the same
     * way, or the processes end up filled differently.
     */
    @CanIgnoreReturnValue
    private ChangePasswordController injectChangePasswordController(ChangePasswordController instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same 21 assignments in the same order as injectInternationals and injectChangePassword, here
     * for a VerifySourceAccountProcess. Keep all three methods in step.
     */
    @CanIgnoreReturnValue
    private VerifySourceAccountProcess injectVerifySourceAccountProcess(VerifySourceAccountProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets every BaseProcessInjector field on the given interactor and returns the same instance,
     * so callers may drop the result, as the annotation allows. The argument itself is not checked
     * for null here.
     */
    @CanIgnoreReturnValue
    private ChangePinActionInteractor injectChangePinActionInteractor(ChangePinActionInteractor accountsScreen) {
        // Steps run top to bottom with no rollback. If any getter returns null, checkNotNull
        // throws NullPointerException with the message shown at that step. Setters before it have
        // already run and those after it never do, so the target is left partly injected.
        BaseProcessInjector.setApp(accountsScreen, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(accountsScreen, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(accountsScreen, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(accountsScreen, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(accountsScreen, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(accountsScreen, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(accountsScreen, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(accountsScreen, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(accountsScreen, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(accountsScreen, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(accountsScreen, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(accountsScreen, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(accountsScreen, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(accountsScreen, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(accountsScreen, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(accountsScreen, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(accountsScreen, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(accountsScreen, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are passed through with no null check, unlike every
        // component getter in this method. Whatever they return, null included, reaches the target
        // as is.
        BaseProcessInjector.setAnalyticsTracker(accountsScreen, provideTools());
        BaseProcessInjector.setAccountTypeLabels(accountsScreen, provideHelper());
        // The last setter goes back to the component after the two provider calls. A null from
        // getHolidayCalendar therefore still throws, but only after every other field has been
        // set.
        BaseProcessInjector.setHolidayCalendar(accountsScreen, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return accountsScreen;
    }

    /**
     * Same 21 setters in the same order as injectAccountsScreen, applied to a
     * BusinessCompanyScreen and returning the same instance. The parameter name is shared with
     * that method.
     */
    @CanIgnoreReturnValue
    private BusinessCompanyScreen injectBusinessCompanyScreen(BusinessCompanyScreen accountsScreen) {
        BaseProcessInjector.setApp(accountsScreen, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(accountsScreen, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(accountsScreen, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(accountsScreen, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(accountsScreen, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(accountsScreen, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(accountsScreen, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(accountsScreen, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(accountsScreen, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(accountsScreen, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(accountsScreen, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(accountsScreen, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(accountsScreen, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(accountsScreen, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(accountsScreen, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(accountsScreen, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(accountsScreen, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(accountsScreen, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(accountsScreen, provideTools());
        BaseProcessInjector.setAccountTypeLabels(accountsScreen, provideHelper());
        BaseProcessInjector.setHolidayCalendar(accountsScreen, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return accountsScreen;
    }

    /**
     * Same 21 setters in the same order as the other two methods, applied to a
     * CardTokenActivateProcess and returning the same instance.
     */
    @CanIgnoreReturnValue
    private CardTokenActivateProcess injectCardTokenActivateProcess(CardTokenActivateProcess paymentFlow) {
        BaseProcessInjector.setApp(paymentFlow, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(paymentFlow, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(paymentFlow, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(paymentFlow, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(paymentFlow, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(paymentFlow, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(paymentFlow, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(paymentFlow, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(paymentFlow, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(paymentFlow, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(paymentFlow, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(paymentFlow, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(paymentFlow, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(paymentFlow, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(paymentFlow, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(paymentFlow, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(paymentFlow, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(paymentFlow, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools() and provideHelper() rather than the component,
        // so they skip the null check applied to every other value.
        BaseProcessInjector.setAnalyticsTracker(paymentFlow, provideTools());
        BaseProcessInjector.setAccountTypeLabels(paymentFlow, provideHelper());
        BaseProcessInjector.setHolidayCalendar(paymentFlow, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return paymentFlow;
    }

    /**
     * Fills the injected fields of the instance in place, in a fixed order, and returns the same
     * object. Callers may drop the return value because the object itself is changed.
     */
    @CanIgnoreReturnValue
    private CheckImagesProcess injectCheckImagesProcess(CheckImagesProcess instance) {
        // Each value below is checked with checkNotNull before it is handed to its setter. If a
        // getter returns null, a NullPointerException with this message stops the method there.
        // Fields set on earlier lines stay set and later ones are not, so a failure leaves the
        // instance partly injected.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and account type labels come from this class's own provide methods rather than
        // from the component. Unlike their neighbours, they are not wrapped in a null check here.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last setter, so the holiday calendar is filled only after every earlier value has
        // passed its check.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The bill payment process gets the same setters, getters and order as the check images
     * process. If the sequence changes in one of these methods, the other two must change to
     * match, or the process types will be wired differently.
     */
    @CanIgnoreReturnValue
    private ManageAccountsProcess injectManageAccountsProcess(ManageAccountsProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The wallet pay process uses the same sequence again. Each call asks the component for every
     * value afresh, so this class keeps no reference to them between injections.
     */
    @CanIgnoreReturnValue
    private CardTokenVerifyProcess injectCardTokenVerifyProcess(CardTokenVerifyProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills every shared slot of an accounts process from the component. It returns the same
     * instance it was given, so callers may chain the call or ignore the result.
     */
    @CanIgnoreReturnValue
    private CheckImagesViewerSBAProcess injectCheckImagesViewerSBAProcess(CheckImagesViewerSBAProcess instance) {
        // The sequence below is repeated exactly in injectSettings and injectWidget. A component
        // added to or removed from one method must be changed in all three, or one process gets a
        // slot the others lack.
        // checkNotNull throws a NullPointerException with this message when the getter returns
        // null. Each check comes before its own setter, so a failure at step k leaves the earlier
        // setters applied and the rest unset. The caller then holds a half-filled instance.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools() and provideHelper() are passed straight to their setters with no null
        // check here. Whatever they return, null included, is stored as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last slot filled. A null here throws only after every other slot, including
        // the analytics tracker and account type labels, has already been set.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The same object that came in is returned. No copy is made in this method.
        return instance;
    }

    /**
     * Fills a settings process with the same components, in the same order, as injectAccounts. The
     * null-check and partial-fill rules are the same.
     */
    @CanIgnoreReturnValue
    private ManageEntitledUserSBAProcess injectManageEntitledUserSBAProcess(ManageEntitledUserSBAProcess instance) {
        // Getters are called again for this instance. Whether they return the same objects given
        // to other processes depends on the component, not on this method.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two slots take values from this class, not from component. They are the only
        // unchecked assignments in the sequence.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the presenter in place and returns the same instance, so callers may drop the result.
     */
    @CanIgnoreReturnValue
    private CloseWithdrawCDPresenter injectCloseWithdrawCDPresenter(CloseWithdrawCDPresenter presenter) {
        // Each getter result goes through checkNotNull, so a null throws NullPointerException with
        // this message. Members injected by earlier lines stay set, which leaves the presenter partly
        // injected.
        BaseProcessInjector.setApp(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(presenter, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(presenter, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(presenter, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(presenter, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(presenter, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(presenter, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(presenter, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(presenter, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(presenter, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(presenter, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(presenter, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(presenter, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(presenter, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(presenter, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(presenter, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(presenter, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(presenter, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provide methods rather than the component, and
        // no null check is applied to them here.
        BaseProcessInjector.setAnalyticsTracker(presenter, provideTools());
        BaseProcessInjector.setAccountTypeLabels(presenter, provideHelper());
        // Runs last, after the two provided values. An exception from provideTools or provideHelper
        // skips this injection.
        BaseProcessInjector.setHolidayCalendar(presenter, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the argument object itself, not a copy.
        return presenter;
    }

    /**
     * Same in-place contract as injectCdRenewal. Callers may ignore the returned process.
     */
    @CanIgnoreReturnValue
    private ManageDestinationAccountsProcess injectManageDestinationAccountsProcess(ManageDestinationAccountsProcess process) {
        // This sequence matches injectCdRenewal line for line. A member added to or moved in one
        // method must be changed in all three to keep the types equally populated.
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same in-place contract and member order as the two methods above.
     */
    @CanIgnoreReturnValue
    private CompassConfigurationProcess injectCompassConfigurationProcess(CompassConfigurationProcess process) {
        // A null getter result throws NullPointerException here and leaves earlier members set.
        // Callers must not use a process whose injection threw.
        BaseProcessInjector.setApp(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(process, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(process, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(process, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(process, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(process, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(process, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(process, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(process, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(process, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(process, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(process, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(process, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(process, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(process, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(process, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(process, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(process, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(process, provideTools());
        BaseProcessInjector.setAccountTypeLabels(process, provideHelper());
        BaseProcessInjector.setHolidayCalendar(process, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Sets 21 dependencies on the given process through BaseProcessInjector's static setters and
     * returns that same object. No new object is made, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private ManagePayeesProcess injectManagePayeesProcess(ManagePayeesProcess instance) {
        // Each step below follows the same pattern: fetch from the component, reject null, then pass
        // it to the matching setter. Keep that pattern when adding a dependency.
        // checkNotNull throws NullPointerException with this message when the component returns null.
        // A failure here or at any later check leaves the instance partly injected, because every
        // earlier setter has already run.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideTools and provideHelper results go to their setters without a null check, unlike
        // every component-sourced value. A null from either reaches setAnalyticsTracker or setAccountTypeLabels
        // unchanged.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This is the last step, but its position is not required. Each fetch, check and set step only
        // affects its own field. Reordering changes only which fields are already set when a later
        // check throws.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Performs the same sequence as injectTransfer, step for step, on a CompleteProfileProcess. When
     * a dependency is added to or removed from one inject method, change all three so every process
     * ends up with the same fields set.
     */
    @CanIgnoreReturnValue
    private CompleteProfileProcess injectCompleteProfileProcess(CompleteProfileProcess instance) {
        // Throws NullPointerException if the component returns null, before any setter runs on this
        // instance. Later checks can fail after earlier fields are already set.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Both provided values here are unchecked, as in the other inject methods. A null passes
        // straight through to setAnalyticsTracker and setAccountTypeLabels.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Performs the same sequence as the other two inject methods, on a MarketingSbaProcess. The
     * three must stay in step so each process type receives the same set of dependencies.
     */
    @CanIgnoreReturnValue
    private MarketingSbaProcess injectMarketingSbaProcess(MarketingSbaProcess instance) {
        // A null from the component stops injection here with NullPointerException. Nothing has been
        // set on the instance yet at this point.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // No null check guards these two provided values. Whatever provideTools and provideHelper
        // return is set as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // After this final setter the instance holds every dependency this class supplies. Returning
        // it lets a caller chain the call or ignore the result.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets 21 members on the given process and returns that same object, so callers may ignore the
     * result. Nineteen come from the component and each is null-checked; two come from
     * provideTools() and provideHelper(). Setters run one at a time, so a failed check leaves the
     * earlier members already set and the later ones untouched.
     */
    @CanIgnoreReturnValue
    private MenuIWantProcess injectMenuIWantProcess(MenuIWantProcess instance) {
        // Throws NullPointerException with this message if the component hands back null. The
        // process never receives a null for a member the component declares non-null.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the component values, these two are passed to their setters without a null check.
        // Whatever provideTools() and provideHelper() return, null included, is set as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Runs after tools and helper, so a null here still leaves those two already set on the
        // instance.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the argument object itself, now filled in. No copy is made.
        return instance;
    }

    /**
     * Runs the same 21 setters in the same order as injectInitAfterLogin, on a
     * CustomerInfoProcess. The same partial-injection rule applies: a failing check stops the
     * sequence with the earlier members in place. A dependency added to one of these three methods
     * is not picked up by the others unless it is added to each.
     */
    @CanIgnoreReturnValue
    private CustomerInfoProcess injectCustomerInfoProcess(CustomerInfoProcess instance) {
        // Same component getters as in injectInitAfterLogin. Each call goes back to the component
        // rather than reusing a value from an earlier injection.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Passed without a null check, as in the other two methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Last step, so a null here is reported only after every other member of this process has
        // been set.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, now filled in.
        return instance;
    }

    /**
     * Runs the same 21 setters in the same order as the two methods above, on a ContactUsProcess.
     * A NullPointerException from any check leaves the steps before it applied.
     */
    @CanIgnoreReturnValue
    private ContactUsProcess injectContactUsProcess(ContactUsProcess instance) {
        // Each getter result is checked right after it is fetched, before the next dependency is
        // requested. The first null therefore stops all later getter calls as well as the later
        // setters.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Passed to their setters without a null check, as in the other two methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Last step, so a null here is reported only after every other member of this process has
        // been set.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, now filled in. Callers may ignore it.
        return instance;
    }

    /**
     * Injects a MoreInfoProcess in place and returns the same object, so callers can ignore the
     * result; the annotation tells Error Prone not to flag that. Twenty-one setters run in a fixed
     * order: nineteen take values read from the component and two take values from provideTools()
     * and provideHelper().
     */
    @CanIgnoreReturnValue
    private MoreInfoProcess injectMoreInfoProcess(MoreInfoProcess instance) {
        // Each getter is called once per injection. Whether repeated injections share one object or
        // get new ones is decided by the component, not here.
        // Dagger's checkNotNull throws a NullPointerException carrying this message when the component
        // returns null. Because setters run one after another, a failure at any check leaves the
        // instance with only the earlier setters applied.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from provideTools() and provideHelper() on this class rather than from
        // the component. They skip the non-null check applied to every component value, so whatever
        // those methods return is set as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The HolidayCalendar is read and set last, after the two provided values. If it is null,
        // everything else has already been applied to the instance when the exception is thrown.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself, not a copy.
        return instance;
    }

    /**
     * Same sequence as injectAccountDialog, applied to a MessageBoxProcess. The three inject methods
     * pass the same getter results to the same setters in the same order, so a change to one pairing
     * belongs in all three.
     */
    @CanIgnoreReturnValue
    private MessageBoxProcess injectMessageBoxProcess(MessageBoxProcess instance) {
        // The same null rule applies: a null from any component getter throws at its check and leaves
        // the earlier setters in effect.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Passed unchecked, as in the other inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence again for a DashboardProcess. The instance is modified in place and returned, so
     * the return value may be ignored.
     */
    @CanIgnoreReturnValue
    private DashboardProcess injectDashboardProcess(DashboardProcess instance) {
        // Any failed check here leaves the DashboardProcess partly injected, with the same effect as
        // in the other two methods.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Passed unchecked, as in the other inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills every shared dependency of a notification process and returns the same instance it was
     * given. The instance is changed in place, so a caller may ignore the result, as the
     * annotation allows. The same 21 calls appear in injectDeposits and injectTransfers, so a
     * dependency added or removed here must also change in both of those methods.
     */
    @CanIgnoreReturnValue
    private NotificationListProcess injectNotificationListProcess(NotificationListProcess instance) {
        // Each getter result goes through Dagger's Preconditions.checkNotNull together with the message about non-@Nullable
        // component methods. These getters are therefore meant never to return null, and a getter
        // made nullable would break that contract for all three process types.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the other values, tools and helper come from this class's own provide methods
        // rather than from component, so changing how they are supplied means editing this class,
        // not the component.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // Logger is set last, after tools and helper. Keep the same order in all three methods so
        // that every process type receives its dependencies in an identical sequence.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same injection sequence as injectNotification, applied to a deposit detail process. The
     * instance is changed in place and returned only for convenience.
     */
    @CanIgnoreReturnValue
    private DepositDetailProcess injectDepositDetailProcess(DepositDetailProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Tools and helper come from this class's provide methods, not from component, matching
        // the other two inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same injection sequence as injectNotification, applied to an OTP lookup process. Any
     * divergence from the other two methods leaves this process type with a different set of
     * dependencies.
     */
    @CanIgnoreReturnValue
    private OTPLookupProcess injectOTPLookupProcess(OTPLookupProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Tools and helper come from this class's provide methods, not from component, matching
        // the other two inject methods.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument itself rather than a copy, so the caller's reference and the result
        // are the same object.
        return instance;
    }

    /**
     * Returns the same instance it was given, filled in place, so callers may drop the result.
     */
    @CanIgnoreReturnValue
    private DepositLimitsProcess injectDepositLimitsProcess(DepositLimitsProcess instance) {
        // Each checkNotNull throws a NullPointerException with this message when a component getter
        // returns null. Because the setters run one after another, a failure partway leaves the
        // earlier fields set and the later ones unset on the instance.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // These two values come from this class's own provider methods rather than from the
        // application component, and unlike the lines around them they are passed on without a null
        // check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // This setter runs after the two provider-backed ones. Moving it changes which fields are
        // already set if an earlier check throws.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The instance passed in is what comes back; no new object is created.
        return instance;
    }

    /**
     * Same 21 setters, same order and same component getters as the deposit-limits injector. When a
     * setter is added or moved in one injector, the other two must change with it, or one process
     * type ends up with a field the others lack.
     */
    @CanIgnoreReturnValue
    private OaoProcess injectOaoProcess(OaoProcess instance) {
        // A null from any getter aborts injection here exactly as in the deposit-limits injector,
        // leaving the earlier fields set.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Uses the same local providers as the other injectors, again without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // The caller's OaoProcess is returned after being modified in place.
        return instance;
    }

    /**
     * Third copy of the same 21-step sequence, for DepositListProcess. All three methods depend only
     * on the component field and the two local providers, so they give the same wiring to each
     * process type.
     */
    @CanIgnoreReturnValue
    private DepositListProcess injectDepositListProcess(DepositListProcess instance) {
        // The first access to the component field is here; if that field is null, nothing on the
        // instance is set.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Provider-backed values are set between the component-backed setters, matching the order in
        // the other two injectors.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // Returns the argument so the call can be chained or ignored.
        return instance;
    }

    /**
     * Fills the given OpinatorProcess in place and returns that same instance, so callers may ignore
     * the result. The shared BaseProcessInjector fields are set first, in a fixed order, and then
     * the one field specific to OpinatorProcess.
     */
    @CanIgnoreReturnValue
    private OpinatorProcess injectOpinatorProcess(OpinatorProcess instance) {
        // Each dependency is fetched from component again for every instance injected. Whether two
        // processes share one object depends on how component supplies it, not on this method.
        // If any component accessor returns null, checkNotNull throws NullPointerException with this
        // message and none of the later setters run. The instance is then left partly injected. Every
        // later fetch, check and set group in these methods follows the same rule.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The analytics tracker and the account type labels come from this class's own providers, not
        // from component. Unlike the component values, they are passed on without a null check.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        // This is the only setter in the class that goes through OpinatorProcessInjector rather than
        // BaseProcessInjector. It runs after every base field, so a null SessionLabelManager throws
        // only after the base setup is already done.
        OpinatorProcessInjector.injectOpinatorTracker(instance, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills the instance in place and hands back that same instance, so callers may ignore the
     * return value. The three inject methods make the same setter calls in the same order and differ
     * only in parameter type; a setter added or changed in one should be mirrored in the other two.
     */
    @CanIgnoreReturnValue
    private LostStolenSBAProcess injectLostStolenSBAProcess(LostStolenSBAProcess instance) {
        // Each component getter is wrapped so that a null result fails at once with a
        // NullPointerException carrying this message, rather than storing null in the process. The
        // checks run one by one, so a null from a later getter leaves the setters before it already
        // applied and the instance only partly filled.
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // Unlike the neighbouring values, the analytics tracker and account type labels come from this class's own
        // provider methods and pass through no null check here, so whatever those methods return is
        // stored as is.
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        // The holiday calendar is set after the two provider-backed values; a null from this getter throws
        // only after the analytics tracker and account type labels have already been assigned.
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same wiring as injectAccounts, applied to a check deposit process; the instance is filled in
     * place and returned for chaining.
     */
    @CanIgnoreReturnValue
    private CheckDepositProcess injectCheckDepositProcess(CheckDepositProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same wiring as injectAccounts, applied to an unlock process; the instance is filled in place
     * and returned for chaining.
     */
    @CanIgnoreReturnValue
    private UnlockProcess injectUnlockProcess(UnlockProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private PaperlessAccountsProcess injectPaperlessAccountsProcess(PaperlessAccountsProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private EbillsDataInteractor injectEbillsDataInteractor(EbillsDataInteractor instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private DebitCardProcess injectDebitCardProcess(DebitCardProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private DirectDepositProcess injectDirectDepositProcess(DirectDepositProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private AddCompanyPayeeProcess injectAddCompanyPayeeProcess(AddCompanyPayeeProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private BasePayeeAddFlow injectBasePayeeAddFlow(BasePayeeAddFlow instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private ProfileSecurityProcess injectProfileSecurityProcess(ProfileSecurityProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private WidgetAccountsProcess injectWidgetAccountsProcess(WidgetAccountsProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private NewCardOriginationProcess injectNewCardOriginationProcess(NewCardOriginationProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private SsoTokenProcess injectSsoTokenProcess(SsoTokenProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private PayeeListProcess2 injectPayeeListProcess2(PayeeListProcess2 instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private BillPaymentPayeeProcess injectBillPaymentPayeeProcess(BillPaymentPayeeProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private DeepLinkingListProcess injectDeepLinkingListProcess(DeepLinkingListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private AddressAccountListProcess injectAddressAccountListProcess(AddressAccountListProcess instance) {
        BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setApiClient(instance, Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMatTracker(instance, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAlertHelper(instance, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountMenuBuilder(instance, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLanguageManager(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setPreferencesStore(instance, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAccountListPresenter(instance, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setQuickViewPreferences(instance, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setRemoteConfig(instance, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setBankerSession(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNotificationTokens(instance, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setLateralMenuController(instance, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setFragmentNavigator(instance, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.setAnalyticsTracker(instance, provideTools());
        BaseProcessInjector.setAccountTypeLabels(instance, provideHelper());
        BaseProcessInjector.setHolidayCalendar(instance, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    /**
     * Builds the AnalyticsTracker passed to setAnalyticsTracker. It throws NullPointerException before
     * reaching the factory if getApplication returns null.
     */
    private AnalyticsTracker provideTools() {
        // This reads getApplication again. One injection calls it three times: once directly and once
        // in each provide method.
        BuzzApplication t = component.getApplication();
        Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker target = AnalyticsTrackerFactory.create(t);
        // injectValidator runs before the tracker is returned, so setAnalyticsTracker only ever receives a
        // tracker that has been through it.
        injectValidator(target);
        return target;
    }


    /**
     * Builds the AccountTypeLabels passed to setAccountTypeLabels. It follows the same pattern as
     * provideTools, with injectHelperComponent as the step after the factory.
     */
    private AccountTypeLabels provideHelper() {
        BuzzApplication t = component.getApplication();
        Preconditions.checkNotNull(t, "Cannot return null from a non-@Nullable component method");
        AccountTypeLabels target = AccountTypeLabelsFactory.newInstance(t);
        // injectHelperComponent runs before the labels are returned, so setAccountTypeLabels only ever
        // receives labels that have been through it.
        injectHelperComponent(target);
        return target;
    }


    /**
     * Sets only the label provider, taken from getSessionManager and typed as SessionManager.
     */
    @CanIgnoreReturnValue
    private AccountTypeLabels injectHelperComponent(AccountTypeLabels i) {
        // Throws NullPointerException if getSessionManager returns null, leaving the labels unwired.
        AccountTypeLabelsInjector.injectSessionManager(i, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        return i;
    }

    /**
     * Fills the tracker that provideTools builds, from the same component as the processes.
     */
    @CanIgnoreReturnValue
    private AnalyticsTracker injectValidator(AnalyticsTracker instance) {
        AnalyticsTrackerInjector.setOfficer(instance, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setLanguage(instance, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setCustomer(instance, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }


    /**
     * Builds a ComponentInjector.
     */
    public static final class Builder {
        /**
         * Holds the component until build() is called. It stays null until setComponent succeeds,
         * and build() treats null as "never set".
         */
        private AppComponent component;

        /**
         * The constructor is private, so only code inside ComponentInjector can create a Builder.
         */
        private Builder() {
        }

        /**
         * Defines the component that provides the dependencies.
         *
         * @param component Component for building.
         * @return Returns the same Builder object, for chaining calls.
         */
        public Builder setComponent(AppComponent component) {
            // A null argument is rejected here with a NullPointerException from Dagger's
            // checkNotNull. It is not stored and reported later as "not set". Calling setComponent
            // again replaces the earlier component, so the last call before build() wins.
            this.component = Preconditions.checkNotNull(component);
            // Returning the same builder lets setComponent(...) and build() be chained in one
            // expression.
            return this;
        }

        /**
         * Creates the injector.
         *
         * @return Returns a new ComponentInjector instance.
         * @throws IllegalStateException Thrown if no component was set.
         */
        public AppComponent2 build() {
            // This check covers the one case setComponent cannot catch: setComponent was never
            // called. Together the two checks mean a built injector always starts from a non-null
            // component. AppComponent is referenced without an import, so it resolves to this
            // package. The message is therefore "com.rensatec.compassBuzz.injection.AppComponent must
            // be set".
            if (null == component) throw new IllegalStateException(AppComponent.class
                .getCanonicalName() + " must be set");
            // Every call to build() constructs a new ComponentInjector. Calling it twice on the
            // same builder gives two separate injectors over the same component.
            return new ComponentInjector(this);
        }

    }
}
