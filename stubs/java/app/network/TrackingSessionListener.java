package app.network;

/**
 * Stand-in for the MAT tracking SDK's session listener (proprietary).
 */
public interface TrackingSessionListener {
}
