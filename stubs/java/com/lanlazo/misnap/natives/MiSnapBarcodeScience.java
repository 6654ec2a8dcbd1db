package com.lanlazo.misnap.natives;

/**
 * Stand-in for the MiSnap SDK's native barcode detector (proprietary): the native library is
 * never loaded, so it detects nothing.
 */
public class MiSnapBarcodeScience {
    public static boolean didLoad = false;

    public int DetectBarcode(byte[] image, int width, int height, int format) {
        return 0;
    }
}
