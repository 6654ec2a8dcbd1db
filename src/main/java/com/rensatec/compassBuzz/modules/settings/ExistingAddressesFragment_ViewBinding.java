/*
 * Connects the views of an ExistingAddressesFragment to its fields and routes the continue
 * button's clicks to onContinueButtonClicked. The constructor must run once the fragment's layout
 * exists, because each lookup is required and fails if its id is absent. The binding keeps both
 * the fragment and the button view so that unbind can undo both sides: it clears every field it
 * set and detaches the click listener. A second unbind call is rejected.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

/**
 * Binds Views to the ExistingAddressesFragment class
 *
 */
public class ExistingAddressesFragment_ViewBinding implements Unbinder {

    /** The target fragment */
    private ExistingAddressesFragment f;
    /** The continue button view */
    private View continueView;

    /**
     * Constructor
     * @param f The target fragment
     * @param source The binding's source
     */
    public ExistingAddressesFragment_ViewBinding(final ExistingAddressesFragment f, View source) {
        this.f = f;
        f.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        f.addressesLayout = Utils.findRequiredViewAsType(source, R.id.availableAddressesLayout, "field 'addressesLayout'", LinearLayout.class);
        f.originalAddressesLayout = Utils.findRequiredViewAsType(source, R.id.originalAddressesLayout, "field 'originalAddressesLayout'", LinearLayout.class);
        // The button is first looked up as a plain View so the same reference can be cast for the
        // field and also kept in continueView, which unbind needs to detach the listener.
        View view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
        f.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", CustomButton.class);
        continueView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled on
        // the main thread, so rapid taps reach onContinueButtonClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                f.onContinueButtonClicked();
            }
        });

        f.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
        // The field named suggestedAddressTV is bound to the view whose id is originalAddressTV.
        f.suggestedAddressTV = Utils.findRequiredViewAsType(source, R.id.originalAddressTV, "field 'suggestedAddressTV'", TextView.class);
        f.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
    }

    /**
     * Unbind views
     */
    @Override
    public void unbind() {
        // The fragment is copied to a local and this.f is nulled before the fields are cleared, so
        // any later unbind call fails the null check and throws.
        ExistingAddressesFragment f = this.f;
        if (f == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.f = null;
        f.scrollView = null;
        f.addressesLayout = null;
        f.originalAddressesLayout = null;
        f.continueButton = null;
        f.headerText = null;
        f.suggestedAddressTV = null;
        f.headerView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
