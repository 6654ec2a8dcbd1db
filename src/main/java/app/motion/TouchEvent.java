/*
 * Immutable holder pairing a MotionEvent with a pointer mode and a delay. TouchListener logs every
 * pointer when pointerMode is 1, otherwise only the action pointer.
 */
package app.motion;

import android.view.MotionEvent;

final class TouchEvent {
    final MotionEvent event;
    final int delay;
    final int pointerMode;

    TouchEvent(MotionEvent event, int pointerMode, int delay) {
        this.event = event;
        this.delay = delay;
        this.pointerMode = pointerMode;
    }
}
