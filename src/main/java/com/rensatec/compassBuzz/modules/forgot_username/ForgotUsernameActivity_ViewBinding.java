/*
 * ButterKnife binding that fills fragmentContainer from the inflated layout when it is constructed
 * and sets it to null on unbind, chaining to the base activity's binding in both steps.
 */
package com.rensatec.compassBuzz.modules.forgot_username;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class ForgotUsernameActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ForgotUsernameActivity target;

  public ForgotUsernameActivity_ViewBinding(ForgotUsernameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgotUsernameActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
