/*
 * Scratch state that TouchListener keeps while it formats one touch event; because the listener is
 * held weakly, this object does not keep it alive.
 */
package app.motion;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Working state of TouchListener while it formats one touch event: the listener (weakly held),
 * the pointer loop index and count, the tool type and the last record written.
 */
final class TouchFormatter {
    final WeakReference<TouchListener> owner;
    final DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    int pointerIndex;
    int pointerCount;
    int toolType;
    String record = "";

    TouchFormatter(TouchListener listener) {
        this.owner = new WeakReference<>(listener);
        // With Locale.US and "###.##", 12.3456 prints as "12.35" and 3.0 as "3", and the decimal
        // separator is a point whatever the device locale.
        this.formatter.applyPattern("###.##");
    }
}
