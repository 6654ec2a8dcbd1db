/*
 * Connects CardChangePinOTPActivity's fields to the views of activity_otp_new and sends submit
 * clicks to onClick through a debouncing listener. The parent binding is built first and torn down
 * last, around this class's own fields. unbind may be called only once.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardChangePinOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CardChangePinOTPActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's submitButton field has been
   * set to null.
   */
  private View submitButtonView;

  public CardChangePinOTPActivity_ViewBinding(final CardChangePinOTPActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    // A single lookup provides both the submitButton field and the target of the click listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CardChangePinOTPActivity target = this.target;
    // A second unbind throws here, before the parent binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // Called last, so the parent releases its bindings only after this class has cleared its own.
    super.unbind();
  }
}
