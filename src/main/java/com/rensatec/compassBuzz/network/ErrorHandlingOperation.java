/*
 * Adds server-error handling and device-data payloads on top of BaseJsonOperation. parseResponse
 * reads either an "errors" array or a single "error" object, turns each entry into a ServerError
 * with a mapped severity, then sets the hasError and hasWarning flags and the message and code
 * from the most severe one. initialize extends the base headers with channel, afms and the
 * session's user role. Two builders write "deviceData" request payloads in different shapes, each
 * able to include or leave out the stored device tokens.
 */
package com.rensatec.compassBuzz.network;

import android.os.Build;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.ServerError.ServerErrorSeverity;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ErrorHandlingOperation extends BaseJsonOperation {

    public ErrorHandlingOperation(BuzzApplication app) {
        super(app);
    }


    /**
     * Maps the server's severity text to the app's scale: ERROR and MAJOR become ALERT, MINOR
     * becomes WARNING, FATAL stays FATAL. WARNING, any other text and a missing key all become
     * IGNORABLE. optString never returns null, so the string switch cannot fail on a missing key.
     */
    private ServerError parseServerError(JSONObject error) {
        String severityText = error.optString("severity");
        ServerErrorSeverity severity = ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE;
        switch (severityText) {
            case "ERROR":
            case "MAJOR":
                severity = ServerErrorSeverity.ERROR_SEVERITY_ALERT;
                break;
            case "MINOR":
                severity = ServerErrorSeverity.ERROR_SEVERITY_WARNING;
                break;
            case "WARNING":
                severity = ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE;
                break;
            case "FATAL":
                severity = ServerErrorSeverity.ERROR_SEVERITY_FATAL;
                break;
        }

        String errorCode = error.optString("errorCode");
        String system = error.optString("system");
        String customerDescription = error.optString("customerDescription");
        String shortDescription = error.optString("shortDescription");
        String techCode = error.optString("techCode");
        String lang = error.optString("language");
        String field = error.optString("field");
        String source = error.optString("source");
        String serialversionid = error.optString("serialversionid");

        return new ServerError(severity, errorCode, customerDescription, shortDescription, system, techCode, lang, field, source, serialversionid);
    }

    /**
     * Despite the parameter name, the int is resolved as an operation URL. The relative path is
     * stored in resourceKey, and the full URL, with the base URL prepended, is returned.
     */
    protected String lookupMessage(int errorCode) {
        String errorMessage = ApiClient.resolveOperationUrl(errorCode);
        String requestBaseUrl = ApiClient.prependBaseUrl(errorMessage);
        this.resourceKey = errorMessage;
        return requestBaseUrl;
    }

    @Override
    protected void parseResponse() throws JSONException {
        // Reset first so errors from a previous response cannot leak into this one; with a null
        // body it stays null and getMostSevereError returns null.
        serverErrors = null;
        ArrayList<ServerError> localServerErrors = new ArrayList<ServerError>();

        if (jsonBody != null) {
            JSONArray errors = jsonBody.optJSONArray("errors");

            // When "errors" is present it takes precedence, even if empty, and a single "error"
            // object is then ignored.
            if (errors != null) {
                int i = 0;
                for (i = 0;i < errors.length();i++) {
                    // Null and JSON-null entries are skipped; getJSONObject throws JSONException
                    // for an entry that is some other non-object value.
                    if ((errors.get(i) != null) && (errors.get(i) != JSONObject.NULL)) {
                        ServerError error = parseServerError(errors.getJSONObject(i));
                        if (error != null) {
                            localServerErrors.add(error);
                        }
                    }
                }

            } else {
                JSONObject errorObject = jsonBody.optJSONObject("error");
                if (errorObject != null) {
                    ServerError error = parseServerError(errorObject);
                    if (error != null) {
                        localServerErrors.add(error);
                    }
                }
            }

            serverErrors = new ArrayList<ServerError>();
            serverErrors.addAll(localServerErrors);
        }

        ServerError error = getMostSevereError();

        if (error != null) {
            ServerError.ServerErrorSeverity severityValue = error.getSeverity();

            // Every severity copies the message and code through setErrorFields, even ignorable
            // and informational ones; only ALERT and FATAL set hasError, and only WARNING sets
            // hasWarning.
            switch (severityValue) {
                case ERROR_SEVERITY_ALERT:
                    hasError = true;
                    hasWarning = false;
                    setErrorFields(error);
                    break;
                case ERROR_SEVERITY_FATAL:
                    hasError = true;
                    hasWarning = false;
                    setErrorFields(error);
                    break;
                case ERROR_SEVERITY_IGNORABLE:
                    hasError = false;
                    hasWarning = false;
                    setErrorFields(error);
                    break;
                case ERROR_SEVERITY_INFORMATION:
                    hasError = false;
                    hasWarning = false;
                    setErrorFields(error);
                    break;
                case ERROR_SEVERITY_WARNING:
                    hasError = false;
                    hasWarning = true;
                    setErrorFields(error);
                    break;
            }
        } else {
            // With no errors, hasError is cleared while errorMessage and errorCode keep whatever
            // they held before.
            hasError = false;
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.serverErrors = new ArrayList<ServerError>();

        // Added after super.initialize(), so these headers exist for the request but not yet
        // during configureRequest.
        this.headers.put("channel", "49");
        this.headers.put("afms", "0502");
        this.headers.put("Session", this.session.getUserRole());
    }

    /**
     * Fills mobileDevice with hardware details and tokens, while webDevice is sent as explicit
     * JSON null.
     */
    protected void addWebDeviceData(JSONObject body, boolean considerTokens) throws JSONException {
        if (body != null) {
            JSONObject deviceData = new JSONObject();
            JSONParser.putString(deviceData, "channel", "MOB");
            JSONParser.putString(deviceData, "ipAddress", DeviceUtils.getIpAddress(true));

            JSONObject mobileDevice = new JSONObject();
            mobileDevice.put("simID", JSONObject.NULL);
            JSONParser.putString(mobileDevice, "hardwareID", DeviceUtils.getDeviceFingerprint(application));
            // otherID has the form release|Android|heightxwidth. For example, release "13" with a
            // 2400 by 1080 screen gives "13|Android|2400x1080".
            String other = Build.VERSION.RELEASE.concat("|").concat("Android");
            other = other.concat("|").concat(Integer.toString(application.getScreenHeight()));
            other = other.concat("x").concat(Integer.toString(application.getScreenWidth()));
            putStringIfPresent(mobileDevice, "otherID", other, true);

            deviceData.put("webDevice", JSONObject.NULL);

            JSONObject phoneDevice = new JSONObject();
            phoneDevice.put("phoneNumber", JSONObject.NULL);
            phoneDevice.put("areaCode", JSONObject.NULL);
            phoneDevice.put("countryCode", JSONObject.NULL);

            mobileDevice.put("phoneDevice", phoneDevice);

            String cookie = this.session.getDeviceTokenCookie();

            // Tokens are included only when considerTokens is true and the stored value is
            // non-empty; otherwise the key is sent as JSON null, so an empty stored token counts
            // as absent here.
            if (StringUtils.isEmpty(cookie) || (!considerTokens)) {
                mobileDevice.put("deviceTokenCookie", JSONObject.NULL);
            } else {
                putStringIfPresent(mobileDevice, "deviceTokenCookie", cookie, true);
            }

            String fso = this.session.getDeviceTokenFso();

            if (StringUtils.isEmpty(fso) || (!considerTokens)) {
                mobileDevice.put("deviceTokenFSO", JSONObject.NULL);
            } else {
                putStringIfPresent(mobileDevice, "deviceTokenFSO", fso, true);
            }

            deviceData.put("mobileDevice", mobileDevice);

            body.put("deviceData", deviceData);
        }
    }

    /**
     * Sends the same mobileDevice details without tokens; the stored tokens go into a separate
     * webDevice object.
     */
    protected void addMobileDeviceData(JSONObject body, boolean considerTokens) throws JSONException {
        if (body != null) {
            JSONObject deviceData = new JSONObject();
            JSONParser.putString(deviceData, "channel", "MOB");
            JSONParser.putString(deviceData, "ipAddress", DeviceUtils.getIpAddress(true));

            JSONObject mobileDevice = new JSONObject();
            mobileDevice.put("simID", JSONObject.NULL);
            JSONParser.putString(mobileDevice, "hardwareID", DeviceUtils.getDeviceFingerprint(application));
            String other = Build.VERSION.RELEASE.concat("|").concat("Android");
            other = other.concat("|").concat(Integer.toString(application.getScreenHeight()));
            other = other.concat("x").concat(Integer.toString(application.getScreenWidth()));
            putStringIfPresent(mobileDevice, "otherID", other, true);

            JSONObject phoneDevice = new JSONObject();
            phoneDevice.put("phoneNumber", JSONObject.NULL);
            phoneDevice.put("areaCode", JSONObject.NULL);
            phoneDevice.put("countryCode", JSONObject.NULL);

            mobileDevice.put("phoneDevice", phoneDevice);

            deviceData.put("mobileDevice", mobileDevice);

            // Without considerTokens the webDevice key is left out entirely rather than sent as
            // null.
            if (considerTokens) {
                JSONObject webDevice = new JSONObject();

                String cookie = this.session.getDeviceTokenCookie();

                // Only null is replaced by JSON null here, so an empty stored token is sent as an
                // empty string.
                if (cookie == null) {
                    webDevice.put("deviceTokenCookie", JSONObject.NULL);
                } else {
                    webDevice.put("deviceTokenCookie", cookie);
                }

                String fso = this.session.getDeviceTokenFso();

                if (fso == null) {
                    webDevice.put("deviceTokenFSO", JSONObject.NULL);
                } else {
                    webDevice.put("deviceTokenFSO", fso);
                }

                deviceData.put("webDevice", webDevice);
            }

            body.put("deviceData", deviceData);
        }
    }

    public void setErrorFields(ServerError error) {
        // For these two error codes, compared case-insensitively, the short description is shown
        // instead of the customer description. errorCode is overwritten in every case.
        if (("IL_ARC_304".equalsIgnoreCase(error.getErrorCode())) || ("IL_ARC_298".equalsIgnoreCase(error.getErrorCode()))) {
            this.errorMessage = error.getShortDescription();
        } else {
            this.errorMessage = error.getCustomerDescription();
        }

        this.errorCode = error.getErrorCode();
    }
}
