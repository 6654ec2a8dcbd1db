/*
 * Binds the activity's fragmentContainer to its view in the given source and clears it again on
 * unbind; inherited fields are handled by the base binding.
 */
package com.rensatec.compassBuzz.modules.forgot_password;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the id is missing from the layout or is not a RelativeLayout.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
