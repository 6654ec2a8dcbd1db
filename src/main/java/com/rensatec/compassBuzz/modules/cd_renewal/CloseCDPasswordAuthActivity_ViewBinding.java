/*
 * Connects CloseCDPasswordAuthActivity's annotated fields to views found in the source view and
 * routes submit-button clicks to its onClick method. unbind reverses every assignment and detaches
 * the click listener, then lets the base class clear its own bindings. A second unbind throws,
 * because target is cleared on the first.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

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

public class CloseCDPasswordAuthActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CloseCDPasswordAuthActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View submitButtonView;

  public CloseCDPasswordAuthActivity_ViewBinding(final CloseCDPasswordAuthActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field name when the view is absent or of another
    // type, so the layout and the fields must agree.
    target.profile_password = Utils.findRequiredViewAsType(source, R.id.profile_password, "field 'profile_password'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener filters out repeated taps arriving in quick succession before they
    // reach onClick.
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
    CloseCDPasswordAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later call hits the guard above.
    this.target = null;

    target.profile_password = null;
    target.submitButton = null;
    target.passwordMessageTextView = null;
    target.passwordEditText = null;
    target.currentPasswordField = null;
    target.fragmentContainer = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
