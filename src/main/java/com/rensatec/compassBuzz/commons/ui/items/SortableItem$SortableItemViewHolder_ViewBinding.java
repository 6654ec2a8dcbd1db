/*
 * Looks up the sort-order ImageButton and the column-label CustomTextView for a
 * SortableItemViewHolder, and nulls both on unbind. Each lookup throws if the id is absent or the
 * view has another type. A second unbind throws IllegalStateException.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SortableItem$SortableItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private SortableItem.SortableItemViewHolder target;

  public SortableItem$SortableItemViewHolder_ViewBinding(SortableItem.SortableItemViewHolder target,
      View source) {
    this.target = target;

    target.sortOrderButton = Utils.findRequiredViewAsType(source, R.id.sortOrderButton, "field 'sortOrderButton'", ImageButton.class);
    target.sortDescTextView = Utils.findRequiredViewAsType(source, R.id.sortDescTextView, "field 'sortDescTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SortableItem.SortableItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortOrderButton = null;
    target.sortDescTextView = null;
  }
}
