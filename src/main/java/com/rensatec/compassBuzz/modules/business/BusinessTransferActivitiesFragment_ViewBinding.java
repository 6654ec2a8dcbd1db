/*
 * Connects BusinessTransferActivitiesFragment to its layout: it finds the list, the parent layout
 * and the filter strip by id, and it routes taps on the edit button to onEditClicked through a
 * debouncing listener. unbind clears those references and the click listener, and throws if it is
 * called a second time.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;

public class BusinessTransferActivitiesFragment_ViewBinding implements Unbinder {
  private BusinessTransferActivitiesFragment target;

  private View editButton;

  public BusinessTransferActivitiesFragment_ViewBinding(
      final BusinessTransferActivitiesFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullDownListView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", RecyclerView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.editButton, "method 'onEditClicked'");
    editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessTransferActivitiesFragment target = this.target;
    // A null target means unbind already ran, so the second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.parentLayout = null;
    target.filtersRecyclerView = null;

    editButton.setOnClickListener(null);
    editButton = null;
  }
}
