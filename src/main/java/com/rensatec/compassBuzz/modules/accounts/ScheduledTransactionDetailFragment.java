/*
 * Shows scheduled transactions one per page in a ViewPager. onViewCreated builds the presenter
 * from the fragment arguments, registers it for lifecycle callbacks, creates the adapter and
 * reports the section to analytics. refresh attaches the adapter and jumps to the presenter's
 * selected index. The adapter takes its count and each transaction from the presenter. For
 * auto-pay transfers it looks up the destination account in the session to pass its card status.
 * setLoading(true) triggers notifyDataSetChanged, and getItemPosition then decides whether pages
 * are rebuilt.
 */
package com.rensatec.compassBuzz.modules.accounts;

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
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.items.ScheduledTransactionDetailItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.presenters.ScheduledTransactionDetailPresenter;

import java.util.ArrayList;

public class ScheduledTransactionDetailFragment extends BaseFragment implements ScheduledTransactionDetailPresenter.ScheduledTransactionDetailView {

    @BindView(R.id.movementsViewPager)
    protected ViewPager detailsPager;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    private ScheduledTransactionDetailPresenter presenter;

    private TransactionPagerAdapter pagerAdapter;


    /**
     * Set only by newInstance and not stored in the arguments, so it is null when the fragment is
     * created through the empty constructor.
     */
    private String trackingKey;

    public ScheduledTransactionDetailFragment() {
        // Required empty public constructor
    }

    public static ScheduledTransactionDetailFragment newInstance(String tracking) {
        ScheduledTransactionDetailFragment fragment = new ScheduledTransactionDetailFragment();
        fragment.trackingKey = tracking;
        return fragment;
    }

    @Override
    public void setLoading(boolean loading) {
        // Only a true value refreshes the pages; false does nothing. pagerAdapter is created in
        // onViewCreated, so this must not run before it.
        if (loading == true) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.TRANSFERS_LIST_VIEW_TRANSFERS_DETAILS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLifecycleCallbacks(presenter = new ScheduledTransactionDetailPresenter(getActivityModel(), getArguments(), this));

        pagerAdapter = new TransactionPagerAdapter();

        // The section is recorded under trackingKey, matching the "<trackingKey>:scheduled txns
        // details" label that each page passes to bindView.
        analyticsTracker.addSection(trackingKey, "scheduled txns details");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showScheduledTransactionDetail(this);
    }

    @Override
    public void refresh() {
        detailsPager.setAdapter(pagerAdapter);
        // Asks the pager's parent views not to intercept the current touch stream, so they do not
        // take swipes meant for the pager.
        detailsPager.requestDisallowInterceptTouchEvent(true);
        // With an index of 2, the pager opens on the third transaction.
        detailsPager.setCurrentItem(presenter.getSelectedIndex());
    }

    public int getCurrentPage() {
        return detailsPager.getCurrentItem();
    }

    @Override
    public String getSavedStateKey() {
        return "ScheduledTransactionDetail";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scheduled_transaction_detail;
    }


    private class TransactionPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are inflated with the application's current activity rather than the
            // fragment's own context.
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout customContainer = new LinearLayout(activity);

            ScheduledTransactions txn = presenter.getScheduledTransaction(position);

            // A missing transaction still yields an empty container, so the page exists and
            // destroyItem has a view to remove.
            if (txn != null) {
                View view = null;
                customContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                customContainer.setOrientation(LinearLayout.VERTICAL);
                view = ScheduledTransactionDetailItem.createView(activity, customContainer);

                CompassAccount account;
                String cardStatus=null;

                // Card status is looked up only for AUTO_PAY transfers; every other type passes a
                // null status to bindView.
                if (txn.getTransferType().equals(ScheduledTransactions.TransferType.AUTO_PAY)) {
                    account = findAccount(txn.getToAccountKey());
                    if(account!=null){
                        cardStatus = account.getCardStatus();
                    }
                }

                ScheduledTransactionDetailItem.bindView(view, txn, cardStatus, trackingKey+":scheduled txns details");
                customContainer.addView(view);
            }
            container.addView(customContainer);

            return customContainer;
        }

        /**
         * Linear scan of the session accounts that returns the first non-null one whose key number
         * equals accNumber; returns null when the list is null or nothing matches.
         */
        private CompassAccount findAccount(String accNumber){
            ArrayList<CompassAccount> lst = sessionManager.getAccounts();

            if(lst!=null){
                for(CompassAccount acc : lst){
                    if(acc!=null && acc.getKeyNumber().equals(accNumber)){
                        return acc;
                    }
                }
            }
            return null;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View p_view,  Object object) {
            // The page object returned by instantiateItem is the container view itself, so
            // identity comparison is enough.
            return object == p_view;
        }

        @Override
        public int getCount() {
            return presenter.getTransactionCount();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate the page on notifyDataSetChanged.
            // This happens for every page while the current page equals the selected index: with
            // selected 2 and current 2, all pages rebuild. After a swipe to page 3, super keeps
            // the existing pages.
            return getCurrentPage()==presenter.getSelectedIndex() ? POSITION_NONE : super.getItemPosition(object);
        }

    }

}
