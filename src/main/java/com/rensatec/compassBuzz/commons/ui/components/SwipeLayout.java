package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Row that can be swiped to the left to show the actions under it. The last child is the surface
 * that moves; the first child is the bottom view with the actions, laid at the right edge.
 */
public class SwipeLayout extends FrameLayout
{
    public enum OpenStatus
    {
        Open, Close, Middle
    }

    public interface SwipeListener
    {
        /** The user starts dragging the surface. */
        void onSwipeStart (SwipeLayout swipeLayout);

        /** The surface reached the open position. */
        void onOpen (SwipeLayout swipeLayout);

        /** The surface came to rest after a drag or a settle. */
        void onSwipeEnd (SwipeLayout swipeLayout);

        /** The user let the surface go, with the velocities of the release. */
        void onSwipeRelease (SwipeLayout swipeLayout, float xvel, float yvel);

        /** The surface reached the closed position. */
        void onClose (SwipeLayout swipeLayout);

        /**
         * The surface moved: leftsize is the surface's left (0 or less), rightsize the width shown
         * of the bottom view.
         */
        void onOffsetChanged (SwipeLayout swipeLayout, int leftsize, int rightsize);
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<> ();
    private boolean swipeEnabled = true;
    private boolean dragged;
    private int surfaceLeft;
    private OpenStatus lastStatus = OpenStatus.Close;

    public SwipeLayout (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        dragHelper = ViewDragHelper.create (this, new DragCallback ());
    }

    private View getSurfaceView ()
    {
        return getChildCount () > 0 ? getChildAt (getChildCount () - 1) : null;
    }

    private View getBottomView ()
    {
        return getChildCount () > 1 ? getChildAt (0) : null;
    }

    private int getDragDistance ()
    {
        final View bottom = getBottomView ();
        return bottom != null ? bottom.getMeasuredWidth () : 0;
    }

    public void addListener (SwipeListener listener)
    {
        listeners.add (listener);
    }

    public void removeListener (SwipeListener listener)
    {
        listeners.remove (listener);
    }

    public void setSwipeEnabled (boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }

    public OpenStatus getOpenStatus ()
    {
        final int distance = getDragDistance ();

        if (surfaceLeft == 0)
        {
            return OpenStatus.Close;
        }
        return distance > 0 && surfaceLeft <= -distance ? OpenStatus.Open : OpenStatus.Middle;
    }

    public void close ()
    {
        close (true);
    }

    /**
     * Moves the surface back over the bottom view, sliding when smooth.
     */
    public void close (boolean smooth)
    {
        final View surface = getSurfaceView ();

        if (surface == null)
        {
            return;
        }
        if (smooth)
        {
            if (dragHelper.smoothSlideViewTo (surface, 0, surface.getTop ()))
            {
                ViewCompat.postInvalidateOnAnimation (this);
            }
        }
        else
        {
            dragHelper.abort ();
            surface.offsetLeftAndRight (-surface.getLeft ());
            onSurfaceMoved (0);
        }
    }

    private void onSurfaceMoved (int left)
    {
        surfaceLeft = left;

        for (SwipeListener listener : new ArrayList<> (listeners))
        {
            listener.onOffsetChanged (this, left, -left);
        }

        final OpenStatus status = getOpenStatus ();

        if (status != lastStatus)
        {
            lastStatus = status;
            for (SwipeListener listener : new ArrayList<> (listeners))
            {
                if (status == OpenStatus.Open)
                {
                    listener.onOpen (this);
                }
                else if (status == OpenStatus.Close)
                {
                    listener.onClose (this);
                }
            }
        }
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout (changed, left, top, right, bottom);

        final View bottomView = getBottomView ();
        final View surface = getSurfaceView ();

        // The bottom view stays at the right edge; the surface keeps its swipe offset.
        if (bottomView != null)
        {
            final int width = right - left;
            bottomView.layout (width - bottomView.getMeasuredWidth (), bottomView.getTop (), width, bottomView.getBottom ());
        }
        if (surface != null && surfaceLeft != 0)
        {
            surface.offsetLeftAndRight (surfaceLeft - surface.getLeft ());
        }
    }

    @Override
    public boolean onInterceptTouchEvent (MotionEvent ev)
    {
        if (!swipeEnabled)
        {
            return false;
        }
        if (ev.getActionMasked () == MotionEvent.ACTION_DOWN)
        {
            dragged = false;
        }
        return dragHelper.shouldInterceptTouchEvent (ev);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        if (!swipeEnabled)
        {
            return super.onTouchEvent (event);
        }
        if (event.getActionMasked () == MotionEvent.ACTION_DOWN)
        {
            // Only notes where the touch starts: the surface is taken only once it moves
            // sideways past the touch slop, so a list around can still scroll.
            dragged = false;
            dragHelper.shouldInterceptTouchEvent (event);
        }
        else
        {
            dragHelper.processTouchEvent (event);
        }
        // A tap that moved nothing is still the row's click.
        if (event.getActionMasked () == MotionEvent.ACTION_UP && !dragged)
        {
            performTap ();
        }
        return true;
    }

    private void performTap ()
    {
        ViewParent parent = getParent ();

        while (parent != null && !(parent instanceof AdapterView))
        {
            parent = parent.getParent ();
        }
        if (parent != null)
        {
            // The row of a list: its item click runs as for a row that can't swipe.
            final AdapterView<?> list = (AdapterView<?>) parent;
            final int position = list.getPositionForView (this);

            if (position != AdapterView.INVALID_POSITION)
            {
                list.performItemClick (this, position, list.getItemIdAtPosition (position));
            }
        }
        else
        {
            performClick ();
        }
    }

    @Override
    public void computeScroll ()
    {
        if (dragHelper.continueSettling (true))
        {
            ViewCompat.postInvalidateOnAnimation (this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback
    {
        @Override
        public boolean tryCaptureView (View child, int pointerId)
        {
            return swipeEnabled && child == getSurfaceView () && getDragDistance () > 0;
        }

        @Override
        public int getViewHorizontalDragRange (View child)
        {
            return getDragDistance ();
        }

        @Override
        public int clampViewPositionHorizontal (View child, int left, int dx)
        {
            return Math.max (-getDragDistance (), Math.min (0, left));
        }

        @Override
        public void onViewCaptured (View capturedChild, int activePointerId)
        {
            dragged = true;
            // A list around the row must not take the horizontal drag.
            if (getParent () != null)
            {
                getParent ().requestDisallowInterceptTouchEvent (true);
            }
            for (SwipeListener listener : new ArrayList<> (listeners))
            {
                listener.onSwipeStart (SwipeLayout.this);
            }
        }

        @Override
        public void onViewPositionChanged (View changedView, int left, int top, int dx, int dy)
        {
            onSurfaceMoved (left);
        }

        @Override
        public void onViewReleased (View releasedChild, float xvel, float yvel)
        {
            // A fling to the left or a drag past half the actions opens; anything else closes.
            final int distance = getDragDistance ();
            final boolean open = xvel < 0 || (xvel == 0 && surfaceLeft < -distance / 2);

            dragHelper.settleCapturedViewAt (open ? -distance : 0, releasedChild.getTop ());
            ViewCompat.postInvalidateOnAnimation (SwipeLayout.this);

            for (SwipeListener listener : new ArrayList<> (listeners))
            {
                listener.onSwipeRelease (SwipeLayout.this, xvel, yvel);
            }
        }

        @Override
        public void onViewDragStateChanged (int state)
        {
            if (state == ViewDragHelper.STATE_IDLE)
            {
                for (SwipeListener listener : new ArrayList<> (listeners))
                {
                    listener.onSwipeEnd (SwipeLayout.this);
                }
            }
        }
    }
}
