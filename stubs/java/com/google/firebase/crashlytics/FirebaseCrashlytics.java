package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (no version is served; it reports to a remote service): keys
 * and the user id are accepted and nothing is sent.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
    }

    public void setUserId(String identifier) {
    }
}
