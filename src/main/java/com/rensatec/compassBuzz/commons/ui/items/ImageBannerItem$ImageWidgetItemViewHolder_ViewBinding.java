/*
 * Finds the close icon and image of an ImageBannerItem holder in the source view, and clears both
 * fields on unbind, which throws if bindings were already cleared.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ImageBannerItem$ImageWidgetItemViewHolder_ViewBinding implements Unbinder {
  private ImageBannerItem.ImageWidgetItemViewHolder target;

  public ImageBannerItem$ImageWidgetItemViewHolder_ViewBinding(
      ImageBannerItem.ImageWidgetItemViewHolder target, View source) {
    this.target = target;

    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.closeIcon, "field 'closeIcon'", ImageView.class);
    // Both lookups expect ImageView, so a layout with another view type under either ID fails
    // here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageBannerItem.ImageWidgetItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIcon = null;
    target.imageView = null;
  }
}
