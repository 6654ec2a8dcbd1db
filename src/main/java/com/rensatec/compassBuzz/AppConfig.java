package com.rensatec.compassBuzz;

import com.cybenor.blocks.xhclient.io.CertificatePinConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Build-time settings of the app that the network and analytics code read.
 */
public final class AppConfig {

    /** Certificate pins per host for the HTTP client; no host is pinned in this build. */
    public static final Map<String, CertificatePinConfig> certificatePins = new HashMap<>();

    /** Endpoint ids whose responses are kept by ETag; none in this build. */
    public static final int[] reservedIds = {};

    /** Endpoint ids whose cached response is served when the call fails; none in this build. */
    public static final int[] ignoredIds = {};

    /** User-Agent sent with every request; the first activity builds it from the device. */
    public static String overrideEnvironment;

    /** The application id sent as appId with device, push and alert requests. */
    public static final String packageName = "com.rensatec.compassBuzz";

    /** The version sent with analytics and single sign-on requests (the manifest's versionName). */
    public static final String versionPrefix = "9.10.3";

    private AppConfig() {
    }
}
