/*
 * Wires the six views of a SimpleCashbackItemViewHolder from a row layout and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type, and unbind
 * nulls the same fields. Unbind can succeed only once per binding object.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SimpleCashbackItem$SimpleCashbackItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Unbind sets this to null, which marks the binding as cleared.
   */
  private SimpleCashbackItem.SimpleCashbackItemViewHolder target;

  public SimpleCashbackItem$SimpleCashbackItemViewHolder_ViewBinding(SimpleCashbackItem.SimpleCashbackItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name appears in the error message.
    target.accountSummaryTextView = Utils.findRequiredViewAsType(source, R.id.accountSummaryTextView, "field 'accountSummaryTextView'", TextView.class);
    target.activeOffersTextView = Utils.findRequiredViewAsType(source, R.id.activeOffersTextView, "field 'activeOffersTextView'", CustomTextView.class);
    target.activeOffersNumberTextView = Utils.findRequiredViewAsType(source, R.id.activeOffersNumberTextView, "field 'activeOffersNumberTextView'", TextView.class);
    target.currentOffersTextView = Utils.findRequiredViewAsType(source, R.id.currentOffersTextView, "field 'currentOffersTextView'", CustomTextView.class);
    target.currentOffersNumberTextView = Utils.findRequiredViewAsType(source, R.id.currentOffersNumberTextView, "field 'currentOffersNumberTextView'", TextView.class);
    target.optInTextView = Utils.findRequiredViewAsType(source, R.id.optInTextView, "field 'optInTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SimpleCashbackItem.SimpleCashbackItemViewHolder target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountSummaryTextView = null;
    target.activeOffersTextView = null;
    target.activeOffersNumberTextView = null;
    target.currentOffersTextView = null;
    target.currentOffersNumberTextView = null;
    target.optInTextView = null;
  }
}
