/*
 * Looks up the single text view with the platform id text1 inside a row and stores it on the
 * destination holder. Unbind later clears that reference. The target field also marks whether the
 * binding is still live, so unbind may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TravelNoticeItem$TravelNoticeDestinationItemViewHolder_ViewBinding implements Unbinder {
  private TravelNoticeItem.TravelNoticeDestinationItemViewHolder target;

  public TravelNoticeItem$TravelNoticeDestinationItemViewHolder_ViewBinding(TravelNoticeItem.TravelNoticeDestinationItemViewHolder target,
      View source) {
    this.target = target;

    target.blackTextView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'blackTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelNoticeItem.TravelNoticeDestinationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blackTextView = null;
  }
}
