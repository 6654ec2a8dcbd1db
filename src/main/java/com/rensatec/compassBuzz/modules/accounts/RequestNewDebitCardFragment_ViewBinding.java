/*
 * Connects RequestNewDebitCardFragment's six view fields to the views with matching ids inside
 * source, and routes clicks on the update, confirm and non-consumer confirm buttons to their
 * handlers through ButterKnife's debouncing listeners, which keep a fast double tap from running a
 * handler twice. unbind reverses every step: it nulls the fragment's fields and detaches the three
 * listeners.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class RequestNewDebitCardFragment_ViewBinding implements Unbinder {
  private RequestNewDebitCardFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields have been cleared.
   */
  private View updateAddressView;

  private View confirmView;

  private View confirmNCView;

  public RequestNewDebitCardFragment_ViewBinding(final RequestNewDebitCardFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, using the quoted description in
    // the error message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    // Each button is looked up once, cast to CustomButton, stored both in the fragment and here,
    // and given its listener.
    view = Utils.findRequiredView(source, R.id.updateAddressButton, "field 'updateAddressButton' and method 'onUpdateAddressClicked'");
    target.updateAddressButton = Utils.castView(view, R.id.updateAddressButton, "field 'updateAddressButton'", CustomButton.class);
    updateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateAddressClicked();
      }
    });
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.deliveryAddress, "field 'addressTextView'", TextView.class);
    target.addressTextView2 = Utils.findRequiredViewAsType(source, R.id.deliveryAddressLine2, "field 'addressTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", CustomButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButtonNC, "field 'confirmButtonNC' and method 'onNonConsumerConfirmClicked'");
    target.confirmButtonNC = Utils.castView(view, R.id.confirmButtonNC, "field 'confirmButtonNC'", CustomButton.class);
    confirmNCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNonConsumerConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RequestNewDebitCardFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.updateAddressButton = null;
    target.addressTextView = null;
    target.addressTextView2 = null;
    target.confirmButton = null;
    target.confirmButtonNC = null;

    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    confirmNCView.setOnClickListener(null);
    confirmNCView = null;
  }
}
