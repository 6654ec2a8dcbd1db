/*
 * Shared display colors and sizes, plus conversions between density-independent pixels and screen
 * pixels.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class ScreenMetrics {

    public static int grey = Color.parseColor("#808080");
    public static int darkGrey = Color.parseColor("#303030");
    public static int iconSize = 28;

    /**
     * Scales by densityDpi over the 160 dpi baseline. At 480 dpi the factor is 3, so 10 dp becomes
     * 30 px, and pxToDp divides by the same factor.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);

    }

    public static float pxToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
