/*
 * ButterKnife binding that finds the filter recycler view and pull-down list in the source view
 * and stores them on the fragment.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;

public class TransactionFilterResultsFragment_ViewBinding implements Unbinder {
  private TransactionFilterResultsFragment target;

  public TransactionFilterResultsFragment_ViewBinding(TransactionFilterResultsFragment target,
      View source) {
    this.target = target;

    // Fails fast if the id is absent or mistyped; the quoted text names the field in that error.
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullDownListView.class);
  }

  @Override
  public void unbind() {
    TransactionFilterResultsFragment target = this.target;
    // A second unbind fails here, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersRecyclerView = null;
    target.listView = null;
  }
}
