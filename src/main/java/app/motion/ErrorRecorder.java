/*
 * Appends a truncated stack trace of each caught exception to EventStats.errorLog, separated by
 * ';', and swallows any failure while doing so.
 */
package app.motion;

import android.util.Log;

final class ErrorRecorder {
    
    public static void recordError(Exception exception) {
        try {
            // The limit is checked before appending, so the log can pass 10000 characters by up to
            // one entry.
            if (EventStats.errorLog.length() < 10000) {
                String stack = Log.getStackTraceString(exception);
                if (stack != null && stack.length() > 500) {
                    stack = stack.substring(0, 500);
                }
                EventStats.errorLog = EventStats.errorLog + ";" + StringUtils.sanitize(stack);
            }
        } catch (Exception ignored) {
        }
    }
}
