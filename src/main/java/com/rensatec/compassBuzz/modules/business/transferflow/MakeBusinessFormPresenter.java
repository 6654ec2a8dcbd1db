/*
 * Drives the business transfer form. It loads a transfer process from the session by the key in
 * its bundle, registers itself as that process's screen callbacks, and answers each callback by
 * opening a dialog or a screen. The account selector dialogs share the isOriginSelection flag:
 * onSuccess sets it for the from account and onError clears it for the to account, so
 * onAccountSelected and requestDateList know which side they serve. For the to side,
 * requestDateList stores the selector's listener and submits the account key to the process, and
 * onResult hands the returned delivery list back to that listener. Two calendar dialogs take their
 * date bounds from the date subprocess, the delivery infos and the holiday calendar.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.CalendarDialogFragment;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.MakeBusinessConfirmationFragment;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.business.selectors.BusinessAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MakeBusinessFormPresenter extends BasePresenter implements BusinessTransferListScreen.ScreenCallbacks, BusinessTransferListScreen.SelectionListener, BusinessAccountSelectorFragment.AccountSelectionListener {
    /**
     * Holiday source for both calendar dialogs, set through MakeBusinessFormInjector. If it is
     * still null when onRetry or onDismiss runs, the exception is swallowed and no calendar opens.
     */
    HolidayCalendar dateProvider;
    
    private FormView formView;
    /**
     * Transfer process fetched from the session. It is null when the bundle has no key or the
     * session returns nothing, and then most callbacks do nothing.
     */
    private BusinessTransferListScreen transferModel;
    /**
     * Analytics section chosen in the constructor from the process type: bdw or btwib for
     * transfers (wire or not), and vendor payment or employee payment for company screens. It
     * stays null for any other type and is also passed to the OTP screen.
     */
    private String siteSection;
    /**
     * True while the selector opened by onSuccess picks the from account, and false for the
     * selector opened by onError, which picks the to account.
     */
    private boolean isOriginSelection;
    /**
     * Vendor account whose key matches the from account. It is removed from the list that onError
     * shows.
     */
    private BusinessTransferAccount selectedAccount;
    /**
     * Listener from the last requestDateList call; onResult gives it the delivery list.
     */
    private BusinessAccountSelectorFragment.DateListListener accountSelectorListener;

    /**
     * Reads the process key stored under MakeBusinessFormFragment. Without a process the activity
     * is finished, but the constructor still goes on to record analytics, with a null section.
     */
    public MakeBusinessFormPresenter(ActivityComponent component, Bundle bundle, FormView view, ScrollView scroll) {
        super(component, view);
        formView = view;
        String ref;
        if ((ref = bundle.getString("MakeBusinessFormFragment")) != null)
            transferModel = (BusinessTransferListScreen) sessionManager.getProcess(ref);
        if (transferModel != null) {
            transferModel.setScreenCallbacks(this);
        } else {
            activity.finish();
        }

        if (transferModel instanceof MakeBusinessTransferProcess) {
            siteSection = ((MakeBusinessTransferProcess)transferModel).isWireTransfer() ? "bdw" : "btwib";
        } else if(transferModel instanceof BusinessCompanyScreen) {
            siteSection = ((BusinessCompanyScreen)transferModel).isVendor() ? "vendor payment" : "employee payment";
        }

        analyticsTracker.addSection("p&t", siteSection);
        analyticsTracker.trackTransaction(scroll);
        matTracker.trackFlow("easypt");
    }

    @Override
    public void onEmpty() {
        if (transferModel != null) {
            Bundle b = new Bundle();
            MakeBusinessConfirmationFragment fragment = MakeBusinessConfirmationFragment.newInstance();
            fragment.saveScreenId(b, transferModel.getTag());
            fragment.setArguments(b);
            fragmentNavigator.showFragment(fragment);
        }
    }

    @Override
    public void onError() {
        if(transferModel != null) {
            ArrayList<BusinessTransferAccount> accounts = transferModel.getVendorAccounts();
            // Marks the selection as the to side, which onAccountSelected and requestDateList both
            // read.
            isOriginSelection = false;

            for (BusinessTransferAccount acct : accounts) {
                if(acct != null) {
                    // Finds the entry whose key matches the from subprocess's account. If several
                    // match, the last one wins; if none match, the one from an earlier call is
                    // kept.
                    if (acct.getAccountKey().equals(transferModel.getFromSubprocess().getAccount().getAccountKey())) {
                        selectedAccount = acct;
                    }
                }
            }

            // With no match in this call, the selectedAccount from an earlier call (or null) is
            // removed instead. That leaves the list unchanged unless that object, or a null entry,
            // is in it.
            accounts.remove(selectedAccount);

            try{
                BusinessAccountSelectorFragment frag = BusinessAccountSelectorFragment.newInstance();
                frag.setListener(this);
                frag.setBusiness(true);

                // Every branch requires a date step. Non-wire transfers also group by consumer
                // type, wire transfers flag a wire deposit, and company screens set the transfer
                // and vendor flags.
                if(transferModel instanceof MakeBusinessTransferProcess) {
                    if (!((MakeBusinessTransferProcess) transferModel).isWireTransfer()) {
                        frag.setGroupByConsumerType(true);
                        frag.setRequiresDateSelection(true);
                    } else {
                        // The argument is always true inside this branch.
                        frag.setWireDeposit(((MakeBusinessTransferProcess) transferModel).isWireTransfer());
                        frag.setRequiresDateSelection(true);
                    }
                } else if(transferModel instanceof BusinessCompanyScreen) {
                    frag.setTransfer(true);
                    frag.setVendors(((BusinessCompanyScreen) transferModel).isVendor());
                    frag.setRequiresDateSelection(true);
                }

                frag.setAccounts(accounts);
                // Any exception while building or showing the dialog is swallowed, so no selector
                // opens.
                frag.showDialog(activity.getSupportFragmentManager(), frag.getTag());
            }catch (Exception e){
            }
        }
    }

    @Override
    public void requestDateList(BusinessTransferAccount account, BusinessAccountSelectorFragment.DateListListener listener) {
        accountSelectorListener = listener;
        if(!isOriginSelection) {
            if (transferModel != null) {
                transferModel.setSelectionListener(this);
                transferModel.submitCode(account.getAccountKey());
            }
        }
    }

    @Override
    public void onRetry() {
        try {
        Calendar calendar = Calendar.getInstance();
        BusinessTransferForm sub = getSubprocess();

        if (sub != null) {
            Date d = sub.getMaxDate();
            if (d != null)
                calendar.setTime(d);
            int month = calendar.get(Calendar.MONTH) + 1, year = calendar.get(Calendar.YEAR);

            final CalendarDialogFragment frag = CalendarDialogFragment.newInstance(getStringRes(R.string.MAKE_A_DOMESTIC_TRANSFER_DATE), month, year);

            // Company screens cap the range at the first delivery's early send date and set no max
            // date when there are no deliveries. Every other type uses the subprocess max date.
            if(transferModel instanceof BusinessCompanyScreen) {
                if(sub.getDateOptions() != null)
                if (sub.getDateOptions().getDeliveryInfos() != null && sub.getDateOptions().getDeliveryInfos().size() > 0) {
                    frag.setMaxDate(getSubprocess().getDateOptions().getDeliveryInfos().get(0).getEarlySendDate());
                }
            } else
                frag.setMaxDate(sub.getMaxDate());

            // For a credit to account, the weekly dates are added to this same returned list.
            ArrayList<Date> holidayDates = dateProvider.getAllHolidays();
            frag.setMinDate(sub.getMinDate());

            if (transferModel instanceof MakeBusinessTransferProcess) {
                // Wire transfers replace the max date with the first delivery's early send date
                // when one exists, and disable the holidays.
                if (((MakeBusinessTransferProcess)transferModel).isWireTransfer()) {
                    if (sub.getDateOptions() != null)
                        if (sub.getDateOptions().getDeliveryInfos() != null && sub.getDateOptions().getDeliveryInfos().size() > 0) {
                            frag.setMaxDate(getSubprocess().getDateOptions().getDeliveryInfos().get(0).getEarlySendDate());
                        }
                    frag.setDisableDates(holidayDates);
                }

                // A credit to account also disables DateUtils' weekly dates on top of the
                // holidays, for wire and non-wire transfers alike.
                if(transferModel.getToSubprocess() != null && transferModel.getToSubprocess().getAccount() != null){
                    if(transferModel.getToSubprocess().getAccount().isCreditAccount()) {
                        holidayDates.addAll(DateUtils.getWeeklyDates());
                        frag.setDisableDates(holidayDates);
                    }
                }
            } else if (transferModel instanceof BusinessCompanyScreen) {
                frag.setDisableDates(holidayDates);
            }

            frag.setCalendarListener(new com.roomorama.caldroid.CaldroidListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    // Updates and then confirms the subprocess date, then redraws the dialog with
                    // only the tapped day selected.
                    sub.updateSelectedDate(date);
                    sub.confirmSelectedDate();
                    frag.clearSelectedDates();
                    frag.setSelectedDates(date, date);
                    frag.refreshView();
                }

                @Override
                public void onCaldroidViewCreated() {
                }

                @Override
                public void onChangeMonth(int i, int i1) {
                }

                @Override
                public void onLongClickDate(Date date, View view) {
                }
            });

            // Highlights the subprocess's current date before showing the dialog. Any exception in
            // the method stops the dialog from opening, without notice.
            frag.setSelectedDates(sub.getSelectedDate(), sub.getSelectedDate());
            frag.showDialog(activity.getSupportFragmentManager(), "TAG");
            frag.refreshView();
        }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess() {
        if(transferModel != null){
            ArrayList<BusinessTransferAccount> accounts = transferModel.getWireAccounts();
            isOriginSelection = true;
            try{
                BusinessAccountSelectorFragment frag = BusinessAccountSelectorFragment.newInstance();
                frag.setListener(this);
                frag.setBusiness(true);
                frag.setAccounts(accounts);
                frag.showDialog(activity.getSupportFragmentManager(), frag.getTag());
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onBack() {
        if (transferModel != null) {
            Intent intent = new Intent(activity, MakeDomesticOTPActivity.class);
            intent.putExtra("MakeDomesticOTPActivity", transferModel.getTag());
            intent.putExtra("adobePreviousPage", new String[]{"p&t"});
            intent.putExtra("siteSection", siteSection);
            navigator.launch(intent);
        }
    }

    @Override
    public void onResult(TransferDeliveryInfoOperation.DeliveryInfoList list) {
        if(accountSelectorListener != null) {
            transferModel.setSelectionListener(null);
            accountSelectorListener.onDateListSelected(list);
        }
    }

    @Override
    public void onDismiss() {
        try {
        Calendar calendar = Calendar.getInstance();
        BusinessTransferForm sub = getSubprocess();

            if (sub != null) {
                Date d = sub.getMaxDate();
                // Here wire is judged by the subprocess's mode 1, not by the process's
                // isWireTransfer.
                boolean isWire = sub.getMode() == 1;

                // A null max date is left as is. When the max date is today, wire mode pushes it
                // one day later, for example today becomes tomorrow.
                if (isWire && d != null && d.equals(DateUtils.startOfToday()))
                    d = DateUtils.addDays(d, 1);

                // The calendar opens on the month of the first delivery's early send date, the max date
                // it gets below; with no delivery options, on the form's max date.
                if (d != null)
                    if(transferModel instanceof BusinessCompanyScreen || transferModel.getDateSubprocess().getDateOptions() != null){
                        if (transferModel.getDateSubprocess().getDateOptions() != null) {
                            if (transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos() != null && transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().size() > 0) {
                                calendar.setTime(transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0).getEarlySendDate());
                            }
                        }
                    }  else
                    calendar.setTime(d);

                int month = calendar.get(Calendar.MONTH) + 1, year = calendar.get(Calendar.YEAR);

                // Holidays and weekly dates are gathered into the new list below, so this list is
                // not extended.
                ArrayList<Date> holidayDates = dateProvider.getHolidays();

                final CalendarDialogFragment frag = CalendarDialogFragment.newInstance(getStringRes(R.string.MAKE_A_DOMESTIC_TRANSFER_DATE), month, year);
                frag.setMaxDate(d);
                frag.setMinDate(sub.getMinDate());

                ArrayList<Date> array = new ArrayList<>();
                // For transfers, dates are disabled only in the wire branch and the credit-account
                // branch. Any other transfer gets array built but never passed to the dialog.
                if (transferModel instanceof MakeBusinessTransferProcess) {
                    array.addAll(holidayDates);

                    if(((MakeBusinessTransferProcess) transferModel).isWireTransfer()) {
                        array.addAll(DateUtils.getWeeklyDates());
                        frag.setDisableDates(array);
                    }

                    if(transferModel.getToSubprocess() != null && transferModel.getToSubprocess().getAccount() != null){
                        if(transferModel.getToSubprocess().getAccount().isCreditAccount()) {
                            array.addAll(DateUtils.getWeeklyDates());
                            frag.setDisableDates(array);
                        }
                    }

                    if(transferModel.getDateSubprocess().getDateOptions() != null) {
                        // An empty delivery list leaves the max date as set above.
                        if (transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos() != null && transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().size() > 0 && transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0) != null) {
                            // A negative speed means no speed is chosen, and the first delivery is
                            // used. Otherwise the speed serves as an index into the list: speed 2
                            // reads the third entry.
                            int selectedDeliver = transferModel.getToSubprocess().getSelectedDeliverySpeed();
                            TransferDeliveryInfoOperation.DeliveryInfo info = transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0);

                            if (selectedDeliver < 0){
                                if(info.getEarlySendDate() != null) {
                                    frag.setMaxDate(transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0).getEarlySendDate());
                                }
                            }else{
                                frag.setMaxDate(transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(selectedDeliver).getEarlySendDate());
                            }
                        }
                    }
                } else if(transferModel instanceof BusinessCompanyScreen){
                    array.addAll(holidayDates);
                    array.addAll(DateUtils.getWeeklyDates());
                    frag.setDisableDates(array);
                    // Company screens always disable holidays and weekly dates. They match the
                    // speed against each delivery's own speed value rather than using it as an
                    // index, and when several match, the last one wins.
                    int selectedDeliver = transferModel.getToSubprocess().getSelectedDeliverySpeed();

                    if(transferModel.getDateSubprocess().getDateOptions() != null){
                        if(transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos() != null && transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0) != null){
                            TransferDeliveryInfoOperation.DeliveryInfo info = transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0);
                            if (selectedDeliver < 0){
                                if(info.getEarlySendDate() != null) {
                                    frag.setMaxDate(transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos().get(0).getEarlySendDate());
                                }
                            }else{
                                for (TransferDeliveryInfoOperation.DeliveryInfo item: transferModel.getDateSubprocess().getDateOptions().getDeliveryInfos()) {
                                    if(item.getDeliverySpeed().equals(selectedDeliver)){
                                        if(item.getEarlySendDate() != null) {
                                            frag.setMaxDate(item.getEarlySendDate());
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                frag.setCalendarListener(new com.roomorama.caldroid.CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        // Passes the tapped day to applyDateConstraints with true, then redraws
                        // with only that day selected.
                        sub.applyDateConstraints(date, true);
                        frag.clearSelectedDates();
                        frag.setSelectedDates(date, date);
                        frag.refreshView();
                    }
                    @Override
                    public void onCaldroidViewCreated() {
                    }
                    @Override
                    public void onChangeMonth(int i, int i1) {
                    }
                    @Override
                    public void onLongClickDate(Date date, View view) {
                    }
                });

                frag.setSelectedDates(sub.getSelectedDate(), sub.getSelectedDate());
                frag.showDialog(activity.getSupportFragmentManager(), "TAG");
                frag.refreshView();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onOptionSelected(OptionsSelectorFragment.OptionsConfig config) {
        if (config != null) {
            try {
                OptionsSelectorFragment frag = OptionsSelectorFragment.newInstance();
                frag.setListener(config.getListener());
                frag.setOptions(config.getOptions());
                frag.setType(config.getType());
                frag.showDialog(activity.getSupportFragmentManager(), frag.getTag());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAccountSelected(BusinessTransferAccount b) {
        if(isOriginSelection){
            if(transferModel != null) {
                transferModel.getFromSubprocess().setAccount(b);
                transferModel.clearChallenge();
            }
        } else {
            if(transferModel != null) {
                transferModel.getToSubprocess().setAccount(b);
                transferModel.clearChallenge();
            }
        }
    }

    @Override
    public void onViewReady() {
        // Refreshes the form once its view is ready.
        formView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        // Hands this presenter to the visitor for injection.
        visitor.visit(this);
    }

    @Override
    public void onCancel() {
        // Redraws the step views after a dialog is cancelled.
        formView.refreshStepViews();
    }

    /**
     * Returns the date subprocess, or null when no transfer model was loaded.
     */
    public BusinessTransferForm getSubprocess() {
        if (transferModel != null) {
            return transferModel.getDateSubprocess();
        }

        return null;
    }

    /**
     * View contract for the form: the form refresh listener, with refreshStepViews restated.
     * onCancel calls it.
     */
    public interface FormView extends BaseFormFragment.FormRefreshListener {
        @Override
        void refreshStepViews();
    }
}
