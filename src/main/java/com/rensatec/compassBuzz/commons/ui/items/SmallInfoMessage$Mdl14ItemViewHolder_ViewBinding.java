/*
 * Looks up the smallInfoMessage TextView for an Mdl14ItemViewHolder and nulls it on unbind, which
 * can succeed only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class SmallInfoMessage$Mdl14ItemViewHolder_ViewBinding implements Unbinder {
  private SmallInfoMessage.Mdl14ItemViewHolder target;

  public SmallInfoMessage$Mdl14ItemViewHolder_ViewBinding(SmallInfoMessage.Mdl14ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TextView.
    target.smallInfoMessage = Utils.findRequiredViewAsType(source, R.id.smallInfoMessage, "field 'smallInfoMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallInfoMessage.Mdl14ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallInfoMessage = null;
  }
}
