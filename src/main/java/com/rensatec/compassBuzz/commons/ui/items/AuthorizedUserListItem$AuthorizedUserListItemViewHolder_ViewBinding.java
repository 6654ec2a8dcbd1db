/*
 * Fills the two text fields of an authorized-user row holder from a row view, and empties them
 * again on unbind. The constructor looks up each view by id and stores it in the holder. After
 * unbind, the holder no longer keeps those views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AuthorizedUserListItem$AuthorizedUserListItemViewHolder_ViewBinding implements Unbinder {
  private AuthorizedUserListItem.AuthorizedUserListItemViewHolder target;

  public AuthorizedUserListItem$AuthorizedUserListItemViewHolder_ViewBinding(
      AuthorizedUserListItem.AuthorizedUserListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, and
    // the message names the field.
    target.authorizedUserName = Utils.findRequiredViewAsType(source, R.id.nameUSer, "field 'authorizedUserName'", TextView.class);
    target.requestNewCard = Utils.findRequiredViewAsType(source, R.id.requestNewCard, "field 'requestNewCard'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorizedUserListItem.AuthorizedUserListItemViewHolder target = this.target;
    // A second unbind call throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorizedUserName = null;
    target.requestNewCard = null;
  }
}
