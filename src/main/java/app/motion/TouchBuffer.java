/*
 * Keeps one shared collector that turns the touch and motion statistics held in EventStats's
 * static fields into one dollar-separated text and returns it encrypted by SensorDataEncryptor.
 * captureSnapshot copies the current touch log aside. getSensorData counts a sample, asks the
 * MotionManager for its motion string and assembles the payload. Both methods lock the same single
 * instance.
 */
package app.motion;

import android.os.Build;

/**
 * Entry point of the sensor-data SDK: keeps the touch log of each sampling tick and hands out the
 * collected touch and motion records as the encrypted payload of SensorDataEncryptor.
 */
public final class TouchBuffer {
    private static final TouchBuffer instance = new TouchBuffer();
    final MotionManager motionManager = new MotionManager();

    public static TouchBuffer getInstance() {
        return instance;
    }

    /**
     * Keeps the touch log as it stands at this sampling tick.
     */
    final synchronized void captureSnapshot() {
        EventStats.lastTouchLog = EventStats.touchLog;
    }

    /**
     * Plain layout: "sdk,deviceId,profile$touches$touchTotal,events,touches$motion$motionTotal,motionEvents$errors",
     * returned encrypted. Each call counts one sample.
     */
    public synchronized String getSensorData() {
        EventStats.sampleCount++;
        // The Triple supplies the motion text and two numbers, which are placed in the payload as
        // $first$second,third$.
        Triple<String, Long, Long> motion = motionManager.buildMotionString();
        String plain = Build.VERSION.SDK_INT + "," + EventStats.deviceId + "," + EventStats.profileName
                + "$" + EventStats.touchLog + "$" + EventStats.touchTotal + "," + EventStats.eventCount + "," + EventStats.touchCount
                + "$" + motion.first + "$" + motion.second + "," + motion.third + "$" + EventStats.errorLog;
        return SensorDataEncryptor.getInstance().encrypt(plain);
    }
}
