package com.lanlazo.misnap.barcode.events;

/**
 * Stand-in for the MiSnap barcode SDK's analyzer result (proprietary): a status code, or the
 * decoded text and bytes with their result code.
 */
public class BarcodeAnalyzerResult {
    public final int status;
    public final String text;
    public final byte[] bytes;
    public final String resultCode;

    public BarcodeAnalyzerResult(int status) {
        this(status, null, null, null);
    }

    public BarcodeAnalyzerResult(String text, byte[] bytes, String resultCode) {
        this(0, text, bytes, resultCode);
    }

    private BarcodeAnalyzerResult(int status, String text, byte[] bytes, String resultCode) {
        this.status = status;
        this.text = text;
        this.bytes = bytes;
        this.resultCode = resultCode;
    }
}
