package com.rensatec.compassBuzz.modules.quickview;

import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

/**
 * Sets package-visible fields of QuickViewListAccountsFragment from outside the class, for example
 * to supply the fingerprint settings or the quick view preferences.
 */
public final class AccountsFragmentAccessor {
    public static void setFingerprintSettings(QuickViewListAccountsFragment fragment, AccountListPresenter fingerprintSettings) {

        fragment.fingerprintSettings = fingerprintSettings;
    }

    public static void setQuickViewPreferences(QuickViewListAccountsFragment fragment, QuickViewPreferences quickViewPreferences) {

        fragment.quickViewPreferences = quickViewPreferences;
    }
}
