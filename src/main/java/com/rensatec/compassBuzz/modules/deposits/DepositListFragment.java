/*
 * Shows deposits as one list: a personal heading with up to three personal deposits, then a
 * small-business heading with up to three small-business deposits, each group sorted by date.
 * onViewCreated builds the presenter and the adapter. The presenter calls onDataLoaded to hand
 * over both deposit lists and attach the adapter, and setLoading rebuilds the rows from those
 * lists. Tapping a deposit opens its detail together with the list it belongs to, and tapping a
 * heading is passed to the presenter as a group selection. The nested adapter turns each row
 * object into either a transaction row or a heading row.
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
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.ui.items.TitleWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleWithAmountItem.TitleWithAmountModel;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DepositListFragment extends BaseFragment implements DepositListPresenter.DepositListView {

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Created in onViewCreated and registered for lifecycle callbacks; the other methods use it
     * without a null check.
     */
    private DepositListPresenter presenter;
    private DepositListAdapter adapter;
    /**
     * Both lists come from the presenter in onDataLoaded and stay null until then, in which case
     * setLoading shows only the two headings.
     */
    private ArrayList<DepositStatus> smallBusinessDeposits;
    private ArrayList<DepositStatus> personalDeposits;

    public static DepositListFragment newInstance() {
        return new DepositListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    /**
     * Rebuilds every row from scratch: it clears the adapter, then adds the personal heading, the
     * personal deposits, the small-business heading and the small-business deposits, and refreshes
     * the list only when notify is true.
     */
    @Override
    public void setLoading(boolean notify) {
        adapter.clear2();
        adapter.addItem(new TitleWithAmountModel(this.application.getString(R.string.DEPOSITS_LIST_PERSONAL_DEPOSITS)));

        // Add personal deposits, limited to 3 elements.
        if (this.personalDeposits != null) {
            // Sorts the stored list in place, so the entries kept by the loop below are the first
            // three in comparator order.
            Collections.sort(this.personalDeposits, new StatusDateComparator());

            int i = 0;
            for (DepositStatus ds : this.personalDeposits) {
                i++;
                // The counter advances for every entry, null or not, so only positions 1 to 3 can
                // be shown and a null among them uses up a slot; with five entries, i runs 1 to 5
                // and entries four and five are skipped.
                if (ds != null && i < 4) {
                    adapter.addItem(ds);
                }
            }
        }

        adapter.addItem(new TitleWithAmountModel(this.application.getString(R.string.DEPOSITS_LIST_SMALL_BUSINESS_DEPOSITS)));

        // Add small business deposits, limited to 3 elements.
        if (this.smallBusinessDeposits != null) {
            Collections.sort(this.smallBusinessDeposits, new StatusDateComparator());

            int i = 0;
            for (DepositStatus ds : this.smallBusinessDeposits) {
                i++;
                if (ds != null && i < 4) {
                    adapter.addItem(ds);
                }
            }
        }

        if (notify) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    /**
     * Stores the presenter's lists and attaches the adapter; the rows themselves are filled by
     * setLoading.
     */
    @Override
    public void onDataLoaded() {
        this.smallBusinessDeposits = this.presenter.getSmallBusinessDeposits();
        this.personalDeposits = this.presenter.getPersonalDeposits();
        listView.setAdapter(adapter);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object selectedItem = adapter.getItem(position);

        if (selectedItem instanceof DepositStatus) {
            DepositStatus selectedStatus = (DepositStatus) selectedItem;
            // Membership is tested with contains, so a deposit equal to one in the small-business
            // list is sent with flag true; any other deposit is treated as personal, and nothing
            // happens if the personal list is null.
            if (smallBusinessDeposits != null && smallBusinessDeposits.contains(selectedStatus)) {
                this.presenter.showDepositDetail(this.smallBusinessDeposits, selectedStatus, true);
            } else if (personalDeposits != null) {
                this.presenter.showDepositDetail(this.personalDeposits, selectedStatus, false);
            }
        } else if (selectedItem instanceof TitleWithAmountModel) {
            TitleWithAmountModel selectedGroup = (TitleWithAmountModel) selectedItem;
            this.presenter.onGroupSelected(selectedGroup);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created with this fragment as its view and registered for lifecycle
        // callbacks in one step.
        this.setLifecycleCallbacks(this.presenter = new DepositListPresenter(this.getActivityModel(), this.getArguments(), this));
        this.adapter = new DepositListAdapter(this.activity);

        if (this.sessionManager.isDemoMode()) {
            this.matTracker.trackEvent("mrdcMultipleDepositList");
        }

        // Order matters because of short-circuiting: popPathSegment runs only when a deep link is
        // active, and it removes a segment as a side effect. If any check fails, the pending
        // deep-link action is cleared; otherwise an external URL, if there is one, is opened.
        if (!DeepLinkHandler.isNavigated() ||
                DeepLinkHandler.popPathSegment() == null ||
                !DeepLinkHandler.isCurrentPathIn(this.historyKeys)) {
            this.navigator.clearDeepLinkingAction();
        } else if (DeepLinkHandler.isExternalUrl()) {
            this.navigator.openUrl(DeepLinkHandler.getUrl());
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showDepositList(this);
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.DEPOSITS_LIST_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "DepositListFragment";
    }

    class DepositListAdapter extends ListItemAdapter {

        public DepositListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object object, View currentView, ViewGroup parent) {
            // Deposit rows reuse the recycled view only when it already holds a transaction view
            // holder; otherwise a new one is inflated.
            if (object instanceof DepositStatus) {
                if (currentView == null || !TransactionItem.isViewHolder(currentView)) {
                    currentView = TransactionItem.inflate(this.activity, parent);
                }
                TransactionItem.bindDeposit(currentView, (DepositStatus) object);
            } else if (object instanceof TitleWithAmountModel) {
                currentView = TitleWithAmountItem.createView(this.activity, parent);
                TitleWithAmountItem.bindItem(currentView, (TitleWithAmountModel) object);
            }

            // An object of any other type gets back the recycled view unchanged.
            return currentView;
        }
    }

    /**
     * Used to sort a list of statuses, newest first.
     */
    private class StatusDateComparator implements Comparator<DepositStatus> {
        /**
         * Two non-null deposits are compared by date through DateUtils, and the sign is flipped to
         * reverse that order. A null sorts after any non-null deposit: with item1 set and item2
         * null, result is 1 and the method returns -1, which puts item1 first. Two nulls compare
         * equal.
         */
        @Override
        public int compare(DepositStatus item1, DepositStatus item2) {
            int result = 0;

            if (item1 != null && item2 != null) {
                result = DateUtils.compareDates(item1.getDate(), item2.getDate());
            } else if (item1 != null) {
                result = 1;
            } else if (item2 != null) {
                result = -1;
            }

            return -result;
        }
    }

}
