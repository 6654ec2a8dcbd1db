package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.config.RemoteConfig;

/**
 * Sets package-visible fields of ProfilePhoneEditionOTPActivity from outside the class.
 */
public final class ProfilePhoneEditionOTPFieldSetter {

    /**
     * Sets compassConfiguration, whatever the method name says.
     */
    public static void setOtpManager(ProfilePhoneEditionOTPActivity instance, RemoteConfig compassConfiguration) {
        instance.compassConfiguration = compassConfiguration;
    }

    /**
     * Sets languageHelper.
     */
    public static void setPhoneValidator(ProfilePhoneEditionOTPActivity instance, LanguageManager languageHelper) {
        instance.languageHelper = languageHelper;
    }
}
