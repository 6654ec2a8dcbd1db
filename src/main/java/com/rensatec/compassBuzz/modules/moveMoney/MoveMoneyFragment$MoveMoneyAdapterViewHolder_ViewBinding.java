/*
 * Wires a MoveMoneyAdapterViewHolder's two text views from its inflated row and clears them on
 * unbind. Both lookups are optional because each row layout holds only one of the two ids, so the
 * absent view stays null. Calling unbind a second time throws IllegalStateException rather than
 * silently nulling again.
 */
package com.rensatec.compassBuzz.modules.moveMoney;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MoveMoneyFragment$MoveMoneyAdapterViewHolder_ViewBinding implements Unbinder {
  private MoveMoneyFragment.MoveMoneyAdapterViewHolder target;

  @UiThread
  public MoveMoneyFragment$MoveMoneyAdapterViewHolder_ViewBinding(
      MoveMoneyFragment.MoveMoneyAdapterViewHolder target, View source) {
    this.target = target;

    target.itemActionBar = Utils.findOptionalViewAsType(source, R.id.itemActionBar, "field 'itemActionBar'", TextView.class);
    target.actionBarCategoryHeader = Utils.findOptionalViewAsType(source, R.id.action_bar_category_header, "field 'actionBarCategoryHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveMoneyFragment.MoveMoneyAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemActionBar = null;
    target.actionBarCategoryHeader = null;
  }
}
