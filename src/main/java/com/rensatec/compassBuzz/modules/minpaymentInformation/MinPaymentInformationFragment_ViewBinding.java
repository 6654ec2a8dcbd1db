/*
 * Connects a MinPaymentInformationFragment to its inflated view. The constructor looks up the
 * required hidden panel and close view and gives the close view a debounced click listener that
 * forwards to onNoPayeeClick. unbind detaches that listener and clears the held references.
 */
package com.rensatec.compassBuzz.modules.minpaymentInformation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MinPaymentInformationFragment_ViewBinding implements Unbinder {
  private MinPaymentInformationFragment target;

  private View closeMinPaymentInfoView;

  public MinPaymentInformationFragment_ViewBinding(final MinPaymentInformationFragment target,
      View source) {
    this.target = target;

    View view;
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.closeMinPaymentInfo, "method 'onNoPayeeClick'");
    closeMinPaymentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        MinPaymentInformationFragment_ViewBinding.this.target.onNoPayeeClick();
      }
    });
  }

  @Override
  public void unbind() {
    MinPaymentInformationFragment target = this.target;
    // Guards against unbinding when no target is held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hiddenPanel = null;

    // Removing the listener before the view reference is dropped stops a late click from reaching
    // the fragment after unbind.
    closeMinPaymentInfoView.setOnClickListener(null);
    closeMinPaymentInfoView = null;
  }
}
