/*
 * Shows the cash-back offers of the user's reward accounts as horizontally paged screens, one per
 * account, inside a vertical scroll view. A RewardsAccountDetailPresenter created in onViewCreated
 * owns the account list and selection. It calls back through setLoading, refresh and
 * onAccountsChanged, and it receives page selections, opt-in clicks and offer activations. The
 * account field mirrors the presenter's selected account and is what the opt-in button acts on.
 * The inner adapter builds each page in code and rebuilds all pages whenever the data set changes.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.SimpleCashbackDetailItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPager;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.modules.rewards.presenters.RewardsAccountDetailPresenter;

import java.util.ArrayList;

public class RewardsAccountDetailsFragment extends BaseFragment implements View.OnClickListener, RewardsAccountDetailPresenter.AccountDetailView {

    @BindView(R.id.movementsViewPager)
    protected CustomViewPager movementsViewPager;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    private RewardsAccountDetailPresenter presenter;
    /**
     * Set from the presenter after view creation and after each page selection, and swapped for a
     * fresh instance with the same key number when the account list reloads.
     */
    private SimpleCashBackAccount account;

    public static RewardsAccountDetailsFragment newInstance() {
        return new RewardsAccountDetailsFragment();
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the start of a load triggers a rebuild; because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged destroys and re-creates every page from the
        // presenter's current data.
        if (loading) {
            movementsViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.REWARDS;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // The presenter handles the back step first, then the base class decides the returned
        // refresh result.
        presenter.onBackPressed();
        return super.refreshVisibleFragment();
    }

    @Override
    public void onAccountsChanged() {
        // Matching is by compass account key number, so after a reload the field points to the new
        // object for the same account; if nothing matches the old object is kept, and with
        // duplicate keys the last match wins.
        for (SimpleCashBackAccount candidate : presenter.getAccounts()) {
            if (account.getCompassAccount().getKeyNumber().equals(candidate.getCompassAccount().getKeyNumber())) {
                account = candidate;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The opt-in button is the Button wired to this listener; it opts in the account held in
        // the field, which onPageSelected sets to the presenter's selection.
        if (v instanceof Button) {
            presenter.onAccountOptIn(account);
        }
    }

    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        // While the pager is dragged the outer scroll view must not intercept touches, otherwise a
        // slightly diagonal swipe would scroll vertically instead of turning the page.
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(value = R.id.movementsViewPager)
    protected void onPageSelected(int position) {
        // The presenter is told first so getSelectedAccount returns the newly shown page's
        // account; vertical scrolling is then allowed again.
        presenter.onAccountSelected(position);
        account = presenter.getSelectedAccount();
        scrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the presenter may not exist yet; later resumes ask it to reload the
        // account details.
        if (presenter != null) {
            presenter.refreshAccountDetails();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built from the activity model and fragment arguments, then registered
        // for lifecycle callbacks before the initial selected account is read from it.
        presenter = new RewardsAccountDetailPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        account = presenter.getSelectedAccount();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showRewardsAccountDetails(this);
    }

    @Override
    public void refresh() {
        // A fresh adapter rebuilds every page, and the current item is moved to the presenter's
        // selected index so the visible page matches the account field.
        movementsViewPager.setAdapter(new OffersPagerAdapter());
        movementsViewPager.requestDisallowInterceptTouchEvent(true);
        movementsViewPager.setCurrentItem(presenter.getSelectedAccountIndex());
        this.analyticsTracker.addSection("rewards center", "simple cash back offers");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.SIMPLE_CASHBACK_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "RewardsAccountDetailsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rewards_account_details;
    }

    class OffersPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return presenter.getAccountCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page views are created with the application's current activity as their context.
            final BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout item = new LinearLayout(activity);
            SimpleCashBackAccount account = presenter.getAccountAt(position);
            // A null account still produces an empty LinearLayout that is added to the container,
            // so the pager has a view for every position up to getCount.
            if (account != null) {
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                item.setOrientation(LinearLayout.VERTICAL);
                View header = SimpleCashBackOfferHeaderItem.createView(activity, item);
                SimpleCashBackOfferHeaderItem.bindAccount(header, account);
                item.addView(header);
                // Only accounts whose cardlytics information reports opted-in list offers; a
                // missing information object counts as not opted in and gets the opt-in message
                // and button.
                if (account.getCardlyticsInformation() != null && account.getCardlyticsInformation().isAccountOptedIn()) {
                    ArrayList<SimpleCashBackOffer> offers = account.getCurrentOffersList();
                    View header2;
                    // The empty placeholder appears only when both lists are empty: zero current
                    // and two active offers gives the active header and two rows with no
                    // placeholder, while zero and zero gives only the placeholder.
                    if (offers != null && offers.size() > 0) {
                        header2 = HeaderSubHomeItem.createView(activity, item);
                        HeaderSubHomeItem.bindTitleOnly(header2, application.getString(R.string.SIMPLE_CASHBACK_VIEW_CURRENT_OFFERS));
                        item.addView(header2);
                        for (int i = 0; i < offers.size(); i++) {
                            final SimpleCashBackOffer offer = offers.get(i);
                            View offerDetail = SimpleCashbackDetailItem.createView(activity, item);
                            SimpleCashbackDetailItem.bindOffer(offerDetail, offer, activity, sessionManager.getConfiguration());
                            offerDetail.setClickable(true);
                            // Each row's lambda captures its own offer, so clicking row two
                            // activates the second offer rather than the last one in the loop.
                            offerDetail.setOnClickListener((view) -> openCurrentOffer(offer, view));
                            item.addView(offerDetail);
                        }
                    } else if (account.getActiveOffersList() == null || account.getActiveOffersList().size() == 0) {
                        View noOffers = EmptyItem.createView(activity, item);
                        EmptyItem.bindLabel(noOffers, application.getString(R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_NO_OFFERS), R.drawable.logo_no_mesages);
                        item.addView(noOffers);
                    }
                    // The active section is checked independently, so an account can show both a
                    // current and an active section on one page.
                    offers = account.getActiveOffersList();
                    if (offers != null && offers.size() > 0) {
                        header2 = HeaderSubHomeItem.createView(activity, item);
                        HeaderSubHomeItem.bindTitleOnly(header2, application.getString(R.string.SIMPLE_CASHBACK_VIEW_ACTIVE_OFFERS));
                        item.addView(header2);
                        for (int i = 0; i < offers.size(); i++) {
                            final SimpleCashBackOffer offer = offers.get(i);
                            View offerDetail = SimpleCashbackDetailItem.createView(activity, item);
                            offerDetail.setOnClickListener(RewardsAccountDetailsFragment.this);
                            SimpleCashbackDetailItem.bindOffer(offerDetail, offer, activity, sessionManager.getConfiguration());
                            offerDetail.setClickable(true);
                            offerDetail.setOnClickListener((view) -> openActiveOffer(offer, view));
                            item.addView(offerDetail);
                        }
                    }
                } else {
                    InfoMessage info = new InfoMessage(activity);
                    info.setData(application.getString(R.string.SIMPLE_CASHBACK_VIEW_OPT_IN_HELPER));
                    item.addView(info);
                    Button optInButton = new Button(activity);
                    optInButton.setBackgroundResource(R.drawable.background_btn01);
                    optInButton.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));
                    optInButton.setText(application.getString(R.string.SIMPLE_CASHBACK_VIEW_DETAILS_OPT_IN));
                    optInButton.setOnClickListener(RewardsAccountDetailsFragment.this);
                    item.addView(optInButton);
                }
            }
            container.addView(item);
            return item;
        }

        /**
         * Current and active offers both end in presenter.onOfferActivate with the clicked offer.
         */
        private void openCurrentOffer(SimpleCashBackOffer simpleCashBackOffer, View view) {
            presenter.onOfferActivate(simpleCashBackOffer);
        }

        private void openActiveOffer(SimpleCashBackOffer simpleCashBackOffer, View view) {
            presenter.onOfferActivate(simpleCashBackOffer);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as the key, so the key can be removed
            // directly from the container; isViewFromObject matches by identity for the same
            // reason.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager discard and recreate all pages on each
            // data change instead of reusing stale account views.
            return POSITION_NONE;
        }
    }
}
