/*
 * Connects the selector dialog's header text, list and cancel button to views found in the
 * inflated layout. It forwards list taps and cancel clicks to the fragment's handlers, and unbind
 * clears the fields and the listeners.
 */
package com.rensatec.compassBuzz.modules.settings.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AuthenticationSelectorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AuthenticationSelectorFragment target;

  private View listViewRef;
  private View cancelButtonRef;

  public AuthenticationSelectorFragment_ViewBinding(final AuthenticationSelectorFragment target, View view) {
    this.target = target;

    View view2;
    view2 = Utils.findRequiredView(view, R.id.headerTextView, "field 'headerTextView'");
    target.headerTextView = Utils.castView(view2, R.id.headerTextView, "field 'headerTextView'", CustomTextView.class);
    // Utils.findRequiredView throws if the layout lacks the id, and the description string names
    // the field for that error.
    view2 = Utils.findRequiredView(view, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view2, R.id.listView, "field 'listView'", ListView.class);
    listViewRef = view2;
    ((AdapterView<?>) view2).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position is passed on; the fragment reads the item from its own adapter.
        target.onItemClick(p2);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = Utils.castView(view2, R.id.cancelButton, "field 'cancelButton'", CustomButton.class);
    cancelButtonRef = view2;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call dismiss twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationSelectorFragment target = this.target;
    // Calling unbind a second time fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.listView = null;
    target.cancelButton = null;

    ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
    listViewRef = null;
    cancelButtonRef.setOnClickListener(null);
    cancelButtonRef = null;
  }
}
