/*
 * Attaches the fifteen text views of the filter header row to its holder and releases them on
 * unbind. The constructor looks up every view by id, so the header layout must contain all fifteen
 * ids, even though bindHeader hides nine of them. unbind clears every field and may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BillPaymentListFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder_ViewBinding implements Unbinder {
  private BillPaymentListFilterHeaderItem.TransactionsActivitiesFilterHeaderItemViewHolder target;

  public BillPaymentListFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder_ViewBinding(
      BillPaymentListFilterHeaderItem.TransactionsActivitiesFilterHeaderItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup requires a TextView; an absent id or a different view type throws with the
    // field name in the message.
    target.withinTextView = Utils.findRequiredViewAsType(source, R.id.withinTextView, "field 'withinTextView'", TextView.class);
    target.achTextView = Utils.findRequiredViewAsType(source, R.id.achTextView, "field 'achTextView'", TextView.class);
    target.fromExternalTextView = Utils.findRequiredViewAsType(source, R.id.fromExternalTextView, "field 'fromExternalTextView'", TextView.class);
    target.wireTextView = Utils.findRequiredViewAsType(source, R.id.wireTextView, "field 'wireTextView'", TextView.class);
    target.popmoneyTextView = Utils.findRequiredViewAsType(source, R.id.popmoneyTextView, "field 'popmoneyTextView'", TextView.class);
    target.btwibTextView = Utils.findRequiredViewAsType(source, R.id.btwibTextView, "field 'btwibTextView'", TextView.class);
    target.bwiresTextView = Utils.findRequiredViewAsType(source, R.id.bwiresTextView, "field 'bwiresTextView'", TextView.class);
    target.vendorTextView = Utils.findRequiredViewAsType(source, R.id.vendorTextView, "field 'vendorTextView'", TextView.class);
    // The field name and the id are spelled differently here, so a search for one will not find
    // the other.
    target.employeeIndiviaulTextView = Utils.findRequiredViewAsType(source, R.id.employeeIndividualTextView, "field 'employeeIndiviaulTextView'", TextView.class);
    target.firstLineTextView = Utils.findRequiredViewAsType(source, R.id.firstLineTextView, "field 'firstLineTextView'", TextView.class);
    target.secondLineTextView = Utils.findRequiredViewAsType(source, R.id.secondLineTextView, "field 'secondLineTextView'", TextView.class);
    target.thirdLineTextView = Utils.findRequiredViewAsType(source, R.id.thirdLineTextView, "field 'thirdLineTextView'", TextView.class);
    target.fourthLineTextView = Utils.findRequiredViewAsType(source, R.id.fourthLineTextView, "field 'fourthLineTextView'", TextView.class);
    target.fifthLineTextView = Utils.findRequiredViewAsType(source, R.id.fifthLineTextView, "field 'fifthLineTextView'", TextView.class);
    // repeatButton is bound from the pencilIcon id and typed as a TextView, so the layout element
    // with that id must be a TextView or a subclass of it.
    target.repeatButton = Utils.findRequiredViewAsType(source, R.id.pencilIcon, "field 'repeatButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BillPaymentListFilterHeaderItem.TransactionsActivitiesFilterHeaderItemViewHolder target = this.target;
    // Throws on a second call, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the holder from holding on to the header's views after release.
    target.withinTextView = null;
    target.achTextView = null;
    target.fromExternalTextView = null;
    target.wireTextView = null;
    target.popmoneyTextView = null;
    target.btwibTextView = null;
    target.bwiresTextView = null;
    target.vendorTextView = null;
    target.employeeIndiviaulTextView = null;
    target.firstLineTextView = null;
    target.secondLineTextView = null;
    target.thirdLineTextView = null;
    target.fourthLineTextView = null;
    target.fifthLineTextView = null;
    target.repeatButton = null;
  }
}
