/*
 * Attaches SuccessMessage's single text view by id as a required CustomTextView and clears it in
 * unbind; unbinding twice throws.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SuccessMessage_ViewBinding implements Unbinder {
  private SuccessMessage target;

  public SuccessMessage_ViewBinding(SuccessMessage target, View view) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a
    // CustomTextView.
    target.messageTextView = Utils.findRequiredViewAsType(view, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SuccessMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
