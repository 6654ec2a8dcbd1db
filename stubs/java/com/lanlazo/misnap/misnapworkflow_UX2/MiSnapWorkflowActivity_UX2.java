package com.lanlazo.misnap.misnapworkflow_UX2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.lanlazo.misnap.barcode.analyzer.BarcodeAnalyzer;
import com.lanlazo.misnap.barcode.events.BarcodeAnalyzerResult;
import com.lanlazo.misnaphybridcontroller.OrientationUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the MiSnap SDK's camera capture activity (proprietary, fronts the camera): it "captures" what is in
 * front of the lens, {@link #scene} (a plain white page when nothing was put there), and hands it back as the SDK
 * does: the JPEG bytes at the job's image quality under "com.lanlazo.misnap.PICTURE" and the result code of the
 * capture mode ("SuccessVideo" for mode 2, else "SuccessStillCamera"). For a bill (document type REMITTANCE) it
 * first reads the bill's barcode with the app's own BarcodeAnalyzer, oriented by OrientationUtils, as the SDK's
 * capture flow does, and hands its text back under "com.lanlazo.misnap.BarcodeData" with the code's result code.
 */
public class MiSnapWorkflowActivity_UX2 extends Activity {
    /** What the camera sees: the next capture's picture. */
    public static Bitmap scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject job;
        try {
            String settings = getIntent().getStringExtra("misnap.lanlazo.com.JobSettings");
            job = settings == null ? new JSONObject() : new JSONObject(settings);
        } catch (JSONException e) {
            job = new JSONObject();
        }
        Bitmap picture = scene;
        if (picture == null) {
            picture = Bitmap.createBitmap(1200, 540, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
        }
        Intent result = new Intent();
        if ("REMITTANCE".equals(job.optString("MiSnapDocumentType"))) {
            BarcodeAnalyzer analyzer = new BarcodeAnalyzer(this, job, OrientationUtils.getBarcodeDeviceOrientation(this),
                    OrientationUtils.getBarcodeDocumentOrientation(this, 1));
            analyzer.init();
            BarcodeAnalyzerResult read = analyzer.analyze(gray(picture), picture.getWidth(), picture.getHeight());
            analyzer.deinit();
            if (read.text != null) {
                result.putExtra("com.lanlazo.misnap.BarcodeData", read.text);
                result.putExtra("com.lanlazo.misnap.BarcodeResultCode", read.resultCode);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, job.optInt("MiSnapImageQuality", 50))), jpeg);
        result.putExtra("com.lanlazo.misnap.PICTURE", jpeg.toByteArray());
        result.putExtra("com.lanlazo.misnap.ResultCode", job.optInt("MiSnapCaptureMode", 1) == 2 ? "SuccessVideo" : "SuccessStillCamera");
        setResult(RESULT_OK, result);
        finish();
    }

    /** The frame's luminance, one byte a pixel, as the camera's preview gives it. */
    private static byte[] gray(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] gray = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        return gray;
    }
}
