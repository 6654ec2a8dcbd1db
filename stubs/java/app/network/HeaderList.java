package app.network;

import java.util.Vector;

/**
 * Stand-in for the MAT tracking SDK's header list (proprietary): the tracking codes that go out
 * with each session's requests.
 */
public class HeaderList {
    private final Vector<String> headers;

    public HeaderList(Vector<String> headers) {
        this.headers = headers;
    }

    public Vector<String> getHeaders() {
        return headers;
    }
}
