/*
 * Connects the empty-list row holder to its layout: the constructor looks up the required
 * emptyAdapterLabel view by id and stores it as a CustomTextView, and unbind clears it again.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EmptyItem$Mdl14ItemViewHolder_ViewBinding implements Unbinder {
  private EmptyItem.Mdl14ItemViewHolder target;

  public EmptyItem$Mdl14ItemViewHolder_ViewBinding(EmptyItem.Mdl14ItemViewHolder target,
      View source) {
    this.target = target;

    target.emptyAdapterLabel = Utils.findRequiredViewAsType(source, R.id.emptyAdapterLabel, "field 'emptyAdapterLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EmptyItem.Mdl14ItemViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyAdapterLabel = null;
  }
}
