/*
 * Assigns the package-private CallHelper of an InternationalDetailPresenter from outside the
 * class.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import com.rensatec.compassBuzz.commons.tools.CallHelper;

public final class PresenterHelperSetter {

    public static void setHelper(InternationalDetailPresenter presenter, CallHelper helper) {
        presenter.helper = helper;
    }
}
