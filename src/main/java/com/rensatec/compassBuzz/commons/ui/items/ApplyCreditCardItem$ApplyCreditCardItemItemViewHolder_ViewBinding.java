/*
 * Fills the single button field of the apply-credit-card holder from R.id.button and nulls it on
 * unbind. A missing id, or a view that is not a CustomTextView, fails at bind time. Calling unbind
 * twice throws IllegalStateException.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder_ViewBinding implements Unbinder {
  private ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder target;

  public ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder_ViewBinding(
      ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ApplyCreditCardItem$ApplyCreditCardItemItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
