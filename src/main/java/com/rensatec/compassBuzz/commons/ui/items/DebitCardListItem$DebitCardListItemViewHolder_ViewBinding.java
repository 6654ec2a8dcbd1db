/*
 * Wires the four views of a debit card row into a DebitCardListItemViewHolder by id and type, and
 * clears them again on unbind. The constructor must run first, and unbind may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DebitCardListItem$DebitCardListItemViewHolder_ViewBinding implements Unbinder {
  private DebitCardListItem.DebitCardListItemViewHolder target;

  public DebitCardListItem$DebitCardListItemViewHolder_ViewBinding(
      DebitCardListItem.DebitCardListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found is not of the expected class.
    target.debitCardImageView = Utils.findRequiredViewAsType(source, R.id.debitCardImageView, "field 'debitCardImageView'", ImageView.class);
    target.debitCardHolderLabel = Utils.findRequiredViewAsType(source, R.id.debitCardHolderLabel, "field 'debitCardHolderLabel'", CustomTextView.class);
    target.noticeTextView = Utils.findRequiredViewAsType(source, R.id.noticeTextView, "field 'noticeTextView'", CustomTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DebitCardListItem.DebitCardListItemViewHolder target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debitCardImageView = null;
    target.debitCardHolderLabel = null;
    target.noticeTextView = null;
    target.rootLayout = null;
  }
}
