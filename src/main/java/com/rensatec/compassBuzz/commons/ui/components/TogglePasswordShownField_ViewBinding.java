/*
 * Wires a TogglePasswordShownField. It finds the edit text and eye icon by id, stores them in the
 * target's fields, and routes eye icon clicks to togglePasswordVisibility. The icon is also kept
 * here so unbind can detach the click listener. unbind works once and throws if called again.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class TogglePasswordShownField_ViewBinding implements Unbinder {
  private TogglePasswordShownField target;

  /**
   * Kept apart from target.eyeImageView, which unbind nulls, so the listener can still be removed
   * afterwards.
   */
  private View eyeballView;

  public TogglePasswordShownField_ViewBinding(final TogglePasswordShownField target, View source) {
    this.target = target;

    View view;
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditTextField, "field 'passwordEditText'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.eyeballImageView, "field 'eyeImageView' and method 'togglePasswordVisibility'");
    target.eyeImageView = Utils.castView(view, R.id.eyeballImageView, "field 'eyeImageView'", ImageView.class);
    eyeballView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.togglePasswordVisibility();
      }
    });
  }

  @Override
  public void unbind() {
    TogglePasswordShownField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText = null;
    target.eyeImageView = null;

    eyeballView.setOnClickListener(null);
    eyeballView = null;
  }
}
