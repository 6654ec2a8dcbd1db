/*
 * Fills and clears the fifteen view fields of the transactions-activities filter header holder.
 * The constructor looks up each id under the given root view and stores the cast result in the
 * holder; unbind drops the holder reference and then nulls every field. The holder is kept only
 * between these two calls, so unbind can succeed once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder holder;

  public TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder_ViewBinding(TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing
    // under view or the view found is not of the given class, so the layout needs all fifteen ids
    // with matching types.
    holder.withinTextView = Utils.findRequiredViewAsType(view, R.id.withinTextView, "field 'withinTextView'", CustomTextView.class);
    holder.achTextView = Utils.findRequiredViewAsType(view, R.id.achTextView, "field 'achTextView'", CustomTextView.class);
    holder.fromExternalTextView = Utils.findRequiredViewAsType(view, R.id.fromExternalTextView, "field 'fromExternalTextView'", CustomTextView.class);
    holder.wireTextView = Utils.findRequiredViewAsType(view, R.id.wireTextView, "field 'wireTextView'", CustomTextView.class);
    holder.popmoneyTextView = Utils.findRequiredViewAsType(view, R.id.popmoneyTextView, "field 'popmoneyTextView'", CustomTextView.class);
    holder.btwibTextView = Utils.findRequiredViewAsType(view, R.id.btwibTextView, "field 'btwibTextView'", CustomTextView.class);
    holder.bwiresTextView = Utils.findRequiredViewAsType(view, R.id.bwiresTextView, "field 'bwiresTextView'", CustomTextView.class);
    holder.vendorTextView = Utils.findRequiredViewAsType(view, R.id.vendorTextView, "field 'vendorTextView'", CustomTextView.class);
    // The id is employeeIndividualTextView, but the quoted name follows the field, so an error
    // names the field rather than the id.
    holder.employeeIndiviaulTextView = Utils.findRequiredViewAsType(view, R.id.employeeIndividualTextView, "field 'employeeIndiviaulTextView'", CustomTextView.class);
    holder.firstLineTextView = Utils.findRequiredViewAsType(view, R.id.firstLineTextView, "field 'firstLineTextView'", CustomTextView.class);
    holder.secondLineTextView = Utils.findRequiredViewAsType(view, R.id.secondLineTextView, "field 'secondLineTextView'", CustomTextView.class);
    holder.thirdLineTextView = Utils.findRequiredViewAsType(view, R.id.thirdLineTextView, "field 'thirdLineTextView'", CustomTextView.class);
    holder.fourthLineTextView = Utils.findRequiredViewAsType(view, R.id.fourthLineTextView, "field 'fourthLineTextView'", CustomTextView.class);
    holder.fifthLineTextView = Utils.findRequiredViewAsType(view, R.id.fifthLineTextView, "field 'fifthLineTextView'", CustomTextView.class);
    // repeatButton reads R.id.pencilIcon and is cast to TextView, so that view must be a TextView
    // or a subclass of it.
    holder.repeatButton = Utils.findRequiredViewAsType(view, R.id.pencilIcon, "field 'repeatButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsActivitiesFilterHeaderItem$TransactionsActivitiesFilterHeaderItemViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind reaches this throw because the first call nulled the holder.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field lets the holder outlive the view hierarchy without keeping those views
    // reachable through it.
    holder.withinTextView = null;
    holder.achTextView = null;
    holder.fromExternalTextView = null;
    holder.wireTextView = null;
    holder.popmoneyTextView = null;
    holder.btwibTextView = null;
    holder.bwiresTextView = null;
    holder.vendorTextView = null;
    holder.employeeIndiviaulTextView = null;
    holder.firstLineTextView = null;
    holder.secondLineTextView = null;
    holder.thirdLineTextView = null;
    holder.fourthLineTextView = null;
    holder.fifthLineTextView = null;
    holder.repeatButton = null;
  }
}
