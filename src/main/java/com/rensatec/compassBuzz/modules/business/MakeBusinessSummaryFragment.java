/*
 * Shows the confirmation screen that ends a business transfer, wire, vendor or employee payment,
 * or credit card autopay setup. It is driven by a presenter built in onViewCreated from the
 * activity model and the fragment arguments. refresh reads the presenter's transaction group and
 * transfer model to fill the account labels, the detail rows, the amount and the result message,
 * and it stores the transfer type name. Sharing starts from the download button or the share menu
 * item. It first ensures storage permission, may then show a warning dialog once, and finally
 * captures parentLayout as a bitmap and hands it to the presenter with the type name that refresh
 * stored.
 */
package com.rensatec.compassBuzz.modules.business;

import android.Manifest;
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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.transferflow.MakeBusinessSummaryPresenter;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListScreen;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class MakeBusinessSummaryFragment extends BaseFragment implements MakeBusinessSummaryPresenter.SummaryView,
        PermissionManager.PermissionCallback {

    /**
     * Created in onViewCreated; refresh, sharing, getNavigationKey and the click handlers all go
     * through it, so none of them can run before the view exists.
     */
    private MakeBusinessSummaryPresenter presenter;
    /** Set by MakeBusinessSummaryBinder. */
    public com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker analytics;

    @BindView(R.id.captureLinearLayout)
    protected LinearLayout captureLinearLayout;

    @BindView(R.id.transferDate)
    protected CustomTextView transferDate;

    @BindView(R.id.amountTextView)
    protected TextView amountTextView;

    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;

    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;

    @BindView(R.id.fromAccountLabel)
    protected CustomTextView fromAccountLabel;

    @BindView(R.id.toAccountLabel)
    protected CustomTextView toAccountLabel;

    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;

    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;

    @BindView(R.id.reviewTransfer)
    protected TextView reviewTransfer;

    @BindView(R.id.closeButton)
    protected CustomButton closeButton;

    @BindView(R.id.downloadButton)
    protected Button downloadButton;

    /**
     * The layout captured as a bitmap when sharing, and the view passed to trackTransaction in
     * onViewCreated.
     */
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    @Inject
    com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker tracker;

    /**
     * Set by refresh only when the presenter returns a transaction group, and read by both sharing
     * paths as the type name sent with the captured image.
     */
    private String transferTypeName;
    /**
     * Chosen in onViewCreated from the transfer model type and reused as the prefix of the
     * analytics section name.
     */
    private String flowName;

    /**
     * Sets no arguments, yet onViewCreated passes getArguments() to the presenter, so callers must
     * attach any arguments themselves.
     */
    public static MakeBusinessSummaryFragment newInstance() {
        return new MakeBusinessSummaryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_business_summary;
    }

    @Override
    public void onPermissionGranted(String permissionName) {
        warnAndShare();
    }

    @Override
    public void onPermissionDenied(String permissionName, boolean permanentlyDenied) {
        // Only a permanent denial shows the dialog naming the storage permission; an ordinary
        // denial does nothing and the share is dropped.
        if (permanentlyDenied) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onRationaleRequested(String permissionName) {
        // A rationale request simply continues the permission request without showing an
        // explanation first.
        PermissionManager.with(this)
                .proceed();
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean handled = false;
        // The share item is matched by comparing the item's label resource id with the share icon
        // code that applyMenuFilter registers.
        if(menuItem.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            shareSummary();
            handled = true;
        }
        return handled;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        menu.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
        // The share event is tracked each time the menu is filtered, not when a share actually
        // happens.
        analyticsTracker.trackEvent("share");
        return menu;
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        presenter.onClose();
    }

    @OnClick(R.id.downloadButton)
    protected void onDownloadButtonClick() {
        shareSummary();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this fragment as its view and is registered for lifecycle
        // callbacks before the transfer model is inspected.
        presenter = new MakeBusinessSummaryPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // Company payments give "vendor payment" or "employee payment", wires give "bdw" and other
        // business transfers "btwib"; a model of neither type leaves flowName null, and the
        // section name then becomes "null end".
        if(presenter.getTransferModel() instanceof BusinessCompanyScreen) {
            if(((BusinessCompanyScreen) presenter.getTransferModel()).isVendor()) {
                flowName = "vendor payment";
                super.matTracker.trackFlow(flowName);
            } else {
                flowName = "employee payment";
                super.matTracker.trackFlow(flowName);
            }
        } else if(presenter.getTransferModel() instanceof MakeBusinessTransferProcess) {
            if(((MakeBusinessTransferProcess) presenter.getTransferModel()).isWireTransfer()) {
                flowName = "bdw";
                super.matTracker.trackFlow(flowName);
            } else {
                flowName = "btwib";
                super.matTracker.trackFlow(flowName);
            }
        }
        analyticsTracker.addSection(flowName + " end");
        analyticsTracker.trackTransaction(parentLayout);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMakeBusinessSummary(this);
    }

    @Override
    public void refresh() {
        // Everything inside the group block needs a non-null transaction group; the result message
        // further down is set either way.
        TransactionGroup group = presenter.getTransferDetails();
        // Taken from the to-subprocess; its HELOC and credit flags pick the type label and the
        // destination icon below.
        BusinessTransferAccount fromAccount = presenter.getTransferModel().getToSubprocess().getAccount();
        if (group != null) {
            BusinessTransferListScreen transfer = presenter.getTransferModel();
            // "*" is a regex metacharacter, so it is quoted; a title such as "Checking *1234"
            // splits into "Checking " and "1234", and the star is put back in front of the digits.
            String sourceAccount[]=group.getTitle().split(Pattern.quote("*"));
            fromAccountLabel.setText(sourceAccount[0]);
            sourceTextView.setText("*"+sourceAccount[1]);
            String destinationAccount []=group.getDescription().split(Pattern.quote("*"));
            toAccountLabel.setText(destinationAccount[0]);
            destinationTextView.setText("*"+destinationAccount[1]);
            String amount = "";
            boolean isCreditCard = false;
            for (SummaryItem item : group.getItems()) {
                String title = item.getTitle();
                // Each row starts with the placeholder and keeps it when the item text is null,
                // empty or the literal string "null".
                String text = application.getString(R.string.TWO_HYPHEN);
                if (item.getText() != null && !item.getText().equals("") && !item.getText().equals("null")) {
                    text = item.getText();
                }
                // The amount row uses the item text when present, otherwise the item's numeric
                // amount formatted as dollars.
                if (title.equals(application.getString(R.string.AMOUNT))) {
                    text = item.getText() != null && !item.getText().equals("") ? item.getText() : CurrencyFormatter.formatUsd(item.getAmount());
                }
                // Placeholder rows and rows whose value is "1" are skipped, and rows are added
                // only for company-payment or business-transfer models.
                if (!text.equals(application.getString(R.string.TWO_HYPHEN)) && !text.equals("1")
                        && (presenter.getTransferModel() instanceof BusinessCompanyScreen || presenter.getTransferModel() instanceof MakeBusinessTransferProcess)) {
                    AdditionalInfoComponent info = new AdditionalInfoComponent(activity, title, text);
                    additionalInfoLayout.addView(info);
                }
                // A value of "1" is still shown for the transaction-count row when the transfer is
                // a wire.
                if (text.equals("1") && title.equals(application.getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT))
                        && ((MakeBusinessTransferProcess) transfer).isWireTransfer()) {
                    AdditionalInfoComponent info = new AdditionalInfoComponent(activity, title, text);
                    additionalInfoLayout.addView(info);
                }
            }
            // transferType becomes the label stored for sharing; isCreditCard later decides
            // whether an empty amount hides the amount view.
            String transferType = "";
            if (presenter.getTransferModel() instanceof MakeBusinessTransferProcess) {
                if (((MakeBusinessTransferProcess) presenter.getTransferModel()).isWireTransfer()) {
                    isCreditCard = false;
                    transferType = application.getString(R.string.TRANSFER_TYPE_TRANSFER_BUSINESS_WIRE);
                } else {
                    if(fromAccount.isHelocAccount()) {
                        transferType = application.getString(R.string.TRANSFER_TYPE_HELOC_PAYMENT);
                    } else {
                        transferType = application.getString(R.string.MAKE_BUSINESS_TRANSFER_TYPE_TRANSFER);
                    }
                    if (fromAccount.isCreditAccount()) {
                        destinationImageView.setImageResource(R.drawable.icn_t_iconlib_b10_w);
                        // Only credit card autopay setups add the three autopay rows; other
                        // payments to a credit account just get the card icon.
                        if (transfer instanceof MakeBusinessTransferProcess && ((MakeBusinessTransferProcess) transfer).isCreditCardAutopay()) {
                            double otherAmount = 0.0;
                            String minPayment = null;
                            String balanceStatement = null;
                            int selectedDay = -1;
                            String dueDate = null;
                            // The chosen amount type fills exactly one of minPayment,
                            // balanceStatement or otherAmount, and the other two keep null or 0.0.
                            MakeCardPaymentProcess2.AutopayAmountType selectedOption = transfer.getAmountSubprocess().getAmountType();
                            transfer.getToSubprocess().getAccount().getCreditCardInfo();
                            if (selectedOption == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_MIN_PAYMENT_AUTOPAY) {
                                minPayment = application.getString(R.string.CREDIT_CARD_AUTOPAY_MINIMUN_PAYMENT_DUE);
                            } else if (selectedOption == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_TOTAL_STATEMENT_AUTOPAY) {
                                balanceStatement = application.getString(R.string.CREDIT_CARD_AUTOPAY_NEW_BALANCE_ON_STATEMENT);
                            } else if (selectedOption == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                                otherAmount = transfer.getAmountSubprocess().getAmountAsDouble();
                            }
                            // The date subprocess's day count is matched against the view ids of
                            // the two autopay date choices: the due-date choice formats the card's
                            // payment due date, while the other-date choice uses the month count
                            // as an index into the account's date options.
                            if(transfer.getDateSubprocess().getDayCount() == R.id.creditCardAutopayDueDate) {
                                dueDate = FormatUtils.formatLocalDate(transfer.getDateSubprocess().getCreditCardInfo().getPaymentDuedate());
                            } else if(transfer.getDateSubprocess().getDayCount() == R.id.creditCardAutopayOtherDate) {
                                selectedDay = transfer.getDateSubprocess().getMonthCount();
                                CreditCardAutopayDateInfo.CreditCardAutopayDateOption option = transfer.getToSubprocess().getAccount().getCreditCardAutopayDateInfo().getOptions().get(selectedDay);
                                dueDate = option.getPaymentDay();
                            }
                            // isCreditCard becomes true only when the amount subprocess reports
                            // autopay as enabled.
                            if (presenter.getTransferModel().getAmountSubprocess().isAutoPayEnabled()) {
                                String generalInfo = String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_GENERAL_CONFIRMATION_INFO),
                                        otherAmount > 0.0 ? otherAmount + "" : StringUtils.isEmpty(minPayment) ? balanceStatement : minPayment,
                                        StringUtils.maskLastFourOrAll(transfer.getFromSubprocess().getAccount().getAccountDisplayName()), dueDate);
                                if (StringUtils.isEmpty(StringUtils.isEmpty(minPayment) ? balanceStatement : minPayment)) {
                                    generalInfo += " " + String.format(application.getString(R.string.CREDIT_CARD_AUTOPAY_OTHER_AMOUNT_CONFIRMATION_INFO),
                                            otherAmount > 0.0 ? CurrencyFormatter.formatUsd(otherAmount) : StringUtils.isEmpty(minPayment) ? balanceStatement : minPayment,
                                            otherAmount > 0.0 ? CurrencyFormatter.formatUsd(otherAmount) : StringUtils.isEmpty(minPayment) ? balanceStatement : minPayment);
                                }
                                isCreditCard = true;
                            }
                            // Frequency, payment amount and payment date rows are appended after
                            // the summary item rows, in that order.
                            AdditionalInfoComponent info = new AdditionalInfoComponent(activity, application.getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY),
                                    application.getString(R.string.CREDIT_CARD_AUTOPAY_TAB));
                            additionalInfoLayout.addView(info);
                            // An other amount prints as the raw double, so 25.5 shows as "25.5";
                            // without one, the minimum-payment text is used, or the
                            // statement-balance text when no minimum was chosen.
                            info = new AdditionalInfoComponent(activity, application.getString(R.string.CREDIT_CARD_AUTOPAY_PAYMENT_AMOUNT_LABEL),
                                    otherAmount > 0.0 ? otherAmount + "" : StringUtils.isEmpty(minPayment) ? balanceStatement : minPayment);
                            additionalInfoLayout.addView(info);
                            // selectedDay stays -1 unless the other-date choice was taken, so the
                            // due-date choice shows the generic due-date label instead of the
                            // formatted date.
                            info = new AdditionalInfoComponent(activity, application.getString(R.string.PAYMENT_DATE),
                                    selectedDay < 0 ? application.getString(R.string.BILL_PAYMENT_DUE_DATE) : dueDate);
                            additionalInfoLayout.addView(info);
                        } else {
                            isCreditCard = false;
                        }
                    }
                }
            } else if (presenter.getTransferModel() instanceof BusinessCompanyScreen) {
                if (((BusinessCompanyScreen) presenter.getTransferModel()).isVendor()) {
                    transferType = application.getString(R.string.TRANSFER_TYPE_TRANSFER_VENDOR);
                } else {
                    transferType = application.getString(R.string.TRANSFER_TYPE_TRANSFER_EMPLOYEE);
                    isCreditCard = false;
                }
            }
            // Autopay with a minimum or statement-balance amount leaves amount as "", since that
            // choice has no fixed figure.
            if (presenter.getTransferModel() instanceof MakeBusinessTransferProcess) {
                if (!((MakeBusinessTransferProcess) presenter.getTransferModel()).isCreditCardAutopay()
                        || transfer.getAmountSubprocess().getAmountType() == MakeCardPaymentProcess2.AutopayAmountType.AMOUNT_OTHER_AMOUNT_AUTOPAY) {
                    amount = presenter.getTransferModel().getAmountSubprocess().getSummary();
                }
            } else if (presenter.getTransferModel() instanceof BusinessCompanyScreen) {
                amount = presenter.getTransferModel().getAmountSubprocess().getSummary();
            } else {
                amount = null;
            }
            // The date shown is the device's current date at the time of refresh, written as full
            // month name, two-digit day and four-digit year.
            Date currentDate = Calendar.getInstance().getTime();
            transferTypeName = transferType;
            transferDate.setText(DateFormatter.getInstance(currentDate).formatLocal("MMMM dd, yyyy"));
            // For example, autopay enabled with the minimum payment option gives amount "" and
            // isCreditCard true, so the amount view is hidden; in every other case the amount text
            // is set, even when it is empty.
            if (isCreditCard && StringUtils.isEmpty(amount)) {
                amountTextView.setVisibility(View.GONE);
            } else {
                amountTextView.setText(amount);
            }
        }
        // Company payments and wires show the model's own result message, autopay shows the setup
        // success text and reveals the download button, and other transfers show the sent text.
        if (presenter.getTransferModel() instanceof BusinessCompanyScreen) {
            if (((BusinessCompanyScreen) presenter.getTransferModel()).isVendor()) {
                reviewTransfer.setText(((BusinessCompanyScreen) presenter.getTransferModel()).getResultMessage());
            } else {
                reviewTransfer.setText(((BusinessCompanyScreen) presenter.getTransferModel()).getResultMessage());
            }
        } else {
            if (((MakeBusinessTransferProcess) presenter.getTransferModel()).isWireTransfer()) {
                reviewTransfer.setText(((MakeBusinessTransferProcess) presenter.getTransferModel()).getResultMessage());
            } else if (((MakeBusinessTransferProcess) presenter.getTransferModel()).isCreditCardAutopay()) {
                reviewTransfer.setText(application.getString(R.string.CREDIT_CARD_AUTOPAY_SETUP_SUCCESS_MESSAGE));
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                reviewTransfer.setText(application.getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SUMMARY_TRANSFER_SENT));
            }
        }
    }

    @Override
    public String getSavedStateKey() {
        return "MakeBusinessSummaryFragment";
    }

    @Override
    public String getNavigationKey() {
        String screenToNavigate = "";
        // The key follows the same type checks as the flow name: vendor or employee labels for
        // company payments, the wires label for wires, and the new-business-transfer label for
        // everything else.
        if (presenter.getTransferModel() instanceof BusinessCompanyScreen) {
            if (((BusinessCompanyScreen) presenter.getTransferModel()).isVendor()) {
                screenToNavigate = application.getString(R.string.TRANSFER_TYPE_TRANSFER_VENDOR);
            } else {
                screenToNavigate = application.getString(R.string.TRANSFER_TYPE_TRANSFER_EMPLOYEE);
            }
        } else if (presenter.getTransferModel() instanceof MakeBusinessTransferProcess) {
            if (((MakeBusinessTransferProcess) presenter.getTransferModel()).isWireTransfer()) {
                screenToNavigate = application.getString(R.string.MAKE_BUSINESS_TRANSFER_DOMESTIC_WIRES);
            } else {
                screenToNavigate = application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);
            }
        } else {
            screenToNavigate = application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER);
        }
        return screenToNavigate;
    }

    /**
     * The permission request is asynchronous; without storage access the capture runs from
     * onPermissionGranted once the grant arrives.
     */
    public void shareSummary() {
        // With storage permission already held the share runs at once; otherwise it resumes from
        // onPermissionGranted.
        if (PermissionManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            warnAndShare();
            return;
        }
        PermissionManager.with(this)
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void warnAndShare() {
        // The flag defaults to false, so the warning dialog appears until it is accepted with its
        // checkbox ticked; the dialog is created with the same preference key.
        if (!application.getPreferences().getBoolean("direct_deposit_warning", false)) {
            String title = application.getString(R.string.WARNING);
            String bodyMessage = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String positiveButton = application.getString(R.string.ACCEPT);
            String negativeButton = application.getString(R.string.CANCEL);
            String checkboxMessage = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK);
            try {
                BuzzAlertDialogCheckFragment
                        .newInstance(title, bodyMessage, positiveButton, negativeButton, (dialog, which, buttonView) -> onDirectDepositWarningResult(dialog, which, buttonView), "direct_deposit_warning", checkboxMessage)
                        .showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {

            }

        } else {
            // Only an exact "Internal Transfer" label is renamed, to "Internal Business Transfer";
            // any other label is sent unchanged.
            if(transferTypeName.equals("Internal Transfer")) {
                transferTypeName = transferTypeName.replace("Internal Transfer", "Internal Business Transfer");
            }
            // The drawing cache is enabled, read into a bitmap that goes to the presenter, and
            // then destroyed.
            parentLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.fetchProfileThenSend(bitmap, transferTypeName);
            parentLayout.destroyDrawingCache();
        }
    }

    private void onDirectDepositWarningResult(BuzzAlertDialogCheckFragment dialogCheck, int which, View view) {
        // Only a which value of 2 saves the checkbox state and shares; every result ends by
        // dismissing the dialog.
        if (which == 2) {
            // Stores the checkbox state, so accepting with the box unticked brings the warning
            // back on the next share.
            application.getPreferences().putBoolean("direct_deposit_warning", dialogCheck.isChecked());
            if(transferTypeName.equals("Internal Transfer")) {
                transferTypeName = transferTypeName.replace("Internal Transfer", "Internal Business Transfer");
            }
            parentLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.fetchProfileThenSend(bitmap, transferTypeName);
            parentLayout.destroyDrawingCache();
        }
        dialogCheck.dismissDialog();
    }

}
