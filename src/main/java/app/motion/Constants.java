/*
 * Holds process-wide mutable state for uploads and logging: the endpoint, the JSON key for the
 * payload, the session identifiers, and the counters that throttle automatic posts. resetValues
 * restarts the per-session clocks and counters.
 */
package app.motion;

import android.os.SystemClock;

final class Constants {
    public static String baseUrl = "https://gateway.telemetry.example/";
    public static String dataKey = "sensor_data";
    public static boolean autoPostEnabled = false;
    public static long lastResetUptime;
    public static long sessionStartMillis;
    public static int lastAutoPostType = -1;
    public static int postCount = 0;
    public static String sessionId = "";
    public static String apiKey = "";

    /**
     * Character budget per session: autoPost refuses a post once sentBytes plus the new payload
     * length would exceed it.
     */
    public static int maxBytes = 50000;
    public static int pendingCount = 0;
    public static int pendingBytes = 0;
    public static long lastPostMillis = 0L;
    public static long lastSentMillis = 0L;
    public static int sentBytes = 0;

    public static int lastType = -1;

    public static void resetValues() {
        Logger.info("Constants", "Resetting values");
        lastResetUptime = SystemClock.uptimeMillis();
        sessionStartMillis = System.currentTimeMillis();
        postCount = 0;
        sentBytes = 0;
    }
}
