package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

/**
 * Injection helper for the product list presenter.
 */


public final class ProductListFragmentHelper {

    /**
     * Sets bankerSession.
     *
     * @param presenter     the presenter
     * @param bankerSession the banker session
     */
    public static void setBankerSession(ProductListFragment presenter, BankerSession bankerSession) {
        // Writes the package-private field directly, because ProductListFragment has no setter for
        // it.
        presenter.bankerSession = bankerSession;
    }

}
