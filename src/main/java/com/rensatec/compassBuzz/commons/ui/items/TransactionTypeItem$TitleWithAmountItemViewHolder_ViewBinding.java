/*
 * Wires and clears the title view of TransactionTypeItem's holder: the holder constructor's
 * ButterKnife.bind call finds this class by the holder's binary name, this constructor fills
 * titleTextView, and unbind releases it.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TransactionTypeItem$TitleWithAmountItemViewHolder_ViewBinding implements Unbinder {
  private TransactionTypeItem.TitleWithAmountItemViewHolder holder;

  public TransactionTypeItem$TitleWithAmountItemViewHolder_ViewBinding(TransactionTypeItem.TitleWithAmountItemViewHolder holder,
      View view) {
    this.holder = holder;

    holder.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TransactionTypeItem.TitleWithAmountItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder before its fields makes a second unbind throw instead of running twice.
    this.holder = null;

    holder.titleTextView = null;
  }
}
