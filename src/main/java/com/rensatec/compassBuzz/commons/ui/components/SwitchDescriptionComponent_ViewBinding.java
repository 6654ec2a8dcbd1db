/*
 * Binds the three child views of a SwitchDescriptionComponent onto its fields by id, and clears
 * them again on unbind. The constructor fills the fields. unbind may run once; a second call
 * throws.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SwitchDescriptionComponent_ViewBinding implements Unbinder {
  private SwitchDescriptionComponent target;

  public SwitchDescriptionComponent_ViewBinding(SwitchDescriptionComponent target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent from source. cardIv is
    // looked up under the cardImage id.
    target.btSwitch = Utils.findRequiredViewAsType(source, R.id.btSwitch, "field 'btSwitch'", Switch.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", CustomTextView.class);
    target.cardIv = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchDescriptionComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSwitch = null;
    target.tvDescription = null;
    target.cardIv = null;
  }
}
