/*
 * Connects the dialog's list view to its field and sends each row tap to onItemClick, passing only
 * the position. The unbind method reverses this exactly once and throws if it is called again.
 */
package com.rensatec.compassBuzz.modules.enrollment.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class QuestionSelectorDialog_ViewBinding implements Unbinder {
  private QuestionSelectorDialog target;

  private View listViewRef;

  public QuestionSelectorDialog_ViewBinding(final QuestionSelectorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    // The view is kept in its own field so unbind can still remove the listener after the dialog's
    // field has been set to null.
    listViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSelectorDialog target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
    listViewRef = null;
  }
}
