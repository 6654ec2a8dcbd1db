/*
 * Looks up a CustomTextView title and a DecimalTextView amount for a
 * TitleNoArrowWithAmountItemViewHolder, and nulls both on unbind. Each lookup fails if the id is
 * missing or the view is of another type. Unbind can succeed only once per binding object.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TitleNoArrowNoAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second call into an IllegalStateException.
   */
  private TitleNoArrowNoAmountItem.TitleNoArrowWithAmountItemViewHolder target;

  public TitleNoArrowNoAmountItem$TitleNoArrowWithAmountItemViewHolder_ViewBinding(TitleNoArrowNoAmountItem.TitleNoArrowWithAmountItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    TitleNoArrowNoAmountItem.TitleNoArrowWithAmountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
  }
}
