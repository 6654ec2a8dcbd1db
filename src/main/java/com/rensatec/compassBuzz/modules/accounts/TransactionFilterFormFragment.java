/*
 * Presents a form for narrowing an account's transaction list by keyword, amount range, date range
 * and a transaction-kind spinner, and hands the assembled TransactionsFilter to
 * FilterFormPresenter. refresh fills the spinner for the presenter's account and copies the
 * presenter's stored filter into the widgets. onSubmitButtonClick reads the widgets back through
 * applyDates, applyAmounts, applyCheckType and applyTransactionType, in that order, then validates
 * the result. The two Calendar fields are shared by the date pickers, their set callbacks, refresh
 * and applyDates, and each set callback may move the other date or clamp to the current moment.
 * Closing, or the presenter's showTransactionList callback, finishes the hosting activity with a
 * result code, and most interactions also send analytics events.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterFormPresenter;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements FilterFormPresenter.FilterFormView, so the presenter drives this fragment through
 * refresh and showTransactionList. presenter is created in onViewCreated, and every handler that
 * reads it assumes that has already happened.
 */
public class TransactionFilterFormFragment extends BaseFragment implements FilterFormPresenter.FilterFormView {

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.closeIcon)
    protected ImageButton closeButton;

    @BindView(R.id.searchClosebutton)
    protected ImageButton transactionsSearchClearButton;

    @BindView(R.id.searchTransactionEditText)
    protected CustomEditText transactionsFilterSearchView;

    @BindView(R.id.showTransactionsDropDown)
    protected Spinner transactionsFilterSpinner;

    @BindView(R.id.minimumAmountEditText)
    protected DecimalEditText minimumAmount;

    @BindView(R.id.maximumAmountEditText)
    protected DecimalEditText maximumAmount;

    @BindView(R.id.initialDateButton)
    protected LinearLayout initialDateButton;

    @BindView(R.id.initialDateIcon)
    protected TextView initialDateButtonText;

    @BindView(R.id.endDateButton)
    protected LinearLayout endDateButton;

    @BindView(R.id.endDateIcon)
    protected TextView endDateButtonText;

    @BindView(R.id.transactionsApplyFiltersButton)
    protected Button transactionsApplyFiltersButton;
    /**
     * Date-set callbacks handed to each DatePickerDialog. They stay null until refresh assigns
     * them, and refresh assigns one only when its matching button view was bound.
     */
    private DatePickerDialog.OnDateSetListener initialDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;

    private FilterFormPresenter presenter;

    /**
     * Selected start and end of the date range. They start from DateUtils.getEpochCalendar(), and
     * DateUtils.isNotBaseDate decides whether a calendar holds a real choice. The click handlers
     * and refresh may replace these objects, while the set callbacks mutate them in place.
     */
    private Calendar initialDate = DateUtils.getEpochCalendar();
    private Calendar endDate = DateUtils.getEpochCalendar();

    /**
     * Focus listener installed in refresh. It only reports an analytics link when the
     * maximum-amount field gains focus, and does nothing on focus loss.
     */
    private void onMaxAmountFocusChanged(View view, boolean focus) {
        if (focus) {
            analyticsTracker.trackInternalLink("trnxs search amt max", "search posted trxns");
        }
    }

    /**
     * Opens a date picker seeded from initialDate. When no start has been chosen yet,
     * DateUtils.getCutoffCalendar() supplies the starting value instead and becomes the field.
     */
    private void onInitialDateClick(View view) {
        analyticsTracker.trackInternalLink("trnxs search from date", "search posted trxns");

        if (!DateUtils.isNotBaseDate(initialDate)) {
            initialDate = DateUtils.getCutoffCalendar();
        }
        // The dialog reports a pick to initialDateListener, so refresh must have assigned it for
        // onInitialDateSet to run.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, initialDateListener, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        // Selectable range: about two years around the current date
        datePickerDialog.getDatePicker().setMaxDate((long) (initialDate.getTimeInMillis() + 6.31152E10));
        // Both bounds are computed from initialDate's own milliseconds, so the window moves with
        // whatever date the calendar holds when the picker opens.
        datePickerDialog.getDatePicker().setMinDate((long) (initialDate.getTimeInMillis() - 6.31152E10));

        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling clears every field of the shared calendar and discards the value the
                // picker opened on. applyDates and the next click then judge the cleared calendar
                // with DateUtils.isNotBaseDate.
                initialDate.clear();
            }
        });
        datePickerDialog.show();

    }

    /**
     * Writes the picked day into initialDate, keeping its existing time of day, then reconciles it
     * with endDate and with the current moment.
     */
    private void onInitialDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (initialDate != null) {
            initialDate.set(Calendar.YEAR, year);
            initialDate.set(Calendar.MONTH, monthOfYear);
            initialDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date temp = initialDate.getTime();
            Date tempEnd = endDate.getTime();
            initialDateButtonText.setText(DateFormatter.getInstance(temp).formatLocal("MM/dd/yyyy"));

            long startDate = temp.getTime();
            long finalDate = tempEnd.getTime();
            Calendar cal = Calendar.getInstance();
            Date d = cal.getTime();
            long currentDate = d.getTime();
            // A start later than both the current moment and the end collapses the range to the
            // current moment on both ends. Example: end 06/01, today 06/10, pick start 06/20, and
            // both labels become 06/10.
            if (startDate > currentDate && startDate > finalDate) {
                initialDate.setTime(d);
                initialDateButtonText.setText(DateFormatter.getInstance(d).formatLocal("MM/dd/yyyy"));
                endDate.setTime(d);
                endDateButtonText.setText(DateFormatter.getInstance(d).formatLocal("MM/dd/yyyy"));
            } else if (startDate > finalDate) {
                // Otherwise a start after the end drags the end to the same moment. Example: end
                // 03/10, pick start 03/15 (not in the future), and the end also becomes 03/15. A
                // future start that is still not after the end leaves both dates as they are.
                endDate.setTime(temp);
                endDateButtonText.setText(DateFormatter.getInstance(temp).formatLocal("MM/dd/yyyy"));
            }
        }
    }

    /**
     * Same flow as onInitialDateClick for the end date, except that an unset end starts from
     * DateUtils.getStartCalendar().
     */
    private void onEndDateClick(View view) {
        analyticsTracker.trackInternalLink("trnxs search to date", "search posted trxns");
        if (!DateUtils.isNotBaseDate(endDate)) {
            endDate = DateUtils.getStartCalendar();
        }
        DatePickerDialog endDatePickerDialog = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT, endDateListener,
                endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // Selectable range: about two years around the current date
        endDatePickerDialog.getDatePicker().setMaxDate((long) (endDate.getTimeInMillis() + 6.31152E10));
        // Bounds are offsets from endDate's own milliseconds, as for the start picker.
        endDatePickerDialog.getDatePicker().setMinDate((long) (endDate.getTimeInMillis() - 6.31152E10));

        endDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling clears the shared end calendar instead of keeping the value the
                // picker opened on.
                endDate.clear();
            }
        });
        endDatePickerDialog.show();
    }

    /**
     * Writes the picked day into endDate, keeping its time of day, then reconciles it against the
     * current moment and initialDate.
     */
    private void onEndDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (endDate != null) {
            endDate.set(Calendar.YEAR, year);
            endDate.set(Calendar.MONTH, monthOfYear);
            endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            endDateButtonText.setText(DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));
            Date temp = endDate.getTime();
            endDateButtonText.setText(DateFormatter.getInstance(temp).formatLocal("MM/dd/yyyy"));
            long initialValue = initialDate.getTime().getTime();
            long endTime = temp.getTime();
            Calendar cal = Calendar.getInstance();
            Date d = cal.getTime();
            long currentDate = d.getTime();
            // An end in the future is clamped to the current moment, and initialDate is not
            // compared in this branch. Example: today 06/10, pick end 06/30, and the label shows
            // 06/10.
            if (endTime > currentDate) {
                endDate.setTime(d);
                endDateButtonText.setText(DateFormatter.getInstance(d).formatLocal("MM/dd/yyyy"));
            } else if (endTime < initialValue) {
                // An end before the start pulls the start back to the same moment. Example: start
                // 05/20, pick end 05/12, and both become 05/12.
                initialDate.setTime(temp);
                if (initialDateButton != null) {
                    initialDateButtonText.setText(DateFormatter.getInstance(temp).formatLocal("MM/dd/yyyy"));
                }
            }
        }
    }

    /**
     * Factory with no arguments. The presenter later reads getArguments() in onViewCreated, so any
     * arguments must be set on the returned instance before it is attached.
     */
    public static TransactionFilterFormFragment newInstance() {
        return new TransactionFilterFormFragment();
    }

    /**
     * Sets the result on the hosting activity and finishes it, so leaving this form ends that
     * activity. Only the RESULT_CANCELED path records the "results" analytics section first.
     */
    private void finishWithResult(int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            analyticsTracker.addSection("search posted trxns", "results");
            analyticsTracker.trackInformation(scrollView);
        }
        activity.setResult(resultCode);
        activity.finish();
    }

    /**
     * Focus listener from refresh that reports the keyword field gaining focus to analytics.
     */
    private void onSearchFocusChanged(View view, boolean focus) {
        if (focus) {
            analyticsTracker.trackInternalLink("trnxs search keyword", "search posted trxns");
        }


    }

    /**
     * Same analytics pattern for the minimum-amount field: it fires only on gaining focus.
     */
    private void onMinAmountFocusChanged(View view, boolean focus) {
        if (focus) {
            analyticsTracker.trackInternalLink("trnxs search amt min", "search posted trxns");
        }
    }

    @Override
    public void showTransactionList() {
        // Skips finishing once the fragment is no longer attached.
        if (isAdded()) {
            // The search is done: RESULT_CANCELED has the list open the results of the stored filter.
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }


    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @OnClick(R.id.searchClosebutton)
    protected void onClearButtonClick() {
        // Empties the keyword field in place, and the AFTER_TEXT_CHANGED handler updateTextChanged
        // then hides this clear button.
        transactionsFilterSearchView.getText().clear();
    }

    @OnClick(R.id.closeIcon)
    protected void onCloseButtonClick() {
        // Before finishing with RESULT_OK, the presenter's filter form is reloaded, but only when
        // a form exists and the apply button is enabled.
        if (presenter.getFilterForm() != null && transactionsApplyFiltersButton.isEnabled()) {
            presenter.getFilterForm().reload();
        }
        finishWithResult(Activity.RESULT_OK);
    }

    @OnTextChanged(value = R.id.maximumAmountEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onMaximumAmountChanged(final Editable editableText) {
        // Shows the "$" prefix only while the field's text yields a decimal. Empty or unparseable
        // input drops the prefix.
        if (maximumAmount.getDecimal() == null) {
            maximumAmount.setPrefix("", false);
        } else {
            maximumAmount.setPrefix("$", true);
        }
    }

    @OnTextChanged(value = R.id.minimumAmountEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onMinimumAmountChanged(final Editable editableText) {
        // Mirror of onMaximumAmountChanged for the minimum field.
        if (minimumAmount.getDecimal() == null) {
            minimumAmount.setPrefix("", false);
        } else {
            minimumAmount.setPrefix("$", true);
        }
    }

    @OnClick(2131364548)
    protected void onResetButtonClick() {
        presenter.clearFilter();
        refresh();
    }

    /**
     * Parses both amount fields into the filter, using -1 as the "not entered" value that
     * onSubmitButtonClick and refresh test for.
     */
    private void applyAmounts(final TransactionsFilter filter) {
        double maximumAmountValue = -1.0f;
        double minimumAmountValue = -1.0f;
        try {
            // Every character except digits, '.' and '-' is removed before parsing. Example:
            // "$1,250.50" becomes "1250.50" and parses to 1250.5. An empty field yields "" and
            // "1.2.3" stays as it is, and both throw NumberFormatException, leaving -1.
            maximumAmountValue = Double.parseDouble(maximumAmount.getText().toString().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException exc) {
            maximumAmountValue = -1.0f;
        }
        try {
            minimumAmountValue = Double.parseDouble(minimumAmount.getText().toString().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException exc) {
            minimumAmountValue = -1.0f;
        }
        filter.setFromAmount(minimumAmountValue);
        filter.setToAmount(maximumAmountValue);
    }

    /**
     * Spinner positions 3, 4 and 5 are the check entries. Any other position, including -1 when
     * nothing is selected, means all transaction kinds. This must run before applyTransactionType,
     * which reads the check type set here.
     */
    private void applyCheckType(final TransactionsFilter filter) {
        final int selectedItemPosition = transactionsFilterSpinner.getSelectedItemPosition();
        final boolean showChecks = selectedItemPosition == 3
                || selectedItemPosition == 4
                || selectedItemPosition == 5;

        if (showChecks) {
            filter.setTransactionCheckType(TransactionsFilter.TransactionsSearchProcessTransactionCheckType.HAS_CHECK);
        } else {
            filter.setTransactionCheckType(TransactionsFilter.TransactionsSearchProcessTransactionCheckType.ALL);
        }
    }

    private void applyDates(final TransactionsFilter filter) {
        if (DateUtils.isNotBaseDate(initialDate)) {
            filter.setStartDate(initialDate.getTime());
        } else {
            filter.setStartDate(null);
        }
        if (DateUtils.isNotBaseDate(endDate)) {
            filter.setEndDate(endDate.getTime());
        } else {
            filter.setEndDate(null);
        }
    }

    /**
     * Maps the same spinner position to a direction and then to the filter-type string. refresh
     * holds the inverse mapping, so the two tables must change together.
     */
    private void applyTransactionType(final TransactionsFilter filter) {
        final int selectedItemPosition = transactionsFilterSpinner.getSelectedItemPosition();
        final boolean showAll = selectedItemPosition == 0;
        final boolean showDeposits = selectedItemPosition == 1;
        final boolean showWithdrawals = selectedItemPosition == 2;
        final boolean showAllChecks = selectedItemPosition == 3;
        final boolean showDepositChecks = selectedItemPosition == 4;
        final boolean showWithdrawalChecks = selectedItemPosition == 5;

        // Example: position 4 gives DEPOSIT here and, with HAS_CHECK from applyCheckType,
        // "CHECK_CREDIT" below. A position outside 0 to 5 sets no type and leaves whatever the new
        // filter already held.
        if (showAll || showAllChecks) {
            filter.setTransactionType(TransactionsFilter.TransactionsSearchProcessTransactionType.ALL);
        } else if (showDeposits || showDepositChecks) {
            filter.setTransactionType(TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT);
        } else if (showWithdrawals || showWithdrawalChecks) {
            filter.setTransactionType(TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL);
        }

        final TransactionsFilter.TransactionsSearchProcessTransactionType type = filter.getTransactionType();

        if (filter.getTransactionCheckType() == TransactionsFilter.TransactionsSearchProcessTransactionCheckType.ALL) {
            if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
                filter.setFilterType("ALL");
            } else if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
                filter.setFilterType("CREDIT");
            } else if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
                filter.setFilterType("DEBIT");
            }
        } else {
            if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
                filter.setFilterType("CHECK");
            } else if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
                filter.setFilterType("CHECK_CREDIT");
            } else if (type == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
                filter.setFilterType("CHECK_DEBIT");
            }
        }
    }

    /**
     * Builds a fresh filter from the widgets, validates it, and then either passes it to the
     * presenter or shows a single error. The apply steps run in this order because
     * applyTransactionType depends on applyCheckType.
     */
    @OnClick(R.id.transactionsApplyFiltersButton)
    protected void onSubmitButtonClick() {
        matTracker.trackEvent("txfiltered");
        analyticsTracker.trackInternalLink("apply filter", "search posted trxns");
        final TransactionsFilter filter = new TransactionsFilter();

        applyDates(filter);
        applyAmounts(filter);
        applyCheckType(filter);
        applyTransactionType(filter);
        filter.setSearchText(transactionsFilterSearchView.getText().toString());
        // The keyword check comes first, and StringUtils.isAlphanumericWith is given ',' and '.'
        // as the extra characters it accepts.
        if (!StringUtils.isAlphanumericWith(filter.getSearchText(), ',', '.')) {
            alertHelper.showError(
                    getString(R.string.TRANSACTION_SEARCH_PROCESS_SPECIAL_CHARACTERS_ERROR));
        } else if (((filter.getEndDate() == null) && (filter.getStartDate() != null))
                || ((filter.getStartDate() == null) && (filter.getEndDate() != null))
                || ((filter.getStartDate() != null) && (filter.getStartDate().compareTo(filter.getEndDate()) > 0))) {
            // Reached unless both dates are set or neither is, or when the start is after the end.
            // The compareTo clause runs only when both are null or both are set, so getEndDate()
            // is non-null whenever getStartDate() is.
            alertHelper.showError(
                    getString(R.string.TRANSACTION_SEARCH_PROCESS_DATE_RANGE_ERROR));
        } else if (filter.getFromAmount() > filter.getToAmount() && filter.getToAmount() != -1.0) {
            // Reached when the minimum exceeds an entered maximum. Example: min 50 with max 20
            // shows this error, while min 50 with an empty max (-1) passes.
            alertHelper.showError(
                    getString(R.string.TRANSACTION_SEARCH_PROCESS_AMOUNT_RANGE_ERROR));
        } else if (filter != presenter.getFilter()) {
            presenter.applyFilter(filter);
        } else {
            finishWithResult(Activity.RESULT_OK);
        }
    }

    /**
     * Creates the presenter before anything reads it and registers it for lifecycle callbacks,
     * then settles any pending deep link and records the analytics section.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new FilterFormPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        // Short-circuit evaluation means popPathSegment() runs only after the navigated and
        // restricted checks pass. When the whole chain holds, the deep link is kept and an
        // external URL is opened. Otherwise the pending deep link is cleared.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.isRestricted() && DeepLinkHandler.popPathSegment() != null &&
                DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            if (DeepLinkHandler.isExternalUrl()) {
                navigator.openUrl(DeepLinkHandler.getUrl());
            }

        } else {
            navigator.clearDeepLink();
        }
        analyticsTracker.addSection("search posted trxns");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public void injectComponent(final FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransactionFilterForm(this);
    }

    /**
     * Rebuilds the spinner entries and listeners, then copies the presenter's filter into the
     * widgets. presenter.getAccount() must return an account, because its type is read without a
     * null check.
     */
    @Override
    public void refresh() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(TransactionFilterFormFragment.this.getContext(), R.layout.item_spinner_simple_line, R.id.textView);
        adapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
        final CompassAccount compassAccount = presenter.getAccount();

        final boolean isChecking = compassAccount.getAccountType() == CompassAccount.CompassAccountType.CHECKING;
        final boolean isSavings = compassAccount.getAccountType() == CompassAccount.CompassAccountType.SAVINGS;
        final boolean isMoneyMarket = compassAccount.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET;

        // Checking, savings and money-market accounts get the checking option list. The positions
        // used by applyCheckType and applyTransactionType assume that the list in use has entries
        // at those indexes.
        if (isChecking || isSavings || isMoneyMarket) {
            adapter.addAll(getResources().getStringArray(R.array.TRANSACTIONS_FILTER_SHOW_CHECKING_OPTIONS));
        } else {
            adapter.addAll(getResources().getStringArray(R.array.TRANSACTIONS_FILTER_SHOW_DEFAULT_OPTIONS));
        }

        transactionsFilterSpinner.setAdapter(adapter);
        // Prefixes start cleared. The setText calls below fire the amount watchers, which add "$"
        // again once a field holds a decimal.
        maximumAmount.setPrefix("", false);
        minimumAmount.setPrefix("", false);
        transactionsFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                analyticsTracker.trackInternalLink("trnxs search type", "search posted trxns");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        transactionsFilterSearchView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v,hasFocus));
        minimumAmount.setOnFocusChangeListener((v, hasFocus) -> onMinAmountFocusChanged(v,hasFocus));
        maximumAmount.setOnFocusChangeListener((v, hasFocus) -> onMaxAmountFocusChanged(v,hasFocus));

        // Each picker's set callback is created here together with its button's click listener.
        // Without a bound button, neither one exists.
        if (initialDateButton != null) {
            initialDateButton.setOnClickListener(v -> onInitialDateClick(v));
            initialDateListener = (view, year, monthOfYear, dayOfMonth) -> onInitialDateSet(view,year,monthOfYear,dayOfMonth);
        }
        if (endDateButton != null) {
            endDateButton.setOnClickListener(v -> onEndDateClick(v));
            endDateListener = (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view,year,monthOfYear,dayOfMonth);
        }

        final TransactionsFilter filter = presenter.getFilter();

        // With no stored filter every field is blanked and the spinner goes back to "all". The
        // date calendars go back to unset, and the button labels are emptied.
        if (filter == null) {
            // Fresh calendars replace the old objects instead of being cleared in place.
            initialDate = DateUtils.getEpochCalendar();
            endDate = DateUtils.getEpochCalendar();
            minimumAmount.setText("");
            maximumAmount.setText("");
            transactionsFilterSearchView.setText("");
            transactionsFilterSpinner.setSelection(0);
            initialDateButtonText.setText("");
            endDateButtonText.setText("");
        } else {
            // -1 is the "not entered" value from applyAmounts, and such a field keeps its current
            // text. Example: a from-amount of 25 is shown as CurrencyFormatter.formatUsd formats
            // it, and setText then fires onMinimumAmountChanged.
            if (filter.getFromAmount() != -1.0f) {
                minimumAmount.setText(CurrencyFormatter.formatUsd(filter.getFromAmount()));
            }
            if(filter.getToAmount() != -1.0f){
                maximumAmount.setText(CurrencyFormatter.formatUsd(filter.getToAmount()));
            }
            if(filter.getSearchText() != null){
                transactionsFilterSearchView.setText(filter.getSearchText());
            }
            // Stored dates are copied into the existing calendars with setTime, so the same
            // objects stay in use.
            if(filter.getStartDate()!= null){
                initialDate.setTime(filter.getStartDate());
            }
            if(filter.getEndDate() != null){
                endDate.setTime(filter.getEndDate());
            }
            // Configure filter date buttons
            if (initialDateButton != null) {
                // Labels show the date as MM/dd/yyyy, or the "from" and "to" placeholders when
                // DateUtils.isNotBaseDate rejects the calendar.
                if (DateUtils.isNotBaseDate(initialDate)) {
                    initialDateButtonText.setText(DateFormatter.getInstance(initialDate.getTime()).formatLocal("MM/dd/yyyy"));
                } else {
                    initialDateButtonText.setText(R.string.TRANSACTION_FROM);
                }
            }
            if (endDateButton != null) {
                if (DateUtils.isNotBaseDate(endDate)) {
                    endDateButtonText.setText(DateFormatter.getInstance(endDate.getTime()).formatLocal("MM/dd/yyyy"));
                } else {
                    endDateButtonText.setText(R.string.TO);
                }
            }
            //Transaction show spinner
            final TransactionsFilter.TransactionsSearchProcessTransactionType filterTransactionType = filter.getTransactionType();

            // Inverse of applyCheckType and applyTransactionType: check type ALL selects positions
            // 0 to 2 by direction, and any other check type selects 3 to 5. Example: HAS_CHECK
            // with WITHDRAWAL selects 5.
            if (filter.getTransactionCheckType() == TransactionsFilter.TransactionsSearchProcessTransactionCheckType.ALL) {
                if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
                    transactionsFilterSpinner.setSelection(0);
                } else if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
                    transactionsFilterSpinner.setSelection(1);
                } else if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
                    transactionsFilterSpinner.setSelection(2);
                }
            } else {
                if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
                    transactionsFilterSpinner.setSelection(3);
                } else if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
                    transactionsFilterSpinner.setSelection(4);
                } else if (filterTransactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
                    transactionsFilterSpinner.setSelection(5);
                }
            }
        }
    }

    @OnTextChanged(value = R.id.searchTransactionEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void updateTextChanged(Editable editableText) {
        // The clear button is visible only while the keyword field has text.
        if (TextUtils.isEmpty(editableText.toString())) {
            transactionsSearchClearButton.setVisibility(View.GONE);
        } else {
            transactionsSearchClearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_transactions_filter;
    }

    /**
     * The key is a constant string, so every instance of this fragment reports the same
     * saved-state key.
     */
    @Override
    public String getSavedStateKey() {
        return "FilterFormFragment";
    }

    @Override
    public String getNavigationKey(){
        return null;
    }
}
