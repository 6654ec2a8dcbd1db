/*
 * Shows pending approvals loaded through the base screen's flow, kept in send-date order. When the
 * load callback fires, the current list is copied, sorted oldest first with undated entries last,
 * and written back into the shared list process, so getApprovals returns the sorted order
 * afterwards. The success and error paths end the same way, updating the listener's loading state
 * and tracking.
 */
package com.rensatec.compassBuzz.modules.notification.screens;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ApprovalsListScreen extends BaseNotificationScreen {

    private Listener listener;

    public ApprovalsListScreen(ActivityComponent component, Bundle arguments, Listener listener) {
        super(component, arguments, listener);
        this.listener = listener;
    }


    private void storePendingApprovals(ArrayList<ApprovalsPending> approvals) {
        listProcess.setPendingApprovals(approvals);
    }


    @Override
    public void onApprovalsLoaded() {
        // Sorting a copy leaves the source list untouched before the copy is stored. Example:
        // entries dated d2, undated and d1, with d1 earlier, sort to d1, d2, undated.
        ArrayList<ApprovalsPending> sortedList = new ArrayList<>();
        sortedList.addAll(getPendingApprovals());
        Collections.sort(sortedList, new PendingDateComparator());
        storePendingApprovals(sortedList);
        listener.setLoading(true);
        navigator.track();
    }


    @Override
    public void onError(String error) {
        listener.setLoading(true);
        navigator.track();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public List<ApprovalsPending> getApprovals() {
        return getPendingApprovals();
    }

    // Orders by send date; a missing date always compares as greater
    private class PendingDateComparator implements Comparator<ApprovalsPending> {
        @Override
        public int compare(ApprovalsPending dashboardOne, ApprovalsPending dashboardTwo) {
            Date one = dashboardOne.getSendDate();
            Date two = dashboardTwo.getSendDate();
            if (one != null && two != null) {
                return one.compareTo(two);
            }
            if (one == null && two == null) {
                return 0;
            }
            return one == null ? 1 : -1;
        }
    }

    public interface Listener extends BaseNotificationScreen.Host { }
}
