/*
 * Wires EditAddressActivity's four view fields to views found in the given root, and clears them
 * again on unbind. The base class binds and unbinds its own views in the same calls.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class EditAddressActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private EditAddressActivity target;

    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required. A missing or wrongly typed view fails at bind time, with the
        // field name included in the error message.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.homeAddressView = Utils.findRequiredView(source, R.id.homeAddressView, "field 'homeAddressView'");
        target.homeAddressLayout = Utils.findRequiredViewAsType(source, R.id.homeAddressLayout, "field 'homeAddressLayout'", RelativeLayout.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind throws. The target reference is cleared first, and the base bindings are
        // released last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentLayout = null;
        target.homeAddressView = null;
        target.homeAddressLayout = null;
        target.dividerLine = null;

        super.unbind();
    }
}
