/*
 * Binds the terms fragment's description text view from its layout and clears that reference on
 * unbind, which may run only once.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CreditCardAutopayTermsFragment_ViewBinding implements Unbinder {
  private CreditCardAutopayTermsFragment target;

  public CreditCardAutopayTermsFragment_ViewBinding(CreditCardAutopayTermsFragment target,
      View source) {
    this.target = target;

    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable so its field can still be cleared after
    // this.target is nulled; a second call finds null and throws.
    CreditCardAutopayTermsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
  }
}
