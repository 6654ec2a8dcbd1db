/*
 * ButterKnife binding for AddDestinationActivity: it assigns fragmentContainer from the source
 * view and clears it on unbind, delegating inherited fields to the base binding.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class AddDestinationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddDestinationActivity target;

  public AddDestinationActivity_ViewBinding(AddDestinationActivity target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws here if the layout lacks this id or the view is not a RelativeLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddDestinationActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
