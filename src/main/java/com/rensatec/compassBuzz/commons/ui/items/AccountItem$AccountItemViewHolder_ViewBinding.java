/*
 * Connects the two title text views of an account list holder to their layout ids. Both are
 * required, so a missing id or a wrong view type fails at bind time. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AccountItem$AccountItemViewHolder_ViewBinding implements Unbinder {
  private AccountItem.AccountItemViewHolder target;

  public AccountItem$AccountItemViewHolder_ViewBinding(AccountItem.AccountItemViewHolder target,
      View source) {
    this.target = target;

    target.firstTextViewTitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountItem.AccountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTextViewTitle = null;
    target.titleTextView = null;
  }
}
