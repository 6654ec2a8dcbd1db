/*
 * Wires the title, days-left and image views of SimpleCashbackDetailItem's row holder from an
 * inflated offer row, and clears them on unbind. Lookups are required, so a missing id or a wrong
 * class throws with the field named; unbind nulls target before the fields, so calling it twice
 * throws IllegalStateException.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SimpleCashbackDetailItem$SimpleCashbackDetailItemViewHolder_ViewBinding implements Unbinder {
  private SimpleCashbackDetailItem.SimpleCashbackDetailItemViewHolder target;

  public SimpleCashbackDetailItem$SimpleCashbackDetailItemViewHolder_ViewBinding(SimpleCashbackDetailItem.SimpleCashbackDetailItemViewHolder target,
      View source) {
    this.target = target;

    target.offerTitleTextView = Utils.findRequiredViewAsType(source, R.id.offerTitleTextView, "field 'offerTitleTextView'", CustomTextView.class);
    target.daysLeftTextView = Utils.findRequiredViewAsType(source, R.id.daysLeftTextView, "field 'daysLeftTextView'", CustomTextView.class);
    // The image field is typed ImageView, unlike the two CustomTextView fields, and must match the
    // layout's view class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleCashbackDetailItem.SimpleCashbackDetailItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerTitleTextView = null;
    target.daysLeftTextView = null;
    target.imageView = null;
  }
}
