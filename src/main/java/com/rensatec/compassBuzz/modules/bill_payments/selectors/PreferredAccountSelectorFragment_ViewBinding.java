/*
 * Binds a fragment's list view and info message from its inflated layout into the fragment's
 * fields, and forwards each list tap to the fragment's onItemClick with only the tapped position.
 * The constructor does every lookup at once; unbind undoes them, clearing the fields and the click
 * listener, and works only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class PreferredAccountSelectorFragment_ViewBinding implements Unbinder {
  private PreferredAccountSelectorFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after target.listView has been
   * set to null.
   */
  private View boundListView;

  public PreferredAccountSelectorFragment_ViewBinding(final PreferredAccountSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
  }

  @Override
  public void unbind() {
    PreferredAccountSelectorFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    boundListView = null;
  }
}
