/*
 * Binds the title and amount views of a TitleNoArrowWithAvailableAmountItem holder from the row
 * root by id, and nulls them again on unbind so the holder stops referencing the views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowWithAvailableAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding implements Unbinder {
    private TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAmountItemViewHolder target;

    public TitleNoArrowWithAvailableAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding(TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAmountItemViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type stops the bind with an IllegalStateException that
        // names the field.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    }

    @Override
    public void unbind() {
        TitleNoArrowWithAvailableAmountItem.TitleNoArrowWithAmountItemViewHolder target = this.target;
        // Only one unbind is allowed per binding; the second call finds target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.amountTextView = null;
    }
}
