/*
 * Single setter that gives a BankerDemoPresenter its banker session by writing the package-private
 * field directly.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class BankerDemoInjector {

    // Member fields injection methods
    public static void setBankerSession(BankerDemoPresenter presenter, BankerSession bankerSession) {
        presenter.bankerSession = bankerSession;
    }

}
