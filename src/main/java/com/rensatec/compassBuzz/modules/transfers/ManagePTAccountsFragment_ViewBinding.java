/*
 * Connects ManagePTAccountsFragment's annotated fields and handlers to views in its layout. The
 * constructor finds each required view, casts it and stores it on the fragment. It also sends item
 * clicks to onPayeeItemClick and button clicks to onAddDestinationAccountButtonClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class ManagePTAccountsFragment_ViewBinding implements Unbinder {
  private ManagePTAccountsFragment target;

  /**
   * These views are kept so that unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View viewListView;

  private View viewAddDestinationAccountButton;

  public ManagePTAccountsFragment_ViewBinding(final ManagePTAccountsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onPayeeItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the fragment looks up the item from its adapter.
        target.onPayeeItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addDestinationAccountButton' and method 'onAddDestinationAccountButtonClicked'");
    target.addDestinationAccountButton = Utils.castView(view, R.id.addDestinationAccountButton, "field 'addDestinationAccountButton'", CustomButton.class);
    viewAddDestinationAccountButton = view;
    // Debouncing drops rapid repeat taps, so the add button's handler does not run twice from one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDestinationAccountButtonClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManagePTAccountsFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addDestinationAccountButton = null;
    target.parentLayout = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
    viewAddDestinationAccountButton.setOnClickListener(null);
    viewAddDestinationAccountButton = null;
  }
}
