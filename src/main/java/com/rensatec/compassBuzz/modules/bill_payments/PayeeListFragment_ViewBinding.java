/*
 * Binds PayeeListFragment's list, layout and add button to views under the given root and wires
 * their clicks to the fragment's handlers. The constructor looks up each view by id and keeps the
 * clickable ones, so unbind can later remove their listeners and clear the fragment's fields.
 * Unbind may run only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class PayeeListFragment_ViewBinding implements Unbinder {
  private PayeeListFragment target;

  private View listViewClickView;

  private View addButtonClickView;

  public PayeeListFragment_ViewBinding(final PayeeListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.billPaymentListView, "field 'listView' and method 'onPayeeItemClick'");
    target.listView = Utils.castView(view, R.id.billPaymentListView, "field 'listView'", ListView.class);
    listViewClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment looks the row up in its adapter.
        target.onPayeeItemClick(p2);
      }
    });
    target.layoutFragmentLocation = Utils.findRequiredViewAsType(source, R.id.layoutFragmentLocation, "field 'layoutFragmentLocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addNewPayeeButtons, "field 'addNewPayeeButtons' and method 'onAddNewPayeeClick'");
    target.addNewPayeeButtons = Utils.castView(view, R.id.addNewPayeeButtons, "field 'addNewPayeeButtons'", CustomButton.class);
    addButtonClickView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewPayeeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayeeListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutFragmentLocation = null;
    target.addNewPayeeButtons = null;

    ((AdapterView<?>) listViewClickView).setOnItemClickListener(null);
    listViewClickView = null;
    addButtonClickView.setOnClickListener(null);
    addButtonClickView = null;
  }
}
