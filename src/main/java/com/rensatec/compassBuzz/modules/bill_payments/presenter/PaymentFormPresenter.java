/*
 * Drives the bill-payment form. The constructor takes the make-payment process from the session by
 * the bundle's key, registers as its form listener, resumes it and builds its US state list. The
 * process reports each field change through listener callbacks, which redraw the form's steps and
 * sometimes open something: account and payee selectors, calendars for the payment date and the
 * recurrence end date, add-payee screens, the overnight address screen, or the confirmation screen
 * on the same process. Choices made in the selectors are written back into the process's
 * subprocesses and followed by a status event. The calendars disable the holidays from
 * dateProvider, which PaymentFormBinder sets.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.CalendarDialogFragment;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeActivity;
import com.rensatec.compassBuzz.modules.bill_payments.MakeBillPaymentConfirmationFragment;
import com.rensatec.compassBuzz.modules.bill_payments.OvernightAdressActivity;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.selectors.AccountSelectorFragment;
import com.rensatec.compassBuzz.modules.bill_payments.selectors.PayeeSelectorFragment;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.RecurrenceProcess;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PaymentFormPresenter extends BasePresenter implements MakeBillPaymentProcess.PaymentFormListener,
        AccountSelectorFragment.OnAccountSelectedListener, PayeeSelectorFragment.OnPayeeSelectedListener {

    /**
     * Supplies the holidays for both calendars and is package-private so PaymentFormBinder can set
     * it. It must be set before a date picker opens; otherwise getAllHolidays fails inside the
     * picker's try and no calendar appears.
     */
    HolidayCalendar dateProvider;

    public interface PaymentFormView extends BaseFormFragment.FormRefreshListener {

        void onFormCancelled();

    }

    private PaymentFormView view;
    /**
     * Holds the shared make-payment process, despite the field's name. It is null when the bundle
     * has no key or the session manager finds nothing under it.
     */
    private MakeBillPaymentProcess presenter;

    public PaymentFormPresenter(ActivityComponent component, Bundle bundle, PaymentFormView view) {
        super(component, view);

        this.view = view;

        String key = bundle.getString("MakeBillPaymentFormFragment");
        if (key != null) {
            presenter = (MakeBillPaymentProcess) sessionManager.findProcess(key);
            if (presenter != null)  {
                presenter.setProcessListener(this);
                presenter.onResume2();
                presenter.createStateListUs();
            }
        }
    }

    public void onCancel() {
        view.onFormCancelled();
    }

    /*
     * Get the date subprocess.
     * @return The date subprocess.
     */
    public BillPaymentDateProcess getProcessHelper() {
        if (presenter != null) {
            return presenter.getDateSubprocess();
        }
        return null;
    }

    /*
     * Get the frequency subprocess.
     * @return The frequency subprocess
     */
    public RecurrenceProcess getAccountSubprocess() {
        if (presenter != null) {
            return presenter.getFrequencySubprocess();
        }
        return null;
    }


    public void showAccountSelector(ArrayList<TransferAccount> accounts) {
        // Any exception while building or showing the dialog is swallowed, so the selector simply
        // does not appear. A pick made in it returns through onAccountSelected.
        try {
            AccountSelectorFragment selectorFragment = AccountSelectorFragment.newInstance();
            selectorFragment.setListener(this);
            selectorFragment.setAccounts(accounts);
            selectorFragment.showDialog(activity.getSupportFragmentManager(), selectorFragment.getTag());
        } catch (Exception ex) {
            //Slient catch
        }
    }

    //Payee selected by user
    @Override
    public void onPayeeSelected(TransferAccount account) {
        if (presenter != null) {
            presenter.getPayeeSubprocess().setImageSource(PayeeProcess.ImageSource.PAYEE);
            //Load the payee details
            presenter.getPayeeSubprocess().setSelectedAccount(account);
            //Check for ebill details and prefil payment date.
            if (account.getPaymentPayee() != null && account.getPaymentPayee().hasEbill()) {
                presenter.getAmountSubprocess().setAmount(account.getPaymentPayee().getEbillAmount());
                presenter.getDateSubprocess().setDueDate(account.getPaymentPayee().getEbillDate());
            } else {
                // Without an e-bill, the amount is cleared to null and the due date falls back to
                // the payee's regular payment date.
                presenter.getAmountSubprocess().setAmount(null);
                presenter.getDateSubprocess().setDueDate(account.getPaymentPayee().getRegularPaymentDate());
            }
            //Raise the event
            presenter.handleStatusEvent(MakeBillPaymentProcess.StatusEvent.STATUS_TO);
        }
    }

    @Override
    public void showPayeeSelector(ArrayList<TransferAccount> payees) {
        // Works like showAccountSelector, but a pick returns through onPayeeSelected with the
        // chosen account. A failure to show the dialog is swallowed.
        try {
            PayeeSelectorFragment selectorFragment = PayeeSelectorFragment.newInstance();
            selectorFragment.setListener(this);
            selectorFragment.setAccounts(payees);
            selectorFragment.showDialog(activity.getSupportFragmentManager(), selectorFragment.getTag());
        } catch (Exception ex) {
            //Slient catch
        }
    }

    public void openAddPayee() {
        // Reuses the process's own company-payee process, resumes it and marks it as opened from
        // the payment form. Its tag goes to the add-payee screen as an extra so that screen works
        // on this same process.
        if (presenter != null) {
            AddCompanyPayeeProcess addPayee = presenter.getPayeeSelector();
            addPayee.onResume2();
            addPayee.setFromPaymentForm(true);
            // Like the form's other payee forms it uses request code 962, which the process's result
            // handling matches on.
            navigator.startActivityForResultWithExtra(AddPayeeActivity.class, "AddPayeeActivity", addPayee.getTag(), 962);
        }
    }

    @Override
    public void openAddPayeeForm() {
        // Unlike openAddPayee, this builds a fresh person-payee process rather than using the one
        // held by the payment process.
        AddPersonPayeeProcess addPerson = new AddPersonPayeeProcess();
        addPerson.onResume2();
        addPerson.setFromPaymentForm(true);
        navigator.startActivityForResultWithExtra(AddPayeeActivity.class, "AddPayeeActivity", addPerson.getTag(), 962);
    }

    @Override
    public void openNewPayeeForm() {
        // Builds a fresh company-payee process, unlike openAddPayee, which reuses the payment
        // process's own.
        AddCompanyPayeeProcess addCompany = new AddCompanyPayeeProcess();
        addCompany.onResume2();
        addCompany.setFromPaymentForm(true);
        navigator.startActivityForResultWithExtra(AddPayeeActivity.class, "AddPayeeActivity", addCompany.getTag(), 962);
    }

    public void onPayeeAdded() {
        // Only shows a message; the form's steps are redrawn when the process reports its payee
        // list changed.
        alertHelper.showMessage(getStringRes(R.string.BILL_PAYMENT_PAYEE_ADDED));
    }

    /*
     * Shows the calendar to pick the recurrence end date.
     */
    public void showDueDatePicker() {

        try {
            // The calendar opens on the current month. The today check always passes, since
            // getTime returns a date.
            Calendar calendar = Calendar.getInstance();
            Date today = Calendar.getInstance().getTime();

            if (today != null) {
                calendar.setTime(today);
            }

            // Calendar.MONTH counts from 0, so for March it reads 2 and the dialog is given 3.
            int initialMonth = calendar.get(Calendar.MONTH) + 1;
            int initialYear = calendar.get(Calendar.YEAR);

            final ArrayList<Date> holidays = dateProvider.getAllHolidays();

            final CalendarDialogFragment dialog =
                    CalendarDialogFragment.newInstance(getStringRes(R.string.MAKE_BILL_PAYMENT_PROCESS_PAYMENT_DATE), initialMonth, initialYear);
            // The process keeps the payee's earliest payment date as its range's end: no day before
            // it can be picked. Unlike the payment date picker, there is no fallback if it is null.
            dialog.setMinDate(getProcessHelper().getMaxDate());
            dialog.setMaxDate(getProcessHelper().getMinDate());
            dialog.setDisabledDates(holidays);
            dialog.setCalendarListener(new CaldroidListener() {

                @Override
                public void onSelectDate(Date date, View view) {
                    // The picked day becomes the recurrence end date in the frequency subprocess.
                    // Only that day stays highlighted, and the dialog stays open.
                    getAccountSubprocess().setEndDate(date);
                    dialog.clearSelectedDates();
                    dialog.setSelectedDates(date, date);
                    dialog.refreshView();
                }

                @Override
                public void onCaldroidViewCreated() {

                }

                @Override
                public void onLongClickDate(Date date, View view) {

                }

                @Override
                public void onChangeMonth(int monthToShow, int yearToShow) {

                }

            });
            // When the calendar opens, it highlights the payment's due date, not the current end
            // date.
            dialog.setSelectedDates(getProcessHelper().getDueDate(), getProcessHelper().getDueDate());
            dialog.showDialog(activity.getSupportFragmentManager(), "TAG");
            dialog.refreshView();
        }catch (Exception ex){
            //Nothing to do
        }
    }

    /*
     * Shows the calendar to pick the payment date.
     */
    public void showPaymentDatePicker() {

        try {
            Calendar calendar = Calendar.getInstance();
            // The calendar opens on the month of the earliest payment date when there is one,
            // otherwise on the current month.
            Date endDate = this.getProcessHelper().getMaxDate();

            if (endDate != null) {
                calendar.setTime(endDate);
            }

            // The month is shifted by one from Calendar's zero-based months, as in
            // showDueDatePicker.
            final int initialMonth = calendar.get(Calendar.MONTH) + 1;
            final int initialYear = calendar.get(Calendar.YEAR);

            final ArrayList<Date> holidays = dateProvider.getAllHolidays();

            final CalendarDialogFragment dialog =
                    CalendarDialogFragment.newInstance(getStringRes(R.string.MAKE_BILL_PAYMENT_PROCESS_PAYMENT_DATE), initialMonth, initialYear);
            // The process keeps the payee's earliest payment date as its range's end: no day before
            // it can be picked, or before today when the process gives none.
            dialog.setMinDate(getProcessHelper().getMaxDate() != null ? getProcessHelper().getMaxDate() : Calendar.getInstance().getTime());
            dialog.setMaxDate(getProcessHelper().getMinDate());
            dialog.setDisabledDates(holidays);
            dialog.setCalendarListener(new CaldroidListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    // The picked day becomes the payment's due date in the date subprocess. The
                    // dialog stays open with only that day highlighted.
                    getProcessHelper().setDueDate(date);
                    dialog.clearSelectedDates();
                    dialog.setSelectedDates(date, date);
                    dialog.refreshView();
                }

                @Override
                public void onCaldroidViewCreated() {

                }

                @Override
                public void onLongClickDate(Date date, View view) {

                }

                @Override
                public void onChangeMonth(int monthToShow, int yearToShow) {

                }

            });
            dialog.setSelectedDates(getProcessHelper().getDueDate(), getProcessHelper().getDueDate());
            dialog.showDialog(activity.getSupportFragmentManager(), "TAG");
            dialog.refreshView();
        }catch(Exception ex){ ex.printStackTrace(System.out);
            //Nothing to do
        }
    }


    public void openConfirmation() {
        // The confirmation screen works on this same process: the process tag is saved into the
        // new fragment's arguments.
        if (presenter != null) {
            Bundle bundle = new Bundle();
            MakeBillPaymentConfirmationFragment confirmationFragment = MakeBillPaymentConfirmationFragment.newInstance();
            confirmationFragment.saveScreenId(bundle, presenter.getTag());
            confirmationFragment.setArguments(bundle);
            fragmentNavigator.addFragment(confirmationFragment);
        }
    }

    @Override
    public void onAccountSelected(TransferAccount sourceAccount) {
        if (presenter != null) {
            //Load the account details
            presenter.getAccountSubprocess().setSelectedAccount(sourceAccount);
            //Raise the event
            presenter.handleStatusEvent(MakeBillPaymentProcess.StatusEvent.STATUS_FROM);
        }
    }

    // The process reports each change of its fields; the form redraws its steps from the process.
    @Override
    public void onTransferAccountsAttached(ArrayList<TransferAccount> accounts) {
        view.refreshStepViews();
    }

    @Override
    public void onPayeesChanged() {
        view.refreshStepViews();
    }

    // A photographed bill was read: its payee is confirmed (or added) from what the bill says.
    @Override
    public void onPayeeSelected() {
        view.refreshStepViews();
        openAddPayee();
    }

    @Override
    public void onListUpdated() {
        view.refreshStepViews();
    }

    // "Until but not after" was chosen: the calendar opens to pick the recurrence's end date.
    @Override
    public void onFrequencyChanged() {
        view.refreshStepViews();
        showDueDatePicker();
    }

    @Override
    public void onAccountsCleared() {
        view.refreshStepViews();
    }

    // The process reports the form complete (checked, or its overnight address confirmed): the
    // payment goes on to its confirmation.
    @Override
    public void onPayeeChanged() {
        openConfirmation();
    }

    // A date field was tapped: the calendar opens to pick the payment's date.
    @Override
    public void onDateChanged() {
        view.refreshStepViews();
        showPaymentDatePicker();
    }

    @Override
    public void onAccountsChanged(ArrayList<TransferAccount> accounts) {
        view.refreshStepViews();
    }

    @Override
    public void onAmountChanged() {
        view.refreshStepViews();
    }

    // An overnight payment is sent to the payee's address, which the user confirms first.
    @Override
    public void onOvernightDate() {
        openAddressScreen();
    }

    /**
     * Only clears the analytics page list; the process's fields are left as they are.
     */
    public void resetForm() {
        analyticsTracker.clearPageList();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Returns the payee of the selected payee account, or null when there is no process.
     */
    public FiservPayee getPayee() {
        if (presenter != null)
            return presenter.getSelectedPayeeFromAccount();
        else
            return null;
    }

    /**
     * Expects a selected payee. Its address is passed serialized under "address", and the screen
     * is started for a result with request code 645.
     */
    public void openAddressScreen() {
        Intent addressIntent = new Intent(activity, OvernightAdressActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("address", getPayee().getAddress());
        addressIntent.putExtras(bundle);
        navigator.startActivityForResult(addressIntent, 645);
    }

}
