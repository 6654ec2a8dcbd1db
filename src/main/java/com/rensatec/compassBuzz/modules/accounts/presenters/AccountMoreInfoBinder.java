/*
 * Assigns a CallHelper to an AccountMoreInfoPresenter's package-private callHelper field from
 * outside its constructor.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.tools.CallHelper;

public final class AccountMoreInfoBinder {
    public static void injectCallHelper(AccountMoreInfoPresenter instance, CallHelper callHelper) {
        instance.callHelper = callHelper;
    }
}
