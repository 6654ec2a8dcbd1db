/*
 * Bundles a sensor's values and offsets with timestamp and accuracy; the passed arrays replace the
 * allocated ones and are kept by reference.
 */
package app.motion;

final class SensorReading
{
  final int accuracy;
  float[] offsets;
  final long timestamp;
  float[] values;
  
  SensorReading(float[] readings, float[] offset, long timestamp, int accuracy)
  {
    this.values = new float[3];
    this.offsets = new float[3];
    this.values = readings;
    this.offsets = offset;
    this.timestamp = timestamp;
    this.accuracy = accuracy;
  }
}
