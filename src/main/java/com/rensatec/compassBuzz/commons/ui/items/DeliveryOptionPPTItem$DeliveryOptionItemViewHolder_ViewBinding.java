/*
 * Assigns the radio button, label and sub-label of a PPT delivery option row to its holder by id,
 * and releases all three on unbind, which can succeed only once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DeliveryOptionPPTItem$DeliveryOptionItemViewHolder_ViewBinding implements Unbinder {
  private DeliveryOptionPPTItem.DeliveryOptionItemViewHolder target;

  public DeliveryOptionPPTItem$DeliveryOptionItemViewHolder_ViewBinding(
      DeliveryOptionPPTItem.DeliveryOptionItemViewHolder target, View source) {
    this.target = target;

    target.deliveryOptionRadioButton = Utils.findRequiredViewAsType(source, R.id.deliveryOptionRadioButton, "field 'deliveryOptionRadioButton'", CustomRadioButton.class);
    target.deliveryOptionLabel = Utils.findRequiredViewAsType(source, R.id.deliveryOptionLabel, "field 'deliveryOptionLabel'", CustomTextView.class);
    // The sub-label is also a required lookup, so a layout without deliveryOptionSubLabel makes
    // the binding throw.
    target.deliveryOptionSubLabel = Utils.findRequiredViewAsType(source, R.id.deliveryOptionSubLabel, "field 'deliveryOptionSubLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DeliveryOptionPPTItem.DeliveryOptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.deliveryOptionRadioButton = null;
    target.deliveryOptionLabel = null;
    target.deliveryOptionSubLabel = null;
  }
}
