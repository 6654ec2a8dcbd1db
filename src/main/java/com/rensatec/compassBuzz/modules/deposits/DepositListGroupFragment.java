/*
 * Lists every deposit of one group under a sort header row and lets the user reorder them by date,
 * description or amount. The constructor defines the three sort columns. onDataLoaded takes the
 * deposits from the presenter, builds a SortableList over those columns starting in descending
 * order, and registers this fragment as its listener. When the sort choice changes, onSort sorts
 * the deposit list in place and setLoading rebuilds the rows, with the header first and the
 * deposits after it. A tapped deposit is sent to the presenter along with the whole list.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class DepositListGroupFragment extends BaseFragment implements SortableList.SortListener, DepositListGroupPresenter.DepositListGroupView {

    /**
     * Marker object added as the first row; the adapter draws the sort header when it meets this
     * same Integer.
     */
    private static final Integer SORT_HEADER_ID = 125;

    @BindView(R.id.listView)
    protected ListView listView;

    private DepositListGroupPresenter presenter;
    private DepositGroupAdapter adapter;
    private SortableList<DepositStatus> sorter;
    /**
     * Filled once in the constructor, so the column order is date, concept, amount. Each
     * comparator is ascending, and the ascending flag passed to sort decides the direction.
     */
    private List<SortableList.SortColumn<DepositStatus>> sortOptions = new ArrayList<>();
    private ArrayList<DepositStatus> deposits;

    public DepositListGroupFragment() {
        this.sortOptions.add(new SortableList.SortColumn<DepositStatus>(R.string.SORTING_FIELD_DATE, (lhs, rhs) -> lhs.compareForDateAscending(rhs)));
        this.sortOptions.add(new SortableList.SortColumn<DepositStatus>(R.string.SORTING_FIELD_CONCEPT, (lhs, rhs) -> lhs.compareForCompleteDescriptionAlphabetic(rhs)));
        this.sortOptions.add(new SortableList.SortColumn<DepositStatus>(R.string.SORTING_FIELD_AMOUNT, (lhs, rhs) -> lhs.compareForAmountAscending(rhs)));
    }


    public static DepositListGroupFragment newInstance() {
        return new DepositListGroupFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    /**
     * Clears the adapter, then adds the header marker and the deposits in their current order; the
     * list is redrawn only when notify is true.
     */
    @Override
    public void setLoading(boolean notify) {
        this.adapter.clear2();
        this.adapter.addItem(SORT_HEADER_ID);
        this.adapter.addAll(this.deposits);

        if (notify) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    @Override
    public void onDataLoaded() {
        this.deposits = this.presenter.getDeposits();
        this.sorter = new SortableList<>(this.sortOptions);
        // Starts in descending order, so the header first shows the descending state.
        this.sorter.setAscending(false);
        this.sorter.setListener(this);

        this.listView.setAdapter(this.adapter);
        // Posting queues the analytics setup on the list view's message queue, so it runs after
        // this method returns and the adapter is already attached.
        this.listView.post(() -> setupAnalytics());
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object selectedItem = adapter.getItem(position);

        if (selectedItem instanceof DepositStatus) {
            DepositStatus selectedStatus = (DepositStatus) selectedItem;
            // The full group list is passed along with the selected deposit, not just the tapped
            // item.
            this.presenter.showDepositDetail(deposits, selectedStatus);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setLifecycleCallbacks(this.presenter = new DepositListGroupPresenter(this.getActivityModel(), this.getArguments(), this));
        this.adapter = new DepositGroupAdapter(this.activity);

        if (this.sessionManager.isDemoMode()) {
            this.matTracker.trackEvent("mrdcMultipleDepositList");
        }

    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showDepositListGroup(this);
    }

    @Override
    public String getNavigationKey() {
        // Unlike the other deposit screens, the title is not a fixed resource string; it is the
        // presenter's group title.
        return this.presenter.getGroupTitle();
    }

    @Override
    public String getSavedStateKey() {
        return "DepositListGroupFragment";
    }

    /**
     * Returns early when neither direction nor column changed. Columns are compared by identity,
     * which works because they are the same objects built in the constructor. Otherwise the
     * deposits are sorted in place and the rows are rebuilt and redrawn.
     */
    @Override
    public void onSort(boolean previousAscending, boolean ascending, SortableList.SortColumn previousSortColumn, SortableList.SortColumn newSortColumn) {
        if (previousAscending != ascending || previousSortColumn != newSortColumn) {
            newSortColumn.sort(ascending, this.deposits);
            this.setLoading(true);
        }
    }

    class DepositGroupAdapter extends ListItemAdapter {

        public DepositGroupAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object object, View currentView, ViewGroup parent) {
            if (object instanceof DepositStatus) {
                if (currentView == null || !TransactionItem.isViewHolder(currentView)) {
                    currentView = TransactionItem.inflate(this.activity, parent);
                }
                TransactionItem.bindDeposit(currentView, (DepositStatus) object);
            } else if (object instanceof Integer) {
                // The header row is the SORT_HEADER_ID object itself, so this identity test
                // matches it. The header view is reused only if it already has a sortable view
                // holder, and binding gives it the sorter.
                if ((Integer)object == SORT_HEADER_ID ) {
                    if (currentView == null || !SortableItem.hasViewHolder(currentView)) {
                        currentView = SortableItem.inflateView(this.activity, parent);
                    }
                    SortableItem.bindSortOptions(currentView, sorter);
                }
            }
            return currentView;
        }
    }

    /**
     * Registers the deposit-history section with the analytics tracker and then has the tracker
     * follow the list view.
     */
    private void setupAnalytics() {
        AnalyticsTracker companion = this.analyticsTracker;
        String clickableElement = "deposit checks";
        String action = "deposit history";
        companion.addSection(clickableElement, action);
        companion.trackInformation(this.listView);
    }

}
