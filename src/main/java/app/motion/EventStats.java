/*
 * Shared static counters and strings for collected touch data. TouchListener appends records to
 * touchLog and adds to touchTotal, and ErrorRecorder appends to errorLog. resetValues clears the
 * per-session fields but leaves deviceId and profileName as they are.
 */
package app.motion;

final class EventStats {
    
    public static String touchLog = "", lastTouchLog = "";
    /**
     * touchTotal is a running sum over logged fields, so it can be compared against touchLog's
     * content.
     */
    public static long touchTotal, lastEventTime, sampleCount, startTime;
    public static int eventCount, touchCount, pointerCount, actionCount;
    public static String eventName = "", sessionId = "";

    public static String deviceId = "-1";
    public static String errorLog = "";
    public static String profileName = "default_performance";

    public static void resetValues() {
        Logger.info("EventResult", "Resetting values");
        touchLog = "";
        touchTotal = 0;
        lastTouchLog = "";
        lastEventTime = 0;
        eventCount = 0;
        touchCount = 0;
        pointerCount = 0;
        actionCount = 0;
        startTime = 0;
        sampleCount = 0;
        eventName = "";
        sessionId = "";
        errorLog = "";
    }
}
