/*
 * Shows a pull-down list of transfers with a horizontal strip of filter chips, both driven by a
 * static TransferFilterPresenter. The presenter delivers data through showTransfers. The fragment
 * sorts it with the current SortableList column, hands it back to the presenter and may follow a
 * pending deep link into a transfer detail. setLoading rebuilds the list rows (a sort header or an
 * empty placeholder, then the transfers) and the filter chips from the presenter's labels. refresh
 * uses the presenter and adapters created in onViewCreated, and it creates the sorter that
 * showTransfers and the row binder read. Removing a chip in the nested adapter compares its text
 * with the static label fields that updateFilters wrote, to choose which presenter filter to
 * clear.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.BusinessTransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferFilterPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment that lists the transfer activity together with its active filters
 */
public class TransferActivitiesFragment extends BaseFragment implements View.OnClickListener, SortableList.SortListener, TransferFilterPresenter.TransferFilterView {

    /**
     * Bound to the inflated layout by TransferActivitiesFragment_ViewBinding, which also routes
     * its item clicks to onListItemClick.
     */
    @BindView(R.id.listView)
    protected PullDownListView listView;
    @BindView(R.id.filtersRecyclerView)
    protected RecyclerView filtersRecyclerView;

    /**
     * transactions loaded
     */
    private ArrayList<Transfer> transfers;

    /**
     * sorting utility
     */
    private SortableList<Transfer> sorter;

    private TransferListAdapter listAdapter;

    private TransferFilterAdapter filtersAdapter;

    /**
     * Set by loadNextPage and cleared by showTransfers when non-null data arrives, so repeated
     * pull-downs between those two calls trigger only one load.
     */
    private AtomicBoolean loadingMore = new AtomicBoolean(false);

    private List<SortableList.SortColumn<Transfer>> sortingOptions;

    /**
     * Static so the view holders of the static nested TransferFilterAdapter can reach it without a
     * fragment reference; each onViewCreated replaces it.
     */
    private static TransferFilterPresenter presenter;

    /**
     * Integer marker rows placed in the list adapter; bindView matches them with ==, which works
     * because these same boxed constants are the objects added.
     */
    private static final Integer SORTABLE_VIEW_TYPE = 125;
    private static final Integer EMPTY_VIEW_TYPE = 126;

    /**
     * Snapshots of the chip texts written by updateFilters and read by FilterViewHolder.onClick to
     * tell which chip was tapped.
     */
    private static String dateRangeFrom;
    private static String dateRangeTo;
    private static String periodFilterText;
    private static String statusFilterText;
    private static String typeFilterText;
    private static String channelFilterText;
    private static String amountFilterText;
    private static String fromAccountFilterText;
    private static String toAccountFilterText;

    {
        // Builds the three sort options (date, concept, amount) once per instance; each comparator
        // delegates to the matching Transfer comparison with its OrderCriteria.
        sortingOptions = new ArrayList<>();
        sortingOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_DATE, (o1, o2) -> o1.compareForDateAscending(o2, 0, BusinessTransfer.OrderCriteria.DATE)));
        sortingOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_CONCEPT, (o1, o2) -> o1.compareForDescriptionAscending(o2, 0, BusinessTransfer.OrderCriteria.DESCRIPTION)));
        sortingOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_AMOUNT, (o1, o2) -> o1.compareForAmountAscending(o2, 0, BusinessTransfer.OrderCriteria.AMOUNT)));
    }

    /**
     * Create a new instance of this fragment
     *
     * @return new instance
     */
    public static TransferActivitiesFragment newInstance() {
        return new TransferActivitiesFragment();
    }

    /**
     * show transactions to the user
     *
     * @param loan transfers to show
     */
    @Override
    public void showTransfers(ArrayList<Transfer> loan) {
        // A null list is ignored, leaving the current rows, pagination flag and navigation state
        // unchanged.
        if (loan != null) {
            loadingMore.set(false);
            // Pull-down notifications are enabled only while the presenter's page still has a next
            // cursor.
            if (presenter.getTransfers().getNextCursor() != null)
                listView.setNotifyPullDowns(true);
            else
                listView.setNotifyPullDowns(false);

            transfers = loan;
            // Re-applies the user's chosen column and direction so newly loaded data keeps the
            // visible ordering.
            sorter.getSelectedColumn().sort(sorter.isAscending(), transfers);
            presenter.setTransfers(transfers);

            // Because && stops at the first false, the path segment is popped only when a deep
            // link is active; the detail is opened only if the next segment is one of historyKeys,
            // and otherwise the navigator is reset.
            if (DeepLinkHandler.isNavigated() &&
                    DeepLinkHandler.popPathSegment() != null &&
                    DeepLinkHandler.getCurrentPathSegment() != null &&
                    DeepLinkHandler.isCurrentPathIn(historyKeys))
                handleDeepLink();
            else
                navigator.reset();
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_PAYMENTS_TRANSACTION_ACTIVITY_TITLE);
    }

    public void handleDeepLink() {
        // An external URL is opened, and the segment check below still runs afterwards because
        // there is no return.
        if (DeepLinkHandler.isExternalUrl())
            navigator.showExternalLink(DeepLinkHandler.getUrl());

        if (DeepLinkHandler.getCurrentPathSegment() != null)
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                // Looks up the reference number among the loaded transfers; a missing reference or
                // no matching transfer does nothing.
                case "pptactivitydetail":
                    String reference = DeepLinkHandler.getReferenceNumber();
                    // If exists reference number search for the transaction
                    if (reference != null) {
                        Transfer transfer = presenter.findTransfer(reference);
                        if (transfer != null) {
                            presenter.openTransferDetail(transfer);
                        }
                    }
                    break;
            }
    }

    @Override
    public void onSort(boolean ascending, boolean oldAscending, SortableList.SortColumn newColumn, SortableList.SortColumn oldColumn) {

        // Does nothing when neither the direction nor the column changed; otherwise the list is
        // pushed back to the presenter and the rows are rebuilt through setLoading(true).
        if (ascending != oldAscending || newColumn != oldColumn) {
            // when the order or the column changed, re-sort the transfers with the given column and order
            oldColumn.sort(oldAscending, transfers);
            presenter.setTransfers(transfers);
            setLoading(true);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Rows and chips are rebuilt from scratch on every call; with transfers still null the
        // list stays empty.
        listAdapter.clear2();
        updateFilters();
        if (null != transfers) {

            // The empty placeholder appears only when the list is empty and the presenter is not
            // fully loaded; an empty, fully loaded list shows just the sort header.
            if (transfers.size() == 0 && !presenter.isAllLoaded()) {
                listAdapter.addItem(EMPTY_VIEW_TYPE);
            } else {
                listAdapter.addItem(SORTABLE_VIEW_TYPE);
                listAdapter.addAll(transfers);
            }
        }

        // Only a true argument triggers the redraw of the list.
        if (loading)
            listAdapter.notifyDataSetChanged();
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void setupViews() {
        // Deep-link segments this screen can continue into, checked by showTransfers.
        historyKeys = new ArrayList<>();
        historyKeys.add("pptactivitydetail");
    }

    /**
     * Builds the chips in a fixed order: five presenter labels, then the from and to account
     * chips, then the date range, with a single notify at the end.
     */
    private void updateFilters() {
        filtersAdapter.clearFilters();

        String amountFilter;

        Double max = presenter.getMaxAmount();
        Double min = presenter.getMinAmount();
        if (max == null) {
            if (min == null) {
                amountFilter = null;
            } else {
                amountFilter = "\u00b7" + "  - " + CurrencyFormatter.formatUsd(min);
            }
        } else {
            if (min == null) {
                amountFilter = "\u00b7" + " " + CurrencyFormatter.formatUsd(max);
            } else {
                amountFilter = "\u00b7" + " " + CurrencyFormatter.formatUsd(max)
                        + " - " + CurrencyFormatter.formatUsd(min);
            }
        }

        periodFilterText = presenter.getWithinBankFilterLabel();
        if (periodFilterText != null) {
            filtersAdapter.addFilter(periodFilterText);
        }
        statusFilterText = presenter.getAchFilterLabel();
        if (statusFilterText != null) {
            filtersAdapter.addFilter(statusFilterText);
        }
        typeFilterText = presenter.getExternalTransfersLabel();
        if (typeFilterText != null) {
            filtersAdapter.addFilter(typeFilterText);
        }
        channelFilterText = presenter.getDomesticWiresFilterLabel();
        if (channelFilterText != null) {
            filtersAdapter.addFilter(channelFilterText);
        }

        amountFilterText = presenter.getPopMoneyFilterLabel();
        if (amountFilterText != null) {
            filtersAdapter.addFilter(amountFilterText);
        }
        // Reset to empty so the chip click handler never matches stale account text when no
        // account filter is set.
        fromAccountFilterText = "";
        toAccountFilterText = "";
        // The placeholder text "FROM ACCOUNT", in any case, counts as no filter; other text yields
        // a chip shaped "<FROM label> - <text>".
        if (presenter.getReferenceText() != null && !StringUtils.isEmpty(presenter.getReferenceText()) && !presenter.getReferenceText().equalsIgnoreCase("FROM ACCOUNT")) {
            fromAccountFilterText = String.format("%s - %s", application.getString(R.string.FROM), presenter.getReferenceText());
            filtersAdapter.addFilter(fromAccountFilterText);
        }
        // The same rule applies to the destination account, with "TO ACCOUNT" as the placeholder.
        if (presenter.getFilterText() != null && !StringUtils.isEmpty(presenter.getFilterText()) && !presenter.getFilterText().equalsIgnoreCase("TO ACCOUNT")) {
            toAccountFilterText = String.format("%s - %s", application.getString(R.string.TO_ACCOUNT), presenter.getFilterText());
            filtersAdapter.addFilter(toAccountFilterText);
        }
        dateRangeFrom = presenter.getEndDateText();
        dateRangeTo = presenter.getStartDateText();

        // A date chip is added only when both texts are present; the click handler recognises it
        // by rebuilding the same "from-to" string.
        if (dateRangeFrom != null && dateRangeTo != null)
            filtersAdapter.addFilter(dateRangeFrom + "-" + dateRangeTo);
        filtersAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {

        boolean handled = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {

            // Clears the presenter's transfers and filter before leaving, so the next visit starts
            // without the old data.
            if (presenter.getTransfers() != null) presenter.getTransfers().clear();
            if (presenter.getFilter() != null) presenter.getFilter().clear();

            fragmentNavigator.goBack();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View view) {
        presenter.openFilterActivity();
    }

    @OnClick(R.id.editButton)
    protected void onEditClicked() {
        presenter.openFilterActivity();
    }

    @OnItemClick(R.id.listView)
    public void onListItemClick(int position) {
        Object item = listAdapter.getItem(position);
        // Header and placeholder rows are Integers, so only real transfer rows open the detail
        // screen.
        if (item instanceof Transfer) {
            Transfer transferData = (Transfer) item;
            presenter.openTransferDetail(transferData);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // A new presenter is created for every view and linked to this fragment's lifecycle,
        // replacing the static instance.
        presenter = new TransferFilterPresenter(getActivityModel(), this);

        setLifecycleCallbacks(presenter);

        this.listAdapter = new TransferListAdapter(activity);
        this.filtersAdapter = new TransferFilterAdapter(activity, this);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransferActivities(this);
    }

    @Override
    public void refresh() {

        // The sorter is recreated on each refresh and starts descending, so a column chosen
        // earlier is not kept.
        sorter = new SortableList<>(sortingOptions);
        sorter.setAscending(false);
        sorter.setListener(this);

        // Horizontal layout so the filter chips scroll sideways in a single row.
        LinearLayoutManager llm = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        filtersRecyclerView.setLayoutManager(llm);

        filtersRecyclerView.setAdapter(filtersAdapter);
        listView.setAdapter(listAdapter);
        listView.setNotifyPullDowns(!StringUtils.isEmpty(presenter.getTransfers().getNextCursor()));

        // The pull-down listener is registered only when more than six transfers are loaded at
        // refresh time; with exactly six, pulling down never loads another page.
        if (transfers != null && transfers.size() > 6) {
            listView.setOnPullDownListener(this::loadNextPage);
        }

        // Posted so tracking runs after the list has been laid out.
        listView.post(this::trackScreenView);
    }

    private void loadNextPage() {
        // Ignored while a load is pending; otherwise marks the load as pending, calls
        // presenter.stopLoading, rebuilds the rows and hides the progress indicator.
        if (!loadingMore.get()) {
            loadingMore.set(true);
            presenter.stopLoading();
            setLoading(true);
            progressIndicatorHelper.hideLoading();
        }
    }

    @Override
    public String getSavedStateKey() {
        return "TransferActivitiesFragment";
    }

    private void trackScreenView() {
        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        analyticsTracker.addSection("p&t", "ppt transaction activity");
        analyticsTracker.trackInformation(listView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview_pulldown_new;
    }

    /**
     * Binds three kinds of rows: transfers, the sort header and the empty placeholder, reusing a
     * recycled view only when its holder matches the row kind.
     */
    class TransferListAdapter extends ListItemAdapter {
        public TransferListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {

            // If it is a value
            if (item instanceof Transfer) {
                // Get a valid view to use
                if (view == null || !BusinessTransactionItem.isViewHolder(view)) {
                    view = BusinessTransactionItem.createView(this.activity, parent);
                }

                Transfer assetsItemData = (Transfer) item;

                // The false flag is passed to BusinessTransactionItem.bindTransfer for every
                // transfer row.
                BusinessTransactionItem.bindTransfer(view, false, assetsItemData);
            }
            // If it is the sortable view
            else if (item instanceof Integer) {
                if (item == SORTABLE_VIEW_TYPE) {
                    if (view == null || !SortableItem.hasViewHolder(view)) {
                        view = SortableItem.inflateView(this.activity, parent);
                    }
                    // The header's sort controls act on this fragment's sorter, whose listener is
                    // the fragment's onSort.
                    SortableItem.bindSortOptions(view, sorter);
                } else if (item == EMPTY_VIEW_TYPE) {
                    if (view == null || !EmptyItem.isHolder(view)) {
                        view = EmptyItem.createView(this.activity, parent);
                    }
                    EmptyItem.bindLabel(view, application.getString(R.string.TRANSFERS_LIST_VIEW_EMPTY), R.drawable.logo_no_mesages);
                }
            }

            // Return the view, whether created or recycled
            return view;
        }
    }

    /**
     * Holds the chip texts in display order; the fragment argument is not kept, and the chips
     * reach the presenter through the static field.
     */
    public static class TransferFilterAdapter extends RecyclerView.Adapter<TransferFilterAdapter.FilterViewHolder> {

        private List<String> filters = new ArrayList<String>();
        private LayoutInflater inflater;

        public TransferFilterAdapter(Context context, TransferActivitiesFragment fragment) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, int position) {
            holder.filterText.setText(filters.get(position));
        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_transactions_filter, parent, false /* attachToRoot */);
            return new FilterViewHolder(view);
        }

        public void addFilter(String filterText) {
            // Does not notify; updateFilters calls notifyDataSetChanged once after adding all the
            // chips.
            this.filters.add(filterText);

            String message = "Called addObject w/ object: " + filterText;
        }

        public String getFilter(int position) {
            return this.filters.get(position);
        }

        public void removeFilter(int position) {
            this.filters.remove(position);

            String message = "Called removeObject w/ position: " + position;
        }

        public void clearFilters() {
            this.filters.clear();
        }

        @Override
        public int getItemCount() {
            return this.filters.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            View removeButton;
            TextView filterText;

            FilterViewHolder(View itemView) {
                super(itemView);
                removeButton = itemView.findViewById(R.id.removeFilter);
                filterText = (TextView) itemView.findViewById(R.id.filterText);
                removeButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                int position = getAdapterPosition();
                // Removal is allowed only while more than two chips are shown; with two or fewer,
                // the presenter shows its empty message instead.
                if (getItemCount() > 2) {
                    Date date = Calendar.getInstance().getTime();

                    String oldFilter = getFilter(position);

                    // The date chip resets both the start and end dates to the current time rather
                    // than being removed from the list here.
                    if (oldFilter.equals(dateRangeFrom + "-" + dateRangeTo)) {

                        presenter.setEndDate(date);
                        presenter.setStartDate(date);
                    } else {
                        // Compared case-insensitively against the stored labels; the first match
                        // clears one presenter filter.
                        if (oldFilter.equalsIgnoreCase(periodFilterText)) {
                            presenter.setDomesticWiresFilter(false);
                        } else if (oldFilter.equalsIgnoreCase(channelFilterText)) {
                            presenter.setPopMoneyFilter(false);
                        } else if (oldFilter.equalsIgnoreCase(statusFilterText)) {
                            presenter.setWithinBankFilter(false);
                        } else if (oldFilter.equalsIgnoreCase(typeFilterText)) {
                            presenter.setAchFilter(false);
                        } else if (oldFilter.equalsIgnoreCase(amountFilterText)) {
                            presenter.setExternalFilter(false);
                        } else if (oldFilter.equalsIgnoreCase(fromAccountFilterText)) {
                            // Removes the to-account chip at position+1 before the from-account
                            // chip, so that the index position still points at the right entry.
                            presenter.setSearchText(null);
                            if (!StringUtils.isEmpty(toAccountFilterText)) removeFilter(position + 1);
                            removeFilter(position);
                        } else if (oldFilter.equalsIgnoreCase(toAccountFilterText)) {
                            removeFilter(position);
                        }
                        // Chips without a dash are removed and trigger a reload; account chips
                        // contain " - ", so they clear the account and reference numbers before
                        // reloading.
                        if (!oldFilter.contains("-")) {
                            removeFilter(position);
                            presenter.reloadTransfers();
                        } else if (oldFilter.contains("FROM -") ||
                                oldFilter.contains("TO -")) {
                            presenter.getFilter().setAccountNumber(null);
                            presenter.setReferenceNumber(null);
                            presenter.reloadTransfers();
                        }
                    }

                    // A full refresh, because one tap can remove zero, one or two chips.
                    notifyDataSetChanged();

                } else {
                    presenter.showEmptyMessage();
                }
            }
        }
    }
}
