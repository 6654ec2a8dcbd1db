package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose height, unless set exactly, wraps its pages: it is the height of the tallest
 * page.
 */
public class CustomViewPager extends ViewPager
{
    /**
     * Needed for inflation from a layout; there is no code-only constructor.
     */
    public CustomViewPager (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        // An exact height from the parent is kept as given. Otherwise the height is worked out
        // from the pages.
        if (MeasureSpec.getMode (heightMeasureSpec) != MeasureSpec.EXACTLY)
        {
            int height = 0;

            for (int i = 0; i < getChildCount (); i++)
            {
                final View child = getChildAt (i);
                // UNSPECIFIED lets each page report its full height. Only pages that are children
                // now are counted, so the height can grow when ViewPager later adds a taller page.
                child.measure (widthMeasureSpec, MeasureSpec.makeMeasureSpec (0, MeasureSpec.UNSPECIFIED));
                height = Math.max (height, child.getMeasuredHeight ());
            }
            // With no pages, the height is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec (height, MeasureSpec.EXACTLY);
        }

        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
    }
}
