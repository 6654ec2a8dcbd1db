package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

/**
 * Holds the Opinator id and the stored Opinator designator flag
 */
public class AnalyticsTracker {

    /**
     * Starts false, so setOpinatorDesignated writes nothing until setEnabled(true) is called.
     */
    private boolean enabled;
    private String opinatorId;
    private PreferencesStore settings;

    /**
     * Constructor
     * @param app   the local singleton app instance
     */
    public AnalyticsTracker(BuzzApplication app) {
        settings = app.getSecureStorage();
        settings.getBoolean("com.rensatec.compass.storage.OpinatorDesignator", false);
    }


    /**
     * Remove opinator designator flag from storage
     */
    public void clearOpinatorDesignator() {
        settings.remove("com.rensatec.compass.storage.OpinatorDesignator");
    }


    public String getOpinatorId() {
        return opinatorId;
    }


    /**
     * Read from storage on every call. Returns false when the key is absent, for example after
     * clearOpinatorDesignator.
     */
    public boolean isOpinatorDesignated() {
        return settings.getBoolean("com.rensatec.compass.storage.OpinatorDesignator", false);
    }


    /**
     * Stores the designator flag, only while enabled
     * @param designatorFlag
     */
    public void setOpinatorDesignated(boolean designatorFlag) {
        if (enabled) {
            settings.putBoolean("com.rensatec.compass.storage.OpinatorDesignator", designatorFlag);
        }
    }


    public void setEnabled(boolean designation) {
        enabled = designation;
    }


    public void setOpinatorId(String identifier) {
        opinatorId = identifier;
    }


    /**
     * A finished flow names itself: its id is kept and the Opinator designator is stored (while
     * enabled), so the next visibility check asks about it.
     */
    public void trackScreen(String flowId) {
        setOpinatorId(flowId);
        setOpinatorDesignated(true);
    }

    public void trackFlow(String flowId) {
        trackScreen(flowId);
    }

}
