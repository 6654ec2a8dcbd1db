/*
 * Looks up the three required views by id in the inflated source and assigns them to the target's
 * bound fields; unbind clears them again.
 */
package com.rensatec.compassBuzz.modules.settings.subprocesses;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class AddressAccountsSelectionView_ViewBinding implements Unbinder {
  private AddressAccountsSelectionView target;

  public AddressAccountsSelectionView_ViewBinding(AddressAccountsSelectionView target,
      View source) {
    this.target = target;

    target.linkedAccountsListView = Utils.findRequiredViewAsType(source, R.id.linkedAccountsListLayout, "field 'linkedAccountsListView'", LinearLayout.class);
    target.accountsListView = Utils.findRequiredViewAsType(source, R.id.accountsListLayout, "field 'accountsListView'", LinearLayout.class);
    target.creditCardFeeMsg = Utils.findRequiredViewAsType(source, R.id.creditCardFeeMsg, "field 'creditCardFeeMsg'", InfoMessage.class);
  }

  @Override
  public void unbind() {
    AddressAccountsSelectionView target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references the target holds.
    target.linkedAccountsListView = null;
    target.accountsListView = null;
    target.creditCardFeeMsg = null;
  }
}
