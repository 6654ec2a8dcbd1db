/*
 * Wires MoveMoneyFragment's recycler view and parent layout from its root view and nulls them on
 * unbind. Both lookups are required, so a layout missing either id throws when binding. The
 * fragment's onViewCreated then uses both fields, so they must be bound first. A second unbind
 * throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.moveMoney;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MoveMoneyFragment_ViewBinding implements Unbinder {
  private MoveMoneyFragment target;

  @UiThread
  public MoveMoneyFragment_ViewBinding(MoveMoneyFragment target, View source) {
    this.target = target;

    target.displayMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.display_more_recycler_view, "field 'displayMoreRecyclerView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoveMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayMoreRecyclerView = null;
    target.parentLayout = null;
  }
}
