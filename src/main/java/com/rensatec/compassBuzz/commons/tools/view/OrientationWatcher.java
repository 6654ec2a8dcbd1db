package com.rensatec.compassBuzz.commons.tools.view;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.rensatec.compassBuzz.commons.tools.ViewUtils;

/**
 * OrientationWatcher es la clase encargada de escuchar los cambios en la orientación del dispositivo.
 *
 */
public class OrientationWatcher extends OrientationEventListener {
    /**
     * Null until the first portrait or landscape reading, so the first matching reading always
     * reports, whichever band it falls in.
     */
    private Boolean lastLandscape;
    /**
     * Set by disable() so the first band reading after re-enabling updates lastLandscape without
     * calling the callback.
     */
    private boolean ignoreNextChange = false;
    private OrientationCallback callback;

    /**
     * Constructor de la clase OrientationWatcher
     *
     * @param context  Es una clase de Android a partir de la cual se obtiene acceso a servicios globales del sistema.
     * @param callback Recibe los avisos de cambio a vertical o paisaje.
     */
    public OrientationWatcher(Context context, OrientationCallback callback) {
        super(context, SensorManager.SENSOR_DELAY_UI);
        this.callback = callback;
    }

    /**
     * Bands are chosen from the orientation ViewUtils reports: when it is landscape, [345,360] and
     * [0,15] count as portrait; otherwise [75,105] and [255,285] do.
     */
    private boolean isPortraitAngle(int angle) {
        boolean isPortraitAngle = false;
        int originalOrientation = ViewUtils.getOrientationType();

        if (originalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (angle >= 345 && angle <= 360 || angle >= 0 && angle <= 15) { //[-15,15]
                isPortraitAngle = true;
            }
        } else {
            if (angle >= 75 && angle <= 105 || angle >= 255 && angle <= 285) { //[75,105] & [255,285]
                isPortraitAngle = true;
            }
        }
        return isPortraitAngle;
    }

    /**
     * Mirror of isPortraitAngle: the two band sets swap depending on the reported orientation, so
     * an angle never satisfies both checks.
     */
    private boolean isLandscapeAngle(int angle) {
        boolean isLandscapeAngle = false;
        int originalOrientation = ViewUtils.getOrientationType();

        if (originalOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (angle >= 75 && angle <= 105 || angle >= 255 && angle <= 285) { //[75,105] & [255,285]
                isLandscapeAngle = true;
            }
        } else {
            if (angle >= 345 && angle <= 360 || angle >= 0 && angle <= 15) { //[-15,15]
                isLandscapeAngle = true;
            }
        }
        return isLandscapeAngle;
    }

    @Override
    public void disable() {
        ignoreNextChange = true;
        super.disable();
    }

    @Override
    public void onOrientationChanged(int angle) {
        // ORIENTATION_UNKNOWN (-1) arrives when the device is near flat; it is skipped so the last
        // state is kept.
        if (-1 == angle) {
            return;
        }
        // Angles between the bands (e.g. 40) match neither branch and leave all state unchanged,
        // which keeps small tilts from toggling.
        if (isPortraitAngle(angle)) {
            // Reports only a change from landscape or from no state, so repeated portrait readings
            // call onPortrait once.
            if (!ignoreNextChange && (lastLandscape == null || lastLandscape)) {
                if (callback != null) {
                    callback.onPortrait();
                }
            }
            ignoreNextChange = false;
            lastLandscape = false;
        } else if (isLandscapeAngle(angle)) {
            if (!ignoreNextChange && (lastLandscape == null || !lastLandscape)) {
                if (callback != null) {
                    callback.onLandscape();
                }
            }
            ignoreNextChange = false;
            lastLandscape = true;
        }
    }

    /**
     * Interface para la obtención de valores paisaje/vertical del acelerómetro.
     *
     */
    public interface OrientationCallback {
        /**
         * Obtener el valor vertical.
         */
        void onPortrait();

        /**
         * Obtener el valor paisaje.
         */
        void onLandscape();
    }
}
