/*
 * Sets the menu builder, analytics tracker, preference store, call helper and notification tokens
 * on a CardMoreInfoPresenter by writing straight into its fields. These static setters can reach
 * the fields only because both classes sit in the same package.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;

/**
 * Does injections for objects that cannot be constructor injected directly
 **/
public final class PresenterInjector {

    /**
     * Each setter replaces the current field value without checks, so passing null clears the
     * field.
     */
    public static void setMenu(CardMoreInfoPresenter injected, AccountMenuBuilder menu) {
        injected.menuController = menu;
    }

    public static void setRowAnalyticsTracker(CardMoreInfoPresenter injected, AnalyticsTracker tracker) {
        injected.rowAnalyticsTracker = tracker;
    }

    public static void setStorage(CardMoreInfoPresenter injected, PreferencesStore store) {
        injected.preferenceStore = store;
    }

    public static void setPhoneDialer(CardMoreInfoPresenter injected, CallHelper helper) {
        injected.phoneDialer = helper;
    }

    public static void setPushTokenProvider(CardMoreInfoPresenter injected, NotificationTokens pushTokenProvider) {
        injected.pushTokenProvider = pushTokenProvider;
    }
}
