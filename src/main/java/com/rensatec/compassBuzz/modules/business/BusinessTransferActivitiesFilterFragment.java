/*
 * Lets the user narrow a list of business transfer activity by a date range, an amount range and
 * four transfer-type switches, and passes the result back through the session. On view creation
 * the fragment looks up a BusinessTransferFilter from the session manager by a key in its
 * arguments. refresh then fills the date labels, amount fields and switches from that filter and
 * from stored preferences. The two date pickers share the initialDate and endDate calendars, and
 * each pick can move the other date so the start stays on or before the end. Submit and clear both
 * check the range through applyFilter; when it passes they can register the filter, store the
 * switch states and finish the hosting activity.
 */
package com.rensatec.compassBuzz.modules.business;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class BusinessTransferActivitiesFilterFragment extends BaseFragment {

    /**
     * Holds the four business switch states under the keys that refresh reads and that both click
     * handlers write.
     */
    @Inject
    PreferencesStore preferences;

    @BindView(R.id.initialDateButton)
    protected LinearLayout initialDateButton;

    @BindView(R.id.initialDateIcon)
    protected TextView initialDateButtonText;

    @BindView(R.id.endDateButton)
    protected LinearLayout endDateButton;

    @BindView(R.id.endDateIcon)
    protected TextView endDateButtonText;

    @BindView(R.id.amountSection)
    protected LinearLayout amountSection;

    @BindView(R.id.minimumAmount)
    protected DecimalEditText minimumAmount;

    @BindView(R.id.maximumAmount)
    protected DecimalEditText maximumAmount;

    @BindView(R.id.fromAccountButton)
    protected CustomTextView fromAccountButton;

    @BindView(R.id.toAccountButton)
    protected CustomTextView toAccountButton;

    @BindView(R.id.accountFilterLayout)
    protected LinearLayout accountFilterLayout;

    @BindView(R.id.withinBankSwitch)
    protected Switch withinBankSwitch;

    @BindView(R.id.fromExternalSwitch)
    protected Switch fromExternalSwitch;

    @BindView(R.id.achSwitch)
    protected Switch achSwitch;

    @BindView(R.id.wiresSwitch)
    protected Switch wiresSwitch;

    @BindView(R.id.popmoneySwitch)
    protected Switch popmoneySwitch;

    @BindView(R.id.btwibSwitch)
    protected Switch btwibSwitch;

    @BindView(R.id.businessWireSwitch)
    protected Switch businessWireSwitch;

    @BindView(R.id.vendorPaymentSwitch)
    protected Switch vendorSwitch;

    @BindView(R.id.indivualEmployeeSwitch)
    protected Switch indivualEmployeeSwitch;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.clearFilters)
    protected CustomTextView clearFilters;

    /**
     * Both calendars start at now and are replaced in refresh from the filter's dates. The picker
     * callbacks change them in place, and onClick reads them.
     */
    private Calendar initialDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    /**
     * Assigned only in refresh and only when a filter exists. Without a filter the date buttons
     * get no click listener either, so these stay null.
     */
    private DatePickerDialog.OnDateSetListener initialDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;
    /**
     * Comes from the session manager in onViewCreated and may be null. When it is null, refresh
     * leaves every widget at its layout default.
     */
    private BusinessTransferFilter filterState;

    public static BusinessTransferActivitiesFilterFragment newInstance() {
        return new BusinessTransferActivitiesFilterFragment();
    }

    /**
     * Writes true under all four keys that refresh reads. refresh already defaults missing keys to
     * true, so this call only matters when false values were stored earlier.
     */
    public static void setDefaultSwitches(PreferencesStore preferences){
        preferences.putBoolean("business_employee_switch", true);
        preferences.putBoolean("business_vendor_switch", true);
        preferences.putBoolean("business_wires_switch", true);
        preferences.putBoolean("business_within_bank_switch", true);

    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // If all four visible switches are off, a message is shown and the screen stays open. The
        // other switches are hidden and are not checked here.
        if(!(this.btwibSwitch.isChecked() || this.businessWireSwitch.isChecked() ||
                this.vendorSwitch.isChecked() || this.indivualEmployeeSwitch.isChecked())){
            this.alertHelper.showMessage(this.application.getString(R.string.TRANSFERS_FILTER_TRANSFERS_EMPTY_MESSAGE));
            return;
        }
        Date start = this.initialDate.getTime();
        Date end   = this.endDate.getTime();
        Double min  = this.minimumAmount.getDecimal();
        Double max  = this.maximumAmount.getDecimal();

        String initialDate = "Initial Date " + Formatters.DateFormatter.getInstance(start).formatLocal("MM/dd/yyyy");
        String endDate = "End Date " + Formatters.DateFormatter.getInstance(end).formatLocal("MM/dd/yyyy");

        // Set only when a filter exists and something differs from it. It decides whether the
        // filter is registered and the switches saved.
        boolean validateFilter = false;
        if(null != this.filterState){
            // If any one switch differs, all four are copied into the filter, not just the one
            // that changed.
            if(
                    this.filterState.isWiresSwitch() != this.businessWireSwitch.isChecked() ||
                        this.filterState.isWithinBankSwitch() != this.btwibSwitch.isChecked() ||
                        this.filterState.isVendorSwitch() != this.vendorSwitch.isChecked() ||
                        this.filterState.isEmployeeSwitch() != this.indivualEmployeeSwitch.isChecked()
                    ) {
                this.filterState.setWiresSwitch(businessWireSwitch.isChecked());
                this.filterState.setWithinBankSwitch(btwibSwitch.isChecked());
                this.filterState.setVendorSwitch(vendorSwitch.isChecked());
                this.filterState.setEmployeeSwitch(indivualEmployeeSwitch.isChecked());
                validateFilter = true;
            }

            if(this.filterState.getEndDate() != end || this.filterState.getStartDate() != start
                || min != this.filterState.getMinAmount() || this.filterState.getMaxAmount() != max){
                validateFilter = true;
            }
        }
        // A range with start after end, or with min above max, returns here without finishing, so
        // the user can correct it. When applyFilter succeeds it has already written the range into
        // the filter.
        if (!this.applyFilter(start, end, min, max)) {
            return;
        }
        // Marks the filter changed, registers it with the session manager and saves the switches,
        // so the next refresh shows the same choices.
        if (validateFilter) {
            this.filterState.setChanged(true);
            this.filterState.setRange(start, end, min, max);
            this.sessionManager.registerProcess(this.filterState);
            this.preferences.putBoolean("business_within_bank_switch", this.btwibSwitch.isChecked());
            this.preferences.putBoolean("business_wires_switch", this.businessWireSwitch.isChecked());
            this.preferences.putBoolean("business_vendor_switch", this.vendorSwitch.isChecked());
            this.preferences.putBoolean("business_employee_switch", this.indivualEmployeeSwitch.isChecked());
        }
        // Closes once the range is valid, whether or not anything was stored.
        this.activity.finish();
    }

    /**
     * Resets to a window from three months before now to one month after. Both dates come from one
     * calendar: -3 months, then +4. For example, on 15 May the range is 15 Feb to 15 Jun. All four
     * switches are turned on and both amounts are cleared.
     */
    @OnClick(R.id.clearFilters)
    protected void onClickClearFilters() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        Date start = calendar.getTime();
        calendar.add(Calendar.MONTH, 4);
        Date end = calendar.getTime();
        if (null != this.filterState) {
            this.filterState.setWiresSwitch(true);
            this.filterState.setWithinBankSwitch(true);
            this.filterState.setVendorSwitch(true);
            this.filterState.setEmployeeSwitch(true);
        }
        // With non-null dates, start before end and null amounts, applyFilter's checks all pass
        // here. The switches, session and preferences are then updated together.
        if (applyFilter(start, end, null, null)) {
            this.btwibSwitch.setChecked(true);
            this.businessWireSwitch.setChecked(true);
            this.vendorSwitch.setChecked(true);
            this.indivualEmployeeSwitch.setChecked(true);
            this.filterState.setRange(start, end, null, null);
            this.sessionManager.registerProcess(this.filterState);
            // Finishing the activity does not stop this method, so the preference writes below
            // still run in this call.
            this.activity.finish();
            this.preferences.putBoolean("business_within_bank_switch", this.btwibSwitch.isChecked());
            this.preferences.putBoolean("business_wires_switch", this.businessWireSwitch.isChecked());
            this.preferences.putBoolean("business_vendor_switch", this.vendorSwitch.isChecked());
            this.preferences.putBoolean("business_employee_switch", this.indivualEmployeeSwitch.isChecked());
        }
    }

    /**
     * Replaces only year, month and day, so the time of day already in the calendar is kept. For
     * example, with today 10 Mar and end 5 Mar: picking 20 Mar sets both dates to today, picking 8
     * Mar moves the end to 8 Mar, and picking 2 Mar changes only the start.
     */
    private void onInitialDateSet(DatePicker datePicker, int year, int month, int day) {
        if (null != this.initialDate) {
            this.initialDate.set(Calendar.YEAR, year);
            this.initialDate.set(Calendar.MONTH, month);
            this.initialDate.set(Calendar.DAY_OF_MONTH, day);
            Date initialDate = this.initialDate.getTime();
            this.initialDateButtonText.setText(Formatters.DateFormatter.getInstance(initialDate).formatLocal("MM/dd/yyyy"));
            Date endDateDate = this.endDate.getTime();
            long init = (null != initialDate)?initialDate.getTime():0;
            long end = (null != endDateDate)?endDateDate.getTime():0;
            Date today = Calendar.getInstance().getTime();
            long dayDate = today.getTime();
            // A start after both today and the end date snaps back to today, and the end date
            // and its label also become today.
            if(init > dayDate && init > end){
                this.initialDate.setTime(today);
                this.endDate.setTime(today);
                this.initialDateButtonText.setText(
                        Formatters.DateFormatter.getInstance(
                                today
                        ).formatLocal("MM/dd/yyyy")
                );
                this.endDateButtonText.setText(
                        Formatters.DateFormatter.getInstance(
                                today
                        ).formatLocal("MM/dd/yyyy")
                );
            } else {
                // Otherwise a start after the end moves the end date and its label to the start.
                if(init>end){
                    this.endDate.setTime(initialDate);
                    this.endDateButtonText.setText(Formatters.DateFormatter.getInstance(initialDate).formatLocal("MM/dd/yyyy"));
                }
            }
        }
    }

    /**
     * The dialog opens on the current start and cannot go past the current end.
     */
    private void showInitialDatePicker(View v) {
        DatePickerDialog dpd = new DatePickerDialog(
                this.activity, DatePickerDialog.THEME_HOLO_LIGHT, this.initialDateListener,
                this.initialDate.get(Calendar.YEAR), this.initialDate.get(Calendar.MONTH),
                this.initialDate.get(Calendar.DAY_OF_MONTH)
        );
        dpd.getDatePicker().setMaxDate(this.endDate.getTimeInMillis());
        dpd.show();
    }

    /**
     * Sets the end's year, month and day. If the new end falls before the start, the start and its
     * label are pulled back to the end. For example, with start 12 Apr, picking 3 Apr makes both
     * dates 3 Apr.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int day) {
        if (null != this.endDate) {
            this.endDate.set(Calendar.YEAR, year);
            this.endDate.set(Calendar.MONTH, month);
            this.endDate.set(Calendar.DAY_OF_MONTH, day);
            this.endDateButtonText.setText(Formatters.DateFormatter.getInstance(this.endDate.getTime()).formatLocal("MM/dd/yyyy"));
            Date endDateDate = this.endDate.getTime();
            this.endDateButtonText.setText(Formatters.DateFormatter.getInstance(endDateDate).formatLocal("MM/dd/yyyy"));
            Date initialDateDate = this.initialDate.getTime();
            long init = (null != initialDateDate)?initialDateDate.getTime():0;
            long end = (null != endDateDate)?endDateDate.getTime():0;
            long dayDate =Calendar.getInstance().getTime().getTime();
            if(end < init){
                initialDate.setTime(endDateDate);
                this.initialDateButtonText.setText(Formatters.DateFormatter.getInstance(endDateDate).formatLocal("MM/dd/yyyy"));
            }
        }
    }

    /**
     * The dialog opens on the current end and cannot go before the current start.
     */
    private void showEndDatePicker(View v) {
        DatePickerDialog dpd = new DatePickerDialog(
                this.activity, DatePickerDialog.THEME_HOLO_LIGHT, this.endDateListener,
                this.endDate.get(Calendar.YEAR), this.endDate.get(Calendar.MONTH),
                this.endDate.get(Calendar.DAY_OF_MONTH)
        );
        dpd.getDatePicker().setMinDate(this.initialDate.getTime().getTime());
        dpd.show();
    }

    /**
     * Succeeds only when both dates are present and start is on or before end, and when either
     * amount is missing or min is at most max. A bad date order returns false with no message. A
     * bad amount order shows a message: for example, min 500 and max 100 fails. On success, the
     * range is written into the filter when one exists.
     */
    public boolean applyFilter(Date start, Date end, Double min, Double max) {
        boolean success = false;
        if (null != start && null != end && (start.before(end) || start.equals(end))) {
            // Both values are unboxed for this comparison, and a single missing amount skips the
            // check entirely.
            if (null != min && null != max && !(min <= max)) {
                this.alertHelper.showMessage(this.application.getString(R.string.TRANSACTION_SEARCH_PROCESS_AMOUNT_RANGE_ERROR));
            } else {
                success = true;
                if (null != this.filterState) {
                    this.filterState.setRange(start, end, min, max);
                }
            }
        }
        return success;
    }

    @Override
    public Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    /**
     * The argument key is the same literal that getSavedStateKey returns. The process stored under
     * it is cast to BusinessTransferFilter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.filterState = (BusinessTransferFilter) sessionManager.getProcess(
                this.getArguments().getString("BusinessTransferActivitiesFilterFragment")
        );
        this.refresh();
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showBusinessTransferActivitiesFilter(this);
    }

    /**
     * The hide and show steps run even with no filter. All other steps need a filter. Dates the
     * filter lacks stay at now, and switches with no stored preference default to on.
     */
    @Override
    public void refresh() {
        this.hideUnusedFilters();
        this.showTransferFilters();
        if (null != this.filterState) {
            // The bound views are null after unbind, so these checks skip date setup when the view
            // is gone.
            if (null != this.initialDateButton) {
                this.initialDate = Calendar.getInstance();
                if (null != this.filterState.getStartDate()) {
                    this.initialDate.setTime(this.filterState.getStartDate());
                }
                this.endDate = Calendar.getInstance();
                if (null != this.filterState.getEndDate()) {
                    this.endDate.setTime(this.filterState.getEndDate());
                }
                this.initialDateButtonText.setText(Formatters.DateFormatter.getInstance(this.initialDate.getTime()).formatLocal("MM/dd/yyyy"));
                this.initialDateListener = (datePicker, year, month, day) -> onInitialDateSet(datePicker, year, month, day);
                this.initialDateButton.setOnClickListener(v -> showInitialDatePicker(v));
            }
            if (null != this.endDateButton) {
                this.endDateButtonText.setText(Formatters.DateFormatter.getInstance(this.endDate.getTime()).formatLocal("MM/dd/yyyy"));
                this.endDateListener = (datePicker, year, month, day) -> onEndDateSet(datePicker, year, month, day);
                this.endDateButton.setOnClickListener(v -> showEndDatePicker(v));
            }
            if (null != this.filterState.getMinAmount()) {
                this.minimumAmount.setText(this.filterState.getMinAmount());
            }
            if (null != this.filterState.getMaxAmount()) {
                this.maximumAmount.setText(this.filterState.getMaxAmount());
            }

            boolean wS = this.preferences.getBoolean("business_within_bank_switch", true);
            this.btwibSwitch.setChecked(wS);
            boolean bWS = this.preferences.getBoolean("business_wires_switch", true);
            this.businessWireSwitch.setChecked(bWS);
            boolean vS = this.preferences.getBoolean("business_vendor_switch", true);
            this.vendorSwitch.setChecked(vS);
            boolean eS = this.preferences.getBoolean("business_employee_switch", true);
            this.indivualEmployeeSwitch.setChecked(eS);

        }
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.FILTERS);
    }

    @Override
    public String getSavedStateKey() {
        return "BusinessTransferActivitiesFilterFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer_activities_filter;
    }

    /**
     * Hides the account buttons and the other transfer-type switches in the layout. Only the four
     * business switches stay visible, and they are the only ones onClick and clear use.
     */
    private void hideUnusedFilters(){
        this.fromAccountButton.setVisibility(View.GONE);
        this.toAccountButton.setVisibility(View.GONE);
        this.withinBankSwitch.setVisibility(View.GONE);
        this.achSwitch.setVisibility(View.GONE);
        this.wiresSwitch.setVisibility(View.GONE);
        this.popmoneySwitch.setVisibility(View.GONE);
        this.fromExternalSwitch.setVisibility(View.GONE);
    }

    private void showTransferFilters(){
        this.btwibSwitch.setVisibility(View.VISIBLE);
        this.businessWireSwitch.setVisibility(View.VISIBLE);
        this.vendorSwitch.setVisibility(View.VISIBLE);
        this.indivualEmployeeSwitch.setVisibility(View.VISIBLE);
    }
}
