/*
 * Connects the two ZIP fields of AddPayeeZIPFiveAndFourInputView to its layout. No listeners are
 * attached. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;

public class AddPayeeZIPFiveAndFourInputView_ViewBinding implements Unbinder {
  private AddPayeeZIPFiveAndFourInputView target;

  public AddPayeeZIPFiveAndFourInputView_ViewBinding(AddPayeeZIPFiveAndFourInputView target,
                                                     View source) {
    this.target = target;

    target.string1TextField = Utils.findRequiredViewAsType(source, R.id.string1TextField, "field 'string1TextField'", CustomEditText.class);
    target.string2TextField = Utils.findRequiredViewAsType(source, R.id.string2TextField, "field 'string2TextField'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    AddPayeeZIPFiveAndFourInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind call reaches the check above and fails there.
    this.target = null;

    target.string1TextField = null;
    target.string2TextField = null;
  }
}
