/*
 * Connects WidgetItem.WidgetItemViewHolder to its views. ButterKnife.bind, called in the holder's
 * constructor, uses this class to look up each of the seven widget views and assign it to the
 * matching holder field. unbind later clears those fields again.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class WidgetItem$WidgetItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WidgetItem.WidgetItemViewHolder target;

  public WidgetItem$WidgetItemViewHolder_ViewBinding(WidgetItem.WidgetItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.widgetCardView = Utils.findRequiredViewAsType(source, R.id.widget_cardView, "field 'widgetCardView'", CardView.class);
    target.widgetLayout = Utils.findRequiredViewAsType(source, R.id.advertisementView, "field 'widgetLayout'", RelativeLayout.class);
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.profileIcon, "field 'profileIcon'", ImageView.class);
    target.widgetMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'widgetMessage'", CustomTextView.class);
    target.updateProfile = Utils.findRequiredViewAsType(source, R.id.updateProfile, "field 'updateProfile'", CustomTextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.closeIcon, "field 'closeIcon'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WidgetItem.WidgetItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared before
    // its fields, so every later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetCardView = null;
    target.widgetLayout = null;
    target.profileIcon = null;
    target.widgetMessage = null;
    target.updateProfile = null;
    target.closeIcon = null;
    target.progressBar = null;
  }
}
