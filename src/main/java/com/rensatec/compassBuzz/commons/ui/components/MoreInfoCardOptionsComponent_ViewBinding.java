/*
 * Assigns the four bound views of a MoreInfoCardOptionsComponent from source and throws if any id
 * is missing or has the wrong type. unbind nulls those fields and refuses a second call. No
 * listeners are attached here, because updateButtons in the component does that.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MoreInfoCardOptionsComponent_ViewBinding implements Unbinder {
  private MoreInfoCardOptionsComponent target;

  public MoreInfoCardOptionsComponent_ViewBinding(MoreInfoCardOptionsComponent target,
      View source) {
    this.target = target;

    target.cardOptionsHeader = Utils.findRequiredViewAsType(source, R.id.cardOptionsHeader, "field 'cardOptionsHeader'", CustomTextView.class);
    target.changePinButton = Utils.findRequiredViewAsType(source, R.id.changePinButton, "field 'changePinButton'", CustomButton.class);
    // The layout id activateCardButton goes into activateButton, and contactCustomerService goes
    // into contactCustomButton.
    target.activateButton = Utils.findRequiredViewAsType(source, R.id.activateCardButton, "field 'activateButton'", Button.class);
    target.contactCustomButton = Utils.findRequiredViewAsType(source, R.id.contactCustomerService, "field 'contactCustomButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    MoreInfoCardOptionsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardOptionsHeader = null;
    target.changePinButton = null;
    target.activateButton = null;
    target.contactCustomButton = null;
  }
}
