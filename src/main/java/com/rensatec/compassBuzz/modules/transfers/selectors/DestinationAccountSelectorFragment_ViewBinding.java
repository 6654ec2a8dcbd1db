/*
 * Connects DestinationAccountSelectorFragment to its layout. The constructor finds the required
 * views by id, stores them in the fragment's fields and routes the list's item clicks and the add
 * button's clicks to the fragment. unbind clears those fields and detaches both listeners, and it
 * may run only once. The binder keeps its own references to the two listener views so it can
 * remove their listeners after the fragment's fields are nulled.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class DestinationAccountSelectorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw IllegalStateException.
   */
  private DestinationAccountSelectorFragment target;

  private View itemClickView;

  private View addDestinationView;

  public DestinationAccountSelectorFragment_ViewBinding(
      final DestinationAccountSelectorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    itemClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded. The fragment looks the item up in its adapter.
        target.onItemClick(position);
      }
    });
    // These two views are only looked up and typed. They get no listeners.
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'buttonAddDestination' and method 'onClickButton'");
    target.buttonAddDestination = Utils.castView(view, R.id.addDestinationAccountButton, "field 'buttonAddDestination'", CustomButton.class);
    addDestinationView = view;
    // Debounced, so a quick double tap cannot start the add-destination flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    DestinationAccountSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;
    target.buttonAddLinearLayout = null;
    target.buttonAddDestination = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;
    addDestinationView.setOnClickListener(null);
    addDestinationView = null;
  }
}
