/*
 * Connects the rewards-balance view holder's fields to the summary text and the points and dollar
 * texts in a source view. The constructor finds each view by id and casts it to the field's type.
 * unbind clears the fields again, and it may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class RewardsBalanceItem$RewardsBalanceItemViewHolder_ViewBinding implements Unbinder {
  private RewardsBalanceItem.RewardsBalanceItemViewHolder target;

  public RewardsBalanceItem$RewardsBalanceItemViewHolder_ViewBinding(RewardsBalanceItem.RewardsBalanceItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view is of another type.
    target.accountSummaryTextView = Utils.findRequiredViewAsType(source, R.id.accountSummaryTextView, "field 'accountSummaryTextView'", TextView.class);
    target.rewardsDollarValue = Utils.findRequiredViewAsType(source, R.id.rewardsDollarValue, "field 'rewardsDollarValue'", CustomTextView.class);
    target.rewardsPointsValue = Utils.findRequiredViewAsType(source, R.id.rewardsPointsValue, "field 'rewardsPointsValue'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    RewardsBalanceItem.RewardsBalanceItemViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSummaryTextView = null;
    target.rewardsDollarValue = null;
    target.rewardsPointsValue = null;
  }
}
