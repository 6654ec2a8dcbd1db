/*
 * Fills every @BindView field of a MoreInfoCardHeaderComponent from source and clears them again
 * in unbind. Each lookup is required: a missing id or a view of another type makes the constructor
 * throw, and the error names the field. No click listeners are attached here, because the
 * component wires its buttons itself in setupClickListeners.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MoreInfoCardHeaderComponent_ViewBinding implements Unbinder {
  private MoreInfoCardHeaderComponent target;

  public MoreInfoCardHeaderComponent_ViewBinding(MoreInfoCardHeaderComponent target,
      View source) {
    this.target = target;

    target.accountNumberButton = Utils.findRequiredViewAsType(source, R.id.accountNumberButton, "field 'accountNumberButton'", ImageButton.class);
    target.accountNumberLabel = Utils.findRequiredViewAsType(source, R.id.accountNumberLabel, "field 'accountNumberLabel'", CustomTextView.class);
    target.accountNumberValue = Utils.findRequiredViewAsType(source, R.id.accountNumberValue, "field 'accountNumberValue'", CustomTextView.class);
    target.routingNumberButton = Utils.findRequiredViewAsType(source, R.id.routingNumberButton, "field 'routingNumberButton'", ImageButton.class);
    target.routingNumberLabel = Utils.findRequiredViewAsType(source, R.id.routingNumberLabel, "field 'routingNumberLabel'", CustomTextView.class);
    // The layout id routingNumberValue is stored in the field rountingNumberValue, the name the
    // component's code reads.
    target.rountingNumberValue = Utils.findRequiredViewAsType(source, R.id.routingNumberValue, "field 'rountingNumberValue'", CustomTextView.class);
    target.callPayOffButton = Utils.findRequiredViewAsType(source, R.id.callPayOffButton, "field 'callPayOffButton'", ImageButton.class);
    target.callPayOffLabel = Utils.findRequiredViewAsType(source, R.id.callPayOffLabel, "field 'callPayOffLabel'", CustomTextView.class);
    target.callPayOffValue = Utils.findRequiredViewAsType(source, R.id.callPayOffValue, "field 'callPayOffValue'", CustomTextView.class);
    target.expirationDateLabel = Utils.findRequiredViewAsType(source, R.id.expirationDateLabel, "field 'expirationDateLabel'", CustomTextView.class);
    target.expirationDateValue = Utils.findRequiredViewAsType(source, R.id.expirationDateValue, "field 'expirationDateValue'", CustomTextView.class);
    target.holderNameLabel = Utils.findRequiredViewAsType(source, R.id.holderNameLabel, "field 'holderNameLabel'", CustomTextView.class);
    target.holderNameValue = Utils.findRequiredViewAsType(source, R.id.holderNameValue, "field 'holderNameValue'", CustomTextView.class);
  }

  /**
   * unbind works only once, because target is cleared first and a second call throws. It then
   * nulls every view field, so the component stops holding its views, and the null checks in
   * copyAccountNumber and copyRoutingNumber then skip the copy.
   */
  @Override
  public void unbind() {
    MoreInfoCardHeaderComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNumberButton = null;
    target.accountNumberLabel = null;
    target.accountNumberValue = null;
    target.routingNumberButton = null;
    target.routingNumberLabel = null;
    target.rountingNumberValue = null;
    target.callPayOffButton = null;
    target.callPayOffLabel = null;
    target.callPayOffValue = null;
    target.expirationDateLabel = null;
    target.expirationDateValue = null;
    target.holderNameLabel = null;
    target.holderNameValue = null;
  }
}
