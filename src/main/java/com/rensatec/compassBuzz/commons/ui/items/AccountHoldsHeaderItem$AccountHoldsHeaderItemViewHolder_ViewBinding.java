/*
 * Wires the five views of an account-holds header view holder to their layout ids and clears them
 * again. The constructor looks up each id under the source view and assigns it to the matching
 * holder field. unbind nulls those same fields and forgets the holder, so a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AccountHoldsHeaderItem$AccountHoldsHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder target;

  public AccountHoldsHeaderItem$AccountHoldsHeaderItemViewHolder_ViewBinding(
      AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so binding fails at once on a layout without these ids.
    target.cardStatusIv = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIv'", ImageView.class);
    target.cardIv = Utils.findRequiredViewAsType(source, R.id.debitCardImageView, "field 'cardIv'", ImageView.class);
    target.lastDigitsTv = Utils.findRequiredViewAsType(source, R.id.accLastDigitsField, "field 'lastDigitsTv'", TextView.class);
    target.holdAmountTv = Utils.findRequiredViewAsType(source, R.id.totalAmountValueField, "field 'holdAmountTv'", TextView.class);
    target.txdateTv = Utils.findRequiredViewAsType(source, R.id.txnBalanceDateTimeField, "field 'txdateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountHoldsHeaderItem.AccountHoldsHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardStatusIv = null;
    target.cardIv = null;
    target.lastDigitsTv = null;
    target.holdAmountTv = null;
    target.txdateTv = null;
  }
}
