/*
 * Attaches the title, subtitle and combined-token icon views of a contact row to a
 * PopMoneyContactItem.ProductItemViewHolder, and detaches them again. Each lookup fails if the id
 * is missing or the view has another type. unbind clears the three fields, and a second call
 * throws IllegalStateException because the target is already null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PopMoneyContactItem$ProductItemViewHolder_ViewBinding implements Unbinder {
  private PopMoneyContactItem.ProductItemViewHolder target;

  public PopMoneyContactItem$ProductItemViewHolder_ViewBinding(PopMoneyContactItem.ProductItemViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", CustomTextView.class);
    // bothImageView is the icon shown instead of the subtitle when a contact has two or more
    // tokens.
    target.bothImageView = Utils.findRequiredViewAsType(source, R.id.bothImageView, "field 'bothImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopMoneyContactItem.ProductItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
    target.bothImageView = null;
  }
}
