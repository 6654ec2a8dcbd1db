/*
 * Binds WalletVerificationFragment's five view fields by id and sends confirm-button clicks to
 * onConfirmClicked through a debouncing listener. It keeps the confirm view so unbind can remove
 * that listener after nulling the fields. It has no superclass binding, so its constructor and
 * unbind handle every field themselves.
 */
package com.rensatec.compassBuzz.modules.wallet_pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class WalletVerificationFragment_ViewBinding implements Unbinder {
  private WalletVerificationFragment target;

  /**
   * Kept only so unbind can detach the click listener after confirmButton is nulled on the target.
   */
  private View confirmView;

  public WalletVerificationFragment_ViewBinding(final WalletVerificationFragment target, View source) {
    this.target = target;

    target.verificationMessageTextView = Utils.findRequiredViewAsType(source, R.id.verificationMessageTextView, "field 'verificationMessageTextView'", CustomTextView.class);
    target.verificationMessageTextView2 = Utils.findRequiredViewAsType(source, R.id.verificationMessageTextView2, "field 'verificationMessageTextView2'", CustomTextView.class);
    View view;
    // The button is found once as a plain View and then cast, so one lookup serves both the field
    // and the click listener. The message names both because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirmButton, "field 'confirmButton'", Button.class);
    confirmView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.enrollImageView = Utils.findRequiredViewAsType(source, R.id.enrollImageView, "field 'enrollImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletVerificationFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationMessageTextView = null;
    target.verificationMessageTextView2 = null;
    target.confirmButton = null;
    target.parentLayout = null;
    target.enrollImageView = null;

    // Removing the listener drops its reference to the target fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
