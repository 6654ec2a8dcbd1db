/*
 * Fills the dependency fields of the app's fragments from one ActivityComponent. Each
 * FragmentNavigator method takes a fragment and first runs injectBaseFragment for the members
 * every fragment shares. It then passes that screen's own members to static setter helpers, and
 * the sign-on screens also go through injectBaseLoginRelatedFragment. Every value is read from the
 * component captured by the Builder, and Preconditions.checkNotNull turns a null from a getter
 * into a NullPointerException carrying the contract message. Analytics trackers, account type
 * labels and main menu navigators are put together here on each request, while all other values
 * are whatever the component's getters return.
 */
package com.rensatec.compassBuzz.injection;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsFactory;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsInjector;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragmentInjector;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredForBillPayFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountGroupFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountGroupFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.AccountMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountMoreInfoFragmentFieldSetter;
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
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardContactUsFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardDeliveryInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.ScheduledTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.StatementsListFragment;
import com.rensatec.compassBuzz.modules.accounts.StatementsListFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.TransactionCheckFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionDetailFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterFormFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterResultsFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsFragment;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragment;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragmentInjector;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionsListFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragmentInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.BankerDemoFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysFragmentInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsEditPhoneFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragmentInjector;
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
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragmentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterFragment;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollFragment;
import com.rensatec.compassBuzz.modules.bill_payments.EditPayeeNicknameFragment;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentConfirmationFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentConfirmationFragmentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentFormFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentSummaryFragment;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentSummaryFragmentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.ManageAccountsFragment;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragmentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.OvernightAddressFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragmentInjector;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterFragment;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFragment;
import com.rensatec.compassBuzz.modules.business.BusinessTransferDetailsFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessConfirmationFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessFormFragment;
import com.rensatec.compassBuzz.modules.business.MakeBusinessSummaryBinder;
import com.rensatec.compassBuzz.modules.business.MakeBusinessSummaryFragment;
import com.rensatec.compassBuzz.modules.business.PreferencesInjector;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdSummaryFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawFormFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsFragment;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositDetailFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositDetailFragmentInjector;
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
import com.rensatec.compassBuzz.modules.internationals.InternationalFragmentToolsSetter;
import com.rensatec.compassBuzz.modules.internationals.InternationalListFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalConfirmationFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPFragment;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalSummaryFragment;
import com.rensatec.compassBuzz.modules.location.PoiFilterDialogBinder;
import com.rensatec.compassBuzz.modules.location.PoiFilterDialogFragmentDos;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.location.PoiMapFragmentBinder;
import com.rensatec.compassBuzz.modules.login.AppAndLegalFragment;
import com.rensatec.compassBuzz.modules.login.FeedBackWebFragment;
import com.rensatec.compassBuzz.modules.login.LegalPrivacyFragment;
import com.rensatec.compassBuzz.modules.login.PublicAreaFragment;
import com.rensatec.compassBuzz.modules.login.BaseLoginRelatedFragment;
import com.rensatec.compassBuzz.modules.login.BaseLoginRelatedFragmentSetters;
import com.rensatec.compassBuzz.modules.login.PublicAreaFragmentSetters;
import com.rensatec.compassBuzz.modules.login.SecurityQuestionFragment;
import com.rensatec.compassBuzz.modules.login.ValidateFragment;
import com.rensatec.compassBuzz.modules.messages.MessageBoxDetailsFragment;
import com.rensatec.compassBuzz.modules.messages.MessageBoxListFragment;
import com.rensatec.compassBuzz.modules.messages.MessageBoxListFragmentBinder;
import com.rensatec.compassBuzz.modules.messages.SecureMessageFormFragment;
import com.rensatec.compassBuzz.modules.messages.SecureMessageSummaryFragment;
import com.rensatec.compassBuzz.modules.messages.SecureMessagesFragment;
import com.rensatec.compassBuzz.modules.mla.MLCEnrollmentFragment;
import com.rensatec.compassBuzz.modules.moveMoney.MoveMoneyFragment;
import com.rensatec.compassBuzz.modules.moveMoney.MoveMoneyFragmentFieldSetter;
import com.rensatec.compassBuzz.modules.notification.EnableCardNotificationsFragment;
import com.rensatec.compassBuzz.modules.notification.EnablePushNotificationFragment;
import com.rensatec.compassBuzz.modules.notification.NotificationTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.notification.NotificationTransactionsListFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewAccountFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewWebViewFragmentInjector;
import com.rensatec.compassBuzz.modules.oao.OAOAddressCheckFragment;
import com.rensatec.compassBuzz.modules.oao.OAOChangeAddressFragment;
import com.rensatec.compassBuzz.modules.oao.OAOChangeAddressSummaryFragment;
import com.rensatec.compassBuzz.modules.quickview.AccountsFragmentAccessor;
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
import com.rensatec.compassBuzz.modules.settings.EditDriverLicenseFragmentInjector;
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
import com.rensatec.compassBuzz.modules.settings.SettingsFragmentInjector;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceFragment;
import com.rensatec.compassBuzz.modules.transfers.AddSourceSummaryFragment;
import com.rensatec.compassBuzz.modules.transfers.CreditCardAutopayTermsFragment;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDeleteFragment;
import com.rensatec.compassBuzz.modules.transfers.DestinationAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragmentSetter;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticSummaryFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticSummaryFragmentSetter;
import com.rensatec.compassBuzz.modules.transfers.ManagePTAccountsFragment;
import com.rensatec.compassBuzz.modules.transfers.RealTimeVerifyFragment;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDeleteFragment;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDetailFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFilterFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferActivitiesFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferDetailsFragment;
import com.rensatec.compassBuzz.modules.transfers.TransferWizardFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragment;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragmentSetter;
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
import dagger.internal.Preconditions;

/**
 * The fragment component: built from the activity component of the fragment's activity, it fills
 * the BaseFragment members of every fragment and then the members that only some fragments have.
 * Every value comes from the activity component on each call, so fragments share the app-wide
 * instances that it holds.
 */
public final class FragmentComponentFactory implements FragmentNavigator {

    /**
     * The only state this class has. It is set once in the constructor and never reassigned
     * anywhere in the class, so every fragment injected through one instance draws its values from
     * the same component. No value read from it is cached here, so each injection calls the
     * getters again.
     */
    private ActivityComponent component;

    /**
     * Reached only through Builder.build(), which has already rejected a missing component, so the
     * field is never null after construction. Only the reference is copied. A later
     * activityComponent call on the same Builder therefore changes nothing for an instance that
     * was already built.
     */
    private FragmentComponentFactory(Builder builder) {
        this.component = builder.component;
    }

    /**
     * Each call returns a new Builder with no component set, so build() on it throws until
     * activityComponent has been given a non-null value.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void showQuickViewWizard(QuickViewWizardFragment fragment) {
        // Only the BaseFragment members are written. Like the other show methods, this one does
        // nothing but hand values to setter helpers.
        injectBaseFragment(fragment);
    }

    @Override
    public void showAccountList(AccountListFragment fragment) {
        // The fourteen base members are set first and then three screen-specific ones, in the
        // order shown. If one of the three getters returns null, the base members stay set and
        // only the later screen-specific fields are left untouched.
        injectBaseFragment(fragment);
        // getAccountMenuBuilder is read a second time here. injectBaseFragment already passed its
        // result to BaseFragmentInjector.setAccountMenuBuilder, so the fragment receives the value
        // through two different setters. Whether both hold one object depends on what the
        // component returns.
        AccountListFragmentFieldSetter.setMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        AccountListFragmentFieldSetter.setPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        // The same getter feeds QuickViewListAccountsFragment and every fragment that goes through
        // injectBaseLoginRelatedFragment. Those screens all see whatever the component returns for
        // quick-view preferences.
        AccountListFragmentFieldSetter.setQuickViewPreferences(fragment, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAccountGroup(AccountGroupFragment fragment) {
        injectBaseFragment(fragment);
        // Beyond the base members, only the account menu builder is set. It is the same getter
        // used for the account list, alerts, transactions, account info, deposit detail, payee
        // list, new bill payment list and message box screens.
        AccountGroupFragmentFieldSetter.setMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showQuickViewListAccounts(QuickViewListAccountsFragment fragment) {
        injectBaseFragment(fragment);
        // The setter named setFingerprintSettings is given the value of getAccountListPresenter.
        // BaseLoginRelatedFragmentSetters.setFingerprintSettings and
        // SettingsFragmentInjector.inject receive the same getter, so all of them depend on that
        // one component method.
        AccountsFragmentAccessor.setFingerprintSettings(fragment, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        AccountsFragmentAccessor.setQuickViewPreferences(fragment, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAlertList(AlertListFragment fragment) {
        injectBaseFragment(fragment);
        // injectMenuFactory receives the account menu builder. The MainMenuNavigator from
        // injectBaseFragment is set separately, through BaseFragmentInjector.setMenu.
        AlertListFragmentInjector.injectMenuFactory(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showTransactionList(TransactionListFragment fragment) {
        injectBaseFragment(fragment);
        // The navigation menu for the transaction list is the account menu builder, not the
        // MainMenuNavigator that the base step sets.
        TransactionListFragmentFieldSetter.setNavigationMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showTransactionDetail(TransactionDetailFragment fragment) {
        injectBaseFragment(fragment);
        // provideCommonTools runs again here. This fragment's own analytics field gets a tracker
        // from a second factory call, separate from the one injectBaseFragment passed to
        // setAnalyticsTracker a moment earlier. Both trackers are filled from the same four
        // component getters.
        TransactionDetailFragmentFieldSetter.setAnalytics(fragment, provideCommonTools());
        // provideAccountTypeLabels also runs a second time. The labels given to this setter come
        // from their own factory call, made with the same application and session manager that the
        // base step's labels used.
        TransactionDetailFragmentFieldSetter.setAccountTypeLabels(fragment, provideAccountTypeLabels());
    }

    @Override
    public void showTransactionFilterForm(TransactionFilterFormFragment fragment) {
        // The filter form and the filter results screen below both take nothing beyond the base
        // members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransactionFilterResults(TransactionFilterResultsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCardMoreInfo(CardMoreInfoFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRequestNewCardDeliveryInfo(RequestNewCardDeliveryInfoFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRequestNewCardConfirmation(RequestNewCardConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRequestNewCard(RequestNewCardFragment fragment) {
        // Of the card request screens, only RequestNewCardContactUs and RequestNewDebitCard get
        // extra members. Delivery info, confirmation and this screen get only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showRequestNewCardContactUs(RequestNewCardContactUsFragment fragment) {
        injectBaseFragment(fragment);
        // The preferences store passed here also goes to the statements, contact us,
        // point-of-interest, business filter, driver license, settings and sign-on screens, so all
        // of them share what getPreferencesStore returns.
        RequestNewCardContactUsFragmentFieldSetter.setPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showStatementsList(StatementsListFragment fragment) {
        injectBaseFragment(fragment);
        // The same preferences getter is used, and the call is checked just before it, so a null
        // store throws after the base members are set.
        StatementsListFragmentFieldSetter.setPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showRequestNewDebitCard(RequestNewDebitCardFragment fragment) {
        injectBaseFragment(fragment);
        // The debit card menu is the component's lateral menu controller. MoveMoney, Transfers,
        // BillPayment, PublicArea and Settings receive that value too.
        RequestNewDebitCardFragmentFieldSetter.setDebitCardMenu(fragment, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAddSourceSummary(AddSourceSummaryFragment fragment) {
        // Only the base members are set. AddSourceConfirmation and AddSourceFragment below are
        // treated the same way.
        injectBaseFragment(fragment);
    }

    @Override
    public void showPastBalanceTransfersStatus(PastBalanceTransfersStatusFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAccountCheckingRequiredForBillPay(AccountCheckingRequiredForBillPayFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBalanceTransfersSummary(BalanceTransfersSummaryFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEditCategories(EditCategoriesFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCheckViewerOrientation(CheckViewerOrientationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCheckViewer(CheckViewerFragment fragment) {
        // CheckViewerFragment, CheckViewerOrientationFragment and TransactionCheckFragment all get
        // only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransactionCheck(TransactionCheckFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCardChangePin(CardChangePinFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCardLostStolen(CardLostStolenFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAccountMoreInfo(AccountMoreInfoFragment fragment) {
        injectBaseFragment(fragment);
        // The account menu builder again, set after the base members. A null from the getter
        // throws here, after the fourteen base setters have already run.
        AccountMoreInfoFragmentFieldSetter.setMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showPendingTransactionsHolds(PendingTransactionsHoldsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showLearnMoreHoldTransactions(LearnMoreHoldTransactionsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBalanceInformation(BalanceInformationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDisableSmsAlerts(DisableSmsAlertsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showQuickViewListTransactions(QuickViewListTransactionsFragment fragment) {
        // Unlike QuickViewListAccountsFragment, the transactions list gets neither fingerprint
        // settings nor quick-view preferences, only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showAlertAccountDetails(AlertAccountDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAppAndLegal(AppAndLegalFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAssistanceCenter(AssistanceCenterFragment fragment) {
        injectBaseFragment(fragment);
        // provideMenuNavigator builds a new MainMenuNavigator with new on every call. Together
        // with the one from injectBaseFragment, this fragment therefore holds two distinct
        // navigators, both made from the application returned by the component.
        AssistanceCenterFragmentInjector.injectMenu(fragment, provideMenuNavigator());
    }

    @Override
    public void showLegalWeb(LegalWebFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBankerDemo(BankerDemoFragment fragment) {
        // Only the base members, even though BaseFragmentInjector.setApplication is the only way
        // this fragment gets the application.
        injectBaseFragment(fragment);
    }

    @Override
    public void showSearchHelp(SearchHelpFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showVideoTutorials(VideoTutorialsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showFeedBackWeb(FeedBackWebFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showClosingDays(ClosingDaysFragment fragment) {
        injectBaseFragment(fragment);
        // getHolidayCalendar is also given to MakeDomesticForm, MakeBillPaymentSummary and
        // MakeBillPaymentConfirmation, so these screens all read the calendar the component
        // returns.
        ClosingDaysFragmentInjector.injectHolidayProvider(fragment, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showBusinessTransferDetails(BusinessTransferDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBusinessTransferActivitiesFilter(BusinessTransferActivitiesFilterFragment fragment) {
        injectBaseFragment(fragment);
        // The business package's PreferencesInjector is used here rather than a setter helper
        // named for this fragment. The sibling BusinessTransferActivitiesFragment gets no
        // preferences at all.
        PreferencesInjector.setPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showBusinessTransferActivities(BusinessTransferActivitiesFragment fragment) {
        // Only the base members. Of the business transfer screens, only the activities filter and
        // the make-business summary get more.
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeBusinessSummary(MakeBusinessSummaryFragment fragment) {
        injectBaseFragment(fragment);
        // This tracker comes from the component's getAnalyticsTracker, not from
        // provideCommonTools. The fragment therefore holds both the tracker built for the base
        // members and the component's own instance.
        MakeBusinessSummaryBinder.injectSummary(fragment, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMakeBusinessConfirmation(MakeBusinessConfirmationFragment fragment) {
        // Confirmation and form screens of the business flow get only the base members. The
        // summary screen above is the only one of the three that receives a second tracker.
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeBusinessForm(MakeBusinessFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showChangePassword(ChangePasswordFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCreditCardAutopayTerms(CreditCardAutopayTermsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDepositInstructions(DepositInstructionsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTreasuryDepositInstructions(TreasuryDepositInstructionsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDepositDetail(DepositDetailFragment fragment) {
        injectBaseFragment(fragment);
        // injectMenuHelper receives the account menu builder. The other deposit screens below get
        // nothing beyond the base members.
        DepositDetailFragmentInjector.injectMenuHelper(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMakeDepositWizard(MakeDepositWizardFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeDepositAccounts(MakeDepositAccountsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeDepositSummary(MakeDepositSummaryFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDepositListGroup(DepositListGroupFragment fragment) {
        // The deposit group and deposit list fragments are given only the base members, unlike
        // AccountGroupFragment, which also gets the account menu builder.
        injectBaseFragment(fragment);
    }

    @Override
    public void showDepositList(DepositListFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDepositLimits(DepositLimitsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showFingerPrintWizard(FingerPrintWizardFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showForgotPassword(ForgotPasswordFragment fragment) {
        // ForgotPassword and ForgotUsername take the base members only and do not go through
        // injectBaseLoginRelatedFragment.
        injectBaseFragment(fragment);
    }

    @Override
    public void showForgotUsername(ForgotUsernameFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showPoiFilterDialog(PoiFilterDialogFragmentDos fragment) {
        injectBaseFragment(fragment);
        // The filter dialog gets only the preferences store beyond the base members, under a
        // setter named for filter preferences.
        PoiFilterDialogBinder.setFilterPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showPoiMap(PoiMapFragment fragment) {
        injectBaseFragment(fragment);
        // The action bar menu controller given here is the same getter the base step passed to
        // setToolbarController, so the map fragment receives it through two setters.
        PoiMapFragmentBinder.setMenu(fragment, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        // A second tracker from provideCommonTools, built apart from the one already set by
        // injectBaseFragment.
        PoiMapFragmentBinder.setTracker(fragment, provideCommonTools());
        PoiMapFragmentBinder.setFilterPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        // setPoiRepository is given the value of getClientFlags, checked for null like the rest,
        // as the last of the four map extras.
        PoiMapFragmentBinder.setPoiRepository(fragment, Preconditions.checkNotNull(component.getClientFlags(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showPublicArea(PublicAreaFragment fragment) {
        injectBaseFragment(fragment);
        // PublicAreaFragment is passed to both helpers, so it must be usable as a BaseFragment and
        // as a BaseLoginRelatedFragment. The order is base members, then the four sign-on members,
        // then the menu controller.
        injectBaseLoginRelatedFragment(fragment);
        // The lateral menu controller is set last. A null here throws after all eighteen earlier
        // values are already set.
        PublicAreaFragmentSetters.setMenuController(fragment, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showValidate(ValidateFragment fragment) {
        injectBaseFragment(fragment);
        // ValidateFragment gets the base and sign-on members in that order, with nothing
        // screen-specific after them.
        injectBaseLoginRelatedFragment(fragment);
    }

    @Override
    public void showWalletLogin(WalletLoginFragment fragment) {
        injectBaseFragment(fragment);
        // WalletLoginFragment also goes through both helpers, so it must be usable as a
        // BaseLoginRelatedFragment as well as a BaseFragment.
        injectBaseLoginRelatedFragment(fragment);
    }

    @Override
    public void showWalletVerification(WalletVerificationFragment fragment) {
        // Unlike WalletLoginFragment, this fragment gets only the base members and none of the
        // four sign-on members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showSecurityQuestion(SecurityQuestionFragment fragment) {
        injectBaseFragment(fragment);
        // SecurityQuestionFragment gets the same two-step injection as ValidateFragment and
        // WalletLoginFragment.
        injectBaseLoginRelatedFragment(fragment);
    }

    @Override
    public void showMoveMoney(MoveMoneyFragment fragment) {
        injectBaseFragment(fragment);
        // The setter named setNavigator receives the lateral menu controller. The base step
        // separately passed getNavigator to BaseFragmentInjector.setNavigator.
        MoveMoneyFragmentFieldSetter.setNavigator(fragment, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showRewardsCenter(RewardsCenterFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRewardsAccountDetails(RewardsAccountDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showActivateOffer(ActivateOfferFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRedeemReward(RedeemRewardFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransferWizard(TransferWizardFragment fragment) {
        // The transfer wizard gets only the base members, while TransfersFragment below also
        // receives the lateral menu controller.
        injectBaseFragment(fragment);
    }

    @Override
    public void showDestinationAccountDetail(DestinationAccountDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDestinationAccountDelete(DestinationAccountDeleteFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showPayeeList(PayeeListFragment fragment) {
        injectBaseFragment(fragment);
        // The account menu builder is set after the base members, as for the other list screens.
        PayeeListFragmentInjector.injectMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAddPayeeForm(AddPayeeFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeDomesticForm(MakeDomesticFormFragment fragment) {
        injectBaseFragment(fragment);
        // setFormAvailableDates receives the holiday calendar exactly as the component returns it.
        // Only the domestic form gets it among the domestic transfer screens.
        MakeDomesticFormFragmentSetter.setFormAvailableDates(fragment, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMakeDomesticSummary(MakeDomesticSummaryFragment fragment) {
        injectBaseFragment(fragment);
        // setOpinatorTracker gets the component's getAnalyticsTracker, the same source
        // MakeBusinessSummaryBinder.injectSummary uses, not a tracker from provideCommonTools.
        MakeDomesticSummaryFragmentSetter.setOpinatorTracker(fragment, Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMakeDomesticConfirmation(MakeDomesticConfirmationFragment fragment) {
        // The domestic confirmation screen gets only the base members, unlike the form and summary
        // before it.
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransferDetails(TransferDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showRealTimeVerify(RealTimeVerifyFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeBillPaymentSummary(MakeBillPaymentSummaryFragment fragment) {
        injectBaseFragment(fragment);
        // The bill payment summary and the confirmation screen further down both take the holiday
        // calendar, through their own injector classes.
        MakeBillPaymentSummaryFragmentInjector.injectHolidayCalendar(fragment, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAddInternationalDestinationConfirmation(AddInternationalDestinationConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAddPayeeConfirmation(AddPayeeConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEditPayeeNickname(EditPayeeNicknameFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showManagePTAccounts(ManagePTAccountsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAddSourceConfirmation(AddSourceConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showReinvestCdFunds(ReinvestCdFundsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransfers(TransfersFragment fragment) {
        injectBaseFragment(fragment);
        // The menu provider for the transfers screen is the lateral menu controller.
        TransfersFragmentSetter.setMenuProvider(fragment, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showAddSourceFragment(AddSourceFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBalanceTransfersDetails(BalanceTransfersDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBalanceTransfer(BalanceTransferFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBalanceTransferRequestOffer(BalanceTransferRequestOfferFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBillPaymentDetail(BillPaymentDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showSourceAccountDetail(SourceAccountDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTrialDepositVerify(TrialDepositVerifyFragment fragment) {
        // Trial deposit verify, trial deposit initiate and real-time verify all get only the base
        // members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransferActivities(TransferActivitiesFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showSourceAccountDelete(SourceAccountDeleteFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTrialDepositInitiate(TrialDepositInitiateFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransferActivitiesFilter(TransferActivitiesFilterFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAddDestinationConfirmation(AddDestinationConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTransfersPasswordAuth(TransfersPasswordAuthFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCloseCdSummary(CloseCdSummaryFragment fragment) {
        injectBaseFragment(fragment);
        // A direct field write rather than a setter helper, so analyticsTracker must be visible
        // from this package under Java's access rules. The tracker is a second one from
        // provideCommonTools, separate from the one the base step passed to setAnalyticsTracker.
        fragment.analyticsTracker = provideCommonTools();
    }

    @Override
    public void showCloseWithdrawForm(CloseWithdrawFormFragment fragment) {
        // CloseWithdrawFormFragment and ReinvestCdFundsFragment get only the base members. Only
        // CloseCdSummaryFragment in this group is given an extra tracker.
        injectBaseFragment(fragment);
    }

    @Override
    public void showEnrollConfirmation(EnrollConfirmationFragment fragment) {
        // The enrollment screens get only the base members and none of the sign-on members that
        // ValidateFragment and SecurityQuestionFragment receive.
        injectBaseFragment(fragment);
    }

    @Override
    public void showEnrollSignOn(EnrollSignOnFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEnrollForm(EnrollFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showUnlockForm(UnlockFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showOnlyQuestionsForm(OnlyQuestionsFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showNewBillPaymentList(NewBillPaymentListFragment fragment) {
        injectBaseFragment(fragment);
        // Two extras, in this order: the getCompassAccountManager value under injectPayees, then
        // the account menu builder. If the manager getter returns null, the exception comes after
        // the base members are set but before the menu is.
        NewBillPaymentListFragmentInjector.injectPayees(fragment, Preconditions.checkNotNull(component.getCompassAccountManager(), "Cannot return null from a non-@Nullable component method"));
        NewBillPaymentListFragmentInjector.injectMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showBillPaymentListFilter(BillPaymentListFilterFragment fragment) {
        // The list filter and the payee, e-bill and account-management screens that follow get
        // only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showPayeeDetail(PayeeDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showFileEbill(FileEbillFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showManageAccounts(ManageAccountsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEbillEnroll(EbillEnrollFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showOvernightAddress(OvernightAddressFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBillPayment(BillPaymentFragment fragment) {
        injectBaseFragment(fragment);
        // The bill payment landing screen gets the lateral menu controller, unlike
        // NewBillPaymentListFragment, which gets the account menu builder.
        BillPaymentFragmentInjector.injectMenu(fragment, Preconditions.checkNotNull(component.getLateralMenuController(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMakeBillPaymentConfirmation(MakeBillPaymentConfirmationFragment fragment) {
        injectBaseFragment(fragment);
        // The holiday calendar, through MakeBillPaymentConfirmationFragmentInjector. The form
        // screen for the same flow, further down, gets only the base members.
        MakeBillPaymentConfirmationFragmentInjector.injectHolidayCalendar(fragment, Preconditions.checkNotNull(component.getHolidayCalendar(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showScheduledTransactionDetail(ScheduledTransactionDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeBillPaymentForm(MakeBillPaymentFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalTransferOpenAccount(InternationalTransferOpenAccountFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeInternationalOTP(MakeInternationalOTPFragment fragment) {
        // Of the international transfer screens, only InternationalActivateBusinessFragment gets
        // anything beyond the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeInternationalSummary(MakeInternationalSummaryFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalDestinationAccountDetail(InternationalDestinationAccountDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalActivateBusiness(InternationalActivateBusinessFragment fragment) {
        injectBaseFragment(fragment);
        // InternationalFragmentToolsSetter receives a second tracker from provideCommonTools.
        // InternationalActivateUserFragment, further down, does not.
        InternationalFragmentToolsSetter.setAnalyticsTracker(fragment, provideCommonTools());
    }

    @Override
    public void showInternationalDestinationAccounts(InternationalDestinationAccountsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showAddInternationalDestination(AddInternationalDestinationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeInternational(MakeInternationalFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalTransfersSendMoreMoney(InternationalTransfersSendMoreMoneyFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMakeInternationalConfirmation(MakeInternationalConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalDetail(InternationalDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalList(InternationalListFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showInternationalActivateUser(InternationalActivateUserFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMessageBoxList(MessageBoxListFragment fragment) {
        injectBaseFragment(fragment);
        // MessageBoxListFragmentBinder receives the account menu builder. The message details and
        // secure message screens below get only the base members.
        MessageBoxListFragmentBinder.injectMenu(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showMessageBoxDetails(MessageBoxDetailsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showPopMoneySelector(PopMoneySelectorFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showSecureMessages(SecureMessagesFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showSecureMessageSummary(SecureMessageSummaryFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showSecureMessageForm(SecureMessageFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showContactUs(ContactUsFragment fragment) {
        injectBaseFragment(fragment);
        // Two extras, checked and set in order: the preferences store first, then the call helper.
        ContactUsFragmentInjector.injectPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        // getCallHelper is also passed to ApplyNewWebViewFragment. A null from it throws here with
        // the preferences already set.
        ContactUsFragmentInjector.injectHelper(fragment, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showSettings(SettingsFragment fragment) {
        injectBaseFragment(fragment);
        // One call hands over four values in argument order: account list presenter, preferences
        // store, lateral menu controller and notification tokens. They are read from the component
        // as is and passed straight through.
        SettingsFragmentInjector.inject(fragment, component.getAccountListPresenter(), component.getPreferencesStore(),
                component.getLateralMenuController(), component.getNotificationTokens());
    }

    @Override
    public void showManageAddress(ManageAddressFragment fragment) {
        // The address, profile and user management screens in this block get only the base
        // members, except EditDriverLicense and ProfileDeletePhone.
        injectBaseFragment(fragment);
    }

    @Override
    public void showProfileEmail(ProfileEmailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showProfilePhone(ProfilePhoneFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showManageEntitledUsers(ManageEntitledUsersFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showDebitCardVerification(DebitCardVerificationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEditDriverLicense(EditDriverLicenseFragment fragment) {
        injectBaseFragment(fragment);
        // EditDriverLicenseFragmentInjector.inject takes the preferences store as its single
        // value.
        EditDriverLicenseFragmentInjector.inject(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showProfileWelcomeName(ProfileWelcomeNameFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showOtherUserManageAddress(OtherUserManageAddressFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEditAddress(EditAddressFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showExistingAddresses(ExistingAddressesFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEditAddressConfirmation(EditAddressConfirmationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showProfileDeletePhone(ProfileDeletePhoneFragment fragment) {
        injectBaseFragment(fragment);
        // Another direct field write, as in showCloseCdSummary, so the field must be visible from
        // this package. The tracker is again built apart from the base one.
        fragment.analyticsTracker = provideCommonTools();
    }

    @Override
    public void showContactUsEditPhone(ContactUsEditPhoneFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showFlagList(FlagListFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showLanguage(LanguageFragment fragment) {
        // LanguageFragment gets only the base members, so it reaches the language manager only
        // through BaseFragmentInjector.setLanguageManager.
        injectBaseFragment(fragment);
    }

    @Override
    public void showGoPaperLess(GoPaperLessFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showFAQ(FAQFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showLegalPrivacy(LegalPrivacyFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showProfileAlerts(ProfileAlertsFragment fragment) {
        // ProfileAlertsFragment gets only the base members, as do EnableCardNotificationsFragment
        // and EnablePushNotificationFragment.
        injectBaseFragment(fragment);
    }

    @Override
    public void showEnableCardNotifications(EnableCardNotificationsFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showApplyNewSelector(ApplyNewSelectorFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showApplyNewAccount(ApplyNewAccountFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showApplyNewWebView(ApplyNewWebViewFragment fragment) {
        injectBaseFragment(fragment);
        // injectHelpers takes the call helper and the banker session together. Both are checked
        // before the call, so a null banker session throws before either value is set.
        ApplyNewWebViewFragmentInjector.injectHelpers(fragment, Preconditions.checkNotNull(component.getCallHelper(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void showOAOChangeAddress(OAOChangeAddressFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showOAOAddressCheck(OAOAddressCheckFragment fragment) {
        // The account-opening address screens get only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showOAOChangeAddressSummary(OAOChangeAddressSummaryFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTravelNoticeLanding(TravelNoticeLandingFragment fragment) {
        // All four travel notice screens get only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showTravelNoticeList(TravelNoticeListFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTravelNoticeDetail(TravelNoticeDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showTravelNoticeForm(TravelNoticeFormFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showCompleteProfile(CompleteProfileFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showMLCEnrollment(MLCEnrollmentFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showApprovalTransactionsList(ApprovalTransactionsListFragment fragment) {
        // The two approval screens get only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showApprovalTransactionDetail(ApprovalTransactionDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showEnablePushNotification(EnablePushNotificationFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showNotificationTransactionsList(NotificationTransactionsListFragment fragment) {
        // The notification transaction list and detail screens take only the base members.
        injectBaseFragment(fragment);
    }

    @Override
    public void showNotificationTransactionDetail(NotificationTransactionDetailFragment fragment) {
        injectBaseFragment(fragment);
    }

    @Override
    public void showBaseWeb(BaseWebFragment fragment) {
        // Any BaseWebFragment gets only the base members here, whatever subclass it is.
        injectBaseFragment(fragment);
    }

    @Override
    public void showBaseDialog(BaseFragment fragment) {
        // Accepts any BaseFragment. It can inject a fragment type that has no method of its own,
        // but sets only the fourteen base members.
        injectBaseFragment(fragment);
    }

    /**
     * The BaseFragment members, set on every fragment before its own members.
     */
    @CanIgnoreReturnValue
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
        // Fourteen setters run in a fixed order, and each getter is checked right before its
        // setter. For example, a null from getRemoteConfig, the sixth, throws after the toolbar
        // controller, navigator, tracker, menu and application are set, and leaves it and the
        // eight after it unset.
        BaseFragmentInjector.setToolbarController(fragment, Preconditions.checkNotNull(component.getActionBarMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setNavigator(fragment, Preconditions.checkNotNull(component.getNavigator(), "Cannot return null from a non-@Nullable component method"));
        // provideCommonTools reads the application, session manager, banker session and language
        // manager. A null from any of those four also stops the injection at this third step.
        BaseFragmentInjector.setAnalyticsTracker(fragment, provideCommonTools());
        // A new MainMenuNavigator for every fragment, built from the application returned by the
        // component.
        BaseFragmentInjector.setMenu(fragment, provideMenuNavigator());
        BaseFragmentInjector.setApplication(fragment, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setRemoteConfig(fragment, Preconditions.checkNotNull(component.getRemoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setAlertHelper(fragment, Preconditions.checkNotNull(component.getAlertHelper(), "Cannot return null from a non-@Nullable component method"));
        // The fragment navigator is read from the component rather than set to this instance.
        // Whether the two are the same object depends on the component.
        BaseFragmentInjector.setFragmentNavigator(fragment, Preconditions.checkNotNull(component.getFragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setAccountMenuBuilder(fragment, Preconditions.checkNotNull(component.getAccountMenuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setLanguageManager(fragment, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // The labels are built through provideAccountTypeLabels, so they need a non-null
        // application and session manager.
        BaseFragmentInjector.setAccountTypeLabels(fragment, provideAccountTypeLabels());
        BaseFragmentInjector.setSessionManager(fragment, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setMatTracker(fragment, Preconditions.checkNotNull(component.getMatTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.setProgressIndicatorHelper(fragment, Preconditions.checkNotNull(component.getProgressIndicatorHelper(), "Cannot return null from a non-@Nullable component method"));
        // Returns its argument unchanged. The CanIgnoreReturnValue annotation lets callers, all of
        // which in this class ignore the result, drop it without an Error Prone warning.
        return fragment;
    }

    /**
     * The BaseLoginRelatedFragment members, set on each sign-on fragment after the BaseFragment ones.
     */
    private void injectBaseLoginRelatedFragment(BaseLoginRelatedFragment fragment) {
        // Four checked values, in order. For example, a null from getNotificationTokens leaves
        // fingerprint settings and preferences set but quick-view preferences unset. This must run
        // after injectBaseFragment in every caller, which is how the three sign-on methods and
        // showPublicArea call it.
        BaseLoginRelatedFragmentSetters.setFingerprintSettings(fragment, Preconditions.checkNotNull(component.getAccountListPresenter(), "Cannot return null from a non-@Nullable component method"));
        BaseLoginRelatedFragmentSetters.setPreferences(fragment, Preconditions.checkNotNull(component.getPreferencesStore(), "Cannot return null from a non-@Nullable component method"));
        BaseLoginRelatedFragmentSetters.setNotificationTokens(fragment, Preconditions.checkNotNull(component.getNotificationTokens(), "Cannot return null from a non-@Nullable component method"));
        BaseLoginRelatedFragmentSetters.setQuickViewPreferences(fragment, Preconditions.checkNotNull(component.getQuickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A new tracker per fragment, filled from the component like the one the presenters get.
     */
    private com.rensatec.compassBuzz.commons.tools.AnalyticsTracker provideCommonTools() {
        // Built in four steps: the factory takes the application, then the customer, officer and
        // language are set from the session manager, banker session and language manager. Every
        // fragment injection runs this at least once. TransactionDetail, PoiMap,
        // InternationalActivateBusiness, CloseCdSummary and ProfileDeletePhone run it a second
        // time.
        com.rensatec.compassBuzz.commons.tools.AnalyticsTracker tracker = AnalyticsTrackerFactory.create(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setCustomer(tracker, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setOfficer(tracker, Preconditions.checkNotNull(component.getBankerSession(), "Cannot return null from a non-@Nullable component method"));
        AnalyticsTrackerInjector.setLanguage(tracker, Preconditions.checkNotNull(component.getLanguageManager(), "Cannot return null from a non-@Nullable component method"));
        // The tracker is returned and not stored, so each call goes through the factory and all
        // three setters again.
        return tracker;
    }

    /**
     * Runs the factory with the application and then sets the session manager, in that order. It
     * is called by injectBaseFragment and again by showTransactionDetail, and nothing is kept
     * between calls.
     */
    private AccountTypeLabels provideAccountTypeLabels() {
        AccountTypeLabels labels = AccountTypeLabelsFactory.newInstance(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        AccountTypeLabelsInjector.injectSessionManager(labels, Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
        return labels;
    }

    /**
     * Uses new on every call, so each caller gets its own navigator. It is called from
     * injectBaseFragment and a second time from showAssistanceCenter.
     */
    private MainMenuNavigator provideMenuNavigator() {
        return new MainMenuNavigator(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Holds the single input the factory needs. One Builder may call build() several times, and
     * each call returns a new instance over the same component.
     */
    public static final class Builder {
        private ActivityComponent component;

        private Builder() {
        }

        public Builder activityComponent(ActivityComponent component) {
            // A null argument throws NullPointerException right here, so the field can be null at
            // build() only if this method was never called.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public FragmentNavigator build() {
            // For example, builder().build() with no activityComponent call throws
            // IllegalStateException, with a message made of the component's canonical class name
            // followed by " must be set".
            if (component == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // The caller receives the FragmentNavigator interface, so the helper methods here and
            // the Builder-only constructor are reachable only inside this class.
            return new FragmentComponentFactory(this);
        }
    }
}
