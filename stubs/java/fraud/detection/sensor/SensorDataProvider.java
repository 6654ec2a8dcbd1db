package fraud.detection.sensor;

import app.motion.TouchBuffer;

/**
 * Stand-in for the sensor-data SDK's public facade (proprietary): the SDK's internals are in the
 * tree as app.motion, so this only hands on TouchBuffer's encrypted payload.
 */
public final class SensorDataProvider {

    public static String getSensorData() {
        return TouchBuffer.getInstance().getSensorData();
    }
}
