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

    /**
     * Base URL of the bank's server. Null keeps the built-in environment; when set (the start command and the
     * tests point it at the local stand-in), every call, the absolute configuration, FAQ and username URLs too,
     * goes to this server.
     */
    public static String serverUrl;

    /** Points an absolute URL at serverUrl, keeping its path; unchanged while serverUrl is null. */
    public static String route(String url) {
        // Null, relative and non-http URLs are returned as they are ("http" also covers "https").
        // So are URLs already on serverUrl, and everything while serverUrl is null.
        if (serverUrl == null || url == null || !url.startsWith("http") || url.startsWith(serverUrl)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return serverUrl + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Holds only statics; never instantiated.
     */
    private AppConfig() {
    }
}
