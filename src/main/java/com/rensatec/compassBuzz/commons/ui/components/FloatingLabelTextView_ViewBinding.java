/*
 * Looks up the inner TextInputLayout and TextInputEditText of FloatingLabelTextView in its
 * inflated layout and assigns them to the target's fields; unbind() clears them. Each lookup
 * requires its view to exist with the stated type. Unbinding twice throws, because the first call
 * clears the target reference.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelTextView_ViewBinding implements Unbinder {

    private FloatingLabelTextView target;

    public FloatingLabelTextView_ViewBinding(final FloatingLabelTextView target, final View source) {
        this.target = target;

        target.textInputLayout =
                Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'",
                        TextInputLayout.class);
        target.floatingEditText =
                Utils.findRequiredViewAsType(source, R.id.floatingEditText, "field 'floatingEditText'",
                        TextInputEditText.class);
    }

    @Override
    public void unbind() {
        final FloatingLabelTextView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so any repeated unbind() hits the check above.
        this.target = null;

        target.textInputLayout = null;
        target.floatingEditText = null;
    }
}
