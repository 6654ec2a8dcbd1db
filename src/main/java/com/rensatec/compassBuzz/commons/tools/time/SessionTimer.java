package com.rensatec.compassBuzz.commons.tools.time;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;

/**
 * The signed-on session's inactivity countdown, which the current screen runs (see
 * BaseActivity.scheduleInactivityCheck).
 */
public class SessionTimer {

    /** Starts the countdown over, as user activity does **/
    public static void reset() {
        BaseActivity activity = BuzzApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.cancelInactivity();
            activity.scheduleInactivityCheck();
        }
    }
}
