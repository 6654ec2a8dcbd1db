/*
 * Shows the balance-transfer summary and a swipeable pager of offers, reading all data from a
 * BalanceTransferOffersFragment object used as the presenter. The presenter is built in
 * onViewCreated from the activity model and the fragment arguments and registered for lifecycle
 * callbacks. refresh then copies its title, balance, credit amount and offers into the bound
 * views. Page selections flow back into the presenter through two listeners, so it keeps the
 * selected position across refreshes. When there is more than one offer, the pager puts a summary
 * page ahead of the offer pages.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.BalanceTransferOfferItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferOffersFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class BalanceTransferFragment extends BaseFragment
        implements BalanceTransferOffersFragment.BalanceTransferOffersHost {

    @BindView(R.id.availableCreditValue)
    protected TextView availableCreditValue;
    @BindView(R.id.currentBalanceValue)
    protected TextView currentBalanceValue;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.noOffersTextView)
    protected TextView noOffersTextView;
    @BindView(R.id.offerLinear)
    protected LinearLayout offersLinear;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;
    @BindView(R.id.indicator)
    protected CirclePageIndicator pageIndicator;
    /**
     * Created in onViewCreated; every method that reads it must run after that point.
     */
    private BalanceTransferOffersFragment presenter;
    private OffersPagerAdapter offersAdapter;

    public static BalanceTransferFragment newInstance() {
        return new BalanceTransferFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful phone-OTP result shows the success alert; other request codes and
        // cancelled results get only the base handling.
        if (requestCode == MakeDomesticFormFragment.PROFILE_PHONE_OTP_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
            alertHelper.showSuccess(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    @OnPageChange(R.id.viewPager)
    protected void onPageSelected(int position) {
        presenter.setSelectedPosition(position);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_balance_transfer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before refresh below, which reads from it in the same call.
        presenter = new BalanceTransferOffersFragment(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        offersAdapter = new OffersPagerAdapter();
        refresh();
        analyticsTracker.addSection("balance transfers offers");
        analyticsTracker.trackInformation(scrollView);
    }

    @OnClick(R.id.viewPastTransferStatusLinear)
    void onViewPastTransferStatusButtonClicked() {
        presenter.bindPresenter();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBalanceTransfer(this);
    }

    @Override
    public String getSavedStateKey() {
        return BalanceTransferFragment.class.getSimpleName();
    }

    @Override
    public void refresh() {
        titleTextView.setText(presenter.getOfferDescription());
        currentBalanceValue.setText(CurrencyFormatter.formatUsd(presenter.getCurrentBalance()));
        availableCreditValue.setText(CurrencyFormatter.formatUsd(presenter.getOfferAmount()));
        infoMessage.setData(application.getString(R.string.BALANCE_TRANSFER_INFO_MESSAGE));
        // With no offers the pager never gets an adapter and only the no-offers text is shown.
        if (presenter.getOffers().size() > 0) {
            offersLinear.setVisibility(View.VISIBLE);
            viewPager.setAdapter(offersAdapter);
            viewPager.requestDisallowInterceptTouchEvent(true);
            // Restores the page the presenter remembers, so a refresh keeps the user's place.
            viewPager.setCurrentItem(presenter.getSelectedPosition());
            // Turning off clipping and adding 40 px side padding lets neighbouring pages show at
            // the edges, with a 20 px margin between pages.
            viewPager.setClipToPadding(false);
            viewPager.setPadding(40, 0, 40, 0);
            viewPager.setPageMargin(20);
            pageIndicator.setViewPager(viewPager);
            // The indicator gets its own page listener, which also records each selected page on
            // the presenter.
            pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    presenter.setSelectedPosition(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            noOffersTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BALANCE_TRANSFER_TITLE);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    /**
     * Builds pages on demand from the presenter's current offers list; each view is inflated for
     * its position and removed again in destroyItem.
     */
    private class OffersPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            // One offer gives one page; otherwise a summary page is added in front, so three
            // offers give four pages.
            return 1 == presenter.getOffers().size() ? presenter.getOffers().size() : presenter.getOffers().size() + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            View parentView = null;
            // Position 0 is the summary page only when there is more than one page; it gets no
            // offer and is passed the offer count, getCount() - 1.
            if (position == 0 && getCount() > 1) {
                parentView = LayoutInflater.from(activity).inflate(R.layout.item_balance_transfer_offer, container, false);
                BalanceTransferOfferItem.bindOffer(parentView, null, true, presenter, getCount() - 1);

            } else {
                // Offer pages sit one position after their list index, except with a single offer,
                // where position 0 maps to index 0; with three offers, position 2 shows the offer
                // at index 1.
                BalanceTransferOffer offer = presenter.getOffers().get(position == 0 ? position : position - 1);
                if (offer != null) {
                    parentView = LayoutInflater.from(activity).inflate(R.layout.item_balance_transfer_offer, container, false);
                    // The third argument is true only in the single-offer layout, where there is
                    // no summary page.
                    BalanceTransferOfferItem.bindOffer(parentView, offer, getCount() < 2, presenter, position);
                }

            }
            container.addView(parentView);

            return parentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by its own root view, which is what instantiateItem returns.
            return object == view;
        }
    }

}
