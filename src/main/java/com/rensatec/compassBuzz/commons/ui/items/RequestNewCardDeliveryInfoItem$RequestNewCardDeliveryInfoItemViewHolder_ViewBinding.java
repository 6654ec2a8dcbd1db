/*
 * Connects the delivery-option view holder's fields to views found in a source view. The
 * constructor looks up each field's view by id and casts it to the field's type. unbind later
 * clears the same fields so the holder stops referencing those views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class RequestNewCardDeliveryInfoItem$RequestNewCardDeliveryInfoItemViewHolder_ViewBinding implements Unbinder {
  private RequestNewCardDeliveryInfoItem.RequestNewCardDeliveryInfoItemViewHolder target;

  public RequestNewCardDeliveryInfoItem$RequestNewCardDeliveryInfoItemViewHolder_ViewBinding(RequestNewCardDeliveryInfoItem.RequestNewCardDeliveryInfoItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so the layout must contain all three ids.
    target.deliveryInfoDays = Utils.findRequiredViewAsType(source, R.id.deliveryInfoDays, "field 'deliveryInfoDays'", TextView.class);
    target.deliveryInfoPrice = Utils.findRequiredViewAsType(source, R.id.deliveryInfoPrice, "field 'deliveryInfoPrice'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.checkRadioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RequestNewCardDeliveryInfoItem.RequestNewCardDeliveryInfoItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryInfoDays = null;
    target.deliveryInfoPrice = null;
    target.radioButton = null;
  }
}
