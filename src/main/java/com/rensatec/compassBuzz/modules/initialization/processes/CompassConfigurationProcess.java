/*
 * Loads the app's remote configuration and copies its values into the session manager and the
 * remote config. When the API client is ready, the request goes out through executeOperation and
 * the reply comes back later in notificationPosted. That method caches the parsed JSON through
 * FileCachingIntentService and then applies it. Otherwise ConfigurationLoadTask reads the last
 * cached JSON file on a background thread and applies it on the main thread. Every outcome ends in
 * listener callbacks, and the listener is used without a null check, so setListener has to be
 * called before loading starts.
 */
package com.rensatec.compassBuzz.modules.initialization.processes;

import android.os.AsyncTask;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.FileUtils;
import com.rensatec.compassBuzz.di.EndpointConfig;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.initialization.DailyUpdateChecker;
import com.rensatec.compassBuzz.modules.initialization.configuration.CompassConfigOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.InputStream;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Class that manages the request to the server for the Compass configuration
 * and initializes some important components and settings.
 *
 */
public class CompassConfigurationProcess extends BaseProcess {

    /**
     * Set only by setListener. It is dereferenced directly in onPostExecute, applyConfiguration
     * and notificationPosted.
     */
    private CompassConfigurationListener listener;

    /**
     * Class constructor
     */
    public CompassConfigurationProcess() {
        super();
        // The current time in milliseconds is appended, so instances created in different
        // milliseconds get different tags.
        super.setTag("CompassConfigurationProcess-"
                + System.currentTimeMillis());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject18(this);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // The mode is assigned after loading has been started, not before.
        loadConfiguration();
        EndpointConfig.mode = 1;
    }

    /**
     * Requests the configuration to the server, or reads the cached copy
     * from the device when the operation manager is not ready
     */
    private void loadConfiguration() {
        if (apiClient.isReady()) {
            CompassConfigOperation op = new CompassConfigOperation(app);
            executeOperation(op);
            // The indicator is hidden as soon as the request is dispatched. The reply is handled
            // later in notificationPosted, not here.
            loadingIndicator.hide();
        } else {
            // Without a ready client, the configuration comes from the file written on an earlier
            // successful server response.
            new ConfigurationLoadTask().execute();
        }
    }

    /**
     * AsyncTask that loads the configuration file in cache
     */
    private class ConfigurationLoadTask extends AsyncTask<Void, Void, String> {

        /**
         * Stays null when the cached file is empty, yet result is still "", so onPostExecute
         * treats a null config as an error.
         */
        CompassConfigOperation config;

        @Override
        protected String doInBackground(Void... params) {
            // An empty string marks success and null marks an exception. The caller also checks
            // config, which covers an empty file.
            String result = "";
            try {
                // This is the same file name that notificationPosted passes to the caching
                // service, so it holds the last non-empty server reply.
                InputStream is = app.openFileInput(
                        "CompassConfigurationOperationData.json");
                String configContent = FileUtils.readStream(is);
                if (!StringUtils.isEmpty(configContent)) {
                    JSONObject response = new JSONObject(configContent);
                    config = new CompassConfigOperation(app);
                    config.processResponse(response);
                }
            } catch (Exception e) {
                // Covers a missing file, a read failure, malformed JSON, or a failure inside
                // processResponse.
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both checks must pass. For example, an empty file gives result "" but leaves config
            // null, so it takes the error branch.
            if (result != null && config != null) {
                applyConfiguration(config);
            } else {
                alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                // onFinished is not called on this path, only onError.
                listener.onError();
            }
        }

    }

    /**
     * Sets the listener that will be notified after the operation is finished
     *
     * @param listener the listener to notify
     */
    public void setListener(CompassConfigurationListener listener) {
        this.listener = listener;
    }

    /**
     * Sets all the configuration or remote configurations into the application
     * and the session manager.
     *
     * @param config the configuration received from the server with all the
     *               values needed to initialize the application
     */
    private void applyConfiguration(CompassConfigOperation config) {
        // If the session manager is null, none of these values are copied. The update checker and
        // the listener callbacks below still run.
        SessionManager session = this.sessionManager;
        if (session != null) {
            session.markInitialized();
            remoteConfig.setWarning(config.getWarning());
            remoteConfig.setDashboard(config.getWarningDashboard());
            remoteConfig.setOtpMobileOnly(config.getOtpMobileOnly());
            remoteConfig.setPrimaryMarketing(config.getMarketing());
            remoteConfig.setSecondaryMarketing(config.getMarketingTb());
            remoteConfig.setTertiaryMarketing(config.getFirstLoginMarketing());
            remoteConfig.setFeedback(config.getFeedback());
            session.setRateThisAppUrl(config.getRateThisAppUrl());
            remoteConfig.setCallMeBack(config.getCallMeBack());
            remoteConfig.setVideo(config.getVideo());
            remoteConfig.setBrowserMarketing(config.getBrowserMarketings());
            remoteConfig.setReleaseNotes(config.getReleaseNotes());
            remoteConfig.setFirstTimeHighlights(config.getFirstTimeHighlights());
            remoteConfig.setAssistancePhones(config.getAssistancePhones());
            remoteConfig.setPrivacyPolicy(config.getPrivacyPolicy());
			remoteConfig.setPrivacyPolicyLegal(config.getBbvaPrivacyPolicy());
			remoteConfig.setPrivacyPolicyUpdated(config.getCcpaPrivacyPolicy());
            session.setTestMode(config.isFeatureEnabled());
            remoteConfig.setSupportUrl(config.getTechnicalSupportPhone());
            remoteConfig.setSystemOutage(config.getSystemOutage());
            remoteConfig.setEnrollNow(config.getEnrollNow());
            remoteConfig.setBankerDemos(config.getBankerDemos());
            remoteConfig.setAffinity(config.getAffinity());
            remoteConfig.setOaoLinks(config.getOaoLinks());
            remoteConfig.setUmgInfo(config.getUmgInfo());
            session.setSecureMode(config.isExtraTsysCall());
            session.setAlertsInWidget(config.isAlertsInWidget());
            session.setRememberMeProcess(config.isRememberMeProcess());
            session.setBiometricEnabled(config.isBackgroundProcess());
            session.setAgreementShown(config.isWidgetStatements());
            session.setRegistered(config.isAkamaiEnabled());
            session.setSplitPayment(config.isMenuScb());
            remoteConfig.setBlocked(config.isMlcEnabled());
            session.setDisclaimer(config.getDisclaimer());
            remoteConfig.setOaoPermissions(config.getPermissions());
            session.setCorporateProfile(config.isConfirmAddress());
            session.setTransactionsVersion(config.getTransactionsVersion());
            // Set last, so the loaded flag only turns true after every other value in this block
            // has been copied.
            remoteConfig.setLoaded(true);
        }

        DailyUpdateChecker uc = app.getUpdateChecker();
        if (uc != null) {
            // Records when this configuration was applied, whether it came from the server or from
            // the cache.
            uc.setLastCheckMillis(Calendar.getInstance().getTimeInMillis());
        }

        // A mandatory update wins over an optional one: if both flags are true, only
        // onConfigurationSuccess is called. Production builds pass the Spanish title and message,
        // all other builds the English ones, and both pass the same store URL.
        if (config.isMandatoryUpdate()) {
            if (app.getBuildConfig().isProduction()) {
                listener.onConfigurationSuccess(
                        config.getSpanishUpdateTitle(),
                        config.getSpanishUpdateMessage(), config.getStoreUrl());
            } else {
                listener.onConfigurationSuccess(
                        config.getEnglishUpdateTitle(),
                        config.getEnglishUpdateMessage(), config.getStoreUrl());
            }
        } else if (config.isOptionalUpdate()) {
            if (app.getBuildConfig().isProduction()) {
                listener.onConfigurationUpdated(
                        config.getSpanishUpdateTitle(),
                        config.getSpanishUpdateMessage(), config.getStoreUrl());
            } else {
                listener.onConfigurationUpdated(
                        config.getEnglishUpdateTitle(),
                        config.getEnglishUpdateMessage(), config.getStoreUrl());
            }
        } else {
            // Reached only when neither update flag is set.
            listener.onNoConfiguration();
        }
        // Always called last, after exactly one of the three callbacks above.
        listener.onFinished();
    }

    /**
     * The interface that will be notified when the operation finish is
     * complete.
     */
    public interface CompassConfigurationListener {
        /**
         * Fires after successful application, following whichever update callback applied.
         */
        void onFinished();

        /**
         * Receives the texts and store URL when the configuration marks the update as mandatory.
         */
        void onConfigurationSuccess(String title, String message,
                                    String storeUrl);

        /**
         * Receives the texts and store URL when the update is optional and not mandatory.
         */
        void onConfigurationUpdated(String title, String message,
                                    String storeUrl);

        /**
         * Called when the configuration asks for no update.
         */
        void onNoConfiguration();

        /**
         * Raised when the cache load fails, when the server operation reports an error, or on the
         * "ErrorSSLPining" notification. onFinished does not follow it.
         */
        void onError();
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        // The superclass may return a different notification string. That returned value is what
        // is compared below and passed back to the caller.
        notification = super.notificationPosted(notification, data);
        if ("CompassConfigurationOperation".equals(notification)) {
            JSONParser p = JSONParserResponse.getJSONParser(data);
            // Parsers of other types are ignored, with no listener callback.
            if (p instanceof CompassConfigOperation) {
                CompassConfigOperation op = (CompassConfigOperation) p;
                if (!op.hasError()) {
                    // Caching happens only when the parsed data exists and its string form is not
                    // empty. Adding "" turns the parsed data into the text written to the file.
                    if (op.getResponse().getParsedData() != null
                            && !StringUtils.isEmpty(op.getResponse()
                            .getParsedData().toString())) {
                        // Writing is handed to an IntentService, so the file write runs off the
                        // calling thread.
                        FileCachingIntentService.startCaching(app,
                                "CompassConfigurationOperationData.json", op
                                        .getResponse().getParsedData() + "");
                    }
                    // Applied whether or not the reply was cached.
                    applyConfiguration(op);
                } else {
                    // Shows the operation's own error message, unlike the cache path, which uses a
                    // generic string resource.
                    alertHelper.showError(op.getErrorMessage());
                    listener.onError();
                }
            }
        } else if (!StringUtils.isEmpty(notification)
                && notification.equals("ErrorSSLPining")) {
            // This failure only notifies the listener. No error alert is shown here.
            listener.onError();
        }

        // Returning the possibly rewritten notification lets the caller see the value the
        // superclass produced.
        return notification;
    }
}
