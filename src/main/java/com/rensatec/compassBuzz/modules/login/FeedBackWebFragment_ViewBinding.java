/*
 * Binds the webView field of FeedBackWebFragment to the layout view with id webView and clears it
 * again on unbind.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Binder class for the {@link FeedBackWebFragment}
 */

public class FeedBackWebFragment_ViewBinding implements Unbinder {

    private FeedBackWebFragment fragment;

    public FeedBackWebFragment_ViewBinding(FeedBackWebFragment targetView, View source) {
        this.fragment = targetView;

        // findRequiredViewAsType throws if the view is missing or is not a WebView.
        targetView.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override public void unbind() {
        FeedBackWebFragment target = this.fragment;
        // A second unbind throws, since the first one set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.webView = null;
    }
}
