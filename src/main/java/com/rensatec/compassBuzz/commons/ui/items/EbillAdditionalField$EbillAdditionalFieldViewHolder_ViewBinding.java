/*
 * Ties the edit text and label of an extra e-bill field holder to the row's views, failing at once
 * if either id is missing or of the wrong type, and nulls both fields on unbind, which may run
 * only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EbillAdditionalField$EbillAdditionalFieldViewHolder_ViewBinding implements Unbinder {
  private EbillAdditionalField.EbillAdditionalFieldViewHolder target;

  public EbillAdditionalField$EbillAdditionalFieldViewHolder_ViewBinding(
      EbillAdditionalField.EbillAdditionalFieldViewHolder target, View source) {
    this.target = target;

    target.valueEditText = Utils.findRequiredViewAsType(source, R.id.valueEditText, "field 'valueEditText'", CustomEditText.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.labelTextView, "field 'labelTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    EbillAdditionalField.EbillAdditionalFieldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind call throw at the check above.
    this.target = null;

    target.valueEditText = null;
    target.labelTextView = null;
  }
}
