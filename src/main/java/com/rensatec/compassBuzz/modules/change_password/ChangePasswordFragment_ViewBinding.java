/*
 * Wires ChangePasswordFragment's annotated fields to views in an inflated layout and routes submit
 * clicks to onSubmitButtonClick, while unbind reverses all of it. Every lookup in the constructor
 * is required, so a layout that lacks one of the ids or holds a view of the wrong type fails at
 * bind time rather than later.
 */
package com.rensatec.compassBuzz.modules.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after the
   * target's fields have been nulled.
   */
  private View submitButton;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    target.currentPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.currentPasswordTextInputLayout, "field 'currentPasswordTextInputLayout'", TextInputLayout.class);
    target.currentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.currentPasswordField, "field 'currentPasswordEditText'", TextInputEditText.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordField, "field 'newPasswordEditText'", TextInputEditText.class);
    target.newPasswordConfirmationEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordField, "field 'newPasswordConfirmationEditText'", TextInputEditText.class);
    target.helperTextView = Utils.findRequiredViewAsType(source, R.id.helperTextView, "field 'helperTextView'", TextView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButton = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps triggers a
    // single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPasswordTextInputLayout = null;
    target.currentPasswordEditText = null;
    target.newPasswordEditText = null;
    target.newPasswordConfirmationEditText = null;
    target.helperTextView = null;
    target.infoMessage = null;
    target.submitButton = null;
    target.scrollView = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
