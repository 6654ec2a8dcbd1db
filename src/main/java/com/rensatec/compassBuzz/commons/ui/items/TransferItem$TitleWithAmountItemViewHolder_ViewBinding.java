/*
 * Fills and clears the five views of TransferItem's holder; the holder constructor's
 * ButterKnife.bind call finds this class by the holder's binary name,
 * TransferItem$TitleWithAmountItemViewHolder, plus the _ViewBinding suffix.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TransferItem$TitleWithAmountItemViewHolder_ViewBinding implements Unbinder {
  private TransferItem.TitleWithAmountItemViewHolder holder;

  public TransferItem$TitleWithAmountItemViewHolder_ViewBinding(TransferItem.TitleWithAmountItemViewHolder holder,
      View view) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
    // TransferItem.bind later overwrites the title view's id with the model id, so a later lookup
    // by R.id.textView01 finds nothing unless the model id equals that value.
    holder.titleTextView = Utils.findRequiredViewAsType(view, R.id.textView01, "field 'titleTextView'", CustomTextView.class);
    holder.subTitleTextView = Utils.findRequiredViewAsType(view, R.id.textView02, "field 'subTitleTextView'", CustomTextView.class);
    holder.counterTextView = Utils.findRequiredViewAsType(view, R.id.counterTextView, "field 'counterTextView'", CustomTextView.class);
    // containerLayout is read from R.id.relativeTransfer and must be a RelativeLayout.
    holder.containerLayout = Utils.findRequiredViewAsType(view, R.id.relativeTransfer, "field 'containerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransferItem.TitleWithAmountItemViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageView = null;
    holder.titleTextView = null;
    holder.subTitleTextView = null;
    holder.counterTextView = null;
    holder.containerLayout = null;
  }
}
