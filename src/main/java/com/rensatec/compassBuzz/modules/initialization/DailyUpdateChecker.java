package com.rensatec.compassBuzz.modules.initialization;

/**
 * Tells whether the daily configuration (update) check is due: it is due when no check was recorded
 * yet, or when the last one is a day old or more. The configuration process records each check with
 * setLastCheckMillis; the login screen listens while it is visible.
 */
public class DailyUpdateChecker {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long CHECK_INTERVAL_MILLIS = 24L * 60L * 60L * 1000L;

    private long lastCheckMillis;
    private DailyCheckListener listener;

    public interface DailyCheckListener {
        void onDailyCheckDue();
    }

    public boolean isDue() {
        // Zero means no check recorded. If the clock is set back, the difference turns negative,
        // so no check is due until the day has passed again.
        return lastCheckMillis == 0 || System.currentTimeMillis() - lastCheckMillis >= CHECK_INTERVAL_MILLIS;
    }

    /**
     * Calls the listener, if one is set, when a check is due.
     */
    public void notifyIfDue() {
        // With no listener nothing happens, even when a check is due.
        if (listener != null && isDue()) {
            listener.onDailyCheckDue();
        }
    }

    public void setLastCheckMillis(long lastCheckMillis) {
        this.lastCheckMillis = lastCheckMillis;
    }

    public void setListener(DailyCheckListener listener) {
        this.listener = listener;
    }
}
