/*
 * Attaches ShdrView's two text views by id as required lookups and clears them in unbind; a second
 * unbind throws because target is nulled first.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ShdrView_ViewBinding implements Unbinder {
  private ShdrView target;

  public ShdrView_ViewBinding(ShdrView target, View view) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.leftTextView = Utils.findRequiredViewAsType(view, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(view, R.id.rightTextView, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShdrView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.rightTextView = null;
  }
}
