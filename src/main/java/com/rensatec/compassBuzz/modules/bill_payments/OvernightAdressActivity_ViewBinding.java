/*
 * Adds the fragmentContainer binding on top of the base activity's bindings. The base is bound
 * first in the constructor. unbind clears its own field before calling super.unbind, and a repeat
 * call throws before the base is touched.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class OvernightAdressActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private OvernightAdressActivity target;

  public OvernightAdressActivity_ViewBinding(OvernightAdressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OvernightAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
