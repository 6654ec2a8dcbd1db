/*
 * Finds the title and amount views by id within the row root for a TitleWithAmountItem holder, and
 * releases them again on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleWithAmountItem$TitleWithAmountItemViewHolder_ViewBinding implements Unbinder {
    private TitleWithAmountItem.TitleWithAmountItemViewHolder target;

    public TitleWithAmountItem$TitleWithAmountItemViewHolder_ViewBinding(TitleWithAmountItem.TitleWithAmountItemViewHolder target, View source) {
        this.target = target;

        // Here the title is typed as a plain TextView; a missing id or wrong type throws
        // IllegalStateException with the field name.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    }

    @Override
    public void unbind() {
        TitleWithAmountItem.TitleWithAmountItemViewHolder target = this.target;
        // A second unbind fails fast because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.amountTextView = null;
    }
}
