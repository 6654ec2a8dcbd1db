/*
 * Wires a FloatingLabelToggleViewGeneral to its layout. The constructor looks up the text input
 * layout and the edit text inside a source view by id and stores them in the target's fields.
 * unbind later drops both references, so one instance serves one bind and unbind cycle.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelToggleViewGeneral_ViewBinding implements Unbinder {
  private FloatingLabelToggleViewGeneral target;

  public FloatingLabelToggleViewGeneral_ViewBinding(FloatingLabelToggleViewGeneral target,
      View source) {
    this.target = target;

    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.floatingEditText = Utils.findRequiredViewAsType(source, R.id.floatingEditText, "field 'floatingEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    FloatingLabelToggleViewGeneral target = this.target;
    // The reference is nulled just below, so a second unbind call lands here and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.floatingEditText = null;
  }
}
