/*
 * Connects a PTAccountListItem account row holder to its layout. The constructor looks up the
 * summary, type and image views in the source view and stores them in the holder, and unbind
 * clears them again. ButterKnife.bind in the holder finds this class by the holder's class name
 * followed by _ViewBinding, so the two names must stay in step.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PTAccountListItem$DestinationAccountListItemViewHolder_ViewBinding implements Unbinder {
  private PTAccountListItem.DestinationAccountListItemViewHolder viewHolder;

  @UiThread
  public PTAccountListItem$DestinationAccountListItemViewHolder_ViewBinding(PTAccountListItem.DestinationAccountListItemViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.accountSummaryTextView = Utils.findRequiredViewAsType(source, R.id.accountSummaryTextView, "field 'accountSummaryTextView'", TextView.class);
    // The type label field is bound to the bankfield id, not to an id matching its own name.
    viewHolder.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.bankfield, "field 'accountTypeTextView'", TextView.class);
    viewHolder.accountImageView = Utils.findRequiredViewAsType(source, R.id.accountImageView, "field 'accountImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PTAccountListItem.DestinationAccountListItemViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.accountSummaryTextView = null;
    viewHolder.accountTypeTextView = null;
    viewHolder.accountImageView = null;
  }
}
