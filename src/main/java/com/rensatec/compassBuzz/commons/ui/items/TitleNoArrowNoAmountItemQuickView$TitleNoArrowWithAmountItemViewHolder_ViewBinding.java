/*
 * Wires the quick-view holder's two text views to the views with ids titleTextView and
 * amountTextView inside a given root view, and clears those references again on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowNoAmountItemQuickView$TitleNoArrowWithAmountItemViewHolder_ViewBinding implements Unbinder {
    private TitleNoArrowNoAmountItemQuickView.TitleNoArrowWithAmountItemViewHolder target;

    public TitleNoArrowNoAmountItemQuickView$TitleNoArrowWithAmountItemViewHolder_ViewBinding(TitleNoArrowNoAmountItemQuickView.TitleNoArrowWithAmountItemViewHolder target, View source) {
        this.target = target;

        // Fails with IllegalStateException if the view is missing or is not of the given type; the
        // quoted field name goes into that message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    }

    @Override
    public void unbind() {
        TitleNoArrowNoAmountItemQuickView.TitleNoArrowWithAmountItemViewHolder target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.amountTextView = null;
    }
}
