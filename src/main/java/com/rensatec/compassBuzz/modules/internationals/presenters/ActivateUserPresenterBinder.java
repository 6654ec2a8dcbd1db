/*
 * Assigns a LanguageManager to ActivateUserPresenter's package-private tools field from outside
 * the presenter.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import com.rensatec.compassBuzz.commons.tools.LanguageManager;

public final class ActivateUserPresenterBinder {

    public static void bindTools(ActivateUserPresenter presenter, LanguageManager tools) {
        presenter.tools = tools;
    }
}
