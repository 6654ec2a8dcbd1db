package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance's URL connection wrapper (no version is served): the
 * connection is returned as it is, without monitoring.
 */
public class FirebasePerfUrlConnection {

    public static <T> T instrument(T connection) {
        return connection;
    }
}
