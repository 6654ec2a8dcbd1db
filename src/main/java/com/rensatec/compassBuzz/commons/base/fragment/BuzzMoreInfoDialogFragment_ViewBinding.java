package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Binds the single info text view for the more-info dialog and clears it on unbind. It implements
 * Unbinder directly, with no parent binding to chain to.
 */
public class BuzzMoreInfoDialogFragment_ViewBinding implements Unbinder {
  private BuzzMoreInfoDialogFragment target;

  public BuzzMoreInfoDialogFragment_ViewBinding(BuzzMoreInfoDialogFragment target, View source) {
    this.target = target;

    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BuzzMoreInfoDialogFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTextView = null;
  }
}
