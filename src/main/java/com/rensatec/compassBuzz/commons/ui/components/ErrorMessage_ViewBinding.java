/*
 * Holds the view lookup for ErrorMessage. The constructor finds the required message view in the
 * inflated layout and stores it on the target, and unbind() clears it. A second unbind() throws,
 * because the first one nulls the target reference.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ErrorMessage_ViewBinding implements Unbinder {

    private ErrorMessage target;

    public ErrorMessage_ViewBinding(final ErrorMessage target, final View source) {
        this.target = target;

        // The lookup fails with an exception when the layout has no messageTextView or the view is
        // not a CustomTextView.
        target.messageTextView =
                Utils.findRequiredViewAsType(source, R.id.messageTextView, "field " + "'messageTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        final ErrorMessage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.messageTextView = null;
    }
}
