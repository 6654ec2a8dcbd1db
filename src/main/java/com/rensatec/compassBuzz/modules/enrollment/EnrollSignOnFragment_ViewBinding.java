/*
 * Binds the sign-on fragment's submit button, password component, password toggle field and forgot
 * text view. Submit clicks go to the fragment's onClick through a debouncing listener. Every
 * lookup is required, so a layout missing any of these ids makes the constructor throw. unbind
 * nulls the four fields, detaches the click listener and drops the stored view. Calling unbind
 * twice throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EnrollSignOnFragment_ViewBinding implements Unbinder {
  private EnrollSignOnFragment target;

  private View submitClickView;

  public EnrollSignOnFragment_ViewBinding(final EnrollSignOnFragment target, View source) {
    this.target = target;

    View view;
    // The found view is kept in a local so the click listener can be attached to it and stored for
    // unbind.
    target.submitButton = Utils.castView(view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'"), R.id.submitButton, "field 'submitButton'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordEditText'", FloatingLabelToggleViewGeneral.class);
    target.currentPasswordField = Utils.findRequiredViewAsType(source, R.id.currentPasswordField, "field 'currentPasswordField'", TogglePasswordShownField.class);
    target.forgotTextView = Utils.findRequiredViewAsType(source, R.id.forgotTextView, "field 'forgotTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EnrollSignOnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the null check above.
    this.target = null;

    target.submitButton = null;
    target.passwordEditText = null;
    target.currentPasswordField = null;
    target.forgotTextView = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
