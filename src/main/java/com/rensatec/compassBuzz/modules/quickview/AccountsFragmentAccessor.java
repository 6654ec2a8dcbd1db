package com.rensatec.compassBuzz.modules.quickview;

import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Sets package-visible fields of QuickViewListAccountsFragment from outside the class, for example
 * to supply a presenter or preferences.
 */
public final class AccountsFragmentAccessor {
    public static void setPresenter(QuickViewListAccountsFragment fragment, AccountListPresenter presenter) {

        fragment.signInHandler = presenter;
    }

    public static void setDataSource(QuickViewListAccountsFragment fragment, QuickViewPreferences source) {

        // The preferences source is stored in the fragment's session field.
        fragment.session = source;
    }
}
