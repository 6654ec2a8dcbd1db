/*
 * Static logging facade over android.util.Log that prefixes each tag with "BMP:" and drops
 * messages below a minimum level. Each public method forwards to one shared instance with its own
 * priority. Only the first throwable passed, if any, has its stack trace appended.
 */
package app.motion;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();
    
    /**
     * Defaults to WARN, so info calls are filtered out; nothing in this class changes it.
     */
    private int minLevel = Log.WARN;

    
    private void log(int priority, String tag, String msg, Throwable... exception) {
        // Android priorities rise from VERBOSE to ASSERT, so a plain numeric comparison selects
        // the more severe levels.
        if (priority < minLevel) {
            return;
        }
        String tagName = "BMP:" + tag;
        if (exception.length > 0) {
            Log.println(priority, tagName, msg + '\n' + Log.getStackTraceString(exception[0]));
        } else {
            Log.println(priority, tagName, msg);
        }
    }

    public static void info(String tag, String msg, Throwable... exception) {
        INSTANCE.log(Log.INFO, tag, msg, exception);
    }

    public static void warn(String tag, String msg, Throwable... exception) {
        INSTANCE.log(Log.WARN, tag, msg, exception);
    }

    public static void error(String tag, String msg, Throwable... exception) {
        INSTANCE.log(Log.ERROR, tag, msg, exception);
    }
}
