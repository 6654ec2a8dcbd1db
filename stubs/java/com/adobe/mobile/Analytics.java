package com.adobe.mobile;

import java.util.Map;

/**
 * Stand-in for Adobe Mobile's Analytics (proprietary; it reports to a remote service): actions and
 * states are accepted and nothing is sent.
 */
public final class Analytics {

    public static void trackAction(String action, Map<String, Object> contextData) {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
    }
}
