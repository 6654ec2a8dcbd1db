package com.rensatec.compassBuzz.commons.tools;

import com.rensatec.compassBuzz.di.EndpointConfig;

/**
 * The server environment this build talks to. Builds of this app are production builds; the
 * simulated environment is the local-response mode (EndpointConfig.index 1), where canned
 * responses replace the server.
 */
public class AppEnvironment {

    public static final String PRODUCTION = "production";
    public static final String PILOT = "pilot";
    public static final String QA = "qa";
    public static final String PRE_RELEASE = "prerelease";
    public static final String RELEASE = "release";

    /**
     * Fixed at production, so isProduction is the only check that can be true, and only when not
     * simulated.
     */
    private static final String ENVIRONMENT = PRODUCTION;

    public static boolean isSimulated() {
        // The simulated mode overrides the environment: while index is 1, all five checks return
        // false.
        return EndpointConfig.index == 1;
    }

    public static boolean isProduction() {
        return !isSimulated() && PRODUCTION.equals(ENVIRONMENT);
    }

    public static boolean isPilot() {
        return !isSimulated() && PILOT.equals(ENVIRONMENT);
    }

    public static boolean isQa() {
        return !isSimulated() && QA.equals(ENVIRONMENT);
    }

    public static boolean isPreRelease() {
        return !isSimulated() && PRE_RELEASE.equals(ENVIRONMENT);
    }

    public static boolean isRelease() {
        return !isSimulated() && RELEASE.equals(ENVIRONMENT);
    }
}
