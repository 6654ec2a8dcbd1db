/*
 * Connects an AmountEditTextWithFlagComponent to the amount field, the flag image and the currency
 * label found in source. It writes them into the component's public fields and releases them on
 * unbind. Each lookup checks the view against the field's declared class before it assigns the
 * view.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;

public class AmountEditTextWithFlagComponent_ViewBinding implements Unbinder {

    private AmountEditTextWithFlagComponent target;

    public AmountEditTextWithFlagComponent_ViewBinding(AmountEditTextWithFlagComponent target, View source) {
        this.target = target;

        // The amount view must be a DecimalEditText. A missing view, or one of another class,
        // makes the lookup throw, with the quoted text naming the field.
        target.amountEditTextField = Utils.findRequiredViewAsType(source, R.id.amountEditTextField, "field 'amountEditTextField'", DecimalEditText.class);
        target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flagImageView, "field 'flagImageView'", ImageView.class);
        target.currencyLabel = Utils.findRequiredViewAsType(source, R.id.currencyLabel, "field 'currencyLabel'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        AmountEditTextWithFlagComponent target = this.target;
        // Guards against unbinding twice: the first call nulls target, and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the component's references to its child views, so they cannot
        // be used after unbinding.
        target.amountEditTextField = null;
        target.flagImageView = null;
        target.currencyLabel = null;
    }
}
