/*
 * Binds MakeDepositActivity's fragment container on top of the fields the base binding handles;
 * unbind clears it and then calls the base unbind.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class MakeDepositActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private MakeDepositActivity target;

  public MakeDepositActivity_ViewBinding(MakeDepositActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class binds its
    // own.
    super(target,source);
    this.target = target;

    // Throws if the layout lacks this id or if the view is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MakeDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
