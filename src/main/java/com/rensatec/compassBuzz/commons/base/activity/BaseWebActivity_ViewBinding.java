/*
 * Binds the required webView on top of the parent's optional toolbar binding; a missing webView
 * throws. unbind clears webView and then delegates to the parent, and each level checks its own
 * field so a second unbind throws.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BaseWebActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private BaseWebActivity activity2;

  public BaseWebActivity_ViewBinding(BaseWebActivity activity, View source) {
    super(activity, source);

    this.activity2 = activity;

    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity activity = this.activity2;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity2 = null;

    activity.webView = null;

    super.unbind();
  }
}
