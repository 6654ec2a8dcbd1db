/*
 * Gives a DepositsMainPresenter its BankerSession from outside by writing the package-private
 * field that startDemo reads.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

/**
 * Sets the injected members of {@link DepositsMainPresenter}.
 */
public final class DepositsMainPresenterInjector
{

    public static void setBankerSession(final DepositsMainPresenter presenter, BankerSession bankerSession)
    {
        presenter.bankerSession = bankerSession;
    }

}
