package com.lanlazo.misnap.misnapworkflow_UX2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the MiSnap SDK's camera capture activity (proprietary, fronts the camera): it "captures" what is in
 * front of the lens, {@link #scene} (a plain white page when nothing was put there), and hands it back as the SDK
 * does: the JPEG bytes at the job's image quality under "com.lanlazo.misnap.PICTURE" and the result code of the
 * capture mode ("SuccessVideo" for mode 2, else "SuccessStillCamera").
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
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, job.optInt("MiSnapImageQuality", 50))), jpeg);
        Intent result = new Intent();
        result.putExtra("com.lanlazo.misnap.PICTURE", jpeg.toByteArray());
        result.putExtra("com.lanlazo.misnap.ResultCode", job.optInt("MiSnapCaptureMode", 1) == 2 ? "SuccessVideo" : "SuccessStillCamera");
        setResult(RESULT_OK, result);
        finish();
    }
}
