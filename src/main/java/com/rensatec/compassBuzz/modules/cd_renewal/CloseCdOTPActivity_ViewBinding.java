/*
 * Connects CloseCdOTPActivity's annotated fields to views in the source view and routes
 * submit-button clicks, through a debouncing listener, to its onClick method. unbind clears each
 * field, detaches that listener, then calls the base unbind; calling it twice throws because
 * target is nulled on the first call.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CloseCdOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CloseCdOTPActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View submitButtonView;

  public CloseCdOTPActivity_ViewBinding(final CloseCdOTPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both, so
    // an absent view reports each.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CloseCdOTPActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
