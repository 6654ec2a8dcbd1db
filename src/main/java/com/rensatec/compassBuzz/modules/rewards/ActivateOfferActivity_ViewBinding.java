/*
 * Links ActivateOfferActivity's fragmentContainer field to the required view with that id in the
 * source view, after the base class binding has set its own fields, and clears the field again on
 * unbind.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class ActivateOfferActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ActivateOfferActivity target;

    public ActivateOfferActivity_ViewBinding(ActivateOfferActivity target, View source) {
        super(target, source);
        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivateOfferActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
