/*
 * Connects one ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder to a layout. It stores the
 * CustomTextView with id button in the holder's button field, and unbind clears that field again.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder_ViewBinding implements Unbinder {
  private ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder target;

  public ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder_ViewBinding(
      ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ApplyLoanAccountItem$ApplyLoanAccountItemViewHolder target = this.target;
    // Target is set to null right after this check, so a second unbind call throws and each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
