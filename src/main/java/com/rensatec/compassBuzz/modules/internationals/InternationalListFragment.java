/*
 * Shows a sortable, pull-to-refresh list of international transfer summaries and passes taps to a
 * presenter that opens details or history or reloads the data. onViewCreated reads the isBusiness
 * argument, creates the InternationalDetailPresenter with this fragment as its view, builds the
 * adapter and tags analytics. showMessage later attaches the adapter, creates the sorter and
 * installs the pull-down listener. Summaries arrive through showSummaries. setLoading rebuilds the
 * rows from them: a sort header, then either an empty row or the summaries, then a refresh divider
 * while a pull-down is pending. refreshTransfers sets the isPullingDown flag and showLoading
 * clears it, so further pull-downs are ignored until showLoading is called.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.RefreshItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalDetailPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class InternationalListFragment extends BaseFragment implements
        SortableList.SortListener,
        InternationalDetailPresenter.DetailView {

    /**
     * Integer markers put into the adapter next to summaries. bindView tells row kinds apart by
     * comparing with == against these same objects, so rows must be added with these constants and
     * not with equal int values.
     */
    private static final Integer ITEM_TYPE_SORT = 125;
    private static final Integer ITEM_TYPE_EMPTY = 126;
    private static final Integer ITEM_TYPE_DIVIDER = 131;

    /**
     * Read from the fragment arguments in onViewCreated and left false when there are none. It is
     * passed to the presenter and picks the analytics section.
     */
    private boolean isBusiness;
    private ItemAdapter adapter;
    private SortableList<InternationalTransferSummary> sorter;
    private InternationalDetailPresenter presenter;
    /**
     * Null until showSummaries runs, and while it is null setLoading adds only the sort header.
     * onSort reorders this list in place.
     */
    private ArrayList<InternationalTransferSummary> transferSummaries;
    /**
     * Prevents overlapping reloads. refreshTransfers sets it, showLoading clears it, and
     * setLoading appends the divider row while it is set.
     */
    private AtomicBoolean isPullingDown = new AtomicBoolean(false);
    /**
     * Sort columns handed to SortableList in this order: date, concept, amount, each with an
     * ascending comparator.
     */
    private List<SortableList.SortColumn<InternationalTransferSummary>> sortOptions = new ArrayList<>();

    @BindView(R.id.listView)
    protected PullDownListView listView;

    @BindView(R.id.callButton)
    protected Button callButton;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.layoutFragmentLocation)
    protected RelativeLayout parentLayout;

    public InternationalListFragment() {
        // Filled in the constructor so the options already exist when showMessage builds the
        // sorter from them.
        sortOptions.add(new SortableList.SortColumn<InternationalTransferSummary>(R.string.SORTING_FIELD_DATE, InternationalTransferSummary::compareForDateAscending));
        sortOptions.add(new SortableList.SortColumn<InternationalTransferSummary>(R.string.SORTING_FIELD_CONCEPT, InternationalTransferSummary::compareForDescriptionAscending));
        sortOptions.add(new SortableList.SortColumn<InternationalTransferSummary>(R.string.SORTING_FIELD_AMOUNT, InternationalTransferSummary::compareForAmountAscending));
    }

    private void refreshTransfers() {

        // Does nothing before onViewCreated has created the presenter, or while an earlier
        // pull-down is still pending.
        if (isPullingDown == null || presenter == null || (isPullingDown.get())) return;

        // The flag is set before loadSummary, so the setLoading call right after appends the
        // divider row.
        isPullingDown.set(true);
        presenter.loadSummary();
        setLoading(true);
    }

    public static InternationalListFragment newInstance() {
        return new InternationalListFragment();
    }

    @Override
    public void showSummaries(ArrayList<InternationalTransferSummary> summaries) {
        // Only stores the reference. Rows change on the next setLoading call, and sorting in
        // onSort reorders this same list object.
        this.transferSummaries = summaries;
    }

    @Override
    public void onSort(boolean anyOrder, boolean allOrder, SortableList.SortColumn anySort, SortableList.SortColumn allSort) {
        // Returns when both flags and both columns are unchanged (columns are compared by
        // identity). Otherwise it sorts transferSummaries in place with allSort in the allOrder
        // direction and rebuilds the rows.
        if (anyOrder == allOrder && anySort == allSort) return;

        allSort.sort(allOrder, transferSummaries);
        setLoading(true);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Rows are rebuilt from scratch on every call, with the sort header always first. For
        // example, three summaries with a pull-down pending give five rows: header, three
        // summaries, divider. An empty list gives header and empty row.
        adapter.clear2();
        adapter.addItem(ITEM_TYPE_SORT);
        if (transferSummaries != null) {
            if (transferSummaries.size() == 0) adapter.addItem(ITEM_TYPE_EMPTY);
            else adapter.addAll(transferSummaries);
        }

        boolean pulling = isPullingDown.get();
        String status = "reconstructAdapters isPullingDown: " + pulling;
        if (pulling) adapter.addItem(ITEM_TYPE_DIVIDER);
        // Adapter observers are told only when isLoading is true, so setLoading(false) rebuilds
        // the rows without announcing the change.
        if (isLoading) adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(boolean b) {

        // Clearing the flag lets the next pull-down start a reload. listView is null before
        // binding and after unbind, hence the check.
        if (isPullingDown != null) isPullingDown.set(false);
        if (listView != null) {
            if (!b) listView.setNotifyPullDowns(false);
            else listView.setNotifyPullDowns(true);
        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void showMessage(String message) {

        // The adapter, info text, sorter and pull-down listener are all set up here, not in
        // onViewCreated. The sort header row reads the sorter created here.
        listView.setAdapter(adapter);

        infoMessage.setData(StringUtils.formatWithUserName(application.getString(R.string.INTERNATIONAL_TRANSFERS_LIST_VIEW_CALL_INFORMATION)));

        sorter = new SortableList<>(sortOptions);
        // The list starts in descending order.
        sorter.setAscending(false);
        sorter.setListener(this);

        // Pull-down notifications are turned on only when the message is not empty.
        boolean hasNotifyEnabled = !StringUtils.isEmpty(message);
        if (listView != null) {
            listView.setNotifyPullDowns(hasNotifyEnabled);
            // Each pull-down calls refreshTransfers, which the isPullingDown flag keeps from
            // overlapping.
            listView.setOnPullDownListener(this::refreshTransfers);
        }
    }

    @OnClick(R.id.callButton)
    protected void onCallButtonClick() {
        presenter.openHistory();
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {

        // Header, empty and divider rows are Integers and are ignored here; only summary rows open
        // a detail.
        Object item = adapter.getItem(position);
        if (item instanceof InternationalTransferSummary) {
            InternationalTransferSummary summary = (InternationalTransferSummary) item;
            presenter.openDetailFragment(summary);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // bindDetail runs only while the presenter is enabled, and the presenter is then disabled,
        // so later resumes skip it until it is enabled again.
        if (presenter != null && presenter.isEnabled()) {
            presenter.bindDetail();
            presenter.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // The boolean stored under "isBusiness"; it stays false when no arguments were supplied.
        if (arguments != null) isBusiness = arguments.getBoolean("isBusiness");

        presenter = new InternationalDetailPresenter(getActivityModel(), this, isBusiness);
        // Registers the presenter for this fragment's lifecycle callbacks.
        setLifecycleCallbacks(presenter);

        adapter = new ItemAdapter(activity);

        // The two branches differ only in the section label recorded for business or personal
        // accounts.
        if(isBusiness){
            analyticsTracker.addSection("p&t", "biz intl transfers transaction activity");
            analyticsTracker.trackInformation(parentLayout);
        }else{
            analyticsTracker.addSection("p&t", "personal intl transfers transaction activity");
            analyticsTracker.trackInformation(parentLayout);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showInternationalList(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.INTERNATIONAL_TRANSFERS_LIST_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "InternationalListFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_international_transfers_list;
    }

    class ItemAdapter extends ListItemAdapter {
        public ItemAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View itemView, ViewGroup parent) {

            // Each row kind reuses the recycled view only if that view was created for the same
            // kind; otherwise a new one is inflated.
            if (item instanceof InternationalTransferSummary) {
                if (itemView == null || !TransactionItem.isViewHolder(itemView)) {
                    itemView = TransactionItem.inflate(activity, parent);
                }
                TransactionItem.bindInternationalTransfer(itemView, (InternationalTransferSummary) item);
            } else if (item instanceof Integer) {
                // == is an identity comparison of the boxed Integer objects, which matches because
                // setLoading adds these very constants.
                if (item == ITEM_TYPE_SORT) {
                    if (itemView == null || !SortableItem.hasViewHolder(itemView)) {
                        itemView = SortableItem.inflateView(activity, parent);
                    }
                    SortableItem.bindSortOptions(itemView, sorter);
                } else if (item == ITEM_TYPE_EMPTY) {
                    if (itemView == null || !EmptyItem.isHolder(itemView)) {
                        itemView = EmptyItem.createView(activity, parent);
                    }
                    EmptyItem.bindLabel(itemView, application.getString(R.string.MAKE_INTERNATIONAL_TRANSFERS_LIST_VIEW_EMPTY), R.drawable.logo_no_mesages);
                } else if (item == ITEM_TYPE_DIVIDER) {
                    // The divider row binds no data; only its view is created.
                    if (itemView == null || !RefreshItem.isRefreshItem(itemView)) {
                        itemView = RefreshItem.createView(activity, parent);
                    }
                }
            }
            return itemView;
        }
    }
}
