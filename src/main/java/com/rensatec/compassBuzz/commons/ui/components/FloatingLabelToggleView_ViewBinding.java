/*
 * Attaches a FloatingLabelToggleView to the views it needs. Construction finds textInputLayout and
 * floatingEditText in the source view by id and assigns them to the target, and unbind releases
 * them so the target no longer holds views.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FloatingLabelToggleView_ViewBinding implements Unbinder {
  private FloatingLabelToggleView target;

  public FloatingLabelToggleView_ViewBinding(FloatingLabelToggleView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails the whole bind with an exception when the id is absent or the
    // view is not of the given class, so the layout must contain both views.
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.floatingEditText = Utils.findRequiredViewAsType(source, R.id.floatingEditText, "field 'floatingEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    FloatingLabelToggleView target = this.target;
    // Clearing this.target makes unbind single-use, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.floatingEditText = null;
  }
}
