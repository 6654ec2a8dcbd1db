/*
 * A ListView that slides out of sight by animating a negative bottom margin in its LinearLayout
 * parent, and slides back by animating that margin to zero. collapse() and expand() start a
 * CollapseAnimation or an ExpandAnimation. Each animation is created on first use and reset on
 * later use, and its reset recomputes the collapsed height through updateBottomMargin before it
 * captures its start and end margins. Every frame writes an interpolated margin into the parent's
 * layout params and requests layout. The collapsed flag flips only in onAnimationEnd, so while an
 * animation runs it still reports the previous state.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;

public class CollapsibleListView extends ListView
        implements Animation.AnimationListener {

    /**
     * True after a collapse animation has ended; only onAnimationEnd toggles it, and collapse()
     * and expand() just read it to decide whether to start.
     */
    private boolean collapsed;

    /**
     * Height in pixels hidden when collapsed; -1 until updateBottomMargin first runs, which each
     * animation's reset() triggers.
     */
    private int collapsedHeight = -1;

    private CollapseAnimation collapseAnimation;

    private ExpandAnimation expandAnimation;

    public CollapsibleListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    private void initState() {
        collapsed = false;
    }

    /**
     * On reuse, reset() recomputes the margins from the current layout before the animation starts
     * again. clearAnimation() first drops any animation still running, such as an unfinished
     * expand.
     */
    private void animateCollapse() {
        if (collapseAnimation == null) {
            collapseAnimation = new CollapseAnimation(this);
        } else {
            collapseAnimation.reset();
        }
        collapseAnimation.setAnimationListener(this);
        clearAnimation();
        startAnimation(collapseAnimation);
    }

    private void animateExpand() {
        if (expandAnimation == null) {
            expandAnimation = new ExpandAnimation(this);
        } else {
            expandAnimation.reset();
        }
        expandAnimation.setAnimationListener(this);
        clearAnimation();
        startAnimation(expandAnimation);
    }

    /**
     * Measures the list at its content width with unbounded height, then derives the collapsed
     * height from the adapter's item count. Example: measured height 100, divider 2 and 5 items
     * give 2 rows, so (100 + 2) * 2 + 8 + 8 padding = 220, and a collapsed list gets bottom margin
     * -220. If the layout params are not LinearLayout params, nothing is changed.
     */
    private void updateBottomMargin() {
        int listHeight;
        // recompute the collapsed height and apply the bottom margin for the current state
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            // exact width without horizontal padding
            final int parentWidth = MeasureSpec.makeMeasureSpec(
                    getMeasuredWidth() - (getPaddingLeft() + getPaddingRight()),
                    MeasureSpec.EXACTLY);
            // unspecified height
            final int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(parentWidth, childHeight);
            // A count below 3 makes this negative and falls back to 1 row. A count of exactly 3
            // gives 0, so the collapsed height is just the padding.
            int numItems = getAdapter().getCount() - 3;
            if (numItems < 0) numItems = 1;
            listHeight = getMeasuredHeight() + getDividerHeight();
            listHeight *= numItems;
            listHeight += getPaddingTop() + getPaddingBottom();
            collapsedHeight = listHeight;
            final LinearLayout.LayoutParams superParam = (LinearLayout.LayoutParams) layoutParams;
            // Snaps the margin to the end state of the current flag, so an animation starts from 0
            // when the list is expanded and from the full negative height when it is collapsed.
            if (collapsed) {
                superParam.bottomMargin = -listHeight;
            } else {
                superParam.bottomMargin = 0;
            }
            setLayoutParams(superParam);
        }
    }

    public void collapse() {
        if (!collapsed) {
            animateCollapse();
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void expand() {
        if (collapsed) {
            animateExpand();
        }
    }

    /**
     * Both animations report here, so the flag flips once per finished collapse or expand.
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        collapsed = !collapsed;
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    /**
     * Moves the bottom margin from its current value to minus collapsedHeight. The constructor
     * casts the layout params, so the view must sit in a LinearLayout or a ClassCastException is
     * thrown.
     */
    public class CollapseAnimation extends Animation {

        private int endMargin;

        private LinearLayout.LayoutParams params;

        private int startMargin;

        private View view;

        public CollapseAnimation(final View view) {
            super();
            setFillAfter(true);
            setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            this.view = view;
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            // Linear step between the two margins; for example, start 0 and end -220 at time 0.5
            // give -110. requestLayout makes the parent apply the changed margin.
            params.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void reset() {
            super.reset();
            updateBottomMargin();
            startMargin = params.bottomMargin;
            endMargin = -collapsedHeight;
        }
    }

    /**
     * Mirror of CollapseAnimation that moves the bottom margin from minus the collapsed height
     * back to 0.
     */
    public class ExpandAnimation extends Animation {

        private int endMargin;

        private LinearLayout.LayoutParams params;

        private int startMargin;

        private View view;

        public ExpandAnimation(final View view) {
            super();
            setFillAfter(true);
            setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            this.view = view;
            params = (LinearLayout.LayoutParams) view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(final float interpolatedTime, final Transformation t) {
            params.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void reset() {
            // updateBottomMargin runs first, so the start value is the full negative collapsed
            // height while the list is collapsed.
            super.reset();
            updateBottomMargin();
            startMargin = params.bottomMargin;
            endMargin = 0;
        }
    }
}
