/*
 * Backs the scheduling step of a transfer: it holds the chosen date, frequency, transaction count,
 * delivery speed and source account, validates them and reports changes to an attached FormView
 * and DateListener. The parent process, reached through procedureUnit, decides many rules:
 * validation, the default date limits, the amount used and the recalculation request all depend on
 * whether it is a domestic transfer, a business transfer or the company screen. Typing in the
 * count field goes through the TextWatcher methods, which restart a 900 ms Timer; when the timer
 * fires, it posts refreshTask to a main-thread Handler, which asks the parent for new frequency
 * dates only if shouldRefresh passes. Date setters keep selectedDate, the per-mode startDate or
 * alternateDate, and the min/max range in step.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess.Status2;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation.DropdownOption;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation.DeliveryInfo;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation.DeliveryInfoList;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess.TransferStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each keystroke in the count field stores its text in inputValue and replaces the pending
 * debounce timer, so only the last change in a quick burst leads to a refresh check.
 */
public class BusinessTransferForm extends InputUnitSubprocess implements TextWatcher {

    private boolean loaded;
    private boolean noAccounts;
    public DropdownOption selectedFrequency;
    /**
     * The single constant's code, 0, is what isValid passes to addEntry when a frequency with a
     * description is selected.
     */
    public enum Frequency {

        FREQUENCY(0);

        public int code;

        Frequency(int code) {
            this.code = code;
        }
    }

    /**
     * Selects which stored date tracks the selection: 1 keeps startDate and 2 keeps alternateDate.
     * With the initial -1 or any value other than 0, assignDateByMode writes both.
     */
    private int mode = -1;

    protected FormView view;
    private ImageItem selectedAccount;
    private ArrayList<ImageItem> formAccounts;
    /**
     * selectedDate is the live choice; startDate and alternateDate are the per-mode copies that
     * getSelectedDate substitutes when there are no form accounts.
     */
    private Date selectedDate;
    private Date startDate;
    private Date alternateDate;

    /**
     * Both bounds are stored at the start of the day by setDateRange. When they are null,
     * getMinDate defaults to today and getMaxDate to today plus 30 or 365 days.
     */
    private Date minDate;
    private Date maxDate;
    private Date monthlyDate;

    private ArrayList<DropdownOption> frequencies;
    private DropdownOption fallbackFrequency;
    private ArrayList<DropdownOption> alternateFrequencies;

    /**
     * selectedDateValue holds a delivery-speed string, not an index; getSelectedDateOption matches
     * it back against the entries of dateOptions.
     */
    private DeliveryInfoList dateOptions;
    private String selectedDateValue;

    /**
     * Copied from the domestic destination account's business info in selectDateIndex and only
     * read there.
     */
    private DeliveryInfoList accountDateOptions;
    private DeliveryInfo selectedDateOption;

    private String numberText;
    private DateListener dateListener;

    private String dateText;
    private String transactionType;
    private String inputValue;

    private int index;
    private int dateIndex = 0;
    /**
     * The Timer fires on its own background thread. The no-argument Handler binds to the Looper of
     * the thread that builds the form, so refreshTask runs there instead of on the timer thread.
     */
    private Timer debounceTimer;
    Handler handler = new Handler();
    final Runnable refreshTask = () -> BusinessTransferForm.this.refreshIfNeeded();
    private boolean fixed;
    private boolean repeating;

    /**
     * Set when the field holds exactly "0" and consumed once by afterTextChanged.
     */
    private boolean stripLeadingZero = false;
    private int dayCount;
    private int monthCount;
    private int maxDays;
    private String extraText;

    /**
     * Messages given to the constructor; isValid copies one of them into description when a check
     * fails.
     */
    private String missingAccountError;
    protected String missingFrequencyError;
    protected String invalidAccountError;
    private String errorText;
    private String limitError;

    /**
     * Runs after the debounce delay. The check is repeated because the type, frequency, date or
     * input may have changed while the timer waited.
     */
    private void refreshIfNeeded() {
        if (shouldRefresh()) {
            refreshCalculation();
        }
    }

    public BusinessTransferForm(String name, boolean temp,  OtpProcess parent, String accountEmpty,
                                String frequencyEmpty, String accountLimitEmpty, String error, String repeatingError,
                                ArrayList<DropdownOption> frequencies, ArrayList<DropdownOption> alternateFrequencies)
    {
        // The constructor maps its arguments in order: accountEmpty to missingAccountError,
        // frequencyEmpty to missingFrequencyError, accountLimitEmpty to invalidAccountError, error
        // to errorText and repeatingError to limitError.
        super(name, temp, parent);
        this.missingAccountError = accountEmpty;
        this.missingFrequencyError = frequencyEmpty;
        this.invalidAccountError = accountLimitEmpty;
        this.errorText = error;
        this.limitError = repeatingError;
        this.frequencies = frequencies;
        this.alternateFrequencies = alternateFrequencies;
    }

    @Override
    public boolean isValid() {

        // Clears the view's previous error state, and description is reset next, so each run
        // starts without an old message.
        if (this.view != null)
            this.view.onCleared();

        boolean isValid = true;
        this.description = "";

        // Called before the checks because, in mode 2 with no form accounts, it replaces
        // selectedFrequency with the fallback frequency.
        DropdownOption selectedFrequency = this.getCurrentFrequency();

        CompassAccount.CompassAccountType accountType = null;
        InternalConstants.PaymentCategory accountCategory = null;
        boolean autoPay = false;

        // The account type and category are read only for a domestic transfer whose chosen
        // recipient is a customer account. In every other case both stay null and the card branch
        // below cannot be taken.
        if (this.procedureUnit instanceof MakeDomesticTransferProcess) {
            if (((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount() != null) {
                InternalConstants.TransferRecipientType accType = ((MakeDomesticTransferProcess) procedureUnit).getDestinationSelector().getSelectedAccount().getAccountType();
                if (accType != null && accType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
                    accountType = ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount().getCompassAccount().getAccountType();
                    accountCategory = ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount().getCompassAccount().getScreenType();
                }
            }
        } else if (this.procedureUnit instanceof MakeBusinessTransferProcess) {
            // For a business transfer, the autopay flag comes straight from the parent. The card
            // branch below stays closed for it because accountType is still null.
            autoPay = ((MakeBusinessTransferProcess) procedureUnit).isCreditCardAutopay();
        }

        // This is the card path: a credit-card destination, or a line of credit whose screen type
        // is CREDIT_CARD_FAST. It is reachable only after the domestic branch set accountType,
        // which is why the casts below treat the parent as MakeDomesticTransferProcess.
        if ((accountType != null && accountType == CompassAccount.CompassAccountType.CREDIT_CARD) ||
                (accountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT && accountCategory != null && accountCategory == InternalConstants.PaymentCategory.CREDIT_CARD_FAST)) {
            // autoPay is read from whichever card-payment process is current. If it is neither
            // type, autoPay stays false, so an account must be selected.
            if  (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
                autoPay = ((MakeCardPaymentProcess2)((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).getAutoPay();
            } else if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
                autoPay = ((MakeCardPaymentProcess)((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).isAutoPayMode();
            }
            // With autopay, a schedule that is not fixed needs a dayCount of zero or more. Without
            // autopay, an account must be selected. Both failures report missingAccountError.
            if (autoPay) {
                if (!this.isFixed() && this.dayCount < 0) {
                    this.description = this.missingAccountError;
                    isValid = false;
                }
            } else {
                if (this.getSelectedAccount() == null) {
                    this.description = this.missingAccountError;
                    isValid = false;
                }
            }
        } else if (selectedFrequency != null) {
            // The descriptions are compared as literal strings. Any other description skips the
            // count checks but still records the FREQUENCY entry below.
            String freq = selectedFrequency.getDescription();
            if (!StringUtils.isEmpty(freq)) {
                if (freq.equals("Weekly") || freq.equals("Twice a Month") || freq.equals("Monthly")) {
                    // The count rules are: null or empty gives missingFrequencyError, exactly "1"
                    // gives errorText, and above 900 gives limitError. For example, "901" fails,
                    // while "900" and "2" pass. Text that is not a number makes Integer.parseInt
                    // throw NumberFormatException.
                    if (this.getEffectiveInput() == null) {
                        this.description = this.missingFrequencyError;
                        isValid = false;
                    } else if (this.getEffectiveInput().equals("")) {
                        this.description = this.missingFrequencyError;
                        isValid = false;
                    } else if (this.getEffectiveInput().equals("1")) {
                        this.description = this.errorText;
                        isValid = false;
                    } else if (Integer.parseInt(this.getEffectiveInput()) > 900) {
                        this.description = this.limitError;
                        isValid = false;
                    }
                } else if (freq.equals("Every Two Weeks")) {
                    // "Every Two Weeks" goes through the same four count checks as the recurring
                    // branch above.
                    if (this.getEffectiveInput() == null) {
                        this.description = this.missingFrequencyError;
                        isValid = false;
                    } else if (this.getEffectiveInput().equals("")) {
                        this.description = this.missingFrequencyError;
                        isValid = false;
                    } else if (this.getEffectiveInput().equals("1")) {
                        this.description = this.errorText;
                        isValid = false;
                    } else if (Integer.parseInt(this.getEffectiveInput()) > 900) {
                        this.description = this.limitError;
                        isValid = false;
                    }
                }
                // addEntry receives code 0 whenever the description is non-empty, even if a count
                // check above failed.
                this.addEntry(Frequency.FREQUENCY.code);
            }
        } else {
            // With no frequency, validation fails for a business transfer that is neither card
            // autopay nor fixed, for any domestic transfer, and on the company screen. Other
            // parents pass this step.
            if (this.procedureUnit instanceof MakeBusinessTransferProcess && !((MakeBusinessTransferProcess) procedureUnit).isCreditCardAutopay() && !this.isFixed()) {
                this.description = this.invalidAccountError;
                isValid = false;
            } else if (this.procedureUnit instanceof MakeDomesticTransferProcess || this.procedureUnit instanceof BusinessCompanyScreen) {
                this.description = this.invalidAccountError;
                isValid = false;
            }
        }

        // A missing date is reported only when nothing earlier failed and autopay is off, so it
        // never overwrites an earlier message. getSelectedDate may return a mode copy or the
        // monthly date instead of selectedDate.
        if (this.getSelectedDate() == null && isValid && !autoPay) {
            this.description = this.missingAccountError;
            isValid = false;
        }

        // Status is keyed off a non-empty description; every failing branch above sets description
        // and isValid together.
        if (!StringUtils.isEmpty(this.description)) {
            if (procedureUnit instanceof MakeDomesticTransferProcess) {
                ((MakeDomesticTransferProcess)this.procedureUnit).setTransferStatus(TransferStatus.STATUS_DATE);
            } else if (procedureUnit instanceof MakeBusinessTransferProcess) {
                ((MakeBusinessTransferProcess)this.procedureUnit).setStatus(Status2.STATUS_DATE);
            }

        }

        if (!isValid) {
            this.notifyChanged();
        }

        return isValid;
    }

    public void selectDateIndex(int index) {
        // Does nothing while no delivery options are loaded; dateIndex keeps its old value in that
        // case. index must be within the list that is read, or get throws
        // IndexOutOfBoundsException.
        if (this.dateOptions == null || this.dateOptions.getDeliveryInfos() == null || this.dateOptions.getDeliveryInfos().size() <= 0) {
            return;
        }
        this.dateIndex = index;
        // For a domestic transfer, the destination account's own date list is captured when it
        // exists, for the fallback below. A previously captured list is kept if the current
        // account has none.
        if (this.procedureUnit instanceof MakeDomesticTransferProcess) {
            if (((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector() != null &&
                    ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount() != null &&
                    ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount() != null &&
                    ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount().getDateList() != null) {
                this.accountDateOptions = ((MakeDomesticTransferProcess)procedureUnit).getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount().getDateList();
            }
            // A single option of our own falls back to the account's two-entry date list
            if (this.dateOptions.getDeliveryInfos().size() == 1 && this.accountDateOptions != null &&
                    this.accountDateOptions.getDeliveryInfos() != null && this.accountDateOptions.getDeliveryInfos().size() == 2) {
                // For example, if the form's own list has one entry and the account's list has
                // two, index 1 picks the account list's second delivery speed.
                this.selectedDateValue = this.accountDateOptions.getDeliveryInfos().get(index).getDeliverySpeed();
            } else if (this.dateOptions.getDeliveryInfos().get(index) != null) {
                this.selectedDateValue = this.dateOptions.getDeliveryInfos().get(index).getDeliverySpeed();
            }
        } else if (this.dateOptions.getDeliveryInfos().get(index) != null) {
            this.selectedDateValue = this.dateOptions.getDeliveryInfos().get(index).getDeliverySpeed();
        }
    }

    public DeliveryInfoList getDateOptions() {
        return this.dateOptions;
    }

    public DeliveryInfo getSelectedDateOption() {
        // Matching is by delivery speed against dateOptions. If no speed is chosen or none
        // matches, the entry stored by selectDateOption is returned.
        if (this.selectedDateValue != null && this.dateOptions != null && !ListUtils.isEmpty(this.dateOptions.getDeliveryInfos())) {
            for (DeliveryInfo info: this.dateOptions.getDeliveryInfos()) {
                if (info.getDeliverySpeed().equals(this.selectedDateValue)) {
                    return info;
                }
            }
        }
        return selectedDateOption;
    }

    public void setDateOptions(DeliveryInfoList dateOptions) {
        this.dateOptions = dateOptions;
    }

    public void setTransactionType(String transactionType) {
        // A change of transaction type or input triggers a recalculation request at once, whenever
        // shouldRefresh allows it.
        this.transactionType = transactionType;
        if (this.shouldRefresh()) {
            this.refreshCalculation();
        }
    }

    public void selectDateOption(int index) {
        // Unlike selectDateIndex, there is no guard here: dateOptions must be loaded and index
        // must be in range.
        this.selectedDateOption = this.dateOptions.getDeliveryInfos().get(index);
    }

    public void setInputValue(String input) {
        this.inputValue = input;
        if (this.shouldRefresh()) {
            this.refreshCalculation();
        }
    }

    public void startDebounce() {
        // This is a one-shot task. onTextChanged cancels the previous timer before calling this,
        // so only one timer is pending.
        this.debounceTimer = new Timer();
        this.debounceTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BusinessTransferForm.this.postRefresh();
            }
        }, 900L);
    }

    public String getTransactionType() {
        return this.transactionType;
    }

    public boolean shouldRefresh() {
        // A refresh needs a frequency other than ONE_TIME, a selected date or a transaction
        // number, and a non-empty transaction type. The type must then allow it, and the parent
        // must be one of the two transfer processes.
        if (this.selectedFrequency != null && !this.selectedFrequency.getCode().equals("ONE_TIME") && (this.selectedDate != null || !StringUtils.isEmpty(this.numberText)) && !StringUtils.isEmpty(this.transactionType)) {
            boolean textCheck = false;
            // The type is tested against resource strings. The "number" type (matched by contains)
            // needs an input that is non-empty and not "0". The default type (matched ignoring
            // case) never refreshes. The cancel type always passes. Any other type leaves
            // textCheck false.
            if (this.transactionType.contains(this.loadString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER))) {
                if (this.inputValue != null && !StringUtils.isEmpty(this.inputValue) && !this.inputValue.equals("0")) {
                    textCheck = true;
                }
            } else if (this.transactionType.equalsIgnoreCase(this.loadString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT))) {
                return false;
            }else if (this.transactionType.contains(this.loadString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_I_CANCEL))){
                textCheck = true;
            }
            boolean subprocType = false;

            // Only the two transfer processes refresh through this path, since
            // refreshCalculation handles no other process type.
            if (this.procedureUnit instanceof MakeBusinessTransferProcess || this.procedureUnit instanceof MakeDomesticTransferProcess) {
                subprocType = true;
            }

            if (!textCheck || !subprocType) {
                return false;
            }
            return true;

        }
        return false;
    }

    public void setFormAccounts(ArrayList<ImageItem> formAccounts) {
        // A null list is treated as empty. The list is copied, so the stored list is never the
        // caller's instance.
        if (formAccounts == null) {
            formAccounts = new ArrayList<>();
        }
        ArrayList<ImageItem> newAccounts = new ArrayList<>(formAccounts);

        // Only a list that differs by equals resets the form: it redraws, resets the view and
        // clears the selected account.
        if (this.formAccounts == null || !this.formAccounts.equals(newAccounts)) {
            this.formAccounts = new ArrayList<>(newAccounts);
            this.notifyChanged();
            this.refreshAll();
            this.selectAccount(null);
        }
        // noAccounts is re-evaluated on every call, but setNoAccounts notifies the view only when
        // the flag flips.
        if (formAccounts.size() == 0) {
            this.setNoAccounts(true);
        } else {
            this.setNoAccounts(false);
        }
    }

    public ArrayList<ImageItem> getFormAccounts() {
        return this.formAccounts;
    }

    public void setFrequency(DropdownOption frequency) {
        // With no form accounts, a non-null frequency becomes the fallback only in mode 2, while
        // null always clears the fallback. selectedFrequency is assigned in every case.
        if (this.formAccounts == null || this.formAccounts.size() == 0) {
            if (frequency != null) {
                if (this.mode == 2) {
                    this.setFallbackFrequency(frequency);
                }
            } else {
                this.setFallbackFrequency(frequency);
            }
        }

        this.selectedFrequency = frequency;
    }

    public DropdownOption getCurrentFrequency() {
        // This getter has a side effect: in mode 2 with no accounts, it overwrites
        // selectedFrequency with the fallback, even when the fallback is null.
        if (this.formAccounts == null || this.formAccounts.size() == 0) {
            if (this.mode == 2) {
                this.selectedFrequency = this.getFallbackFrequency();
            }
        }

        return this.selectedFrequency;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return this.mode;
    }

    public void setFallbackFrequency(DropdownOption frequency) {
        this.fallbackFrequency = frequency;
    }

    public DropdownOption getFallbackFrequency() {
        return this.fallbackFrequency;
    }

    public void setSelectedDate(Date currentDate) {

        // A null date is ignored here. Clearing goes through updateSelectedDate or
        // applyDateConstraints.
        if (currentDate != null) {
            this.selectedDate = currentDate;
            this.assignDateByMode(this.mode, currentDate);
        }
    }

    @Override
    protected void notifyChanged() {
        if (this.view != null)
            this.view.onInvalidated();
    }

    /**
     * b asks for the date to be applied. Once loaded, a date outside the stored range turns b off,
     * so nothing changes. For example, with maxDate on the 10th, a date on the 12th is rejected.
     */
    public void applyDateConstraints(Date date, boolean b) {

        if (this.loaded ) {
            if (date != null) {
                // Dates outside the allowed range are not applied
                if ((this.maxDate != null && this.maxDate.before(date)) || (this.minDate != null && this.minDate.after(date))) {
                    b = false;
                }
            } else {
                // When loaded, a null date clears the selection and notifies at once. selectedDate
                // is then null, so the check below returns before notifying a second time.
                this.selectedDate = date;
                this.notifyChanged();
                this.notifySelectionChanged();
                this.assignDateByMode(this.mode, date);
            }

        }

        if (b) {
            // A null date returns early when nothing is selected. When the form is not loaded and
            // a date is selected, null falls through and clears it.
            if (date != null || this.selectedDate == null) {
                if (date == null) {
                    return;
                }

                if (this.selectedDate != null && !this.selectedDate.equals(date) && this.selectedDate.equals(date)) {
                    return;
                }

            }

            // The steps run in order: store, redraw, sync the mode copy, then send the selection
            // notice.
            this.selectedDate = date;
            this.notifyChanged();
            this.assignDateByMode(this.mode, date);
            this.notifySelectionChanged();
        }
    }

    public void notifySelectionChanged() {
        if (this.view != null) {
            this.view.onSelectionChanged();
        }
    }

    public Date getSelectedDate() {

        // Substitution happens only when there are no form accounts. Mode 1 stores and returns
        // startDate.
        if ((this.formAccounts == null || this.formAccounts.size() == 0)) {
            if (this.mode == 1) {
                this.selectedDate = this.startDate;
            } else {
                boolean b = true;
                // Outside mode 2 and the company screen, a parent that is neither a business wire
                // transfer nor a non-internal domestic transfer gets the raw selectedDate.
                if (this.mode != 2 && !(this.procedureUnit instanceof BusinessCompanyScreen) && (!(this.procedureUnit instanceof MakeBusinessTransferProcess) || !(( MakeBusinessTransferProcess) this.procedureUnit).isWireTransfer())
                        && (!(this.procedureUnit instanceof MakeDomesticTransferProcess) || ((MakeDomesticTransferProcess) this.procedureUnit).isInternalTransfer())) {
                    b = false;
                }
                if (!b) {
                    return this.selectedDate;
                }
                // A non-repeating schedule in any mode other than 0 takes alternateDate. For
                // example, mode 2 with no accounts returns alternateDate. A repeating "Monthly"
                // schedule returns monthlyDate without storing it.
                if (!this.isRepeating()) {
                    if (this.mode != 0) {
                        this.selectedDate = this.alternateDate;
                    }
                } else if (this.selectedFrequency != null && this.selectedFrequency.getDescription().equals("Monthly")) {
                    return this.getMonthlyDate();
                }
            }
        }
        return this.selectedDate;
    }

    public void confirmSelectedDate() {
        // Delivery info is requested from a business-transfer parent only once a date exists.
        if (this.procedureUnit instanceof MakeBusinessTransferProcess && selectedDate != null) {
            ((MakeBusinessTransferProcess)this.procedureUnit).requestDeliveryInfoForSelection();
        }
    }

    // Mode 1 keeps the start date, mode 2 the alternate date, any other mode (or no date) both
    public void assignDateByMode(int mode, Date date) {

        if (date == null) {
            // A null date forces the default branch, which clears startDate and alternateDate
            // whatever the mode.
            mode = -1;
        }

        switch(mode){
            // Mode 0 writes neither copy, so in mode 0 getSelectedDate relies on selectedDate
            // alone.
            case 0:
                break;
            case 1:
                this.startDate = date;
                break;
            case 2:
                this.alternateDate = date;
                break;
            default:
                this.startDate = this.alternateDate = date;
        }
    }

    public void selectAccount(ImageItem account) {
        // Compared by equals, so selecting an equal account or null twice does nothing. A real
        // change redraws, then notifies the view's onUpdated and the date listener.
        if (this.selectedAccount == null && account != null || this.selectedAccount != null &&
                !this.selectedAccount.equals(account)) {
            this.selectedAccount = account;
            this.notifyChanged();
            this.notifyAccountSelected();
        }
    }

    public void notifyAccountSelected() {
        if (this.view != null) {
            this.view.onUpdated();
        }
        if (this.dateListener != null) {
            this.dateListener.onDateUpdated();
        }
    }

    public void notifyAccountsUpdated() {
        if (this.view != null) {
            this.view.onAccountsChanged();
        }
    }

    public boolean isNoAccounts() {
        return this.noAccounts;
    }

    public void setView(FormView formView) {
        this.view = formView;
    }

    public void setViewBusy(boolean busy) {
        if (this.view != null) {
            this.view.setBusy(busy);
        }
    }

    public void setViewEnabled(boolean enabled) {
        if (this.view != null) {
            this.view.setEnabledState(enabled);
        }
    }

    public void updateSelectedDate(Date selected) {
        // Unlike setSelectedDate, this accepts null and clears the mode copies. A non-null date is
        // shown through the view, which must then be set, because there is no null check on view.
        this.selectedDate = selected;
        this.assignDateByMode(this.mode, selected);

        if (selected != null) {
            // The date is shown as MM/dd/yyyy; an empty formatted result is not sent to the view.
            if (!DateFormatter.getInstance(selected).formatLocal("MM/dd/yyyy").equals("")) {
                String text = DateFormatter.getInstance(selected).formatLocal("MM/dd/yyyy");
                this.view.showDateText(text);
            }
        }
        if (this.shouldRefresh()) {
            this.refreshCalculation();
        }
    }

    public void updateDateOptions(DeliveryInfoList dateOptions) {
        this.setDateOptions(dateOptions);
        // view must be set here; there is no null check.
        this.view.showDateOptions(dateOptions);
    }

    public void setFixed(boolean isFixed) {
        this.fixed = isFixed;
    }

    public boolean isFixed() {
        return this.fixed;
    }



    public ArrayList<DropdownOption> getFrequencies() {
        return this.frequencies;
    }

    public void setRepeating(boolean isRepeating) {
        this.repeating = isRepeating;
    }

    public boolean isRepeating() {
        return this.repeating;
    }

    public Date getMaxDate() {
        // An explicit maxDate always wins. Otherwise, for a business transfer to a loan account
        // with a selected amount item of type 4, the limit is the start of today plus 30 days.
        // Every other case uses 365 days.
        if (this.procedureUnit instanceof MakeBusinessTransferProcess) {
            if (((MakeBusinessTransferProcess)this.procedureUnit).getAmountSubprocess().getSelectedItem() != null) {
                if (((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess() != null && ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount() != null
                        && ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount().isLoanAccount()) {
                    if (((MakeBusinessTransferProcess)this.procedureUnit).getAmountSubprocess().getSelectedItem().getType() == 4) {
                        return this.maxDate == null ?
                                DateUtils.addDays(DateUtils.startOfToday(), 30) : this.maxDate;
                    }
                }
                return this.maxDate == null ?
                        DateUtils.addDays(DateUtils.startOfToday(), 365) : this.maxDate;
            }
            return this.maxDate == null ?
                    DateUtils.addDays(DateUtils.startOfToday(), 365) : this.maxDate;
        }
        return this.maxDate == null ?
                DateUtils.addDays(DateUtils.startOfToday(), 365) : this.maxDate;
    }

    public Date getMinDate() {
        return this.minDate == null ? DateUtils.startOfToday() : this.minDate;
    }

    public void setDateRange(Date maxDate, Date minDate) {

        if (maxDate != null) {
            // Both bounds are cut to the start of the day, so comparisons with selected dates
            // ignore the time of day.
            maxDate = DateUtils.startOfDay(maxDate);
        }

        if (minDate != null) {
            minDate = DateUtils.startOfDay(minDate);
        }

        Date clampedDate = this.selectedDate;

        // An inverted range is collapsed by lowering the minimum to the maximum. For example, max
        // on the 5th and min on the 8th both become the 5th.
        if (maxDate != null && minDate != null && maxDate.before(minDate)) {
            minDate = maxDate;
        }

        // Keep the current selection inside the new range
        if (clampedDate != null) {
            if (maxDate != null && maxDate.before(clampedDate)) {
                clampedDate = maxDate;
            }
            if (minDate != null && minDate.after(clampedDate)) {
                clampedDate = minDate;
            }
        }

        // A null argument clears a stored bound, since equals(null) is false.
        if (this.maxDate == null && maxDate != null || this.maxDate != null && !this.maxDate.equals(maxDate)) {
            this.maxDate = maxDate;
        }

        if (this.minDate == null && minDate != null || this.minDate != null && !this.minDate.equals(minDate)) {
            this.minDate = minDate;
        }

        // The clamped date is applied only if something was already selected, so a new range never
        // creates a selection.
        if (this.selectedDate != null) {
            this.applyDateConstraints(clampedDate, true);
        }

    }

    public void setViewValue(String value) {
        if (this.view != null) {
            this.view.showValue(value);
        }
    }

    public void setMonthlyDate(Date monthlyDate) {
        this.monthlyDate = monthlyDate;
    }

    public Date getMonthlyDate() {
        return this.monthlyDate;
    }

    public void postRefresh() {
        // Called from the Timer thread; posting moves the refresh check onto the Handler's thread.
        this.handler.post(this.refreshTask);
    }

    public void setDateText(String text) {
        // The view is redrawn only when the text actually changes; null and equal values are
        // compared safely.
        if (this.dateText == null && text != null || (this.dateText != null &&
                !this.dateText.equals(text))) {
            this.dateText = text;
            this.notifyChanged();
        }
    }

    public void applyFrequencyChange(String number, ArrayList<String> additional) {

        // "25" is not stored as the input; any other value replaces inputValue before the view is
        // told.
        if (!number.equals("25")) {
            this.inputValue = number;
        }

        String amount;

        // The amount comes from a business-transfer parent when its amount parses to a value other
        // than -1.0. Otherwise the parent is treated as a domestic transfer.
        if (this.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess)this.procedureUnit).getAmountSubprocess().getAmountAsDouble() != -1.0) {
            amount = ((MakeBusinessTransferProcess)this.procedureUnit).getAmountSubprocess().getAmount();
        } else {
            amount = ((MakeDomesticTransferProcess)this.procedureUnit).getAmountSubprocess().getAmountInput();
        }
        this.view.submitFrequency(number, additional, amount);
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }
    /**
     * The index is zero-based; getDisplayIndex adds one, so index 0 shows as 1.
     */
    public void setTransactionNumber(String transactionNumber, int index) {
        this.numberText = transactionNumber;
        this.setIndex(index);
    }

    public String getNumberText() {
        return this.numberText;
    }

    public String getEffectiveInput() {
        // ONE_TIME forces "1" and the cancel type forces "900"; otherwise the typed input is used.
        // For example, the cancel type yields "900", which passes the over-900 limit in isValid.
        if (this.selectedFrequency != null && this.selectedFrequency.getCode().equals("ONE_TIME")) {
            return "1";
        }
        if (this.getTransactionType() != null && this.getTransactionType().equals(this.loadString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_I_CANCEL))) {
            return "900";
        }
        return this.inputValue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getDisplayIndex() {
        return this.index + 1;
    }

    public int getDateIndex() {
        return this.dateIndex;
    }

    public String getSelectedDateValue() {
        return this.selectedDateValue;
    }

    /**
     * Sets the chosen delivery speed directly; null leaves no delivery type chosen.
     */
    public void setSelectedDeliveryType(String deliveryType) {
        // This bypasses selectDateIndex, so dateIndex and accountDateOptions are left unchanged.
        this.selectedDateValue = deliveryType;
    }

    @Override
    public String getSummary() {
        // A fixed schedule shows the due-date label instead of a date; otherwise the date is shown
        // as MM/dd/yyyy, or as an empty string when no date is set.
        if (this.isFixed()) {
            return this.loadString(R.string.BILL_PAYMENT_DUE_DATE);
        }
        if (this.selectedDate == null || DateFormatter.getInstance(this.selectedDate).formatLocal("MM/dd/yyyy").equals("")) {
            return "";
        }
        String text = DateFormatter.getInstance(this.selectedDate).formatLocal("MM/dd/yyyy");
        return text;

    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getDayCount() {
        return this.dayCount;
    }

    public void setMonthCount(int monthCount) {
        this.monthCount = monthCount;
    }

    public int getMonthCount() {
        return this.monthCount;
    }

    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public int getMaxDays() {
        // A fixed schedule reports 0 whatever value was stored.
        return this.isFixed() ? 0 : this.maxDays;
    }

    public ArrayList<DropdownOption> getAlternateFrequencies() {
        return this.alternateFrequencies;
    }

    public void setExtraText(String extra) {
        this.extraText = extra;
    }

    public String getExtraText() {
        return this.extraText;
    }

    /**
     * onDateUpdated fires on each account change; the other two fire through notifyDateCleared and
     * notifyDateReset. Setting a listener also makes afterTextChanged call submitFrequency.
     */
    public interface DateListener {

        void onDateCleared();

        void onDateReset();

        void onDateUpdated();
    }

    /**
     * Most calls check view for null first, but updateSelectedDate, updateDateOptions,
     * applyFrequencyChange, afterTextChanged and isViewComplete call it directly.
     */
    public interface FormView {
        void onUpdated();

        void onInvalidated();

        void onSelectionChanged();

        void showDateText(String date);

        void showValue(String value);

        void setBusy(boolean isBusy);

        void setEnabledState(boolean isEnabled);

        void showDateOptions(DeliveryInfoList dateOptions);

        boolean isReady();

        void onAccountsChanged();

        void onCleared();

        void onRefreshRequested();

        void resetView();

        void submitFrequency(String number, ArrayList<String> additional, String amount);

        void updateHeader();
    }

    public void setNoAccounts(boolean noAccounts) {
        // The view's accounts callback fires only when the flag flips, not on every
        // setFormAccounts call.
        if (noAccounts != this.noAccounts) {
            this.noAccounts = noAccounts;
            this.notifyAccountsUpdated();
        }
    }


    public ImageItem getSelectedAccount() {
        return this.selectedAccount;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean loaded) {
        // Being loaded turns on the range checks in applyDateConstraints. The view is asked to
        // refresh only when the flag flips.
        if (loaded != this.loaded) {
            this.loaded = loaded;
            this.notifyLoadedChanged();
        }
    }

    public void notifyLoadedChanged() {
        if (this.view != null) {
            this.view.onRefreshRequested();
        }
    }

    public boolean isViewComplete() {
        return this.view.isReady();
    }

    public void refreshAll() {
        // The header is updated before the view is reset; nothing happens without a view.
        if (this.view != null) {
            this.refreshHeader();
            this.view.resetView();
        }
    }

    public void refreshHeader() {

        if (this.view != null) {
            this.view.updateHeader();
        }
    }

    public void notifyDateCleared() {
        if (this.dateListener != null) {
            this.dateListener.onDateCleared();
        }
    }

    public void notifyDateReset() {
        if (this.dateListener != null) {
            this.dateListener.onDateReset();
        }
    }

    public BusinessTransferAccount.CreditCardInfo getCreditCardInfo() {
        // For a domestic transfer, the card info comes from the selected account of the current
        // card-payment process, and other process types give null. For a business transfer, it
        // comes from the destination subprocess's account.
        if (this.procedureUnit instanceof MakeDomesticTransferProcess) {
            if  (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
                return ((MakeCardPaymentProcess2)((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).getAccountSubprocess().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
            } else if (((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
                return ((MakeCardPaymentProcess)((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).getAccountSubprocess().getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
            }
            return null;
        } else if (this.procedureUnit instanceof MakeBusinessTransferProcess) {
            return ((MakeBusinessTransferProcess)this.procedureUnit).getToSubprocess().getAccount().getCreditCardInfo();
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text leaves inputValue unchanged, so clearing the field keeps the last non-empty
        // value.
        if (!TextUtils.isEmpty(s.toString())) {
            this.inputValue = s.toString();
        }

        // A lone "0" is removed again in afterTextChanged
        if (s.length() == 1 && s.toString().equals("0")) {
            this.stripLeadingZero = true;
        }

        // Any non-empty change restarts the 900 ms delay, and empty text only cancels it. For
        // example, typing "1", "12" and "120" quickly leads to a single refresh check after the
        // last key.
        if (s.length() > 0) {
            if (this.debounceTimer != null) {
                this.debounceTimer.cancel();
            }
            this.debounceTimer = null;
            this.startDebounce();
        } else if (s.length() == 0) {
            if (this.debounceTimer != null) {
                this.debounceTimer.cancel();
            }
            this.debounceTimer = null;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared once the first character is removed, so only a lone "0" is stripped.
        if (this.stripLeadingZero && s.length() > 0) {
            s.delete(0, 1);
            this.stripLeadingZero = false;
        }
        // The view must be set whenever a listener exists, since submitFrequency is called on it
        // directly.
        if (this.dateListener != null) {
            this.view.submitFrequency(null, null, null);
        }
    }

    public void refreshCalculation() {
        // A parent amount of -1.0 means no amount, so no frequency dates are requested. Parents of
        // other types are ignored.
        if (this.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess)this.procedureUnit).getAmountSubprocess().getAmountAsDouble() != -1.0) {
            ((MakeBusinessTransferProcess)this.procedureUnit).requestFrequencyDates();
        } else if (this.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)this.procedureUnit).getAmountSubprocess().getAmountValue() != -1.0) {
            ((MakeDomesticTransferProcess)this.procedureUnit).requestFrequencyDates();
        }
    }
}
