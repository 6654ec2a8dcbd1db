/*
 * Connects the views in a GenericAccountSelectionInputView layout to its fields and click
 * handlers, and undoes that on unbind. The constructor finds each required view by id and assigns
 * it; unbind clears the same fields and listeners, and may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class GenericAccountSelectionInputView_ViewBinding implements Unbinder {
    private GenericAccountSelectionInputView target;

    private View selectionComboView;

    private View addAccountView;

    /**
     * findRequiredView throws if the id is missing from source; the description strings name the
     * field and method in that error.
     */
    public GenericAccountSelectionInputView_ViewBinding(GenericAccountSelectionInputView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.selectionCombo, "field 'selectionCombo' and method 'onClick'");
        target.selectionCombo = Utils.castView(view, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
        selectionComboView = view;
        // The debouncing listener drops a click that arrives too soon after another, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
        target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
        // Kept as a plain View since no widget type is needed.
        target.fromAccountSelector = Utils.findRequiredView(source, R.id.fromAccountSelector, "field 'fromAccountSelector'");
        view = Utils.findRequiredView(source, R.id.addDestinationutton, "field 'addAccount' and method 'onAddAccountClick'");
        target.addAccount = Utils.castView(view, R.id.addDestinationutton, "field 'addAccount'", CustomButton.class);
        addAccountView = view;
        // Same debouncing applies to the add button, preventing two add-destination launches from
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddAccountClick();
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw; the views are kept until their click
     * listeners are removed.
     */
    @Override
    public void unbind() {
        GenericAccountSelectionInputView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectionCombo = null;
        target.dropDownLayout = null;
        target.floatingHint = null;
        target.fromAccountSelector = null;
        target.addAccount = null;

        selectionComboView.setOnClickListener(null);
        selectionComboView = null;
        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
