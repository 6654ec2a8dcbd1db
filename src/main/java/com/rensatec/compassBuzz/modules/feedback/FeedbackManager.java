/*
 * Detects shakes from the accelerometer. start fetches the sensor manager and the default
 * accelerometer, then registers this object at the fastest rate. Each reading updates a smoothed
 * change in acceleration magnitude, and the listener's onShake runs whenever that value exceeds
 * 20. start must come before stop or registerSensor, since both use the manager that start
 * fetches.
 */
package com.rensatec.compassBuzz.modules.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class FeedbackManager implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private float mSmoothedDelta = 0.0f;
    /**
     * Both magnitudes start at standard gravity in m/s², so the first reading from a device at
     * rest gives a delta near zero.
     */
    private float mCurrentGravity = 9.80665f;
    private float mLastGravity = 9.80665f;
    private FeedbackListener listener;

    public interface FeedbackListener {
        void onShake();
    }

    public void start(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        registerSensor();
    }

    public void stop(){
        mSensorManager.unregisterListener(this);
    }

    public void registerSensor() {
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        mLastGravity = mCurrentGravity;
        mCurrentGravity = (float) Math.sqrt(x * x + y * y + z * z);
        float delta = mCurrentGravity - mLastGravity;
        // Low-pass filtered change in acceleration magnitude
        mSmoothedDelta = mSmoothedDelta * 0.9f + delta;

        // Example: from rest, a reading 25 above the last gives a sum of 25 and fires. If the next
        // reading drops 25 back, the sum becomes 25*0.9-25 = -2.5. onShake fires on every reading
        // taken while the sum stays above 20, not once per shake.
        if(mSmoothedDelta > 20 && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
