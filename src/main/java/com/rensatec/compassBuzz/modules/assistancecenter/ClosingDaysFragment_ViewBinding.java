/*
 * Binds a closing-days fragment's title, list and layout fields to views under a source view, and
 * clears them again on unbind. Each lookup is required and type-checked, so a missing or wrongly
 * typed view fails when this binding is built rather than leaving a null field.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class ClosingDaysFragment_ViewBinding implements Unbinder {
  private ClosingDaysFragment target;

  public ClosingDaysFragment_ViewBinding(ClosingDaysFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.listHolidaysDays = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listHolidaysDays'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClosingDaysFragment target = this.target;
    // A second unbind call throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.listHolidaysDays = null;
    target.linearLayout = null;
  }
}
