package com.rensatec.compassBuzz.modules.transfers.presenters;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.SectionTracker;

/**
 * Transfer dashboard accessor
 */
public final class TransferDashboardAccessor {

    /**
     * Sets demo configuration
     * @param presenter transfer dashboard presenter
     * @param demoConfig demo configuration
     */
    public static void setDemoConfig(TransferDashboardPresenter presenter, BankerSession demoConfig) {
        // This is the only place demoConfig is set, and the constructor's initDemo reads it.
        presenter.demoConfig = demoConfig;
    }

    /**
     * Sets feedback attachment
     * @param presenter transfer dashboard presenter
     * @param feedbackAttachment feedback attachment
     */
    public static void setFeedbackAttachment(TransferDashboardPresenter presenter, SectionTracker feedbackAttachment) {
        // This must be called before onFeedbackUrl, which reads the attachment name.
        presenter.feedbackAttachment = feedbackAttachment;
    }
}
