/*
 * Shows the review step of a business transfer, wire transfer or vendor/employee payment, and lets
 * the user submit it, open the credit card terms or open the service charges. A
 * BusinessTransferConfirmationPresenter, built in onViewCreated, owns the model and the summary.
 * It calls refresh, which splits that summary into account labels, amount, extra rows and an info
 * message, and the click handlers call back into it. The model's runtime type,
 * BusinessCompanyScreen or MakeBusinessTransferProcess, decides the analytics label, the
 * navigation key and which rows and messages appear. A separate path asks about enabling OTP
 * alerts, runs a ProfilePhoneProcess with this fragment as its listener, and opens the OTP screen
 * for a result.
 */
package com.rensatec.compassBuzz.modules.business;

import android.app.Activity;
import android.content.Intent;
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
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferConfirmationPresenter;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.Calendar;
import java.util.Date;

/****************************************************************
 *  Class for a fragment representing a transfer confirmation
 *  step in a transfer flow.
 ****************************************************************/
public class MakeBusinessConfirmationFragment extends BaseFragment implements BusinessTransferConfirmationPresenter.ConfirmationView, ProfilePhoneProcess.PhoneStateListener {




    //===============================================================================================
    // UI Components
    //===============================================================================================

    @BindView(R.id.transferDate)
    protected CustomTextView transferDate;

    /**
     * Shows the formatted amount chosen in refresh, or is hidden for an autopay whose amount is
     * empty.
     */
    @BindView(R.id.amountTextView)
    protected TextView amountTextView;

    /**
     * refresh appends one AdditionalInfoComponent per displayed summary row and per autopay
     * detail; it never clears this layout first.
     */
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;

    @BindView(R.id.fromAccountLabel)
    protected CustomTextView fromAccountLabel;

    @BindView(R.id.toAccountLabel)
    protected CustomTextView toAccountLabel;

    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;

    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;

    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;

    /**
     * Receives the single InfoMessage built at the end of refresh.
     */
    @BindView(R.id.messagesLayout)
    protected LinearLayout messagesLayout;

    /**
     * refresh makes this visible only for wire transfers and company payments; tapping it asks the
     * presenter for the service charges.
     */
    @BindView(R.id.feeCharges)
    protected CustomTextView feeCharges;

    @BindView(R.id.submitButton)
    protected Button submitButton;

    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Made visible only when the transfer is a credit card autopay; tapping it opens the credit
     * card terms.
     */
    @BindView(R.id.creditCardAutopayLinear)
    protected LinearLayout creditCardAutopayLinear;


    //===============================================================================================
    // Attributes
    //===============================================================================================

    private BusinessTransferConfirmationPresenter presenter;
    /**
     * Analytics label chosen in onViewCreated from the model type; it stays null if the model is
     * neither known type.
     */
    private String paymentType;




    //===============================================================================================
    // Navigation
    //===============================================================================================

    public static MakeBusinessConfirmationFragment newInstance() {
        // No arguments are set here, so the Bundle passed to the presenter is whatever a caller
        // sets afterwards, or null.
        MakeBusinessConfirmationFragment fragment = new MakeBusinessConfirmationFragment();
        return fragment;
    }

    /**
     * OTPEnabled picks the positive action: when it is true the phone profile screen is shown,
     * otherwise the alert activation flow starts right away.
     */
    private void onOtpDialogResult(boolean OTPEnabled, final BaseBuzzDialogFragment dialog, final int which, final View view) {
        dialog.dismissDialog();
        // 2 is the positive button, 1 the negative one
        if (which == 2) {
            if (OTPEnabled)
                fragmentNavigator.showFragment(ProfilePhoneFragment.newInstance(true, false));
            else
                launchOtpVerification();
        } else if (which == 1) {
            dialog.dismissDialog();
        }
    }

    //===============================================================================================
    // BaseFragment
    //===============================================================================================

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_business_confirmation;
    }

    /**
     * Builds a phone process for the customer's primary phone from the session profile and starts
     * activating alerts; the results arrive later through onPhoneChanged and onPhoneReset.
     */
    private void launchOtpVerification() {
        ProfilePhoneProcess process = new ProfilePhoneProcess();
        process.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        process.setPhone(sessionManager.getCustomerProfile().getPhone());
        // The country code the process already holds is copied into its second country code field
        // before the request starts.
        process.setCountryCode2(process.getCountryCode());
        // The listener must be in place before startActivateAlerts, or this fragment would not
        // receive the callbacks that open the OTP screen.
        process.setStateListener(this);
        process.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        process.startActivateAlerts();
    }


    /**
     * Called by the phone process once alert activation goes through; it moves the process to the
     * code verification step and opens the OTP screen for a result.
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            // Only the process tag is passed, so the OTP screen can look up this same process; the
            // masked primary number is passed for display.
            intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            intent.putExtra("maskedNumber",
                    sessionManager.getCustomerProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            // 721 is the request code of the OTP phone verification screen
            navigator.startActivityForResult(intent, 721);
        }
    }

    /**
     * The result message is returned only when the hosting activity is the OTP screen itself; in
     * any other host nothing happens.
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess phoneProcess) {
        if (phoneProcess.getResultMessage() != null) {
            Intent data = new Intent();
            data.putExtra("resultMessage", phoneProcess.getResultMessage());
            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }


    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    /**
     * Asks, through a yes / not now dialog with no title, whether to enable OTP alerts; the lambda
     * carries OTPEnabled forward to onOtpDialogResult.
     */
    @Override
    public void setTermsAccepted(boolean OTPEnabled) {
        final String dialogMessage = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        final String yesLabel = application.getString(R.string.YES);
        final String savedTitle = application.getString(R.string.NOT_NOW);
        try {
            // Any exception thrown while building or showing the dialog is caught and discarded,
            // so in that case no dialog appears.
            BuzzAlertDialogFragment.newInstance(
                    "",
                    dialogMessage,
                    yesLabel,
                    savedTitle,
                    (dialog, which, view) -> onOtpDialogResult(OTPEnabled, dialog, which, view)).
                    showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        // Returning false tells the caller that menu items other than edit and close were not
        // handled here.
        boolean menuItemUsed = true;
        // The edit and close actions only navigate while no progress indicator is shown; during a
        // request the item is still reported as used but nothing happens.
        if (menuItem.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            if (!progressIndicatorHelper.isProgressShowing()) {
                fragmentNavigator.goBack();
            }
        } else if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            if (!progressIndicatorHelper.isProgressShowing()) {
                navigator.close(null);
            }
        } else
            menuItemUsed = false;
        return menuItemUsed;
    }


    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        // Only the edit (pencil) item is added to the right side; the close branch in
        // onMenuItemSelected runs only if another part of the menu supplies that item.
        menu.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
        return menu;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 721 matches the request code used in onPhoneChanged; a cancelled or failed result shows
        // nothing.
        if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            alertHelper.showSuccessMessage(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    //===============================================================================================
    // Fragment
    //===============================================================================================

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter needs this fragment as its view, so it is created here rather than in the
        // constructor; registering it for lifecycle callbacks lets it follow the fragment's
        // lifecycle.
        presenter = new BusinessTransferConfirmationPresenter(getActivityModel(), getArguments(),this);
        setLifecycleCallbacks(presenter);

        // Company screens are labelled vendor or employee payment, and transfer processes bdw for
        // wire or btwib otherwise.
        if (presenter.getModel() instanceof BusinessCompanyScreen) {
            if (((BusinessCompanyScreen) presenter.getModel()).isVendor())
                paymentType = "vendor payment";
            else
                paymentType = "employee payment";

        } else if (presenter.getModel() instanceof MakeBusinessTransferProcess) {
            if (((MakeBusinessTransferProcess) presenter.getModel()).isWireTransfer())
                paymentType = "bdw";
            else
                paymentType = "btwib";
        }

        AnalyticsTracker tracker = this.analyticsTracker;
        // With an unknown model type paymentType is null, and string concatenation gives the
        // section "null review".
        tracker.addSection(paymentType+" review");
        tracker.trackTransaction(parentLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        // Hands this fragment to the navigator so that it can inject the fragment's dependencies.
        fragmentNavigator.showMakeBusinessConfirmation(this);
    }

    //===============================================================================================
    // BusinessTransferConfirmationPresenter.ConfirmationView
    //===============================================================================================

    @Override
    public void refresh() {

        // With a null summary nothing on the screen is filled in.
        TransactionGroup gp = presenter.getSummary();

        if(gp != null) {

            BusinessTransferListScreen registryScreenModel = presenter.getModel();
            String messageData = "";
            Date trnDateData;
            String amount = null;
            String messageDetail = "";

            // Expects the title to hold an asterisk: for "Checking*1234" the label becomes
            // "Checking" and the source text "*1234". A title without one leaves no second element
            // to read.
            String[] fromDetailArray = gp.getTitle().split("\\*");
            fromAccountLabel.setText(fromDetailArray[0]);
            sourceTextView.setText("*" + fromDetailArray[1]);

            // The destination description is split the same way as the title, into account label
            // and masked number.
            String[] toDetailArray = gp.getDescription().split("\\*");
            toAccountLabel.setText(toDetailArray[0]);
            destinationTextView.setText("*" + toDetailArray[1]);

            // For each summary row this works out the display text, may update the amount, and may
            // add a detail row.
            for (SummaryItem item : gp.getItems()) {

                String title = item.getTitle();
                String text;

                // Rows without text show their numeric amount formatted as USD instead.
                if (item.getText() == null || item.getText().equals(""))
                    text = CurrencyFormatter.formatUsd(item.getAmount());
                else
                    text = item.getText();

                // For company payments only the row titled AMOUNT sets the amount.
                if (presenter.getModel() instanceof BusinessCompanyScreen) {

                    if (title.equals(application.getString(R.string.AMOUNT))) {
                        amount = CurrencyFormatter.formatUsd(item.getAmount());
                    }

                } else if (presenter.getModel() instanceof MakeBusinessTransferProcess) {

                    // An autopay whose amount type is minimum payment or statement balance has no
                    // fixed amount, so the amount is set to empty and the amount view is later
                    // hidden.
                    if (((MakeBusinessTransferProcess) registryScreenModel).isCreditCardAutopay() && registryScreenModel.getAmountSubprocess().getAmountType() != MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                        amount = "";
                    } else {
                        // This runs for every row, so the amount kept is the one set by the last
                        // row that sets it; a row after AMOUNT replaces that value with the amount
                        // subprocess's value whenever that amount is not empty.
                        if (title.equals(application.getString(R.string.AMOUNT))) {
                            amount = CurrencyFormatter.formatUsd(item.getAmount());
                        } else if(registryScreenModel.getAmountSubprocess()!= null && !StringUtils.isEmpty(registryScreenModel.getAmountSubprocess().getAmount())) {
                            // Without an AMOUNT row, the amount subprocess's amount is used as the
                            // amount, and that may be null after parsing.
                            amount = CurrencyFormatter.formatUsd(CurrencyFormatter.parseDoubleOrNull(((MakeBusinessTransferProcess) registryScreenModel).getAmountSubprocess().getAmount()));
                        }
                    }
                }

                // When the transaction number row's text is exactly "900" and the date
                // subprocess's transaction type does not contain the transaction number string,
                // the text is replaced by a different string resource.
                if (title.equals(application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT)))
                    if(text.equals("900") && registryScreenModel.getDateSubprocess().getTransactionType() !=null && !registryScreenModel.getDateSubprocess().getTransactionType().contains(application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER)))
                        text = application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_I_CANCEL);


                if (presenter.getModel() instanceof MakeBusinessTransferProcess) {

                    // Outside autopay, every row except AMOUNT, DATE and rows whose text is
                    // exactly "1" becomes a detail row.
                    if (!((MakeBusinessTransferProcess) registryScreenModel).isCreditCardAutopay() &&
                        !title.equals(application.getString(R.string.AMOUNT)) &&
                        !title.equals(application.getString(R.string.DATE)) && !text.equals("1")){

                        AdditionalInfoComponent component = new AdditionalInfoComponent(activity, title, text);
                        additionalInfoLayout.addView(component);

                    }
                    // A wire transfer still shows the transaction number row when its text is "1",
                    // which the check above skips.
                    if (text.equals("1") && title.equals(application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT)) && ((MakeBusinessTransferProcess) registryScreenModel).isWireTransfer()) {
                        AdditionalInfoComponent component = new AdditionalInfoComponent(activity, title, text);
                        additionalInfoLayout.addView(component);
                    }

                } else if (presenter.getModel() instanceof BusinessCompanyScreen) {

                    // Company payments use the same filter without the autopay condition.
                    if (!title.equals(application.getString(R.string.AMOUNT)) &&
                        !title.equals(application.getString(R.string.DATE)) && !text.equals("1")) {

                        AdditionalInfoComponent component = new AdditionalInfoComponent(activity, title, text);
                        additionalInfoLayout.addView(component);

                    }
                }
            }

            messageData = application.getString(R.string.MAKE_BUSINESS_TRANSFER_TYPE_TRANSFER);
            // The date shown is the current device time, not a date taken from the model.
            trnDateData = Calendar.getInstance().getTime();

            InfoMessage message = new InfoMessage(activity);

            // dayIndex stays -1 unless an other date is picked. Together with autopayAmount of 0
            // it picks the text: a positive amount is formatted, otherwise the minimum or
            // statement label is used.
            boolean autopay = false;
            int dayIndex = -1;
            String autopayAmountStr = null;
            double autopayAmount = 0;
            String dueDateStr = null;
            BusinessTransferAccount targetAccount = presenter.getModel().getToSubprocess().getAccount();

            // Credit accounts get the card icon; only a MakeBusinessTransferProcess marked as
            // autopay gets the autopay details.
            if (targetAccount.isCreditAccount()) {
                destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
                if (registryScreenModel instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) registryScreenModel).isCreditCardAutopay()) {
                    autopay = true;
                    MakeCardPaymentProcess2.AutopayAmountType paymentType = registryScreenModel.getAmountSubprocess().getAmountType();
                    registryScreenModel.getToSubprocess().getAccount().getCreditCardInfo();

                    if (paymentType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                        autopayAmountStr = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
                    } else if (paymentType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                        autopayAmountStr = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
                    } else if (paymentType == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                        // Only the other amount type reads a number; for the other two types
                        // autopayAmount stays 0 and a label string is used.
                        autopayAmount = registryScreenModel.getAmountSubprocess().getAmountAsDouble();
                    }

                    // The date subprocess stores the id of the chosen date option view in its day
                    // count. The due date option formats the card's payment due date, while the
                    // other date option reads the month count as an index into the account's
                    // autopay date options.
                    if (registryScreenModel.getDateSubprocess().getDayCount() == R.id.creditCardAutopayDueDate) {
                        dueDateStr = FormatUtils.formatLocalDate(registryScreenModel.getDateSubprocess().getCreditCardInfo().getPaymentDuedate());
                    } else if (registryScreenModel.getDateSubprocess().getDayCount() == R.id.creditCardAutopayOtherDate) {
                        dayIndex = registryScreenModel.getDateSubprocess().getMonthCount();
                        CreditCardAutopayDateInfo.CreditCardAutopayDateOption dueDate = registryScreenModel.getToSubprocess().getAccount().getCreditCardAutopayDateInfo().getOptions().get(dayIndex);
                        dueDateStr = dueDate.getPaymentDay();
                    }

                    // Example: a minimum payment autopay on the due date fills the confirmation
                    // text with the minimum payment label, the masked source account name and the
                    // BILL_PAYMENT_DUE_DATE string, because dayIndex is still -1 and dueDateStr is
                    // not used.
                    if (presenter.getModel().getAmountSubprocess().isAutoPayEnabled()) {
                     String emailMessage = String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_GENERAL_CONFIRMATION_INFO),
                             autopayAmount > 0 ? "" + CurrencyFormatter.formatUsd(autopayAmount) : autopayAmountStr,
                             StringUtils.maskLastFourOrAll(registryScreenModel.getFromSubprocess().getAccount().getAccountDisplayName()),
                             dayIndex >= 0 ? dueDateStr : application.getString(R.string.BILL_PAYMENT_DUE_DATE));
                        // autopayAmountStr is empty only for the other amount type, so the extra
                        // sentence, which takes the formatted amount twice, is added only in that
                        // case.
                        if (StringUtils.isEmpty(autopayAmountStr))
                            emailMessage += " \n" + String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_CONFIRMATION_INFO),
                                    CurrencyFormatter.formatUsd(autopayAmount),
                                    CurrencyFormatter.formatUsd(autopayAmount));
                        message.setData(emailMessage);
                    } else {
                        // With autopay not enabled on the amount subprocess, the flag is cleared
                        // so the amount view stays visible, but the autopay rows below are still
                        // added.
                        autopay = false;
                    }

                    creditCardAutopayLinear.setVisibility(LinearLayout.VISIBLE);

                    // Frequency, amount and date rows use the same amount and date choice as the
                    // confirmation text above.
                    AdditionalInfoComponent componentFreq = new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                            application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB));
                    additionalInfoLayout.addView(componentFreq);

                    AdditionalInfoComponent componentAmount = new AdditionalInfoComponent(activity, application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                            autopayAmount > 0 ? "" + CurrencyFormatter.formatUsd(autopayAmount) : autopayAmountStr);
                    additionalInfoLayout.addView(componentAmount);

                    AdditionalInfoComponent componentDate = new AdditionalInfoComponent(activity, application.getString(R.string.PAYMENT_DATE),
                            dayIndex >= 0 ? dueDateStr : application.getString(R.string.BILL_PAYMENT_DUE_DATE));
                    additionalInfoLayout.addView(componentDate);

                    // Autopay changes the submit label to an agree and submit text.
                    submitButton.setText(application.getString(R.string.CREDIT_CARD_AGREE_AND_SUBMIT));

                } else {
                    message.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_INFO_TO_CREDIT_ACCOUNT));
                }

            } else if (targetAccount.isLoanAccount()) {
                // Loan accounts always get the loan info message; a HELOC only changes the
                // transfer type text.
                if (targetAccount.isHelocAccount())
                    messageData = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);

                message.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_INFO_TO_LOAN_ACCOUNT));
            } else if(presenter.getModel() instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) presenter.getModel()).isWireTransfer()){

                // The wire info text is followed by the vendor/individual text, and the fee line
                // is shown.
                message.setData((((MakeBusinessTransferProcess) presenter.getModel()).isWireTransfer() ? application.getString(R.string.MAKE_BUSINESS_TRANSFER_WIRE_INFO_TRANSFER) : messageDetail)
                        + application.getString(R.string.MAKE_BUSINESS_TRANSFER_VENDOR_INDIVIDUAL));

                messageData = application.getString(R.string.TRANSFER_TYPE_TRANSFER_BUSINESS_WIRE);

                feeCharges.setText(HtmlUtils.fromHtml(application.getString(R.string.SCHEDULE_SERVICE_TRANSFER)));
                feeCharges.setVisibility(View.VISIBLE);

            }else if (presenter.getModel() instanceof BusinessCompanyScreen) {

                // Company payments show the disclaimer and the fee line, and set the transfer type
                // text to vendor or employee.
                message.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_VENDOR_EMP_DISCLAIMER));

                feeCharges.setText(HtmlUtils.fromHtml(application.getString(R.string.SCHEDULE_SERVICE_TRANSFER)));
                feeCharges.setVisibility(View.VISIBLE);

                if (presenter.getModel() instanceof BusinessCompanyScreen) {
                    if (((BusinessCompanyScreen) presenter.getModel()).isVendor())
                        messageData = application.getString(R.string.TRANSFER_TYPE_TRANSFER_VENDOR);
                    else
                        messageData = application.getString(R.string.TRANSFER_TYPE_TRANSFER_EMPLOYEE);
                }
            } else {
                // Every other destination type gets the checking, savings or money market info
                // message.
                message.setData(application.getString(R.string.MAKE_BUSINESS_TRANSFER_INFO_TO_CHECKING_SAVINGS_MONEY_MARKET_ACCOUNT));
            }

            // The pattern gives the full month name, a two-digit day and a four-digit year.
            transferDate.setText(DateFormatter.getInstance(trnDateData).formatLocal("MMMM dd, yyyy"));
            // The amount is hidden only while autopay is still true and the amount is empty;
            // otherwise it is set, possibly to null or an empty string.
            if (autopay && StringUtils.isEmpty(amount)) amountTextView.setVisibility(TextView.GONE);
            else amountTextView.setText(amount);
            messagesLayout.addView(message);

        }
    }

    /**
     * Returns the title key for this step from the model type and, for wire transfers, the
     * transfer kind.
     */
    @Override
    public String getNavigationKey() {
        if (presenter.getModel() instanceof BusinessCompanyScreen) {
            // For company payments, a pending session task makes the navigator finish the flow
            // before the key is returned.
            if (sessionManager.getHasPendingTask())
                navigator.finishFlow();

            if (((BusinessCompanyScreen) presenter.getModel()).isVendor())
                return application.getString(R.string.TRANSFER_TYPE_TRANSFER_VENDOR);
            else
                return application.getString(R.string.TRANSFER_TYPE_TRANSFER_EMPLOYEE);
        } else if (presenter.getModel() instanceof MakeBusinessTransferProcess){

              if(((MakeBusinessTransferProcess) presenter.getModel()).isWireTransfer())
                    return application.getString(R.string.MAKE_BUSINESS_TRANSFER_DOMESTIC_WIRES);
                else
                    return application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);
        } else
            return application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key, so saved state is shared by every instance of this screen.
        return "MakeBusinessConfirmationFragment";
    }

    /**
     * Each of the three click handlers only forwards to the presenter, which decides what happens
     * next.
     */
    @OnClick(R.id.creditCardAutopayLinear) protected void onCreditCardAutopayLinearButtonClick() {
        presenter.openCreditCardTerms();
    }

    @OnClick(R.id.feeCharges) protected void onFeeCharges() { presenter.openServiceCharges(); }

    @OnClick(R.id.submitButton) protected void onSubmitButtonClick() {
        presenter.confirmTransfer();
    }
}
