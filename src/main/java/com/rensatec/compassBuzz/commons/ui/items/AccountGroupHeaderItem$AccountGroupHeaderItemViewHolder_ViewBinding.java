/*
 * Binds the four text views of an account group header's view holder by id, two title labels and
 * two amount displays, and clears them on unbind. The holder is a nested class, so this binder
 * reaches its protected fields from the same package.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class AccountGroupHeaderItem$AccountGroupHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AccountGroupHeaderItem.AccountGroupHeaderItemViewHolder target;

  public AccountGroupHeaderItem$AccountGroupHeaderItemViewHolder_ViewBinding(AccountGroupHeaderItem.AccountGroupHeaderItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing, so the view passed in
    // must contain all four views.
    target.bigAmountTitleTextView = Utils.findRequiredViewAsType(source, R.id.bigAmountTitleTextView, "field 'bigAmountTitleTextView'", CustomTextView.class);
    target.bigAmountTextView = Utils.findRequiredViewAsType(source, R.id.bigAmountTextView, "field 'bigAmountTextView'", DecimalTextView.class);
    target.littleAmountTitleTextView = Utils.findRequiredViewAsType(source, R.id.littleAmountTitleTextView, "field 'littleAmountTitleTextView'", CustomTextView.class);
    target.littleAmountTextView = Utils.findRequiredViewAsType(source, R.id.littleAmountTextView, "field 'littleAmountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    AccountGroupHeaderItem.AccountGroupHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind throw.
    this.target = null;

    target.bigAmountTitleTextView = null;
    target.bigAmountTextView = null;
    target.littleAmountTitleTextView = null;
    target.littleAmountTextView = null;
  }
}
