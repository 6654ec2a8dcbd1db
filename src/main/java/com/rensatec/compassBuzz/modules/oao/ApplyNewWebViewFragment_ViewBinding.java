/*
 * Binds ApplyNewWebViewFragment's webView field to the WebView with id webView in the inflated
 * layout, and clears it again on unbind.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ApplyNewWebViewFragment_ViewBinding implements Unbinder {
  private ApplyNewWebViewFragment target;

  public ApplyNewWebViewFragment_ViewBinding(ApplyNewWebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ApplyNewWebViewFragment target = this.target;
    // Unbinding is allowed once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
