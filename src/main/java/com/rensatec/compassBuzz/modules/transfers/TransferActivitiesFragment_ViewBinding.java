/*
 * Connects TransferActivitiesFragment to its inflated layout. It looks up the list, the filter
 * RecyclerView and the edit button by id and assigns the two fields. It sends list item clicks to
 * onListItemClick and debounced edit button clicks to onEditClicked. unbind clears the fields and
 * listeners, and it may be called only once.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;

public class TransferActivitiesFragment_ViewBinding implements Unbinder {
  private TransferActivitiesFragment target;

  private View listItemView;

  private View editButtonView;

  public TransferActivitiesFragment_ViewBinding(final TransferActivitiesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails for a missing view, and the description string names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onListItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", PullDownListView.class);
    listItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        target.onListItemClick(position);
      }
    });
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.editButton, "method 'onEditClicked'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivitiesFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.filtersRecyclerView = null;

    ((AdapterView<?>) listItemView).setOnItemClickListener(null);
    listItemView = null;

    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
