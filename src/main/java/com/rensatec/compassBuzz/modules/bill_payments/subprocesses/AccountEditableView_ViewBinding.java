/*
 * Binds AccountEditableView's switch from the inflated layout and routes its check changes to
 * checkedChanged with only the new state. unbind clears the field and removes the listener, and
 * throws if it is called again.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AccountEditableView_ViewBinding implements Unbinder {
  private AccountEditableView target;

  /**
   * Held apart from the target's field so unbind can detach the listener after enabledSwitch is
   * nulled.
   */
  private View boundSwitchView;

  public AccountEditableView_ViewBinding(final AccountEditableView target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception naming the field and method if the layout lacks the
    // switch id.
    view = Utils.findRequiredView(source, R.id.onOffSwitch, "field 'enabledSwitch' and method 'checkedChanged'");
    target.enabledSwitch = Utils.castView(view, R.id.onOffSwitch, "field 'enabledSwitch'", Switch.class);
    boundSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The CompoundButton argument is dropped. The view reads only the boolean state.
        target.checkedChanged(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    AccountEditableView target = this.target;
    // target is nulled on the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enabledSwitch = null;

    ((CompoundButton) boundSwitchView).setOnCheckedChangeListener(null);
    boundSwitchView = null;
  }
}
