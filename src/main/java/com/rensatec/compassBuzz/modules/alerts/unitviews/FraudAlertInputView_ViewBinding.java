/*
 * Binds the additional-information label of a FraudAlertInputView to its layout view and clears it
 * again on unbind, which throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FraudAlertInputView_ViewBinding implements Unbinder {
    private FraudAlertInputView target;

    public FraudAlertInputView_ViewBinding(FraudAlertInputView target, View source) {
        this.target = target;
        // Fails with an exception naming the field when the layout has no label with that ID.
        target.additionalInformationLabel = Utils.findRequiredViewAsType(source,
                R.id.additionalInformationLabel, "field 'additionalInformationLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        FraudAlertInputView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.additionalInformationLabel = null;
    }
}
