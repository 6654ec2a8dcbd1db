/*
 * Shows the alert-eligible accounts as a sectioned list and routes taps, marketing banners, menu
 * choices and deep links to their handlers. The AlertAccountListFragment presenter, created in
 * onViewCreated, supplies accounts by type and calls back through setLoading, onAccountListClosed
 * and onAlertsFinished. setLoading rebuilds the AlertAdapter contents, and refresh attaches that
 * adapter to the list. The presenter and adapter are assigned only in onViewCreated, so
 * setLoading, refresh and the click handler need the view to exist first. Deep-link state lives in
 * the static DeepLinkHandler, which onAccountListClosed either resets or hands to
 * handlePendingActions.
 */
package com.rensatec.compassBuzz.modules.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.AccountItem;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithSubtitleItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleWithAmountItem;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertAccountListFragment;
import com.rensatec.compassBuzz.modules.settings.SettingsFragment;

import java.util.ArrayList;

/**
 * Fragment that contains a list of all accounts
 */
public class AlertListFragment extends BaseFragment implements AlertAccountListFragment.AlertAccountListView, MarketingSbaProcess.RefreshListener {

    /**
     * Creates the fragment with no arguments; menuFactory is not set here but by
     * AlertListFragmentInjector.injectMenuFactory, and getToolbarMenu needs it.
     */
    public static AlertListFragment newInstance() {
        AlertListFragment alertListFragment = new AlertListFragment();
        return alertListFragment;
    }

    /**
     * Assigned by AlertListFragment_ViewBinding, which also sends item clicks on this list to
     * onRetirementAccountItemClick.
     */
    @BindView(R.id.alertsListView)
    protected ListView listView;

    /**
     * Package-private so AlertListFragmentInjector can assign it; getToolbarMenu uses it without a
     * null check.
     */
    AccountMenuBuilder menuFactory;
    private AlertAccountListFragment presenter;
    private AlertAdapter adapter;

    @Override
    public void setupViews() {
        // These history keys are what onAccountListClosed compares the current deep-link path
        // against, so "setupalerts" must match the case handled in handlePendingActions.
        historyKeys = new ArrayList<>();
        historyKeys.add( "setupalerts" );
    }

    @Override
    public void restoreState(Bundle outState) {
        // Passes the whole saved bundle as extras of a LoanAccountWebActivity intent and starts it
        // through the navigator, instead of restoring fields of this fragment.
        Intent intent = new Intent( activity, LoanAccountWebActivity.class );
        intent.putExtras( outState );
        navigator.startActivity( intent );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState);
        // The presenter gets this fragment as its view and is registered for lifecycle callbacks,
        // which lets it drive setLoading and the other view callbacks.
        this.presenter = new AlertAccountListFragment( getActivityModel(), this );
        setLifecycleCallbacks(presenter);
        // The adapter starts empty; setLoading fills it and refresh attaches it to the ListView.
        this.adapter = new AlertAdapter( activity );
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_alerts;
    }

    @Override
    public Section getSection() {
        return Section.ALERTS;
    }

    @Override
    public void injectComponent( FragmentNavigator component ) {
        component.showAlertList( this );
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refresh() {
        listView.setAdapter(adapter);
        // Posting defers trackScreen until the list has processed the adapter change queued ahead
        // of it.
        listView.post(this::trackScreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setLoading(boolean fromApplyDelta) {
        // Each rebuild starts from an empty adapter, so repeated calls do not duplicate rows.
        adapter.clear2();
        // add marketing
        if(sessionManager.getCustomer() != null && sessionManager.getCustomer().getCustomerType() != null)
        {
            final boolean isPersonalCustomer = sessionManager.getCustomer().getCustomerType().equals("PA");
            if ( (application.getMarketingProcess() != null) && (isPersonalCustomer) ) {
                MarketingCampaign item = application.getMarketingProcess().getAlertsCampaign();
                if (item != null) {
                    adapter.addItem(item);
                }
                // The tracking label joins alerts code, campaign code and name; for example code
                // A1, campaign C9 and name Promo give "A1::C9:Promo:::".
                if (item != null && application.getMarketingProcess().getAlertsCode()!= null) {
                    final String buildCampaign= application
                            .getMarketingProcess()
                            .getAlertsCode() + "::"
                            + item.getCampaignCode() + ":"
                            + item.getName()
                            + ":::";
                    analyticsTracker.trackListEvent( buildCampaign );
                }
            }
        }

        // Sections follow a fixed order (deposit, credit, debit card, CD and retirement), and each
        // heading row is added only when its section has at least one account, so an empty type
        // leaves no bare heading.
        ArrayList<CompassAlertAccount> cheqSavMmAccounts = presenter.getAccountsByType(CompassAccountType.CHECKING, CompassAccountType.SAVINGS, CompassAccountType.MONEY_MARKET);
        int size = cheqSavMmAccounts.size();
        if (size > 0) {
            adapter.addItem(new TitleWithAmountItem.TitleWithAmountModel( application.getString( R.string.ALERTS_ACCOUNT_TYPE_DEPOSIT ) ) );
            for (int i = 0; i < size; i++) {
                adapter.addItem( cheqSavMmAccounts.get(i));
            }
        }

        // getAccountsByType takes three type slots; unused slots are passed as null.
        ArrayList<CompassAlertAccount> creditCardAccounts = presenter.getAccountsByType(CompassAccountType.CREDIT_CARD, CompassAccountType.LINE_OF_CREDIT, null);
        size = creditCardAccounts.size();

        if (size > 0) {
            adapter.addItem(new TitleWithAmountItem.TitleWithAmountModel( application.getString( R.string.ALERTS_ACCOUNT_TYPE_CREDIT ) ) );
            for (int i = 0; i < size; i++) {
                adapter.addItem( creditCardAccounts.get(i));
            }
        }

        ArrayList<CompassAlertAccount> debitCardAccounts = presenter.getAccountsByType(CompassAccountType.DEBIT_CARD, null, null);
        size = debitCardAccounts.size();
        if (size > 0) {
            adapter.addItem( new TitleWithAmountItem.TitleWithAmountModel( application.getString( R.string.ALERTS_ACCOUNT_TYPE_DEBIT_CARD ) ) );
            for (int i = 0; i < size; i++) {
                adapter.addItem( debitCardAccounts.get(i));
            }
        }

        ArrayList<CompassAlertAccount> cdRetirementAccounts = presenter.getAccountsByType(CompassAccountType.CD, CompassAccountType.IRA, CompassAccountType.IRA);
        size = cdRetirementAccounts.size();
        if (size > 0) {
            adapter.addItem(new TitleWithAmountItem.TitleWithAmountModel( application.getString( R.string.ALERTS_ACCOUNT_TYPE_CD_AND_RETIREMENT ) ) );
            for (int i = 0; i < size; i++) {
                adapter.addItem(cdRetirementAccounts.get(i));
            }
        }

        // With false the list is not notified, so new rows appear only once the adapter is
        // attached, as refresh does; onAccountListClosed passes true.
        if (fromApplyDelta) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAccountListClosed() {
        setLoading( true );
        // Deep-link handling goes on only when the link was navigated, is restricted, still yields
        // a path segment and its current path is in historyKeys; failing any check clears the link
        // and the navigator's pending action. Short-circuiting means popPathSegment is evaluated
        // only after the first two checks pass.
        if ( !DeepLinkHandler.isNavigated() || !DeepLinkHandler.isRestricted() ||  DeepLinkHandler.popPathSegment() == null || !DeepLinkHandler.isCurrentPathIn( historyKeys ) ) {

            DeepLinkHandler.reset();
            navigator.clearDeepLinkingAction();

        } else {
            handlePendingActions();
        }
    }

    @Override
    public void onAlertsFinished() {
        // The host activity must be MainActivity; any other host makes this cast throw
        // ClassCastException.
        final MainActivity mainActivity = (MainActivity) activity;
        mainActivity.handlePendingDeepLink();
    }

    @Override
    public void showCampaignDetails(MarketingCampaign campaignData, String url) {
        if(campaignData!=null) {
            ArrayList<BrowserMarketing> browserList = remoteConfig.getBrowserMarketing();
            for(int i=0; i<browserList.size();i++)
            {
                BrowserMarketing browserObj= browserList.get(i);
                if(browserObj!=null && browserObj.getContentId().equals(campaignData.getContentId()))
                {
                    i=browserList.size();
                }
            }
            // The campaign is stored as current before its URL opens, and this fragment is
            // registered as refresh listener so onRefresh can reload the accounts afterwards.
            application.getMarketingProcess().setCurrentCampaign(campaignData);
            navigator.openUrl(url);
            matTracker.trackEvent("CRMCampainTapped");
            MarketingSbaProcess mProcess = application.getMarketingProcess();
            if (mProcess != null){
                mProcess.onResume2();
                mProcess.setRefreshListener(this);
            }
        }

    }
    /**
     *
     * Show detail of Selected alert
     *
     * **/
    @OnItemClick(R.id.alertsListView)
    protected void onRetirementAccountItemClick(int position) {
        // isEnabled makes headings and banners clickable too, so only CompassAlertAccount rows are
        // passed on to the presenter.
        Object object = adapter.getItem( position );
        if (object instanceof CompassAlertAccount) {
            CompassAlertAccount item = (CompassAlertAccount) object;
            presenter.saveAccountAlert(item);
        }
    }


    @Override
    public void showMessage(String url) {
        navigator.openUrl(url);
    }


    /**
     *
     * Reloads the accounts when the marketing process refreshes, unless its result code is "1111"
     *
     * **/
    @Override
    public void onRefresh() {
        if (!application.getMarketingProcess().getResultCode().equals("1111")) {
            presenter.initAlerts();
        }
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups groups) {
        // Returns the groups unchanged, so no menu items are filtered on this screen.
        return groups;
    }

    class AlertAdapter extends ListItemAdapter {
        public AlertAdapter(BaseActivity context) {
            super( context );
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row, headings included, responds to clicks; onRetirementAccountItemClick
            // filters them by type.
            return true;
        }

        @Override
        protected View bindView(int position, Object object, View view, ViewGroup parent ) {
            // A new row view is created for each recognised model rather than reusing the recycled
            // view; an unrecognised type returns the view passed in, which may be null.
            if ( object instanceof CompassAlertAccount) {
                CompassAlertAccount alertAccount = (CompassAlertAccount) object;
                view = AccountItem.createView( activity, parent);
                AccountItem.bindAlertAccount(view,alertAccount );
            } else if ( object instanceof TitleWithAmountItem.TitleWithAmountModel) {
                TitleWithAmountItem.TitleWithAmountModel item = (TitleWithAmountItem.TitleWithAmountModel) object;
                view = TitleNoArrowWithSubtitleItem.createView( activity, parent );
                AlertListFragment.this.languageManager.markAsHeading( view );
                TitleWithAmountItem.bindItem( view, item );
            } else if ( object instanceof InfoMessage) {
                // An InfoMessage item is itself a View and becomes the row as is.
                view = (InfoMessage) object;
            } else if(object instanceof MarketingCampaign){
                MarketingCampaign item = (MarketingCampaign) object;
                view = MarketingItem.createView(activity, parent);
                MarketingItem.bindCampaign(view, item);
                AlertAccountListFragment listener = AlertListFragment.this.presenter;
                listener.getMarketingListener();
                MarketingItem.setListener(listener);
            }
            return view;
        }
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // Builds the alerts menu and adds its footer to the list each time the toolbar menu is
        // requested.
        IWantMenu menuBuilder = menuFactory.buildAlertsItems();
        ViewUtils.addMenuFooter(activity, listView, menuBuilder);
        return menuBuilder;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the back item goes to the base handler, and the method returns false for every
        // item, back included.
        if (item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            super.onMenuItemSelected(item);
        }
        return false;
    }

    @Override
    public void onMenuChanged(IWantMenuItem selected) {
        // Choosing the email alerts item opens the settings screen; other selections are ignored.
        if (selected.getLabelResId() == IWantToMenu.ItemType.ALERTS_EMAIL_V2.id()){
            fragmentNavigator.showFragment(SettingsFragment.newInstance());
        }
    }

    @Override
    public String getNavigationKey() {
        // Reading the key also consumes a pending route: a non-empty route is shown once as a
        // success message and then reset to an empty string.
        if (!StringUtils.isEmpty(sessionManager.getPendingRoute()) && sessionManager.getPendingRoute() != null)
        {
            String itemPath = sessionManager.getPendingRoute();
            alertHelper.showSuccess(itemPath);
            sessionManager.setPendingRoute("");
        }
        return application.getString( R.string.LATERAL_MENU_ALERTS_OPTION );
    }

    public void handlePendingActions(){
        // An external URL opens first, and path handling still runs afterwards.
        if ( DeepLinkHandler.isExternalUrl() ) {
            navigator.openUrl( DeepLinkHandler.getUrl());
        }

        if(DeepLinkHandler.getCurrentPathSegment() != null) {
            String currentPath = DeepLinkHandler.getCurrentPathSegment();
            switch ( currentPath ) {
                case "setupalerts":
                    // For "setupalerts" the deep link's account number is matched by its last four
                    // digits and that account's alerts are shown; a missing number or no match
                    // does nothing.
                    if ( DeepLinkHandler.getAccountNumber() != null ) {
                        CompassAccount loanAccount = presenter.findAccountByLast4Digits( DeepLinkHandler.getAccountNumber() );
                        if ( loanAccount != null ) {
                            presenter.showAccountAlerts( loanAccount );
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Tracks information for analytics
     */
    private void trackScreen() {
        AnalyticsTracker commonTools = this.analyticsTracker;
        // The section is set before tracking so the list's information is recorded under "alerts".
        commonTools.addSection( "alerts" );
        commonTools.trackInformation( listView );
    }

    @Override
    public String getSavedStateKey() {
        return "AlertListFragment";
    }
}
