package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.base.activity.ActionBarActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivityInjector;
import com.rensatec.compassBuzz.commons.base.activity.FragmentActivityInjector;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerActivity;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerOrientationActivity;
import com.rensatec.compassBuzz.modules.accounts.LearnMoreHoldTransactionsActivity;
import com.rensatec.compassBuzz.modules.approvals.ApprovalsOTPActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterActivity;
import com.rensatec.compassBuzz.modules.bill_payments.OvernightAdressActivity;
import com.rensatec.compassBuzz.modules.business.MakeBusinessActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCdOTPActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseCheckUpdateAddressActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollActivity;
import com.rensatec.compassBuzz.modules.enrollment.EnrollmentOTPActivity;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintOTPActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.ECATermsActivity;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.messages.MessageDetailsActivity;
import com.rensatec.compassBuzz.modules.notification.TransactionNotificationActivity;
import com.rensatec.compassBuzz.modules.opinator.OpinatorWebActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewBalancesActivity;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardActivity;
import com.rensatec.compassBuzz.modules.rewards.RewardRedeemActivity;
import com.rensatec.compassBuzz.modules.settings.AccountNotShownActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressConfirmationActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.SourceAccountDeleteActivity;
import com.rensatec.compassBuzz.modules.transfers.VerifySourceActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeLandingActivity;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeListActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Activity component: exposes the application component's dependencies and injects them into activities.
public final class ActivityComponentFactory implements ActivityComponent {
    /**
     * The application component every value is read from. It must be set before any method here
     * runs, since every getter and injector dereferences it. If it is null, the result is a plain
     * NullPointerException, not the checkNotNull message.
     */
    private AppComponent component;

    /**
     * CanIgnoreReturnValue lets callers drop the returned instance. The public inject methods do
     * drop it, because the fields are set on the object passed in.
     */
    @CanIgnoreReturnValue
    private OpinatorWebActivity injectOpinatorWebActivity2(OpinatorWebActivity instance) {
        // Each line fetches, checks, then sets. A null from a getter makes checkNotNull throw
        // NullPointerException with the message. Fields set on earlier lines stay set, so the
        // instance is left partly injected.
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        // Setter and getter names differ on these lines: setConfigStore gets getAnalyticsComponent
        // and setLoadingIndicator gets getPreferencesComponent. The pairing on each line decides
        // which value lands in which field, so move or edit whole lines only.
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // The tracker is the one value not passed through checkNotNull. Whatever provideTools()
        // returns, null included, is stored as is.
        BaseActivityInjector.setTracker(instance, provideTools());
        // The action-bar setters run only after every base value above has passed its null check.
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private CheckViewerActivity injectCheckViewerActivity2(CheckViewerActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        // Set last, so a null navigation component throws with all ten earlier fields already in
        // place.
        FragmentActivityInjector.setBackNavigator(instance, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private OvernightAdressActivity injectOvernightAdressActivity2(OvernightAdressActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private CheckViewerOrientationActivity injectCheckViewerOrientationActivity2(CheckViewerOrientationActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @CanIgnoreReturnValue
    private PasswordAuthActivity injectPasswordAuthActivity2(PasswordAuthActivity instance) {
        BaseActivityInjector.setApp(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setUserSession(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setConfigStore(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventBus(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setEventDispatcher(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityInjector.setTracker(instance, provideTools());
        ActionBarActivityInjector.setPresenter(instance, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        ActionBarActivityInjector.setDrawerController(instance, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The getters pass straight through to component on every call, with no caching. A null result
     * becomes a NullPointerException carrying the message, so callers never receive null from
     * these methods.
     */
    @Override
    public ActionBarMenuController getMenuComponent() {
        return Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Each public inject method delegates to a private method with the same name plus a 2 suffix
     * and discards its return value. Fields are set on the passed object, so nothing else needs
     * returning.
     */
    @Override
    public void injectProfileActivateAlertsActivity(ProfileActivateAlertsActivity instance) {
        injectProfileActivateAlertsActivity2(instance);
    }

    @Override
    public void injectBillPaymentListFilterActivity(BillPaymentListFilterActivity instance) {
        injectBillPaymentListFilterActivity2(instance);
    }

    /**
     * The return type is CompassAccountManager although the method is named for a feature
     * component. The interface fixes this signature, so it can change only together with
     * ActivityComponent.
     */
    @Override
    public CompassAccountManager getFeatureComponent() {
        return Preconditions.checkNotNull(component.getFeatureComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectQuickViewBalancesActivity(QuickViewBalancesActivity instance) {
        injectQuickViewBalancesActivity2(instance);
    }

    @Override
    public void injectTravelNoticeListActivity(TravelNoticeListActivity instance) {
        // The delegate name drops the Activity suffix: injectTravelNoticeList2, not
        // injectTravelNoticeListActivity2. Search by this exact name.
        injectTravelNoticeList2(instance);
    }

    @Override
    public AnalyticsTracker getHelperComponent() {
        return Preconditions.checkNotNull(component.getHelperComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectQuickViewWizardActivity(QuickViewWizardActivity instance) {
        injectQuickViewWizardActivity2(instance);
    }

    @Override
    public void injectAccountNotShownActivity(AccountNotShownActivity instance) {
        injectAccountNotShownActivity2(instance);
    }

    /**
     * Returns FragmentNavigator. The OpinatorWebActivity injector passes the same getter's value
     * to setEventDispatcher.
     */
    @Override
    public FragmentNavigator getProviderComponent() {
        return Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectAddInternationalDestinationActivity(AddInternationalDestinationActivity instance) {
        injectAddInternationalDestinationActivity2(instance);
    }

    @Override
    public void injectInternationalActivateUserActivity(InternationalActivateUserActivity instance) {
        injectInternationalActivateUserActivity2(instance);
    }

    @Override
    public HolidayCalendar getLoggerComponent() {
        return Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectLearnMoreHoldTransactionsActivity(LearnMoreHoldTransactionsActivity instance) {
        injectLearnMoreHoldTransactionsActivity2(instance);
    }

    @Override
    public void injectOvernightAdressActivity(OvernightAdressActivity instance) {
        // The class name is spelled OvernightAdressActivity. Keep that spelling in the interface,
        // this method and the delegate together.
        injectOvernightAdressActivity2(instance);
    }

    @Override
    public LanguageManager getStorageComponent() {
        return Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectBillPaymentDetailActivity(BillPaymentDetailActivity instance) {
        injectBillPaymentDetailActivity2(instance);
    }

    @Override
    public void injectEditAddressConfirmationActivity(EditAddressConfirmationActivity instance) {
        injectEditAddressConfirmationActivity2(instance);
    }

    /**
     * Returns Navigator. The injectors above pass the same getter's value to setEventBus.
     */
    @Override
    public Navigator getNetworkComponent() {
        return Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectInternationalActivateBusinessActivity(InternationalActivateBusinessActivity instance) {
        injectInternationalActivateBusinessActivity2(instance);
    }

    @Override
    public void injectMakeBusinessActivity(MakeBusinessActivity instance) {
        injectMakeBusinessActivity2(instance);
    }

    @Override
    public CallHelper getSessionComponent() {
        return Preconditions.checkNotNull(component.getSessionComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectEnrollActivity(EnrollActivity instance) {
        injectEnrollActivity2(instance);
    }

    @Override
    public void injectFingerPrintOTPActivity(FingerPrintOTPActivity instance) {
        injectFingerPrintOTPActivity2(instance);
    }

    /**
     * Returns ProgressIndicatorHelper. The injectors above pass the same getter's value to
     * setLoadingIndicator.
     */
    @Override
    public ProgressIndicatorHelper getPreferencesComponent() {
        return Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectECATermsActivity(ECATermsActivity instance) {
        injectECATermsActivity2(instance);
    }

    @Override
    public void injectTransactionNotificationActivity(TransactionNotificationActivity instance) {
        injectTransactionNotificationActivity2(instance);
    }

    /**
     * Returns MatTracker. The injectors above pass the same getter's value to setConfigStore, not
     * to setTracker.
     */
    @Override
    public MatTracker getAnalyticsComponent() {
        return Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void injectSourceAccountDeleteActivity(SourceAccountDeleteActivity instance) {
        injectSourceAccountDeleteActivity2(instance);
    }

    @Override
    public void injectCloseCheckUpdateAddressActivity(CloseCheckUpdateAddressActivity instance) {
        injectCloseCheckUpdateAddressActivity2(instance);
    }

    @Override
    public void injectVerifySourceActivity(VerifySourceActivity instance) {
        // The delegate name drops the Activity suffix: injectVerifySource2.
        injectVerifySource2(instance);
    }

    @Override
    public void injectRewardRedeemActivity(RewardRedeemActivity instance) {
        injectRewardRedeemActivity2(instance);
    }

    @Override
    public void injectCardChangePinOTPActivity(CardChangePinOTPActivity instance) {
        injectCardChangePinOTPActivity2(instance);
    }

    @Override
    public void injectMakeInternationalOTPActivity(MakeInternationalOTPActivity instance) {
        injectMakeInternationalOTPActivity2(instance);
    }

    @Override
    public void injectCloseCdOTPActivity(CloseCdOTPActivity instance) {
        injectCloseCdOTPActivity2(instance);
    }

    @Override
    public void injectApprovalsOTPActivity(ApprovalsOTPActivity instance) {
        // The delegate name drops the Activity suffix: injectApprovalsOTP2.
        injectApprovalsOTP2(instance);
    }

    @Override
    public void injectCheckViewerOrientationActivity(CheckViewerOrientationActivity instance) {
        // Goes through the injector without the back-navigator step, unlike CheckViewerActivity.
        injectCheckViewerOrientationActivity2(instance);
    }

    @Override
    public void injectEnrollmentOTPActivity(EnrollmentOTPActivity instance) {
        injectEnrollmentOTPActivity2(instance);
    }

    /**
     * The parameter type is BaseActivity, so any activity subclass compiles here. It then gets
     * only what injectBaseActivity2 sets, not the fields of its own dedicated injector.
     */
    @Override
    public void injectBaseActivityC(BaseActivity instance) {
        injectBaseActivity2(instance);
    }

    @Override
    public void injectTravelNoticeLandingActivity(TravelNoticeLandingActivity instance) {
        injectTravelNoticeLandingActivity2(instance);
    }

    @Override
    public void injectMessageDetailsActivity(MessageDetailsActivity instance) {
        injectMessageDetailsActivity2(instance);
    }
}
