/*
 * Ties the value and label text views of an e-bill confirmation row holder to the row's views,
 * failing if either is missing or not the expected type, and nulls both on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EbillConfirmationField$EbillConfirmationFieldViewHolder_ViewBinding implements Unbinder {
  private EbillConfirmationField.EbillConfirmationFieldViewHolder target;

  public EbillConfirmationField$EbillConfirmationFieldViewHolder_ViewBinding(
      EbillConfirmationField.EbillConfirmationFieldViewHolder target, View source) {
    this.target = target;

    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", CustomTextView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EbillConfirmationField.EbillConfirmationFieldViewHolder target = this.target;
    // A second unbind throws because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the two fields are cleared.
    this.target = null;

    target.valueTextView = null;
    target.labelTextView = null;
  }
}
