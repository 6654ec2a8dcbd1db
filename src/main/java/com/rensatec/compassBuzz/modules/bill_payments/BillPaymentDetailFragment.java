/*
 * Shows the details of a list of bill payments, one per swipeable page, and offers cancel, edit
 * and autopay actions for the page that is selected. The fragment creates a
 * BillPaymentDetailPresenter in onViewCreated and gives it the coordinator set earlier through
 * setAccountPicker. The presenter then calls back through refresh, showPayment, showCancelPayment,
 * showEditPayment and setLoading. The inner pager adapter reads the payment count and each payment
 * from the presenter and builds one page of rows per payment. When the primary page changes, the
 * adapter calls refresh, which sets button and separator visibility from the selected payment's
 * status. Clicks and page selections go to the presenter, and the two confirmation dialogs answer
 * through handlers that call confirmCancellation.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.rows.DetailRowBuilder;
import com.rensatec.compassBuzz.commons.ui.items.BillPaymentAccountsInfoItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentDetailPresenter;

import java.util.Date;

public class BillPaymentDetailFragment extends BaseFragment implements BillPaymentDetailPresenter.BillPaymentDetailCallbacks {

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.cancelPaymentButton)
    protected CustomButton cancelPaymentButton;

    @BindView(R.id.editAutopayButton)
    protected CustomButton editAutopayButton;

    @BindView(R.id.addAdditionalAutopayButton)
    protected CustomButton addAdditionalAutopayButton;

    @BindView(R.id.cancelAutoPayButton)
    protected CustomButton cancelAutoPayButton;

    @BindView(R.id.movementsViewPager)
    protected CustomViewPagerWithoutResizingHeight movementsViewPager;

    @BindView(R.id.separatorView)
    protected View separatorView;

    @BindView(R.id.separatorView2)
    protected View separatorView2;

    @BindView(R.id.separatorView3)
    protected View separatorView3;

    @BindView(R.id.separatorView4)
    protected View separatorView4;

    /**
     * Created in onViewCreated; setLoading dereferences it, so it can only be used after that
     * point.
     */
    private MovementsPagerAdapter pagerAdapter;
    private BillPaymentDetailPresenter presenter;
    /**
     * Stored here only so that onViewCreated can hand it to the presenter.
     */
    private BillPaymentCoordinator accountPicker;
    /**
     * Set by refresh from the selected payment's status and read by showPayment, so showPayment
     * sees the status as of the last refresh.
     */
    private boolean paymentCancelled;

    /**
     * Answers the autopay cancellation dialog opened by showEditPayment. Button 2 dismisses the
     * dialog and confirms with true, button 1 only dismisses, and any other value leaves the
     * dialog open.
     */
    private void onAutopayCancelDialogResult(ConfirmationDialogFragment dialogFragment, int button, View view) {
        if (button == 2) {
            dialogFragment.dismissDialog();
            presenter.confirmCancellation(true);
        } else {
            if (button == 1)
                dialogFragment.dismissDialog();
        }
    }

    /**
     * Same rules as the autopay handler, but answers the dialog from showCancelPayment and
     * confirms with false.
     */
    private void onPaymentCancelDialogResult(ConfirmationDialogFragment dialogFragment, int button, View view) {
        if (button == 2) {
            dialogFragment.dismissDialog();
            presenter.confirmCancellation(false);
        } else {
            if (button == 1)
                dialogFragment.dismissDialog();
        }
    }

    public static BillPaymentDetailFragment newInstance() {
        return new BillPaymentDetailFragment();
    }

    @OnClick(R.id.editAutopayButton)
    protected void onEditAutoPayButtonClick() {
        // Uses the presenter's selected index, which onPageSelected keeps in step with the visible
        // page, and passes that payment's automatic type and amount on.
        FiservPayment firstPayment = presenter.getPayment(presenter.getSelectedIndex());
        presenter.setupAmountPayment(firstPayment.getAutomaticPaymentType(), firstPayment.getAmount());
    }

    @OnClick(R.id.cancelPaymentButton)
    protected void onCancelPaymentClick() {
        presenter.onCancelPaymentRequested();
    }

    @OnClick(R.id.addAdditionalAutopayButton)
    protected void onAddAdditionalAutopayButtonClick() {
        presenter.setupPaymentAccount();
    }

    @OnClick(R.id.cancelAutoPayButton)
    protected void onCancelAutoPayClick() {
        presenter.onEditPaymentRequested();
    }

    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        // Called on every scroll frame; it stops the enclosing ScrollView from stealing the
        // gesture so a horizontal swipe is not turned into a vertical scroll.
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(int position) {
        // Records the settled page as the selected payment before touch interception is handed
        // back to the ScrollView.
        presenter.selectPayment(position);
        scrollView.requestDisallowInterceptTouchEvent(false);
    }

    public void setAccountPicker(BillPaymentCoordinator accountPicker) {
        this.accountPicker = accountPicker;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_payment_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the activity model, this fragment's arguments and this fragment as
        // its callback target.
        presenter = new BillPaymentDetailPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // setAccountPicker must run before this point. Otherwise a null picker is passed to the
        // presenter.
        presenter.setAccountPicker(accountPicker);

        // The adapter is only built here; refresh is what attaches it to the pager.
        pagerAdapter = new MovementsPagerAdapter();
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        // Injection is delegated to the navigator's method for this screen.
        navigator.showBillPaymentDetail(this);
    }

    @Override
    public void refresh() {
        // Works only on the payment at the selected index; if that is null, visibility is left as
        // it was and only the pager is reset.
        FiservPayment firstPayment = presenter.getPayment(presenter.getSelectedIndex());
        if (firstPayment != null) {
            // Example: a CANCELLED autopay payment makes this true, so the edit button and the
            // first separator are hidden, and the block below also hides add-additional,
            // cancel-autopay and separators 2 and 3.
            paymentCancelled = firstPayment.getStatus() == InternalConstants.TransactionStatus.CANCELLED;
            if (firstPayment.isAutomaticPayment() && !paymentCancelled) {
                editAutopayButton.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
            } else {
                editAutopayButton.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }
            // For payments that are not cancelled, these views keep whatever showPayment last set.
            if (paymentCancelled) {
                addAdditionalAutopayButton.setVisibility(View.GONE);
                separatorView2.setVisibility(View.GONE);
                separatorView3.setVisibility(View.GONE);
                cancelAutoPayButton.setVisibility(View.GONE);
            }
        }
        // Setting the adapter again rebuilds the pages from the presenter. setCurrentItem then
        // moves the pager back to the selected payment instead of the first page.
        movementsViewPager.setAdapter(pagerAdapter);
        movementsViewPager.requestDisallowInterceptTouchEvent(true);
        movementsViewPager.setCurrentItem(presenter.getSelectedIndex());
        analyticsTracker.addSection("bill pay", "bill pay activity");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public void showCancelPayment() {
        String title = application.getString(R.string.WARNING);
        String msg = application.getString(R.string.BILL_PAYMENT_DETAIL_VIEW_CANCEL_CONFIRMATION);
        String yesOption = application.getString(R.string.YES);
        String noOption = application.getString(R.string.NO);
        try {
            // The result goes to onPaymentCancelDialogResult. Any exception while creating or
            // showing the dialog is swallowed, and the presenter then gets no answer.
            ConfirmationDialogFragment dialogFragment = ConfirmationDialogFragment.newInstance(title, msg, yesOption, noOption, this::onPaymentCancelDialogResult);
            dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // Ignored: the dialog is simply not shown.
        }
    }

    @Override
    public void showEditPayment() {
        String title = application.getString(R.string.WARNING);
        String msg = application.getString(R.string.BILL_PAYMENT_DETAIL_VIEW_CANCEL_AUTOPAY_CONFIRMATION);
        String yesOption = application.getString(R.string.YES);
        String noOption = application.getString(R.string.NO);
        try {
            // Same as showCancelPayment, but with the autopay message and
            // onAutopayCancelDialogResult as the handler.
            ConfirmationDialogFragment dialogFragment = ConfirmationDialogFragment.newInstance(title, msg, yesOption, noOption, this::onAutopayCancelDialogResult);
            dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // Ignored: the dialog is simply not shown.
        }
    }

    @Override
    public void showPayment(boolean confirmed, FiservPayment payment) {
        // Unconfirmed payments hide every action button and all four separators. Confirmed ones
        // always show cancel-payment, and a null payment stops there.
        if (confirmed) {
            cancelPaymentButton.setVisibility(View.VISIBLE);
            separatorView4.setVisibility(View.VISIBLE);
            if (payment != null) {
                // Example: payee autopay on, not cancelled at the last refresh, type
                // "RECURRING_MODEL" gives all three autopay buttons here. The same payee with type
                // "ebill_autopay" fails the last test, since equalsIgnoreCase matches it, and
                // falls to the branch below.
                if (payment.getPayee().getAutoPayEnabled() && !paymentCancelled
                        && !StringUtils.isEmpty(payment.getAutomaticPaymentType())
                        && !payment.getAutomaticPaymentType().equalsIgnoreCase("EBILL_AUTOPAY")) {
                    addAdditionalAutopayButton.setVisibility(View.VISIBLE);
                    cancelAutoPayButton.setVisibility(View.VISIBLE);
                    editAutopayButton.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    separatorView2.setVisibility(View.VISIBLE);
                    separatorView3.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(payment.getAutomaticPaymentType())) {
                    if (payment.getAutomaticPaymentType().equalsIgnoreCase("EBILL_AUTOPAY")) {
                        addAdditionalAutopayButton.setVisibility(View.GONE);
                        separatorView2.setVisibility(View.GONE);
                        editAutopayButton.setVisibility(View.VISIBLE);
                        separatorView.setVisibility(View.VISIBLE);
                        cancelAutoPayButton.setVisibility(View.VISIBLE);
                        separatorView3.setVisibility(View.VISIBLE);
                    } else if (payment.getAutomaticPaymentType().equalsIgnoreCase("RECURRING_MODEL")) {
                        editAutopayButton.setVisibility(View.VISIBLE);
                        cancelAutoPayButton.setVisibility(View.VISIBLE);
                        addAdditionalAutopayButton.setVisibility(View.VISIBLE);
                        separatorView.setVisibility(View.VISIBLE);
                        separatorView2.setVisibility(View.VISIBLE);
                        separatorView3.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty automatic type leaves only cancel-autopay and its separator
                    // visible.
                    addAdditionalAutopayButton.setVisibility(View.GONE);
                    editAutopayButton.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                    cancelAutoPayButton.setVisibility(View.VISIBLE);
                    separatorView2.setVisibility(View.GONE);
                    separatorView3.setVisibility(View.VISIBLE);
                }
            }
        } else {
            cancelPaymentButton.setVisibility(View.GONE);
            cancelAutoPayButton.setVisibility(View.GONE);
            addAdditionalAutopayButton.setVisibility(View.GONE);
            editAutopayButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
            separatorView2.setVisibility(View.GONE);
            separatorView3.setVisibility(View.GONE);
            separatorView4.setVisibility(View.GONE);
        }
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public String getSavedStateKey() {
        // Fixed key under which this fragment's saved state is stored.
        return "BillPaymentDetailFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BILL_PAYMENT_DETAIL_VIEW_TITLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK re-runs refresh; any other result leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK)
            refresh();
    }

    @Override
    public void setLoading(boolean loading) {
        // Only a true value does anything. Because getItemPosition is not overridden, existing
        // pages keep their views and the notification mostly picks up a new payment count.
        if (loading)
            pagerAdapter.notifyDataSetChanged();
    }

    /**
     * One page per presenter payment. Each page is a LinearLayout that is returned as the page key
     * and also added to the pager.
     */
    class MovementsPagerAdapter extends PagerAdapter {

        /**
         * Starts at -1 so that the first primary page always counts as a change.
         */
        private int lastPosition = -1;

        @Override
        public int getCount() {
            return presenter.getPaymentCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, so view and object match only by identity.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Pages are built with the application's current activity as their context, not with
            // the pager's context.
            BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout container = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);

            // A null payment still adds an empty container, so the number of pages matches
            // getCount.
            FiservPayment payment = presenter.getPayment(position);
            if (payment != null) {
                container.setLayoutParams(params);
                container.setOrientation(LinearLayout.VERTICAL);

                View paymentView = BillPayItem.createView(activity, container);
                BillPayItem.bindView(paymentView, payment, false);
                container.addView(paymentView);

                View accountView = BillPaymentAccountsInfoItem.createView(activity, container);
                BillPaymentAccountsInfoItem.bindPayment(accountView, payment);
                container.addView(accountView);

                Date paymentDate = payment.getDate();
                // Each detail row is added only when its value is present, so pages can differ in
                // length.
                if (paymentDate != null)
                    DetailRowBuilder.addRow(1, activity, container, application.getString(R.string.BILL_PAYMENT_SCHEDULED_DAY), DateFormatter.getInstance(paymentDate).formatLocal("MM/dd/yyyy"));

                String confirmation = payment.getConfirmationNumber();
                // A non-null confirmation that is empty or the literal text "null" is shown as the
                // TWO_HYPHEN string.
                if (confirmation != null)
                    DetailRowBuilder.addRow(1, activity, container, application.getString(R.string.BILL_PAYMENT_CONFIRMATION_NUMBER), (StringUtils.isEmpty(confirmation) || confirmation.equals("null")) ? application.getString(R.string.TWO_HYPHEN) : confirmation);

                Double fee = payment.getFee();
                if (fee != null)
                    DetailRowBuilder.addRow(1, activity, container, application.getString(R.string.BILL_PAYMENT_FEE_PAYMENT), CurrencyFormatter.formatUsd(fee));

                if (payment.getOriginAccount() != null && payment.getOriginAccount().getSummary() != null) {
                    String summary = payment.getOriginAccount().getSummary();
                    if (summary != null)
                        DetailRowBuilder.addRow(1, activity, container, StringUtils.capitalize(application.getString(R.string.FROM)), summary);
                }
                if (payment.getPayee() != null && payment.getPayee().summary() != null) {
                    String summary = payment.getPayee().summary();
                    if (summary != null)
                        DetailRowBuilder.addRow(1, activity, container, application.getString(R.string.TO), summary);
                }
            }

            viewGroup.addView(container);
            return container;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Runs only when the primary position changes. The pager measures the new page and
            // refresh updates the buttons for it.
            if (position != lastPosition && object instanceof View) {
                View currentView = (View) object;
                CustomViewPagerWithoutResizingHeight viewPager = (CustomViewPagerWithoutResizingHeight) container;
                lastPosition = position;
                viewPager.measureCurrentView(currentView);
                // refresh resets the adapter and the current item, which can make the pager call
                // this method again for the same position; the lastPosition check stops another
                // refresh.
                refresh();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page container that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
