/*
 * Connects a RecipientSelectorFragment to its layout. It looks up the list, the add-button row and
 * the add button by id in the source view and stores them in the fragment's fields. List item taps
 * go to onItemClick with the position, and add-button clicks go to onClickButton. unbind clears
 * those fields and listeners, and works only once.
 */
package com.rensatec.compassBuzz.modules.internationals.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class RecipientSelectorFragment_ViewBinding implements Unbinder {
  private RecipientSelectorFragment target;

  /**
   * Held so unbind can remove the listeners it installed.
   */
  private View boundListView;

  private View boundAddButton;

  public RecipientSelectorFragment_ViewBinding(final RecipientSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws if the id is missing, and the description string names
    // the field in that error.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    boundListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addDestinationAccountButton' and method 'onClickButton'");
    target.addDestinationAccountButton = Utils.castView(view, R.id.addDestinationAccountButton, "field 'addDestinationAccountButton'", CustomButton.class);
    boundAddButton = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not launch the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    RecipientSelectorFragment target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.buttonAddLinearLayout = null;
    target.addDestinationAccountButton = null;

    ((AdapterView<?>) boundListView).setOnItemClickListener(null);
    boundListView = null;
    boundAddButton.setOnClickListener(null);
    boundAddButton = null;
  }
}
