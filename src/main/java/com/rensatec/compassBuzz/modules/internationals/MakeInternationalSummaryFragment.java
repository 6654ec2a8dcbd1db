/*
 * Fills the confirmation screen shown after an international transfer, using data held by a
 * SummaryPresenter that onViewCreated builds from the fragment arguments. refresh writes the
 * source and destination account labels, one row per summary item, the header amount, today's date
 * and the recipient address into the bound views. A disclosure toggle shows up to two contact
 * blocks, which populateDepartmentsInfo fills from the transfer data. The share menu item goes
 * through a storage-permission check, then an optional warning dialog whose checkbox is saved
 * under "direct_deposit_warning", and finally hands a bitmap of parentLayout to the presenter. The
 * isBusiness argument changes the analytics section, the disclosure text and the destination icon.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferRecipient;
import com.rensatec.compassBuzz.modules.internationals.presenters.SummaryPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MakeInternationalSummaryFragment extends BaseFragment implements SummaryPresenter.SummaryView, PermissionManager.PermissionCallback {
    /**
     * infoLinear wraps the disclosure contacts, and the first* views below form the first contact
     * block that populateDepartmentsInfo fills from whichever department record is present.
     */
    @BindView(R.id.infoLinear)
    protected LinearLayout infoLinear;
    @BindView(R.id.firstUrl)
    protected CustomTextView firstUrl;
    @BindView(R.id.first2Phone)
    protected CustomTextView first2Phone;
    @BindView(R.id.firstPhone)
    protected CustomTextView firstPhone;
    @BindView(R.id.firstName)
    protected CustomTextView firstName;
    /**
     * The second contact block is made visible only when both department records exist; otherwise
     * it is set GONE.
     */
    @BindView(R.id.secondInfoLinear)
    protected LinearLayout secondInfoLinear;
    @BindView(R.id.secondUrl)
    protected CustomTextView secondUrl;
    @BindView(R.id.second2Phone)
    protected CustomTextView second2Phone;
    @BindView(R.id.secondPhone)
    protected CustomTextView secondPhone;
    @BindView(R.id.secondName)
    protected CustomTextView secondName;
    /**
     * The label of this toggle doubles as its state; onButtonLauncherClick reads the text to
     * decide between expanding and collapsing.
     */
    @BindView(R.id.expandToViewDisclosures)
    protected CustomTextView expandToViewDisclosures;
    @BindView(R.id.sourceImageView)
    protected ImageView sourceImageView;
    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;
    @BindView(R.id.fullName)
    protected CustomTextView fullName;
    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;
    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;
    @BindView(R.id.pleaseNoteInfo)
    protected CustomTextView pleaseNoteInfo;
    @BindView(R.id.questions)
    protected CustomTextView questions;
    @BindView(R.id.reviewTransfer)
    protected TextView reviewTransfer;
    /**
     * Rows built in refresh are appended here in the order of the summary items, followed by
     * dividers and one closing info row.
     */
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;
    @BindView(R.id.amountTextView)
    protected TextView amountTextView;
    @BindView(R.id.closeButton)
    protected Button closeButton;
    /**
     * Root of the screen, captured as a bitmap for sharing and passed to analytics in
     * onViewCreated.
     */
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;
    @BindView(R.id.disclosureLinear)
    protected LinearLayout disclosureLinear;
    @BindView(R.id.addressCountry)
    protected CustomTextView country;
    @BindView(R.id.address2TextView)
    protected CustomTextView address2TextView;
    @BindView(R.id.address1TextView)
    protected CustomTextView address1TextView;
    @BindView(R.id.transferDate)
    protected CustomTextView transferDate;
    @BindView(R.id.fromAccountLabel)
    protected CustomTextView fromAccountLabel;
    @BindView(R.id.toAccountLabel)
    protected CustomTextView toAccountLabel;
    /**
     * Created in onViewCreated, so every method that reads presenter relies on the view having
     * been created first.
     */
    private SummaryPresenter presenter;
    /**
     * Stays false when the fragment has no arguments or the "isBusiness" key is absent.
     */
    private boolean isBusiness;

    /**
     * Only result code 2 stores the checkbox state and shares; any other result just dismisses the
     * dialog. Once a checked state is stored, warnAndShare skips the dialog on later shares and
     * captures directly.
     */
    private void onWarningDialogResult(BuzzAlertDialogCheckFragment dialog, int result, View view) {
        if (result == 2) {
            application.getPreferences().putBoolean("direct_deposit_warning", dialog.isChecked());
            // The drawing cache is enabled before getDrawingCache so parentLayout can be rendered,
            // and destroyed only after the bitmap has been handed to the presenter.
            parentLayout.setDrawingCacheEnabled(true);
            Bitmap drawingCache = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.shareWithProfile(drawingCache);
            parentLayout.destroyDrawingCache();
        }
        dialog.dismissDialog();
    }

    /**
     * The locale test of the application's connectivity checker selects which of the two terms
     * pages openTermsOfUse loads.
     */
    private void onFeeScheduleClick(View view) {
        if (BuzzApplication.from(getContext()).getConnectivityChecker().isEnglishLocale()) {
            openTermsOfUse(true);
        } else {
            openTermsOfUse(false);
        }
    }

    /**
     * The instance has no arguments, so isBusiness stays false and the presenter receives null
     * arguments unless a caller attaches a Bundle before the fragment is shown.
     */
    public static MakeInternationalSummaryFragment newInstance() {
        
        return new MakeInternationalSummaryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_international_summary;
    }

    public void captureAndShare() {
        // The storage permission request does not wait for an answer. Without the permission the
        // share runs from onPermissionGranted once the grant arrives.
        if (PermissionManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            warnAndShare();
            return;
        }
        // The result arrives through onPermissionGranted, onPermissionDenied or
        // onRationaleRequested below.
        PermissionManager.with(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void warnAndShare() {
        // The preference defaults to false, so the first share shows the warning dialog with
        // onWarningDialogResult as its callback. Any exception while building or showing the
        // dialog is caught, and no share happens in that case.
        if (!application.getPreferences().getBoolean("direct_deposit_warning", false)) {
            try {
                BuzzAlertDialogCheckFragment buzzAlertDialogFragment = BuzzAlertDialogCheckFragment.newInstance(application.getString(R.string.WARNING), application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING), application.getString(R.string.ACCEPT), application.getString(R.string.CANCEL), (dialog, result, data) -> onWarningDialogResult(dialog, result, data), "direct_deposit_warning", application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK));
                buzzAlertDialogFragment.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {

            }
        } else {
            // Same capture sequence as in onWarningDialogResult, used when the warning was already
            // accepted with the box checked.
            parentLayout.setDrawingCacheEnabled(true);
            Bitmap drawingCache = Bitmap.createBitmap(parentLayout.getDrawingCache(true));
            presenter.shareWithProfile(drawingCache);
            parentLayout.destroyDrawingCache();
        }
    }

    /**
     * Example: with only financial protection info, that record fills the first block and the
     * second block is hidden. With both records, state department info goes first and financial
     * protection second. A non-consumer profile on a business transfer only gets the non-consumer
     * note text and a hidden questions view, and the contact blocks are left unchanged.
     */
    public void populateDepartmentsInfo(InternationalTransferData summaryData) {
        if (!sessionManager.getUserProfile().isConsumer() && isBusiness) {
            pleaseNoteInfo.setText(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_SUMMARY_NON_CONSUMER_INFO_TEXT));
            questions.setVisibility(View.GONE);
        } else {
            questions.setVisibility(View.VISIBLE);
            InternationalTransferData.DepartmentsInfo departmentsInfo = summaryData.getStateDepartmentInfo();
            boolean isDepartmentAvailable = false;

            // The standard note text is set only here, so it changes only when state department
            // info exists.
            if (departmentsInfo != null) {
                pleaseNoteInfo.setText(getString(R.string.MAKE_INTERNATIONAL_SUMMARY_INFO_TEXT));
                isDepartmentAvailable = true;
                firstName.setText(departmentsInfo.getName());
                firstPhone.setText(departmentsInfo.getPhoneNr1());
                // A second phone view set GONE here is never made visible again by this class,
                // even if later data carries a second number.
                if (!StringUtils.isEmpty(departmentsInfo.getPhoneNr2())) {
                    first2Phone.setText(departmentsInfo.getPhoneNr2());
                } else {
                    first2Phone.setVisibility(View.GONE);
                }
                firstUrl.setText(departmentsInfo.getWebsite());
            }
            // The same local is reused for the second record, and isDepartmentAvailable decides
            // which block it lands in.
            departmentsInfo = summaryData.getFinancialProtectionInfo();
            if (departmentsInfo != null) {
                if (isDepartmentAvailable) {
                    secondInfoLinear.setVisibility(View.VISIBLE);
                    secondName.setText(departmentsInfo.getName());
                    secondPhone.setText(departmentsInfo.getPhoneNr1());
                    if (!StringUtils.isEmpty(departmentsInfo.getPhoneNr2())) {
                        second2Phone.setText(departmentsInfo.getPhoneNr2());
                    } else {
                        second2Phone.setVisibility(View.GONE);
                    }
                    secondUrl.setText(departmentsInfo.getWebsite());
                } else {
                    secondInfoLinear.setVisibility(View.GONE);
                    firstName.setText(departmentsInfo.getName());
                    firstPhone.setText(departmentsInfo.getPhoneNr1());
                    if (!StringUtils.isEmpty(departmentsInfo.getPhoneNr2())) {
                        first2Phone.setText(departmentsInfo.getPhoneNr2());
                    } else {
                        first2Phone.setVisibility(View.GONE);
                    }
                    firstUrl.setText(departmentsInfo.getWebsite());
                }
            } else {
                secondInfoLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses between two fixed terms pages; the caller decides the language.
     */
    public void openTermsOfUse(boolean isEnglish) {
        if (isEnglish) {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/terms-of-use.html");
        } else {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/es/terms-of-use.html");
        }
    }

    /**
     * Opens whatever text the first website view currently shows, which populateDepartmentsInfo
     * set from the department record.
     */
    @OnClick(R.id.firstUrl)
    protected void onFirstUrlClick() {
        navigator.openUrl(firstUrl.getText().toString());
    }

    @OnClick(R.id.secondUrl)
    protected void onSecondClick() {
        navigator.openUrl(secondUrl.getText().toString());
    }

    @Override
    public void onPermissionGranted(String permission) {
        warnAndShare();
    }

    /**
     * Only a permanent denial shows the storage permission dialog; an ordinary denial ends the
     * share without feedback.
     */
    @Override
    public void onPermissionDenied(String permission, boolean deniedForever) {
        if (deniedForever) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    /**
     * Continues the permission request without showing an explanation first.
     */
    @Override
    public void onRationaleRequested(String permission) {
        PermissionManager.with(this).proceed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the activity model, the raw arguments and this fragment as its
        // view, and is then registered for lifecycle callbacks.
        presenter = new SummaryPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        if (getArguments() != null) {
            isBusiness = getArguments().getBoolean("isBusiness", false);
        }

        // Both branches track the transaction on parentLayout; only the section label differs
        // between business and personal transfers.
        if (isBusiness) {
            analyticsTracker.addSection("p&t", "biz intl transfer end");
            analyticsTracker.trackTransaction(parentLayout);
        } else {
            analyticsTracker.addSection("p&t", "personal intl transfer end");
            analyticsTracker.trackTransaction(parentLayout);
        }
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showMakeInternationalSummary(this);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeInternationalSummaryFragment";
    }

    /**
     * A label equal to "See More", ignoring case, expands the section; any other label collapses
     * it. Each expand calls populateDepartmentsInfo again with the presenter's current transfer
     * data.
     */
    @OnClick(R.id.expandToViewDisclosures)
    protected void onButtonLauncherClick() {
        if (expandToViewDisclosures.getText().toString().equalsIgnoreCase("See More")) {

            expandToViewDisclosures.setText(getString(R.string.SEE_LESS));
            expandToViewDisclosures.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            infoLinear.setVisibility(View.VISIBLE);
            populateDepartmentsInfo(presenter.getTransferData());
        } else {

            expandToViewDisclosures.setText(getString(R.string.SEE_MORE));
            expandToViewDisclosures.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            infoLinear.setVisibility(View.GONE);
        }
    }

    /**
     * Closing is left entirely to the presenter.
     */
    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        presenter.closeSummary();
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER);
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    /**
     * The share item is recognised by comparing its label resource id with the SHARE icon code;
     * every other item is reported as not handled.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            captureAndShare();
            return true;
        }
        return false;
    }

    /**
     * Adds the share item and logs a "share" analytics event each time the menu filter is applied,
     * not when the user taps share.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups rightMenuItems) {
        rightMenuItems.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
      analyticsTracker.trackEvent("share");
        return rightMenuItems;
    }

    @Override
    public void refresh() {
        // When the presenter has no recipient group, the header, summary rows and amount are
        // skipped, and only the business icon and recipient details below are set.
        TransactionGroup recipient = presenter.getRecipient();

        if (recipient != null) {

            Calendar cal = Calendar.getInstance();
            reviewTransfer.setText(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_SUCCESS_MESSAGE));
            String fromAccount = recipient.getTitle();
            // Account titles are split on "*". Example: "Checking *1234" gives label "Checking "
            // and text "*1234". The title and description each need at least one "*", or reading
            // index 1 throws ArrayIndexOutOfBoundsException.
            String[] fromAccountList = fromAccount.split("\\*");
            fromAccountLabel.setText(fromAccountList[0]);
            sourceTextView.setText("*" + fromAccountList[1]);

            String toAccount = recipient.getDescription();
            String[] toAccountList = toAccount.split("\\*");
            toAccountLabel.setText(toAccountList[0]);
            destinationTextView.setText("*" + toAccountList[1]);

            //Add information to the layout
            ArrayList<SummaryItem> summaryInfo = recipient.getItems();
            String amount = null;
            boolean isAmountSet = false;
            LinearLayout infoView;
            // Two decimals without grouping: 5 becomes "5.00" and 1234.5 becomes "1234.50".
            DecimalFormat dFormat = new DecimalFormat("#0.00");
            // Each item's display value is picked by the first matching branch. USD or MXP text
            // gives the formatted amount plus the code, for example "250.00 USD". Confirmation
            // code, exchange rate, total-to-recipient, fee-schedule text and today's date show
            // their text as is. Any other non-empty text is appended to the formatted amount.
            // Otherwise the amount is formatted as USD.
            for (SummaryItem summaryItem : summaryInfo) {
                String title = summaryItem.getTitle();
                String value = null;
                if (!StringUtils.isEmpty(summaryItem.getText()) && (summaryItem.getText().equalsIgnoreCase("USD") || summaryItem.getText().equalsIgnoreCase("MXP"))) {
                    value = dFormat.format(summaryItem.getAmount()) + " " + summaryItem.getText();
                } else if (title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_CONFIRMATION_CODE)) ||
                        title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_EXCHANGE_RATE)) ||
                        title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL_TO_RECIPIENT_NOT_COLONS))) {
                    value = summaryItem.getText();
                } else if (title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_FEES)) && summaryItem.getText().equalsIgnoreCase(getString(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE))) {
                    value = summaryItem.getText();
                } else if (title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_TODAY_DATE))) {
                    value = summaryItem.getText();
                } else if (summaryItem.getText() != null && (summaryItem.getText() == null || !summaryItem.getText().equals(""))) {
                    value = dFormat.format(summaryItem.getAmount()) + " " + summaryItem.getText();
                } else {
                    //No currency code: format the amount as USD
                    value = CurrencyFormatter.formatUsd(summaryItem.getAmount());
                }
                // The title is compared exactly, case included. Only the first matching item sets
                // the header: an amount of 250 becomes "250.00" before formatUsdFromString is
                // applied.
                if (title.equals(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_AMOUNT))) {
                    if (!isAmountSet) {
                        isAmountSet = true;

                        //Only the first amount item sets the header amount
                        amount = CurrencyFormatter.formatUsdFromString(dFormat.format(summaryItem.getAmount()));
                    }
                }

                // A reason-for-transaction item adds two rows, the title and then the value, each
                // with an empty second text and a false last flag. Every other item adds one
                // title/value row with a true last flag.
                if (title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))) {

                    if (!StringUtils.isEmpty(title) &&
                            title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))) {
                        AdditionalInfoComponent additionalInfoComponentHeader =
                                new AdditionalInfoComponent(activity,
                                        title,
                                        "",
                                        false, true, false);
                        additionalInfoLayout.addView(additionalInfoComponentHeader);

                        AdditionalInfoComponent additionalInfoComponentSub =
                                new AdditionalInfoComponent(activity,
                                        value,
                                        "",
                                        false, true, false);
                        additionalInfoLayout.addView(additionalInfoComponentSub);
                    }
                } else {
                    if (title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL))) {
                        infoView = new AdditionalInfoComponent(activity, title, value, false, true, true);
                    } else {
                        infoView = new AdditionalInfoComponent(activity, title, value, false, true, true);
                    }

                    // A value equal to the fee-schedule text makes the row clickable, opening the
                    // terms page chosen by onFeeScheduleClick.
                    if (value.equalsIgnoreCase(getString(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE))) {
                        infoView.setOnClickListener(v -> onFeeScheduleClick(v));
                    }

                    additionalInfoLayout.addView(infoView);
                }

                // A reason row is followed by a 1-pixel divider in dark grey rgb(51,51,51), with
                // margins of 10 on top and right. A taxes row is followed by a 1-pixel divider in
                // the km4 color, with margins of 10 on top and bottom.
                if (!StringUtils.isEmpty(title) &&
                        title.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))) {

                    View view = new View(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    layoutParams.setMargins(0, 10, 10, 0);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(Color.rgb(51, 51, 51));
                    additionalInfoLayout.addView(view);
                } else if (title.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TAXES))) {
                    View view = new View(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    view.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams2.setMargins(0, 10, 0, 10);
                    view.setLayoutParams(layoutParams2);
                    view.setBackgroundColor(getResources().getColor(R.color.km4));
                    additionalInfoLayout.addView(view);
                }
            }

            // A single info-text row is added after all summary items.
            AdditionalInfoComponent additionalInfoComponentInfo =
                    new AdditionalInfoComponent(activity,
                            getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFO_TEXT),
                            "",
                            false, true, false);
            additionalInfoLayout.addView(additionalInfoComponentInfo);
            application.getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER);

            //Add in the date
            transferDate.setText(DateFormatter.getInstance(cal.getTime()).formatLocal("MMMM dd, yyyy"));
            // The header amount is hidden when no item had the amount title.
            if (StringUtils.isEmpty(amount)) {
                amountTextView.setVisibility(View.GONE);
            } else {
                amountTextView.setText(amount);
            }
        }

        // Only business transfers swap the destination icon; otherwise the layout's own image is
        // kept.
        if (isBusiness) {
            destinationImageView.setImageResource(R.drawable.businessclip_small);
        }

        //Add in the recipient information
        InternationalTransferData summaryData = presenter.getTransferData();
        // Recipient details come from the transfer data when it exists. Otherwise they come from
        // the selected account's international recipient, with the name taken from the recipient
        // group's description.
        if (summaryData != null) {
            //get the recipient information based on the summary data object
            fullName.setText(summaryData.getRecipientFullName());
            address1TextView.setText(summaryData.getRecipientAddress());
            address2TextView.setText(summaryData.getRecipientCityStateZip());
            country.setText(summaryData.getDestinationCountry());

        } else {
            //get the recipient information based on the account selection object
            fullName.setText(recipient.getDescription());

            InternationalTransferRecipient internationalTransferRecipient = presenter.getAccountSelection().getSelectedAccount().getInternationalTransferRecipient();
            address1TextView.setText(internationalTransferRecipient.getRecipientAddress());
            address2TextView.setText(internationalTransferRecipient.getRecipientCityStateZip());
            country.setText(internationalTransferRecipient.getRecipientCountry());
        }
    }
}
