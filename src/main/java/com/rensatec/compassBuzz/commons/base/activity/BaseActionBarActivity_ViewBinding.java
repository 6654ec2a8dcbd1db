/*
 * Binds the toolbar view, which may be absent, into the activity's toolbar field. unbind clears
 * it, and a second call throws because the stored activity reference is nulled on the first.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity activity;

  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity activity, View source) {
    this.activity = activity;

    // An optional lookup leaves toolbar null instead of failing when the layout has no toolbar.
    activity.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseActionBarActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
  }
}
