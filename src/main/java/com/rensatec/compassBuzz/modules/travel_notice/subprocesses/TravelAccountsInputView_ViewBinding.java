/*
 * Connects a TravelAccountsInputView to its inflated layout by finding the accounts list and the
 * select-account button in the source view and storing them in the view's fields. unbind drops
 * those references again.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class TravelAccountsInputView_ViewBinding implements Unbinder {
  private TravelAccountsInputView target;

  public TravelAccountsInputView_ViewBinding(TravelAccountsInputView target, View source) {
    this.target = target;

    target.accountsListView = Utils.findRequiredViewAsType(source, R.id.accountsListView, "field 'accountsListView'", ListView.class);
    target.selectAccountDropdown = Utils.findRequiredViewAsType(source, R.id.selectAccountDropdown, "field 'selectAccountDropdown'", CustomButton.class);
  }

  @Override
  public void unbind() {
    TravelAccountsInputView target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountsListView = null;
    target.selectAccountDropdown = null;
  }
}
