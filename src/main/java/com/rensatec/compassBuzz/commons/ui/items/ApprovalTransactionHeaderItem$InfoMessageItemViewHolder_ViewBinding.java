/*
 * Fills an ApprovalTransactionHeaderItem.InfoMessageItemViewHolder with the message TextView and
 * the RelativeLayout around it, both found by id in the source view. Unbind later drops both
 * references so the holder no longer keeps the views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ApprovalTransactionHeaderItem$InfoMessageItemViewHolder_ViewBinding implements Unbinder {
  private ApprovalTransactionHeaderItem.InfoMessageItemViewHolder target;

  public ApprovalTransactionHeaderItem$InfoMessageItemViewHolder_ViewBinding(
      ApprovalTransactionHeaderItem.InfoMessageItemViewHolder target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    // The field is named rootLayout but is found by the id relativeLayout, so a rename must keep
    // the field, this lookup and the layout id in step.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalTransactionHeaderItem.InfoMessageItemViewHolder target = this.target;
    // The first unbind clears target before the fields, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.rootLayout = null;
  }
}
