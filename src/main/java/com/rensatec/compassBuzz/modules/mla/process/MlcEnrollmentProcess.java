/*
 * Runs MLC enrollment and unenrollment for one device, account and card, and keeps the resulting
 * enrolled flag. enroll and unenroll start the matching operation through the base process. The
 * outcome comes back in notificationPosted, keyed by the operation's notification name. There the
 * process judges error severity and response code, updates the enrolled flag, and then shows an
 * alert or calls the Listener. The flag that unenroll sets decides which success path runs when
 * the unenroll result arrives.
 */
package com.rensatec.compassBuzz.modules.mla.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.modules.mla.operations.EnrollMlcOperation;
import com.rensatec.compassBuzz.modules.mla.operations.UnenrollMlcOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Process layer class for MLC enrollment
 */

public class MlcEnrollmentProcess extends BaseProcess {

    /**
     * Callbacks to the UI; the process calls them from notificationPosted once a result has been
     * judged.
     */
    public interface Listener{
        void onMaxEnrollReached();
        void onEnrollSuccess();
        void onUnenrollSuccess();
    }

    private boolean enrolled;
    /**
     * Set by unenroll and read when its result arrives, so a second unenroll issued before the
     * first result arrives changes how the first result is reported.
     */
    private boolean fromOtherDevices = false;
    private String cardKey;
    private String deviceId;
    private String accountKey;

    //CONSTRUCTOR
    public MlcEnrollmentProcess(String pDeviceId, String pAccountKey, String pCardKey){
        // The timestamp suffix makes each instance's tag different, so several processes can be
        // told apart.
        super.setTag("MLCEnrollmentSBAProcess" + "-" + System.currentTimeMillis());
        cardKey = pCardKey;
        deviceId = pDeviceId;
        accountKey = pAccountKey;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject8(this);
    }

    //PUBLIC
    public boolean isEnrolled(){
        return enrolled;
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setEnrolled(Boolean pEnrolled){
        enrolled = pEnrolled;
    }

    public void enroll(){

        executeOperation(new EnrollMlcOperation(app, deviceId, accountKey, cardKey));

    }

    public void unenroll(boolean pFromOtherDevices){
        // set flag
        fromOtherDevices = pFromOtherDevices;

        // A null device id is dropped from the JSON body, so the server gets no device to single
        // out when unenrolling from other devices.
        if (pFromOtherDevices)
            executeOperation(new UnenrollMlcOperation(app, null, accountKey, cardKey));
        else
            executeOperation(new UnenrollMlcOperation(app, deviceId, accountKey, cardKey));
    }

    @Override
    public String notificationPosted(String pNotificationToPost, Object pData) {
        String notification = super.notificationPosted(pNotificationToPost, pData);

        switch (notification) {
            case "UnenrollMLCOperation":

                // The notification data is expected to carry the operation that posted it;
                // anything else is skipped without a message.
                JSONParser parser = JSONParserResponse.getJSONParser(pData);
                if (parser instanceof UnenrollMlcOperation) {
                    UnenrollMlcOperation operation = (UnenrollMlcOperation) parser;

                    // An error with severity below ALERT and a code other than "FAIL" still counts
                    // as success. getResponseCode() is null whenever the operation saw an error,
                    // so the code is compared in a null-safe way.
                    if (operation.getMostSevereError() != null) {
                        // For example, an error below ALERT severity is treated as success; the
                        // enrolled flag is cleared and MLA is stopped. An ALERT-level error shows
                        // the operation's own error message.
                        if (operation.getMostSevereError().getSeverity().getValue() >= ServerError.ServerErrorSeverity.ERROR_SEVERITY_ALERT.getValue() ||
                                "FAIL".equals(operation.getResponseCode())) {
                            alertHelper.showError(operation.getErrorMessage());
                        }else{
                            this.enrolled = false;
                            // Stop MLC location services
                            app.stopMla();
                            if (this.fromOtherDevices){
                                alertHelper.showMessage(app.getString(R.string.UNENROLL_FROM_OTHER_DEVICES));
                            }else{
                                // Notify fragment
                                listener.onUnenrollSuccess();
                            }

                        }
                    } else {
                        // Reached when no error was recorded; any code other than "ok", including
                        // an empty one from a missing key, shows the generic enrollment error.
                        if(operation.getResponseCode().equals("ok")) {
                            // Stop MLC location services
                            app.stopMla();
                            this.enrolled = false;
                            if (this.fromOtherDevices){
                                alertHelper.showMessage(app.getString(R.string.UNENROLL_FROM_OTHER_DEVICES));
                            }else{
                                // Notify fragment
                                listener.onUnenrollSuccess();
                            }
                        }else{
                            alertHelper.showError(app.getString(R.string.ENROLL_ERROR_MESSAGE));
                        }
                    }
                }

                break;

            case "EnrollMLCOperation":

                parser = JSONParserResponse.getJSONParser(pData);

                if (parser instanceof EnrollMlcOperation) {

                    EnrollMlcOperation operation = (EnrollMlcOperation) parser;

                    if (operation.getMostSevereError() != null) {
                        // Matches the unenroll branch: a FAIL code or an error at ALERT severity
                        // or above is treated as a failure.
                        if (operation.getMostSevereError().getSeverity().getValue() >= ServerError.ServerErrorSeverity.ERROR_SEVERITY_ALERT.getValue() ||
                                "FAIL".equals(operation.getResponseCode())) {
                            // Only this tech code leads to the max-enrollment warning; any other
                            // serious error shows the generic message.
                            if(operation.getMostSevereError().getTechCode().equals("CHERRD122")){
                                // Max enrollment reached
                                listener.onMaxEnrollReached();
                            }else {
                                alertHelper.showError(app.getString(R.string.ENROLL_ERROR_MESSAGE));
                            }
                        }else{
                            // Update model
                            this.enrolled = operation.isSucceeded();

                            if (this.enrolled){
                                listener.onEnrollSuccess();
                            }
                        }
                    } else if(operation.getResponseCode().equals("ok")) {
                        // Update model
                        this.enrolled = true;
                        listener.onEnrollSuccess();
                    } else {
                        alertHelper.showError(app.getString(R.string.ENROLL_ERROR_MESSAGE));
                    }
                }

                break;
        }

        return notification;
    }

    /**
     * Must be called before any result arrives, since notificationPosted calls listener without a
     * null check.
     */
    public void setListener(Listener pListener){
        listener = pListener;
    }

    //PRIVATE
    private Listener listener;
}
