/*
 * Connects a balance-transfer banner holder to its clickable container and close icon in a row
 * view, and releases them on unbind. The constructor runs when the holder binds itself. unbind may
 * be called only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BalanceTransferCreditCard$BalanceTransferCreditCardViewHolder_ViewBinding implements Unbinder {
  private BalanceTransferCreditCard.BalanceTransferCreditCardViewHolder target;

  public BalanceTransferCreditCard$BalanceTransferCreditCardViewHolder_ViewBinding(
      BalanceTransferCreditCard.BalanceTransferCreditCardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.customButton = Utils.findRequiredViewAsType(source, R.id.customButton, "field 'customButton'", LinearLayout.class);
    target.ivCloseNotification = Utils.findRequiredViewAsType(source, R.id.ivCloseNotification, "field 'ivCloseNotification'", ImageView.class);
  }

  @Override
  public void unbind() {
    BalanceTransferCreditCard.BalanceTransferCreditCardViewHolder target = this.target;
    // Calling unbind a second time throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customButton = null;
    target.ivCloseNotification = null;
  }
}
