/*
 * Drives the pending-approvals list. onViewReady creates an ApprovalsListProcess, held in the
 * inherited presenter field, and registers this object as its listener. List reads, reloads and
 * selection then go through that process, and all of them except setPendings are skipped when it
 * is null. When the process calls refreshPendingView, the current pending list is copied and
 * sorted by send date. The sorted copy is stored back into the process and shown by the view.
 * onPendingSelected, another callback from the process, opens the transaction detail fragment.
 */
package com.rensatec.compassBuzz.modules.approvals.detail;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.approvals.ApprovalTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Presenter to show the pending transactions list and respond to user navigation events.
 */
public class ApprovalsListPresenter extends ApprovalDetailFragment
        implements ApprovalsListProcess.ApprovalsListView {

    /**
     * Kept with this subclass's View type so showApprovals can be called; the superclass receives
     * the same object through the constructor.
     */
    private ApprovalsListPresenter.View view;

    public interface View extends ApprovalDetailFragment.ApprovalDetailView {
        void showApprovals(List<ApprovalsPending> pendings);
    }

    public ApprovalsListPresenter(ActivityComponent component, ApprovalsListPresenter.View view) {
        super(component, view);
        this.view = view;
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        // setListener runs after onResume2, so this presenter is not yet the process's listener
        // while onResume2 executes.
        this.presenter = new ApprovalsListProcess();
        presenter.onResume2();
        presenter.setListener(this);
    }

    /**
     * Returns an empty list when no process exists; otherwise it returns whatever the process
     * holds, which may be null.
     */
    private List<ApprovalsPending> loadPendings(){
        if(presenter != null) {
            List<ApprovalsPending> pendings = presenter.getPendingTransactions();
            return pendings;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Reloads with the flag false and then records a tracking event; does nothing before
     * onViewReady has created the process.
     */
    private void refreshList() {
        if(presenter != null) {
            presenter.loadPendingTransactions(false);
            matTracker.trackSubmit();
        }
    }

    /**
     * Unlike loadPendings, this returns null rather than an empty list when there is no process.
     */
    public List<ApprovalsPending> getPendings2() {
        if (presenter != null) {
            return presenter.getPendingTransactions();
        }
        return null;
    }

    /**
     * Yields 0 when there is no process, because loadPendings then returns an empty list; -1 comes
     * only from a null list returned by the process.
     */
    public int getPendingCount2() {
        if (loadPendings() != null) {
            return loadPendings().size();
        }
        return -1;
    }

    public void refresh() {
        refreshList();
    }

    public void select(ApprovalsPending pendings) {
        if(presenter != null){
            presenter.selectPending(pendings);
        }
    }

    /**
     * Has no null check, so it must only be called after onViewReady has created the process.
     */
    public void setPendings(ArrayList<ApprovalsPending> pendingTransactions){
        presenter.setPendingTransactions(pendingTransactions);
    }

    @Override
    public void onResume() {
        // While the inherited enabled flag is false, a resume only sets it, without reloading;
        // every later resume reloads the list.
        if(enabled) {
            refreshList();
        } else {
            enabled = true;
        }
    }

    @Override
    public void refreshPendingView() {
        // Sorting a new copy leaves the process's list untouched until setPendings replaces it
        // with the sorted order, which is the order later index-based navigation uses.
        ArrayList<ApprovalsPending> list = new ArrayList<ApprovalsPending>();
        List<ApprovalsPending> pendings = getPendings2();
        list.addAll(pendings);
        // Example: send dates of 5 March, none and 1 March sort to 1 March, 5 March, then the
        // undated item.
        Collections.sort(list, new SendDateComparator());
        setPendings(list);
        view.showApprovals(list);
        view.refresh();
        view.setLoading(true);
        matTracker.trackSubmit();
    }

    /**
     * Custom comparator for ApprovalsPending. Sorts by send date in ascending order.
     */
    private class SendDateComparator implements Comparator<ApprovalsPending> {

        /**
         * Returns 1 when only lhs is undated, -1 when only rhs is undated and 0 when both are,
         * before falling back to Date order.
         */
        @Override
        public int compare(ApprovalsPending lhs, ApprovalsPending rhs) {
            Date lhsSendDate = lhs.getSendDate();
            Date rhsSendDate = rhs.getSendDate();

            // Items without a send date are ordered after dated items.
            if (lhsSendDate == null || rhsSendDate == null) {
                if (lhsSendDate == rhsSendDate) {
                    return 0;
                }
                return lhsSendDate == null ? 1 : -1;
            }
            return lhsSendDate.compareTo(rhsSendDate);
        }
    }

    @Override
    public void onPendingSelected() {
        if (presenter != null) {
            // The detail fragment receives a fresh Bundle carrying a screen id taken from the
            // process's tag; nothing opens when there is no process.
            navigator.track("approvalsTransactionDetails");
            Bundle arguments = new Bundle();
            ApprovalTransactionDetailFragment fragment = ApprovalTransactionDetailFragment.newInstance();
            fragment.saveScreenId(arguments, presenter.getTag());
            fragment.setArguments(arguments);
            fragmentNavigator.addFragment(fragment);
        }
    }
}
