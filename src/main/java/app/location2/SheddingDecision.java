package app.location2;

/**
 * Result of the shedding check: whether to send or discard an event, and a message explaining why.
 */
public class SheddingDecision {

    public enum ShedAction {
        SEND_LOCATION,
        DISCARD_LOCATION
    }

    private String message;
    /**
     * Null until set; the no-argument constructor leaves it unset.
     */
    private ShedAction action = null;

    public String getMessage() {
        return message;
    }

    public ShedAction getAction() {
        return action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAction(ShedAction action) {
        this.action = action;
    }

    public SheddingDecision() { }

    public SheddingDecision(ShedAction action) {
        this.action = action;
    }
}
