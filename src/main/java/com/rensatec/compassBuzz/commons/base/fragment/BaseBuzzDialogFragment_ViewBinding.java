/*
 * Binds the three dialog views of a BaseBuzzDialogFragment to views found by id under a given root
 * view, and clears them again on unbind, which may run only once per binding object.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class BaseBuzzDialogFragment_ViewBinding implements Unbinder {
  private BaseBuzzDialogFragment target;

  public BaseBuzzDialogFragment_ViewBinding(BaseBuzzDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so the layout must hold all three.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", CustomButton.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", CustomButton.class);
  }

  @Override
  public void unbind() {
    BaseBuzzDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.negativeButton = null;
    target.positiveButton = null;
  }
}
