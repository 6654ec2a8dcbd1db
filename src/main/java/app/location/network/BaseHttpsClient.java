/*
 * Gives subclasses HTTPS connections wrapped for Firebase Performance network tracing.
 */
package app.location.network;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class BaseHttpsClient {

    protected HttpsURLConnection openSecureConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        // An http or other non-HTTPS URL makes this cast throw ClassCastException.
        return (HttpsURLConnection) FirebasePerfUrlConnection.instrument(connection);
    }

}
