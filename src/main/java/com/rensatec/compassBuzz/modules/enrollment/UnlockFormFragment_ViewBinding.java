/*
 * Binds the scroll view of UnlockFormFragment from the source view during construction, on top of
 * the base form bindings, and clears it on unbind. unbind may run only once; a second call throws
 * IllegalStateException because the target reference is already null.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment_ViewBinding;

public class UnlockFormFragment_ViewBinding extends BaseFormFragment_ViewBinding {
  private UnlockFormFragment target;

  public UnlockFormFragment_ViewBinding(UnlockFormFragment target, View source) {
    super(target, source);

    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    UnlockFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind hits the check above.
    this.target = null;

    target.scrollView = null;

    super.unbind();
  }
}
