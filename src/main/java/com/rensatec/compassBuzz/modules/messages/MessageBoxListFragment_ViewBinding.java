/*
 * Wires MessageBoxListFragment to its layout: finds the empty label, list, swipe layout and parent
 * layout, and forwards list item clicks to onTransactionItemClick. unbind clears those fields and
 * the click listener; a second call throws.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MessageBoxListFragment_ViewBinding implements Unbinder {
  private MessageBoxListFragment target;

  /**
   * Kept so unbind can clear the click listener after the fragment's listView field has been
   * nulled.
   */
  private View listSourceView;

  public MessageBoxListFragment_ViewBinding(final MessageBoxListFragment target, View source) {
    this.target = target;

    View view;
    target.emptyLabel = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyLabel'", TextView.class);
    view = Utils.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onTransactionItemClick'");
    target.listView = Utils.castView(view, android.R.id.list, "field 'listView'", ListView.class);
    listSourceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes the raw ListView row position, which counts the sort header row, so the fragment
        // subtracts one. The clicked view and the row id are dropped.
        target.onTransactionItemClick(position);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageBoxListFragment target = this.target;
    // A null target means this binding was already undone, so a repeated unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLabel = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.parentLayout = null;

    ((AdapterView<?>) listSourceView).setOnItemClickListener(null);
    listSourceView = null;
  }
}
