/*
 * Shows a feedback page in a WebView whose URL comes from FeedbackPresenter through the showUrl
 * callback. onViewCreated sets up the WebView and its client before it creates the presenter and
 * registers it for lifecycle callbacks. Each load first clears all cookies and stores the URL in
 * currentUrl. The private client uses currentUrl to reload after an SSL error by calling showUrl
 * with null. The client also drives the loading indicator, reports main-frame errors through
 * alertHelper and keeps the WebView from following links under the close URL prefix.
 */
package com.rensatec.compassBuzz.modules.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.login.presenter.FeedbackPresenter;

/**
 * Fragment that shows the feedback web page.
 */

public class FeedBackWebFragment extends BaseFragment implements FeedbackPresenter.FeedbackView {

    /**
     * FeedBackWebFragment_ViewBinding sets this field and sets it back to null on unbind.
     */
    @BindView(R.id.webView) WebView webView;

    private FeedbackPresenter presenter;
    /**
     * Last URL loaded. showUrl(null) falls back to it, so a reload repeats the previous page. It
     * stays null until a non-null URL arrives.
     */
    private String currentUrl = null;

    public static FeedBackWebFragment newInstance() {
        return new FeedBackWebFragment();
    }

    @Override public void showUrl(String url) {
        // Every load starts without stored cookies
        CookieSyncManager.createInstance(application);
        // The CookieSyncManager.createInstance call above must come before getInstance below,
        // which throws otherwise. sync then flushes the cleared cookie store.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (url == null) {
            url = currentUrl;
        }
        currentUrl = url;
        if (currentUrl != null) {
            webView.loadUrl(currentUrl);
        }
    }

    @Override public Section getSection() {
        return Section.FEEDBACK;
    }

    /**
     * Both branches return the menu items unchanged, so no item is filtered out.
     */
    @Override public MenuItemGroups applyMenuFilter(MenuItemGroups currentItems) {
        if (activity instanceof MainActivity) {
            return currentItems;
        } else {
            return currentItems;
        }
    }

    @SuppressLint("SetJavaScriptEnabled") @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The client and settings are set before the presenter is created below, so any URL it
        // sends through showUrl loads with them in place.
        webView.setWebViewClient(new FeedBackWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // setMixedContentMode exists from Lollipop on. Compatibility mode lets a secure page load
        // some insecure content instead of blocking all of it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        presenter = new FeedbackPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);

        analyticsTracker.addSection("feedback");
        analyticsTracker.trackInformation(webView);
    }

    @Override public void injectComponent(FragmentNavigator navigator) {
        navigator.showFeedBackWeb(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_base_web;
    }

    @Override public String getNavigationKey() {
        return application.getString(R.string.PUBLIC_AREA_VIEW_FEEDBACK);
    }

    @Override public String getSavedStateKey() {
        return "FeedBackWebFragment";
    }

    /**
     * Returns false because this fragment handles no menu item itself.
     */
    @Override public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        return false;
    }

    /**
     * WebViewClient that shows the loading state and errors of the page
     * and hands SSL errors over together with a reload callback.
     */
    private class FeedBackWebViewClient extends WebViewClient {
        /**
         * Goes through showUrl(null), which clears cookies again and loads currentUrl.
         */
        private void reloadPage() {
            showUrl(null);
        }

        @Override public void onPageFinished(WebView view, String url) {
            progressIndicatorHelper.hideLoading();
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressIndicatorHelper.showLoading();
        }

        /**
         * Hides the loading indicator before the error description is shown in an alert.
         */
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressIndicatorHelper.hideLoading();
            alertHelper.showError(description);
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The alert helper decides what to do with the handler, and the lambda gives it a way
            // to reload the last URL.
            alertHelper.handleSslError(handler, error, () -> reloadPage());
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pages under the close URL are not loaded
            return url.startsWith("http://www.bank.example/close_url");
        }

        /**
         * The API 24+ overload passes on the request's URL string, so both overloads apply the
         * same prefix check.
         */
        @TargetApi(Build.VERSION_CODES.N) @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.M) @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures such as images or scripts are ignored. Only main-frame errors
            // reach the older handler and the alert.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }
    }
}
