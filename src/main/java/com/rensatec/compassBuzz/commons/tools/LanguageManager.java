package com.rensatec.compassBuzz.commons.tools;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import b.g.m.a_2;
import b.g.m.b0.d_2;

import com.rensatec.compassBuzz.BuzzApplication;

import java.util.Locale;

/**
 * Utility to provide language support for localization
 */
public class LanguageManager {

    private String languageCode;
    private BuzzApplication app;
    private PreferencesStore preferences;

    /**
     * Constructor that determines the language setting to use
     *
     * @param app BuzzApplication
     */
    public LanguageManager(BuzzApplication app) {
        this.app = app;
        preferences = app.getSecureStorage();

        String language = preferences.getString("LanguageUtils");
        if (!StringUtils.isEmpty(language) && language.equals("es")) {
            languageCode = "es";
            applyLocale();
        } else if (!StringUtils.isEmpty(language) && language.equals("en")) {
            languageCode = "en";
            applyLocale();
        } else {
            languageCode = Locale.getDefault().getLanguage();
        }
    }

    /**
     * Get the correct string based on the user's language preference
     *
     * @param enText The English version of the String
     * @param esText The Spanish version of the String
     * @return The String
     */
    public String localize(String enText, String esText) {
        return isSpanish() ? esText : enText;
    }

    public String getLanguage2() {
        return languageCode;
    }

    /**
     * Returns true if the current language is English
     *
     * @return true if the current language is English
     */
    public boolean isEnglish() {
        return languageCode.equals("en");
    }

    /**
     * Returns true if the current language is Spanish
     *
     * @return true if the current language is Spanish
     */
    public boolean isSpanish() {
        return languageCode.equals("es");
    }

    /**
     * Marks a TextView as a Heading for Accessibility Purposes
     *
     * @param view The view on which the Accessibility modification should be made
     */
    public void markAsHeading(View view) {
        b.g.m.s.X(view, new a_2() {
            @Override
            public void g(View host, d_2 info) {
                super.g(host, info);
                info.e0(true);
            }
        });
    }

    /**
     * Marks a TextView as a Heading for Accessibility Purposes and adjusts further accessibility node info
     *
     * @param view The view on which the Accessibility modification should be made
     */
    public void markAsHeadingWithRole(View view) {
        b.g.m.s.X(view, new a_2() {
            @Override
            public void g(View host, d_2 info) {
                super.g(host, info);
                info.M(d_2.a_2.f);
                info.e0(true);
                info.V(false);
            }
        });
    }

    /**
     * Set the LanguageUtils setting to Spanish, or to English for any other code.
     *
     * @param language - String two-letter language code
     */
    public void setLanguage(String language) {
        if (!languageCode.equals(language)) {
            languageCode = language;
            if (language.equals("es")) {
                preferences.putString("LanguageUtils", "es");
            } else {
                languageCode = "en";
                preferences.putString("LanguageUtils", "en");
            }
            applyLocale();
        }
    }

    public void applyLocale() {
        Resources resources = app.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale desiredLocale = new Locale(languageCode);
        configuration.setLocale(desiredLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        resources = app.getApplicationContext().getResources();
        configuration = resources.getConfiguration();
        configuration.setLocale(desiredLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
