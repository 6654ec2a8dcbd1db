/*
 * Assigns the toolbar menu builder to an AlertListFragment through its package-private menuFactory
 * field.
 */
package com.rensatec.compassBuzz.modules.alerts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class AlertListFragmentInjector {

    public static void injectMenuFactory(AlertListFragment fragment, AccountMenuBuilder menuFactory) {
        fragment.menuFactory = menuFactory;
    }

}
