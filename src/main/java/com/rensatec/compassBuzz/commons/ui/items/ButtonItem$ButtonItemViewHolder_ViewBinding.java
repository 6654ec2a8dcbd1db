/*
 * Looks up the view with id titleButton under the source view and stores it in the holder's
 * titleButton field, throwing if it is missing or not a Button. Calling unbind nulls the field,
 * and calling unbind a second time throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ButtonItem$ButtonItemViewHolder_ViewBinding implements Unbinder {
  private ButtonItem.ButtonItemViewHolder target;

  public ButtonItem$ButtonItemViewHolder_ViewBinding(ButtonItem.ButtonItemViewHolder target,
      View source) {
    this.target = target;

    target.titleButton = Utils.findRequiredViewAsType(source, R.id.titleButton, "field 'titleButton'", Button.class);
  }

  @Override
  public void unbind() {
    ButtonItem.ButtonItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleButton = null;
  }
}
