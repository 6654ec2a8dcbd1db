/*
 * Binds the campaign image view and the close button of a marketing card holder by id, and clears
 * them on unbind. A missing view or a wrong type makes the lookup throw with the field named. A
 * second unbind throws because the target is dropped first.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MarketingItem$MarketingItemViewHolder_ViewBinding implements Unbinder {
  private MarketingItem.MarketingItemViewHolder target;

  public MarketingItem$MarketingItemViewHolder_ViewBinding(MarketingItem.MarketingItemViewHolder target,
      View source) {
    this.target = target;

    target.crmImageView = Utils.findRequiredViewAsType(source, R.id.crmAdImg, "field 'crmImageView'", ImageView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'closeImageView'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MarketingItem.MarketingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crmImageView = null;
    target.closeImageView = null;
  }
}
