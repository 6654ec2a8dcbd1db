/*
 * Looks up the title and amount views by id inside the row root and stores them into a
 * TitleNoArrowWithAmountItem holder; ButterKnife.bind in the holder's constructor reaches this
 * class by the holder's binary name plus _ViewBinding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowWithAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding implements Unbinder {
    private TitleNoArrowWithAmountItem.TitleNoArrowWithAmountItemViewHolder target;

    public TitleNoArrowWithAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding(TitleNoArrowWithAmountItem.TitleNoArrowWithAmountItemViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException when a required id is absent or the view has the wrong
        // type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    }

    @Override
    public void unbind() {
        TitleNoArrowWithAmountItem.TitleNoArrowWithAmountItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the check above.
        this.target = null;

        target.titleTextView = null;
        target.amountTextView = null;
    }
}
