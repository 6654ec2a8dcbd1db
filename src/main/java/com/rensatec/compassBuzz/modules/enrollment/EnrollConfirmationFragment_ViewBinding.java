/*
 * Connects the confirmation fragment's three views and routes submit-button clicks to
 * onAccessMobileBankingButtonClicked through a debouncing listener. The clicked view is kept in
 * submitClickView so unbind can detach the listener after nulling the fragment's fields. Calling
 * unbind twice throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EnrollConfirmationFragment_ViewBinding implements Unbinder {
  private EnrollConfirmationFragment target;

  private View submitClickView;

  public EnrollConfirmationFragment_ViewBinding(final EnrollConfirmationFragment target,
      View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // click method so the error points to both.
    target.submitButton = Utils.castView(view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onAccessMobileBankingButtonClicked'"), R.id.submitButton, "field 'submitButton'", CustomButton.class);
    submitClickView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so one tap
    // triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessMobileBankingButtonClicked();
      }
    });
    target.confirmationUsername = Utils.findRequiredViewAsType(source, R.id.confirmationUsername, "field 'confirmationUsername'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EnrollConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.submitButton = null;
    target.confirmationUsername = null;

    // Detaching the listener stops the button from holding a reference to the fragment.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
