package com.rensatec.compassBuzz.modules.cd_renewal;

import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;

public final class CloseWithdrawCDActivityInjector {

    /**
     * Writes the activity's package-visible tools field directly, so the activity needs no setter.
     */
    public static void injectTools(CloseWithdrawCDActivity activity, AnalyticsTracker tools) {
        activity.tools = tools;
    }
}
