/*
 * Connects BusinessAccountSelectorFragment to its inflated layout. The constructor looks up the
 * required list view, assigns it to the fragment's listView field and routes each item click to
 * onItemClick with the tapped position. unbind reverses this by clearing the field and the click
 * listener, and it can run only once.
 */
package com.rensatec.compassBuzz.modules.business.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BusinessAccountSelectorFragment_ViewBinding implements Unbinder {
  private BusinessAccountSelectorFragment target;

  /**
   * Kept here so unbind can still detach the listener after target.listView has been cleared.
   */
  private View listViewView;

  public BusinessAccountSelectorFragment_ViewBinding(final BusinessAccountSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessAccountSelectorFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
  }
}
