/*
 * Holds the remote configuration in memory: setters store each value as given and getters return
 * it, with no loading or checking of its own. Several extra getters are alternate names for the
 * same fields, so one setter feeds them all. A few methods reach through the application instead
 * of fields, namely the session token, the account manager, secure storage, the bootstrapper and
 * the current activity for alerts, so those calls need the application given to the constructor.
 * Feature switches and the pending navigation intent are plain in-memory fields as well.
 */
package com.rensatec.compassBuzz.config;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.model.BankerDemo;
import com.rensatec.compassBuzz.model.compass_configuration.Affinity;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.compass_configuration.CallMeBack;
import com.rensatec.compassBuzz.model.compass_configuration.EnrollNow;
import com.rensatec.compassBuzz.model.compass_configuration.Feedback;
import com.rensatec.compassBuzz.model.compass_configuration.FirstTimeHighlights;
import com.rensatec.compassBuzz.model.compass_configuration.Marketing;
import com.rensatec.compassBuzz.model.compass_configuration.OTPMobileOnly;
import com.rensatec.compassBuzz.model.compass_configuration.OaoLinks;
import com.rensatec.compassBuzz.model.compass_configuration.OaoPermission;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.model.compass_configuration.ReleaseNotes;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;
import com.rensatec.compassBuzz.model.compass_configuration.UmgInfo;
import com.rensatec.compassBuzz.model.compass_configuration.Video;
import com.rensatec.compassBuzz.model.compass_configuration.Warning;
import com.rensatec.compassBuzz.model.compass_configuration.WarningDashboard;
import com.rensatec.compassBuzz.model.oao.BankingProduct;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;

import java.util.ArrayList;
import java.util.HashMap;

public class RemoteConfig {

    /**
     * The application is kept for showAlert and for the delegating methods near the end; no setter
     * replaces it.
     */
    public RemoteConfig(BuzzApplication application) {
        this.application = application;
    }

    /**
     * One permission per product type key, the same key BankingProduct.getAccountTypeKey returns.
     */
    private HashMap<BankingProduct.AccountTypeKeyEnum, OaoPermission> oaoPermissions;
    private OaoLinks oaoLinks;
    private ArrayList<BankerDemo> bankerDemos;

    /**
     * Written both by setLastError and by setOutageMessage, so the value read is whichever of them
     * ran last.
     */
    private String lastError;
    private CallMeBack callMeBack;
    /**
     * All nine flags start false as Java fields do and change only through their setters; for
     * example isLoaded stays false until setLoaded(true) is called.
     */
    private boolean loaded, expanded, remindLater, blocked, trial, maintenance, showRating, introSeen, hasUpdate;
    /**
     * Kept as given, with no parsing or comparison; getConfigVersion returns null before
     * setConfigVersion runs.
     */
    private String configVersion;
    private Warning warning;
    private OTPMobileOnly otpMobileOnly;
    private UmgInfo umgInfo;
    /**
     * The lists here are stored as the caller's own ArrayList objects, so later changes the caller
     * makes show through the getters.
     */
    private ArrayList<ReleaseNotes> releaseNotes;
    private ArrayList<BrowserMarketing> browserMarketing;
    private SystemOutage systemOutage;
    private Affinity affinity;

    private WarningDashboard dashboard;
    /**
     * Three marketing slots, each stored and returned on its own and null until its setter runs.
     */
    private Marketing primaryMarketing, secondaryMarketing, tertiaryMarketing;
    private FirstTimeHighlights firstTimeHighlights;

    private ArrayList<AssistancePhone> assistancePhones;
    /**
     * Each of the three is null until its setter runs; getTermsOfUsePolicy reads
     * privacyPolicyLegal and getEcaPolicy reads privacyPolicyUpdated.
     */
    private PrivacyPolicy privacyPolicyUpdated, privacyPolicy,
            privacyPolicyLegal;
    /**
     * Stored as given; no URL check happens here.
     */
    private String supportUrl;
    private EnrollNow enrollNow;
    private Feedback feedback;
    private Video video;

    private BuzzApplication application;

    public WarningDashboard getDashboard() {
        return dashboard;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isRemindLater() {
        return remindLater;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public boolean isShowRating() {
        return showRating;
    }

    public void setAffinity(Affinity affinity) {
        this.affinity = affinity;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setAssistancePhones(ArrayList<AssistancePhone> assistancePhones) {
        this.assistancePhones = assistancePhones;
    }

    public void setRemindLater(boolean remindLater) {
        this.remindLater = remindLater;
    }

    public void setPrivacyPolicyUpdated(PrivacyPolicy privacyPolicyUpdated) {
        this.privacyPolicyUpdated = privacyPolicyUpdated;
    }

    public void setBrowserMarketing(ArrayList<BrowserMarketing> browserMarketing) {
        this.browserMarketing = browserMarketing;
    }

    public void setCallMeBack(CallMeBack callMeBack) {
        this.callMeBack = callMeBack;
    }

    public void setBankerDemos(ArrayList<BankerDemo> bankerDemos) {
        this.bankerDemos = bankerDemos;
    }

    public void setPrivacyPolicyLegal(PrivacyPolicy privacyPolicyLegal) {
        this.privacyPolicyLegal = privacyPolicyLegal;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setIntroSeen(boolean introSeen) {
        this.introSeen = introSeen;
    }

    public void setEnrollNow(EnrollNow enrollNow) {
        this.enrollNow = enrollNow;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setTertiaryMarketing(Marketing tertiaryMarketing) {
        this.tertiaryMarketing = tertiaryMarketing;
    }

    public void setFirstTimeHighlights(FirstTimeHighlights firstTimeHighlights) {
        this.firstTimeHighlights = firstTimeHighlights;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public Affinity getAffinity() {
        return affinity;
    }

    public void setPrimaryMarketing(Marketing primaryMarketing) {
        this.primaryMarketing = primaryMarketing;
    }

    public ArrayList<AssistancePhone> getAssistancePhones() {
        return assistancePhones;
    }

    public void setSecondaryMarketing(Marketing secondaryMarketing) {
        this.secondaryMarketing = secondaryMarketing;
    }

    public PrivacyPolicy getPrivacyPolicyUpdated() {
        return privacyPolicyUpdated;
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public ArrayList<BrowserMarketing> getBrowserMarketing() {
        return browserMarketing;
    }

    public void setOaoLinks(OaoLinks oaoLinks) {
        this.oaoLinks = oaoLinks;
    }

    public CallMeBack getCallMeBack() {
        return callMeBack;
    }

    /**
     * Stores the given map itself, not a copy, so entries the caller adds later are visible
     * through getOaoPermissions.
     */
    public void setOaoPermissions(HashMap<BankingProduct.AccountTypeKeyEnum, OaoPermission> oaoPermissions) {
        this.oaoPermissions = oaoPermissions;
    }

    public ArrayList<BankerDemo> getBankerDemos() {
        return bankerDemos;
    }

    public void setOtpMobileOnly(OTPMobileOnly otpMobileOnly) {
        this.otpMobileOnly = otpMobileOnly;
    }

    public PrivacyPolicy getPrivacyPolicyLegal() {
        return privacyPolicyLegal;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }

    public boolean isIntroSeen() {
        return introSeen;
    }

    public void setPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public EnrollNow getEnrollNow() {
        return enrollNow;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public void setReleaseNotes(ArrayList<ReleaseNotes> releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public Marketing getTertiaryMarketing() {
        return tertiaryMarketing;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    public FirstTimeHighlights getFirstTimeHighlights() {
        return firstTimeHighlights;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Marketing getPrimaryMarketing() {
        return primaryMarketing;
    }

    public void setSystemOutage(SystemOutage systemOutage) {
        this.systemOutage = systemOutage;
    }

    public Marketing getSecondaryMarketing() {
        return secondaryMarketing;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    public OaoLinks getOaoLinks() {
        return oaoLinks;
    }

    public void notifyError(String error) {
    }

    public void showAlert(String error) {
        // Any exception while building or showing the dialog is caught and dropped, so the call
        // returns without showing anything and without telling the caller.
        try {
            // The dialog shows the error text with the OK string resource as its button label, on
            // the current activity's support fragment manager.
            BuzzAlertDialogFragment.newInstance(null, error,
                    this.application.getString(R.string.OK),
                    null, (fragment, which, data) -> {
                        // Button 2 dismisses the dialog
                        if (which == 2) {
                            fragment.dismissDialog();
                        }
                    }).showDialog(this.application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
        }
    }

    public void setRefreshing(boolean refresh) {
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public void setWarning(Warning warning) {
        this.warning = warning;
    }

    public PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setDashboard(WarningDashboard dashboard) {
        this.dashboard = dashboard;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public ArrayList<ReleaseNotes> getReleaseNotes() {
        return releaseNotes;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public SystemOutage getSystemOutage() {
        return systemOutage;
    }

    /**
     * Null until setLastError or setOutageMessage stores a text.
     */
    public String getLastError() {
        return lastError;
    }

    public UmgInfo getUmgInfo() {
        return umgInfo;
    }

    public void setUmgInfo(UmgInfo umgInfo) {
        this.umgInfo = umgInfo;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Warning getWarning() {
        return warning;
    }

    /**
     * Returns the stored map itself, or null before setOaoPermissions; a type with no entry looks
     * up as null.
     */
    public HashMap<BankingProduct.AccountTypeKeyEnum, OaoPermission> getOaoPermissions() {
        return oaoPermissions;
    }

    public OTPMobileOnly getOtpMobileOnly() {
        return otpMobileOnly;
    }


    // The names the screens use for the configuration values above
    public OTPMobileOnly getOtpSettings() { return otpMobileOnly; }
    /**
     * This getter and the four after it, like getOtpSettings above, return the one otpMobileOnly
     * field, so setOtpMobileOnly changes them all together with getOtpMobileOnly.
     */
    public OTPMobileOnly getOtpConfig() { return otpMobileOnly; }
    public OTPMobileOnly getOtpStatus() { return otpMobileOnly; }
    public OTPMobileOnly getOtpSetting() { return otpMobileOnly; }
    public OTPMobileOnly getSession() { return otpMobileOnly; }
    public OTPMobileOnly getActiveSession() { return otpMobileOnly; }
    /**
     * Same object as getDashboard, so setDashboard changes both.
     */
    public WarningDashboard getWidgetPromotion() { return dashboard; }
    /**
     * This and getAppConfiguration both return the enrollNow field, the same object getEnrollNow
     * gives.
     */
    public EnrollNow getSystemInfo() { return enrollNow; }
    public EnrollNow getAppConfiguration() { return enrollNow; }
    /**
     * getOutageMessage, getServiceConfig and getUser all return the systemOutage field;
     * setSystemOutage, directly or through reportOutage, is its only writer.
     */
    public SystemOutage getOutageMessage() { return systemOutage; }
    public SystemOutage getServiceConfig() { return systemOutage; }
    /**
     * Goes through setSystemOutage, so every outage alias sees the reported value at once.
     */
    public void reportOutage(SystemOutage outage) { setSystemOutage(outage); }
    /**
     * Both return the stored browserMarketing list itself, the same one getBrowserMarketing gives.
     */
    public ArrayList<BrowserMarketing> getBrowserMarketingList() { return browserMarketing; }
    public ArrayList<BrowserMarketing> getBrowserSeenMarketings() { return browserMarketing; }
    /** A feature outage text is kept as the last error, for the screen that reports it **/
    public void setOutageMessage(String message) { setLastError(message); }
    public PrivacyPolicy getTermsOfUsePolicy() { return privacyPolicyLegal; }
    /** The third legal document beside the privacy policy and the terms of use **/
    public PrivacyPolicy getEcaPolicy() { return privacyPolicyUpdated; }
    public SystemOutage getUser() { return systemOutage; }
    /**
     * Read from the application on each call; no token is kept in this class.
     */
    public String getSessionToken() { return application.getSessionToken(); }
    // The account list itself is kept by the application's account manager
    public void setAccountList(CompassAccountList list) { application.getAccountsManager().setAccountList(list); }
    /**
     * Hands the list to the account manager's updateBalances, whereas setAccountList above hands
     * it to setAccountList; neither keeps the list in this class.
     */
    public void updateAccounts(CompassAccountList list) { application.getAccountsManager().updateBalances(list); }

    /** A switch of the stored configuration; a key never written reads as the given default **/
    public boolean getBoolean(String key, boolean defaultValue) {
        // Reads the application's secure storage on each call, apart from the in-memory switches
        // below, so setting a switch does not change what this returns.
        return application.getSecureStorage().getBoolean(key, defaultValue);
    }

    /**
     * Feature switches of the configuration; each is on until the configuration turns it off,
     * but for sensor data and all-countries, which are off until turned on.
     */
    private boolean alertsAvailable = true, travelNoticeEnabled = true, deviceManagementAvailable = true,
            mlcAvailable = true, currencySelectionEnabled = true, manageAvailable = true, securityCheckRequired = true,
            pendingHoldsEnabled = true, manageInstitutionsAvailable = true, accountListCacheEnabled = true,
            allCountriesEnabled, sensorDataEnabled;

    /**
     * Each getter and setter pair below only reads or writes its own field; nothing in this class
     * loads them from storage, so they keep their initial values until a setter runs.
     */
    public boolean isAlertsAvailable() { return alertsAvailable; }
    public void setAlertsAvailable(boolean value) { alertsAvailable = value; }
    public boolean isTravelNoticeEnabled() { return travelNoticeEnabled; }
    public void setTravelNoticeEnabled(boolean value) { travelNoticeEnabled = value; }
    public boolean isDeviceManagementAvailable() { return deviceManagementAvailable; }
    public void setDeviceManagementAvailable(boolean value) { deviceManagementAvailable = value; }
    public boolean isMlcAvailable() { return mlcAvailable; }
    public void setMlcAvailable(boolean value) { mlcAvailable = value; }
    /** Whether a wire transfer may choose the destination currency **/
    public boolean isCurrencySelectionEnabled() { return currencySelectionEnabled; }
    public void setCurrencySelectionEnabled(boolean value) { currencySelectionEnabled = value; }
    /** Whether outside accounts may be managed from the settings **/
    public boolean isManageAvailable() { return manageAvailable; }
    public void setManageAvailable(boolean value) { manageAvailable = value; }
    /** Whether the quick view activation is checked again once sign-on is done **/
    public boolean isSecurityCheckRequired() { return securityCheckRequired; }
    public void setSecurityCheckRequired(boolean value) { securityCheckRequired = value; }
    /** Whether a posted transaction links to the pending holds behind it **/
    public boolean isPendingHoldsEnabled() { return pendingHoldsEnabled; }
    public void setPendingHoldsEnabled(boolean value) { pendingHoldsEnabled = value; }
    /** Whether the financial tools widget may manage the linked institutions **/
    public boolean isManageInstitutionsAvailable() { return manageInstitutionsAvailable; }
    public void setManageInstitutionsAvailable(boolean value) { manageInstitutionsAvailable = value; }
    /** Whether the transfer screens may take the account list from the cache **/
    public boolean isAccountListCacheEnabled() { return accountListCacheEnabled; }
    public void setAccountListCacheEnabled(boolean value) { accountListCacheEnabled = value; }
    /** The dashboard asks for the extra TSYS card data when the configuration's extraTsysCall is on **/
    public boolean getRequestContext() { return application.getBootstrapper().getSecureMode(); }
    /** The signed-on session, as the session manager keeps it **/
    public boolean isSessionActive() { return application.getBootstrapper().isSessionActive(); }
    public boolean isAllCountriesEnabled() { return allCountriesEnabled; }
    public void setAllCountriesEnabled(boolean value) { allCountriesEnabled = value; }
    public boolean isSensorDataEnabled() { return sensorDataEnabled; }
    public void setSensorDataEnabled(boolean value) { sensorDataEnabled = value; }
    /** The screen a login screen opens on its next resume, while the session flags a pending navigation **/
    private android.content.Intent pendingNavigation;
    /**
     * Null until setPendingNavigation runs; the intent is returned as stored and stays until
     * replaced, for example by setting null.
     */
    public android.content.Intent getPendingNavigation() { return pendingNavigation; }
    public void setPendingNavigation(android.content.Intent intent) { pendingNavigation = intent; }
}
