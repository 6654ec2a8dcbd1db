/*
 * Fills a FloatingSpinner's selector, spinnerLayout and floatingHint fields from a source view by
 * id, checking each view's class, and clears all three on unbind. The target must be bound before
 * setters such as setFloatingHint are used, since they dereference these fields.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FloatingSpinner_ViewBinding implements Unbinder {
  private FloatingSpinner target;

  public FloatingSpinner_ViewBinding(FloatingSpinner target, View source) {
    this.target = target;

    target.selector = Utils.findRequiredViewAsType(source, R.id.selector, "field 'selector'", Spinner.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", FrameLayout.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
  }

  @Override
  public void unbind() {
    FloatingSpinner target = this.target;
    // Unbinding twice throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selector = null;
    target.spinnerLayout = null;
    target.floatingHint = null;
  }
}
