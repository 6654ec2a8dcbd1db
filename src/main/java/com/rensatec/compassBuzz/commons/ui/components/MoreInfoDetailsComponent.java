/*
 * Fills a detail screen for one bank account or debit card from the account's more-info data,
 * using a fixed set of eight label/value rows plus optional loan, progress-bar and message
 * sections. setAccountData stores the account and picks a filler method by account type;
 * setDebitCardData is a separate entry point for debit cards. Each filler sets row labels, writes
 * formatted values only when they are non-null, and hides unused rows with GONE. For mortgages,
 * the payoff message depends on the application's holiday calendar; when that calendar's list is
 * empty, a HolidaysProcess is started and the message is rebuilt in onHolidaysLoaded. Clicks on
 * the payoff message and the terminology button go to a DetailsListener that the host must set.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.CDMoreInfo;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.accounts.DebitCardDetail;
import com.rensatec.compassBuzz.model.accounts.DepositMoreInfo;
import com.rensatec.compassBuzz.model.accounts.LoanMoreInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements HolidaysProcess.HolidaysListener so that a holiday load started for a mortgage can
 * call back into onHolidaysLoaded and rebuild the payoff text.
 */
public class MoreInfoDetailsComponent extends LinearLayout implements HolidaysProcess.HolidaysListener {

    @BindView(R.id.headerTextView)
    protected TextView headerTextView;
    @BindView(R.id.firstLabel)
    protected CustomTextView firstLabel;
    @BindView(R.id.firstValue)
    protected TextView firstValue;
    @BindView(R.id.secondLabel)
    protected CustomTextView secondLabel;
    @BindView(R.id.secondValue)
    protected TextView secondValue;
    @BindView(R.id.thirdLabel)
    protected CustomTextView thirdLabel;
    @BindView(R.id.thirdValue)
    protected TextView thirdValue;
    @BindView(R.id.fourthLabel)
    protected CustomTextView fourthLabel;
    @BindView(R.id.fourthValue)
    protected TextView fourthValue;
    @BindView(R.id.fifthLabel)
    protected CustomTextView fifthLabel;
    @BindView(R.id.fifthValue)
    protected TextView fifthValue;
    @BindView(R.id.sixthLabel)
    protected CustomTextView sixthLabel;
    @BindView(R.id.sixthValue)
    protected TextView sixthValue;
    @BindView(R.id.seventhLabel)
    protected CustomTextView seventhLabel;
    @BindView(R.id.seventhValue)
    protected TextView seventhValue;
    @BindView(R.id.eighthLabel)
    protected CustomTextView eighthLabel;
    @BindView(R.id.eighthValue)
    protected TextView eighthValue;
    /**
     * Hidden as inflated unless setLoanData reaches the point where it makes this section visible;
     * it holds the monthly, year-to-date and prior-year loan figures.
     */
    @BindView(R.id.loanLayout)
    protected RelativeLayout loanLayout;
    @BindView(R.id.yearly)
    protected CustomTextView yearlyTitle;
    @BindView(R.id.monthlyPaymentPrincipalAmt)
    protected TextView monthlyPaymentPrincipalAmt;
    @BindView(R.id.monthlyPaymentEscrowAmt)
    protected TextView monthlyPaymentEscrowAmt;
    @BindView(R.id.monthlyPaymentEscrowAmtText)
    protected CustomTextView monthlyPaymentEscrowAmtText;
    @BindView(R.id.monthlyPaymentUnpaidLateCharges)
    protected TextView monthlyPaymentUnpaidLateCharges;
    @BindView(R.id.monthlyPaymentInterestPayment)
    protected TextView monthlyPaymentInterestPayment;
    @BindView(R.id.monthlyPaymentPastDueAmt)
    protected TextView monthlyPaymentPastDueAmt;
    @BindView(R.id.yearToDateBeginningPrincipalBal)
    protected TextView yearToDateBeginningPrincipalBal;
    @BindView(R.id.yearToDateInterestPaid)
    protected TextView yearToDateInterestPaid;
    @BindView(R.id.yearToDateLateChargePaid)
    protected TextView yearToDateLateChargePaid;
    @BindView(R.id.yearToDateBeginningEscrowBal)
    protected TextView yearToDateBeginningEscrowBal;
    @BindView(R.id.yearToDateBeginningEscrowBalText)
    protected CustomTextView yearToDateBeginningEscrowBalText;
    @BindView(R.id.yearToDateCurrentEscrowBal)
    protected TextView yearToDateCurrentEscrowBal;
    @BindView(R.id.yearToDateCurrentEscrowBalText)
    protected CustomTextView yearToDateCurrentEscrowBalText;
    @BindView(R.id.yearToDateTaxesPaid)
    protected TextView yearToDateTaxesPaid;
    @BindView(R.id.yearToDateTaxesPaidText)
    protected CustomTextView yearToDateTaxesPaidText;
    @BindView(R.id.priorCalYearsBeginningPrincipalBal)
    protected TextView priorCalYearsBeginningPrincipalBal;
    @BindView(R.id.priorCalYearsInterestPaid)
    protected TextView priorCalYearsInterestPaid;
    @BindView(R.id.priorCalYearsLateChargePaid)
    protected TextView priorCalYearsLateChargePaid;
    @BindView(R.id.priorCalYearsBeginningEscrowBal)
    protected TextView priorCalYearsBeginningEscrowBal;
    @BindView(R.id.priorCalYearsBeginningEscrowBalText)
    protected CustomTextView priorCalYearsBeginningEscrowBalText;
    @BindView(R.id.priorCalYearsTaxesPaid)
    protected TextView priorCalYearsTaxesPaid;
    @BindView(R.id.priorCalYearsTaxesPaidText)
    protected CustomTextView priorCalYearsTaxesPaidText;
    /**
     * Hidden by setLoanData for plain loans; every other path leaves it as the layout inflated it.
     */
    @BindView(R.id.paperLessComponent)
    protected MoreInfoPaperLessComponent paperLessComponent;
    @BindView(R.id.terminologyButton)
    protected Button terminologyButton;
    /**
     * Shown by setCreditData for credit cards and by setDebitCardData when card details exist;
     * each shows or hides its own inner progress blocks.
     */
    @BindView(R.id.progressRootLayout)
    protected RelativeLayout progressRootLayout;
    @BindView(R.id.firstProgressLayout)
    protected RelativeLayout firstProgressLayout;
    @BindView(R.id.firstProgressTitle)
    protected CustomTextView firstProgressTitle;
    @BindView(R.id.firstLabelFirstProgress)
    protected CustomTextView firstLabelFirstProgress;
    @BindView(R.id.firstValueFirstProgress)
    protected CustomTextView firstValueFirstProgress;
    @BindView(R.id.secondLabelFirstProgress)
    protected CustomTextView secondLabelFirstProgress;
    @BindView(R.id.secondValueFirstProgress)
    protected CustomTextView secondValueFirstProgress;
    @BindView(R.id.firstProgressBar)
    protected ProgressBar firstProgressBar;
    @BindView(R.id.secondProgressLayout)
    protected RelativeLayout secondProgressLayout;
    @BindView(R.id.secondProgressTitle)
    protected TextView secondProgressTitle;
    @BindView(R.id.firstLabelSecondProgress)
    protected CustomTextView firstLabelSecondProgress;
    @BindView(R.id.firstValueSecondProgress)
    protected CustomTextView firstValueSecondProgress;
    @BindView(R.id.secondLabelSecondProgress)
    protected CustomTextView secondLabelSecondProgress;
    @BindView(R.id.secondValueSecondProgress)
    protected CustomTextView secondValueSecondProgress;
    @BindView(R.id.secondProgressBar)
    protected ProgressBar secondProgressBar;
    /**
     * Made visible and clickable only in the mortgage branch of setLoanData; its text is written
     * by setPayoffInfo.
     */
    @BindView(R.id.payoffInfoMessage)
    protected InfoMessage payoffInfoMessage;

    /**
     * Shown only by setDepositData, for the provider value "IR", in place of the first three rows.
     */
    @BindView(R.id.interestRateMessage)
    protected InfoMessage interestRateMessage;

    /**
     * Made visible together with the minimum-payment row in setCreditData, for any credit type
     * except overdraft protection.
     */
    @BindView(R.id.minimumDueTVExtra)
    protected CustomTextView minimumDueTVExtra;

    /**
     * Stored by setAccountData and read again by setPayoffInfo, including when the holiday
     * callback arrives later, so it must hold the account being displayed.
     */
    private CompassAccount account;
    /**
     * Set through setMoreInfoDetailItemListener; both click handlers dereference it without a null
     * check.
     */
    private DetailsListener detailsListener;

    /**
     * This is the only constructor, the two-argument form the framework calls when the view is
     * declared in an XML layout.
     */
    public MoreInfoDetailsComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateAndBind(context);
    }

    private void inflateAndBind(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this LinearLayout;
        // the returned view is that root, which ButterKnife then searches for the bound ids.
        View view = inflater.inflate(R.layout.component_more_info_detail, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Wired only to the mortgage payoff message. The listener must be set before the user taps it,
     * or the call fails on a null listener.
     */
    private void onSupportCallClick(View view) {
        detailsListener.dialPhone("+18005550199");
    }

    /**
     * Wired to the terminology button at the end of setLoanData, so it is reachable only for loan
     * and mortgage accounts.
     */
    private void onTerminologyClick(View view) {
        detailsListener.openTerminology();
    }

    /**
     * Stores the account first, because setPayoffInfo, which the mortgage path runs, reads the
     * field rather than a parameter. Types with no case here fall to default and leave the
     * inflated layout unchanged.
     */
    public void setAccountData(CompassAccount account, AccountMoreInfoPresenter presenter, AnalyticsTracker tracker, boolean onlyForPayoffInfo) {
        this.account = account;
        // A switch on an enum throws NullPointerException if getAccountType returns null.
        switch (account.getAccountType()) {
            case CHECKING:
            case SAVINGS:
            case MONEY_MARKET:
                setDepositData(account);
                break;
            case LINE_OF_CREDIT:
            case CREDIT_CARD:
            case OVERDRAFT_PROTECTION:
                setCreditData(account);
                break;
            case LOAN:
                setLoanData(account, presenter, tracker, onlyForPayoffInfo);
                break;
            // setLoanData runs first and already builds the payoff message with whatever calendar
            // exists at that moment; the holiday load below only refreshes it.
            case MORTGAGE:
                setLoanData(account, presenter, tracker, onlyForPayoffInfo);
                //check if the holidays were already loaded
                //if not, set the listener and run the process.
                if (BuzzApplication.from(getContext()).getHolidayCalendar() != null &&
                        BuzzApplication.from(getContext()).getHolidayCalendar().getHolidays() != null &&
                        BuzzApplication.from(getContext()).getHolidayCalendar().getHolidays().size() == 0) {
                    // Starts a load only when the calendar object and its list both exist and the
                    // list is empty. A null calendar or null list skips the load, and
                    // setPayoffInfo then keeps using its non-business-day wording.
                    HolidaysProcess holidaysProcess = new HolidaysProcess();
                    // Registering this component as listener means onHolidaysLoaded calls
                    // setPayoffInfo again once the process reports that holidays are loaded.
                    holidaysProcess.setListener(this);
                    holidaysProcess.onResume2();
                }
                break;
            case CD:
                setCDData(account);
                break;
            case IRA:
                setIRAData(account);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by LOAN and MORTGAGE. It returns with nothing changed when there is no LoanMoreInfo.
     * Rows one to four are common to both types, while escrow rows, the payoff message, the
     * paperless section and terminology text branch on type. A null value leaves that view's
     * existing text untouched rather than clearing it.
     */
    public void setLoanData(CompassAccount account, AccountMoreInfoPresenter presenter, AnalyticsTracker tracker, boolean onlyForPayoffInfo) {
        BuzzApplication context = BuzzApplication.from(getContext());
        LoanMoreInfo loanMoreInfo = account.getLoanMoreInfo();
        if (loanMoreInfo == null) {
            return;
        }
        firstLabel.setText(context.getResources().getString(R.string.MORTGAGE_MORE_INFO_VIEW_LD_ORIGINAL_LOAN_AMOUNT));
        Double originalLoanAmount = loanMoreInfo.getOriginalLoanAmount();
        if ((originalLoanAmount != null)) {
            firstValue.setText(CurrencyFormatter.formatUsd(originalLoanAmount));
        }
        secondLabel.setText(context.getResources().getString(R.string.MORTGAGE_MORE_INFO_VIEW_LD_ORIGINATION_DATE));
        String openingDate = loanMoreInfo.getOriginationDate();
        if (openingDate != null) {
            secondValue.setText(openingDate);
        }
        thirdLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_RATE));
        Double interestRate = loanMoreInfo.getInterestRate();
        if (interestRate != null) {
            // Formats the rate with three digits through formatPercentWithDigits, unlike the CD
            // and IRA fillers, which use formatPercentValue.
            thirdValue.setText(CurrencyFormatter.formatPercentWithDigits(interestRate, 3));
        }
        fourthLabel.setText(context.getResources().getString(R.string.MORTGAGE_MORE_INFO_VIEW_LD_MATURITY_DATE));
        String maturityDate = loanMoreInfo.getMaturityDate();
        if (maturityDate != null) {
            fourthValue.setText(maturityDate);
        }

        // Mortgages show escrow balance in row five and hide row six; plain loans hide both rows.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            fifthLabel.setText(context.getResources().getString(R.string.MORTGAGE_MORE_INFO_VIEW_LD_ESCROW_BALANCE));
            Double escrowBalance = loanMoreInfo.getEscrowBalance();
            if (escrowBalance != null) {
                fifthValue.setText(CurrencyFormatter.formatUsd(escrowBalance));
            }
            sixthLabel.setVisibility(View.GONE);
            sixthValue.setVisibility(View.GONE);
        } else {
            //Loan accounts
            fifthLabel.setVisibility(GONE);
            fifthValue.setVisibility(GONE);
            sixthLabel.setVisibility(GONE);
            sixthValue.setVisibility(GONE);
        }
        // Row seven is labelled as payoff amount for mortgages and as current balance for loans,
        // but both read getPayOffBalance further down. Row eight, principal balance, appears only
        // for mortgages.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            seventhLabel.setText(context.getResources().getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
            eighthLabel.setVisibility(VISIBLE);
            eighthValue.setVisibility(VISIBLE);
            // The message is made visible and given its click handler before setPayoffInfo fills
            // it. If the payoff date is missing or unparseable, it stays visible with its inflated
            // content.
            payoffInfoMessage.setVisibility(VISIBLE);
            payoffInfoMessage.setOnClickListener(view -> MoreInfoDetailsComponent.this.onSupportCallClick(view));
            setPayoffInfo();
            eighthLabel.setText(context.getResources().getString(R.string.MORTGAGE_MORE_INFO_VIEW_LD_PRINCIPLE_BALANCE));
            Double principalBalance = loanMoreInfo.getPrincipalBalance();
            if (principalBalance != null) {
                eighthValue.setText(CurrencyFormatter.formatUsd(principalBalance));
            }
        } else {
            //Loan accounts
            paperLessComponent.setVisibility(GONE);
            seventhLabel.setText(context.getResources().getString(R.string.ACCOUNT_CURRENT_BALANCE));
            eighthLabel.setVisibility(GONE);
            eighthValue.setVisibility(GONE);
        }

        // Only LOAN replaces the year-to-date section title; mortgages keep the layout's own
        // title.
        if (account.getAccountType() == CompassAccount.CompassAccountType.LOAN) {
            yearlyTitle.setText(context.getResources().getString(R.string.LOAN_MORE_INFO_VIEW_YEAR_TO_DATE_INFO));
        }

        Double payOffBalance = loanMoreInfo.getPayOffBalance();
        if (payOffBalance != null) {
            seventhValue.setText(CurrencyFormatter.formatUsd(payOffBalance));
        }
        // The whole monthly, year-to-date and prior-year block is revealed for both loan types
        // once LoanMoreInfo exists.
        loanLayout.setVisibility(VISIBLE);
        Double principalPaymentAmount = loanMoreInfo.getPrincipalPaymentAmount();
        if (principalPaymentAmount != null) {
            monthlyPaymentPrincipalAmt.setText(CurrencyFormatter.formatUsd(principalPaymentAmount));
        }

        // Escrow payment is shown only for mortgages; for loans both the amount and its caption
        // are hidden.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            Double escrowPaymentAmount = loanMoreInfo.getEscrowPaymentAmount();
            if (escrowPaymentAmount != null) {
                monthlyPaymentEscrowAmt.setText(CurrencyFormatter.formatUsd(escrowPaymentAmount));
            }
        } else {
            //Loan accounts
            monthlyPaymentEscrowAmt.setVisibility(GONE);
            monthlyPaymentEscrowAmtText.setVisibility(GONE);
        }
        Double unpaidLateCharges = loanMoreInfo.getUnpaidLateCharges();
        if (unpaidLateCharges != null) {
            monthlyPaymentUnpaidLateCharges.setText(CurrencyFormatter.formatUsd(unpaidLateCharges));
        }
        Double interestPaymentAmount = loanMoreInfo.getInterestPaymentAmount();
        if (interestPaymentAmount != null) {
            monthlyPaymentInterestPayment.setText(CurrencyFormatter.formatUsd(interestPaymentAmount));
        }
        Double pastDueAmount = loanMoreInfo.getPastDueAmount();
        if (pastDueAmount != null) {
            monthlyPaymentPastDueAmt.setText(CurrencyFormatter.formatUsd(pastDueAmount));
        }

        // Getters ending in C fill the year-to-date views, and those ending in P fill the
        // prior-calendar-year views further down.
        Double initPrincipalBalanceC = loanMoreInfo.getInitPrincipalBalanceC();
        if (initPrincipalBalanceC != null) {
            yearToDateBeginningPrincipalBal.setText(CurrencyFormatter.formatUsd(initPrincipalBalanceC));
        }
        Double interestPaidC = loanMoreInfo.getInterestPaidC();
        if (interestPaidC != null) {
            yearToDateInterestPaid.setText(CurrencyFormatter.formatUsd(interestPaidC));
        }
        Double lateChargesPaidC = loanMoreInfo.getLateChargesPaidC();
        if (lateChargesPaidC != null) {
            yearToDateLateChargePaid.setText(CurrencyFormatter.formatUsd(lateChargesPaidC));
        }

        // The three escrow and tax year-to-date lines exist only for mortgages; for loans each
        // value and its caption are hidden in pairs.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            Double initEscrowBalanceC = loanMoreInfo.getInitEscrowBalanceC();
            if (initEscrowBalanceC != null) {
                yearToDateBeginningEscrowBal.setText(CurrencyFormatter.formatUsd(initEscrowBalanceC));
            }
            Double currentEscrowBalanceC = loanMoreInfo.getCurrentEscrowBalanceC();
            if (currentEscrowBalanceC != null) {
                yearToDateCurrentEscrowBal.setText(CurrencyFormatter.formatUsd(currentEscrowBalanceC));
            }
            Double taxesPaidC = loanMoreInfo.getTaxesPaidC();
            if (taxesPaidC != null) {
                yearToDateTaxesPaid.setText(CurrencyFormatter.formatUsd(taxesPaidC));
            }
        } else {
            //Loan accounts
            yearToDateBeginningEscrowBal.setVisibility(GONE);
            yearToDateBeginningEscrowBalText.setVisibility(GONE);
            yearToDateCurrentEscrowBal.setVisibility(GONE);
            yearToDateCurrentEscrowBalText.setVisibility(GONE);
            yearToDateTaxesPaid.setVisibility(GONE);
            yearToDateTaxesPaidText.setVisibility(GONE);
        }

        Double initPrincipalBalanceP = loanMoreInfo.getInitPrincipalBalanceP();
        if (initPrincipalBalanceP != null) {
            priorCalYearsBeginningPrincipalBal.setText(CurrencyFormatter.formatUsd(initPrincipalBalanceP));
        }
        Double interestPaidP = loanMoreInfo.getInterestPaidP();
        if (interestPaidP != null) {
            priorCalYearsInterestPaid.setText(CurrencyFormatter.formatUsd(interestPaidP));
        }
        Double lateChargesPaidP = loanMoreInfo.getLateChargesPaidP();
        if (lateChargesPaidP != null) {
            priorCalYearsLateChargePaid.setText(CurrencyFormatter.formatUsd(lateChargesPaidP));
        }

        // Same split for prior years, which have two mortgage-only lines instead of three.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            Double initEscrowBalanceP = loanMoreInfo.getInitEscrowBalanceP();
            if (initEscrowBalanceP != null) {
                priorCalYearsBeginningEscrowBal.setText(CurrencyFormatter.formatUsd(initEscrowBalanceP));
            }
            Double taxesPaidP = loanMoreInfo.getTaxesPaidP();
            if (taxesPaidP != null) {
                priorCalYearsTaxesPaid.setText(CurrencyFormatter.formatUsd(taxesPaidP));
            }
        } else {
            //Loan accounts
            priorCalYearsBeginningEscrowBal.setVisibility(GONE);
            priorCalYearsBeginningEscrowBalText.setVisibility(GONE);
            priorCalYearsTaxesPaid.setVisibility(GONE);
            priorCalYearsTaxesPaidText.setVisibility(GONE);
        }

        // Only MORTGAGE and LOAN reach this method from setAccountData, so one of these two labels
        // is always applied on that path.
        if (account.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE) {
            terminologyButton.setText(context.getResources().getString(R.string.MORTGAGE_TERMINOLOGY));
        } else if (account.getAccountType() == CompassAccount.CompassAccountType.LOAN) {
            terminologyButton.setText(context.getResources().getString(R.string.LOAN_TERMINOLOGY));
        }
        terminologyButton.setOnClickListener(view -> MoreInfoDetailsComponent.this.onTerminologyClick(view));
    }

    /**
     * Public and re-entrant: it runs once from setLoanData and again from onHolidaysLoaded. It
     * reads the stored account, returns quietly without LoanMoreInfo, and changes nothing if the
     * payoff date is null or cannot be parsed.
     */
    public void setPayoffInfo() {
        BuzzApplication context = BuzzApplication.from(getContext());
        LoanMoreInfo loanMoreInfo = account.getLoanMoreInfo();
        if (loanMoreInfo == null) {
            return;
        }
        // Parses the payoff date string with the MM/dd/yyyy pattern in the device's default locale
        // and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date date = null;
        try {
            if (loanMoreInfo.getPayoffDate() != null) {
                date = sdf.parse(loanMoreInfo.getPayoffDate());
            }
        } catch (ParseException e) {
            // A parse failure is only printed; date stays null and the message keeps its previous
            // content.
            e.printStackTrace();
        }
        if (date != null) {
            String message;
            // Uses the "9:00pm" wording with the raw payoff string when no calendar exists or the
            // date is not a business day. Otherwise it uses "11:59pm" with the date reformatted by
            // FormatUtils.formatLocalDate.
            if (context.getHolidayCalendar() == null || !context.getHolidayCalendar().isBusinessDay(date)) {
                //if the date is a holiday, or the holiday calendar is not available
                message = String.format(context.getString(R.string.ACCOUNT_MORE_INFO_PAY_OFF_MESSAGE), "9:00pm", loanMoreInfo.getPayoffDate());
            } else {
                //if the date is not a holiday
                message = String.format(context.getString(R.string.ACCOUNT_MORE_INFO_PAY_OFF_MESSAGE), "11:59pm", FormatUtils.formatLocalDate(date));
            }
            // The resulting text is passed to setDataHTML and the background is set from a color
            // resource each time, so a second call fully replaces the first message.
            payoffInfoMessage.setDataHTML(message);
            payoffInfoMessage.setBackgroundData(R.color.kmw);
        }
    }

    /**
     * Called by the HolidaysProcess started in setAccountData; by then the account field is set,
     * so the payoff text is rebuilt against the loaded calendar.
     */
    @Override
    public void onHolidaysLoaded() {
        setPayoffInfo();
    }

    /**
     * Fills all eight rows from CDMoreInfo and returns early without it. Date fields are Date
     * objects formatted through DateFormatter as MM/dd/yyyy, unlike loan dates, which arrive
     * already as strings.
     */
    public void setCDData(CompassAccount account) {
        BuzzApplication context = BuzzApplication.from(getContext());
        CDMoreInfo cdMoreInfo = account.getCdMoreInfo();
        if (cdMoreInfo == null) {
            return;
        }
        firstLabel.setText(context.getResources().getString(R.string.ACCOUNT_CURRENT_BALANCE));
        Double currentBalance = cdMoreInfo.getCurrentBalance();
        if (currentBalance != null) {
            firstValue.setText(CurrencyFormatter.formatUsd(currentBalance));
        }
        secondLabel.setText(context.getResources().getString(R.string.CD_MORE_INFO_VIEW_BEGINNING_BALANCE));
        Double originalBalance = cdMoreInfo.getOriginalBalance();
        if (originalBalance != null) {
            secondValue.setText(CurrencyFormatter.formatUsd(originalBalance));
        }
        thirdLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_RATE));
        Double interestRate = cdMoreInfo.getInterestRate();
        if (interestRate != null) {
            thirdValue.setText(CurrencyFormatter.formatPercentValue(interestRate));
        }
        fourthLabel.setText(context.getResources().getString(R.string.CD_MORE_INFO_VIEW_TERM));
        String term = cdMoreInfo.getTerm();
        // The term is written only when StringUtils.isEmpty reports it non-empty, so an empty term
        // leaves the row's existing text.
        if (!StringUtils.isEmpty(term)) {
            fourthValue.setText(term);
        }
        fifthLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_YEAR));
        Double interestYTD = cdMoreInfo.getInterestYTD();
        if (interestYTD != null) {
            fifthValue.setText(CurrencyFormatter.formatUsd(interestYTD));
        }
        sixthLabel.setText(context.getResources().getString(R.string.CD_MORE_INFO_VIEW_OPENIG));
        Date openingDate = cdMoreInfo.getOpeningDate();
        if (openingDate != null) {
            sixthValue.setText(DateFormatter.getInstance(openingDate).formatLocal("MM/dd/yyyy"));
        }
        seventhLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_PREVIUS_YEAR));
        Double lastYearInterest = cdMoreInfo.getLastYearInterest();
        if (lastYearInterest != null) {
            seventhValue.setText(CurrencyFormatter.formatUsd(lastYearInterest));
        }
        eighthLabel.setText(context.getResources().getString(R.string.CD_MORE_INFO_VIEW_MATURITY));
        Date maturityDate = cdMoreInfo.getMaturityDate();
        if (maturityDate != null) {
            eighthValue.setText(DateFormatter.getInstance(maturityDate).formatLocal("MM/dd/yyyy"));
        }
    }

    /**
     * Row layout by type: LINE_OF_CREDIT shows rate, balance, available credit, limit, due date
     * and minimum payment. CREDIT_CARD hides rows one, three and four and moves available credit
     * and limit into the second progress block. OVERDRAFT_PROTECTION shows only balance and
     * available credit. Rows seven and eight are hidden for every type.
     */
    public void setCreditData(CompassAccount account) {
        BuzzApplication context = BuzzApplication.from(getContext());
        CreditMoreInfo creditMoreInfo = account.getCreditMoreInfo();
        if (creditMoreInfo == null) {
            return;
        }
        if (account.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
            firstLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_RATE));
            Double interestRate = creditMoreInfo.getInterestRate();
            if (interestRate != null) {
                // NaN is shown as "0.0 %". Other values use Double's string form plus " %", so 4.5
                // becomes "4.5 %", 4.0 becomes "4.0 %", and 0.0001 becomes "1.0E-4 %".
                if (interestRate.isNaN()) {
                    firstValue.setText("0.0 %");
                } else {
                    firstValue.setText(interestRate + " %");
                }
            }
        } else {
            firstLabel.setVisibility(GONE);
            firstValue.setVisibility(GONE);
        }

        secondLabel.setText(context.getResources().getString(R.string.ACCOUNT_CURRENT_BALANCE));
        Double currentBalance = creditMoreInfo.getCurrentBalance();
        if (currentBalance != null) {
            secondValue.setText(CurrencyFormatter.formatUsd(currentBalance));
        }

        // Credit cards switch the header, show the progress root, hide the first progress block
        // and use the second one for available credit against credit limit.
        if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
            headerTextView.setText(context.getResources().getString(R.string.CARD_MORE_INFO_VIEW_DETAILS));
            progressRootLayout.setVisibility(VISIBLE);
            firstProgressLayout.setVisibility(GONE);
            firstProgressBar.setVisibility(GONE);
            secondProgressTitle.setText(context.getResources().getString(R.string.BALANCE_PAYMENT_DETAILS));
            firstLabelSecondProgress.setText(context.getResources().getString(R.string.ACCOUNT_AVAILABLE_CREDIT));
            secondLabelSecondProgress.setText(context.getResources().getString(R.string.CREDID_CARD_MORE_INFO_VIEW_CREDIT_LIMIT));

            Double availableCredit = creditMoreInfo.getAvailableCredit();
            Double creditLimit = creditMoreInfo.getCreditLimit();

            if (creditLimit != null) {
                // intValue truncates, so a limit of 2500.90 gives a bar maximum of 2500. An
                // available credit of 1800.40 gives progress 1800, and ProgressBar clamps progress
                // to its range.
                secondProgressBar.setMax(creditLimit.intValue());
                secondValueSecondProgress.setText(CurrencyFormatter.formatUsd(creditLimit));
            }
            if (availableCredit != null) {
                secondProgressBar.setProgress(availableCredit.intValue());
                firstValueSecondProgress.setText(CurrencyFormatter.formatUsd(availableCredit));
            }

            // Rows three and four are hidden here because the progress block already shows both
            // figures. Row four's label is still set by the non-overdraft branch below, but it
            // stays GONE.
            thirdLabel.setVisibility(GONE);
            thirdValue.setVisibility(GONE);

            fourthLabel.setVisibility(GONE);
            fourthValue.setVisibility(GONE);

        } else {
            thirdLabel.setText(context.getResources().getString(R.string.ACCOUNT_AVAILABLE_CREDIT));
            Double availableCredit = creditMoreInfo.getAvailableCredit();
            if (availableCredit != null) {
                thirdValue.setText(CurrencyFormatter.formatUsd(availableCredit));
            }
        }
        // Reached by both the credit-card and the non-card branches; only overdraft protection
        // hides the credit-limit row.
        if (account.getAccountType() != CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {
            fourthLabel.setText(context.getResources().getString(R.string.CREDID_CARD_MORE_INFO_VIEW_CREDIT_LIMIT));
            Double creditLimit = creditMoreInfo.getCreditLimit();
            if (creditLimit != null) {
                fourthValue.setText(CurrencyFormatter.formatUsd(creditLimit));
            }
        } else {
            fourthLabel.setVisibility(GONE);
            fourthValue.setVisibility(GONE);
        }
        // Only credit cards and lines of credit show a payment due date, taken as a string with no
        // reformatting.
        if (account.getAccountType() != CompassAccount.CompassAccountType.CREDIT_CARD && account.getAccountType() != CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
            fifthLabel.setVisibility(GONE);
            fifthValue.setVisibility(GONE);
        } else {
            fifthLabel.setText(context.getResources().getString(R.string.ACCOUNT_PAYMENT_DUE_DATE));
            String paymentDueDate = creditMoreInfo.getPaymentDueDate();
            if (paymentDueDate != null) {
                fifthValue.setText(paymentDueDate);
            }
        }

        if (account.getAccountType() != CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {
            sixthLabel.setText(context.getResources().getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT));
            Double payment = creditMoreInfo.getMinPaymentDue();
            if (payment != null) {
                sixthValue.setText(CurrencyFormatter.formatUsd(payment));
            }
            // The extra minimum-due view becomes visible even when the minimum payment value is
            // null.
            minimumDueTVExtra.setVisibility(VISIBLE);
        } else {
            sixthLabel.setVisibility(GONE);
            sixthValue.setVisibility(GONE);
        }

        // No credit type uses rows seven and eight.
        seventhLabel.setVisibility(GONE);
        seventhValue.setVisibility(GONE);
        eighthLabel.setVisibility(GONE);
        eighthValue.setVisibility(GONE);
    }

    /**
     * Not reached from setAccountData; callers use it directly for a DebitCard. The header is
     * always replaced, but the progress blocks and row hiding happen only when DebitCardDetail
     * exists. Limits and amounts arrive as strings parsed with Double.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    public void setDebitCardData(DebitCard cardDetail) {
        BuzzApplication context = BuzzApplication.from(getContext());
        headerTextView.setText(context.getResources().getString(R.string.DEBIT_CARD_DETAILS_HEADER));
        DebitCardDetail debitCardDetail = cardDetail.getDebitCardDetail();
        if (debitCardDetail != null) {
            progressRootLayout.setVisibility(VISIBLE);
            firstProgressTitle.setText(context.getResources().getString(R.string.DEBIT_CARD_DAILY_SPENDING_LIMIT));
            firstLabelFirstProgress.setText(context.getResources().getString(R.string.REMAINING_AMOUNT));
            secondLabelFirstProgress.setText(context.getResources().getString(R.string.DAILY_LIMIT));
            if (debitCardDetail.getDailyPosLimit() != null) {
                int entLimit = Double.valueOf(debitCardDetail.getDailyPosLimit()).intValue();
                // Remaining equals the truncated limit minus the truncated spent amount, with null
                // spending counted as 0. For limit "500.00" and amount "120.75", this gives 500 −
                // 120 = 380, shown on a bar with maximum 500. Spending above the limit gives a
                // negative remaining value, which the bar clamps to 0 but the label still formats.
                int remainingAmount = entLimit - (debitCardDetail.getDailyPosAmount() != null ? Double.valueOf(debitCardDetail.getDailyPosAmount()).intValue() : 0);
                firstProgressBar.setMax(entLimit);
                firstProgressBar.setProgress(remainingAmount);

                firstValueFirstProgress.setText(CurrencyFormatter.formatUsd(Double.valueOf(remainingAmount)));
                // The limit label is formatted from the original string, while the remaining label
                // uses the truncated integer, so cents appear only in the limit.
                secondValueFirstProgress.setText(CurrencyFormatter.formatUsdFromString(debitCardDetail.getDailyPosLimit()));
            }

            secondProgressTitle.setText(context.getResources().getString(R.string.DEBIT_CARD_DAILY_ATM_LIMIT));
            firstLabelSecondProgress.setText(context.getResources().getString(R.string.REMAINING_AMOUNT));
            secondLabelSecondProgress.setText(context.getResources().getString(R.string.DAILY_LIMIT));
            if (debitCardDetail.getDailyAtmLimit() != null) {
                int entLimit = Double.valueOf(debitCardDetail.getDailyAtmLimit()).intValue();
                // Same computation as the POS limit above, applied to the ATM limit and ATM amount
                // for the second progress block.
                int remainingAmount = entLimit - (debitCardDetail.getDailyAtmAmount() != null ? Double.valueOf(debitCardDetail.getDailyAtmAmount()).intValue() : 0);
                secondProgressBar.setMax(entLimit);
                secondProgressBar.setProgress(remainingAmount);
                firstValueSecondProgress.setText(CurrencyFormatter.formatUsd(Double.valueOf(remainingAmount)));
                secondValueSecondProgress.setText(CurrencyFormatter.formatUsdFromString(debitCardDetail.getDailyAtmLimit()));
            }
            // All eight rows are hidden, but only inside the non-null branch; without card details
            // they remain as previously set.
            firstLabel.setVisibility(GONE);
            firstValue.setVisibility(GONE);
            secondLabel.setVisibility(GONE);
            secondValue.setVisibility(GONE);
            thirdLabel.setVisibility(GONE);
            thirdValue.setVisibility(GONE);
            fourthLabel.setVisibility(GONE);
            fourthValue.setVisibility(GONE);
            fifthLabel.setVisibility(GONE);
            fifthValue.setVisibility(GONE);
            sixthLabel.setVisibility(GONE);
            sixthValue.setVisibility(GONE);
            seventhLabel.setVisibility(GONE);
            seventhValue.setVisibility(GONE);
            eighthLabel.setVisibility(GONE);
            eighthValue.setVisibility(GONE);
        }
    }

    /**
     * Returns with nothing changed when there is no DepositMoreInfo. Otherwise it shows at most
     * the first three rows and always hides rows four to eight.
     */
    public void setDepositData(CompassAccount account) {
        BuzzApplication context = BuzzApplication.from(getContext());
        DepositMoreInfo depositMoreInfo = account.getDepositMoreInfo();
        if (depositMoreInfo == null) {
            return;
        }
        headerTextView.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_ACCOUNT_DETAILS));

        // The check is an exact, case-sensitive match on "IR". That provider replaces the three
        // interest rows with the interestRateMessage view.
        if (depositMoreInfo.getProvider() != null && depositMoreInfo.getProvider().equals("IR")) {
            interestRateMessage.setVisibility(VISIBLE);
            firstLabel.setVisibility(GONE);
            firstValue.setVisibility(GONE);
            secondLabel.setVisibility(GONE);
            secondValue.setVisibility(GONE);
            thirdLabel.setVisibility(GONE);
            thirdValue.setVisibility(GONE);
        } else {
            Double interestRate = depositMoreInfo.getInterestRate();
            Double interestYTD = depositMoreInfo.getInterestYTD();
            Double lastYearInterest = depositMoreInfo.getLastYearInterest();
            // When all three interest values are null, the header is hidden too, and each row
            // below is hidden individually, leaving no visible row.
            if (interestRate == null && interestYTD == null && lastYearInterest == null) {
                headerTextView.setVisibility(GONE);
            }
            if (interestRate != null) {
                firstLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_RATE));
                firstValue.setText(CurrencyFormatter.formatPercentWithDigits(interestRate, 3));
            } else {
                firstLabel.setVisibility(GONE);
                firstValue.setVisibility(GONE);
            }
            if (interestYTD != null) {
                secondLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_YEAR));
                // Interest amounts here go through formatUsdAmount, not the formatUsd used by the
                // other fillers.
                secondValue.setText(CurrencyFormatter.formatUsdAmount(interestYTD));
            } else {
                secondLabel.setVisibility(GONE);
                secondValue.setVisibility(GONE);
            }
            if (lastYearInterest != null) {
                thirdLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_PREVIUS_YEAR));
                thirdValue.setText(CurrencyFormatter.formatUsdAmount(lastYearInterest));
            } else {
                thirdLabel.setVisibility(GONE);
                thirdValue.setVisibility(GONE);
            }
        }

        fourthLabel.setVisibility(GONE);
        fourthValue.setVisibility(GONE);
        fifthLabel.setVisibility(GONE);
        fifthValue.setVisibility(GONE);
        sixthLabel.setVisibility(GONE);
        sixthValue.setVisibility(GONE);
        seventhLabel.setVisibility(GONE);
        seventhValue.setVisibility(GONE);
        eighthLabel.setVisibility(GONE);
        eighthValue.setVisibility(GONE);
    }

    /**
     * Reads the same CDMoreInfo model as setCDData but shows only five rows, with no term, opening
     * date or maturity date, and hides rows six to eight.
     */
    public void setIRAData(CompassAccount account) {
        BuzzApplication context = BuzzApplication.from(getContext());
        CDMoreInfo cdMoreInfo = account.getCdMoreInfo();
        if (cdMoreInfo == null) {
            return;
        }
        firstLabel.setText(context.getResources().getString(R.string.ACCOUNT_CURRENT_BALANCE));
        Double currentBalance = cdMoreInfo.getCurrentBalance();
        if (currentBalance != null) {
            firstValue.setText(CurrencyFormatter.formatUsd(currentBalance));
        }
        secondLabel.setText(context.getResources().getString(R.string.IRA_MORE_INFO_VIEW_BEGINNING_BALANCE));
        Double originalBalance = cdMoreInfo.getOriginalBalance();
        if (originalBalance != null) {
            secondValue.setText(CurrencyFormatter.formatUsd(originalBalance));
        }
        thirdLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_RATE));
        Double interestRate = cdMoreInfo.getInterestRate();
        if (interestRate != null) {
            thirdValue.setText(CurrencyFormatter.formatPercentValue(interestRate));
        }
        fourthLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_YEAR));
        Double interestYTD = cdMoreInfo.getInterestYTD();
        if (interestYTD != null) {
            fourthValue.setText(CurrencyFormatter.formatUsd(interestYTD));
        }
        fifthLabel.setText(context.getResources().getString(R.string.ACCOUNT_MORE_INFO_VIEW_INTERREST_PREVIUS_YEAR));
        Double lastYearInterest = cdMoreInfo.getLastYearInterest();
        if (lastYearInterest != null) {
            fifthValue.setText(CurrencyFormatter.formatUsd(lastYearInterest));
        }
        sixthLabel.setVisibility(GONE);
        sixthValue.setVisibility(GONE);
        seventhLabel.setVisibility(GONE);
        seventhValue.setVisibility(GONE);
        eighthLabel.setVisibility(GONE);
        eighthValue.setVisibility(GONE);
    }

    /**
     * Must be called before the user can tap the payoff message or the terminology button, because
     * both handlers use the listener without a null check.
     */
    public void setMoreInfoDetailItemListener(DetailsListener detailsListener) {
        this.detailsListener = detailsListener;
    }

    /**
     * Implemented by the host. dialPhone receives the fixed support number from the payoff message
     * tap, and openTerminology is fired by the loan and mortgage terminology button.
     */
    public interface DetailsListener {
        void dialPhone(String phoneNumber);

        void openTerminology();
    }
}
