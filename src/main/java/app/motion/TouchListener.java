package app.motion;

import android.os.Build;
import android.view.MotionEvent;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * Observer fed with TouchEvent objects or with null; each event appends one record to
 * EventStats.touchLog and folds its values into EventStats.totalDelay.
 */
final class TouchListener implements Observer {
    /**
     * Event time of the previous processed event, used as the base for the elapsed field; 0 before
     * the first event, so the first elapsed value is the raw event time.
     */
    long lastEventTime = 0L;
    private final TouchFormatter formatterState = new TouchFormatter(this);

    // True for the 1st, the 6th and every 10th sample after that.
    private static boolean shouldSample() {
        long sampleCount = EventStats.sampleCount;
        return sampleCount == 1L || sampleCount == 6L
                || (sampleCount > 6L && (sampleCount - 6L) % 10L == 0L);
    }

    @Override
    public final void update(Observable observable, Object object) {
        int sdkVersion = Build.VERSION.SDK_INT;
        try {
            // A null notification marks a sampling tick rather than a touch; it takes a snapshot
            // and may trigger an upload on the same sample counts.
            if (object == null) {
                if (shouldSample()) {
                    TouchBuffer.getInstance().captureSnapshot();
                }
                if (Constants.autoPostEnabled && shouldSample()) {
                    SensorUploader.autoPost(1);
                }
            } else {
                TouchEvent touchEvent = (TouchEvent) object;
                TouchFormatter fmt = this.formatterState;
                long j = 0L;
                TouchListener listener = fmt.owner.get();
                if (listener != null) {
                    j = listener.lastEventTime;
                }
                fmt.pointerCount = touchEvent.event.getPointerCount();
                // Mode 1 writes one record per active pointer; any other mode writes only the
                // pointer at the action index.
                if (touchEvent.pointerMode == 1) {
                    fmt.pointerIndex = 0;
                    while (true) {
                        int k = fmt.pointerIndex;
                        if (k >= fmt.pointerCount) {
                            break;
                        }
                        // MotionEvent.getToolType exists from API 14, so older devices report -1
                        // for the tool type.
                        if (sdkVersion >= 14) {
                            MotionEvent motionEvent = touchEvent.event;
                            fmt.toolType = motionEvent.getToolType(k);
                        } else {
                            fmt.toolType = -1;
                        }
                        int delay = touchEvent.delay;
                        long elapsed = touchEvent.event.getEventTime() - j;
                        DecimalFormat format = fmt.formatter;
                        MotionEvent eventA = touchEvent.event;
                        String formattedX = format.format(eventA.getX(fmt.pointerIndex));
                        DecimalFormat format2 = fmt.formatter;
                        MotionEvent eventB = touchEvent.event;
                        String formattedY = format2.format(eventB.getY(fmt.pointerIndex));
                        int numPointers = touchEvent.event.getPointerCount();
                        // Record layout is delay,elapsed,x,y,pointerCount,1,toolType,-1 followed
                        // by ';', e.g. "0,16,120.5,300,1,1,1,-1;".
                        fmt.record = delay + "," + elapsed + "," + formattedX + "," + formattedY + "," + numPointers + ",1," + fmt.toolType + ",-1;";

                        EventStats.touchLog += fmt.record;
                        // Adds elapsed time, delay and the checksums of the formatted x and y, so
                        // totalDelay changes whenever any logged field changes.
                        EventStats.totalDelay += touchEvent.event.getEventTime() - j + touchEvent.delay + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getX(fmt.pointerIndex))) + StringUtils.checksumOf(fmt.formatter.format(touchEvent.event.getY(fmt.pointerIndex)));
                        EventStats.eventCount++;
                        fmt.pointerIndex++;
                    }
                } else {
                    if (sdkVersion >= 14) {
                        MotionEvent motionEvent2 = touchEvent.event;
                        fmt.toolType = motionEvent2.getToolType(motionEvent2.getActionIndex());
                    } else {
                        fmt.toolType = -1;
                    }
                    int delay2 = touchEvent.delay;
                    long elapsed2 = touchEvent.event.getEventTime() - j;
                    DecimalFormat format3 = fmt.formatter;
                    MotionEvent eventX = touchEvent.event;
                    String formattedPrimaryX = format3.format(eventX.getX(eventX.getActionIndex()));
                    DecimalFormat format4 = fmt.formatter;
                    MotionEvent eventY = touchEvent.event;
                    String formattedPrimaryY = format4.format(eventY.getY(eventY.getActionIndex()));
                    int pointerCount = touchEvent.event.getPointerCount();
                    fmt.record = delay2 + "," + elapsed2 + "," + formattedPrimaryX + "," + formattedPrimaryY + "," + pointerCount + ",1," + fmt.toolType + ",-1;";
                    EventStats.touchLog += fmt.record;
                    long total = EventStats.totalDelay + (touchEvent.event.getEventTime() - j) + touchEvent.delay;
                    DecimalFormat format5 = fmt.formatter;
                    MotionEvent eventZ = touchEvent.event;
                    long totalAfterX = total + StringUtils.checksumOf(format5.format(eventZ.getX(eventZ.getActionIndex())));
                    DecimalFormat format6 = fmt.formatter;
                    MotionEvent eventW = touchEvent.event;
                    EventStats.totalDelay = totalAfterX + StringUtils.checksumOf(format6.format(eventW.getY(eventW.getActionIndex())));
                    EventStats.touchCount++;
                }
                new StringBuilder("Count: ").append(EventStats.sampleCount).append(", Touch String ").append(fmt.record);
                // Updated only after the record is written, so elapsed always measures from the
                // previous event.
                this.lastEventTime = touchEvent.event.getEventTime();
            }
        } catch (Exception e) {
            Logger.warn("TouchManager", "Exception in processing touch event", e);
            ErrorRecorder.recordError(e);
        }
    }
}
