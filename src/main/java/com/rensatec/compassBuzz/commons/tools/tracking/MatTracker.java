/*
 * Keeps a start time per method id and routes many alias calls to a few core operations:
 * recordStart, endSuccess or endFailure, reportOk or reportKo, and clearing timings. start()
 * builds a TrackerSession configured as disabled with logging off, and the timing and report calls
 * do not use it. Those calls act through reportBankerDemo, which runs a BankerDemoProcess for each
 * matching banker demo while the banker session has an id. An end call only acts if a start for
 * the same id is still in startTimes. Page, section, link and campaign calls go straight to the
 * application's getDialogHelper().
 */
package com.rensatec.compassBuzz.commons.tools.tracking;

import android.content.Context;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.BankerDemo;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;

import app.network.HeaderList;

import java.util.HashMap;

/**
 MAT tracker
 */
public class MatTracker {

    /**
     * This is fixed once at class load from AppEnvironment.isProduction() and set as the session
     * host in start().
     */
    public static final String defaultHost = AppEnvironment.isProduction() ? "live-host.example" : "test-host.example";

    // Environment checks run when the class is loaded
    static {
        AppEnvironment.isProduction();
        AppEnvironment.isProduction();
    }

    /**
     * This stays null until start() runs and is replaced on every later call.
     */
    private TrackerSession session;

    private BuzzApplication application;
    private HeaderList headers;
    /**
     * Holds the start time in milliseconds for each method id. A second start for the same id
     * replaces the first. HashMap has no locking, so callers on several threads need their own.
     */
    public HashMap<String, Long> startTimes = new HashMap<>();

    public MatTracker(BuzzApplication application) {
        this.application = application;
    }

    /**
     * This is a non-static inner class, so each instance is bound to the enclosing MatTracker.
     */
    public class TrackerSession extends app.network.TrackingSession {

        public TrackerSession(Context context, boolean debugEnabled) {
            super(context, debugEnabled);
        }
    }

    /**
     * This does nothing when the banker id is empty. Otherwise, it handles each banker demo not
     * marked used whose value equals methodId, ignoring case. For each one, it creates a
     * BankerDemoProcess, calls onResume2 and then requestTransfer. The reference number passed
     * falls back to the session's default reference when none is set.
     */
    private void reportBankerDemo(BuzzApplication application, String methodId) {
        RemoteConfig remoteConfig = application.getAccountRepository();
        BankerSession bankerSession = application.getBiometricHelper();
        String bankerId = bankerSession.getId();

        if (!StringUtils.isEmpty(bankerId)) {
            for( BankerDemo demo : remoteConfig.getBankerDemos()) {
                if( !demo.getUsed() && demo.getValue().equalsIgnoreCase(methodId)) {
                    BankerDemoProcess bankerDemo = new BankerDemoProcess();
                    bankerDemo.onResume2();
                    bankerDemo.requestTransfer(bankerId, methodId, (bankerSession.getReferenceNumber() != null) ? bankerSession.getReferenceNumber() : bankerSession.getDefaultReference());
                    String message = "Banker+Demo+ID:"+bankerId+",+CAMP:"+methodId+",+value:true,+Reference+Number:+"+((bankerSession.getReferenceNumber() != null) ? bankerSession.getReferenceNumber() : bankerSession.getDefaultReference())+";";
                }
            }
        }

    }

    /**
     * This acts only if a start was recorded for methodId. It reports through reportBankerDemo and
     * then removes the entry, so a second end for the same id does nothing.
     */
    public void endSuccess(String methodId) {
        if (startTimes.containsKey(methodId)) {
            long start = startTimes.get(methodId);
            String message = "MAT Disabled, Method: " + methodId + ", result: OK" +
                    ", time: " + String.valueOf(System.currentTimeMillis() - start);
            reportBankerDemo(application, methodId);
            startTimes.remove(methodId);
        }
    }


    /**
     * This takes the same steps as endSuccess: it reports for the id and then drops its timing.
     */
    public void endFailure(String methodId) {
        if (startTimes.containsKey(methodId)) {
            long start = startTimes.get(methodId);
            String message = "MAT disabled, Method: " + methodId + ", result: KO" +
                    ", time: " + String.valueOf(System.currentTimeMillis() - start);
            reportBankerDemo(application, methodId);
            startTimes.remove(methodId);
        }
    }

    /**
     * Each call creates a fresh TrackerSession, disabled and with logging off, using the https
     * scheme and defaultHost. A null listener leaves the new session without one.
     */
    public void start(app.network.TrackingSessionListener listener) {
        session = new TrackerSession(application, false);
        session.setEnabled(false);
        session.setLogging(false);
        session.setScheme("https");
        session.setHost(defaultHost);
        session.setPlatform("Android");

        if (listener != null) {
            session.setListener(listener);
        }

    }

    /**
     * The tracking codes from the MAT configuration, replacing earlier ones.
     */
    public void setHeaders(HeaderList headers) {
        this.headers = headers;
    }

    /**
     * Restarts the clock: any earlier entry for the id is replaced by the current time.
     */
    public void recordStart(String methodId) {
        if (startTimes.containsKey(methodId)) {
            startTimes.remove(methodId);
        }
        startTimes.put(methodId, System.currentTimeMillis());
    }

    /**
     * This needs no prior start and leaves startTimes unchanged.
     */
    public void reportOk(String methodId) {
        String message = "MAT Disabled, Method: " + methodId + ", result: OK";
        reportBankerDemo(application, methodId);
    }


    /**
     * This takes the same action as reportOk; neither the outcome nor the message is passed to
     * reportBankerDemo.
     */
    public void reportKo(String methodId, String message) {
        String errorMessage = "MAT Disabled, Method: " + methodId + ", result: KO";
        reportBankerDemo(application, methodId);
    }

    // The names the screens and processes use for recordStart and reportOk
    public void startTimedEvent(String methodId) {
        recordStart(methodId);
    }

    public void startTracking(String methodId) {
        recordStart(methodId);
    }

    public void trackEvent(String methodId) {
        reportOk(methodId);
    }

    public void track(String methodId) {
        reportOk(methodId);
    }

    public void trackState(String methodId) {
        reportOk(methodId);
    }

    public void trackAction(String methodId) {
        reportOk(methodId);
    }

    public void trackResult(String methodId) {
        reportOk(methodId);
    }

    public void logEvent(String methodId) {
        reportOk(methodId);
    }


    /**
     * In this alias group, the start names call recordStart, the stop and end names call
     * endSuccess, and most others report at once through reportOk.
     */
    public void startTrace(String methodId) { recordStart(methodId); }
    public void startTimer(String methodId) { recordStart(methodId); }
    public void beginEvent(String methodId) { recordStart(methodId); }
    public void trackStart(String methodId) { recordStart(methodId); }
    public void stopTrace(String methodId) { endSuccess(methodId); }
    public void stopTimer(String methodId) { endSuccess(methodId); }
    public void endTimedEvent(String methodId) { endSuccess(methodId); }
    public void endEvent(String methodId) { endSuccess(methodId); }
    public void trackEnd(String methodId) { endSuccess(methodId); }
    public void trackSuccess(String methodId) { reportOk(methodId); }
    public void registerEvent(String methodId) { reportOk(methodId); }
    public void trackPageView(String methodId) { reportOk(methodId); }
    public void trackPage(String methodId) { reportOk(methodId); }
    public void trackScreen(String methodId) { reportOk(methodId); }
    public void trackStep(String methodId) { reportOk(methodId); }
    public void record(String methodId) { reportOk(methodId); }
    public void post(String methodId) { reportOk(methodId); }
    public void setFlag(String methodId) { reportOk(methodId); }
    public void trackFlow(String methodId) { reportOk(methodId); }
    public void trackEventWithValue(String methodId, String value) { reportOk(methodId); }
    /**
     * Errors report at once through reportKo. trackFailure instead ends a started timing through
     * endFailure and does nothing if there was no start.
     */
    public void trackError(String methodId) { reportKo(methodId, null); }
    public void trackError(String methodId, String message) { reportKo(methodId, message); }
    public void trackFailure(String methodId) { endFailure(methodId); }

    /** Drops a started timing without reporting it **/
    public void clearAction(String methodId) { startTimes.remove(methodId); }
    public void clearEvent(String methodId) { startTimes.remove(methodId); }
    public void trackEventSkipped(String methodId) { startTimes.remove(methodId); }
    public void unregister(String methodId) { startTimes.remove(methodId); }
    /**
     * Discards every open timing without reporting it, unlike flush, which reports each one.
     */
    public void reset() { startTimes.clear(); }

    // Page tracking goes to the application's page analytics
    public void trackInternalLink(String param, String sectionL3) { application.getDialogHelper().trackInternalLink(param, sectionL3); }
    public void addSection(String... sections) { application.getDialogHelper().addSection(sections); }
    public void trackInformation(android.view.ViewGroup view) { application.getDialogHelper().trackInformation(view); }
    /**
     * This overload sends the view to trackInformation, the same as the method above.
     */
    public void trackScreen(android.view.ViewGroup view) { application.getDialogHelper().trackInformation(view); }
    public void trackLanding(android.view.ViewGroup view) { application.getDialogHelper().trackLanding(view); }
    /**
     * The section is added before trackLanding is called with no view.
     */
    public void trackLanding(String section) {
        application.getDialogHelper().addSection(section);
        application.getDialogHelper().trackLanding(null);
    }
    public void trackEvent(String methodId, String value) { reportOk(methodId); }
    public void trackAction(String methodId, String value) { reportOk(methodId); }
    public void clear(String methodId) { startTimes.remove(methodId); }
    public void trackWithCategory(String methodId, String category) { reportOk(methodId); }
    public void trackCampaignImpression(String key) { application.getDialogHelper().trackListEvent(key); }
    public void trackCampaignClick(String key) { application.getDialogHelper().trackInternalCampaign(key); }
    public void trackLink(String link) { application.getDialogHelper().trackLink(link); }
    public void addSubSection(String... sections) { application.getDialogHelper().addSection(sections); }

    /** The id the calls without one report under: the screen now shown **/
    private String currentMethodId() {
        // Uses the shown fragment's saved-state key first, then the current activity's simple
        // class name. If neither exists it returns an empty string, and reportOk still runs with
        // that id.
        com.rensatec.compassBuzz.commons.base.fragment.BaseFragment fragment = application.getFragmentNavigator().getCurrentFragment();
        if (fragment != null) {
            return fragment.getSavedStateKey();
        }
        return application.getCurrentActivity() != null ? application.getCurrentActivity().getClass().getSimpleName() : "";
    }

    /** A timing kept under one id from begin to end **/
    public void begin() { recordStart("timedEvent"); }
    /**
     * begin and end share the fixed key "timedEvent", so only one such timing can be open at a
     * time, and a second begin restarts it.
     */
    public void end() { endSuccess("timedEvent"); }

    public void trackSubmit() { reportOk(currentMethodId()); }

    /** Ends every timing still open, as a success **/
    public void flush() {
        // The keys are copied first because endSuccess removes entries. Removing them while
        // iterating the live key set would throw ConcurrentModificationException.
        for (String methodId : new java.util.ArrayList<>(startTimes.keySet())) {
            endSuccess(methodId);
        }
    }
}
