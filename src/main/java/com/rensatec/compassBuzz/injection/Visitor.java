/*
 * Declares a visitor contract with one overloaded void visit method per screen, presenter,
 * fragment, view or process type from the app's feature modules, plus a catch-all that takes
 * BasePresenter. A caller hands one of these objects to an implementation, and the Java compiler
 * picks the overload from the argument's declared type, so the implementation can run
 * type-specific code without casts or instanceof checks. No method has a default body, so a
 * concrete implementation must supply every overload, and each type added here must be handled by
 * every implementation before it compiles again. The interface holds no state and asks for no
 * particular order of calls.
 */
package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardBlockPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardChangePinPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerOrientationPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterFormPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterResultsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardSuccessPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.ScheduledTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.SecurityWidgetsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCategoriesPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCheckPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertAccountListFragment;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsFragment;
import com.rensatec.compassBuzz.modules.approvals.detail.ApproveTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceMediaPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.CallCenterPresenter;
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
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentSummaryPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeListPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferConfirmationPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferDetailsPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalApplyView;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseCdSummaryView;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseWithdrawFormView;
import com.rensatec.compassBuzz.modules.change_password.presenter.ChangePasswordPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositDetailPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListGroupPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollConfirmationPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollFormPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollSignOnPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.OnlyQuestionsPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.UnlockFormPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintDialogPresenter;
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
import com.rensatec.compassBuzz.modules.login.presenter.FeedbackPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginScreenPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.SecurityQuestionPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageComposePresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.SummaryPresenter;
import com.rensatec.compassBuzz.modules.mla.ui.MlcEnrollmentFragment;
import com.rensatec.compassBuzz.modules.notification.screens.ApprovalsListScreen;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushNotificationsScreen;
import com.rensatec.compassBuzz.modules.notification.screens.NotificationRetryScreen;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmPresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenter;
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
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferPayeesPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositVerifyPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeFormPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeLandingPresenter;
import com.rensatec.compassBuzz.modules.wallet_pay.login.WalletLoginProcess;
import com.rensatec.compassBuzz.modules.financialtools.presenters.MasterWidgetPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.ManageWidgetPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionListPresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragment;

/**
 * The interface declares no constants, default methods or static methods, so it carries no shared
 * state. Whatever a visit does happens in the implementation's own fields or on the object passed
 * in. Every member is implicitly public and abstract, so implementations must declare their
 * overrides public.
 */
public interface Visitor {
    
    /**
     * Overload choice is made at compile time from the argument's static type, not its runtime
     * class. A LegalTermsPresenter held in a LegalTermsPresenter variable lands here. The same
     * object held in a variable of a wider type goes to whichever overload matches that wider
     * type, and the call fails to compile if none does.
     */
    void visit(LegalTermsPresenter printer);
    
    
    /**
     * LoginPresenter and LoginScreenPresenter are separate parameter types with separate
     * overloads. An implementation that wants the same behavior for both must repeat it or route
     * both bodies to a shared helper of its own.
     */
    void visit(LoginPresenter presenter);
    
    void visit(LoginScreenPresenter presenter);
    
    /**
     * Parameter types are not limited to presenters. Screens, fragments, views and a login process
     * appear as well, and all share the one method name visit, so callers need no type-specific
     * entry point into an implementation.
     */
    void visit(QuickViewWizardScreen presenter);
    
    void visit(SecurityQuestionPresenter presenter);
    
    /**
     * The enrollment overloads that follow take types from one enrollment package. An object is
     * routed only by its own declared type, so visiting the sign-on step never triggers the form
     * or confirmation handling.
     */
    void visit(EnrollSignOnPresenter presenter);
    
    void visit(EnrollFormPresenter presenter);
    
    void visit(OnlyQuestionsPresenter presenter);
    
    void visit(ForgotUsernamePresenter presenter);
    
    void visit(UnlockFormPresenter presenter);
    
    void visit(EnrollConfirmationPresenter presenter);
    
    void visit(FeedbackPresenter presenter);
    
    void visit(AccountDetailPresenter presenter);
    
    /**
     * Passing an AssistanceCenterPresenter reference selects this overload, not one for another
     * assistance center type.
     */
    void visit(AssistanceCenterPresenter presenter);
    
    /**
     * Every overload returns void, so a visit can produce results only through side effects,
     * either on the visited object or in the implementation's own fields.
     */
    void visit(AccountGroupPresenter presenter);
    
    void visit(AccountsDashboardPresenter presenter);
    
    void visit(TransactionDetailPresenter presenter);
    
    void visit(ScheduledTransactionDetailPresenter presenter);
    
    void visit(RewardsPresenter presenter);
    
    void visit(RewardsAccountDetailPresenter presenter);
    
    void visit(SimpleCashBackOfferPresenter presenter);
    
    void visit(AccountMoreInfoPresenter presenter);
    
    /**
     * The international overloads take types from the internationals package, mixed with a few
     * from the transfers package further down. Because overloads are told apart purely by
     * parameter type, their order in this interface has no effect on which one runs.
     */
    void visit(InternationalAccountsPresenter presenter);
    
    void visit(MakeInternationalFormPresenter presenter);
    
    void visit(InternationalSummaryPresenter presenter);
    
    void visit(InternationalConfirmationPresenter presenter);
    
    void visit(PersonalInfoPresenter presenter);
    
    void visit(SwiftCodePresenter presenter);
    
    void visit(AddDestinationFormPresenter presenter);
    
    void visit(AddDestinationConfirmationPresenter presenter);
    
    void visit(InternationalDetailPresenter presenter);
    
    /**
     * DestinationAccountDetailPresenter comes from the transfers package and
     * DestinationAccountPresenter, on the next overload, from internationals. They are unrelated
     * parameter types, and each needs its own handling in an implementation.
     */
    void visit(DestinationAccountDetailPresenter presenter);
    
    void visit(DestinationAccountPresenter presenter);
    
    
    void visit(InternationalTransferPresenter presenter);
    
    /**
     * AddressEditPresenter and EditAddressPresenter are distinct types with distinct overloads, so
     * passing one never reaches the other's method. Keep this in mind when tracing which body
     * handles an address screen.
     */
    void visit(AddressEditPresenter presenter);
    
    void visit(EditAddressPresenter presenter);
    
    void visit(ChangePasswordPresenter presenter);
    
    /**
     * AddressChangePresenter here and AddressChangeScreen further down are also separate types. An
     * implementation that treats them alike must do so explicitly in both overloads.
     */
    void visit(AddressChangePresenter presenter);
    
    void visit(WelcomeNamePresenter presenter);
    
    void visit(SecuritySettingsPresenter presenter);
    
    /**
     * The domestic transfer overloads start here. Source, payee, summary and confirmation steps
     * each have their own parameter type, so an implementation can prepare each step on its own.
     */
    void visit(TransferDashboardPresenter presenter);
    
    void visit(AddSourceFormPresenter presenter);
    
    void visit(AddSourceSummaryPresenter presenter);
    
    void visit(AddSourceConfirmationPresenter presenter);
    
    void visit(BankVerifyPresenter presenter);
    
    void visit(TransferPayeesPresenter presenter);
    
    void visit(PayeeDetailPresenter presenter);
    
    void visit(DomesticSummaryPresenter presenter);
    
    void visit(DomesticTransferFormPresenter presenter);
    
    void visit(MakeDomesticConfirmationPresenter presenter);
    
    void visit(TransactionCategoriesPresenter presenter);
    
    void visit(FilterResultsPresenter presenter);
    
    
    /**
     * The two trial deposit overloads take different types. Handling the first step does not also
     * handle the verification step that follows.
     */
    void visit(TrialDepositPresenter presenter);
    
    void visit(TrialDepositVerifyPresenter presenter);
    
    void visit(TransferCancelPresenter presenter);
    
    void visit(TransferFilterPresenter presenter);
    
    
    /**
     * The argument is a screen type rather than a presenter, yet it resolves exactly like the
     * presenter overloads around it.
     */
    void visit(AddressChangeScreen addressChangeScreen);
    
    /**
     * From here on, parameter names mostly spell out their type. The name has no effect on
     * callers, since only the parameter's type decides which overload a call binds to.
     */
    void visit(MakeDepositAccountsPresenter makeDepositAccountsPresenter);
    
    void visit(MakeDepositSummaryPresenter makeDepositSummaryPresenter);
    
    void visit(MakeDepositWizardPresenter makeDepositWizardPresenter);
    
    void visit(DepositsMainPresenter depositsMainPresenter);
    
    void visit(DepositListPresenter depositListPresenter);
    
    void visit(DepositListGroupPresenter depositListGroupPresenter);
    
    void visit(DepositDetailPresenter depositDetailPresenter);
    
    /**
     * The bill payment overloads cover list filtering, payment form, summary, confirmation, payees
     * and account management. Each step's type has its own overload, so an implementation can
     * prepare each one differently.
     */
    void visit(BillPaymentListFilterPresenter billPaymentListFilterPresenter);
    
    void visit(BillPaymentsPresenter billPaymentsPresenter);
    
    void visit(PaymentFormPresenter paymentFormPresenter);
    
    void visit(PaymentSummaryPresenter paymentSummaryPresenter);
    
    void visit(ConfirmationPresenter confirmationPresenter);
    
    void visit(BillPaymentHomePresenter billPaymentHomePresenter);
    
    void visit(PayeeListPresenter payeeListPresenter);
    
    void visit(ManageAccountsPresenter manageAccountsPresenter);
    
    void visit(EditPayeeNicknamePresenter editPayeeNicknamePresenter);
    
    /**
     * This overload takes AddPayeeFormFragment2, whatever its parameter is called. A call with an
     * AddPayeeFormFragment2 argument binds here and nowhere else.
     */
    void visit(AddPayeeFormFragment2 addPayeeFormPresenter);
    
    void visit(AddPayeeConfirmationFragment2 addPayeeConfirmationPresenter);
    
    void visit(BillPaymentDetailPresenter billPaymentDetailPresenter);
    
    /**
     * WalletLoginProcess is a process object rather than a UI class. It still goes through the
     * same overload mechanism, so an implementation must provide a body for it too.
     */
    void visit(WalletLoginProcess loginProcess);
    
    /**
     * The assistance center overloads here sit apart from the AssistanceCenterPresenter overload
     * near the top. Each one still binds only to its own exact type.
     */
    void visit(AssistanceMediaPresenter assistanceMediaPresenter);
    
    void visit(ContactUsPresenter contactUsPresenter);
    
    void visit(SearchHelpPresenter searchHelpPresenter);
    
    void visit(CallCenterPresenter callCenterPresenter);
    
    void visit(BankerDemoPresenter bankerDemoPresenter);
    
    /**
     * The card overloads follow: security widgets, more info, PIN change, new card request and its
     * success step, and card block. Each takes a distinct type from the accounts package.
     */
    void visit(SecurityWidgetsPresenter securityWidgetsPresenter);
    
    void visit(CardMoreInfoPresenter cardMoreInfoPresenter);
    
    void visit(CardChangePinPresenter cardChangePinPresenter);
    
    void visit(RequestNewCardPresenter requestNewCardPresenter);
    
    /**
     * RequestNewCardSuccessPresenter and RequestNewCardPresenter are different types, so the
     * success step never binds to the request overload above.
     */
    void visit(RequestNewCardSuccessPresenter requestNewCardPresenter);
    
    void visit(CardBlockPresenter cardBlockPresenter);
    
    void visit(PoiMapPresenter poiMapPresenter);
    
    void visit(DisableSmsAlertsPresenter disableSmsAlertsPresenter);
    
    void visit(FilterFormPresenter filterFormPresenter);
    
    /**
     * BalanceTransferOffersFragment sits apart from the other balance transfer overloads further
     * down. Since placement is irrelevant to dispatch, it is resolved just as if it were listed
     * with them.
     */
    void visit(BalanceTransferOffersFragment balanceTransferOffersFragment);
    
    void visit(CheckViewerPresenter checkViewerPresenter);
    
    void visit(CheckViewerOrientationPresenter checkViewerOrientationPresenter);
    
    /**
     * ApprovalsListScreen here and ApprovalsListPresenter further down come from different
     * packages. They are unrelated overloads, and each needs its own body.
     */
    void visit(ApprovalsListScreen approvalsListScreen);
    
    
    void visit(ApproveTransactionDetailPresenter approveTransactionDetailPresenter);
    
    /**
     * The balance transfer overloads take one presenter and two fragment types from the same
     * package. Each binds separately.
     */
    void visit(PastBalanceTransfersPresenter pastBalanceTransfersPresenter);
    
    void visit(BalanceTransfersSummaryFragment2 balanceTransfersSummaryFragment);
    
    void visit(BalanceTransferRequestOfferFragment2 balanceTransferRequestOfferFragment);
    
    void visit(EntitledUsersPresenter entitledUsersPresenter);
    
    void visit(NotificationActionPresenter notificationActionPresenter);
    
    void visit(PaperlessPresenter paperlessPresenter);
    
    /**
     * The business transfer overloads cover list, form, summary, confirmation and details. Each
     * type gets its own body, independent of the domestic and international transfer overloads.
     */
    void visit(BusinessTransferListPresenter businessTransferListPresenter);
    
    void visit(MakeBusinessFormPresenter makeBusinessFormPresenter);
    
    void visit(MakeBusinessSummaryPresenter makeBusinessSummaryPresenter);
    
    void visit(BusinessTransferConfirmationPresenter businessTransferConfirmationPresenter) ;
    
    void visit(BusinessTransferDetailsPresenter businessTransferDetailsPresenter);
    
    void visit(QuickViewTransactionsScreen quickViewTransactionsScreen);
    
    void visit(DriverLicensePresenter driverLicensePresenter);
    
    void visit(ApprovalsListPresenter approvalsListPresenter);
    
    /**
     * The CD renewal overloads take three view types. Although their parameters share one name, a
     * CloseWithdrawFormView argument binds only to the next overload and a CloseCdSummaryView only
     * to the one after.
     */
    void visit(CdRenewalApplyView cdRenewalApplyView);
    
    void visit(CloseWithdrawFormView cdRenewalApplyView);
    
    void visit(CloseCdSummaryView cdRenewalApplyView);
    
    void visit(QuickViewAccountsScreen quickViewAccountsScreen);
    
    /**
     * The e-bill payment and e-bill enrollment overloads take separate types from the bill
     * payments package, next to the other bill payment overloads.
     */
    void visit(EbillPaymentPresenter ebillPaymentPresenter);
    
    void visit(EbillEnrollPresenter ebillEnrollPresenter);
    
    /**
     * OaoProductsPresenter and OaoAddressConfirmPresenter come from the same package as
     * AddressChangeScreen, UsStateListScreen and ProductListFragment. Every one of them has its
     * own overload.
     */
    void visit(OaoProductsPresenter oaoProductsPresenter);
    
    void visit(OaoAddressConfirmPresenter oaoAddressConfirmPresenter);
    
    
    /**
     * The notification screens here and below, including the push widget and retry screens, are
     * handled like presenters, even though their types are screens.
     */
    void visit(EnablePushNotificationsScreen enablePushNotificationsScreen);
    
    /**
     * The message list, detail and summary overloads, plus compose further down, all take types
     * from the messages package.
     */
    void visit(MessageListPresenter messageListPresenter);
    
    void visit(MessageDetailPresenter messageDetailPresenter);
    
    void visit(SummaryPresenter summaryPresenter);
    
    void visit(TravelNoticeFormPresenter travelNoticeFormPresenter);
    
    void visit(TravelNoticeLandingPresenter travelNoticeLandingPresenter);
    
    void visit(InitializationPresenter initializationPresenter);
    
    void visit(WidgetPushScreen widgetPushScreen);
    
    void visit(NotificationRetryScreen notificationRetryScreen);
    
    /**
     * AlertAccountListFragment and AlertDetailsFragment, a few overloads below, are fragment types
     * with separate overloads.
     */
    void visit(AlertAccountListFragment alertAccountListFragment);
    
    
    void visit(DebitCardVerificationPresenter debitCardVerificationPresenter);
    
    void visit(AlertDetailsFragment alertsDetailScreen);
    
    void visit(MessageComposePresenter messageComposePresenter);
    
    void visit(UsStateListScreen usStateListScreen);
    
    
    
    /**
     * The destination and source account delete overloads take different types. Deleting one kind
     * of account binds to a different body than deleting the other.
     */
    void visit(DestinationAccountDeletePresenter destinationAccountDeletePresenter);
    
    void visit(SourceAccountDeletePresenter sourceAccountDeletePresenter);
    
    void visit(TransferActivitiesFilterPresenter transferActivitiesFilterPresenter);
    
    void visit(TransactionCheckPresenter transactionCheckPresenter);
    
    void visit(ActivateUserPresenter activateUserPresenter);
    
    void visit(ContactPhonePresenter contactPhonePresenter);
    
    void visit(EmailPresenter emailPresenter);
    
    /**
     * ConfirmAccountFragment is a fragment type from the forgot-password flow, and it binds to
     * this overload by its own type.
     */
    void visit(ConfirmAccountFragment confirmAccountFragment);
    
    void visit(MlcEnrollmentFragment mlcEnrollmentFragment);
    
    /**
     * The fingerprint dialog and wizard overloads are separate. An implementation can treat the
     * dialog and the wizard steps independently.
     */
    void visit(FingerPrintDialogPresenter fingerPrintDialogPresenter);
    
    void visit(FingerPrintWizardPresenter fingerPrintWizardPresenter);
    
    /**
     * The financial tools overloads take two widget presenter types, each with its own body.
     */
    void visit(MasterWidgetPresenter masterWidgetPresenter);
    
    void visit(ManageWidgetPresenter manageWidgetPresenter);
    
    void visit(TransactionListPresenter transactionListPresenter);
    
    void visit(ProductListFragment productListFragment);
    
    /**
     * This is the least specific overload. A reference declared as BasePresenter binds here rather
     * than to a more specific overload, even when the object's runtime class matches one above,
     * because Java does not dispatch on an argument's runtime type. A bare null literal matches
     * many overloads with none more specific than the rest, so it needs a cast to pick one.
     */
    void visit(BasePresenter basePresenter);
}
