/*
 * Connects an AccountSelectorFragment to its inflated view. The constructor looks up infoMessage
 * and listView by id in source, stores them in the fragment's fields, and installs an item-click
 * listener that forwards the tapped position to the fragment's onItemClick. unbind reverses this
 * once, clearing the fields and removing the click listener.
 */
package com.rensatec.compassBuzz.modules.bill_payments.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class AccountSelectorFragment_ViewBinding implements Unbinder {
  private AccountSelectorFragment target;

  /**
   * Kept so unbind can remove the click listener from the same list view it was set on.
   */
  private View itemClickView;

  public AccountSelectorFragment_ViewBinding(final AccountSelectorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id, naming the field in the error
    // message.
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    itemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSelectorFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoMessage = null;
    target.listView = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;
  }
}
