/*
 * Connects a FoundPersonSelectorFragment to its inflated view. The constructor finds listView by
 * id, stores it, installs an item-click listener that forwards the tapped position to the
 * fragment's onItemClick, then finds infoMessage. unbind clears both fields and removes the click
 * listener, and may run only once.
 */
package com.rensatec.compassBuzz.modules.bill_payments.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class FoundPersonSelectorFragment_ViewBinding implements Unbinder {
  private FoundPersonSelectorFragment target;

  /**
   * Kept so unbind can detach the click listener from the same list view.
   */
  private View itemClickView;

  public FoundPersonSelectorFragment_ViewBinding(final FoundPersonSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id, naming the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    itemClickView = view;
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
    FoundPersonSelectorFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;
  }
}
