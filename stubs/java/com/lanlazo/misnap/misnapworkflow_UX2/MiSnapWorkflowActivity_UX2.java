package com.lanlazo.misnap.misnapworkflow_UX2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the MiSnap SDK's camera capture activity (proprietary, fronts the camera): it
 * captures nothing and returns RESULT_CANCELED.
 */
public class MiSnapWorkflowActivity_UX2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
