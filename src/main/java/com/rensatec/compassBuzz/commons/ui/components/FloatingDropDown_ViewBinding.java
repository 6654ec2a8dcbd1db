/*
 * Finds the three required child views of FloatingDropDown in the inflated layout and assigns them
 * to its public fields; unbind() nulls them and the stored target. Each lookup fails with an
 * exception when its view is missing or has the wrong type. A second unbind() throws, since the
 * target is already null.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FloatingDropDown_ViewBinding implements Unbinder {

    private FloatingDropDown target;

    public FloatingDropDown_ViewBinding(final FloatingDropDown target, final View source) {
        this.target = target;

        target.selectionCombo =
                Utils.findRequiredViewAsType(source, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
        target.dropDownLayout =
                Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'",
                        FrameLayout.class);
        target.floatingHint =
                Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
    }

    @Override
    public void unbind() {
        final FloatingDropDown target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before its fields are cleared, so a repeated call reaches the
        // exception above instead of clearing again.
        this.target = null;

        target.selectionCombo = null;
        target.dropDownLayout = null;
        target.floatingHint = null;
    }
}
