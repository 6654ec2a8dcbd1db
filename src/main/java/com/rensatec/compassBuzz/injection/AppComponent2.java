/*
 * Declares injection entry points for many app classes: one abstract void method per target type,
 * with names running from inject up to inject24. A name is overloaded across unrelated target
 * types, so Java picks the method from the argument's static type at compile time. Each target
 * type appears in exactly one declaration, so a caller must use the suffixed name paired with that
 * type. A call under any other name compiles only if that name has an overload taking a supertype
 * of the argument.
 */
package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CategoriesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DirectDepositProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MxAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionHoldsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.CoverImageLoader;
import com.rensatec.compassBuzz.modules.accounts.process.NewCardOriginationProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CompleteProfileProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsInteractor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.AssistanceFaqProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.ContactUsProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.ManageAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PictureBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentAvailabilityProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.EbillsDataInteractor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess2;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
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
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;
import com.rensatec.compassBuzz.modules.rewards.process.RewardRedeemProcess;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;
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
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.GenericUrlProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.VerifySourceAccountProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenVerifyProcess;
import com.rensatec.compassBuzz.modules.widget.accounts.WidgetAccountsProcess;
import com.rensatec.compassBuzz.message.process.GetCustomerMessageProcess;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;

/**
 * Any concrete class implementing this interface has to implement every method declared here.
 * Adding a target type means adding a declaration here and a matching body in each implementation.
 */
public interface AppComponent2 {
    /**
     * Plain inject is the most heavily overloaded name. A GoPaperlessSBAProcess held in a variable
     * of a wider type may not compile against it, because overloads are chosen by static type.
     */
    void inject(GoPaperlessSBAProcess target);

    void inject(QuickViewSetupProcess target);

    void inject(LegalTermsProcess target);

    void inject(CustomerInfoProcess target);

    /**
     * QuickViewAccountsProcess is declared only under inject2. A call to plain inject with it
     * compiles only if some inject overload takes one of its supertypes.
     */
    void inject2(QuickViewAccountsProcess target);

    void inject(BillPaymentAvailabilityProcess target);

    void inject(MATConfigurationProcess target);

    void inject(FingerPrintActivationProcess target);

    /**
     * PaperlessAccountsProcess uses plain inject, while PaperlessAccountsInteractor is declared
     * separately under inject2. The two types are not interchangeable at the call site.
     */
    void inject(PaperlessAccountsProcess target);

    void inject(BillPaymentListFilterProcess target);

    void inject(ManageAccountsProcess target);

    void inject(CheckImagesViewerSBAProcess target);

    /**
     * MarketingSbaProcess is paired with inject3. Renaming this method changes every call site
     * that passes this type, even though other inject3 overloads stay.
     */
    void inject3(MarketingSbaProcess target);

    void inject(ScheduledDetailProcess target);

    /**
     * UpdateAlertsInteractor shares inject2 with many unrelated targets. Resolution still works
     * because each overload takes a different parameter type.
     */
    void inject2(UpdateAlertsInteractor target);

    /**
     * EnrollSignOnProcess goes through inject4, while EnrollProcess goes through inject14. The two
     * enrollment types need different method names.
     */
    void inject4(EnrollSignOnProcess target);

    void inject3(EditDriverLicenseProcess target);

    /**
     * SimpleCashBackProcess shares inject5 with BaseProcess. If it is a BaseProcess subtype, this
     * more specific overload still wins when the argument's static type is SimpleCashBackProcess.
     */
    void inject5(SimpleCashBackProcess target);

    void inject6(NotificationListProcess target);

    void inject(DepositLimitsProcess target);

    void inject(ProfilePhoneProcess target);

    /**
     * ChangePinProcess and ChangePinActionInteractor both use inject4. The compiler tells them
     * apart only by parameter type, so an argument typed as a common supertype would not match
     * either.
     */
    void inject4(ChangePinProcess target);

    /**
     * ChallengeProcess is injected via inject2, while BaseProcess from the same framework package
     * uses inject5.
     */
    void inject2(ChallengeProcess target);

    void inject7(DepositDetailProcess target);

    void inject3(AddressUpdateProcess target);

    void inject8(InternationalActivateUserProcess target);

    void inject2(ManagePayeesProcess target);

    void inject2(DriverLicenseProcess target);

    void inject2(EbillsDataInteractor target);

    void inject(CoverImageLoader target);

    void inject(TransactionHoldsProcess target);

    void inject2(GetCustomerMessageProcess target);

    /**
     * CloseWithdrawCDPresenter is declared under inject9, and CDWithdrawOptionsPresenter under
     * inject17. Each presenter has its own name.
     */
    void inject9(CloseWithdrawCDPresenter target);

    void inject3(TravelNoticeFormProcess target);

    void inject4(InitAfterLoginSbaProcess target);

    void inject3(BusinessCompanyScreen target);

    void inject(ManageEntitledUserSBAProcess target);

    void inject5(ForgotPasswordProcess target);

    void inject2(EditAddressSBAProcess target);

    void inject(LoginProcess target);

    void inject2(DepositListProcess target);

    /**
     * SignOffProcess is paired with inject10, while LoginProcess uses plain inject. Sign-in and
     * sign-off targets are not reachable through the same name.
     */
    void inject10(SignOffProcess target);

    void inject4(ChangePinActionInteractor target);

    void inject11(BankerDemoProcess target);

    void inject(DebitCardProcess target);

    void inject4(UnlockProcess target);

    void inject(DirectDepositProcess target);

    void inject12(BeatsProcess target);

    void inject3(CheckDepositProcess target);

    void inject(TransactionsSearchProcess target);

    void inject(MxAccountsProcess target);

    /**
     * GetAddressOptionsInteractor and GetAddressInteractor are both declared under inject2. They
     * are separate overloads selected by type.
     */
    void inject2(GetAddressOptionsInteractor target);

    /**
     * EnvironmentManagerProcess uses inject13, while CompassConfigurationProcess uses inject18 and
     * HolidaysProcess uses inject12.
     */
    void inject13(EnvironmentManagerProcess target);

    void inject6(DisableCardProcess target);

    void inject(StatementListProcess target);

    void inject5(AddCompanyPayeeProcess target);

    void inject7(BalanceTransferProcess target);

    void inject8(MlcEnrollmentProcess target);

    void inject(OTPLookupProcess target);

    void inject9(ApprovalsListProcess target);

    void inject6(AccountListProcess target);

    void inject2(ProfileEmailProcess target);

    /**
     * inject5 accepts a BasePayeeAddFlow. A subclass argument binds here only when no closer-typed
     * inject5 overload applies, following Java's most-specific-method rule.
     */
    void inject5(BasePayeeAddFlow target);

    void inject3(InternationalListProcess target);

    void inject4(AddSourceAccountProcess target);

    void inject2(MakeDomesticTransferProcess target);

    /**
     * inject5 also accepts a BaseProcess, so any subtype typed as BaseProcess at the call site
     * resolves to this overload. A subtype with its own overload under another name must be passed
     * under that name to reach that overload.
     */
    void inject5(BaseProcess target);

    void inject(CategoriesProcess target);

    void inject6(BusinessTransferListProcess target);

    void inject(MoreInfoProcess target);

    void inject2(PayeeListSbaProcess target);

    /**
     * ChangePasswordController uses inject10, and FinancialToolsController uses inject16.
     */
    void inject10(ChangePasswordController target);

    void inject(TransactionListProcess target);

    void inject7(AddDestinationProcess target);

    void inject(ProfileSecurityProcess target);

    void inject8(InternationalCancellationProcess target);

    void inject9(WidgetAccountsProcess target);

    void inject11(OaoProcess target);

    void inject(NewCardOriginationProcess target);

    void inject3(CardSeeCvvProcess target);

    void inject12(ForgotUsernameProcess target);

    void inject2(CheckImagesProcess target);

    void inject10(MenuIWantProcess target);

    void inject(UserProfileInteractor target);

    void inject(AccountTransactionsProcess target);

    /**
     * OpinatorProcess shares inject13 with EnvironmentManagerProcess and
     * RegisterPushNotificationsInteractor.
     */
    void inject13(OpinatorProcess target);

    void inject7(MakeInternationalSbaProcess target);

    void inject4(MakeBusinessTransferProcess target);

    void inject11(TravelNoticeProcess target);

    void inject5(ManageDestinationAccountsProcess target);

    void inject14(EnrollProcess target);

    void inject(CardRequestProcess target);

    /**
     * PoiMapProcess shares inject15 with ContactUsProcess and SecureMessageProcess.
     */
    void inject15(PoiMapProcess target);

    void inject16(FinancialToolsController target);

    void inject2(PaymentListProcess target);

    void inject2(TransferListProcess target);

    void inject17(CDWithdrawOptionsPresenter target);

    /**
     * CompassConfigurationProcess is the only parameter type under inject18. Any argument of this
     * type or a subtype resolves here without ambiguity.
     */
    void inject18(CompassConfigurationProcess target);

    void inject3(PopMoneyContactsListProcess target);

    /**
     * AssistanceFaqProcess is the only parameter type under inject19, so a subtype argument also
     * binds here.
     */
    void inject19(AssistanceFaqProcess target);

    /**
     * inject20 has a single overload. CardTokenVerifyProcess, the related wallet target, goes
     * through inject17 instead.
     */
    void inject20(CardTokenActivateProcess target);

    void inject(SsoTokenProcess target);

    void inject(TransferActivitiesFilterProcess target);

    void inject8(GenericUrlProcess target);

    /**
     * PayeeListProcess2 is paired with inject2, while PayeeListProcess is paired with inject3. The
     * two are distinct types with distinct names.
     */
    void inject2(PayeeListProcess2 target);

    void inject3(BillPaymentPayeeProcess target);

    void inject12(HolidaysProcess target);

    void inject2(GetAddressInteractor target);

    void inject6(TermsOfUseProcess target);

    void inject4(CompleteProfileProcess target);

    void inject7(BusinessTransferFilter target);

    void inject13(RegisterPushNotificationsInteractor target);

    void inject14(QuickViewActivationProcess target);

    /**
     * AddInternationalDestinationProcess is the only parameter type under inject21.
     * AddDestinationProcess uses inject7.
     */
    void inject21(AddInternationalDestinationProcess target);

    void inject8(AddPersonPayeeProcess target);

    /**
     * RewardRedeemProcess is the only parameter type under inject22.
     */
    void inject22(RewardRedeemProcess target);

    void inject3(PayeeModifyProcess target);

    void inject14(AlertsManagementSbaProcess target);

    /**
     * inject4 takes BaseTransferProcess. A transfer subtype passed with that static type binds
     * here, even if the subtype also appears under another name.
     */
    void inject4(BaseTransferProcess target);

    /**
     * MessageBoxProcess is the only parameter type under inject23. SecureMessageProcess uses
     * inject15.
     */
    void inject23(MessageBoxProcess target);

    void inject2(PaperlessAccountsInteractor target);

    void inject2(DashboardProcess target);

    void inject15(ContactUsProcess target);

    void inject9(CardActivateProcess target);

    void inject15(SecureMessageProcess target);

    /**
     * inject24 is the highest suffix declared, and DeepLinkingListProcess is its only parameter
     * type. MarketingSbaProcess is under inject3.
     */
    void inject24(DeepLinkingListProcess target);

    void inject16(AddressAccountListProcess target);

    void inject2(VerifySourceAccountProcess target);

    void inject11(TransactionNotificationProcess target);

    void inject17(CardTokenVerifyProcess target);

    /**
     * PayeeListProcess uses inject3, not inject2, which its numbered counterpart uses.
     */
    void inject3(PayeeListProcess target);

    void inject6(LostStolenSBAProcess target);

    void inject(MakeBillPaymentProcess target);

    /**
     * PictureBillPaymentProcess and MakeBillPaymentProcess both use plain inject. They are
     * resolved by parameter type like the other overloads.
     */
    void inject(PictureBillPaymentProcess target);
}
