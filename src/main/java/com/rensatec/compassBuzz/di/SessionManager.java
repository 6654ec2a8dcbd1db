/*
 * Keeps the state of one signed-on session of the app in memory: the user profile, account and
 * address lists, many screen flags, cached bitmaps, and the processes that screens register by
 * tag. Most members are plain getters and setters, plus many alias methods that read or write the
 * same fields under other names, so one field can be reached through several calls. A few values
 * are also written to the preferences store taken from the application's secure storage, and these
 * outlive a reset: device tokens, rate list, affinity key, saved username and several switches.
 * beginSession marks the user logged in; logout drops the logged-in and active flags, then
 * resetSession clears most session fields and calls clear methods on the application's
 * repositories and helpers.
 */
package com.rensatec.compassBuzz.di;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.rows.OaoState;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.DatesForRateList;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.UMGNotification;
import com.rensatec.compassBuzz.model.compass_configuration.EnrollNow;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFilterFragment;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.mx_pulse.Beat;
import com.rensatec.compassBuzz.modules.settings.operations.CustomerInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.cybenor.blocks.xhclient.XmlHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Created with the application, from which the constructor takes the preferences store; every
 * other field starts at its Java default or the initializer shown, so a new instance has no
 * profile, no registered process and empty transfer option lists.
 */
public class SessionManager {
    private BuzzApplication application;
    private PreferencesStore preferences;
    /**
     * Holds processes in registration order; registerProcess drops an earlier entry with the same
     * tag before appending, so through that method each tag appears once. Lookups scan the list,
     * and resetSession empties it without pausing the entries.
     */
    private List<BaseProcess> registeredProcesses;
    /**
     * Set only through setAffinityKey, which also stores it; loadDeviceTokens does not read it
     * back, so after a restart this field stays null until set again while the stored copy
     * remains.
     */
    private String affinityKey;
    private UMGNotification notification;
    /**
     * Nulled by resetSession, so getRewardsAccounts and getRewardsBalanceAccounts return null
     * after a logout.
     */
    private ArrayList<RewardsBalanceAccount> rewardsAccounts;
    private boolean activePromo;
    private boolean savingsAccount;
    private boolean selected;
    private boolean remembered;
    /**
     * Public and also written by setHasPendingTask, so either route changes the same value;
     * resetSession leaves it unchanged.
     */
    public boolean hasPendingTask = false;
    private boolean hasDraft;
    /**
     * Public list of the customer's accounts, written by setCompassAccounts and by the aliases
     * setAccounts, setAccountsList, updateAccounts and setDashboardAccounts; resetSession does not
     * null it, so it keeps its content until one of these setters replaces it.
     */
    public ArrayList<CompassAccount> compassAccounts;
    public ArrayList<DebitCard> debitCards;
    public ArrayList<CustomerVerifyOperation.Country> internationalAccounts;
    private ArrayList<CustomerVerifyOperation.State> internationalRecipients;
    public ArrayList<TravelAccountsInput.SelectableAccount> travelNoticeItems;
    public String defaultAccount;
    private ArrayList<OTPFunctionalityList> otpFunctionalities;
    public boolean profileLoaded;
    /**
     * The session number, separate from sessionKey: setSessionId, setSessionNumber,
     * saveSessionNumber and storeSessionNumber all write it, and resetSession leaves it set while
     * it nulls sessionKey.
     */
    private String sessionId;
    private ArrayList<CompassAccountGroup> accountGroups;
    private String customerId;
    private String selectedAccountId;
    /**
     * The four option lists start as empty lists rather than null. They also back other dropdowns:
     * getMonths and setMonths use this one, frequencies use scheduledTransfers, the state lists
     * use pendingTransfers and the military state lists use completedTransfers.
     */
    private ArrayList<GenericDropdownOperation.DropdownOption> draftTransfers = new ArrayList<GenericDropdownOperation.DropdownOption>();
    private ArrayList<GenericDropdownOperation.DropdownOption> scheduledTransfers = new ArrayList<GenericDropdownOperation.DropdownOption>();
    /**
     * resetSession sets this and completedTransfers to null, so after a logout
     * getPendingTransfers, getStateOptions and getStatesList return null until a setter runs,
     * while the draft and scheduled lists keep their last content.
     */
    private ArrayList<GenericDropdownOperation.DropdownOption> pendingTransfers = new ArrayList<GenericDropdownOperation.DropdownOption>();
    private ArrayList<GenericDropdownOperation.DropdownOption> completedTransfers = new ArrayList<GenericDropdownOperation.DropdownOption>();
    boolean pendingSync;
    private boolean sendOtp;
    private boolean challengeRequired;
    /**
     * Boxed, so it is null until setExchangeRate runs; unboxing the getter's result before then
     * throws a NullPointerException.
     */
    private Double exchangeRate;
    private String deviceName;
    public boolean unreadMessages;
    public boolean hasDraftTransfers;
    public boolean hasScheduledTransfers = false;
    public boolean updateAvailable;
    /**
     * True until markFirstLoadDone; resetSession sets it back to true, so each new session starts
     * with a first load.
     */
    private boolean firstLoad = true;
    private String userRole;
    public boolean approverPending;
    private boolean recentLogin;
    /**
     * Bitmaps keyed by their URL, with no size limit; resetSession clears it. Since hasImage tests
     * the key, a null bitmap put under a URL counts as present even though getImage returns null
     * for it.
     */
    private Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();

    /**
     * Reset to false by resetSession; getAutoLogin hands it out boxed as a Boolean.
     */
    private boolean autoLogin = false;

    private boolean supportRequested;
    private boolean defaultSet;
    private boolean otpRequired;
    private boolean alertShown;
    private boolean savedLoginLegal;
    private boolean agreementShown;
    private boolean guest;
    /**
     * Package-private, so classes in this package can reach it directly; resetSession sets it to
     * null, as do setMxPulseSurveys(null) and cacheBeats(null).
     */
    List<Beat> mxPulseSurveys;
    private boolean tokenExpired;
    /**
     * Read by shouldRunInitAfterLogin to skip the after-login loads; resetSession and
     * resetLoginState put it back to false, and logout itself does not set it.
     */
    private boolean loggingOut = false;
    private boolean addressVerified;
    public boolean migrationDone = false;
    public boolean wizardComplete = false;
    public boolean offlineMode = false;
    private boolean registered = false;
    public String selectedCountry;
    private String phoneNumber;
    private String userEmail;
    private boolean sessionActive;
    private boolean loggedIn;
    /**
     * Null until the first call to isRunningInTest, which fills it once; it is separate from
     * demoTestMode, which setTestMode writes.
     */
    private AtomicBoolean testMode;
    private ArrayList<AddressList> addressLists;
    private ArrayList<AddressAccountsList> addressAccounts;
    /**
     * Nulled by resetSession through setRecentSearches.
     */
    private ArrayList<String> recentSearches;

    private boolean secureMode = false;
    private LastLoggedUser lastLoggedUser;
    /**
     * Both device tokens mirror preference keys: setDeviceTokens writes or removes the keys and
     * loadDeviceTokens reads them into these fields; resetSession does not touch them.
     */
    private String deviceTokenCookie;
    private String deviceTokenFso;
    private String lastDeviceName;

    public boolean mustRefresh;
    private boolean reopenRequested;
    private boolean selfServiceAccAccessible;
    /**
     * Stored as the caller passes it; resetSession leaves it in place.
     */
    private ArrayList<String> cvvHistory;
    private boolean refreshAccounts;
    public boolean locked;

    private boolean onboardingDone;
    private boolean termsAccepted;
    private boolean splitPayment = false;
    private boolean biometricEnabled;
    private boolean consentGiven;
    private String pendingRedirect;
    private String lastErrorMessage;
    private String lastRecipientName;
    private String lastTransactionId;
    private String lastTransferCurrency;
    private String lastCardNumber;
    private String alias;
    private boolean notificationsOn;
    /**
     * Holds an enrollment block reason, set by setEnvironment or setAddressChangeOption and nulled
     * together with the addresses in clearAddresses.
     */
    private InternalConstants.EnrollmentBlockReason environment;
    private ArrayList<AddressAccountsList> secondaryAddressAccounts;
    private AddressList primaryAddress;

    /**
     * Counts for both the retry methods and the login-attempt methods; resetSession does not zero
     * it, only resetRetryCount, resetLoginAttempts and resetLoginState do.
     */
    private int retryCount;
    private DatesForRateList rateList;
    private String sessionKey;

    public boolean alertResult;

    /**
     * Public and also written by setSessionExpired; neither logout nor resetSession changes it.
     */
    public boolean sessionExpired;

    private EnrollNow serviceConfig;
    private OaoState oaoState;

    /**
     * Text this session copied to the system clipboard; clearClipboard compares the clipboard
     * against it to decide whether the clipboard still holds session text.
     */
    private String clipboardText;

    /**
     * Null before a profile is set and after resetSession; many aliases return it, and
     * isBillPayEnabled, getUserId and setHasBillpay check it for null first.
     */
    private UserProfile userProfile;
    private BillPaymentListFilterProcess billPaymentsState;
    private BusinessTransferFilter businessState;
    private TransferActivitiesFilterProcess transferState;
    private ArrayList<Date> dates;

    /**
     * setDashboardAccounts puts the same list object here and in compassAccounts; resetSession
     * does not null it.
     */
    private ArrayList<CompassAccount> accountsCache;
    private ArrayList<FiservPayee> fiservPayees;

    /**
     * Set by markInitialized and read by getInitialized and isInitialized; nothing in this class
     * sets it back to false, resetSession included.
     */
    private boolean initialized = false;

    /**
     * The preferences store is taken once here and never reassigned, and the process list is
     * created empty and never replaced, so the null checks on the list in registerProcess and
     * unregisterProcess do not trip for an instance built here.
     */
    public SessionManager(BuzzApplication application) {
        this.application = application;
        preferences = application.getSecureStorage();
        registeredProcesses = new ArrayList<>();
    }

    public boolean getInitialized() {return this.initialized;}
    public void markInitialized() {initialized = true;}
    /**
     * Runs the full logout, including resetSession.
     */
    public void requestLogout() {logout();}
    public void setMenuItems(ArrayList<IWantToMenu> menuItems) {}
    /**
     * Stored in preferences with a default of true, so a device with no stored value counts as a
     * business employee; resetSession and logout skip their preference work when this is true.
     */
    public boolean isBusinessEmployee() {return preferences.getBoolean("business_employee_switch", true); }
    public void setBusinessEmployee(boolean value) {preferences.putBoolean("business_employee_switch", value); }
    public boolean getAgreementShown() {return agreementShown;}
    public boolean getHasPendingTask() {return hasPendingTask;}
    public boolean getHasDraft() {return hasDraft;}
    /**
     * Boxed on return, so callers get a Boolean object rather than a primitive.
     */
    public Boolean getAutoLogin() {return autoLogin;}
    public boolean getSavedLoginLegal() { return savedLoginLegal; }
    public boolean getDefaultSet() {return defaultSet;}
    public boolean getAlertShown() {return alertShown;}
    public boolean getSavingsAccount() {return savingsAccount;}
    public boolean getOtpRequired() {return otpRequired;}
    public boolean getAddressVerified() {return addressVerified;}
    public boolean getSupportRequested() {return supportRequested;}
    public String getSelectedCountry() {return selectedCountry; }
    public boolean getUnreadMessages() {return unreadMessages;}
    public boolean getLoggedIn() {return loggedIn;}
    public boolean getSessionExpired() {return sessionExpired;}
    public boolean getRegistered() {return registered;}
    public String getPendingRedirect() {return pendingRedirect; }
    public boolean getGuest() {return guest;}
    public boolean getBiometricEnabled() {return biometricEnabled; }
    public boolean getOnboardingDone() {return onboardingDone; }
    public boolean getTermsAccepted() {return termsAccepted; }
    public boolean getMustRefresh() {return mustRefresh;}
    public boolean getSecureMode() {return secureMode;}
    public boolean getMigrationDone() {return migrationDone;}
    public boolean getWizardComplete() {return wizardComplete;}
    public boolean getOfflineMode() {return offlineMode;}
    public boolean getHasScheduledTransfers() {return hasScheduledTransfers;}
    public boolean getHasDraftTransfers() {return hasDraftTransfers;}
    public boolean getUpdateAvailable() {return updateAvailable;}
    public boolean getApproverPending() {return approverPending;}
    public boolean getAlertResult() {return alertResult;}
    public boolean getLocked() {return locked;}
    public boolean getProfileLoaded() {return profileLoaded;}
    public boolean getTokenExpired() {return tokenExpired;}
    public boolean getActivePromo() {return activePromo;}
    public boolean getSelected() {return selected;}
    public boolean getRemembered() {return remembered;}
    public boolean getLoggingOut() {return loggingOut;}
    public boolean getSessionActive() {return sessionActive;}
    public boolean getConsentGiven() {return consentGiven;}
    public boolean getPendingSync() {return pendingSync;}
    public int getRetryCount() {return retryCount;}
    public boolean getSplitPayment() {return this.splitPayment;}
    public boolean getFirstLoad() {return firstLoad;}
    /**
     * Reads pinSet, declared further down; resetSession sets it to false.
     */
    public boolean getPinSet() {return pinSet;}
    /**
     * Returns the live list, not a copy: callers that add to it skip the tag replacement and the
     * synchronization of registerProcess.
     */
    public List<BaseProcess> getRegisteredProcesses() {return registeredProcesses;}
    public InternalConstants.EnrollmentBlockReason getEnvironment() {return environment;}
    public ArrayList<AddressList> getAddressLists() {return addressLists;}
    public ArrayList<AddressAccountsList> getAddressAccounts() {return addressAccounts;}
    public ArrayList<AddressAccountsList> getSecondaryAddressAccounts() {return  secondaryAddressAccounts;}
    public ArrayList<CompassAccount> getCompassAccounts() {return compassAccounts;}
    public ArrayList<CompassAccount> getAccountsCache() {return accountsCache;}
    public ArrayList<CompassAccountGroup> getAccountGroups() {return accountGroups;}
    public boolean getChallengeRequired() {return challengeRequired;}
    public boolean getNotificationsOn() {return notificationsOn;}
    public AddressList getPrimaryAddress() {return primaryAddress;}
    public boolean getSendOtp() {return sendOtp;}
    public EnrollNow getServiceConfig() {return serviceConfig;}
    public OaoState getOaoState() {return oaoState;}
    public Double getExchangeRate() {return exchangeRate;}

    public String getDeviceTokenCookie() {return deviceTokenCookie;}
    public String getDeviceTokenFso() {return deviceTokenFso;}
    public String getPhoneNumber() {return phoneNumber;}
    public String getClipboardText () {return clipboardText;}
    public String getLastDeviceName() {return lastDeviceName;}
    public String getDeviceName() {return deviceName;}
    public String getSessionKey() {return sessionKey;}
    public String getSessionId() {return sessionId;}
    public String getCustomerId() {return customerId;}
    public String getSelectedAccountId() {return selectedAccountId;}
    public String getDefaultAccount() {return defaultAccount;}
    public String getUserRole() {return userRole;}
    public String getUserEmail() {return userEmail;}
    public String getAffinityKey() {return affinityKey;}
    public String getAlias() {return alias;}
    public String getLastCardNumber() {return lastCardNumber;}
    public String getLastErrorMessage() {return lastErrorMessage;}
    public String getLastRecipientName() {return lastRecipientName;}
    public String getLastTransactionId() {return lastTransactionId;}
    public String getLastTransferCurrency() {return lastTransferCurrency;}
    public UMGNotification getNotification() {return notification;}
    public UserProfile getUserProfile() {return userProfile;}
    public BillPaymentListFilterProcess getBillPaymentsState() {return billPaymentsState;}
    public BusinessTransferFilter getBusinessState() {return businessState;}
    public TransferActivitiesFilterProcess getTransferState() {return transferState;}

    public ArrayList<String> getRecentSearches() {return recentSearches;}
    public ArrayList<RewardsBalanceAccount> getRewardsAccounts() { return rewardsAccounts; }
    public LastLoggedUser getLastLoggedUser() {return lastLoggedUser;}
    public boolean getRecentLogin() { return recentLogin; }

    public ArrayList<Date> getDates() { return dates; }
    public ArrayList<DebitCard> getDebitCards() { return debitCards; }
    public ArrayList<CustomerVerifyOperation.State> getInternationalRecipients() { return internationalRecipients; }
    public ArrayList<CustomerVerifyOperation.Country> getInternationalAccounts() { return internationalAccounts; }
    public ArrayList<OTPFunctionalityList> getOtpFunctionalities() {return otpFunctionalities;}
    public ArrayList<TravelAccountsInput.SelectableAccount> getTravelNoticeItems() { return travelNoticeItems; }
    public ArrayList<FiservPayee> getFiservPayees() {return fiservPayees;}
    public List<Beat> getMxPulseSurveys() {return mxPulseSurveys;}

    public ArrayList<GenericDropdownOperation.DropdownOption> getDraftTransfers() {return this.draftTransfers;}
    public ArrayList<GenericDropdownOperation.DropdownOption> getScheduledTransfers() {return this.scheduledTransfers;}
    public ArrayList<GenericDropdownOperation.DropdownOption> getPendingTransfers() {return this.pendingTransfers;}
    public ArrayList<GenericDropdownOperation.DropdownOption> getCompletedTransfers() {return  this.completedTransfers;}

    private boolean pinSet;

    /**
     * Returns null both for an unknown URL and for a URL stored with a null bitmap; hasImage tells
     * the two apart.
     */
    public Bitmap getImage(String URL) {
        return imageCache.get(URL);
    }

    public boolean hasImage(String URL) { return imageCache.containsKey(URL); }

    public void putImage(String URL, Bitmap image) {
        imageCache.put(URL, image);
    }

    /**
     * Synchronized on this instance, so it runs one at a time with unregisterProcess. A null
     * process is ignored. When a process with an equal tag is already present it is removed and
     * the new one appended, so the order changes: registering A, B, then a new A leaves B, A.
     */
    public synchronized void registerProcess(BaseProcess process) {
        if (registeredProcesses != null) {
            if (process != null) {
                // Each registered process needs a non-null tag, since findProcess calls equals on
                // the stored tag.
                BaseProcess p = findProcess(process.getTag());
                if (p != null) {
                    registeredProcesses.remove(p);
                    String message = "unregistering: " + process.getClass().getName() + " with id:" + process.getTag();
                }
                // Added after the removal, so through this method the list does not hold an old
                // and a new process for one tag at the same time.
                registeredProcesses.add(process);
                String message = "Registering: " + process.getClass().getName() + " with id:" + process.getTag();
            }
        }
    }

    /**
     * Linear scan returning the first process whose tag equals the argument exactly; returns null
     * when ListUtils.isEmpty reports the list empty or when nothing matches. No '-' suffix is
     * stripped here, unlike in refreshProcesses.
     */
    public BaseProcess findProcess(String tag) {
        if (ListUtils.isEmpty(registeredProcesses)) {
            return null;
        }

        for (BaseProcess p : registeredProcesses) {
            // A null argument matches nothing, because equals(null) is false.
            if (p.getTag().equals(tag)) {
                return p;
            }
        }
        return null;
    }

    // The names the screens use for findProcess and getUserProfile
    public BaseProcess getProcess(String tag) { return findProcess(tag); }
    /**
     * This alias, like the later find, lookup and retrieve methods, runs the same findProcess
     * scan.
     */
    public BaseProcess get(String tag) { return findProcess(tag); }
    /**
     * All these profile aliases return one field, so they turn null together after resetSession.
     */
    public UserProfile getCustomer() { return userProfile; }
    public UserProfile getCustomerInfo() { return userProfile; }
    public UserProfile getUserSession() { return userProfile; }
    public UserProfile getProfile() { return userProfile; }
    public UserProfile getCustomerProfile() { return userProfile; }
    public UserProfile getUser() { return userProfile; }
    /**
     * Returns the remembered user record, not the profile; getLoggedUser and getLastLoggedUser
     * read the same field.
     */
    public LastLoggedUser getLoggedUser() { return lastLoggedUser; }
    /**
     * The UMG notice, not the bill payment text that setPendingMessage stores.
     */
    public UMGNotification getPendingMessage() { return notification; }
    /**
     * Only the logged-in flag; hasActiveSession also needs sessionActive.
     */
    public boolean isLoggedIn() { return loggedIn; }
    public boolean isSessionActive() { return sessionActive; }
    public ArrayList<CompassAccount> getAccounts() { return compassAccounts; }
    public ArrayList<FiservPayee> getPayees() { return fiservPayees; }
    /**
     * Returns sessionId, not the sessionKey that beginSession stores.
     */
    public String getSessionToken() { return sessionId; }
    public void setSessionNumber(String value) { this.sessionId = value; }
    public void saveSessionNumber(String value) { this.sessionId = value; }

    /** The last card keys whose CVV was shown **/
    public ArrayList<String> getCvvHistory() { return cvvHistory; }
    public void saveCvvHistory(ArrayList<String> history) { this.cvvHistory = history; }

    public DatesForRateList getRateList() { return rateList; }

    /**
     * Synchronized like registerProcess. Removes the first element equal to the argument; when
     * none matches, or when the list or the argument is null, nothing changes.
     */
    public synchronized void unregisterProcess(BaseProcess process) {
        List<BaseProcess> processes = this.registeredProcesses;
        if (processes == null || process == null) {
            return;
        }
        processes.remove(process);
        String message = "unregistering: " + process.getClass().getName() + " with id:" + process.getTag();
    }


    /**
     * Whether the code is being executed under Robolectric.
     *
     * @return boolean value.
     */
    public synchronized boolean isRunningInTest() {
        // Set the value in the first call
        if (this.testMode == null) {
            // Starts as false, so a failed lookup below reports that no test runner is present.
            boolean tempTestMode = false;
            try {
                // Class.forName succeeds only when the runner class is on the classpath; a missing
                // class throws ClassNotFoundException, which is caught below, and the flag stays
                // false.
                Class.forName("org.robolectric.RobolectricTestRunner");
                tempTestMode = true;
            } catch (ClassNotFoundException e) {
            }

            // Cached, so later calls return the stored answer without another class lookup; the
            // synchronized method keeps two first calls from both doing the lookup.
            this.testMode = new AtomicBoolean(tempTestMode);
        }
        // testMode is non-null on every path here, since the block above fills it when it is null.
        return testMode.get();
    }

    public void setOnboardingDone(boolean done) { onboardingDone = done;}
    public void setAutoLogin(boolean value) { this.autoLogin = value; }
    public void setOtpRequired(boolean value) { otpRequired = value;}
    /**
     * hasDebitCards reads this field and treats null like an empty list.
     */
    public void setDebitCards(ArrayList<DebitCard> arrayList) { debitCards =  arrayList; }
    public void setInternationalRecipients(ArrayList<CustomerVerifyOperation.State> arrayList) { internationalRecipients = arrayList; }
    public void setInternationalAccounts(ArrayList<CustomerVerifyOperation.Country> arrayList) { internationalAccounts = arrayList; }
    public void setOtpFunctionalities(ArrayList<OTPFunctionalityList> arrayList) {otpFunctionalities = arrayList;}
    public void setFiservPayees(ArrayList<FiservPayee> arrayList) {fiservPayees = arrayList;}
    public void setTravelNoticeItems(ArrayList<TravelAccountsInput.SelectableAccount> arrayList) { travelNoticeItems = arrayList; }
    public void setRewardsAccounts(ArrayList<RewardsBalanceAccount> array) { rewardsAccounts = array; }
    /**
     * These option setters accept null; after a null, the getters and their aliases return null
     * rather than an empty list.
     */
    public void setScheduledTransfers(ArrayList<GenericDropdownOperation.DropdownOption> arrayList) {scheduledTransfers = arrayList;}
    public void setPendingTransfers(ArrayList<GenericDropdownOperation.DropdownOption> arrayList) {pendingTransfers = arrayList;}
    public void setCompletedTransfers(ArrayList<GenericDropdownOperation.DropdownOption> arrayList) {completedTransfers = arrayList;}
    public void setDraftTransfers(ArrayList<GenericDropdownOperation.DropdownOption> arrayList) {draftTransfers = arrayList;}
    public void setMxPulseSurveys(List<Beat> newSurveys) {this.mxPulseSurveys = newSurveys;}
    public void setAddressAccounts(ArrayList<AddressAccountsList> addressAccounts) { this.addressAccounts = addressAccounts; }
    public void setAddressLists(ArrayList<AddressList> addressLists) { this.addressLists = addressLists; }

    public void setTransferState (TransferActivitiesFilterProcess transferState) { this.transferState = transferState; }
    public void setBusinessState(BusinessTransferFilter businessState) { this.businessState = businessState; }

    public void setDates(ArrayList<Date> date) { this.dates = date; }
    public void setAgreementShown(boolean agreementShown) {this.agreementShown = agreementShown;}
    public void setHasPendingTask(boolean hasPendingTask) { this.hasPendingTask = hasPendingTask; }
    public void setSupportRequested(boolean supportRequested) { this.supportRequested = supportRequested; }
    public void setHasDraft(boolean hasDraft) {this.hasDraft = hasDraft;}
    public void setHasDraftTransfers(boolean hasDraftTransfers) {this.hasDraftTransfers = hasDraftTransfers;}
    public void setHasScheduledTransfers(boolean hasScheduledTransfers) {this.hasScheduledTransfers = hasScheduledTransfers;}
    public void setDefaultAccount(String account) {this.defaultAccount = account;}
    public void setUnreadMessages(boolean unreadMessages) {this.unreadMessages = unreadMessages;}
    public void setUpdateAvailable(boolean updateAvailable) {this.updateAvailable = updateAvailable;}
    public void setApproverPending(boolean approverPending) {this.approverPending = approverPending;}
    public void setAlertResult(boolean alertResult) {this.alertResult = alertResult;}
    public void setSessionExpired(boolean sessionExpired) {this.sessionExpired = sessionExpired;}
    public void setOfflineMode(boolean offlineMode) {this.offlineMode = offlineMode;}
    public void setDefaultSet(boolean defaultSet) {this.defaultSet = defaultSet;}
    public void setAlertShown(boolean alertShown) {this.alertShown = alertShown;}
    public void setSavingsAccount(boolean savingsAccount) {this.savingsAccount = savingsAccount;}
    public void setCompassAccounts(ArrayList<CompassAccount> accountList) {this.compassAccounts = accountList;}
    public void setAccountsCache(ArrayList<CompassAccount> accountList) {this.accountsCache = accountList;}
    public void setAccountGroups(ArrayList<CompassAccountGroup> groups) {this.accountGroups = groups;}
    public void setSelectedAccountId(String accountId) {this.selectedAccountId = accountId;}
    public void setSessionActive(boolean sessionActive) {this.sessionActive = sessionActive;}
    public void setLoggedIn(boolean loggedIn) {this.loggedIn = loggedIn;}
    public void setAddressVerified(boolean addressVerified) {this.addressVerified = addressVerified;}
    public void setMigrationDone(boolean migrationDone) {this.migrationDone = migrationDone;}
    public void setWizardComplete(boolean wizardComplete) { this.wizardComplete = wizardComplete; }
    public void setRegistered(boolean registered) {this.registered = registered;}
    public void setProfileLoaded(boolean profileLoaded) {this.profileLoaded = profileLoaded;}
    public void setTermsAccepted(boolean termsAccepted) { this.termsAccepted = termsAccepted; }
    public void setNotificationsOn(boolean on) {notificationsOn = on; }
    public void setPinSet(boolean pinSet) {this.pinSet = pinSet; }
    public void setLastLoggedUser(LastLoggedUser lastLoggedUser) { this.lastLoggedUser = lastLoggedUser; }
    /**
     * Written to preferences, not to a field; isFirstTimeUser reads it back with a default of
     * true.
     */
    public void setFirstTimeUser(boolean firstTimeUser) { preferences.putBoolean("com.rensatec.compass.storage.first_time_user", firstTimeUser); }
    public void setActivePromo(boolean activePromo) { this.activePromo = activePromo; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setLoggingOut(boolean loggingOut) { this.loggingOut = loggingOut; }
    public void setPendingSync(boolean pendingSync) { this.pendingSync = pendingSync; }
    public void setTokenExpired(boolean tokenExpired) { this.tokenExpired = tokenExpired; }
    public void setSavedLoginLegal(boolean savedLoginLegal) { this.savedLoginLegal = savedLoginLegal; }

    /**
     * Keeps the key in memory and under a preferences key; resetSession clears neither.
     */
    public void setAffinityKey(String key) {
        this.affinityKey = key;
        preferences.putString("com.rensatec.compass.storage.astAffinityKey", key);
    }
    public void setSelectedCountry(String country) {selectedCountry = country;  }
    public void setPendingRedirect(String pendingRedirect) { this.pendingRedirect = pendingRedirect; }
    public void setGuest(boolean guest) {this.guest = guest;}
    public void setLastErrorMessage(String errorMessage) {  this.lastErrorMessage = errorMessage; }
    public void setLastRecipientName(String name) { this.lastRecipientName = name; }
    public void setLastTransactionId(String transactionId) { this.lastTransactionId = transactionId; }
    public void setLastTransferCurrency(String currency) { this.lastTransferCurrency = currency; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public void setExchangeRate(Double exchangeRate) { this.exchangeRate = exchangeRate; }
    /**
     * Each token is handled on its own. A non-null value that differs from the field is stored in
     * field and preferences; null clears both; a non-null value equal to the current one does
     * nothing, so an unchanged token causes no write. Example: with cookie "A" held,
     * setDeviceTokens("A", null) leaves the cookie and removes the other token.
     */
    public void setDeviceTokens(final String deviceCookie, final String deviceFsoCookie) {
        // equals against a null field is false, so the first non-null token after start or after a
        // null is stored.
        if (deviceCookie != null && ! deviceCookie.equals(deviceTokenCookie)) {
            deviceTokenCookie = deviceCookie;
            preferences.putString("com.rensatec.compass.storage.device_token_cookie", deviceCookie);
        } else if (deviceCookie == null){
            deviceTokenCookie = null;
            preferences.remove("com.rensatec.compass.storage.device_token_cookie");
        }
        if (deviceFsoCookie != null && ! deviceFsoCookie.equals(deviceTokenFso)) {
            deviceTokenFso = deviceFsoCookie;
            preferences.putString("com.rensatec.compass.storage.device_token_fso", deviceFsoCookie);
        } else if (deviceFsoCookie == null){
            deviceTokenFso = null;
            preferences.remove("com.rensatec.compass.storage.device_token_fso");
        }
    }
    public void setClipboardText(String text) {clipboardText = text;}
    public void setNotification (UMGNotification notification) {
        this.notification = notification;
    }
    /**
     * Memory only, unlike the tokens; beginSession also sets this field, and resetSession nulls
     * it.
     */
    public void setSessionKey(String key) {
       sessionKey = key;
    }
    public void setServiceConfig(EnrollNow config) {        serviceConfig = config;    }
    public void setOaoState(OaoState state) { oaoState = state; }
    public void setRemembered(boolean isRemembered) { this.remembered = isRemembered; }
    public void setSecureMode(boolean isSecure) { secureMode = isSecure; }
    public void setPhoneNumber(String phone) { phoneNumber = phone; }
    public void setSendOtp(boolean option) {sendOtp = option;}
    public void setChallengeRequired(boolean required) {challengeRequired = required;}
    public void setSplitPayment(boolean splitPayment) {this.splitPayment = splitPayment;}
    public void setDeviceName (String name) {deviceName = name;}
    public void setLastDeviceName (String lastName) {lastDeviceName = lastName;}
    public void setEnvironment(InternalConstants.EnrollmentBlockReason reason) {environment = reason;}
    public void setBiometricEnabled(boolean isBiometricOn) {
        biometricEnabled = isBiometricOn;
    }
    public void setConsentGiven(boolean consent) {
        consentGiven = consent;
    }

    /**
     * Replaces the profile object; setSessionData forwards here.
     */
    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setBillPaymentsState(BillPaymentListFilterProcess billPaymentsState) {
        this.billPaymentsState = billPaymentsState;
    }

    /**
     * Writes both the field and the preferences store; loadDeviceTokens reloads the field from
     * that store.
     */
    public void setRateList(DatesForRateList list) {
        rateList = list;
        preferences.putDatesForRateList( list );
    }

    /**
     * Stores the user role and marks the session as logged in.
     */
    public void setUserRole(String userRole) {
        // Besides the role, marks the user logged in, but leaves sessionActive as it is and posts
        // no login notification. Because beginSession runs only while loggedIn is false, calling
        // this first makes a later beginSession do nothing, its session key included.
        this.userRole = userRole;
        loggedIn = true;
    }

    /**
     * Runs only when no one is logged in, so a second call during a session is ignored together
     * with its key. It sets loggedIn but clears sessionActive, so hasActiveSession stays false
     * until refreshSession, renew, setAuthenticated or setSessionActive turns the session on.
     */
    public void beginSession(String sessionKey) {
        if (!loggedIn) {
            loggedIn = true;
            sessionActive = false;
            this.sessionKey = sessionKey;

            // The login notification is posted only when the application has an app state client;
            // without one the flags and the key are still set.
            XmlHttpClient api = BuzzApplication.from(application).getAppState();
            if (api != null) {
                api.getNotificationCenter().postNotification("com.rensatec.compassBuzz.SessionLogInNotification", null, false);
            }
        }
    }

    /**
     * Pauses every registered process except the marketing and white label ones.
     */
	public void refreshProcesses() {
        // Collects first and pauses afterwards, so the loop over registeredProcesses is finished
        // before any onPause code can add or remove entries in that list.
        List<BaseProcess> filteredProcesses = new ArrayList<BaseProcess>();
        // Tag prefixes left running; every other registered process is paused.
        ArrayList<String> exceptionList = new ArrayList<String>();
        exceptionList.add("MarketingSBAProcess");
        exceptionList.add("WhiteLabelSBAProcess");

        for(BaseProcess process : registeredProcesses) {
            // Tags may carry a '-' suffix; only the prefix is compared
            String tag = process.getTag();
            // Only the text before the first '-' is compared, and each tag must be non-null.
            // Example: "MarketingSBAProcess-2" becomes "MarketingSBAProcess" and is skipped, while
            // "TransferProcess-2" becomes "TransferProcess" and is paused; a tag without '-' is
            // compared whole.
            int indexOf = tag.indexOf('-');
            if(indexOf != -1) {
                tag=tag.substring(0, indexOf);
            }
            if (!exceptionList.contains(tag)) {
                filteredProcesses.add(process);
            }
        }

        for(BaseProcess process : filteredProcesses) {
            // onPause is called in registration order; the processes stay registered afterwards.
            process.onPause();
        }

        // After the pauses, the app state client, when present, is switched to local mode.
        ApiClient api = BuzzApplication.from(application).getAppState();
        if(api != null) {
            api.setLocalMode(true);
        }
    }

    /**
     * The only place that clears firstLoad; resetSession sets it back to true.
     */
    public void markFirstLoadDone() {
        firstLoad = false;
    }

    /**
     * Also reached through incrementLoginAttempts; there is no upper bound.
     */
    public void incrementRetryCount() {
        this.retryCount ++;
    }

    /**
     * Also run by resetLoginAttempts and resetLoginState.
     */
    public void resetRetryCount() {
        this.retryCount = 0;
    }

    /**
     * Read by isQuickViewBannerEnabled, and by logout to decide whether to record today's date for
     * the user.
     */
    public void setMustRefresh(boolean value) {
        this.mustRefresh = value;
    }

    /** Stored, so a user who rated the app is not asked again after a restart **/
    /** Bill pay is offered to a signed-on customer whose profile has it **/
    public boolean isBillPayEnabled() { return userProfile != null && userProfile.isHasBillpay(); }

    /** Generic errors are counted only within a signed-on session **/
    public boolean shouldCountErrors() { return loggedIn; }

    /** The after-login loads (counts, payees, messages) may run only in a live session **/
    public boolean shouldRunInitAfterLogin() { return loggedIn && !loggingOut; }

    /** Self-service account access; no source in this app turns it on **/
    public boolean isSelfServiceAccAccessible() { return selfServiceAccAccessible; }

    /** The destination currency of a wire may be chosen when the configuration allows it **/
    public boolean isCurrencySelectionEnabled() { return application.getAccountRepository().isCurrencySelectionEnabled(); }
    /**
     * These configuration flags are read from the account repository on each call, not kept in
     * this object.
     */
    public boolean isPendingHoldsEnabled() { return application.getAccountRepository().isPendingHoldsEnabled(); }
    public boolean isManageInstitutionsAvailable() { return application.getAccountRepository().isManageInstitutionsAvailable(); }
    public boolean isAccountListCacheEnabled() { return application.getAccountRepository().isAccountListCacheEnabled(); }

    /** A call to customer service is authorized with the device's number only in a signed-on session **/
    public boolean isCallEnabled() { return loggedIn; }

    /**
     * Stored with a default of false, so it persists across sessions and restarts; resetSession
     * does not clear it.
     */
    public boolean isAppRated() { return preferences.getBoolean("com.rensatec.compass.storage.app_rated", false); }
    public void setAppRated(boolean rated) { preferences.putBoolean("com.rensatec.compass.storage.app_rated", rated); }
    public void setRateDialogDisabled(boolean disabled) { preferences.putBoolean("com.rensatec.compass.storage.rate_dialog_disabled", disabled); }

    /** Set when an open selector dialog must close so that it is opened again with fresh data **/
    public boolean isReopenRequested() { return reopenRequested; }
    /**
     * Nothing here clears it after use; the caller resets it with this setter.
     */
    public void setReopenRequested(boolean requested) { this.reopenRequested = requested; }

    /** Set when the accounts changed and lists showing them must be reloaded **/
    public boolean shouldRefreshAccounts() { return refreshAccounts; }
    /**
     * Also set to true by refreshAccounts(); resetSession leaves it unchanged.
     */
    public void setShouldRefreshAccounts(boolean refresh) { this.refreshAccounts = refresh; }

    /**
     * One of four writers of sessionId; setSessionNumber, saveSessionNumber and storeSessionNumber
     * change the same field.
     */
    public void setSessionId(String value) { this.sessionId = value; }

    public void setRecentSearches(ArrayList<String> recentSearches) { this.recentSearches = recentSearches; }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    /**
     * Nulled by clearAddresses during resetSession, like the other address fields.
     */
    public void setSecondaryAddressAccounts( ArrayList<AddressAccountsList> value ) {
        this.secondaryAddressAccounts = value;
    }

    public void setPrimaryAddress(AddressList value) {
        this.primaryAddress = value;
    }

    /**
     * Clears the addresses
     */
    private void clearAddresses() {
        // Called only from resetSession; besides the address lists and the primary address it
        // nulls the enrollment block reason kept in environment.
        addressAccounts = null;
        addressLists = null;
        environment = null;
        primaryAddress = null;
        secondaryAddressAccounts = null;
    }

    private void clearClipboard() {
        // Cleans the clipboard only while this session owns its content: nothing happens unless
        // clipboardText is set, and the system clip is overwritten only when its first item's text
        // still equals that value. Example: the app copied "1234" and the user then copied
        // "hello"; the texts differ, so the user's clip stays and only clipboardText is dropped.
        ClipboardManager cb = (ClipboardManager) application.getSystemService(Activity.CLIPBOARD_SERVICE);
        if (clipboardText != null) {
            // A missing clipboard service gives a null clip, so the comparison is skipped and the
            // field is still cleared.
            ClipData clip = cb != null ? cb.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null
                    && clip.getItemAt(0).getText().toString().equals(clipboardText)) {
                // Overwrites with a single-space plain text clip instead of leaving the old text.
                cb.setPrimaryClip( ClipData.newPlainText(" ", " ") );
            }
            // Cleared whether or not the clip matched, so a later call does nothing until
            // setClipboardText runs again.
            clipboardText = null;
        }
    }

    /**
     * Resets a session
     */
    public void resetSession() {

        // Clears session data step by step but leaves loggedIn and sessionActive untouched; logout
        // sets those before calling here. Values kept in preferences, the device token fields and
        // the username field also survive.
        application.getActivityStack().resetAlertQueue();

        // With the profile gone, isBillPayEnabled is false, getUserId is null and setHasBillpay
        // does nothing until a new profile is set.
        userProfile = null;
        application.getCardsSource().clearAccountList();
        application.getMenuBuilder().reset();
        application.getFingerprintHelper().setEnabled(false);

        // Processes are dropped without onPause being called on them, unlike in refreshProcesses.
        registeredProcesses.clear();

        clearClipboard();

        // sessionKey and userRole go, but sessionId is left as it was.
        sessionKey=null;
        userRole = null;
        // The next session starts with firstLoad true again.
        firstLoad=true;

        application.getDeviceInfo().clear();
        application.getPaymentRepository().clearProfile();

        application.getDataRepository().clear();
        application.getProfileRepository().clear();
        application.getLoanRepository().clearAll();
        application.getTransferRepository().clearAccounts();
        application.getCardsRepository().clear();
        application.getStatementRepository().clear();
        application.getNotificationRepository().clearTokens();
        application.setCardRepository( null );

        // Only two of the four option lists are nulled here; the draft and scheduled lists keep
        // their content.
        dates = null;
        pendingTransfers = null;
        completedTransfers = null;

        // The keys below are removed, and recentLogin cleared, only for users who are not business
        // employees; with no stored switch isBusinessEmployee returns true, so nothing here is
        // removed.
        if ( !isBusinessEmployee() ) {
            preferences.remove("com.rensatec.compass.storage.showExternalAccounts");
            preferences.remove("com.rensatec.compass.storage.showExternalAccountsActionBar");
            preferences.remove("com.rensatec.compass.storage.financialToolsTermsAcceptedExternalAccount");
            preferences.remove("com.rensatec.compass.storage.financialToolsTermsAccepted");
            setRecentLogin(false);
        }

        application.getMessageDisplayer().resetPendingAction();
        application.getSessionStorage().clearOpinatorDesignator();

        rewardsAccounts = null;
        // Drops every cached bitmap; the map object itself stays for reuse.
        imageCache.clear();

        setProfileLoaded(false);
        // Runs after the profile flag is cleared, and takes the enrollment block reason with the
        // addresses.
        clearAddresses();

        setNotificationsOn(false);
        // Notifications and the PIN flag are turned off so the next user starts without them.
        pinSet = false;

        application.getDialogHelper().clearPageList();
        // Account groups go, but compassAccounts, accountsCache, debitCards and the payee list are
        // not touched here.
        setAccountGroups(null);

        application.setCvvListener(null);
        setRecentSearches(null);
        transferState = null;
        businessState = null;
        // These last resets include loggingOut, so once resetSession returns
        // shouldRunInitAfterLogin depends only on loggedIn.
        autoLogin = false;
        mxPulseSurveys = null;
        loggingOut = false;
    }

    /**
     * The order matters: the flags drop first, then today's date is recorded while userProfile
     * still exists, then resetSession nulls the profile, and the business employee switch, which
     * the reset does not change, is read afterwards.
     */
    public void logout() {
        loggedIn = false;
        sessionActive = false;

        if(getMustRefresh()) {
            // Stores the start of today under the user's id only when no date is stored for that
            // id yet, so the first recorded day is kept.
            if (getUserProfile() != null && application.getSecureStorage().getDate(getUserProfile().getUserId()) == null)         {
                application.getSecureStorage().putDate( getUserProfile().getUserId(), DateUtils.startOfToday() );
            }
        }
        resetSession();

        // For users who are not business employees, the two fragments' static helpers write their
        // default values into preferences after the reset.
        if ( ! isBusinessEmployee() ) {
            BusinessTransferActivitiesFilterFragment.setDefaultSwitches(preferences);
            DepositLimitsFragment.setBusinessLimitsPreference(preferences);
        }

        // resetSession leaves guest unchanged, so it is cleared here and isRestricted reads false
        // after logout.
        setGuest(false);
    }

    /**
     * Defaults to true, so a device with no stored flag counts as a first-time user; isFirstLogin
     * forwards here.
     */
    public boolean isFirstTimeUser() {
        return preferences.getBoolean("com.rensatec.compass.storage.first_time_user", true);
    }

    public void setRecentLogin(boolean value) {
        recentLogin = value;
    }

    public void setLocked(boolean isLocked) {this.locked = isLocked; }

    /**
     * Loads both token fields and the rate list from preferences. The affinity key and username
     * are not loaded here; getUsername reads its stored value on demand instead.
     */
    public void loadDeviceTokens () {
        this.deviceTokenCookie = preferences.getString("com.rensatec.compass.storage.device_token_cookie");
        this.deviceTokenFso = preferences.getString("com.rensatec.compass.storage.device_token_fso");
        rateList = preferences.getDatesForRateList();
    }

    public void setHasClickedRateApp(boolean flag) {
        preferences.putBoolean("com.rensatec.compass.storage.has_clicked_rate_app", flag);
    }

    /**
     * The stored flag is first read as a boolean; when the store throws ClassCastException the
     * value is read as a string instead.
     */
    public boolean hasClickedRateApp() {
        // The flag may be stored as a string; fall back to parsing it
        try {
            return preferences.getBoolean("com.rensatec.compass.storage.has_clicked_rate_app",false);
        }catch (ClassCastException cce) {
            // Boolean.parseBoolean returns true only for "true" in any letter case; any other
            // string, and the "false" default for a missing key, give false.
            return Boolean.parseBoolean(preferences.getStringOrDefault("com.rensatec.compass.storage.has_clicked_rate_app","false"));
        }
    }

    public void clearLegacyState() {}
    public void setUnusedText(String text) {}
    public void setLegacyFlag(boolean flag) {}
    public void setUnusedFlag(boolean flag) {}

    /*************************
     * SESSION FLAGS AND VALUES THE SCREENS KEEP HERE
     *************************/
    private boolean accessProfId;
    /**
     * The flags and values in this block are plain fields; most have only a setter, a few are read
     * by the is-, has- and get- methods further down, and resetSession clears none of them.
     */
    public void setAccessProfId(boolean value) { this.accessProfId = value; }
    private boolean accountNumberMissing;
    public void setAccountNumberMissing(boolean value) { this.accountNumberMissing = value; }
    private boolean accountSelected;
    public void setAccountSelected(boolean value) { this.accountSelected = value; }
    private boolean accountSelectionPending;
    /**
     * Read back through isAccountSelectionRequired.
     */
    public void setAccountSelectionPending(boolean value) { this.accountSelectionPending = value; }
    private boolean accountsLoaded;
    public void setAccountsLoaded(boolean value) { this.accountsLoaded = value; }
    private boolean accountsRefreshNeeded;
    public void setAccountsRefreshNeeded(boolean value) { this.accountsRefreshNeeded = value; }
    private boolean addAccountRequested;
    public void setAddAccountRequested(boolean value) { this.addAccountRequested = value; }
    private boolean addressUpdatePending;
    public void setAddressUpdatePending(boolean value) { this.addressUpdatePending = value; }
    private boolean balanceCampaignShown;
    public void setBalanceCampaignShown(boolean value) { this.balanceCampaignShown = value; }
    private boolean balanceTransferRequested;
    public void setBalanceTransferRequested(boolean value) { this.balanceTransferRequested = value; }
    private boolean billPayAllowed;
    public void setBillPayAllowed(boolean value) { this.billPayAllowed = value; }
    private boolean businessInfoRefreshPending;
    public void setBusinessInfoRefreshPending(boolean value) { this.businessInfoRefreshPending = value; }
    private boolean cardActivated;
    public void setCardActivated(boolean value) { this.cardActivated = value; }
    private boolean clearBillPayState;
    public void setClearBillPayState(boolean value) { this.clearBillPayState = value; }
    private boolean confirmationActive;
    public void setConfirmationActive(boolean value) { this.confirmationActive = value; }
    private boolean corporateProfile;
    public void setCorporateProfile(boolean value) { this.corporateProfile = value; }
    private boolean dashboardLoaded;
    /**
     * resetDashboardState sets it back to false.
     */
    public void setDashboardLoaded(boolean value) { this.dashboardLoaded = value; }
    /** The address flow was opened to add an address rather than to edit one **/
    public boolean isAddingNewAddress() { return editing; }
    /** The settings screens show the changed addresses: they refresh when shown next **/
    public void refreshSettings() { setRefreshNeeded(true); }
    /** A guest session (no signed-on customer) is shown no accounts **/
    public boolean isRestricted() { return guest; }
    /** A new dashboard screen loads its accounts again **/
    public void resetDashboardState() { this.dashboardLoaded = false; }
    private boolean dashboardPending;
    public void setDashboardPending(boolean value) { this.dashboardPending = value; }
    private boolean debitCardRequested;
    /**
     * Once true, isDebitCardRequestAllowed and canRequestDebitCard both return false.
     */
    public void setDebitCardRequested(boolean value) { this.debitCardRequested = value; }
    private boolean depositInstructionsHidden;
    public void setDepositInstructionsHidden(boolean value) { this.depositInstructionsHidden = value; }
    private boolean detailOpen;
    public void setDetailOpen(boolean value) { this.detailOpen = value; }
    private boolean eBillFiledPending;
    public void setEBillFiledPending(boolean value) { this.eBillFiledPending = value; }
    private boolean ebillPending;
    public void setEbillPending(boolean value) { this.ebillPending = value; }
    private boolean editing;
    /**
     * isAddingNewAddress returns this flag.
     */
    public void setEditing(boolean value) { this.editing = value; }
    private boolean faqSeen;
    public void setFaqSeen(boolean value) { this.faqSeen = value; }
    private boolean filterOpen;
    public void setFilterOpen(boolean value) { this.filterOpen = value; }
    private boolean filterRequested;
    public void setFilterRequested(boolean value) { this.filterRequested = value; }
    private boolean financialToolsRefreshNeeded;
    public void setFinancialToolsRefreshNeeded(boolean value) { this.financialToolsRefreshNeeded = value; }
    private boolean flowCancelled;
    public void setFlowCancelled(boolean value) { this.flowCancelled = value; }
    private boolean flowCompleted;
    public void setFlowCompleted(boolean value) { this.flowCompleted = value; }
    private boolean forceLogin;
    public void setForceLogin(boolean value) { this.forceLogin = value; }
    private boolean hasPendingMessage;
    /**
     * setMessageDialogFlow writes this same field, and isCustomerMessagePending reads it.
     */
    public void setHasPendingMessage(boolean value) { this.hasPendingMessage = value; }
    private boolean hideCurrentField;
    public void setHideCurrentField(boolean value) { this.hideCurrentField = value; }
    private boolean homeSelected;
    public void setHomeSelected(boolean value) { this.homeSelected = value; }
    private boolean idExpired;
    public void setIdExpired(boolean value) { this.idExpired = value; }
    private boolean imageCacheEnabled;
    /**
     * Only records a flag; the URL-keyed image cache works the same whatever this value is.
     */
    public void setImageCache(boolean value) { this.imageCacheEnabled = value; }
    private boolean loginFinished;
    public void setLoginFinished(boolean value) { this.loginFinished = value; }
    private boolean loginFlag;
    public void setLoginFlag(boolean value) { this.loginFlag = value; }
    private boolean loginInProgress;
    public void setLoginInProgress(boolean value) { this.loginInProgress = value; }
    private boolean loginPending;
    public void setLoginPending(boolean value) { this.loginPending = value; }
    private boolean manageAccountsRequested;
    public void setManageAccountsRequested(boolean value) { this.manageAccountsRequested = value; }
    private boolean managingAccount;
    public void setManagingAccount(boolean value) { this.managingAccount = value; }
    private boolean managingOutsideAccounts;
    public void setManagingOutsideAccounts(boolean value) { this.managingOutsideAccounts = value; }
    /**
     * Same field as setHasPendingMessage, so the last call of either wins.
     */
    public void setMessageDialogFlow(boolean value) { this.hasPendingMessage = value; }
    private boolean messageUpdatePending;
    public void setMessageUpdatePending(boolean value) { this.messageUpdatePending = value; }
    private boolean mobileNsfFlag;
    public void setMobileNsfFlag(boolean value) { this.mobileNsfFlag = value; }
    private boolean openingExternalContent;
    public void setOpeningExternalContent(boolean value) { this.openingExternalContent = value; }
    private boolean passwordChangeFromSettings;
    public void setPasswordChangeFromSettings(boolean value) { this.passwordChangeFromSettings = value; }
    public boolean isPasswordChangeFromSettings() { return passwordChangeFromSettings; }
    private boolean passwordChangeRequested;
    public void setPasswordChangeRequested(boolean value) { this.passwordChangeRequested = value; }
    private boolean passwordChanged;
    public void setPasswordChanged(boolean value) { this.passwordChanged = value; }
    public boolean isPasswordChanged() { return passwordChanged; }
    private boolean payeesChanged;
    public void setPayeesChanged(boolean value) { this.payeesChanged = value; }
    private boolean paymentSuccess;
    public void setPaymentSuccess(boolean value) { this.paymentSuccess = value; }
    private boolean pendingAddAccount;
    public void setPendingAddAccount(boolean value) { this.pendingAddAccount = value; }
    private boolean pendingLanguageChange;
    public void setPendingLanguageChange(boolean value) { this.pendingLanguageChange = value; }
    private boolean pendingNavigation;
    public void setPendingNavigation(boolean value) { this.pendingNavigation = value; }
    private boolean quickViewRequired;
    public void setQuickViewRequired(boolean value) { this.quickViewRequired = value; }
    private boolean refreshNeeded;
    /**
     * refreshSettings sets this to true.
     */
    public void setRefreshNeeded(boolean value) { this.refreshNeeded = value; }
    private boolean refreshPending;
    public void setRefreshPending(boolean value) { this.refreshPending = value; }
    private boolean refreshRequired;
    public void setRefreshRequired(boolean value) { this.refreshRequired = value; }
    public boolean isRefreshRequired() { return refreshRequired; }
    private boolean rememberUsername;
    public void setRememberUsername(boolean value) { this.rememberUsername = value; }
    private boolean returningToMain;
    public void setReturningToMain(boolean value) { this.returningToMain = value; }
    private boolean routingNumberInvalidated;
    public void setRoutingNumberInvalidated(boolean value) { this.routingNumberInvalidated = value; }
    private boolean searchOpen;
    public void setSearchOpen(boolean value) { this.searchOpen = value; }
    private boolean settingsFlow;
    public void setSettingsFlow(boolean value) { this.settingsFlow = value; }
    private boolean showExternalAccounts;
    public void setShowExternalAccounts(boolean value) { this.showExternalAccounts = value; }
    private boolean showExternalAccountsActionBar;
    public void setShowExternalAccountsActionBar(boolean value) { this.showExternalAccountsActionBar = value; }
    private boolean showPasswordChangedMessage;
    public void setShowPasswordChangedMessage(boolean value) { this.showPasswordChangedMessage = value; }
    private boolean showSecurityPrompt;
    public void setShowSecurityPrompt(boolean value) { this.showSecurityPrompt = value; }
    public boolean showSplash;
    /**
     * showSplash is public, so it can also be set without this method.
     */
    public void setShowSplash(boolean value) { this.showSplash = value; }
    /** The dashboard widget shows until the user closes it for the session **/
    private boolean widgetHidden;
    /**
     * Stored inverted, so the default false means the widget shows. Example: setShowWidget(false)
     * makes isWidgetHidden true and isWidgetEnabled false.
     */
    public void setShowWidget(boolean value) { this.widgetHidden = !value; }
    private boolean simpleAccountWidgetDisplay;
    public void setSimpleAccountWidgetDisplay(boolean value) { this.simpleAccountWidgetDisplay = value; }
    public boolean getSimpleAccountWidgetDisplay() { return simpleAccountWidgetDisplay; }
    private boolean demoTestMode;
    /**
     * Writes demoTestMode, which isRunningInTest does not read; that method decides from the
     * classpath.
     */
    public void setTestMode(boolean value) { this.demoTestMode = value; }
    private String accountsSource;
    /**
     * setAggregateFunctionality writes this same field; getCategoriesSource, getAccountCategory
     * and getExternalAccountsType all read it.
     */
    public void setAccountsSource(String value) { this.accountsSource = value; }
    private String affinity;
    /**
     * Separate from affinityKey: this value is kept in memory only and read by getAffinityCode.
     */
    public void setAffinity(String value) { this.affinity = value; }
    /** The baseload's aggregateFunctionality is the source of the accounts shown (EXTERNAL, INTERNAL, NONE) **/
    public void setAggregateFunctionality(String value) { this.accountsSource = value; }
    private String businessEnrollmentStatus;
    public void setBusinessEnrollmentStatus(String value) { this.businessEnrollmentStatus = value; }
    private String personalEnrollmentStatus;
    public void setPersonalEnrollmentStatus(String value) { this.personalEnrollmentStatus = value; }
    private String codeOfficer;
    /**
     * isCodeOfficerEnabled and getCodeOfficer read it.
     */
    public void setCodeOfficer(String value) { this.codeOfficer = value; }
    private String enrolledBillerName;
    public void setEnrolledBillerName(String value) { this.enrolledBillerName = value; }
    private String enrolledEbillPayeeId;
    public void setEnrolledEbillPayeeId(String value) { this.enrolledEbillPayeeId = value; }
    private String internationalTransferStatusBusiness;
    public void setInternationalTransferStatusBusiness(String value) { this.internationalTransferStatusBusiness = value; }
    private String internationalTransferStatusPersonal;
    /**
     * getPersonalInternationalStatus and getEnrollmentStatus both read this field.
     */
    public void setInternationalTransferStatusPersonal(String value) { this.internationalTransferStatusPersonal = value; }
    private String memo;
    public void setMemo(String value) { this.memo = value; }
    private String pendingAccountName;
    public void setPendingAccountName(String value) { this.pendingAccountName = value; }
    private String pendingProcessId;
    public void setPendingProcessId(String value) { this.pendingProcessId = value; }
    private String pendingRoute;
    public void setPendingRoute(String value) { this.pendingRoute = value; }
    private String primaryEmailMasked;
    public void setPrimaryEmailMasked(String value) { this.primaryEmailMasked = value; }
    private String successMessage;
    public void setSuccessMessage(String value) { this.successMessage = value; }
    private String dialogMessage;
    public void setDialogMessage(String value) { this.dialogMessage = value; }
    private String selectedAccountNickname;
    /**
     * The picked account's nickname, shared by the transfer and deposit setters below and returned
     * by getChecksTitle and getAccountNumber.
     */
    public void setSelectedAccountNickname(String value) { this.selectedAccountNickname = value; }
    private String selectedAccountType;
    public void setSelectedAccountType(String value) { this.selectedAccountType = value; }
    private String accountStatus;
    public void setAccountStatus(String value) { this.accountStatus = value; }
    private double selectedAccountBalance;
    /**
     * Primitive, so it reads 0.0 until a balance is set.
     */
    public void setSelectedAccountBalance(double value) { this.selectedAccountBalance = value; }

    /**
     * Overload for boxed input: null becomes false. A primitive argument picks the boolean
     * overload, a Boolean object picks this one.
     */
    public void setMobileNsfFlag(Boolean value) { this.mobileNsfFlag = value != null && value; }
    // The account picked for a transfer or deposit is kept under one set of fields
    public void setAccountNickname(String value) { setSelectedAccountNickname(value); }
    public void setDepositAccountNickname(String value) { setSelectedAccountNickname(value); }
    public void setAccountType(String value) { setSelectedAccountType(value); }
    public void setDepositAccountType(String value) { setSelectedAccountType(value); }
    public void setAvailableBalance(double value) { setSelectedAccountBalance(value); }
    public void setDepositAccountBalance(double value) { setSelectedAccountBalance(value); }
    /**
     * Returns the type set last by either flow.
     */
    public String getAccountType() { return selectedAccountType; }
    public double getBalance() { return selectedAccountBalance; }

    public boolean isAccountSelectionRequired() { return accountSelectionPending; }
    public boolean isAddressUpdatePending() { return addressUpdatePending; }
    public boolean isBalanceTransferRequested() { return balanceTransferRequested; }
    public boolean isBusinessInfoRefreshPending() { return businessInfoRefreshPending; }
    public boolean isFlowCompleted() { return flowCompleted; }
    public boolean isIdExpired() { return idExpired; }
    public boolean isManagingOutsideAccounts() { return managingOutsideAccounts; }
    public boolean isMessageUpdatePending() { return messageUpdatePending; }
    public boolean isCustomerMessagePending() { return hasPendingMessage; }
    public boolean hasPendingNavigation() { return pendingNavigation; }
    /**
     * Both read the same flag and stay true until setDebitCardRequested(true).
     */
    public boolean isDebitCardRequestAllowed() { return !debitCardRequested; }
    public boolean canRequestDebitCard() { return !debitCardRequested; }
    /**
     * Null and empty lists both give false.
     */
    public boolean hasDebitCards() { return debitCards != null && !debitCards.isEmpty(); }
    public boolean shouldClearBillPayState() { return clearBillPayState; }
    public boolean isWidgetHidden() { return widgetHidden; }
    public boolean isWidgetEnabled() { return !widgetHidden; }
    /**
     * True when no value was set or the value has characters; only a set but empty string gives
     * false. Example: null gives true, "ABC" gives true, "" gives false.
     */
    public boolean isCodeOfficerEnabled() { return codeOfficer == null || !codeOfficer.isEmpty(); }
    public String getCodeOfficer() { return codeOfficer; }
    public String getMemo() { return memo; }
    public String getPendingRoute() { return pendingRoute; }
    public String getEnrolledEbillPayeeId() { return enrolledEbillPayeeId; }
    /**
     * getSelectedBillerName and getEnrolledBillerName read the same field.
     */
    public String getSelectedBillerName() { return enrolledBillerName; }
    public String getAffinityCode() { return affinity; }
    public String getCategoriesSource() { return accountsSource; }
    public String getAccountCategory() { return accountsSource; }
    public String getExternalAccountsType() { return accountsSource; }
    public String getBusinessInternationalStatus() { return internationalTransferStatusBusiness; }
    public String getPersonalInternationalStatus() { return internationalTransferStatusPersonal; }
    /**
     * Reads the personal international transfer status, not personalEnrollmentStatus.
     */
    public String getEnrollmentStatus() { return internationalTransferStatusPersonal; }
    /**
     * Returns userRole, which resetSession nulls.
     */
    public String getConfiguration() { return userRole; }
    /**
     * Only returns sessionKey; it starts nothing and changes no state.
     */
    public String initServices() { return sessionKey; }
    /**
     * The cookie token only; getDeviceTokenFso returns the other one.
     */
    public String getDeviceToken() { return deviceTokenCookie; }

    /*************************
     * SESSION STATE
     *************************/
    public void clear() { logout(); }
    /**
     * Both are full logouts, including resetSession.
     */
    public void clearSession() { logout(); }
    /**
     * Only marks the session active; loggedIn is left as it is, so hasActiveSession still needs a
     * login.
     */
    public void refreshSession() { setSessionActive(true); }
    public void renew() { setSessionActive(true); }
    /**
     * Needs both flags. Example: right after beginSession loggedIn is true and sessionActive
     * false, so this returns false until refreshSession runs.
     */
    public boolean hasActiveSession() { return loggedIn && sessionActive; }
    public boolean isActive() { return sessionActive; }
    public boolean isUserLoggedIn() { return loggedIn; }
    public void setUserLoggedIn(boolean value) { setLoggedIn(value); }
    /**
     * Inverted: setLoggedOut(true) sets loggedIn to false, but none of the clearing in logout
     * runs.
     */
    public void setLoggedOut(boolean value) { setLoggedIn(!value); }
    /**
     * Writes sessionActive, not loggedIn.
     */
    public void setAuthenticated(boolean value) { setSessionActive(value); }
    public boolean isSessionExpired() { return sessionExpired; }
    public boolean isInitialized() { return initialized; }
    public boolean isFirstLogin() { return isFirstTimeUser(); }
    public boolean isBillPaymentsEnabled() { return isBillPayEnabled(); }
    /**
     * With no profile nothing is stored and the value is lost.
     */
    public void setHasBillpay(boolean value) { if (userProfile != null) userProfile.setHasBillpay(value); }
    public UserProfile getSession() { return userProfile; }
    public UserProfile getCurrent() { return userProfile; }
    public UserProfile getCurrentCustomer() { return userProfile; }
    public UserProfile getProfileHolder() { return userProfile; }
    public UserProfile getUserData() { return userProfile; }
    /**
     * Null before a profile is set and after resetSession.
     */
    public String getUserId() { return userProfile != null ? userProfile.getUserId() : null; }
    public void setSessionData(UserProfile profile) { setUserProfile(profile); }
    /**
     * The message goes to the application's activity stack; nothing is stored here.
     */
    public void showErrorMessage(String message) { application.getActivityStack().showError(message); }
    public void setLastError(String message) { setLastErrorMessage(message); }
    /**
     * Both forward to setLastErrorMessage.
     */
    public void setErrorMessage(String message) { setLastErrorMessage(message); }
    /** A message a bill payment screen leaves for the list shown next (getPendingMessage() is the UMG notice) **/
    private String pendingPaymentMessage;
    /**
     * Stored apart from the UMG notice that getPendingMessage returns, so the setter and the
     * getter of this value have different names.
     */
    public void setPendingMessage(String message) { this.pendingPaymentMessage = message; }
    public String getPendingPaymentMessage() { return pendingPaymentMessage; }

    /** Failed sign-on attempts in this run of the app **/
    public int getLoginAttempts() { return retryCount; }
    /**
     * Shares retryCount with incrementRetryCount, so both add to the same number.
     */
    public void incrementLoginAttempts() { incrementRetryCount(); }
    public void resetLoginAttempts() { resetRetryCount(); }
    /**
     * Besides the count, clears loggingOut.
     */
    public void resetLoginState() { resetRetryCount(); loggingOut = false; }

    /** The username typed at sign-on, kept for the session and stored when the user asks to be remembered **/
    private String username;
    /**
     * Memory only; saveUsername also stores the value.
     */
    public void setUsername(String value) { this.username = value; }
    public void saveUsername(String value) {
        this.username = value;
        // Stored under the remembered-user key, so getUsername can return it after a restart.
        preferences.putString(LastLoggedUser.LAST_LOGGED_USERNAME_STORE_KEY, value);
    }
    /**
     * Prefers the value set in this run and falls back to the stored one when none was set.
     * resetSession leaves the field set, so the previous session's username stays in effect after
     * logout.
     */
    public String getUsername() {
        return username != null ? username : preferences.getString(LastLoggedUser.LAST_LOGGED_USERNAME_STORE_KEY);
    }
    public String getUserName() { return getUsername(); }
    public String getCurrentUser() { return getUsername(); }
    public String getCredential() { return getUsername(); }
    /**
     * Reads the remembered user record, a source separate from getUsername.
     */
    public String getLastUsername() { return lastLoggedUser != null ? lastLoggedUser.getUserName() : null; }
    public void setUserNickname(String nickname) { this.alias = nickname; }
    /**
     * Both write alias, which getAlias returns.
     */
    public void storeNickname(String nickname) { this.alias = nickname; }
    public void saveLastLoggedUser(LastLoggedUser user) { setLastLoggedUser(user); }
    public void storeSessionNumber(String value) { setSessionId(value); }

    /*************************
     * LISTS AND CACHES
     *************************/
    public ArrayList<GenericDropdownOperation.DropdownOption> getMonths() { return draftTransfers; }
    /**
     * These aliases map dropdown names onto the four transfer list fields: months onto drafts,
     * frequencies onto scheduled, states onto pending and military states onto completed, so a
     * change under one name shows under the other.
     */
    public void setMonths(ArrayList<GenericDropdownOperation.DropdownOption> list) { setDraftTransfers(list); }
    public ArrayList<GenericDropdownOperation.DropdownOption> getFrequencies() { return scheduledTransfers; }
    public void setFrequencies(ArrayList<GenericDropdownOperation.DropdownOption> list) { setScheduledTransfers(list); }
    public ArrayList<GenericDropdownOperation.DropdownOption> getStateOptions() { return pendingTransfers; }
    public void setStatesList(ArrayList<GenericDropdownOperation.DropdownOption> list) { setPendingTransfers(list); }
    public ArrayList<GenericDropdownOperation.DropdownOption> getMilitaryStatesList() { return completedTransfers; }
    public void setMilitaryStatesList(ArrayList<GenericDropdownOperation.DropdownOption> list) { setCompletedTransfers(list); }
    public ArrayList<CustomerVerifyOperation.State> getStates() { return internationalRecipients; }
    /**
     * States and countries share their fields with the international recipient and account lists.
     */
    public void setStates(ArrayList<CustomerVerifyOperation.State> list) { setInternationalRecipients(list); }
    public ArrayList<CustomerVerifyOperation.Country> getCountries() { return internationalAccounts; }
    public void setCountries(ArrayList<CustomerVerifyOperation.Country> list) { setInternationalAccounts(list); }
    /**
     * Same list as getDates; null after resetSession.
     */
    public ArrayList<Date> getHolidays() { return dates; }
    public ArrayList<CompassAccount> getSavedAccounts() { return accountsCache; }
    public ArrayList<CompassAccount> getCachedDashboard() { return accountsCache; }
    /**
     * Both fields get the same list object, so a change made through getCompassAccounts also shows
     * through getAccountsCache and getCachedDashboard.
     */
    public void setDashboardAccounts(ArrayList<CompassAccount> list) { setCompassAccounts(list); setAccountsCache(list); }
    /**
     * Unlike setDashboardAccounts, leaves accountsCache as it was.
     */
    public void setAccounts(ArrayList<CompassAccount> list) { setCompassAccounts(list); }
    public ArrayList<AddressList> getAddressList() { return addressLists; }
    public ArrayList<AddressList> getAddresses() { return addressLists; }
    public AddressList getCurrentAddress() { return primaryAddress; }
    public AddressList getHomeAddress() { return primaryAddress; }
    public void setAlternateAddressAccounts(ArrayList<AddressAccountsList> list) { setSecondaryAddressAccounts(list); }
    /**
     * Writes the environment field, which clearAddresses nulls.
     */
    public void setAddressChangeOption(InternalConstants.EnrollmentBlockReason reason) { setEnvironment(reason); }
    public ArrayList<OTPFunctionalityList> getOtpFunctions() { return otpFunctionalities; }
    public void saveFunctionalities(ArrayList<OTPFunctionalityList> list) { setOtpFunctionalities(list); }
    public void setPayees(ArrayList<FiservPayee> list) { setFiservPayees(list); }
    public void setTravelNoticeAccounts(ArrayList<TravelAccountsInput.SelectableAccount> list) { setTravelNoticeItems(list); }
    public ArrayList<RewardsBalanceAccount> getRewardsBalanceAccounts() { return rewardsAccounts; }
    public void setIWantToMenu(ArrayList<IWantToMenu> menu) { setMenuItems(menu); }
    /**
     * Returns the in-memory copy; setDatesForRateList also writes preferences through setRateList.
     */
    public DatesForRateList getDatesForRateList() { return rateList; }
    public void setDatesForRateList(DatesForRateList list) { setRateList(list); }
    /**
     * Beats are kept in mxPulseSurveys, which resetSession nulls.
     */
    public void cacheBeats(List<Beat> beats) { setMxPulseSurveys(beats); }
    public List<Beat> getBeats() { return mxPulseSurveys; }
    public List<Beat> getCachedBeats() { return mxPulseSurveys; }
    /**
     * Forwards to the image cache; the key is used as given.
     */
    public void addBitmap(String key, Bitmap image) { putImage(key, image); }
    public Bitmap getCardBitmap(String key) { return getImage(key); }

    /** The customer's account list, as the application's account manager holds it **/
    public CompassAccountList getAccountList() { return application.getAccountsManager().getAccountList(); }
    /**
     * Nothing is stored here; each call goes to the application's accounts manager.
     */
    public CompassAccountList getAccountsManager() { return getAccountList(); }
    public void setAccountList(CompassAccountList list) { application.getAccountsManager().setAccountList(list); }
    /**
     * Hands the list to the accounts manager's updateBalances rather than replacing its list.
     */
    public void updateAccountList(CompassAccountList list) { application.getAccountsManager().updateBalances(list); }

    // Filters and processes kept while their screens are away
    public void store(BusinessTransferFilter filter) { setBusinessState(filter); }
    /**
     * Kept until resetSession nulls it.
     */
    public BusinessTransferFilter getFilter() { return businessState; }
    public void saveProcess(TransferActivitiesFilterProcess process) { setTransferState(process); }
    /**
     * Kept until resetSession nulls it.
     */
    public TransferActivitiesFilterProcess getTransferActivitiesFilter() { return transferState; }
    /**
     * Unlike the transfer and business filters, resetSession leaves this one in place.
     */
    public void updateProcess(BillPaymentListFilterProcess process) { setBillPaymentsState(process); }
    /**
     * The live list, as with getRegisteredProcesses.
     */
    public List<BaseProcess> getProcesses() { return registeredProcesses; }
    /**
     * Runs the synchronized unregisterProcess.
     */
    public void removeProcess(BaseProcess process) { unregisterProcess(process); }
    /**
     * Like every alias below, looks the tag up with findProcess; no data is parsed.
     */
    public BaseProcess deserialize(String tag) { return findProcess(tag); }
    public BaseProcess find(String tag) { return findProcess(tag); }
    public BaseProcess getObject(String tag) { return findProcess(tag); }
    public BaseProcess retrieve(String tag) { return findProcess(tag); }
    public BaseProcess getByKey(String tag) { return findProcess(tag); }
    public BaseProcess getCachedObject(String tag) { return findProcess(tag); }
    public BaseProcess getPresenter(String tag) { return findProcess(tag); }
    public BaseProcess lookup(String tag) { return findProcess(tag); }
    public BaseProcess getStoredProcess(String tag) { return findProcess(tag); }
    public BaseProcess getFragment(String tag) { return findProcess(tag); }
    public BaseProcess getRegisteredPresenter(String tag) { return findProcess(tag); }
    public BaseProcess resolveProcess(String tag) { return findProcess(tag); }


    /** A customer message (UMG) is waiting to be shown **/
    public boolean hasUmgNotification() { return notification != null; }

    private boolean ebillFiled;
    public void setEbillFiled(boolean value) { this.ebillFiled = value; }
    public boolean isEbillFiled() { return ebillFiled; }
    private boolean billPayTabRequested;
    public void setBillPayTabRequested(boolean value) { this.billPayTabRequested = value; }
    public boolean isBillPayTabRequested() { return billPayTabRequested; }
    /** The deposit limits shown last, personal or business, as its label **/
    private String depositType;
    public void setDepositType(String value) { this.depositType = value; }
    /**
     * Kept in memory only and not cleared by resetSession.
     */
    public String getDepositType() { return depositType; }
    public String getEnrolledBillerName() { return enrolledBillerName; }
    /**
     * Same list as getPendingTransfers and getStateOptions.
     */
    public ArrayList<GenericDropdownOperation.DropdownOption> getStatesList() { return pendingTransfers; }

    // Values of the app configuration kept for the session
    private String rateThisAppUrl;
    private String disclaimer;
    private boolean alertsInWidget;
    private boolean rememberMeProcess;
    public void setRateThisAppUrl(String value) { this.rateThisAppUrl = value; }
    public void setDisclaimer(String value) { this.disclaimer = value; }
    public void setAlertsInWidget(boolean value) { this.alertsInWidget = value; }
    public void setRememberMeProcess(boolean value) { this.rememberMeProcess = value; }

    /** The customer (UMG) message doubles as the service message of the dashboard widget **/
    public boolean hasServiceMessage() { return hasUmgNotification(); }
    /**
     * Returns the same notification as getNotification and getPendingMessage.
     */
    public UMGNotification getServiceMessage() { return notification; }
    /**
     * Writes addressLists, the field getAddressList and getAddresses read.
     */
    public void setOtherAddresses(ArrayList<AddressList> list) { setAddressLists(list); }
    public void updateAccounts(ArrayList<CompassAccount> list) { setCompassAccounts(list); }

    /** Which address the edit flow works on: the home address, or else the mailing address **/
    private boolean editingHomeAddress;
    public void setEditingHomeAddress(boolean value) { this.editingHomeAddress = value; }
    /**
     * True by default, since editingHomeAddress starts false.
     */
    public boolean isAddingMailingAddress() { return !editingHomeAddress; }

    /** The customer info response of this sign-on asked for the birthday greeting **/
    public boolean isBirthday() { return CustomerInfoOperation.isShowHappyBirthday(); }
    public void setAccountsList(ArrayList<CompassAccount> list) { setCompassAccounts(list); }
    private String transactionsVersion;
    private boolean updateDriverLicenseMobile;
    public void setTransactionsVersion(String value) { this.transactionsVersion = value; }
    /** The transactions service version from the configuration, which the list requests send **/
    public String getDefaultValue() { return transactionsVersion; }
    public void setUpdateDriverLicenseMobile(boolean value) { this.updateDriverLicenseMobile = value; }

    /** Forgets the remembered user, or remembers this one from now **/
    public void setLoggedUser(String userName, String nickname) {
        // A null username forgets the remembered user; otherwise a new record with the nickname,
        // the current time and two null values replaces the old one, in memory only.
        lastLoggedUser = userName == null ? null : new LastLoggedUser(userName, nickname, new Date(), null, null);
    }

    // The address screens drop the cached addresses and options so they are loaded again
    public void refreshAddresses() { application.getDataRepository().invalidate(); }
    /**
     * Invalidates the profile repository's cache; refreshAddresses does the same for the data
     * repository.
     */
    public void refreshOptions() { application.getProfileRepository().invalidate(); }
    /**
     * Only sets the flag that shouldRefreshAccounts returns.
     */
    public void refreshAccounts() { setShouldRefreshAccounts(true); }
    /** OTP codes go to the phone number kept for the session **/
    public String getOtpDestination() { return phoneNumber; }
    /**
     * Returns lastTransactionId.
     */
    public String getInternalTransactionId() { return lastTransactionId; }
    /**
     * Asked of the fingerprint helper on each call.
     */
    public boolean isFingerPrintSupported() { return application.getFingerprintHelper().isFingerprintUsable(); }
    /** A device counts as registered once the server gave it a device token **/
    public boolean hasRegisteredDevice() { return deviceTokenCookie != null; }
    /** Demo mode is on while a banker attends the client **/
    public boolean isDemoMode() { return application.getBiometricHelper().isActive(); }

    /** The alert a bill payment screen leaves for the next tap on the list **/
    public String getDialogMessage() { return dialogMessage; }
    /** The ID expiration banner follows the customer's WM_UPDATE_DL_MOBILE preference **/
    public boolean isIdExpirationCheckEnabled() { return updateDriverLicenseMobile; }
    /** The daily image banner; logout() records the day it was shown only while this is on **/
    public boolean isQuickViewBannerEnabled() { return mustRefresh; }
    /** The deposit account picked last: its nickname titles the checks and carries the masked number **/
    public String getChecksTitle() { return selectedAccountNickname; }
    /**
     * Same field as getChecksTitle: the nickname, not a separate number.
     */
    public String getAccountNumber() { return selectedAccountNickname; }
    /** Outside (external) accounts are shown as the security settings switch left them **/
    public boolean isOutsideAccountsEnabled() { return showExternalAccounts; }
}
