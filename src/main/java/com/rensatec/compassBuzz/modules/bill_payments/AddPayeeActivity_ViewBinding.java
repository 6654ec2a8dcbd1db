/*
 * Points AddPayeeActivity's fragmentContainer field at the view with that id on bind and clears it
 * on unbind, before the parent binding clears its own fields. unbind works only once, because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class AddPayeeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddPayeeActivity target;

  public AddPayeeActivity_ViewBinding(AddPayeeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout lacks the id or the view found is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddPayeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
