/*
 * Fills AddressPredictionComponent's addressTextView with the view whose id is
 * tvPredictiveContactName inside source, and unbind sets it back to null. The field name and the
 * id differ, so any lookup error names the field as quoted here.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AddressPredictionComponent_ViewBinding implements Unbinder {
    private AddressPredictionComponent target;

    public AddressPredictionComponent_ViewBinding(AddressPredictionComponent target, View source) {
        this.target = target;

        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tvPredictiveContactName, "field 'addressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressPredictionComponent target = this.target;
        // Throws on a second call, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addressTextView = null;
    }
}
