/*
 * Connects FingerPrintDialogFragment's annotated fields and click handlers to the views under a
 * given root, and undoes this in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. It attaches debounced click listeners that call the fragment's
 * handlers. unbind clears the fields and listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class FingerPrintDialogFragment_ViewBinding implements Unbinder {
  private FingerPrintDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener; the cancel button has no field in the
   * fragment.
   */
  private View cancelView;

  private View enterPasswordView;

  public FingerPrintDialogFragment_ViewBinding(final FingerPrintDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.fingerprintDialogContainer, "field 'dialogContainer'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the descriptive string is used in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.enter_passwrod, "field 'enterPasswordButton' and method 'onEnterPasswordButtonClick'");
    target.enterPasswordButton = Utils.castView(view, R.id.enter_passwrod, "field 'enterPasswordButton'", Button.class);
    enterPasswordView = view;
    // The debounced listener drops rapid repeated taps, so the handler does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterPasswordButtonClick();
      }
    });
    target.fingerPrintForBankingTv = Utils.findRequiredViewAsType(source, R.id.firstTextViewFingerPrint, "field 'fingerPrintForBankingTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.secondTextViewFingerPrint, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FingerPrintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of touching the fields again.
    this.target = null;

    target.dialogContainer = null;
    target.enterPasswordButton = null;
    target.fingerPrintForBankingTv = null;
    target.userNameTv = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    enterPasswordView.setOnClickListener(null);
    enterPasswordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
