/*
 * Shows a loan account page in a WebView and turns special links from the page into app actions.
 * onCreate only reads the title and URL from the launching intent. onResume sets the toolbar
 * title, installs the client, enables JavaScript and zoom, forbids mixed content and loads the
 * URL, so the page reloads on each resume. The inner client shows the loading indicator while a
 * page loads, hides it on finish or main-frame error, flushes cookies after each page, and routes
 * custom-scheme URLs to dialing, email, a map fragment, an external browser, exit confirmation or
 * closing. The back key and the close menu item ask the page to close itself by running its
 * mobileClose() script.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;

public class LoanAccountWebActivity extends BaseActionBarActivity {

    @BindView(R.id.webView) protected WebView webView;

    CallHelper callHelper;

    /**
     * Both stay null when the intent has no extras, and a null url makes loadPageUrl do nothing.
     */
    private String url = null;
    private String title = null;


    /**
     * Shared by onResume and the SSL-error reload callback; with no URL the WebView is left
     * unchanged.
     */
    private void loadPageUrl() {
        if (this.url != null) {
            webView.loadUrl(this.url);
        }
    }

    private class LoanWebViewClient extends WebViewClient {

        /**
         * Reloads the activity's starting URL, which may differ from the page that hit the error.
         */
        private void reloadPage() {
            loadPageUrl();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cookies are written to storage after every finished page rather than left only in
            // memory.
            flushCookies();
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
        }

        @Override
        @TargetApi(android.os.Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and above, main-frame errors are passed to the legacy overload, so the
            // loading indicator is hidden in a single place.
            if (request.isForMainFrame()) {
                this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The decision on the SSL error is left to the alert helper, which is given reloadPage
            // as a callback that reloads the starting URL.
            alertHelper.handleSslError(handler, error, this::reloadPage);
        }

        @Override
        @TargetApi(android.os.Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer request objects are reduced to their URL string so that all routing lives in
            // the String overload.
            return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        /**
         * Checks run in order and the first match wins. Every path returns true, so the WebView
         * never loads a URL on its own, and the final branch loads ordinary links into the same
         * view itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("bbvacompass://exitConfirmation")) {
                navigator.showExitConfirmation(null);
            } else if (url.startsWith("bbvacompass://closeWebView")) {
                finish();
            } else if (url.startsWith("bbvacompass://crm/?responseCode=0004") || url.startsWith("bbvacompass://crm/?responseCode=0005")) {
                finish();
            } else if (url.contains("#externalBrowser")) {
                navigator.openExternalBrowser(url);
            } else if (url.contains("bbvacompass://crm/?responseCode=0003")) {
                // Everything after "location=" is taken as the number: for
                // "...responseCode=0003&location=123" phoneID is "123". The URL must contain
                // "location=", because otherwise indexOf returns -1 and substring throws.
                String phoneID = url.substring(url.indexOf("location="), url.length()).replace("location=", "");
                callHelper.dialNumber(phoneID);
            } else if (url.contains("bbvacompass://crm/?responseCode=0002")) {
                fragmentNavigator.addFragment(PoiMapFragment.newInstance());
            } else if (url.contains("bbvacompass://crm/?responseCode=0007")) {
                String phoneID = url.substring(url.indexOf("location="), url.length()).replace("location=", "");
                // The same location extraction supplies the third argument of the email composer,
                // after the user's address and an empty second argument.
                navigator.composeEmail(sessionManager.getUser().getEmail(), "", phoneID);
            } else {
                String applyNowLabel = "Apply Now" + url;
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Persists the process-wide WebView cookie store; the method is static because it uses no
     * activity state.
     */
    public static void flushCookies() {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectLoanAccountWebActivity(this);
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // The close item is recognised by comparing its label resource id with the CLOSE icon
        // code. JavaScript is turned on before the call so the javascript: URL runs even if it had
        // been turned off.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("javascript:mobileClose()");
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate so it applies to this launch.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.title = bundle.getString("title", null);
            this.url = bundle.getString("url", null);
            String from = bundle.getString("from", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key lets the loaded page close itself
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.loadUrl("javascript:mobileClose()");
            // Returning true consumes the key, so back never finishes the activity directly;
            // leaving depends on the page answering, for example with a close link.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        toolbarController.setTitle(title);

        // A new client is installed on every resume, replacing the previous one.
        webView.setWebViewClient(new LoanWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Loading here rather than in onCreate means that returning to this activity reloads the
        // page.
        loadPageUrl();
    }

}
