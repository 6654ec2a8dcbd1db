/*
 * Shows a legal document in the base class's web view and lets the user share its address by
 * email. onViewCreated reads the "type" argument, installs a WebViewClient that keeps link
 * navigation inside the view and shows progress, sends downloads to the navigator and records
 * analytics for that type. The menu swaps the close and burger items for a send item on the left
 * and a back item on the right; back first walks the web history before leaving the fragment. The
 * "url" argument is both the address compared in back handling and the link appended to the shared
 * email.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

import java.lang.reflect.InvocationTargetException;

public class LegalWebFragment extends BaseWebFragment {

    /**
     * Document kind from the arguments; only "terms" and "eca" get email text and analytics, and
     * any other value or null does nothing for them.
     */
    private String type;

    /**
     * Downloads are not handled in the web view. The URL is passed to the navigator.
     */
    private void onDownload(String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {
        navigator.openUrl(url);
    }

    public static LegalWebFragment newInstance() {
        return new LegalWebFragment();
    }

    private void shareByEmail() {
        // For example type "terms" with url argument X gives the terms subject and a body of the
        // terms text, a blank line, then X; the chooser dialog reuses the subject as its title.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        if (type != null && type.equals("terms")) {
            emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    application.getString(R.string.LEGAL_TERMS_VIEW_EMAIL_SUBJECT)
            );
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    application.getString(R.string.LEGAL_TERMS_VIEW_EMAIL_BODY)
                            + "\n\n"
                            + getArguments().getString("url", null)
            );
            navigator.launch(Intent.createChooser(
                    emailIntent,
                    application.getString(R.string.LEGAL_TERMS_VIEW_EMAIL_SUBJECT)
            ));

        } else if (type != null && type.equals("eca")) {
            emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    application.getString(R.string.ECA_VIEW_EMAIL_SUBJECT)
            );
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    application.getString(R.string.ECA_VIEW_EMAIL_BODY)
                            + "\n\n" + getArguments().getString("url", null)
            );
            navigator.launch(Intent.createChooser(
                    emailIntent,
                    application.getString(R.string.ECA_VIEW_EMAIL_SUBJECT)
            ));
        }
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = false;
        if (item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            consumed = true;
            String currentURL = webView.getUrl();
            // If the page shown is the starting url argument, back leaves the fragment; otherwise
            // it steps back in the web history and leaves only when there is no history. A missing
            // arguments bundle skips the first check.
            if (getArguments() != null &&
                    getArguments().getString("url", "").equals(currentURL)) {
                fragmentNavigator.goBack();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                fragmentNavigator.goBack();
            }
        } else if (item.getLabelResId() == MenuItemGroups.IconType.SEND.getCode()) {
            shareByEmail();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // A refresh request closes this screen instead of reloading it, and returns false.
        fragmentNavigator.goBack();
        return false;
    }

    @Override
    public void onFirstDisplay() {
        toolbarController.update();
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups grouped) {
        // Back is removed and then added on the right, moving it from wherever the default group
        // placed it.
        grouped.removeItemsById(MenuItemGroups.IconType.CLOSE.getCode());
        grouped.addLeftItem(MenuItemGroups.IconType.SEND.getCode());
        grouped.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
        grouped.addRightItem(MenuItemGroups.IconType.BACK.getCode());
        grouped.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());
        return grouped;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls WebView.onPause on the web view through reflection; every reflection failure is
        // swallowed, so pausing the page is best effort.
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);
        } catch (IllegalAccessException ignored) {
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        if (getArguments() != null) {
            // Must be read before the analytics choice below and before any share.
            type = getArguments().getString("type");
        }
        webView.setWebViewClient(new LegalWebViewClient());
        // Routes every download request of the page to onDownload instead of loading it in the
        // view.
        webView.setDownloadListener(
                (
                        url,
                        userAgent,
                        contentDisposition,
                        mimeType,
                        contentLength
                ) -> onDownload(url, userAgent, contentDisposition, mimeType, contentLength)
        );
        if (type != null && type.equals("terms")) {
            analyticsTracker.addSection("assistance center", "terms of use");
            analyticsTracker.trackInformation(webView);
        } else if (type != null && type.equals("eca")) {
            analyticsTracker.addSection("assistance center", "eca");
            analyticsTracker.trackInformation(webView);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showLegalWeb(this);
    }

    /**
     * Loads clicked links in the same web view, and returning true tells WebView the app handled
     * them, so they do not open elsewhere; SSL errors go to alertHelper and page loads toggle the
     * progress indicator.
     */
    private class LegalWebViewClient extends WebViewClient {
        /**
         * This overload takes the WebResourceRequest form used from API level N on, while the
         * String overload below covers older versions.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                WebResourceRequest request
        ) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                String url
        ) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(
                WebView view,
                SslErrorHandler handler, SslError error
        ) {
            // Whether to proceed or cancel is left to alertHelper, called with a null third
            // argument.
            alertHelper.handleSslError(handler, error, null);
        }

        @Override
        public void onPageStarted(
                WebView view,
                String url,
                Bitmap favicon
        ) {
            // viewHelper may be null, so it is checked before use in both page
            // callbacks.
            if (progressIndicatorHelper != null) {
                progressIndicatorHelper.show();
            }
        }

        @Override
        public void onPageFinished(
                WebView view,
                String url
        ) {
            if (progressIndicatorHelper != null) {
                progressIndicatorHelper.hide();
            }
        }
    }
}
