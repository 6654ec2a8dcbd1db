/*
 * Writes the two dependencies of ContactUsFragment straight into its fields: a PreferencesStore
 * into preferences and a CallHelper into phoneInfo. The two setters are independent, so they may
 * be called in any order.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class ContactUsFragmentInjector {

    public static void injectPreferences(ContactUsFragment target, PreferencesStore store) {
        target.preferences = store;
    }

    public static void injectHelper(ContactUsFragment target, CallHelper helper) {
        target.phoneInfo = helper;
    }
}
