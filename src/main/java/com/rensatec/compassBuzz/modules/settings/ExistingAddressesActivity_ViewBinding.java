/*
 * Extends the base activity binding to attach ExistingAddressesActivity's parent layout and to
 * release it on unbind.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class ExistingAddressesActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ExistingAddressesActivity target;

    public ExistingAddressesActivity_ViewBinding(ExistingAddressesActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        activity.parentLayout = Utils.findRequiredViewAsType(view, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExistingAddressesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears this class's field before super.unbind releases the base bindings; a second
            // call throws.
            this.target = null;
            target.parentLayout = null;
            super.unbind();
        }
    }
}
