/*
 * Holds the app-wide services and state, and builds the injection graph over them. Each service
 * has one synchronized lazy getter that creates it on first call and stores it in a field; some
 * are built directly and others through a provider factory given module() and the application
 * provider. The many alias getters and the Graph's AppComponent methods all route to these
 * getters, so every caller gets the same object. onCreate records the instance, builds the graph
 * and has it create the preferences, the session and the HTTP client first. Lifecycle flags, the
 * session-expired flag, the CVV timer and the location enrolment flag are kept here too.
 */
package com.rensatec.compassBuzz;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.core.cache.accounts.SelectedAccountState;
import com.rensatec.compassBuzz.core.cache.billpay.BillPayState;
import com.rensatec.compassBuzz.core.cache.customer.AddressCache;
import com.rensatec.compassBuzz.core.cache.customer.ConstantCache;
import com.rensatec.compassBuzz.core.cache.profile.ProfileState;
import com.rensatec.compassBuzz.core.cache.transfers.AccountSnapshot;
import com.rensatec.compassBuzz.core.cache.transfers.InternationalRecipientState;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.di.providers.AppModule;
import com.rensatec.compassBuzz.di.providers.AppToolProviderFactory;
import com.rensatec.compassBuzz.di.providers.CoreProvidesFactory;
import com.rensatec.compassBuzz.di.providers.DataProvidesFactory;
import com.rensatec.compassBuzz.di.providers.MenuProvidesFactory;
import com.rensatec.compassBuzz.di.providers.SessionProvidesFactory;
import com.rensatec.compassBuzz.di.providers.ToolProviderFactory;
import com.rensatec.compassBuzz.di.providers.ToolsProvidesFactory;
import com.rensatec.compassBuzz.di.providers.UtilProvidesFactory;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.modules.initialization.DailyUpdateChecker;
import com.rensatec.compassBuzz.modules.mla.MlaSdkConfig;
import com.rensatec.compassBuzz.travelnotice.accounts.AccountListCache;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;

import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;

import app.location.MlaLocationService;

/**
 * The application: the root of the injection graph and the holder of the app-wide state.
 * Every service is created once, on first use, and the same instance is handed to every caller
 * and to the AppComponent, so the session, its cookies and the caches are shared app-wide.
 */
public class BuzzApplication extends Application {

    /**
     * Told when the CVV shown on a card screen has timed out.
     */
    public interface CvvStatusListener {
        void onCvvStatusUpdate();
    }

    /**
     * Set in onCreate and null before it runs, so getInstance and getAppContext return null that
     * early.
     */
    private static BuzzApplication instance;
    /**
     * Static, so isEnrolled can be read without an instance; only startMla and stopMla change it.
     */
    private static boolean mlaEnrolled;

    /**
     * Created together with provider and diComponent in getDiComponent; module() makes sure this
     * has happened before any factory receives them.
     */
    private AppModule module;
    /**
     * Always yields this application; every provider factory is handed this provider.
     */
    private Provider<BuzzApplication> provider;
    private AppComponent diComponent;

    /**
     * Holds whatever setCurrentActivity last stored; it is null until first set and is cleared
     * only by passing null.
     */
    private BaseActivity currentActivity;
    /**
     * Starts true, so the app counts as in the background until onAppForegrounded runs.
     */
    private boolean inBackground = true;
    /**
     * Set by onSessionExpired and cleared by setLastActivityTime; both isSessionExpired and
     * isSessionExpiredMessageEnabled read it.
     */
    private boolean sessionExpired;
    private Calendar lastActivityTime;
    private MarketingSbaProcess marketingSbaProcess;
    /**
     * Read only when the CVV timer fires, so the listener in place at that moment is the one told.
     */
    private CvvStatusListener cvvListener;
    /**
     * Created on the first startCvvTimer and then kept, so one handler owns every pending CVV
     * callback.
     */
    private Handler cvvHandler;

    /**
     * From here down, each field is filled once by its own lazy getter and is never replaced
     * afterwards.
     */
    private PreferencesStore preferencesStore;
    private SessionManager sessionManager;
    private ApiClient apiClient;
    private RemoteConfig remoteConfig;
    private ClientFlags clientFlags;
    private LanguageManager languageManager;
    private CompassAccountManager accountManager;
    private AccountListCache accountListCache;
    /**
     * A second AccountListCache, separate from accountListCache; only getCardsRepository fills it.
     */
    private AccountListCache externalAccounts;
    private SelectedAccountState selectedAccountState;
    private AccountSnapshot accountSnapshot;
    private BillPayState billPayState;
    private ProfileState profileState;
    private AddressCache addressCache;
    private ConstantCache constantCache;
    private InternationalRecipientState recipientState;
    private HolidayCalendar holidayCalendar;
    private Navigator navigator;
    private FragmentNavigator fragmentNavigator;
    private AlertHelper alertHelper;
    private ProgressIndicatorHelper progressIndicatorHelper;
    private ActionBarMenuController actionBarMenuController;
    private AccountMenuBuilder accountMenuBuilder;
    private LateralMenuController lateralMenuController;
    private MainMenuNavigator mainMenuNavigator;
    private MatTracker matTracker;
    private AnalyticsTracker analyticsTracker;
    private com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker rowAnalyticsTracker;
    private BankerSession bankerSession;
    private QuickViewPreferences quickViewPreferences;
    private NotificationTokens notificationTokens;
    private AccountListPresenter accountListPresenter;
    private CallHelper callHelper;
    private FontLoader fontLoader;
    private AppEnvironment appEnvironment;
    private DailyUpdateChecker dailyUpdateChecker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the graph is built, so code that runs during injection can already reach
        // getInstance and getAppContext.
        instance = this;
        // If a getter has already built the graph, the same component is reused here.
        getDiComponent().injectApplication(this);
        // The runtime permission requests (camera, storage, phone state, location) go through it.
        PermissionManager.init(this);
    }

    public static BuzzApplication from(Context context) {
        // The cast goes through getApplicationContext, so any activity or service context works.
        // It throws ClassCastException if the application context is not this class.
        return (BuzzApplication) context.getApplicationContext();
    }

    public static BuzzApplication getInstance() {
        return instance;
    }

    /**
     * Usable before any injection, for resources and preferences.
     */
    public static Context getAppContext() {
        return instance;
    }

    public static boolean isEnrolled() {
        return mlaEnrolled;
    }

    public Context getContext() {
        return this;
    }

    // ---------------------------------------------------------------- injection graph

    /**
     * Built once. Its getters return this application's single instances.
     */
    public synchronized AppComponent getDiComponent() {
        // The null check runs under the application's lock, so concurrent first calls build only
        // one module and one graph.
        if (diComponent == null) {
            // The module receives this application. The provider is a lambda that returns it, so
            // the factories need no other reference.
            module = new AppModule(this);
            provider = () -> this;
            diComponent = new Graph();
        }
        return diComponent;
    }

    /**
     * Every AppComponent method delegates to a lazy getter of the enclosing application. Objects
     * injected through the component are therefore the very ones the alias getters return.
     */
    private final class Graph implements AppComponent {
        /**
         * The application argument is not consulted; the enclosing instance is the one that gets
         * set up.
         */
        @Override public void injectApplication(BuzzApplication application) {
            // The session needs the preferences and the client needs the session: create them in
            // that order before anything else asks for them.
            getSecureStorage();
            getBootstrapper();
            getHttpClient();
        }
        @Override public CallHelper getCallHelper() { return getDialer(); }
        /**
         * Returns the rows package's AnalyticsTracker from getSessionStorage, not the tools
         * package tracker that the application's own getAnalyticsTracker returns.
         */
        @Override public com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker getAnalyticsTracker() { return getSessionStorage(); }
        @Override public AlertHelper getAlertHelper() { return getActivityStack(); }
        @Override public CompassAccountManager getCompassAccountManager() { return getAccountsManager(); }
        @Override public AccountMenuBuilder getAccountMenuBuilder() { return getMenuProvider(); }
        /**
         * Qualified with BuzzApplication.this because the Graph's method of the same name would
         * otherwise call itself. The same holds for the other BuzzApplication.this calls below.
         */
        @Override public LateralMenuController getLateralMenuController() { return BuzzApplication.this.getLateralMenuController(); }
        @Override public ActionBarMenuController getActionBarMenuController() { return getMenuBuilder(); }
        @Override public ApiClient getApiClient() { return getHttpClient(); }
        @Override public MatTracker getMatTracker() { return getTracker(); }
        @Override public RemoteConfig getRemoteConfig() { return getAccountRepository(); }
        @Override public Navigator getNavigator() { return BuzzApplication.this.getNavigator(); }
        @Override public FragmentNavigator getFragmentNavigator() { return BuzzApplication.this.getFragmentNavigator(); }
        @Override public BuzzApplication getApplication() { return BuzzApplication.this; }
        @Override public SessionManager getSessionManager() { return getBootstrapper(); }
        @Override public PreferencesStore getPreferencesStore() { return getSecureStorage(); }
        @Override public QuickViewPreferences getQuickViewPreferences() { return getSessionController(); }
        @Override public NotificationTokens getNotificationTokens() { return getNotificationRepository(); }
        @Override public LanguageManager getLanguageManager() { return BuzzApplication.this.getLanguageManager(); }
        @Override public ProgressIndicatorHelper getProgressIndicatorHelper() { return getLoadingIndicator(); }
        @Override public BankerSession getBankerSession() { return getBiometricHelper(); }
        @Override public ClientFlags getClientFlags() { return getDeviceInfo(); }
        @Override public HolidayCalendar getHolidayCalendar() { return BuzzApplication.this.getHolidayCalendar(); }
        @Override public AccountListPresenter getAccountListPresenter() { return getFingerprintHelper(); }
    }

    // ---------------------------------------------------------------- activity and lifecycle

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reads the same field as getCurrentActivity; both may return null.
     */
    public BaseActivity getActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    public void onAppBackgrounded() {
        // Set to true again whenever the app leaves the foreground; isInBackground simply reports
        // the last call of the pair.
        inBackground = true;
    }

    public void onAppForegrounded() {
        inBackground = false;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Called by the inactivity timer of the current activity: a signed-in user is signed out and
     * taken to the public area with the session-expired message.
     */
    public void onSessionExpired() {
        // Only a signed-in session is ended. When the user is signed out, the call does nothing
        // and the flag stays as it was.
        if (getBootstrapper().getLoggedIn()) {
            // Set before the logout and the navigation, so screens reached during them already see
            // isSessionExpired as true.
            sessionExpired = true;
            getBootstrapper().requestLogout();
            // The public area gets the session-expired text from the string resources as its
            // message.
            getNavigator().openPublicArea(getString(R.string.SIGN_OFF_SESSION_EXPIRED));
        }
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public boolean isSessionExpiredMessageEnabled() {
        // Reads the same flag as isSessionExpired, so the message stays enabled until
        // setLastActivityTime clears it.
        return sessionExpired;
    }

    public void setLastActivityTime(Calendar time) {
        // Any recorded activity clears the expired flag, so the message shows only until the user
        // acts again.
        lastActivityTime = time;
        sessionExpired = false;
    }

    public int getScreenHeight() {
        // Both sizes are in pixels and are read fresh from the display metrics on every call.
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public boolean isAccessibilityEnabled() {
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility counts as on only when touch exploration is on too, as with a screen
        // reader. A missing service gives false.
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public boolean isOfflineMode() {
        // Delegates to the session, so this call creates the SessionManager if it does not exist
        // yet.
        return getBootstrapper().getOfflineMode();
    }

    // ---------------------------------------------------------------- networking and session

    public synchronized SessionManager getBootstrapper() {
        if (sessionManager == null) sessionManager = new SessionManager(this);
        return sessionManager;
    }

    /**
     * This alias and the next four return the same SessionManager as getBootstrapper.
     */
    public SessionManager getSessionManager() { return getBootstrapper(); }
    public SessionManager getRepository() { return getBootstrapper(); }
    public SessionManager getSession() { return getBootstrapper(); }
    public SessionManager getSessionData() { return getBootstrapper(); }
    public SessionManager getUserSession() { return getBootstrapper(); }

    public synchronized ApiClient getHttpClient() {
        // Built by CoreProvidesFactory; module() first makes sure the graph exists, and with it
        // the module and the provider.
        if (apiClient == null) apiClient = CoreProvidesFactory.provideInstance(module(), provider);
        return apiClient;
    }

    /**
     * Two more names for the same client.
     */
    public ApiClient getAppState() { return getHttpClient(); }
    public ApiClient getServices() { return getHttpClient(); }

    public String getSessionToken() {
        // The token is read from the NotificationTokens instance, which this call creates if
        // needed.
        return getNotificationRepository().getSessionToken();
    }

    public BaseProcess getLastProcess() {
        // The last registered process counts as the latest. An empty list gives null, and the list
        // must not itself be null.
        List<BaseProcess> processes = getBootstrapper().getRegisteredProcesses();
        return processes.isEmpty() ? null : processes.get(processes.size() - 1);
    }

    // ---------------------------------------------------------------- storage and configuration

    public synchronized PreferencesStore getSecureStorage() {
        // Built directly with the application; the graph creates it first of all, ahead of the
        // session and the client.
        if (preferencesStore == null) preferencesStore = new PreferencesStore(this);
        return preferencesStore;
    }

    /**
     * Five aliases for the one PreferencesStore.
     */
    public PreferencesStore getPreferences() { return getSecureStorage(); }
    public PreferencesStore getStorage() { return getSecureStorage(); }
    public PreferencesStore getPreferencesStore() { return getSecureStorage(); }
    public PreferencesStore getPreferenceStore() { return getSecureStorage(); }
    public PreferencesStore getSettings() { return getSecureStorage(); }

    public synchronized RemoteConfig getAccountRepository() {
        // RemoteConfig is built directly with the application, not through a factory; the
        // component's getRemoteConfig also lands here.
        if (remoteConfig == null) remoteConfig = new RemoteConfig(this);
        return remoteConfig;
    }

    /**
     * Four aliases for the same RemoteConfig.
     */
    public RemoteConfig getConfiguration() { return getAccountRepository(); }
    public RemoteConfig getOutsideAccountsConfig() { return getAccountRepository(); }
    public RemoteConfig getFeatureToggles() { return getAccountRepository(); }
    public RemoteConfig getUserSettings() { return getAccountRepository(); }

    public synchronized AppEnvironment getBuildConfig() {
        // AppEnvironment takes no context, unlike most services here.
        if (appEnvironment == null) appEnvironment = new AppEnvironment();
        return appEnvironment;
    }

    public synchronized DailyUpdateChecker getDailyUpdateChecker() {
        if (dailyUpdateChecker == null) dailyUpdateChecker = new DailyUpdateChecker();
        return dailyUpdateChecker;
    }

    /**
     * Alias for the same DailyUpdateChecker.
     */
    public DailyUpdateChecker getUpdateChecker() { return getDailyUpdateChecker(); }

    public synchronized ClientFlags getDeviceInfo() {
        // The component's getClientFlags returns this same instance.
        if (clientFlags == null) clientFlags = new ClientFlags(this);
        return clientFlags;
    }

    public synchronized LanguageManager getLanguageManager() {
        if (languageManager == null) languageManager = new LanguageManager(this);
        return languageManager;
    }

    /**
     * Three aliases for the same LanguageManager.
     */
    public LanguageManager getConnectivityChecker() { return getLanguageManager(); }
    public LanguageManager getLanguageSettings() { return getLanguageManager(); }
    public LanguageManager getLocaleSettings() { return getLanguageManager(); }

    public synchronized AccountListPresenter getFingerprintHelper() {
        // The component's getAccountListPresenter returns this same instance.
        if (accountListPresenter == null) accountListPresenter = new AccountListPresenter(this);
        return accountListPresenter;
    }

    /**
     * Two aliases for the same AccountListPresenter.
     */
    public AccountListPresenter getFingerprintStore() { return getFingerprintHelper(); }
    public AccountListPresenter getSecurityManager() { return getFingerprintHelper(); }

    public synchronized FontLoader getAssetReader() {
        // The loader reads from this application's AssetManager and is built once, so every caller
        // gets the same loader.
        if (fontLoader == null) fontLoader = new FontLoader(getAssets());
        return fontLoader;
    }

    // ---------------------------------------------------------------- data repositories

    public synchronized CompassAccountManager getAccountsManager() {
        // Built by DataProvidesFactory from the module and the application provider.
        if (accountManager == null) accountManager = DataProvidesFactory.provideInstance(module(), provider);
        return accountManager;
    }

    /**
     * Six aliases for the one CompassAccountManager.
     */
    public CompassAccountManager getCardsSource() { return getAccountsManager(); }
    public CompassAccountManager getAccountManager() { return getAccountsManager(); }
    public CompassAccountManager getAccountsData() { return getAccountsManager(); }
    public CompassAccountManager getAccountsProvider() { return getAccountsManager(); }
    public CompassAccountManager getDataManager() { return getAccountsManager(); }
    public CompassAccountManager getAccountCache() { return getAccountsManager(); }

    public synchronized AccountListCache getAccountsCache() {
        if (accountListCache == null) accountListCache = new AccountListCache(this);
        return accountListCache;
    }

    /** The outside (external) accounts, which the dashboard adds to the bank's own; not the paperless settings' list above **/
    public synchronized AccountListCache getCardsRepository() {
        // Kept in its own field, so this list and the one from getAccountsCache never share an
        // instance even though both are AccountListCache.
        if (externalAccounts == null) externalAccounts = new AccountListCache(this);
        return externalAccounts;
    }
    /**
     * Three aliases for the external-accounts cache, not the one from getAccountsCache.
     */
    public AccountListCache getUserCache() { return getCardsRepository(); }
    public AccountListCache getExternalAccountsManager() { return getCardsRepository(); }
    public AccountListCache getExternalAccountsRepository() { return getCardsRepository(); }

    public synchronized SelectedAccountState getMxAccountsManager() {
        if (selectedAccountState == null) selectedAccountState = new SelectedAccountState(this);
        return selectedAccountState;
    }

    /**
     * Two aliases for the same SelectedAccountState.
     */
    public SelectedAccountState getStatementRepository() { return getMxAccountsManager(); }
    public SelectedAccountState getDataStore() { return getMxAccountsManager(); }

    public synchronized AccountSnapshot getTransferRepository() {
        if (accountSnapshot == null) accountSnapshot = new AccountSnapshot(this);
        return accountSnapshot;
    }

    /**
     * Two aliases for the same AccountSnapshot.
     */
    public AccountSnapshot getAutopayData() { return getTransferRepository(); }
    public AccountSnapshot getTransfersData() { return getTransferRepository(); }

    public synchronized BillPayState getBillPayCache() {
        if (billPayState == null) billPayState = new BillPayState(this);
        return billPayState;
    }

    /**
     * Seven aliases for the one BillPayState.
     */
    public BillPayState getLoanRepository() { return getBillPayCache(); }
    public BillPayState getBillPaymentManager() { return getBillPayCache(); }
    public BillPayState getPaymentInfo() { return getBillPayCache(); }
    public BillPayState getBillPayStatus() { return getBillPayCache(); }
    public BillPayState getPayeesState() { return getBillPayCache(); }
    public BillPayState getPayeeEvents() { return getBillPayCache(); }
    public BillPayState getCacheManager() { return getBillPayCache(); }

    public synchronized ProfileState getPaymentRepository() {
        // Built by SessionProvidesFactory from the module and the application provider.
        if (profileState == null) profileState = SessionProvidesFactory.provideInstance(module(), provider);
        return profileState;
    }

    public ProfileState getProfileCache() { return getPaymentRepository(); }

    /** The address change option (an enrollment block reason) cached for the address screens **/
    public synchronized ConstantCache getProfileRepository() {
        if (constantCache == null) constantCache = new ConstantCache(this);
        return constantCache;
    }

    /** The customer's primary address cached for the address screens **/
    public synchronized AddressCache getDataRepository() {
        if (addressCache == null) addressCache = new AddressCache(this);
        return addressCache;
    }

    /**
     * Two aliases for the same AddressCache.
     */
    public AddressCache getDataCache() { return getDataRepository(); }
    public AddressCache getSettingsData() { return getDataRepository(); }

    public synchronized InternationalRecipientState getRecipientState() {
        if (recipientState == null) recipientState = new InternationalRecipientState(this);
        return recipientState;
    }

    /**
     * Alias for the same InternationalRecipientState.
     */
    public InternationalRecipientState getRecipientEvents() { return getRecipientState(); }

    public synchronized HolidayCalendar getHolidayCalendar() {
        // Built by ToolsProvidesFactory; the component's getHolidayCalendar returns this same
        // instance.
        if (holidayCalendar == null) holidayCalendar = ToolsProvidesFactory.provideInstance(module(), provider);
        return holidayCalendar;
    }

    /**
     * The marketing campaigns of the signed-in session; set by the process that loads them.
     */
    public MarketingSbaProcess getMarketingProcess() { return marketingSbaProcess; }
    /**
     * Like getMarketingProcess, these read the field without creating anything, and they return
     * null until a setter has run.
     */
    public MarketingSbaProcess getMarketingSbaProcess() { return marketingSbaProcess; }
    public MarketingSbaProcess getMarketingSba() { return marketingSbaProcess; }
    public MarketingSbaProcess getCardRepository() { return marketingSbaProcess; }
    public MarketingSbaProcess getProcess() { return marketingSbaProcess; }
    /**
     * The three setters all overwrite the same single field, so the last call wins.
     */
    public void setMarketingSbaProcess(MarketingSbaProcess process) { marketingSbaProcess = process; }
    public void setCardRepository(MarketingSbaProcess process) { marketingSbaProcess = process; }
    public void addProcess(MarketingSbaProcess process) { marketingSbaProcess = process; }

    // ---------------------------------------------------------------- ui and navigation

    public synchronized Navigator getNavigator() {
        // Built by UtilProvidesFactory; onSessionExpired uses it to open the public area.
        if (navigator == null) navigator = UtilProvidesFactory.provideInstance(module(), provider);
        return navigator;
    }

    /**
     * Seven aliases for the one Navigator.
     */
    public Navigator getMessageDisplayer() { return getNavigator(); }
    public Navigator getNavigation() { return getNavigator(); }
    public Navigator getActivityNavigator() { return getNavigator(); }
    public Navigator getIntentLauncher() { return getNavigator(); }
    public Navigator getBrowser() { return getNavigator(); }
    public Navigator getUrlLauncher() { return getNavigator(); }
    public Navigator getFlowManager() { return getNavigator(); }

    public synchronized FragmentNavigator getFragmentNavigator() {
        // The component's getFragmentNavigator returns this same instance.
        if (fragmentNavigator == null) fragmentNavigator = new FragmentNavigator(this);
        return fragmentNavigator;
    }

    public synchronized AlertHelper getActivityStack() {
        // The component's getAlertHelper returns this same instance.
        if (alertHelper == null) alertHelper = new AlertHelper(this);
        return alertHelper;
    }

    /**
     * Five aliases for the one AlertHelper.
     */
    public AlertHelper getDialogs() { return getActivityStack(); }
    public AlertHelper getMessageHandler() { return getActivityStack(); }
    public AlertHelper getMessageNotifier() { return getActivityStack(); }
    public AlertHelper getMessenger() { return getActivityStack(); }
    public AlertHelper getNotifier() { return getActivityStack(); }

    public synchronized ProgressIndicatorHelper getLoadingIndicator() {
        // Built by ToolProviderFactory from the module and the application provider.
        if (progressIndicatorHelper == null) progressIndicatorHelper = ToolProviderFactory.provideInstance(module(), provider);
        return progressIndicatorHelper;
    }

    /**
     * Two aliases for the same ProgressIndicatorHelper.
     */
    public ProgressIndicatorHelper getLoadingState() { return getLoadingIndicator(); }
    public ProgressIndicatorHelper getLoadingManager() { return getLoadingIndicator(); }

    public synchronized ActionBarMenuController getMenuBuilder() {
        // Built by MenuProvidesFactory; the component's getActionBarMenuController lands here too.
        if (actionBarMenuController == null) actionBarMenuController = MenuProvidesFactory.provideInstance(module(), provider);
        return actionBarMenuController;
    }

    /**
     * Four aliases for the same ActionBarMenuController.
     */
    public ActionBarMenuController getActionBarMenuController() { return getMenuBuilder(); }
    public ActionBarMenuController getConfigReader() { return getMenuBuilder(); }
    public ActionBarMenuController getBadges() { return getMenuBuilder(); }
    public ActionBarMenuController getMessagesManager() { return getMenuBuilder(); }

    public synchronized AccountMenuBuilder getMenuProvider() {
        // The component's getAccountMenuBuilder returns this same instance.
        if (accountMenuBuilder == null) accountMenuBuilder = new AccountMenuBuilder(this);
        return accountMenuBuilder;
    }

    public synchronized LateralMenuController getLateralMenuController() {
        if (lateralMenuController == null) lateralMenuController = new LateralMenuController(this);
        return lateralMenuController;
    }

    /**
     * Alias for the same LateralMenuController.
     */
    public LateralMenuController getNavigationMenu() { return getLateralMenuController(); }

    public synchronized MainMenuNavigator getMenuItemProvider() {
        if (mainMenuNavigator == null) mainMenuNavigator = new MainMenuNavigator(this);
        return mainMenuNavigator;
    }

    public synchronized MatTracker getTracker() {
        // Built by AppToolProviderFactory; the component's getMatTracker returns this same
        // instance.
        if (matTracker == null) matTracker = AppToolProviderFactory.provideInstance(module(), provider);
        return matTracker;
    }

    /**
     * Two aliases for the same MatTracker.
     */
    public MatTracker getSessionTimeout() { return getTracker(); }
    public MatTracker getSessionTimer() { return getTracker(); }

    public synchronized AnalyticsTracker getDialogHelper() {
        // This is the tools package AnalyticsTracker, a separate object from the rows package
        // tracker held in rowAnalyticsTracker.
        if (analyticsTracker == null) analyticsTracker = new AnalyticsTracker(this);
        return analyticsTracker;
    }

    /**
     * Returns the tools tracker; the component's method of this name returns the rows tracker
     * instead.
     */
    public AnalyticsTracker getAnalyticsTracker() { return getDialogHelper(); }

    public synchronized com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker getSessionStorage() {
        // The component's getAnalyticsTracker returns this instance.
        if (rowAnalyticsTracker == null) rowAnalyticsTracker = new com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker(this);
        return rowAnalyticsTracker;
    }

    public synchronized BankerSession getBiometricHelper() {
        // The component's getBankerSession returns this same instance.
        if (bankerSession == null) bankerSession = new BankerSession(this);
        return bankerSession;
    }

    public synchronized QuickViewPreferences getSessionController() {
        // The component's getQuickViewPreferences returns this same instance.
        if (quickViewPreferences == null) quickViewPreferences = new QuickViewPreferences(this);
        return quickViewPreferences;
    }

    public synchronized NotificationTokens getNotificationRepository() {
        // getSessionToken reads its token from this instance.
        if (notificationTokens == null) notificationTokens = new NotificationTokens(this);
        return notificationTokens;
    }

    /**
     * Three aliases for the same NotificationTokens.
     */
    public NotificationTokens getDialogController() { return getNotificationRepository(); }
    public NotificationTokens getContactSettings() { return getNotificationRepository(); }
    public NotificationTokens getAlertSettings() { return getNotificationRepository(); }

    public synchronized CallHelper getDialer() {
        // The component's getCallHelper returns this same instance.
        if (callHelper == null) callHelper = new CallHelper(this);
        return callHelper;
    }

    // ---------------------------------------------------------------- feature hooks

    public void setCvvListener(CvvStatusListener listener) {
        // The listener is held strongly until it is replaced. Passing null stops the notification
        // of a timer that is still pending.
        cvvListener = listener;
    }

    /**
     * Tells the CVV listener, after the given time, that the shown CVV is to be hidden again.
     */
    public void startCvvTimer(int millis) {
        // Bound to the main looper, so the listener always runs on the UI thread, whatever thread
        // starts the timer.
        if (cvvHandler == null) cvvHandler = new Handler(Looper.getMainLooper());
        // Cancels any earlier pending callback, so only the latest timer fires. Starting 30000 ms
        // and then, 5 s later, 10000 ms gives a single call at 15 s.
        cvvHandler.removeCallbacksAndMessages(null);
        cvvHandler.postDelayed(() -> {
            // The listener is read when the delay ends, not when the timer starts.
            if (cvvListener != null) cvvListener.onCvvStatusUpdate();
        }, millis);
    }

    public void startMla() {
        // The flag is set before the service starts, so isEnrolled already reads true while the
        // service is starting.
        mlaEnrolled = true;
        // Each start passes a new MlaSdkConfig.
        MlaLocationService.getInstance().startService(new MlaSdkConfig());
    }

    public void stopMla() {
        // Cleared before the service stops, so isEnrolled reads false from here on.
        mlaEnrolled = false;
        MlaLocationService.getInstance().stopService();
    }

    private AppModule module() {
        // Called for its side effect: it builds the component, and with it the module and the
        // provider, if no one has yet, so the factories never receive nulls.
        getDiComponent();
        return module;
    }
}
