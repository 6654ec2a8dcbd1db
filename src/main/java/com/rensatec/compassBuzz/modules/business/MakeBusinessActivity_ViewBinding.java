/*
 * Binds MakeBusinessActivity's fragmentContainer field to its view, on top of the base activity
 * bindings handled by the parent class.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class MakeBusinessActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MakeBusinessActivity target;

  public MakeBusinessActivity_ViewBinding(MakeBusinessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MakeBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    // This class's field is cleared before the parent's bindings. A repeated call throws before it
    // reaches the parent.
    super.unbind();
  }
}
