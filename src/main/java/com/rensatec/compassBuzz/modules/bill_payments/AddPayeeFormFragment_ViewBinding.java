/*
 * Adds the continue button's click wiring on top of the base form binding. The constructor finds
 * the button and sends debounced clicks to the fragment's onClick, and unbind detaches that
 * listener before passing on to the base unbind. The button is kept only here, not in a fragment
 * field.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment_ViewBinding;

public class AddPayeeFormFragment_ViewBinding extends BaseFormFragment_ViewBinding {
  private AddPayeeFormFragment target;

  private View continueButton;

  public AddPayeeFormFragment_ViewBinding(final AddPayeeFormFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continueButton, "method 'onClick'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPayeeFormFragment target = this.target;
    // A second unbind throws before super.unbind runs, so this class never clears the base
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    continueButton.setOnClickListener(null);
    continueButton = null;

    super.unbind();
  }
}
