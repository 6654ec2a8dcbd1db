package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardBlockPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardChangePinPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerOrientationPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterFormPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.ScheduledTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.SecurityWidgetsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCheckPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionListPresenter;
import com.rensatec.compassBuzz.modules.alerts.presenters.AlertAccountListPresenter;
import com.rensatec.compassBuzz.modules.alerts.presenters.AlertDetailsPresenter;
import com.rensatec.compassBuzz.modules.approvals.detail.ApprovalsListPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.AssistanceCenterPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.AssistanceContactPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.AssistanceDetailPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoPresenter;
import com.rensatec.compassBuzz.modules.balance_transfer.presenters.BalanceTransferPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.AddPayeeFormPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.BillPayeeDetailPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.BillPaymentFormPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentHomePresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.BillPaymentSummaryPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillPaymentPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EditPayeeNicknamePresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.ManagePayeesPresenter;
import com.rensatec.compassBuzz.modules.business.presenters.BusinessActivitiesFilterPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferDetailsPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessFormPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CdRenewalPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseCdSummaryPresenter;
import com.rensatec.compassBuzz.modules.change_password.presenter.ChangePasswordPresenter;
import com.rensatec.compassBuzz.modules.deposits.presenters.DepositDetailPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListGroupPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositSummaryPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositWizardPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollConfirmationPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.OnlyQuestionsPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.ManageWidgetPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.MasterWidgetPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintDialogPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintWizardPresenter;
import com.rensatec.compassBuzz.modules.forgot_username.presenter.ForgotUsernamePresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.InitializationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddInternationalDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddInternationalDestinationFormPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalActivityPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalDestinationDetailPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalDestinationListPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalSummaryPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.MakeInternationalFormPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.SwiftCodePresenter;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.SecurityQuestionPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;
import com.rensatec.compassBuzz.modules.notification.presenters.NotificationPresenter;
import com.rensatec.compassBuzz.modules.oao.presenters.OaoFormPresenter;
import com.rensatec.compassBuzz.modules.oao.presenters.OaoSummaryPresenter;
import com.rensatec.compassBuzz.modules.oao.presenters.UsStateListPresenter;
import com.rensatec.compassBuzz.modules.quickview.presenters.QuickViewAccountsPresenter;
import com.rensatec.compassBuzz.modules.quickview.presenters.QuickViewSetupPresenter;
import com.rensatec.compassBuzz.modules.quickview.presenters.QuickViewTransactionsPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsDetailPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.SimpleCashBackOfferPresenter;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressChangePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.DebitCardVerificationPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.DriverLicensePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EditAddressPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.SecuritySettingsPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.SettingsHomePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDeletePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.MakeDomesticConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.PayeeDetailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.SourceAccountDeletePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferActivitiesFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferPayeesPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositVerifyPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenters.TravelNoticeConfirmationPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.presenters.TravelNoticePresenter;
import com.rensatec.compassBuzz.modules.wallet_pay.presenters.WalletPayPresenter;
import dagger.internal.Preconditions;

/**
 * Injection component that fills the members of the screens' presenters.
 */
public final class ComponentFactory implements Visitor {
  /**
   * This is the component this visitor works from. Only the private constructor starts its setup,
   * and that constructor is reached only through Builder.build.
   */
  private ActivityComponent component;

  /**
   * There is one overload per presenter type, and each only forwards to the matching inject
   * method. A new presenter needs both its own visit here and its inject method. Because this
   * class is final and concrete, it must keep one method for every method Visitor declares, or it
   * will not compile.
   */
  @Override public void visit(TravelNoticePresenter travelNoticePresenter) {
    injectTravelNoticePresenter(travelNoticePresenter);
  }

  @Override public void visit(EbillPaymentPresenter ebillPaymentPresenter) {
    injectEbillPaymentPresenter(ebillPaymentPresenter);
  }

  @Override public void visit(BusinessTransferDetailsPresenter businessTransferDetailsPresenter) {
    injectBusinessTransferDetailsPresenter(businessTransferDetailsPresenter);
  }

  @Override public void visit(CardChangePinPresenter cardChangePinPresenter) {
    injectCardChangePinPresenter(cardChangePinPresenter);
  }

  @Override public void visit(FingerPrintWizardPresenter fingerPrintWizardPresenter) {
    injectFingerPrintWizardPresenter(fingerPrintWizardPresenter);
  }

  @Override public void visit(CardBlockPresenter cardBlockPresenter) {
    injectCardBlockPresenter(cardBlockPresenter);
  }

  @Override public void visit(CloseCdSummaryPresenter closeCdSummaryPresenter) {
    injectCloseCdSummaryPresenter(closeCdSummaryPresenter);
  }

  @Override public void visit(InternationalDestinationListPresenter internationalDestinationListPresenter) {
    injectInternationalDestinationListPresenter(internationalDestinationListPresenter);
  }

  @Override public void visit(SecurityWidgetsPresenter securityWidgetsPresenter) {
    injectSecurityWidgetsPresenter(securityWidgetsPresenter);
  }

  @Override public void visit(EnrollConfirmationPresenter enrollConfirmationPresenter) {
    injectEnrollConfirmationPresenter(enrollConfirmationPresenter);
  }

  @Override public void visit(AssistanceCenterPresenter assistanceCenterPresenter) {
    injectAssistanceCenterPresenter(assistanceCenterPresenter);
  }

  @Override public void visit(FingerPrintDialogPresenter fingerPrintDialogPresenter) {
    injectFingerPrintDialogPresenter(fingerPrintDialogPresenter);
  }

  @Override public void visit(TransferDashboardPresenter transferDashboardPresenter) {
    injectTransferDashboardPresenter(transferDashboardPresenter);
  }

  @Override public void visit(SimpleCashBackOfferPresenter simpleCashBackOfferPresenter) {
    injectSimpleCashBackOfferPresenter(simpleCashBackOfferPresenter);
  }

  @Override public void visit(SecurityQuestionPresenter securityQuestionPresenter) {
    injectSecurityQuestionPresenter(securityQuestionPresenter);
  }

  @Override public void visit(AccountGroupPresenter accountGroupPresenter) {
    injectAccountGroupPresenter(accountGroupPresenter);
  }

  @Override public void visit(BusinessActivitiesFilterPresenter businessActivitiesFilterPresenter) {
    injectBusinessActivitiesFilterPresenter(businessActivitiesFilterPresenter);
  }

  @Override public void visit(ApprovalsListPresenter approvalsListPresenter) {
    injectApprovalsListPresenter(approvalsListPresenter);
  }

  @Override public void visit(MakeInternationalFormPresenter makeInternationalFormPresenter) {
    injectMakeInternationalFormPresenter(makeInternationalFormPresenter);
  }

  @Override public void visit(AddInternationalDestinationConfirmationPresenter addInternationalDestinationConfirmationPresenter) {
    injectAddInternationalDestinationConfirmationPresenter(addInternationalDestinationConfirmationPresenter);
  }

  @Override public void visit(DepositListGroupPresenter depositListGroupPresenter) {
    injectDepositListGroupPresenter(depositListGroupPresenter);
  }

  @Override public void visit(MessageListPresenter messageListPresenter) {
    injectMessageListPresenter(messageListPresenter);
  }

  @Override public void visit(AssistanceContactPresenter assistanceContactPresenter) {
    injectAssistanceContactPresenter(assistanceContactPresenter);
  }

  @Override public void visit(ManagePayeesPresenter managePayeesPresenter) {
    injectManagePayeesPresenter(managePayeesPresenter);
  }

  @Override public void visit(PoiMapPresenter poiMapPresenter) {
    injectPoiMapPresenter(poiMapPresenter);
  }

  @Override public void visit(QuickViewSetupPresenter quickViewSetupPresenter) {
    injectQuickViewSetupPresenter(quickViewSetupPresenter);
  }

  @Override public void visit(AddSourceSummaryPresenter addSourceSummaryPresenter) {
    injectAddSourceSummaryPresenter(addSourceSummaryPresenter);
  }

  @Override public void visit(AddressChangePresenter addressChangePresenter) {
    injectAddressChangePresenter(addressChangePresenter);
  }

  @Override public void visit(CheckViewerPresenter checkViewerPresenter) {
    injectCheckViewerPresenter(checkViewerPresenter);
  }

  @Override public void visit(MakeDomesticConfirmationPresenter makeDomesticConfirmationPresenter) {
    injectMakeDomesticConfirmationPresenter(makeDomesticConfirmationPresenter);
  }

  @Override public void visit(DepositDetailPresenter depositDetailPresenter) {
    injectDepositDetailPresenter(depositDetailPresenter);
  }

  @Override public void visit(OaoSummaryPresenter oaoSummaryPresenter) {
    injectOaoSummaryPresenter(oaoSummaryPresenter);
  }

  @Override public void visit(DepositsMainPresenter depositsMainPresenter) {
    injectDepositsMainPresenter(depositsMainPresenter);
  }

  @Override public void visit(TrialDepositVerifyPresenter trialDepositVerifyPresenter) {
    injectTrialDepositVerifyPresenter(trialDepositVerifyPresenter);
  }

  @Override public void visit(EditAddressPresenter editAddressPresenter) {
    injectEditAddressPresenter(editAddressPresenter);
  }

  @Override public void visit(TransactionListPresenter transactionListPresenter) {
    injectTransactionListPresenter(transactionListPresenter);
  }

  @Override public void visit(TransferPayeesPresenter transferPayeesPresenter) {
    injectTransferPayeesPresenter(transferPayeesPresenter);
  }

  @Override public void visit(UsStateListPresenter usStateListPresenter) {
    injectUsStateListPresenter(usStateListPresenter);
  }

  @Override public void visit(ManageWidgetPresenter manageWidgetPresenter) {
    injectManageWidgetPresenter(manageWidgetPresenter);
  }

  @Override public void visit(QuickViewTransactionsPresenter quickViewTransactionsPresenter) {
    injectQuickViewTransactionsPresenter(quickViewTransactionsPresenter);
  }

  @Override public void visit(BalanceTransferPresenter balanceTransferPresenter) {
    injectBalanceTransferPresenter(balanceTransferPresenter);
  }

  @Override public void visit(InitializationPresenter initializationPresenter) {
    injectInitializationPresenter(initializationPresenter);
  }

  @Override public void visit(TravelNoticeConfirmationPresenter travelNoticeConfirmationPresenter) {
    injectTravelNoticeConfirmationPresenter(travelNoticeConfirmationPresenter);
  }

  @Override public void visit(AlertAccountListPresenter alertAccountListPresenter) {
    injectAlertAccountListPresenter(alertAccountListPresenter);
  }

  @Override public void visit(NotificationPresenter notificationPresenter) {
    injectNotificationPresenter(notificationPresenter);
  }

  @Override public void visit(ScheduledTransactionDetailPresenter scheduledTransactionDetailPresenter) {
    injectScheduledTransactionDetailPresenter(scheduledTransactionDetailPresenter);
  }

  @Override public void visit(MakeDepositWizardPresenter makeDepositWizardPresenter) {
    injectMakeDepositWizardPresenter(makeDepositWizardPresenter);
  }

  @Override public void visit(DisableSmsAlertsPresenter disableSmsAlertsPresenter) {
    injectDisableSmsAlertsPresenter(disableSmsAlertsPresenter);
  }

  @Override public void visit(DebitCardVerificationPresenter debitCardVerificationPresenter) {
    injectDebitCardVerificationPresenter(debitCardVerificationPresenter);
  }

  @Override public void visit(OnlyQuestionsPresenter onlyQuestionsPresenter) {
    injectOnlyQuestionsPresenter(onlyQuestionsPresenter);
  }

  @Override public void visit(AddPayeeFormPresenter addPayeeFormPresenter) {
    injectAddPayeeFormPresenter(addPayeeFormPresenter);
  }

  /**
   * Java picks the overload from the argument's compile-time type, not its runtime class. A
   * presenter held in a BasePresenter variable therefore lands here rather than in its own visit
   * method, and gets only what injectBasePresenter fills.
   */
  @Override public void visit(BasePresenter basePresenter) {
    injectBasePresenter(basePresenter);
  }

  @Override public void visit(MakeBusinessSummaryPresenter makeBusinessSummaryPresenter) {
    injectMakeBusinessSummaryPresenter(makeBusinessSummaryPresenter);
  }

  @Override public void visit(SourceAccountDeletePresenter sourceAccountDeletePresenter) {
    injectSourceAccountDeletePresenter(sourceAccountDeletePresenter);
  }

  @Override public void visit(InternationalActivityPresenter internationalActivityPresenter) {
    injectInternationalActivityPresenter(internationalActivityPresenter);
  }

  @Override public void visit(DestinationAccountDeletePresenter destinationAccountDeletePresenter) {
    injectDestinationAccountDeletePresenter(destinationAccountDeletePresenter);
  }

  @Override public void visit(DriverLicensePresenter driverLicensePresenter) {
    injectDriverLicensePresenter(driverLicensePresenter);
  }

  @Override public void visit(AddInternationalDestinationFormPresenter addInternationalDestinationFormPresenter) {
    injectAddInternationalDestinationFormPresenter(addInternationalDestinationFormPresenter);
  }

  @Override public void visit(TransactionDetailPresenter transactionDetailPresenter) {
    injectTransactionDetailPresenter(transactionDetailPresenter);
  }

  @Override public void visit(OaoFormPresenter oaoFormPresenter) {
    injectOaoFormPresenter(oaoFormPresenter);
  }

  @Override public void visit(SettingsHomePresenter settingsHomePresenter) {
    injectSettingsHomePresenter(settingsHomePresenter);
  }

  @Override public void visit(TransactionCheckPresenter transactionCheckPresenter) {
    injectTransactionCheckPresenter(transactionCheckPresenter);
  }

  @Override public void visit(DomesticSummaryPresenter domesticSummaryPresenter) {
    injectDomesticSummaryPresenter(domesticSummaryPresenter);
  }

  @Override public void visit(SecuritySettingsPresenter securitySettingsPresenter) {
    injectSecuritySettingsPresenter(securitySettingsPresenter);
  }

  @Override public void visit(InternationalSummaryPresenter internationalSummaryPresenter) {
    injectInternationalSummaryPresenter(internationalSummaryPresenter);
  }

  @Override public void visit(BillPayeeDetailPresenter billPayeeDetailPresenter) {
    injectBillPayeeDetailPresenter(billPayeeDetailPresenter);
  }

  @Override public void visit(InternationalDestinationDetailPresenter internationalDestinationDetailPresenter) {
    injectInternationalDestinationDetailPresenter(internationalDestinationDetailPresenter);
  }

  @Override public void visit(ForgotUsernamePresenter forgotUsernamePresenter) {
    injectForgotUsernamePresenter(forgotUsernamePresenter);
  }

  @Override public void visit(RewardsDetailPresenter rewardsDetailPresenter) {
    injectRewardsDetailPresenter(rewardsDetailPresenter);
  }

  @Override public void visit(AssistanceDetailPresenter assistanceDetailPresenter) {
    injectAssistanceDetailPresenter(assistanceDetailPresenter);
  }

  @Override public void visit(PayeeDetailPresenter payeeDetailPresenter) {
    injectPayeeDetailPresenter(payeeDetailPresenter);
  }

  @Override public void visit(BillPaymentHomePresenter billPaymentHomePresenter) {
    injectBillPaymentHomePresenter(billPaymentHomePresenter);
  }

  @Override public void visit(SearchHelpPresenter searchHelpPresenter) {
    injectSearchHelpPresenter(searchHelpPresenter);
  }

  @Override public void visit(BankerDemoPresenter bankerDemoPresenter) {
    injectBankerDemoPresenter(bankerDemoPresenter);
  }

  @Override public void visit(CheckViewerOrientationPresenter checkViewerOrientationPresenter) {
    injectCheckViewerOrientationPresenter(checkViewerOrientationPresenter);
  }

  @Override public void visit(MessageDetailPresenter messageDetailPresenter) {
    injectMessageDetailPresenter(messageDetailPresenter);
  }

  @Override public void visit(WalletPayPresenter walletPayPresenter) {
    injectWalletPayPresenter(walletPayPresenter);
  }

  @Override public void visit(FilterFormPresenter filterFormPresenter) {
    injectFilterFormPresenter(filterFormPresenter);
  }

  @Override public void visit(AlertDetailsPresenter alertDetailsPresenter) {
    injectAlertDetailsPresenter(alertDetailsPresenter);
  }

  @Override public void visit(BillPaymentFormPresenter billPaymentFormPresenter) {
    injectBillPaymentFormPresenter(billPaymentFormPresenter);
  }

  @Override public void visit(InternationalConfirmationPresenter internationalConfirmationPresenter) {
    injectInternationalConfirmationPresenter(internationalConfirmationPresenter);
  }

  @Override public void visit(TrialDepositPresenter trialDepositPresenter) {
    injectTrialDepositPresenter(trialDepositPresenter);
  }

  @Override public void visit(EditPayeeNicknamePresenter editPayeeNicknamePresenter) {
    injectEditPayeeNicknamePresenter(editPayeeNicknamePresenter);
  }

  @Override public void visit(TransferActivitiesFilterPresenter transferActivitiesFilterPresenter) {
    injectTransferActivitiesFilterPresenter(transferActivitiesFilterPresenter);
  }

  @Override public void visit(SwiftCodePresenter swiftCodePresenter) {
    injectSwiftCodePresenter(swiftCodePresenter);
  }

  @Override public void visit(AddDestinationConfirmationPresenter addDestinationConfirmationPresenter) {
    injectAddDestinationConfirmationPresenter(addDestinationConfirmationPresenter);
  }

  @Override public void visit(CdRenewalPresenter cdRenewalPresenter) {
    injectCdRenewalPresenter(cdRenewalPresenter);
  }

  @Override public void visit(MakeBusinessFormPresenter makeBusinessFormPresenter) {
    injectMakeBusinessFormPresenter(makeBusinessFormPresenter);
  }

  @Override public void visit(QuickViewAccountsPresenter quickViewAccountsPresenter) {
    injectQuickViewAccountsPresenter(quickViewAccountsPresenter);
  }

  @Override public void visit(BillPaymentSummaryPresenter billPaymentSummaryPresenter) {
    injectBillPaymentSummaryPresenter(billPaymentSummaryPresenter);
  }

  @Override public void visit(MasterWidgetPresenter masterWidgetPresenter) {
    injectMasterWidgetPresenter(masterWidgetPresenter);
  }

  @Override public void visit(ChangePasswordPresenter changePasswordPresenter) {
    injectChangePasswordPresenter(changePasswordPresenter);
  }

  @Override public void visit(MakeDepositSummaryPresenter makeDepositSummaryPresenter) {
    injectMakeDepositSummaryPresenter(makeDepositSummaryPresenter);
  }

  /**
   * This constructor is private, so Builder.build is the only way in. By the time it runs, build
   * has already checked that the builder holds a component.
   */
  private ComponentFactory(Builder builder) {
    copyBuilderComponent(builder);
  }

  /**
   * The builder needs setComponent to succeed at least once before build. Calling build again
   * returns a new visitor that works from the same component.
   */
  public static final class Builder {
    /**
     * This stays null until setComponent succeeds. A null value here means setComponent was never
     * called, because setComponent itself refuses null.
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
    public Builder setComponent(ActivityComponent component) {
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
