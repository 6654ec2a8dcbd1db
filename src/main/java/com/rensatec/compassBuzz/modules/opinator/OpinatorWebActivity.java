/*
 * Loads the page named by the launching intent's "url" extra into a WebView, after wiping every
 * stored cookie, and routes page events through a private WebViewClient. onCreate only plays the
 * entry animation and binds the view. onResume reads the extra, installs the clients and settings,
 * then calls clearCookiesAndLoad, so each resume clears cookies and reloads the page. The client
 * drives the shared loadingIndicator and reports errors through alertHelper. On an SSL error it
 * gives alertHelper a callback that repeats the same clear-and-load step. Every finish, including
 * the close menu item and the close-prefix navigation, leaves with a slide-down exit animation.
 */
package com.rensatec.compassBuzz.modules.opinator;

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
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Shows the Opinator survey page in a web view and closes itself when the close URL is reached.
 */

public class OpinatorWebActivity extends BaseActionBarActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Page to load. It stays null when the intent has no extras or no "url" entry, and
     * clearCookiesAndLoad then only clears cookies and loads nothing.
     */
    private String url = null;

    private class OpinatorWebViewClient extends WebViewClient {

        /**
         * Retry action handed to alertHelper for SSL errors; it clears cookies again and reloads
         * the same url field.
         */
        private void reloadPage() {
            clearCookiesAndLoad();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingIndicator.hide();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingIndicator.show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadingIndicator.hide();
            alertHelper.showError(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler and error are passed on together with reloadPage as the callback, so any
            // reload goes through the cookie-clearing path.
            alertHelper.handleSslError(handler, error,this::reloadPage);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A navigation whose address starts with the close prefix ends the activity instead of
            // loading. Returning true tells the WebView the load was handled; false lets it load
            // normally.
            if(url.startsWith("http://www.bank.example/close_url")) {
                finish();
                return true;
            }
            return false;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 24+ overload; it unwraps the request's Uri so both overloads share the prefix
            // check above.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Newer error callback. A main-frame error is forwarded to the legacy overload so hiding
            // the indicator and showing the error happen in one place.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }

    //region Public Methods
    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectOpinatorWebActivity(this);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {

        // Compares the item's label resource id with the CLOSE icon type's code; any other item
        // falls through to the base handling.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            finish();
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set right after super.finish(), with 0 meaning no enter animation for
        // the screen below while this one slides down.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
    //endregion

    //region Lifecycle Methods
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry transition is requested before super.onCreate: this screen slides up while the
        // previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Binds webView, which must exist before onResume configures it.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read on every resume; getString with a null default yields null when the key is
            // absent.
            url = extras.getString("url", null);
        }

        toolbarController.setTitle(app.getString(R.string.Opinator_header));
        webView.setWebViewClient(new OpinatorWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        clearCookiesAndLoad();
    }

    private void clearCookiesAndLoad() {
        // CookieSyncManager is created before getInstance is called on it, and removeAllCookie
        // followed by sync runs before the page is requested.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (url != null) {
            webView.loadUrl(url);
        }
    }
    //endregion
}
