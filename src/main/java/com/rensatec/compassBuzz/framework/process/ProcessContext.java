package com.rensatec.compassBuzz.framework.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;

/**
 * Process context.
 */
public abstract class ProcessContext {

    /**
     * The app.
     */
    private BuzzApplication app;

    /**
     * The analytics.
     */
    public MatTracker analytics;

    /**
     * Instantiates a new process context.
     *
     * @param app the app
     */
    public ProcessContext(BuzzApplication app) {
        this.app = app;

        // The tracker comes from getSessionTimeout, so analytics is fixed at construction.
        analytics = app.getSessionTimeout();
    }

    /**
     * Gets the activity.
     *
     * @return the activity
     */
    protected BaseActivity getActivity() {

        // May be null when no activity is current.
        return app.getCurrentActivity();
    }

    /**
     * Gets the app.
     *
     * @return the app
     */
    protected BuzzApplication getApp() {
        return app;
    }

    /**
     * Gets the string.
     *
     * @param id the id
     * @return the string
     */
    protected String getString(int id) {

        return app.getString(id);
    }
}
