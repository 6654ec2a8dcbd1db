package com.rensatec.compassBuzz.modules.approvals;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

/**
 * Binds this activity's views on top of the base action bar bindings, which the super constructor
 * binds first.
 */
public class ApprovalsOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ApprovalsOTPActivity target;

  private View submitButtonView;

  public ApprovalsOTPActivity_ViewBinding(final ApprovalsOTPActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    // One lookup serves both the submitButton field and the onClick handler. The view is kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // Debounced, so a double tap does not submit the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalsOTPActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // The base bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
