package com.rensatec.compassBuzz.commons.tools;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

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

        // Only a stored "es" or "en" is applied to the resources. Anything else takes the device
        // language without applying or saving it. So languageCode can be, say, "fr", and then both
        // isEnglish and isSpanish return false.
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
        // Every language other than Spanish, including a device code such as "fr", gets the
        // English text.
        return isSpanish() ? esText : enText;
    }

    public String getLanguage() {
        return languageCode;
    }

    public String getLanguage2() {
        return getLanguage();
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
        // Replaces any accessibility delegate already set on the view.
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setHeading(true);
            }
        });
    }

    /**
     * Marks a TextView as a Heading for Accessibility Purposes and adjusts further accessibility node info
     *
     * @param view The view on which the Accessibility modification should be made
     */
    public void markAsHeadingWithRole(View view) {
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Dropping the click action and the clickable flag keeps screen readers from
                // announcing the heading as actionable.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.setHeading(true);
                info.setClickable(false);
            }
        });
    }

    /**
     * Set the LanguageUtils setting to Spanish, or to English for any other code.
     *
     * @param language - String two-letter language code
     */
    public void setLanguage(String language) {
        // language must not be null: a null passes this check and then throws on equals. Passing
        // the current code does nothing, not even re-applying the locale.
        if (!languageCode.equals(language)) {
            languageCode = language;
            if (language.equals("es")) {
                preferences.putString("LanguageUtils", "es");
            } else {
                // Any code other than "es" is used and stored as "en".
                languageCode = "en";
                preferences.putString("LanguageUtils", "en");
            }
            applyLocale();
        }
    }

    /**
     * Updates both the app's resources and its application context's resources, so strings read
     * through either one pick up the language.
     */
    public void applyLocale() {
        Resources resources = app.getResources();
        Configuration configuration = resources.getConfiguration();
        // Only the language is set. Any country or variant from the previous configuration is
        // replaced.
        Locale desiredLocale = new Locale(languageCode);
        configuration.setLocale(desiredLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        resources = app.getApplicationContext().getResources();
        configuration = resources.getConfiguration();
        configuration.setLocale(desiredLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // The names the screens use for localize, isEnglish and markAsHeading
    public String selectLocalized(String enText, String esText) {
        return localize(enText, esText);
    }

    public String selectByLanguage(String enText, String esText) {
        return localize(enText, esText);
    }

    public boolean isEnglishLocale() {
        return isEnglish();
    }

    public void attachView(View view) {
        markAsHeading(view);
    }

    public void applyTo(View view) {
        markAsHeading(view);
    }

    public void decorate(View view) {
        markAsHeading(view);
    }

    public void registerView(View view) {
        markAsHeading(view);
    }

    public void showMessage(String message) {
        app.getActivityStack().showMessage(message);
    }

    /** Whether the device has a connected network **/
    public boolean isConnected() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        android.net.NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * True under an Android pseudo-locale (en-XA, ar-XB), whose texts carry extra bracket
     * characters around them.
     */
    public boolean isScrambled() {
        String country = Locale.getDefault().getCountry();
        return "XA".equals(country) || "XB".equals(country);
    }

    /**
     * Reports network connectivity, nothing more.
     */
    public boolean isEnabled() {
        return isConnected();
    }

    /** Debug traces of the presenter steps, naming the method that ran **/
    public void logAction() { trace("action"); }
    public void logCallback() { trace("callback"); }
    public void logEvent() { trace("event"); }

    private void trace(String kind) {
        // [0] getStackTrace, [1] trace, [2] logAction and the like, [3] their caller
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // A stack shorter than four frames gives an empty caller instead of an index error.
        String caller = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "";
        android.util.Log.d("BuzzPresenter", kind + ": " + caller);
    }
}
