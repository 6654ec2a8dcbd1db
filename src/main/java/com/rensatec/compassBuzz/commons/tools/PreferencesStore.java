/*
 * Wraps one private SharedPreferences file: each key is stored under the result of
 * Sha1Hex.sha1Hex, and each string value is encrypted with CipherHelper and kept as hex text.
 * Dates are stored as strings in a fixed pattern in the Zulu zone, and the rating-date list as
 * JSON, both through the same encrypted string path. Reads return null or a default instead of
 * throwing, and failed writes are dropped without notice.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.DatesForRateList;
import com.rensatec.compassBuzz.commons.tools.view.CipherHelper;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.commons.tools.view.JsonUtils;
import com.rensatec.compassBuzz.commons.tools.view.Sha1Hex;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Preference store for the Application
 */
public class PreferencesStore {

    private BuzzApplication app;
    private SharedPreferences prefs;
    /**
     * The constructor creates one editor that every write shares; put methods commit
     * synchronously, while remove uses apply.
     */
    private SharedPreferences.Editor prefsEditor;

    private String ratePrefsKey = "com.rensatec.compass.storage.dates_rate_app";
    private String datePattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private DateFormat dateFormat;

    public PreferencesStore(BuzzApplication app) {
        this.app = app;

        // SimpleDateFormat is not thread-safe, so formatDate and parseDate lock on this instance;
        // Locale.US keeps the output independent of the device language.
        dateFormat = new SimpleDateFormat(datePattern, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Zulu"));

        prefs = app.getApplicationContext().getSharedPreferences("com.rensatec.compassBuzz.storage",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    private String formatDate(Date date) {
        if (date != null && dateFormat != null) {
            synchronized (dateFormat) {
                return dateFormat.format(date);
            }
        } else {
            return null;
        }
    }

    private Date parseDate(String date) {
        if (date != null && dateFormat != null) {
            synchronized (dateFormat) {
                try {
                    return dateFormat.parse(date);
                } catch (ParseException e) {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(Sha1Hex.sha1Hex(key), defaultValue);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A hashing failure returns false, not defaultValue.
            return false;
        }
    }

    /**
     * A missing, undecryptable or unparseable value gives null.
     */
    public Date getDate(String key) {
        return parseDate(getString(key));
    }

    public String getString(String key) {
        String value = null;
        try {
            String sha1Key = Sha1Hex.sha1Hex(key);
            String stored = prefs.getString(sha1Key, null);
            // Null comes back when the key is missing, when the hex gives no bytes, or when
            // decryption throws.
            if (stored != null) {
                byte[] encryptedValue = DeviceUtils.hexToBytes(stored);
                if (encryptedValue != null) {
                    value = CipherHelper.decryptToString(app, encryptedValue);
                }
            }
        } catch (Exception e) {

        }
        return value;
    }

    public String getStringOrDefault(String key, String defaultValue) {
        // The default survives only when nothing is stored, when the hex gives null, or when
        // something throws before the assignment; a decryption that returns null replaces it with
        // null.
        String value = defaultValue;
        try {
            String sha1Key = Sha1Hex.sha1Hex(key);
            String stored = prefs.getString(sha1Key, null);
            if (stored != null) {
                byte[] encryptedValue = DeviceUtils.hexToBytes(stored);
                if (encryptedValue != null) {
                    value = CipherHelper.decryptToString(app, encryptedValue);
                }
            }
        } catch (Exception e) {

        }
        return value;
    }


    public DatesForRateList getDatesForRateList() {
        DatesForRateList datesForRateList = null;
        try {
            // The list is JSON stored in the encrypted string under ratePrefsKey; a missing value
            // or a parse failure gives null.
            String rateString = getString(ratePrefsKey);
            if (rateString != null) {
                datesForRateList = JsonUtils.fromJson(rateString, DatesForRateList.class);
            }
        } catch (Exception e) {
        }
        return datesForRateList;
    }

    /**
     * Clears a value from the storage
     *
     * @param key String Key for the value to be cleared
     */
    public void remove(String key) {
        try {
            String sha1Key = Sha1Hex.sha1Hex(key);
            // apply writes in the background, so a read right after the removal sees the in-memory
            // change even if the file is not written yet.
            prefsEditor.remove(sha1Key).apply();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {
        }
    }

    public void putString(String key, String value) {
        // A value that StringUtils.isEmpty treats as empty deletes the key instead of being
        // stored.
        if (!StringUtils.isEmpty(value)) {
            try {
                String encryptedValue = DeviceUtils.toHexString(CipherHelper
                        .encryptString(app, value));
                String sha1Key = Sha1Hex.sha1Hex(key);
                prefsEditor.putString(sha1Key, encryptedValue);
                prefsEditor.commit();
            } catch (Exception e) {

            }
        } else {
            remove(key);
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            String sha1Key = Sha1Hex.sha1Hex(key);
            prefsEditor.putBoolean(sha1Key, value);
            prefsEditor.commit();
        } catch (Exception e) {

        }
    }

    public void putDate(String key, Date date) {
        putString(key, formatDate(date));
    }

    public void putDatesForRateList(DatesForRateList datasForRates) {
        try {
            // If serialization fails, the stored list stays as it was.
            String ratesString = JsonUtils.toJson(datasForRates);
            putString(ratePrefsKey, ratesString);
        } catch (Exception e) {

        }
    }


    // The names the screens and processes use for the calls above
    public void putValue(String key, String value) { putString(key, value); }
    public void saveString(String key, String value) { putString(key, value); }
    public void putValue(String key, Date date) { putDate(key, date); }
    public void writeValue(String key, Date date) { putDate(key, date); }
    public void saveLastLogin(String key, Date date) { putDate(key, date); }
    public void saveLoginDate(String key, Date date) { putDate(key, date); }
    public String getValue(String key) { return getString(key); }
    public String readValue(String key) { return getString(key); }
    public void removeValue(String key) { remove(key); }
}
