/*
 * Fills and clears the six view fields of the transactions filter header holder: the constructor
 * finds each id under the root view and casts it, and unbind drops the holder, then nulls those
 * fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder_ViewBinding implements Unbinder {
  private TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder holder;

  public TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder_ViewBinding(TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder holder,
      View view) {
    this.holder = holder;

    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the quoted field, so the layout needs all six ids.
    holder.firstLineTextView = Utils.findRequiredViewAsType(view, R.id.firstLineTextView, "field 'firstLineTextView'", CustomTextView.class);
    holder.secondLineTextView = Utils.findRequiredViewAsType(view, R.id.secondLineTextView, "field 'secondLineTextView'", CustomTextView.class);
    holder.thirdLineTextView = Utils.findRequiredViewAsType(view, R.id.thirdLineTextView, "field 'thirdLineTextView'", CustomTextView.class);
    holder.fourthLineTextView = Utils.findRequiredViewAsType(view, R.id.fourthLineTextView, "field 'fourthLineTextView'", CustomTextView.class);
    holder.fifthLineTextView = Utils.findRequiredViewAsType(view, R.id.fifthLineTextView, "field 'fifthLineTextView'", CustomTextView.class);
    // Unlike the activities header, repeatButton here reads R.id.repeatButton and must be an
    // ImageView.
    holder.repeatButton = Utils.findRequiredViewAsType(view, R.id.repeatButton, "field 'repeatButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionsFilterHeaderItem$TransactionsFilterHeaderItemViewHolder holder = this.holder;
    if (holder == null) {
      // Reached on any unbind after the first, since the holder reference is cleared below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.firstLineTextView = null;
    holder.secondLineTextView = null;
    holder.thirdLineTextView = null;
    holder.fourthLineTextView = null;
    holder.fifthLineTextView = null;
    holder.repeatButton = null;
  }
}
