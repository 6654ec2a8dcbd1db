/*
 * Binds FingerPrintOTPActivity's message text, pin component and submit button under a root view,
 * after the base binding has bound the parent's views. It wires a debounced click listener on
 * submit to onClick. unbind clears these fields and the listener, then hands on to the base
 * unbind; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class FingerPrintOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FingerPrintOTPActivity target;

  private View submitView;

  public FingerPrintOTPActivity_ViewBinding(final FingerPrintOTPActivity target, View source) {
    // The base constructor runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    // One lookup serves both the submit field and its click handler.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPrintOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of repeating the work.
    this.target = null;

    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
