package app.location.event;

/**
 * Interface for delivering MLA Events.
 *
 */
public interface MlaEventListener {

    /**
     * Called when an MLA event is delivered.
     *
     * @param event The event being delivered.
     */
    void onEvent(MlaEvent event);
}
