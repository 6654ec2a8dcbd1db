/*
 * Looks up the seven views of the expired-ID banner holder by resource ID and stores them in the
 * holder's fields, then nulls each on unbind. Several fields do not share their ID's name:
 * expiredCardView comes from idExpiredCardView, expiredIcon from expiredIdIcon, expiredTitle from
 * title, expiredMessage from message and updateIdBt from updateId, so a layout ID change must be
 * matched in the lookup here.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class IDExpiredItem$IDExpiredItemViewHolder_ViewBinding implements Unbinder {
  private IDExpiredItem.IDExpiredItemViewHolder target;

  public IDExpiredItem$IDExpiredItemViewHolder_ViewBinding(
      IDExpiredItem.IDExpiredItemViewHolder target, View source) {
    this.target = target;

    target.expiredCardView = Utils.findRequiredViewAsType(source, R.id.idExpiredCardView, "field 'expiredCardView'", CardView.class);
    target.expiredIcon = Utils.findRequiredViewAsType(source, R.id.expiredIdIcon, "field 'expiredIcon'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", LinearLayout.class);
    target.expiredTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'expiredTitle'", TextView.class);
    target.expiredMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'expiredMessage'", TextView.class);
    target.updateIdBt = Utils.findRequiredViewAsType(source, R.id.updateId, "field 'updateIdBt'", TextView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.closeIcon, "field 'closeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    IDExpiredItem.IDExpiredItemViewHolder target = this.target;
    // unbind may run once; the target reference is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expiredCardView = null;
    target.expiredIcon = null;
    target.iconLayout = null;
    target.expiredTitle = null;
    target.expiredMessage = null;
    target.updateIdBt = null;
    target.closeIcon = null;
  }
}
