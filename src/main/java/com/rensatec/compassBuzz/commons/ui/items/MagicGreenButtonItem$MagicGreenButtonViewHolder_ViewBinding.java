/*
 * Binds the two views of a MagicGreenButtonItem holder: the text view with id explorePlusIcon goes
 * to greenButton, and the image with id resumeIcon goes to greenButtonTag. unbind drops the target
 * first, throws if called again, and then nulls both fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MagicGreenButtonItem$MagicGreenButtonViewHolder_ViewBinding implements Unbinder {
  private MagicGreenButtonItem.MagicGreenButtonViewHolder target;

  public MagicGreenButtonItem$MagicGreenButtonViewHolder_ViewBinding(MagicGreenButtonItem.MagicGreenButtonViewHolder target,
      View source) {
    this.target = target;

    // The field name and the id differ; the quoted text is what the lookup error reports.
    target.greenButton = Utils.findRequiredViewAsType(source, R.id.explorePlusIcon, "field 'greenButton'", CustomTextView.class);
    target.greenButtonTag = Utils.findRequiredViewAsType(source, R.id.resumeIcon, "field 'greenButtonTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    MagicGreenButtonItem.MagicGreenButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greenButton = null;
    target.greenButtonTag = null;
  }
}
