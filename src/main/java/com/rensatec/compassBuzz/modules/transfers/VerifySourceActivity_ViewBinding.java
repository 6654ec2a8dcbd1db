/*
 * Binds the fragment container of VerifySourceActivity after the base action-bar bindings are set
 * up. On unbind, it clears its own field before letting the base class clear its bindings.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class VerifySourceActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private VerifySourceActivity target;

    public VerifySourceActivity_ViewBinding(VerifySourceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VerifySourceActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
