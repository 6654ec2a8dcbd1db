/*
 * Builds the confirmation screen shown after a transfer or card payment finishes, and lets the
 * user send a screenshot of it. refresh reads the finished process from DomesticSummaryPresenter
 * and branches on its concrete process class to pick the heading, type label, fee, dates and extra
 * rows. Most branches pass these values to addSummaryDetails, which appends rows to
 * additionalInfoLayout through the small add...Info helpers. Fields such as cashAdvance,
 * helocSelected, helocPayment, payOffType, compassAccount and analyticsPrefix are set inside a
 * branch and read afterwards by addSummaryDetails, addReferenceInfo and the closing analytics
 * event, so each branch must assign them before those reads. Sharing runs shareSummary, then the
 * storage permission, then warnAndShare, then an optional warning dialog, and finally hands a
 * bitmap of parentLayout and transferTypeLabel to the presenter.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticSummaryPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.BetweenBanksTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeAchTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakePopMoneyProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeWireProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeWithinBankSbaProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;

import java.util.Calendar;
import java.util.Date;

/**
 * MakeDomesticSummaryFragment Class
 *
 * It shows a summary of Domestic transfers
 */

public class MakeDomesticSummaryFragment extends BaseFragment implements DomesticSummaryPresenter.SummaryCallbacks,
        PermissionManager.PermissionCallback {

    /**
     * pieces of view
     */
    @BindView(R.id.closeButton)
    protected CustomButton closeButton;

    /**
     * Heading text; refresh sets it from the process branch and sets it to null when no branch
     * matches.
     */
    @BindView(R.id.reviewTransfer)
    protected TextView reviewTransfer;

    @BindView(R.id.sourceImageView)
    protected ImageView sourceImageView;

    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;

    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;

    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;

    @BindView(R.id.captureLinearLayout)
    protected LinearLayout captureLinearLayout;

    /**
     * Shows the USD amount. refresh hides it only for an autopay summary whose amount text is
     * empty.
     */
    @BindView(R.id.amountTextView)
    protected TextView amountTextView;

    /**
     * Container for the detail rows. Rows appear in the order the add calls run, so reordering
     * calls in addSummaryDetails changes the screen order.
     */
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;

    /**
     * Shown only when payOffType matches the pay off amount string; otherwise refresh sets it to
     * GONE.
     */
    @BindView(R.id.mtgPayOffInfoMessage)
    protected InfoMessage mtgPayOffInfoMessage;

    /**
     * refresh makes this visible for cash advances and card autopay summaries; no shown code hides
     * it again.
     */
    @BindView(R.id.downloadButton)
    protected Button downloadButton;

    /**
     * Root of the summary. Its drawing cache becomes the shared bitmap, and it is also the view
     * passed to trackView.
     */
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Receives the text before the first '*' of the source account summary.
     */
    @BindView(R.id.fromAccountLabel)
    protected CustomTextView fromAccountLabel;

    /**
     * Receives the text before the first '*' of the destination summary, or before the first '('
     * for a contact token.
     */
    @BindView(R.id.toAccountLabel)
    protected CustomTextView toAccountLabel;

    /**
     * Shows the device's current date at refresh time, not the scheduled send date.
     */
    @BindView(R.id.transferDate)
    protected CustomTextView transferDate;


    /** A Tracker logger
     * */
    AnalyticsTracker opinatorTracker;

    /**
     * Starts empty. Only the within-bank and between-banks branches set it, to the title of the
     * chosen payment option. It feeds the payment type row, the pay off message, the email row and
     * the closing analytics event.
     */
    private String payOffType = "";

    /**
     * Created in onViewCreated. It must exist before refresh and addSummaryDetails run, because
     * both read the transfer summary through it.
     */
    private DomesticSummaryPresenter presenter;

    /**
     * Set by the default within-bank path and by the between-banks branch. The pay off analytics
     * event fires only while it is non-empty.
     */
    private String analyticsPrefix = "";

    /**
     * Set in the within-bank branch when the source account is a line of credit. addSummaryDetails
     * reads it to drop the frequency row, and refresh resets it to false right after that call.
     */
    private boolean helocPayment;

    /**
     * Assigned only in the within-bank branch from the transfer subprocess. It selects the cash
     * advance texts, the fee from the arguments, the APR row and the transaction id label.
     */
    private boolean cashAdvance;

    /**
     * Set true in the within-bank branch for a line-of-credit destination with a credit card
     * screen type. While true, addSummaryDetails omits the frequency row.
     */
    private boolean helocSelected = false;

    /**
     * Fee passed in the fragment arguments under "fee". It replaces the form's fee only for cash
     * advances.
     */
    private Double feeAmount;

    /**
     * APR text from the credit card details. addSummaryDetails shows it with "%" appended, for
     * example "19.5" becomes "19.5%".
     */
    private String cashAdvanceApr;

    /**
     * Type label picked in refresh and sent along with the screenshot. It stays null when the
     * process class matches no branch.
     */
    private String transferTypeLabel;

    /**
     * Account of the selected destination. The within-bank and between-banks branches assign it,
     * and the analytics calls read its account type.
     */
    private CompassAccount compassAccount;

    /**
     * Page name used when tracking the MakeCardPaymentProcess2 summary.
     */
    String bbvaTransferTag = "bbva2bbva";

    /**
     * Creates the fragment with no arguments bundle. onViewCreated reads "fee" only when arguments
     * exist, so a caller that needs the cash advance fee must attach arguments before the view is
     * created.
     */
    public static MakeDomesticSummaryFragment newInstance() {
        return new MakeDomesticSummaryFragment();
    }

    /**
     * Places this screen in the transfers section.
     */
    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    /**
     * Adds the share icon to the right-hand menu items and returns the same groups object it was
     * given.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {

        // The share icon is added each time the filter runs. The menu is being built when this
        // runs: refreshing it from here would build it again, without end.
        menuItemGroups.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
        return menuItemGroups;

    }

    /**
     * Returns true only for the share item. Close still closes the summary through the presenter
     * but reports false.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean result = false;
        if (item.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            shareSummary();
            result = true;
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.closeSummary();

        }
        return result;
    }


    /**
     * Uses the same close path as the close menu item.
     */
    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        presenter.closeSummary();
    }

    /**
     * Uses the same share path as the share menu item, including the permission check.
     */
    @OnClick(R.id.downloadButton)
    protected void onDownloadButtonClick() {
        shareSummary();
    }

    /**
     * The presenter is created and registered for lifecycle callbacks before the fee is read,
     * since the presenter drives refresh.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLifecycleCallbacks(presenter = new DomesticSummaryPresenter(getActivityModel(), this.getArguments(), this));
        if (this.getArguments() != null) {
            // Bundle.getDouble returns 0.0 when the "fee" key is absent, so a cash advance without
            // that key shows a zero fee.
            this.feeAmount = this.getArguments().getDouble("fee");
        }
    }

    /**
     * Hands this fragment to the navigator's summary display call.
     */
    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeDomesticSummary(this);
    }

    /**
     * Fills the summary screen from the finished transfer process.
     */
    @Override
    public void refresh() {
        // Tracked on every refresh, even when there is no summary to show.
        analyticsTracker.trackPage("p&t", "ppt");
        final BaseTransferProcess summaryForm = presenter.getTransferSummary();
        // Without a finished process nothing on the screen is filled, and only the page above is
        // tracked.
        if (summaryForm != null) {
            // date stays null when the process has no input unit. Several branches then skip
            // formatting it and leave sendDate empty.
            Date date = null;
            double amount;
            String typeAndPrefix;
            String reviewTransferText;
            int autopayVariable;
            Calendar calendar = Calendar.getInstance();

            // The process is cast to BusinessTransferForm here and in every branch, so each
            // process shown here is expected to carry that form type.
            if (summaryForm.getProcess() != null) {
                date = ((BusinessTransferForm) summaryForm.getProcess()).getSelectedDate();
                calendar.setTime(date);
            }
            // Transfer amount. Both card branches overwrite it later with their own payment
            // amount.
            amount = summaryForm.getAmount();
            summaryForm.getMainSubprocess().getAccount().getCompassAccount().getCurrency();

            // Within-bank transfer. This branch sets cashAdvance, helocSelected and helocPayment
            // before calling addSummaryDetails, which reads them.
            if (summaryForm instanceof MakeWithinBankSbaProcess) {
                final MakeWithinBankSbaProcess makeWithinBankSBASummary = (MakeWithinBankSbaProcess) summaryForm;

                // The transfer subprocess marks a cash advance when the selected account is a
                // credit card account.
                cashAdvance = summaryForm.getTransferSubprocess().isCreditCardAccount();
                CreditCardMoreInfo mInfo = summaryForm.getTransferSubprocess().getCreditCardMoreInfo();
                if (mInfo != null) {
                    // Only the APR is kept. It is later passed to addSummaryDetails as crcApy.
                    cashAdvanceApr = mInfo.getCrcCashAdvanceApr();
                    mInfo.getCrcCashAdvanceFeeRate();
                    mInfo.getCrcCashAdvanceFeeMin();
                }

                // Tested before cashAdvance, so a line-of-credit destination with a credit card
                // screen type gets the HELOC label even when it is also a cash advance. The
                // heading below still uses the cash advance text in that case.
                if (summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null &&
                        summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT &&
                        (summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST ||
                                summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR)) {
                    typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);
                    helocSelected = true;
                } else if (cashAdvance) {
                    typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_CASH_ADVANCE);
                    // Only a cash advance replaces the source icon.
                    sourceImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
                } else {
                    typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_TRANSFER_WITHIN_BANK);
                }

                // A cash advance gets its own heading and exposes the download button. Every other
                // within-bank transfer uses the generic sent text.
                if (cashAdvance) {
                    reviewTransferText = application.getString(R.string.CASH_ADVANCE_AMOUNT_CONFIRMATION_SUCCESS);
                    downloadButton.setVisibility(View.VISIBLE);
                } else {
                    reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT);
                }

                // Default fee is the form's fee limit. For a cash advance it is replaced by the
                // argument fee, so a fee limit of 0 and an argument fee of 10.0 produce a fee row
                // of 10 and a total of amount plus 10.
                double fee = makeWithinBankSBASummary.getFeeLimit();
                final String sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");

                if (cashAdvance) {
                    fee = this.feeAmount;
                }

                final TransferAccount destinationAccount = makeWithinBankSBASummary.getAccountSubprocess().getSelectedAccount();
                // Starts true when the destination carries mortgage info. It is forced true below
                // for loan, mortgage and line-of-credit destinations, and it decides whether the
                // payment type row is shown.
                boolean isForm = destinationAccount.getBusinessInfoForTransferAccount() != null &&
                        destinationAccount.getBusinessInfoForTransferAccount().getMortgageInfo() != null;
                compassAccount = destinationAccount.getCompassAccount();
                final String payMethod = "accountType: " + destinationAccount.getAccountType();

                if (compassAccount != null && (compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.LOAN) ||
                        compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.MORTGAGE) ||
                        compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT))) {
                    // The pay off type is the title of the option chosen in the transfer
                    // subprocess, not the destination account name.
                    payOffType = makeWithinBankSBASummary.getTransferSubprocess().getSelectedAccount().getTitle();
                    isForm = true;
                }

                // Frequency description and the effective input; addSummaryDetails treats the
                // latter as the number of transactions.
                final String frequency = ((BusinessTransferForm) makeWithinBankSBASummary.getProcess()).getCurrentFrequency().getDescription();
                final String transactionNumber = ((BusinessTransferForm) makeWithinBankSBASummary.getProcess()).getEffectiveInput();
                // A line-of-credit source account marks a HELOC payment, which hides the frequency
                // row.
                if (summaryForm.getMainSubprocess().getAccount() != null &&
                        summaryForm.getMainSubprocess().getAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {
                    helocPayment = true;
                }

                final String memo = makeWithinBankSBASummary.getReference();
                // The memo row is enabled only when the form reference is non-empty.
                boolean attachmentVisibility = !StringUtils.isEmpty(memo);

                if (payOffType != null && isPayOffAmount(payOffType)) {
                    // The literal tokens "%$1s" and "%$2s" in the resource are replaced by hand
                    // before String.format runs. "%$1s" becomes the send date, and "%$2s" becomes
                    // the destination suffix, for example "Loan *4321" becomes "*4321".
                    final String mtgPayOffMessage = String.format(application.getString(R.string.MORTGAGE_PAYOFF_CONFIRMATION_INFO_COPY).replace("%$1s",
                            sendDate).replace("%$2s", formatAccountSuffix(summaryForm.getAccountSubprocess().getSelectedAccount().getSummary())));
                    mtgPayOffInfoMessage.setData(mtgPayOffMessage);
                    mtgPayOffInfoMessage.setVisibility(View.VISIBLE);
                } else {
                    mtgPayOffInfoMessage.setVisibility(View.GONE);
                }

                // No future date and no delivery rows, so the date row is labeled as the send date
                // unless isForm is true.
                addSummaryDetails(
                        isForm,
                        payOffType,
                        fee,
                        amount,
                        frequency,
                        transactionNumber,
                        sendDate,
                        false,
                        false,
                        null,
                        null,
                        attachmentVisibility,
                        memo,
                        summaryForm,
                        cashAdvanceApr);
                // Tracking precedence is third-party recipient first, then HELOC, then cash
                // advance. Only the final default path sets analyticsPrefix for the pay off event.
                if (summaryForm.getAccountSubprocess().getSelectedAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY) {
                    analyticsTracker.trackPage("third party end");
                    opinatorTracker.trackScreen("ppt third party");
                } else if (helocPayment) {
                    analyticsTracker.trackPage("heloc end");
                    opinatorTracker.trackScreen("ppt heloc");
                } else if (cashAdvance) {
                    analyticsTracker.trackPage("crc cash advance end");
                } else {
                    analyticsTracker.trackPage("bbva2bbva", accountTypeLabels.toCode(compassAccount.getAccountType()) + " end");
                    analyticsPrefix = "ppt:bbva2bbva:";
                    opinatorTracker.trackScreen("ppt within");
                }
                // Reset after addSummaryDetails has read it, so a later refresh does not inherit
                // the HELOC state.
                helocPayment = false;
                autopayVariable = 0;
            } else if (summaryForm instanceof BetweenBanksTransferProcess) {
                boolean attachmentVisibility;
                // Same HELOC condition as the within-bank branch. For that case the memo row is
                // disabled; otherwise it is enabled.
                if (summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null &&
                        summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT &&
                        (summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST ||
                                summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR)) {
                    typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);
                    attachmentVisibility = false;
                } else {
                    typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_TRANSFER_OUTSIDE_BANK);
                    attachmentVisibility = true;
                }

                reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT);
                final BetweenBanksTransferProcess transferSummary = (BetweenBanksTransferProcess) summaryForm;
                // display fee
                final TransferLimitsObject limits = transferSummary.getTransferLimits();
                // The FEE limit is used as the fee, or 0.00 when the process has no limits.
                double fee = limits != null
                        ? limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false).doubleValue() : 0.00;
                // The memo is read from the session manager rather than the form. A null memo
                // becomes empty, and addMemoInfo then skips the row.
                String memo = sessionManager.getMemo();
                if (memo == null) {
                    memo = "";
                }

                // Left empty when there is no input unit, which also makes addSummaryDetails skip
                // the date row.
                String sendDate = "";
                if (summaryForm.getProcess() != null) {
                    sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");
                }

                CompassAccount.CompassAccountType accountType = null;
                // compassAccount is assigned inside the condition, so it becomes null when the
                // destination has no account.
                if ((compassAccount = transferSummary.getAccountSubprocess().getSelectedAccount().getCompassAccount()) != null) {
                    accountType = transferSummary.getAccountSubprocess().getSelectedAccount().getCompassAccount().
                            getAccountType();
                }
                // Only loan and mortgage destinations count here. A line of credit, unlike in the
                // within-bank branch, does not set payOffType or the loan flag.
                boolean isLoan = false;
                if (accountType != null) {
                    if (accountType.equals(CompassAccount.CompassAccountType.LOAN) ||
                            accountType.equals(CompassAccount.CompassAccountType.MORTGAGE)) {
                        payOffType = transferSummary.getTransferSubprocess().getSelectedAccount().getTitle();
                        isLoan = true;
                    }
                }
                final String frequency = ((BusinessTransferForm) transferSummary.getProcess()).getCurrentFrequency().getDescription();
                final String transactionNumber = ((BusinessTransferForm) transferSummary.getProcess()).getEffectiveInput();

                // isPayOffAmount is null-safe, so no separate null check on payOffType is needed
                // here.
                if (isPayOffAmount(payOffType)) {
                    final String mtgPayOffMessage = String.format(application.getString(R.string.MORTGAGE_PAYOFF_CONFIRMATION_INFO_COPY)
                            .replace("%$1s", sendDate).replace("%$2s", formatAccountSuffix(summaryForm.getAccountSubprocess().getSelectedAccount().getSummary())));
                    mtgPayOffInfoMessage.setData(mtgPayOffMessage);
                    mtgPayOffInfoMessage.setVisibility(View.VISIBLE);

                } else {
                    mtgPayOffInfoMessage.setVisibility(View.GONE);
                }

                addSummaryDetails(
                        isLoan,
                        payOffType,
                        fee,
                        amount,
                        frequency,
                        transactionNumber,
                        sendDate,
                        false,
                        false,
                        null,
                        null,
                        attachmentVisibility,
                        memo,
                        summaryForm,
                        "");

                // This branch always sets analyticsPrefix, so the pay off event at the end can
                // fire for it.
                analyticsTracker.trackPage("otherbanks2bbva", accountTypeLabels.toCode(accountType) + " end");
                analyticsPrefix = "ppt:" + "otherbanks2bbva" + ":";

                opinatorTracker.trackScreen("ppt a2a");
                autopayVariable = 0;

            } else if (summaryForm instanceof MakeAchTransferProcess) {
                typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_ACH);
                reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT);
                final MakeAchTransferProcess makeAchTransferSummary = (MakeAchTransferProcess) summaryForm;

                final TransferLimitsObject limits = makeAchTransferSummary.getTransferLimits();
                // Starts from the FEE limit, or 0.00 without limits. A non-empty delivery fee
                // below replaces it.
                double feeLimits = limits != null
                        ? limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false).doubleValue() : 0.00;
                String sendDate = "";
                if (summaryForm.getProcess() != null) {
                    sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");
                }

                // These stay empty without delivery options, and the delivery rows then skip
                // themselves.
                String deliverySpeed = "";
                String deliveryDate = "";
                String deliveryFee = "";


                // The memo is the form reference, so the memo row appears only when that reference
                // is non-empty.
                final String memo = summaryForm.getReference();
                boolean attachmentVisibility = !StringUtils.isEmpty(memo);

                final String frequency = ((BusinessTransferForm) makeAchTransferSummary.getProcess()).getCurrentFrequency().getDescription();
                final String transactionNumber = ((BusinessTransferForm) makeAchTransferSummary.getProcess()).getEffectiveInput();

                // Only the first delivery option is read for speed, effective date and fee.
                final TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList =
                        ((BusinessTransferForm) makeAchTransferSummary.getProcess()).getDateOptions();

                if (deliveryInfoList != null) {
                    deliverySpeed = deliveryInfoList.getDeliveryInfos().get(0).getDeliverySpeed();
                    deliveryDate = DateFormatter.getInstance(deliveryInfoList.getDeliveryInfos().get(0).getEffectiveDate()).formatLocal(
                            "MM/dd/yyyy");
                    deliveryFee = deliveryInfoList.getDeliveryInfos().get(0).getFee();
                }
                // A non-empty delivery fee must be decimal text. For example "25.00" parses to
                // 25.0 and replaces the limit fee in both the fee row and the total.
                if (!StringUtils.isEmpty(deliveryFee)) {
                    feeLimits = Double.parseDouble(deliveryFee);
                }

                // delivery is true, so the speed and date rows follow the date row.
                addSummaryDetails(
                        false,
                        payOffType,
                        feeLimits,
                        amount,
                        frequency,
                        transactionNumber,
                        sendDate,
                        false,
                        true,
                        deliverySpeed,
                        deliveryDate,
                        attachmentVisibility,
                        memo,
                        summaryForm,
                        "");

                analyticsTracker.trackPage("ach end");

                opinatorTracker.trackScreen("ppt ach");
                autopayVariable = 0;
            } else if (summaryForm instanceof MakeWireProcess) {
                typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_DOMESTIC_WIRE);
                reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT);
                // display fee
                final MakeWireProcess makeWireSummary = (MakeWireProcess) summaryForm;
                final TransferLimitsObject limits = makeWireSummary.getTransferLimits();
                double feeLimits = limits != null
                        ? limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false).doubleValue() : 0.00;

                String sendDate = "";
                if (summaryForm.getProcess() != null) {
                    sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");
                }
                // The memo is the transfer subprocess's secondary text, or null when there is no
                // account subprocess.
                final String memo = summaryForm.getAccountSubprocess() != null
                        ? summaryForm.getTransferSubprocess().getSecondaryText() : null;
                final String frequency = ((BusinessTransferForm) makeWireSummary.getProcess()).getCurrentFrequency().getDescription();
                final String transactionNumber = ((BusinessTransferForm) makeWireSummary.getProcess()).getEffectiveInput();
                String deliverySpeed = "";
                String deliveryDate = "";
                String deliveryFee = "";

                final TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList =
                        ((BusinessTransferForm) makeWireSummary.getProcess()).getDateOptions();

                if (deliveryInfoList != null) {
                    deliverySpeed = deliveryInfoList.getDeliveryInfos().get(0).getDeliverySpeed();
                    deliveryDate = DateFormatter.getInstance(deliveryInfoList
                            .getDeliveryInfos().get(0).getEffectiveDate()).formatLocal("MM/dd/yyyy");
                    deliveryFee = deliveryInfoList.getDeliveryInfos().get(0).getFee();
                }
                if (!StringUtils.isEmpty(deliveryFee)) {
                    feeLimits = Double.parseDouble(deliveryFee);
                }

                // The memo row is always enabled here. addMemoInfo still skips it when the text is
                // null or empty.
                addSummaryDetails(
                        false,
                        payOffType,
                        feeLimits,
                        amount,
                        frequency,
                        transactionNumber,
                        sendDate,
                        false,
                        true,
                        deliverySpeed,
                        deliveryDate,
                        true,
                        memo,
                        summaryForm,
                        "");

                analyticsTracker.trackPage("wire end");
                opinatorTracker.trackScreen("ppt wire");
                autopayVariable = 0;
            } else if (summaryForm instanceof MakeCardPaymentProcess2) {
                typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_CREDIT_CARD_PAYMENT);
                final MakeCardPaymentProcess2 makeCardPaymentProcess2 =
                        (MakeCardPaymentProcess2) summaryForm;
                // -1 marks "no explicit amount". It stays -1 for minimum-payment and
                // statement-balance autopay, so the amount row shows the option text instead.
                double paymentAmount = -1;

                // The autopay path adds its three rows directly instead of calling
                // addSummaryDetails, so it shows no fee, total, reference or memo rows.
                if (makeCardPaymentProcess2.getTransferSubprocess().isAutoPayEnabled()) {
                    MakeCardPaymentProcess2.AutopayAmountType autopayType =
                            makeCardPaymentProcess2.getTransferSubprocess().getAutopayOption();
                    makeCardPaymentProcess2.getAccountSubprocess().getSelectedAccount()
                            .getBusinessInfoForTransferAccount().getCreditCardInfo();
                    String autopayText = null;
                    if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                        autopayText = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
                    } else if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                        autopayText = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
                    } else if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                        paymentAmount = makeCardPaymentProcess2.getTransferSubprocess().getAmountValue();
                    }

                    String paymentDateText = "";
                    int index = -1;

                    // getDayCount is compared with a view id, the due-date choice. index then
                    // stays -1, so the payment date row shows the due-date label rather than the
                    // formatted date.
                    if (((BusinessTransferForm) summaryForm.getProcess()).getDayCount() == R.id.creditCardAutopayDueDate) {
                        paymentDateText = FormatUtils.formatLocalDate(
                                ((BusinessTransferForm) makeCardPaymentProcess2.getProcess()).getSelectedDate());
                    } else if (((BusinessTransferForm) summaryForm.getProcess())
                            .getMonthCount() >= 0) {
                        // A month count of 0 or more picks the matching autopay date option, and
                        // that option's payment day fills the date row.
                        index = ((BusinessTransferForm) summaryForm.getProcess()).getMonthCount();
                        final CreditCardAutopayDateInfo autopayInfo =
                                makeCardPaymentProcess2.getAccountSubprocess().getSelectedAccount().getCompassAccount()
                                        .getCreditCardAutopayDateInfo();
                        final CreditCardAutopayDateInfo.CreditCardAutopayDateOption option =
                                autopayInfo.getOptions().get(index);
                        paymentDateText = option.getPaymentDay();
                    }

                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                            application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB)));

                    // A positive amount is shown in USD, for example 50.0 through formatUsd.
                    // Otherwise the minimum-payment or statement-balance text is shown.
                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                            (paymentAmount > 0 ? CurrencyFormatter.formatUsd(Double.valueOf(paymentAmount)) : autopayText)));

                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.PAYMENT_DATE),
                            (index < 0 ? application.getString(R.string.BILL_PAYMENT_DUE_DATE) : paymentDateText)));


                    reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_CREDIT_AUTO_PAY_SENT);
                    downloadButton.setVisibility(View.VISIBLE);
                    // Marks an autopay summary, so an empty amount text hides the amount view
                    // instead of blanking it.
                    autopayVariable = 1;
                } else {
                    reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_PAYMENT_SENT);

                    final String sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");

                    paymentAmount = summaryForm.getTransferSubprocess().getAmountValue();
                    final String frequency = ((BusinessTransferForm) makeCardPaymentProcess2.getProcess()).getCurrentFrequency().getDescription();
                    final String transactionNumber = ((BusinessTransferForm) makeCardPaymentProcess2.getProcess()).getEffectiveInput();
                    // Fee 0 and isFutureDate true: the total equals the payment, the frequency row
                    // is suppressed, and the date row is labeled as the payment date.
                    addSummaryDetails(false, payOffType, 0, paymentAmount, frequency, transactionNumber,
                            sendDate, true, false, null, null,
                            false, "", summaryForm, "");

                    autopayVariable = 0;
                }

                // Both card payment branches replace the destination icon.
                destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);

                analyticsTracker.trackPage(bbvaTransferTag,
                        accountTypeLabels.toCode(makeCardPaymentProcess2.getAccountSubprocess().getSelectedAccount()
                                .getCompassAccount().getAccountType()) + " end");

                opinatorTracker.trackScreen("card");
                // amount becomes the payment amount, so it is -1 for text-only autopay, and the
                // shared code below then yields empty amount text.
                amount = paymentAmount;
            } else if (summaryForm instanceof MakeCardPaymentProcess) {
                typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_CREDIT_CARD_PAYMENT);
                final MakeCardPaymentProcess makeCardPaymentProcess = (MakeCardPaymentProcess) summaryForm;
                double paymentAmount = -1;
                // UNKNOWN is kept when there is no selected account or it has no account, so
                // tracking still gets a type code.
                CompassAccount.CompassAccountType accountType = CompassAccount.CompassAccountType.UNKNOWN;
                if (makeCardPaymentProcess.getAccountSubprocess().getSelectedAccount() != null) {
                    if (summaryForm.getAccountSubprocess().getSelectedAccount().getCompassAccount() != null) {
                        accountType = makeCardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount().getAccountType();
                    }
                }

                analyticsTracker.trackPage("otherbanks2bbva", accountTypeLabels.toCode(accountType) + " end");
                opinatorTracker.trackScreen("ppt " + accountTypeLabels.toCode(accountType));

                if (makeCardPaymentProcess.getTransferSubprocess().isAutoPayEnabled()) {
                    MakeCardPaymentProcess2.AutopayAmountType autopayType =
                            makeCardPaymentProcess.getTransferSubprocess().getAutopayOption();
                    makeCardPaymentProcess.getAccountSubprocess().getSelectedAccount()
                            .getBusinessInfoForTransferAccount().getCreditCardInfo();
                    String autopayText = null;
                    if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                        autopayText = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
                    } else if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                        autopayText = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
                    } else if (autopayType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                        paymentAmount = makeCardPaymentProcess.getTransferSubprocess().getAmountValue();
                    }
                    String paymentDateText;
                    int index;
                    if (((BusinessTransferForm) summaryForm.getProcess()).getDayCount() == R.id.creditCardAutopayDueDate) {
                        paymentDateText = FormatUtils.formatLocalDate(
                                ((BusinessTransferForm) makeCardPaymentProcess.getProcess()).getSelectedDate());
                        index = -1;
                    } else {
                        // Without the due-date choice, the month count picks the autopay date
                        // option directly.
                        index = ((BusinessTransferForm) summaryForm.getProcess()).getMonthCount();
                        final CreditCardAutopayDateInfo autopayInfo =
                                makeCardPaymentProcess.getAccountSubprocess().getSelectedAccount().getCompassAccount()
                                        .getCreditCardAutopayDateInfo();
                        final CreditCardAutopayDateInfo.CreditCardAutopayDateOption option =
                                autopayInfo.getOptions().get(index);
                        paymentDateText = option.getPaymentDay();
                    }

                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                            application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB)));

                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                            (paymentAmount > 0 ? CurrencyFormatter.formatUsd(Double.valueOf(paymentAmount)) : autopayText)));

                    additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                            application.getString(R.string.PAYMENT_DATE),
                            (index < 0 ? application.getString(R.string.BILL_PAYMENT_DUE_DATE) : paymentDateText)));

                    reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_CREDIT_AUTO_PAY_SENT);
                    downloadButton.setVisibility(View.VISIBLE);
                    autopayVariable = 1;
                } else {
                    String sendDate = "";
                    if (summaryForm.getProcess() != null) {
                        sendDate = DateFormatter.getInstance(date).formatLocal("MM/dd/yyyy");
                    }

                    // A one-time payment uses the selected amount. Empty frequency and schedule
                    // keep the frequency and transaction rows out.
                    paymentAmount = makeCardPaymentProcess.getSelectedAmount();
                    reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_PAYMENT_SENT);

                    addSummaryDetails(false, payOffType, 0, paymentAmount, "", "",
                            sendDate, true, false, null, null,
                            false, "", summaryForm, "");

                    autopayVariable = 0;
                }

                destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
                amount = paymentAmount;
            } else if (summaryForm instanceof MakePopMoneyProcess) {
                typeAndPrefix = application.getString(R.string.TRANSFER_TYPE_POP_MONEY_TRANSFER);
                reviewTransferText = application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT);

                final MakePopMoneyProcess makePopMoneySummary = (MakePopMoneyProcess) summaryForm;

                final TransferLimitsObject limits = makePopMoneySummary.getTransferLimits();
                // FEE limit, or 0.00 when the process has no limits.
                double feeLimits = limits == null ? 0.00
                        : limits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false).doubleValue();
                final String memo = makePopMoneySummary.getReference();
                final String sendDate = DateFormatter.getInstance(date).formatLocal(
                        "MM/dd/yyyy");
                final String frequency = ((BusinessTransferForm) makePopMoneySummary.getProcess()).getCurrentFrequency().getDescription();
                final String transactionNumber = ((BusinessTransferForm) makePopMoneySummary.getProcess()).getEffectiveInput();
                addSummaryDetails(false, payOffType, feeLimits, amount, frequency,
                        transactionNumber, sendDate, false, false, null, null,
                        true, memo, summaryForm, "");

                // A person icon replaces the destination icon for contact payments.
                destinationImageView.setImageResource(R.drawable.personclip_small);

                analyticsTracker.trackPage("pop money end");
                opinatorTracker.trackScreen("ppt pop money");
                autopayVariable = 0;
            } else {
                typeAndPrefix = null;
                reviewTransferText = null;
                autopayVariable = 0;
            }


            reviewTransfer.setText(reviewTransferText);
            transferTypeLabel = typeAndPrefix;
            // Any amount of zero or below gives empty text. For example the -1 autopay sentinel
            // gives "".
            final String currencyAmount = (amount > 0) ?
                    CurrencyFormatter.formatUsd(amount) : "";

            // Non-autopay screens always set the text, even when it is empty. Autopay screens hide
            // the view when there is no amount.
            if (autopayVariable == 0 || !StringUtils.isEmpty(currencyAmount)) {
                amountTextView.setText(currencyAmount);
            } else {
                amountTextView.setVisibility(View.GONE);
            }

            AccountSubprocess accountSubprocess = summaryForm.getMainSubprocess();
            TransferAccount fromAccount = ((accountSubprocess != null) ? accountSubprocess.getAccount() : null);
            String fromAccountSummary = ((fromAccount != null) ? fromAccount.getSummary() : "");
            // The summary is split on '*' and needs at least one '*'. For example "Checking *1234"
            // gives the label "Checking " and the source text "*1234".
            String[] accountSummaryParts1 = fromAccountSummary.split("\\*");

            fromAccountLabel.setText(accountSummaryParts1[0]);
            sourceTextView.setText("*" + accountSummaryParts1[1]);

            TransferDestinationSubprocess destinationSubprocess = summaryForm.getAccountSubprocess();
            TransferAccount destinationAccount = ((destinationSubprocess != null) ? destinationSubprocess.getSelectedAccount() : null);
            String destinationAccountSummary = ((destinationAccount != null) ? destinationAccount.getSummary() : "");
            String[] accountSummaryParts2;

            // Contact tokens split on '(' instead of '*'. For example "Label (X)" gives "X)", and
            // the trailing ')' is removed to leave "X".
            if (destinationAccount.getAccountType().equals(InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN)) {
                // the contact name is shown between parentheses in the summary
                accountSummaryParts2 = destinationAccountSummary.split("\\(");
                final String name = accountSummaryParts2[1].substring(0, accountSummaryParts2[1].length() - 1);
                destinationTextView.setText(name);
            } else {
                // Other destinations show their suffix from the first '*', the same way as the
                // source.
                accountSummaryParts2 = destinationAccountSummary.split("\\*");
                destinationTextView.setText(formatAccountSuffix(destinationAccountSummary));
            }

            // The label is whatever precedes the first separator, whichever split was used.
            toAccountLabel.setText(accountSummaryParts2[0]);

            // Fires only when both payOffType and analyticsPrefix are non-empty. The event is the
            // prefix, the account type code, ":" and the lowercased pay off label.
            if (!StringUtils.isEmpty(payOffType))
                if (!StringUtils.isEmpty(analyticsPrefix))
                    analyticsTracker.trackEvent(analyticsPrefix +
                            accountTypeLabels.toCode(compassAccount.getAccountType()) + ":"
                            + getPayOffTypeLabel(payOffType).toLowerCase());

            // Tracked after all rows and texts are set, so the view is recorded in its filled
            // state.
            analyticsTracker.trackView(parentLayout);

            // Uses the current clock, not the transfer's scheduled date.
            Date dateOfTransfer = new Date(System.currentTimeMillis());
            transferDate.setText(DateFormatter.getInstance(dateOfTransfer).formatLocal("MMMM dd, yyyy"));
        }
    }

    /**
     * Adds the detail rows of the summary.
     */
    private void addSummaryDetails(boolean isLoan,
                                   String payOffType,
                                   double fee,
                                   double amount,
                                   String frequency,
                                   String scheduleType,
                                   String itemDate,
                                   boolean isFutureDate,
                                   boolean delivery,
                                   String deliverySpeed,
                                   String deliveryItemDate,
                                   boolean isMemoEnabled,
                                   String memo,
                                   BaseTransferProcess form,
                                   String crcApy) {
        // Rows are appended in a fixed order: payment type, fee, total, frequency, transactions,
        // date, delivery, APR, reference, email and memo. The payment type row appears only for
        // loan-like transfers.
        if (isLoan) {
            addPaymentTypeInfo(payOffType);
        }
        addFeeInfo(fee);
        // The total is fee plus amount. The fee row above always appears, even for a zero fee.
        addTotalAmountInfo(application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), fee, amount);
        // An empty frequency or the exact text "One-Time" counts as one-time and suppresses the
        // transaction count rows.
        boolean oneTime = (StringUtils.isEmpty(frequency) || frequency.equals("One-Time"));

        // The process is read from the presenter again rather than from form, and only its type
        // and fields decide the "900" wording.
        InputUnitSubprocess process = presenter.getTransferSummary().getProcess();

        // The frequency row is hidden for future-dated payments and while the HELOC or cash
        // advance flags are set.
        if (!StringUtils.isEmpty(frequency) &&
                !isFutureDate &&
                !helocPayment &&
                !cashAdvance &&
                !helocSelected) {
            addFrequencyInfo(frequency);
        }
        if (!StringUtils.isEmpty(scheduleType) && !oneTime) {
            // "900" shows the until-canceled text unless the form's effective input is "900" and
            // its transaction type contains the transaction-number string. In that case the raw
            // "900" is shown. A schedule of "1" adds no row.
            if (scheduleType.equals("900")) {
                if (process instanceof BusinessTransferForm) {
                    final BusinessTransferForm businessTransferForm = (BusinessTransferForm) process;
                    if (businessTransferForm.getEffectiveInput().equals("900") &&
                            businessTransferForm.getTransactionType() != null &&
                            !businessTransferForm.getTransactionType().contains(application.getString(
                                    R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER))) {
                        addTransactionNumberInfo(application.getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED));
                    } else {
                        addTransactionNumberInfo(scheduleType);
                    }

                } else {
                    addTransactionNumberInfo(application.getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED));
                }
            } else if (!scheduleType.equals("1")) {
                addTransactionNumberInfo(scheduleType);
            }
        } else if (!oneTime && !isLoan) {
            addTransactionNumberInfo(scheduleType);
        }
        if (!StringUtils.isEmpty(itemDate)) {
            // Future-dated or loan summaries label the date as the payment date; all others use
            // the send date label.
            if (isFutureDate || isLoan) {
                additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                        application.getString(R.string.PAYMENT_DATE), itemDate));
            } else {
                addSendDateInfo(itemDate);
            }
        }
        // Each delivery row skips itself when its text is empty.
        if (delivery) {
            addDeliverySpeedInfo(deliverySpeed);
            addDeliveryDateInfo(deliveryItemDate);
        }


        // Depends on the field set by refresh, not on a parameter, so crcApy is shown only when
        // cashAdvance is true.
        if (cashAdvance) {
            addCashAdvanceAprInfo(crcApy + "%");
        }

        // Added for every summary that reaches here. addReferenceInfo decides whether a row
        // appears.
        addReferenceInfo(form);

        // Pay off amount payments also list the session user's email address.
        if (payOffType != null && payOffType.equalsIgnoreCase(application.getString(R.string.ACCOUNT_PAY_OFF_AMOUNT))) {
            addEmailInfo(sessionManager.getUserEmail());
        }
        // The memo row still skips empty text on its own.
        if (isMemoEnabled) {
            addMemoInfo(memo);
        }
    }

    /**
     * Adds the Cash advance Apr row.
     *
     * @param cashAdvanceApr The apr fee.
     */
    private void addCashAdvanceAprInfo(String cashAdvanceApr) {
        // Appends one label and value row; the caller has already added the "%" sign.
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.MAKE_CASH_ADVANCE_TRANSFER_APR_TITLE), cashAdvanceApr));
    }

    /**
     * Adds the frequency row.
     *
     * @param frequency The transfer frequency
     */
    private void addFrequencyInfo(String frequency) {
        // Appends the frequency text exactly as received.
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), frequency));
    }

    /**
     * Adds the number of transactions row.
     *
     * @param scheduleType The number of transactions
     */
    private void addTransactionNumberInfo(String scheduleType) {
        // The value may be a count, the until-canceled text or an empty string, depending on
        // addSummaryDetails.
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), scheduleType));
    }

    /**
     * Adds the payment type row.
     *
     * @param payOffType The Pay off type
     */
    private void addPaymentTypeInfo(String payOffType) {
        // An empty pay off type adds no row, even when the caller passed the loan flag.
        if (!StringUtils.isEmpty(payOffType)) {
            additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                    application.getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), payOffType));
        }
    }

    /**
     * Adds the send date row.
     *
     * @param sendDate The send date
     */
    private void addSendDateInfo(String sendDate) {
        // Used when the date is neither a future payment date nor a loan date.
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.SEND_DATE), sendDate));
    }

    /**
     * Adds the total amount row.
     *
     * @param totalAmountLabel The total amount label
     * @param fee              The fee
     * @param amount           The transfer amount
     */
    private void addTotalAmountInfo(String totalAmountLabel, double fee, double amount) {
        // The sum is formatted as one value. For example fee 2.5 and amount 100.0 give
        // formatUsd(102.5).
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity, totalAmountLabel,
                CurrencyFormatter.formatUsd(Double.valueOf(fee + amount))));
    }

    /**
     * Adds the delivery date row.
     *
     * @param deliveryDate The Delivery date
     */
    private void addDeliveryDateInfo(String deliveryDate) {
        // Skipped when no delivery options supplied a date.
        if (!StringUtils.isEmpty(deliveryDate)) {
            additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                    application.getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), deliveryDate));
        }

    }

    /**
     * Adds the delivery speed row.
     *
     * @param deliverySpeedLabel The delivery speed
     */
    private void addDeliverySpeedInfo(String deliverySpeedLabel) {
        // Skipped when no delivery options supplied a speed.
        if (!StringUtils.isEmpty(deliverySpeedLabel)) {
            additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                    application.getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), deliverySpeedLabel));
        }
    }

    /**
     * Adds the email row.
     *
     * @param email The email input
     */
    private void addEmailInfo(String email) {
        // The email row is added with whatever value the session returns.
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.EMAIL), email));

    }

    /**
     * Adds the fee row.
     *
     * @param fee The fee
     */
    private void addFeeInfo(double fee) {
        // Always added, so a missing fee appears as formatUsd(0.0).
        additionalInfoLayout.addView(new AdditionalInfoComponent(activity,
                application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE),
                CurrencyFormatter.formatUsd(Double.valueOf(fee))));
    }

    /**
     * Adds the memo row.
     *
     * @param label The memo
     */
    private void addMemoInfo(String label) {
        // The value view gets the memoFieldValue id so that this row can be found by id.
        if (!StringUtils.isEmpty(label)) {
            AdditionalInfoComponent component = new AdditionalInfoComponent(activity,
                    application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), label);
            component.setTextId(R.id.memoFieldValue);
            additionalInfoLayout.addView(component);
        }
    }

    /**
     * Adds the reference row.
     */
    private void addReferenceInfo(BaseTransferProcess form) {
        // An empty reference becomes null, and the literal text "null" is also treated as absent,
        // so neither adds a row.
        String reference = StringUtils.isEmpty(form.getReference()) ? null : form.getReference();

        if (reference != null && !reference.equals("null")) {
            // Cash advances label the reference as a transaction id; all other transfers label it
            // as a reference number.
            additionalInfoLayout.addView(new AdditionalInfoComponent(activity, cashAdvance ?
                    application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TRANSACTION_ID) :
                    application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_REFERENCE_NUMBER), reference));
        }

    }

    /**
     * Continues the request straight away without showing any explanation to the user.
     */
    @Override
    public void onRationaleRequested(String permission) {
        PermissionManager.with(this).proceed();
    }

    /**
     * A permission was denied by the user
     *
     * @param permission     The permission requested
     * @param neverAskAgain  Whether permission is blocked for requesting
     */
    @Override
    public void onPermissionDenied(String permission, boolean neverAskAgain) {
        // A plain denial does nothing. Only a permanent denial opens the dialog that explains the
        // storage permission.
        if (neverAskAgain) {
            PermissionManager.showPermissionDialog(activity,
                    application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        // Granting the permission continues the share that shareSummary started.
        warnAndShare();
    }

    /**
     * Returns the part of the account summary after the first '*', prefixed with '*'.
     *
     * @param summaryContext The account summary
     * @return the account suffix
     */
    public String formatAccountSuffix(String summaryContext) {
        // The input needs at least one '*'. Text after a second '*' is dropped, so "A*12*34" gives
        // "*12" and "Savings *9876" gives "*9876".
        String suffix;
        String array[] = summaryContext.split("\\*");
        suffix = "*" + array[1];
        return suffix;
    }

    /**
     * requests permission to write into the device storage for screenshot
     * and capture the views for the summary form
     */
    public void shareSummary() {
        // The permission request does not block; without the permission the capture runs from
        // onPermissionGranted once the grant arrives.
        if (PermissionManager.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // With the permission already granted, the share runs at once and the request below is
            // skipped.
            warnAndShare();
            return;
        }
        PermissionManager.with(this).requestPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * The stored preference decides the path. Until it is true, the warning dialog is shown and
     * the capture waits for its result; once it is true, the screen is captured straight away.
     */
    private void warnAndShare() {
        if (!application.getPreferences().getBoolean("direct_deposit_warning", false)) {
            final String title = application.getString(R.string.WARNING);
            final String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            final String confirm = application.getString(R.string.ACCEPT);
            final String cancel = application.getString(R.string.CANCEL);

            // Any exception while building or showing the dialog is caught and ignored, so nothing
            // is sent on that attempt.
            try {
                BuzzAlertDialogCheckFragment.newInstance(title,
                        message,
                        confirm,
                        cancel,
                        (dialog, result, buttons) -> {
                            onDirectDepositDialogResult(dialog, result, buttons);
                        },
                        "direct_deposit_warning",
                        application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK))
                        .showDialog(application.getCurrentActivity().getSupportFragmentManager(),
                                "BuzzAlertDialogFragment");
            } catch (Exception e) {
            }

        } else {
            // createBitmap makes a separate bitmap from the cache, so the bitmap handed to the
            // presenter does not depend on the cache that destroyDrawingCache releases next.
            parentLayout.setDrawingCacheEnabled(true);
            final Bitmap bitmap = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.fetchProfileAndSendEmail(bitmap, transferTypeLabel);
            parentLayout.destroyDrawingCache();
        }
    }

    /**
     * Gets the label shown for a pay off type
     *
     * @param payOffType the pay off type
     * @return the label text
     */
    private String getPayOffTypeLabel(final String payOffType) {
        // Pay off amount types map to the final payoff label; any other type is used as it is, for
        // example in the analytics event.
        return isPayOffAmount(payOffType) ? application.getString(R.string.TYPOLOGY_FINAL_PAYOFF_AMOUNT) : payOffType;
    }

    /**
     * Handles the result of the direct deposit warning dialog.
     *
     * @param dialog  The shown fragment
     * @param result  The button pressed
     * @param buttons The view of the dialog
     */
    private void onDirectDepositDialogResult(BuzzAlertDialogCheckFragment dialog, int result, View buttons) {
        // Only result 2 stores the checkbox state and sends the capture. Any other result just
        // dismisses the dialog.
        if (result == 2) {
            // Stores the checkbox state under the same key warnAndShare reads, so a checked box
            // skips the dialog on later shares.
            application.getPreferences().putBoolean("direct_deposit_warning", dialog.isChecked());
            parentLayout.setDrawingCacheEnabled(true);
            final Bitmap bitmap = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.fetchProfileAndSendEmail(bitmap, transferTypeLabel);
            parentLayout.destroyDrawingCache();
        }
        // Dismissed in every case, after the capture has been taken.
        dialog.dismiss();
    }

    /**
     * Checks if the pay off type is pay off amount. Ignores case
     *
     * @param payOffType the pay off type
     * @return true/false
     */
    private boolean isPayOffAmount(final String payOffType) {
        // A null type is never a pay off amount; the comparison ignores case against the localized
        // resource.
        return payOffType != null && payOffType.equalsIgnoreCase(application.getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key for this screen's saved state.
        return "MakeDomesticSummaryFragment";
    }

    @Override
    protected int getLayoutResId() {
        // Layout that provides every view bound by the @BindView fields above.
        return R.layout.fragment_make_domestic_summary;
    }

    @Override
    public String getNavigationKey() {
        // The navigation key is a localized string, so it follows the current language.
        return application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_DOMESTIC_TRANSFER_SBA);
    }

}
