/*
 * Binds the single title view of an OptionItem.OptionItemViewHolder, looking it up by id in the
 * constructor and dropping it in unbind; a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class OptionItem$OptionItemViewHolder_ViewBinding implements Unbinder {
  private OptionItem.OptionItemViewHolder target;

  public OptionItem$OptionItemViewHolder_ViewBinding(OptionItem.OptionItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the row has no titleTextView or that view is not a CustomTextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    OptionItem.OptionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
