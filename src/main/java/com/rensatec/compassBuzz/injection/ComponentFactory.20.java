package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountsDashboardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterResultsPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardSuccessPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCategoriesPresenter;
import com.rensatec.compassBuzz.modules.approvals.detail.ApproveTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.presenters.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceMediaPresenter;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoInjector;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.BankerDemoPresenter;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferOffersFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.presenters.BalanceTransfersSummaryFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.PastBalanceTransfersPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentDetailPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentListFilterPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ConfirmationPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillEnrollPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeListPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentSummaryPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalApplyView;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositDetailPresenter;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollFormPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollSignOnPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.UnlockFormPresenter;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;
import com.rensatec.compassBuzz.modules.initafterlogin.presenter.LegalTermsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.DestinationAccountPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalAccountsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalDetailPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalSummaryPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.PersonalInfoPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.PresenterHelperSetter;
import com.rensatec.compassBuzz.modules.login.presenter.FeedbackPresenter;
import com.rensatec.compassBuzz.modules.login.presenters.LoginFormPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;
import com.rensatec.compassBuzz.modules.mla.ui.MlcEnrollmentFragment;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushNotificationsScreen;
import com.rensatec.compassBuzz.modules.notification.screens.NotificationRetryScreen;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.NotificationActionPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsAccountDetailPresenter;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.AddressEditPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.ContactPhonePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EmailPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EntitledUsersPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.WelcomeNamePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.BankVerifyPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDetailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticTransferFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.InternationalTransferPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferCancelPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/*
 * Fills presenters and screens with the dependencies exposed by the activity component,
 * one injector per target type.
 */
public final class ComponentFactory implements Visitor {
    /**
     * Every injector reads its dependencies through this field, so it must be assigned before the
     * first visit call. While it is null, the first getter call throws a NullPointerException
     * before the instance receives any member.
     */
    private ActivityComponent component;

    /**
     * Gives the target the common set of eleven members. Nine come from component getters, each
     * checked for null, and two come from this factory's own provide methods.
     */
    @CanIgnoreReturnValue
    private InternationalSummaryPresenter injectInternationalSummary(InternationalSummaryPresenter instance) {
        BuzzApplication buzzApplication = this.component.getApplication();
        // Each getter result is checked right after it is fetched and before it is set. If a later
        // getter returns null, the NullPointerException leaves the instance partly filled, since
        // the setters that already ran are not undone.
        Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
        // The value passed to each ComponentInjector setter is always the getter result fetched
        // just above it. Keep each pair together when reordering, because some setter names differ
        // from the value type they receive.
        ComponentInjector.setApplication(instance, buzzApplication);
        SessionManager sessionManager = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(instance, sessionManager);
        MatTracker matTracker = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(instance, progressIndicatorHelper);
        AlertHelper alertHelper = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(instance, alertHelper);
        Navigator navigator = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(instance, navigator);
        FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(instance, fragmentNavigator);
        RemoteConfig remoteConfig = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(instance, remoteConfig);
        LanguageManager languageManager = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(instance, languageManager);
        // These two values come from this factory rather than the component. They get no null
        // check here, so whatever the provide methods return is set as is.
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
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
    private RewardsAccountDetailPresenter injectRewardsAccountDetail(RewardsAccountDetailPresenter instance) {
        // The order of getter calls matches the other injectors, so a null from any one component
        // method fails at the same step everywhere.
        BuzzApplication buzzApplication = this.component.getApplication();
        Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(instance, buzzApplication);
        SessionManager sessionManager = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(instance, sessionManager);
        MatTracker matTracker = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(instance, progressIndicatorHelper);
        AlertHelper alertHelper = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(instance, alertHelper);
        Navigator navigator = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(instance, navigator);
        FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(instance, fragmentNavigator);
        RemoteConfig remoteConfig = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(instance, remoteConfig);
        LanguageManager languageManager = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(instance, languageManager);
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Sets the eleven common members, then the banker session that only this presenter type
     * receives.
     */
    @CanIgnoreReturnValue
    private BankerDemoPresenter injectBankerDemo(BankerDemoPresenter instance) {
        BuzzApplication buzzApplication = this.component.getApplication();
        Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(instance, buzzApplication);
        SessionManager sessionManager = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(instance, sessionManager);
        MatTracker matTracker = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(instance, progressIndicatorHelper);
        AlertHelper alertHelper = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(instance, alertHelper);
        Navigator navigator = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(instance, navigator);
        FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(instance, fragmentNavigator);
        RemoteConfig remoteConfig = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(instance, remoteConfig);
        LanguageManager languageManager = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(instance, languageManager);
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        // The banker session is fetched only after all common members are set. If this getter
        // returns null, the instance keeps its common members but has no session.
        BankerSession bankerSession = this.component.getImageComponent();
        Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
        // This member goes through BankerDemoInjector, not ComponentInjector, so the common
        // setters never touch it.
        BankerDemoInjector.setBankerSession(instance, bankerSession);
        return instance;
    }

    /**
     * Sets the eleven common members, then a CallHelper that only this presenter type receives
     * here.
     */
    @CanIgnoreReturnValue
    private InternationalDetailPresenter injectInternationalDetail(InternationalDetailPresenter instance) {
        BuzzApplication buzzApplication = this.component.getApplication();
        Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(instance, buzzApplication);
        SessionManager sessionManager = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(instance, sessionManager);
        MatTracker matTracker = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(instance, progressIndicatorHelper);
        AlertHelper alertHelper = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(instance, alertHelper);
        Navigator navigator = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(instance, navigator);
        FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(instance, fragmentNavigator);
        RemoteConfig remoteConfig = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(instance, remoteConfig);
        LanguageManager languageManager = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(instance, languageManager);
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        // Fetched after the common members, so a null here throws with the common members already
        // in place.
        CallHelper helperComponent = this.component.getSessionComponent();
        Preconditions.checkNotNull(helperComponent, "Cannot return null from a non-@Nullable component method");
        // Set through PresenterHelperSetter rather than ComponentInjector. The helper is the last
        // member set before the instance is returned.
        PresenterHelperSetter.setHelper(instance, helperComponent);
        return instance;
    }

    /**
     * Has the same body as the InternationalSummary and RewardsAccountDetail injectors, with no
     * extra members. The visit overload for RewardsPresenter calls it.
     */
    @CanIgnoreReturnValue
    private RewardsPresenter injectRewards(RewardsPresenter instance) {
        BuzzApplication buzzApplication = this.component.getApplication();
        Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setApplication(instance, buzzApplication);
        SessionManager sessionManager = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAppComponent(instance, sessionManager);
        MatTracker matTracker = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setHttpConfig(instance, matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setNavigator(instance, progressIndicatorHelper);
        AlertHelper alertHelper = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setPreferences(instance, alertHelper);
        Navigator navigator = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setAnalytics(instance, navigator);
        FragmentNavigator fragmentNavigator = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setCrashReporter(instance, fragmentNavigator);
        RemoteConfig remoteConfig = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setResponseHandler(instance, remoteConfig);
        LanguageManager languageManager = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.setLogger(instance, languageManager);
        ComponentInjector.setStorage(instance, provideCommonTools());
        ComponentInjector.setStateStore(instance, provideNetworkClient());
        return instance;
    }

    /**
     * Java picks a visit overload at compile time from the argument's declared type. A target is
     * routed here only when the caller holds it as LegalTermsPresenter, not as a supertype.
     */
    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final LegalTermsPresenter target) {
        // Each visit method hands its target to exactly one injector and discards the returned
        // instance. All effects are the members set on the target itself.
        injectInitAfterLoginTarget(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EntitledUsersPresenter target) {
        injectSettingsOptionsScreen(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final InternationalTransferPresenter target) {
        injectTransferDetail(target);
    }

    /**
     * The only shown route into injectRewards. A failed null check inside it propagates out of
     * this visit call unchanged.
     */
    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final RewardsPresenter target) {
        injectRewards(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final TransferFilterPresenter target) {
        injectTransferConfirm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AddSourceFormPresenter target) {
        injectTransferForm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final InternationalAccountsPresenter target) {
        injectInternationalAccounts(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final MessageDetailPresenter target) {
        injectMessageRequest(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AssistanceMediaPresenter target) {
        injectAssistanceRequest(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final CdRenewalApplyView target) {
        injectCdRenewalView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final TransactionCategoriesPresenter target) {
        injectAccountsDetail(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final DomesticTransferFormPresenter target) {
        injectDomesticTransferForm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EnrollSignOnPresenter target) {
        injectEnrollmentFragment(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final FilterResultsPresenter target) {
        injectFilterResults(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final PersonalInfoPresenter target) {
        injectInternationalsView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final LoginFormPresenter target) {
        injectLoginForm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final PastBalanceTransfersPresenter target) {
        injectPastBalanceTransfers(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AssistanceCenterFragment target) {
        injectAssistanceCenter(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final ConfirmAccountFragment target) {
        injectForgotPasswordView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final ApproveTransactionDetailPresenter target) {
        injectApprovalsView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final LoginPresenter target) {
        injectLoginTarget(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final DestinationAccountPresenter target) {
        injectDestinationAccount(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final CardMoreInfoPresenter target) {
        injectAccount(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final RequestNewCardPresenter target) {
        injectRequestNewCard(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BusinessTransferListPresenter target) {
        injectBusiness(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EbillEnrollPresenter target) {
        injectBillPaymentMembers(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EnrollFormPresenter target) {
        injectEnrollmentScreen(target);
    }

    /**
     * Screens go through the same dispatch as presenters. The overload is chosen by declared type
     * alone, whatever the object's role.
     */
    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final NotificationRetryScreen target) {
        injectNotificationBase(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final OaoAddressConfirmPresenter target) {
        injectOaoView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final MessageListPresenter target) {
        injectMessageDraft(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BillPaymentsPresenter target) {
        injectBillPaymentDetailMembers(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final MakeDepositAccountsPresenter target) {
        injectDepositRecord(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final RequestNewCardSuccessPresenter target) {
        injectRequestNewCardSuccess(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AddressChangeScreen target) {
        injectAddressChange(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final DepositDetailPresenter target) {
        injectDeposit(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AccountMoreInfoPresenter target) {
        injectAccountsReport(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BankVerifyPresenter target) {
        injectTransfers(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AddDestinationFormPresenter target) {
        injectAddDestinationForm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final TransferCancelPresenter target) {
        injectTransfer(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final WidgetPushScreen target) {
        injectWidgetPush(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AddressEditPresenter target) {
        injectSettingsScreen(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final DestinationAccountDetailPresenter target) {
        injectTransferReceipt(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EmailPresenter target) {
        injectSettingsView(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BillPaymentDetailPresenter target) {
        injectBillPaymentsTarget(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final UnlockFormPresenter target) {
        injectEnrollmentForm(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AddSourceConfirmationPresenter target) {
        injectTransferScreen(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BalanceTransfersSummaryFragment target) {
        injectBalanceTransfersSummary(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final NotificationActionPresenter target) {
        injectRewardsTarget(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final PayeeListPresenter target) {
        injectBillPaymentDetail(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AccountsDashboardPresenter target) {
        injectAccountsScreen(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final ContactPhonePresenter target) {
        injectSettingsPresenter(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final ConfirmationPresenter target) {
        injectBillPaymentOptions(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final EnablePushNotificationsScreen target) {
        injectEnablePushNotifications(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final PaymentSummaryPresenter target) {
        injectPaymentSummary(target);
    }

    /**
     * Fragments go through the same dispatch. The Visitor overload for their declared type decides
     * which injector they reach.
     */
    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final MlcEnrollmentFragment target) {
        injectMla(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BillPaymentListFilterPresenter target) {
        injectBillPaymentsDetailTarget(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final AccountDetailPresenter target) {
        injectAccountDetail(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final BalanceTransferOffersFragment target) {
        injectBalanceTransferOffers(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final WelcomeNamePresenter target) {
        injectSettings(target);
    }

    @Override // com.rensatec.compassBuzz.injection.Visitor
    public void visit(final FeedbackPresenter target) {
        injectLoginScreen(target);
    }
}
