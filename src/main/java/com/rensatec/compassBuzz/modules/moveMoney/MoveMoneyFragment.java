/*
 * Shows a three-column grid of move-money actions, grouped under business and personal header
 * rows, and routes each tap to tracking plus navigation. onViewCreated creates the presenter,
 * takes the items from accountMenuBuilder and passes them to buildMenuItems. buildMenuItems splits
 * them into the two group lists and flattens them with one header per non-empty group. The same
 * flat list feeds both the span lookup and MoveMoneyAdapter, and both treat an icon id of 0 as a
 * header. Taps reach onMenuChanged through the adapter's listener. Payment branches there first
 * load a deep link and then call navigateToPayments, which reads and consumes that shared
 * DeepLinkHandler state.
 */
package com.rensatec.compassBuzz.modules.moveMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.search_help.presenter.SearchHelpPresenter;
import com.rensatec.compassBuzz.modules.transfers.TransfersFragment;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferDashboardPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoveMoneyFragment extends BaseFragment implements TransferDashboardPresenter.TransferDashboardView, MarketingSbaProcess.RefreshListener {

    /**
     * Filled by buildMenuItems, which only appends, so both lists must be created before it runs;
     * onViewCreated recreates them each time so a rebuilt view does not repeat entries.
     */
    List<IWantMenuItem> businessItems;
    List<IWantMenuItem> personalItems;
    MoveMoneyFragment.MoveMoneyAdapter adapter;
    @BindView(R.id.display_more_recycler_view)
    protected RecyclerView displayMoreRecyclerView;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    private ArrayList<String> sectionNames;
    /**
     * Reassigned in every onViewCreated to a method reference bound to the current instance, then
     * handed to the adapter.
     */
    private static ActionBarItem.ItemClickListener itemClickListener;
    private TransferDashboardPresenter presenter;
    @Inject
    LateralMenuController navigator;

    public static MoveMoneyFragment newInstance() {
        return new MoveMoneyFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_move_money;
    }

    @Override
    public Section getSection() {
        return Section.MOVEMONEY;
    }

    @Override
    public void setupViews() {

        sectionNames = new ArrayList<>();
        sectionNames.add("payments");

    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // Inside MainActivity the lateral menu drops its back icon entry; other hosts keep it.
        if (activity instanceof MainActivity) {
            menuItemGroups.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
        }

        return menuItemGroups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The section name is added before trackLanding runs, and this happens on every resume,
        // not only the first display.
        matTracker.addSection("move money");
        matTracker.trackLanding(parentLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must exist before it is registered for lifecycle callbacks and before any
        // tap can call startTransferFlow or validateTransfersAccess.
        presenter = new TransferDashboardPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        setupViews();

        IWantMenu menu = new IWantMenu();
        // The builder's menu replaces the empty instance, and its items replace the empty list on
        // the next lines.
        menu = accountMenuBuilder.buildMoveMoneyMenu();
        List<IWantMenuItem> menuItems = new ArrayList<>();
        menuItems = menu.getItems();

        businessItems = new ArrayList<>();
        personalItems = new ArrayList<>();

        // Example with business items A to D and personal item E: the business header fills row
        // one, A B C fill row two, and D sits alone. The personal header needs all 3 spans, so it
        // starts its own row and E follows on the last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        List<IWantMenuItem> actualMenuItems = buildMenuItems(menuItems);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers have no icon and take the whole row
                if (actualMenuItems.get(position).getIconResId() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }

        });

        // The adapter calls this reference on each item tap, so taps run onMenuChanged on this
        // fragment.
        itemClickListener = this::onMenuChanged;

        displayMoreRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MoveMoneyFragment.MoveMoneyAdapter(getActivity(), actualMenuItems, itemClickListener);
        displayMoreRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showMoveMoney(this);
    }

    @Override
    public void onMenuChanged(IWantMenuItem changedItem) {
        // Matches the item's label resource id against each ItemType id in turn; the first match
        // wins and an unmatched item does nothing.
        if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_BANK_TRANSFER.id()) {
            matTracker.trackInternalLink("biz make transfer within bank", "move money");
            // The link must be parsed before navigateToPayments, which reads the external-URL flag
            // and section that this parse leaves in DeepLinkHandler.
            DeepLinkHandler.parseLink("samplebank://navigate?&section=payments&path=btwibstart");
            navigateToPayments();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_BILL_PMT.id()) {
            matTracker.trackInternalLink("biz make bill payment", "move money");
            fragmentNavigator.addFragment(BillPaymentFragment.newInstance());
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_MOBILE_DEPOSIT.id()) {
            matTracker.trackInternalLink("biz make mobile deposit", "move money");
            fragmentNavigator.addFragment(DepositLimitsFragment.newInstance());
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_DOM_WIRE.id()) {
            matTracker.trackInternalLink("biz make domestic wire", "move money");
            DeepLinkHandler.parseLink("samplebank://navigate?&section=payments&path=bdwstart");
            navigateToPayments();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_VEN_PMT.id()) {
            matTracker.trackInternalLink("biz make vendor payment", "move money");
            DeepLinkHandler.parseLink("samplebank://navigate?&section=payments&path=vtstart");
            navigateToPayments();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_EMP_INDV_PMT.id()) {
            matTracker.trackInternalLink("biz emp/individual payment", "move money");
            DeepLinkHandler.parseLink("samplebank://navigate?&section=payments&path=eipstart");
            navigateToPayments();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_BUS_INTL_TRANSFER.id()) {
            matTracker.trackInternalLink("biz intl transfer", "move money");
            DeepLinkHandler.parseLink("samplebank://navigate?&section=payments&path=businessinternational");
            navigateToPayments();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_CON_PMT_TRANS.id()) {
            matTracker.trackInternalLink("personal make p&t", "move money");
            // Personal payments and transfers and personal international transfers go through the
            // presenter instead of navigating directly.
            presenter.startTransferFlow();
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_CON_BILL_PMT.id()) {
            matTracker.trackInternalLink("personal make bill payment", "move money");
            fragmentNavigator.addFragment(BillPaymentFragment.newInstance());
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_CON_MOBILE_DEPOSIT.id()) {
            matTracker.trackInternalLink("personal make mobile deposit", "move money");
            fragmentNavigator.addFragment(DepositLimitsFragment.newInstance());
        } else if (changedItem.getLabelResId() == IWantToMenu.ItemType.MM_CON_INTL_TRANSFER.id()) {
            matTracker.trackInternalLink("personal make intl transfer", "move money");
            presenter.validateTransfersAccess();
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.move_money_title);
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void showFeedbackDone() {
    }

    @Override
    public void closeFlow() {
    }

    @Override
    public void openMarketingCampaign(MarketingCampaign campaign, String sectionName) {
    }

    @Override
    public String getSavedStateKey() {
        return "MoveMoneyFragment";
    }

    /**
     * super.navigator is the base class's field with the openUrl method, distinct from this
     * class's injected LateralMenuController used for checkSection.
     */
    public void navigateToPayments() {
        //Deeplink navigation
        if (DeepLinkHandler.isExternalUrl()) {
            super.navigator.openUrl(DeepLinkHandler.getUrl());
            DeepLinkHandler.reset();
        }

        // A switch on a null String throws NullPointerException, so the section is checked before
        // it is consumed.
        if (DeepLinkHandler.getSection() != null) {
            switch (DeepLinkHandler.consumeSection()) {
                case "payments":
                    // The null check comes first so equalsIgnoreCase is never called on null. When
                    // the last search-help title matches, an AccountListFragment on screen is told
                    // its accounts loaded instead of opening transfers.
                    if (SearchHelpPresenter.getLastSelectedTitle() != null && SearchHelpPresenter.getLastSelectedTitle().equalsIgnoreCase("Pay Credit Card")) {
                        BaseFragment baseFragment = fragmentNavigator.getCurrentFragment();
                        if (baseFragment instanceof AccountListFragment) {
                            ((AccountListFragment) baseFragment).onAccountsLoaded();
                        }
                    } else {
                        fragmentNavigator.addFragment(TransfersFragment.newInstance());
                        // Marks Transfers in the lateral menu so it matches the fragment just
                        // added.
                        navigator.checkSection(Section.TRANSFERS);
                    }

                    break;
                default:
                    //Nothing to do here
                    break;
            }
        }
    }

    /**
     * Items whose subtitle equals "BUSINESS" exactly (case-sensitive) go to the business group and
     * all others go to personal. A null subtitle throws here. Business always comes before
     * personal, and a group with no items gets no header. Example: [P1, B1, P2] becomes [business
     * header, B1, personal header, P1, P2].
     */
    public List<IWantMenuItem> buildMenuItems(List<IWantMenuItem> menuItems) {
        List<IWantMenuItem> actualMenuItems = new ArrayList<>();

        for (IWantMenuItem item: menuItems) {
            if(item.getSubtitle().equals("BUSINESS")){
                businessItems.add(item);
            } else {
                personalItems.add(item);
            }
        }

        if (businessItems.size() > 0) {
            // The header is built from a title alone; the grid and adapter rely on its icon id
            // being 0 to give it a full row and the header layout.
            actualMenuItems.add(new IWantMenuItem(getString(R.string.business_title)));
            actualMenuItems.addAll(businessItems);
        }

        if (personalItems.size() > 0) {
            actualMenuItems.add(new IWantMenuItem(getString(R.string.personal_title)));
            actualMenuItems.addAll(personalItems);
        }

        return actualMenuItems;
    }

    /**
     * Its item list is the same object the span lookup reads, so positions in both must stay in
     * sync.
     */
    class MoveMoneyAdapter extends RecyclerView.Adapter<MoveMoneyFragment.MoveMoneyAdapterViewHolder> {

        private Context context;
        List<IWantMenuItem> items;
        ActionBarItem.ItemClickListener listener;

        MoveMoneyAdapter(Context context, List<IWantMenuItem> items, ActionBarItem.ItemClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull MoveMoneyFragment.MoveMoneyAdapterViewHolder holder, int position) {
            final IWantMenuItem menuItem = items.get(position);
            // View type 0 rows bind only the header text. Other rows bind the icon as a top
            // drawable, the title and a click handler.
            if (getItemViewType(position) != 0) {
                holder.itemActionBar.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.getIconResId(), 0, 0);
                holder.itemActionBar.setText(items.get(position).getTitle());
                // The lambda captures this position's item, and each rebind replaces the previous
                // listener on the recycled view.
                holder.itemActionBar.setOnClickListener(view -> handleItemClick(menuItem, view));
            } else {
                holder.actionBarCategoryHeader.setText(menuItem.getTitle());
            }
        }

        @NonNull
        @Override
        public MoveMoneyFragment.MoveMoneyAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout follows the view type, so each holder inflates only one of its two
            // TextViews.
            int layout = (viewType == 0) ? R.layout.item_action_bar_header : R.layout.item_move_money;
            return new MoveMoneyFragment.MoveMoneyAdapterViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // An icon id of 0 marks a header, the same test the span lookup uses.
            return items.get(position).iconResId == 0 ? 0 : 1;
        }

        private void handleItemClick(IWantMenuItem item, View view) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

    }

    /*
     * Move money adapter view holder.
     */
    class MoveMoneyAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nullable because the header layout lacks this view and the item layout lacks the other.
         */
        @Nullable
        @BindView(R.id.itemActionBar)
        protected TextView itemActionBar;
        @Nullable
        @BindView(R.id.action_bar_category_header)
        protected TextView actionBarCategoryHeader;

        MoveMoneyAdapterViewHolder(View itemView) {
            super(itemView);
            // Binds through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
