/*
 * Assigns the required button view to an apply-account holder and nulls it on unbind. A layout
 * without R.id.button, or with another view type there, fails when the binding is created. A
 * second unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ApplyAccountItem$ApplyAccountItemViewHolder_ViewBinding implements Unbinder {
  private ApplyAccountItem.ApplyAccountItemViewHolder target;

  public ApplyAccountItem$ApplyAccountItemViewHolder_ViewBinding(
      ApplyAccountItem.ApplyAccountItemViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ApplyAccountItem.ApplyAccountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
