/*
 * Shows pending approvals in a plain ListView built in code rather than inflated from a layout.
 * The ApprovalsListScreen presenter, created from the fragment's arguments, owns the data.
 * Whenever the presenter calls setLoading, the adapter is emptied and refilled from
 * presenter.getApprovals(), so the list always mirrors the presenter's current list. Rows are
 * drawn and bound by ApproveTransactionItem.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.ApproveTransactionItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.notification.screens.ApprovalsListScreen;

/**
 * Lists the pending approvals of a transaction notification, ordered by send date by the
 * ApprovalsListScreen presenter; the list is rebuilt each time the presenter reports loading.
 */
public class NotificationTransactionsListFragment extends BaseFragment implements ApprovalsListScreen.Listener {

    private ApprovalsListScreen presenter;
    private ListView listView;
    private ApprovalsAdapter adapter;

    public static NotificationTransactionsListFragment newInstance() {
        return new NotificationTransactionsListFragment();
    }

    @Override
    protected int getLayoutResId() {
        // onCreateView below builds its own view without calling super, so this value is not used
        // for inflation here.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This ListView is both the fragment's root view and the list, and onViewCreated receives
        // this same view.
        listView = new ListView(activity);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before the presenter is created. That way, a setLoading call
        // coming from the presenter's lifecycle callbacks already finds an adapter to fill.
        adapter = new ApprovalsAdapter(activity);
        listView.setAdapter(adapter);
        presenter = new ApprovalsListScreen(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is not read. Every call rebuilds the whole list (clear2, then addAll),
        // and notifyDataSetChanged then redraws it.
        adapter.clear2();
        adapter.addAll(presenter.getApprovals());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showNotificationTransactionsList(this);
    }

    @Override
    public Section getSection() {
        return Section.NOTIFICATIONS;
    }

    @Override
    public String getSavedStateKey() {
        return "NotificationTransactionsListFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.APPROVAL_APPROVE_TRANSACTIONS);
    }

    class ApprovalsAdapter extends ListItemAdapter {
        ApprovalsAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            // A recycled row of another kind is replaced with a new ApproveTransactionItem view,
            // while a matching row is reused and rebound. Items that are not ApprovalsPending
            // return the given view unchanged.
            if (item instanceof ApprovalsPending) {
                if (!ApproveTransactionItem.isApproveTransactionView(view)) {
                    view = ApproveTransactionItem.createView(activity, parent);
                }
                ApproveTransactionItem.bind(view, (ApprovalsPending) item);
            }
            return view;
        }
    }
}
