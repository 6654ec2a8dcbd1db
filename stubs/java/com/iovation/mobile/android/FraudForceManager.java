package com.iovation.mobile.android;

import android.content.Context;

/**
 * Stand-in for the fraud-force device-fingerprint SDK (proprietary; it reads the device and calls
 * a remote service): it keeps the configuration and its blackbox is always empty.
 */
public class FraudForceManager {
    private static final FraudForceManager INSTANCE = new FraudForceManager();
    private FraudForceConfiguration configuration;

    public static FraudForceManager getInstance() {
        return INSTANCE;
    }

    public void initialize(FraudForceConfiguration configuration, Context context) {
        this.configuration = configuration;
    }

    public String getBlackbox(Context context) {
        return "";
    }

    public void refresh(Context context) {
    }
}
