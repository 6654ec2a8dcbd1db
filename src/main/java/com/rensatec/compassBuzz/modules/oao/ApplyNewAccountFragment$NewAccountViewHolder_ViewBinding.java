/*
 * Binds the four views of one product row onto a NewAccountViewHolder, looking each up by id in
 * the row view and failing at once if one is missing or of the wrong type. unbind clears those
 * fields and the held target, so it can run only once: a second call finds no target and throws
 * IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class ApplyNewAccountFragment$NewAccountViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ApplyNewAccountFragment.NewAccountViewHolder target;

  public ApplyNewAccountFragment$NewAccountViewHolder_ViewBinding(
      ApplyNewAccountFragment.NewAccountViewHolder target, View source) {
    this.target = target;

    target.bt_applyNow = Utils.findRequiredViewAsType(source, R.id.applyNowIcon, "field 'bt_applyNow'", CustomButton.class);
    target.titleItemDescriptionId = Utils.findRequiredViewAsType(source, R.id.titleItemDescriptionId, "field 'titleItemDescriptionId'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titleItemId, "field 'tv_title'", TextView.class);
    target.tv_benefits = Utils.findRequiredViewAsType(source, R.id.optionsItemId, "field 'tv_benefits'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyNewAccountFragment.NewAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_applyNow = null;
    target.titleItemDescriptionId = null;
    target.tv_title = null;
    target.tv_benefits = null;
  }
}
