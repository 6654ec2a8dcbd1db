/*
 * Public contract: register listeners, start with an MlaContext, and stop.
 */
package app.location;

import app.location.event.MlaEventListener;

public interface MlaService {

    void addListener(MlaEventListener listener);
    void startService(MlaContext context);
    void stopService();

}
