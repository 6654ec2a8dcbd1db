/*
 * Looks up the submit button by id for ValidateFragment after the base binding, and clears it on
 * unbind before the base fields. A second unbind throws IllegalStateException because target is
 * cleared on the first.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ValidateFragment_ViewBinding extends BaseLoginRelatedFragment_ViewBinding {
  private ValidateFragment target;

  public ValidateFragment_ViewBinding(ValidateFragment target, View source) {
    super(target, source);

    this.target = target;

    target.submitLoginButton = Utils.findRequiredViewAsType(source, R.id.submitButton,
        "field 'submitLoginButton'", Button.class);
  }

  @Override public void unbind() {
    ValidateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitLoginButton = null;

    super.unbind();
  }
}
