/*
 * Fills BillPaymentListFragment's five view fields from the layout under source. It sends list row
 * clicks to onItemClick and add-payee clicks to onAddNewPayeeClick. The list and button views are
 * also kept here so unbind can detach the listeners attached to them. unbind nulls the fields and
 * may run only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class BillPaymentListFragment_ViewBinding implements Unbinder {
    private BillPaymentListFragment fragment;
    private View boundListView;
    private View boundAddNewPayeeButton;

    public BillPaymentListFragment_ViewBinding(final BillPaymentListFragment fragment, View source) {
        this.fragment = fragment;
        // One lookup serves both the listView field and its item listener. The text argument names
        // both in the exception thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.billPaymentListView, "field 'listView' and method 'onItemClick'");
        fragment.listView = Utils.castView(view, R.id.billPaymentListView, "field 'listView'", PullDownListView.class);
        this.boundListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is passed on, and the clicked row view and row id are dropped.
                fragment.onItemClick(p2);
            }
        });
        fragment.linearTotals = Utils.findRequiredViewAsType(source, R.id.totalsLinear, "field 'linearTotals'", LinearLayout.class);
        fragment.amountPaymentsTx = Utils.findRequiredViewAsType(source, R.id.totalPaymentsAmount, "field 'amountPaymentsTx'", DecimalTextView.class);
        fragment.layoutFragmentLocation = Utils.findRequiredViewAsType(source, R.id.layoutFragmentLocation, "field 'layoutFragmentLocation'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.addNewPayeeButtons, "field 'addNewPayeeButton' and method 'onAddNewPayeeClick'");
        fragment.addNewPayeeButton = Utils.castView(view, R.id.addNewPayeeButtons, "field 'addNewPayeeButton'", CustomButton.class);
        this.boundAddNewPayeeButton = view;
        // The debouncing listener drops a rapid second tap, so onAddNewPayeeClick runs once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onAddNewPayeeClick();
            }
        });
    }

    @Override
    public void unbind() {
        BillPaymentListFragment target = this.fragment;
        // The first unbind sets fragment to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.listView = null;
        target.linearTotals = null;
        target.amountPaymentsTx = null;
        target.layoutFragmentLocation = null;
        target.addNewPayeeButton = null;
        ((AdapterView<?>) this.boundListView).setOnItemClickListener(null);
        this.boundListView = null;
        // Detaching matters because each listener holds the fragment, which would otherwise stay
        // reachable from these views.
        this.boundAddNewPayeeButton.setOnClickListener(null);
        this.boundAddNewPayeeButton = null;
    }
}
