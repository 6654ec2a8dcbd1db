/*
 * Binds BaseWebFragment's WebView by id from a root view and clears it on unbind, which throws if
 * called a second time.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BaseWebFragment_ViewBinding implements Unbinder {
  private BaseWebFragment target;

  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webView id or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
