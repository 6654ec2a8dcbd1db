/*
 * Backs the bill-payment review screen. The constructor looks up the shared make-payment process
 * in the session manager by the key in its bundle. The getters then read the account, payee,
 * amount, date, frequency, notification and fee from that process's subprocesses for display.
 * onSubmit asks the process to send the payment. The process answers through onSuccess, which
 * opens the summary screen on the same process, or through onFormError, which redraws the view.
 * When no process was found, the null-checked getters return empty strings, 0.0, -1, false or null
 * instead.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentSummaryFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeProcess;

import java.util.Date;

public class ConfirmationPresenter extends BasePresenter implements MakeBillPaymentProcess.ProcessCallbacks {

    public interface ConfirmationView extends PresenterView {

        void onPaymentCompleted();

    }

    /**
     * Holds the last payee account read by getAccountNumber or getPayeeName. Each call to those
     * getters overwrites it, and nothing else in this class reads it.
     */
    private TransferAccount account;
    private ConfirmationView view;
    /**
     * Holds the shared make-payment process, despite the field's name. It stays null when the
     * bundle has no key or the session manager finds no process under it.
     */
    private MakeBillPaymentProcess presenter;

    public ConfirmationPresenter(ActivityComponent component, Bundle bundle, ConfirmationView view) {
        super(component, view);

        this.view = view;

        // The key names the process in the session manager. Without it, no lookup happens and the
        // presenter keeps a null process.
        String key = bundle.getString("MakeBillPaymentConfirmationFragment");
        if (key != null) {
            presenter = (MakeBillPaymentProcess) sessionManager.findProcess(key);
            if (presenter != null)  {
                // Registering here routes the process's onSuccess and onFormError replies to this
                // presenter. Without it, those replies would not reach this screen.
                presenter.setBillCallbacks(this);
            }
        }
    }

    @Override
    public void onFormError() {
        view.refresh();
    }

    /**
     * Gets the number of transfer selected account.
     * @return The number as string.
     */
    public String getAccountNumber() {

        // Stays empty when there is no process, no payee subprocess or no selected account.
        // Otherwise it takes the number from the selected account's payment payee.
        String accountNumber = "";

        if (presenter != null) {
            PayeeProcess payeeProcess = presenter.getPayeeSubprocess();
            if (payeeProcess != null) {
                account = payeeProcess.getSelectedAccount();
                if (account != null) {
                    accountNumber = account.getPaymentPayee().getAccountNumber();
                }
            }
        }
        return accountNumber;
    }

    /*
     * Gets the fee of an expedited or overnight payment.
     * @return The payment fee dollars.
     */
    public Double getFee() {
        // Only expedited and overnight dates carry a fee, read from the date subprocess's payment
        // service. For example, a standard date option returns 0.0 even when a service is set, and
        // an overnight option with no service also returns 0.0.
        Double dollars = 0.00;
        if (presenter != null) {
            //Dates from subprocess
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
     * Gets the payment frequency label.
     * @return The payment frequency label as a string.
     */
    public String getPaymentMethod() {
        String result = "";
        if (presenter != null) {
            result = presenter.getFrequencySubprocess().getFrequencyDescription();
        }
        return result;
    }

    /*
     * Get the formatted amount.
     * @return The amount as a string.
     */
    public String getAmountText() {
        String amount = "";
        if (presenter != null) {
            amount = presenter.getAmountSubprocess().getFormattedAmount();
        }
        return amount;
    }

    public MakeBillPaymentProcess getPresenter() {
        return presenter;
    }

    public String getCategory() {
        String category = "";
        if (presenter != null) {
            category = presenter.getNotificationSubprocess().getNotificationDescription();
        }
        return category;
    }

    public String getSummaryText() {
        String summary = "";
        // Stays empty until a source account has been chosen in the account subprocess.
        if (presenter != null && presenter.getAccountSubprocess().getSelectedAccount() != null) {
            summary = presenter.getAccountSubprocess().getSelectedAccount().getSummary();
        }

        return summary;

    }

    /**
     * Checks the date subprocess rather than the amount. It returns true only when a date option
     * index of 0 or more is selected; an index of -1 or a missing process gives false.
     */
    public boolean hasValidAmount() {
        return presenter != null && presenter.getDateSubprocess().getSelectedIndex() >= 0;
    }

    /**
     * Expects a process with a selected payee account and payee. Nothing along this chain is
     * null-checked here.
     */
    public boolean isCompanyPayee() {
        return presenter.getPayeeSubprocess().getSelectedAccount().getPaymentPayee().isCompany();
    }

    /**
     * Tracks the submit action and submits the payment.
     */
    public void onSubmit() {

        // Analytics are recorded before the process check, so they are sent even when there is no
        // process to submit.
        analyticsTracker.addSection("billpay");
        analyticsTracker.trackInternalLink("submit button", "bill pay:make bill pay:review");

        if (presenter != null) {
            // retryOtp sends a change of an automatic payment being edited, else starts the add flow.
            presenter.retryOtp();
            presenter.setConfirmed(false);
        }
    }

    @Override
    public void onSuccess(boolean ebillEnabled) {
        // Opens the summary screen on the same process: the process tag is saved into the new
        // fragment's arguments, and the e-bill flag from the reply is passed on to it.
        if (presenter != null) {
            Bundle bundle = new Bundle();
            MakeBillPaymentSummaryFragment billSummaryFragment = MakeBillPaymentSummaryFragment.newInstance();
            billSummaryFragment.saveScreenId(bundle, presenter.getTag());
            billSummaryFragment.setEbillEnabled(ebillEnabled);
            billSummaryFragment.setArguments(bundle);
            fragmentNavigator.addFragment(billSummaryFragment);
        }
    }
    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Returns -1 when no process was found, since a primitive double cannot be null.
     */
    public double getAmount() {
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

    /**
     * Returns the date subprocess's selected day label, not a number from the payment itself. It
     * is empty without a process.
     */
    public String getReferenceNumber() {
        if (presenter != null) {
            return presenter.getDateSubprocess().getSelectedDayLabel();
        }
        return "";
    }

    public String getPayeeName() {

        // Unlike getAccountNumber, this also checks the payee itself, so a selected account
        // without a payee yields an empty name.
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
                    // The account number is appended only when it is non-empty and not the literal
                    // text "null". It is joined to the display name with no separator, whereas the
                    // summary screen inserts a space.
                    if (!StringUtils.isEmpty(selectedAccount.getPaymentPayee().getAccountNumber())
                            && !selectedAccount.getPaymentPayee().getAccountNumber().equals("null")) {
                        payeeLabel += StringUtils.maskLastFourOrAll(selectedAccount.getPaymentPayee().getAccountNumber());
                    }
                }
            }
        }
        return payeeLabel;
    }


}
