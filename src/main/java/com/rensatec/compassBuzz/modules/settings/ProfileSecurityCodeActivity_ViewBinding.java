/*
 * Binds the security code activity's own views on top of those bound by its base activity's
 * binding class. The superclass constructor runs first, then four views are looked up and the
 * submit button's clicks are forwarded to onClick. unbind clears this class's fields and listener
 * before calling the superclass, so teardown runs in the reverse order of setup.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ProfileSecurityCodeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ProfileSecurityCodeActivity target;

  private View submitButtonView;

  public ProfileSecurityCodeActivity_ViewBinding(ProfileSecurityCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // Debounced, so a quick second tap does not send the code again while the first click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSecurityCodeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    // The listener is removed through the stored view, because the activity's submitButton field
    // was already nulled above.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
