/*
 * Shows the cash-back offers held by SimpleCashBackOfferPresenter as swipeable pages and asks the
 * user to confirm before an offer is continued. onViewCreated builds the presenter from the
 * activity model and the fragment arguments, then builds the pager adapter. refresh attaches that
 * adapter and jumps to the presenter's selected offer, and showMessage raises the confirmation
 * dialog. The adapter reads the offer count and each offer from the presenter when the pager asks,
 * so the presenter has to exist before any page is requested.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.modules.rewards.presenters.SimpleCashBackOfferPresenter;

public class ActivateOfferFragment extends BaseFragment implements SimpleCashBackOfferPresenter.OfferDetailView {

    @BindView(R.id.movementsViewPager)
    protected ViewPager movementsViewPager;

    private OfferPagerAdapter pagerAdapter;
    private SimpleCashBackOfferPresenter presenter;

    public static ActivateOfferFragment newInstance() {
        return new ActivateOfferFragment();
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When ActivateOfferActivity is the host, getArguments holds the bundle it filled with the
        // account id through saveScreenId.
        presenter = new SimpleCashBackOfferPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        pagerAdapter = new OfferPagerAdapter();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showActivateOffer(this);
    }

    @Override
    public void refresh() {
        // Setting the adapter again makes the pager read getCount from the presenter anew, so
        // offers loaded since the last call appear. The selection is applied afterwards, so the
        // index is checked against the new page count.
        movementsViewPager.setAdapter(pagerAdapter);
        int offerIndex = presenter.getSelectedOfferIndex();
        movementsViewPager.setCurrentItem(offerIndex);
    }

    @Override
    public void showMessage(final String offerId) {
        String message = application.getString(R.string.OAO_CONFIRMATION_DIALOG_TEXT);
        String textYes = application.getString(R.string.YES);
        String textNo = application.getString(R.string.NO);

        // Any exception thrown while the dialog is built or shown is caught and dropped; in that
        // case no dialog appears and onContinueClicked is never reached.
        try {
            BuzzAlertDialogFragment.newInstance(null, message, textYes, textNo,
                    (dialog, which, buttonText) -> onConfirmDialogResult(offerId, dialog, which, buttonText))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignore) {
        }
    }

    private void onConfirmDialogResult(String offerId, BaseBuzzDialogFragment dialog, int actionId, View buttonText) {
        dialog.dismissDialog();
        // Every button dismisses the dialog, but only action id 2 forwards to the presenter the
        // offer id that was captured when the dialog was created.
        if (actionId == 2) {
            presenter.onContinueClicked(offerId);
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.WHITELABEL_ACTIVATE_OFFER_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return ActivateOfferFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_offer_details_pager;
    }

    /**
     * Each page's key object is its own view: instantiateItem returns the view it added,
     * isViewFromObject matches by identity, and destroyItem removes that same view from the
     * container.
     */
    class OfferPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return presenter.getOfferCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The detail view for the offer at this position is bound with the session manager and
            // the application's current activity, not with the fragment's own host reference.
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            SimpleCashBackOffer offer = presenter.getOfferAt(position);
            View view = SimpleCashBackOfferDetailItem.createView(activity, container);
            SimpleCashBackOfferDetailItem.bindOffer(view, offer, sessionManager, activity);
            presenter.getOfferDetailListener();
            // The URL listener is set through a static call and is set again to this presenter
            // each time a page is created.
            SimpleCashBackOfferDetailItem.setUrlListener(presenter);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }
}
