/*
 * Shows business transfers one per page in a ViewPager, with the pages, the count and the selected
 * position supplied by a BusinessTransferDetailsPresenter. Swiping reports the new page to the
 * presenter. The two cancel buttons call presenter.updateTransferFlag, with false for cancel-all
 * and true for a single cancel. The view's updateTransferFlag shows a yes/no dialog whose answer
 * reaches onCancelConfirmed, which asks the presenter to cancel. The presenter also controls
 * whether each cancel button is shown and what the single-cancel button says.
 */
package com.rensatec.compassBuzz.modules.business;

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
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.items.BusinessTransferDetailsItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.BusinessTransfer;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferDetailsPresenter;

/**
 * This is the transfer detail class used for managing the data displayed on the transfer detail screen
 */
public class BusinessTransferDetailsFragment extends BaseFragment
        implements BusinessTransferDetailsPresenter.BusinessTransferDetailsView {

    @BindView(R.id.movementsViewPager)
    protected ViewPager detailsPager;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.cancelAllPaymentButton)
    protected CustomButton cancelAllTransferButton;
    @BindView(R.id.cancelPaymentButton)
    protected CustomButton cancelTransferButton;
    private BusinessTransferDetailsPresenter presenter;
    private TransfersPagerAdapter pagerAdapter;

    /**
     * init Fragment
     * @return BusinessTransferDetailsFragment
     */
    public static BusinessTransferDetailsFragment newInstance() {
        return new BusinessTransferDetailsFragment();
    }

    /**
     * This method is used to handle the dialog box confirmation for canceling the business transfers
     * @param cancelBusinessTransferArgs passed on to the presenter when the cancel is confirmed
     * @param d the dialog that was answered
     * @param which the pressed button: 2 confirms, 1 declines
     * @param v the clicked view
     */
    private void onCancelConfirmed(
            boolean cancelBusinessTransferArgs,
            BaseBuzzDialogFragment d, int which, View v) {

        // Any other button value does nothing and leaves the dialog open.
        if (which == 2) {
            presenter.cancelTransfer(cancelBusinessTransferArgs);
            progressIndicatorHelper.showLoading();
            d.dismiss();
        } else if (which == 1) {
            progressIndicatorHelper.hideLoading();
            d.dismiss();
        }
    }

    @Override
    public void setDeleteButtonVisible(boolean status) {
        if (status) {
            if (cancelTransferButton.getVisibility() == View.GONE) {
                cancelTransferButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (cancelTransferButton.getVisibility() == View.VISIBLE) {
                cancelTransferButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the dialog text from cancelRemaining. False, which the cancel-all button passes, uses
     * the "remaining" message. True uses the ACH message when the transfer type is VEN or EMP, and
     * the default message otherwise. The flag is carried through to onCancelConfirmed. If anything
     * throws, the method returns without showing a dialog.
     */
    @Override
    public void updateTransferFlag(boolean cancelRemaining, BusinessTransfer transfer) {

        try {
            final String defaultCancelMessage = application
                    .getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_TRANSACTION_MESSAGE);
            final String cancelBusinessTransactionMsg = transfer != null &&
                    transfer.getTransferType() != null &&
                    (transfer.getTransferType() == InternalConstants.AccountType.VEN ||
                            transfer.getTransferType() == InternalConstants.AccountType.EMP) ?
                    application.getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_ACH_TRANSACTION_MESSAGE) :
                    defaultCancelMessage;

            String title = null;
            String message = !cancelRemaining ? application
                    .getString(R.string.TRANSFER_BUSINESS_DETAILS_CANCEL_REMAINING_TRANSACTION_MESSAGE) :
                    cancelBusinessTransactionMsg;

            DialogFragment alert = BuzzApprovalsAlertDialogFragment.newInstance(
                    title,
                    message,
                    application.getString(R.string.YES),
                    application.getString(R.string.NO),
                    (d, which, v) -> onCancelConfirmed(cancelRemaining, d, which, v)
            );
            alert.setCancelable(true);
            alert.show(getFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * A page redraw happens only when isLoading is true; getItemPosition then decides which pages
     * are rebuilt.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTransferSelected(int position) {
        // Positions outside the pager's range are ignored; for example, with three pages, position
        // 3 or -1 does nothing.
        if (position > -1 && position < detailsPager.getAdapter().getCount()) {
            detailsPager.setCurrentItem(position, true);
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }


    @Override
    public void setCancelEnabled(boolean status) {
        if (status) {
            if (cancelAllTransferButton.getVisibility() == View.GONE) {
                cancelAllTransferButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (cancelAllTransferButton.getVisibility() == View.VISIBLE) {
                cancelAllTransferButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Method used to cancel all pending business transfers
     */
    @OnClick(R.id.cancelAllPaymentButton)
    public void onCancelAllButtonClick() {
        presenter.updateTransferFlag(false);
    }

    /**
     * Method used to cancel pending business transfers
     */
    @OnClick(R.id.cancelPaymentButton)
    public void onCancelButtonClick() {
        presenter.updateTransferFlag(true);
    }

    /**
     * While a page is being swiped, the outer scroll view is stopped from taking the touch, so
     * horizontal drags stay with the pager.
     */
    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Once a page settles, the presenter learns the new position and vertical scrolling is given
     * back to the scroll view.
     */
    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(int position) {
        presenter.selectTransfer(position);
        scrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setLifecycleCallbacks(presenter = new BusinessTransferDetailsPresenter(getActivityModel(), getArguments(), this));
        pagerAdapter = new TransfersPagerAdapter();
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showBusinessTransferDetails(this);
    }

    /**
     * Attaches the pager adapter and opens the pager at the presenter's selected transfer;
     * pagerAdapter and presenter come from onViewCreated.
     */
    @Override
    public void refresh() {
        com.rensatec.compassBuzz.commons.tools.AnalyticsTracker commonTools = this.analyticsTracker;
        commonTools.addSection("p&t", "business transaction activity", "detail");
        commonTools.trackTransaction(scrollView);
        detailsPager.setAdapter(pagerAdapter);
        detailsPager.requestDisallowInterceptTouchEvent(true);
        detailsPager.setCurrentItem(presenter.getSelectedPosition());
    }

    public int getCurrentPageIndex() {
        return detailsPager.getCurrentItem();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_LIST_VIEW_TRANSFERS_DETAILS);
    }

    @Override
    public void setCancelButtonText(String description) {
        cancelTransferButton.setText(description);
    }

    @Override
    public String getSavedStateKey() {
        return "BusinessTransferDetailsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer_details;
    }

    class TransfersPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return presenter.getTransferCount();
        }

        /**
         * When the shown page equals the presenter's selected position, every page reports
         * POSITION_NONE, so notifyDataSetChanged rebuilds them all; otherwise pages keep their
         * place.
         */
        @Override
        public int getItemPosition(Object object) {
            if (getCurrentPageIndex() == presenter.getSelectedPosition()) {
                return PagerAdapter.POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        /**
         * Each page is a new vertical LinearLayout holding one transfer's detail view. When the
         * presenter has no transfer at that position, an empty layout is still added and returned,
         * so the pager always gets a view for the position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout pageLayout = new LinearLayout(activity);
            BusinessTransfer transfer = presenter.getTransferAt(position);
            if (transfer != null) {
                pageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                pageLayout.setOrientation(LinearLayout.VERTICAL);
                View v = BusinessTransferDetailsItem.inflateView(activity, pageLayout);
                BusinessTransferDetailsItem.bindTransfer(v, transfer);
                pageLayout.addView(v);
            }
            container.addView(pageLayout);
            return pageLayout;
        }

        /**
         * The object returned by instantiateItem is the page view itself, so a view matches only
         * its own object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }
}
