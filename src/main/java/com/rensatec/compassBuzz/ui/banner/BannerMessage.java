/*
 * Holds one banner: its inflated view, display time, whether it is detached or only hidden when
 * dismissed, and an optional layout to add it to. makeText inflates a layout, styles it and fills
 * its message text; BannerQueue then reads these values to place, time and hide the view.
 */
package com.rensatec.compassBuzz.ui.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerMessage {

    /**
     * Milliseconds, since BannerQueue passes it to sendMessageDelayed; build replaces this default
     * with the style's duration.
     */
    private int duration = 3000;

    private final Activity activity;
    private View view;
    private boolean persistent;

    protected OnDismissListener listener;

    private RelativeLayout container;

    public BannerMessage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Make a standard contextual banner for the parent
     */
    public static BannerMessage makeText(Activity activity, CharSequence text, Style style, int layoutReference) {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root drops the layout's own root layout parameters; BannerQueue
        // supplies fresh ones when it adds the view.
        View bannerView = inflater.inflate(layoutReference, null);

        return build(activity, text, style, bannerView, true);
    }

    private static BannerMessage build(Activity activity, CharSequence text, Style style, View view, boolean persistent) {

        BannerMessage result = new BannerMessage(activity);

        view.setBackgroundResource(style.backgroundRes);

        // The layout must contain a TextView with the id android.R.id.message, which receives both
        // the text and its spoken description.
        TextView messageView = view.findViewById(android.R.id.message);
        messageView.setText(text);
        messageView.setContentDescription(text);

        result.view = view;
        result.duration = style.duration;
        result.persistent = persistent;
        return result;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getDuration() {
        return duration;
    }

    public OnDismissListener getListener() {
        return listener;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public View getView() {
        return view;
    }

    public boolean isPersistent() {
        return persistent;
    }

    /**
     * A persistent banner counts as showing while attached, since hiding detaches it; a
     * non-persistent one stays attached and is set GONE when hidden, so only its visibility
     * counts.
     */
    public boolean isShowing() {
        if (persistent) {
            return view != null && view.getParent() != null;
        } else {
            return view.getVisibility() == View.VISIBLE;
        }
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public static class Style {

        private final int duration;
        private final int backgroundRes;

        public Style(int duration, int backgroundRes) {
            this.duration = duration;
            this.backgroundRes = backgroundRes;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Style)) {
                return false;
            }

            Style rhs = (Style) o;
            return rhs.duration == duration && rhs.backgroundRes == backgroundRes;
        }

        @Override
        public int hashCode() {
            // Combines both fields so equal styles hash alike; for example duration 3000 and
            // background 5 give 31 × 3000 + 5 = 93005.
            return 31 * duration + backgroundRes;
        }
    }

    public interface OnDismissListener {
        void onDismissed(BannerMessage banner, boolean byUser);
    }
}
