/*
 * Binds PasswordAuthActivity's annotated fields to views in its layout after the base activity
 * binding has run, and sends submit button taps to onClick. Every lookup is required, so a layout
 * missing one of these ids fails at bind time. unbind clears the fields and the button listener,
 * then hands off to the base unbind.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PasswordAuthActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private PasswordAuthActivity target;

  /**
   * Kept so that unbind can remove the click listener after the field is cleared.
   */
  private View viewSubmitButton;

  public PasswordAuthActivity_ViewBinding(final PasswordAuthActivity target, View source) {
    // The base binding runs first, so inherited views are set before these.
    super(target, source);

    this.target = target;

    View view;
    target.profile_password = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'profile_password'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    viewSubmitButton = view;
    // Debouncing ignores rapid repeat taps, so one password is not submitted twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.passwordMessageTextView = Utils.findRequiredViewAsType(source, R.id.passwordMessageTextView, "field 'passwordMessageTextView'", CustomTextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", FloatingLabelToggleViewGeneral.class);
    target.currentPasswordField = Utils.findRequiredViewAsType(source, R.id.currentPasswordField, "field 'currentPasswordField'", TogglePasswordShownField.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PasswordAuthActivity target = this.target;
    // Setting target to null first makes a repeat unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_password = null;
    target.submitButton = null;
    target.passwordMessageTextView = null;
    target.passwordEditText = null;
    target.currentPasswordField = null;
    target.fragmentContainer = null;

    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
