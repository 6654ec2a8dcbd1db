/*
 * Wires the five views of SimpleCashBackOfferDetailItem's offer holder (logo, merchant, days left,
 * details and end date) from an inflated offer layout, and clears them on unbind. ButterKnife.bind
 * in the holder constructor builds this class, locating it by the holder's class name.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SimpleCashBackOfferDetailItem$SimpleCashBackOfferHeaderViewHolder_ViewBinding implements Unbinder {
  private SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder target;

  public SimpleCashBackOfferDetailItem$SimpleCashBackOfferHeaderViewHolder_ViewBinding(SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class stops binding with an exception naming the field, so the
    // layout must hold all five ids.
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    target.merchantTextView = Utils.findRequiredViewAsType(source, R.id.merchantTextView, "field 'merchantTextView'", CustomTextView.class);
    target.daysLeftTextView = Utils.findRequiredViewAsType(source, R.id.daysLeftTextView, "field 'daysLeftTextView'", CustomTextView.class);
    target.detailsTextView = Utils.findRequiredViewAsType(source, R.id.detailsTextView, "field 'detailsTextView'", CustomTextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.endDateTextView, "field 'endDateTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the one-shot guard trip on any later
    // call while the fields are still cleared.
    SimpleCashBackOfferDetailItem.SimpleCashBackOfferHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.merchantTextView = null;
    target.daysLeftTextView = null;
    target.detailsTextView = null;
    target.endDateTextView = null;
  }
}
