/*
 * Sets the two dependencies of ProfilePhoneEditionOTPActivity by writing its fields directly, with
 * one static setter for each; no other work is done with them here.
 */
package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.config.RemoteConfig;

public final class ProfilePhoneEditionOTPFieldSetter {

    public static void setCompassConfiguration(ProfilePhoneEditionOTPActivity instance, RemoteConfig compassConfiguration) {
        instance.compassConfiguration = compassConfiguration;
    }

    public static void setLanguageHelper(ProfilePhoneEditionOTPActivity instance, LanguageManager languageHelper) {
        instance.languageHelper = languageHelper;
    }
}
