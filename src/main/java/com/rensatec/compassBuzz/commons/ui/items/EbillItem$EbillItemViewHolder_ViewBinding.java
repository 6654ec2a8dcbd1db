/*
 * Connects an EbillItem row holder to the views of its inflated layout. The constructor looks up
 * each required view by id under the source view and stores it, already typed, in the holder's
 * fields. unbind later sets all those fields back to null. Two ids differ from their field names:
 * payeeName fills ebillNameTextView, and payeeStatus fills labelTextView.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class EbillItem$EbillItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private EbillItem.EbillItemViewHolder target;

  public EbillItem$EbillItemViewHolder_ViewBinding(EbillItem.EbillItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain all eleven views.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.ebillNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeName, "field 'ebillNameTextView'", TextView.class);
    target.ebillDisplayNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeDisplayName, "field 'ebillDisplayNameTextView'", TextView.class);
    target.amountDueTextView = Utils.findRequiredViewAsType(source, R.id.amountDueTextView, "field 'amountDueTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.payeeStatus, "field 'labelTextView'", CustomTextView.class);
    target.autoPayView = Utils.findRequiredViewAsType(source, R.id.autoPayView, "field 'autoPayView'", CustomTextView.class);
    target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'accountNumberTextView'", TextView.class);
    // The separator is stored as a plain View, so its type is not checked.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    EbillItem.EbillItemViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.ebillNameTextView = null;
    target.ebillDisplayNameTextView = null;
    target.amountDueTextView = null;
    target.amountTextView = null;
    target.labelTextView = null;
    target.autoPayView = null;
    target.accountNumberTextView = null;
    target.separatorView = null;
  }
}
