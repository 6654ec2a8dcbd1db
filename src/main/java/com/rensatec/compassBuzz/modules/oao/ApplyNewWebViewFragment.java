/*
 * Shows a web page inside the app and turns certain links on it into native actions. The page
 * address comes from the fragment arguments, and the banker's officer number is added to it as a
 * query parameter. onViewCreated builds the url field from the arguments, and each onResume
 * installs the WebView clients and settings and then loads that url. ApplyWebViewClient routes
 * every navigation. Phone links open the dialer, app-scheme links exit, close, dial, show a map or
 * start an email, links marked "#externalBrowser" leave the app, and all other links load in the
 * same view. Page start and finish drive the shared progress indicator.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import javax.inject.Inject;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;

public class ApplyNewWebViewFragment extends BaseFragment {

    @BindView(R.id.webView)
    protected WebView webView;

    /**
     * Set only from the "title" argument and returned as the navigation key, so it stays null when
     * no arguments were given.
     */
    private String title;
    /**
     * Stays null until onViewCreated has processed the arguments, and loadPageUrl does nothing
     * while it is null.
     */
    private String url;

    @Inject
    CallHelper callHelper;

    @Inject
    BankerSession bankerSession;
    
    @Override
    public Section getSection() {
        return Section.OPEN_ACCOUNT;
    }

    @Override
    public MenuItemGroups applyMenuFilter(final MenuItemGroups menuItemGroups) {
        // Inside the reinvest CD activity, only a back item is added and the base menu filter is
        // skipped entirely.
        if (activity instanceof ReinvestCdFundsActivity) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.BACK.getCode());
        } else {
            super.applyMenuFilter(menuItemGroups);
        }
        return menuItemGroups;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clients and settings are applied again on every resume, and loadPageUrl below then
        // reloads the page each time the fragment comes back to the foreground.
        webView.setWebViewClient(new ApplyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode loads no HTTP scripts inside HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        loadPageUrl();

    }

    private void loadPageUrl() {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Writes cookies from memory to persistent storage. API 22 and later use CookieManager.flush,
     * and older devices use CookieSyncManager.sync. It is static, so it needs no fragment
     * instance.
     */
    public static void flushCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public static ApplyNewWebViewFragment newInstance() {
       return new ApplyNewWebViewFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            final Uri uri = Uri.parse(bundle.getString("url"));
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("officerNumber", bankerSession.getOfficerNumber());
            url = builder.toString();
            String productId = bundle.getString("productId");
        }
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showApplyNewWebView(this);
    }

    @Override
    public String getNavigationKey() {
        return title;
    }

    @Override
    public String getSavedStateKey() {
        return "ApplyNewWebViewFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_web;
    }

    private class ApplyWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(
                final WebView view,
                final WebResourceRequest request
        ) {
            // The API 24+ callback passes the URL string to the older overload, so both paths
            // share one routing table.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                final WebView view,
                final String url
        ) {
            // The checks run in order and the first match wins. Every branch returns true, so
            // WebView never loads a URL on its own, and plain links are loaded explicitly in the
            // last branch.
            if (url.startsWith("tel:")) {
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("examplebank://exitConfirmation")) {
                navigator.showExitConfirmation(null);
            } else if (url.startsWith("examplebank://closeWebView")) {
                activity.finish();
            } else if (url.startsWith("examplebank://crm/?responseCode=0004") ||
                    url.startsWith("examplebank://crm/?responseCode=0005")) {
                activity.finish();
            } else if(url.contains("#externalBrowser")) {
                navigator.openExternalBrowser(url);
            } else if (url.contains("examplebank://crm/?responseCode=0003")) {
                // Takes everything after the first "location=" and dials it. For example,
                // "...responseCode=0003&location=5551234" dials "5551234".
                String POIs = url.substring(url.indexOf("location="),url.length()).replace("location=","");
                callHelper.dialNumber(POIs);
            } else if (url.contains("examplebank://crm/?responseCode=0002")) {
                fragmentNavigator.replaceFragment(PoiMapFragment.newInstance());
            } else if (url.contains("examplebank://crm/?responseCode=0007")) {
                // Same extraction as the dialing branch, but the text becomes the body of an email
                // addressed to the user's profile email, with an empty subject.
                String poiDetails = url.substring(url.indexOf("location="),url.length()).replace("location=","");
                navigator.sendEmail(sessionManager.getUserProfile().getEmail(),"",poiDetails);
            } else {
                final String navigationPathLabel = "Apply Now" + url;
                // Returning true cancels WebView's own navigation, so ordinary links have to be
                // loaded here to stay in this view.
                view.loadUrl(url);
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(
                final WebView view,
                final int errorCode,
                final String description,
                final String failingUrl
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the spinner that onPageStarted showed, so a failed load does not leave it on
            // screen.
            progressIndicatorHelper.hideLoading();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(
                final WebView view,
                final WebResourceRequest request,
                final WebResourceError error
        ) {
            // The API 23+ variant forwards to the legacy signature, so hiding the spinner lives in
            // one place.
            onReceivedError(
                    view,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString()
            );
        }

        @Override
        public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
            // alertHelper decides how to answer the SSL error. If it continues, reloadPage runs.
            alertHelper.handleSslError(handler, error, this::reloadPage);
        }

        private void reloadPage() {
            // Reloads the fragment's own url with the officer number, not whichever URL failed.
            loadPageUrl();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressIndicatorHelper.showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cookies are persisted after every finished page, so session cookies set by the site
            // are written to storage.
            flushCookies();
            progressIndicatorHelper.hideLoading();
        }
    }

}
