package com.manateeworks;

import android.content.Context;

/**
 * Stand-in for the Manatee Works barcode scanner SDK (proprietary, native decoder): keeps the
 * settings it is given and decodes nothing, so every scan returns null.
 */
public class BarcodeScanner {
    private static int resultType = 1;
    private static int lastType = -1;

    public static class MWResult {
        public String text;
        public byte[] bytes;
        public int type;
    }

    public static class MWResults {
        public int count;
        private final MWResult[] results;

        public MWResults(byte[] buffer) {
            results = new MWResult[0];
            count = results.length;
        }

        public MWResult getResult(int index) {
            return results[index];
        }
    }

    public static int MWBregisterSDK(String key, Context context) {
        return 0;
    }

    public static int MWBsetActiveCodes(int codes) {
        return 0;
    }

    public static int MWBsetDirection(int direction) {
        return 0;
    }

    public static int MWBsetLevel(int level) {
        return 0;
    }

    public static int MWBsetResultType(int type) {
        resultType = type;
        return 0;
    }

    public static int MWBgetResultType() {
        return resultType;
    }

    public static int MWBgetLastType() {
        return lastType;
    }

    public static int MWBsetMinLength(int code, int length) {
        return 0;
    }

    public static byte[] MWBscanGrayscaleImage(byte[] gray, int width, int height) {
        return null;
    }

    public static int MWBcleanupLib() {
        return 0;
    }
}
