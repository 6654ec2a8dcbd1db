/*
 * Looks up the one legal-and-privacy text view of a LegalPrivacyItem holder in the source view and
 * nulls it on unbind; the constructor fails at once if the layout lacks that ID.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class LegalPrivacyItem$LegalPrivacyViewHolder_ViewBinding implements Unbinder {
  private LegalPrivacyItem.LegalPrivacyViewHolder target;

  public LegalPrivacyItem$LegalPrivacyViewHolder_ViewBinding(
      LegalPrivacyItem.LegalPrivacyViewHolder target, View source) {
    this.target = target;

    target.legalPrivacyTextView = Utils.findRequiredViewAsType(source, R.id.legalPrivacyTextView, "field 'legalPrivacyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalPrivacyItem.LegalPrivacyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.legalPrivacyTextView = null;
  }
}
