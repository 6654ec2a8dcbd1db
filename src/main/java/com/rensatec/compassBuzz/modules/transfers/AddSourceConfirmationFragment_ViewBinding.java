/*
 * Binds AddSourceConfirmationFragment's annotated view fields to views found by id in the given
 * source view and sends submit clicks to onSubmitButtonClick. The constructor does every lookup
 * and attaches the listener; unbind reverses this once by clearing the fields and the listener and
 * dropping the fragment reference. A second unbind call throws.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AddSourceConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, and that null marks
   * the bindings as cleared.
   */
  private AddSourceConfirmationFragment target;

  /**
   * Held apart from target.submitButton so the listener can still be removed after unbind nulls
   * that field.
   */
  private View submitButtonView;

  public AddSourceConfirmationFragment_ViewBinding(final AddSourceConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws at once, and the
    // quoted field name goes into the error message.
    target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", TextView.class);
    target.payeeFullNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeFullNameTextView, "field 'payeeFullNameTextView'", TextView.class);
    target.payeeAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.payeeAccountNumberTextView, "field 'payeeAccountNumberTextView'", TextView.class);
    target.accountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.accountRelativeLayout, "field 'accountRelativeLayout'", LinearLayout.class);
    target.bankNameLabelACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameLabelACHSection, "field 'bankNameLabelACHSection'", TextView.class);
    target.bankNameTVACHSection = Utils.findRequiredViewAsType(source, R.id.bankNameTVACHSection, "field 'bankNameTVACHSection'", TextView.class);
    target.routingLabelACHSection = Utils.findRequiredViewAsType(source, R.id.routingLabelACHSection, "field 'routingLabelACHSection'", TextView.class);
    target.routingTVACHSection = Utils.findRequiredViewAsType(source, R.id.routingTVACHSection, "field 'routingTVACHSection'", TextView.class);
    target.sectionACHTransfer = Utils.findRequiredViewAsType(source, R.id.sectionACHTransfer, "field 'sectionACHTransfer'", LinearLayout.class);
    target.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    // The button is fetched as a plain View first so that one reference serves the cast field, the
    // listener and submitButtonView.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", CustomButton.class);
    submitButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so one double tap does not call
    // confirmSource twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitButtonClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddSourceConfirmationFragment target = this.target;
    // Guards against a second unbind, since the fields were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payeeNameTextView = null;
    target.payeeFullNameTextView = null;
    target.payeeAccountNumberTextView = null;
    target.accountRelativeLayout = null;
    target.bankNameLabelACHSection = null;
    target.bankNameTVACHSection = null;
    target.routingLabelACHSection = null;
    target.routingTVACHSection = null;
    target.sectionACHTransfer = null;
    target.payeeImageView = null;
    target.submitButton = null;
    target.scrollView = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
