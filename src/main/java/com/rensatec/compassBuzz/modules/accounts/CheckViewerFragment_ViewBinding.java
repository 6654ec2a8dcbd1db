/*
 * Binds the scroll view, pager, detail item and page indicator of CheckViewerFragment, and
 * forwards the pager's scroll and selection events to the fragment. The constructor stores both
 * the pager view and the single listener object it adds, so unbind can remove that same instance
 * later. Unlike the activity binding, this one has no parent binding and implements Unbinder
 * directly.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class CheckViewerFragment_ViewBinding implements Unbinder {
    private CheckViewerFragment target;

    private View movementsViewPagerView;
    private ViewPager.OnPageChangeListener movementsViewPagerListener;

    public CheckViewerFragment_ViewBinding(final CheckViewerFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // The message names both methods because this view fills a field and also carries the
        // listener.
        View view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
        target.movementsViewPager = Utils.castView(view, R.id.movementsViewPager, "field 'movementsViewPager'", CustomViewPager.class);
        movementsViewPagerView = view;
        // The listener interface needs all three callbacks. onPageScrolled drops every argument,
        // onPageSelected passes only the position, and onPageScrollStateChanged does nothing.
        movementsViewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                target.onPageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(movementsViewPagerListener);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.movementDetailItem = Utils.findRequiredView(source, R.id.movementDetailItem, "field 'movementDetailItem'");
        // The field pageIndicator is bound to the id indicator, so the field name and the id
        // differ.
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        CheckViewerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.scrollView = null;
        target.movementsViewPager = null;
        target.movementDetailItem = null;
        target.pageIndicator = null;

        ((ViewPager) movementsViewPagerView).removeOnPageChangeListener(movementsViewPagerListener);
        // Both references are dropped only after the removal above, which needs the exact listener
        // instance that was added in the constructor.
        movementsViewPagerListener = null;
        movementsViewPagerView = null;
    }
}
