package com.rensatec.compassBuzz.modules.deposits.checks;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.deposits.DepositListFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositListGroupFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.deposits.process.DepositLimitsProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositListProcess;
import com.rensatec.compassBuzz.modules.opinator.OpinatorWebActivity;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcess;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

/**
 * Presenter for the deposits home screen. It drives the limits and accounts load, the deposit
 * list, the survey and review prompts, marketing campaigns and the SSO hand-off.
 */
public class DepositsMainPresenter extends BasePresenter implements DepositAccountsPresenter.DepositView,
    DepositListProcess.DepositListListener,
    SsoTokenProcess.CampaignListener, OpinatorProcess.Listener,
    DeepLinkingListProcess.DeepLinkingListener {
    /**
     * View driven by the deposits main presenter
     */
    public interface DepositsMainView extends PresenterView {
        /**
         * Called when the deposit limits are available
         */
        void onLimitsShown();

        /**
         * Called when the limits could not be loaded
         */
        void onLimitsLoadError(String error);

        /**
         * Called after a marketing deep link has been handled
         */
        void onDepositsLoaded();

        /**
         * Shows a marketing campaign
         */
        void onCampaignShown(MarketingCampaign campaign, String streamId);

        /**
         * Receives a URL to be opened
         */
        void onUrlOpened(String url);

        /**
         * Receives a bundle from the SSO flow
         */
        void onStateSaved(Bundle outState);
    }

    BankerSession bankerSession;
    private DepositLimitsProcess     depositsModel;
    /**
     * ssoPending is only ever cleared here. Unless something else sets it, the return event in
     * onResume is never logged.
     */
    private boolean                  ssoPending = false;
    private boolean                  dplFlow    = false;
    private DepositsMainView         view;
    private MarketingCampaign        campaign;
    private DepositListProcess       listPresenter;
    private DepositAccountsPresenter limitsPresenter;
    private OpinatorProcess          opinatorPresenter;
    private DeepLinkingListProcess   dplPresenter;

    public DepositsMainPresenter(ActivityComponent p, DepositsMainView view) {
        super(p, view);
        this.view = view;
        // Runs from the constructor, so bankerSession must already be set by then, or startDemo
        // throws a NullPointerException.
        startDemo();
    }

    public boolean hasLimits() {
        return depositsModel != null && depositsModel.isLimitsAvailable();
    }

    public boolean hasAccounts() {
        return depositsModel != null && depositsModel.isBusinessAllowed();
    }

    public void checkAccountsAvailable(final int type) {
        // Assumes depositsModel is set, which happens in onResume. Calling this earlier throws a
        // NullPointerException. A null or empty account list counts as unavailable.
        boolean business = depositsModel.getAccountLoad().getBusinessAccounts() != null && depositsModel.getAccountLoad().getBusinessAccounts().size() > 0;
        boolean personal = depositsModel.getAccountLoad().getConsumerAccounts() != null && depositsModel.getAccountLoad().getConsumerAccounts().size() > 0;

        if (limitsPresenter != null) {
            // type 2 is business (non consumer), type 1 is personal
            if (!(type == 2 && business
                    || type == 1 && personal))
                alertHelper.showError(getStringRes(type == 2
                                ? R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_NONCONSUMER
                                : R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_CONSUMER));
            else
                limitsPresenter.startTransferFlow();
        }
    }

    /**
     * Displays the limits for the customer
     */
    @Override
    public void showLimitsDenied() {
        matTracker.stopTrace("mrdclimits");
        activity.invalidateOptionsMenu();
        view.onLimitsShown();

        // A new survey process is created on each limits result. onOpinatorUrl and
        // onReviewRequested rely on it, since they dismiss it without a null check.
        opinatorPresenter = new OpinatorProcess("MRDC");
        opinatorPresenter.startVisibilityCheck(this);
    }

    public void onClose() {
        MarketingSbaProcess mSbaNamespace = application.getMarketingSbaProcess();
        if (mSbaNamespace != null)
            mSbaNamespace.setDepositsCampaign(null);
        view.refresh();
    }

    /**
     * Opens the Opinator URL to launch the corresponding web view
     */
    @Override
    public void onUrlReady(String url) {
        opinatorPresenter.onPause();

        Intent opinator = new Intent(activity, OpinatorWebActivity.class);
        opinator.putExtra("url", url);
        navigator.startActivity(opinator);
    }

    /**
     * Opens the marketing DeepLink
     */
    @Override
    public void onDeepLinkUrl(String url) {
        DeepLinkHandler.parseLink(url);
        view.onDepositsLoaded();
    }

    /**
     * Passes the URL on to the view
     */
    @Override
    public void openBrowser(String url) {
        view.onUrlOpened(url);
    }

    /**
     * Opens the Google In-App Review dialog
     */
    @Override
    public void onError() {
        opinatorPresenter.onPause();

        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoReady(manager, task));
    }

    private void onReviewInfoReady(ReviewManager manager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            // The listener is empty, so the review result is ignored.
            flow.addOnCompleteListener((task2) -> { });
        }
    }

    public void onCampaignSelected(final MarketingCampaign campaign) {
        // dplFlow is set before branching and stays true afterwards. It is passed to the SSO flow.
        dplFlow = true;
        this.campaign = campaign;
        if (this.campaign.isDplCampaign()) {
            dplPresenter = new DeepLinkingListProcess();
            dplPresenter.onResume2();
            dplPresenter.setListener(this);
            dplPresenter.enqueueDeepLinking(this.campaign);
        }
        else
            startSsoOAO(InternalConstants.LoanProgram.SBA);
    }

    /**
     * Called when an error occurred with the limits service call.
     *
     * @param error Error message to be displayed
     */
    @Override
    public void onLimitsError(String error) {
        matTracker.stopTrace("mrdclimits");
        activity.invalidateOptionsMenu();
        view.onLimitsLoadError(error);
    }

    public DepositLimits getDepositLimits() {
        return depositsModel != null ? depositsModel.getPersonalLimits() : null;
    }

    public DepositLimits getDepositLimitsOfType() {
        return depositsModel != null ? depositsModel.getBusinessLimits() : null;
    }

    /**
     * Called when the deposit list is updated
     */
    @Override
    public void onListUpdated() {
        matTracker.stopTrace("mrdclist");
        // Only one toast is shown for an empty list. With only personal deposits, forceReload is
        // set to true; with only business deposits, it is set to false. DepositListGroupPresenter
        // reads that flag to pick which group and title to show. Mixed lists go to the two-group
        // DepositListFragment instead.
        if (listPresenter != null)
            if (listPresenter.isEmpty())
                alertHelper.showInfo(getStringRes(R.string.DEPOSITS_LIMITS_NO_DEPOSITS_FOUND));
            else
                if (listPresenter.hasOnlyPersonal()) {
                    listPresenter.setForceReload(true);
                    Bundle state = new Bundle();
                    DepositListGroupFragment home = new DepositListGroupFragment();
                    home.saveScreenId(state, listPresenter.getTag());
                    home.setArguments(state);
                    fragmentNavigator.navigateTo(home);

                }
            else if (listPresenter.hasOnlyBusiness()) {
                listPresenter.setForceReload(false);
                Bundle state = new Bundle();
                DepositListGroupFragment home = new DepositListGroupFragment();
                home.saveScreenId(state, listPresenter.getTag());
                home.setArguments(state);
                fragmentNavigator.navigateTo(home);
            }
            else {
                Bundle uno = new Bundle();
                DepositListFragment dos = DepositListFragment.newInstance();
                dos.saveScreenId(uno, listPresenter.getTag());
                dos.setArguments(uno);
                fragmentNavigator.navigateTo(dos);
            }
    }

    /**
     * Reloads the accounts and the deposit limits
     */
    @Override
    public void onResume() {
        // Runs each time the screen shows and reloads everything: it rebuilds the limits model, starts
        // the account load and flow, and restarts the "mrdclimits" trace that the limits callbacks
        // stop.
        if (ssoPending) {
            ssoPending = false;
            matTracker.logEvent("ssoOAOReturnToMobileApp");
        }

        depositsModel = new DepositLimitsProcess();
        depositsModel.loadAccounts();
        limitsPresenter = new DepositAccountsPresenter(application, depositsModel, this);
        limitsPresenter.startFlow();

        matTracker.startTrace("mrdclimits");
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void startDemo()
    {
        if (bankerSession.isDemoMode()) {
            // The inner null check makes the fallback id below unreachable, because getDemoId is
            // already known to be non-null there.
            if (bankerSession.getDemoId() != null) {
                BankerDemoProcess bankerDemoPresenter = new BankerDemoProcess();
                bankerDemoPresenter.onResume2();
                bankerDemoPresenter.requestTransfer(bankerSession.getSessionId(), "startDemo",
                        bankerSession.getDemoId() != null ? bankerSession.getDemoId() : bankerSession.getFallbackId());
            }
        }
    }

    private void startSsoOAO(InternalConstants.LoanProgram loanProgram) {
        matTracker.logEvent("ssoOAOApplyDashboard");
        SsoTokenProcess ssoTokenProcess = new SsoTokenProcess();
        ssoTokenProcess.onResume2();
        ssoTokenProcess.setCampaignListener(this);
        ssoTokenProcess.startFlow(loanProgram, dplFlow, campaign, null, false);
    }

    public boolean isDepositsLoaded() {
        return depositsModel != null && depositsModel.isPersonalAllowed();
    }

    /**
     * Requests the list of deposits
     */
    public void showDepositListGroup() {
        matTracker.startTrace("mrdclist");
        // A new list process is created on each call. Its tag is what the list fragments later use
        // to find it in the registry.
        listPresenter = new DepositListProcess();
        listPresenter.onResume2();
        listPresenter.setListener(this);
        listPresenter.reload();
    }

    /**
     * Refreshes the view once the limits are loaded and prepares the survey
     */
    @Override
    public void refreshLimits() {
        // Stops the trace started in onResume and prepares the survey, the same as
        // showLimitsDenied.
        matTracker.stopTrace("mrdclimits");
        progressIndicatorHelper.hide();
        view.refresh();

        opinatorPresenter = new OpinatorProcess("MRDC");
        opinatorPresenter.startVisibilityCheck(this);
    }

    /**
     * Passes the bundle on to the view
     */
    @Override
    public void openOaoWebView(Bundle bundle) {
        view.onStateSaved(bundle);
    }

    @Override
    public void openAccountsList(final String streamId) {
        // Nothing to do here
    }

    /**
     * Opens a deposit application campaign
     */
    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String streamId) {
        view.onCampaignShown(campaign, streamId);
    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String streamId) {
        // Nothing to do here
    }
}
