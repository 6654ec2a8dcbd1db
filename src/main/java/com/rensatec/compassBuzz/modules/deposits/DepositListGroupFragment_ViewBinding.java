/*
 * Connects DepositListGroupFragment to its layout. The list view is looked up, cast and stored in
 * listView, and its item clicks call onItemClick with the row position; unbind clears both the
 * field and the listener.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class DepositListGroupFragment_ViewBinding implements Unbinder {
  private DepositListGroupFragment target;

  private View itemClickView;

  public DepositListGroupFragment_ViewBinding(final DepositListGroupFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, or later if that view is not a ListView.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // Kept so that unbind can detach the click listener from the same view.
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
    DepositListGroupFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) itemClickView).setOnItemClickListener(null);
    itemClickView = null;
  }
}
