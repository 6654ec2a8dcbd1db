/*
 * Connects the two text views of a TotalRewardsHeaderItem.TotalRewardsViewHolder to children of a
 * source view by id, and clears them on unbind. Both lookups are required, so construction throws
 * if either id is missing from source or its view is not of the stated type.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TotalRewardsHeaderItem$TotalRewardsViewHolder_ViewBinding implements Unbinder {
  private TotalRewardsHeaderItem.TotalRewardsViewHolder target;

  public TotalRewardsHeaderItem$TotalRewardsViewHolder_ViewBinding(
      TotalRewardsHeaderItem.TotalRewardsViewHolder target, View source) {
    this.target = target;

    target.totalRewardTitle = Utils.findRequiredViewAsType(source, R.id.totalRewardTitle, "field 'totalRewardTitle'", CustomTextView.class);
    target.totalRewardAmount = Utils.findRequiredViewAsType(source, R.id.totalRewardAmount, "field 'totalRewardAmount'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    TotalRewardsHeaderItem.TotalRewardsViewHolder target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalRewardTitle = null;
    target.totalRewardAmount = null;
  }
}
