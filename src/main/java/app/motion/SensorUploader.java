/*
 * Sends collected touch data to the server in the background and turns a server "stop" reply into
 * a change of the shared auto-post flag. autoPost checks a 5-second interval, a post count limit
 * and the budget in Constants. It then takes a snapshot string from TouchBuffer and starts an
 * AsyncTask that POSTs it as JSON with Basic authentication. On a 201 reply whose JSON
 * notification is "stop", updateSessionState runs on the main thread and may clear
 * Constants.autoPostEnabled.
 */
package app.motion;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

final class SensorUploader {
    
    /**
     * Joins all lines of the stream with no separator, because readLine drops line breaks. An
     * IOException is printed and the text read so far is returned. Closing the reader in finally
     * also closes the wrapped stream.
     */
    static String readStream(InputStream stream) {
        BufferedReader reader = null;
        StringBuilder response = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(stream));
            String line = null;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return response.toString();
    }

    // Posts at most once per 5 seconds, at most 5 times and within the byte budget.
    static void autoPost(final int type) {
        boolean shouldPost = true;
        // The very first call only stamps the time and still posts. Later calls within 5000 ms of
        // the last post return early.
        if (Constants.lastPostMillis == 0L) {
            Constants.lastPostMillis = SystemClock.uptimeMillis();
            shouldPost = true;
        } else if (SystemClock.uptimeMillis() - Constants.lastPostMillis < 5000) {
            shouldPost = false;
        }
        if (!shouldPost) {
            return;
        }
        new StringBuilder("before doing autopost type: ").append(type).append(" index:").append(Constants.postCount);
        Constants.lastAutoPostType = type;
        // Payload and session id are captured on the calling thread, so the background task sends
        // the values of this moment.
        final String data = TouchBuffer.getInstance().getSensorData();
        final String sessId = Constants.sessionId;
        int dataSize = data.length();
        
        // Example: with 48000 already sent and a 3000-character payload, the total of 51000
        // exceeds the default 50000 and nothing is sent. After five posts, no further post is
        // sent.
        if (Constants.sentBytes + dataSize > Constants.maxBytes || Constants.postCount >= 5) {
            return;
        }
        // Time and count are updated before the task starts, so the slot is used whatever the
        // upload's outcome.
        Constants.lastPostMillis = SystemClock.uptimeMillis();
        Constants.postCount++;
        new AsyncTask() {
            HttpURLConnection connection;
            DataOutputStream outputStream;
            String response = null;

            
            private Void upload() {
                try {
                    URL url = new URL(Constants.baseUrl + "api/v1/attempt");
                    // Firebase Performance instruments the connection so its network timing is
                    // recorded.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(15000);
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    // Basic auth with the API key as user name and an empty password: the encoded
                    // text is the key followed by ':'.
                    String basicAuth = Base64.encodeToString((Constants.apiKey + ":").getBytes(), Base64.NO_WRAP);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Authorization", "Basic " + basicAuth);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Constants.dataKey, data);
                    jsonObject.put("session_id", sessId);
                    outputStream = new DataOutputStream(connection.getOutputStream());
                    byte[] bytes = jsonObject.toString().getBytes("UTF-8");
                    outputStream.write(bytes);
                    outputStream.flush();
                    outputStream.close();
                    // Only a 201 Created reply is read. Any other status ends the upload without
                    // further action.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                        response = SensorUploader.readStream(connection.getInputStream());
                        if (response != null && !response.isEmpty()) {
                            JSONObject json = new JSONObject(response);
                            if (json.has("notification")) {
                                String notification = json.get("notification").toString();
                                if (notification.equalsIgnoreCase("stop")) {
                                    try {
                                        // The state change is posted to the main looper, so
                                        // Constants.autoPostEnabled is written there rather than
                                        // on the worker thread.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                SensorUploader.updateSessionState(sessId, true);
                                            }
                                        });
                                    } catch (Exception e) {
                                        new StringBuilder("Exception occurred:").append(e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                } finally {
                    // Runs whether the upload succeeded or threw, releasing the connection.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                return upload();
            }
        }.execute();
        // sentBytes grows as soon as the task is queued, before the upload result is known.
        Constants.sentBytes += dataSize;
        return;
    }

    
    /**
     * With isStop false, an empty current session disables auto-post, and an empty or different
     * new id enables it; a matching id leaves the flag unchanged. With isStop true, auto-post is
     * disabled only when both ids are non-empty and equal ignoring case, e.g. "AB" and "ab".
     */
    static void updateSessionState(String newSessionId, boolean isStop) {
        if (!isStop) {
            if (StringUtils.isEmpty(Constants.sessionId)) {
                Constants.autoPostEnabled = false;
                return;
            }
            if (StringUtils.isEmpty(newSessionId) || !newSessionId.equalsIgnoreCase(Constants.sessionId)) {
                Constants.autoPostEnabled = true;
                return;
            }
        } else {
            if (StringUtils.isEmpty(newSessionId))
                return;
            if (StringUtils.isEmpty(Constants.sessionId))
                return;
            if (newSessionId.equalsIgnoreCase(Constants.sessionId)) {
                Constants.autoPostEnabled = false;
                return;
            }
        }
    }
}
