/*
 * Binds the remove-payee dialog's panel and layout fields and connects its no and yes buttons to
 * onNoPayeeClick and onYesPayeeClick. The button views are kept only so unbind can remove their
 * listeners. Unbind clears everything and throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class RemoveBillPayeeFragment_ViewBinding implements Unbinder {
  private RemoveBillPayeeFragment target;

  private View noPayeeClickView;

  private View yesPayeeClickView;

  public RemoveBillPayeeFragment_ViewBinding(final RemoveBillPayeeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the inflated layout lacks the id or the view
    // has another type.
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.noPayeeButton, "method 'onNoPayeeClick'");
    noPayeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoPayeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yesPayeeButton, "method 'onYesPayeeClick'");
    yesPayeeClickView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesPayeeClick();
      }
    });
  }

  @Override
  public void unbind() {
    RemoveBillPayeeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiddenPanel = null;
    target.parentLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released fragment.
    noPayeeClickView.setOnClickListener(null);
    noPayeeClickView = null;
    yesPayeeClickView.setOnClickListener(null);
    yesPayeeClickView = null;
  }
}
