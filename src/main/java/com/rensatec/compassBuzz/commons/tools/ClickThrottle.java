package com.rensatec.compassBuzz.commons.tools;

import android.os.SystemClock;

public class ClickThrottle {
    /**
     * This is static, so one timestamp is shared by every caller in the process.
     */
    private static long lastClickTime = 0;

    /**
     * Checks if enough time has elapsed since the
     * last click to allow another.
     * Use whenever you need to make sure clicks
     * are not too fast.
     *
     * @return true if enough time has elapsed.
     */
    public static boolean allowClick() {
        // This uses a 700 ms window.
        return isIntervalElapsed(700L);
    }

    /**
     * Checks if enough milliseconds have elapsed
     * since the last registered click, and registers this one.
     *
     * @param millisecondsInterval the interval in milliseconds to check for.
     * @return true if the argument number of milliseconds has elapsed since the last check.
     */
    public static boolean isIntervalElapsed(long millisecondsInterval) {

        // elapsedRealtime is monotonic and is not affected when the wall clock changes.
        long eventTime = SystemClock.elapsedRealtime();
        // A strict comparison, so exactly 700 ms is rejected. The first call passes once uptime
        // exceeds the interval.
        boolean enoughTimeElapsed = (eventTime - lastClickTime) > millisecondsInterval;
        // Every call is recorded, even a rejected one, so repeated fast taps keep extending the
        // block.
        lastClickTime = eventTime;
        return enoughTimeElapsed;
    }

}
