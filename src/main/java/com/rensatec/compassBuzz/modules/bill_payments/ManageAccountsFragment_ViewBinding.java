/*
 * Binds ManageAccountsFragment in the same way as the other bindings. The constructor finds the
 * required views, stores them on the fragment, and gives three clickable views debounced
 * listeners. unbind clears the fields and listeners and may run only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

/**
 * Clase para inicializar los views.
 */
public class ManageAccountsFragment_ViewBinding implements Unbinder {
    private ManageAccountsFragment target;
    /**
     * view1 is primaryAccountIcon, view2 is saveButton and view3 is dropDownLayout. They are kept
     * so unbind can remove their listeners after the fragment fields are set to null.
     */
    private View view1;
    private View view2;
    private View view3;

    public ManageAccountsFragment_ViewBinding(final ManageAccountsFragment target, View source) {
        this.target = target;

        View view;
        target.accountsLayout = Utils.findRequiredViewAsType(source, R.id.accountsLayout, "field 'accountsLayout'", LinearLayout.class);
        // The primaryAccountIcon view is stored as chooseAccountButton. A layout without this id
        // throws here.
        view = Utils.findRequiredView(source, R.id.primaryAccountIcon, "field 'chooseAccountButton' and method 'onChooseAccountButtonClick'");
        target.chooseAccountButton = Utils.castView(view, R.id.primaryAccountIcon, "field 'chooseAccountButton'", CustomButton.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseAccountButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveButtonClick'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", CustomButton.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.selectionCombo = Utils.findRequiredViewAsType(source, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
        // Like view1, this view opens the selector, but through the separate
        // onChooseAccountButtonClicks method.
        view = Utils.findRequiredView(source, R.id.dropDownLayout, "field 'dropDownLayout' and method 'onChooseAccountButtonClicks'");
        target.dropDownLayout = Utils.castView(view, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseAccountButtonClicks();
            }
        });
        target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    }

    @Override
    public void unbind() {
        ManageAccountsFragment target = this.target;
        // The first unbind cleared target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountsLayout = null;
        target.chooseAccountButton = null;
        target.saveButton = null;
        target.scrollView = null;
        target.selectionCombo = null;
        target.dropDownLayout = null;
        target.floatingHint = null;

        // Detaching the listeners drops their captured reference to target, so the views no longer
        // reach the fragment.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
