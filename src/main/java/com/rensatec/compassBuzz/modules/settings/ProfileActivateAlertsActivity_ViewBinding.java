/*
 * Wires the activity's fragmentContainer field to its view after the base binding runs, and clears
 * it again on unbind.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

/**
 * Butterknife Unbinder resource class.
 */

public class ProfileActivateAlertsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ProfileActivateAlertsActivity target;

    public ProfileActivateAlertsActivity_ViewBinding(ProfileActivateAlertsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no fragmentContainer view or if that view is not a
        // RelativeLayout.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProfileActivateAlertsActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
