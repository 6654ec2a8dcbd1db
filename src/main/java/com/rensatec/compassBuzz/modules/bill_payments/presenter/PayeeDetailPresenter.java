/*
 * Drives the detail screen for one bill payee. The constructor finds an existing
 * PayeeListSbaProcess in the session through the tag stored under "PayeeDetailFragment". getPayee,
 * cancelEbill and refreshPayee all work on that process's selected payee. The actions create their
 * own processes (PayeeModifyProcess, MakeBillPaymentProcess, PayeeListProcess) and pass each tag
 * to the next fragment or activity so that screen can look the process up. Cancel callbacks from
 * the detail process pop the back stack and deliver a result code to the fragment that becomes
 * current.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.EbillEnrollActivity;
import com.rensatec.compassBuzz.modules.bill_payments.EditPayeeNicknameFragment;
import com.rensatec.compassBuzz.modules.bill_payments.FileEbillActivity;
import com.rensatec.compassBuzz.modules.bill_payments.RemoveBillPayeeFragment;
import com.rensatec.compassBuzz.modules.bill_payments.ViewEbillFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;

import java.util.ArrayList;

/**
 * Callbacks from the detail process, the payment coordinator, the enroll process and the
 * remove-payee dialog all arrive here, so one instance reacts to each of those flows.
 */
public class PayeeDetailPresenter extends BasePresenter implements PayeeListSbaProcess.PayeeCancelListener, PayeeListSbaProcess.EbillCancelListener,BillPaymentCoordinator.CoordinatorListener,PayeeListProcess.PayeeListCallback ,RemoveBillPayeeFragment.RemoveBillPayeeListener{
    private PayeeDetailView   view;
    /**
     * Built lazily by startEbillEnroll and reused after that; onEnrollDone reads its tag, so
     * startEbillEnroll must have run before that callback.
     */
    private PayeeListProcess  enrollPresenter;
    /**
     * Stays null when the bundle has no tag or the session holds no process for it; getPayee then
     * returns null.
     */
    private PayeeListSbaProcess detailPresenter;
    /**
     * Created on the first openPayment call with this presenter as coordinator listener, then kept
     * for later payments.
     */
    private BillPaymentCoordinator paymentPresenter;

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public PayeeDetailPresenter(ActivityComponent activityComponent, Bundle data, PayeeDetailView presenterView) {
        super(activityComponent, presenterView);
        this.view = presenterView;
        // The tag was saved under this key by the list screen, so this presenter shares that
        // screen's process and its selected payee.
        String id = data.getString("PayeeDetailFragment");
        if (id != null) {
            detailPresenter = (PayeeListSbaProcess) sessionManager.findProcess(id);
            if (detailPresenter != null) {
                // Registering here lets onCancelled react when the process reports a cancelled
                // payee.
                detailPresenter.setPayeeCancelListener(this);
            }
        }
    }

    /**
     * Continue handler for the external-browser alert: it opens the e-bill's view URL in the app
     * browser, then closes the alert.
     */
    private void openBillUrl(FiservEBill fiservEBill, BaseBuzzDialogFragment baseBuzzDialogFragment, int which, View clicked) {
        application.getBrowser().openUrl(fiservEBill.getViewBillUrl());
        baseBuzzDialogFragment.dismissDialog();
    }

    public void openPayment(final FiservPayee fiservPayee) {
        if (paymentPresenter == null) {
            paymentPresenter = new BillPaymentCoordinator(application, null, this);
        }
        // The coordinator is set up and resumed only after accounts load; on error the message is
        // shown and no payment starts.
        new PaperlessAccountsProcess().loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts) {
                paymentPresenter.setDueDate(fiservPayee.getPayeeId());
                paymentPresenter.setAccountNumber(fiservPayee.getPayeeId());
                // E-bill is enabled only when the payment status equals "GET_BILL" ignoring case,
                // so "get_bill" also counts.
                paymentPresenter.setEbillEnabled(fiservPayee.getPaymentStatus().equalsIgnoreCase("GET_BILL"));
                paymentPresenter.resumeBillPayment();
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        });
    }

    public void goBack() {
        view.onNavigateBack();
    }

    public void editNickname(FiservPayee fiservPayee) {
        PayeeModifyProcess process = new PayeeModifyProcess();
        // The process is resumed before its payee is set, and its tag reaches the nickname
        // fragment through saveScreenId in the arguments bundle.
        process.onResume2();
        process.setPayee(fiservPayee);
        Bundle bundle = new Bundle();
        EditPayeeNicknameFragment fragment = EditPayeeNicknameFragment.newInstance();
        fragment.saveScreenId(bundle, process.getTag());
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

    public void openFileEbill(String ebillId) {
        MakeBillPaymentProcess process = new MakeBillPaymentProcess();
        process.onResume2();
        process.setPayee(getPayee());
        // FileEbillActivity gets the process tag and the e-bill id as extras; request code 950
        // marks its result when it returns.
        Intent i = new Intent(activity, FileEbillActivity.class);
        i.putExtra("FileEbillActivity", process.getTag());
        i.putExtra("ebillId", ebillId);
        navigator.startActivityForResult(i, 950);
    }

    public void startEbillEnroll() {
        // Created and resumed once only; each call re-attaches the callback and loads details for
        // the current payee's id.
        if (enrollPresenter == null) {
            enrollPresenter = new PayeeListProcess();
            enrollPresenter.onResume2();
        }
        enrollPresenter.setCallback(this);
        enrollPresenter.loadPayeeDetails(getPayee().getPayeeId());
    }

    public void viewEbill() {
        final FiservEBill fiservEBill = getPayee().getFiserEbill();
        // An e-bill that is not flagged for web view first shows a centered info alert whose
        // continue button opens the URL in the browser; otherwise ViewEbillFragment is pushed with
        // a title and the URL.
        if (!fiservEBill.isDisplayInWebView()) {
            BuzzAlertDialogFragment buzzAlertDialogFragment = BuzzAlertDialogFragment.newInstance(getStringRes(R.string.BILL_PAY_EXTERNAL_BROWSER_INFO_MESSAGE_TITLE),
                    getStringRes(R.string.BILL_PAY_EXTERNAL_BROWSER_INFO_MESSAGE_TEXT),
                    getStringRes(R.string.CONTINUE),
                    null,
                    (dialog, which, ans) ->
                        openBillUrl(fiservEBill, dialog, which, ans)

            );
            buzzAlertDialogFragment.centerMessage(true);

            // The alert uses the fragment manager of the application's current activity.
            buzzAlertDialogFragment.showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");

        } else {
            ViewEbillFragment viewEbillFragment = new ViewEbillFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", getStringRes(R.string.BILL_PAY_VIEW_EBILL));
            bundle.putString("url", fiservEBill.getViewBillUrl());
            viewEbillFragment.setArguments(bundle);
            fragmentNavigator.addFragment(viewEbillFragment);
        }
    }

    @Override
    public void onConfirmDelete() {
        // A confirmed delete goes through refreshPayee, which asks the detail process to cancel
        // the selected payee by its id.
        refreshPayee();
    }

    @Override
    public void onCancelled() {
        // Popping first makes getCurrentFragment return the screen underneath, which then receives
        // code 960 with RESULT_OK; the session's payees-changed flag is also set.
        fragmentNavigator.popBackStack();
        fragmentNavigator.getCurrentFragment().onActivityResult(960, Activity.RESULT_OK, null);
        sessionManager.setPayeesChanged(true);
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void onEnrollDone() {
        PayeeListProcess presenter = enrollPresenter;
        Intent i = new Intent(activity, EbillEnrollActivity.class);
        // Passes the enroll process tag under "EbillEnrollActivity" with request code 951.
        i.putExtra("EbillEnrollActivity", presenter.getTag());
        navigator.startActivityForResult(i, 951);
    }

    @Override
    public void onEbillsCancelled() {
        // Same pattern as onCancelled, but the revealed fragment gets code 963 and is put into its
        // loading state.
        fragmentNavigator.popBackStack();
        fragmentNavigator.getCurrentFragment().onActivityResult(963, Activity.RESULT_OK, null);
        fragmentNavigator.getCurrentFragment().setLoading(true);
    }

    @Override
    public void onManageAccountsChanged(boolean changed) {
    }

    /**
     * Cancels the selected payee's e-bill. It does nothing when no process or no payee is selected.
     */
    public void cancelEbill() {
        if (detailPresenter != null && detailPresenter.getSelectedPayee() != null) {
            // The listener is set just before the request, so onEbillsCancelled handles its
            // outcome.
            detailPresenter.setEbillCancelListener(this);
            detailPresenter.cancelEbill(detailPresenter.getSelectedPayee().getPayeeId());
        }
    }

    public void refreshPayee() {
        if (detailPresenter != null && detailPresenter.getSelectedPayee() != null) {
            detailPresenter.cancelPayee(detailPresenter.getSelectedPayee().getPayeeId());
        }
    }

    /**
     * Returns null when the constructor found no detail process.
     */
    public FiservPayee getPayee() {
        if (detailPresenter != null) {
            return detailPresenter.getSelectedPayee();
        }
        return null;
    }

    public interface PayeeDetailView extends PresenterView {

        void onNavigateBack();
    }
}
