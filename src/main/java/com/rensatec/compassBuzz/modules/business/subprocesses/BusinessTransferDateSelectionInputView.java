/*
 * Builds and drives the date and frequency section of a transfer or payment form, acting as the
 * FormView of a BusinessTransferForm presenter. The constructor registers this view with the
 * presenter, decides business mode from the presenter's procedure unit, then inflates and binds
 * the layout. setupViews and setupRadioOptions choose between three layouts: a list of radio
 * options built from the presenter's form accounts, a now/schedule/frequency radio group, or a
 * frequency dropdown or spinner. User choices are written back into the presenter as mode,
 * frequency, dates, transaction type and autopay counters, and presenter callbacks such as
 * onSelectionChanged, submitFrequency, showDateOptions and onRefreshRequested redraw the matching
 * widgets. Most branches depend on whether procedureUnit is a MakeBusinessTransferProcess,
 * MakeDomesticTransferProcess or BusinessCompanyScreen, and on the type code of the selected
 * TransactionDetail.
 */
package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton2Lines;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButtonWithDateSelector;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButtonWithSpinner;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Controls the transfer date selection form.
 */
@SuppressLint("ViewConstructor")
public class BusinessTransferDateSelectionInputView extends InputUnitView
        implements RadioGroup.OnCheckedChangeListener,
        BusinessTransferForm.FormView,
        CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener {

    /**
     * The same object passed to the constructor, cast to BusinessTransferForm; it holds all form
     * state (mode, frequency, selected date, day and month counts, transaction type) that this
     * view reads and writes, and its procedureUnit decides which branches run.
     */
    private BusinessTransferForm presenter;
    /**
     * Spinner adapter created lazily in setupViews and replaced by every buildFrequencyAdapter
     * call; its last item is a placeholder that the overridden getCount keeps out of the list.
     */
    private ArrayAdapter<String> frequencyAdapter;
    /**
     * Built only on the spinner path in setupViews, filled with transactionNumberOptions in the
     * same order, so its positions match the indexes used by numberTransactionsItemSelected.
     */
    private ArrayAdapter<String> numberAdapter;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    /**
     * Container of the frequency spinner; it is made visible only on the non-business,
     * non-domestic path that is neither a within-bank transfer nor a business loan, and hidden by
     * every date option layout.
     */
    @BindView(R.id.transferFrequencyLayout)
    protected FrameLayout transferFrequencyLayout;

    // FrameLayout To join the start Date and last Day selise
    @BindView(R.id.transferDateSelector)
    protected FrameLayout transferDateSelector;

    /**
     * Dropdown whose click opens an options sheet built by buildFrequencyOptions; the chosen index
     * comes back through onFrequencyOptionSelected. Used in business and domestic flows instead of
     * the spinner.
     */
    @BindView(R.id.tranferFrequencyOptionSelector)
    protected FloatingDropDown frequencyOptionSelector;
    @BindView(R.id.tranferFrequencySelector)
    protected Spinner frequencySpinner;
    /**
     * Holds radio buttons created at run time, either one per form account or the autopay due-date
     * and other-date choices; this view is its checked-change listener, and its child order
     * matches the index order of presenter.getFormAccounts().
     */
    @BindView(R.id.radioOptions)
    protected RadioGroup radioOptions;
    /**
     * Free-text count of transactions; the presenter is added as its text watcher in setupViews,
     * and onCleared copies its text back to the presenter.
     */
    @BindView(R.id.transferNumberTxt)
    protected CustomEditText numberEditText;
    /**
     * Wrapper of the count field; numberTransactionsItemSelected shows it only for option index 0
     * and the date option layouts hide it.
     */
    @BindView(R.id.transNumberTextInputLayout)
    protected TextInputLayout transNumberTextInputLayout;
    /**
     * Compound radio with its own date button; checking it clears repeating mode, and a click on
     * its date button while checked asks the presenter to reset the date.
     */
    @BindView(R.id.startDateRadioButton)
    protected CustomRadioButtonWithDateSelector startDateRadioButton;
    /**
     * Compound radio with a month spinner; checking it turns on repeating mode and stores the last
     * day of a month as the monthly date.
     */
    @BindView(R.id.lastDayRadioButton)
    protected CustomRadioButtonWithSpinner lastDayRadioButton;
    /**
     * Dropdown for the number-of-transactions choice; its click handler opens an options sheet
     * over a copy of transactionNumberOptions.
     */
    @BindView(R.id.transferNumberOptionSelector)
    protected FloatingDropDown numberOptionSelector;
    /**
     * Read-only date shown beside nowButtonInfoLayout, always written in MM/dd/yyyy form from the
     * presenter's date or the payoff date parsed from the amount detail.
     */
    @BindView(R.id.sendDateValue)
    protected TextView sendDateTextView;
    @BindView(R.id.dateSelectionCombo)
    protected TextView startDateButton;
    /**
     * Container of the transaction preview rows; submitFrequency fills and shows it, and every
     * layout switch hides it again.
     */
    @BindView(R.id.linearTransactionsScheduled)
    protected LinearLayout linearTransactionsScheduled;
    /**
     * Trailing line shown only when submitFrequency previews more than three dates.
     */
    @BindView(R.id.restOfTransactions)
    protected TextView restOfTransactions;
    /**
     * First of three preview rows made of a label, a date and an amount view; rows two and three
     * below follow the same pattern and are all hidden by hideTransactionViews before each
     * preview.
     */
    @BindView(R.id.numberTransactions1)
    protected CustomTextView numberTransactions1;
    @BindView(R.id.date1)
    protected CustomTextView date1;
    @BindView(R.id.amount1)
    protected CustomTextView amount1;
    @BindView(R.id.numberTransactions2)
    protected CustomTextView numberTransactions2;
    @BindView(R.id.date2)
    protected CustomTextView date2;
    @BindView(R.id.amount2)
    protected CustomTextView amount2;
    @BindView(R.id.numberTransactions3)
    protected CustomTextView numberTransactions3;
    @BindView(R.id.date3)
    protected CustomTextView date3;
    @BindView(R.id.amount3)
    protected CustomTextView amount3;
    /**
     * Hosts the two-line delivery speed radios created by showDateOptions; every branch of
     * applyDateOptionLayout hides it.
     */
    @BindView(R.id.deliveryInfoLinear)
    protected LinearLayout deliveryInfoLayout;

    /**
     * Dropdown for the autopay other-date choice; it is visible only while the other-date radio is
     * checked, and its selection is handled by onCreditCardAutopayOptionSelected.
     */
    @BindView(R.id.creditCardAutopaySelector)
    protected FloatingDropDown creditCardAutopaySelector;

    /**
     * Message shown and hidden together with creditCardAutopaySelector in every branch.
     */
    @BindView(R.id.creditCardAutopaySelectorInfoMessage)
    protected InfoMessage creditCardAutopaySelectorInfoMessage;

    /**
     * Now, schedule and frequency radio group; its listener is a DateOptionChangeListener, kept
     * apart from radioOptions whose listener is this view.
     */
    @BindView(R.id.dateRadioButton)
    protected CustomRadioGroup dateRadioGroup;

    /**
     * Its enabled state is controlled only through setBusy.
     */
    @BindView(R.id.scheduleRadioButton)
    protected RadioButton scheduleRadioButton;

    /**
     * Its enabled state is controlled only through setNowOptionEnabled, which setupRadioOptions
     * resets to true on each rebuild.
     */
    @BindView(R.id.nowRadioButton)
    protected RadioButton nowRadioButton;

    /**
     * Its enabled state is controlled through setEnabledState; within-bank transfers replace its
     * label with the frequency-date string.
     */
    @BindView(R.id.frequecnyRadioButton)
    protected RadioButton frequencyRadioButton;

    /**
     * Info block shown next to the immediate or payoff date and hidden whenever the user can pick
     * a date.
     */
    @BindView(R.id.nowButtonInfoLayout)
    protected RelativeLayout nowButtonInfoLayout;

    /**
     * Hint above the date button; set to the send-on label when a date is present and to an empty
     * string otherwise.
     */
    @BindView(R.id.floatingCalenderHint)
    protected TextView floatingCalenderHint;

    @BindView(R.id.floatingFrequencyHint)
    protected TextView floatingFrequencyHint;

    /**
     * Captured by onCreditCardDateSelectorClick for domestic processes and read by
     * onCreditCardAutopayOptionSelected to look up the chosen option; it keeps its value from
     * earlier clicks.
     */
    private CompassAccount selectedCompassAccount;
    /**
     * Counterpart of selectedCompassAccount for business processes;
     * onCreditCardAutopayOptionSelected reads it only when selectedCompassAccount is null.
     */
    private BusinessTransferAccount selectedBusinessAccount;

    /**
     * Month spinner adapter filled from presenter.getFrequencies() descriptions; the item position
     * is used directly as a Calendar month index in onItemSelected and in the last-day radio
     * handler.
     */
    private ArrayAdapter<String> monthAdapter;

    /**
     * Two entries in a fixed order: index 0 is the entered-number choice that shows the count
     * field, index 1 the until-cancel choice used as default; the code relies on these positions.
     */
    private List<String> transactionNumberOptions;
    /**
     * Index into transactionNumberOptions shown when the frequency radio is chosen; starts at 1
     * and returns to 1 whenever the chosen frequency changes.
     */
    private int selectedNumberIndex = 1;
    /**
     * Position in presenter.getAlternateFrequencies() last chosen; frequencyItemSelected compares
     * it with the new position to decide whether to reset selectedNumberIndex.
     */
    private int selectedFrequencyIndex;

    /**
     * True for wire transfers in a MakeBusinessTransferProcess and for every
     * BusinessCompanyScreen, otherwise false; isBusinessAccountNoFlag uses its false value to
     * detect non-wire business transfers.
     */
    private boolean isBusinessMode;

    /**
     * Stays true until a frequency is picked through the options sheet, so frequencyItemSelected
     * ignores the spinner's position 0 selection until then.
     */
    private boolean isInitialFrequencySelection = true;

    /**
     * setView runs before setupViews, so presenter methods invoked during setup already have this
     * view attached.
     */
    public BusinessTransferDateSelectionInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);
        this.presenter = (BusinessTransferForm) presenter;
        this.presenter.setView(this);

        // Only wire transfers count as business mode inside a MakeBusinessTransferProcess; other
        // business transfers leave the flag false.
        if(this.presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            this.isBusinessMode = ((MakeBusinessTransferProcess) this.presenter.procedureUnit).isWireTransfer();
        }

        // A company screen is always treated as business mode, regardless of what the previous
        // check set.
        if(this.presenter.procedureUnit instanceof BusinessCompanyScreen) {
            this.isBusinessMode = true;
        }
        setupViews();
    }

    /**
     * Builds the spinner adapter from the alternate frequencies, filtered by account type, by
     * whether the flow is a domestic transfer and by the amount detail type, then appends the
     * placeholder item. The account type comes either from the argument or, in a business process,
     * from the target account's type string; either source selects the same branch. The new
     * adapter is also stored in the frequencyAdapter field.
     */
    private ArrayAdapter<String> buildFrequencyAdapter(CompassAccount.CompassAccountType accountType) {
        frequencyAdapter = new ArrayAdapter<String>(activity, R.layout.item_spinner_simple_line, R.id.textView) {
            @Override
            public int getCount() {
                // Subtracting one keeps the trailing placeholder out of the list: three
                // frequencies plus the placeholder give a count of 3, so only the frequencies can
                // be picked.
                return super.getCount() - 1;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The position equal to getCount() is the hidden placeholder slot; it is drawn
                // with empty text and the placeholder as hint, so a spinner resting on it shows
                // the prompt.
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.textView)).setText("");
                    ((TextView)v.findViewById(R.id.textView)).setHint(getItem(getCount()));
                }

                return v;
            }
        };

        frequencyAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
        // Type string codes such as "MOR", "LOC" or "LOA" from the business target account; it
        // stays null for other processes so only the accountType argument decides.
        String mAccountType = null;
        TransactionDetail transactionDetail = null;
        if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            transactionDetail = ((MakeBusinessTransferProcess) presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
            mAccountType = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().getAccountTypeString();
        }

        else if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            // A domestic process supplies only the amount detail; the account type must then come
            // from the argument.
            transactionDetail = ((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount();
        }

        // -1 stands for no detail and falls into the catch-all branches of the filter below.
        int detailType = -1;
        if(transactionDetail != null)
            detailType = transactionDetail.getType();

        // Filter per frequency code. Worked case: mortgage in a domestic flow with detail type 1
        // keeps only EVERY_2_WEEKS, MONTHLY and ONE_TIME; detail types 4 or 5 keep ONE_TIME only;
        // other detail types keep everything.
        for (final GenericDropdownOperation.DropdownOption frequency : presenter.getAlternateFrequencies()) {
                if ((accountType != null && accountType == CompassAccount.CompassAccountType.MORTGAGE) || (mAccountType != null && mAccountType.equals("MOR"))) {
                    if(isDomesticTransferFlow()) {
                        if(detailType == 4 || detailType == 5){
                            if(frequency.getCode().equals("ONE_TIME")){
                                frequencyAdapter.add(frequency.getDescription());
                            }
                        } else if(detailType == 1){
                            if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY") || frequency.getCode().equals("ONE_TIME")){
                                frequencyAdapter.add(frequency.getDescription());
                            }
                        } else {
                            frequencyAdapter.add(frequency.getDescription());
                        }
                    } else if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY")){
                        frequencyAdapter.add(frequency.getDescription());
                    }
                } else if ((accountType != null && accountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT) || (mAccountType != null && mAccountType.equals("LOC"))
                        || (accountType != null && accountType == CompassAccount.CompassAccountType.LOAN) || (mAccountType != null && mAccountType.equals("LOA"))) {
                    // Lines of credit and loans follow the mortgage pattern, but detail type 1
                    // allows WEEKLY and TWICE_A_MONTH instead of ONE_TIME; outside the domestic
                    // flow only detail type 1 adds anything, so any other type leaves an adapter
                    // with just the placeholder.
                    if(isDomesticTransferFlow()) {
                        if(detailType == 4 || detailType == 5){
                            if(frequency.getCode().equals("ONE_TIME")){
                                frequencyAdapter.add(frequency.getDescription());
                            }
                        } else if(detailType == 1){
                            if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY") || frequency.getCode().equals("WEEKLY") || frequency.getCode().equals("TWICE_A_MONTH")){
                                frequencyAdapter.add(frequency.getDescription());
                            }
                        } else {
                            frequencyAdapter.add(frequency.getDescription());
                        }
                    } else if(detailType == 1){
                        if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY") || frequency.getCode().equals("WEEKLY") || frequency.getCode().equals("TWICE_A_MONTH")){
                            frequencyAdapter.add(frequency.getDescription());
                        }
                    }
                } else {
                    // All other account types keep every frequency, except that detail types 4 or
                    // 5 in a domestic flow keep ONE_TIME only.
                    if(isDomesticTransferFlow()) {
                        if(detailType == 4 || detailType == 5){
                            if(frequency.getCode().equals("ONE_TIME")){
                                frequencyAdapter.add(frequency.getDescription());
                            }
                        } else {
                            frequencyAdapter.add(frequency.getDescription());
                        }
                    } else {
                        frequencyAdapter.add(frequency.getDescription());
                    }

                }
            }

        // Added last so the overridden getCount hides it and getView can draw it as the hint.
        frequencyAdapter.add(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));

        return frequencyAdapter;
    }

    /**
     * Only for a domestic-flow payoff: the frequency is fixed to the first alternate frequency,
     * the dropdown stops accepting clicks, the date selector is hidden, and the payoff date from
     * the amount detail becomes both the presenter constraint and the shown send date.
     */
    private void setPayOffNowFrequency() {
        if(isDomesticTransferFlow() && isPayOffAmount()){
            // Index 0 of the alternate frequencies is the same entry that the now and schedule
            // modes set in onDateOptionChecked.
            presenter.setFrequency(presenter.getAlternateFrequencies().get(0));
            frequencyOptionSelector.setClickable(false);
            transferDateSelector.setVisibility(View.GONE);
            // The amount detail's text is parsed with pattern MM/dd/yyyy; the cast to
            // MakeDomesticTransferProcess matches the isDomesticTransferFlow check above.
            Date startFrequencyDate = DateUtils.parseDateWithFormat(((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount().getText(), "MM/dd/yyyy");
            presenter.applyDateConstraints(startFrequencyDate, true);
            nowButtonInfoLayout.setVisibility(View.VISIBLE);
            sendDateTextView.setText(DateFormatter.getInstance(startFrequencyDate).formatLocal("MM/dd/yyyy"));
        }
    }

    /**
     * True when the presenter has at least one form account; those accounts become the radio
     * options built in setupRadioOptions.
     */
    private boolean hasTransactions() {
        return presenter.getFormAccounts() != null && presenter.getFormAccounts().size() > 0;
    }

    /**
     * submitFrequency calls this first, so only the rows needed for the current preview become
     * visible again.
     */
    private void hideTransactionViews() {
        date1.setVisibility(View.GONE);
        date2.setVisibility(View.GONE);
        date3.setVisibility(View.GONE);
        numberTransactions1.setVisibility(View.GONE);
        numberTransactions2.setVisibility(View.GONE);
        numberTransactions3.setVisibility(View.GONE);
        amount1.setVisibility(View.GONE);
        amount2.setVisibility(View.GONE);
        amount3.setVisibility(View.GONE);
        linearTransactionsScheduled.setVisibility(View.GONE);
    }

    /**
     * Inflates and binds the layout, gives fixed ids to inner widgets, and configures the form
     * only when procedureUnit is one of the three process types; the hint check and the number
     * selector header at the end run in every case.
     */
    private void setupViews() {
        // Inflating with this view as root attaches the layout here, and ButterKnife then binds
        // the fields and annotated handlers; nothing below may touch a bound field before this
        // call.
        ButterKnife.bind(this, ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_date_selection, this));
        // The ids are reassigned after binding, so listeners that ButterKnife already set on these
        // view objects stay attached under the new ids.
        frequencySpinner.setId(R.id.selectFrequencyOptionDropdown);
        frequencyOptionSelector.selectionCombo.setId(R.id.selectFrequencyDropdown);
        numberOptionSelector.selectionCombo.setId(R.id.selectFrequencyTypeDropDown);
        startDateButton.setId(R.id.selectDateDropDown);
        startDateRadioButton.setId(R.id.startDateRdBtn);
        lastDayRadioButton.setId(R.id.lastDayOfTheMonthRdBtn);
        sendDateTextView.setId(R.id.dateSelectedField);
        if((presenter.procedureUnit instanceof MakeBusinessTransferProcess) || (presenter.procedureUnit instanceof BusinessCompanyScreen) || (presenter.procedureUnit instanceof MakeDomesticTransferProcess)) {
            // The group starts hidden with its listener attached; only business non-wire or
            // within-bank flows show it again below, and the delivery info block is always hidden
            // here.
            dateRadioGroup.setVisibility(View.GONE);
            deliveryInfoLayout.setVisibility(View.GONE);
            dateRadioGroup.setOnCheckedChangeListener(new DateOptionChangeListener());
            // In these flows the now, schedule and frequency group replaces the date selector.
            if(isBusinessAccountNoFlag() || isWithinBankTransfer()) {
                if(isWithinBankTransfer()) {
                    frequencyRadioButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DATE));
                }
                dateRadioGroup.setVisibility(View.VISIBLE);
                transferDateSelector.setVisibility(View.GONE);
                // A negative mode with no selected account means nothing has been chosen yet, so
                // the now option is preselected.
                if (presenter.getMode() < 0 && presenter.getSelectedAccount() == null) {
                    nowRadioButton.setChecked(true);
                } else if (presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount() != null) {
                    CompassAccount.CompassAccountType accountType = null;
                    if (((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT && ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount().getCompassAccount() != null) {
                        accountType = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount().getCompassAccount().getAccountType();
                    }

                    if (accountType != null && accountType == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        if (presenter.getSelectedAccount() == null) {
                            // With nothing checked the id is -1, findViewById returns null and
                            // indexOfChild yields -1, which never matches a valid last index.
                            int selectedRadioButtonId = radioOptions.getCheckedRadioButtonId();
                            int pos = radioOptions.indexOfChild(findViewById(selectedRadioButtonId));
                            int lastPosition = presenter.getFormAccounts() != null ? presenter.getFormAccounts().size() - 1 : -1;
                            if(presenter.getFormAccounts() != null && pos == lastPosition) {
                                transferDateSelector.setVisibility(View.VISIBLE);
                            } else {
                                transferDateSelector.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // Order matters: position 0 is the entered-number choice and position 1 the
            // until-cancel choice, matching the index checks in numberTransactionsItemSelected.
            transactionNumberOptions = new ArrayList<String>();
            transactionNumberOptions.add(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER));
            transactionNumberOptions.add(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_I_CANCEL));
            // Restores the earlier choice by text; indexOf gives -1 when the stored string is not
            // one of the two options.
            if(!StringUtils.isEmpty(presenter.getTransactionType())) {
                selectedNumberIndex = transactionNumberOptions.indexOf(presenter.getTransactionType());
            }

            radioOptions.setOnCheckedChangeListener(this);
            // Flows outside business mode, business non-wire and within-bank use the spinner with
            // a filtered adapter built once here.
            if(!isBusinessMode && !isBusinessAccountNoFlag() && !isWithinBankTransfer()) {
                if (frequencyAdapter == null)
                    frequencyAdapter = buildFrequencyAdapter(null);

                frequencySpinner.setAdapter(frequencyAdapter);
            }else if(!ListUtils.isEmpty(presenter.getAlternateFrequencies())) {
                int defaultSelected = presenter.getAlternateFrequencies().indexOf(presenter.getCurrentFrequency());
                if (defaultSelected >= 0) {
                    selectedFrequencyIndex = defaultSelected;
                    presenter.setFrequency(presenter.getAlternateFrequencies().get(defaultSelected));
                } else {
                    presenter.setFrequency(null);
                }
            }
            // Both custom radios get their listeners and adapters before the texts below are
            // written.
            setupStartDateRadio();
            setupMonthlyAdapter();

            if(!isBusinessMode && !isBusinessAccountNoFlag() && !isWithinBankTransfer()) {
                // Same placeholder drawing as the frequency adapter, but getCount is not reduced,
                // so every option stays selectable.
                numberAdapter = new ArrayAdapter<String>(activity, R.layout.item_spinner_simple_line, R.id.textView) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        if (position == getCount()) {
                            ((TextView) v.findViewById(R.id.textView)).setText("");
                            ((TextView) v.findViewById(R.id.textView)).setHint(getItem(getCount()));
                        }

                        return v;
                    }
                };

                numberAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
                numberAdapter.addAll(transactionNumberOptions);
            }
            // With no selected date both buttons show the prompt; otherwise the start radio shows
            // the date only when not repeating, and the combo shows it only when the current
            // frequency is in the alternate list.
            if(startDateButton != null) {
                Date selectedDate = presenter.getSelectedDate();
                if (selectedDate == null) {
                    startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                    startDateRadioButton.setDateButtonText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                    floatingCalenderHint.setHint("");
                } else {
                    if(!presenter.isRepeating()) {
                        startDateRadioButton.setDateButtonText(DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"));
                    }
                    int index = presenter.getAlternateFrequencies().indexOf(presenter.getCurrentFrequency());
                    if(index < 0) {
                        startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                        floatingCalenderHint.setHint("");
                    } else {
                        startDateButton.setText(DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"));
                        floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                    }
                }
            }

            // The presenter listens to every edit of the count field, while the annotated
            // onTextChanged of this view also reacts to it.
            numberEditText.addTextChangedListener(presenter);
            // Builds either the account radio options or the date option layout, depending on the
            // presenter's form accounts.
            setupRadioOptions();
        }

        // The hint follows the button text: when it equals "select date" ignoring case the hint is
        // empty, any other text gets the send-on label.
        if(startDateButton.getText().toString().equalsIgnoreCase("select date")){
            floatingCalenderHint.setHint("");
        } else {
            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
        }
        numberOptionSelector.setFloatingHint(getStringResource(R.string.TRANSACTIONS_FILTER_EDIT_HEADER_TYPE));
    }

    /**
     * The month spinner lives inside the last-day radio; this view listens both to that radio's
     * check state and to its item selections.
     */
    private void setupMonthlyAdapter() {
        // Setup monthly adapter
        lastDayRadioButton.setOnCheckedChangedListener(this);
        monthAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner_simple_line, R.id.textView);

        for (final GenericDropdownOperation.DropdownOption frequency : presenter.getFrequencies()) {
            monthAdapter.add(frequency.getDescription());
        }
        monthAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
        lastDayRadioButton.setArrayAdapter(monthAdapter);
        lastDayRadioButton.setOnItemSelectedListener(this);
    }

    /**
     * The start date radio is checked by default, and its date button resets the presenter date
     * only while the radio is checked.
     */
    private void setupStartDateRadio() {
        startDateRadioButton.setOnCheckedChangedListener(this);
        startDateRadioButton.setChecked(true);
        startDateRadioButton.setOnDateClickListener(view -> onStartDateRadioClick(view));
    }

    /**
     * True only in a business process whose target account type string is MOR, LOA or LOC; an
     * empty or missing type gives false.
     */
    private boolean isBusinessLoanAccount() {
        boolean isBusinessLoan = false;
        if(isBusinessAccountMode()) {
            BusinessTransferAccount businessTransferAccount = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount();
            if(businessTransferAccount != null) {
                String accountType = businessTransferAccount.getAccountTypeString();
                if (!StringUtils.isEmpty(accountType) && (accountType.equals("MOR") || accountType.equals("LOA") || accountType.equals("LOC"))) {
                    isBusinessLoan = true;
                }
            }
        }

        return isBusinessLoan;
    }

    private boolean isBusinessAccountMode() {
        return presenter.procedureUnit instanceof MakeBusinessTransferProcess;
    }

    /**
     * Casts procedureUnit to MakeDomesticTransferProcess, so callers must already be in that
     * process; true for type descriptions CHK, SAV and MMK, and ODP compared ignoring case.
     */
    private boolean isCheckingOrSavingsAccount() {
        boolean isChecking = false;
        TransferAccount account = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount();

        if(account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountTypeDescription() != null) {
            String accountType = account.getCompassAccount().getAccountTypeDescription();

            if (!StringUtils.isEmpty(accountType) && (accountType.equals("CHK") || accountType.equals("SAV") || accountType.equals("MMK") ||accountType.equalsIgnoreCase("ODP"))) {
                isChecking = true;
            }
        }

        return isChecking;
    }

    private boolean isTransferAccountMode() {
        return presenter.procedureUnit instanceof MakeDomesticTransferProcess;
    }

    /**
     * A domestic wire recipient always counts as a wire; an ACH wire recipient counts only when
     * the presenter's selected date value is "0DAYS", ignoring case. The cast requires a domestic
     * process.
     */
    private boolean isWireAccount() {
        TransferAccount account = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount();

        if(account != null && account.getAccountType() != null) {
            InternalConstants.TransferRecipientType type = account.getAccountType();
            if(type == InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE) {
                return true;
            }

            if(type == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE && presenter.getSelectedDateValue() != null
                    && presenter.getSelectedDateValue().equalsIgnoreCase("0DAYS")) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only in a MakeDomesticTransferProcess that is not internal; together with
     * isWithinBankTransfer it splits a domestic process into two exclusive cases.
     */
    private boolean isDomesticTransferFlow() {
        boolean isDomesticTransferFlow = false;

        if(isTransferAccountMode()) {
            isDomesticTransferFlow = !((MakeDomesticTransferProcess)presenter.procedureUnit).isInternalTransfer();
        }

        return isDomesticTransferFlow;
    }

    /**
     * Casts to MakeDomesticTransferProcess, so it may only run inside that process.
     */
    private boolean isExternalAccount() {
        boolean isExternal = false;
        if(((MakeDomesticTransferProcess)presenter.procedureUnit).isExternalTransfer())
            isExternal = true;
        return isExternal;
    }

    /**
     * True only in a domestic process flagged internal; business processes always give false.
     */
    private boolean isWithinBankTransfer() {
        boolean isWithinBankTransfer = false;

        if(isTransferAccountMode()) {
            if(((MakeDomesticTransferProcess)presenter.procedureUnit).isInternalTransfer()) {
                isWithinBankTransfer = true;
            }
        }

        return isWithinBankTransfer;
    }

    /**
     * True when the domestic target's compass account is a mortgage, loan or line of credit; false
     * for any other process.
     */
    private boolean isLoanAccount3() {
        boolean isExternal = false;
        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            TransferAccount account = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount();

            if(account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountType() != null) {
                CompassAccount.CompassAccountType accountType = account.getCompassAccount().getAccountType();
                if(accountType == CompassAccount.CompassAccountType.MORTGAGE || accountType == CompassAccount.CompassAccountType.LOAN || accountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
                    isExternal = true;
                }
            }
        }

        return isExternal;
    }

    /**
     * Compares the detail's amount type with the localized payoff string, ignoring case; with no
     * detail or no amount type the result is false.
     */
    private boolean isPayOffAmount() {
        boolean isPayOff = false;
        TransactionDetail transactionDetail = null;

        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            transactionDetail = ((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount();
        }

        else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            transactionDetail =((MakeBusinessTransferProcess)presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
        }
        if(transactionDetail != null && transactionDetail.getAmountType() != null &&
                transactionDetail.getAmountType().equalsIgnoreCase(getStringResource(R.string.ACCOUNT_PAY_OFF_AMOUNT))) {
            isPayOff = true;
        }

        return isPayOff;
    }

    /**
     * Casts to MakeDomesticTransferProcess; true only when the target's recipient type is the
     * generic contact token type.
     */
    private boolean isPopMoneyContact() {
        boolean isPopMoneyContact = false;
        TransferAccount account = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount();

        if(account != null && account.getAccountType() != null) {
            if(account.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN) {
                isPopMoneyContact = true;
            }
        }

        return isPopMoneyContact;
    }

    /**
     * True only in a domestic process whose target recipient type is third party.
     */
    private boolean isThirdPartyAccount() {
        boolean isThirdParty = false;
        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            TransferAccount account = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount();
            if(account != null && account.getAccountType() != null) {
                if(account.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY) {
                    isThirdParty = true;
                }
            }
        }

        return isThirdParty;
    }

    /**
     * True for a MakeBusinessTransferProcess that is not a wire transfer, since only wire
     * transfers set isBusinessMode there.
     */
    private boolean isBusinessAccountNoFlag() {
        return isBusinessAccountMode() && !isBusinessMode;
    }

    /**
     * Bound as the date-button click of the start date radio in setupStartDateRadio.
     */
    private void onStartDateRadioClick(View view) {
        if (startDateRadioButton.isChecked()) {
            presenter.notifyDateReset();
        }
    }

    /**
     * selectedOption indexes the autopay options of the account captured when the selector was
     * opened. The combo shows that option's payment day, the index is stored as month count, its
     * override day as max days, and the send date becomes the next payment date moved back by
     * selectedOption days.
     */
    private void onCreditCardAutopayOptionSelected(int selectedOption) {
        creditCardAutopaySelector.setError(false);
        creditCardAutopaySelector.setFloatingHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
        // The compass account wins when both are set; the business account is used otherwise.
        CompassAccount cc = (this.selectedCompassAccount != null ) ? this.selectedCompassAccount : null;
        BusinessTransferAccount bca = (this.selectedBusinessAccount != null ) ? this.selectedBusinessAccount : null;
        String selectionText = (cc != null )? cc.getCreditCardAutopayDateInfo().getOptions().get(selectedOption).getPaymentDay() : bca.getCreditCardAutopayDateInfo().getOptions().get(selectedOption).getPaymentDay();
        creditCardAutopaySelector.setSelectionComboText(selectionText);
        presenter.setMonthCount(selectedOption);

        if(cc != null) {
            presenter.setMaxDays(cc.getCreditCardAutopayDateInfo().getOptions().get(selectedOption).getOverrideDay());
        } else {
            presenter.setMaxDays(bca.getCreditCardAutopayDateInfo().getOptions().get(selectedOption).getOverrideDay());
        }

        // The next payment date is read again from the process's current target account, not from
        // the captured one.
        String value = null;
        if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            BusinessTransferAccount businessAccount = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount();
            value = businessAccount.getCreditCardAutopayDateInfo().getNextPaymentDate();
        } else if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            CompassAccount account = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount().getCompassAccount();
            value = account.getCreditCardAutopayDateInfo().getNextPaymentDate();
        }
        // The string is parsed with the Date(String) constructor; with option index 2 the
        // constraint becomes two days before the next payment date.
        Calendar calendar  = Calendar.getInstance();
        calendar.setTime(new Date(value));
        calendar.add(Calendar.DATE,-(selectedOption));
        Date resultDate  = calendar.getTime();
        presenter.applyDateConstraints(resultDate, true);

    }

    /**
     * options may be a filtered list shorter than the alternate frequencies, so the picked
     * description is mapped back to its alternate index. Example: alternates [A, B, C], options
     * [B, C], pick 1 gives C and index 2; with repeated descriptions the last match wins.
     */
    private void onFrequencyOptionSelected(List<String> options, int index) {
        frequencyOptionSelector.setSelectionComboText(options.get(index));
        frequencyOptionSelector.setFloatingHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
        if(options.size() < presenter.getAlternateFrequencies().size()){
            int i = index;
            for (final GenericDropdownOperation.DropdownOption frequency : presenter.getAlternateFrequencies()) {
                if(frequency.getDescription().equals(options.get(index))){
                    i = presenter.getAlternateFrequencies().indexOf(frequency);
                }
            }
            setFrequencySelection(i);
        } else {
            setFrequencySelection(index);
        }
    }

    /**
     * Clears the initial flag first so that even position 0 is processed by frequencyItemSelected.
     */
    private void setFrequencySelection(int index) {
        isInitialFrequencySelection = false;
        frequencyItemSelected(index);
    }

    /**
     * Shows the picked option text and applies it through numberTransactionsItemSelected using the
     * same index.
     */
    private void onNumberOptionSelected(List<String> options, int index) {
        numberOptionSelector.setSelectionComboText(options.get(index));
        numberTransactionsItemSelected(index);
    }

    /**
     * Builds the descriptions offered in the frequency options sheet. Without a target account
     * every frequency is offered; in a domestic flow detail type 1 with a mortgage keeps
     * EVERY_2_WEEKS, MONTHLY and ONE_TIME and types 4 or 5 keep ONE_TIME; outside it a type 1
     * mortgage keeps EVERY_2_WEEKS and MONTHLY, and business non-wire or within-bank flows with
     * schedule enabled drop ONE_TIME unless paying off.
     */
    private List<String> buildFrequencyOptions() {
        List<GenericDropdownOperation.DropdownOption> frequencies = presenter.getAlternateFrequencies();
        List<String> options = new ArrayList<>();

        for (final GenericDropdownOperation.DropdownOption frequency : frequencies) {
            TransferAccount account = null;

            String mAccountType = null;
            TransactionDetail transactionDetail = null;
            // Target account and amount detail are resolved again for every frequency of the loop.
            if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount() != null) {
                transactionDetail = ((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount();
                account = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount();
            }

            else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount() != null) {
                transactionDetail = ((MakeBusinessTransferProcess)presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
                mAccountType = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().getAccountTypeString();
            }
            if((account != null && account.getCompassAccount() != null) || (mAccountType != null)) {
                if(isDomesticTransferFlow()) {
                    if(transactionDetail != null) {
                        if(transactionDetail.getType() == 1) {
                            // && binds tighter than ||, so the test reads as a compass mortgage
                            // target or a business type string of MOR.
                            if(account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE || (mAccountType != null && mAccountType.equals("MOR"))){
                                if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY") || frequency.getCode().equals("ONE_TIME")){
                                    options.add(frequency.getDescription());
                                }
                            }
                            else {
                                options.add(frequency.getDescription());
                            }
                        } else if(transactionDetail.getType() == 4 || transactionDetail.getType() == 5){
                            if(frequency.getCode().equals("ONE_TIME")){
                                options.add(frequency.getDescription());
                            }
                        }
                        else {
                            options.add(frequency.getDescription());
                        }
                    } else {
                        options.add(frequency.getDescription());
                    }
                } else {
                    if(transactionDetail != null && transactionDetail.getType() == 1){
                        if(account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE || (mAccountType != null && mAccountType.equals("MOR"))){
                            if(frequency.getCode().equals("EVERY_2_WEEKS") || frequency.getCode().equals("MONTHLY")){
                                options.add(frequency.getDescription());
                            }
                        } else
                            options.add(frequency.getDescription());
                    } else
                    options.add(frequency.getDescription());

                    if((isBusinessAccountNoFlag() || isWithinBankTransfer()) && scheduleRadioButton.isEnabled()) {
                        if(frequency.getCode().equals("ONE_TIME") && !isPayOffAmount()) {
                            // remove(Object) deletes the first matching description, which is the
                            // one just added for this frequency.
                            options.remove(frequency.getDescription()); // removing the first 'one time' only.
                        }
                    }
                }
            } else {
                options.add(frequency.getDescription());
            }

        }

        return options;
    }

    /**
     * Layout for option index 2: both custom radios hidden, date selector and number selector
     * shown, and the stored transaction type mapped back to its index, or index 1 when none is
     * stored.
     */
    private void showNumberSelectorLayout() {
        startDateRadioButton.setVisibility(View.GONE);
        lastDayRadioButton.setVisibility(View.GONE);
        transferDateSelector.setVisibility(View.VISIBLE);
        if(presenter.getTransactionType() != null) {
            String number = transactionNumberOptions.get(transactionNumberOptions.indexOf(presenter.getTransactionType()));
            numberOptionSelector.setSelectionComboText(number);
            setNumberOfTransactionSelection(transactionNumberOptions.indexOf(presenter.getTransactionType()));
        } else {
            numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(1));
            setNumberOfTransactionSelection(1);
        }
        numberOptionSelector.setVisibility(View.VISIBLE);
        linearTransactionsScheduled.setVisibility(View.GONE);
    }

    /**
     * With a current frequency, its description fills the combo and its alternate index picks the
     * layout, so index 3 gives the start-date-only layout. Without one the combo shows the
     * placeholder and layout 1 is used for business non-wire or within-bank flows, layout 0
     * otherwise.
     */
    private void updateFrequencySelection() {
        if (presenter.getAlternateFrequencies() != null && presenter.getCurrentFrequency() != null) {
            frequencyOptionSelector.setSelectionComboText(presenter.getCurrentFrequency().getDescription());
            frequencyOptionSelector.setFloatingHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
            setDateFrequencyOption(presenter.getAlternateFrequencies().indexOf(presenter.getCurrentFrequency()));
        } else {
            frequencyOptionSelector.setSelectionComboText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
            frequencyOptionSelector.setFloatingHint("");
            if(isBusinessAccountNoFlag() || isWithinBankTransfer())
                setDateFrequencyOption(1);
            else
                setDateFrequencyOption(0);
        }
    }

    /**
     * Layout for option index 4: both custom radios shown with last day checked when repeating,
     * start date otherwise, and the transaction type restored as in the other layouts.
     */
    private void showStartDateOrLastDay() {
        startDateRadioButton.setVisibility(View.VISIBLE);
        lastDayRadioButton.setVisibility(View.VISIBLE);
        transferDateSelector.setVisibility(View.GONE);
        if(presenter.getTransactionType() != null) {
            String number = transactionNumberOptions.get(transactionNumberOptions.indexOf(presenter.getTransactionType()));
            numberOptionSelector.setSelectionComboText(number);
            setNumberOfTransactionSelection(transactionNumberOptions.indexOf(presenter.getTransactionType()));
        } else {
            numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(1));
            setNumberOfTransactionSelection(1);
        }
        numberOptionSelector.setVisibility(View.VISIBLE);
        if(presenter.isRepeating()) {
            lastDayRadioButton.setChecked(true);
        } else {
            startDateRadioButton.setChecked(true);
        }
        linearTransactionsScheduled.setVisibility(View.GONE);
    }

    /**
     * Layout for option index 0: the date selector is replaced by the info block for a payoff, the
     * number controls and preview are hidden, and any entered count is cleared in the presenter.
     */
    private void showNowOption() {
        lastDayRadioButton.setVisibility(View.GONE);
        if(isPayOffAmount()){
            transferDateSelector.setVisibility(View.GONE);
            nowButtonInfoLayout.setVisibility(View.VISIBLE);
        } else {
            transferDateSelector.setVisibility(View.VISIBLE);
        }
        startDateRadioButton.setVisibility(View.GONE);
        numberOptionSelector.setVisibility(View.GONE);
        transNumberTextInputLayout.setVisibility(View.GONE);
        linearTransactionsScheduled.setVisibility(View.GONE);
        presenter.setInputValue(null);
    }

    /**
     * Layout for option index 3: only the start date radio is shown and checked, with the
     * transaction type restored.
     */
    private void showStartDateOnly() {
        startDateRadioButton.setVisibility(View.VISIBLE);
        transferDateSelector.setVisibility(View.GONE);
        if(presenter.getTransactionType() != null) {
            String number = transactionNumberOptions.get(transactionNumberOptions.indexOf(presenter.getTransactionType()));
            numberOptionSelector.setSelectionComboText(number);
            setNumberOfTransactionSelection(transactionNumberOptions.indexOf(presenter.getTransactionType()));
        } else {
            numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(1));
            setNumberOfTransactionSelection(1);
        }
        numberOptionSelector.setVisibility(View.VISIBLE);
        lastDayRadioButton.setVisibility(View.GONE);
        startDateRadioButton.setChecked(true);
        linearTransactionsScheduled.setVisibility(View.GONE);
    }

    /**
     * Layout for option index 1, matching showNumberSelectorLayout except that the default text is
     * set only when the option list exists.
     */
    private void showTransferDateOnly() {
        startDateRadioButton.setVisibility(View.GONE);
        lastDayRadioButton.setVisibility(View.GONE);
        transferDateSelector.setVisibility(View.VISIBLE);
        if(presenter.getTransactionType() != null) {
            String number = transactionNumberOptions.get(transactionNumberOptions.indexOf(presenter.getTransactionType()));
            numberOptionSelector.setSelectionComboText(number);
            setNumberOfTransactionSelection(transactionNumberOptions.indexOf(presenter.getTransactionType()));
        } else {
            if(transactionNumberOptions != null)
                numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(1));
            setNumberOfTransactionSelection(1);
        }
        numberOptionSelector.setVisibility(View.VISIBLE);
        linearTransactionsScheduled.setVisibility(View.GONE);
    }

    /**
     * Maps a position in the alternate frequency list to a layout: 0 now, 1 transfer date, 2
     * number selector, 3 start date only, 4 start date or last day. Any other value, including -1
     * for a frequency not found, only hides the radio options and info message.
     */
    private void setDateFrequencyOption(int selectedOption) {
        radioOptions.setVisibility(View.GONE);
        infoMessage.setVisibility(View.GONE);
        switch (selectedOption) {
            case 0: {
                showNowOption();
                break;
            }
            case 1: {
                showTransferDateOnly();
                break;
            }
            case 2: {
                showNumberSelectorLayout();
                break;
            }
            case 3: {
                showStartDateOnly();
                break;
            }
            case 4: {
                showStartDateOrLastDay();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Kept as a named step so layout methods and updateHeader share one entry point into
     * numberTransactionsItemSelected.
     */
    private void setNumberOfTransactionSelection(int index) {
        numberTransactionsItemSelected(index);
    }

    /**
     * Accepts either a radio id from the group listener or an index 0 to 2 from code; an index
     * checks the matching radio and falls through into that radio's case. It acts only when there
     * are no form accounts and the flow is not business mode, not a domestic flow, and the detail
     * type is not -1.
     */
    private void onDateOptionChecked(int checkedId) {
        TransactionDetail transactionDetail = null;

        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount() != null) {
            transactionDetail = ((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount();
        }

        else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount() != null) {
            transactionDetail = ((MakeBusinessTransferProcess)presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
        }

        if(presenter.getSelectedDate() != null){
            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
        }else {
            floatingCalenderHint.setHint("");
        }
        // Any of those conditions makes the call only update the calendar hint.
        if(!hasTransactions() && (!(isBusinessMode || isDomesticTransferFlow() || (transactionDetail != null && transactionDetail.getType() == -1)))) {
            // Option indexes 0, 1 and 2 check their radio button first and then share the handling of that button's id
            switch (checkedId) {

                case 0:
                    // Checking a button of the group also fires DateOptionChangeListener when it
                    // was not already checked, which reenters this method with the button id
                    // before the fall-through runs.
                    nowRadioButton.setChecked(true);

                case R.id.nowRadioButton: {
                    // Now mode: mode 0, today's start as constraint and the first alternate
                    // frequency.
                    presenter.setMode(0);
                    presenter.applyDateConstraints(DateUtils.startOfToday(), true);
                    presenter.setFrequency(presenter.getAlternateFrequencies().get(0));
                    if(presenter.getSelectedDate() == null) {
                        startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                    }
                    applyDateOptionLayout(0);
                    break;
                }

                case 1:
                    scheduleRadioButton.setChecked(true);

                case R.id.scheduleRadioButton: {
                    // Schedule mode: mode 1 with the first alternate frequency; the combo keeps an
                    // already selected date, and the delivery options are cleared.
                    presenter.setMode(1);
                    presenter.setFrequency(presenter.getAlternateFrequencies().get(0));
                    if(presenter.getSelectedDate() == null) {
                        startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                    } else {
                        startDateButton.setText(DateFormatter.getInstance(presenter.getSelectedDate()).formatLocal("MM/dd/yyyy"));
                    }
                    applyDateOptionLayout(1);
                    showDateOptions(null);
                    break;
                }

                case 2:
                    frequencyRadioButton.setChecked(true);

                case R.id.frequecnyRadioButton: {
                    // Mode becomes 2 when there is no detail, or when the mode is not 2 already
                    // and the amount type is not "Payoff amount". A null amount type is not a payoff.
                    if((presenter.getMode() != 2 && transactionDetail != null && !("Payoff amount".equalsIgnoreCase(transactionDetail.getAmountType()))) || transactionDetail == null) {
                        presenter.setMode(2);
                    }

                    // The number combo shows the last chosen transaction option, index 1 by
                    // default.
                    applyDateOptionLayout(2);
                    numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(selectedNumberIndex));
                    showDateOptions(null);
                    break;
                }
            }
        }
    }

    /**
     * Until the presenter is loaded the date button is disabled. Enabling restores both the
     * enabled state and clickability.
     */
    private void updateStartDateEnabled() {
        if (!presenter.isLoaded()) {
            startDateButton.setEnabled(false);
            startDateButton.setClickable(false);
        } else {
            startDateButton.setEnabled(true);
            startDateButton.setClickable(true);
        }
        // Afterwards the date texts are refreshed, which on the spinner path also confirms the
        // date with the presenter.
        refreshStartDateText();
    }

    /**
     * Rebuilds the lower part of the form. With form accounts it shows radio options, either
     * autopay due-date and other-date choices or one radio per account; without them it shows the
     * frequency or date option layout for the current process and detail type. Margins are 16dp
     * sideways and 8dp vertically, so a density of 2.0 gives 32 and 16 pixels.
     */
    private void setupRadioOptions() {
        final float scale = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int paddingLeft = (int) (16 * scale);
        int paddingRight = (int) (16 * scale);
        int paddingTop = (int) (scale * 8);
        int paddingBottom = (int) (scale * 8);
        lp.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The now option is re-enabled on each rebuild; detail type 6 disables it again below.
        setNowOptionEnabled(true);

        ArrayList<ImageItem> accounts = presenter.getFormAccounts();

        // Not fixed by default; the autopay path sets it true when it adds no radio at all.
        presenter.setFixed(false);

        if(accounts != null && accounts.size() != 0) {
            transferDateSelector.setVisibility(View.GONE);
            radioOptions.setVisibility(View.VISIBLE);
            infoMessage.setVisibility(View.GONE);
            // Old radios are removed before new ones are added, so repeated rebuilds do not stack
            // options.
            radioOptions.removeAllViews();
            transferFrequencyLayout.setVisibility(View.GONE);
            nowButtonInfoLayout.setVisibility(View.GONE);
            dateRadioGroup.setVisibility(View.GONE);
            frequencyOptionSelector.setVisibility(View.GONE);
            startDateRadioButton.setVisibility(View.GONE);
            lastDayRadioButton.setVisibility(View.GONE);
            numberOptionSelector.setVisibility(View.GONE);
            transNumberTextInputLayout.setVisibility(View.GONE);
            creditCardAutopaySelector.setVisibility(View.GONE);
            creditCardAutopaySelectorInfoMessage.setVisibility(View.GONE);
            CompassAccount oldAccountForPayment = null;
            BusinessTransferAccount businessAccount = null;
            boolean isCreditCardAutopay = false;
            if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount() != null) {
                oldAccountForPayment = ((MakeDomesticTransferProcess) presenter.procedureUnit).getToAccount().getCompassAccount();
                Object cardPayment = ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess();
                // Autopay comes from the card payment sub-process: getAutoPay for
                // MakeCardPaymentProcess2, autopay mode for MakeCardPaymentProcess, false for
                // anything else.
                isCreditCardAutopay = cardPayment instanceof MakeCardPaymentProcess2 ? ((MakeCardPaymentProcess2) cardPayment).getAutoPay()
                        : cardPayment instanceof MakeCardPaymentProcess && ((MakeCardPaymentProcess) cardPayment).isAutoPayMode();
            } else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount() != null) {
                businessAccount = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount();
                isCreditCardAutopay =  ((MakeBusinessTransferProcess) presenter.procedureUnit).isCreditCardAutopay();
            }
            if((oldAccountForPayment != null || businessAccount != null) && isCreditCardAutopay) {
                CreditCardAutopayDateInfo creditCardAutopayDateInfo = null;
                if(oldAccountForPayment != null){
                    creditCardAutopayDateInfo = oldAccountForPayment.getCreditCardAutopayDateInfo();
                } else {
                    creditCardAutopayDateInfo = businessAccount.getCreditCardAutopayDateInfo();
                }
                BusinessTransferAccount.CreditCardInfo creditCardInfo = presenter.getCreditCardInfo();
                boolean dataEnable;

                // The due-date radio is added only when the due date formats to non-empty text.
                if(creditCardInfo != null && !StringUtils.isEmpty(FormatUtils.formatLocalDate(creditCardInfo.getPaymentDuedate()))) {
                    RadioButton radioButton = new CustomRadioButton(activity);
                    String dataStr = getStringResource(R.string.BILL_PAYMENT_PAYEE_DETAIL_DUE_DATE) + " (" + FormatUtils.formatLocalDate(creditCardInfo.getPaymentDuedate()) + ") " + "\n";
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(creditCardInfo.getPaymentDuedate());
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // Ordinal suffix by day of month: 1 gets st, 2 nd, 3 rd and every other day
                    // th, so 21 and 22 both end in th.
                    if (day == 1) {
                        dataStr = dataStr + ("Your Due Date is the " + day + " st of every month");
                    } else if (day == 2) {
                        dataStr = dataStr + ("Your Due Date is the " + day + " nd of every month");
                    } else if (day == 3) {
                        dataStr = dataStr + ("Your Due Date is the " + day + " rd of every month");
                    } else {
                        dataStr = dataStr + ("Your Due Date is the " + day + " th of every month");
                    }

                    SpannableString spannableText = new SpannableString(dataStr);
                    // Everything from the word "Your" to the end is drawn at 75% size under the
                    // due-date line.
                    int indexOfYourWord = dataStr.indexOf("Your");

                    spannableText.setSpan(new RelativeSizeSpan(0.75f), indexOfYourWord, dataStr.length(), 0);
                    radioButton.setId(R.id.creditCardAutopayDueDate);
                    radioButton.setText(spannableText);
                    // The presenter's day count holds the id of the checked autopay radio, which
                    // restores the check after a rebuild.
                    if (presenter.getDayCount() == R.id.creditCardAutopayDueDate) {
                        radioButton.setChecked(true);
                    }
                    radioOptions.addView(radioButton);
                    radioButton.setLayoutParams(lp);
                    // Adding any radio clears dataEnable, so the form is fixed only when neither
                    // autopay radio is shown.
                    dataEnable = false;
                } else {
                    dataEnable = true;
                }
                // The other-date radio needs a non-empty option list and the card info's flag not
                // disabling other dates; otherwise its selector stays hidden.
                if(creditCardInfo != null && !creditCardInfo.isAutoPayOptionsDisableOtherDateOption() && creditCardAutopayDateInfo != null && creditCardAutopayDateInfo.getOptions() != null && creditCardAutopayDateInfo.getOptions().size() > 0) {
                    RadioButton radioButton = new CustomRadioButton(activity);
                    String dataStr = getStringResource(R.string.BILL_PAYMENT_OTHER_DATE);
                    radioButton.setText(dataStr);
                    radioButton.setId(R.id.creditCardAutopayOtherDate);

                    if(presenter.getDayCount() == R.id.creditCardAutopayOtherDate) {
                        radioButton.setChecked(true);
                        // A month count of 0 or more is the option index picked earlier, and its
                        // payment day is written back into the combo.
                        if(presenter.getMonthCount() >= 0) {
                            String selectionText = (oldAccountForPayment != null )? oldAccountForPayment.getCreditCardAutopayDateInfo().getOptions().get(presenter.getMonthCount()).getPaymentDay() : businessAccount.getCreditCardAutopayDateInfo().getOptions().get(presenter.getMonthCount()).getPaymentDay();
                            creditCardAutopaySelector.setSelectionComboText(selectionText);
                        }
                        creditCardAutopaySelector.setVisibility(View.VISIBLE);
                        creditCardAutopaySelectorInfoMessage.setVisibility(View.VISIBLE);
                    }

                    // The other-date radio is added only for consumer accounts; for other accounts
                    // it is created but neither shown nor allowed to clear dataEnable.
                    boolean isResident = false;
                    if(oldAccountForPayment != null) {
                        isResident = oldAccountForPayment.isConsumer();
                    } else {
                        isResident = businessAccount.isConsumer();
                    }

                    if(isResident) {
                        radioOptions.addView(radioButton);
                        radioButton.setLayoutParams(lp);
                        dataEnable = false;
                    }
                } else {
                    creditCardAutopaySelector.setVisibility(View.GONE);
                    creditCardAutopaySelectorInfoMessage.setVisibility(View.GONE);
                }

                presenter.setFixed(dataEnable);
                infoMessage.setVisibility(View.VISIBLE);

                // Only a MakeDomesticTransferProcess carries the from account used for the
                // disclaimer.
                if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess) presenter.procedureUnit).getFromAccount() != null) {
                    if(((MakeDomesticTransferProcess) presenter.procedureUnit).getFromAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
                        infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_DISCLAIMER_EXTERNAL));
                    } else {
                        infoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_DISCLAIMER_INTERNAL));
                    }
                }

            } else {
                // The plain path resets all three autopay counters to -1 before building one radio
                // per form account.
                presenter.setDayCount(-1);
                presenter.setMonthCount(-1);
                presenter.setMaxDays(-1);

                for (ImageItem item : accounts) {
                    RadioButton radioButton = new CustomRadioButton(activity);
                    radioButton.setText(item.getName());
                    // The tag carries the item's index, which checkRadioOptionByTag compares with
                    // the selected account's index.
                    radioButton.setTag(item.getIndex());
                    // Indexes 10, 11 and 12 receive fixed view ids; other items keep generated
                    // ids.
                    if (item.getIndex() == 10) {
                        radioButton.setId(R.id.fastPaymentRdBtn);
                    } else if (item.getIndex() == 11) {
                        radioButton.setId(R.id.paymentDueDateRdBtn);
                    } else if (item.getIndex() == 12) {
                        radioButton.setId(R.id.otherDateRdBtn);
                    }
                    radioButton.setEnabled(item.isEnabled());
                    radioOptions.addView(radioButton);
                    radioButton.setLayoutParams(lp);
                }
                checkRadioOptionByTag();
            }
        }

        else {
            creditCardAutopaySelector.setVisibility(View.GONE);
            creditCardAutopaySelectorInfoMessage.setVisibility(View.GONE);
            // The frequency combo and its layout are updated first, then adjusted by the
            // process-specific branches below.
            updateFrequencySelection();

            CompassAccount newAccountForPayment = null;
            String accountType = null;
            TransferAccount newAccountForTransfer = null;
            BusinessTransferAccount businessTransferAccount = null;
            TransactionDetail transactionDetail = null;

            if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount() != null) {
                newAccountForPayment = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount().getCompassAccount();
                newAccountForTransfer = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount();
                transactionDetail = ((MakeDomesticTransferProcess)presenter.procedureUnit).getAmountSelector().getSelectedAccount();
            }

            else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess)presenter.procedureUnit).getToSubprocess().getAccount() != null) {
                businessTransferAccount = ((MakeBusinessTransferProcess)presenter.procedureUnit).getToSubprocess().getAccount();
                accountType = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().getAccountTypeString();
                transactionDetail = ((MakeBusinessTransferProcess)presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
            }

            else if(presenter.procedureUnit instanceof BusinessCompanyScreen && ((BusinessCompanyScreen)presenter.procedureUnit).getToSubprocess().getAccount() != null) {
                businessTransferAccount = ((BusinessCompanyScreen)presenter.procedureUnit).getToSubprocess().getAccount();
            }

            // Only a domestic process supplies the from account, which the dropdown branch needs
            // together with the target.
            TransferAccount oldRecipientTransferAccount = null;

            if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
                if(((MakeDomesticTransferProcess)presenter.procedureUnit).getFromAccount()!=null)
                    oldRecipientTransferAccount = ((MakeDomesticTransferProcess)presenter.procedureUnit).getFromAccount();
            }

            // Neither business mode nor domestic flow: business non-wire, within-bank and any
            // other unit land here.
            if(!(isBusinessMode) && !(isDomesticTransferFlow())) {
                // Outside business non-wire, within-bank and business loans, the plain spinner and
                // date selector are used.
                if(!isBusinessAccountNoFlag() && !isWithinBankTransfer() && !isBusinessLoanAccount()) {
                    transferFrequencyLayout.setVisibility(View.VISIBLE);
                    transferDateSelector.setVisibility(View.VISIBLE);
                } else {
                    creditCardAutopaySelector.setVisibility(View.GONE);
                    creditCardAutopaySelectorInfoMessage.setVisibility(View.GONE);

                    if(transactionDetail != null && transactionDetail.getSubtitle() != null) {
                        // Handled detail type codes are 1, 2, 4, 5 and 6; any other code leaves
                        // the group in whatever state earlier steps gave it.
                        switch (transactionDetail.getType()) {

                            // Type 1 enables schedule and frequency, rebuilds the spinner for the
                            // target's account type, applies the date from the detail text, marks
                            // the presenter loaded and selects now.
                            case 1: {
                                dateRadioGroup.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                transferDateSelector.setVisibility(View.GONE);
                                numberOptionSelector.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.GONE);
                                setEnabledState(true);
                                setBusy(true);
                                if (newAccountForPayment != null) {
                                    showValue(newAccountForPayment.getAccountTypeDescription());
                                } else if (accountType != null) {
                                    showValue(accountType);
                                }
                                // Uses the selected transaction detail of the current process.
                                Date startFrequencyDate = DateUtils.parseDateWithFormat(transactionDetail.getText(), "MM/dd/yyyy");
                                presenter.applyDateConstraints(startFrequencyDate, true);
                                presenter.setLoaded(true);
                                transferDateSelector.setClickable(true);
                                onDateOptionChecked(0);
                                break;
                            }

                            // Type 2 enables schedule and frequency, hides the dropdowns and
                            // selects now.
                            case 2: {
                                nowButtonInfoLayout.setVisibility(View.GONE);
                                dateRadioGroup.setVisibility(View.VISIBLE);
                                frequencyOptionSelector.setVisibility(View.GONE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                numberOptionSelector.setVisibility(View.GONE);
                                transferDateSelector.setVisibility(View.GONE);
                                setEnabledState(true);
                                setBusy(true);
                                onDateOptionChecked(0);
                                break;
                            }

                            // Type 4 enables schedule but disables the frequency radio, then
                            // selects now.
                            case 4: {
                                dateRadioGroup.setVisibility(View.VISIBLE);
                                setBusy(true);
                                setEnabledState(false);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                transferDateSelector.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.GONE);
                                onDateOptionChecked(0);
                                break;
                            }

                            // Type 6 sets mode 0 with the first frequency, disables now and
                            // schedule, shows the info block, and selects the frequency option
                            // through index 2.
                            case 6: {
                                presenter.setMode(0);
                                presenter.setFrequency(presenter.getAlternateFrequencies().get(0));
                                dateRadioGroup.setVisibility(View.VISIBLE);
                                setNowOptionEnabled(false);
                                setBusy(false);
                                setEnabledState(true);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                transferDateSelector.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.GONE);
                                nowButtonInfoLayout.setVisibility(View.VISIBLE);
                                onDateOptionChecked(2);
                                break;
                            }

                            // Type 5 disables schedule and frequency, leaving only now.
                            case 5: {
                                dateRadioGroup.setVisibility(View.VISIBLE);
                                setBusy(false);
                                setEnabledState(false);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                transferDateSelector.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.GONE);
                                onDateOptionChecked(0);
                                break;
                            }
                        }
                    }

                    else {
                        dateRadioGroup.setVisibility(View.VISIBLE);
                        // A line of credit or credit card from account forces now and disables
                        // schedule and frequency; other from accounts keep both enabled.
                        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess && ((MakeDomesticTransferProcess)presenter.procedureUnit).getFromAccount() != null &&
                                (((MakeDomesticTransferProcess)presenter.procedureUnit).getFromAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT) ||
                                        ((MakeDomesticTransferProcess)presenter.procedureUnit).getFromAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD))) {
                            dateRadioGroup.check(R.id.nowRadioButton);
                            setEnabledState(false);
                            setBusy(false);
                        } else {
                            setEnabledState(true);
                            setBusy(true);
                        }

                        // A mode of 0 or below falls back to the now option.
                        if(presenter.getMode() <= 0) {
                            nowRadioButton.setChecked(true);
                        }

                        if(isWithinBankTransfer()) {
                            frequencyRadioButton.setText(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DATE);
                        }

                        frequencyOptionSelector.setVisibility(View.GONE);
                        transferDateSelector.setVisibility(View.GONE);
                        // Passes the checked radio id, or the mode as an index when nothing is
                        // checked, so mode 1 would take the schedule path.
                        onDateOptionChecked((dateRadioGroup.getCheckedRadioButtonId() != -1)?dateRadioGroup.getCheckedRadioButtonId() : presenter.getMode());
                    }
                }
            } else {
                nowButtonInfoLayout.setVisibility(View.GONE);
                dateRadioGroup.setVisibility(View.GONE);
                // The dropdown and date selector appear only when a domestic process has both from
                // and target accounts, or a business target exists.
                if((oldRecipientTransferAccount != null && newAccountForTransfer != null) || businessTransferAccount != null) {
                    frequencyOptionSelector.setVisibility(View.VISIBLE);
                    frequencyOptionSelector.setClickable(true);
                    transferDateSelector.setVisibility(View.VISIBLE);
                    // Info message priority: contact token, external checking or savings, wire,
                    // external loan with payoff or effective-date text, and otherwise the
                    // outside-bank confirmation text.
                    if (isDomesticTransferFlow()) {
                        if(isPopMoneyContact()){
                            infoMessage.setVisibility(View.VISIBLE);
                            infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FROM_INTERNAL_TO_POPMONEY));
                        } else if(isExternalAccount() && isCheckingOrSavingsAccount()) {
                            infoMessage.setVisibility(View.VISIBLE);
                            infoMessage.setDataHTML(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FROM_EXTERNAL_ACCOUNT_INFO));
                        } else {
                            infoMessage.setVisibility(View.VISIBLE);
                            if(isWireAccount()) {
                                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_TO_WIRE_ACCOUNT_DISCLAIMER));
                            } else if(isExternalAccount() && isLoanAccount3()) {
                                if(isPayOffAmount()){
                                    infoMessage.setData(getStringResource(R.string.MORTGAGE_PAYOFF_FROM_EXTERNAL_DATE_INFO_MSG));
                                } else {
                                    infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_EXTERNAL_BANK_TO_ALNOVA_LOANS_EFFECTIVE_DATE));
                                }
                            } else {
                                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION_ACH_SBA));
                            }
                        }
                    }
                } else {
                    transferDateSelector.setVisibility(View.GONE);
                }
                // Type-specific tweaks run only when the domestic target has a compass account.
                if(transactionDetail != null && transactionDetail.getSubtitle() != null) {
                    if(newAccountForPayment != null) {
                        switch (transactionDetail.getType()) {
                            case 1: {
                                // Both branches pass the same description; showValue only rebuilds
                                // the spinner when it is MOR, LOA or LOC.
                                if (newAccountForPayment != null) {
                                    if (newAccountForPayment.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE)
                                        showValue(newAccountForPayment.getAccountTypeDescription());
                                    else
                                        showValue(newAccountForPayment.getAccountTypeDescription());
                                } else {
                                    showValue((accountType != null) ? accountType : "");
                                }
                                frequencyOptionSelector.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                break;
                            }

                            case 2: {
                                nowButtonInfoLayout.setVisibility(View.GONE);
                                dateRadioGroup.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                if(isDomesticTransferFlow()) {
                                    showValue((accountType != null) ? accountType : "");
                                } else {
                                    showValue("");
                                }
                                transferDateSelector.setVisibility(View.VISIBLE);
                                break;
                            }

                            // Types 4, 5 and 6 rebuild the spinner without an account type, so the
                            // filter relies on the type string and detail type.
                            case 4: {
                                nowButtonInfoLayout.setVisibility(View.GONE);
                                dateRadioGroup.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                frequencySpinner.setAdapter(buildFrequencyAdapter(null));
                                break;
                            }

                            case 5: {
                                nowButtonInfoLayout.setVisibility(View.GONE);
                                dateRadioGroup.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                frequencySpinner.setAdapter(buildFrequencyAdapter(null));
                                transferDateSelector.setVisibility(View.VISIBLE);
                                break;
                            }

                            case 6: {
                                nowButtonInfoLayout.setVisibility(View.VISIBLE);
                                dateRadioGroup.setVisibility(View.GONE);
                                frequencyOptionSelector.setVisibility(View.VISIBLE);
                                transferFrequencyLayout.setVisibility(View.GONE);
                                frequencySpinner.setAdapter(buildFrequencyAdapter(null));

                                // Type 6 also fixes the payoff frequency and date when the flow
                                // and amount allow it.
                                setPayOffNowFrequency();
                                break;
                            }
                        }
                    }
                }
            }

            // The non-account path also resets the autopay counters after the layout is built.
            presenter.setDayCount(-1);
            presenter.setMonthCount(-1);
            presenter.setMaxDays(-1);

        }
    }

    /**
     * Checks the radio whose tag equals the selected account's index and unchecks all others; with
     * no selected account every radio is unchecked.
     */
    private void checkRadioOptionByTag() {
        int childCount = radioOptions.getChildCount();
        if(childCount > 0) {
            for(int i = 0; i < childCount; i++) {
                CustomRadioButton button = (CustomRadioButton) radioOptions.getChildAt(i);

                if(button != null) {
                    if(presenter.getSelectedAccount() != null) {
                        // The tag is unboxed from Integer and compared with the account index as
                        // int.
                        if((Integer)button.getTag() == presenter.getSelectedAccount().getIndex()) {
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Writes the selected date into both buttons, except that a repeating schedule leaves the
     * start radio on the prompt; on the spinner path the date is also confirmed with the
     * presenter. With no date both show the prompt and the hint is cleared.
     */
    private void refreshStartDateText() {
        Date selectedDate = presenter.getSelectedDate();
        if (selectedDate != null) {
            startDateButton.setText(DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"));
            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
            if(!presenter.isRepeating()) {
                startDateRadioButton.setDateButtonText(DateFormatter.getInstance(selectedDate).formatLocal("MM/dd/yyyy"));
            } else {
                startDateRadioButton.setDateButtonText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
            }
            if(!isBusinessMode && !isBusinessAccountNoFlag() && !isWithinBankTransfer()) {
                presenter.confirmSelectedDate();
            }
        } else {
            startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
            startDateRadioButton.setDateButtonText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
            floatingCalenderHint.setHint("");
        }
    }

    /**
     * The flag is true when accounts exist or the now option is checked in a visible group, and
     * false when the selected form account is the other-date option. The selector changes only
     * when the flag disagrees with the date button's visibility, and a true flag hides it:
     * accounts present with the date button gone hides the selector.
     */
    private void updateDateSelectorVisibility() {
        boolean noAccounts = presenter.isNoAccounts();
        boolean showDateSelector;

        showDateSelector = (dateRadioGroup.getVisibility() == View.VISIBLE && nowRadioButton.isChecked());
        boolean billPayment = (radioOptions.getVisibility() == View.VISIBLE && presenter.getSelectedAccount() != null && presenter.getSelectedAccount().getName().equals(getStringResource(R.string.BILL_PAYMENT_OTHER_DATE)));
        showDateSelector = (((!noAccounts) || showDateSelector) && !billPayment);

        boolean dateHidden = (startDateButton.getVisibility() == View.GONE);

        if (((showDateSelector && dateHidden) || (!showDateSelector && !dateHidden))) {
            if (showDateSelector) {
                transferDateSelector.setVisibility(View.GONE);
            } else {
                transferDateSelector.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyDateOptionLayout(int dateOption) {
        if(dateOption == 0) {
            // With a selected account, the date selector appears only when that account is the
            // last form account; otherwise its visibility is left as is.
            if(presenter.getSelectedAccount() == null) {
                transferDateSelector.setVisibility(View.GONE);
            } else {
                int size = presenter.getFormAccounts().size();
                if(size != 0 && presenter.getSelectedAccount() == presenter.getFormAccounts().get(size - 1)) {
                    transferDateSelector.setVisibility(View.VISIBLE);
                }
            }
            // Today's start becomes the constraint, and the text then shows whatever date the
            // presenter holds after that call.
            presenter.applyDateConstraints(DateUtils.startOfToday(), true);
            sendDateTextView.setText(DateFormatter.getInstance(presenter.getSelectedDate()).formatLocal("MM/dd/yyyy"));
            transferFrequencyLayout.setVisibility(View.GONE);
            frequencyOptionSelector.setVisibility(View.GONE);
            transNumberTextInputLayout.setVisibility(View.GONE);
            startDateRadioButton.setVisibility(View.GONE);
            lastDayRadioButton.setVisibility(View.GONE);
            numberOptionSelector.setVisibility(View.GONE);
            infoMessage.setVisibility(View.GONE);
            linearTransactionsScheduled.setVisibility(View.GONE);
            deliveryInfoLayout.setVisibility(View.GONE);
            // The info block and its message appear only when no form accounts exist; the message
            // checks third party first, then loan targets, then within-bank.
            if(isBusinessAccountNoFlag() || isWithinBankTransfer() || isBusinessLoanAccount()) {
                if(ListUtils.isEmpty(presenter.getFormAccounts())) {
                    nowButtonInfoLayout.setVisibility(View.VISIBLE);
                    if (isThirdPartyAccount()) {
                        infoMessage.setVisibility(View.VISIBLE);
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_THIRD_PARTY_DISCLAIMER));
                    } else if(isLoanAccount3()) {
                        infoMessage.setVisibility(View.VISIBLE);
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_ALNOVA_LOANS_EFFECTIVE_DATE));
                    } else if(isWithinBankTransfer()){
                        infoMessage.setVisibility(View.VISIBLE);
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_EFFECTIVE_DATE));
                    }
                }
            }
        } else if(dateOption == 1) {
            // Schedule layout: only the date selector and the matching info message remain.
            transferDateSelector.setVisibility(View.VISIBLE);
            transferFrequencyLayout.setVisibility(View.GONE);
            frequencyOptionSelector.setVisibility(View.GONE);
            transNumberTextInputLayout.setVisibility(View.GONE);
            startDateRadioButton.setVisibility(View.GONE);
            lastDayRadioButton.setVisibility(View.GONE);
            numberOptionSelector.setVisibility(View.GONE);
            infoMessage.setVisibility(View.GONE);
            linearTransactionsScheduled.setVisibility(View.GONE);
            deliveryInfoLayout.setVisibility(View.GONE);
            nowButtonInfoLayout.setVisibility(View.GONE);
            if (isThirdPartyAccount()) {
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_THIRD_PARTY_DISCLAIMER));
            } else if(isLoanAccount3()){
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_ALNOVA_LOANS_EFFECTIVE_DATE));
            } else if(isWithinBankTransfer()){
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_EFFECTIVE_DATE));
            }
        } else {
            // Frequency layout: dropdown and selector become clickable again, since payoff
            // branches may have disabled them.
            frequencyOptionSelector.setClickable(true);
            transferDateSelector.setClickable(true);
            deliveryInfoLayout.setVisibility(View.GONE);
            if(isBusinessAccountNoFlag() || isWithinBankTransfer()) {
                frequencyOptionSelector.setVisibility(View.VISIBLE);
                // A One-Time frequency is cleared here unless paying off, so
                // updateFrequencySelection below falls back to the placeholder.
                if(presenter.getCurrentFrequency() != null && !isPayOffAmount()) {
                    if (presenter.getCurrentFrequency().getDescription().equals("One-Time"))
                        presenter.setFrequency(null);
                }
            }
            // The count field stays hidden when no count has been entered.
            if (StringUtils.isEmpty(presenter.getEffectiveInput()))
                transNumberTextInputLayout.setVisibility(View.GONE);

            updateFrequencySelection();

            linearTransactionsScheduled.setVisibility(View.GONE);
            deliveryInfoLayout.setVisibility(View.GONE);
            nowButtonInfoLayout.setVisibility(View.GONE);

            if(!presenter.isRepeating()) {
                if(presenter.getSelectedDate() == null) {
                    startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                    startDateRadioButton.setDateButtonText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
                } else if(isPayOffAmount()){
                    transferDateSelector.setVisibility(View.GONE);
                    // Payoff reads the date from the domestic amount selector and shows it next to
                    // the info block instead of the selector.
                    Date startFrequencyDate = DateUtils.parseDateWithFormat(((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount().getText(), "MM/dd/yyyy");
                    presenter.applyDateConstraints(startFrequencyDate, true);
                    nowButtonInfoLayout.setVisibility(View.VISIBLE);
                    sendDateTextView.setText(DateFormatter.getInstance(startFrequencyDate).formatLocal("MM/dd/yyyy"));
                }
                else {
                    startDateButton.setText(DateFormatter.getInstance(presenter.getSelectedDate()).formatLocal("MM/dd/yyyy"));
                    startDateRadioButton.setDateButtonText(DateFormatter.getInstance(presenter.getSelectedDate()).formatLocal("MM/dd/yyyy"));
                }
            }
            if (isThirdPartyAccount()) {
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_THIRD_PARTY_DISCLAIMER));
            } else if(isLoanAccount3()){
                infoMessage.setVisibility(View.VISIBLE);
                if(isPayOffAmount()) {
                    // Loan payoff locks the dropdown and marks the presenter not loaded, which
                    // also disables the date button on the next updateStartDateEnabled call.
                    frequencyOptionSelector.setClickable(false);
                    presenter.setLoaded(false);
                    infoMessage.setData(getStringResource(R.string.MORTGAGE_PAYOFF_FROM_INTERNAL_DATE_INFO_MSG));
                    nowButtonInfoLayout.setVisibility(View.VISIBLE);
                    Date startFrequencyDate = DateUtils.parseDateWithFormat(((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount().getText(), "MM/dd/yyyy");
                    presenter.applyDateConstraints(startFrequencyDate, true);
                    sendDateTextView.setText(DateFormatter.getInstance(startFrequencyDate).formatLocal("MM/dd/yyyy"));
                } else {
                    infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_ALNOVA_LOANS_EFFECTIVE_DATE));
                }
            } else if(isWithinBankTransfer()){
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_WITHIN_BANK_EFFECTIVE_DATE));
            }
        }
    }

    /**
     * For the frequency field code the count input is restyled with the flag true, only while it
     * is visible; any other code restyles it with the flag false through hideNumberKeyboard.
     */
    protected void onFieldStateChanged(final Integer pFieldCode) {
        if (BusinessTransferForm.Frequency.FREQUENCY.code == pFieldCode) {
            if(transNumberTextInputLayout.getVisibility() == View.VISIBLE)
                ViewStyleUtils.applyInputLayoutStyle(this.getContext(), this.transNumberTextInputLayout, this.numberEditText, true);
        } else {
            this.hideNumberKeyboard();
        }
    }

    @Override
    public void onInvalidated() {
        this.hideNumberKeyboard();

        // Each invalid field code reported by the presenter is handled in order after the count
        // input is reset.
        ArrayList<Integer> invalidFields = presenter.getEntries();

        if (invalidFields != null && invalidFields.size() > 0) {
            for (int i = 0; i < invalidFields.size(); i++) {
                onFieldStateChanged(invalidFields.get(i));
            }
        }
    }

    protected void hideNumberKeyboard() {
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), this.transNumberTextInputLayout, this.numberEditText, false);
    }

    public void setNowOptionEnabled(boolean nowOptionEnabled) {
        nowRadioButton.setEnabled(nowOptionEnabled);
    }

    @Override
    public void onRefreshRequested() {
        updateStartDateEnabled();
    }

    /**
     * Ready once the presenter holds a current frequency.
     */
    @Override
    public boolean isReady() {
        return presenter != null && presenter.getCurrentFrequency() != null;
    }

    @Override
    public void showDateOptions(TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList) {
        // Old delivery radios are always removed; a null list leaves the block empty.
        deliveryInfoLayout.removeAllViews();
        boolean selectFirst = false;

        if(deliveryInfoList != null) {
            // With a single delivery option it is selected in the presenter and bound as checked;
            // each row gets its speed text, an effective-date line and its index.
            if(deliveryInfoList.getDeliveryInfos().size() == 1) {
                selectFirst = true;
                presenter.selectDateOption(0);
            }
            for(int i = 0; i < deliveryInfoList.getDeliveryInfos().size(); i++) {
                View view = CustomRadioButton2Lines.inflate(activity, deliveryInfoLayout);
                String secondaryText = getStringResource(R.string.MAKE_BUSINESS_TRANSFER_WIRE_EFFECTIVE_DATE) + FormatUtils.formatLocalDate(deliveryInfoList.getDeliveryInfos().get(i).getEffectiveDate());
                CustomRadioButton2Lines.bind(view, selectFirst, deliveryInfoList.getDeliveryInfos().get(i).getDeliverySpeedDesc(), secondaryText, i);
                deliveryInfoLayout.addView(view);
            }
        }
    }

    @Override
    public void resetView() {
        setupRadioOptions();
    }

    @Override
    public void submitFrequency(String mode, ArrayList<String> dates, String amount) {
        // The amount is formatted as dollars first; a null result skips the whole preview.
        String strAmount = CurrencyFormatter.formatUsdFromString(amount);
        String transactionStr = getStringResource(R.string.MAKE_BUSINESS_TRANSFER_TRANSACTION);
        String transactionOfStr = getStringResource(R.string.MAKE_BUSINESS_TRANSFER_TRANSACTION_OF);

        restOfTransactions.setVisibility(View.GONE);
        hideTransactionViews();

        if(mode != null && dates != null && strAmount != null) {
            // Modes "1", "2" and "3" show that many rows with the same amount. Any other mode
            // shows the first three rows only when more than three dates exist, plus the trailing
            // line.
            switch (mode) {
                case "1":
                    date1.setText(dates.get(0));
                    numberTransactions1.setText(transactionStr + " 1");
                    amount1.setText(strAmount);
                    date1.setVisibility(View.VISIBLE);
                    numberTransactions1.setVisibility(View.VISIBLE);
                    amount1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    date1.setText(dates.get(0));
                    numberTransactions1.setText(transactionStr + " 1");
                    amount1.setText(strAmount);
                    date2.setText(dates.get(1));
                    numberTransactions2.setText(transactionStr + " 2");
                    amount2.setText(strAmount);
                    date1.setVisibility(View.VISIBLE);
                    numberTransactions1.setVisibility(View.VISIBLE);
                    amount1.setVisibility(View.VISIBLE);
                    date2.setVisibility(View.VISIBLE);
                    numberTransactions2.setVisibility(View.VISIBLE);
                    amount2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    date1.setText(dates.get(0));
                    amount1.setText(strAmount);
                    date2.setText(dates.get(1));
                    amount2.setText(strAmount);
                    date3.setText(dates.get(2));
                    amount3.setText(strAmount);
                    numberTransactions1.setText(transactionStr + " 1");
                    numberTransactions2.setText(transactionStr + " 2");
                    numberTransactions3.setText(transactionStr + " 3");
                    date1.setVisibility(View.VISIBLE);
                    numberTransactions1.setVisibility(View.VISIBLE);
                    amount1.setVisibility(View.VISIBLE);
                    date2.setVisibility(View.VISIBLE);
                    numberTransactions2.setVisibility(View.VISIBLE);
                    amount2.setVisibility(View.VISIBLE);
                    date3.setVisibility(View.VISIBLE);
                    numberTransactions3.setVisibility(View.VISIBLE);
                    amount3.setVisibility(View.VISIBLE);
                    break;
                default:
                    int size = (dates != null) ? dates.size() : 0;
                    if(size > 3) {
                        date1.setText(dates.get(0));
                        amount1.setText(strAmount);
                        date2.setText(dates.get(1));
                        amount2.setText(strAmount);
                        date3.setText(dates.get(2));
                        amount3.setText(strAmount);
                        restOfTransactions.setVisibility(View.VISIBLE);
                        // Labels gain an of-total suffix unless the entered count is exactly
                        // "900": with input 12 the first row reads transaction 1 of 12.
                        if(presenter.getEffectiveInput() != null && !presenter.getEffectiveInput().equals("900")) {
                            numberTransactions1.setText(transactionStr + " 1" + " " + transactionOfStr + " " + presenter.getEffectiveInput());
                            numberTransactions2.setText(transactionStr + " 2" + " " + transactionOfStr + " " + presenter.getEffectiveInput());
                            numberTransactions3.setText(transactionStr + " 3" + " " + transactionOfStr + " " + presenter.getEffectiveInput());
                        } else {
                            numberTransactions1.setText(transactionStr + " 1");
                            numberTransactions2.setText(transactionStr + " 2");
                            numberTransactions3.setText(transactionStr + " 3");
                        }
                        date1.setVisibility(View.VISIBLE);
                        numberTransactions1.setVisibility(View.VISIBLE);
                        amount1.setVisibility(View.VISIBLE);
                        date2.setVisibility(View.VISIBLE);
                        numberTransactions2.setVisibility(View.VISIBLE);
                        amount2.setVisibility(View.VISIBLE);
                        date3.setVisibility(View.VISIBLE);
                        numberTransactions3.setVisibility(View.VISIBLE);
                        amount3.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // The container is shown whenever the inputs were non-null, even when no row was
            // filled.
            linearTransactionsScheduled.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccountsChanged() {
        updateDateSelectorVisibility();
    }

    @Override
    public void onCleared() {
        // The typed count is copied to the presenter when the field is visible or not empty.
        boolean visible = transNumberTextInputLayout.getVisibility() == View.VISIBLE;

        if (visible || !StringUtils.isEmpty(numberEditText.getText().toString())) {
            presenter.setInputValue(numberEditText.getText().toString());
        }
    }

    @OnItemSelected(R.id.tranferFrequencySelector)
    protected void frequencyItemSelected(int position) {
        // Skips only the position 0 selection while the initial flag is set; any other position,
        // or any selection after the flag is cleared, is handled.
        if(!isInitialFrequencySelection || position != 0){
            startDateButton.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
            floatingCalenderHint.setHint("");
            // Changing to a different frequency resets the transaction choice to index 1.
            if (selectedFrequencyIndex != position && selectedFrequencyIndex >= 0) {
                selectedNumberIndex = 1;
            }
            selectedFrequencyIndex = position;
            // The position indexes presenter.getAlternateFrequencies() directly, and
            // updateFrequencySelection then redraws the layout for that frequency.
            presenter.setFrequency(presenter.getAlternateFrequencies().get(position));
            updateFrequencySelection();

            // The domestic-flow info message follows the same priority as in setupRadioOptions,
            // with external loans choosing between payoff and effective-date texts.
            if (isDomesticTransferFlow()) {
                if(isPopMoneyContact()){
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FROM_INTERNAL_TO_POPMONEY));
                } else if(isExternalAccount()) {
                    if(isCheckingOrSavingsAccount()) {
                        infoMessage.setVisibility(View.VISIBLE);
                        infoMessage.setDataHTML(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FROM_EXTERNAL_ACCOUNT_INFO));
                    } else if(isLoanAccount3()){
                        infoMessage.setVisibility(View.VISIBLE);
                        if(isPayOffAmount()) {
                            infoMessage.setData(getStringResource(R.string.MORTGAGE_PAYOFF_FROM_EXTERNAL_DATE_INFO_MSG));
                        } else {
                            infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_EXTERNAL_BANK_TO_ALNOVA_LOANS_EFFECTIVE_DATE));
                        }
                    }
                } else {
                    infoMessage.setVisibility(View.VISIBLE);
                    if(isWireAccount()) {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_TO_WIRE_ACCOUNT_DISCLAIMER));
                    } else {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_OUTSIDE_BANK_SUBMIT_CONFIRMATION_ACH_SBA));
                    }
                }
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        refreshStartDateText();
    }

    @Override
    public void setEnabledState(boolean enabled) {
        frequencyRadioButton.setEnabled(enabled);
    }


    @Override
    public void onUpdated() {
        checkRadioOptionByTag();
    }

    @Override
    public void updateHeader() {
        TransactionDetail transactionDetail = null;

        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            transactionDetail = ((MakeDomesticTransferProcess) presenter.procedureUnit).getAmountSelector().getSelectedAccount();
        }

        else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            transactionDetail =((MakeBusinessTransferProcess)presenter.procedureUnit).getAmountSubprocess().getSelectedItem();
        }
        // Resets the form when there is no detail or subtitle, or when the current frequency is
        // not among the options buildFrequencyOptions now offers.
        if(transactionDetail == null || transactionDetail.getSubtitle() == null || (presenter.getCurrentFrequency() != null && (buildFrequencyOptions().contains(presenter.getCurrentFrequency().getDescription())) == false)) {
            // The reset clears the date, checks the start radio, clears the frequency and puts the
            // combo back on the placeholder.
            presenter.applyDateConstraints(null, true);
            startDateRadioButton.setChecked(true);
            presenter.setFrequency(null);
            frequencyOptionSelector.setSelectionComboText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_DEFAULT));
            frequencyOptionSelector.setFloatingHint("");
            setNumberOfTransactionSelection(1);
            // A stored transaction type is restored by its index and the count field emptied.
            if(!StringUtils.isEmpty(presenter.getTransactionType())) {
                selectedNumberIndex = transactionNumberOptions.indexOf(presenter.getTransactionType());
                numberOptionSelector.setSelectionComboText(transactionNumberOptions.get(selectedNumberIndex));
                numberEditText.setText("");
            }
            // The layout goes back to index 1 for business non-wire or within-bank flows and to
            // index 0 otherwise.
            if(isBusinessAccountNoFlag() || isWithinBankTransfer())
                setDateFrequencyOption(1);
            else
                setDateFrequencyOption(0);
        }
    }

    /**
     * Bound through a numeric resource id to the number spinner's item selections, and also called
     * directly by the layout methods.
     */
    @OnItemSelected(2131364568)
    protected void numberTransactionsItemSelected(int position) {
        if(transactionNumberOptions != null) {
            // Only positions 0 and 1 are stored as the transaction type text.
            if (position < 2) {
                presenter.setTransactionType(transactionNumberOptions.get(position));
            }
            // Position 0 shows the count field, refilled from the presenter's effective input or
            // cleared in the presenter when none exists; every other position hides it.
            if(position == 0) {
                transNumberTextInputLayout.setVisibility(View.VISIBLE);
                numberEditText.setText("");
                if(!StringUtils.isEmpty(presenter.getEffectiveInput())) {
                    numberEditText.setText(presenter.getEffectiveInput());
                } else {
                    presenter.setInputValue(null);
                }
            } else if(position == 1) {
                transNumberTextInputLayout.setVisibility(View.GONE);
            } else {
                transNumberTextInputLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Separate listener so dateRadioGroup changes reach onDateOptionChecked, while radioOptions
     * changes reach this view's own onCheckedChanged.
     */
    private class DateOptionChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(final RadioGroup radioGroup, int checkedId) {
            onDateOptionChecked(checkedId);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A mandatory transaction comes from business autopay or from the card payment
        // sub-process; any other domestic sub-process leaves it false.
        boolean isMandatoryToHaveTransaction = false;
        if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            isMandatoryToHaveTransaction = ((MakeBusinessTransferProcess) presenter.procedureUnit).isCreditCardAutopay();
        }

        else {
            // Any unit that is not a business process is cast to MakeDomesticTransferProcess here.
            if(((MakeDomesticTransferProcess)presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2)
                isMandatoryToHaveTransaction = ((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).isTransactionMandatory();
            else if(((MakeDomesticTransferProcess)presenter.procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess)
                isMandatoryToHaveTransaction = ((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) presenter.procedureUnit).getCurrentProcess()).isTransactionMandatory();
        }
        // Form account radios with no mandatory transaction select the account; otherwise only the
        // autopay radio ids are handled.
        if (hasTransactions() && !isMandatoryToHaveTransaction) {
            presenter.setDayCount(0);
            if (presenter.getAlternateFrequencies().size() > 0) {
                presenter.setFrequency(presenter.getAlternateFrequencies().get(0));
            }

            int selectedRadioButtonId = group.getCheckedRadioButtonId();
            // Radios were added in form account order, so the checked child's position is the
            // account index: the second radio selects getFormAccounts().get(1).
            int pos = group.indexOfChild(findViewById(selectedRadioButtonId));
            if (presenter.getFormAccounts() != null && presenter.getFormAccounts().size() > pos) {
                ImageItem data = presenter.getFormAccounts().get(pos);
                presenter.selectAccount(data);
                if (data.getIndex() == MakeCardPaymentProcess2.FastPaymentType.QUICKPAY.value) {
                    infoMessage.setVisibility(View.VISIBLE);
                    boolean isBusiness = false;
                    if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
                        BusinessTransferAccount businessAcc = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount();
                        // A business target with consumer type "B" gets the business fast-payment
                        // text; others get the not-fast text.
                        if(businessAcc.getAccConsumerType().equalsIgnoreCase("B")) {
                            isBusiness = true;
                        }
                    }
                    if(isBusiness) {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT_HELP_BUSINESS));
                    } else {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP));
                    }
                } else {
                    infoMessage.setVisibility(View.VISIBLE);
                    // Other options choose their message by whether the item name contains "Fast".
                    if(!data.getName().contains("Fast")) {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP));
                    }

                    else {
                        infoMessage.setData(getStringResource(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT_HELP));
                    }

                }
                // Only the last account opens the date selector; other accounts hide it and apply
                // the item's own date as the constraint.
                int lastPosition = presenter.getFormAccounts().size() - 1;
                if(presenter.getFormAccounts() != null && pos == lastPosition) {
                    transferDateSelector.setVisibility(View.VISIBLE);
                } else {
                    transferDateSelector.setVisibility(View.GONE);
                    presenter.applyDateConstraints(data.getDate(), true);
                }
            }
        }

        else {
            // The due-date radio hides the other-date selector, stores its id as day count and
            // uses the card info due date of the process's target.
            if (checkedId == R.id.creditCardAutopayDueDate) {
                creditCardAutopaySelector.setVisibility(View.GONE);
                creditCardAutopaySelectorInfoMessage.setVisibility(View.GONE);
                presenter.setDayCount(R.id.creditCardAutopayDueDate);
                if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
                    Date businessAutopayDate = ((MakeBusinessTransferProcess) presenter.procedureUnit).getToSubprocess().getAccount().getCreditCardInfo().getPaymentDuedate();
                    presenter.applyDateConstraints(businessAutopayDate, true);
                }

                else if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
                    Date autopayduedate = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().getPaymentDuedate();
                    presenter.applyDateConstraints(autopayduedate, true);
                }
            } else if (checkedId == R.id.creditCardAutopayOtherDate) {
                // The other-date radio only stores its id and shows the selector; the date is set
                // later by onCreditCardAutopayOptionSelected.
                presenter.setDayCount(R.id.creditCardAutopayOtherDate);
                creditCardAutopaySelector.setVisibility(View.VISIBLE);
                creditCardAutopaySelectorInfoMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
       // Expects the clicked view to carry an Integer tag holding the delivery option index.
       int checkedId = (int) view.getTag();

       presenter.selectDateOption(checkedId);
    }

    /**
     * Captures the target account of the current process, then opens an options sheet of that
     * account's autopay option strings; the pick returns through
     * onCreditCardAutopayOptionSelected.
     */
    @OnClick(R.id.creditCardDateSelector)
    protected void onCreditCardDateSelectorClick() {

        if(presenter.procedureUnit instanceof MakeDomesticTransferProcess) {
            selectedCompassAccount = ((MakeDomesticTransferProcess)presenter.procedureUnit).getToAccount().getCompassAccount();
        } else if(presenter.procedureUnit instanceof MakeBusinessTransferProcess) {
            selectedBusinessAccount = ((MakeBusinessTransferProcess)presenter.procedureUnit).getToSubprocess().getAccount();
        }

        OptionsSelectorFragment.OptionSelectionListener listener = selectedOption -> onCreditCardAutopayOptionSelected(selectedOption);

        OptionsSelectorFragment.OptionsConfig config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.CREDIT_CARD_AUTOPAY, (selectedCompassAccount != null )? selectedCompassAccount.getCreditCardAutopayDateInfo().getOptionsAsStrings() : selectedBusinessAccount.getCreditCardAutopayDateInfo().getOptionsAsStrings(), listener);

        OptionsSelectorFragment fragment = OptionsSelectorFragment.newInstance();
        fragment.setListener(config.getListener());
        fragment.setOptions(config.getOptions());
        fragment.setType(config.getType());
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }

    @OnClick(R.id.dateSelectionCombo)
    protected void onEndDateButtonClick(){
        // Clearing the date is ignored until the presenter is loaded.
        if (presenter.isLoaded()) {
            presenter.notifyDateCleared();
        }
    }

    @OnClick(R.id.tranferFrequencyOptionSelector)
    protected void onFrequencyOptionClicked(){
        BusinessTransferForm form = presenter;
        // This local flag shadows the field and is true for any of the three process types, not
        // only for wire transfers.
        final boolean isBusinessMode = (form.procedureUnit instanceof MakeBusinessTransferProcess) || (form.procedureUnit instanceof BusinessCompanyScreen) || (form.procedureUnit instanceof MakeDomesticTransferProcess);
        if(isBusinessMode) {
            if (!ListUtils.isEmpty(form.getAlternateFrequencies())) {
                // The listener captures this exact list, so the returned index maps back through
                // the same filtered options.
                List<String> frequencies = buildFrequencyOptions();
                OptionsSelectorFragment.OptionSelectionListener listener = (selectedOption) -> onFrequencyOptionSelected(frequencies, selectedOption);
                OptionsSelectorFragment.OptionsConfig config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.FREQUENCY, frequencies, listener);

                // The config is handed to the process, which is expected to show the sheet; each
                // process type uses its own method.
                if(form.procedureUnit instanceof MakeBusinessTransferProcess) {
                    ((MakeBusinessTransferProcess) form.procedureUnit).notifyOptionSelected(config);
                }
                else if(form.procedureUnit instanceof BusinessCompanyScreen) {
                    ((BusinessCompanyScreen) form.procedureUnit).notifyOptionSelected(config);
                }
                else if(form.procedureUnit instanceof MakeDomesticTransferProcess) {
                    ((MakeDomesticTransferProcess)form.procedureUnit).requestOptions(config);
                }
            }
        }
    }

    /**
     * Month spinner selection: builds the last day of the chosen month in the current year, so
     * position 1 gives February 28 or 29. Past months move the spinner back to the current month,
     * or to the start date's month when repeating; other months store the month name, its position
     * and the month-end date.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before the month, so a date on the 31st does not roll into the next month
        // when moving to a shorter one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, position);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        final Date selectedDate = cal.getTime();

        Date today = Calendar.getInstance().getTime();

        // The check compares with the current moment, so the current month's last day counts as
        // not past.
        if (selectedDate.before(today)) {
            Calendar c = Calendar.getInstance();

            Date startReportDate = presenter.getSelectedDate();
            if(startReportDate != null && presenter.isRepeating()) {
                c.setTime(startReportDate);
            }

            int month = c.get(Calendar.MONTH);
            lastDayRadioButton.setSelection(month);
        } else {
            // Set the selected Date
            final String monthNumber = monthAdapter.getItem(position);
            presenter.setTransactionNumber(monthNumber, position);
            presenter.setMonthlyDate(selectedDate);
        }


    }

    @OnClick(R.id.transferNumberOptionSelector)
    protected void onNumberOfTransferOptionClicked(){
        OtpProcess procedure = presenter.procedureUnit;
        // Only these process types with a non-empty option list open the sheet; the list is copied
        // so the returned index maps into this snapshot.
        if ((procedure instanceof BusinessTransferListScreen || procedure instanceof MakeDomesticTransferProcess) && !(ListUtils.isEmpty(transactionNumberOptions))) {
            List<String> options = new ArrayList<>(transactionNumberOptions);
            final OptionsSelectorFragment.OptionSelectionListener selectionListener = index -> onNumberOptionSelected(options, index);
            final OptionsSelectorFragment.OptionsConfig config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.NUMBER_OF_TRANSACTION, options, selectionListener);

            if(procedure instanceof MakeBusinessTransferProcess) {
                ((MakeBusinessTransferProcess) procedure).notifyOptionSelected(config);
            }
            else if(procedure instanceof BusinessCompanyScreen) {
                ((BusinessCompanyScreen) procedure).notifyOptionSelected(config);
            }
            else if(procedure instanceof MakeDomesticTransferProcess) {
                ((MakeDomesticTransferProcess)procedure).requestOptions(config);
            }
        }
    }

    /**
     * Bound through a numeric resource id; like onEndDateButtonClick it clears the date only once
     * the presenter is loaded.
     */
    @OnClick(2131364558)
    protected void onStartDateButtonClick(){
        if (presenter.isLoaded()) {
            presenter.notifyDateCleared();
        }
    }

    @OnTextChanged(value=R.id.transferNumberTxt, callback= OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged(CharSequence s) {
        // Every text change resets the count field's input style.
        this.hideNumberKeyboard();
    }

    @Override
    public void setBusy(boolean isBusy) {
        // The flag controls whether the schedule radio is enabled.
        scheduleRadioButton.setEnabled(isBusy);
    }

    @Override
    public void showDateText(String date) {
        // Ignored in repeating mode, where the date comes from the last-day radio.
        if(!presenter.isRepeating()) {
            startDateRadioButton.setDateButtonText(date);
            startDateButton.setText(date);
        }
    }

    @Override
    public void showValue(String val) {
        // Only MOR, LOA and LOC rebuild the spinner adapter for that account type; any other value
        // changes nothing.
        switch (val) {
            case "MOR": {
                frequencySpinner.setAdapter(buildFrequencyAdapter(CompassAccount.CompassAccountType.MORTGAGE));
                break;
            }

            case "LOA": {
                frequencySpinner.setAdapter(buildFrequencyAdapter(CompassAccount.CompassAccountType.LOAN));
                break;
            }

            case "LOC": {
                frequencySpinner.setAdapter(buildFrequencyAdapter(CompassAccount.CompassAccountType.LINE_OF_CREDIT));
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The start radio's inner button has id dateSelectorRadioButton; the two custom radios
        // mirror each other, and checking start with no selected account ends repeating mode.
        if(buttonView.getId() == R.id.dateSelectorRadioButton) {
            startDateRadioButton.setChecked(isChecked);
            if(presenter.getSelectedAccount() == null && isChecked) {
                presenter.setRepeating(false);
                lastDayRadioButton.setChecked(!isChecked);
            }
        } else {
            lastDayRadioButton.setChecked(isChecked);
            // Checking last day turns on repeating and stores the month end of the selected date's
            // month, or of today when none, so a selected date in April gives April 30 with the
            // April month name.
            if (isChecked) {
                presenter.setRepeating(true);
                startDateRadioButton.setChecked(!isChecked);
                final Calendar calendar = Calendar.getInstance();
                Date startReportDate = presenter.getSelectedDate();
                calendar.setTime(startReportDate == null ? DateUtils.startOfToday() : startReportDate);
                int month = calendar.get(Calendar.MONTH);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                final Date selectedDate = calendar.getTime();
                presenter.setMonthlyDate(selectedDate);
                presenter.setTransactionNumber(monthAdapter.getItem(month), month);
            }
        }
    }

    /**
     * Required by AdapterView.OnItemSelectedListener; an empty selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
