package com.rensatec.compassBuzz.modules.deposits;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

/**
 * Static setters that fill DepositDetailFragment's fields from outside the fragment.
 */
public final class DepositDetailFragmentInjector {

    /**
     * Sets the package-visible field directly; getToolbarMenu and showDepositDetail need this to have run first.
     */
    public static void injectMenuHelper(DepositDetailFragment fragment, AccountMenuBuilder menuHelper) {
        fragment.menuHelper = menuHelper;
    }

}
