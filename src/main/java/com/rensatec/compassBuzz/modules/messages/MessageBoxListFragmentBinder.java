/*
 * Sets the list fragment's optionsMenu field to the given account menu builder; nothing else
 * happens.
 */
package com.rensatec.compassBuzz.modules.messages;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class MessageBoxListFragmentBinder {
    public static void injectMenu(MessageBoxListFragment messageBoxListFragment, AccountMenuBuilder optionsMenu) {
        messageBoxListFragment.optionsMenu = optionsMenu;
    }
}
