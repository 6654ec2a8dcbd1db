/*
 * Binds the views of a TransactionDetailFragment's layout into the fragment's fields, and routes
 * view pager page events and debounced button clicks to the fragment's methods. The constructor
 * must get the inflated layout root as source. unbind undoes all of this and may be called only
 * once, after which the fragment's view fields are null and both listeners are detached.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
    private TransactionDetailFragment target;

    /**
     * Kept so unbind can remove the page listener from the same view it was added to.
     */
    private View movementsViewPagerView;
    private ViewPager.OnPageChangeListener movementsViewPagerPageChangeListener;
    private View financialToolsButtonView;

    public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, so the layout must contain every id bound here.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        // The description string names the field and both callbacks, so a missing pager produces
        // an error that points at all three bindings.
        view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
        target.movementsViewPager = Utils.castView(view, R.id.movementsViewPager, "field 'movementsViewPager'", CustomViewPagerWithoutResizingHeight.class);
        movementsViewPagerView = view;
        // Only scroll and selection events reach the fragment, and scroll-state changes are
        // ignored. onPageScrolled fires repeatedly during a swipe, and its position arguments are
        // dropped before calling the fragment.
        movementsViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels) {
                target.onPageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                target.onPageSelected(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(movementsViewPagerPageChangeListener);
        target.movementDetailItem = Utils.findRequiredView(source, R.id.movementDetailItem, "field 'movementDetailItem'");
        target.movementCheckListItem = Utils.findRequiredView(source, R.id.movementCheckListItem, "field 'movementCheckListItem'");
        target.categoriesDetailView = Utils.findRequiredViewAsType(source, R.id.categoriesDetail, "field 'categoriesDetailView'", LinearLayout.class);
        // The button has no field on the fragment. Only its click handler is bound, and the view
        // is kept here so unbind can clear that handler.
        view = Utils.findRequiredView(source, R.id.financialToolsButton, "method 'onFinancialToolsClicked'");
        financialToolsButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps call onFinancialToolsClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinancialToolsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.infoMessage = null;
        target.movementsViewPager = null;
        target.movementDetailItem = null;
        target.movementCheckListItem = null;
        target.categoriesDetailView = null;

        ((ViewPager) movementsViewPagerView).removeOnPageChangeListener(movementsViewPagerPageChangeListener);
        movementsViewPagerPageChangeListener = null;
        movementsViewPagerView = null;
        financialToolsButtonView.setOnClickListener(null);
        financialToolsButtonView = null;
    }
}
