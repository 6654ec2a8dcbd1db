/*
 * Assigns the given action bar menu controller to the activity's actionBarMenuController field, so
 * it can be set from outside the activity.
 */
package com.rensatec.compassBuzz.modules.internationals;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;

public final class InternationalActivityMenuSetter {
    public static void setMenu(InternationalActivateBusinessActivity instance, ActionBarMenuController headerBar) {
        instance.actionBarMenuController = headerBar;
    }
}
