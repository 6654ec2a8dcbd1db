/*
 * Connects the prefix dialog's list field to the view found in the inflated layout and routes list
 * taps to onItemClick by position. unbind clears the field and the listener and rejects a second
 * call.
 */
package com.rensatec.compassBuzz.modules.settings.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PhonePrefixSelectorDialogFragment_ViewBinding implements Unbinder {
  private PhonePrefixSelectorDialogFragment target;

  private View listViewRef;

  public PhonePrefixSelectorDialogFragment_ViewBinding(final PhonePrefixSelectorDialogFragment target,
      View view) {
    this.target = target;

    View view2;
    // Utils.findRequiredView throws if the layout has no view with this id.
    view2 = Utils.findRequiredView(view, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view2, R.id.listView, "field 'listView'", ListView.class);
    listViewRef = view2;
    ((AdapterView<?>) view2).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    PhonePrefixSelectorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind call hits the exception above.
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
    // Dropping the reference, together with removing the listener above, leaves the view holding
    // nothing from the fragment.
    listViewRef = null;
  }
}
