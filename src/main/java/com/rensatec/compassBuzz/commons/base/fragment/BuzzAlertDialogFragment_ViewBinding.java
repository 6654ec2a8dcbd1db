/*
 * Binds the alert dialog's six view fields, root layout included, to an inflated layout by id
 * after the base binding, and clears them in unbind. A missing or mistyped view fails the binding,
 * and unbind may run only once.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogFragment_ViewBinding extends BaseBuzzDialogFragment_ViewBinding {
    /**
     * Non-null while bound; unbind relies on it to detect a repeated call.
     */
    private BuzzAlertDialogFragment target;

    public BuzzAlertDialogFragment_ViewBinding(BuzzAlertDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with the named field in its message if the id is absent or the view
        // has another type. parentLayout must therefore be a LinearLayout, and the rate button
        // must exist even when it will be hidden.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
        target.rateTheAppButton = Utils.findRequiredViewAsType(source, R.id.rateTheAppButton, "field 'rateTheAppButton'", CustomButton.class);
    }

    @Override
    public void unbind() {
        BuzzAlertDialogFragment target = this.target;
        // A second unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so the guard above catches any later call.
        this.target = null;

        target.parentLayout = null;
        target.titleTextView = null;
        target.messageTextView = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.rateTheAppButton = null;

        // The base bindings are released only after this class's fields are nulled.
        super.unbind();
    }
}
