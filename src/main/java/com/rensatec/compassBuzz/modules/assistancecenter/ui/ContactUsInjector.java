/*
 * Single setter that gives a ContactUsPresenter its preferences store by writing the
 * package-private field directly.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class ContactUsInjector {

    // Member fields injection methods
    public static void setPreferences(ContactUsPresenter presenter, PreferencesStore preferencesStore) {
        presenter.preferencesStore = preferencesStore;
    }

}
