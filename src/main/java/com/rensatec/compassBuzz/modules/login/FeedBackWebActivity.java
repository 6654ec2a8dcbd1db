/*
 * Shows a web page in a WebView. The title, address and calling screen are read from the launching
 * intent's extras each time the activity resumes. On resume it configures the WebView, clears all
 * cookies and then loads the address; the inner client reuses that reset-and-load step when an SSL
 * error dialog asks for a reload. A fixed close address reached during navigation, the close menu
 * item and back navigation leave the screen, and finish and back also reset the navigator. Page
 * start and finish drive the shared loading indicator, and load errors hide it and show an alert.
 */
package com.rensatec.compassBuzz.modules.login;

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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class FeedBackWebActivity extends BaseActionBarActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    /**
     * Filled from the extras in onResume, so it is null before then and nothing loads if the extra
     * is absent.
     */
    private String url = null;
    private String fromScreen = null;

    /**
     * Cookies are cleared before every load and every SSL-dialog reload, so each page load starts
     * without cookies from an earlier visit.
     */
    private void resetCookiesAndLoad() {
        // CookieSyncManager.getInstance throws unless createInstance has been called first, so the
        // order of these two calls matters.
        CookieSyncManager.createInstance(FeedBackWebActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if(url != null ) {
            webView.loadUrl(url);
        }
    }

    public FeedBackWebActivity() {
        super();
    }

    /**
     * Injects the components.
     *
     * @param component The activity component.
     */
    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectFeedBackWebActivity(this);
    }

    /**
     * Do something when a menu item is selected.
     *
     * @param menuItem The menu item selected.
     */
    @Override
    public void onItemSelected(IWantMenuItem menuItem) {
        // The label resource id is compared with the CLOSE icon code, the value the menu item
        // carries for the close action.
        if (menuItem.getLabelResId() ==  MenuItemGroups.IconType.CLOSE.getCode()) {
            if(fromScreen == null) {
                finish();
            } else {
                // Only "multideposit" opens MainActivity instead of closing; "login", any other
                // value and a missing extra all just finish.
                if(fromScreen.equals("multideposit")) {
                    navigator.open(MainActivity.class);
                } else if (fromScreen.equals("login")) {
                    finish();
                } else {
                    finish();
                }
            }
        } else {
            super.onItemSelected(menuItem);
        }
    }

    @Override
    public void finish() {
        // The web client's close address also ends up here, so the navigator reset and the exit
        // slide apply on that path too.
        super.finish();
        navigator.reset();
        // A zero enter animation and a slide down give the page a close animation opposite to its
        // slide-up entry.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // The reset runs before the default back handling, which may finish the activity.
        navigator.reset();
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Slide-up entry for this page, with the previous screen fading out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Views must be bound before the analytics tracker is given parentLayout.
        ButterKnife.bind(this);
        AnalyticsTracker tracker = this.analyticsTracker;
        tracker.addSection("feedback");
        tracker.trackInformation(parentLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = null;
        // The extras are read here instead of in onCreate, so the web client is reattached and the
        // page reloads on every resume.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            title = bundle.getString("title", null);
            url = bundle.getString("url", null);
            fromScreen = bundle.getString("from", null);
        }
        // The title is null when the extra is missing.
        this.toolbarController.setTitle(title);

        webView.setWebViewClient(new FeedBackWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            // From API 21 on, compatibility mode lets a secure page load some insecure content.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        resetCookiesAndLoad();
    }

    /**
     * Routes page events to the shared loading indicator and alert helper and intercepts the close
     * address.
     */
    private class FeedBackWebViewClient extends WebViewClient{

        private void reloadPage(){
            resetCookiesAndLoad();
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
            // The dialog is given the SSL handler and a reload action; reloading clears cookies
            // again and loads the stored url, not necessarily the page that failed.
            alertHelper.showSslErrorDialog(handler, error, () -> reloadPage());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check is a prefix match, so any path or query after the close address also
            // closes the screen. Returning true keeps the WebView from loading it, and every other
            // address returns false and loads normally.
            if (url.startsWith("http://www.bank.example/close_url")) {
                finish();
                return true;
            }
            return false;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based callback delegates to the string overload, so both API levels
            // share the close check.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forwards main-frame errors to the older callback so both API paths hide the indicator
            // and show the same dialog.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }
}
