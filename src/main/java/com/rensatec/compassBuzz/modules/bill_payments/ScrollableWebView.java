/*
 * WebView that, on every touch event, asks its parents not to intercept the gesture, so the page
 * keeps getting touches that a scrolling parent would otherwise take.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollableWebView extends WebView {
	public ScrollableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}
}
