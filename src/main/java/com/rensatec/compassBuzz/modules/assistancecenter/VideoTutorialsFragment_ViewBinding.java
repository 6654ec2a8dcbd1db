/*
 * Binds VideoTutorialsFragment's linear container and scroll view from the source view in the
 * constructor, each lookup being required, and unbind clears both fields once; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class VideoTutorialsFragment_ViewBinding implements Unbinder {
    private VideoTutorialsFragment target;

    public VideoTutorialsFragment_ViewBinding(VideoTutorialsFragment target, View source) {
        this.target = target;

        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        VideoTutorialsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear = null;
        target.scrollView = null;
    }
}
