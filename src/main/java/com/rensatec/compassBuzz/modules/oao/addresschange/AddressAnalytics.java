package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.BuzzApplication;

/**
 * Records that the address check of an OAO application finished and the address is being read.
 */
final class AddressAnalytics {

    /**
     * Private constructor: the class only holds the static track method.
     */
    private AddressAnalytics() {
    }

    static void track() {
        // Reports under the event name "oaoAddressCheck" through the application's tracker.
        BuzzApplication.from(BuzzApplication.getAppContext()).getTracker().reportOk("oaoAddressCheck");
    }
}
