/*
 * Connects CloseReasonsInputView to its layout: the reason drop-down is looked up by id, stored in
 * reasonSpinner, and its clicks are forwarded to onClickReason. unbind detaches the listener and
 * clears the field, and throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;

public class CloseReasonsInputView_ViewBinding implements Unbinder {
  private CloseReasonsInputView target;

  private View selectReasonDropDownView;

  public CloseReasonsInputView_ViewBinding(final CloseReasonsInputView target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id or it is not a FloatingDropDown.
    view = Utils.findRequiredView(source, R.id.selectReasonDropDown, "field 'reasonSpinner' and method 'onClickReason'");
    target.reasonSpinner = Utils.castView(view, R.id.selectReasonDropDown, "field 'reasonSpinner'", FloatingDropDown.class);
    selectReasonDropDownView = view;
    // Debounced, so taps arriving together run onClickReason once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReason();
      }
    });
  }

  @Override
  public void unbind() {
    CloseReasonsInputView target = this.target;
    // Reading and clearing target first makes a second call fail instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonSpinner = null;

    selectReasonDropDownView.setOnClickListener(null);
    selectReasonDropDownView = null;
  }
}
