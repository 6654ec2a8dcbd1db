/*
 * Fills the fragment's annotated view fields from an inflated view tree and clears them again on
 * unbind, chaining to the base binding for the fields the parent class declares.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertNeutralDialogFragment_ViewBinding extends BaseBuzzDialogFragment_ViewBinding {
    private BuzzAlertNeutralDialogFragment target;

    public BuzzAlertNeutralDialogFragment_ViewBinding(BuzzAlertNeutralDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup requires the id to exist in source with the stated type; the quoted field
        // name is used in the failure message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
        target.neutralButton = Utils.findRequiredViewAsType(source, R.id.neutralButton, "field 'neutralButton'", CustomButton.class);
    }

    @Override
    public void unbind() {
        BuzzAlertNeutralDialogFragment target = this.target;
        // A second unbind throws because the first one nulled target. The subclass fields are
        // cleared before super.unbind handles the parent's.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.messageTextView = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.neutralButton = null;

        super.unbind();
    }
}
