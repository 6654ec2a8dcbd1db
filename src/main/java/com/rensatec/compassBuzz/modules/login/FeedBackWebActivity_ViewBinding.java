/*
 * Extends the base activity binding so it also requires the WebView and parent layout of a
 * FeedBackWebActivity and clears them on unbind. The base views are bound first through super. The
 * base unbind runs last, after this class has cleared its own fields.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class FeedBackWebActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FeedBackWebActivity target;

  public FeedBackWebActivity_ViewBinding(FeedBackWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackWebActivity target = this.target;
    // The first unbind clears target, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.parentLayout = null;

    super.unbind();
  }
}
