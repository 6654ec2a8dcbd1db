/*
 * Lets the user narrow the transfer activity list by start and end date, amount range, source and
 * destination account text and five transfer-kind switches, then passes the chosen values to
 * TransferActivitiesFilterPresenter. The presenter is built in onViewCreated. refresh then copies
 * its stored dates, amounts, account type and keyword into the views and calls its
 * showFilterValues. The set...Selected methods and showAccounts are the view callbacks the
 * presenter can call back into. The two Calendar fields are the working state that the date
 * pickers change and the submit handler reads directly.
 */
package com.rensatec.compassBuzz.modules.transfers;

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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferActivitiesFilterPresenter;
import com.rensatec.compassBuzz.modules.transfers.selectors.TransferActivitiesFilterAccountTypeFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TransferActivitiesFilterFragment extends BaseFragment implements TransferActivitiesFilterPresenter.TransferActivitiesFilterView {

    /**
     * Created in onViewCreated; until then refresh only hides the unused switches.
     */
    private TransferActivitiesFilterPresenter presenter;

    /**
     * Working start of the range. initDates replaces it on each refresh that has a presenter, the
     * picker changes it in place, and onClick reads it.
     */
    private Calendar initialDate = Calendar.getInstance();
    /**
     * Built in setupInitialDate and handed to each DatePickerDialog opened for the start date.
     */
    private DatePickerDialog.OnDateSetListener initialDateListener;

    private Calendar endDate = Calendar.getInstance();
    private DatePickerDialog.OnDateSetListener endDateListener;

    @BindView(R.id.fromAccountButton)
    protected CustomTextView fromAccountButton;

    @BindView(R.id.toAccountButton)
    protected CustomTextView toAccountButton;

    @BindView(R.id.accountFilterLayout)
    protected LinearLayout accountFilterLayout;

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
     * @return the fragment class instance
     */
    public static TransferActivitiesFilterFragment newInstance() {
        return new TransferActivitiesFilterFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the fragment arguments and this fragment as its view, so it must
        // exist before refresh reads any stored filter values.
        presenter = new TransferActivitiesFilterPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        refresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer_activities_filter;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTransferActivitiesFilter(TransferActivitiesFilterFragment.this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.FILTERS);
    }

    @Override
    public String getSavedStateKey() {
        // Uses the simple class name, so every instance of this fragment shares one saved-state
        // key.
        return TransferActivitiesFilterFragment.class.getSimpleName();
    }

    @Override
    public void refresh() {
        // Runs even without a presenter, so the four switches this filter does not use are hidden
        // before anything else is set up.
        hideUnusedSwitches();
        if (presenter != null) {
            setupAccountButtons();
            initDates();
            setupInitialDate();
            setupEndDate();
            setupAmounts();
            loadFilters();
        }
    }

    private void hideUnusedSwitches() {
        btwibSwitch.setVisibility(View.GONE);
        businessWireSwitch.setVisibility(View.GONE);
        vendorSwitch.setVisibility(View.GONE);
        indivualEmployeeSwitch.setVisibility(View.GONE);
    }

    private void initDates() {
        // Default start is 90 days before now, and a stored presenter date replaces it; the
        // Calendar is recreated, so a pick made before the refresh is discarded.
        initialDate = Calendar.getInstance();
        initialDate.add(Calendar.DATE, -90);
        if (presenter.getStartDate() != null) {
            initialDate.setTime(presenter.getStartDate());
        }

        // Default end is 30 days after now unless the presenter holds an end date.
        endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 30);
        if (presenter.getEndDate() != null) {
            endDate.setTime(presenter.getEndDate());
        }

    }

    private void setupAccountButtons() {
        accountFilterLayout.setVisibility(View.VISIBLE);
        // Only non-empty stored values replace the button text; otherwise the buttons keep the
        // text they already have, and onClick later sends whatever text they show.
        if(!StringUtils.isEmpty(presenter.getAccountType())) { fromAccountButton.setText(presenter.getAccountType()); }
        if(!StringUtils.isEmpty(presenter.getKeyword())) { toAccountButton.setText(presenter.getKeyword()); }

        if (fromAccountButton != null) {
            // true asks the presenter for source accounts and false (the toAccountButton handler)
            // for destination accounts; the presenter answers through showAccounts.
            fromAccountButton.setOnClickListener((v) -> {
                onFromAccountClick(v);
            });
        }

        if (toAccountButton != null) {
            toAccountButton.setOnClickListener((v) -> {
                onToAccountClick(v);
            });
        }
    }

    private void onFromAccountClick(View view) {
        presenter.loadAccounts(true);
    }

    private void onToAccountClick(View view) {
        presenter.loadAccounts(false);
    }

    private void setupAmounts() {
        // A null stored amount leaves the field as it is.
        if(presenter.getMinAmount() != null) { minimumAmount.setText(presenter.getMinAmount()); }
        if(presenter.getMaxAmount() != null) { maximumAmount.setText(presenter.getMaxAmount()); }
    }

    private void setupEndDate() {
        if (endDateButton != null) {
            // Shows the end date in the MM/dd/yyyy pattern used by every date label here; the
            // listener is stored so showEndDatePicker can hand it to each new dialog.
            endDateButtonText.setText(Formatters.DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));
            endDateListener = (view, year, month, day) -> onEndDateSet(view, year, month, day);
            endDateButton.setOnClickListener((view) -> {
                showEndDatePicker(view);
            });
        }

    }

    private void setupInitialDate() {
        if (initialDateButton != null) {
            initialDateButtonText.setText(Formatters.DateFormatter.getInstance(initialDate.getTime()).formatLocal("MM/dd/yyyy"));
            initialDateListener = (view, year, month, day) -> onInitialDateSet(view, year, month, day);
            initialDateButton.setOnClickListener((view) -> {
                showInitialDatePicker(view);
            });
        }

    }

    private void loadFilters() {
        presenter.showFilterValues();
    }

    private void showEndDatePicker(View view) {
        // The dialog opens on endDate's current day; Calendar.MONTH is zero-based, which is the
        // form DatePickerDialog takes and returns.
        DatePickerDialog dialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, endDateListener,
                endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        // selectable range: two years around the current value
        dialog.getDatePicker().setMaxDate((long) (endDate.getTimeInMillis() + 6.31152E10));
        // The bounds are recomputed from endDate each time the dialog opens, so the allowed window
        // moves with each accepted pick.
        dialog.getDatePicker().setMinDate((long) (endDate.getTimeInMillis() - 6.31152E10));
        dialog.show();
    }

    /**
     * Only year, month and day change, so endDate keeps its existing time of day, which also takes
     * part in the comparison below.
     */
    private void onEndDateSet(DatePicker datePicker, int year, int month, int day) {
        if (this.endDate != null) {
            endDate.set(Calendar.YEAR, year);
            endDate.set(Calendar.MONTH, month);
            endDate.set(Calendar.DATE, day);
            endDateButtonText.setText(Formatters.DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));

            Date ed = endDate.getTime();
            endDateButtonText.setText(Formatters.DateFormatter.getInstance(ed).formatLocal("MM/dd/yyyy"));

            Date id = initialDate.getTime();
            long initialDateMillis = id != null ? id.getTime() : 0;
            long endDateMillis = ed != null ? ed.getTime() : 0;

            // An end before the start pulls the start to the same instant so the range never runs
            // backwards; for example, with the start on the 10th and a pick of the 5th, both
            // become the 5th.
            if (endDateMillis < initialDateMillis) {
                initialDate.setTime(ed);
                initialDateButtonText.setText(Formatters.DateFormatter.getInstance(ed).formatLocal("MM/dd/yyyy"));
            }
        }

    }

    private void showInitialDatePicker(View view) {
        DatePickerDialog datePicker = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, initialDateListener,
                initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DATE));
        // selectable range: two years around the current value
        datePicker.getDatePicker().setMaxDate((long) (initialDate.getTimeInMillis() + 6.31152E10));
        datePicker.getDatePicker().setMinDate((long) (initialDate.getTimeInMillis() - 6.31152E10));
        datePicker.show();
    }

    /**
     * Applies a picked start date, then repairs the range against endDate by comparing whole
     * instants, including the kept time of day.
     */
    private void onInitialDateSet(DatePicker datePicker, int year, int month, int day) {
        if (this.initialDate != null) {
            this.initialDate.set(Calendar.YEAR, year);
            this.initialDate.set(Calendar.MONTH, month);
            this.initialDate.set(Calendar.DATE, day);

            final Date id = this.initialDate.getTime();
            initialDateButtonText.setText(Formatters.DateFormatter.getInstance(id).formatLocal("MM/dd/yyyy"));

            Date ed = endDate.getTime();

            long initialDateMillis = id != null ? id.getTime() : 0;
            long endDateMillis = ed != null ? ed.getTime() : 0;
            final Date current = Calendar.getInstance().getTime();

            // A start that is both in the future and after the end resets both ends to now; for
            // example, with the end at today and a pick three days ahead, start and end both
            // become the current instant.
            if(initialDateMillis > current.getTime() && initialDateMillis > endDateMillis) {
                this.initialDate.setTime(current);
                endDate.setTime(current);
                initialDateButtonText.setText(Formatters.DateFormatter.getInstance(current).formatLocal("MM/dd/yyyy"));
                endDateButtonText.setText(Formatters.DateFormatter.getInstance(current).formatLocal("MM/dd/yyyy"));
            } else {
                // When the pick is past the end date but not in the future, the end date and its
                // label are changed to the picked day.
                if (initialDateMillis > endDateMillis) {
                    endDate.setTime(id);
                    endDateButtonText.setText(Formatters.DateFormatter.getInstance(id).formatLocal("MM/dd/yyyy"));
                }
            }

        }
    }

    /**
     * Each of these view callbacks drives one visible switch: checking sets wiresSwitch, savings
     * withinBankSwitch, money market fromExternalSwitch, credit achSwitch and loan popmoneySwitch.
     * The four hidden switches have no setter.
     */
    @Override
    public void setCheckingSelected(boolean selected) {
        wiresSwitch.setChecked(selected);
    }

    @Override
    public void setSavingsSelected(boolean selected) {
        withinBankSwitch.setChecked(selected);
    }

    @Override
    public void setMoneyMarketSelected(boolean selected) {
        fromExternalSwitch.setChecked(selected);
    }

    @Override
    public void setCreditSelected(boolean selected) {
        achSwitch.setChecked(selected);
    }

    @Override
    public void setLoanSelected(boolean selected) {
        popmoneySwitch.setChecked(selected);
    }

    @Override
    public void showAccounts(boolean isSourceAccount, ArrayList<TransferAccount> accounts) {
        // A null list shows nothing. The presenter is set as the dialog's listener so a pick goes
        // back to it, and setOrigin carries which button asked.
        if (accounts != null) {
            try {
                TransferActivitiesFilterAccountTypeFragment accountFragment = TransferActivitiesFilterAccountTypeFragment.newInstance();
                accountFragment.setListener(presenter);
                accountFragment.setOrigin(isSourceAccount);
                accountFragment.setAccounts(accounts);

                accountFragment.showDialog(getFragmentManager(), accountFragment.getTag());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setSourceName(String name) {
        fromAccountButton.setText(name);
    }

    @Override
    public void setDestinationName(String name) {
        toAccountButton.setText(name);
    }

    @OnClick(R.id.submitButton)
    protected void onClick() {

        // Submitting with all five visible switches off only shows a message and does not call the
        // presenter.
        if (!withinBankSwitch.isChecked() && !achSwitch.isChecked() && !wiresSwitch.isChecked() &&
                !popmoneySwitch.isChecked() && !fromExternalSwitch.isChecked()) {
            alertHelper.showMessage(application.getString(R.string.TRANSFERS_FILTER_TRANSFERS_EMPTY_MESSAGE));
        } else {
            // Dates come from the working Calendars, amounts from the decimal fields and the
            // account filters from the buttons' current text, in the order applyFilter takes them.
            presenter.applyFilter(initialDate.getTime(),
                    endDate.getTime(),
                    minimumAmount.getDecimal(),
                    maximumAmount.getDecimal(),
                    withinBankSwitch.isChecked(),
                    achSwitch.isChecked(),
                    wiresSwitch.isChecked(),
                    popmoneySwitch.isChecked(),
                    fromExternalSwitch.isChecked(),
                    fromAccountButton.getText().toString(),
                    toAccountButton.getText().toString()
            );
        }
    }

    @OnClick(R.id.clearFilters)
    protected void onClickClearFilters() {
        // Resets to a range from three months before now to one month after now: the calendar goes
        // back 3 months, then forward 4 from there. The first startDate value is overwritten
        // before use.
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.MONTH, -3);

        startDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 4);
        Date endDate = calendar.getTime();
        // The amount fields are passed as they stand and both account filters as null; the working
        // Calendars, date labels and amount fields are not reset here.
        presenter.applyFilter(startDate, endDate, minimumAmount.getDecimal(), maximumAmount.getDecimal(), true,
                true, true, true, true, null, null);
        // The switches are set after applyFilter, including the four hidden ones, so the screen
        // shows every kind switched on.
        withinBankSwitch.setChecked(true);
        fromExternalSwitch.setChecked(true);
        achSwitch.setChecked(true);
        wiresSwitch.setChecked(true);
        popmoneySwitch.setChecked(true);
        btwibSwitch.setChecked(true);
        businessWireSwitch.setChecked(true);
        vendorSwitch.setChecked(true);
        indivualEmployeeSwitch.setChecked(true);
    }
}
