/*
 * Turns each observed touch event into a comma-separated record and keeps a running numeric total
 * over the same fields. A null notification acts as a sampling tick: on selected ticks it asks
 * TouchBuffer for a snapshot and, when auto-post is on, calls SensorUploader.autoPost. Per-event
 * formatting state lives in a TouchFormatter built with this listener, and the previous event time
 * is read back through its owner reference. Exceptions are logged and passed to ErrorRecorder
 * instead of propagating.
 */
package app.motion;

import android.os.Build;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer fed with TouchEvent objects or with null; each event appends one record to
 * EventStats.touchLog and folds its values into EventStats.touchTotal.
 */
final class TouchListener implements Observer {
    /**
     * Event time of the last processed event, in the MotionEvent uptime base. It stays 0 until the
     * first event, so the first elapsed value equals that event's full event time.
     */
    long lastEventTime = 0L;
    private final TouchFormatter formatterState = new TouchFormatter(this);

    // True for the 1st, the 6th and every 10th sample after that.
    private static boolean shouldSample() {
        // Example: counts 1, 6, 16 and 26 return true, while 2 to 5 and 7 to 15 return false. The
        // count is only read here, never advanced.
        long sampleCount = EventStats.sampleCount;
        return sampleCount == 1L || sampleCount == 6L
                || (sampleCount > 6L && (sampleCount - 6L) % 10L == 0L);
    }

    @Override
    public final void update(Observable observable, Object object) {
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            if (object == null) {
                if (shouldSample()) {
                    TouchBuffer.getInstance().captureSnapshot();
                }
                // autoPost applies its own interval and budget checks, so a selected tick does not
                // guarantee a post.
                if (Constants.autoPostEnabled && shouldSample()) {
                    SensorUploader.autoPost(1);
                }
            } else {
                TouchEvent touchEvent = (TouchEvent) object;
                TouchFormatter fmt = this.formatterState;
                long previousEventTime = 0L;
                // If the owner reference is empty, previousEventTime stays 0 and elapsed becomes
                // the full event time.
                TouchListener listener = fmt.owner.get();
                if (listener != null) {
                    previousEventTime = listener.lastEventTime;
                }
                fmt.pointerCount = touchEvent.event.getPointerCount();
                // Mode 1 writes one record per pointer, each counted in eventCount. Other modes
                // write one record for the action pointer, counted in touchCount.
                if (touchEvent.pointerMode == 1) {
                    fmt.pointerIndex = 0;
                    while (true) {
                        int index = fmt.pointerIndex;
                        if (index >= fmt.pointerCount) {
                            break;
                        }
                        // getToolType exists from API 14 onward. Older versions record -1.
                        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            fmt.toolType = touchEvent.event.getToolType(index);
                        } else {
                            fmt.toolType = -1;
                        }
                        int delay = touchEvent.delay;
                        // Every pointer in the loop uses the same previous time, because
                        // lastEventTime is only updated after the loop.
                        long elapsed = touchEvent.event.getEventTime() - previousEventTime;
                        String formattedX = fmt.formatter.format(touchEvent.event.getX(fmt.pointerIndex));
                        String formattedY = fmt.formatter.format(touchEvent.event.getY(fmt.pointerIndex));
                        int numPointers = touchEvent.event.getPointerCount();
                        // Example: delay 0, elapsed 16, x and y formatted as 120 and 300, two
                        // pointers and a finger (tool type 1) give "0,16,120,300,2,1,1,-1;".
                        fmt.record = delay + "," + elapsed + "," + formattedX + "," + formattedY + "," + numPointers + ",1," + fmt.toolType + ",-1;";

                        EventStats.touchLog += fmt.record;
                        // Adds elapsed time, delay and the checksums of the formatted x and y, so
                        // touchTotal changes whenever any logged field changes.
                        EventStats.touchTotal += touchEvent.event.getEventTime() - previousEventTime + touchEvent.delay + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getX(fmt.pointerIndex))) + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getY(fmt.pointerIndex)));
                        EventStats.eventCount++;
                        fmt.pointerIndex++;
                    }
                } else {
                    if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        // getActionIndex selects the pointer that went down or up. For other
                        // actions it is 0.
                        fmt.toolType = touchEvent.event.getToolType(touchEvent.event.getActionIndex());
                    } else {
                        fmt.toolType = -1;
                    }
                    int delay2 = touchEvent.delay;
                    long elapsed2 = touchEvent.event.getEventTime() - previousEventTime;
                    String formattedPrimaryX = fmt.formatter.format(touchEvent.event.getX(touchEvent.event.getActionIndex()));
                    String formattedPrimaryY = fmt.formatter.format(touchEvent.event.getY(touchEvent.event.getActionIndex()));
                    int pointerCount = touchEvent.event.getPointerCount();
                    fmt.record = delay2 + "," + elapsed2 + "," + formattedPrimaryX + "," + formattedPrimaryY + "," + pointerCount + ",1," + fmt.toolType + ",-1;";
                    EventStats.touchLog += fmt.record;
                    // Same sum as the per-pointer branch, taken in steps: elapsed plus delay, then
                    // the x checksum, then the y checksum.
                    long total = EventStats.touchTotal + (touchEvent.event.getEventTime() - previousEventTime) + touchEvent.delay;
                    long totalAfterX = total + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getX(touchEvent.event.getActionIndex())));
                    EventStats.touchTotal = totalAfterX + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getY(touchEvent.event.getActionIndex())));
                    EventStats.touchCount++;
                }
                new StringBuilder("Count: ").append(EventStats.sampleCount).append(", Touch String ").append(fmt.record);
                // Reached only if no exception occurred earlier. After a failure, the next event
                // measures elapsed time from the older event.
                this.lastEventTime = touchEvent.event.getEventTime();
            }
        } catch (Exception e) {
            Logger.warn("TouchManager", "Exception in processing touch event", e);
            ErrorRecorder.recordError(e);
        }
    }
}
