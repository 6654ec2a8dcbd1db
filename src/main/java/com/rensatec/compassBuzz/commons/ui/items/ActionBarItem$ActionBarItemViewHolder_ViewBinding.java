/*
 * Looks up the action bar's container and its item text views for an action bar holder, and nulls
 * them on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ActionBarItem$ActionBarItemViewHolder_ViewBinding implements Unbinder {
  private ActionBarItem.ActionBarItemViewHolder target;

  public ActionBarItem$ActionBarItemViewHolder_ViewBinding(
      ActionBarItem.ActionBarItemViewHolder target, View source) {
    this.target = target;

    // These lookups are optional: a missing id yields null instead of failing, and
    // listFilteringNull drops null views, so actionBarItems can hold fewer than four entries, in
    // id order. This is why ActionBarItem null-checks the container and compares slot indexes with
    // the list size.
    target.actionBarContainer = Utils.findOptionalViewAsType(source, R.id.action_bar_container, "field 'actionBarContainer'", ConstraintLayout.class);
    target.actionBarItems = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.itemActionBarOne, "field 'actionBarItems'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.itemActionBarTwo, "field 'actionBarItems'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.itemActionBarThree, "field 'actionBarItems'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.itemActionBarFour, "field 'actionBarItems'", TextView.class));
  }

  @Override
  public void unbind() {
    ActionBarItem.ActionBarItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarContainer = null;
    target.actionBarItems = null;
  }
}
