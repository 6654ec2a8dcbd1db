/*
 * Attaches PinComponent's seven view fields to views of the inflated layout by id, and clears them
 * again in unbind. The six pin fields are required lookups and the message text view is optional.
 * Because unbind nulls target before clearing the fields, a second call throws.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PinComponent_ViewBinding implements Unbinder {
  private PinComponent target;

  public PinComponent_ViewBinding(PinComponent target, View view) {
    this.target = target;

    // The optional lookup leaves the field null instead of failing when the id is absent.
    target.otpMessageTextView = Utils.findOptionalViewAsType(view, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    // Required lookups fail with an error naming the field if the id is missing or the view is not
    // a CustomEditText.
    target.pin_first_edittext = Utils.findRequiredViewAsType(view, R.id.pin_first_edittext, "field 'pin_first_edittext'", CustomEditText.class);
    target.pin_second_edittext = Utils.findRequiredViewAsType(view, R.id.pin_second_edittext, "field 'pin_second_edittext'", CustomEditText.class);
    target.pin_third_edittext = Utils.findRequiredViewAsType(view, R.id.pin_third_edittext, "field 'pin_third_edittext'", CustomEditText.class);
    target.pin_fourth_edittext = Utils.findRequiredViewAsType(view, R.id.pin_fourth_edittext, "field 'pin_fourth_edittext'", CustomEditText.class);
    target.pin_fifth_edittext = Utils.findRequiredViewAsType(view, R.id.pin_fifth_edittext, "field 'pin_fifth_edittext'", CustomEditText.class);
    target.pin_sixth_edittext = Utils.findRequiredViewAsType(view, R.id.pin_sixth_edittext, "field 'pin_sixth_edittext'", CustomEditText.class);
  }

  /**
   * Copies target to a local and then nulls it, so the fields can still be cleared while a
   * repeated call hits the exception.
   */
  @Override
  public void unbind() {
    PinComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpMessageTextView = null;
    target.pin_first_edittext = null;
    target.pin_second_edittext = null;
    target.pin_third_edittext = null;
    target.pin_fourth_edittext = null;
    target.pin_fifth_edittext = null;
    target.pin_sixth_edittext = null;
  }
}
