/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * return false without reaching ViewPager, so drags are neither intercepted nor turned into page
 * changes.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class QuickViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public QuickViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The && short-circuits, so ViewPager's own handling only runs when paging is enabled.
        return this.pagingEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return this.pagingEnabled && super.onTouchEvent(e);
    }

    public void setPagingEnabled(boolean value) {
        this.pagingEnabled = value;
    }
}
