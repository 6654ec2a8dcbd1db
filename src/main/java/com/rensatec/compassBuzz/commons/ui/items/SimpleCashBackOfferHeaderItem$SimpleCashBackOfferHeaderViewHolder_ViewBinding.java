/*
 * Wires the account number, customer id, summary and opt-in views of
 * SimpleCashBackOfferHeaderItem's holder from the header layout, and nulls them on unbind. The
 * summary is looked up as a plain TextView while the other three are CustomTextView.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SimpleCashBackOfferHeaderItem$SimpleCashBackOfferHeaderViewHolder_ViewBinding implements Unbinder {
  private SimpleCashBackOfferHeaderItem.SimpleCashBackOfferHeaderViewHolder target;

  public SimpleCashBackOfferHeaderItem$SimpleCashBackOfferHeaderViewHolder_ViewBinding(SimpleCashBackOfferHeaderItem.SimpleCashBackOfferHeaderViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the header layout has to contain all four ids with matching
    // view classes or construction throws.
    target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumberTextView, "field 'accountNumberTextView'", CustomTextView.class);
    target.customerIdTextView = Utils.findRequiredViewAsType(source, R.id.customerIdTextView, "field 'customerIdTextView'", CustomTextView.class);
    target.accountSummaryTextView = Utils.findRequiredViewAsType(source, R.id.accountSummaryTextView, "field 'accountSummaryTextView'", TextView.class);
    target.optInTextView = Utils.findRequiredViewAsType(source, R.id.optInTextView, "field 'optInTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SimpleCashBackOfferHeaderItem.SimpleCashBackOfferHeaderViewHolder target = this.target;
    // Unbinding is one-shot: the target is cleared before the fields, so a repeat call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNumberTextView = null;
    target.customerIdTextView = null;
    target.accountSummaryTextView = null;
    target.optInTextView = null;
  }
}
