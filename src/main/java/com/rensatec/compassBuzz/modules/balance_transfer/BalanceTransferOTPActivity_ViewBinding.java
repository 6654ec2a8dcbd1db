/*
 * Binds BalanceTransferOTPActivity's container, message text, PIN component and submit button by
 * id, and routes submit clicks to the activity's onClick. It extends the base action-bar binding,
 * so its unbind clears its own fields and listener first and then calls the base unbind.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BalanceTransferOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BalanceTransferOTPActivity target;

  private View submitView;

  public BalanceTransferOTPActivity_ViewBinding(final BalanceTransferOTPActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    // One lookup serves both the submitButton field and the click handler.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitView = view;
    // Debounced, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceTransferOTPActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    // Removing the click listener drops its reference back to the activity.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
