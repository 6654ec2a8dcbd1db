/*
 * Drives the bill-payment list screen by holding a list process, a saved filter process and a
 * payment coordinator, and pushing payments, e-bills and payees to the BillPaymentsView. onResume
 * either replays data already in the application's bill-pay cache through onPageLoaded, or loads
 * e-bills first. Both paths call refreshPaymentList before payments are shown. The filter process
 * is stored in and read back from sessionManager, and the filter screen is opened with its tag, so
 * filter edits made there reach this presenter. Picking a payee goes through checkBillPayAccess
 * and a loaded e-bill through onEbillDetailLoaded, and both can load bill-payment accounts before
 * the coordinator resumes.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentListFilterActivity;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.EbillsDataInteractor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the bill-payment list. The payment list, the saved filter and the payment
 * coordinator are created lazily by refreshPaymentList and onResume, so most methods guard
 * against nulls.
 */
public class BillPaymentsPresenter extends BasePresenter implements
        BillPaymentCoordinator.CoordinatorListener,
        PaymentListProcess.FilterListener,
        PaymentListProcess.ListListener,
        PaymentListProcess.EbillListener{

    /**
     * Built once, only in refreshPaymentList's first run. Until then the coordinator calls in
     * checkBillPayAccess, openManageAccounts and setPayee are skipped.
     */
    private BillPaymentCoordinator billPaymentFlow;
    private BillPaymentsView paymentsView;
    /**
     * Set by onResume, either looked up in sessionManager by modelKey or newly made, or by
     * refreshPaymentList when still null.
     */
    private PaymentListProcess paymentModel;
    /**
     * Filter state shared with the filter screen. It is read back from sessionManager on every
     * refreshPaymentList, so changes saved there are picked up here.
     */
    private BillPaymentListFilterProcess billPaymentInfo;
    /**
     * The e-bill the user picked. onEbillDetailLoaded's callback reads it when accounts arrive,
     * not when the callback is made.
     */
    private FiservEBill selectedEBill;
    /**
     * The tag of paymentModel. When set, onResume fetches the process from sessionManager with it.
     */
    private String modelKey;
    /**
     * Only passed to analyticsTracker.trackInformation in onResume.
     */
    private RelativeLayout container;

    public BillPaymentsPresenter(ActivityComponent injector,BillPaymentsView view,RelativeLayout container) {
        super(injector, view);
        paymentsView = view;
        this.container = container;
    }


    /**
     * The filter's end date, formatted as MM/dd/yyyy. It returns null when no filter or end date
     * is set.
     */
    public String getEndDateText()
    {
        if(billPaymentInfo instanceof BillPaymentListFilterProcess && billPaymentInfo.getEndDate() != null){
           return DateFormatter.getInstance(billPaymentInfo.getEndDate()).formatLocal("MM/dd/yyyy");
        }else{
            return null;
        }
    }


    /**
     * Returns the saved filter's status filter text, or null when there is no filter or that text
     * is empty.
     */
    public String getPayeeText()
    {
        if(billPaymentInfo instanceof BillPaymentListFilterProcess && !StringUtils.isEmpty(billPaymentInfo.getStatusFilter())){
           return billPaymentInfo.getStatusFilter();
        }else{
            return null;
        }
    }


    public String getStartDateText()
    {
        if(billPaymentInfo instanceof BillPaymentListFilterProcess && billPaymentInfo.getStartDate() != null){
           return DateFormatter.getInstance(billPaymentInfo.getStartDate()).formatLocal("MM/dd/yyyy");
        }else{
            return null;
        }
    }


    /**
     * This dereferences paymentModel without a null check, so it needs refreshPaymentList or
     * onResume to have run first. It returns the first payment whose confirmation number matches,
     * or null.
     */
    public FiservPayment findPaymentByConfirmation(String confirmationNumber)
    {
        ArrayList<FiservPayment> payments = paymentModel.getPayments();

        if(payments != null && !payments.isEmpty())
        {
            for(FiservPayment payment:payments)
            {
                if(payment.getConfirmationNumber().equals(confirmationNumber))
                {
                    return payment;
                }
            }
        }

        return null;
    }


    /**
     * Returns the saved filter's type filter text, or null when there is no filter or that text is
     * empty.
     */
    public String getAccountName()
    {
        if(billPaymentInfo instanceof BillPaymentListFilterProcess && !StringUtils.isEmpty(billPaymentInfo.getTypeFilter())) {
            return billPaymentInfo.getTypeFilter();
        }else
            return null;
    }

    /**
     * Returns 0 before any list process exists, and otherwise the process's total.
     */
    public double getTotalAmount()
    {
        if(paymentModel != null)
            return paymentModel.getTotal();
        else
            return 0;
    }

    /**
     * On the first call, once the coordinator does not exist yet, it resets the filter, makes it
     * the process's payment source and builds the coordinator. On later calls it re-sorts and
     * redisplays the payments already held. The summary text is shown in both cases.
     */
    public void refreshPaymentList(){
        billPaymentInfo = sessionManager.getBillPaymentsState();
        if (billPaymentInfo == null) { //If no filter is saved save a new one
            billPaymentInfo = new BillPaymentListFilterProcess();
            billPaymentInfo.onResume2(); // registered, so the filter screen finds it by its tag
            sessionManager.setBillPaymentsState(billPaymentInfo);
        }
        if (paymentModel == null) {//If no payment model was saved before in paymentModel, create a new one
            paymentModel = new PaymentListProcess();
        }
        if(paymentModel != null) {
            if (billPaymentFlow != null) {
                ArrayList<FiservPayment> payments = paymentModel.getPayments();
                if (!ListUtils.isEmpty(payments)) {
                    // Sorts the list returned by getPayments, then shows that same list. The
                    // column and the loading flag passed to sort are the values stored by
                    // applyFilter.
                    if (paymentModel.getSortColumn() != null) {
                        paymentModel.getSortColumn().sort(paymentModel.isLoading(), payments);
                    }
                    paymentsView.showPayments(payments);
                    paymentsView.setLoading(true);
                }

            } else { //If the coordinator wasn't created before
                // Reset runs only when the coordinator is first built, so a filter restored from
                // sessionManager is cleared then but kept on every later refresh.
                billPaymentInfo.reset();
                paymentModel.setPaymentSource(billPaymentInfo);
                billPaymentFlow = new BillPaymentCoordinator(application,paymentModel, this);
            }
            paymentsView.showSummaryText(paymentModel.getFirstQuery());
        }
    }

    /**
     * Does nothing until the coordinator exists. With no profile, or with bill pay off, it opens
     * account management. With bill pay on, it loads accounts and resumes payment only if a
     * bill-payment account exists; otherwise it shows an error.
     */
    public void checkBillPayAccess()
    {
        if (billPaymentFlow != null) {

            UserProfile userProfile = sessionManager.getUserProfile();
            boolean billPayEnabled = false;
            if(userProfile != null){
                billPayEnabled = userProfile.isHasBillpay();
            }

            if (billPayEnabled) {
                PaperlessAccountsProcess process = new PaperlessAccountsProcess();

                process.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
                    @Override
                    public void onAccountsLoaded(ArrayList<CompassAccount> accounts)
                    {
                        // Decides from the accounts manager, not from the list handed to this
                        // callback.
                        if(application.getAccountsManager().hasBillPaymentAccount())
                        {
                            billPaymentFlow.resumeBillPayment();
                        }else{
                            String error = application.getString(R.string.BILL_PAYMENT_LIST_ACCOUNT_NOT_ENABLED);
                            alertHelper.showError(error);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        alertHelper.showError(message);
                    }
                });
            }else{
                billPaymentFlow.startManageAccounts();
            }
        }
    }


    public void openManageAccounts()
    {
        matTracker.trackState("manageaccounts");
        if (billPaymentFlow != null) {
            billPaymentFlow.startManageAccounts();
        }
    }


    public void openPayeeList()
    {
        PayeeListFragment newFragment = PayeeListFragment.newInstance();
        fragmentNavigator.addFragment(newFragment);
    }


    /**
     * openPaymentFilter runs only after the accounts load succeeds. On error the message is shown
     * and the filter is not opened.
     */
    public void checkAccountsThenFilter()
    {
        PaperlessAccountsProcess process = new PaperlessAccountsProcess();
        process.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts) {
                openPaymentFilter();
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        });
    }


    /**
     * An e-bill with a non-empty id is loaded through the process, with this presenter registered
     * as the e-bill listener. One without an id skips loading and goes straight to
     * onEbillDetailLoaded. ebill must not be null, and the id path needs paymentModel to exist.
     */
    public void setEBill(FiservEBill ebill)
    {
        if(!StringUtils.isEmpty(ebill.geteBillId())) {
            paymentModel.setEbillView(this);
            paymentModel.loadEbill(ebill);
            selectedEBill = ebill;
        }else{
            selectedEBill = ebill;
            onEbillDetailLoaded(ebill);
        }
    }


    /**
     * The payee goes to the coordinator only if it exists. The access check then runs either way.
     */
    public void setPayee(FiservPayee payee)
    {
        if (billPaymentFlow != null) {
            billPaymentFlow.setPayee(payee);
        }
        checkBillPayAccess();
    }


    /**
     * Does nothing when the process or the payment is null. Otherwise it marks the payment as
     * selected on the process, saves the process tag into the fragment's arguments and gives the
     * fragment the coordinator as its account picker.
     */
    public void openPaymentDetail(FiservPayment payment)
    {
        matTracker.trackState("billpaydetail");
        if(paymentModel != null && payment != null) {
            paymentModel.setSelectedPayment(payment);

            Bundle args = new Bundle();
            BillPaymentDetailFragment newFragment = BillPaymentDetailFragment.newInstance();
            newFragment.saveScreenId(args, paymentModel.getTag());
            newFragment.setAccountPicker(billPaymentFlow);
            newFragment.setArguments(args);
            fragmentNavigator.addFragment(newFragment);
        }
    }


    public void resetPayments(){
        if(paymentModel != null) {
            paymentModel.refresh();
        }
    }


    /**
     * Builds a mailto intent to the profile's own email address and saves the bitmaps to a PDF
     * attached as the stream. billPayActivityPdf picks both the subject suffix and the file name.
     * The chooser opens only if some activity resolves the intent.
     */
    public void emailBills(List<Bitmap> billPayBitmaps, boolean billPayActivityPdf) {

        String email  = sessionManager.getUserProfile().getEmail();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",email, null));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));

        if (billPayActivityPdf) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " " + "Bill Pay Activity");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(BitmapUtils.saveBitmapsToFile(billPayBitmaps, "BillPayActivity.pdf")));
        } else {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " " + "E-bills");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(BitmapUtils.saveBitmapsToFile(billPayBitmaps, "Ebills.pdf")));
        }
        try {
            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                navigator.startActivity(Intent.createChooser(emailIntent, "Send email using"));
            }
        } catch (Exception ex) {}
    }

    /**
     * Only stores the loading flag and sort column. refreshPaymentList applies them on its next
     * redisplay.
     */
    public void applyFilter(boolean loading,SortableList.SortColumn picker) {
        if(paymentModel != null) {
            paymentModel.setLoading(loading);
            paymentModel.setSortColumn(picker);
        }
    }

    /**
     * With no process, it shows an empty list. When the process cannot load more, its held
     * payments are shown if there are any. Otherwise this presenter registers as the filter
     * listener before the filters are cleared.
     */
    public void showPaymentList() {
        if(paymentModel != null) {
            if(!paymentModel.canLoadMore()) {
                final ArrayList<FiservPayment> payments = paymentModel.getPayments();
                if (!ListUtils.isEmpty(payments)) {
                    paymentsView.showPayments(payments);
                    paymentsView.setLoading(true);
                }
            }else{
                paymentModel.setFilterView(this);
                paymentModel.clearFilters();
            }
        }else{
            paymentsView.showPayments(null);
            paymentsView.setLoading(true);
        }
    }

    /**
     * Shows the filtered payments when the saved filter is applied, and all payments otherwise. It
     * then copies the full, unfiltered list into the bill-pay cache, which onPageLoaded prefers on
     * later visits. isChecked drives the refreshing indicator.
     */
    @Override
    public void setFilterEnabled(boolean isChecked) {
        if(paymentsView != null) {
            if (billPaymentInfo.isFilterApplied()) {
                paymentsView.showPayments(paymentModel.filterPayments(paymentModel.getPayments()));
            } else {
                if(paymentModel != null) {
                    paymentsView.showPayments(paymentModel.getPayments());
                }
            }
            if (paymentModel != null && application.getBillPayCache() != null) {
                application.getBillPayCache().setPayments(paymentModel.getPayments());
            }

            paymentsView.setRefreshing(isChecked);
            paymentsView.setLoading(true);
        }
    }

    /**
     * E-bills are shown when the cache holds at least one bill, or when page is above zero. Page
     * is passed on as the view's unauthorized count; for example, a cache holding 3 bills with
     * page 0 still shows them with a count of 0.
     */
    @Override
    public void onPageLoaded(int page) {
        if((application.getBillPayCache() != null && application.getBillPayCache().getBills() != null && application.getBillPayCache().getBills().size() > 0) || page > 0){
            paymentsView.showEBills(application.getBillPayCache().getBills(),page);
        }

        if(sessionManager.getPayees() != null && sessionManager.getPayees().size() > 0)
        {
            paymentsView.showPayees(sessionManager.getPayees());
        }

        refreshPaymentList();
        // Cached payments, if present, are shown directly. Otherwise showPaymentList decides
        // whether to show the held payments or reload them.
        if(application.getBillPayCache().getPayments() != null){
            paymentsView.showPayments(application.getBillPayCache().getPayments());
            paymentsView.setLoading(true);
        }else{
            showPaymentList();
        }
    }

    @Override
    public void onListFailed() {
        paymentsView.showLoadError();
    }

    /**
     * Uses the same display rule as setFilterEnabled but leaves the bill-pay cache untouched.
     * needsReload sets the refreshing indicator.
     */
    @Override
    public void onManageAccountsChanged(boolean needsReload)
    {
        if (billPaymentInfo.isFilterApplied()) {
            paymentsView.showPayments(paymentModel.filterPayments(paymentModel.getPayments()));
        } else {
            if(paymentModel != null) {
                paymentsView.showPayments(paymentModel.getPayments());
            }
        }

        paymentsView.setRefreshing(needsReload);
        paymentsView.setLoading(true);
    }

    @Override
    public void onEbillDetailLoaded(FiservEBill selectedEbill)
    {
        selectedEBill = selectedEbill;
        // Load the account list here and then resume bill payment after
        PaperlessAccountsProcess process = new PaperlessAccountsProcess();
        process.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts)
            {
                // Resume runs before the e-bill is set. selectedEBill is read at this point, so a
                // setEBill call made before the accounts arrive changes which bill is used.
                billPaymentFlow.resumeBillPayment();
                billPaymentFlow.setEbill(selectedEBill);
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        });
    }

    /**
     * After payees load, it opens the filter activity with the filter tag as processId, but only
     * while no progress indicator is showing and a filter exists. The list is cleared and loading
     * set to false whether or not the screen opened.
     */
    public void openPaymentFilter(){
        BillPaymentPayeeProcess process = new BillPaymentPayeeProcess();
        process.loadPayees(new BillPaymentPayeeProcess.BillPaymentPayeeCallback() {
            @Override
            public void onPayeesLoaded(ArrayList<FiservPayee> payees) {
                if (!progressIndicatorHelper.isProgressShowing()) {
                    if (billPaymentInfo != null) {
                        Intent intent = new Intent(activity, BillPaymentListFilterActivity.class);
                        intent.putExtra("processId", billPaymentInfo.getTag());
                        navigator.startActivity(intent);
                    }
                }
                paymentsView.showPayments(null);
                paymentsView.setLoading(false);
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        });
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onResume() {
        // Runs each time the screen shows, and sets up and loads the screen: it tracks analytics, then
        // restores or creates the payment list process by modelKey.
        AnalyticsTracker storageModel =  analyticsTracker;
        storageModel.addSection("bill pay");
        storageModel.trackInformation(container);
        // With no key, an existing process is kept, or a new one is made and its tag remembered.
        // With a key, the stored process is used, and if sessionManager has none, a new process
        // and key replace it.
        if(StringUtils.isEmpty(modelKey)) {
            if (paymentModel == null) {
                paymentModel = new PaymentListProcess();
                modelKey = paymentModel.getTag();
            }
        } else{
            paymentModel = (PaymentListProcess)sessionManager.getProcess(modelKey);

            if(paymentModel == null) {
                paymentModel = new PaymentListProcess();
                modelKey = paymentModel.getTag();
            }
        }

        // A non-empty bill cache avoids reloading: onPageLoaded redisplays from the cache using
        // the stored e-bill count, and showPaymentList runs again only if more can be loaded.
        // Otherwise e-bills are loaded and the list is refreshed in the callback.
        if (application.getBillPayCache() != null && application.getBillPayCache().getBills() != null && application.getBillPayCache().getBills().size() > 0)  {
            onPageLoaded(application.getBillPayCache().getEBillCount());
            if(paymentModel !=null && paymentModel.canLoadMore())
                showPaymentList();
         }else {
            EbillsDataInteractor eBillsModel = new EbillsDataInteractor();
            eBillsModel.loadEbills(new EbillsDataInteractor.EbillsDataCallback() {
                @Override
                public void onEbillsLoaded(ArrayList<FiservEBill> eBills) {
                    // Reads bills and count from the application cache rather than from the list
                    // passed to this callback.
                    paymentsView.showEBills(application.getBillPayCache().getBills(), application.getBillPayCache().getEBillCount());
                    if (sessionManager.getPayees() != null && sessionManager.getPayees().size() > 0) {
                        paymentsView.showPayees(sessionManager.getPayees());
                    }
                    refreshPaymentList();
                    showPaymentList();
                }

                @Override
                public void onError(String message) {
                    alertHelper.showError(message);
                    paymentsView.showLoadError();
                }
            });
        }

        // Clears any payee or e-bill held by the coordinator, so each showing of the screen starts
        // with none preselected.
        if(billPaymentFlow != null){
            billPaymentFlow.setEbill(null);
            billPaymentFlow.setPayee(null);
        }
        // A one-shot flag in sessionManager: the view state is cleared once and the flag is reset.
        if(sessionManager.shouldClearBillPayState()){
            paymentsView.clearState();
            sessionManager.setClearBillPayState(false);
        }
    }

    /**
     * Shows the filed message, tells the view, then clears the pending flag in sessionManager.
     */
    public void notifyEBillFiled() {
        alertHelper.showMessage(getStringRes(R.string.BILL_PAY_EBILL_FILED));
        paymentsView.onEBillFiled();
        sessionManager.setEBillFiledPending(false);
    }

    /**
     * showEBills receives the bills plus a count, which comes either from the cache or from the
     * page passed to onPageLoaded.
     */
    public interface BillPaymentsView extends PresenterView {
        void showPayees(ArrayList<FiservPayee> payees);
        void showPayments(ArrayList<FiservPayment> payments);
        void setRefreshing(boolean refreshing);
        void showSummaryText(String text);
        void showEBills(ArrayList<FiservEBill> bills, int unauthorizedCount);
        void clearState();
        void showLoadError();
        void onEBillFiled();
    }
}
