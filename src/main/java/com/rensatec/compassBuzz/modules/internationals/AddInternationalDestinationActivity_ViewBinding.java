/*
 * Links the activity's fragmentContainer field to its view, on top of the bindings the parent
 * binding class sets up, and clears it again on unbind.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class AddInternationalDestinationActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private AddInternationalDestinationActivity target;

  public AddInternationalDestinationActivity_ViewBinding(AddInternationalDestinationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddInternationalDestinationActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    // The parent's bindings are cleared after this class's own field.
    super.unbind();
  }
}
