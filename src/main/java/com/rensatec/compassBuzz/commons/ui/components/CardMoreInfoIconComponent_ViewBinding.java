/*
 * Fills eight view fields of a CardMoreInfoIconComponent from the views under source, and unbind
 * clears them again. Each lookup goes through findRequiredViewAsType, which throws when the id is
 * missing or the view has another class, naming the field from its description string. The binding
 * keeps the component as target so that unbind can null the same fields; a second unbind throws
 * because target is already null. These fields mirror those on CardMoreInfoIconComponentViewHolder
 * except for the three status-banner views, which only the holder's binding covers.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardMoreInfoIconComponent_ViewBinding implements Unbinder {
  private CardMoreInfoIconComponent target;

  public CardMoreInfoIconComponent_ViewBinding(CardMoreInfoIconComponent target, View source) {
    this.target = target;

    target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.expiryDateField, "field 'tvExpirationDate'", CustomTextView.class);
    target.eyeballImageView = Utils.findRequiredViewAsType(source, R.id.eyeIconImageView, "field 'eyeballImageView'", ImageView.class);
    target.tvBigCardNumber = Utils.findRequiredViewAsType(source, R.id.tvBigCardNumber, "field 'tvBigCardNumber'", CustomTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumberField, "field 'tvCardNumber'", TextView.class);
    target.cardImageIcon = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageIcon'", ImageView.class);
    target.moreInfoCopy = Utils.findRequiredViewAsType(source, R.id.moreInfoCopy, "field 'moreInfoCopy'", ImageView.class);
    target.cardHolderNameField = Utils.findRequiredViewAsType(source, R.id.cardHolderNameField, "field 'cardHolderNameField'", CustomTextView.class);
    target.cardStatusImageIcon = Utils.findRequiredViewAsType(source, R.id.status_card_image, "field 'cardStatusImageIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardMoreInfoIconComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpirationDate = null;
    target.eyeballImageView = null;
    target.tvBigCardNumber = null;
    target.tvCardNumber = null;
    target.cardImageIcon = null;
    target.moreInfoCopy = null;
    target.cardHolderNameField = null;
    target.cardStatusImageIcon = null;
  }
}
