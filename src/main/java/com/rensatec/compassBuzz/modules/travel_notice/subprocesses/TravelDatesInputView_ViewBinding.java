/*
 * Connects a TravelDatesInputView to its inflated layout by finding the departure and return hints
 * and date dropdowns in the source view and storing them in the view's fields. unbind drops those
 * references again.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TravelDatesInputView_ViewBinding implements Unbinder {
  private TravelDatesInputView target;

  public TravelDatesInputView_ViewBinding(TravelDatesInputView target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the view is missing or of another type.
    target.departureHint = Utils.findRequiredViewAsType(source, R.id.departureHint, "field 'departureHint'", TextView.class);
    target.departureDateDropdown = Utils.findRequiredViewAsType(source, R.id.departureDateDropdown, "field 'departureDateDropdown'", CustomTextView.class);
    target.returnHint = Utils.findRequiredViewAsType(source, R.id.returnHint, "field 'returnHint'", TextView.class);
    target.returnDateDropdown = Utils.findRequiredViewAsType(source, R.id.returnDateDropdown, "field 'returnDateDropdown'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    TravelDatesInputView target = this.target;
    // Unbinding twice throws, because the first call set the target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureHint = null;
    target.departureDateDropdown = null;
    target.returnHint = null;
    target.returnDateDropdown = null;
  }
}
