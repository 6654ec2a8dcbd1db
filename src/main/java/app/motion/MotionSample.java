/*
 * Immutable snapshot of one motion event. Orientation inputs are multiplied by 100 at
 * construction, so their deltas weigh far more than accel or gyro in ranking and scoring.
 */
package app.motion;

final class MotionSample
{
  final int action;
  final float accelX;
  final float accelY;
  final float accelZ;
  final float gyroX;
  final float gyroY;
  final float gyroZ;
  final float orientX;
  final float orientY;
  final float orientZ;
  final long timestamp;
  
  MotionSample(float accX, float accY, float accZ, float gyroX, float gyroY, float gyroZ,
  float orientX, float orientY, float orientZ, long time, int action)
  {
    this.accelX = accX;
    this.accelY = accY;
    this.accelZ = accZ;
    this.gyroX = gyroX;
    this.gyroY = gyroY;
    this.gyroZ = gyroZ;
    this.orientX = (orientX * 100.0F);
    this.orientY = (orientY * 100.0F);
    this.orientZ = (orientZ * 100.0F);
    this.timestamp = time;
    this.action = action;
  }
}
