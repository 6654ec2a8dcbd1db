package com.adobe.mobile;

/**
 * Stand-in for Adobe Mobile's Visitor (proprietary; its id comes from a remote service): there is
 * no marketing cloud id, so it is null.
 */
public final class Visitor {

    public static String getMarketingCloudId() {
        return null;
    }
}
