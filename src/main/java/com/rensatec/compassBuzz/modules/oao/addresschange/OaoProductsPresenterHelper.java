/*
 * Assigns a BankerSession to an OaoProductsPresenter's package-visible session field from outside
 * that class.
 */
package com.rensatec.compassBuzz.modules.oao.addresschange;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class OaoProductsPresenterHelper {
  public static void setSession(OaoProductsPresenter target, BankerSession session) {
    target.session = session;
  }
}
