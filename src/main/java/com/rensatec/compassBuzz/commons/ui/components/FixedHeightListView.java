/*
 * A ListView that ignores the height its parent offers and measures with a very large at-most
 * bound, so it grows to the height of all its rows instead of scrolling within a smaller box.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedHeightListView extends ListView {

    public FixedHeightListView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size clear of the two high bits that MeasureSpec uses
        // for the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
