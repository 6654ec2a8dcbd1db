/*
 * Wires OriginAccountSelectorFragment's list, message, button row and add-source button to views
 * under a given root. List taps go to onItemClick and button clicks go to
 * onAddSourceAccountButtonClicked. Every lookup is required, so the layout must contain all four
 * ids, and unbind reverses the wiring and may run only once.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class OriginAccountSelectorFragment_ViewBinding implements Unbinder {
  private OriginAccountSelectorFragment target;

  private View listViewSource;

  /**
   * Held so unbind can remove the click listener after the fragment's addSourceButton field is
   * nulled.
   */
  private View addSourceButtonSource;

  public OriginAccountSelectorFragment_ViewBinding(final OriginAccountSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped position is forwarded to the fragment.
        target.onItemClick(position);
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.buttonAddLinearLayout = Utils.findRequiredViewAsType(source, R.id.buttonAddLinearLayout, "field 'buttonAddLinearLayout'", LinearLayout.class);
    // Uses the same id as the fragment's button binding and its click annotation, so both resolve
    // to one view.
    view = Utils.findRequiredView(source, R.id.addDestinationAccountButton, "field 'addSourceButton' and method 'onAddSourceAccountButtonClicked'");
    target.addSourceButton = Utils.castView(view, R.id.addDestinationAccountButton, "field 'addSourceButton'", CustomButton.class);
    addSourceButtonSource = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
    // after the current one. This limits repeated starts of the add-source flow from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddSourceAccountButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OriginAccountSelectorFragment target = this.target;
    // Clearing the target first makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;
    target.buttonAddLinearLayout = null;
    target.addSourceButton = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    listViewSource = null;
    // Listeners are detached through the saved view references, since the fragment's fields are
    // already null at this point.
    addSourceButtonSource.setOnClickListener(null);
    addSourceButtonSource = null;
  }
}
