/*
 * Connects the edit-text dialog's four view fields to an inflated layout by id, after the base
 * binding, and clears them in unbind. A second unbind throws instead of clearing again.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogEditTextFragment_ViewBinding extends BaseBuzzDialogFragment_ViewBinding {
    /**
     * Non-null only between construction and unbind.
     */
    private BuzzAlertDialogEditTextFragment target;

    public BuzzAlertDialogEditTextFragment_ViewBinding(BuzzAlertDialogEditTextFragment target, View source) {
        super(target, source);

        this.target = target;

        // Fails with the named field in its message if the layout lacks the id or holds a view of
        // another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.editTextView = Utils.findRequiredViewAsType(source, R.id.messageEditTextView, "field 'editTextView'", CustomEditText.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
    }

    @Override
    public void unbind() {
        BuzzAlertDialogEditTextFragment target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before the fields, so a later call trips the check above.
        this.target = null;

        target.titleTextView = null;
        target.editTextView = null;
        target.negativeButton = null;
        target.positiveButton = null;

        super.unbind();
    }
}
