package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView, the zoomable ImageView (served only outside Maven Central): a plain
 * ImageView that fits the image, without pinch zoom.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
