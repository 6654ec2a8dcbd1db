/*
 * Shows a web page whose URL, title and webIntent type come from the launching intent's extras.
 * Each resume reconfigures the WebView and reloads the URL. WebClient keeps the progress indicator
 * in step with page loads, reports load and SSL errors through alertHelper, and intercepts two
 * custom-scheme URLs. One closes the screen; the other finishes it and forwards the URL to
 * MainActivity as a VIEW intent. A webIntent of 1 adds welcome-page analytics.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class BaseWebActivity extends BaseActionBarActivity {

    /**
     * Set by WebActivityInjector; used here only to show the title.
     */
    ActionBarMenuController webPresenter;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * 0 when the extra is absent; 1 marks the welcome page for tracking.
     */
    private int intentType = 0;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBaseWebActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, or the required webView lookup fails.
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so returning to this screen reloads the page and reapplies the
        // settings.
        Bundle privacyOptions = getIntent().getExtras();
        String url = null;
        String title = null;
        if (privacyOptions != null) {
            title = privacyOptions.getString("title", null);
            url = privacyOptions.getString("url", null);
            this.intentType = privacyOptions.getInt("webIntent", 0);
        }

        //welcome experience page
        if(this.intentType == 1) {
            this.analyticsTracker.addSection("welcome exp welcome");
            this.analyticsTracker.trackInformation((ViewGroup) this.webView.getRootView());
        }

        this.webPresenter.setTitle(title);

        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load HTTP resources; the setting exists only from API 21.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Always fetches from the network instead of the WebView cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        this.webView.loadUrl(url);
    }

    public class WebClient extends WebViewClient {

        private void trackWelcomeButtons() {
            BaseWebActivity.this.analyticsTracker.trackLink("internal;welcome exp buttons;app:public:general:welcome exp welcome");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingIndicator.removeProgressIndicator();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingIndicator.showProgressIndicator();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadingIndicator.removeProgressIndicator();

            alertHelper.showError(description);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError rerror) {
            // The newer overload forwards to the legacy one, so both hide progress and show the
            // error description.
            onReceivedError(view, rerror.getErrorCode(), rerror.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Whether to proceed past the SSL error is left to the dialog, which receives the
            // handler.
            alertHelper.showSslErrorDialog(handler, error, null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Both custom URLs return true to stop the WebView loading them; any other URL returns
            // false.
            boolean handled = true;
            if (url.startsWith("examplebank://closeWebView")) {
                if(BaseWebActivity.this.intentType == 1) {
                    trackWelcomeButtons();
                }

                BaseWebActivity.this.finish();
            } else if (url.startsWith("examplebank://navigate?")) { //check if redirecting to one of the application screens
                // Built from the app's current activity, with the URL as data for MainActivity to
                // read.
                Intent intent = new Intent(app.getCurrentActivity(), MainActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));

                if(BaseWebActivity.this.intentType == 1) {
                    trackWelcomeButtons();
                }

                // This screen finishes before the target starts, so back does not return to it.
                BaseWebActivity.this.finish();
                navigator.startActivitySafely(intent);
            } else {
                return false; //not handled, let the web view load the url
            }

            return handled;
        }
    }


}
