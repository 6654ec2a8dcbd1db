package com.rensatec.compassBuzz.commons.tools.view;

/**
 * Remembers whether the data behind the shown screens changed (a transfer was made), so screens
 * that show it know they must reload.
 */
public class ViewStateHelper {

    private boolean changed;

    public void update(boolean changed) {
        this.changed = changed;
    }
}
