/*
 * Looks up the activity's required fragment container when constructed and clears it on unbind,
 * while chaining to the base action-bar binding for the views that binding handles.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class EnrollActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private EnrollActivity target;

  public EnrollActivity_ViewBinding(EnrollActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EnrollActivity target = this.target;
    // A second unbind throws. The target is cleared before its field so the instance cannot be
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
