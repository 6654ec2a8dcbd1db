/*
 * Hosts a full-screen WebView for a rewards page whose title and URL arrive as intent extras. Each
 * resume configures the view with JavaScript, zoom and, from Lollipop on, mixed-content
 * compatibility, then wipes all cookies and loads the URL. The inner client drives the shared
 * loading indicator from page start and finish and reports main-frame errors through the alert
 * helper. It also closes the activity when navigation reaches a fixed close-URL prefix. SSL errors
 * go to the alert helper, whose callback repeats the cookie wipe and reload.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class RewardWebActivity extends BaseActionBarActivity {
    @BindView(R.id.webView)
    WebView webView;

    private String url = null;
    private String title = null;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectRewardWebActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        setResult(2213);
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read on every resume; if the intent carries none, title and url keep their
        // earlier values, which are null on first start.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.title = bundle.getString("title", null);
            this.url = bundle.getString("url", null);
        }
        toolbarController.showTitle(title);
        // Clients and settings are reapplied on each resume before loading, so the load below
        // always runs with this configuration.
        webView.setWebViewClient(new RewardWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        clearCookiesAndLoadUrl();
    }

    private void clearCookiesAndLoadUrl() {
        // All cookies are removed before each load so the page starts without any earlier web
        // session; the sync call flushes the removal on platforms that still use
        // CookieSyncManager.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // With a null url only the cookies are cleared and the WebView keeps whatever it showed
        // before.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private class RewardWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            loadingIndicator.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingIndicator.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reaching the close prefix cancels that navigation by returning true and finishes the
            // activity; every other URL returns false and loads normally inside this WebView.
            if (url.startsWith("http://www.rewards-bank.example/close_url")) {
                RewardWebActivity.this.finish();
                return true;
            }
            return false;
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload forwards to the string version so old and new platform
            // callbacks share the same close check.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadingIndicator.hide();
            alertHelper.showError(description);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the legacy handler, so a failing image or script
            // inside a loaded page neither hides the indicator nor shows an alert.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The alert helper decides how the handler is resolved; its callback reloads through
            // reloadPage, which clears cookies again first.
            alertHelper.handleSslError(handler, error, () -> reloadPage());
        }

        private void reloadPage() {
            clearCookiesAndLoadUrl();
        }
    }
}
