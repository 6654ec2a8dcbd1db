package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose height follows the page in view (the one given to measureCurrentView), rather
 * than being resized to fit every page.
 */
public class CustomViewPagerWithoutResizingHeight extends ViewPager
{
    /**
     * Null until measureCurrentView is first called. Until then the pager measures like a plain
     * ViewPager.
     */
    private View currentView;

    public CustomViewPagerWithoutResizingHeight (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }

    /**
     * Sizes the pager to the given page; adapters call it from setPrimaryItem.
     */
    public void measureCurrentView (View currentView)
    {
        // Passing null goes back to the plain ViewPager measuring.
        this.currentView = currentView;
        // Needed so onMeasure runs again and takes the new page's height.
        requestLayout ();
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        if (currentView != null && MeasureSpec.getMode (heightMeasureSpec) != MeasureSpec.EXACTLY)
        {
            // UNSPECIFIED height lets the page report its full height. For example, a 480 px page
            // makes the pager 480 px even if the previous page was 300 px.
            currentView.measure (widthMeasureSpec, MeasureSpec.makeMeasureSpec (0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec (currentView.getMeasuredHeight (), MeasureSpec.EXACTLY);
        }

        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
    }
}
