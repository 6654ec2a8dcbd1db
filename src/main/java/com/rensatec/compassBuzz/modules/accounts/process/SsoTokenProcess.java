/*
 * Fetches a one-time token and uses it to open a marketing campaign, a configured checking and
 * savings link or the accounts list. startFlow stores its arguments in fields, optionally fetches
 * a code officer first, and then requests the token. notificationPosted receives both replies;
 * after an officer reply it requests the token, and on a token reply it calls dispatchCampaign
 * with the stored fields. dispatchCampaign chooses between listener callbacks, a deep-link intent,
 * the in-app web view and the external browser. routeUrl and the URL builders read the shared
 * token field, which is cleared once dispatch returns.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.AppConfig;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.CampaignList;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.operations.SsoTokenOperation;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.GetCodeOfficerOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;


/**
 * Sso Token Process
 */
public class SsoTokenProcess extends BaseProcess {

    /**
     * Campaign Listener
     */
    private CampaignListener campaignListener;
    /**
     * Express
     */
    private boolean usesSignatureExpress;
    /**
     * Campaign
     */
    private MarketingCampaign campaign;
    /**
     * Account Type
     */
    private CompassAccount.CompassAccountType accountType;
    /**
     * Token
     */
    private String token;
    /**
     * useToken
     */
    private boolean useToken;
    /**
     * Token Operation
     */
    private SsoTokenOperation tokenOperation;
    /**
     * Officer Operation
     */
    private GetCodeOfficerOperation officerOperation;
    /**
     * Loan Program
     */
    private InternalConstants.LoanProgram flowType;

    /**
     * Constructor
     */
    public SsoTokenProcess() {
        // The millisecond suffix keeps the tags of instances created at different times distinct.
        super.setTag("SSOOneTimeTokenSBAProcess-" + System.currentTimeMillis());
    }


    /**
     * Opens the url either in the OAO web view or in the external browser, depending on the mode
     *
     * @param urlCD         mode of the url, "browser" opens the external browser
     * @param packageAppKey like nsid used to get the crm campaign
     * @param url           url to open
     * @param campaignName  title of the web view
     * @param productId     product id
     */
    private void routeUrl(String urlCD, String packageAppKey, String url, String campaignName, String productId) {
        // An empty url opens nothing. A non-empty mode other than "browser" opens the in-app web
        // view, while an empty mode or "browser" sends the url to the external browser with the
        // current token; for example, mode "browser" always ends in openExternalBrowser.
        if (!StringUtils.isEmpty(url))
            if (!StringUtils.isEmpty(urlCD) && !urlCD.equals("browser")) {
                openOaoUrl(url, packageAppKey, campaignName, productId);
            } else {
                openExternalBrowser(packageAppKey, token, url, productId, usesSignatureExpress);
            }
    }

    /**
     * Method to open the campaign URL with the crm parameters
     *
     * @param campaign       Campaign Object information
     * @param packageAppKey like nsid used to get the crm campaign
     */
    private void openCampaignUrl(MarketingCampaign campaign, String packageAppKey) {
        // Adds platform, ad location, token and app key as query parameters to the campaign's
        // action URL. The ad location is the text form of the first location entry's ad list, so
        // the campaign needs at least one location.
        String urlCrm = Uri
                .parse(campaign.getActionsURL())
                .buildUpon()
                .appendQueryParameter("platform", "mobile")
                .appendQueryParameter("adLocation",
                        String.valueOf(campaign.getLocationListType().get(0).getCampaignAdList()))
                .appendQueryParameter("token", token)
                .appendQueryParameter("app", packageAppKey)
                .build()
                .toString();
        String message = "crm url:: " + urlCrm;
        campaignListener.openCrmCampaign(campaign, urlCrm);
    }

    /**
     * Build session Key
     */
    private String buildSessionKey() {
        // Always joins the literal "null" with the user id, or with another "null" when there is
        // no user id; for example, user id u1 gives "null:u1".
        String companyName;
        companyName = "null";
        String moduleTypeId = (null != sessionManager.getUserId()) ? sessionManager.getUserId() : "null";
        return companyName + ":" + moduleTypeId;
    }

    /**
     * Method to open campaigns or the accounts list with the received token
     *
     * @param useSignatureExpress whether a campaign is opened
     * @param campaign            the campaign info
     * @param accountType         account type
     * @param openCdFromList      whether the listener opens the campaign or list itself
     */
    private void dispatchCampaign(boolean useSignatureExpress, MarketingCampaign campaign, CompassAccount.CompassAccountType accountType, boolean openCdFromList) {
        // Nothing opens without a token. With the express flag set, openCdFromList (fed from the
        // stored useToken flag) hands the campaign and token to the listener; otherwise the
        // campaign is routed by its own settings below. Without the express flag, the list case
        // asks the listener for the accounts list and the other case opens the configured checking
        // and savings link.
        if (!StringUtils.isEmpty(token)) {
            if (useSignatureExpress) {
                if (openCdFromList) {
                    campaignListener.openCampaignInApp(campaign, token);
                } else {
                    String packageAppkey = "app:::usa--compass_bank_android-crm_" + campaign.getContentId() + ":::app_bbva_compass::20171130::::";
                    // Signature-express campaigns first record the flow start and the login date
                    // in preferences, keyed by the last logged user's nickname. They then open a
                    // navigate deep link through an intent or route any other URL with the express
                    // mode.
                    if (campaign.getSignatureExpress()) {
                        LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(app);
                        // mark the OAO flow as started for this user
                        String oaoKey = "oaoInitiated" + lastLoggedUser.getUserNickname();
                        preferencesStore.putBoolean(oaoKey, true);
                        preferencesStore.putValue("oaoInitiatedDate" + lastLoggedUser.getUserNickname(), lastLoggedUser.getLastLoginDate());
                        String url = campaign.getActionsURL();
                        // A URL beginning with either navigate scheme is started as an ACTION_VIEW
                        // intent through the navigator rather than routed as a web address.
                        if (url.startsWith("bbvausa://navigate") || url.startsWith("bbvacompass://navigate")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            navigator.startActivitySafely(intent);
                        } else
                            routeUrl(remoteConfig.getOaoLinks().getSignatureExpress().getMode(), "app:::usa--compass_bank_android-crm_" + campaign.getContentId() + ":::app_bbva_compass::20171130::::", url, getString(R.string.EXPRESS_PERSONAL_LOAN), "");
                    } else if (campaign.getAccountType().equalsIgnoreCase("CRC")) {
                        // Campaigns whose account type is CRC, compared ignoring case, use the
                        // mode configured for the cd link; all remaining campaigns get the CRM
                        // URL.
                        routeUrl(remoteConfig.getOaoLinks().getCd().getMode(), packageAppkey, campaign.getActionsURL(), getString(R.string.CREDIT_CARD), "");
                    } else {
                        openCampaignUrl(campaign, packageAppkey);
                    }
                }
            } else if (openCdFromList) {
                campaignListener.openAccountsList(token);
            } else {
                // Both the url and the mode come from the remote configuration's checking and
                // savings entry.
                String url = remoteConfig.getOaoLinks().getCheckingAndSavings().getUrl();
                routeUrl(remoteConfig.getOaoLinks().getCheckingAndSavings().getMode(),
                        "app:::usa--compass_bank_android-general--:dashboard:::app_bbva_compass::20180228::::",
                        url,
                        getString(R.string.ACCOUNTS_LIST_VIEW_TITLE), "");
            }
        }

    }


    /**
     * Request Token
     */
    private void requestSsoToken() {
        // The session key and the stored flow type go into the operation; its reply is handled
        // under the SsoTokenRequestOperation key in notificationPosted.
        String generateSessionKey = buildSessionKey();
        tokenOperation = new SsoTokenOperation(app, generateSessionKey, flowType);
        this.executeOperation(tokenOperation);
    }

    /**
     * Method to open the URL with the token parameters in the external browser
     */
    private void openExternalBrowser(String companyName, String oneTimeToken, String url, String productId, boolean useSignatureExpress) {
        String crmUrl;
        // The express form sends the token as both oneTimeToken and token, and adds productid only
        // when it is non-empty. The other form sends the token as oneTimeToken and ssot, and
        // always adds productid, even an empty one. productId must not be null, since the express
        // branch calls equalsIgnoreCase on it.
        if (useSignatureExpress) {
            android.net.Uri.Builder builder = Uri
                    .parse(url)
                    .buildUpon()
                    .appendQueryParameter("app", companyName)
                    .appendQueryParameter("oneTimeToken", oneTimeToken)
                    .appendQueryParameter("token", oneTimeToken)
                    .appendQueryParameter("platform", "mobile")
                    .appendQueryParameter("source", "sba");
            if (!productId.equalsIgnoreCase("")) {
                builder.appendQueryParameter("productid", productId);
            }
            crmUrl = builder.build().toString();
        } else {
            crmUrl = Uri
                    .parse(url)
                    .buildUpon()
                    .appendQueryParameter("app", companyName)
                    .appendQueryParameter("oneTimeToken", oneTimeToken)
                    .appendQueryParameter("ssot", oneTimeToken)
                    .appendQueryParameter("platform", "mobile")
                    .appendQueryParameter("productid", productId)
                    .appendQueryParameter("source", "sba")
                    .build()
                    .toString();
        }

        String message = "external browser:: " + crmUrl;
        campaignListener.openBrowser(crmUrl);
    }

    /**
     * Method to open the URL with the token parameters in the OAO web view
     */
    private void openOaoUrl(String url, String companyName, String title, String productId) {
        String crmUrl = "";
        // The four listed product ids get ssot and productid without appVersion. For any other id,
        // the express flag selects token without productid and the rest get ssot with productid;
        // both of those forms add appVersion.
        if ("0312".equals(productId) || "0315".equals(productId) || "0318".equals(productId) || "0336".equals(productId))
            crmUrl = Uri.parse(url).buildUpon().appendQueryParameter("app", companyName).appendQueryParameter("oneTimeToken", token).appendQueryParameter("ssot", token).appendQueryParameter("platform", "mobile").appendQueryParameter("productid", productId).appendQueryParameter("source", "sba").build().toString();
        else {
            if (usesSignatureExpress) {
                crmUrl = Uri.parse(url).buildUpon().appendQueryParameter("app", companyName).appendQueryParameter("oneTimeToken", token).appendQueryParameter("token", token).appendQueryParameter("platform", "mobile").appendQueryParameter("source", "sba").appendQueryParameter("appVersion", AppConfig.versionPrefix).build().toString();
            } else {
                crmUrl = Uri.parse(url).buildUpon().appendQueryParameter("app", companyName).appendQueryParameter("oneTimeToken", token).appendQueryParameter("ssot", token).appendQueryParameter("platform", "mobile").appendQueryParameter("productid", productId).appendQueryParameter("source", "sba").appendQueryParameter("appVersion", AppConfig.versionPrefix).build().toString();
            }
        }

        String message = "OAO url:: " + crmUrl;
        // The listener gets the title and the finished URL in a Bundle, under the keys title and
        // url.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", crmUrl);
        campaignListener.openOaoWebView(bundle);

    }

    @Override
    protected void injectDependencies(AppComponent2 app) {
        app.inject(this);
    }


    /**
     * Set Campaign Listener
     *
     * @param campaignListener new Campaign Listener
     */
    public void setCampaignListener(CampaignListener campaignListener) {
        this.campaignListener = campaignListener;
    }

    /**
     * Start Flow
     */
    public void startFlow(InternalConstants.LoanProgram loanProgramType, boolean usesSignatureExpress, MarketingCampaign campaign, CompassAccount.CompassAccountType accountType, boolean useToken) {

        // The arguments are kept in fields because dispatch runs later, when the token reply
        // arrives, and reads them then; loanProgramType must not be null.
        this.usesSignatureExpress = usesSignatureExpress;
        this.campaign = campaign;
        this.accountType = accountType;
        this.useToken = useToken;
        this.flowType = loanProgramType;
        // If the campaign is OAO we have to retrieve the CODE OFFICER
        if (loanProgramType.equals(InternalConstants.LoanProgram.OAO) && sessionManager.isCodeOfficerEnabled()) {
            // A code officer is fetched first only for the OAO program, with the feature enabled
            // and no officer cached; its reply then starts the token request. Every other case
            // requests the token at once.
            if (sessionManager.getCodeOfficer() == null) {
                officerOperation = new GetCodeOfficerOperation(app);
                this.executeOperation(officerOperation);
            } else
                requestSsoToken();
        } else
            requestSsoToken();
        // The refresh flag is cleared at once, before either reply arrives.
        sessionManager.setRefreshRequired(false);
    }

    /**
     * Notification Posted
     *
     * @param key       Notification key
     * @param resultObj Notification Result Object
     */
    @Override
    public String notificationPosted(String key, Object resultObj) {
        // The base result is ignored and the incoming key is returned, unlike the card request
        // process, which returns the base result.
        super.notificationPosted(key, resultObj);
        if (key.equals("SsoTokenRequestOperation")) {
            JSONParser jsonParser = JSONParserResponse.getJSONParser(resultObj);
            if (jsonParser instanceof SsoTokenOperation) {
                SsoTokenOperation tokenResponse = (SsoTokenOperation) jsonParser;
                // An error reply shows an alert and leaves the stored token as it was.
                if (jsonParser.hasError())
                    alertHelper.showError(tokenResponse.getErrorMessage());
                else {
                    token = tokenResponse.getOneTimeToken();
                    // Dispatch happens only when a listener is set. The token is then cleared so
                    // it serves a single dispatch; without a listener it stays stored.
                    if (campaignListener != null) {
                        dispatchCampaign(usesSignatureExpress, campaign, accountType, useToken);
                        token = null;
                    }
                }
            }
        } else if (key.equals("GetCodeOfficerOperation")) {
            JSONParser jsonParser = JSONParserResponse.getJSONParser(resultObj);
            if (jsonParser instanceof GetCodeOfficerOperation) {
                GetCodeOfficerOperation operation = (GetCodeOfficerOperation) jsonParser;
                //Persist only when no error
                if (!jsonParser.hasError())
                    sessionManager.setCodeOfficer(operation.getCodeOfficer());
                // The token is requested even when the officer lookup returned an error, so a
                // failed lookup does not stop the flow.
                requestSsoToken();
            }
        }
        return key;
    }

    /**
     * Campaign Listener
     */
    public interface CampaignListener {
        /**
         * Gets a URL that already carries the token and the other query parameters.
         */
        void openBrowser(String url);

        void openCrmCampaign(MarketingCampaign campaign, String url);

        void openAccountsList(String token);

        /**
         * Called in place of any URL handling when the express flag and openCdFromList are both
         * set.
         */
        void openCampaignInApp(MarketingCampaign campaign, String token);

        void openOaoWebView(Bundle bundle);
    }

}
