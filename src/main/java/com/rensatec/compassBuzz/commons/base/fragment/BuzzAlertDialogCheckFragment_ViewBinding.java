/*
 * Wires the check dialog's view fields to the views of an inflated layout and clears them again.
 * The constructor lets the base binding run first, then looks up each view by id and fails if one
 * is missing or of another type. unbind reverses this and may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BuzzAlertDialogCheckFragment_ViewBinding extends BaseBuzzDialogFragment_ViewBinding {
    /**
     * Non-null while bound; unbind uses it as the sign that the bindings are still live.
     */
    private BuzzAlertDialogCheckFragment target;

    public BuzzAlertDialogCheckFragment_ViewBinding(BuzzAlertDialogCheckFragment target, View source) {
        super(target, source);

        this.target = target;

        // The text names the field for the error raised when the id is missing or the view has
        // another type, so the layout must contain all seven ids.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
        target.dialogCheckLinearLayout = Utils.findRequiredViewAsType(source, R.id.dialogCheckLinearLayout, "field 'dialogCheckLinearLayout'", LinearLayout.class);
        target.checkTextView = Utils.findRequiredViewAsType(source, R.id.checkTextView, "field 'checkTextView'", CustomTextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        BuzzAlertDialogCheckFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.titleTextView = null;
        target.messageTextView = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.dialogCheckLinearLayout = null;
        target.checkTextView = null;
        target.checkBox = null;

        // The base class's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
