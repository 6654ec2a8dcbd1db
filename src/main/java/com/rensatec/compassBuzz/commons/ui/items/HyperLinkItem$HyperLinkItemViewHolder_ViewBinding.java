/*
 * Fills the single title text view of a HyperLinkItem view holder from the source view, and nulls
 * it again on unbind, which may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class HyperLinkItem$HyperLinkItemViewHolder_ViewBinding implements Unbinder {
  private HyperLinkItem.HyperLinkItemViewHolder target;

  public HyperLinkItem$HyperLinkItemViewHolder_ViewBinding(
      HyperLinkItem.HyperLinkItemViewHolder target, View source) {
    this.target = target;

    // Throws right away if the layout lacks the titleTextView ID or the view there is not a
    // CustomTextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    HyperLinkItem.HyperLinkItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
