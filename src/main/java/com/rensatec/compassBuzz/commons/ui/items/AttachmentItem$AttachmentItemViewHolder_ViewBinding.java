/*
 * Connects the name, size, delete and view fields of an attachment row holder to the child views
 * of an inflated row, and clears them on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AttachmentItem$AttachmentItemViewHolder_ViewBinding implements Unbinder {
  private AttachmentItem.AttachmentItemViewHolder target;

  public AttachmentItem$AttachmentItemViewHolder_ViewBinding(
      AttachmentItem.AttachmentItemViewHolder target, View source) {
    this.target = target;

    // Both labels must be CustomTextView and both icons must be ImageView, or the typed lookup
    // throws when the row is bound.
    target.attachmentName = Utils.findRequiredViewAsType(source, R.id.attachmentName, "field 'attachmentName'", CustomTextView.class);
    target.attachmentSize = Utils.findRequiredViewAsType(source, R.id.attachmentSize, "field 'attachmentSize'", CustomTextView.class);
    target.deleteAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.deleteAttachmentIcon, "field 'deleteAttachmentIcon'", ImageView.class);
    target.viewAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.viewAttachmentIcon, "field 'viewAttachmentIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AttachmentItem.AttachmentItemViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields stay null until a new binding fills them.
    target.attachmentName = null;
    target.attachmentSize = null;
    target.deleteAttachmentIcon = null;
    target.viewAttachmentIcon = null;
  }
}
