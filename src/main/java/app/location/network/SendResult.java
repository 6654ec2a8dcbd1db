package app.location.network;

/**
 * The results from the call to send a location update to the server.
 *
 */
public class SendResult {

    /**
     * Set only for failures that carry a cause or a server message.
     */
    private Exception error = null;
    private SendResultCode code = null;

    public SendResult(SendResultCode code) {
        this.code = code;
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public SendResultCode getCode() {
        return code;
    }

    public void setCode(SendResultCode code) {
        this.code = code;
    }

    /**
     * Enumeration of possible results.
     */
    public enum SendResultCode {
        /**
         * Returned for HTTP 201, after the returned Home Area has been saved.
         */
        SEND_SUCCESS_NEW_HOMEAREA_RECEIVED,
        /**
         * Returned for HTTP 204.
         */
        SEND_SUCCESS,
        INVALID_CREDENTIALS,
        INVALID_DEVICEID,
        INVALID_DESTINATION,
        /**
         * Also the result when there is no connected network and nothing is sent.
         */
        NETWORK_UNAVAILABLE,
        /**
         * Covers thrown exceptions and every HTTP status without its own code.
         */
        EXCEPTION
    }
}
