package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountChargesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountTransactionsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountUpdateListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CategoriesProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;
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
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentAvailabilityProcess;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.EbillsDataInteractor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.EbillsRectifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.ManageAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.ManageBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentDetailProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PictureBillPaymentProcess;
import com.rensatec.compassBuzz.modules.business.process.BusinessAccountsProcess;
import com.rensatec.compassBuzz.modules.business.process.BusinessCompanyProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListProcess;
import com.rensatec.compassBuzz.modules.business.process.BusinessUsersProcess;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CDWithdrawOptionsPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositChangeRequestProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositDetailProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositLimitsProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.forgot_password.process.ForgotPasswordProcess;
import com.rensatec.compassBuzz.modules.forgot_username.process.ForgotUsernameProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginSbaProcess;
import com.rensatec.compassBuzz.modules.initafterlogin.process.PostLoginConfigurationProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.CompassConfigurationProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.ConfigurationInitializationProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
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
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;
import com.rensatec.compassBuzz.modules.rewards.process.RewardRedeemProcess;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressAccountListProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.DriverLicenseProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditDriverLicenseProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ManageEntitledUserSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.FilterCategoriesHistoryProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MobileTransfersListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferDetailProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferTokenProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeListProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenActivateProcess;
import com.rensatec.compassBuzz.modules.wallet_pay.process.CardTokenVerifyProcess;
import com.rensatec.compassBuzz.modules.widget.accounts.WidgetAccountsProcess;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.modules.transfers.process.GenericUrlProcess;
import com.rensatec.compassBuzz.modules.transfers.process.OTPLookupProcess;

import dagger.internal.Preconditions;

/**
 * Component implementation that injects the dependencies of {@link AppComponent}
 * into each supported target.
 */
public final class ComponentInjector implements AppComponent2 {
    /**
     * The dependency source for every inject overload below. The constructor is private and
     * build() only calls it once a component has been set, so an injector never exists without
     * one.
     */
    private AppComponent component;

    /**
     * Only Builder.build() can reach this constructor. build() has already rejected a missing
     * component at that point, so initialize never sees a builder whose component is null.
     */
    private ComponentInjector(Builder builder) {
        initialize(builder);
    }

    @Override
    public void inject(AddCompanyPayeeProcess addCompanyPayeeProcess) {
        injectAddCompanyPayeeProcess(addCompanyPayeeProcess);
    }

    @Override
    public void inject(MATConfigurationProcess matConfigurationProcess) {
        injectMATConfigurationProcess(matConfigurationProcess);
    }

    @Override
    public void inject(FingerPrintActivationProcess fingerPrintActivationProcess) {
        injectFingerPrintActivationProcess(fingerPrintActivationProcess);
    }

    @Override
    public void inject(AccountListProcess accountListProcess) {
        injectAccountListProcess(accountListProcess);
    }

    @Override
    public void inject(AddPersonPayeeProcess addPersonPayeeProcess) {
        injectAddPersonPayeeProcess(addPersonPayeeProcess);
    }

    @Override
    public void inject(ManageAccountsProcess manageAccountsProcess) {
        injectManageAccountsProcess(manageAccountsProcess);
    }

    @Override
    public void inject(CardActivateProcess cardActivateProcess) {
        injectCardActivateProcess(cardActivateProcess);
    }

    @Override
    public void inject(OTPLookupProcess otpLookupProcess) {
        injectOTPLookupProcess(otpLookupProcess);
    }

    @Override
    public void inject(DirectDepositProcess directDepositProcess) {
        injectDirectDepositProcess(directDepositProcess);
    }

    @Override
    public void inject(UpdateAlertsInteractor updateAlertsInteractor) {
        injectUpdateAlertsInteractor(updateAlertsInteractor);
    }

    @Override
    public void inject(EnrollSignOnProcess enrollSignOnProcess) {
        injectEnrollSignOnProcess(enrollSignOnProcess);
    }

    @Override
    public void inject(DriverLicenseProcess driverLicenseProcess) {
        injectDriverLicenseProcess(driverLicenseProcess);
    }

    @Override
    public void inject(SimpleCashBackProcess simpleCashBackProcess) {
        injectSimpleCashBackProcess(simpleCashBackProcess);
    }

    @Override
    public void inject(NotificationListProcess notificationListProcess) {
        injectNotificationListProcess(notificationListProcess);
    }

    @Override
    public void inject(DepositChangeRequestProcess depositChangeRequestProcess) {
        injectDepositChangeRequestProcess(depositChangeRequestProcess);
    }

    @Override
    public void inject(ProfilePhoneProcess profilePhoneProcess) {
        injectProfilePhoneProcess(profilePhoneProcess);
    }

    @Override
    public void inject(AccountChargesProcess accountChargesProcess) {
        injectAccountChargesProcess(accountChargesProcess);
    }

    /**
     * Call sites pass the target object itself, and the delegate method receives that same
     * reference. Nothing is returned, so callers see the effect only as state on the object they
     * passed in.
     */
    @Override
    public void inject(ChallengeProcess challengeProcess) {
        injectChallengeProcess(challengeProcess);
    }

    @Override
    public void inject(CheckDepositProcess checkDepositProcess) {
        injectCheckDepositProcess(checkDepositProcess);
    }

    @Override
    public void inject(AddressUpdateProcess addressUpdateProcess) {
        injectAddressUpdateProcess(addressUpdateProcess);
    }

    @Override
    public void inject(InternationalActivateUserProcess internationalActivateUserProcess) {
        injectInternationalActivateUserProcess(internationalActivateUserProcess);
    }

    @Override
    public void inject(MobileTransfersListProcess mobileTransfersListProcess) {
        injectMobileTransfersListProcess(mobileTransfersListProcess);
    }

    @Override
    public void inject(EditAddressSBAProcess editAddressSBAProcess) {
        injectEditAddressSBAProcess(editAddressSBAProcess);
    }

    @Override
    public void inject(BillPaymentAvailabilityProcess billPaymentAvailabilityProcess) {
        injectBillPaymentAvailabilityProcess(billPaymentAvailabilityProcess);
    }

    @Override
    public void inject(CoverImageLoader coverImageLoader) {
        injectCoverImageLoader(coverImageLoader);
    }

    @Override
    public void inject(TransactionHoldsProcess transactionHoldsProcess) {
        injectTransactionHoldsProcess(transactionHoldsProcess);
    }

    /**
     * Java chooses among overloads by the argument's compile-time type, not its runtime class. A
     * caller holding a reference typed as BaseProcess reaches this overload even if the object is
     * one of the more specific types listed in this class. Call inject with the most specific
     * static type when that type's own overload should run.
     */
    @Override
    public void inject(BaseProcess baseProcess) {
        injectBaseProcess(baseProcess);
    }

    @Override
    public void inject(CDWithdrawOptionsPresenter cdWithdrawOptionsPresenter) {
        injectCDWithdrawOptionsPresenter(cdWithdrawOptionsPresenter);
    }

    @Override
    public void inject(TravelNoticeProcess travelNoticeProcess) {
        injectTravelNoticeProcess(travelNoticeProcess);
    }

    @Override
    public void inject(InitAfterLoginProcess initAfterLoginProcess) {
        injectInitAfterLoginProcess(initAfterLoginProcess);
    }

    @Override
    public void inject(BusinessAccountsProcess businessAccountsProcess) {
        injectBusinessAccountsProcess(businessAccountsProcess);
    }

    @Override
    public void inject(ManageEntitledUserSBAProcess manageEntitledUserSBAProcess) {
        injectManageEntitledUserSBAProcess(manageEntitledUserSBAProcess);
    }

    @Override
    public void inject(ForgotPasswordProcess forgotPasswordProcess) {
        injectForgotPasswordProcess(forgotPasswordProcess);
    }

    @Override
    public void inject(EditDriverLicenseProcess editDriverLicenseProcess) {
        injectEditDriverLicenseProcess(editDriverLicenseProcess);
    }

    @Override
    public void inject(LoginProcess loginProcess) {
        injectLoginProcess(loginProcess);
    }

    @Override
    public void inject(DepositDetailProcess depositDetailProcess) {
        injectDepositDetailProcess(depositDetailProcess);
    }

    @Override
    public void inject(SignOffProcess signOffProcess) {
        injectSignOffProcess(signOffProcess);
    }

    @Override
    public void inject(CardSeeCvvProcess cardSeeCvvProcess) {
        injectCardSeeCvvProcess(cardSeeCvvProcess);
    }

    @Override
    public void inject(BankerDemoProcess bankerDemoProcess) {
        injectBankerDemoProcess(bankerDemoProcess);
    }

    @Override
    public void inject(ChangePinProcess changePinProcess) {
        injectChangePinProcess(changePinProcess);
    }

    @Override
    public void inject(UnlockProcess unlockProcess) {
        injectUnlockProcess(unlockProcess);
    }

    @Override
    public void inject(ChangePinActionInteractor changePinActionInteractor) {
        injectChangePinActionInteractor(changePinActionInteractor);
    }

    @Override
    public void inject(BeatsProcess beatsProcess) {
        injectBeatsProcess(beatsProcess);
    }

    @Override
    public void inject(DepositLimitsProcess depositLimitsProcess) {
        injectDepositLimitsProcess(depositLimitsProcess);
    }

    @Override
    public void inject(TransactionsSearchProcess transactionsSearchProcess) {
        injectTransactionsSearchProcess(transactionsSearchProcess);
    }

    @Override
    public void inject(CheckImagesViewerSBAProcess checkImagesViewerSBAProcess) {
        injectCheckImagesViewerSBAProcess(checkImagesViewerSBAProcess);
    }

    @Override
    public void inject(GetAddressOptionsInteractor getAddressOptionsInteractor) {
        injectGetAddressOptionsInteractor(getAddressOptionsInteractor);
    }

    @Override
    public void inject(ConfigurationInitializationProcess configurationInitializationProcess) {
        injectConfigurationInitializationProcess(configurationInitializationProcess);
    }

    @Override
    public void inject(PictureBillPaymentProcess pictureBillPaymentProcess) {
        injectPictureBillPaymentProcess(pictureBillPaymentProcess);
    }

    @Override
    public void inject(DisableCardProcess disableCardProcess) {
        injectDisableCardProcess(disableCardProcess);
    }

    @Override
    public void inject(StatementListProcess statementListProcess) {
        injectStatementListProcess(statementListProcess);
    }

    @Override
    public void inject(BillPaymentPayeeProcess billPaymentPayeeProcess) {
        injectBillPaymentPayeeProcess(billPaymentPayeeProcess);
    }

    @Override
    public void inject(BalanceTransferProcess balanceTransferProcess) {
        injectBalanceTransferProcess(balanceTransferProcess);
    }

    @Override
    public void inject(MlcEnrollmentProcess mlcEnrollmentProcess) {
        injectMlcEnrollmentProcess(mlcEnrollmentProcess);
    }

    @Override
    public void inject(PopMoneyContactsListProcess popMoneyContactsListProcess) {
        injectPopMoneyContactsListProcess(popMoneyContactsListProcess);
    }

    @Override
    public void inject(ApprovalsListProcess approvalsListProcess) {
        injectApprovalsListProcess(approvalsListProcess);
    }

    @Override
    public void inject(AccountUpdateListProcess accountUpdateListProcess) {
        injectAccountUpdateListProcess(accountUpdateListProcess);
    }

    @Override
    public void inject(ProfileEmailProcess profileEmailProcess) {
        injectProfileEmailProcess(profileEmailProcess);
    }

    @Override
    public void inject(EbillsDataInteractor ebillsDataInteractor) {
        injectEbillsDataInteractor(ebillsDataInteractor);
    }

    @Override
    public void inject(InternationalListProcess internationalListProcess) {
        injectInternationalListProcess(internationalListProcess);
    }

    @Override
    public void inject(AddSourceAccountProcess addSourceAccountProcess) {
        injectAddSourceAccountProcess(addSourceAccountProcess);
    }

    @Override
    public void inject(ManagePayeesProcess managePayeesProcess) {
        injectManagePayeesProcess(managePayeesProcess);
    }

    @Override
    public void inject(DeepLinkingListProcess deepLinkingListProcess) {
        injectDeepLinkingListProcess(deepLinkingListProcess);
    }

    @Override
    public void inject(CategoriesProcess categoriesProcess) {
        injectCategoriesProcess(categoriesProcess);
    }

    @Override
    public void inject(BusinessTransferListProcess businessTransferListProcess) {
        injectBusinessTransferListProcess(businessTransferListProcess);
    }

    @Override
    public void inject(MoreInfoProcess moreInfoProcess) {
        injectMoreInfoProcess(moreInfoProcess);
    }

    @Override
    public void inject(PayeeListSbaProcess payeeListSbaProcess) {
        injectPayeeListSbaProcess(payeeListSbaProcess);
    }

    @Override
    public void inject(ChangePasswordController changePasswordController) {
        injectChangePasswordController(changePasswordController);
    }

    @Override
    public void inject(TransactionListProcess transactionListProcess) {
        injectTransactionListProcess(transactionListProcess);
    }

    @Override
    public void inject(AddDestinationProcess addDestinationProcess) {
        injectAddDestinationProcess(addDestinationProcess);
    }

    @Override
    public void inject(ProfileSecurityProcess profileSecurityProcess) {
        injectProfileSecurityProcess(profileSecurityProcess);
    }

    @Override
    public void inject(InternationalCancellationProcess internationalCancellationProcess) {
        injectInternationalCancellationProcess(internationalCancellationProcess);
    }

    @Override
    public void inject(WidgetAccountsProcess widgetAccountsProcess) {
        injectWidgetAccountsProcess(widgetAccountsProcess);
    }

    @Override
    public void inject(OaoProcess oaoProcess) {
        injectOaoProcess(oaoProcess);
    }

    @Override
    public void inject(NewCardOriginationProcess newCardOriginationProcess) {
        injectNewCardOriginationProcess(newCardOriginationProcess);
    }

    @Override
    public void inject(CompleteProfileProcess completeProfileProcess) {
        injectCompleteProfileProcess(completeProfileProcess);
    }

    @Override
    public void inject(ForgotUsernameProcess forgotUsernameProcess) {
        injectForgotUsernameProcess(forgotUsernameProcess);
    }

    @Override
    public void inject(DashboardProcess dashboardProcess) {
        injectDashboardProcess(dashboardProcess);
    }

    @Override
    public void inject(InitAfterLoginSbaProcess initAfterLoginSbaProcess) {
        injectInitAfterLoginSbaProcess(initAfterLoginSbaProcess);
    }

    @Override
    public void inject(DebitCardProcess debitCardProcess) {
        injectDebitCardProcess(debitCardProcess);
    }

    @Override
    public void inject(AccountTransactionsProcess accountTransactionsProcess) {
        injectAccountTransactionsProcess(accountTransactionsProcess);
    }

    @Override
    public void inject(OpinatorProcess opinatorProcess) {
        injectOpinatorProcess(opinatorProcess);
    }

    @Override
    public void inject(MakeInternationalSbaProcess makeInternationalSbaProcess) {
        injectMakeInternationalSbaProcess(makeInternationalSbaProcess);
    }

    @Override
    public void inject(BusinessUsersProcess businessUsersProcess) {
        injectBusinessUsersProcess(businessUsersProcess);
    }

    @Override
    public void inject(TravelNoticeListProcess travelNoticeListProcess) {
        injectTravelNoticeListProcess(travelNoticeListProcess);
    }

    @Override
    public void inject(EbillsRectifyProcess ebillsRectifyProcess) {
        injectEbillsRectifyProcess(ebillsRectifyProcess);
    }

    @Override
    public void inject(ManageDestinationAccountsProcess manageDestinationAccountsProcess) {
        injectManageDestinationAccountsProcess(manageDestinationAccountsProcess);
    }

    @Override
    public void inject(EnrollProcess enrollProcess) {
        injectEnrollProcess(enrollProcess);
    }

    @Override
    public void inject(CardRequestProcess cardRequestProcess) {
        injectCardRequestProcess(cardRequestProcess);
    }

    @Override
    public void inject(PoiMapProcess poiMapProcess) {
        injectPoiMapProcess(poiMapProcess);
    }

    @Override
    public void inject(FinancialToolsController financialToolsController) {
        injectFinancialToolsController(financialToolsController);
    }

    @Override
    public void inject(PaymentListProcess paymentListProcess) {
        injectPaymentListProcess(paymentListProcess);
    }

    @Override
    public void inject(TransferTokenProcess transferTokenProcess) {
        injectTransferTokenProcess(transferTokenProcess);
    }

    @Override
    public void inject(CloseWithdrawCDPresenter closeWithdrawCDPresenter) {
        injectCloseWithdrawCDPresenter(closeWithdrawCDPresenter);
    }

    @Override
    public void inject(CompassConfigurationProcess compassConfigurationProcess) {
        injectCompassConfigurationProcess(compassConfigurationProcess);
    }

    @Override
    public void inject(TransferActivitiesFilterProcess transferActivitiesFilterProcess) {
        injectTransferActivitiesFilterProcess(transferActivitiesFilterProcess);
    }

    @Override
    public void inject(AssistanceFaqProcess assistanceFaqProcess) {
        injectAssistanceFaqProcess(assistanceFaqProcess);
    }

    @Override
    public void inject(CardTokenActivateProcess cardTokenActivateProcess) {
        injectCardTokenActivateProcess(cardTokenActivateProcess);
    }

    @Override
    public void inject(LostStolenSBAProcess lostStolenSBAProcess) {
        injectLostStolenSBAProcess(lostStolenSBAProcess);
    }

    @Override
    public void inject(TransferListProcess transferListProcess) {
        injectTransferListProcess(transferListProcess);
    }

    @Override
    public void inject(FilterCategoriesHistoryProcess filterCategoriesHistoryProcess) {
        injectFilterCategoriesHistoryProcess(filterCategoriesHistoryProcess);
    }

    @Override
    public void inject(MakeBillPaymentProcess makeBillPaymentProcess) {
        injectMakeBillPaymentProcess(makeBillPaymentProcess);
    }

    @Override
    public void inject(MxAccountsProcess mxAccountsProcess) {
        injectMxAccountsProcess(mxAccountsProcess);
    }

    @Override
    public void inject(EnvironmentManagerProcess environmentManagerProcess) {
        injectEnvironmentManagerProcess(environmentManagerProcess);
    }

    @Override
    public void inject(GetAddressInteractor getAddressInteractor) {
        injectGetAddressInteractor(getAddressInteractor);
    }

    @Override
    public void inject(TermsOfUseProcess termsOfUseProcess) {
        injectTermsOfUseProcess(termsOfUseProcess);
    }

    @Override
    public void inject(PaperlessAccountsProcess paperlessAccountsProcess) {
        injectPaperlessAccountsProcess(paperlessAccountsProcess);
    }

    @Override
    public void inject(BusinessCompanyProcess businessCompanyProcess) {
        injectBusinessCompanyProcess(businessCompanyProcess);
    }

    @Override
    public void inject(RegisterPushNotificationsInteractor registerPushNotificationsInteractor) {
        injectRegisterPushNotificationsInteractor(registerPushNotificationsInteractor);
    }

    @Override
    public void inject(QuickViewActivationProcess quickViewActivationProcess) {
        injectQuickViewActivationProcess(quickViewActivationProcess);
    }

    @Override
    public void inject(AddInternationalDestinationProcess addInternationalDestinationProcess) {
        injectAddInternationalDestinationProcess(addInternationalDestinationProcess);
    }

    @Override
    public void inject(PayeeModifyProcess payeeModifyProcess) {
        injectPayeeModifyProcess(payeeModifyProcess);
    }

    @Override
    public void inject(RewardRedeemProcess rewardRedeemProcess) {
        injectRewardRedeemProcess(rewardRedeemProcess);
    }

    @Override
    public void inject(PaymentDetailProcess paymentDetailProcess) {
        injectPaymentDetailProcess(paymentDetailProcess);
    }

    @Override
    public void inject(AlertsManagementSbaProcess alertsManagementSbaProcess) {
        injectAlertsManagementSbaProcess(alertsManagementSbaProcess);
    }

    @Override
    public void inject(MakeDomesticTransferProcess makeDomesticTransferProcess) {
        injectMakeDomesticTransferProcess(makeDomesticTransferProcess);
    }

    @Override
    public void inject(MessageBoxProcess messageBoxProcess) {
        injectMessageBoxProcess(messageBoxProcess);
    }

    @Override
    public void inject(PaperlessAccountsInteractor paperlessAccountsInteractor) {
        injectPaperlessAccountsInteractor(paperlessAccountsInteractor);
    }

    @Override
    public void inject(ScheduledDetailProcess scheduledDetailProcess) {
        injectScheduledDetailProcess(scheduledDetailProcess);
    }

    @Override
    public void inject(HolidaysProcess holidaysProcess) {
        injectHolidaysProcess(holidaysProcess);
    }

    @Override
    public void inject(SsoTokenProcess ssoTokenProcess) {
        injectSsoTokenProcess(ssoTokenProcess);
    }

    @Override
    public void inject(SecureMessageProcess secureMessageProcess) {
        injectSecureMessageProcess(secureMessageProcess);
    }

    @Override
    public void inject(GenericUrlProcess genericUrlProcess) {
        injectGenericUrlProcess(genericUrlProcess);
    }

    @Override
    public void inject(PostLoginConfigurationProcess postLoginConfigurationProcess) {
        injectPostLoginConfigurationProcess(postLoginConfigurationProcess);
    }

    @Override
    public void inject(AddressAccountListProcess addressAccountListProcess) {
        injectAddressAccountListProcess(addressAccountListProcess);
    }

    @Override
    public void inject(TransferDetailProcess transferDetailProcess) {
        injectTransferDetailProcess(transferDetailProcess);
    }

    @Override
    public void inject(TransactionNotificationProcess transactionNotificationProcess) {
        injectTransactionNotificationProcess(transactionNotificationProcess);
    }

    @Override
    public void inject(CardTokenVerifyProcess cardTokenVerifyProcess) {
        injectCardTokenVerifyProcess(cardTokenVerifyProcess);
    }

    @Override
    public void inject(ManageBillPaymentProcess manageBillPaymentProcess) {
        injectManageBillPaymentProcess(manageBillPaymentProcess);
    }

    @Override
    public void inject(UserProfileInteractor userProfileInteractor) {
        injectUserProfileInteractor(userProfileInteractor);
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
