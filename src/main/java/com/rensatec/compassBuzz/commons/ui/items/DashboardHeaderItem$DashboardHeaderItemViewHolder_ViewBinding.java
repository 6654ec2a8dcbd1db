/*
 * Wires a DashboardHeaderItemViewHolder's two text fields to views found under a given root view,
 * and clears those fields again on unbind, which may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class DashboardHeaderItem$DashboardHeaderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private DashboardHeaderItem.DashboardHeaderItemViewHolder target;

  public DashboardHeaderItem$DashboardHeaderItemViewHolder_ViewBinding(
      DashboardHeaderItem.DashboardHeaderItemViewHolder target, View source) {
    this.target = target;

    // The title field reads the view with id accTypeSectionField. A missing view, or one of
    // another type, makes the lookup fail rather than leave a null field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.accTypeSectionField, "field 'titleTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    DashboardHeaderItem.DashboardHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.amountTextView = null;
  }
}
