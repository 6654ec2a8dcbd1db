package com.rensatec.compassBuzz.modules.assistancecenter;

import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

/**
 * Sets the preferences store and call helper fields on the target directly.
 */
public final class ContactUsFragmentInjector {

    /**
     * Despite the name, this injects the preferences store.
     */
    public static void injectNavigator(ContactUsFragment target, PreferencesStore store) {
        target.preferences = store;
    }

    public static void injectHelper(ContactUsFragment target, CallHelper helper) {
        target.phoneInfo = helper;
    }
}
