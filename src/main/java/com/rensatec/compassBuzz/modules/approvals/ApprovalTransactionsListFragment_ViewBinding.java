package com.rensatec.compassBuzz.modules.approvals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Binds the list fragment's views and wires the item click and the approve and decline buttons.
 */
public class ApprovalTransactionsListFragment_ViewBinding implements Unbinder {
  private ApprovalTransactionsListFragment target;

  private View listItemView;
  private View approveButtonView;
  private View declineButtonView;

  public ApprovalTransactionsListFragment_ViewBinding(
      final ApprovalTransactionsListFragment target, View source) {
    this.target = target;

    View view;
    target.emptyLabel = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyLabel'", TextView.class);
    // One lookup serves both the listView field and the item-click handler. The view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onTransactionItemClick'");
    target.listView = Utils.castView(view, android.R.id.list, "field 'listView'", ListView.class);
    listItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is forwarded. The view and row id are dropped.
        target.onTransactionItemClick(p2);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.approvePendingTransactionButton, "field 'approvePendingTransactionButton' and method 'onApprovePendingTransactions'");
    target.approvePendingTransactionButton = Utils.castView(view, R.id.approvePendingTransactionButton, "field 'approvePendingTransactionButton'", Button.class);
    approveButtonView = view;
    // Butterknife's debouncing listener drops repeated clicks that arrive before the first has
    // been handled. This keeps approve and decline from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApprovePendingTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.declinePendingTransactionButton, "field 'declinePendingTransactionButton' and method 'onDeclinePendingTransactions'");
    target.declinePendingTransactionButton = Utils.castView(view, R.id.declinePendingTransactionButton, "field 'declinePendingTransactionButton'", Button.class);
    declineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeclinePendingTransactions();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalTransactionsListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. The listeners are detached afterwards through the
    // saved views, which no longer go through target.
    target.emptyLabel = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.parentLayout = null;
    target.approvePendingTransactionButton = null;
    target.declinePendingTransactionButton = null;

    ((AdapterView<?>) listItemView).setOnItemClickListener(null);
    listItemView = null;

    approveButtonView.setOnClickListener(null);
    approveButtonView = null;
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
  }
}
