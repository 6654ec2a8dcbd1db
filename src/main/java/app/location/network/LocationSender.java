/*
 * Posts one location fix as JSON over HTTPS to the configured endpoint and maps the HTTP status to
 * a SendResult. It reads the stored MlaContext from the MlaLocationService singleton to get the
 * Android Context and auth token, so startService must have run first. A 201 reply carries
 * home-area and pulse data, which are merged into the saved settings. A 400 reply carries a JSON
 * error list, which is turned into an error message.
 */
package app.location.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.location.MlaContext;
import app.location.MlaLocationService;
import app.location.MlaService;
import app.location.MlaSettings;
import app.location2.LocationEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationSender extends BaseHttpsClient {

    /** The location service's endpoint (https): a setting, pointed at a stand-in where the service can't be had. */
    public static String endpoint = "https://api.example/ias/api/location";

    /**
     * Reads the whole error body, expecting a JSON object whose errorFields array holds objects
     * with a message. The messages are joined by a blank line, e.g. messages "a" and "b" give "a",
     * two CRLF pairs, then "b".
     */
    private String readErrorMessage(InputStream error) {
        StringBuffer returnValue = new StringBuffer();
        StringBuffer errorText = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(error));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                returnValue.append(line);
            }
            if (returnValue.length() > 0) {
                JSONObject errorJson = new JSONObject(returnValue.toString());
                if (errorJson.has("errorFields")) {
                    JSONArray fields = errorJson.getJSONArray("errorFields");

                    for (int i = 0; i < fields.length(); i++) {
                        JSONObject fieldError = fields.getJSONObject(i);
                        if (fieldError.has("message")) {
                            if (errorText.length() > 0) {
                                errorText.append("\r\n\r\n");
                            }
                            errorText.append(fieldError.getString("message"));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Messages gathered before a parse failure are still returned; a null stream, an empty or
        // non-JSON body, or no messages gives the generic text.
        if (errorText.length() > 0) {
            return errorText.toString();
        } else {
            return "An unexpected error occurred. Try again later.";
        }
    }

    /**
     * Merges the 201 body into the settings loaded from preferences and saves them, so fields
     * absent from the body keep their stored values.
     */
    private void parseHomeAreaResponse(InputStream success) {
        MlaSettings mlaSettings;
        MlaLocationService mlaService;
        StringBuffer returnValue = new StringBuffer();

        mlaService = (MlaLocationService) MlaLocationService.getInstance();
        mlaSettings = mlaService.loadSettings();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(success));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                returnValue.append(line);
            }
            if (returnValue.length() > 0) {
                JSONObject jsonData = new JSONObject(returnValue.toString());
                // All four home-area fields must be present; a missing or non-numeric one throws,
                // the catch ends parsing, and nothing is saved, not even the pulse.
                if (jsonData.has("homeAreaGeoLocation")) {
                    JSONObject homeArea = jsonData.getJSONObject("homeAreaGeoLocation");
                    double latitude = homeArea.getDouble("latitude");
                    double longitude = homeArea.getDouble("longitude");
                    int radius = homeArea.getInt("radius");
                    // Read as epoch milliseconds, the unit Date expects.
                    long expiration = homeArea.getLong("expirationDateTime");
                    mlaSettings.setLatitude(latitude);
                    mlaSettings.setLongitude(longitude);
                    mlaSettings.setRadius(radius);
                    mlaSettings.setExpiration(new Date(expiration));
                }

                if (jsonData.has("locationPulseInterval")) {
                    mlaSettings.setLocationPulse(jsonData.getInt("locationPulseInterval"));
                }
                // Runs only for a non-empty body, so an empty 201 changes no settings.
                mlaService.saveSettings(mlaSettings);
            }
        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public SendResult sendLocation(LocationEvent location, String trackingId) {
        // Starts as NETWORK_UNAVAILABLE and is returned unchanged when there is no
        // ConnectivityManager or no connected network, in which case no request is made.
        SendResult result = new SendResult(SendResult.SendResultCode.NETWORK_UNAVAILABLE);
        MlaContext callback;
        OutputStreamWriter out = null;
        MlaService service = MlaLocationService.getInstance();
        // This is null before startService; the dereference below then throws and the catch
        // returns EXCEPTION.
        callback = ((MlaLocationService) service).getCallback();
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) callback.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The static endpoint is read on each call, so changing it affects later
                    // sends.
                    URL locationEndpoint = new URL(endpoint);
                    HttpsURLConnection connection = openSecureConnection(locationEndpoint);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    // Connecting gives up after 15 seconds, which surfaces as a caught exception.
                    connection.setConnectTimeout(15000);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    // The token is sent as given after Basic, so it must already be the encoded
                    // credential string.
                    connection.setRequestProperty("Authorization", "Basic " + callback.getAuthToken());

                    String json = location.toJson();
                    // The method must be set before getOutputStream, which opens the connection.
                    connection.setRequestMethod("POST");
                    out = new OutputStreamWriter(connection.getOutputStream());
                    out.write(json);
                    out.flush();

                    // Blocks until the server replies; for error statuses the body is on
                    // getErrorStream, since getInputStream would throw.
                    int responseCode = connection.getResponseCode();

                    // Only 204 and 201 count as success; a 201 also carries a body that updates
                    // the home area and pulse.
                    switch (responseCode) {
                        case HttpURLConnection.HTTP_NO_CONTENT:
                            result.setCode(SendResult.SendResultCode.SEND_SUCCESS);
                            break;
                        case HttpURLConnection.HTTP_CREATED:
                            result.setCode(SendResult.SendResultCode.SEND_SUCCESS_NEW_HOMEAREA_RECEIVED);
                            InputStream success = connection.getInputStream();
                            parseHomeAreaResponse(success);
                            break;
                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                            result.setCode(SendResult.SendResultCode.INVALID_CREDENTIALS);
                            break;
                        case HttpURLConnection.HTTP_BAD_REQUEST:
                            InputStream error = connection.getErrorStream();
                            String errorMessage = readErrorMessage(error);

                            // Case-sensitive match: "Invalid deviceId" or "DeviceId missing" gives
                            // INVALID_DEVICEID, while "deviceid" or the generic fallback text
                            // gives EXCEPTION.
                            if (errorMessage.contains("deviceId") || errorMessage.contains("DeviceId")) {
                                result.setCode(SendResult.SendResultCode.INVALID_DEVICEID);
                            } else {
                                result.setCode(SendResult.SendResultCode.EXCEPTION);
                            }

                            result.setError(new Exception(errorMessage));
                            break;
                        case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                            result.setCode(SendResult.SendResultCode.EXCEPTION);

                            result.setError(new Exception("Invalid HTTP Accept header. Only application/json is currently supported."));
                            break;
                        case HttpURLConnection.HTTP_NOT_FOUND:
                            result.setCode(SendResult.SendResultCode.EXCEPTION);

                            result.setError(new Exception("Invalid URL. The URL: " + locationEndpoint.toString() + " could not be found."));
                            break;
                        case HttpURLConnection.HTTP_FORBIDDEN:
                            result.setCode(SendResult.SendResultCode.EXCEPTION);

                            result.setError(new Exception("Invalid URL. Access to " + locationEndpoint.toString() + " is forbidden."));
                            break;
                        default:
                            result.setCode(SendResult.SendResultCode.EXCEPTION);
                            // Any other status, e.g. 500, gives EXCEPTION with the code in the
                            // message.
                            result.setError(new Exception("An unexpected error occurred. Server returned error code: " + responseCode));
                            break;
                    }
                    // Closed here and again in finally; the second close on a closed writer has no
                    // effect.
                    out.close();
                }
            }

        } catch (Exception e) {
            // Any failure, such as a malformed endpoint, a timeout or an I/O error, becomes
            // EXCEPTION carrying that exception as its error.
            result.setCode(SendResult.SendResultCode.EXCEPTION);
            result.setError(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

}
