/*
 * Wires the fragment's annotated fields to views in its inflated layout, routes two clicks to its
 * handlers, and releases all of it in unbind. The constructor looks up each view by id in source.
 * It keeps the submit and clear views so their listeners can be detached later. Each click
 * listener calls the fragment method named in its annotation.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class BusinessTransferActivitiesFilterFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here tells unbind it has already
     * run.
     */
    private BusinessTransferActivitiesFilterFragment target;

    /**
     * Kept only so unbind can remove the click listener it was given.
     */
    private View submitButtonView;

    /**
     * Kept only so unbind can remove the click listener it was given.
     */
    private View clearFiltersView;

    public BusinessTransferActivitiesFilterFragment_ViewBinding(final BusinessTransferActivitiesFilterFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from source or the view is not of the given
        // class. The text names the field and is used in that error.
        target.fromAccountButton = Utils.findRequiredViewAsType(source, R.id.fromAccountButton, "field 'fromAccountButton'", CustomTextView.class);
        target.toAccountButton = Utils.findRequiredViewAsType(source, R.id.toAccountButton, "field 'toAccountButton'", CustomTextView.class);
        target.accountFilterLayout = Utils.findRequiredViewAsType(source, R.id.accountFilterLayout, "field 'accountFilterLayout'", LinearLayout.class);
        target.initialDateButton = Utils.findRequiredViewAsType(source, R.id.initialDateButton, "field 'initialDateButton'", LinearLayout.class);
        target.initialDateButtonText = Utils.findRequiredViewAsType(source, R.id.initialDateIcon, "field 'initialDateButtonText'", TextView.class);
        target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDateButton, "field 'endDateButton'", LinearLayout.class);
        target.endDateButtonText = Utils.findRequiredViewAsType(source, R.id.endDateIcon, "field 'endDateButtonText'", TextView.class);
        target.amountSection = Utils.findRequiredViewAsType(source, R.id.amountSection, "field 'amountSection'", LinearLayout.class);
        target.minimumAmount = Utils.findRequiredViewAsType(source, R.id.minimumAmount, "field 'minimumAmount'", DecimalEditText.class);
        target.maximumAmount = Utils.findRequiredViewAsType(source, R.id.maximumAmount, "field 'maximumAmount'", DecimalEditText.class);
        target.withinBankSwitch = Utils.findRequiredViewAsType(source, R.id.withinBankSwitch, "field 'withinBankSwitch'", Switch.class);
        target.fromExternalSwitch = Utils.findRequiredViewAsType(source, R.id.fromExternalSwitch, "field 'fromExternalSwitch'", Switch.class);
        target.achSwitch = Utils.findRequiredViewAsType(source, R.id.achSwitch, "field 'achSwitch'", Switch.class);
        target.wiresSwitch = Utils.findRequiredViewAsType(source, R.id.wiresSwitch, "field 'wiresSwitch'", Switch.class);
        target.popmoneySwitch = Utils.findRequiredViewAsType(source, R.id.popmoneySwitch, "field 'popmoneySwitch'", Switch.class);
        target.btwibSwitch = Utils.findRequiredViewAsType(source, R.id.btwibSwitch, "field 'btwibSwitch'", Switch.class);
        target.businessWireSwitch = Utils.findRequiredViewAsType(source, R.id.businessWireSwitch, "field 'businessWireSwitch'", Switch.class);
        // The field name and the layout id differ here. The id is vendorPaymentSwitch and the
        // field is vendorSwitch.
        target.vendorSwitch = Utils.findRequiredViewAsType(source, R.id.vendorPaymentSwitch, "field 'vendorSwitch'", Switch.class);
        target.indivualEmployeeSwitch = Utils.findRequiredViewAsType(source, R.id.indivualEmployeeSwitch, "field 'indivualEmployeeSwitch'", Switch.class);
        // One lookup serves both the field, which is cast to Button, and the click listener below.
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
        target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
        submitButtonView = view;
        // A ButterKnife debouncing listener that suppresses rapid repeated clicks before calling
        // the fragment's submit handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // One lookup serves both the field, which is cast to CustomTextView, and the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.clearFilters, "field 'clearFilters' and method 'onClickClearFilters'");
        target.clearFilters = Utils.castView(view, R.id.clearFilters, "field 'clearFilters'", CustomTextView.class);
        clearFiltersView = view;
        // Clear clicks go through the same kind of debouncing listener to onClickClearFilters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearFilters();
            }
        });
    }

    /**
     * Clears every view field on the fragment and detaches both click listeners, so the fragment
     * keeps no references to the old view hierarchy.
     */
    @Override
    public void unbind() {
        BusinessTransferActivitiesFilterFragment target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fromAccountButton = null;
        target.toAccountButton = null;
        target.accountFilterLayout = null;
        target.initialDateButton = null;
        target.initialDateButtonText = null;
        target.endDateButton = null;
        target.endDateButtonText = null;
        target.amountSection = null;
        target.minimumAmount = null;
        target.maximumAmount = null;
        target.withinBankSwitch = null;
        target.fromExternalSwitch = null;
        target.achSwitch = null;
        target.wiresSwitch = null;
        target.popmoneySwitch = null;
        target.btwibSwitch = null;
        target.businessWireSwitch = null;
        target.vendorSwitch = null;
        target.indivualEmployeeSwitch = null;
        target.submitButton = null;
        target.clearFilters = null;

        // Removing the listeners stops later clicks on these views from reaching the fragment.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        clearFiltersView.setOnClickListener(null);
        clearFiltersView = null;
    }
}
