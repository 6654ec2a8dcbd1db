/*
 * Wires the Go Paperless row holder to its layout. The constructor stores the acc_last_four and
 * small_accnt text views found in the source view, and unbind drops them again.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PaperlessItem$AccountItemViewHolder_ViewBinding implements Unbinder {
  private PaperlessItem.AccountItemViewHolder viewHolder;

  @UiThread
  public PaperlessItem$AccountItemViewHolder_ViewBinding(PaperlessItem.AccountItemViewHolder viewHolder,
                                                         View source) {
    this.viewHolder = viewHolder;

    viewHolder.acc_last_four = Utils.findRequiredViewAsType(source, R.id.acc_last_four, "field 'acc_last_four'", TextView.class);
    viewHolder.small_accnt = Utils.findRequiredViewAsType(source, R.id.small_accnt, "field 'small_accnt'", TextView.class);
  }

  @Override
  public void unbind() {
    PaperlessItem.AccountItemViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the holder reference already null and throws.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the holder's fields, so this binding is spent once unbind
    // starts.
    this.viewHolder = null;

    viewHolder.acc_last_four = null;
    viewHolder.small_accnt = null;
  }
}
