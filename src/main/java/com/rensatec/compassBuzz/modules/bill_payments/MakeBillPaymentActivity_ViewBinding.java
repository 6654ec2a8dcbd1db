/*
 * Binds the activity's fragmentContainer on top of the views bound by the base activity binding
 * and clears it again on unbind. The base constructor runs first. unbind clears this class's
 * field, then calls the base unbind, and throws if called twice.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class MakeBillPaymentActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MakeBillPaymentActivity target;

  public MakeBillPaymentActivity_ViewBinding(MakeBillPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MakeBillPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
