/*
 * Connects the disclaimer header holder's single text field to the message text view found in a
 * source view. unbind clears that field again, and it may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class RewardsDisclaimerHeaderItem$RewardsDisclaimerHeaderItemViewHolder_ViewBinding implements Unbinder {
  private RewardsDisclaimerHeaderItem.RewardsDisclaimerHeaderItemViewHolder target;

  public RewardsDisclaimerHeaderItem$RewardsDisclaimerHeaderItemViewHolder_ViewBinding(RewardsDisclaimerHeaderItem.RewardsDisclaimerHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.disclaimerText = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'disclaimerText'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsDisclaimerHeaderItem.RewardsDisclaimerHeaderItemViewHolder target = this.target;
    // A repeated unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disclaimerText = null;
  }
}
