/*
 * Handles paging and the approve and decline actions on the transaction detail screen. moveNext,
 * movePrevious and selectPosition store the position as the activity result. They then select the
 * adjacent or given transaction in the shared pending list of the inherited presenter field.
 * goNext and goPrevious work from the inherited getPendingIndex and getPendingCount instead. They
 * ask the Navigator view to move to the adjacent index, kept within 0 to count minus 1. onApprove
 * and onDecline record tracking events and then delegate to onApproveOrDecline with true or false.
 */
package com.rensatec.compassBuzz.modules.approvals.detail;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.items.ApproveTransactionDetailsItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;

import java.util.List;

/**
 * Presenter to show the pending transaction details and respond to user navigation events.
 */
public class ApproveTransactionDetailPresenter extends ApprovalDetailFragment
        implements ApproveTransactionDetailsItem.NavigationListener, ApproveTransactionDetailsItem.ActionListener {

    /**
     * Field initializers run after the superclass constructor, so detailView is read once it has
     * been set; the cast throws ClassCastException if that view is not a Navigator.
     */
    protected Navigator detailNavigator = (Navigator) detailView;

    public interface Navigator extends ApprovalDetailView {
        void navigateTo(int position);
    }

    public ApproveTransactionDetailPresenter(ActivityComponent component, Bundle savedInstanceState, Navigator navigator) {
        super(component, savedInstanceState, navigator);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        detailNavigator.refresh();
    }

    /**
     * Selection stops when the item at position is the same object as the last one. Example: with
     * three items, position 1 selects index 2, and position 2 selects nothing. A position outside
     * the list throws from List.get.
     */
    public void moveNext(int position) {
        navigator.track("approvalsdetailsswipe");
        activity.setResult(position);
        if (presenter != null) {
            List<ApprovalsPending> transactions = presenter.getPendingTransactions();
            if (transactions != null && transactions.size() > 0) {
                if (transactions.get(position) != transactions.get(transactions.size() - 1)) {
                    ApprovalsPending pending = transactions.get(position + 1);
                    presenter.selectPending(pending);
                }
            }
        }
    }

    /**
     * Mirror of moveNext: with three items, position 2 selects index 1, and position 0 selects
     * nothing because that item is the first one.
     */
    public void movePrevious(int position) {
        navigator.track("approvalsdetailsswipe");
        activity.setResult(position);
        if (presenter != null) {
            List<ApprovalsPending> transactions = presenter.getPendingTransactions();
            if (transactions != null && transactions.size() > 0) {
                if (transactions.get(position) != transactions.get(0)) {
                    ApprovalsPending pending = transactions.get(position - 1);
                    presenter.selectPending(pending);
                }
            }
        }
    }

    /**
     * Both accessors return this object, typed as one of the two listener interfaces it
     * implements.
     */
    public ApproveTransactionDetailsItem.NavigationListener asDeclineListener() {
        return this;
    }

    public ApproveTransactionDetailsItem.ActionListener asApproveListener() {
        return this;
    }

    /**
     * Only emptiness is checked, so a position at or beyond the list size throws from List.get.
     */
    public void selectPosition(int position) {
        activity.setResult(position);
        if (presenter != null) {
            List<ApprovalsPending> pendings = presenter.getPendingTransactions();
            if (pendings != null && pendings.size() > 0) {
                ApprovalsPending pending = pendings.get(position);
                presenter.selectPending(pending);
            }
        }
    }

    // Action
    @Override
    public void onDecline() {
        // Both a track event and a trackError event are recorded before the decline request
        // starts.
        navigator.track("approvalsTransactionDecline");
        navigator.trackError("approvalsTransactionDeclineAllError");
        onApproveOrDecline(false);
    }

    @Override
    public void goPrevious() {
        // Example: at index 0 the target is -1, so no navigation happens.
        int index = getPendingIndex() - 1;
        if (index > -1) {
            detailNavigator.navigateTo(index);
        }
    }

    // Action
    @Override
    public void onApprove() {
        navigator.track("approvalsTransactionApprove");
        navigator.trackError("approvalsTransactionApproveError");
        onApproveOrDecline(true);
    }

    @Override
    public void goNext() {
        // Example: with a count of 3 and current index 2, the target 3 is not below 3, so the view
        // is not moved.
        int index = getPendingIndex() + 1;
        if (index < getPendingCount()) {
            detailNavigator.navigateTo(index);
        }
    }
}
