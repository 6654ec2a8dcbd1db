/*
 * A ListView that acts as its own scroll listener. It calls a PullDownListener when the list is
 * scrolled with the last adapter item on screen but that item's bottom still extends below the
 * list. Callbacks need both setNotifyPullDowns(true) and a listener set through
 * setOnPullDownListener.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullDownListView extends ListView implements AbsListView.OnScrollListener {

    public interface PullDownListener {
        void onPullDown();
    }

    private boolean touchBlocked;
    /**
     * False until setNotifyPullDowns(true) is called; while false, no callback is made.
     */
    private boolean notifyPullDowns;
    private PullDownListener listener;

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerScrollListener(context);
    }

    private void registerScrollListener(Context context){
        this.setOnScrollListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While touchBlocked is true, every event is reported as handled without reaching the
        // list.
        return touchBlocked || super.dispatchTouchEvent(event);
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final int lastItem = firstVisibleItem + visibleItemCount;

        boolean scrolledToLastItem = false;
        int lastVisibleItemPosition = this.getLastVisiblePosition();
        // getChildAt takes a child index, not an adapter position, so the position is offset by
        // the first visible position.
        int lastVisibleChildIndex = lastVisibleItemPosition - this.getFirstVisiblePosition();
        // A position of -1 means nothing is visible. The null check covers a child that is not yet
        // laid out at that index.
        if (lastVisibleItemPosition!=-1 && (lastVisibleItemPosition == (this.getCount()-1)) && this.getChildAt(lastVisibleChildIndex)!=null) {
            if (this.getChildAt(lastVisibleChildIndex).getBottom() <= this.getHeight()) {
                scrolledToLastItem = true;
            }
        }

        if(notifyPullDowns && listener != null && lastItem == totalItemCount && !scrolledToLastItem)
            listener.onPullDown();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void setNotifyPullDowns(boolean notifyPullDowns){
        this.notifyPullDowns = notifyPullDowns;
    }

    public void setOnPullDownListener(PullDownListener listener) {
        this.listener = listener;
    }
}
