/*
 * Connects a CardMoreInfoIconComponentViewHolder to the views of an inflated card layout. The
 * constructor looks up eleven views by id and stores each in the matching holder field, and unbind
 * later clears those fields. The constructor must run before any holder field is read. Unbind
 * works once per binding object, because a second call finds target already null and throws.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardMoreInfoIconComponent$CardMoreInfoIconComponentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CardMoreInfoIconComponent.CardMoreInfoIconComponentViewHolder target;

  public CardMoreInfoIconComponent$CardMoreInfoIconComponentViewHolder_ViewBinding(
      CardMoreInfoIconComponent.CardMoreInfoIconComponentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts it to the given class. The
    // quoted field description goes into the exception thrown when the id is absent or the view is
    // of another type, so a layout missing any of these ids fails here instead of at first use.
    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.expiryDateField, "field 'tvExpirationDate'", CustomTextView.class);
    target.eyeballImageView = Utils.findRequiredViewAsType(source, R.id.eyeIconImageView, "field 'eyeballImageView'", ImageView.class);
    target.tvBigCardNumber = Utils.findRequiredViewAsType(source, R.id.tvBigCardNumber, "field 'tvBigCardNumber'", CustomTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumberField, "field 'tvCardNumber'", TextView.class);
    target.cardImageIcon = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageIcon'", ImageView.class);
    target.cardStatusImageIcon = Utils.findRequiredViewAsType(source, R.id.status_card_image, "field 'cardStatusImageIcon'", ImageView.class);
    target.moreInfoCopy = Utils.findRequiredViewAsType(source, R.id.moreInfoCopy, "field 'moreInfoCopy'", ImageView.class);
    target.cardHolderNameField = Utils.findRequiredViewAsType(source, R.id.cardHolderNameField, "field 'cardHolderNameField'", CustomTextView.class);
    target.cardStatusTV = Utils.findRequiredViewAsType(source, R.id.cardStatusTV, "field 'cardStatusTV'", CustomTextView.class);
    target.cardStatusBG = Utils.findRequiredViewAsType(source, R.id.cardStatusBG, "field 'cardStatusBG'", RelativeLayout.class);
    target.cardStatusIcon = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing the views, so any later
    // unbind on this object fails fast.
    CardMoreInfoIconComponent.CardMoreInfoIconComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpirationDate = null;
    target.eyeballImageView = null;
    target.tvBigCardNumber = null;
    target.tvCardNumber = null;
    target.cardImageIcon = null;
    target.cardStatusImageIcon = null;
    target.moreInfoCopy = null;
    target.cardHolderNameField = null;
    target.cardStatusTV = null;
    target.cardStatusBG = null;
    target.cardStatusIcon = null;
  }
}
