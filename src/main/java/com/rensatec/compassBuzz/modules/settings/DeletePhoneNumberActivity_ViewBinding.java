/*
 * Binds DeletePhoneNumberActivity's fragment container on top of the base action bar bindings. The
 * superclass constructor binds its views first, and unbind clears the container field before
 * handing off to the superclass. A second unbind throws.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class DeletePhoneNumberActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private DeletePhoneNumberActivity target;

  public DeletePhoneNumberActivity_ViewBinding(DeletePhoneNumberActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no fragmentContainer view or it is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeletePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
