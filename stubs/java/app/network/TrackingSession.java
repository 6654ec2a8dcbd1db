package app.network;

import android.content.Context;

/**
 * Stand-in for the MAT tracking SDK's session (proprietary; it reports to a remote service): it
 * keeps its settings and sends nothing.
 */
public class TrackingSession {
    protected final Context context;
    protected boolean debug;
    protected boolean enabled;
    protected boolean logging;
    protected String scheme;
    protected String host;
    protected String platform;
    protected TrackingSessionListener listener;

    public TrackingSession(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setListener(TrackingSessionListener listener) {
        this.listener = listener;
    }
}
