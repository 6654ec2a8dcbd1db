/*
 * Shows the quick view accounts as horizontally swiped pages and reports the chosen page to a
 * QuickViewTransactionsScreen presenter. onViewCreated builds the presenter and the pager adapter,
 * but the adapter is only attached to the pager and the circle indicator when refresh runs, so
 * refresh must come after onViewCreated. Page-change callbacks toggle whether the parents of
 * scrollView may intercept touches, so a horizontal swipe is not taken over by the surrounding
 * layout. The presenter also turns paging on and off through setContentVisible. A timer started in
 * onResume and cancelled in onPause ends the host activity while the screen stays resumed.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.items.QuickviewTransactionListItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewTransactionsScreen;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class QuickViewListTransactionsFragment extends BaseFragment implements QuickViewTransactionsScreen.TransactionsHost {

    @BindView(R.id.scrollView)
    public LinearLayout scrollView;

    @BindView(R.id.viewPager)
    protected QuickViewPager viewPager;

    @BindView(R.id.backToAccountList)
    protected TextView backToAccountList;

    @BindView(R.id.indicator)
    CirclePageIndicator pageIndicator;

    /**
     * Holds no state of its own; every count and account it serves is read from presenter at the
     * time of the call.
     */
    private TransactionPagerAdapter pagerAdapter;
    private QuickViewTransactionsScreen presenter;
    private Timer sessionTimer;

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.UNKNOWN;
    }

    public static QuickViewListTransactionsFragment newInstance() {

        return new QuickViewListTransactionsFragment();
    }

    @OnClick(R.id.backToAccountList)
    public void onBackToAccountListClick() {

        fragmentNavigator.goBack();
    }

    /**
     * Runs for every scroll step of a drag, so the parents are kept from intercepting until a page
     * settles.
     */
    @OnPageChange( value = R.id.viewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {

        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(R.id.viewPager)
    protected void onPageSelected(int position) {

        // Gives touch handling back to the parents once a page is chosen, then tells the presenter
        // which account index is now shown.
        scrollView.requestDisallowInterceptTouchEvent(false);
        presenter.onAccountSelected(position);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Assumes onResume has already created the timer. A cancelled Timer cannot be scheduled
        // again, which is why onResume builds a new one each time.
        sessionTimer.cancel();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Finishes the activity after ten minutes, then again every five minutes
        TimerTask timerTask = new TimerTask()
                    {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread rather than the main
                            // thread.
                            activity.finish();
                        }
                    };

        sessionTimer = new Timer();
        // The delay is 10 * 60 * 1000 = 600000 ms and the period is 5 * 60 * 1000 = 300000 ms.
        // Cancelling in onPause means every resume starts a fresh ten-minute count.
        sessionTimer.scheduleAtFixedRate(timerTask, 10 * 60 * 1000, 5 * 60 * 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        presenter = new QuickViewTransactionsScreen(getActivityModel(), getArguments(), this);
        // Hands the presenter to the base fragment's lifecycle callbacks.
        setLifecycleCallbacks(presenter);

        pagerAdapter = new TransactionPagerAdapter();
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.fragment_quick_view_list_transaction;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {

        navigator.showQuickViewListTransactions(this);
    }

    @Override
    public void refresh() {

        // Setting the adapter here makes the pager ask getCount, which is the presenter's account
        // count.
        viewPager.setAdapter(pagerAdapter);
        viewPager.requestDisallowInterceptTouchEvent(true);
        // Selects the page whose index equals the presenter's transaction count.
        viewPager.setCurrentItem(presenter.getTransactionCount());
        pageIndicator.setFillColor(getResources().getColor(R.color.kmw));
        pageIndicator.setPageColor(getResources().getColor(R.color.transparent));
        pageIndicator.setStrokeColor(getResources().getColor(R.color.kmw));
        // The indicator is tied to the pager, and the listener below handles selection the same
        // way as onPageSelected above.
        pageIndicator.setViewPager(viewPager);

        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollView.requestDisallowInterceptTouchEvent(false);
                presenter.onAccountSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showTransactions(ArrayList<QuickViewTransaction> list) {

    }

    @Override
    public void setContentVisible(boolean value) {

        viewPager.setPagingEnabled(value);
    }

    @Override
    public String getNavigationKey() {

        return null;
    }

    @Override
    public String getSavedStateKey() {

        return "QuickViewListTransactionsFragment";
    }

    /**
     * Builds one page per account. Each page is its own view, and that view is also the key object
     * the pager tracks.
     */
    private class TransactionPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Compares by identity, because instantiateItem returns the page view itself as the
            // key.
            return object == view;
        }

        @Override
        public int getCount() {

            return presenter.getAccountCount();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes exactly the view created for that position.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page container is built on the application's current activity, while the row
            // inflates with the fragment's own activity field.
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout transactionView = new LinearLayout(activity);

            QuickViewAccount account = presenter.getAccountAt(position);
            // When no account exists at this position, the page is still added, but as an empty
            // layout.
            if (account != null) {
                View row = QuickviewTransactionListItem.createView(QuickViewListTransactionsFragment.this.activity, transactionView);
                QuickviewTransactionListItem.bindAccount(row, account);
                transactionView.addView(row);
            }
            container.addView(transactionView);
            return transactionView;
        }
    }
}
