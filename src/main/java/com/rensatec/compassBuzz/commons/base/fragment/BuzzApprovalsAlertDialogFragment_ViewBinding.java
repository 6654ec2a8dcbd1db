/*
 * Assigns the approvals dialog's four view fields from an inflated view and nulls them on unbind,
 * delegating the parent's fields to the base binding.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzApprovalsAlertDialogFragment_ViewBinding extends BaseBuzzDialogFragment_ViewBinding {
    private BuzzApprovalsAlertDialogFragment target;

    public BuzzApprovalsAlertDialogFragment_ViewBinding(BuzzApprovalsAlertDialogFragment target, View source) {
        super(target, source);
        this.target = target;

        // Every listed id must be present in source and of the given type; the quoted text names
        // the field in the failure message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
    }

    @Override
    public void unbind() {
        BuzzApprovalsAlertDialogFragment target = this.target;
        // Clearing target first makes any repeated unbind fail fast instead of nulling the fields
        // twice; super.unbind runs last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.messageTextView = null;
        target.negativeButton = null;
        target.positiveButton = null;

        super.unbind();
    }
}
