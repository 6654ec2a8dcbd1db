package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

/**
 * Injection helper for the product list presenter.
 */


public final class ProductListFragmentHelper {

    /**
     * Sets configuration.
     *
     * @param component     the component
     * @param configuration the configuration
     */
    public static void setConfiguration(ProductListFragment component, BankerSession configuration) {
        // Writes the package-private field directly, because ProductListFragment has no setter for
        // it.
        component.configuration = configuration;
    }

}
