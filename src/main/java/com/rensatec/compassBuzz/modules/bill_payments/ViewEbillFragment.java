/*
 * Shows a web page, given by the url argument and titled by the title argument, in a WebView with
 * JavaScript enabled. The page is blanked in onPause and loaded again in the next onResume, and
 * blankedOnPause ties the two steps together. EbillWebViewClient shows the progress indicator
 * while a page loads and hides it when the page finishes or fails. It also shows load errors as
 * messages and passes SSL errors to the alert helper.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public class ViewEbillFragment extends BaseFragment {

    @BindView(R.id.webView)
    protected WebView webView;

    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {

        // Only the close item is handled, by going back; other items return false.
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            fragmentNavigator.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only between an onPause and the next onResume, so the first onResume, which follows the
     * load in onViewCreated, does not load the page twice.
     */
    private boolean blankedOnPause;

    @Override
    public void onResume() {
        super.onResume();
        if (blankedOnPause) {
            blankedOnPause = false;
            webView.loadUrl(getArguments().getString("url", null));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loading a blank page on pause stops the current page and any script it runs while the
        // screen is not visible; onResume loads the bill page again.
        webView.loadUrl("about:blank");
        blankedOnPause = true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window when the soft keyboard shows, instead of letting the
        // keyboard cover it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The client is set before the first loadUrl so the progress callbacks also cover that
        // load.
        webView.setWebViewClient(new EbillWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from API 21; compatibility mode lets the WebView
            // decide which HTTP resources an HTTPS page may load.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.loadUrl(getArguments().getString("url", null));
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBaseDialog(this);
    }

    @Override
    public String getNavigationKey() {
        // The toolbar title comes from the title argument and is null when that argument is
        // absent.
        return getArguments().getString("title", null);
    }

    @Override
    public String getSavedStateKey() {
        return "ViewEbillFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_web;
    }

    public class EbillWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressIndicatorHelper.hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start shows the indicator, including the about:blank load made in
            // onPause.
            progressIndicatorHelper.showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            progressIndicatorHelper.hideLoading();
            alertHelper.showErrorMessage(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // The SSL decision is left to the alertHelper, which gets the handler to
            // proceed or cancel.
            alertHelper.handleSslError(handler, error, null);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and later main-frame errors are forwarded to the older overload, so both
            // paths share the same error handling.
            if (request.isForMainFrame()) {
                // Failures of sub-resources such as images or scripts are not for the main frame,
                // so they are dropped.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }

}
