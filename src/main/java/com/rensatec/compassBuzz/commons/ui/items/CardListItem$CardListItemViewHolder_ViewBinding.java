/*
 * Binds the three views of a card list row to a CardListItemViewHolder and clears them again. The
 * constructor looks up each view by id in the source view, and unbind nulls those fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardListItem$CardListItemViewHolder_ViewBinding implements Unbinder {
  private CardListItem.CardListItemViewHolder holder;

  public CardListItem$CardListItemViewHolder_ViewBinding(CardListItem.CardListItemViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // field name is used in that error message.
    holder.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    holder.cardHolderLabel = Utils.findRequiredViewAsType(source, R.id.cardHolderLabel, "field 'cardHolderLabel'", CustomTextView.class);
    holder.customButton = Utils.findRequiredViewAsType(source, R.id.customButton, "field 'customButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    CardListItem.CardListItemViewHolder holder = this.holder;
    // A second unbind call fails here because the first call already nulled the stored holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rootLayout = null;
    holder.cardHolderLabel = null;
    holder.customButton = null;
  }
}
