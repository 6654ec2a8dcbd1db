/*
 * Binds an edit-categories fragment's views to its fields and routes three button clicks to its
 * handlers, using ButterKnife's required-view lookups. The constructor fills the target's fields
 * and installs debouncing click listeners. It keeps each clicked view so unbind can detach that
 * view's listener later. unbind must be called only once: it clears the target's view fields,
 * removes the listeners and drops the kept views, and a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Class EditCategoriesFragment_ViewBinding Edit categories fragment view binding using Butterknife class
 * for binding views with his id and deal with click events.
 */

public class EditCategoriesFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here is how a repeated unbind is
     * detected.
     */
    private EditCategoriesFragment target;
    
    /**
     * These views are kept only so unbind can remove their listeners; the fragment has no fields
     * for the save or cancel buttons.
     */
    private View viewSaveButton;
    private View viewCancelButton;
    private View viewSplitTransactionButton;
    
    public EditCategoriesFragment_ViewBinding(EditCategoriesFragment target, View source) {
        this.target = target;
        
        View view;
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'parentLayout'", RelativeLayout.class);
        target.editCategoriesRv = Utils.findRequiredViewAsType(source, R.id.editCategoriesRv, "field 'editCategoriesRv'", RecyclerView.class);
        // The split button is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.splitTransactionButton, "field 'buttonSplit' and method 'onClickSplit'");
        target.buttonSplit = Utils.castView(view, R.id.splitTransactionButton, "field 'buttonSplit'", TextView.class);
        viewSplitTransactionButton = view;
        // ButterKnife's debouncing listener ignores further clicks until the next frame, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSplit();
            }
        });
        target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'totalAmountTv'", TextView.class);
        target.descriptionTransactionTv = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descriptionTransactionTv'", TextView.class);
        target.transactionDetailType = Utils.findRequiredViewAsType(source, R.id.transactionDetailType, "field 'transactionDetailType'", TextView.class);
        target.transactionDetailDate = Utils.findRequiredViewAsType(source, R.id.transactionDetailDate, "field 'transactionDetailDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveClick'");
        viewSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
        viewCancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
    }
    
    @Override
    public void unbind() {
        EditCategoriesFragment target = this.target;
        // A second unbind fails fast here instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.parentLayout = null;
        target.editCategoriesRv = null;
        target.buttonSplit = null;
        target.totalAmountTv = null;
        target.descriptionTransactionTv = null;
        target.transactionDetailType = null;
        target.transactionDetailDate = null;
        
        // The anonymous listeners capture the target, so removing them stops the views from
        // keeping the fragment reachable after unbinding.
        viewSplitTransactionButton.setOnClickListener(null);
        viewSplitTransactionButton = null;
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewCancelButton.setOnClickListener(null);
        viewCancelButton = null;
    }
}
