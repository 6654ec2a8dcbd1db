/*
 * Connects BillPaymentListFilterFragment's fields to views under source and routes clicks on three
 * views to the fragment's handlers; unbind reverses both. The constructor looks up each view by id
 * and stores it in the matching fragment field. For the submit, clear-filters and search-close
 * views it also keeps its own reference and attaches a listener that calls back into the fragment.
 * unbind may run only once, after the constructor, and leaves the fragment's view fields null.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BillPaymentListFilterFragment_ViewBinding implements Unbinder {
    private BillPaymentListFilterFragment fragment;
    /**
     * These three views are kept only so unbind can detach the listeners set on them; the
     * search-close view has no fragment field at all.
     */
    private View boundSubmitButton;
    private View boundClearFilters;
    private View boundSearchCloseButton;

    public BillPaymentListFilterFragment_ViewBinding(final BillPaymentListFilterFragment fragment, View source) {
        this.fragment = fragment;
        // The text argument names the field in the IllegalStateException thrown when the id is
        // missing under source or the view has the wrong type. Ids and field names differ, e.g.
        // R.id.fromAccountField fills fromAccountButton.
        fragment.initialDateButton = Utils.findRequiredViewAsType(source, R.id.initialDateButton, "field 'initialDateButton'", LinearLayout.class);
        fragment.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", LinearLayout.class);
        fragment.fromAccountButton = Utils.findRequiredViewAsType(source, R.id.fromAccountField, "field 'fromAccountButton'", CustomTextView.class);
        fragment.toAccountButton = Utils.findRequiredViewAsType(source, R.id.toAccountField, "field 'toAccountButton'", CustomTextView.class);
        // A single lookup serves both the submitButton field and its click handler, so both refer
        // to the same view.
        View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        fragment.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        this.boundSubmitButton = view;
        // The debouncing listener drops a rapid second tap, so onClick runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.clearFilters, "field 'clearFilters' and method 'onClickClearFilters'");
        fragment.clearFilters = Utils.castView(view, R.id.clearFilters, "field 'clearFilters'", CustomTextView.class);
        this.boundClearFilters = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClickClearFilters();
            }
        });
        fragment.initialDateButtonText = Utils.findRequiredViewAsType(source, R.id.initialDateIcon, "field 'initialDateButtonText'", TextView.class);
        fragment.endDateButtonText = Utils.findRequiredViewAsType(source, R.id.endDateIcon, "field 'endDateButtonText'", TextView.class);
        fragment.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", CustomEditText.class);
        view = Utils.findRequiredView(source, R.id.searchClosebutton, "method 'onClearButtonClick'");
        boundSearchCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClearButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        BillPaymentListFilterFragment target = this.fragment;
        // After the first unbind, fragment is null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.initialDateButton = null;
        target.endDateButton = null;
        target.fromAccountButton = null;
        target.toAccountButton = null;
        target.submitButton = null;
        target.clearFilters = null;
        target.initialDateButtonText = null;
        target.endDateButtonText = null;
        target.searchEditText = null;
        // Each listener holds the fragment it was built with, so leaving it attached would keep
        // the fragment reachable from the view.
        this.boundSubmitButton.setOnClickListener(null);
        this.boundSubmitButton = null;
        this.boundClearFilters.setOnClickListener(null);
        this.boundClearFilters = null;
        this.boundSearchCloseButton.setOnClickListener(null);
        this.boundSearchCloseButton = null;
    }
}
