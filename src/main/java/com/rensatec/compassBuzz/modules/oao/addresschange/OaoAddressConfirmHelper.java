/*
 * Assigns a BankerSession to an OaoAddressConfirmPresenter's package-visible session field from
 * outside that class.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class OaoAddressConfirmHelper {
  public static void setSession(OaoAddressConfirmPresenter target, BankerSession session) {
    target.session = session;
  }
}
