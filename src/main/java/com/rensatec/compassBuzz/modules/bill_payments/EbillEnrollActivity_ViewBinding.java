/*
 * Fills EbillEnrollActivity's fragmentContainer after the parent binding has bound its own views,
 * and clears that field on unbind before the parent clears its part.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class EbillEnrollActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private EbillEnrollActivity activity;

    public EbillEnrollActivity_ViewBinding(EbillEnrollActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        activity.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EbillEnrollActivity target = this.activity;
        // The first unbind sets activity to null, so a second call fails here before the parent's
        // unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.fragmentContainer = null;
        super.unbind();
    }
}
