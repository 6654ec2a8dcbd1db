/*
 * Connects an AlertListFragment to its inflated layout: the constructor looks up the required
 * alertsListView, stores it in the fragment's listView field and forwards each item click's
 * position to onRetirementAccountItemClick. unbind reverses this by clearing both the field and
 * the click listener.
 */
package com.rensatec.compassBuzz.modules.alerts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AlertListFragment_ViewBinding implements Unbinder {
  private AlertListFragment target;

  private View alertsListView;

  public AlertListFragment_ViewBinding(final AlertListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw, using the given descriptions, if the view is missing or
    // is not a ListView.
    view = Utils.findRequiredView(source, R.id.alertsListView, "field 'listView' and method 'onRetirementAccountItemClick'");
    target.listView = Utils.castView(view, R.id.alertsListView, "field 'listView'", ListView.class);
    alertsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onRetirementAccountItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    AlertListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) alertsListView).setOnItemClickListener(null);
    alertsListView = null;
  }
}
