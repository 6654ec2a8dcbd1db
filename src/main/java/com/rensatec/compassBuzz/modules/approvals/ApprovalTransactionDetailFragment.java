package com.rensatec.compassBuzz.modules.approvals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.items.ApproveTransactionDetailsItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.modules.approvals.detail.ApproveTransactionDetailPresenter;

/**
 * Shows the pending approvals one transaction per page. The presenter owns the list, the count and
 * the pending index, and the pager only mirrors them.
 */
public class ApprovalTransactionDetailFragment extends ApprovalsBaseFragment implements ApproveTransactionDetailPresenter.Navigator {

    private TransactionPagerAdapter pagerAdapter;
    private ApproveTransactionDetailPresenter detailPresenter;
    @BindView(R.id.movementsViewPager)
    protected ViewPager movementsViewPager;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    /**
     * Together with pendingPageChange, this makes one swipe direction decision per drag. The
     * drag-state handler in refresh() sets the flag and onPageScrolled consumes it.
     */
    private boolean dragging;
    private boolean pendingPageChange;

    public static ApprovalTransactionDetailFragment newInstance() {
        return new ApprovalTransactionDetailFragment();
    }

    public int getCurrentPage() {
        return movementsViewPager.getCurrentItem();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.APPROVAL_APPROVE_TRANSACTIONS);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the start of loading rebuilds pages. Through getItemPosition, that refreshes every
        // page when the pager already sits on the pending index.
        if (loading) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void navigateTo(int position) {
        // Positions outside 0..count-1 are ignored. This reads the adapter's count, so refresh()
        // must have attached the adapter first.
        if (position > -1 && position < movementsViewPager.getAdapter().getCount()) {
            movementsViewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailPresenter = new ApproveTransactionDetailPresenter(getActivityModel(), getArguments(), this);
        setPresenter(detailPresenter);
        // The adapter is created here but only attached to the pager in refresh().
        pagerAdapter = new TransactionPagerAdapter();
        analyticsTracker.trackScreen("p&t", "approve transactions list", "detail");
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_approvals_pending_transactions_detail;
    }

    @Override
    public void refresh() {
        movementsViewPager.setAdapter(pagerAdapter);
        // Asks the pager's ancestors, including the scroll view, not to intercept its touches.
        movementsViewPager.requestDisallowInterceptTouchEvent(true);
        // Jumps to the pending index without animation.
        movementsViewPager.setCurrentItem(detailPresenter.getPendingIndex());
        movementsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Nothing here reassigns lastOffset, so it stays at .5. A first scroll with
            // positionOffset .1 calls moveNext, and one with .9 calls movePrevious.
            float lastOffset = .5f;

            @Override
            public void onPageSelected(int position) {
                detailPresenter.selectPosition(position);
                // Lets the outer scroll view intercept touches again, undoing the block that b
                // applies on every state change.
                scrollView.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The swipe direction is decided once, on the first scroll after a drag starts
                if (pendingPageChange) {
                    if (lastOffset > positionOffset) {
                        detailPresenter.moveNext(position);
                    } else {
                        detailPresenter.movePrevious(position);
                    }
                    pendingPageChange = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // Only the first DRAGGING state while not already dragging arms pendingPageChange.
                // Any other state, a repeated DRAGGING included, clears dragging so the next drag
                // can arm it again.
                if (!dragging && ViewPager.SCROLL_STATE_DRAGGING == state) {
                    dragging = true;
                    pendingPageChange = true;
                } else {
                    dragging = false;
                }

                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    class TransactionPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are inflated with the application's current activity as context, not this
            // fragment's context.
            final BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            final LinearLayout frameLayout = new LinearLayout(activity);
            final ApprovalsPending approvalsPending = detailPresenter.getPendingAt(position);
            // A missing item still yields an empty layout, so the pager always gets a view for the
            // position.
            if (null != approvalsPending) {
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                frameLayout.setOrientation(LinearLayout.VERTICAL);
                final View view = ApproveTransactionDetailsItem.createView(activity, frameLayout);
                int currencyDrawable = toolbarController.getApprovalsCount();
                // The return values of asApproveListener and asDeclineListener are discarded. The
                // listener setters are static, so every page shares the presenter as its listener.
                detailPresenter.asApproveListener();
                ApproveTransactionDetailsItem.setActionListener(detailPresenter);
                detailPresenter.asDeclineListener();
                ApproveTransactionDetailsItem.setNavigationListener(detailPresenter);
                // The counter label is 1-based. Position 0 of 5 pending items is formatted with 1
                // and 5.
                ApproveTransactionDetailsItem.bindView(view, approvalsPending, currencyDrawable, position, String.format(application.getString(R.string.APPROVAL_TRANSACTION_PAGER_COUNT), position + 1, detailPresenter.getPendingCount()));
                frameLayout.addView(view);
            }
            container.addView(frameLayout);
            return frameLayout;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return object == view;
        }

        @Override
        public int getCount() {
            return detailPresenter.getPendingCount();
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // When the current page equals the pending index, every page reports POSITION_NONE and
            // is rebuilt on notifyDataSetChanged. Otherwise the PagerAdapter default keeps pages
            // unchanged.
            if (getCurrentPage() == detailPresenter.getPendingIndex()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showApprovalTransactionDetail(this);
    }

    @Override
    public String getSavedStateKey() {
        return "ApprovalTransactionDetailFragment";
    }
}
