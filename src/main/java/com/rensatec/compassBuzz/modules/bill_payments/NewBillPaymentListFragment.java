/*
 * Shows the bill payment screen with two tabs: a list of bill pay activity and a list of e-bills
 * with their payees. A BillPaymentsPresenter, built in onViewCreated, feeds data back through the
 * BillPaymentsView callbacks. showSummaryText creates the sort state and sets up pull-down,
 * showPayments filters and sorts the payments, and setLoading rebuilds the payment rows from them.
 * showEBills and showPayees fill the e-bill list. The payments list, the sort state and the
 * pull-down flag are shared by these callbacks, so the adapters from onViewCreated and the
 * SortableList from showSummaryText must exist before showPayments runs.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.BillPaymentListFilterHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.BillPaymentListMonthHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.EbillItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.RefreshItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentsPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewBillPaymentListFragment extends BaseFragment implements View.OnClickListener, SortableList.SortListener, BillPaymentsPresenter.BillPaymentsView, PermissionManager.PermissionCallback {
    @BindView(R.id.layoutFragmentLocation)
    protected RelativeLayout parentLayout;

    @BindView(R.id.billPaymentListView)
    protected PullDownListView billPaymentListView;
    @BindView(R.id.billPayActivityTab)
    protected CustomRadioButton billPayActivityRadioButton;

    @BindView(R.id.billPayLinearLayout)
    protected LinearLayout billPayLinearLayout;

    @BindView(R.id.ebillsTab)
    protected CustomRadioButton ebillRadioButton;

    @BindView(R.id.ebillListView)
    protected ListView ebillListView;

    @BindView(R.id.linearEbillSetUp)
    protected LinearLayout linearEbillSetUp;

    @BindView(R.id.linearNoEbill)
    protected LinearLayout linearNoEbill;

    @BindView(R.id.ebillLinearLayout)
    protected RelativeLayout ebillLinearLayout;

    @BindView(R.id.eligiblePayeesForEBills)
    protected TextView numberEbillsTextView;

    @BindView(R.id.totalPendingBillPaymentsValue)
    protected CustomTextView totalPendingBillPaymentsValue;

    @BindView(R.id.totalPendingBillPAymentsLinear)
    protected LinearLayout totalPendingBillPAymentsLinear;


    /**
     * Row markers placed straight into the adapters beside real data items. The bind methods match
     * them with ==, that is by object identity, so a marker row must be added as one of these same
     * constants and never as a freshly boxed number.
     */
    private static final Integer VIEW_TYPE_FILTER_HEADER = 124;
    private static final Integer VIEW_TYPE_SORT_HEADER = 125;
    private static final Integer VIEW_TYPE_TOP_PADDING = 129;
    private static final Integer VIEW_TYPE_BOTTOM_PADDING = 130;
    private static final Integer VIEW_TYPE_EMPTY = 128;
    private static final Integer VIEW_TYPE_DIVIDER = 131;

    /**
     * Rows of the activity tab: marker Integers, Date month headers and FiservPayment items, in
     * the order setLoading adds them.
     */
    private PaymentListAdapter paymentsAdapter;
    private EbillListAdapter ebillAdapter;
    /**
     * Filtered and sorted payments currently shown. showPayments clears and refills this same list
     * instead of replacing it, and onSort sorts it in place.
     */
    private ArrayList<FiservPayment> payments;
    /**
     * Holds the selected sort column and direction. It is created lazily in showSummaryText, and
     * both adapters' sort header rows bind to it.
     */
    private SortableList<FiservPayment> sortableAdapter;
    /**
     * True from the start of a pull-down refresh until setRefreshing clears it. While it is set,
     * onPullDownRefresh ignores further pulls and setLoading appends the refresh row.
     */
    private AtomicBoolean pullDownInProgress = new AtomicBoolean(false);
    /**
     * Sort columns offered in the sort header, filled once by the constructor.
     */
    private List<SortableList.SortColumn<FiservPayment>> sortOptions = new ArrayList<>();

    CompassAccountManager paymentRepository;

    private BillPaymentsPresenter presenter;
    /**
     * Set once setLoading has built the payment rows; the share menu item does nothing until then.
     */
    private boolean listLoaded;
    /**
     * Assigned in EbillListAdapter.bindView, so it holds the bill most recently drawn on screen,
     * which need not be the one the user tapped.
     */
    private FiservEBill selectedEbill;
    /**
     * Which tab onViewCreated checks first. The setter can set it before the view exists, and each
     * tab's checked handler keeps it up to date.
     */
    private boolean ebillTabSelected;

    AccountMenuBuilder menuHelper;

    /**
     * Registers the three sort columns in the order date, concept, amount. Each comparator is
     * ascending, and the SortableList handles the direction.
     */
    public NewBillPaymentListFragment() {
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_DATE, (FiservPayment paymentA, FiservPayment paymentB) -> paymentA.compareForDateAscending(paymentB)));

        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_CONCEPT, (FiservPayment paymentA, FiservPayment paymentB) -> paymentA.compareForConceptAscending(paymentB)));

        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_AMOUNT, (FiservPayment paymentA, FiservPayment paymentB) -> paymentA.compareForAmountAscending(paymentB)));


    }

    /**
     * Click listener for the dialog that shows a warning before sharing the list.
     *
     * @param dialog The dialog that triggered the event.
     * @param which  Identifier for the button clicked.
     */
    private void onWarningDialogResult(BuzzAlertDialogCheckFragment dialog, int which, View view) {
        // Only button code 2 stores the checkbox state and goes on to share. Storing true under
        // this key makes showShareWarningOrShare skip the warning from then on. Any other button
        // only closes the dialog, which is dismissed in every case.
        if (which == 2) {
            application.getPreferences().putBoolean("com.rensatec.compass.storage.showBillPaymentsWarning", dialog.isChecked());
            shareListScreenshot();
        }
        dialog.dismissDialog();
    }

    /**
     * Called when a pull-down at the top of the list has been executed.
     */
    private void onPullDownRefresh() {
        // The flag stops a second pull from starting another reset while one is still running. It
        // is set before setLoading so the rebuilt rows include the refresh row.
        if (pullDownInProgress != null && !pullDownInProgress.get()) {
            pullDownInProgress.set(true);
            presenter.resetPayments();
            setLoading(true);  // Add pull-down message
            progressIndicatorHelper.showProgress();
        }
    }

    public static NewBillPaymentListFragment newInstance() {
        return new NewBillPaymentListFragment();
    }

    private void shareListScreenshot() {
        // The permission request is made first, but the capture below does not wait for its
        // result.
        PermissionManager.with(this).requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The drawing cache stays enabled only while the list is captured, and it is destroyed
        // after the images are handed over.
        parentLayout.setDrawingCacheEnabled(true);
        int width = ViewUtils.getDisplayWidth(activity);
        int margin = (int) ViewUtils.convertPoints(activity, 130);
        // Captures whichever tab is showing, scaled to the display width with a 130-point margin
        // converted to pixels. The same checked state tells the presenter which kind of list the
        // images hold.
        List<Bitmap> images = billPayActivityRadioButton.isChecked()
                ? BitmapUtils.captureListView(billPaymentListView, width, margin)
                : BitmapUtils.captureListView(ebillListView, width, margin);

        presenter.emailBills(images, billPayActivityRadioButton.isChecked());

        parentLayout.destroyDrawingCache();
    }

    /**
     * Show a dialog with a prompt and warning regarding capturing and sharing the list. This is first going
     * to be displayed to the user. Could be disabled using another checkbox (the state is stored).
     */
    public void showShareWarningOrShare() {
        // The preference starts out false, so the warning appears until the user accepts it with
        // its checkbox ticked.
        if (!application.getPreferences().getBoolean("com.rensatec.compass.storage.showBillPaymentsWarning", false)) {
            String title = application.getString(R.string.WARNING);
            String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String positive = application.getString(R.string.ACCEPT);
            String negative = application.getString(R.string.CANCEL);
            try {
                // Any exception from building or showing the dialog is swallowed, and then nothing
                // is shared.
                BuzzAlertDialogCheckFragment alert = BuzzAlertDialogCheckFragment.newInstance(title, message, positive, negative, (dialog, which, checkBox) -> onWarningDialogResult(dialog, which, checkBox), "com.rensatec.compass.storage.showBillPaymentsWarning", application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK));
                alert.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception ignored) {
            }
        } else {
            shareListScreenshot();
        }
    }

    @Override
    public void onEBillFiled() {
        billPayActivityRadioButton.setChecked(true);
    }

    /**
     * An external URL is opened, and the path is still checked afterwards. Only the payment detail
     * path is handled: the reference number from the link is looked up among the presenter's
     * payments, and that payment's detail is opened. Any other path, or a missing reference
     * number, does nothing.
     */
    public void handleBillPayDeepLink() {
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        String path = DeepLinkHandler.getCurrentPathSegment();
        if (null != path) {
            switch (path) {
                case "billpayactivitydetail":
                    String confirmationNumber = DeepLinkHandler.getReferenceNumber();
                    if (confirmationNumber != null) {
                        FiservPayment payment = presenter.findPaymentByConfirmation(confirmationNumber);
                        presenter.openPaymentDetail(payment);
                    }
                    break;
            }
        }
    }

    public void setEbillTabSelected(boolean ebillTabSelected) {
        this.ebillTabSelected = ebillTabSelected;
    }

    /**
     * Builds the header strings, using an empty string for each missing value. The date line is
     * always joined, so with no dates it reads " - ". The payee and account lines get the FROM and
     * TO labels as prefixes, for example payee text "Checking" gives "<FROM> - Checking". This
     * fragment is passed as the click listener, so a tap on the header reaches onClick.
     */
    public void updateFilterHeader(View containerView) {

        String startingDate = (presenter.getStartDateText() != null) ? presenter.getStartDateText() : "";
        String endingDate = (presenter.getEndDateText() != null) ? presenter.getEndDateText() : "";
        String from = (presenter.getPayeeText() != null)
                ? String.format("%s - %s", (application.getString(R.string.FROM)), presenter.getPayeeText()) : "";
        String to = (presenter.getAccountName() != null)
                ? String.format("%s - %s", (application.getString(R.string.TO)), presenter.getAccountName()) : "";
        BillPaymentListFilterHeaderItem.bindHeader(containerView, startingDate + " - " + endingDate, from, to, "", "", this);
    }

    @Override
    public void onSort(boolean oldAscending, boolean newAscending, SortableList.SortColumn oldField, SortableList.SortColumn newField) {
        // Only re-sort when the order or the field has changed
        if (oldAscending != newAscending || oldField != newField) {
            this.presenter.applyFilter(newAscending, newField);
            newField.sort(newAscending, payments);
            setLoading(true);
        }
    }

    @Override
    public void setLoading(boolean isNotEbillPayment) {
        // Rebuilds every payment row from scratch in this order: filter header, sort header, then
        // either the empty row or the payments with month headers, and the refresh row last while
        // a pull-down is running.
        paymentsAdapter.clear2();
        paymentsAdapter.addItem(VIEW_TYPE_FILTER_HEADER);
        if (payments == null || payments.size() == 0) {
            paymentsAdapter.addItem(VIEW_TYPE_SORT_HEADER);
            paymentsAdapter.addItem(VIEW_TYPE_EMPTY);
        } else {
            paymentsAdapter.addItem(VIEW_TYPE_SORT_HEADER);
            // A month header is added whenever a payment's month differs from the one before it.
            // Only the month is compared, not the year. For months 3, 3, 5, 3 in list order,
            // headers go before the first, third and fourth payments, so a list sorted by concept
            // or amount can repeat a month.
            int lastMonth = -1;
            for (FiservPayment payment : payments) {
                if (lastMonth == -1 || lastMonth != payment.getDate().getMonth()) {
                    paymentsAdapter.addItem(payment.getDate());
                    lastMonth = payment.getDate().getMonth();
                }
                paymentsAdapter.addItem(payment);
            }
        }
        if (pullDownInProgress.get()) {
            paymentsAdapter.addItem(VIEW_TYPE_DIVIDER); // add the pull-down item
        }
        // The payment list is redrawn only when the argument is true. The e-bill list is redrawn
        // in every case.
        if (isNotEbillPayment) {
            paymentsAdapter.notifyDataSetChanged();

            paymentsAdapter.getTotalPendingAmount();
        }
        ebillAdapter.notifyDataSetChanged();
        listLoaded = true;
    }

    @Override
    public void showPayees(ArrayList<FiservPayee> payees) {
        // The set-up panel is chosen from the session's payees and the cached e-bill count, not
        // from the argument. The given payees are then added to the e-bill adapter.
        if (sessionManager.getPayees().size() > 0 && application.getBillPayCache().getEBillCount() > 0) {
            linearEbillSetUp.setVisibility(View.VISIBLE);
            linearNoEbill.setVisibility(View.GONE);
        }
        ebillAdapter.addAll(payees);
        ebillListView.setAdapter(ebillAdapter);
        ebillAdapter.notifyDataSetChanged();

    }



    @Override
    public void showPayments(ArrayList<FiservPayment> payments) {
        // The field list is reused, so adapters or sorts holding it see the new contents.
        if (this.payments != null) {
            this.payments.clear();
        } else {
            this.payments = new ArrayList<>();
        }
        if (payments != null) {
            // Dates are parsed from the presenter's filter texts on every call, so a change of
            // filter takes effect the next time payments arrive.
            Date endDate = FormatUtils.parseSlashDate(presenter.getEndDateText());
            Date startDate = FormatUtils.parseSlashDate(presenter.getStartDateText());
            String payee = presenter.getPayeeText();
            String account = presenter.getAccountName();
            for (FiservPayment payment : payments) {
                // Payments with no date are skipped. So are payments outside the selected range.
                // Both bounds are inclusive, because only dates strictly before the start or
                // strictly after the end are dropped.
                if (payment.getDate() == null || payment.getDate().before(startDate) || payment.getDate().after(endDate)) {
                    continue;
                }

                // With neither text filter set, every payment in the date range is kept.
                if (StringUtils.isEmpty(payee) && StringUtils.isEmpty(account)) {
                    this.payments.add(payment);
                    continue;
                }

                // The payee filter text is compared with the payment's origin account summary. The
                // account name is compared with the payee's shown name (its nickname, else its
                // name), as the filter screen sets it. When both are set, a payment must match both.
                if (!StringUtils.isEmpty(payee)) {
                    if (!StringUtils.isEmpty(payment.getOriginAccount().getSummary())
                            && payment.getOriginAccount().getSummary().equals(payee)) {
                        if (!StringUtils.isEmpty(account)) {
                            if (!StringUtils.isEmpty(payment.getPayee().displayName())
                                    && payment.getPayee().displayName().equals(account)) {
                                this.payments.add(payment);
                            }
                        } else {
                            this.payments.add(payment);
                        }
                    }
                } else if (!StringUtils.isEmpty(account)) {
                    if (!StringUtils.isEmpty(payment.getPayee().displayName())
                            && payment.getPayee().displayName().equals(account)) {
                        this.payments.add(payment);
                    }
                }
            }
        }
        // Sorting needs sortableAdapter, which showSummaryText creates, so that callback must come
        // first. A null argument leaves the list empty and unsorted.
        if (payments != null) {
            // Apply the current sorting
            sortableAdapter.getSelectedColumn().sort(sortableAdapter.isAscending(), this.payments);
        }
        setLoading(true);  // Insert the filters summary

        // A pending deep link is handled only once the handler is ready and its path is one of
        // historyKeys, which setupViews fills. Otherwise the navigator's pending navigation is
        // dropped, so a link is not acted on later.
        if (DeepLinkHandler.isReady() && DeepLinkHandler.getUrl() != null && DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            handleBillPayDeepLink();
        } else {
            navigator.clearPending();
        }

    }

    @Override
    public void setRefreshing(boolean isEbillPayment) {
        // Ends the pull-down started in onPullDownRefresh. Further pulls are reported only when
        // the argument is true.
        if (pullDownInProgress != null) {
            pullDownInProgress.set(false);
        }
        if (billPaymentListView != null) {
            if (!isEbillPayment) {
                billPaymentListView.setNotifyPullDowns(false);
            } else {
                billPaymentListView.setNotifyPullDowns(true);
            }
        }
        // Runs the activity tab handler again so that the pending total row matches the
        // presenter's current total.
        if (billPayActivityRadioButton.isChecked()) {
            onBillPayActivityTabCheckedChanged(true);
        }
    }



    @Override
    public String getNavigationKey() {
        return  application.getString(R.string.LATERAL_MENU_BILL_PAYMENTS_OPTION);
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Proceeds with the request without showing any rationale to the user.
        PermissionManager.with(this).proceed();
    }

    @Override
    public void onPermissionGranted(String permission) {

    }

    @Override
    public void onPermissionDenied(String permission, boolean permanent) {
        // Only a permanent denial leads to the dialog about the storage permission. A one-time
        // denial is silent.
        if (permanent) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public void setupViews() {
        // Deep link paths this screen handles. The entry must match the case label in
        // handleBillPayDeepLink.
        historyKeys = new ArrayList<>();
        historyKeys.add("billpayactivitydetail");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_billpayment_list;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        // The item is matched by comparing its label resource id with the share icon code. It is
        // reported as handled even while the list is not yet loaded, when nothing happens.
        boolean found = false;
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            if (this.listLoaded) {
                showShareWarningOrShare();
            }
            found = true;
        }
        return found;
    }

    @Override
    public void showSummaryText(String summary) {
        // Created only on the first call, sorting descending, with this fragment as listener so
        // that header changes reach onSort.
        if (sortableAdapter == null) {
            sortableAdapter = new SortableList<>(sortOptions);
            sortableAdapter.setAscending(false);
            sortableAdapter.setListener(this);
        }

        // The three starting rows are added only when no adapter exists yet. onViewCreated creates
        // an empty adapter, so on the usual path setLoading provides the rows.
        if (paymentsAdapter == null) {
            paymentsAdapter = new PaymentListAdapter(activity);
            paymentsAdapter.addItem(VIEW_TYPE_FILTER_HEADER);
            paymentsAdapter.addItem(VIEW_TYPE_TOP_PADDING);
            paymentsAdapter.addItem(VIEW_TYPE_BOTTOM_PADDING);
        }
        billPaymentListView.setAdapter(paymentsAdapter);

        // Pull-down refresh is turned on only when the presenter sends a non-empty summary.
        boolean hasPayees = !StringUtils.isEmpty(summary);
        if (billPaymentListView != null) {
            billPaymentListView.setNotifyPullDowns(hasPayees);
            billPaymentListView.setOnPullDownListener(() -> {
                onPullDownRefresh();
            });
        }
    }

    @Override
    public void showEBills(ArrayList<FiservEBill> ebills, int numberNotEligiblePayees) {
        ebillAdapter.clear2();
        // Three cases. If there are e-bills, they are listed. If there are no e-bills but the
        // session has payees, a single empty row is shown. If there are neither, the list is
        // hidden and the no-e-bill panel is shown; when no payee is ineligible either, the
        // activity tab is also checked.
        if ((ebills != null && ebills.size() > 0) || (sessionManager.getPayees() != null && sessionManager.getPayees().size() > 0)) {
            linearEbillSetUp.setVisibility(View.VISIBLE);
            linearNoEbill.setVisibility(View.GONE);

            if ((ebills == null || ebills.size() < 1) && sessionManager.getPayees() != null && sessionManager.getPayees().size() > 0) {
                ebillAdapter.addItem(VIEW_TYPE_EMPTY);
            } else {
                ebillAdapter.addAll(ebills);
            }
        } else {

            if (numberNotEligiblePayees > 0) {
                linearEbillSetUp.setVisibility(View.VISIBLE);
            } else {
                linearEbillSetUp.setVisibility(View.GONE);
                billPayActivityRadioButton.setChecked(true);
            }
            ebillListView.setVisibility(View.GONE);
            linearNoEbill.setVisibility(View.VISIBLE);
        }
        // The count text is singular for 1 and plural above 1, for example 3 gives the plural
        // string with "3". A count of 0 hides the set-up panel, even where the first branch had
        // made it visible.
        if (numberNotEligiblePayees > 0) {
            if (numberNotEligiblePayees == 1) {
                numberEbillsTextView.setText(application.getString(R.string.BILL_PAY_EBILL_FIST_SENTENCE_PAYEE, "" + numberNotEligiblePayees));
            } else if (numberNotEligiblePayees > 1) {
                numberEbillsTextView.setText(application.getString(R.string.BILL_PAY_EBILL_FIST_SENTENCE_PAYEES, "" + numberNotEligiblePayees));
            }
        } else {
            linearEbillSetUp.setVisibility(View.GONE);
        }
        ebillListView.setAdapter(ebillAdapter);
        ebillAdapter.notifyDataSetChanged();
    }


    @Override
    public void clearState() {
        billPayActivityRadioButton.setChecked(true);
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups items) {

            // Share is offered only when the host activity is MainActivity.
            if (activity instanceof MainActivity) {
                items.addRightItem((MenuItemGroups.IconType.SHARE.getCode()));
            }
            return items;
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // The same menu is both returned and added as a footer under the payment list.
        IWantMenu buildBillPaySummaryItems = menuHelper.buildBillPaySummaryItems();
        ViewUtils.addMenuFooter(activity, billPaymentListView, buildBillPaySummaryItems);
        return buildBillPaySummaryItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled. On RESULT_OK, a filed e-bill is reported to the
        // presenter, and otherwise this screen is replaced by a new instance. On any other result,
        // a pending request for the activity tab is consumed and that tab is checked.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (sessionManager.isEbillFiled()) {
                    presenter.notifyEBillFiled();
                } else {
                    fragmentNavigator.replaceFragment(NewBillPaymentListFragment.newInstance());
                }
            } else {
                if (sessionManager.isBillPayTabRequested()) {
                    sessionManager.setBillPayTabRequested(false);
                    billPayActivityRadioButton.setChecked(true);
                }
            }
        }
    }

    @OnCheckedChanged(R.id.billPayActivityTab)
    protected void onBillPayActivityTabCheckedChanged(boolean checked) {
        // Only the newly checked state acts. Unchecking is handled by the other tab's own checked
        // callback.
        if (checked) {
            ebillLinearLayout.setVisibility(View.GONE);
            billPayLinearLayout.setVisibility(View.VISIBLE);
            ebillTabSelected = false;
            // The total row is shown only for a positive total, and hidden otherwise.
            if (presenter.getTotalAmount() > 0)
            {
                totalPendingBillPAymentsLinear.setVisibility(View.VISIBLE);
                totalPendingBillPaymentsValue.setText(CurrencyFormatter.formatUsd(presenter.getTotalAmount()));
            } else {
                totalPendingBillPAymentsLinear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
       // Reached through the filter header, which updateFilterHeader binds with this fragment as
       // listener. The presenter checks the accounts before opening the filter.
       presenter.checkAccountsThenFilter();
    }

    @OnItemClick(R.id.ebillListView)
    protected void onEbillItemClick(int position) {
        // Bill rows open that bill and payee rows open that payee through the presenter. The empty
        // marker row does nothing.
        if (ebillAdapter != null) {
            Object item = ebillAdapter.getItem(position);
            if (item instanceof FiservEBill) {
                FiservEBill bill = (FiservEBill) item;
                    presenter.setEBill(bill);
            } else if (item instanceof FiservPayee) {
                FiservPayee payee = (FiservPayee) item;
                presenter.setPayee(payee);
            }
        }
    }

    @OnCheckedChanged(R.id.ebillsTab)
    protected void onEbillTabCheckedCheckedChanged(boolean checked) {
        if (checked) {
            ebillLinearLayout.setVisibility(View.VISIBLE);
            billPayLinearLayout.setVisibility(View.GONE);
            ebillTabSelected = true;
            totalPendingBillPAymentsLinear.setVisibility(View.GONE);
        }


    }

    @OnItemClick(R.id.billPaymentListView)
    protected void onItemClick(int position) {
        // Only payment rows respond. Headers, markers and month rows are ignored.
        if (paymentsAdapter != null) {
            Object item = paymentsAdapter.getItem(position);
            if (item instanceof FiservPayment) {
                FiservPayment payment = (FiservPayment) item;
                presenter.openPaymentDetail(payment);
            }
        }
    }

    @OnClick(R.id.eligiblePayeesForEBills)
    protected void onNumberEbillClicked() {
        presenter.openPayeeList();
    }

    @Override
    public void onPause() {
        super.onPause();
        menuHelper.showMenuView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layouts are set again from whichever tab is checked. Each pending message is shown
        // once and then cleared in the session, so it does not appear again on the next resume.
        if (ebillRadioButton.isChecked()) {
            ebillLinearLayout.setVisibility(View.VISIBLE);
            billPayLinearLayout.setVisibility(View.GONE);
        } else if (billPayActivityRadioButton.isChecked()) {
            billPayActivityRadioButton.setChecked(true);
            ebillLinearLayout.setVisibility(View.GONE);
            billPayLinearLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(sessionManager.getPendingPaymentMessage())) {
                alertHelper.showMessage(sessionManager.getPendingPaymentMessage());
                sessionManager.setPendingMessage(null);
            }
        }

        if (sessionManager.isEbillFiled()) {
            alertHelper.showMessage(application.getString(R.string.BILL_PAY_EBILL_FILED));
            sessionManager.setEbillFiled(false);
        }
    }

    @Override
    public void onViewCreated(View bindView, Bundle savedInstanceState) {
        super.onViewCreated(bindView, savedInstanceState);
        // The presenter and both adapters are created here, before any presenter callback can use
        // them. The presenter is registered for this fragment's lifecycle callbacks. The first tab
        // follows ebillTabSelected, and checking it runs that tab's handler.
        presenter = new BillPaymentsPresenter(getActivityModel(), this, parentLayout);
        setLifecycleCallbacks(presenter);
        paymentsAdapter = new PaymentListAdapter(activity);
        ebillAdapter = new EbillListAdapter(activity);
        if(ebillTabSelected){
            ebillRadioButton.setChecked(true);
        } else {
            billPayActivityRadioButton.setChecked(true);
        }

    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showNewBillPaymentList(this);
    }

    @Override
    public void onMenuChanged(IWantMenuItem menuItem) {
        // Each of the three menu items is matched by its label resource id. Any other item is
        // ignored.
        if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_V2.id()) {
            presenter.checkBillPayAccess();
        } else if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_MANAGE_V2.id()) {
            presenter.openManageAccounts();
        } else if (menuItem.getLabelResId() == IWantToMenu.ItemType.BILL_PAY_PAYEE_V2.id()) {
            presenter.openPayeeList();
        }
    }

    @Override
    public void showLoadError() {
        // Only the set-up panel is hidden. The lists keep whatever they last showed.
        linearEbillSetUp.setVisibility(View.GONE);
    }

    @Override
    public String getSavedStateKey() {
        return "NewBillPaymentListFragment";
    }


    class PaymentListAdapter extends ListItemAdapter {
        public PaymentListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it holds the holder type of the row being bound.
            // Otherwise a new view is created.
            View bindView = convertView;
            if (item instanceof FiservPayment) {
                if (convertView == null || !TransactionItem.isViewHolder(convertView)) {
                    bindView = EbillItem.createView(activity, parent);
                }
                FiservPayment payment = (FiservPayment) item;
                EbillItem.bindPayment(bindView, payment);
            } else if (item instanceof Integer) {
                // Markers are matched by identity with the constants, not by numeric value.
                if (item == VIEW_TYPE_SORT_HEADER) {
                    if (convertView == null || !SortableItem.hasViewHolder(convertView)) {
                        bindView = SortableItem.inflateView(activity, parent);
                    }
                    SortableItem.bindSortOptions(bindView, sortableAdapter);
                } else if (item == VIEW_TYPE_EMPTY) {
                    // The label and the accessibility delegate are set only when a new view is
                    // created. A reused empty view keeps the ones it already has.
                    if (convertView == null || !EmptyItem.isHolder(convertView)) {
                        bindView = EmptyItem.createView(activity, parent);
                        EmptyItem.bindLabel(bindView, application.getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_RECENT_PAYMENTS), R.drawable.logo_no_mesages);
                        ViewCompat.setAccessibilityDelegate(bindView, new AccessibilityDelegateCompat() {
                            @Override
                            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                                super.onInitializeAccessibilityNodeInfo(host, info);
                                info.addAction(1);
                            }
                        });
                    }
                } else if (item == VIEW_TYPE_DIVIDER) {
                    if (convertView == null || !RefreshItem.isRefreshItem(convertView)) {
                        bindView = RefreshItem.createView(activity, parent);
                    }
                } else if (item == VIEW_TYPE_FILTER_HEADER) {
                    if (convertView == null || !BillPaymentListFilterHeaderItem.hasViewHolder(convertView)) {
                        bindView = BillPaymentListFilterHeaderItem.createView(activity, parent);
                    }
                    updateFilterHeader(bindView);
                }
            } else if (item instanceof Date) {
                bindView = BillPaymentListMonthHeaderItem.createView(activity, parent);
                BillPaymentListMonthHeaderItem.bindDate(bindView, (Date) item);
            }
            return bindView;
        }

        /**
         * Sums the amounts of PENDING payment rows and skips every non-payment row. For example,
         * pending rows of 10.0 and 5.5 and a completed row of 20.0 give 15.5.
         */
        public Double getTotalPendingAmount() {
            double pendingAmountSum = 0;
            FiservPayment ebillPayment;
            for (int position = 0; position < getCount(); position++) {
                if (getItem(position) instanceof FiservPayment) {
                    ebillPayment = (FiservPayment) getItem(position);
                    if (ebillPayment.getStatus() == InternalConstants.TransactionStatus.PENDING) {
                        pendingAmountSum = pendingAmountSum + ebillPayment.getAmount();
                    }
                }
            }
            return pendingAmountSum;
        }
    }

    class EbillListAdapter extends ListItemAdapter {
        public EbillListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            // Any non-null recycled view is reused for bill and payee rows without checking which
            // holder it carries.
            View bindView = convertView;
            if (item instanceof FiservEBill) {
                if (convertView == null) {
                    bindView = EbillItem.createView(activity, parent);
                }
                selectedEbill = (FiservEBill) item;
                EbillItem.bindBill(bindView, selectedEbill);
            } else if (item instanceof Integer) {

                // Only the sort header and empty markers are drawn here. Any other marker returns
                // the recycled view unchanged.
                if (item == VIEW_TYPE_SORT_HEADER) {
                    if (convertView == null || !SortableItem.hasViewHolder(convertView)) {
                        bindView = SortableItem.inflateView(activity, parent);
                    }
                    SortableItem.bindSortOptions(bindView, sortableAdapter);
                } else if (item == VIEW_TYPE_EMPTY) {
                    if (convertView == null || !EmptyItem.isHolder(convertView)) {
                        bindView = EmptyItem.createView(activity, parent);
                        EmptyItem.bindLabel(bindView, application.getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_RECENT_PAYMENTS), R.drawable.logo_no_mesages);
                    }
                }
            }else if (item instanceof FiservPayee) {
                if (convertView == null) {
                    bindView = EbillItem.createView(activity, parent);
                }
                FiservPayee payee = (FiservPayee) item;
                if (null != payee) {
                    EbillItem.bindPayee(bindView, payee);
                }
            }
            return bindView;
        }
    }
}
