/*
 * Connects the single authType label of an authentication-option row holder to the inflated row
 * and clears it on unbind. A second unbind throws because target is already null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AuthenticationTypeItem$AuthenticationTypeItemViewHolder_ViewBinding implements Unbinder {
  private AuthenticationTypeItem.AuthenticationTypeItemViewHolder target;

  public AuthenticationTypeItem$AuthenticationTypeItemViewHolder_ViewBinding(
      AuthenticationTypeItem.AuthenticationTypeItemViewHolder target, View source) {
    this.target = target;

    // Throws if authType is missing from the layout or is not a CustomTextView.
    target.authType = Utils.findRequiredViewAsType(source, R.id.authType, "field 'authType'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationTypeItem.AuthenticationTypeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authType = null;
  }
}
