/*
 * Looks up the titleTextView for a TitleAloneItemViewHolder and nulls it on unbind; a second
 * unbind throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class TitleAloneItem$TitleAloneItemViewHolder_ViewBinding implements Unbinder {
  private TitleAloneItem.TitleAloneItemViewHolder target;

  public TitleAloneItem$TitleAloneItemViewHolder_ViewBinding(TitleAloneItem.TitleAloneItemViewHolder target,
      View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleAloneItem.TitleAloneItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
