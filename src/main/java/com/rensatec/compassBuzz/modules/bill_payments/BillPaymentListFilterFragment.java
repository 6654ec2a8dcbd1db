/*
 * Edits the date range and account choices of the bill payment list filter. refresh loads the
 * saved account summaries and dates from the presenter into two Calendar fields, shows them as
 * MM/dd/yyyy, and wires the date buttons to pickers whose listeners write back into those
 * calendars. After each pick, onInitialDateSet or onEndDateSet moves the other date so the start
 * is no later than the end. Submitting passes both calendar dates to presenter.applyFilter and
 * closes the host activity when it returns true, while clearing filters applies a fixed range
 * around today instead.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.BillPaymentListFilterPresenter;

import java.util.Calendar;
import java.util.Date;

public class BillPaymentListFilterFragment extends BaseFragment implements BillPaymentListFilterPresenter.FilterCallbacks {
    @BindView(R.id.initialDateIcon)
    protected TextView initialDateButtonText;

    @BindView(R.id.endDateIcon)
    protected TextView endDateButtonText;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.clearFilters)
    protected CustomTextView clearFilters;

    @BindView(R.id.searchEditText)
    protected CustomEditText searchEditText;

    @BindView(R.id.initialDateButton)
    protected LinearLayout initialDateButton;

    @BindView(R.id.endDateButton)
    protected LinearLayout endDateButton;

    @BindView(R.id.fromAccountField)
    protected CustomTextView fromAccountButton;

    @BindView(R.id.toAccountField)
    protected CustomTextView toAccountButton;

    /**
     * These hold the range being edited. restoreDates replaces both objects, and the pickers, the
     * listeners and submit always read the current fields.
     */
    private Calendar initialDate = Calendar.getInstance();
    private Calendar endDate = Calendar.getInstance();
    private BillPaymentListFilterPresenter presenter;
    /**
     * Created during refresh and given to every picker opened afterwards, so a chosen date ends up
     * in the matching calendar.
     */
    private DatePickerDialog.OnDateSetListener initialDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;


    private void showEndDatePicker(View view){
        // The picker opens on the end calendar's fields, and its month is zero-based just like
        // Calendar's.
        DatePickerDialog datePickerDialog =  new DatePickerDialog(activity, 3, endDateListener,
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH));
        // The selectable range is the same fixed span in milliseconds on each side of the end date
        // as it stood when the picker opened.
        datePickerDialog.getDatePicker().setMaxDate((long) (endDate.getTimeInMillis() + 6.31152E10));
        datePickerDialog.getDatePicker().setMinDate((long) (endDate.getTimeInMillis() - 6.31152E10));
        datePickerDialog.show();
    }

    private void onInitialDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (initialDate != null) {
            initialDate.set(Calendar.YEAR, year);
            initialDate.set(Calendar.MONTH, monthOfYear);
            initialDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date startDate = initialDate.getTime();
            initialDateButtonText.setText(DateFormatter.getInstance(startDate).formatLocal("MM/dd/yyyy"));
            Date endDate = this.endDate.getTime();
            long startDateMillis = (startDate != null) ? startDate.getTime() : 0;
            long endDateMillis = (endDate != null) ? endDate.getTime() : 0;
            Date now = Calendar.getInstance().getTime();
            // A start date in the future and after the end date resets the start to today and
            // shows today for both dates; the end calendar is moved to today as well.
            if (startDateMillis > now.getTime() && startDateMillis > endDateMillis) {
                initialDate.setTime(now);
                this.endDate.setTime(now);
                initialDateButtonText.setText(DateFormatter.getInstance(now).formatLocal("MM/dd/yyyy"));
                endDateButtonText.setText(DateFormatter.getInstance(now).formatLocal("MM/dd/yyyy"));
            } else if (startDateMillis > endDateMillis) {
                this.endDate.setTime(startDate);
                endDateButtonText.setText(DateFormatter.getInstance(startDate).formatLocal("MM/dd/yyyy"));
            }
        }
    }

    private void showInitialDatePicker(View view){
        DatePickerDialog datePickerDialog =  new DatePickerDialog(activity, 3, initialDateListener,
                initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH));
        // The range is centred on the start date as it stood when the picker opened.
        datePickerDialog.getDatePicker().setMaxDate((long) (initialDate.getTimeInMillis() + 6.31152E10));
        datePickerDialog.getDatePicker().setMinDate((long) (initialDate.getTimeInMillis() - 6.31152E10));
        datePickerDialog.show();
    }

    public static BillPaymentListFilterFragment newInstance() {
        return new BillPaymentListFilterFragment();
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reads the fragment arguments, which hold the screen id saved by the host
        // activity. refresh runs immediately, so the fields are filled on the first display.
        presenter = new BillPaymentListFilterPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        refresh();
    }

    @OnClick(R.id.clearFilters)
    protected void onClickClearFilters() {
        // The default range is computed fresh on every tap, from today minus 90 days to today plus
        // 30 days. The fragment's own calendars are not changed.
        Calendar initialDate = Calendar.getInstance();
        initialDate.add(Calendar.DATE, -90);
        Date fixedInitialDate = initialDate.getTime();
        Calendar endDate = Calendar. getInstance();
        endDate.add(Calendar.DATE, 30);
        Date fixedEndDate = endDate.getTime();
        if (presenter.applyFilter(fixedInitialDate, fixedEndDate)) {
            activity.finish();
        }
    }

    @OnClick(R.id.clearSearchBoxButton)
    protected void onClearButtonClick() {
        // Clears only the search text; the dates and accounts stay as they are.
        searchEditText.getText().clear();
    }

    @OnClick(R.id.submitButton)
    protected void onClick(){
        // Sends the dates last set by a picker, or the ones restoreDates loaded if nothing was
        // picked.
        Date initialDate = this.initialDate.getTime();
        Date endDate = this.endDate.getTime();
        if(presenter.applyFilter(initialDate, endDate)){
            activity.finish();
        }
    }

    @Override
    public void showFromAccountSummary(String from) {
        fromAccountButton.setText(from);
    }

    @Override
    public void showToAccountSummary(String to) {
        toAccountButton.setText(to);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.FILTERS);
    }

    @Override
    public String getSavedStateKey() {
        return "BillPaymentListFilterFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_payments_list_filter;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBillPaymentListFilter(this);
    }

    @Override
    public void refresh() {
        // restoreDates has to run before setupInitialDate and setupEndDate, because those two show
        // and pick from the calendars it creates.
        setupAccountFields();
        restoreDates();
        setupInitialDate();
        setupEndDate();
    }

    /**
     * This method establish the initial and end date from the filter saved previously.
     */
    private void restoreDates() {
        // Each calendar falls back to the current moment when the presenter has no saved value.
        initialDate = Calendar.getInstance();
        if(presenter.getEndDate() != null){
            initialDate.setTime(presenter.getEndDate());
        }

        endDate = Calendar.getInstance();
        if(presenter.getStartDate() != null) {
            endDate.setTime(presenter.getStartDate());
        }
    }

    /**
     * This method initialize the components to select date, show the initial date and the modal to select the date.
     */
    private void setupInitialDate() {
        if(initialDateButton != null){
            initialDateButtonText.setText(DateFormatter.getInstance(initialDate.getTime()).formatLocal("MM/dd/yyyy"));
            // The listener only forwards to onInitialDateSet, which reads the calendar field at
            // the time of the pick, not when the listener was created.
            initialDateListener = (view, year, monthOfYear, dayOfMonth) -> onInitialDateSet(view, year, monthOfYear, dayOfMonth);
            initialDateButton.setOnClickListener(view -> showInitialDatePicker(view));
        }
    }

    private void setupEndDate() {
        if(endDateButton != null){
            endDateButtonText.setText(DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));
            endDateListener = (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view, year, monthOfYear, dayOfMonth);
            endDateButton.setOnClickListener(view -> showEndDatePicker(view));
        }
    }

    /**
     * This method set the PAYEES from account and to account.
     */
    private void setupAccountFields() {
        // A summary replaces the field text only when it is non-empty, so an empty summary leaves
        // the layout's text in place.
        if(!StringUtils.isEmpty(presenter.getFromSummary())){
            fromAccountButton.setText(presenter.getFromSummary());
        }
        if(!StringUtils.isEmpty(presenter.getToSummary())){
            toAccountButton.setText(presenter.getToSummary());
        }
        if(fromAccountButton != null){
            // The picker's flag is true for the from side and false for the to side.
            fromAccountButton.setOnClickListener(view1 -> onFromAccountClick(view1));
        }
        if(toAccountButton != null){
            toAccountButton.setOnClickListener(view2 -> onToAccountClick(view2));
        }
    }

    /**
     * This method show the screen to select the account from which the PAYEE is paying.
     */
    private void onFromAccountClick(View view) {
        presenter.showAccountPicker(true);
    }

    /**
     * This method show the screen to select the PAYEE to which the user is paying.
     */
    private void onToAccountClick(View view) {
        presenter.showAccountPicker(false);
    }

    /**
     * This method set the end date.
     */
    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (endDate != null) {
            endDate.set(Calendar.YEAR, year);
            endDate.set(Calendar.MONTH, monthOfYear);
            endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            endDateButtonText.setText(DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));
            Date endDate = this.endDate.getTime();
            endDateButtonText.setText(DateFormatter.getInstance(endDate).formatLocal("MM/dd/yyyy"));
            Date startDate = this.initialDate.getTime();
            long startDateMillis = (startDate != null) ? startDate.getTime() : 0;
            long endDateMillis = (endDate != null) ? endDate.getTime() : 0;
            // Example: with the start at day 0, choosing day −3 as the end also moves the start to
            // day −3, while choosing day +4 leaves the start where it is.
            if (endDateMillis < startDateMillis) {
                initialDate.setTime(endDate);
                initialDateButtonText.setText(DateFormatter.getInstance(endDate).formatLocal("MM/dd/yyyy"));
            }
        }
    }
}
