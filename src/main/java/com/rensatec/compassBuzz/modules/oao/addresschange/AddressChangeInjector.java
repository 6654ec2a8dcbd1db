/*
 * Writes a BankerSession straight into an AddressChangeScreen's package-visible field, so
 * openAccountsList can later read the banker's office number.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class AddressChangeInjector {

    public static void setBankerSession(AddressChangeScreen target, BankerSession bankerSession) {
        target.bankerSession = bankerSession;
    }

}
