/*
 * Fills the name and day text views of a HolidayItem view holder from the source view by resource
 * ID, and nulls them on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class HolidayItem$AccountItemViewHolder_ViewBinding implements Unbinder {
  private HolidayItem.AccountItemViewHolder target;

  public HolidayItem$AccountItemViewHolder_ViewBinding(HolidayItem.AccountItemViewHolder target,
      View source) {
    this.target = target;

    target.nameHoliday = Utils.findRequiredViewAsType(source, R.id.nameHoliday, "field 'nameHoliday'", CustomTextView.class);
    target.dayHoliday = Utils.findRequiredViewAsType(source, R.id.dayHoliday, "field 'dayHoliday'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    HolidayItem.AccountItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws, since the first call clears the
    // reference before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameHoliday = null;
    target.dayHoliday = null;
  }
}
