/*
 * Fills the four view fields of the main travel notice row holder from a row view, matching each
 * field to its layout id and view type, and clears them again on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class TravelNoticeItem$TravelNoticeItemViewHolder_ViewBinding implements Unbinder {
  private TravelNoticeItem.TravelNoticeItemViewHolder target;

  public TravelNoticeItem$TravelNoticeItemViewHolder_ViewBinding(TravelNoticeItem.TravelNoticeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has a
    // different type, so the row layout must contain all four ids.
    target.leftCheckbox = Utils.findRequiredViewAsType(source, R.id.leftCheckbox, "field 'leftCheckbox'", CheckBox.class);
    target.blueTextView = Utils.findRequiredViewAsType(source, R.id.blueTextView, "field 'blueTextView'", CustomTextView.class);
    target.blackTextView = Utils.findRequiredViewAsType(source, R.id.blackTextView, "field 'blackTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    TravelNoticeItem.TravelNoticeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // running again.
    this.target = null;

    target.leftCheckbox = null;
    target.blueTextView = null;
    target.blackTextView = null;
    target.amountTextView = null;
  }
}
