/*
 * Binds the fragment's webView field to the required view with that id and clears the field on
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ViewEbillFragment_ViewBinding implements Unbinder {
  private ViewEbillFragment target;

  public ViewEbillFragment_ViewBinding(ViewEbillFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ViewEbillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
