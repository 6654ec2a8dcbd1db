package com.lanlazo.misnap.utils;

import android.content.Context;
import android.view.WindowManager;

/**
 * Stand-in for the MiSnap SDK's device helpers (proprietary): the configuration's orientation and
 * the display rotation in degrees.
 */
public class Utils {

    public static int getDeviceBasicOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getCameraRotationDegrees(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? 0 : wm.getDefaultDisplay().getRotation() * 90;
    }
}
