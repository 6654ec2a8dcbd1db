/*
 * Looks up the title, the info icon, the message text and the info layout of a header row by id,
 * and stores them in the InfoMessageItemViewHolder passed in; unbind nulls them again. Each lookup
 * throws an exception naming the field if the id is missing or the view has another type.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ManageEntitledUserHeaderItem$InfoMessageItemViewHolder_ViewBinding implements Unbinder {
  private ManageEntitledUserHeaderItem.InfoMessageItemViewHolder target;

  public ManageEntitledUserHeaderItem$InfoMessageItemViewHolder_ViewBinding(
      ManageEntitledUserHeaderItem.InfoMessageItemViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.iconInfoButton = Utils.findRequiredViewAsType(source, R.id.iconInfoButton, "field 'iconInfoButton'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageEntitledUserHeaderItem.InfoMessageItemViewHolder target = this.target;
    // A second unbind throws instead of passing silently. The reference is dropped before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.iconInfoButton = null;
    target.messageTextView = null;
    target.infoLayout = null;
  }
}
