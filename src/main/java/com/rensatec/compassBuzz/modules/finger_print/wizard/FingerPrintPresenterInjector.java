/*
 * Assigns the account list presenter into FingerPrintDialogPresenter's package-visible field,
 * which that presenter's constructor leaves unset.
 */
package com.rensatec.compassBuzz.modules.finger_print.wizard;

import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;

public final class FingerPrintPresenterInjector {
    public static void inject(FingerPrintDialogPresenter instance, AccountListPresenter accountListPresenter) {
        instance.accountListPresenter = accountListPresenter;
    }
}
