/*
 * Looks up the radio button and label of a delivery option row by id, assigns them to a
 * DeliveryOptionItemViewHolder, and clears both fields when unbind is called once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DeliveryOptionItem$DeliveryOptionItemViewHolder_ViewBinding implements Unbinder {
  private DeliveryOptionItem.DeliveryOptionItemViewHolder target;

  public DeliveryOptionItem$DeliveryOptionItemViewHolder_ViewBinding(
      DeliveryOptionItem.DeliveryOptionItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the field named in the
    // message.
    target.deliveryOptionRadioButton = Utils.findRequiredViewAsType(source, R.id.deliveryOptionRadioButton, "field 'deliveryOptionRadioButton'", CustomRadioButton.class);
    target.deliveryOptionLabel = Utils.findRequiredViewAsType(source, R.id.deliveryOptionLabel, "field 'deliveryOptionLabel'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DeliveryOptionItem.DeliveryOptionItemViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryOptionRadioButton = null;
    target.deliveryOptionLabel = null;
  }
}
