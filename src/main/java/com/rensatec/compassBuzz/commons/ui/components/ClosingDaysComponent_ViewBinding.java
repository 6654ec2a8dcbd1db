/*
 * Assigns the component's titleTextView from the titleTextView id under source, failing with a
 * field-named exception if that view is absent or not a CustomTextView, and clears the field on
 * unbind.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ClosingDaysComponent_ViewBinding implements Unbinder {
  private ClosingDaysComponent target;

  public ClosingDaysComponent_ViewBinding(ClosingDaysComponent target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ClosingDaysComponent target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
