/*
 * Immutable value for one captured touch sample, holding its timestamp, the formatted touch text,
 * the pointer count and an isDown flag.
 */
package app.motion;

final class TouchSample {
    final long timestamp;
    final boolean isDown;
    final String touchData;
    final int pointerCount;

    TouchSample(long timestamp, String touchData, int pointerCount, boolean isDown) {
        this.timestamp = timestamp;
        this.touchData = touchData;
        this.pointerCount = pointerCount;
        this.isDown = isDown;
    }
}
