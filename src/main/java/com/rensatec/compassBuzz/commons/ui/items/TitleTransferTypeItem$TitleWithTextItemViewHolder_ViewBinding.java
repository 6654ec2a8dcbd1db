/*
 * Connects the single title view of a TitleTransferTypeItem holder to the view with id
 * titleTextView under the row root, and breaks that link on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TitleTransferTypeItem$TitleWithTextItemViewHolder_ViewBinding implements Unbinder {
    private TitleTransferTypeItem.TitleWithTextItemViewHolder target;

    public TitleTransferTypeItem$TitleWithTextItemViewHolder_ViewBinding(TitleTransferTypeItem.TitleWithTextItemViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is absent or is not a
        // CustomTextView.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        TitleTransferTypeItem.TitleWithTextItemViewHolder target = this.target;
        // A repeated unbind throws, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
    }
}
