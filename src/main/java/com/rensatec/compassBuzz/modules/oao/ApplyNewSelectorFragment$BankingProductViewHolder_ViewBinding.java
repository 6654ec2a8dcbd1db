/*
 * Looks up the six child views a product tile needs inside the tile's root view and stores them on
 * the view holder's fields, then clears those fields again on unbind. The constructor does all
 * lookups at once, so the holder is fully bound as soon as it exists.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ApplyNewSelectorFragment$BankingProductViewHolder_ViewBinding implements Unbinder {
  private ApplyNewSelectorFragment.BankingProductViewHolder target;

  public ApplyNewSelectorFragment$BankingProductViewHolder_ViewBinding(ApplyNewSelectorFragment.BankingProductViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // text names the field in that failure.
    target.productTag = Utils.findRequiredViewAsType(source, R.id.resumeIcon, "field 'productTag'", ImageView.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.iconBankingProduct, "field 'productIcon'", ImageView.class);
    target.productText = Utils.findRequiredViewAsType(source, R.id.textBankingProduct, "field 'productText'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.applyProductLayout, "field 'productLayout'", RelativeLayout.class);
    target.vSeparatorRight = Utils.findRequiredView(source, R.id.vSeparatorRight, "field 'vSeparatorRight'");
    target.vSeparatorBottom = Utils.findRequiredView(source, R.id.vSeparatorBottom, "field 'vSeparatorBottom'");
  }

  @Override
  public void unbind() {
    ApplyNewSelectorFragment.BankingProductViewHolder target = this.target;
    // The target is cleared before the fields are, so unbind works only once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTag = null;
    target.productIcon = null;
    target.productText = null;
    target.productLayout = null;
    target.vSeparatorRight = null;
    target.vSeparatorBottom = null;
  }
}
