/*
 * Shows the bill-pay home list and sends each choice to the presenter. refresh fills the adapter:
 * for a customer of type "PA" the marketing process's bill-pay campaign comes first, and then
 * buildMenuItems turns the BILL_PAY children of the lateral menu into rows under a payments header
 * and a management header. A row tap, a deep-link path segment or a successful activity result
 * selects one of the presenter's open calls, and the presenter reports back through the
 * HomeCallbacks methods. onViewCreated creates the presenter and the adapter that these later
 * calls use.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleTransferTypeItem;
import com.rensatec.compassBuzz.commons.ui.items.TransferItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.modules.accounts.AccountCheckingRequiredActivity;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentHomePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Also acts as the marketing process's refresh listener, because showCrmCampaign registers this
 * fragment after a CRM campaign is opened.
 */
public class BillPaymentFragment extends BaseFragment implements BillPaymentHomePresenter.HomeCallbacks, MarketingSbaProcess.RefreshListener{

    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.parentLayout)
    protected LinearLayout linearLayout;

    /**
     * Supplies the menu tree that buildMenuItems reads, so it has to be set before refresh runs.
     */
    LateralMenuController menuRepository;

    public static BillPaymentFragment newInstance() {
        return new BillPaymentFragment();
    }

    private BillPaymentHomePresenter presenter;

    private BillPaymentAdapter adapter;

    /**
     * Appends headers and rows to the adapter, which refresh has already cleared. A null menu adds
     * nothing, and the list then holds at most the campaign row.
     */
    private void buildMenuItems() {
        List<MainMenu> menuItems = menuRepository.getMenuItems();
        if (menuItems == null) return;
        // A LinkedHashMap keeps insertion order, so payments always comes before management. Both
        // keys are inserted up front, so listings.get in the switch below never returns null.
        LinkedHashMap<MenuSection, ArrayList<TransferItem.TransferItemModel>> listings = new LinkedHashMap<>();

        listings.put(MenuSection.PAYMENTS, new ArrayList<TransferItem.TransferItemModel>());
        listings.put(MenuSection.MANAGEMENT, new ArrayList<TransferItem.TransferItemModel>());

        for (MainMenu mainMenu : menuItems) {
            // Only the children of BILL_PAY top-level entries become rows, and every other
            // top-level entry is skipped.
            if (mainMenu.getLinkItemType().equals(InternalConstants.FeatureScreen.BILL_PAY)) {
                for (MainMenu menuItemModel : mainMenu.getChildrens()) {
                    // The description stays empty for available items. NOT_ENTITLED gets its own
                    // message, while NOT_IN_CONTRACT and GRAY share the not-enrolled message.
                    String description = "";
                    switch (menuItemModel.getAvailability()) {
                        case NOT_ENTITLED:
                            description = application.getString(R.string.MESSAGE_FOR_NOT_ENTITLED_USER);
                            break;
                        case NOT_IN_CONTRACT:
                        case GRAY:
                            description = application.getString(R.string.MESSAGE_FOR_NOT_ENROLLED_USER);
                            break;
                    }
                    // Each known link type fixes the section, icon, number and view id of its row,
                    // and VIEW_EBILL also carries the toolbar's eBill count. Child types not
                    // listed here produce no row.
                    switch (menuItemModel.getLinkItemType()) {
                        case BILL_PAY_V2:
                            listings.get(MenuSection.PAYMENTS).add(new TransferItem.TransferItemModel(menuItemModel.getLabel(),
                                    description,
                                    R.drawable.make_bill_payment_light_blue,
                                    menuItemModel.getLinkItemType(),
                                    1,
                                    menuItemModel.getAvailability(),
                                    R.id.makeABillPaymentButton));
                            break;
                        case VIEW_EBILL:
                            listings.get(MenuSection.PAYMENTS).add(new TransferItem.TransferItemModel(menuItemModel.getLabel(),
                                    description,
                                    R.drawable.view_ebill,
                                    menuItemModel.getLinkItemType(),
                                    2,
                                    menuItemModel.getAvailability(),
                                    toolbarController.getEbillCount(),
                                    R.id.viewEbillActivityButton));
                            break;
                        case PAYMENT_ACTIVITY:
                            listings.get(MenuSection.PAYMENTS).add(new TransferItem.TransferItemModel(menuItemModel.getLabel(),
                                    description,
                                    R.drawable.make_bill_payment_light_blue,
                                    menuItemModel.getLinkItemType(),
                                    3,
                                    menuItemModel.getAvailability(),
                                    R.id.viewBillPayActivityButton));
                            break;
                        case BILL_PAY_PAYEE_V2:
                            listings.get(MenuSection.MANAGEMENT).add(new TransferItem.TransferItemModel(menuItemModel.getLabel(),
                                    description,
                                    R.drawable.add_delete_payees,
                                    menuItemModel.getLinkItemType(),
                                    4,
                                    menuItemModel.getAvailability(),
                                    R.id.addDeletePayeesButton));
                            break;
                        case BILL_PAY_MANAGE_V2:
                            listings.get(MenuSection.MANAGEMENT).add(new TransferItem.TransferItemModel(menuItemModel.getLabel(),
                                    description,
                                    R.drawable.icn_t_iconlib_f01_b2_xs,
                                    menuItemModel.getLinkItemType(),
                                    5,
                                    menuItemModel.getAvailability(),
                                    R.id.manageBillPayFundingAccountsButton));
                            break;
                    }
                }
            }
        }
        // A header is added only for a non-empty section. Example: if the only children are
        // BILL_PAY_V2 and VIEW_EBILL, the adapter gets the payments header and two rows, and no
        // management header appears.
        for (MenuSection key : listings.keySet()) {
            ArrayList<TransferItem.TransferItemModel> ltransferItems = listings.get(key);
            if (ltransferItems != null && !ltransferItems.isEmpty()) {
                switch (key) {
                    case PAYMENTS:
                        adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.BILL_PAY_PAYMENT_HEADER)));
                        break;
                    case MANAGEMENT:
                        adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.BILL_PAY_MANAGEMENT_HEADER)));
                        break;
                }
                // Rows follow TransferItemModel's own ordering, so their order in the menu does
                // not decide their order on screen.
                Collections.sort(ltransferItems);
                for (TransferItem.TransferItemModel item : ltransferItems) {
                    adapter.addItem(item);
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        // The presenter's marketing action runs only while the marketing process's result code is
        // something other than "1111".
        if (!application.getMarketingProcess().getResultCode().equals("1111")) {
            presenter.onMarketingAction();
        }
    }

    @Override
    public void showMarketingCampaign(MarketingCampaign marketingCampaign) {
        adapter.removeItem(marketingCampaign);
        adapter.notifyDataSetChanged();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    /**
     * Casts the host to MainActivity, so this only works while that activity hosts the fragment.
     */
    @Override
    public void onDeepLinkHandled() {
        ((MainActivity) activity).handlePendingDeepLink();
    }

    @Override
    public void setupViews() {
        // These are the deep-link path segments this screen accepts. onViewCreated checks the
        // current segment against this list, and openDeepLink has one case for each entry.
        historyKeys = new ArrayList<>();
        historyKeys.add("billpaystart");
        historyKeys.add("ebillactivity");
        historyKeys.add("billpayactivity");
        historyKeys.add("billpaymanagepayees");
        historyKeys.add("billpayaccount");
    }

    @Override
    public void showCrmCampaign(MarketingCampaign campaign, String url) {
        // A null campaign does nothing: no link is opened, no event is tracked and no listener is
        // registered.
        if (campaign != null) {
            ArrayList<BrowserMarketing> browserSeenMarketings = remoteConfig.getBrowserSeenMarketings();
            for (int i = 0; i < browserSeenMarketings.size(); i++) {
                BrowserMarketing browserSeenMarketing = browserSeenMarketings.get(i);
                if (browserSeenMarketing != null && browserSeenMarketing.getContentId().equals(campaign.getContentId())) { // if user have seen the campaign before stop searching
                    i = browserSeenMarketings.size();
                }
            }
            // The campaign is stored as current before its link opens. The process is then resumed
            // and given this fragment as its refresh listener, so onRefresh can react later.
            application.getMarketingProcess().setCurrentCampaign(campaign);
            navigator.openLink(url);
            matTracker.trackEvent("CRMCampainTapped");
            MarketingSbaProcess marketingProcess = application.getMarketingProcess();
            if (marketingProcess != null) {
                marketingProcess.onResume2();
                marketingProcess.setRefreshListener(this);
            }
        }
    }

    @Override
    public void openBrowser(String message) {
        navigator.openLink(message);
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the back item reaches the base handling, and the method returns false for every
        // item.
        if (item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            super.onMenuItemSelected(item);
        }
        return false;
    }

    @Override
    public void openOaoWebView(Bundle arguments) {
        // The local Intent named activity hides the field, so this.activity is used as the
        // context. All the given arguments are copied into the intent as extras.
        Intent activity = new Intent(this.activity, LoanAccountWebActivity.class);
        activity.putExtras(arguments);
        navigator.launch(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1000 is handled. If a bill payments state is saved,
        // the presenter reopens the filtered list; otherwise a new payment list fragment is shown.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (this.sessionManager.getBillPaymentsState() != null) {
                presenter.openPaymentListFiltered();
            } else {
                this.fragmentNavigator.navigateTo(NewBillPaymentListFragment.newInstance());
            }
        }
    }

    public enum MenuSection {
        PAYMENTS, MANAGEMENT
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {

        // A pending session dialog message takes priority: it is shown, and the tap does nothing
        // else.
        if(!StringUtils.isEmpty(this.sessionManager.getDialogMessage())){
            alertHelper.showAlert(this.sessionManager.getDialogMessage());
        }else {
            // Taps are ignored while the progressIndicatorHelper is busy, which prevents launching two flows
            // from quick repeated taps.
            if (adapter != null && !progressIndicatorHelper.isProgressShowing()) {

                // When the system outage lists the bill-pay channel, any tap opens
                // AccountCheckingRequiredActivity with request 500 and marks bill pay as not
                // allowed. Otherwise bill pay is marked allowed before the row is handled.
                if (remoteConfig != null && remoteConfig.getSystemOutage() != null &&
                        remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BILLPAY))) {
                    navigator.openActivityForResult(AccountCheckingRequiredActivity.class, 500);
                    this.sessionManager.setBillPayAllowed(false);
                } else {
                    this.sessionManager.setBillPayAllowed(true);
                    Object selectedItem = adapter.getItem(position);
                    // Header rows and campaign rows fail this check and do nothing. VIEW_EBILL and
                    // PAYMENT_ACTIVITY share openPaymentList, and the flag chooses the eBill list.
                    if (selectedItem instanceof TransferItem.TransferItemModel) {
                        TransferItem.TransferItemModel selectedTransfer = (TransferItem.TransferItemModel) selectedItem;
                        switch (selectedTransfer.getType()) {
                            case BILL_PAY_V2:
                                presenter.openAccountsManager();
                                break;
                            case VIEW_EBILL:
                                presenter.openPaymentList(true);
                                break;
                            case PAYMENT_ACTIVITY:
                                presenter.openPaymentList(false);
                                break;
                            case BILL_PAY_PAYEE_V2:
                                presenter.openPayeeList();
                                break;
                            case BILL_PAY_MANAGE_V2:
                                presenter.openManageAccounts();
                                break;
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A negative value means no menu item is selected
        if (toolbarController.getEbillCount() < 0) {
            presenter.openPayeeManagement();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the parent layout and is registered for lifecycle callbacks. The
        // adapter is created here, but refresh is where it is attached to the list.
        presenter = new BillPaymentHomePresenter(getActivityModel(), this, linearLayout);
        setLifecycleCallbacks(presenter);
        adapter = new BillPaymentAdapter(activity);

        // Because of short-circuiting, popPathSegment changes the handler's state only when
        // isNavigated is true. After that, the new current segment must be non-null and listed in
        // historyKeys, or else the navigator is reset.
        if(DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null
                && DeepLinkHandler.getCurrentPathSegment() != null
                && DeepLinkHandler.isCurrentPathIn(historyKeys)){
            openDeepLink();
        }else{
            navigator.reset();
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBillPayment(this);
    }

    @Override
    public void refresh() {
        // The adapter is attached and cleared before rebuilding, so repeated refreshes do not
        // duplicate rows. The campaign is added before buildMenuItems, which places it above both
        // headers.
        listView.setAdapter(adapter);
        adapter.clear2();
        if (sessionManager.getCustomer() != null && sessionManager.getCustomer().getCustomerType() != null) {
            // The campaign row appears only for customer type "PA", only while a marketing process
            // exists, and only when it has a bill-pay campaign.
            boolean isPAFCCustomer = sessionManager.getCustomer().getCustomerType().equals("PA");
            if (application.getMarketingProcess() != null && isPAFCCustomer) {
                MarketingCampaign billPayCampaign = application.getMarketingProcess().getBillPayCampaign();
                if (billPayCampaign != null) {
                    adapter.addItem(billPayCampaign);
                }
            }
        }
        buildMenuItems();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.LATERAL_MENU_BILL_PAYMENTS_OPTION);
    }

    public void openDeepLink() {
        // An external URL is opened, and the path segment below is still evaluated, so both
        // actions can happen in one call.
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openLink(DeepLinkHandler.getUrl());
        }
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            String pathSegment = DeepLinkHandler.getCurrentPathSegment();
            // The cases match historyKeys. "billpaymanagepayees" goes straight to
            // PayeeListFragment, while a tap on the matching row goes through
            // presenter.openPayeeList. Any other segment is ignored.
            switch (pathSegment) {
                case "billpaystart":
                    presenter.openAccountsManager();
                    break;
                case "billpayaccount":
                    presenter.openManageAccounts();
                    break;
                case "billpayactivity":
                    presenter.openPaymentList(false);
                    break;
                case "ebillactivity":
                    presenter.openPaymentList(true);
                    break;
                case "billpaymanagepayees":
                    fragmentNavigator.navigateTo(PayeeListFragment.newInstance());
                    break;
            }
        }
    }

    @Override
    public String getSavedStateKey() {
        return "BillPaymentFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_pay;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups mainOptions) {
        // The main menu options are returned unchanged.
        return mainOptions;
    }

    /**
     * Builds a row for each item kind this screen adds: headers, transfer rows and marketing
     * campaigns.
     */
    class BillPaymentAdapter extends ListItemAdapter {

        public BillPaymentAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {

            // Each branch creates a new view and does not reuse convertView, so a recycled row of
            // another kind is never bound to the wrong layout.
            if (item instanceof TitleTransferTypeItem.TransferTypeModel) {
                convertView = TitleTransferTypeItem.createView(activity, parent);
                TitleTransferTypeItem.bindItem(convertView, (TitleTransferTypeItem.TransferTypeModel) item);
                BillPaymentFragment.this.languageManager.markAsHeading(convertView);
            } else if (item instanceof TransferItem.TransferItemModel) {
                convertView = TransferItem.createView(activity, parent);
                TransferItem.TransferItemModel model = (TransferItem.TransferItemModel) item;
                TransferItem.bind(convertView, model);
                // NOT_IN_CONTRACT and GRAY rows are disabled. NOT_ENTITLED rows stay enabled and
                // show their message.
                if (model.getCategory().equals(InternalConstants.EntitlementState.NOT_IN_CONTRACT) || model.getCategory().equals(InternalConstants.EntitlementState.GRAY)) {
                    convertView.setEnabled(false);
                }
            } else if (item instanceof MarketingCampaign) {
                // The campaign row is built with the application context. The fragment's presenter
                // is passed to MarketingItem's static setListener each time such a row is bound.
                convertView = MarketingItem.createView(application, parent);
                MarketingItem.bindCampaign(convertView, (MarketingCampaign) item);
                BillPaymentHomePresenter homePresenter = BillPaymentFragment.this.presenter;
                homePresenter.getMarketingItemListener();
                MarketingItem.setListener(homePresenter);
            }
            // An item of any other type gets back the convertView it came with, unchanged.
            return convertView;
        }
    }

}
