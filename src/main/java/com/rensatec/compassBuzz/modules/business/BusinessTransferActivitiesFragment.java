/*
 * Shows a business user's transfer history as a pull-to-refresh list with a sortable header row
 * and a horizontal strip of removable filter chips, driven by a BusinessTransferListPresenter. The
 * presenter delivers data through showTransfers, which sorts the list and hands it back to the
 * presenter. setLoading then rebuilds both adapters from the list and the presenter's current
 * filter state. Removing a chip or pulling down goes back through the presenter, and pending deep
 * links open a transfer's detail once the list arrives. The presenter and the date range are
 * static so that the nested static FilterAdapter can reach them, which means every instance of
 * this fragment shares them.
 */
package com.rensatec.compassBuzz.modules.business;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.BusinessTransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferListPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Transfer list.
 */
public class BusinessTransferActivitiesFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, SortableList.SortListener, BusinessTransferListPresenter.BusinessTransferListView {
    /**
     * Static so FilterAdapter.FilterViewHolder can call it; it is replaced each time onViewCreated
     * runs and reset in onDestroy.
     */
    private static BusinessTransferListPresenter presenter;
    /**
     * Date range text copied from the presenter in refreshFilters; the chip holder compares a
     * chip's text against startDate + "-" + endDate to recognise the date chip.
     */
    private static String startDate;
    private static String endDate;
    /**
     * Marker objects placed in the list adapter instead of transfers; bindView tells them apart by
     * reference, so only these exact constants may be passed to addItem.
     */
    private static final Integer sortableViewType = 125;
    private static final Integer emptyViewType = 126;
    private String accountFilter;
    private String productFilter;
    private String channelFilter;
    private String categoryFilter;
    private String amountFilter;
    private String dateFilter;
    private String conceptFilter;
    @BindView(R.id.filtersRecyclerView)
    protected RecyclerView filtersRecyclerView;
    @BindView(R.id.listView)
    protected PullDownListView listView;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    private ArrayList<BusinessTransfer> transfers;
    private SortableList<BusinessTransfer> sorter;
    private TransferAdapter adapter;
    private FilterAdapter filterAdapter;
    private String statusFilter;
    private String typeFilter;
    /**
     * Blocks repeated pull-down requests: requestTransfers sets it, and only setFilterActive
     * clears it.
     */
    private AtomicBoolean requestPending = new AtomicBoolean(false);
    private List<SortableList.SortColumn<BusinessTransfer>> sortOptions = new ArrayList<>();

    /**
     * Builds the three sort choices offered by the header row, each ranking two transfers by a
     * single criterion; SortableList is created from this list in refresh.
     */
    public BusinessTransferActivitiesFragment() {
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_DATE, (o1, o2) -> o1.compareForDateAscending(o2, 0, BusinessTransfer.OrderCriteria.DATE)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_CONCEPT, (o1, o2) -> o1.compareForDescriptionAscending(o2, 0, BusinessTransfer.OrderCriteria.DESCRIPTION)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_AMOUNT, (o1, o2) -> o1.compareForAmountAscending(o2, 0, BusinessTransfer.OrderCriteria.AMOUNT)));
    }

    /**
     * Rebuilds the chip strip from the presenter: the chips are cleared first, then one chip is
     * added for each option label that is not null, plus a date chip when both ends of the range
     * are set. The field names are reused holders for the presenter's option labels and do not
     * match what they receive.
     */
    private void refreshFilters(){
        String amountText;

        filterAdapter.clearFilters();
        startDate = presenter.getStartDateText();
        endDate = presenter.getEndDateText();
        Double max = presenter.getMaxAmount();
        Double min = presenter.getMinAmount();

        // Amount text is formed from whichever bounds are present; it is not added as a chip.
        if (max == null) {
            if((min != null)) {
                amountText ="\u00B7" + "  " + ("-") + " " + CurrencyFormatter.formatUsd(min);
            }
        } else if (min == null) {
            amountText="\u00B7" + " " + CurrencyFormatter.formatUsd(max);
        } else {
            amountText = "\u00B7" + " " + CurrencyFormatter.formatUsd(max) + " " + "-" + " " + CurrencyFormatter.formatUsd(min);
        }

        statusFilter = presenter.getWithinBankTransfersOptionLabel();
        if(statusFilter!=null) {
            filterAdapter.addFilter(statusFilter);
        }

        typeFilter = presenter.getAchOptionLabel();
        if(typeFilter!=null) {
            filterAdapter.addFilter(typeFilter);
        }

        accountFilter=presenter.getExternalTransfersOptionLabel();
        if(accountFilter!=null) {
            filterAdapter.addFilter(accountFilter);
        }
        productFilter = presenter.getDomesticWiresOptionLabel();
        if(productFilter!=null) {
            filterAdapter.addFilter(productFilter);
        }

        channelFilter = presenter.getPopMoneyOptionLabel();
        if(channelFilter!=null) {
            filterAdapter.addFilter(channelFilter);
        }

        amountFilter = presenter.getWithinBankOptionLabel();
        if(amountFilter!=null) {
            filterAdapter.addFilter(amountFilter);
        }

        dateFilter = presenter.getWiresOptionLabel();
        if(dateFilter!=null) {
            filterAdapter.addFilter(dateFilter);
        }
        conceptFilter = presenter.getVendorOptionLabel();
        if(conceptFilter!=null) {
            filterAdapter.addFilter(conceptFilter);
        }
        categoryFilter = presenter.getEmployeeOptionLabel();
        if(categoryFilter!=null) {
            filterAdapter.addFilter(categoryFilter);
        }
        // The date chip is added last, and its text must match the string the chip holder builds,
        // or removing it will not reset the dates.
        if(startDate!=null && endDate!=null) {
            filterAdapter.addFilter(startDate + "-" + endDate);
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * A pull-down starts a refresh only when none is pending, so repeated pulls while loading are
     * ignored; the loading state is redrawn straight away.
     */
    private void requestTransfers() {
        if (!requestPending.get()) {
            requestPending.set(true);
            presenter.refreshTransfers();
            setLoading(true);
        }
    }

    /**
     * init Fragment
     * @return Fragment
     */
    public static BusinessTransferActivitiesFragment newInstance() {
        return new BusinessTransferActivitiesFragment();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_PAYMENTS_TRANSACTION_ACTIVITY_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview_pulldown_new;
    }

    /**
     * Opens the transfer detail referenced by the pending deep link.
     */
    public void openDetailFromDeepLink() {
        // An external link and a path segment are checked independently, so both actions can run
        // for the same deep link.
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }

        // Only the detail segment is handled: the reference number is looked up among the loaded
        // transfers, and nothing happens if it is missing or not found.
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                case "businesstransactionactivitydetail":
                    String referenceNumber = DeepLinkHandler.getReferenceNumber();
                    if (referenceNumber != null) {
                        BusinessTransfer transfer = presenter.findTransferByReference(referenceNumber);
                        if (transfer != null) {
                            presenter.selectTransfer(transfer);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sorts the new list in place with the column and direction currently chosen in the header,
     * then gives the sorted list to the presenter. When the list is not empty it either follows a
     * pending deep link or resets the navigator.
     */
    @Override
    public void showTransfers(ArrayList<BusinessTransfer> transfers) {
        this.transfers = transfers;
        sorter.getSelectedColumn().sort(sorter.isAscending(), this.transfers);
        presenter.setTransfers(this.transfers);

        if (!presenter.isTransferListEmpty()) {
            // Short-circuit order matters: popPathSegment is called only after isNavigated()
            // returns true, and the detail opens only when the resulting segment is one of
            // historyKeys set in setupViews.
            if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null  &&
                    DeepLinkHandler.getCurrentPathSegment() != null &&
                    DeepLinkHandler.isCurrentPathIn(historyKeys)) {
                openDetailFromDeepLink();
            } else {
                navigator.reset();
            }
        }
    }

    /**
     * Runs only when the direction or the column actually changed. It re-sorts with previousColumn
     * and previousSortAscending, republishes the list and redraws it.
     */
    @Override
    public void onSort(boolean sortAscending, boolean previousSortAscending,
                              SortableList.SortColumn column, SortableList.SortColumn previousColumn) {
        if (sortAscending != previousSortAscending || column != previousColumn) {
            previousColumn.sort(previousSortAscending, transfers);
            presenter.setTransfers(transfers);
            setLoading(true);
        }
    }

    /**
     * Rebuilds the list rows from scratch each time: the rows are cleared, the chips refreshed,
     * and then either the empty marker, or the sort header followed by every transfer, is added. A
     * null list adds no rows. The adapter is told to redraw only when isLoading is true.
     */
    @Override
    public void setLoading(boolean isLoading) {
        adapter.clear2();
        refreshFilters();
        if (transfers != null) {
            if (transfers.size() == 0) {
                adapter.addItem(emptyViewType);
            } else {
                adapter.addItem(sortableViewType);
                adapter.addAll(transfers);
            }
        }
        if (isLoading) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFilterActive(boolean active) {
        if (listView != null) {
            // An active filter clears the pending flag so pull-downs can run again; an inactive
            // one sets it, which blocks requestTransfers.
            requestPending.set(!active);
            listView.setNotifyPullDowns(active);
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    /**
     * Lists the deep link segments that showTransfers accepts for opening a detail.
     */
    @Override
    public void setupViews() {
        historyKeys = new ArrayList<>();
        historyKeys.add("businesstransactionactivitydetail");
    }

    @Override
    public void onClick(View view) {
        presenter.openFilterScreen();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.resetModels();
        }
        super.onDestroy();
    }

    @OnClick(R.id.editButton)
    protected void onEditClicked() {
        presenter.openFilterScreen();
    }


    /**
     * Header and empty rows are Integer markers, so only real transfer rows open a detail and are
     * tracked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (presenter != null) {
            Object item = adapter.getItem(position);
            if (item instanceof BusinessTransfer) {
                BusinessTransfer transfer = (BusinessTransfer) item;
                presenter.selectTransfer(transfer);
                matTracker.trackAction("bActivityDetail");
            }
        }
    }

    /**
     * Creates the presenter and both adapters; refresh uses all three, so it depends on this
     * having run first.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setLifecycleCallbacks(presenter = new BusinessTransferListPresenter(getActivityModel(), this));
        adapter = new TransferAdapter(activity);
        filterAdapter = new FilterAdapter(activity, this);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showBusinessTransferActivities(this);
    }

    /**
     * Wires the views after they are bound. A new sorter starts descending with this fragment as
     * its listener, the chip strip scrolls horizontally, and pulling the list down calls
     * requestTransfers. Pull-downs are enabled only when the presenter reports a valid reference.
     */
    @Override
    public void refresh() {
        com.rensatec.compassBuzz.commons.tools.AnalyticsTracker commonTools = this.analyticsTracker;
        commonTools.addSection("p&t", "business transaction activity");
        commonTools.trackTransaction(parentLayout);
        sorter = new SortableList<>(sortOptions);
        sorter.setAscending(false);
        sorter.setListener(this);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filtersRecyclerView.setLayoutManager(layoutManager);
        filtersRecyclerView.setAdapter(filterAdapter);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setNotifyPullDowns(presenter.isReferenceValid());
        listView.setOnPullDownListener(
                this::requestTransfers);
    }

    /**
     * Filter Adapter
     */
    public static class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        private List<String> filters;
        private LayoutInflater inflater;

        /**
         * Starts with no chips; the chips are filled by refreshFilters on the fragment.
         */
        public FilterAdapter(final Context context, BusinessTransferActivitiesFragment business) {
            this.filters = new ArrayList<>();
            inflater = LayoutInflater.from(context);
        }

        public void addFilter(String e) {
            filters.add(e);
            String desc = "Called addObject" + " " + "w/ object: " + e;
        }

        public void removeFilter(int position) {
            filters.remove(position);
            String desc = "Called removeObject" + " " + "w/ position: " + position;
        }

        public void clearFilters(){
            filters.clear();
        }

        public String getFilter(int position){
            return filters.get(position);
        }

        /**
         * BindViewHolder to from the FilterViewHolder instance and displays the data at the specified position
         */
        @Override public void onBindViewHolder(
                final FilterViewHolder holder,
                int position) {
            holder.filterText.setText(filters.get(position));
        }

        @Override public FilterViewHolder onCreateViewHolder(
                final ViewGroup parent,
                int viewType) {
            View view = inflater.inflate(R.layout.item_transactions_filter, parent, false);
            return new FilterViewHolder(view);
        }

        @Override public int getItemCount() {
            return filters.size();
        }




        /**
         * Handles the remove button on a chip, using the adapter's chip list and the fragment's
         * static presenter and date range.
         */
        public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View removeButton;
            TextView filterText;

            FilterViewHolder(final View itemView) {
                super(itemView);
                removeButton = itemView.findViewById(R.id.removeFilter);
                filterText = itemView.findViewById(R.id.filterText);
                removeButton.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // With two or fewer chips nothing is removed and the presenter shows its empty
                // message instead. For example, with three chips, one of them can still be taken
                // away.
                if (getItemCount() > 2) {
                    Date now = Calendar.getInstance().getTime();
                    String cf = getFilter(position);
                    String date = startDate + "-" + endDate;
                    // Removing the date chip does not delete it here; both range ends are set to
                    // the current time through the presenter instead.
                    if (cf.equals(date)) {
                        presenter.setEndDate(now);
                        presenter.setStartDate(now);
                    } else {
                        if (!StringUtils.isEmpty(cf)) {
                            // Chips containing "-" are left in place. Any other non-empty chip is
                            // turned off in the presenter and then removed from the strip.
                            if (!cf.contains("-")) {
                                presenter.disableFilterOption(cf);
                                removeFilter(position);
                                notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    presenter.showEmptyMessage();
                }

            }
        }
    }


    @Override
    public String getSavedStateKey() {
        return "BusinessTransferActivitiesFragment";
    }

    /**
     * Draws each list row from the item the fragment added: a transfer row, the sort header, or
     * the empty-list message. A recycled view is reused only when it already holds the matching
     * kind of view.
     */
    class TransferAdapter extends ListItemAdapter {

        public TransferAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView,
                                ViewGroup parent) {
            if (item instanceof BusinessTransfer) {
                if (convertView == null || !TransactionItem.isViewHolder(convertView)) {
                    convertView = BusinessTransactionItem.createView(activity, parent);
                }
                BusinessTransactionItem.bindBusinessTransfer(convertView, ((BusinessTransfer) item));
            } else if (item instanceof Integer) {
                // Reference comparison with the static marker constants, which is why setLoading
                // adds those same objects.
                if (item == sortableViewType) {
                    if (convertView == null || !SortableItem.hasViewHolder(convertView)) {
                        convertView = SortableItem.inflateView(activity, parent);
                    }
                    SortableItem.bindSortOptions(convertView, sorter);
                } else if (item == emptyViewType) {
                    if (convertView == null || !EmptyItem.isHolder(convertView)) {
                        convertView = EmptyItem.createView(activity, parent);
                    }
                    EmptyItem.bindLabel(
                            convertView,
                            BusinessTransferActivitiesFragment.this.application.getString(R.string.MAKE_BUSINESS_TRANSFER_LIST_VIEW_EMPTY),
                            R.drawable.logo_no_mesages);
                }
            }
            return convertView;
        }
    }
}
