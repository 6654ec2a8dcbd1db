/*
 * Shows the transfers held by a TransferCancelPresenter as swipeable pages inside a ScrollView,
 * with cancel and cancel-all buttons whose visibility and label the presenter controls. Selecting
 * a page reports the index to the presenter. A button tap asks the presenter to confirm, and the
 * presenter calls back into showCancelConfirmation. The dialog's answer reaches
 * onCancelDialogResult, which can start deleteTransfer. The pager adapter reads its page count and
 * items from the presenter, and setLoading(true) forces the pages to refresh.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzApprovalsAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.items.TransferDetailsItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferCancelPresenter;

/**
 * This is the transfer details fragment
 */
public class TransferDetailsFragment extends BaseFragment implements TransferCancelPresenter.TransferCancelView {

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.movementsViewPager)
    protected ViewPager detailsPager;

    @BindView(R.id.cancelPaymentButton)
    protected CustomButton cancelTransferButton;

    @BindView(R.id.cancelAllPaymentButton)
    protected CustomButton cancelAllTransferButton;

    private TransferCancelPresenter presenter;

    private TransferDetailsPagerAdapter pagerAdapter;

    /**
     * Create a new instance of this fragment
     *
     * @return new instance
     */
    public static TransferDetailsFragment newInstance() {
        return new TransferDetailsFragment();
    }

    @Override
    public void setCancelEnabled(boolean visible) {
        if (visible) {
            // Visibility changes only between GONE and VISIBLE; a button set to INVISIBLE
            // elsewhere is left as it is.
            if (cancelTransferButton.getVisibility() == View.GONE) cancelTransferButton.setVisibility(View.VISIBLE);
        } else {
            if (cancelTransferButton.getVisibility() == View.VISIBLE) cancelTransferButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void setLoading(boolean loading) {
        if (loading) pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedPosition(final int position) {
        // Out-of-range indexes are ignored; for example, with 3 pages a position of 3 or -1 does
        // not move the pager.
        if (position > -1 && position < detailsPager.getAdapter().getCount()) detailsPager.setCurrentItem(position, true);
    }


    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void showCancelConfirmation(boolean cancelAll, Transfer trans) {

        try {
            String msg1 = application.getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_TRANSACTION_MESSAGE);

            // ACH and outside-bank own-account transfers get a dedicated message; a null transfer
            // or null type falls back to the generic one.
            String msg = trans != null
                    && trans.getTransferType() != null
                    && (trans.getTransferType() == InternalConstants.TransferKind.ACH
                    || trans.getTransferType() == InternalConstants.TransferKind.OUTSIDE_BANK_OWN_ACCOUNT) ?
                    application.getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_ACH_TRANSACTION_MESSAGE) :
                    msg1;

            // A true cancelAll uses the type-specific message, and false uses the
            // remaining-transactions message.
            String message = cancelAll ? msg : application.getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_REMAINING_TRANSACTION_MESSAGE);

            DialogFragment dialog = BuzzApprovalsAlertDialogFragment.newInstance(
                    null,
                    message,
                    application.getString(R.string.YES),
                    application.getString(R.string.NO),
                    (fragment, which, data) -> onCancelDialogResult(cancelAll, fragment, which, data));
            dialog.setCancelable(true);
            // Any exception while building or showing the dialog is swallowed, so no confirmation
            // appears and nothing is deleted.
            dialog.show(getFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {

        }
    }


    @Override
    public void setRecurringCancel(boolean visible) {
        if (visible) {
            if (cancelAllTransferButton.getVisibility() == View.GONE) cancelAllTransferButton.setVisibility(View.VISIBLE);
        } else {
            if (cancelAllTransferButton.getVisibility() == View.VISIBLE) cancelAllTransferButton.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.cancelAllPaymentButton)
    public void onCancelAllButtonClick() {
        // The cancel-all button passes false and the single cancel button passes true; the value
        // travels to onCancelDialogResult and then to deleteTransfer.
        presenter.showDeleteConfirmation(false);
    }


    @OnClick(R.id.cancelPaymentButton)
    public void onCancelButtonClick() {
        presenter.showDeleteConfirmation(true);
    }


    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        // While a swipe is in progress, the ScrollView is told not to intercept touches, so a
        // horizontal drag is not taken as a vertical scroll.
        scrollView.requestDisallowInterceptTouchEvent(true);
    }


    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(int position) {
        presenter.selectTransfer(position);
        // The pager records the new selection with the presenter and releases the touch lock taken
        // during scrolling.
        scrollView.requestDisallowInterceptTouchEvent(false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstance) {

        super.onViewCreated(view, savedInstance);

        /* Create presenter and pass itself to it */
        presenter = new TransferCancelPresenter(getActivityModel(), getArguments(), this);

        /* Link presenter to this fragment lifecycle */
        setLifecycleCallbacks(presenter);

        pagerAdapter = new TransferDetailsPagerAdapter();
    }


    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransferDetails(this);
    }


    @Override
    public void refresh() {
        detailsPager.setAdapter(pagerAdapter);
        detailsPager.requestDisallowInterceptTouchEvent(true);
        // Opens on the index the presenter selected from the screen's arguments.
        detailsPager.setCurrentItem(presenter.getSelectedIndex());

        // Track
        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        analyticsTracker.addSection("p&t", "ppt transaction activity", "details");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public String getSavedStateKey() {
        return "TransferDetailsFragment";
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer_details;
    }


    private void onCancelDialogResult(final boolean cancelAll, BaseBuzzDialogFragment dialogFragment, int which, View view) {
        // A which value of 2 starts the delete, shows loading and dismisses; 1 hides loading and
        // dismisses; any other value leaves the dialog open.
        if (which == 2) {
            presenter.deleteTransfer(cancelAll);
            progressIndicatorHelper.showLoading();
            dialogFragment.dismiss();
        } else if (which == 1) {
            progressIndicatorHelper.hideLoading();
            dialogFragment.dismiss();
        }
    }

    private class TransferDetailsPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return presenter.getTransferCount();
        }


        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            // Get the context
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();

            // Create the container
            LinearLayout layout = new LinearLayout(activity);

            // Get the transfer
            Transfer transfer = presenter.getTransfer(position);

            // Avoid to create the view if there is no transfer
            if (transfer != null) {
                // Configure the container size
                layout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                // Set the container vertical orientation
                layout.setOrientation(LinearLayout.VERTICAL);

                // Create the content
                View item = TransferDetailsItem.inflate(activity, layout);

                TransferDetailsItem.bind(item, transfer);

                // Add the content
                layout.addView(item);
            }

            // Add container to the parent
            collection.addView(layout);

            // Return the container
            return layout;
        }


        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is keyed by its own container view, as returned by instantiateItem.
            return arg1 == arg0;
        }


        @Override
        public int getItemPosition(Object item) {
            // Returning POSITION_NONE while the current page equals the presenter's selected index
            // makes notifyDataSetChanged rebuild the pages; otherwise the default keeps them.
            if (getCurrentPageIndex() == presenter.getSelectedIndex()) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return super.getItemPosition(item);
            }
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_LIST_VIEW_TRANSFERS_DETAILS);
    }

    /**
     * Getter for the currently selected view pager index
     *
     * @return the current page index
     */
    public int getCurrentPageIndex() {
        return detailsPager.getCurrentItem();
    }

    @Override
    public void setCancelLabel(String label) {
        cancelTransferButton.setText(label);
    }
}
