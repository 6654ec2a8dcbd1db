/*
 * Declares the contract for showing screens. Each method takes one already built fragment of a
 * single concrete class and returns nothing, so the caller builds the fragment and the implementer
 * alone decides how it is displayed. The interface holds no state and sets no order between calls,
 * so multi-step flows such as form, summary and confirmation are sequenced by their callers.
 * Banner comments group methods by feature, but several parameter types come from a different
 * feature package than their banner suggests. Since the methods are abstract, each implementer
 * must define all of them.
 */
package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredForBillPayFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountGroupFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.BalanceInformationFragment;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinFragment;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenFragment;
import com.rensatec.compassBuzz.modules.accounts.CardMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerFragment;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerOrientationFragment;
import com.rensatec.compassBuzz.modules.accounts.CompleteProfileFragment;
import com.rensatec.compassBuzz.modules.accounts.DisableSmsAlertsFragment;
import com.rensatec.compassBuzz.modules.accounts.EditCategoriesFragment;
import com.rensatec.compassBuzz.modules.accounts.LearnMoreHoldTransactionsFragment;
import com.rensatec.compassBuzz.modules.accounts.PendingTransactionsHoldsFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardConfirmationFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardContactUsFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardDeliveryInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardFragment;
import com.rensatec.compassBuzz.modules.accounts.ScheduledTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.StatementsListFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterFormFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterResultsFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragment;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsFragment;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionsListFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.BankerDemoFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsEditPhoneFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.FAQFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.LegalWebFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.VideoTutorialsFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferRequestOfferFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransfersDetailsFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransfersSummaryFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.PastBalanceTransfersStatusFragment;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeConfirmationFragment;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeFormFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterFragment;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollFragment;
import com.rensatec.compassBuzz.modules.bill_payments.EditPayeeNicknameFragment;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentConfirmationFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentFormFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentSummaryFragment;
import com.rensatec.compassBuzz.modules.bill_payments.ManageAccountsFragment;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.OvernightAddressFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterFragment;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFragment;
import com.rensatec.compassBuzz.modules.business.BusinessTransferDetailsFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessConfirmationFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessFormFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessSummaryFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdSummaryFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawFormFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsFragment;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositDetailFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositInstructionsFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositListFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositListGroupFragment;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositAccountsFragment;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositSummaryFragment;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositWizardFragment;
import com.rensatec.compassBuzz.modules.deposits.TreasuryDepositInstructionsFragment;
import com.rensatec.compassBuzz.modules.enrollment.EnrollConfirmationFragment;
import com.rensatec.compassBuzz.modules.enrollment.EnrollFormFragment;
import com.rensatec.compassBuzz.modules.enrollment.EnrollSignOnFragment;
import com.rensatec.compassBuzz.modules.enrollment.OnlyQuestionsFormFragment;
import com.rensatec.compassBuzz.modules.enrollment.UnlockFormFragment;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardFragment;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordFragment;
import com.rensatec.compassBuzz.modules.forgot_username.ForgotUsernameFragment;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationConfirmationFragment;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountsFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalDetailFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalListFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalConfirmationFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalSummaryFragment;
import com.rensatec.compassBuzz.modules.location.PoiFilterDialogFragmentDos;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.login.AppAndLegalFragment;
import com.rensatec.compassBuzz.modules.login.FeedBackWebFragment;
import com.rensatec.compassBuzz.modules.login.LegalPrivacyFragment;
import com.rensatec.compassBuzz.modules.login.PublicAreaFragment;
import com.rensatec.compassBuzz.modules.login.SecurityQuestionFragment;
import com.rensatec.compassBuzz.modules.login.ValidateFragment;
import com.rensatec.compassBuzz.modules.messages.MessageBoxDetailsFragment;
import com.rensatec.compassBuzz.modules.messages.MessageBoxListFragment;
import com.rensatec.compassBuzz.modules.messages.SecureMessageFormFragment;
import com.rensatec.compassBuzz.modules.messages.SecureMessageSummaryFragment;
import com.rensatec.compassBuzz.modules.messages.SecureMessagesFragment;
import com.rensatec.compassBuzz.modules.mla.MLCEnrollmentFragment;
import com.rensatec.compassBuzz.modules.moveMoney.MoveMoneyFragment;
import com.rensatec.compassBuzz.modules.notification.EnableCardNotificationsFragment;
import com.rensatec.compassBuzz.modules.notification.EnablePushNotificationFragment;
import com.rensatec.compassBuzz.modules.notification.NotificationTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.notification.NotificationTransactionsListFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewAccountFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.oao.OAOAddressCheckFragment;
import com.rensatec.compassBuzz.modules.oao.OAOChangeAddressFragment;
import com.rensatec.compassBuzz.modules.oao.OAOChangeAddressSummaryFragment;
import com.rensatec.compassBuzz.modules.quickview.QuickViewListAccountsFragment;
import com.rensatec.compassBuzz.modules.quickview.QuickViewListTransactionsFragment;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardFragment;
import com.rensatec.compassBuzz.modules.rewards.ActivateOfferFragment;
import com.rensatec.compassBuzz.modules.rewards.RedeemRewardFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardsAccountDetailsFragment;
import com.rensatec.compassBuzz.modules.rewards.RewardsCenterFragment;
import com.rensatec.compassBuzz.modules.search_help.SearchHelpFragment;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationFragment;
import com.rensatec.compassBuzz.modules.settings.EditAddressConfirmationFragment;
import com.rensatec.compassBuzz.modules.settings.EditAddressFragment;
import com.rensatec.compassBuzz.modules.settings.EditDriverLicenseFragment;
import com.rensatec.compassBuzz.modules.settings.ExistingAddressesFragment;
import com.rensatec.compassBuzz.modules.settings.FlagListFragment;
import com.rensatec.compassBuzz.modules.settings.GoPaperLessFragment;
import com.rensatec.compassBuzz.modules.settings.LanguageFragment;
import com.rensatec.compassBuzz.modules.settings.ManageAddressFragment;
import com.rensatec.compassBuzz.modules.settings.ManageEntitledUsersFragment;
import com.rensatec.compassBuzz.modules.settings.OtherUserManageAddressFragment;
import com.rensatec.compassBuzz.modules.settings.ProfileAlertsFragment;
import com.rensatec.compassBuzz.modules.settings.ProfileDeletePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.ProfileEmailFragment;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.ProfileWelcomeNameFragment;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceSummaryFragment;
import com.rensatec.compassBuzz.modules.transfers.CreditCardAutopayTermsFragment;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDeleteFragment;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticSummaryFragment;
import com.rensatec.compassBuzz.modules.transfers.ManagePTAccountsFragment;
import com.rensatec.compassBuzz.modules.transfers.RealTimeVerifyFragment;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDeleteFragment;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferDetailsFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferWizardFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersPasswordAuthFragment;
import com.rensatec.compassBuzz.modules.transfers.TrialDepositInitiateFragment;
import com.rensatec.compassBuzz.modules.transfers.TrialDepositVerifyFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeDetailFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeFormFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeLandingFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeListFragment;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletLoginFragment;
import com.rensatec.compassBuzz.modules.wallet_pay.WalletVerificationFragment;

/**
 * Each method has its own name and takes one parameter of its own class, so there is no
 * overloading. The caller selects the screen by method name, and the compiler rejects a fragment
 * of any other class unless it is a subclass of the declared one. With a void return the caller
 * gets nothing back, and a failure inside an implementer reaches it only as an exception.
 */
public interface FragmentNavigator {

    ////////////////////////////////////////////////////
    //// Accounts Fragments
    ////////////////////////////////////////////////////

    void showQuickViewWizard(QuickViewWizardFragment fragment);

    /**
     * Takes the accounts package's AccountListFragment. Since there is no other parameter,
     * anything the implementer needs about this screen has to travel inside the fragment instance.
     */
    void showAccountList(AccountListFragment fragment);

    /**
     * AccountGroupFragment is a separate class from AccountListFragment, so grouped and flat
     * account screens go through different methods and an implementer can present them
     * differently.
     */
    void showAccountGroup(AccountGroupFragment fragment);

    /**
     * QuickViewListAccountsFragment is imported from the quickview package despite the Accounts
     * banner. It pairs by name with showQuickViewListTransactions at the end of this section.
     */
    void showQuickViewListAccounts(QuickViewListAccountsFragment fragment);

    /**
     * AlertListFragment is imported from the alerts package, not accounts. The other alerts
     * screen, showAlertAccountDetails, sits under its own Alerts banner.
     */
    void showAlertList(AlertListFragment fragment);

    /**
     * The list, detail and both filter methods all take accounts-package classes. Nothing here
     * links them, so going from list to detail is a separate call made by the caller.
     */
    void showTransactionList(TransactionListFragment fragment);

    void showTransactionDetail(TransactionDetailFragment fragment);

    /**
     * The filter form and its results are two distinct classes, so reaching the results screen
     * takes its own call with a TransactionFilterResultsFragment instance.
     */
    void showTransactionFilterForm(TransactionFilterFormFragment fragment);

    void showTransactionFilterResults(TransactionFilterResultsFragment fragment);

    void showCardMoreInfo(CardMoreInfoFragment fragment);

    /**
     * The request-new-card screens are four separate accounts classes: delivery info,
     * confirmation, the request itself and contact us. Each has its own method, and this interface
     * does not fix the order in which they appear.
     */
    void showRequestNewCardDeliveryInfo(RequestNewCardDeliveryInfoFragment fragment);

    void showRequestNewCardConfirmation(RequestNewCardConfirmationFragment fragment);

    void showRequestNewCard(RequestNewCardFragment fragment);

    void showRequestNewCardContactUs(RequestNewCardContactUsFragment fragment);

    void showStatementsList(StatementsListFragment fragment);

    /**
     * RequestNewDebitCardFragment is a different class from RequestNewCardFragment, so debit-card
     * requests are routed through their own method.
     */
    void showRequestNewDebitCard(RequestNewDebitCardFragment fragment);

    /**
     * Although listed under Accounts, AddSourceSummaryFragment is imported from the transfers
     * package. The same package supplies the classes taken by showAddSourceFragment and
     * showAddSourceConfirmation in the Transfers section.
     */
    void showAddSourceSummary(AddSourceSummaryFragment fragment);

    /**
     * PastBalanceTransfersStatusFragment and BalanceTransfersSummaryFragment come from the
     * balance_transfer package. The rest of that package's screens are shown through methods in
     * the Transfers section.
     */
    void showPastBalanceTransfersStatus(PastBalanceTransfersStatusFragment fragment);

    /**
     * AccountCheckingRequiredForBillPayFragment is an accounts-package class even though its name
     * refers to bill pay, so it is not among the bill_payments imports.
     */
    void showAccountCheckingRequiredForBillPay(AccountCheckingRequiredForBillPayFragment fragment);

    void showBalanceTransfersSummary(BalanceTransfersSummaryFragment fragment);

    void showEditCategories(EditCategoriesFragment fragment);

    /**
     * Check images involve CheckViewerOrientationFragment, CheckViewerFragment and
     * TransactionCheckFragment. All three are accounts classes with independent methods, and any
     * ordering between them is left to the callers.
     */
    void showCheckViewerOrientation(CheckViewerOrientationFragment fragment);

    void showCheckViewer(CheckViewerFragment fragment);

    void showTransactionCheck(TransactionCheckFragment fragment);

    /**
     * CardChangePin and CardLostStolen take accounts-package classes, the same package as
     * CardMoreInfoFragment, rather than settings classes.
     */
    void showCardChangePin(CardChangePinFragment fragment);

    void showCardLostStolen(CardLostStolenFragment fragment);

    void showAccountMoreInfo(AccountMoreInfoFragment fragment);

    /**
     * PendingTransactionsHoldsFragment and LearnMoreHoldTransactionsFragment are distinct classes,
     * so the explanatory hold screen needs its own call.
     */
    void showPendingTransactionsHolds(PendingTransactionsHoldsFragment fragment);

    void showLearnMoreHoldTransactions(LearnMoreHoldTransactionsFragment fragment);

    void showBalanceInformation(BalanceInformationFragment fragment);

    /**
     * DisableSmsAlertsFragment is imported from accounts, while showProfileAlerts takes a settings
     * class, so the two methods cannot be given each other's fragments.
     */
    void showDisableSmsAlerts(DisableSmsAlertsFragment fragment);

    /**
     * Companion to showQuickViewListAccounts. Both take quickview classes, as does the
     * QuickViewWizardFragment at the top of this section.
     */
    void showQuickViewListTransactions(QuickViewListTransactionsFragment fragment);

    ////////////////////////////////////////////////////
    //// Alerts Fragments
    ////////////////////////////////////////////////////

    void showAlertAccountDetails(AlertAccountDetailsFragment fragment);

    ////////////////////////////////////////////////////
    //// AppAndLegal Fragments
    ////////////////////////////////////////////////////

    void showAppAndLegal(AppAndLegalFragment fragment);

    ////////////////////////////////////////////////////
    //// Assistance Center Fragments
    ////////////////////////////////////////////////////

    void showAssistanceCenter(AssistanceCenterFragment fragment);

    /**
     * LegalWebFragment comes from the assistance center package.
     */
    void showLegalWeb(LegalWebFragment fragment);

    /**
     * BankerDemoFragment, VideoTutorialsFragment and ClosingDaysFragment come from the
     * assistancecenter package, matching their banner.
     */
    void showBankerDemo(BankerDemoFragment fragment);

    /**
     * SearchHelpFragment is imported from its own search_help package rather than
     * assistancecenter, so moving or renaming that package touches this signature.
     */
    void showSearchHelp(SearchHelpFragment fragment);

    void showVideoTutorials(VideoTutorialsFragment fragment);

    /**
     * FeedBackWebFragment is imported from the login package, although it is grouped with the
     * assistance center screens.
     */
    void showFeedBackWeb(FeedBackWebFragment fragment);

    void showClosingDays(ClosingDaysFragment fragment);

    ////////////////////////////////////////////////////
    //// Business Transfers Fragments
    ////////////////////////////////////////////////////


    void showBusinessTransferDetails(BusinessTransferDetailsFragment fragment);

    /**
     * All six business transfer methods take classes from the business package. Their filter, list
     * and details classes are distinct from the transfers package's activity classes, so business
     * and personal activity never share a method.
     */
    void showBusinessTransferActivitiesFilter(BusinessTransferActivitiesFilterFragment fragment);

    void showBusinessTransferActivities(BusinessTransferActivitiesFragment fragment);

    /**
     * Summary, confirmation and form of the make-business flow are declared in that order, but
     * declaration order has no effect in a Java interface. The flow order is whatever the callers
     * invoke.
     */
    void showMakeBusinessSummary(MakeBusinessSummaryFragment fragment);

    void showMakeBusinessConfirmation(MakeBusinessConfirmationFragment fragment);

    void showMakeBusinessForm(MakeBusinessFormFragment fragment);

    ////////////////////////////////////////////////////
    //// Change Password Fragments
    ////////////////////////////////////////////////////

    void showChangePassword(ChangePasswordFragment fragment);
    
    ////////////////////////////////////////////////////
    //// Credit Card Fragments
    ////////////////////////////////////////////////////

    void showCreditCardAutopayTerms(CreditCardAutopayTermsFragment fragment);

    ////////////////////////////////////////////////////
    //// Deposits Fragments
    ////////////////////////////////////////////////////
    
    void showDepositInstructions(DepositInstructionsFragment fragment);
    
    /**
     * TreasuryDepositInstructionsFragment is a separate class from DepositInstructionsFragment, so
     * the treasury variant is chosen by the caller picking this method.
     */
    void showTreasuryDepositInstructions(TreasuryDepositInstructionsFragment fragment);

    void showDepositDetail(DepositDetailFragment fragment);

    /**
     * The make-deposit wizard, account selection and summary are three deposits classes with
     * separate methods. Nothing in this interface carries data from one step to the next, so any
     * shared state lives outside it.
     */
    void showMakeDepositWizard(MakeDepositWizardFragment fragment);

    void showMakeDepositAccounts(MakeDepositAccountsFragment fragment);

    void showMakeDepositSummary(MakeDepositSummaryFragment fragment);

    /**
     * DepositListGroupFragment and DepositListFragment mirror the grouped and flat account screens
     * at the top of the interface, each with its own method.
     */
    void showDepositListGroup(DepositListGroupFragment fragment);

    void showDepositList(DepositListFragment fragment);

    void showDepositLimits(DepositLimitsFragment fragment);

    ////////////////////////////////////////////////////
    //// Finger Print Fragments
    ////////////////////////////////////////////////////

    void showFingerPrintWizard(FingerPrintWizardFragment fragment);

    ////////////////////////////////////////////////////
    //// Forgot Password Fragments
    ////////////////////////////////////////////////////

    void showForgotPassword(ForgotPasswordFragment fragment);

    ////////////////////////////////////////////////////
    //// Forgot Username Fragments
    ////////////////////////////////////////////////////

    void showForgotUsername(ForgotUsernameFragment fragment);

    ////////////////////////////////////////////////////
    //// Location Fragments
    ////////////////////////////////////////////////////

    void showPoiFilterDialog(PoiFilterDialogFragmentDos fragment);

    /**
     * Methods are named after their fragment class without the Fragment suffix.
     * showPoiFilterDialog, just above, also drops the Dos part of PoiFilterDialogFragmentDos, so
     * that part appears in no method name.
     */
    void showPoiMap(PoiMapFragment fragment);

    ////////////////////////////////////////////////////
    //// Login Fragments
    ////////////////////////////////////////////////////

    //Public Area Fragments
    void showPublicArea(PublicAreaFragment fragment);

    /**
     * ValidateFragment comes from login. WalletLoginFragment and WalletVerificationFragment,
     * below, come from wallet_pay, yet all three sit under the Login banner.
     */
    void showValidate(ValidateFragment fragment);

    /**
     * Wallet login and wallet verification are separate classes and methods, so any verification
     * step after login is a second call by the caller.
     */
    void showWalletLogin(WalletLoginFragment fragment);

    void showWalletVerification(WalletVerificationFragment fragment);

    //Security Question Fragments
    void showSecurityQuestion(SecurityQuestionFragment fragment);

    ////////////////////////////////////////////////////
    //// Push Button Fragments
    ////////////////////////////////////////////////////

    void showMoveMoney(MoveMoneyFragment fragment);

    ////////////////////////////////////////////////////
    //// Rewards Fragments
    ////////////////////////////////////////////////////

    void showRewardsCenter(RewardsCenterFragment fragment);

    /**
     * All four rewards methods take rewards-package classes. The rewards center, account details,
     * offer activation and redemption each need their own fragment instance.
     */
    void showRewardsAccountDetails(RewardsAccountDetailsFragment fragment);

    void showActivateOffer(ActivateOfferFragment fragment);

    void showRedeemReward(RedeemRewardFragment fragment);

    ////////////////////////////////////////////////////
    //// Transfers Fragments
    ////////////////////////////////////////////////////

    void showTransferWizard(TransferWizardFragment fragment);

    /**
     * Destination and source accounts each have separate detail and delete classes in transfers.
     * The delete screens need their own calls, since no method here takes both a detail and a
     * delete fragment.
     */
    void showDestinationAccountDetail(DestinationAccountDetailFragment fragment);

    void showDestinationAccountDelete(DestinationAccountDeleteFragment fragment);

    /**
     * PayeeListFragment and AddPayeeFormFragment are bill_payments classes listed under Transfers.
     * PayeeDetailFragment, from the same package, is taken by showPayeeDetail under Bill Payments.
     */
    void showPayeeList(PayeeListFragment fragment);

    void showAddPayeeForm(AddPayeeFormFragment fragment);

    /**
     * The domestic transfer flow is split into form, summary and confirmation classes from
     * transfers. Each step is a new fragment passed to its own method, in whatever order callers
     * choose.
     */
    void showMakeDomesticForm(MakeDomesticFormFragment fragment);

    void showMakeDomesticSummary(MakeDomesticSummaryFragment fragment);

    void showMakeDomesticConfirmation(MakeDomesticConfirmationFragment fragment);

    void showTransferDetails(TransferDetailsFragment fragment);

    /**
     * RealTimeVerifyFragment and the two trial-deposit classes are distinct transfers screens, so
     * real-time and trial-deposit verification reach the implementer through different methods.
     */
    void showRealTimeVerify(RealTimeVerifyFragment fragment);

    /**
     * MakeBillPaymentSummaryFragment is a bill_payments class placed under Transfers. The form and
     * confirmation steps of the same flow are under Bill Payments.
     */
    void showMakeBillPaymentSummary(MakeBillPaymentSummaryFragment fragment);

    void showAddInternationalDestinationConfirmation(AddInternationalDestinationConfirmationFragment fragment);

    /**
     * AddPayeeConfirmationFragment and EditPayeeNicknameFragment come from bill_payments despite
     * the Transfers banner.
     */
    void showAddPayeeConfirmation(AddPayeeConfirmationFragment fragment);

    void showEditPayeeNickname(EditPayeeNicknameFragment fragment);

    /**
     * ManagePTAccountsFragment belongs to transfers and is distinct from the bill_payments
     * ManageAccountsFragment taken by showManageAccounts.
     */
    void showManagePTAccounts(ManagePTAccountsFragment fragment);

    void showAddSourceConfirmation(AddSourceConfirmationFragment fragment);

    /**
     * ReinvestCdFundsFragment comes from the cd_renewal package, as do the classes taken by
     * showCloseCdSummary and showCloseWithdrawForm at the end of this section.
     */
    void showReinvestCdFunds(ReinvestCdFundsFragment fragment);

    /**
     * TransfersFragment and TransferWizardFragment are different classes, so the transfers screen
     * and the wizard are reached through different methods.
     */
    void showTransfers(TransfersFragment fragment);

    /**
     * Unlike its neighbours, this method keeps the Fragment suffix in its name. A search for
     * showAddSource matches it together with showAddSourceSummary and showAddSourceConfirmation.
     */
    void showAddSourceFragment(AddSourceFragment fragment);

    /**
     * These three balance_transfer classes, plus the two under Accounts, mean balance transfer
     * screens are split across two banners although they share one package.
     */
    void showBalanceTransfersDetails(BalanceTransfersDetailsFragment fragment);

    void showBalanceTransfer(BalanceTransferFragment fragment);

    void showBalanceTransferRequestOffer(BalanceTransferRequestOfferFragment fragment);

    /**
     * BillPaymentDetailFragment is a bill_payments class listed under Transfers.
     */
    void showBillPaymentDetail(BillPaymentDetailFragment fragment);

    void showSourceAccountDetail(SourceAccountDetailFragment fragment);

    /**
     * TrialDepositVerifyFragment and TrialDepositInitiateFragment are separate transfers classes.
     * Verify is declared before initiate here, which carries no meaning for callers.
     */
    void showTrialDepositVerify(TrialDepositVerifyFragment fragment);

    void showTransferActivities(TransferActivitiesFragment fragment);

    void showSourceAccountDelete(SourceAccountDeleteFragment fragment);

    void showTrialDepositInitiate(TrialDepositInitiateFragment fragment);

    /**
     * TransferActivitiesFilterFragment is separate from the business and transaction filter
     * classes, so each activity list has its own filter method.
     */
    void showTransferActivitiesFilter(TransferActivitiesFilterFragment fragment);

    void showAddDestinationConfirmation(AddDestinationConfirmationFragment fragment);

    /**
     * TransfersPasswordAuthFragment is a transfers class. Nothing in this interface links it to
     * showChangePassword, which takes a change_password class.
     */
    void showTransfersPasswordAuth(TransfersPasswordAuthFragment fragment);

    /**
     * CloseCdSummaryFragment and CloseWithdrawFormFragment come from cd_renewal, not transfers.
     */
    void showCloseCdSummary(CloseCdSummaryFragment fragment);

    void showCloseWithdrawForm(CloseWithdrawFormFragment fragment);
    ////////////////////////////////////////////////////
    //// Enrollment Fragments
    ////////////////////////////////////////////////////

    void showEnrollConfirmation(EnrollConfirmationFragment fragment);

    /**
     * Sign-on, form and confirmation take enrollment classes. showEnrollConfirmation is declared
     * first, but the interface sets no order among them.
     */
    void showEnrollSignOn(EnrollSignOnFragment fragment);

    void showEnrollForm(EnrollFormFragment fragment);

    /**
     * UnlockFormFragment and OnlyQuestionsFormFragment are enrollment classes too, so the unlock
     * and questions-only screens use separate methods from the main enrollment form.
     */
    void showUnlockForm(UnlockFormFragment fragment);

    void showOnlyQuestionsForm(OnlyQuestionsFormFragment fragment);

    ////////////////////////////////////////////////////
    //// Bill Payments Fragments
    ////////////////////////////////////////////////////

    void showNewBillPaymentList(NewBillPaymentListFragment fragment);

    /**
     * Every method in this section takes a bill_payments class except
     * showScheduledTransactionDetail, whose fragment is imported from accounts.
     */
    void showBillPaymentListFilter(BillPaymentListFilterFragment fragment);

    void showPayeeDetail(PayeeDetailFragment fragment);

    /**
     * FileEbillFragment and EbillEnrollFragment are distinct classes, so filing and enrolling are
     * different calls.
     */
    void showFileEbill(FileEbillFragment fragment);

    void showManageAccounts(ManageAccountsFragment fragment);

    void showEbillEnroll(EbillEnrollFragment fragment);

    void showOvernightAddress(OvernightAddressFragment fragment);

    void showBillPayment(BillPaymentFragment fragment);

    /**
     * The confirmation and form steps of making a bill payment are declared here, while its
     * summary step, showMakeBillPaymentSummary, is under Transfers. All three take bill_payments
     * classes.
     */
    void showMakeBillPaymentConfirmation(MakeBillPaymentConfirmationFragment fragment);

    void showScheduledTransactionDetail(ScheduledTransactionDetailFragment fragment);

    void showMakeBillPaymentForm(MakeBillPaymentFormFragment fragment);

    ////////////////////////////////////////////////////
    //// International Fragments
    ////////////////////////////////////////////////////

    void showInternationalTransferOpenAccount(InternationalTransferOpenAccountFragment fragment);

    /**
     * Every method in the International section takes a class from the internationals package, and
     * the OTP step has a class and method of its own.
     */
    void showMakeInternationalOTP(MakeInternationalOTPFragment fragment);

    void showMakeInternationalSummary(MakeInternationalSummaryFragment fragment);

    void showInternationalDestinationAccountDetail(InternationalDestinationAccountDetailFragment fragment);

    /**
     * Business and user activation for international transfers are two classes with two methods,
     * so the caller picks which one applies before calling.
     */
    void showInternationalActivateBusiness(InternationalActivateBusinessFragment fragment);

    void showInternationalDestinationAccounts(InternationalDestinationAccountsFragment fragment);

    /**
     * The add-destination flow's
     * confirmation step is showAddInternationalDestinationConfirmation, which is listed under the
     * transfers section.
     */
    void showAddInternationalDestination(AddInternationalDestinationFragment fragment);

    /**
     * The OTP, summary and confirmation steps of
     * the same flow are the showMakeInternational* methods nearby.
     */
    void showMakeInternational(MakeInternationalFragment fragment);

    /**
     * InternationalTransfersSendMoreMoneyFragment is its own class, apart from
     * MakeInternationalFragment, so it reaches the implementer only through this method unless it
     * extends that class.
     */
    void showInternationalTransfersSendMoreMoney(InternationalTransfersSendMoreMoneyFragment fragment);

    void showMakeInternationalConfirmation(MakeInternationalConfirmationFragment fragment);

    /**
     * The international detail and list classes are separate from the domestic TransferDetails and
     * TransferActivities classes, so each kind uses its own methods.
     */
    void showInternationalDetail(InternationalDetailFragment fragment);

    void showInternationalList(InternationalListFragment fragment);

    void showInternationalActivateUser(InternationalActivateUserFragment fragment);

    ////////////////////////////////////////////////////
    //// Messages Fragments
    ////////////////////////////////////////////////////

    void showMessageBoxList(MessageBoxListFragment fragment);

    /**
     * MessageBoxListFragment and MessageBoxDetailsFragment come from messages, as do the secure
     * message classes under the More banner.
     */
    void showMessageBoxDetails(MessageBoxDetailsFragment fragment);

    /**
     * PopMoneySelectorFragment is imported from transfers.selectors, a sub-package of transfers,
     * although it is listed under Messages.
     */
    void showPopMoneySelector(PopMoneySelectorFragment fragment);

    ////////////////////////////////////////////////////
    //// More Fragments
    ////////////////////////////////////////////////////

    void showSecureMessages(SecureMessagesFragment fragment);

    /**
     * SecureMessages, its summary and its form are three messages classes, and the order between
     * form and summary is up to the callers.
     */
    void showSecureMessageSummary(SecureMessageSummaryFragment fragment);

    void showSecureMessageForm(SecureMessageFormFragment fragment);

    /**
     * ContactUsFragment is imported from assistancecenter, like ContactUsEditPhoneFragment further
     * down, although both sit under the More banner.
     */
    void showContactUs(ContactUsFragment fragment);

    /**
     * In this section, settings-package classes are mixed with classes from messages,
     * assistancecenter, login and notification, so the banner does not tell which package a
     * parameter comes from.
     */
    void showSettings(SettingsFragment fragment);

    /**
     * ManageAddressFragment and OtherUserManageAddressFragment are separate settings classes, so
     * managing another user's address goes through its own method.
     */
    void showManageAddress(ManageAddressFragment fragment);

    void showProfileEmail(ProfileEmailFragment fragment);

    void showProfilePhone(ProfilePhoneFragment fragment);

    /**
     * ManageEntitledUsersFragment, DebitCardVerificationFragment and EditDriverLicenseFragment are
     * all settings classes, each taken by its own method.
     */
    void showManageEntitledUsers(ManageEntitledUsersFragment fragment);

    void showDebitCardVerification(DebitCardVerificationFragment fragment);

    void showEditDriverLicense(EditDriverLicenseFragment fragment);

    void showProfileWelcomeName(ProfileWelcomeNameFragment fragment);

    void showOtherUserManageAddress(OtherUserManageAddressFragment fragment);

    /**
     * The address editing flow's
     * confirmation step is showEditAddressConfirmation.
     */
    void showEditAddress(EditAddressFragment fragment);

    /**
     * ExistingAddressesFragment is a settings class separate from ManageAddressFragment and
     * EditAddressFragment.
     */
    void showExistingAddresses(ExistingAddressesFragment fragment);

    void showEditAddressConfirmation(EditAddressConfirmationFragment fragment);

    /**
     * ProfileDeletePhoneFragment is distinct from ProfilePhoneFragment, so deleting a phone number
     * needs its own call. ContactUsEditPhoneFragment below is yet another class, from
     * assistancecenter.
     */
    void showProfileDeletePhone(ProfileDeletePhoneFragment fragment);

    void showContactUsEditPhone(ContactUsEditPhoneFragment fragment);

    /**
     * FlagListFragment and LanguageFragment are separate settings classes.
     */
    void showFlagList(FlagListFragment fragment);

    void showLanguage(LanguageFragment fragment);

    void showGoPaperLess(GoPaperLessFragment fragment);

    /**
     * FAQFragment is imported from assistancecenter, not settings.
     */
    void showFAQ(FAQFragment fragment);

    /**
     * LegalPrivacyFragment comes from the login package. It is separate from the LegalWebFragment
     * taken by showLegalWeb.
     */
    void showLegalPrivacy(LegalPrivacyFragment fragment);

    void showProfileAlerts(ProfileAlertsFragment fragment);

    /**
     * EnableCardNotificationsFragment comes from the notification package, the same package as the
     * classes under the Notification banner near the end.
     */
    void showEnableCardNotifications(EnableCardNotificationsFragment fragment);

    ////////////////////////////////////////////////////
    //// More OAO Fragments
    ////////////////////////////////////////////////////
    void showApplyNewSelector(ApplyNewSelectorFragment fragment);

    /**
     * All OAO methods take oao-package classes. ApplyNewAccountFragment and
     * ApplyNewWebViewFragment are different classes, so the caller chooses between the two
     * methods.
     */
    void showApplyNewAccount(ApplyNewAccountFragment fragment);

    void showApplyNewWebView(ApplyNewWebViewFragment fragment);

    /**
     * Change address, address check and change address summary are three oao classes, distinct
     * from the settings-package address classes, so the two address flows never share a method.
     */
    void showOAOChangeAddress(OAOChangeAddressFragment fragment);

    void showOAOAddressCheck(OAOAddressCheckFragment fragment);

    void showOAOChangeAddressSummary(OAOChangeAddressSummaryFragment fragment);

    ////////////////////////////////////////////////////
    //// More Travel Fragments
    ////////////////////////////////////////////////////

    void showTravelNoticeLanding(TravelNoticeLandingFragment fragment);

    /**
     * Landing, list, detail and form screens for travel notices each take a travel_notice class.
     * The landing method is declared first but sets no order.
     */
    void showTravelNoticeList(TravelNoticeListFragment fragment);

    void showTravelNoticeDetail(TravelNoticeDetailFragment fragment);

    void showTravelNoticeForm(TravelNoticeFormFragment fragment);

    ////////////////////////////////////////////////////
    //// Multi Level Authentication Fragments
    ////////////////////////////////////////////////////
    void showCompleteProfile(CompleteProfileFragment fragment);

    /**
     * MLCEnrollmentFragment comes from the mla package, while CompleteProfileFragment, just above
     * under the same banner, comes from accounts.
     */
    void showMLCEnrollment(MLCEnrollmentFragment fragment);

    ////////////////////////////////////////////////////
    //// Approvals Fragments
    ////////////////////////////////////////////////////
    void showApprovalTransactionsList(ApprovalTransactionsListFragment fragment);

    /**
     * The approval list and detail both take approvals-package classes.
     */
    void showApprovalTransactionDetail(ApprovalTransactionDetailFragment fragment);

    ////////////////////////////////////////////////////
    //// Notification Fragments
    ////////////////////////////////////////////////////

    void showEnablePushNotification(EnablePushNotificationFragment fragment);

    /**
     * The notification transaction list and detail are separate classes from the accounts
     * TransactionList and TransactionDetail ones, so these screens never go through
     * showTransactionList or showTransactionDetail.
     */
    void showNotificationTransactionsList(NotificationTransactionsListFragment fragment);

    void showNotificationTransactionDetail(NotificationTransactionDetailFragment fragment);
    ////////////////////////////////////////////////////
    //// Base Fragments
    ////////////////////////////////////////////////////

    void showBaseWeb(BaseWebFragment fragment);

    /**
     * This is the only method whose parameter is BaseFragment, so it accepts a BaseFragment or any
     * subclass. For a subclass that also has its own method above, the presentation depends on
     * which method the caller names, because Java picks the interface method at compile time from
     * the call site. Unlike the other methods, its name does not follow its parameter class name.
     */
    void showBaseDialog(BaseFragment fragment);


}
