/*
 * Runs a screen's server operations through the injected apiClient and reacts to their responses.
 * The constructor fills the shared collaborators. The execute methods check each operation against
 * a type allow list or the client's local mode, set the progress indicator and the public-area
 * layout, and pass the operation to apiClient with this object as its listener. notificationPosted
 * runs when a response arrives: it clears the indicator, turns local mode back on, turns transport
 * and server errors into alerts, logouts or renamed notifications, and returns the name callers
 * compare. Local mode on apiClient is shared state: it is switched off just before an operation
 * runs and back on after a response, a pause, or a refused call made while paused. onResume2 and
 * onPause register the process with sessionManager and set the paused flag that blocks new
 * operations.
 */
package com.rensatec.compassBuzz.framework.process;

import android.os.AsyncTask;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.injection.ComponentInjector;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountsLoadOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CheckImagesOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardResponse;
import com.rensatec.compassBuzz.modules.bill_payments.operations.BillPaymentEnrollOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillCountOperation;
import com.rensatec.compassBuzz.modules.business.operations.AccountInfoRequest;
import com.rensatec.compassBuzz.modules.business.operations.BusinessInternalAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessEmployeePaymentListSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferListSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessVendorTransferListOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessWireTransferListOperation;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositLimitsOperation;
import com.rensatec.compassBuzz.modules.forgot_password.ForgotPasswordActivity;
import com.rensatec.compassBuzz.modules.initafterlogin.menu.IWantToMenuOperation;
import com.rensatec.compassBuzz.modules.initialization.configuration.EnvironmentManagerOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.TransferAccountsOperation;
import com.rensatec.compassBuzz.modules.login.LoginActivity;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;
import com.rensatec.compassBuzz.modules.login.operations.ChallengeQuestionAnswerOperation;
import com.rensatec.compassBuzz.modules.login.operations.SignOnOperation;
import com.rensatec.compassBuzz.modules.login.operations.ValidateOperation;
import com.rensatec.compassBuzz.modules.messages.operations.UnreadMessageOperation;
import com.rensatec.compassBuzz.modules.mx_pulse.process.BeatsOperation;
import com.rensatec.compassBuzz.modules.oao.operations.ProductListOperation;
import com.rensatec.compassBuzz.modules.opinator.operation.OpinatorVisibilityOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.RewardsBalanceOperation;
import com.rensatec.compassBuzz.modules.settings.ConditionCheck;
import com.rensatec.compassBuzz.modules.settings.operations.UserInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferFromAccountInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferListOperation2;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferToAccountInfoOperation;
import com.rensatec.compassBuzz.marketing.operations.MarketingCampaignListOperation;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.errors.HttpResponseCodeException;
import com.cybenor.blocks.xhclient.io.responses.DocumentParserResponse;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.notifications.NotificationCenter;
import com.cybenor.blocks.xhclient.parsing.JSONParser;
import com.iovation.mobile.android.FraudForceManager;

import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

/**
 * Base for screen processes. It runs server operations through apiClient, drives the
 * progress indicator and parent layout while they run, and handles common errors when a response
 * notification arrives.
 */
@SuppressWarnings("unused")
public abstract class BaseProcess implements NotificationCenter.NotificationListener {

    protected String label;

    /**
     * Starts as "BaseProcess-" plus the creation time in milliseconds and can be replaced through
     * setTag. isSoftRefresh checks whether it contains "TransferActivitiesFilter", so the chosen
     * tag changes how the progress indicator behaves.
     */
    private String processTag;


    /**
     * The loading indicator.
     */
    @Inject
    public ProgressIndicatorHelper loadingIndicator;

    /**
     * The account menu builder.
     */
    @Inject
    public AccountMenuBuilder accountMenuBuilder;

    /**
     * The session manager.
     */
    @Inject
    public SessionManager sessionManager;

    /**
     * The preferences store.
     */
    @Inject
    public PreferencesStore preferencesStore;

    /**
     * The API client.
     */
    @Inject
    public ApiClient apiClient;

    /**
     * The alert helper.
     */
    @Inject
    public AlertHelper alertHelper;

    /**
     * The account list presenter.
     */
    @Inject
    public AccountListPresenter accountListPresenter;

    /**
     * The language manager.
     */
    @Inject
    public LanguageManager languageManager;

    /**
     * The menu.
     */
    @Inject
    public ActionBarMenuController menu;

    /**
     * The MatTracker.
     */
    @Inject
    public MatTracker matTracker;

    /**
     * The notification tokens.
     */
    @Inject
    public NotificationTokens notificationTokens;

    /**
     * The lateral menu controller.
     */
    @Inject
    public LateralMenuController lateralMenuController;

    /**
     * The holiday calendar.
     */
    @Inject
    public HolidayCalendar holidayCalendar;

    /**
     * The account type labels.
     */
    @Inject
    public AccountTypeLabels accountTypeLabels;

    /**
     * The remote config.
     */
    @Inject
    public RemoteConfig remoteConfig;

    /**
     * The app.
     */
    @Inject
    public BuzzApplication app;

    /**
     * The paused.
     */
    protected boolean paused;

    /**
     * The operation running.
     */
    protected boolean operationRunning;

    /**
     * The fragment navigator.
     */
    @Inject
    public FragmentNavigator fragmentNavigator;

    /**
     * The navigator.
     */
    @Inject
    public Navigator navigator;

    /**
     * The quick view preferences.
     */
    @Inject
    public QuickViewPreferences quickViewPreferences;

    /**
     * The banker session.
     */
    @Inject
    public BankerSession bankerSession;

    /**
     * The analytics tracker.
     */
    @Inject
    public AnalyticsTracker analyticsTracker;

    /**
     * The listener.
     */
    protected BaseProcess.ProcessListener listener;

    /**
     * Set if the {@link BaseProcess} contains at least one error. This should be set inside the
     * {@link #notificationPosted(String, Object)} method.
     */
    private boolean hasFailed = false;


    /**
     * Reads the FraudForceManager blackbox string on the AsyncTask worker thread and hands it to
     * listener.onResult on the main thread. clearCacheAsync starts it right after a refresh. The
     * listener must already be set through setListener, because onPostExecute calls it without a
     * null check.
     */
    public class CleanupTask extends AsyncTask<Void, Void, String> {

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        protected String doInBackground(Void... params) {

            // Runs off the UI thread, so this lookup does not hold up the screen.
            return FraudForceManager.getInstance().getBlackbox(app.getApplicationContext());
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(String s) {

            // Runs on the main thread once doInBackground returns. The fetched string arrives as
            // the action argument.
            listener.onResult(s);
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {

            // Uses the same notifications flag that session operations switch on in
            // executeOperationWithFlag. While it is off, the login-style indicator is shown
            // instead of the normal one.
            if (!sessionManager.getNotificationsOn()) {
                loadingIndicator.showLoginProgressIndicator();
            } else {
                loadingIndicator.showProgressIndicator();
            }
        }
    }

    /**
     * The listener interface for receiving process events.
     */
    public interface ProcessListener {

        /**
         * Raises this object's result event.
         *
         * @param action the action
         */
        void onResult(String action);
    }

    /**
     * Injects a dependency.
     *
     * @param diComponent the di component
     */
    protected abstract void injectDependencies(AppComponent2 diComponent);

    /**
     * Instantiates a new base process.
     */
    protected BaseProcess() {
        // Two processes created in the same millisecond get the same default tag.
        processTag = "BaseProcess-" + System.currentTimeMillis();

        operationRunning = false;
        paused = false;

        // This local variable hides the field of the same name. The field is still null at this
        // point, because inject5 has not run yet.
        BuzzApplication app =
                BuzzApplication.from(BuzzApplication.getAppContext());

        AppComponent2 diComponent = ComponentInjector.builder().setComponent(app.getDiComponent()).build();
        // inject5 fills this class's @Inject fields before the subclass hook runs. The hook is
        // called during the superclass constructor, so subclass field initializers and constructor
        // bodies run afterwards and can overwrite anything set inside injectDependencies.
        diComponent.inject5(this);

        injectDependencies(diComponent);
    }

    /**
     * Enables or disables the parent layout of the public area. While the login indicator is
     * shown and no error occurred, the layout stays disabled.
     *
     * @param visible true to disable the parent layout
     */
    private void setParentLayoutVisible(boolean visible) {
        // A true argument disables the layout, since the value passed on is !visible. While the
        // login indicator is up, the layout is kept disabled. hasFailed is only ever set to true,
        // in notificationPosted, and is never cleared, so after one failed response this override
        // stops applying.
        if (loadingIndicator.isLoginMode() && !hasFailed) {
            visible = true;
        }

        // Only the public area screen is touched. Other activities keep their enabled state.
        if (app.getCurrentActivity() instanceof PublicAreaActivity) {

            ViewGroup parent = (ViewGroup) app.getCurrentActivity().findViewById(R.id.parentLayout);

            // findViewById returns null when the current layout has no parentLayout id, and then
            // nothing changes.
            if (parent != null) {
                ViewUtils.setEnabledRecursive(parent, !visible);
            }
        }
    }

    /**
     * @return A flag indicating that the current activity of the application isn't set.
     */
    private boolean isActivityMissing() {
        // notificationPosted uses this check to decide whether it can navigate to the public area
        // after a fatal error.
        return app.getCurrentActivity() == null;
    }

    /**
     * Executes an operation.
     *
     * @param operation the operation
     * @return the operation information
     */
    protected XmlHttpClient.OperationInformation executeOperation(BaseJsonOperation operation) {

        // With the flag false, local mode is turned off before execution and the indicator is
        // chosen from the operation type.
        return executeOperationWithFlag(operation, false);
    }

    /**
     * Executes an operation.
     *
     * @param operation the operation
     * @param flag      true to keep the local mode enabled
     * @return the operation information
     */
    protected XmlHttpClient.OperationInformation executeOperationWithFlag(BaseJsonOperation operation, boolean flag) {
        // Local mode is turned on before the allow check, so the getLocalMode term in
        // isAllowedOperation can admit a type that is not on the list.
        if (flag) {
            apiClient.setLocalMode(true);
        }

        // A null operation or a refused type returns null. The only side effect is the local-mode
        // change made just above.
        if (operation != null && isAllowedOperation(operation, flag)) {

            // Normal calls leave local mode off while the request is running. Flag calls keep it
            // on.
            if (!flag) {
                apiClient.setLocalMode(false);
            }

            // While paused, nothing is sent: local mode is turned back on and null is returned.
            if (!paused) {
                // Cleared again by notificationPosted or onPause. isRunning reports this value.
                operationRunning = true;

                // Any exception from the indicator or layout code is swallowed, so a UI failure
                // still lets the request go out.
                try {
                    // Read before setNotificationsOn so the entry-point test sees the earlier
                    // state. Example: with notifications off, a ChallengeQuestionAnswerOperation
                    // is switched on by the session test at 381, but this local value stays false,
                    // so it still gets the login indicator.
                    boolean isindicatorActive = sessionManager.getNotificationsOn();

                    if (!flag) {
                        if (isSessionOperation(operation)) {
                            sessionManager.setNotificationsOn(true);
                        }

                        // The tests run in this priority: login, then entry point while
                        // notifications were off, then soft refresh, then the default normal
                        // indicator with the layout disabled.
                        if (isLoginOperation(operation)) {
                            loadingIndicator.showLoginProgressIndicator();
                            setParentLayoutVisible(true);
                        } else if (!isindicatorActive && isEntryPointOperation(operation)) {
                            loadingIndicator.showLoginProgressIndicator();
                            setParentLayoutVisible(true);
                        } else if (isSoftRefresh(operation)) {
                            // Soft refreshes remove any indicator and enable the layout, so the
                            // screen stays usable while the list reloads.
                            loadingIndicator.removeProgressIndicator();
                            setParentLayoutVisible(false);
                        } else {
                            loadingIndicator.showProgressIndicator();
                            setParentLayoutVisible(true);
                        }
                    } else if (isBackgroundOperation(operation)) {
                        // With the flag set, only these background list types show the normal
                        // indicator. Every other type leaves the indicator and layout as they are.
                        loadingIndicator.showProgressIndicator();
                        setParentLayoutVisible(true);
                    }
                } catch (Exception ignore) {
                    // do nothing
                }

                // Passing this as the listener makes the client call notificationPosted when the
                // response comes back.
                return apiClient.executeOperation(operation, this);
            }

            // Reached only while paused.
            apiClient.setLocalMode(true);
        }

        // Callers must handle a null return, which means nothing was executed.
        return null;
    }

    /**
     * @param operation An operation
     * @return True if the operation turns the notifications flag on
     */
    private boolean isSessionOperation(BaseJsonOperation operation) {
        return operation instanceof ChallengeQuestionAnswerOperation ||
                operation instanceof UserInfoOperation ||
                operation instanceof UnreadMessageOperation;
    }

    /**
     * @param operation An operation
     * @return True if the operation is a business transfering operation
     */
    private boolean isBusinessTransferOperation(BaseJsonOperation operation) {
        // Each of these counts as a soft refresh through isSoftRefresh.
        return operation instanceof BusinessWireTransferListOperation ||
                operation instanceof BusinessVendorTransferListOperation ||
                operation instanceof BusinessEmployeePaymentListSbaOperation ||
                operation instanceof BusinessTransferListSbaOperation;
    }

    /**
     * @param operation An operation
     * @return True if the operation always shows the login progress indicator
     */
    private boolean isLoginOperation(BaseJsonOperation operation) {
        return operation instanceof EnvironmentManagerOperation ||
                operation instanceof SignOnOperation ||
                operation instanceof ValidateOperation;
    }

    /**
     * @param operation An operation
     * @return True if the operation shows the login progress indicator while notifications are off
     */
    private boolean isEntryPointOperation(BaseJsonOperation operation) {
        return operation instanceof DashboardResponse ||
                operation instanceof IWantToMenuOperation ||
                operation instanceof ChallengeQuestionAnswerOperation;
    }

    /**
     * @param operation An operation
     * @return True if the operation runs without a progress indicator
     */
    private boolean isSoftRefresh(BaseJsonOperation operation) {
        // Example: a process tagged "TransferActivitiesFilter-1" treats
        // TransferFromAccountInfoOperation as a soft refresh. Under the default tag the same
        // operation gets the normal indicator.
        return isBusinessTransferOperation(operation) ||
                operation instanceof TransferListOperation2 ||
                (processTag.contains("TransferActivitiesFilter") && operation instanceof TransferFromAccountInfoOperation);
    }

    /**
     * @param operation An operation
     * @return True if the operation shows the progress indicator when the flag is set
     */
    private boolean isBackgroundOperation(BaseJsonOperation operation) {
        return operation instanceof DashboardAccountListOperation ||
                operation instanceof MarketingCampaignListOperation ||
                operation instanceof AccountInfoRequest;
    }

    /**
     * @param operation An operation
     * @param local     the operation flag
     * @return True if the operation may be executed
     */
    private boolean isAllowedOperation(BaseJsonOperation operation, boolean local) {
        // Any type not on this list runs only when getLocalMode reports true. That happens after
        // the flag is set, after a previous response, after a pause, or after a call refused while
        // paused.
        return operation instanceof CheckImagesOperation ||
                operation instanceof TransferToAccountInfoOperation ||
                operation instanceof DepositLimitsOperation ||
                operation instanceof BusinessInternalAccountsOperation ||
                operation instanceof TransferFromAccountInfoOperation ||
                operation instanceof TransferAccountsOperation ||
                operation instanceof ProductListOperation ||
                operation instanceof AccountsLoadOperation ||
                operation instanceof BillPaymentEnrollOperation ||
                operation instanceof BeatsOperation ||
                operation instanceof DashboardAccountListOperation ||
                apiClient.getLocalMode();
    }

    /**
     * Executes operation.
     *
     * @param operation the operation
     * @return the operation information
     */
    protected XmlHttpClient.OperationInformation executeOperationDirect(BaseJsonOperation operation, boolean flag) {

        // Works like executeOperationWithFlag but admits only two listed types (or local mode) and
        // never touches the indicator, the layout or the notifications flag.
        if (flag) {
            apiClient.setLocalMode(true);
        }

        if (operation != null) {
            if (operation instanceof CheckImagesOperation ||
                    operation instanceof TransferToAccountInfoOperation ||
                    apiClient.getLocalMode()) {

                if (!flag) {
                    apiClient.setLocalMode(false);
                }

                // operationRunning is set the same way as in the indicator path, so onPause and
                // notificationPosted clear it in the same way.
                if (!paused) {
                    operationRunning = true;
                    return apiClient.executeOperation(operation, this);
                } else {
                    // Reached only while paused.
                    apiClient.setLocalMode(true);
                }
            }
        }

        return null;
    }

    /**
     * Refreshes the FraudForceManager state before the task reads the blackbox, so the task reads
     * the string after that refresh.
     */
    public void clearCacheAsync() {

        FraudForceManager.getInstance().refresh(app.getApplicationContext());

        new CleanupTask().execute();
    }

    /**
     * Gets the Tag.
     *
     * @return the Tag
     */
    public String getTag() {

        return processTag;
    }

    /**
     * Resolves strings through the application, so it works even when no activity is current.
     */
    protected String getString(int id) {

        return app.getString(id);
    }

    /**
     * Sets the listener.
     *
     * @param listener the listener
     */
    public void setListener(ProcessListener listener) {

        // The same listener receives CleanupTask results. It must be set before clearCacheAsync
        // finishes.
        this.listener = listener;
    }

    /**
     * Sets the tag.
     *
     * @param tag the tag
     */
    public void setTag(String tag) {

        // A changed tag changes which operations isSoftRefresh treats as soft refreshes.
        processTag = tag;
    }

    /**
     * On resume.
     */
    public void onResume2() {

        // Must pair with onPause. Clearing paused lets the execute methods send requests again.
        paused = false;
        sessionManager.registerProcess(this);
    }

    /** An operation of this process is still waiting for its response **/
    public boolean isRunning() {
        return operationRunning;
    }

    /**
     * On pause.
     */
    public void onPause() {

        // From here on, every execute method returns null until onResume2 runs.
        paused = true;

        // A request still in flight is no longer counted as running, and local mode is turned back
        // on just as a response would leave it.
        if (operationRunning) {
            apiClient.setLocalMode(true);
            operationRunning = false;
        }

        sessionManager.unregisterProcess(this);
    }

    /*
     * (non-Javadoc)
     * @see NotificationListener#notificationPosted(java.lang.String, java.lang.Object)
     */
    @Override
    public String notificationPosted(String notificationName, Object sender) {

        // Runs for every response, successful or not, before any error handling.
        loadingIndicator.removeProgressIndicator();

        operationRunning = false;
        // With local mode back on, isAllowedOperation admits any type on the next call.
        apiClient.setLocalMode(true);
        Object responseError = null;
        ServerError serverError = null;
        boolean isWarning = false;

        DocumentParserResponse.getDocumentParser(sender);
        // The parser may be null or any parser type. Only ErrorHandlingOperation parsers supply
        // error details.
        JSONParser jsonParser = JSONParserResponse.getJSONParser(sender);

        // Other parsers leave responseError and serverError null, so they only clear the
        // indicator, restore local mode and re-enable the layout.
        if (jsonParser instanceof ErrorHandlingOperation) {
            ErrorHandlingOperation parser = (ErrorHandlingOperation) jsonParser;
            responseError = parser.getResponse().getError();

            // The most severe server error decides between the fatal logout path and the warning
            // path below.
            serverError = parser.getMostSevereError();
            isWarning = parser.hasWarning();
            String errorMessage = parser.getErrorMessage();
            // Defaults to "" so the comparison below works when there is no server error.
            // getErrorCode itself may still return null, which the null check guards against.
            String currentError = "";
            if (serverError != null) {
                currentError = parser.getMostSevereError().getErrorCode();
            }

            if (currentError != null &&
                    (currentError.equalsIgnoreCase("IL_ARC_430") || currentError.equalsIgnoreCase("IL_ARC_430"))) {
                // Records this error code under the "login" category with the parser's message.
                analyticsTracker.trackServerError("login", errorMessage);
            }
        }

        // TLS failures show the generic alert, and the notification is renamed so the caller can
        // tell them apart from an ordinary failure.
        if (responseError instanceof CertificateException || responseError instanceof SSLHandshakeException) {
            alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            notificationName = "ErrorSSLPining";
        } else if (responseError instanceof HttpResponseCodeException) {
            HttpResponseCodeException exception = (HttpResponseCodeException) responseError;

            // A 403 logs the user out, drops any pending deep-link action and opens the public
            // area with the session-expired message.
            if (exception.getResponseCode() == 403) {

                sessionManager.requestLogout();

                navigator.clearDeepLinkingAction();
                navigator.openPublicArea(getString(R.string.SIGN_OFF_SESSION_EXPIRED));
            } else if (exception.getResponseCode() != 200) {
                alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            }

            // This check runs apart from the alert, so it adds to it. Example: a 504 on
            // "EnvironmentManagerOperation" shows the generic alert and returns
            // "EnvironmentManagerOperationHTTPERROR".
            if ((exception.getResponseCode() == 504 ||
                    exception.getResponseCode() == 500)
                        && notificationName.equalsIgnoreCase("EnvironmentManagerOperation")) {
                notificationName = "EnvironmentManagerOperationHTTPERROR";
            }
        } else if (responseError instanceof UnknownHostException) {
            // Unknown-host errors show the generic alert unless the parser is an
            // OpinatorVisibilityOperation.
            if (!(jsonParser instanceof OpinatorVisibilityOperation)) {
                alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            }
        } else if (responseError != null &&
                    notificationName.equalsIgnoreCase("EnvironmentManagerOperation") &&
                    responseError.getClass().toString().equalsIgnoreCase("class cz.msebera.android.httpclient.conn.HttpHostConnectException")) {

            // The match is done on the class name as text, including the "class " prefix that
            // Class.toString adds. This branch shows no alert; it only renames.
            notificationName = "EnvironmentManagerOperationHTTPERROR";
        } else {
            // Fatal server errors end the session, except for the "UnlockRequestSBAOperation"
            // notification.
            if (serverError != null &&
                        serverError.getSeverity() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL &&
                        !notificationName.equals("UnlockRequestSBAOperation")) {
                BaseActivity currentActivity = app.getCurrentActivity();

                // No logout happens on the public area or forgot-password screens, or when a
                // marketing campaign list fails while the login screen is shown.
                if (!(currentActivity instanceof PublicAreaActivity) &&
                        !(currentActivity instanceof ForgotPasswordActivity) &&
                        !(jsonParser instanceof MarketingCampaignListOperation
                                && currentActivity instanceof LoginActivity)) {
                    String errorMessage = "";

                    // Reports "expired" to matTracker before asking sessionManager to log out.
                    matTracker.reportOk("expired");
                    sessionManager.requestLogout();

                    // Without a current activity the logout still happens, but no screen is
                    // opened.
                    if (isActivityMissing()) {
                        errorMessage = serverError.getCustomerDescription();
                    } else {
                        navigator.openPublicArea(serverError.getCustomerDescription());
                    }
                }
            } else if (isWarning) {
                // Warning alerts: ConditionCheck parsers show one only when isAvailable is true,
                // AccountTransactionsQuery never shows one, and every other parser does.
                // EbillCountOperation and RewardsBalanceOperation are then excluded, and a server
                // error must exist to supply the text.
                boolean showWarning = false;

                if (jsonParser instanceof ConditionCheck) {
                    if (((ConditionCheck) jsonParser).isAvailable()) {
                        showWarning = true;
                    }
                } else {
                    if (!(jsonParser instanceof AccountTransactionsQuery)) {
                        showWarning = true;
                    }
                }

                if (showWarning &&
                        !(jsonParser instanceof EbillCountOperation) &&
                        !(jsonParser instanceof RewardsBalanceOperation) &&
                        serverError != null) {
                    alertHelper.showError(serverError.getCustomerDescription());
                }
            }
        }

        // A warning also counts, because serverError is set whenever getMostSevereError returns
        // one. After this, setParentLayoutVisible no longer forces the layout disabled in login
        // mode.
        if (responseError != null || serverError != null) {
            hasFailed = true;
        }

        // Re-enables the public-area layout, unless login mode is on and no failure has ever been
        // recorded.
        setParentLayoutVisible(false);

        // Subclasses compare this possibly renamed name. For example, OtpProcess only reacts when
        // it equals "OTPRequestSBAOperation".
        return notificationName;
    }
}
