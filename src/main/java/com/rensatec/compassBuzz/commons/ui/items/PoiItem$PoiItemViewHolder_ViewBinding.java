/*
 * Attaches the child views of a POI row to a PoiItem.PoiItemViewHolder and detaches them again.
 * The constructor finds each field by its layout id and fails if that view is absent or has
 * another type. unbind nulls the same four fields and may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PoiItem$PoiItemViewHolder_ViewBinding implements Unbinder {
  private PoiItem.PoiItemViewHolder target;

  public PoiItem$PoiItemViewHolder_ViewBinding(PoiItem.PoiItemViewHolder target, View source) {
    this.target = target;

    target.poiIconImageView = Utils.findRequiredViewAsType(source, R.id.poiIconImageView, "field 'poiIconImageView'", ImageView.class);
    // The description field reads the view with id atmType, so the layout must keep that id.
    target.poiDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.atmType, "field 'poiDescriptionTextView'", TextView.class);
    target.poiDistanceTextView = Utils.findRequiredViewAsType(source, R.id.poiDistanceTextView, "field 'poiDistanceTextView'", TextView.class);
    target.poiAddressTextView = Utils.findRequiredViewAsType(source, R.id.atmAddress, "field 'poiAddressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiItem.PoiItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiIconImageView = null;
    target.poiDescriptionTextView = null;
    target.poiDistanceTextView = null;
    target.poiAddressTextView = null;
  }
}
