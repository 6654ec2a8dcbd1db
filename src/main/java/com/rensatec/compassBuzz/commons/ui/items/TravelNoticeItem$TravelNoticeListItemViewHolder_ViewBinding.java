/*
 * Binds the itinerary list row holder's two text fields, the dates view and the destination areas
 * view, from a row view, and drops both references on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TravelNoticeItem$TravelNoticeListItemViewHolder_ViewBinding implements Unbinder {
  private TravelNoticeItem.TravelNoticeListItemViewHolder target;

  public TravelNoticeItem$TravelNoticeListItemViewHolder_ViewBinding(TravelNoticeItem.TravelNoticeListItemViewHolder target, View source) {
    this.target = target;

    target.travelDatesList = Utils.findRequiredViewAsType(source, R.id.travelDatesList, "field 'travelDatesList'", CustomTextView.class);
    target.destinationAreas = Utils.findRequiredViewAsType(source, R.id.destinationAreas, "field 'destinationAreas'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TravelNoticeItem.TravelNoticeListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call fails at the check above rather than touching a
    // released holder.
    this.target = null;

    target.travelDatesList = null;
    target.destinationAreas = null;
  }
}
