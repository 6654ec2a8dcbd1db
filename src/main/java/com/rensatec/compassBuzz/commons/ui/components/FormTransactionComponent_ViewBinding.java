/*
 * Connects a FormTransactionComponent to its five child views. The constructor looks each one up
 * in the source view by id, checks its class and writes it into the target's protected fields.
 * unbind sets all five back to null. The lookups follow field order and do not depend on one
 * another.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class FormTransactionComponent_ViewBinding implements Unbinder {
  private FormTransactionComponent target;

  public FormTransactionComponent_ViewBinding(FormTransactionComponent target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source layout or names a different view
    // class, so a layout lacking any of the five ids cannot be bound.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    FormTransactionComponent target = this.target;
    // A repeated unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.yearTextView = null;
    target.descTextView = null;
    target.amountTextView = null;
  }
}
