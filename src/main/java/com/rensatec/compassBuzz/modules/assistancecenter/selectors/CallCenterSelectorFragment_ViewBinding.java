/*
 * Binds the fragment's two view fields and the list's item-click handler to views found by id in
 * the source view, and undoes all of this in unbind. The constructor stops through Utils if a
 * required view is missing. unbind works once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class CallCenterSelectorFragment_ViewBinding implements Unbinder {
  private CallCenterSelectorFragment target;

  private View listViewHandle;

  public CallCenterSelectorFragment_ViewBinding(final CallCenterSelectorFragment target,
      View source) {
    this.target = target;

    target.layoutFragmentLocation = Utils.findRequiredViewAsType(source, R.id.layoutFragmentLocation, "field 'layoutFragmentLocation'", RelativeLayout.class);
    View view;
    // The list view is kept in listViewHandle so that unbind can remove the click listener after
    // target.listView has been cleared.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewHandle = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the parent, clicked view and row id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    CallCenterSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeat call fail the check above.
    this.target = null;

    target.layoutFragmentLocation = null;
    target.listView = null;

    ((AdapterView<?>) listViewHandle).setOnItemClickListener(null);
    listViewHandle = null;
  }
}
