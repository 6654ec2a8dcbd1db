/*
 * Shows one group of accounts as a scrolling list and sends taps and menu choices to the
 * presenter. Each call to setLoading asks the presenter to refresh the group. It then refills the
 * adapter in display order: an optional marketing row, the group header, title rows with summed
 * balances, each displayable account, and that account's debit cards or a request-card
 * placeholder. The adapter's bindView picks a row layout from the class of each item, so the item
 * kinds added in setLoading and the branches in bindView must stay in step. onViewCreated must
 * create the presenter and adapter before setLoading can do anything, and refresh must attach the
 * adapter before any row appears.
 */
package com.rensatec.compassBuzz.modules.accounts;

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
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.ui.items.AccountGroupHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.ApplyAccountItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.items.SmallInfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountGroupPresenter;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves as the presenter's view, as the marketing process's refresh listener and as the font
 * listener handed to account rows; onFontsReady is what triggers a list rebuild.
 */
public class AccountGroupFragment extends BaseFragment implements
        AccountGroupPresenter.AccountGroupView, MarketingSbaProcess.RefreshListener, FontListener {

    /**
     * Marker items placed in the list in place of data. bindView draws any Integer item as the "no
     * accounts" empty view, so these values only have to be Integers.
     */
    private static final Integer ERROR_VIEW_TYPE = 128;
    private static final Integer EMPTY_VIEW_TYPE = 129;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Set by markAccountTypes before the row pass and read after it, to add deposit titles for
     * types with no visible account; markAccountTypes only ever sets them to true.
     */
    boolean hasChecking = false;
    boolean hasMoneyMarket = false;
    boolean hasSavings = false;

    /**
     * Created in onViewCreated; while it is null, setLoading returns without doing anything.
     */
    private AccountGroupAdapter adapter;
    private AccountGroupPresenter presenter;
    /**
     * Fetched again on every setLoading. bindView draws the header from this field, not from the
     * list item, and the request-card click handler searches its accounts.
     */
    private CompassAccountGroup accountGroup;
    /**
     * Set together with campaignType from the marketing process for the group's type, and used to
     * build the impression string that is sent to analytics.
     */
    private MarketingCampaign marketingCampaign;
    private InternalConstants.ServiceCode campaignType;

    /**
     * Used both to build the toolbar menu and to close the menu fragment when bill pay has a
     * pending dialog message.
     */
    AccountMenuBuilder groupMenuBuilder;

    /**
     * Sets no arguments bundle; onViewCreated passes whatever getArguments() returns straight to
     * the presenter.
     */
    public static AccountGroupFragment newInstance() {
        return new AccountGroupFragment();
    }

    /**
     * Receives calls once showCampaign registers this fragment with the marketing process. Any
     * result code other than the fixed "1111" makes the presenter run its close action; a matching
     * code leaves the screen as it is.
     */
    @Override
    public void onRefresh() {
        if (!application.getMarketingProcess().getResultCode().equals("1111")) {
            this.presenter.onCloseClick();
        }
    }

    /**
     * Rebuilds the whole list on each call rather than patching it. The loading flag only decides
     * whether notifyDataSetChanged runs at the end; with false the rows are still replaced, but
     * the list is not told to redraw here.
     */
    @Override
    public void setLoading(boolean loading) {
        if(adapter != null){
        // Empties the previous rows, so repeated calls do not stack duplicates.
        adapter.clear2();

            // The refresh must come before getAccountGroup so that the field, which bindView and
            // the click handler read, holds the fresh group.
            presenter.refreshAccountGroup();
            accountGroup = presenter.getAccountGroup();

            if (accountGroup != null) {

                final ArrayList<CompassAccount> groupAccountList = accountGroup.getGroupAccountsList();

                // Must run before the row pass, because the deposit placeholders after the loop
                // depend on the flags it sets.
                markAccountTypes(groupAccountList);

                // Orders by account type, then by description ignoring case. Accounts of one type
                // therefore sit next to each other, and the single title row added before the
                // first of each type heads the whole run.
                Collections.sort(groupAccountList, new AccountTypeComparator());

                // Each description is removed from this list once a title row is added for it, so
                // only the first account with a given description gets a title. For example, two
                // checking accounts both described "Checking" produce one title, then both account
                // rows.
                ArrayList<String> descripionArray = presenter.distinctDescriptions(groupAccountList);

                // Leaves only "Checking" of the two spellings in the list that the title pass
                // checks against.
                if (descripionArray.contains("CHECKING") && descripionArray.contains("Checking")) {
                    descripionArray.remove("CHECKING");
                }

                // An empty account list takes the else branch below, which adds placeholder titles
                // or the error marker instead of account rows.
                if (groupAccountList.size() > 0) {
                    boolean isPAUser = true;

                    // The campaign row is only considered when the customer type is exactly "PA".
                    if (sessionManager.getUserProfile().getCustomerType().equals("PA")) {
                        isPAUser = true;
                    } else {
                        isPAUser = false;
                    }

                    // The campaign row is added before the header, so when present it is the first
                    // row of the list.
                    if(application.getMarketingProcess() != null && isPAUser) {
                        CompassAccountGroupDefinition.CompassAccountGroupType accountGroupType = presenter.getAccountGroup().getAccountGroupDefinition().getAccountGroupType();

                        // Each group type takes its own campaign and service code from the
                        // marketing process; any other type adds no campaign row.
                        switch (accountGroupType) {
                            case DEPOSIT:
                                this.marketingCampaign = application.getMarketingProcess().getCheckingSavingsCampaign();
                                this.campaignType = application.getMarketingProcess().getCheckingSavingsCode();
                                if (this.marketingCampaign != null) this.adapter.addItem(this.marketingCampaign);
                                break;

                            case CREDIT:
                                this.marketingCampaign = application.getMarketingProcess().getCreditProductsCampaign();
                                this.campaignType = application.getMarketingProcess().getCreditProductsCode();
                                if (this.marketingCampaign != null) this.adapter.addItem(this.marketingCampaign);
                                break;

                            case CD_AND_RETIREMENT:
                                this.marketingCampaign = application.getMarketingProcess().getCdRetirementCampaign();
                                this.campaignType = application.getMarketingProcess().getCdRetirementCode();
                                if (this.marketingCampaign != null) this.adapter.addItem(this.marketingCampaign);
                                break;

                            case LOAN:
                                this.marketingCampaign = application.getMarketingProcess().getLoansCampaign();
                                this.campaignType = application.getMarketingProcess().getLoansCode();
                                if (this.marketingCampaign != null) this.adapter.addItem(this.marketingCampaign);
                                break;

                            default:
                                break;
                        }

                        // The impression is tracked when a code is set and a campaign row was
                        // added. For example, a type "X", campaign code "C" and name "N" give
                        // "X::C:N:::".
                        if (this.campaignType != null && this.marketingCampaign != null) {
                            String imprToCall = campaignType + "::" + marketingCampaign.getCampaignCode() + ":" + marketingCampaign.getName() + ":::";
                            this.analyticsTracker.trackListEvent(imprToCall);

                        }
                    }

                    // The header is added as the group object itself; bindView recognises it by
                    // class.
                    adapter.addItem(accountGroup);

                    // Read again here for the placeholder rows added after the loop.
                    CompassAccountGroupDefinition.CompassAccountGroupType accountGroupType = accountGroup.getAccountGroupDefinition().getAccountGroupType();

                    // Uses the same filter as markAccountTypes, so the flags describe exactly the
                    // accounts that get rows.
                    for(CompassAccount acc : groupAccountList){
                        if(acc.isCanDisplay() && !acc.isThirdParty()) {
                            // A title is added only when this account's description is still in
                            // the list. Checking, money market, savings and IRA titles carry
                            // presenter.sumAvailableBalance for their type over the whole group
                            // list; CD and the credit, loan, mortgage and investment titles carry
                            // sumCumulativeBalance. A type that matches none of the branches gets
                            // no title, and its description stays in the list.
                            if (presenter.containsDescription(descripionArray, acc.getDescription())) {
                                if (acc.getAccountType() == CompassAccount.CompassAccountType.CHECKING) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_CHECKING),
                                            presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.CHECKING), 1));
                                    // Removing the description is what keeps later accounts with
                                    // the same description from getting a second title.
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_MONEY_MARKET),
                                            presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.MONEY_MARKET), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.SAVINGS) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_SAVING),
                                            presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.SAVINGS), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.CD) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_CD),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.CD), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.IRA) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_TRADITIONAL_IRA),
                                            presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.IRA), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_CREDIT_CARD),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.CREDIT_CARD), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_LINE_OF_CREDIT),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.LINE_OF_CREDIT), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_OVERDRAFT_PROTECTION),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.LOAN) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_INSTALLMENT_LOAN),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.LOAN), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_MORTGAGE),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.MORTGAGE), 1));
                                    descripionArray.remove(acc.getDescription());
                                } else if (acc.getAccountType() == CompassAccount.CompassAccountType.INVESTMENT) {
                                    adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_TYPE_INVESTMENT),
                                            presenter.sumCumulativeBalance(groupAccountList, CompassAccount.CompassAccountType.INVESTMENT), 1));
                                    descripionArray.remove(acc.getDescription());

                                }
                            }
                            // The account row always follows its title, if it has one, and comes
                            // before its cards.
                            adapter.addItem(acc);

                            // Every card in the account's dashboard list gets its own row under
                            // the account.
                            if (!ListUtils.isEmpty(acc.getDebitCardsDashboardList())) {
                                for (DebitCard debit : acc.getDebitCardsDashboardList()) {
                                    adapter.addItem(debit);
                                }
                            } else {
                                if (acc.isAllowOrigination()) {
                                    // A placeholder card whose display status "REQUEST CARD" is
                                    // what the click handler checks for; it carries the account
                                    // key number so the tap can be matched back to this account.
                                    DebitCard request = new DebitCard(acc.getKeyNumber(), "REQUEST CARD", "Request Debit Card");
                                    adapter.addItem(request);
                                }
                            }
                        }
                    }

                    // In a deposit group, each of checking, savings and money market with no
                    // displayable account still gets a title at the end. The checking title has a
                    // null amount, while the savings and money market titles still carry the
                    // presenter's sum for that type.
                    if (accountGroupType.equals(CompassAccountGroupDefinition.CompassAccountGroupType.DEPOSIT)) {
                        if (!hasChecking) {
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_CHECKING), null, 1));
                        }
                        if (!hasSavings) {

                            // add savings title
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_SAVING),
                                    presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.SAVINGS), 1));

                        }
                        if (!hasMoneyMarket) {
                            // add money market title
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_MONEY_MARKET),
                                    presenter.sumAvailableBalance(groupAccountList, CompassAccount.CompassAccountType.MONEY_MARKET), 1));
                        }
                    } else if (accountGroupType == CompassAccountGroupDefinition.CompassAccountGroupType.INVESTMENT) {
                        // add small info message
                        adapter.addItem(new SmallInfoMessage());
                    }
                } else {
                    // With no accounts, a deposit group shows three empty titles. Other group
                    // types show the error marker as their only row.
                    CompassAccountGroup group = presenter.getAccountGroup();
                    if (group.getAccountGroupDefinition().getAccountGroupType() == CompassAccountGroupDefinition.CompassAccountGroupType.DEPOSIT) {
                        UserProfile uP = sessionManager.getUserProfile();
                        // "PA" must match exactly, while "CONSUMER" matches ignoring case; any
                        // other or empty customer type adds no rows here, which leaves the list
                        // empty.
                        if (!StringUtils.isEmpty(uP.getCustomerType()) && (uP.getCustomerType().equals("PA") || uP.getCustomerType().equalsIgnoreCase("CONSUMER"))) {
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_CHECKING), null, 1));
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_MONEY_MARKET), null, 1));
                            adapter.addItem(new TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel(application.getString(R.string.ACCOUNT_SAVING), null, 1));
                        }
                    } else {
                        // bindView draws the error marker as an empty view.
                        adapter.addItem(ERROR_VIEW_TYPE);
                    }
                }
            } else {
                // Without a group at all, the error marker is the only row.
                adapter.addItem(ERROR_VIEW_TYPE);
            }

            if (loading) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    /**
     * Casts the hosting activity to MainActivity, so this only works when the fragment is hosted
     * there.
     */
    @Override
    public void refreshAccounts(){
        ((MainActivity) activity).handlePendingDeepLink();
    }

    @Override
    public void showCampaign(MarketingCampaign campaign, final String title) {
        // A null campaign does nothing: no navigation, tracking or listener setup.
        if (campaign != null) {
            ArrayList<BrowserMarketing> list = this.remoteConfig.getBrowserMarketing();
            // Setting i to list.size() ends the scan at the first entry whose content id matches
            // the campaign's.
            for(int i=0; i<list.size(); i++){
                BrowserMarketing brw = list.get(i);
                if(brw!=null && brw.getContentId().equals(campaign.getContentId())) {
                    i=list.size();
                }
            }

            // Stores the campaign as current on the marketing process before the screen named by
            // title is opened.
            application.getMarketingProcess().setCurrentCampaign(campaign);
            navigator.open(title);

            matTracker.trackEvent("CRMCampainTapped");

            // Resets the campaigns and registers this fragment, so that the process's later
            // refresh callback arrives in onRefresh.
            MarketingSbaProcess marketingProcess = application.getMarketingProcess();
            if (marketingProcess != null) {
                marketingProcess.resetCampaigns();
                marketingProcess.setRefreshListener(this);
            }
        }
    }

    //FONT LISTENER
    @Override
    public void onFontsReady(boolean showLoader) {
        this.setLoading(showLoader);
    }

    @Override
    public void showMessage(String message) {
        navigator.open(message);
    }

    @Override
    public void showBundle(Bundle bundle) {
        // Copies every entry of the bundle into the extras of an intent for LoanAccountWebActivity
        // and starts it through the navigator.
        Intent intent = new Intent(activity, LoanAccountWebActivity.class);
        intent.putExtras(bundle);

        navigator.start(intent);
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // groupMenuBuilder must be assigned before the toolbar asks for its menu. It is not set in
        // this class.
        IWantMenu menu = groupMenuBuilder.buildGroupItems(this.presenter.getAccountGroup());
        // Attaches the menu to the list view each time the toolbar asks for it, after building it
        // from the presenter's current group.
        ViewUtils.attachMenu(activity, this.listView, menu);
        return menu;
    }

    @OnItemClick(R.id.listView)
    protected void onCompassAccountItemClick(int position) {
        // The item comes from the adapter, so it is whatever setLoading added at that position;
        // row kinds other than accounts and cards ignore taps.
        Object item = adapter.getItem(position);

        if(item instanceof CompassAccount){

            CompassAccount account = (CompassAccount) item;
            this.presenter.openAccountDetail(account);

        }else if(item instanceof DebitCard){

            DebitCard debitCard = (DebitCard) item;

            // The placeholder added in setLoading is recognised by its display status, ignoring
            // case. It is matched back to its account by key number in the group loaded by the
            // last setLoading; the loop does not stop, so every matching account is passed to
            // onAccountSelected.
            if(debitCard.getDisplayStatus().equalsIgnoreCase("REQUEST CARD")){
                //request card
                for(CompassAccount a : accountGroup.getGroupAccountsList()){
                    if(a.getKeyNumber().equalsIgnoreCase(debitCard.getAccountKey())){
                        this.presenter.onAccountSelected(a);
                    }
                }
            }else{
                //goto debitcard detail
                this.presenter.openDebitCardRequest(debitCard);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before the adapter and before any setLoading call, since
        // setLoading calls it as soon as the adapter is set; it also receives the list view.
        presenter = new AccountGroupPresenter(getActivityModel(), getArguments(), this, listView);
        setLifecycleCallbacks(presenter);

        // Once the adapter exists, setLoading stops returning early; no rows are shown until
        // refresh attaches it.
        adapter = new AccountGroupAdapter(activity, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showAccountGroup(this);
    }

    @Override
    public void refresh() {
        // Attaches the adapter; until then nothing setLoading adds can appear on screen.
        listView.setAdapter(adapter);
    }

    @Override
    public void onMenuChanged(IWantMenuItem item) {
        // Dispatches on the label resource id of the chosen item. The two payments entries first
        // load the user profile with the flag set to true, start their flow only on success, and
        // show the error message otherwise.
        if (item.getLabelResId() == IWantToMenu.ItemType.BUSINESS_PAYMENTS_V2.id()) {
            UserProfileInteractor interactor = new UserProfileInteractor();
            boolean isAcceptedOnlyIfRelevantData = true;
            UserProfileInteractor.UserProfileCallback callback = new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile userProfile) {
                    presenter.startBusinessFlow();
                }

                @Override
                public void onError(String message) {
                    alertHelper.showError(message);
                }
            };

            interactor.loadUserProfile(callback, isAcceptedOnlyIfRelevantData);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.PERSONAL_PAYMENTS_V2.id()) {

            UserProfileInteractor interactor = new UserProfileInteractor();
            boolean isAcceptedOnlyIfRelevantData = true;
            UserProfileInteractor.UserProfileCallback callback = new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile userProfile) {
                    presenter.startTransfersFlow();
                }

                @Override
                public void onError(String message) {
                    alertHelper.showError(message);
                }
            };

            interactor.loadUserProfile(callback, isAcceptedOnlyIfRelevantData);

        } else if (item.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_V2.id()) {
            // A pending session dialog message takes priority over bill pay: the message is shown
            // as an error and the menu fragment is closed.
            if (!StringUtils.isEmpty(sessionManager.getDialogMessage())){
                alertHelper.showError(sessionManager.getDialogMessage());
                groupMenuBuilder.dismissMenuFragment();
            }else{
                // A bill pay outage opens the outage activity for a result with request code 2406
                // instead of starting the flow.
                if (remoteConfig != null && remoteConfig.getSystemOutage() != null && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BILLPAY))) {
                    // Bill pay is under an outage
                    navigator.openActivityForResult(AccountCheckingRequiredActivity.class, 2406);
                } else {
                    presenter.startBillPaymentsFlow();
                }
            }
        } else if (item.getLabelResId() == IWantToMenu.ItemType.MANAGE_INSTITUTIONS.id()) {
            presenter.openManageInstitutions();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.ALERT_SET_V2.id()) {
            presenter.showAlerts();

        }else if (item.getLabelResId() == IWantToMenu.ItemType.DEPOSIT_V3.id()) {
            // During an outage of this channel, the outage text picked for the current language is
            // shown as an alert and the deposit limits flow is not started.
            if (remoteConfig != null && remoteConfig.getSystemOutage() != null && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.MRDC))) {
                String messageText = languageManager.selectLocalized(remoteConfig.getSystemOutage().getFunctionalityOutageText(),remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
                this.remoteConfig.showAlert(messageText);
            } else {
                presenter.startDepositLimits();
            }
        } else if(item.getLabelResId() == 2405) {
            if (remoteConfig != null && remoteConfig.getSystemOutage() != null && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BILLPAY))) {
                String messageText = languageManager.selectLocalized(remoteConfig.getSystemOutage().getFunctionalityOutageText(), remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
                this.remoteConfig.showAlert(messageText);
            } else {
                presenter.resumeBillPaymentsFlow();
            }
        } else if (item.getLabelResId() == IWantToMenu.ItemType.SHOW_HIDE_EXT_ACCOUNTS.id()) {
            presenter.toggleExternalAccounts();
        }
    }

    /**
     * Considers only displayable, non-third-party accounts, and only sets flags to true, never
     * back to false.
     */
    public void markAccountTypes(ArrayList<CompassAccount> accounts){
        for(CompassAccount acc : accounts){
            if(acc.isCanDisplay() && !acc.isThirdParty()){
                if(acc.getAccountType() == CompassAccount.CompassAccountType.CHECKING){
                    hasChecking = true;

                }else if(acc.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET){
                    hasMoneyMarket = true;

                }else if(acc.getAccountType() == CompassAccount.CompassAccountType.SAVINGS){
                    hasSavings = true;
                }
            }
        }
    }

    @Override
    public String getNavigationKey() {
        // The navigation key is the presenter's label for the account type.
        return this.presenter.getAccountTypeLabel();
    }

    @Override
    public String getSavedStateKey() {
        return "AccountGroupFragment";
    }

    /**
     * Compares account types first using the enum's natural order, which is its declaration order,
     * then lower-cased descriptions. For example, two checking accounts described "Zeta" and
     * "alpha" sort as "alpha" then "Zeta".
     */
    private class AccountTypeComparator implements Comparator<CompassAccount> {
        @Override
        public int compare(CompassAccount account1, CompassAccount account2) {
            int comparison = account1.getAccountType().compareTo(account2.getAccountType());
            return comparison != 0 ? comparison : account1.getDescription().toLowerCase().compareTo(account2.getDescription().toLowerCase());
        }

    }

    class AccountGroupAdapter extends ListItemAdapter {

        /**
         * Passed to ProductItem for each account row, which is how font readiness reaches
         * onFontsReady.
         */
        FontListener listener;

        public AccountGroupAdapter(BaseActivity activity, FontListener fontListener) {
            super(activity);
            this.listener = fontListener;
        }

        /**
         * Receives the apply row's view type as its position: 0 means checking, 1 money market and
         * 2 savings, and any other value keeps UNKNOWN. The first three also track a matching
         * event. Nothing happens while the presenter is null.
         */
        private void onSubTabSelected(int position, View view) {
            if(AccountGroupFragment.this.presenter != null) {
                CompassAccount.CompassAccountType FILTER = CompassAccount.CompassAccountType.UNKNOWN;
                if (position == 0) {
                    FILTER = CompassAccount.CompassAccountType.CHECKING;
                    AccountGroupFragment.this.matTracker.trackEvent("oaoSubDashboardChecking");

                } else if (position == 2) {
                    FILTER = CompassAccount.CompassAccountType.SAVINGS;
                    AccountGroupFragment.this.matTracker.trackEvent("oaoSubDashboardSavings");

                } else if (position == 1) {
                    FILTER = CompassAccount.CompassAccountType.MONEY_MARKET;
                    AccountGroupFragment.this.matTracker.trackEvent("oaoSubDashboardMoneyMarket");

                }
                AccountGroupFragment.this.presenter.applySbaAccount(FILTER);
            }
        }

        /**
         * The general apply button always asks the presenter for an UNKNOWN account type.
         */
        private void onApplyButtonClick(View view){
            if(AccountGroupFragment.this.presenter != null){
                AccountGroupFragment.this.presenter.applySbaAccount(CompassAccount.CompassAccountType.UNKNOWN);
            }
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup container) {
            View output = view;

            if(item instanceof CompassAccount){

                CompassAccount dO = (CompassAccount) item;
                output = ProductItem.inflate3(this.activity, container);
                ProductItem.bindAccount(output, dO, AccountGroupFragment.this.sessionManager, listener);

            }else if(item instanceof TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel){

                TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel dO = (TitleNoArrowWithAmountItem.TitleNoArrowWithAmountModel)item;
                output = TitleNoArrowWithAmountItem.createView(this.activity,container);
                TitleNoArrowWithAmountItem.bindItem(output, dO);

            }else if(item instanceof CompassAccountGroup){

                output = AccountGroupHeaderItem.createView(this.activity,container);
                // Binds the header from the fragment's accountGroup field, which setLoading set,
                // instead of from the item passed in.
                AccountGroupHeaderItem.bindHeader(output, AccountGroupFragment.this.accountGroup);

            }else if(item instanceof MarketingCampaign){

                MarketingCampaign dO = (MarketingCampaign) item;
                AccountGroupPresenter presenter = AccountGroupFragment.this.presenter;
                output = MarketingItem.createView(this.activity,container);
                MarketingItem.bindCampaign(output, dO);
                presenter.getMarketingItemListener();
                // the presenter handles taps on the marketing item
                MarketingItem.setListener(presenter);

            }else if((item instanceof ApplyAccountItem) && (((ApplyAccountItem)item).getViewType() != 4)){

                // View types 0, 1 and 2 get a label that is also the button's content description;
                // view type 4 is excluded by the condition above and drawn as the blue button
                // below; any other type gets an empty label.
                ApplyAccountItem applyAccountItem = (ApplyAccountItem) item;
                int viewType = applyAccountItem.getViewType();
                String newAccountCode = "";

                output = View.inflate(activity, R.layout.item_apply_account, null);
                CustomTextView applyBtn = (CustomTextView) output.findViewById(R.id.button);

                switch (viewType) {
                    case 0:
                        newAccountCode = AccountGroupFragment.this.application.getString(R.string.APPLY_FOR_A_NEW_CHECKING_ACCOUNT);
                        applyBtn.setContentDescription(newAccountCode);
                        break;
                    case 1:
                        newAccountCode = AccountGroupFragment.this.application.getString(R.string.APPLY_FOR_A_NEW_MONEY_MARKET_ACCOUNT);
                        applyBtn.setContentDescription(newAccountCode);
                        break;
                    case 2:
                        newAccountCode = AccountGroupFragment.this.application.getString(R.string.APPLY_FOR_A_NEW_SAVINGS_ACCOUNT);
                        applyBtn.setContentDescription(newAccountCode);
                        break;
                    default:
                        newAccountCode = "";
                        break;
                }

                final int finalVtp = applyAccountItem.getViewType();
                applyAccountItem.setButtonText(newAccountCode, output);
                // Passes the view type as the position, so the mapping in onSubTabSelected lines
                // up with the labels chosen here.
                applyBtn.setOnClickListener(boundView -> AccountGroupAdapter.this.onSubTabSelected(finalVtp, boundView));

            }else if(item instanceof ApplyAccountItem){

                // Only an apply item with view type 4 reaches this branch; it shows one general
                // "apply for a new account" button.
                output = View.inflate(activity, R.layout.item_blue_button, null);
                CustomButton textView = (CustomButton) output.findViewById(R.id.blueButton);
                textView.setText(AccountGroupFragment.this.application.getString(R.string.APPLY_FOR_A_NEW_ACCOUNT));
                textView.setOnClickListener(boundView -> AccountGroupAdapter.this.onApplyButtonClick(boundView));

            }else if(item instanceof Integer) {

                // both the empty and the error marker get an empty view; a recycled empty view is reused
                if (output == null || !EmptyItem.isHolder(output)) {
                    output = EmptyItem.createView(this.activity, container);
                    EmptyItem.bindLabel(output, AccountGroupFragment.this.application.getString(R.string.ACCOUNT_NO_FOUND), R.drawable.logo_no_mesages);
                }
            }else if(item instanceof SmallInfoMessage){

                // Shown only for investment groups, which is where setLoading adds this row.
                output = SmallInfoMessage.inflateView(this.activity, container);
                SmallInfoMessage.bindMessage(output, AccountGroupFragment.this.application.getString(R.string.INVESTMENT_DISCLOSURE_TEXT));

            }else if(item instanceof DebitCard){
                // debit card rows keep the given view
            }
            // For debit card rows, this is the recycled view as passed in, which may be null.
            return output;
        }
    }
}
