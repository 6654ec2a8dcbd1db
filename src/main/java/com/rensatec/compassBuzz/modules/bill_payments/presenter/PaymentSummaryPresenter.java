/*
 * Backs the receipt screen shown after a bill payment. It looks up the same make-payment process
 * by the bundle's key and reads the amount, fee, date, frequency, account and payee from its
 * subprocesses, as the review screen does; getReference adds the process's last payee id.
 * loadReceipt creates a PayeeListProcess on first use and asks it for the selected payee's
 * details, and that process's onEnrollDone callback tells the view the receipt is closed. Sharing
 * saves the receipt bitmap to a file and offers it by email. finishWithResult pauses the process
 * and ends the activity with RESULT_OK.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeProcess;

import java.util.Date;

public class PaymentSummaryPresenter extends BasePresenter implements PayeeListProcess.PayeeListCallback {

    /**
     * Holds the last payee account read by getPayeeName, which overwrites it on each call.
     */
    private TransferAccount account;
    /**
     * Stays null until loadReceipt first runs; getReceiptText needs it set.
     */
    private PayeeListProcess receiptPresenter;

    public interface PaymentSummaryView extends PresenterView {

        void onReceiptClosed();

    }

    private PaymentSummaryView view;
    private MakeBillPaymentProcess presenter;
    
    public PaymentSummaryPresenter(ActivityComponent component, Bundle bundle, PaymentSummaryView view) {
        
        super(component, view);

        this.view = view;

        // Unlike the form and review presenters, this one registers no callbacks on the process;
        // it only reads from it.
        String key = bundle.getString("MakeBillPaymentSummaryFragment");
        if (key != null) {
            presenter = (MakeBillPaymentProcess) sessionManager.findProcess(key);
        }
    }

    /*
     * Get the fee of an expedited or overnight payment.
     * @return The payment fee.
     */
    public Double getFee() {
        // Only expedited and overnight dates carry a fee, taken from the date subprocess's payment
        // service. Any other date option, or a missing service, returns 0.0.
        Double dollars = 0.00;
        if (presenter != null) {
            BillPaymentDateProcess.DateOption dateOption = presenter.getDateSubprocess().getDateType();
            if (dateOption == BillPaymentDateProcess.DateOption.EXPEDITED_DATE
                    || dateOption == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE) {
                if (presenter.getDateSubprocess().getPaymentService() != null) {
                    dollars = presenter.getDateSubprocess().getPaymentService().getFee();
                }
            }
        }
        return dollars;
    }


    /*
     * Get the payment frequency label.
     * @return The payment frequency label.
     */
    public String getPaymentMethod() {
        String result = "";
        if (presenter != null) {
            result = presenter.getFrequencySubprocess().getFrequencyDescription();
        }
        return result;
    }


    public String getReceiptText(){
        // Returns the receipt process's tag, so loadReceipt must have run first.
        return receiptPresenter.getTag();
    }
    /*
     * Get formatted payment amount.
     * @return The formatted amount.
     */
    public String getAmountText() {
        String amount = "";
        if (presenter != null) {
            amount = presenter.getAmountSubprocess().getFormattedAmount();
        }
        return amount;
    }

    /*
     * Get the notification description for the payment.
     * @return The notification description.
     */
    public String getCategory() {
        String category = "";
        if (presenter != null) {
            category = presenter.getNotificationSubprocess().getNotificationDescription();
        }
        return category;
    }

    /*
     * Get the summary of the selected account.
     * @return The selected account summary.
     */
    public String getSummaryText() {

        String summary = "";

        // Stays empty until a source account has been selected in the account subprocess.
        if (presenter != null && presenter.getAccountSubprocess().getSelectedAccount() != null) {
            summary = presenter.getAccountSubprocess().getSelectedAccount().getSummary();
        }

        return summary;

    }

    /*
     * Get the payment reference.
     * @return The reference.
     */
    public String getReference() {

        String reference = "";
        if (presenter != null) {
            // The reference is the process's last payee id, not a value read from the date
            // subprocess.
            reference = presenter.getLastPayeeId();
        }
        return reference;

    }

    /*
     * Checks if a payment date option is selected.
     * @return If is valid.
     */
    public boolean hasValidAmount() {
        // Checks the date subprocess rather than the amount: it returns true only for a selected
        // date index of 0 or more.
        return presenter != null && presenter.getDateSubprocess().getSelectedIndex() >= 0;
    }

    public boolean isCompanyPayee() {
        // Expects a process with a selected payee account and payee. Nothing along this chain is
        // null-checked.
        return presenter.getPayeeSubprocess().getSelectedAccount().getPaymentPayee().isCompany();
    }

    /**
     * Cancels the process and finishes the activity with an OK result.
     */
    public void finishWithResult() {
        if (presenter != null) {
            // Only pauses the process; the activity then reports RESULT_OK and closes whether or
            // not a process was found.
            presenter.onPause();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }


    public void loadReceipt(){
        // Reuses the receipt process across calls, creating and resuming it only once. The
        // callback is set again on every call, and a process with a selected payee is required.
        if (receiptPresenter == null){
            receiptPresenter = new PayeeListProcess();
            receiptPresenter.onResume2();
        }
        receiptPresenter.setCallback(this);
        receiptPresenter.loadPayeeDetails(presenter.getPayeeSubprocess().getSelectedAccount().getPaymentPayee().getPayeeId());
    }

    public void onShareReceipt(Bitmap receiptBitmap) {
        // The bitmap is passed straight on; sharing always goes through email.
        sendReceiptByEmail(receiptBitmap);
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onEnrollDone() {
        view.onReceiptClosed();
    }

    public void sendReceiptByEmail(Bitmap bitmap){
        // The mail is addressed to the signed-in user's own email from the session. Its subject is
        // the transfer subject string followed by " Bill Pay".
        String email = sessionManager.getUser().getEmail();
        String subject = getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " Bill Pay";
        String body = getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL);

        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);
        // The bitmap is saved to the file before the check below runs, so the file is written even
        // when no app can send the mail.
        i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(BitmapUtils.saveBitmapToFile(bitmap, "BillPayment.pdf")));
        try {
            // The chooser opens only when some app handles SENDTO mailto; otherwise nothing
            // happens, and exceptions while starting it are swallowed.
            if (i.resolveActivity(activity.getPackageManager()) != null) {
                navigator.startActivity(Intent.createChooser(i, ""));
            }
        } catch (Exception ex) {
            //Slient catch
        }
    }
    
    public double getAmount() {
        // Returns -1 when there is no process, since a primitive double cannot be null.
        if (presenter != null) {
            return presenter.getAmountSubprocess().getAmount();
        }
        return -1;
    }

    public boolean isRecurring() {
        return presenter != null && presenter.hasFrequency();
    }

    public Date getDueDate() {
        if (presenter != null) {
            return presenter.getDateSubprocess().getDueDate();
        }
        return null;
    }

    public String getReferenceNumber() {
        if (presenter != null) {
            // Returns the date subprocess's selected day label; it is empty without a process.
            return presenter.getDateSubprocess().getSelectedDayLabel();
        }
        return "";
    }

    public String getPayeeName() {

        // Stays empty unless the process, payee subprocess, selected account and payee are all
        // present.
        String accountName = "";

        if (presenter != null) {
            PayeeProcess payeeProcess = presenter.getPayeeSubprocess();
            if (payeeProcess != null) {
                account = payeeProcess.getSelectedAccount();
                if (account != null) {
                    FiservPayee selectedPayee = account.getPaymentPayee();
                    if (selectedPayee != null) {
                        accountName = selectedPayee.displayName();
                    }
                }
            }
        }
        return accountName;
    }

    //Devuelve la acount y su last four digits
    public String getPayeeLabel() {

        String payeeLabel = "";

        if (presenter != null) {
            PayeeProcess payeeProcess = presenter.getPayeeSubprocess();
            if (payeeProcess != null) {
                TransferAccount selectedAccount = payeeProcess.getSelectedAccount();
                if (selectedAccount != null) {
                    payeeLabel = selectedAccount.getPaymentPayee().displayName();
                    // Here the masked number follows a space, and only emptiness is checked; the
                    // review screen also skips the literal text "null".
                    if (!StringUtils.isEmpty(selectedAccount.getPaymentPayee().getAccountNumber())) {
                        payeeLabel += " " + StringUtils.maskLastFourOrAll(selectedAccount.getPaymentPayee().getAccountNumber());
                    }
                }
            }
        }
        return payeeLabel;
    }
    
}
