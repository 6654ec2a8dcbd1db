/*
 * Presenter for the alerts account list screen. Once the user profile loads, it builds an
 * AlertsManagementSbaProcess and an AlertAccountDetailsPresenter and routes account selection into
 * that model. Marketing campaign clicks start either a deep-linking flow or an SSO apply flow.
 * saveAccountAlert and onResume work as a pair: a save marks pendingRefresh, and the next resume
 * pauses the old model and rebuilds everything through initAlerts. Results of the campaign flows
 * return through the listener methods, which forward them to the AlertAccountListView.
 */
package com.rensatec.compassBuzz.modules.alerts.screens;

import android.os.Bundle;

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
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertAccountDetailsPresenter;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;

import java.util.ArrayList;

public class AlertAccountListFragment extends BasePresenter implements
        AlertAccountDetailsPresenter.AlertAccountDetailsListener, SsoTokenProcess.CampaignListener,
        MarketingItem.MarketingItemListener, DeepLinkingListProcess.DeepLinkingListener {

    private AlertAccountDetailsPresenter accountListPresenter;
    private AlertAccountListView accountListView;
    private DeepLinkingListProcess dplFlow;
    private MarketingCampaign selectedCampaign;
    /**
     * Set by onCampaignClick and passed, together with selectedCampaign, into the SSO flow.
     */
    private boolean hasCampaign = false;
    private AlertsManagementSbaProcess alertModel;
    /**
     * Set by saveAccountAlert and cleared by onViewReady or by the refresh in onResume, so each
     * save triggers at most one rebuild.
     */
    private boolean pendingRefresh;

    public AlertAccountListFragment(ActivityComponent component, AlertAccountListView view) {
        super(component, view);
        accountListView = view;
    }

    /**
     * Starts the "ssoOAOApplyDashboard" timed event, then a new SSO token process that reports
     * back through this class's CampaignListener methods.
     */
    private void launchSsoApply(InternalConstants.LoanProgram loanProgram) {
        matTracker.startTimedEvent("ssoOAOApplyDashboard");
        SsoTokenProcess ssoTokenProcess = new SsoTokenProcess();
        ssoTokenProcess.onResume2();
        ssoTokenProcess.setCampaignListener(this);
        ssoTokenProcess.startFlow(loanProgram, hasCampaign, selectedCampaign, null, false);
    }

    /**
     * Does nothing until initAlerts has created a model; the model matches the account to its
     * alert account.
     */
    public void showAccountAlerts(CompassAccount account) {
        if (alertModel != null) {
            CompassAlertAccount alertAccount = alertModel.findAccountAlertByAccount(account);
            alertModel.setSelectedAccount(alertAccount);
        }
    }

    @Override
    public void onClose() {
        matTracker.endSuccess("alertsaccountlist");
        progressIndicatorHelper.removeProgressIndicator();
        accountListView.onAccountListClosed();
    }

    /**
     * Clears the card repository's alerts campaign when a repository exists, and puts the view
     * into loading.
     */
    @Override
    public void onCloseClick() {
        MarketingSbaProcess cardSource = application.getCardRepository();
        if (cardSource != null) {
            cardSource.setAlertsCampaign(null);
        }
        accountListView.setLoading(true);
    }

    @Override
    public void openAccountsList(String loanProgram) {
    }

    @Override
    public void openOaoWebView(Bundle args) {
        accountListView.restoreState(args);
    }

    @Override
    public void openBrowser(String url) {
        accountListView.showMessage(url);
    }

    @Override
    public void onDeepLinkUrl(String url) {
        DeepLinkHandler.parseLink(url);
        accountListView.onAlertsFinished();
    }

    /**
     * The model is built only after the profile loads; on a profile error only the error is shown
     * and no model is built.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();
        pendingRefresh = false;
        new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                progressIndicatorHelper.showProgressIndicator();
                initAlerts();
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        }, true);
    }

    public MarketingItem.MarketingItemListener getMarketingListener() {
        return this;
    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String url) {

    }

    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String code) {
        accountListView.showCampaignDetails(campaign, code);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Records the campaign for the SSO flow. Deep-link campaigns are queued on a fresh
     * DeepLinkingListProcess; other campaigns start SSO apply under the SBA loan program and, when
     * a card repository exists, are tracked.
     */
    @Override
    public void onCampaignClick(MarketingCampaign campaign) {
        hasCampaign = true;
        selectedCampaign = campaign;
        if (campaign.isDplCampaign()) {
            dplFlow = new DeepLinkingListProcess();
            dplFlow.onResume2();
            dplFlow.setListener(this);
            dplFlow.enqueueDeepLinking(campaign);
        } else {
            launchSsoApply(InternalConstants.LoanProgram.SBA);
            MarketingSbaProcess cardSource = application.getCardRepository();
            if (cardSource == null) {
                return;
            }
            String alertsCode = String.valueOf(cardSource.getAlertsCode());
            String campaignCode = campaign.getCampaignCode();
            String campaignName = campaign.getName();
            // Example: alerts code 7, campaign code "C12" and name "Promo" give "7::C12:Promo:::".
            String registerCampaign = alertsCode + "::" + campaignCode + ":" + campaignName + ":::";
            if (!StringUtils.isEmpty(registerCampaign)) {
                analyticsTracker.trackInternalCampaign(registerCampaign);
            }
        }
    }

    /**
     * Rebuilds only after a save; the old model is paused before initAlerts replaces it.
     */
    @Override
    public void onResume() {
        if (alertModel != null && pendingRefresh) {
            alertModel.onPause();
            pendingRefresh = false;
            initAlerts();
        }
    }

    /**
     * Returns null rather than an empty list when no model exists.
     */
    public ArrayList<CompassAlertAccount> getAccountsByType(
            CompassAccount.CompassAccountType l0CardType, CompassAccount.CompassAccountType l1CardType,
            CompassAccount.CompassAccountType locType) {
        if (alertModel != null) {
            return alertModel.getAccountsByType(l0CardType, l1CardType, locType);
        }
        return null;
    }

    /**
     * Returns the first non-null account whose last four digits equal the argument, or null when
     * none matches or the card source or its lists are missing.
     */
    public CompassAccount findAccountByLast4Digits(String last4Digits) {
        if (application != null && application.getCardsSource() != null
                && application.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accounts = application.getCardsSource().getAccountList().getAccountsList();
            if (accounts != null) {
                for (CompassAccount account :
                        accounts) {
                    if (account == null) {
                        continue;
                    }
                    if (account.getLast4digits() != null && account.getLast4digits().equals(last4Digits)) {
                        return account;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each call replaces both the model and the presenter with fresh instances, then resets the
     * presenter and refreshes the view in loading state.
     */
    public void initAlerts() {
        alertModel = new AlertsManagementSbaProcess();
        accountListPresenter = new AlertAccountDetailsPresenter(application, alertModel, this);
        accountListPresenter.reset();
        accountListView.refresh();
        accountListView.setLoading(true);
    }

    /**
     * Marks the list for a rebuild on the next onResume; ignored when no model exists.
     */
    public void saveAccountAlert(CompassAlertAccount alertAccount) {
        if (alertModel != null) {
            pendingRefresh = true;
            alertModel.setSelectedAccount(alertAccount);
        }
    }

    public interface AlertAccountListView extends PresenterView {
        void onAlertsFinished();

        void showCampaignDetails(MarketingCampaign campaign, String code);

        void showMessage(String message);

        void restoreState(Bundle args);

        void onAccountListClosed();
    }
}
