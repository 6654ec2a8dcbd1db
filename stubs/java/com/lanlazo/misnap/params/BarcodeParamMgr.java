package com.lanlazo.misnap.params;

import org.json.JSONObject;

/**
 * Stand-in for the MiSnap SDK's barcode parameter reader (proprietary): reads the barcode types
 * and speed from the job's JSON parameters.
 */
public class BarcodeParamMgr {
    private final JSONObject params;

    public BarcodeParamMgr(JSONObject params) {
        this.params = params != null ? params : new JSONObject();
    }

    public int getBarcodeTypes() {
        return params.optInt("BarcodeTypes", 0);
    }

    public int getBarcodeSpeed() {
        return params.optInt("BarcodeSpeed", 0);
    }
}
