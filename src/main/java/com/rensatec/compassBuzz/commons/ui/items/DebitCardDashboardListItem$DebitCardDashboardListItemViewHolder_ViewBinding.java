/*
 * Connects a DebitCardDashboardListItemViewHolder's six fields to the card row's views found under
 * a source view, and releases them on unbind, which may run once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DebitCardDashboardListItem$DebitCardDashboardListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on this.
   */
  private DebitCardDashboardListItem.DebitCardDashboardListItemViewHolder target;

  public DebitCardDashboardListItem$DebitCardDashboardListItemViewHolder_ViewBinding(
      DebitCardDashboardListItem.DebitCardDashboardListItemViewHolder target, View source) {
    this.target = target;

    // The title is found under cardNickNameField and the account number under accLastDigitsField.
    // Each required lookup fails if the id is absent or the view has the wrong type.
    target.debitCardTitle = Utils.findRequiredViewAsType(source, R.id.cardNickNameField, "field 'debitCardTitle'", CustomTextView.class);
    target.debitCardIcon = Utils.findRequiredViewAsType(source, R.id.debitCardIcon, "field 'debitCardIcon'", ImageView.class);
    target.debitCardStatusIcon = Utils.findRequiredViewAsType(source, R.id.debitCardStatusIcon, "field 'debitCardStatusIcon'", ImageView.class);
    target.debitCardAccountNum = Utils.findRequiredViewAsType(source, R.id.accLastDigitsField, "field 'debitCardAccountNum'", TextView.class);
    target.debitCardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatusField, "field 'debitCardStatus'", CustomTextView.class);
    // The divider is looked up as a plain View, so any view type with that id is accepted.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    DebitCardDashboardListItem.DebitCardDashboardListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call throws instead of clearing again.
    this.target = null;

    target.debitCardTitle = null;
    target.debitCardIcon = null;
    target.debitCardStatusIcon = null;
    target.debitCardAccountNum = null;
    target.debitCardStatus = null;
    target.dividerLine = null;
  }
}
