/*
 * Downloads the app's remote JSON configuration and turns it into typed settings that the rest of
 * the app reads through getters. initialize sets the request target and the notification name,
 * configureRequest attaches a Basic Authorization header, and parseResponse walks the response
 * body one section at a time. It hands each section that is present to a private parser and stores
 * the result in a field. Most sections are optional: a missing key usually leaves its field as it
 * was, while a few flags are reset or given defaults on every parse. checkAppVersion compares a
 * hard-coded app version with the minimum and market versions to choose between a mandatory and an
 * optional update prompt.
 */
package com.rensatec.compassBuzz.modules.initialization.configuration;

import android.util.Base64;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.BankerDemo;
import com.rensatec.compassBuzz.model.compass_configuration.Affinity;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.compass_configuration.CallMeBack;
import com.rensatec.compassBuzz.model.compass_configuration.EnrollNow;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.compass_configuration.FirstTimeHighlights;
import com.rensatec.compassBuzz.model.compass_configuration.FunctionalityOutage;
import com.rensatec.compassBuzz.model.compass_configuration.Marketing;
import com.rensatec.compassBuzz.model.compass_configuration.Media;
import com.rensatec.compassBuzz.model.compass_configuration.OTPMobileOnly;
import com.rensatec.compassBuzz.model.compass_configuration.OaoLink;
import com.rensatec.compassBuzz.model.compass_configuration.OaoLinks;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.model.compass_configuration.ReleaseNotes;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;
import com.rensatec.compassBuzz.model.compass_configuration.UmgInfo;
import com.rensatec.compassBuzz.model.compass_configuration.Video;
import com.rensatec.compassBuzz.model.compass_configuration.Warning;
import com.rensatec.compassBuzz.model.compass_configuration.WarningDashboard;
import com.rensatec.compassBuzz.model.oao.BankingProduct.AccountTypeKeyEnum;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds parsed results in fields that stay null, false or empty string until parseResponse fills
 * them. The getters return the field references themselves, so callers share the stored lists, map
 * and model objects.
 */
public class CompassConfigOperation extends ErrorHandlingOperation {
    private OTPMobileOnly otpMobileOnly;
    private Affinity affinity;
    private Marketing marketing;
    private Marketing marketingTb;
    private Marketing marketingFirstLogin;
    /**
     * Taken from features.rateThisApp.urlLink; stays null while that section has never been
     * present.
     */
    private String rateThisAppUrl;
    private Feedback feedback;
    private ArrayList<AssistancePhone> assistancePhones;
    /**
     * Filled as a side effect of parseAssistancePhones rather than in parseResponse, from the last
     * assistance entry whose english label is exactly Technical Support.
     */
    private String technicalSupportPhone;
    private boolean featureEnabled = false;
    private boolean mlcEnabled = false;
    /**
     * Null until a features.transactions section is parsed; an empty string when that section has
     * no version key, because optString returns empty for a missing key.
     */
    private String transactionsVersion = null;
    private Warning warning;
    private WarningDashboard warningDashboard;
    /**
     * Both update flags are cleared at the start of every parseResponse and set again only by
     * checkAppVersion, so a response without a version section reports no update.
     */
    private boolean mandatoryUpdate;
    private boolean optionalUpdate;
    private String storeUrl;
    /**
     * The four update texts start empty and are filled only when checkAppVersion finds an update
     * is needed, so the getters never return null for them.
     */
    private String englishUpdateTitle = "";
    private String englishUpdateMessage = "";
    private String spanishUpdateTitle = "";
    private String spanishUpdateMessage = "";
    private SystemOutage systemOutage;
    private OaoLinks oaoLinks;
    private PrivacyPolicy privacyPolicy;
    private PrivacyPolicy bbvaPrivacyPolicy;
    private PrivacyPolicy ccpaPrivacyPolicy;
    private boolean widgetStatements = false;
    private boolean akamaiEnabled = false;
    /**
     * Taken from features.menuSCB, but replaced by the TSYSrewards value whenever that key exists
     * (see parseResponse).
     */
    private boolean menuScb;
    private CallMeBack callMeBack;
    private ArrayList<ReleaseNotes> releaseNotes;
    private ArrayList<BrowserMarketing> browserMarketings;
    private FirstTimeHighlights firstTimeHighlights;
    private Video video;
    /**
     * Null rather than empty when the bankerDemo section is missing or its campaign list is empty;
     * callers must check for null.
     */
    private ArrayList<BankerDemo> bankerDemos;
    /**
     * Written by parseBankerDemos as a side effect, even when that method then returns null for
     * lack of campaigns.
     */
    private String disclaimer;
    private boolean extraTsysCall;
    private EnrollNow enrollNow;
    private UmgInfo umgInfo;
    private boolean alertsInWidget;
    private boolean rememberMeProcess;
    private boolean backgroundProcess;
    /**
     * Keyed by the product enum parsed from each permission; null until a non-empty permissions
     * array is seen.
     */
    private HashMap<AccountTypeKeyEnum, OaoPermission> permissions;
    /**
     * Set to true only when oaoGreenButton.confirmAddress equals Y in any case; parseResponse
     * never assigns false to it.
     */
    private boolean confirmAddress;
    public CompassConfigOperation(BuzzApplication application)
    {
        super(application);
    }

    /**
     * Reads title and lowercase url from the english and spanish sub-objects. A missing legal
     * object returns null; a missing language leaves that title and url null, while a missing key
     * inside a present language gives an empty string. titulo holds the Spanish url and finish the
     * English url, matching the constructor order Spanish title, Spanish url, English title,
     * English url.
     */
    private PrivacyPolicy parseLegalPrivacyPolicy(JSONObject legal)
    {
        PrivacyPolicy privacyPolicy = null;
        if (legal != null)
        {
            String titulo = null;
            String english = null;
            String spanish = null;
            String finish = null;
            JSONObject jsonEnglish = legal.optJSONObject("english");
            if (jsonEnglish != null)
            {
                english = jsonEnglish.optString("title");
                finish = jsonEnglish.optString("url");
            }
            JSONObject jsonSpanish = legal.optJSONObject("spanish");
            if (jsonSpanish != null)
            {
                spanish = jsonSpanish.optString("title");
                titulo = jsonSpanish.optString("url");
            }
            privacyPolicy = new PrivacyPolicy(spanish, titulo, english, finish);
        }
        return privacyPolicy;
    }

    /**
     * Performs the same extraction with the same lowercase url keys; parseResponse uses it for the
     * second privacy entry under legal.
     */
    private PrivacyPolicy parsePrivacyPolicy(JSONObject legal)
    {
        PrivacyPolicy privacyPolicy = null;
        if (legal != null)
        {
            String titulo = null;
            String english = null;
            String spanish = null;
            String finish = null;
            JSONObject jsonEnglish = legal.optJSONObject("english");
            if (jsonEnglish != null)
            {
                english = jsonEnglish.optString("title");
                finish = jsonEnglish.optString("url");
            }
            JSONObject jsonSpanish = legal.optJSONObject("spanish");
            if (jsonSpanish != null)
            {
                spanish = jsonSpanish.optString("title");
                titulo = jsonSpanish.optString("url");
            }
            privacyPolicy = new PrivacyPolicy(spanish, titulo, english, finish);
        }
        return privacyPolicy;
    }

    /**
     * Differs from the other privacy parsers only in reading the uppercase URL key, so an entry
     * that spells it url in lowercase yields empty URLs here.
     */
    private PrivacyPolicy parsePrivacyPolicyUpperUrl(JSONObject legal) {
        PrivacyPolicy privacyPolicy = null;
        if (legal != null) {
            String titulo = null;
            String english = null;
            String spanish = null;
            String finish = null;
            JSONObject jsonEnglish = legal.optJSONObject("english");
            if (jsonEnglish != null) {
                english = jsonEnglish.optString("title");
                finish = jsonEnglish.optString("URL");
            }
            JSONObject jsonSpanish = legal.optJSONObject("spanish");
            if (jsonSpanish != null) {
                spanish = jsonSpanish.optString("title");
                titulo = jsonSpanish.optString("URL");
            }
            privacyPolicy = new PrivacyPolicy(spanish, titulo, english, finish);
        }
        return privacyPolicy;
    }

    /**
     * Builds one OaoLink per product key. Each absent key leaves that slot null in the returned
     * OaoLinks, and a present key with missing fields gets empty strings from optString. The
     * caller must pass a non-null object; parseResponse checks for null before calling.
     */
    private OaoLinks parseOaoLinks(JSONObject oao) {
        OaoLink checkingAndSavings = null;
        JSONObject checkingAndSavingsJSON = oao.optJSONObject("checkingAndSavings");
        if (checkingAndSavingsJSON != null) {
            boolean active = FormatUtils.parseFlag(checkingAndSavingsJSON.optString("active"));
            String url = checkingAndSavingsJSON.optString("url");
            String mode = checkingAndSavingsJSON.optString("mode");
            checkingAndSavings = new OaoLink(active, url, false, mode);
        }

        OaoLink checking = null;
        JSONObject checkingJSON = oao.optJSONObject("checking");
        if (checkingJSON != null) {
            boolean active = FormatUtils.parseFlag(checkingJSON.optString("active"));
            String url = checkingJSON.optString("url");
            String mode = checkingJSON.optString("mode");
            checking = new OaoLink(active, url, false, mode);
        }

        OaoLink savings = null;
        JSONObject savingsJSON = oao.optJSONObject("savings");
        if (savingsJSON != null) {
            boolean active = FormatUtils.parseFlag(savingsJSON.optString("active"));
            String url = savingsJSON.optString("url");
            String mode = savingsJSON.optString("mode");
            savings = new OaoLink(active, url, false, mode);
        }

        OaoLink moneyMarket = null;
        JSONObject moneyMarketJSON = oao.optJSONObject("moneyMarket");
        if (moneyMarketJSON != null) {
            boolean active = FormatUtils.parseFlag(moneyMarketJSON.optString("active"));
            String url = moneyMarketJSON.optString("url");
            String mode = moneyMarketJSON.optString("mode");
            moneyMarket = new OaoLink(active, url, false, mode);
        }

        OaoLink cd = null;
        // isNative is declared outside the cd block, so the value read there stays in scope for
        // the signature links built below; it remains false when cd is absent.
        boolean isNative = false;
        JSONObject cdJSON = oao.optJSONObject("cd");
        if (cdJSON != null) {
            boolean active = FormatUtils.parseFlag(cdJSON.optString("active"));
            String url = cdJSON.optString("url");
            String nativeStr = cdJSON.optString("native");
            isNative = FormatUtils.parseFlag(nativeStr);
            String mode = cdJSON.optString("mode");
            cd = new OaoLink(active, url, isNative, mode);
        }

        OaoLink signatureExpress = null;
        JSONObject signatureExpressJSON = oao.optJSONObject("signatureExpress");
        if (signatureExpressJSON != null) {
            boolean active = FormatUtils.parseFlag(signatureExpressJSON.optString("active"));
            String url = signatureExpressJSON.optString("url");
            String mode = signatureExpressJSON.optString("mode");
            signatureExpress = new OaoLink(active, url, isNative, mode);
        }

        OaoLink openLinkSignatureExpress = null;
        JSONObject openLinkSignatureExpressJSON = oao.optJSONObject("openLinkSignatureExpress");
        if (openLinkSignatureExpressJSON != null) {
            String url = openLinkSignatureExpressJSON.optString("url");
            String mode = openLinkSignatureExpressJSON.optString("mode");
            // This link reads no active key, so its active flag is always false; only url and mode
            // come from the JSON.
            openLinkSignatureExpress = new OaoLink(false, url, isNative, mode);
        }

        return new OaoLinks(checkingAndSavings, checking, savings, moneyMarket, cd, signatureExpress, openLinkSignatureExpress);
    }

    /**
     * Discards any earlier request information and builds a fresh one from an empty string, so
     * each call starts from a clean request.
     */
    @Override
    protected void configureRequest() {
        requestInfo = null;
        requestInfo = new JsonHttpOperation.JsonRequestInformation("");
        // The fixed credential text is Base64 encoded with NO_WRAP, which keeps a trailing line
        // break out of the header value.
        String basicAuth = "Basic " + Base64.encodeToString("CONFIG_USER:CONFIG_PASSWORD".getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", basicAuth);
    }

    /**
     * Null until a transactions section has been parsed.
     */
    public String getTransactionsVersion() {
        return transactionsVersion;
    }

    public UmgInfo getUmgInfo() {
        return umgInfo;
    }

    public Video getVideo() {
        return video;
    }

    public Warning getWarning() {
        return warning;
    }

    public WarningDashboard getWarningDashboard() {
        return warningDashboard;
    }

    public boolean isAkamaiEnabled() {
        return akamaiEnabled;
    }

    public boolean isBackgroundProcess() {
        return backgroundProcess;
    }

    public boolean isConfirmAddress() {
        return confirmAddress;
    }

    public boolean isMlcEnabled() {
        return mlcEnabled;
    }

    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public boolean isMenuScb() {
        return menuScb;
    }

    public boolean isOptionalUpdate() {
        return optionalUpdate;
    }

    public boolean isRememberMeProcess() {
        return rememberMeProcess;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isWidgetStatements() {
        return widgetStatements;
    }

    public boolean isAlertsInWidget() {
        return alertsInWidget;
    }

    /**
     * Reads the imagesUrl key, plural, unlike the marketing sections, which use imageUrl; missing
     * keys give empty strings instead of failing.
     */
    private Affinity parseAffinity(JSONObject affinity) {
        boolean active = FormatUtils.parseFlag(affinity.optString("active"));
        String image = affinity.optString("imagesUrl");
        return  new Affinity(image, active);
    }

    /**
     * getString throws JSONException when active is missing, and that exception propagates out of
     * parseResponse and stops later sections from being parsed.
     */
    private OTPMobileOnly parseOtpMobileOnly(JSONObject otpMobileOnly) throws JSONException {
        boolean active = FormatUtils.parseFlag(otpMobileOnly.getString("active"));
        return new OTPMobileOnly(active);
    }
    public Affinity getAffinity() {
        return affinity;
    }

    /**
     * active is required as a key but may be empty, in which case it stays false. external is true
     * only when both urlMenuLink and menuLink exist: getString throws for either missing key and
     * the catch forces false, and the urlMenuLink value itself is read only to test that it is
     * present. The text and url in each language are required.
     */
    private Feedback parseFeedback(JSONObject feedback) throws JSONException {
        boolean active = false;
        boolean external = false;
        String activeStr = feedback.getString("active");
        if(!StringUtils.isEmpty(activeStr))
            active = FormatUtils.parseFlag(activeStr);
        try {
            feedback.getString("urlMenuLink");
            external = FormatUtils.parseFlag(feedback.getString("menuLink"));
        } catch (Exception e){
            external = false;
        }
        JSONObject jsonEnglish = feedback.optJSONObject("english");
        String titleEnglish = jsonEnglish.getString("text");
        String urlEnglishStr = jsonEnglish.getString("url");
        JSONObject jsonSpanish = feedback.optJSONObject("spanish");
        String titleSpanish = jsonSpanish.getString("text");
        String urlSpanishStr = jsonSpanish.getString("url");
        return new Feedback(active, external, titleEnglish, urlEnglishStr, titleSpanish, urlSpanishStr);
    }

    public ArrayList<AssistancePhone> getAssistancePhones() {
        return assistancePhones;
    }

    /**
     * Returns an empty list, never null, for a null array, and keeps the entries in array order.
     * Missing fields in an entry become empty strings.
     */
    private ArrayList<AssistancePhone> parseAssistancePhones(JSONArray jsonAssistancePhones) {
        boolean active;
        String spanish;
        String english;
        String phoneNumber;
        String department;
        String departmentCode;
        String callReason;
        AssistancePhone assistancePhone;
        JSONObject jsonAssistancePhone;
        ArrayList<AssistancePhone> assistancePhones = new ArrayList<AssistancePhone>();
        if (jsonAssistancePhones != null) {
            for (int index = 0, totalItems = jsonAssistancePhones.length(); index < totalItems; index++) {
                jsonAssistancePhone = jsonAssistancePhones.optJSONObject(index);
                active = FormatUtils.parseFlag(jsonAssistancePhone.optString("active"));
                spanish = jsonAssistancePhone.optString("spanish");
                english = jsonAssistancePhone.optString("english");
                phoneNumber = jsonAssistancePhone.optString("phoneNumber");
                department = jsonAssistancePhone.optString("department");
                callReason = jsonAssistancePhone.optString("callReason");
                departmentCode = jsonAssistancePhone.optString("departmentCode");
                // optString never returns null, so this equals call is safe. The match is exact
                // and case sensitive, and a later matching entry overwrites an earlier one.
                if (english.equals("Technical Support")) {
                    technicalSupportPhone = phoneNumber;
                }
                assistancePhone = new AssistancePhone(active, spanish, english, phoneNumber, department, callReason, departmentCode);
                assistancePhones.add(assistancePhone);
            }
        }
        return assistancePhones;
    }

    /**
     * active is required. urlMenuLink and menuLink are optional as a pair: if either is missing,
     * the catch resets both, so a url read before menuLink failed is replaced by an empty string
     * and menuLink is false. The text and url in each language must be present, or getString
     * throws.
     */
    private CallMeBack parseCallMeBack(JSONObject jsonCallMeBack) throws JSONException {
        boolean active = FormatUtils.parseFlag(jsonCallMeBack.getString("active"));
        String urlMenuLink = null;
        boolean menuLink = false;
        try {
            urlMenuLink = jsonCallMeBack.getString("urlMenuLink");
            menuLink = FormatUtils.parseFlag(jsonCallMeBack.getString("menuLink"));
        } catch (Exception e){
            urlMenuLink = "";
            menuLink = false;
        }
        JSONObject jsonEnglish = jsonCallMeBack.optJSONObject("english");
        String titleEnglish = jsonEnglish.getString("text");
        String urlEnglishStr = jsonEnglish.getString("url");
        JSONObject jsonSpanish = jsonCallMeBack.optJSONObject("spanish");
        String titleSpanish = jsonSpanish.getString("text");
        String urlSpanishStr = jsonSpanish.getString("url");
        return new CallMeBack(active, menuLink, urlMenuLink, titleEnglish, urlEnglishStr, titleSpanish, urlSpanishStr);
    }
    private ArrayList<BankerDemo> parseBankerDemos(JSONObject jsonBankerDemo) {
        ArrayList<BankerDemo> bankerDemos = null;
        // The disclaimer is stored before the campaign list is checked, so it is updated even when
        // this method returns null.
        disclaimer = jsonBankerDemo.optString("disclaimer");
        JSONArray array = jsonBankerDemo.optJSONArray("idCampaignList");
        // Returns null, not an empty list, when idCampaignList is missing or empty. Elements that
        // are not JSON objects are skipped: for [{"idCampaign":"A"}, 5] the result holds one
        // BankerDemo for A.
        if (array != null && array.length() > 0) {
            bankerDemos = new ArrayList<BankerDemo>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject idCampaignList = array.optJSONObject(i);
                if (idCampaignList != null) {
                    String idCampaign = idCampaignList.optString("idCampaign");
                    BankerDemo BankerDemo = new BankerDemo(idCampaign);
                    bankerDemos.add(BankerDemo);
                }
            }
        }
        return bankerDemos;
    }
    /**
     * Reads the browser_marketing array from the crm section; a missing array gives an empty list.
     * Missing fields in an entry become empty strings.
     */
    private ArrayList<BrowserMarketing> parseBrowserMarketings(JSONObject jsonBrowserMarketings)
    {
        BrowserMarketing browserMarketing;
        ArrayList<BrowserMarketing> browserMarketings = new ArrayList<BrowserMarketing>();
        JSONArray array = jsonBrowserMarketings.optJSONArray("browser_marketing");
        if (array != null)
        {
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject jsonBrowserMarketing = array.optJSONObject(i);
                String contentId = jsonBrowserMarketing.optString("contentId");
                String url = jsonBrowserMarketing.optString("url");
                String responseCodePublic = jsonBrowserMarketing.optString("responseCodePublic");
                String responseCodePriv = jsonBrowserMarketing.optString("responseCodePriv");
                browserMarketing = new BrowserMarketing(contentId, url, responseCodePublic, responseCodePriv);
                browserMarketings.add(browserMarketing);
            }
        }
        return browserMarketings;
    }

    /**
     * active and imageUrl are required. targetUrl is optional, but when present both its active
     * and url keys are required; when absent the link is inactive with a null url.
     */
    private Marketing parseMarketing(JSONObject marketing) throws JSONException {
        boolean active = FormatUtils.parseFlag(marketing.getString("active"));
        String image = marketing.getString("imageUrl");
        JSONObject targetUrlJSON = marketing.optJSONObject("targetUrl");
        boolean targetUrlActive = false;
        String targetUrlString = null;
        if(targetUrlJSON != null) {
            targetUrlActive = FormatUtils.parseFlag(targetUrlJSON.getString("active"));
            targetUrlString = targetUrlJSON.getString("url");
        }
        return  new Marketing(active, image, targetUrlActive, targetUrlString);
    }

    /**
     * Reads no active key: the first-login banner is always built as active, and only its image
     * and optional target link come from the JSON.
     */
    private Marketing parseFirstLoginMarketing(JSONObject marketing) throws JSONException
    {
        String image = marketing.getString("imageUrl");
        JSONObject targetUrlJSON= marketing.optJSONObject("targetUrl");
        boolean targetUrlActive = false;
        String targetUrlString = null;
        if(targetUrlJSON != null) {
            targetUrlActive = FormatUtils.parseFlag(targetUrlJSON.getString("active"));
            targetUrlString = targetUrlJSON.getString("url");
        }
        return  new Marketing(true,image , targetUrlActive, targetUrlString);
    }

    /**
     * Both keys must exist or getString throws, but an empty value leaves that flag false. This
     * differs from parseResponse, which defaults both flags to true when the whole enrollNow
     * section is missing.
     */
    private EnrollNow parseEnrollNow(JSONObject feature) throws JSONException {
        boolean monarchActive = false;
        boolean tbirdActive = false;
        String monarchActiveStr = feature.getString("monarchActive");
        if (!StringUtils.isEmpty(monarchActiveStr)) {
            monarchActive = FormatUtils.parseFlag(monarchActiveStr);
        }
        String tbirdActiveStr = feature.getString("tbirdActive");
        if (!StringUtils.isEmpty(tbirdActiveStr)) {
            tbirdActive = FormatUtils.parseFlag(tbirdActiveStr);
        }
        return new EnrollNow(monarchActive, tbirdActive);
    }

    /**
     * Always returns an object, even for null input, in which case none of the setters are called.
     */
    private FirstTimeHighlights parseFirstTimeHighlights(JSONObject firstTimeHighlightsJSON)
    {
        FirstTimeHighlights highlights = new FirstTimeHighlights();
        if (firstTimeHighlightsJSON != null) {
            highlights.setEnglishUrl(firstTimeHighlightsJSON.optString("englishUrl"));
            highlights.setSpanishUrl(firstTimeHighlightsJSON.optString("spanishUrl"));
            highlights.setActive(FormatUtils.parseFlag(firstTimeHighlightsJSON.optString("active")));
        }
        return highlights;
    }

    /**
     * Maps an exact uppercase product code to its enum; any other value, such as lowercase chk,
     * leaves the enum null while the raw productType string is still stored. Because the caller
     * keys the permissions map by this enum, every unrecognised code shares the single null key
     * and the last one wins.
     */
    private OaoPermission parseOaoPermission(JSONObject permission) {
        AccountTypeKeyEnum accountEnum = null;
        String productType = JSONParser.optString(permission, "productType");
        String mode = JSONParser.optString(permission, "mode");
        switch (productType) {
            case "MMK":
                accountEnum = AccountTypeKeyEnum.MMK;
                break;
            case "SAV":
                accountEnum = AccountTypeKeyEnum.SAV;
                break;
            case "CHK":
                accountEnum = AccountTypeKeyEnum.CHK;
                break;
            case "LOA":
                accountEnum = AccountTypeKeyEnum.LOA;
                break;
            case "CRC":
                accountEnum = AccountTypeKeyEnum.CRC;
                break;
            case "CDA":
                accountEnum = AccountTypeKeyEnum.CDA;
                break;
            case "BLOA":
                accountEnum = AccountTypeKeyEnum.BLOA;
                break;
            case "OTHER":
                accountEnum = AccountTypeKeyEnum.OTHER;
                break;
        }
        return new OaoPermission(accountEnum, productType, mode);
    }

    /**
     * Reads the functionalities array from the system outage object itself. msg gives the English
     * text and msg-es the Spanish one. A missing array yields an empty list.
     */
    private ArrayList<FunctionalityOutage> parseFunctionalityOutages(JSONObject jsonFunctionalities)
    {
        String name;
        String active;
        String messageEnglish;
        String messageSpanish;
        boolean isActive;
        FunctionalityOutage functionality;
        JSONObject jsonFuntionality;
        ArrayList<FunctionalityOutage> functionalityList = new ArrayList<FunctionalityOutage>();
        JSONArray array = jsonFunctionalities.optJSONArray("functionalities");
        if (array != null)
        {
            for (int i = 0, length = array.length(); i < length; i++)
            {
                jsonFuntionality = array.optJSONObject(i);
                name = jsonFuntionality.optString("name");
                active = jsonFuntionality.optString("active");
                messageEnglish = jsonFuntionality.optString("msg");
                messageSpanish = jsonFuntionality.optString("msg-es");
                isActive = FormatUtils.parseFlag(active);
                functionality = new FunctionalityOutage(name, isActive, messageEnglish, messageSpanish);
                functionalityList.add(functionality);
            }
        }
        return functionalityList;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public PrivacyPolicy getBbvaPrivacyPolicy()
    {
        return bbvaPrivacyPolicy;
    }

    public ArrayList<BrowserMarketing> getBrowserMarketings() {
        return browserMarketings;
    }

    public CallMeBack getCallMeBack() {
        return callMeBack;
    }

    public ArrayList<BankerDemo> getBankerDemos() {
        return bankerDemos;
    }

    public PrivacyPolicy getCcpaPrivacyPolicy() {
        return ccpaPrivacyPolicy;
    }

    public boolean isExtraTsysCall() {
        return extraTsysCall;
    }

    public String getEnglishUpdateMessage() {
        return englishUpdateMessage;
    }

    public String getEnglishUpdateTitle() {
        return englishUpdateTitle;
    }

    public EnrollNow getEnrollNow() {
        return enrollNow;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public Marketing getFirstLoginMarketing() {
        return marketingFirstLogin;
    }

    public FirstTimeHighlights getFirstTimeHighlights() {
        return firstTimeHighlights;
    }

    /**
     * Runs the base parsing first and then does nothing more when jsonBody is null, so every field
     * keeps its previous value in that case.
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null) {
            // The flags are cleared here, before the version check, because checkAppVersion only
            // ever sets them to true.
            mandatoryUpdate = false;
            optionalUpdate = false;
            JSONObject version = this.jsonBody.optJSONObject("version");
            // checkAppVersion and the other getString-based parsers throw JSONException for
            // missing required keys. Such an exception leaves every later section unparsed, so the
            // order of these steps decides which fields are refreshed when the response is partly
            // malformed.
            if (version != null)
                checkAppVersion(version);

            JSONObject jsonWarning = this.jsonBody.optJSONObject("warning");
            if (jsonWarning != null)
                warning = parseWarning(jsonWarning);

            JSONObject jsonWarningDashboard = this.jsonBody.optJSONObject("warningDashboard");
            if (jsonWarningDashboard != null)
                warningDashboard = parseWarningDashboard(jsonWarningDashboard);

            JSONObject features = this.jsonBody.optJSONObject("features");
            if (features != null) {
                JSONObject otpMobileOnly = features.optJSONObject("otp_mobile_only");
                if (otpMobileOnly != null)
                    this.otpMobileOnly = parseOtpMobileOnly(otpMobileOnly);

                JSONObject affinity = features.optJSONObject("affinity");
                if (affinity != null)
                    this.affinity = parseAffinity(affinity);

                JSONObject oaoLinksJSON = features.optJSONObject("oaoLinks");
                if (oaoLinksJSON != null)
                    this.oaoLinks = parseOaoLinks(oaoLinksJSON);

                // The TB banner and the main banner share parseMarketing but read different keys,
                // marketingTB and marketing.
                JSONObject marketingTbJSON = features.optJSONObject("marketingTB");
                if (marketingTbJSON != null)
                    this.marketingTb = parseMarketing(marketingTbJSON);

                JSONObject marketingFirstLogin = features.optJSONObject("marketingFirstLogin");
                if (marketingFirstLogin != null)
                    this.marketingFirstLogin = parseFirstLoginMarketing(marketingFirstLogin);

                JSONObject marketingJSON = features.optJSONObject("marketing");
                if (marketingJSON != null)
                    this.marketing = parseMarketing(marketingJSON);

                JSONObject feedbackJson = features.optJSONObject("feedback");
                if (feedbackJson != null)
                    feedback = parseFeedback(feedbackJson);

                JSONObject rateThisApp = features.optJSONObject("rateThisApp");
                // urlLink is required once the rateThisApp section exists; getString throws
                // without it.
                if (rateThisApp != null)
                    rateThisAppUrl = rateThisApp.getString("urlLink");

                JSONObject jsonCallMeBack = features.optJSONObject("callmeback");
                if (jsonCallMeBack != null)
                    callMeBack = parseCallMeBack(jsonCallMeBack);

                JSONObject video = features.optJSONObject("video");
                if (video != null)
                    this.video = parseVideo(video);

                // Browser marketing entries live under the crm key.
                JSONObject jsonBrowserMarketings = features.optJSONObject("crm");
                if (jsonBrowserMarketings != null) {
                    browserMarketings = parseBrowserMarketings(jsonBrowserMarketings);
                }

                JSONObject modoBanker = features.optJSONObject("bankerDemo");

                // Unlike most sections, a missing bankerDemo section clears the stored list to
                // null.
                if (modoBanker != null) {
                    bankerDemos = parseBankerDemos(modoBanker);
                }else {
                    bankerDemos = null;
                }

                JSONObject creditCardActivate = features.optJSONObject("creditCardActivate");
                if (creditCardActivate != null) {
                    // A missing creditCardActivate section resets extraTsysCall to false rather
                    // than keeping the previous value.
                    extraTsysCall = FormatUtils.parseFlag(creditCardActivate.optString("extraTSYScall"));
                } else {
                    extraTsysCall = false;
                }

                JSONObject enroll_now = features.optJSONObject("enrollNow");
                if (enroll_now != null) {
                    enrollNow = parseEnrollNow(enroll_now);
                } else {
                    // With no enrollNow section, both enrollment flags default to true.
                    enrollNow = new EnrollNow(true, true);
                }

                JSONObject umg = features.optJSONObject("umg");
                // umgInfo is replaced only when the section is present; each missing nickname or
                // profile key becomes an empty string.
                if (umg != null) {
                    String eqProfIdNickEnglish = umg.optString("eqProfIdNickEnglish");
                    String eqProfIdNickSpanish = umg.optString("eqProfIdNickSpanish");
                    String accessProfIdEnglish = umg.optString("accessProfIdEnglish");
                    String accessProfIdSpanish = umg.optString("accessProfIdSpanish");
                    umgInfo = new UmgInfo();
                    umgInfo.setEqProfIdNickEnglish(eqProfIdNickEnglish);
                    umgInfo.setEqProfIdNickSpanish(eqProfIdNickSpanish);
                    umgInfo.setAccessProfIdEnglish(accessProfIdEnglish);
                    umgInfo.setAccessProfIdSpanish(accessProfIdSpanish);
                }

                JSONObject alertsInWidget =  features.optJSONObject("alertsInWidget");
                // When the alertsInWidget section is missing, the previous value is kept.
                if(alertsInWidget != null){
                    this.alertsInWidget = FormatUtils.parseFlag(alertsInWidget.optString("active"));
                }
                // These flags are read with optString, so a missing key sends an empty string to
                // parseFlag and the flag is recomputed on every parse.
                this.widgetStatements = FormatUtils.parseFlag(features.optString("widgetStatements"));
                this.akamaiEnabled = FormatUtils.parseFlag(features.optString("akamai"));
                this.menuScb = FormatUtils.parseFlag(features.optString("menuSCB"));
                // The null fallback tells a missing key apart from an empty one. When TSYSrewards
                // is present, even as an empty string, its value replaces the menuSCB result: with
                // menuSCB Y and TSYSrewards N, menuScb is computed from N.
                final String tsysReward = features.optString("TSYSrewards", null);
                if (tsysReward != null) {
                    this.menuScb = FormatUtils.parseFlag(tsysReward);
                }
                this.mlcEnabled = FormatUtils.parseFlag(features.optString("mlc"));

                JSONObject transactions = features.optJSONObject("transactions");
                if (transactions != null) {
                    transactionsVersion = transactions.optString("version");
                }
                // When the login section is missing, both login flags keep their previous values.
                JSONObject login = features.optJSONObject("login");
                if (login != null) {
                    rememberMeProcess = FormatUtils.parseFlag(login.optString("rememberMeProcess"));
                    backgroundProcess = FormatUtils.parseFlag(login.optString("backgroundProcess"));
                }

                JSONObject oaoGreenButton = features.optJSONObject("oaoGreenButton");
                if(oaoGreenButton != null){
                    final String confirmAddress = oaoGreenButton.optString("confirmAddress");
                    // optString gives an empty string for a missing key, so this comparison needs
                    // no null check and simply leaves confirmAddress unchanged.
                    if (confirmAddress.equalsIgnoreCase("Y")) {
                        this.confirmAddress = true;
                    }

                    JSONArray permissions = oaoGreenButton.optJSONArray("permissions");
                    if (permissions != null && permissions.length() > 0) {
                        // Each non-empty array builds a new map that replaces the old one; a
                        // missing or empty array keeps the previous map.
                        this.permissions = new HashMap<AccountTypeKeyEnum, OaoPermission>();
                        for (int i = 0; i < permissions.length(); i++) {
                            // Every element must be a JSON object or the cast throws
                            // ClassCastException. Permissions that map to the same enum overwrite
                            // one another, so the last one in the array wins.
                            OaoPermission permissionObject = parseOaoPermission((JSONObject) permissions.get(i));
                            this.permissions.put(permissionObject.getProductTypeEnum(), permissionObject);
                        }
                    }
                }

            }
            // The sections from here on sit at the top level of the body, so they are parsed even
            // when the features section is missing.
            JSONArray arrayReleaseNotes = this.jsonBody.optJSONArray("releaseNotes");
            if (arrayReleaseNotes != null)
                releaseNotes = parseReleaseNotes(arrayReleaseNotes);

            JSONObject jsonFirstTimeHighlights = this.jsonBody.optJSONObject("firstTimeRelease");
            if (jsonFirstTimeHighlights != null) {
                firstTimeHighlights = parseFirstTimeHighlights(jsonFirstTimeHighlights);
            }

            JSONArray arrayAssistance = this.jsonBody.optJSONArray("assistance");
            if(arrayAssistance != null)
                assistancePhones = parseAssistancePhones(arrayAssistance);

            JSONObject legal = this.jsonBody.optJSONObject("legal");
            // Once legal exists, each of its three entries is parsed; any entry that is missing
            // sets its field to null, because the parsers return null for null input.
            if (legal != null) {
                privacyPolicy = parseLegalPrivacyPolicy(legal.optJSONObject("privacyPolicy"));
                bbvaPrivacyPolicy = parsePrivacyPolicy(legal.optJSONObject("bbvaPrivacyPolicy"));
                ccpaPrivacyPolicy =  parsePrivacyPolicyUpperUrl(legal.optJSONObject("ccpaPrivacyStatement"));
            }

            JSONObject jsonSystemOutage = this.jsonBody.optJSONObject("systemOutage");
            // The outage banner needs active and both language texts; the per-feature list comes
            // from the same object.
            if (jsonSystemOutage != null)
                systemOutage = parseSystemOutage(jsonSystemOutage);
        }
    }

    public Marketing getMarketing() {
        return marketing;
    }

    public Marketing getMarketingTb() {
        return marketingTb;
    }

    public OaoLinks getOaoLinks() {
        return oaoLinks;
    }

    public HashMap<AccountTypeKeyEnum, OaoPermission> getPermissions() {
        return permissions;
    }

    public OTPMobileOnly getOtpMobileOnly() {
        return otpMobileOnly;
    }

    public String getTechnicalSupportPhone() {
        return technicalSupportPhone;
    }

    /**
     * The request target, notification name and status are assigned after super.initialize
     * returns, so they replace whatever values the base set for those fields.
     */
    @Override
    public void initialize()
    {
        super.initialize();
        notificationToPost = "CompassConfigurationOperation";
        requestId = "https://www.bank.example/content/dam/data/mobile-app/AndroidConfig.json";
        statusCode = 1;
    }

    public PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getRateThisAppUrl() {
        return rateThisAppUrl;
    }

    public ArrayList<ReleaseNotes> getReleaseNotes() {
        return releaseNotes;
    }

    /**
     * Produces one ReleaseNotes per array element, in order; missing keys become empty strings.
     * The AST variants are read from the spanishUrlAST and englishUrlAST keys.
     */
    private ArrayList<ReleaseNotes> parseReleaseNotes(JSONArray arrayReleaseNotes) {
        ReleaseNotes releaseNote;
        ArrayList<ReleaseNotes> releaseNotes = new ArrayList<ReleaseNotes>();
        if (arrayReleaseNotes != null) {
            for (int i = 0, length = arrayReleaseNotes.length(); i < length; i++) {
                JSONObject joReleaseNotes = arrayReleaseNotes.optJSONObject(i);
                String publicationDate = joReleaseNotes.optString("publicationDate");
                String spanishUrl = joReleaseNotes.optString("spanishUrl");
                String englishUrl = joReleaseNotes.optString("englishUrl");
                String version = joReleaseNotes.optString("version");
                String spanishUrlAst = joReleaseNotes.optString("spanishUrlAST");
                String englishUrlAST = joReleaseNotes.optString("englishUrlAST");
                releaseNote = new ReleaseNotes(publicationDate, spanishUrl, englishUrl, version, spanishUrlAst, englishUrlAST);
                releaseNotes.add(releaseNote);
            }
        }
        return releaseNotes;
    }

    public String getSpanishUpdateMessage() {
        return spanishUpdateMessage;
    }

    public String getSpanishUpdateTitle() {
        return spanishUpdateTitle;
    }

    public String getStoreUrl() {
        return storeUrl;
    }


    /**
     * Builds a Media node and recurses into its list array, so nested lists form a tree. active is
     * required, and so is text in each language that is present. A JSONException makes this node
     * null instead of propagating: a child without an active key becomes a null element in its
     * parent's list while the parent is still built. A missing language keeps empty text and gurl.
     */
    private Media parseMedia(JSONObject medio)
    {
        String gurlEnglish = "";
        String textEnglish = "";
        String gurlSpanish = "";
        String textSpanish = "";
        boolean active;
        Media data = null;
        if (medio != null)
        {
            try
            {
                active = FormatUtils.parseFlag(medio.getString("active"));
                ArrayList<Media> lista = new ArrayList<Media>();
                JSONObject jsonEnglish = medio.optJSONObject("english");
                if (jsonEnglish != null)
                {
                    textEnglish = jsonEnglish.getString("text");
                    gurlEnglish = jsonEnglish.optString("gurl");
                }
                JSONObject jsonSpanish = medio.optJSONObject("spanish");
                if (jsonSpanish != null)
                {
                    textSpanish = jsonSpanish.getString("text");
                    gurlSpanish = jsonSpanish.optString("gurl");
                }
                JSONArray array = medio.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonMedia = array.optJSONObject(i);
                        if (jsonMedia != null)
                            lista.add(parseMedia(jsonMedia));
                    }
                }
                data = new Media(active, textEnglish, gurlEnglish, textSpanish, gurlSpanish, lista);
            }
            catch (JSONException e)
            {
                data = null;
            }
        }
        return data;
    }

    public SystemOutage getSystemOutage() {
        return systemOutage;
    }

    /**
     * active and the text of both language objects are required; getString throws JSONException
     * when one is missing, and that exception propagates out of parseResponse.
     */
    private SystemOutage parseSystemOutage(JSONObject systemOutage) throws JSONException
    {
        boolean isActive = false;
        String activeStr = systemOutage.getString("active");
        isActive = FormatUtils.parseFlag(activeStr);

        String messageEnglish = systemOutage.optJSONObject("english").getString("text");
        String messageSpanish = systemOutage.optJSONObject("spanish").getString("text");

        ArrayList<FunctionalityOutage> functionalities = parseFunctionalityOutages(systemOutage);
        return new SystemOutage(isActive, messageEnglish, messageSpanish, functionalities);
    }

    /**
     * Stores the store url, then compares the hard-coded app version with min_version and
     * market_version one numeric component at a time. All three keys are required. A part that is
     * not a number, such as 10-beta, makes Integer.valueOf throw NumberFormatException rather than
     * JSONException.
     */
    private void checkAppVersion(JSONObject version) throws JSONException
    {
        storeUrl = version.getString("url");
        String minVersion = version.getString("min_version");
        String marketVersion = version.getString("market_version");
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        String[] versionArray = "9.10.3".split("\\.");
        String[] minVersionArray = minVersion.split("\\.");
        String[] marketVersionArray = marketVersion.split("\\.");
        // Pad every version with zeros to the same length so they compare component by component
        Integer minListSize = Math.max(versionArray.length, Math.max(minVersionArray.length, marketVersionArray.length));
        List<Integer> versionIntList = new ArrayList<Integer>(minListSize);
        List<Integer> minVersionIntList = new ArrayList<Integer>(minListSize);
        List<Integer> marketVersionIntList = new ArrayList<Integer>(minListSize);
        Integer zero = 0;
        // The lists are filled by index up to the longest length, so the shorter versions end with
        // zeros: 9.10.3 against 9.11 gives [9,10,3] and [9,11,0].
        for (int i = 0; i < minListSize; i++)
        {
            versionIntList.add(i, i < versionArray.length ? Integer.valueOf(versionArray[i]) : zero);
        }
        for (int i = 0; i < minListSize; i++)
        {
            minVersionIntList.add(i, i < minVersionArray.length ? Integer.valueOf(minVersionArray[i]) : zero);
        }
        for (int i = 0; i < minListSize; i++)
        {
            marketVersionIntList.add(i, i < marketVersionArray.length ? Integer.valueOf(marketVersionArray[i]) : zero);
        }
        // Compares component by component and stops at the first difference. With [9,11,0] against
        // [9,10,3], index 0 is equal and index 1 has 11 greater than 10, so mandatoryUpdate
        // becomes true. With [9,9,9] the loop stops at index 1 because 9 is lower, and no update
        // is required.
        for (int i = 0; i <= minListSize - 1; i++)
        {
            boolean values = minVersionIntList.get(i).intValue() > versionIntList.get(i).intValue();
            if (values)
            {
                mandatoryUpdate = true;
                break;
            }
            boolean eq = minVersionIntList.get(i).equals(versionIntList.get(i));
            if (!eq)
                break;
        }
        // Applies the same ordering to market_version to decide whether an optional update is
        // offered; both flags can end up true at once.
        for (int i = 0; i <= minListSize - 1; i++)
        {
            boolean values = marketVersionIntList.get(i).intValue() > versionIntList.get(i).intValue();
            if (values)
            {
                optionalUpdate = true;
                break;
            }
            boolean eq = marketVersionIntList.get(i).equals(versionIntList.get(i));
            if (!eq)
                break;
        }

        // A mandatory update takes precedence: only its texts are loaded even when optionalUpdate
        // is also true. The chosen update object must contain english and spanish, each with a
        // title and a message.
        if (mandatoryUpdate)
        {
            JSONObject jsonUpdate = version.optJSONObject("mandatory_update");
            JSONObject jsonEnglish = jsonUpdate.optJSONObject("english");
            englishUpdateTitle = jsonEnglish.getString("title");
            englishUpdateMessage = jsonEnglish.getString("message");

            JSONObject jsonSpanish = jsonUpdate.optJSONObject("spanish");
            spanishUpdateTitle = jsonSpanish.getString("title");
            spanishUpdateMessage = jsonSpanish.getString("message");
        }
        else if (optionalUpdate)
        {
            JSONObject jsonUpdate = version.optJSONObject("optional_update");
            JSONObject jsonEnglish = jsonUpdate.optJSONObject("english");
            englishUpdateTitle = jsonEnglish.getString("title");
            englishUpdateMessage = jsonEnglish.getString("message");

            JSONObject jsonSpanish = jsonUpdate.optJSONObject("spanish");
            spanishUpdateTitle = jsonSpanish.getString("title");
            spanishUpdateMessage = jsonSpanish.getString("message");
        }
    }

    /**
     * Returns null for null input and otherwise always a Video. Every key whose value is a JSON
     * object is parsed as Media and stored under that key, so any nested object is treated as
     * media, while scalar values such as active are skipped. parseMedia can return null, so map
     * values may be null.
     */
    private Video parseVideo(JSONObject videoJSON) {
        Video videoObject = null;

        if (videoJSON != null) {
            HashMap<String, Media> lista = new HashMap<String, Media>();

            boolean active = FormatUtils.parseFlag(videoJSON.optString("active"));
            Iterator<String> keys = videoJSON.keys();
            while (keys.hasNext()) {

                String key = keys.next();
                Media media;
                try {

                    // A JSONException from reading a key is swallowed, so that key is left out of
                    // the map and the rest are still parsed.
                    if (videoJSON.get(key) instanceof JSONObject) {
                        media = parseMedia((JSONObject) videoJSON.get(key));
                        lista.put(key, media);
                    }
                } catch (JSONException e) {

                }
            }
            videoObject = new Video(active, lista);
        }
        return videoObject;
    }


    /**
     * active and both languages' text and url are required; any missing key throws JSONException
     * into parseResponse.
     */
    private WarningDashboard parseWarningDashboard(JSONObject jsonWarningDashboard) throws JSONException {
        JSONObject jWarningDashboardEnglish, jWarningDashboardSpanish;
        String titleEn, urlEn;
        String titleEs, urlEs;
        boolean isActive = FormatUtils.parseFlag(jsonWarningDashboard.getString("active"));
        jWarningDashboardEnglish = jsonWarningDashboard.optJSONObject("english");
        titleEn = jWarningDashboardEnglish.getString("text");
        urlEn = jWarningDashboardEnglish.getString("url");
        jWarningDashboardSpanish = jsonWarningDashboard.optJSONObject("spanish");
        titleEs = jWarningDashboardSpanish.getString("text");
        urlEs = jWarningDashboardSpanish.getString("url");

        return new WarningDashboard(isActive, titleEn, urlEn, titleEs, urlEs);
    }

    /**
     * active, login_available and severity are required; severity is stored as the warning mode
     * and login_available as the enableLogin flag. Each language must supply title, text and url.
     */
    private Warning parseWarning(JSONObject jWarning) throws JSONException
    {
        JSONObject jWarningEnglish, jWarningSpanish;
        String titleEn, bodyEn, urlEn;
        String titleEs, bodyEs, urlEs;
        boolean isActive = FormatUtils.parseFlag(jWarning.getString("active"));
        boolean enableLogin = FormatUtils.parseFlag(jWarning.getString("login_available"));
        String mode = jWarning.getString("severity");
        jWarningEnglish = jWarning.optJSONObject("english");

        titleEn = jWarningEnglish.getString("title");
        bodyEn = jWarningEnglish.getString("text");
        urlEn = jWarningEnglish.getString("url");
        jWarningSpanish = jWarning.optJSONObject("spanish");
        titleEs = jWarningSpanish.getString("title");
        bodyEs = jWarningSpanish.getString("text");
        urlEs = jWarningSpanish.getString("url");

        return new Warning(isActive, mode, titleEn, bodyEn, urlEn, titleEs, bodyEs, urlEs, enableLogin);
    }
}
