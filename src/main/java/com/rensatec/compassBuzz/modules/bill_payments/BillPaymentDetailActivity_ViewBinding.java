/*
 * Binds the fragment container of BillPaymentDetailActivity on top of the base action bar
 * bindings, and clears it on unbind before the base unbind runs. A second unbind throws
 * IllegalStateException before it reaches the base class.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class BillPaymentDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BillPaymentDetailActivity target;

  public BillPaymentDetailActivity_ViewBinding(BillPaymentDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the content view has no fragmentContainer or that view is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillPaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
