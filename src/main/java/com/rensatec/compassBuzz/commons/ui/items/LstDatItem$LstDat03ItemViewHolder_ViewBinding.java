/*
 * Looks up the four row views of an item layout by id and stores them in the LstDatItem row holder
 * passed in, then clears them again on unbind. The constructor fills every field at once. unbind
 * may run only once: it drops its own target reference first, so a second call finds null and
 * throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class LstDatItem$LstDat03ItemViewHolder_ViewBinding implements Unbinder {
  private LstDatItem.LstDat03ItemViewHolder target;

  public LstDatItem$LstDat03ItemViewHolder_ViewBinding(LstDatItem.LstDat03ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // there has another type.
    target.shortTitleTextView = Utils.findRequiredViewAsType(source, R.id.shortTitleTextView, "field 'shortTitleTextView'", CustomTextView.class);
    target.variableTitleTextView = Utils.findRequiredViewAsType(source, R.id.variableTitleTextView, "field 'variableTitleTextView'", CustomTextView.class);
    target.shortValueTextView = Utils.findRequiredViewAsType(source, R.id.shortValueTextView, "field 'shortValueTextView'", DecimalTextView.class);
    target.variableValueTextView = Utils.findRequiredViewAsType(source, R.id.variableValueTextView, "field 'variableValueTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    LstDatItem.LstDat03ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shortTitleTextView = null;
    target.variableTitleTextView = null;
    target.shortValueTextView = null;
    target.variableValueTextView = null;
  }
}
