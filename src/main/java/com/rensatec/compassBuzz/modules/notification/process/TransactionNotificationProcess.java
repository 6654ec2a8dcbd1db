/*
 * Runs the device-level notification requests against the server through apiClient and routes each
 * parsed response to the registered listeners by operation tag. Registration and deletion take two
 * steps: startRegistration or startDeletion sets label and itself as listener and calls
 * clearCacheAsync, and the base process later calls onResult, which uses label to send
 * RegisterDeviceOperation or DeleteDeviceOperation carrying that result. The token being
 * registered waits in a field between registerWithToken and sendRegistration. notificationPosted
 * updates the "pushNotificationEnabled" preference and the tokens in notificationTokens, ends
 * analytics timed events, and calls the registration, delete, status, renew or error listener that
 * matches the response.
 */
package com.rensatec.compassBuzz.modules.notification.process;

import android.os.Looper;

import com.rensatec.compassBuzz.commons.tools.InternalConstants.EnrollmentStatus;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.notification.operations.BaseDeviceOperation;
import com.rensatec.compassBuzz.modules.notification.operations.DeleteDeviceOperation;
import com.rensatec.compassBuzz.modules.notification.operations.DeviceStatusOperation;
import com.rensatec.compassBuzz.modules.notification.operations.LiteDeleteDeviceOperation;
import com.rensatec.compassBuzz.modules.notification.operations.RegisterDeviceOperation;
import com.rensatec.compassBuzz.modules.notification.operations.SessionSbaOperation;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class TransactionNotificationProcess extends BaseProcess implements BaseProcess.ProcessListener {

    /**
     * Interface for receiving notifications of the result of operation
     */
    public interface RegistrationListener {
        void onRegistered(EnrollmentStatus status);
    }

    public interface ErrorListener  {
        void onError(String error);
    }

    public interface DeviceStatusListener  {
        void onDeviceStatus(EnrollmentStatus status);
    }

    public interface TokenRenewedListener   {
        void onTokenRenewed();
    }

    public interface DisableSuccessListener{
        void onDisabled();
    }
    /**
     * Listeners for the calling objects
     */
    private RegistrationListener registrationListener;
    private DeviceStatusListener statusListener;

    private ErrorListener errorListener;
    private TokenRenewedListener renewListener;
    private DisableSuccessListener deleteListener;

    private String token;

    public TransactionNotificationProcess() {
        super.setTag("TransactionNotificationProcess-" + System.currentTimeMillis());
    }

    @Override
    protected XmlHttpClient.OperationInformation executeOperation(BaseJsonOperation operation) {
        // Returns null without sending anything, and without calling any listener, when the
        // operation is null or the network is unavailable.
        XmlHttpClient.OperationInformation operationInformation = null;

        if (null != operation && apiClient.isNetworkAvailable()) {
            // The loading indicator is touched only from the main thread, since it is a UI
            // element.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadingIndicator.show();
            }

            apiClient.setLocalMode(false);
            operationInformation = apiClient.executeOperation(operation, this);
        }

        return operationInformation;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject11(this);
    }


    /**
     * Requires the device fingerprint, the stored device token and the new token; if any is null
     * the error listener is called instead. The response is handled in the SessionSbaOperation
     * branch of notificationPosted.
     */
    public void registerDevice(String newToken){
        String deviceId = DeviceUtils.getDeviceFingerprint(app);
        String deviceToken = notificationTokens.getDeviceToken();
        if(deviceId == null || deviceToken == null || newToken == null) {
            if(errorListener != null)
                errorListener.onError("");
        }else {
            executeOperation(new SessionSbaOperation(app,deviceToken,newToken, deviceId));
        }
    }
    @Override
    public void onResult(String data) {
        // label was set by startRegistration or startDeletion; any other label produces no
        // follow-up request.
        switch (label) {
            case "NotificationRegisterDeviceOperation":
                sendRegistration(data);
                break;
            case "NotificationDeleteDeviceOperation":
                deleteDevice(data);
                break;

        }
    }

    /**
     * Sets the listener in order to be notified when the operation is finished
     *
     * @param listener
     */
    public void setRegistrationListener(RegistrationListener listener) {
        registrationListener = listener;

    }

    public void setDeleteListener(DisableSuccessListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setRenewListener(TokenRenewedListener renewListener) {
        this.renewListener = renewListener;
    }

    public void setStatusListener(DeviceStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Starts the device registration; the registration operation is sent
     * once the base process reports its result.
     */
    public void startRegistration() {

        // Register for the callback of the base process
        label = "NotificationRegisterDeviceOperation";
        super.setListener(this);
        clearCacheAsync();

    }

    /**
     * The request combines the session's username, the token saved by registerWithToken and the
     * result passed from onResult. The token is cleared once the request is dispatched, so each
     * registerWithToken call feeds a single request.
     */
    public void sendRegistration(String cachedResult){
        String username = sessionManager.getUsername();
        RegisterDeviceOperation registerOperation = new RegisterDeviceOperation(app,username,token,cachedResult);
        String tokenLogMessage = "operation  = " + registerOperation;
        executeOperation(registerOperation);
        token = null;
    }

    public void registerWithToken(String token){
        this.token = token;
        startRegistration();
    }

    public void checkStatus(boolean analyticsTrigger){
        // The flag is handed to the base class along with the status request; the answer reaches
        // statusListener through the NotificationDeviceStatusOperation case.
        executeOperationWithFlag(new DeviceStatusOperation(app,sessionManager.getUsername()), analyticsTrigger);

    }
    /**
     * Despite its name, this sends LiteDeleteDeviceOperation; its response is handled with the
     * delete cases, which clear local state on INACTIVE but notify no listener.
     */
    public void sendTokenUpdate(String token) {
        executeOperation(new LiteDeleteDeviceOperation(app,token));
    }

    public void startDeletion(){
        label = "NotificationDeleteDeviceOperation";
        super.setListener(this);
        clearCacheAsync();
    }
    public void deleteDevice(String cachedResult){
        executeOperation(new DeleteDeviceOperation(app,sessionManager.getUsername(), cachedResult));
    }


    @Override
    public String notificationPosted(String tag, Object response) {

        // The tag returned by the base class, not the one passed in, selects the branch below.
        tag = super.notificationPosted(tag, response);
            // Retrieve the JSONParser from the operation response
        JSONParser jsonParser = JSONParserResponse.getJSONParser(response);
        // Only device operations and SessionSbaOperation are acted on; any other response just
        // returns the tag.
        if(jsonParser instanceof BaseDeviceOperation) {

            final BaseDeviceOperation operationPosted = (BaseDeviceOperation) jsonParser;
            EnrollmentStatus enrollmentStatus = operationPosted.getStatus();
            // Success needs both no error and a non-null status; anything else goes to the error
            // path.
            if (operationPosted.getMostSevereError() == null && enrollmentStatus != null) {
                switch (tag) {
                    case "NotificationRegisterDeviceOperation":
                        if (jsonParser instanceof RegisterDeviceOperation) {
                            if (enrollmentStatus.equals(EnrollmentStatus.ACTIVE))
                                preferencesStore.putValue("pushNotificationEnabled","pushNotificationEnabled");
                            String newToken = ((RegisterDeviceOperation) jsonParser).getNewToken();
                            // The stored device token is replaced only when the server returned a
                            // new one.
                            if (newToken != null) {
                                notificationTokens.setDeviceToken(newToken);
                            }
                            // The success timed event is ended only when a registration listener
                            // is present.
                            if (registrationListener != null) {
                                matTracker.endTimedEvent("enableTransactionNotificationsSuccess");
                                registrationListener.onRegistered(enrollmentStatus);
                            }
                        }
                        break;

                    case "NotificationDeleteDeviceOperation":
                    case "NotificationLiteDeleteDeviceOperation":
                        // Full and lite deletes both clear the enabled flag and tokens when the
                        // server reports INACTIVE; only a full delete ends the timed event and
                        // calls deleteListener.
                        boolean isFullDelete = jsonParser instanceof DeleteDeviceOperation;
                        if ((isFullDelete)|| jsonParser instanceof LiteDeleteDeviceOperation) {
                            if(enrollmentStatus.equals(EnrollmentStatus.INACTIVE)) {
                                preferencesStore.removeValue("pushNotificationEnabled");
                                notificationTokens.clear();
                                if (isFullDelete && deleteListener != null) {
                                    matTracker.endTimedEvent("disableTransactionNotificationsSuccess");
                                    deleteListener.onDisabled();
                                }

                            }
                        }
                        break;
                    // Accepted tag with no handling.
                    case "NotificationRenewTokenOperation":

                        break;
                    case "NotificationDeviceStatusOperation":
                        if (jsonParser instanceof DeviceStatusOperation) {
                            if (enrollmentStatus.equals(EnrollmentStatus.ACTIVE))
                                preferencesStore.putValue("pushNotificationEnabled","pushNotificationEnabled");
                            if(statusListener != null)
                                statusListener.onDeviceStatus(enrollmentStatus);
                        }
                        break;
                }

            } else {
                // Error events are ended only for register and delete tags; a failed status check
                // or lite delete only reaches the error listener.
                loadingIndicator.hide();
                if (tag.equals("NotificationRegisterDeviceOperation"))
                    matTracker.endTimedEvent("enableTransactionNotificationsError");
                else if(tag.equals("NotificationDeleteDeviceOperation"))
                    matTracker.endTimedEvent("disableTransactionNotificationsError");
                if(errorListener != null)
                    errorListener.onError(operationPosted.getErrorMessage());
            }
        }else if(jsonParser instanceof  SessionSbaOperation){
            SessionSbaOperation sessionSbaOperation = (SessionSbaOperation)jsonParser;
            if(sessionSbaOperation.hasError()){
                if(errorListener != null){
                    errorListener.onError(sessionSbaOperation.getErrorMessage());
                }
            }else{
                // An empty or null new token keeps the stored device token, while the pending
                // token is always overwritten with the lite session value.
                if(sessionSbaOperation.getNewToken() != null && !sessionSbaOperation.getNewToken().isEmpty())
                    notificationTokens.setDeviceToken(sessionSbaOperation.getNewToken());
                notificationTokens.setPendingToken(sessionSbaOperation.getLiteSession());
                if(renewListener != null)
                    renewListener.onTokenRenewed();
            }
        }


        return tag;
    }
}
