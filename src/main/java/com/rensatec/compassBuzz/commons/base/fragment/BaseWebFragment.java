/*
 * Web page fragment that loads either a URL or an HTML string from its arguments into a WebView,
 * showing the progress indicator while a page loads and reporting load and SSL errors through
 * alertHelper. Its menu filter shows or hides the back item from session flags, and onDestroy
 * resets those flags.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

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
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public class BaseWebFragment extends BaseFragment {

    /* Views */
    @BindView(R.id.webView)
    protected WebView webView;

    /* Methods */

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_web;
    }

    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // The back item is removed unless any of support requested, migration done, alert shown or
        // offline mode is set; an expired session then adds it on the right, even after removal.
        if (sessionManager != null) {
            if (!sessionManager.getSupportRequested() && !sessionManager.getMigrationDone() && !sessionManager.getAlertShown() && !sessionManager.getOfflineMode()) {
                menuItemGroups.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
            }
            boolean mustShowBack = sessionManager.getSessionExpired();
            if (mustShowBack) {
                menuItemGroups.addRightItem(MenuItemGroups.IconType.BACK.getCode());
            }
        }
        return menuItemGroups;
    }

    @Override
    public void onDestroy() {
        // Resets the session flags read by the menu filter, and others, before the fragment goes,
        // so the next screen starts with them false.
        if (sessionManager != null) {
            sessionManager.setSessionExpired(false);
            sessionManager.setLegacyFlag(false);
            sessionManager.setMigrationDone(false);
            sessionManager.setWizardComplete(false);
            sessionManager.setAlertShown(false);
            sessionManager.setSupportRequested(false);
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Resize mode shrinks the window above the soft keyboard so fields in the page stay
        // reachable.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webView.setWebViewClient(new BaseWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content is never allowed; the mode setting is available from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Pages are always fetched from the network, never from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        // A non-empty url argument wins; otherwise a non-empty htmlText argument is shown with no
        // base URL, and with neither nothing is loaded. getArguments must not be null.
        if (!StringUtils.isEmpty(getArguments().getString("url", null))) {
            webView.loadUrl(getArguments().getString("url", null));
        } else if (!StringUtils.isEmpty(getArguments().getString("htmlText", null))) {
            String htmlText = getArguments().getString("htmlText");
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showBaseWeb(this);
    }

    @Override
    public String getSavedStateKey() {
        return "BaseWebFragment";
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        return false;
    }

    /**
     * The title argument, or null when absent, serves as the navigation key.
     */
    @Override
    public String getNavigationKey() {
        return getArguments().getString("title", null);
    }

    /**
     * Ties page loading to the fragment's progress indicator and alert helper.
     */
    public class BaseWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The helper may be null, so each use is guarded.
            if (progressIndicatorHelper !=null){
                progressIndicatorHelper.showProgressIndicator();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressIndicatorHelper !=null){
                progressIndicatorHelper.removeProgressIndicator();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (progressIndicatorHelper !=null){
                progressIndicatorHelper.removeProgressIndicator();
            }
            // The platform's error description is shown as is, after the indicator is removed.
            alertHelper.showError(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Handing the handler to the dialog leaves the proceed or cancel decision to it; this
            // client takes neither.
            alertHelper.showSslErrorDialog(handler, error, null);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On API 23 and later main-frame errors from the request-based callback feed into the
            // older overload so both paths share the same handling.
            if (request.isForMainFrame()) {
                this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }
}
