package com.rensatec.compassBuzz.modules.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.items.TransactionNotificationDetailsItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.notification.screens.NotificationRetryScreen;

/**
 * Shows the detail of the approval a transaction notification points to. The NotificationRetryScreen
 * presenter loads it for the approval id of the pending push action and asks for a refresh when
 * loading ends, whether or not it succeeded.
 */
public class NotificationTransactionDetailFragment extends BaseFragment implements NotificationRetryScreen.Host {

    /**
     * Created in onViewCreated, after onCreateView has built detailLayout, so a refresh the
     * presenter asks for always finds the layout.
     */
    private NotificationRetryScreen presenter;
    private LinearLayout detailLayout;

    public static NotificationTransactionDetailFragment newInstance() {
        return new NotificationTransactionDetailFragment();
    }

    @Override
    protected int getLayoutResId() {
        // No layout resource: onCreateView builds the view in code.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The scroll view wraps a vertical list of rows, so a long approval detail can scroll.
        ScrollView scrollView = new ScrollView(activity);
        detailLayout = new LinearLayout(activity);
        detailLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(detailLayout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reads the approval id from the arguments.
        presenter = new NotificationRetryScreen(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    /**
     * One detail row per approval the presenter holds; with none loaded the screen stays empty.
     */
    @Override
    public void refresh() {
        // Cleared first so that repeated refreshes replace the rows instead of adding to them.
        detailLayout.removeAllViews();
        for (ApprovalsPending approval : presenter.getPendingApprovals()) {
            // Each row is made with detailLayout as parent, then added to it explicitly.
            View row = TransactionNotificationDetailsItem.createView(activity, detailLayout);
            TransactionNotificationDetailsItem.bindPending(row, approval);
            detailLayout.addView(row);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showNotificationTransactionDetail(this);
    }

    @Override
    public Section getSection() {
        return Section.NOTIFICATIONS;
    }

    @Override
    public String getSavedStateKey() {
        return "NotificationTransactionDetailFragment";
    }

    @Override
    public String getNavigationKey() {
        // The same navigation title as NotificationTransactionsListFragment; both belong to the
        // approve transactions flow.
        return application.getString(R.string.APPROVAL_APPROVE_TRANSACTIONS);
    }
}
