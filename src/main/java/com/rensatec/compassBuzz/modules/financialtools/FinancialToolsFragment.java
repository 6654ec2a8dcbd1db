/*
 * Shows either a terms screen or, once the terms are accepted, a web page whose address comes from
 * MasterWidgetPresenter. When the view is created, it builds the presenter, handles or clears a
 * pending deep link, then checks two stored acceptance flags. If either flag is set, it hides the
 * terms and asks the presenter to load at once; otherwise it waits for the agree button. The
 * presenter's onSelected callback stores the flag chosen by the session's unread-messages state,
 * then shows the web view loading the returned string. That same session state chooses the title,
 * the analytics section and whether the back menu item is removed.
 */
package com.rensatec.compassBuzz.modules.financialtools;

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
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.financialtools.presenters.MasterWidgetPresenter;

public class FinancialToolsFragment extends BaseFragment implements MasterWidgetPresenter.Callback {
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.termsScrollView)
    protected ScrollView termsScrollView;
    @BindView(R.id.loadingIcon)
    protected ProgressBar loadingIcon;

    private MasterWidgetPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_financial_tools;
    }

    /**
     * Connects page loading to the shared progress indicator and turns load failures into an error
     * alert.
     */
    public class TermsWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressIndicatorHelper.hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressIndicatorHelper.showLoading();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // The loading indicator is hidden on failure as well as on finish, so a failed page
            // does not leave it spinning. The error description is shown to the user.
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressIndicatorHelper.hideLoading();
            alertHelper.showError(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The choice to proceed or cancel is left to alertHelper, which receives the handler
            // and the error.
            alertHelper.handleSslError(handler, error, null);
        }

        /**
         * This is the API 23+ overload. Like the default, it forwards only main-frame errors into
         * the older overload.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString());
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter gets this fragment's arguments, and this fragment as its callback. It is
        // created before updateTermsVisibility runs, because that method may call it.
        presenter = new MasterWidgetPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        // Short-circuit order matters here: popPathSegment runs only when isNavigated is true, and
        // the current segment is checked only after that pop.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.popPathSegment() != null
            && DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            if (DeepLinkHandler.isExternalUrl()) {
                // If navigator is null, the application's message displayer opens the external URL
                // instead. If both are unavailable, nothing is opened.
                if (null != navigator) {
                    navigator.openUrl(DeepLinkHandler.getUrl());
                } else {
                    if (null != application.getMessageDisplayer()) {
                        application.getMessageDisplayer().openUrl(DeepLinkHandler.getUrl());
                    }
                }
            }
        } else {
            // When there is no matching deep link, any pending deep-link action is cleared through
            // the same navigator-or-displayer fallback.
            final Navigator launcher = navigator;
            if (null != launcher) {
                launcher.clearDeepLinkingAction();
            } else {
                if (null != application && null != application.getMessageDisplayer()) {
                    application.getMessageDisplayer().clearDeepLinkingAction();
                }
            }
        }

        updateTermsVisibility();
    }

    private void updateTermsVisibility(){
        // The value is false when the application or its secure storage is null. Acceptance under
        // either key, regular or external account, is enough to skip the terms.
        boolean previoslyAcceptedTerms = null != application && null != application.getSecureStorage()
            && (this.application.getSecureStorage().getBoolean("com.rensatec.compass.storage.financialToolsTermsAccepted", false)
            || this.application.getSecureStorage().getBoolean("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount", false));
        if (previoslyAcceptedTerms) {
            termsScrollView.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.VISIBLE);
            // With terms already accepted, only the loading icon shows until the presenter answers
            // through onSelected.
            presenter.loadMasterWidget();
        } else {
            termsScrollView.setVisibility(View.VISIBLE);
            loadingIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.agreeAndContinueButton)
    public void onAgreeAndContinueClick(){
        // Clicking agree only requests the load. The acceptance flag is written later, in
        // onSelected, once the presenter responds.
        presenter.loadMasterWidget();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBaseDialog(this);
    }

    @Override
    public String getNavigationKey() {
        // The title follows the session flag: true gives the manage-outside-accounts string and
        // false gives the financial tools string. A null application gives an empty string.
        if (null != application) {
            if(null != sessionManager && sessionManager.getUnreadMessages()) {
                return application.getString(R.string.SECURITY_SETTINGS_ADD_MANAGE_OUTSIDE_ACCOUNTS);
            } else {
                return application.getString(R.string.LATERAL_MENU_FINANCIAL_TOOLS);
            }
        }
        return "";
    }

    @Override
    public String getSavedStateKey() {
        return "FinancialToolsFragment";
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItems) {
        // The back item is removed only inside MainActivity and only when the unread-messages flag
        // is false; otherwise the menu is returned unchanged.
        if(activity instanceof MainActivity && null != sessionManager) {
            if (!sessionManager.getUnreadMessages()) {
                menuItems.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
            }
        }
        return menuItems;
    }

    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public void onSelected(String response) {
        // The key follows the session flag: false stores the regular acceptance key and true
        // stores the external-account key. Either one makes later visits skip the terms.
        if (!sessionManager.getUnreadMessages()) {
            this.application.getSecureStorage().putBoolean("com.rensatec.compass.storage.financialToolsTermsAccepted", true);
        } else {
            this.application.getSecureStorage().putBoolean("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount", true);
        }

        termsScrollView.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        // The window resizes for the soft keyboard, so fields in the web page stay visible while
        // typing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        webView.setWebViewClient(new TermsWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // Mixed-content settings exist only from Lollipop on. NEVER_ALLOW stops an HTTPS page from
        // loading HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The presenter's response string is loaded as a URL.
        webView.loadUrl(response);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each time the view is destroyed, these four session flags are reset to false. The next
        // screen therefore starts in regular, not external-account, mode.
        sessionManager.setUnreadMessages(false);
        sessionManager.setAlertShown(false);
        sessionManager.setMigrationDone(false);
        sessionManager.setShowSplash(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics section mirrors the title choice, and both branches skip tracking when the
        // tracker is null.
        if (null != this.sessionManager && this.sessionManager.getUnreadMessages()) {
            if(null != analyticsTracker) {
                analyticsTracker.addSection("settings", "add/manage outside account");
                analyticsTracker.trackInformation(termsScrollView);
            }
        } else {
            if(null != analyticsTracker) {
                analyticsTracker.addSection("financial tools");
                analyticsTracker.trackInformation(termsScrollView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean refreshVisibleFragment() {
        return true;
    }
}
