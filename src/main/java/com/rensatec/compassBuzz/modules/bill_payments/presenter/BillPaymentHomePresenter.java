/*
 * Drives the bill pay home screen. It opens the payment list, payee list and account screens
 * through the fragment navigator or a BillPaymentCoordinator that is created on first use. It also
 * handles marketing campaigns. A clicked campaign either queues a deep link or starts an
 * SsoTokenProcess flow for the SBA program, and it records the campaign so that flow receives it.
 * onResume reports the section and the current bill pay campaign to analytics, and the listener
 * callbacks from the processes mostly ask the view to refresh.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

import java.util.ArrayList;

public class BillPaymentHomePresenter extends BasePresenter implements BillPaymentCoordinator.CoordinatorListener, MarketingItem.MarketingItemListener, SsoTokenProcess.CampaignListener, MakeBillPaymentProcess.ReviewListener, DeepLinkingListProcess.DeepLinkingListener {

    /**
     * Set once any campaign is clicked and never cleared here. It is passed on to every later SSO
     * flow together with campaign.
     */
    private boolean campaignApplied = false;
    private MarketingCampaign campaign;
    private MakeBillPaymentProcess billPaymentsManager;
    /**
     * Created with no initial data by openAccountsManager or openManageAccounts, whichever runs
     * first, and then reused.
     */
    private BillPaymentCoordinator accountsPicker;
    private HomeCallbacks callbacks;
    private DeepLinkingListProcess dplFlow;
    /**
     * View handed to analytics tracking on each resume.
     */
    private LinearLayout container;

    public BillPaymentHomePresenter(ActivityComponent activityComponent, HomeCallbacks callbacks, final LinearLayout container) {
        super(activityComponent, callbacks);
        this.container = container;

        this.callbacks = callbacks;
    }

    public MarketingItem.MarketingItemListener getMarketingItemListener() {
        return this;
    }

    public void openAccountsManager() {
        if(accountsPicker == null) {
            accountsPicker = new BillPaymentCoordinator(application, null, this);
        }

        // The coordinator is resumed with validation on only after the bill payment accounts have
        // loaded. A load error shows an alert and leaves the coordinator untouched.
        new PaperlessAccountsProcess().loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> result) {
                accountsPicker.setValidationEnabled(true);
                accountsPicker.resumeBillPayment();
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        });
    }

    @Override
    public void openAccountsList(String title) {
    }

    public void openManageAccounts() {
        if(accountsPicker == null) {
            accountsPicker = new BillPaymentCoordinator(application, null, this);
        }

        matTracker.track("manageaccounts");
        if (accountsPicker != null) {
            accountsPicker.startManageAccounts();
        }
    }

    public void openPaymentList(boolean ebillDetail) {
        NewBillPaymentListFragment paymentsFragment = NewBillPaymentListFragment.newInstance();
        paymentsFragment.setEbillTabSelected(ebillDetail);
        fragmentNavigator.addFragment(paymentsFragment);
    }

    public void openPaymentListFiltered() {
        // The session flag is set before the list fragment is added, so the list can see that a
        // filter was asked for.
        sessionManager.setFilterRequested(true);
        openPaymentList(false);
    }

    public void openPayeeList() {
        fragmentNavigator.addFragment(PayeeListFragment.newInstance());
    }

    public void openPayeeManagement() {
        // The process is reused across calls. Setting the review listener before loadEbillCount
        // lets onReviewUpdated refresh the screen when the count arrives.
        if(billPaymentsManager == null) {
            billPaymentsManager = new MakeBillPaymentProcess();
        }

        billPaymentsManager.onResume2();
        billPaymentsManager.setReviewListener(this);
        billPaymentsManager.loadEbillCount();
    }

    @Override
    public void onManageAccountsChanged(boolean successful) {
    }

    public void onMarketingAction() {
        final MarketingSbaProcess sba = application.getMarketingSbaProcess();
        // When the app has no marketing process, the view is still called, with a null campaign.
        MarketingCampaign campaign = null;
        if(sba != null ) {
            // The campaign is consumed once it has been read
            campaign = sba.getBillPayCampaign();
            sba.setBillPayCampaign(null);
        }

        callbacks.showMarketingCampaign(campaign);
    }

    // The e-bill count was refreshed: the home screen shows the new counts.
    @Override
    public void onReviewUpdated() {
        callbacks.refresh();
    }

    @Override
    public void onDeepLinkUrl(String link) {
        DeepLinkHandler.parseLink(link);
        callbacks.onDeepLinkHandled();
    }

    private void showAccountsSheet(InternalConstants.LoanProgram type) {
        final SsoTokenProcess sba = new SsoTokenProcess();
        // A new process is built for each sheet. It is resumed and given this listener before
        // startFlow, so its campaign callbacks come back here.
        sba.onResume2();
        sba.setCampaignListener(this);
        sba.startFlow(type, campaignApplied, campaign, null, false);
    }


    @Override
    public void onCampaignClick(MarketingCampaign campaign) {
        // Stored before branching, so both the deep link path and the SSO path see this campaign.
        campaignApplied = true;
        this.campaign = campaign;

        if(campaign.isDplCampaign()) {
            this.dplFlow = new DeepLinkingListProcess();
            dplFlow.onResume2();
            dplFlow.setListener(this);
            dplFlow.enqueueDeepLinking(campaign);

            // Deep link campaigns stop here: no accounts sheet is shown and no internal campaign
            // is tracked.
            return;
        }


        showAccountsSheet(InternalConstants.LoanProgram.SBA);

        // The session code always contains the literal separators, so it is never empty and the
        // check below always passes. The pieces come from the clicked campaign.
        String sessionCode = application.getMarketingSbaProcess().getBillPayCode() + "::" + campaign.getCampaignCode() + ":" + campaign.getName() + ":::";
        if(!StringUtils.isEmpty(sessionCode)) {
            analyticsTracker.trackInternalCampaign(sessionCode);
        }

    }


    @Override
    public void onCloseClick() {
        callbacks.refresh();
    }

    @Override
    public void onViewReady() {
        // The base class runs first, then the view refreshes.
        super.onViewReady();
        callbacks.refresh();
    }

    @Override
    public void openOaoWebView(Bundle b) {
        callbacks.openOaoWebView(b);
    }

    @Override
    public void openBrowser(String content) {
        callbacks.openBrowser(content);
    }

    @Override
    public void onResume() {
        super.onResume();

        analyticsTracker.addSection("bill pay");
        analyticsTracker.trackInformation(container);

        // Tracks only when the marketing process, its bill pay campaign and its code are all
        // present. The code is turned into text with String.valueOf.
        if(application.getMarketingSbaProcess() != null && application.getMarketingSbaProcess().getBillPayCampaign() != null && application.getMarketingSbaProcess().getBillPayCode() != null ) {
            String originCode = String.valueOf(application.getMarketingSbaProcess().getBillPayCode());
            MarketingCampaign billPayCampaign = application.getMarketingSbaProcess().getBillPayCampaign();
            // For example, a code of 7, a campaign code C1 and the name Spring give
            // "7::C1:Spring:::", the same layout onCampaignClick uses.
            String sessionCode = originCode + "::" + billPayCampaign.getCampaignCode() + ":" + billPayCampaign.getName() + ":::";
            analyticsTracker.trackListEvent(sessionCode);
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void openCrmCampaign(MarketingCampaign campaign, final String type) {
        callbacks.showCrmCampaign(campaign, type);
    }
    @Override
    public void openCampaignInApp(MarketingCampaign campaign, final String type) {

    }


    public interface HomeCallbacks extends PresenterView {
        void showMarketingCampaign(MarketingCampaign campaign);

        void showCrmCampaign(MarketingCampaign campaign, final String type);


        void onDeepLinkHandled();

        void openOaoWebView(Bundle data);

        void openBrowser(String link);
    }

}
