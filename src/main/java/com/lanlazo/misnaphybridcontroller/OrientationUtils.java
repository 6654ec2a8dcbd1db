/*
 * Turns the device's basic orientation and its camera rotation, both read through Utils, into
 * integer orientation codes for the barcode and Dl methods. A quarter turn is added when a
 * document type of 2 or 3 is scanned in portrait.
 */
package com.lanlazo.misnaphybridcontroller;

import android.content.Context;
import android.content.res.Configuration;

import com.lanlazo.misnap.utils.Utils;

public class OrientationUtils {

    public static int getBarcodeDeviceOrientation(Context context)
    {
        return Utils.getDeviceBasicOrientation(context);
    }

    public static int getBarcodeDocumentOrientation(Context context, int docType)
    {
        int deviceOrientation = Utils.getDeviceBasicOrientation(context);
        // Default is 2; only portrait with document type 2 or 3 yields 1, so landscape returns 2
        // whatever the type.
        int result = 2;
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT
                && (docType == 3 || docType == 2))
        {
            result = 1;
        }
        return result;
    }

    public static int getDlDeviceOrientation(Context context)
    {
        return cameraRotationToNativeOrientation(Utils.getCameraRotationDegrees(context));
    }

    public static int getDlDocumentOrientation(Context context, int docType)
    {
        int nativeOrientation = cameraRotationToNativeOrientation(Utils.getCameraRotationDegrees(context));
        // The extra quarter turn wraps modulo 4: a 90 degree camera gives 1, then 2, while 270
        // gives 3, then 0.
        if (shouldRotateOrientation90(context, docType)) {
            nativeOrientation = (nativeOrientation + 1) % 4;
        }

        return nativeOrientation;
    }

    /**
     * Same document-type and portrait test that getBarcodeDocumentOrientation uses.
     */
    public static boolean shouldRotateOrientation90(Context context, int docType) {
        boolean rotate = false;

        if (docType == 2 || docType == 3) {
            int orientation = Utils.getDeviceBasicOrientation(context);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                rotate = true;
            }
        }

        return rotate;
    }

    /**
     * Maps whole quarter turns to 0 to 3, so 180 gives 2; anything else, such as 45 or -90, falls
     * to 0.
     */
    public static int cameraRotationToNativeOrientation(int cameraRotationDegrees)
    {
        int result;
        switch(cameraRotationDegrees)
        {
            case 90:
                result = 1;
                break;
            case 180:
                result = 2;
                break;
            case 270:
                result = 3;
                break;
            default: // 0 and any other value
                result = 0;
                break;
        }
        return result;
    }

    public static int deviceOrientationToNativeOrientation(int deviceOrientation)
    {
        // Values outside the four cases, for example 2, leave the default of 0.
        int result = 0;

        // screen orientation values 0, 1, 8 and 9 map to native orientations 0 to 3
        switch (deviceOrientation)
        {
            case 0:
                result = 0;
                break;
            case 1:
                result = 1;
                break;
            case 8:
                result = 2;
                break;
            case 9:
                result = 3;
                break;
        }

        return result;
    }
}
