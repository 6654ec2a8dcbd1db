/*
 * Connects DebitCardVerificationFragment to its inflated layout. Each annotated field is looked up
 * by id in the source view, and the list's item clicks and the update button's clicks are routed
 * to the fragment's handler methods. unbind undoes this by nulling every bound field and detaching
 * both listeners. It can run only once.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class DebitCardVerificationFragment_ViewBinding implements Unbinder {
  private DebitCardVerificationFragment target;

  private View listViewSource;

  private View updateButtonSource;

  public DebitCardVerificationFragment_ViewBinding(final DebitCardVerificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout that lacks any of these views fails when binding rather than later.
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.pin_layout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'pin_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.updatePinButton, "field 'updatePinButton' and method 'onUpdateButtonClick'");
    target.updatePinButton = Utils.castView(view, R.id.updatePinButton, "field 'updatePinButton'", CustomButton.class);
    updateButtonSource = view;
    // The debouncing listener drops clicks that follow an accepted one in quick succession, so a
    // double tap leads to a single onUpdateButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonClick();
      }
    });
    target.pin_first_edittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pin_first_edittext'", CustomEditText.class);
    target.pin_second_edittext = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'pin_second_edittext'", CustomEditText.class);
    target.pin_third_edittext = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'pin_third_edittext'", CustomEditText.class);
    target.pin_fourth_edittext = Utils.findRequiredViewAsType(source, R.id.pin_fourth_edittext, "field 'pin_fourth_edittext'", CustomEditText.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DebitCardVerificationFragment target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.pin_layout = null;
    target.updatePinButton = null;
    target.pin_first_edittext = null;
    target.pin_second_edittext = null;
    target.pin_third_edittext = null;
    target.pin_fourth_edittext = null;
    target.parentLayout = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    // Listeners are removed from the kept source views so they stop referring to the fragment.
    listViewSource = null;
    updateButtonSource.setOnClickListener(null);
    updateButtonSource = null;
  }
}
