package com.rensatec.compassBuzz.modules.messages;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

/**
 * Links SecureMessageActivity's fragmentContainer field to its layout view when constructed and
 * clears it on unbind, calling the parent binding in both steps.
 */
public class SecureMessageActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private SecureMessageActivity target;

    public SecureMessageActivity_ViewBinding(SecureMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view is missing or is not a RelativeLayout, naming the field in the
        // message.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SecureMessageActivity target = this.target;
        // Because target is set to null next, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
