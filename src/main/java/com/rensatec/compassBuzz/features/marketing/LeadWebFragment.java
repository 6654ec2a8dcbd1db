/*
 * Shows a marketing lead page in a WebView and turns navigation to URLs carrying a responseCode
 * parameter into app actions, such as dialing, sharing a link, opening the map or closing the
 * campaign. onViewCreated adds type and caller parameters to the page URL, picks the matching
 * campaign from MarketingSbaProcess by the code argument and starts loading. LeadWebViewClient
 * catches each navigation, stores the code in action and the optional location value, and calls
 * processPendingAction. That method runs the branch for the session mode fixed at view creation
 * and then resets both fields. actionPending records that an action left the page, so a recreated
 * view pops the fragment.
 */
package com.rensatec.compassBuzz.features.marketing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseWebFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;

public class LeadWebFragment extends BaseWebFragment {

    /**
     * Searched with lastIndexOf in each navigated URL; the response code is the four characters
     * right after it.
     */
    private String responseCodeParam = "responseCode=";
    /**
     * Everything after the last occurrence of this marker, up to the end of the URL, becomes
     * location.
     */
    private String locationParam = "location=";
    /**
     * The codes compared with the response code. codeDial through codeClose are handled only in a
     * logged-in session, and codeCallOut through codeHelp only before login.
     */
    private String codeDial = "0001";
    private String codeCrm = "0002";
    private String codeMap = "0003";
    private String codeSave = "0004";
    private String codeClose = "0005";
    private String codeCallOut = "0006";
    private String codeEmail = "0007";
    private String codeMapRoute = "0008";
    private String codeRegister = "0009";
    private String codeHelp = "0010";
    /**
     * Taken from sessionManager.isLoggedIn() in onViewCreated and used to choose the branch in
     * processPendingAction.
     */
    private boolean sessionBased = false;
    /**
     * Set when an action hands off to a dialog, a share chooser or the map. Nothing here sets it
     * back to false, so once it is set, any later onViewCreated pops the fragment.
     */
    private boolean actionPending = false;
    private MarketingCampaign campaign;
    /**
     * Passed to dialNumber for the call actions and shared as text for codeCrm and codeEmail. It
     * is reset to null after each action.
     */
    private String location;
    private String action;
    CallHelper callHelper;

    public static LeadWebFragment newInstance() {
        return new LeadWebFragment();
    }

    private class LeadWebViewClient extends WebViewClient {
        private void retryLoad() {
            clearCookiesAndReload();}

        @TargetApi(5)
        private void clearCookiesAndReload() {
            CookieSyncManager.createInstance(activity);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            webView.loadUrl(getArguments().getString("url", null));
        }

        /**
         * Each page start shows the loading indicator and each finish hides it, so a redirect
         * shows it again until the last page finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            progressIndicatorHelper.hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressIndicatorHelper.showLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressIndicatorHelper.hideLoading();
            alertHelper.showError(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The decision on the SSL error is left to alertHelper, which gets retryLoad to call
            // if the load is retried.
            alertHelper.handleSslError(handler, error, () -> retryLoad());
        }

        /**
         * For a URL ending in ?responseCode=0003&location=abc, code becomes 0003 and location
         * becomes abc; the page stops loading and the action runs. A location without a code is
         * ignored. URLs without the marker are loaded in this same WebView, and returning true
         * keeps the system from handling any URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            int codeParamIndex = url.lastIndexOf(responseCodeParam);
            int locationParamIndex = url.lastIndexOf(locationParam);
            String code = null;
            String location = null;

            if(codeParamIndex != -1) {
                int ptrIndex = codeParamIndex + responseCodeParam.length();
                code = url.substring(ptrIndex, ptrIndex + 4);
            }
            if(locationParamIndex != -1) {
                int ptrIndex = locationParamIndex + locationParam.length();
                location = url.substring(ptrIndex);
            }

            if(code != null) {
                view.stopLoading();
                action = code;
                LeadWebFragment.this.location = location;
                processPendingAction();
            } else {
                view.loadUrl(url);
            }

            return true;
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The newer callback passes main-frame errors on to the legacy one so both paths share
            // error handling.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms pass a request object; only its URL is used, so both callbacks share
            // one path.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
    }

    /**
     * Called from the dialog built in showCallDialog. When which is 2, it reports the campaign
     * closed with the action, dials location and pops the fragment. When which is 1, it only
     * dismisses the dialog and pops. Any other value does nothing.
     */
    private void onDialogAction(String action, BaseBuzzDialogFragment dialog, int which, View view) {
        if (which == 2) {
            dialog.dismissDialog();
            application.getMarketingProcess().handleCampaignClosed(campaign, action);
            callHelper.dialNumber(location);
            closeFragment();
        } else if (which == 1) {
            dialog.dismissDialog();
            closeFragment();
        }
    }

    /**
     * Expects action to be set and location to be set or null, as shouldOverrideUrlLoading leaves
     * them. For every code except codeDial and codeCallOut, the campaign is first unlinked from
     * its process slot. A code outside the current mode's set, or a call or link code without a
     * location, does nothing but the reset at the end.
     */
    private void processPendingAction() {
        MarketingSbaProcess marketingSbaProcess = application.getMarketingProcess();

        if(!action.equals(codeDial) && !action.equals(codeCallOut)) {
            clearLeadSelection();
        }

        //Session based
        if (sessionBased) {

            if (action.equals(codeDial)) {

                if (location != null) {
                    actionPending = true;
                    showCallDialog(action);
                }
            } else if (action.equals(codeCrm)) {
                String url = location;
                if (url != null) {
                    actionPending = true;
                    shareCrmUrl(url, action);
                }

            } else if (action.equals(codeMap)) {
                // The session map action pops this fragment before opening the map, while the
                // pre-session map route below leaves it on the stack.
                actionPending = true;
                closeFragment();
                openPoiMap(action);

            } else if (action.equals(codeSave)) {
                // Save and close report the campaign closed with their code and leave.
                // clearLeadSelection skips close, so for close the process slot still holds the
                // campaign.
                application.getMarketingProcess().handleCampaignClosed(campaign, action);
                closeFragment();
            } else if (action.equals(codeClose)) {
                application.getMarketingProcess().handleCampaignClosed(campaign, action);
                closeFragment();
            }
        } else {

            //Pre session
            if (action.equals(codeCallOut)) {
                // Before login, every code except codeHelp also calls onCampaignUpdated(null). For
                // call out and email this happens only when location is present.
                if (location != null) {
                    marketingSbaProcess.onCampaignUpdated(null);
                    actionPending = true;
                    showCallDialog(action);
                }

            }else if (action.equals(codeEmail)) {
                if (location != null) {
                    marketingSbaProcess.onCampaignUpdated(null);
                    actionPending = true;
                    shareCrmUrl(location, action);
                    closeFragment();
                }

            }else if (action.equals(codeMapRoute)) {
                openPoiMap(action);
                marketingSbaProcess.onCampaignUpdated(null);
                actionPending = true;

            }else if (action.equals(codeRegister)) {
                application.getMarketingProcess().handleCampaignClosed(campaign, action);
                marketingSbaProcess.onCampaignUpdated(null);
                closeFragment();

            }else if (action.equals(codeHelp)) {
                application.getMarketingProcess().handleCampaignClosed(campaign, action);
                closeFragment();
            }
        }

        // Both fields are cleared so the next navigation starts fresh. showCallDialog has already
        // copied location into its callback, which restores it before onDialogAction dials.
        location = null;
        action = null;
    }


    /**
     * Skipped for codeHelp and codeClose. The slots are compared by reference with this fragment's
     * campaign in the order account summary, bill pay, transfer, default, and only the first match
     * is cleared; the default slot is cleared through onCampaignUpdated(null). With no match, only
     * this fragment's own reference is dropped, so later handleCampaignClosed calls receive null.
     */
    private void clearLeadSelection() {
        if(!action.equals(codeHelp) && !action.equals(codeClose)) {
            MarketingSbaProcess marketingSbaProcess = application.getMarketingProcess();
            if(marketingSbaProcess.getAccountSummaryCampaign() != null && marketingSbaProcess.getAccountSummaryCampaign() == campaign) {
                marketingSbaProcess.setAccountSummaryCampaign(null);
            } else if(marketingSbaProcess.getBillPayCampaign() != null && marketingSbaProcess.getBillPayCampaign() == campaign) {
                marketingSbaProcess.setBillPayCampaign(null);
            } else if(marketingSbaProcess.getTransferCampaign() != null && marketingSbaProcess.getTransferCampaign() == campaign) {
                marketingSbaProcess.setTransferCampaign(null);
            } else if(marketingSbaProcess.getDefaultCampaign() != null && marketingSbaProcess.getDefaultCampaign() == campaign) {
                marketingSbaProcess.onCampaignUpdated(null);
            } else {
                campaign = null;
            }
        }
    }

    /**
     * The link is decoded as UTF-8 before sharing, so %2F becomes a slash and a plus becomes a
     * space. The decoded text goes out through a chooser with the apply online string as subject
     * and title, and only then is the campaign reported closed.
     */
    private void shareCrmUrl(String url, String action) {

        String log = "CRM URL: " + url;
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        String log2 = "DECODED CRM URL: " + url;
        if (url != null) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, application.getString(R.string.CRM_WEB_VIEW_APPLY_ONLINE));
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            navigator.launch(Intent.createChooser(sendIntent, application.getString(R.string.CRM_WEB_VIEW_APPLY_ONLINE)));
            application.getMarketingProcess().handleCampaignClosed(campaign, action);
        }
    }

    /**
     * Reports the campaign closed with the action before pushing a new PoiMapFragment. Whether
     * this fragment is popped is left to the caller.
     */
    public void openPoiMap(String action){
        application.getMarketingProcess().handleCampaignClosed(campaign, action);
        PoiMapFragment poiMapFragment = new PoiMapFragment();
        fragmentNavigator.show(poiMapFragment);
    }

    public void closeFragment() {
        fragmentNavigator.pop();
    }

    public String buildUrl(String url){
        String type;
        if(sessionManager.isLoggedIn()){
            type = "post";
        } else {
            type = "pre";
        }
        int indexOfQuestionMark = url.indexOf("?");
        if (indexOfQuestionMark == -1) {
            url = url + "?type=" + type + "&caller=mobile&platform=native";
        } else {
            String urlPart1 = url.substring(0, indexOfQuestionMark);
            String urlPart2 = url.substring(indexOfQuestionMark + 1);
            String[] values = urlPart2.split("&");
            StringBuilder stringBuilder = new StringBuilder();

            int counterRef = 1;
            boolean foundCaller = false;
            for (String value : values) {

                // Only parts that split into exactly two pieces are inspected. A bare key, a key
                // ending in an equals sign or a value holding another equals sign is copied
                // unchanged.
                String splittedValue[] = value.split("=");
                if (splittedValue.length == 2) {
                     String param = splittedValue[0];
                     String paramValue = splittedValue[1];

                    if (param.equals("type")) {
                        paramValue = type;
                    }
                    if (param.equals("caller")) {
                        paramValue = "mobile";
                        foundCaller = true;
                    }
                    stringBuilder.append(param);
                    stringBuilder.append("=");
                    stringBuilder.append(paramValue);
                } else {
                    stringBuilder.append(value);
                }

                // Separate every parameter from the next one
                if (counterRef < values.length) {
                    stringBuilder.append("&");
                }
                counterRef++;
            }
            if (!foundCaller) {
                stringBuilder.append("&caller=mobile");
            }

            url = urlPart1 + "?" + stringBuilder;
        }
        return url;
    }

    /**
     * The message appends location to the outgoing call text. location is copied into number
     * because processPendingAction nulls the field right after this returns, and the callback
     * writes it back before onDialogAction dials. Any exception while showing the dialog is
     * swallowed, so no dialog appears but actionPending stays set.
     */
    public void showCallDialog(String action) {
        String title = application.getString(R.string.INFORMATION);
        String message = application.getString(R.string.PHONE_CALL_OUTGOING) + " " + location;
        final String number = location;
        String okBtn = application.getString(R.string.YES);
        String cancelBtn = application.getString(R.string.NO);

        try {
            BuzzAlertDialogFragment.newInstance(title, message, okBtn, cancelBtn, (dialog, which, view) -> { location = number; onDialogAction(action, dialog, which, view); })
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");

        } catch (Exception exception) {
        }
    }

    /**
     * Only the back item is handled. When the page URL equals the raw url argument the fragment
     * pops; otherwise the WebView steps back through its history, and the fragment pops once no
     * history is left. buildUrl changes the loaded URL, so the first check matches only a page
     * whose URL equals the argument exactly.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;
        if (item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()) {
            String url = webView.getUrl();
            if(getArguments().getString("url", null).equals(url)){

                fragmentNavigator.pop();

            } else if(webView.canGoBack()){
                webView.goBack();

            } else {

                fragmentNavigator.pop();
            }
            handled = true;
        }

        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);
        } catch(ClassNotFoundException cnfe) {
        } catch(NoSuchMethodException nsme) {
        } catch(InvocationTargetException ite) {
        } catch (IllegalAccessException ie) {
        } catch (IllegalArgumentException ia) {
        }
    }

    /**
     * sessionBased is fixed here for the life of the view. The campaign is matched by lead code
     * against the default, account summary, bill pay and transfer slots in that order. The first
     * equal one wins, and the campaign is null when none match or the code argument is missing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String url = buildUrl(getArguments().getString("url", null));
        String campaignId = getArguments().getString("code", null);
        sessionBased = sessionManager.isLoggedIn();
        MarketingSbaProcess marketingSbaProcess = application.getMarketingProcess();

        getArguments().getString("url", null);

        if(marketingSbaProcess.getDefaultCampaign() != null && marketingSbaProcess.getDefaultCampaign().getLeadCode().equals(campaignId)){
            campaign = marketingSbaProcess.getDefaultCampaign();
        } else if(marketingSbaProcess.getAccountSummaryCampaign() != null && marketingSbaProcess.getAccountSummaryCampaign().getLeadCode().equals(campaignId)){
            campaign = marketingSbaProcess.getAccountSummaryCampaign();
        } else if(marketingSbaProcess.getBillPayCampaign() != null && marketingSbaProcess.getBillPayCampaign().getLeadCode().equals(campaignId)){
            campaign = marketingSbaProcess.getBillPayCampaign();
        } else if(marketingSbaProcess.getTransferCampaign() != null && marketingSbaProcess.getTransferCampaign().getLeadCode().equals(campaignId)){
            campaign = marketingSbaProcess.getTransferCampaign();
        } else {
            campaign = null;
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new LeadWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // If an action already left this fragment, a recreated view pops it instead of showing the
        // lead page again.
        if(actionPending) {
            closeFragment();
        }
    }
}
