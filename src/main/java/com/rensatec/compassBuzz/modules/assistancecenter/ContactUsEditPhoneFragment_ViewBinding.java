/*
 * Connects the edit-phone fragment's two buttons and number field to views under a source view.
 * Button clicks go to onClickDecline and onClickAccept through debouncing listeners. Unbind nulls
 * the fragment's fields, then removes both click listeners through the view references kept here,
 * because the fragment's fields are already cleared by then.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.google.android.material.textfield.TextInputEditText;

public class ContactUsEditPhoneFragment_ViewBinding implements Unbinder {
  private ContactUsEditPhoneFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's own field is nulled.
   */
  private View declineView;

  private View acceptView;

  public ContactUsEditPhoneFragment_ViewBinding(final ContactUsEditPhoneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.declineButton, "field 'decline' and method 'onClickDecline'");
    target.decline = Utils.castView(view, R.id.declineButton, "field 'decline'", Button.class);
    declineView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'accept' and method 'onClickAccept'");
    target.accept = Utils.castView(view, R.id.acceptButton, "field 'accept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    target.changeNumberEditText = Utils.findRequiredViewAsType(source, R.id.changeNumberEditText, "field 'changeNumberEditText'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ContactUsEditPhoneFragment target = this.target;
    // Guards against a second unbind; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decline = null;
    target.accept = null;
    target.changeNumberEditText = null;

    declineView.setOnClickListener(null);
    declineView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
