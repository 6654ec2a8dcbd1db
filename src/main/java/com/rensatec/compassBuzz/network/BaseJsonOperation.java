/*
 * Base for the app's JSON HTTP operations. It holds the parsed body, error data, headers and
 * handles to the application and session manager. initialize() must be called before the request
 * is sent: it resets state, starts load-time tracking, sets the default Accept headers and then
 * calls the subclass's configureRequest. processResponse stores an object body and hands off to
 * the subclass's parseResponse. Static put helpers let request builders add optional values, and
 * getMostSevereError ranks the collected serverErrors for hasWarning and subclasses.
 */
package com.rensatec.compassBuzz.network;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker3;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.ServerError.ServerErrorSeverity;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.io.responses.JSONResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonOperation extends JsonHttpOperation {
    protected JSONObject jsonBody;
    protected boolean loading;
    protected boolean finished;
    protected boolean retryable;
    protected boolean paused;
    protected String requestId;
    protected int statusCode;
    protected String errorCode;
    protected String errorMessage;
    protected AnalyticsTracker3 tracer;
    protected XmlHttpClient.RequestInformation requestInfo;
    protected BuzzApplication application;
    protected SessionManager session;
    /**
     * Rebuilt by every initialize() call, so headers added before initialize are discarded.
     */
    protected HashMap<String, String> headers;
    /**
     * Filled by subclasses during parsing; getMostSevereError reads it.
     */
    protected ArrayList<ServerError> serverErrors;
    /**
     * Set by ErrorHandlingOperation.lookupMessage to the resolved relative operation path.
     */
    protected String resourceKey;

    public BaseJsonOperation(BuzzApplication app) {
        super();
        this.application = app;
        // The session manager is fetched once here and shared by all later token reads and writes.
        this.session = app.getBootstrapper();
        this.loading = false;
        this.retryable = false;
        this.paused = false;
    }

    @Override
    public void processResponse(Object responseObject) throws JSONException {
        // Only a JSONObject response is stored in jsonBody; for an array or any other type
        // jsonBody keeps its earlier value, so parseResponse implementations must tolerate a null
        // body.
        if (responseObject instanceof JSONObject) {
            this.jsonBody = (JSONObject) responseObject;
        } else if (responseObject instanceof JSONArray) {
            JSONArray body = (JSONArray) responseObject;
        }
        parseResponse();
    }

    /**
     * Parses data from the parsed response body and sets the corresponding values of the {@link BaseJsonOperation}
     */
    protected abstract void parseResponse() throws JSONException;

    @Override
    public byte[] processUnsupportedContent(InputStream content, String contentType, String contentCharset) throws IOException {
        JSONResponse resp = getResponse();
        return resp!=null?resp.processContent(content, "application/json", contentCharset):null;
    }

    /**
     * Configures the request.
     */
    protected abstract void configureRequest();

    /**
     * With acceptNulls false, a value StringUtils.isEmpty rejects is left out entirely. For
     * example ("name", "", false) adds nothing, while ("name", "", true) passes the empty value on
     * to JSONParser.putString.
     */
    public static void putStringIfPresent(JSONObject obj, String name, String value, boolean acceptNulls) throws JSONException {
        if ((obj != null) && (name != null)) {
            boolean canAdd = true;

            if (!acceptNulls && StringUtils.isEmpty(value)) {
                canAdd = false;
            }

            if (canAdd) {
                JSONParser.putString(obj, name, value);
            }
        }
    }

    /**
     * Unlike the string variant there is no emptiness test; only a null value is skipped, and only
     * when acceptNulls is false.
     */
    public static void putDoubleIfPresent(JSONObject obj, String name, Double value, boolean acceptNulls) throws JSONException {
        if ((obj != null) && (name != null)) {
            boolean canAdd = true;

            if (!acceptNulls && (value == null)) {
                canAdd = false;
            }

            if (canAdd) {
                JSONParser.putDouble(obj, name, value);
            }
        }
    }

    public static void putBooleanIfPresent(JSONObject obj, String name, Boolean value, boolean acceptNulls) throws JSONException {
        if ((obj != null) && (name != null)) {
            boolean canAdd = true;

            if (!acceptNulls && (value == null)) {
                canAdd = false;
            }

            if (canAdd) {
                JSONParser.putBoolean(obj, name, value);
            }
        }
    }

    public boolean getFinished() {
        return this.finished;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getErrorMessage() {
        // Falls back to the localized general download error when no server message was recorded,
        // so callers always get text to show.
        if (StringUtils.isEmpty(this.errorMessage)) {
            return getLocalizedString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION);
        } else {
            return this.errorMessage;
        }
    }

    public String getResourceKey() {
        return resourceKey;
    }

    @Override
    public boolean hasWarning() {
        // True only when the highest-ranked error is a warning; a warning next to a more severe
        // error reports false.
        ServerError error = getMostSevereError();

        if ((error != null) && (error.getSeverity() == ServerErrorSeverity.ERROR_SEVERITY_WARNING)) {
            return true;
        }

        return false;
    }

    public XmlHttpClient.RequestInformation getRequestInfo() {
        return requestInfo;
    }

    protected String getLocalizedString(int resourceId) {
        return application.getString(resourceId);
    }

    protected String getFormattedString(int resourceId, String param1, String param2) {
        return application.getString(resourceId, param1, param2);
    }

    /**
     * Builds deviceData with ipAddress, channel "MOBILE" and a webDevice object holding the stored
     * tokens, then replaces any existing "deviceData" key in body.
     */
    protected void addDeviceData(JSONObject body) throws JSONException {
        if (body != null) {
            JSONObject deviceData = new JSONObject();
            JSONParser.putString(deviceData, "ipAddress", DeviceUtils.getIpAddress(true));
            JSONParser.putString(deviceData, "channel", "MOBILE");   //TODO!! MOVE TO CONSTANTS

            JSONObject webDevice = new JSONObject();

            SessionManager sessionManager = application.getBootstrapper();

            // Without a session manager, webDevice is sent as an empty object.
            if (sessionManager != null) {
                String cookie = sessionManager.getDeviceTokenCookie();

                // A missing token is sent as explicit JSON null so the key is still present in the
                // payload.
                if (cookie == null) {
                    webDevice.put("deviceTokenCookie", JSONObject.NULL);
                } else {
                    putStringIfPresent(webDevice, "deviceTokenCookie", cookie, true);
                }

                String fso = sessionManager.getDeviceTokenFso();

                if (fso == null) {
                    webDevice.put("deviceTokenFSO", JSONObject.NULL);
                } else {
                    putStringIfPresent(webDevice, "deviceTokenFSO", fso, true);
                }
            }

            deviceData.put("webDevice", webDevice);
            body.put("deviceData", deviceData);
        }
    }

    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Picks the error with the highest severity value. The comparison is strict, so among errors
     * with equal severity the earliest one in the list wins. Returns null when serverErrors is
     * null or empty.
     */
    public ServerError getMostSevereError() {
        ServerError retVal = null;

        if (serverErrors != null) {
            for (int i = 0;i < serverErrors.size();i++) {
                ServerError error = serverErrors.get(i);
                ServerErrorSeverity severity = error.getSeverity();

                if ((retVal == null) || (retVal.getSeverity().getValue() < severity.getValue())) {
                    retVal = error;
                }
            }
        }

        return retVal;
    }

    public boolean getLoading() {
        return this.loading;
    }

    public void setLoading(boolean b) {
        this.loading = b;
    }

    /**
     * Re-entrant reset before a request; configureRequest is called last so subclasses see a fresh
     * header map and tracer. Overrides that add headers after super.initialize() do so after
     * configureRequest has already run.
     */
    public void initialize() {
        this.statusCode = 2;
        this.tracer = new AnalyticsTracker3(this.application.getBaseContext());
        this.tracer.measureLoadTime("start");
        this.finished = false;
        this.headers = new HashMap<String, String>();
        // Default headers every operation sends; subclasses add to the same map.
        this.headers.put("Accept", "application/json");
        this.headers.put("Accept-Charset", "UTF-8");
        configureRequest();
    }

    public boolean getRetryable() {
        return retryable;
    }

    public boolean getPaused() {
        return paused;
    }
}
