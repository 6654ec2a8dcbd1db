/*
 * Connects TravelAccountSelectorFragment's view fields and callbacks to views found under the
 * given layout root. The constructor looks up listView, infoMessage and continueButton, and fails
 * if any is missing. It routes list item clicks to onItemClick and button clicks to onClickButton.
 * unbind clears those fields and listeners, and it can run only once.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class TravelAccountSelectorFragment_ViewBinding implements Unbinder {
  private TravelAccountSelectorFragment target;

  /**
   * Kept so unbind can still detach the item-click listener after target.listView has been set to
   * null.
   */
  private View listViewClickView;

  private View continueButtonClickView;

  public TravelAccountSelectorFragment_ViewBinding(TravelAccountSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the parent, row view and id are dropped.
        target.onItemClick(p2);
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onClickButton'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", CustomButton.class);
    continueButtonClickView = view;
    // The debouncing listener filters out rapid repeat clicks, so one double tap does not run
    // onClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    TravelAccountSelectorFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;
    target.continueButton = null;

    ((AdapterView<?>) listViewClickView).setOnItemClickListener(null);
    listViewClickView = null;
    continueButtonClickView.setOnClickListener(null);
    continueButtonClickView = null;
  }
}
