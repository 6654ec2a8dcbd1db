package app.motion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.Observable;

/**
 * Listens to the accelerometer, gyroscope and rotation sensors and notifies its observers
 * (MotionManager) with one MotionSample per sensor event, carrying the latest value of each.
 */
final class MotionProcessor extends Observable implements SensorEventListener {
    /**
     * Each array holds the latest three values of one sensor. They stay zero until that sensor
     * reports, so early samples carry zeros for it.
     */
    private final SensorManager sensorManager;
    private final float[] accel = new float[3];
    private final float[] gyro = new float[3];
    private final float[] orient = new float[3];

    MotionProcessor(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    final void start() {
        // Sensors the device lacks are skipped, and their values stay zero in every sample.
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ROTATION_VECTOR}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                // Without a Handler, events are delivered on the main thread.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    final void stop() {
        // One call unregisters this listener from all three sensors.
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        // Any type other than accelerometer or gyroscope lands in orient. Only the rotation vector
        // can be that here.
        float[] target = type == Sensor.TYPE_ACCELEROMETER ? accel : type == Sensor.TYPE_GYROSCOPE ? gyro : orient;
        // Only the first three values are kept. The rotation vector's further entries are dropped.
        System.arraycopy(event.values, 0, target, 0, 3);
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        // Observers run synchronously on the sensor thread. Every sample snapshots all nine
        // values.
        notifyObservers(new MotionSample(accel[0], accel[1], accel[2], gyro[0], gyro[1], gyro[2],
                orient[0], orient[1], orient[2], SystemClock.uptimeMillis(), 1));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
