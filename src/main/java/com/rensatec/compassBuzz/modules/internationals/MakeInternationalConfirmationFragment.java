/*
 * Shows the review screen for an international transfer and lets the user confirm it.
 * onViewCreated creates an InternationalConfirmationPresenter with this fragment as its view.
 * refresh then reads the presenter's TransactionGroup: it splits the source and destination labels
 * and turns each SummaryItem into a label/value row appended to additionalInfoLayout. It also
 * fills the recipient block from the presenter's transfer data or, when that is absent, from the
 * selected SWIFT account. Because refresh reads presenter, it only works after onViewCreated has
 * run. The business flag chooses the analytics section, the destination image and the info message
 * text.
 */
package com.rensatec.compassBuzz.modules.internationals;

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
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.ui.components.AdditionalInfoComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferRecipient;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalConfirmationPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MakeInternationalConfirmationFragment extends BaseFragment implements InternationalConfirmationPresenter.ConfirmationView {

    @BindView(R.id.toAccountLabel)
    protected CustomTextView toAccountLabel;
    @BindView(R.id.destinationTextView)
    protected CustomTextView destinationTextView;
    @BindView(R.id.fromAccountLabel)
    protected CustomTextView fromAccountLabel;
    @BindView(R.id.sourceTextView)
    protected CustomTextView sourceTextView;
    @BindView(R.id.sourceImageView)
    protected ImageView sourceImageView;
    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;
    @BindView(R.id.amountTextView)
    protected TextView amountTextView;
    @BindView(R.id.transferDate)
    protected CustomTextView transferDate;
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;
    @BindView(R.id.submitButton)
    protected Button submitButton;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.fullName)
    protected CustomTextView fullName;
    @BindView(R.id.address1TextView)
    protected CustomTextView address1TextView;
    @BindView(R.id.address2TextView)
    protected CustomTextView address2TextView;
    @BindView(R.id.addressCountry)
    protected CustomTextView addressCountry;
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;
    private boolean business;
    private InternationalConfirmationPresenter presenter;

    /**
     * Opens the first terms page when the device is connected and the alternate page otherwise;
     * the View argument is not read.
     */
    private void onTermsClick(View parentInfoLayout) {
        if (BuzzApplication.from(getContext()).getConnectivityChecker().isConnected()) {
            openTermsOfUse(true);
        } else {
            openTermsOfUse(false);
        }
    }

    public static MakeInternationalConfirmationFragment newInstance() {
        return new MakeInternationalConfirmationFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_international_confirmation;
    }


    /**
     * withUrl true opens the first terms-of-use page and false opens the alternate one, both
     * through navigator.openUrl.
     */
    public void openTermsOfUse(boolean withUrl) {
        if (withUrl) {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/terms-of-use.html");
        } else {
            navigator.openUrl("https://www.bank.example/digital-banking-services/mobile-banking/v4/terms/es/terms-of-use.html");
        }

    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    /**
     * Returns true for the pencil and close items so the selection counts as handled, and false
     * for anything else. Pencil only records a tracking event, and close shuts the screen. Both
     * skip their action while the navigator is already navigating, so a tap during a transition
     * does nothing.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            if (!navigator.isNavigating()) {
                matTracker.trackEvent("intlTransferEdit");
            }
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            if (!navigator.isNavigating()) {
                navigator.close(null);
            }
        } else {
            return false;
        }

        return true;
    }


    /**
     * Drops the pencil (edit) item from the groups passed in, so the toolbar shows no edit action
     * on this screen.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuGroups) {
        menuGroups.removeItemsById(MenuItemGroups.IconType.PENCIL.getCode());
        return menuGroups;
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {
        presenter.confirmTransfer(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before refresh or the submit button can be used;
        // setLifecycleCallbacks registers it for the fragment's lifecycle events.
        setLifecycleCallbacks(presenter = new InternationalConfirmationPresenter(getActivityModel(), getArguments(), this));

        // Only the section name differs between business and personal; both branches track the
        // transaction against parentLayout.
        if (business) {
            analyticsTracker.addSection("p&t", "biz intl transfer review");
            analyticsTracker.trackTransaction(parentLayout);
        } else {
            analyticsTracker.addSection("p&t", "personal intl transfer review");
            analyticsTracker.trackTransaction(parentLayout);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeInternationalConfirmation(this);
    }

    @Override
    public void refresh() {
        TransactionGroup transactionGroup = presenter.getTransferDetails();

        // With no transaction group, the account labels, summary rows, date and amount are left
        // unset.
        if (transactionGroup != null) {
            Calendar transDate = Calendar.getInstance();
            String amountValue = null;
            String mLabel = null;
            String mValue = null;
            boolean isFound = false;

            // Account labels come as "name*last digits"
            String[] sourceParts = transactionGroup.getTitle().split("\\*");
            // The title must contain '*', or index 1 does not exist; for example, "Checking*1234"
            // shows "Checking" as the label and "*1234" as the number.
            fromAccountLabel.setText(sourceParts[0]);
            sourceTextView.setText("*" + sourceParts[1]);

            // The description follows the same "name*digits" rule as the title.
            String[] destinationParts = transactionGroup.getDescription().split("\\*");
            toAccountLabel.setText(destinationParts[0]);
            destinationTextView.setText("*" + destinationParts[1]);

            ArrayList<SummaryItem> items = transactionGroup.getItems();

            // "#0.00" always gives two decimals and at least one integer digit: 5 becomes "5.00"
            // and 0.5 becomes "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");

            // Each item's value comes from the first matching rule below, so the currency check
            // wins over the label checks when both apply.
            for (SummaryItem item : items) {
                mLabel = item.getTitle();
                int mPriority = item.getPriority();

                // A USD or MXP currency text gives a two-decimal amount followed by the code:
                // 100.5 with "USD" becomes "100.50 USD".
                if (!StringUtils.isEmpty(item.getText()) && (item.getText().equalsIgnoreCase("USD") || item.getText().equalsIgnoreCase("MXP"))) {

                    mValue = decimalFormat.format(item.getAmount()) + " " + item.getText();

                } else if (mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_EXCHANGE_RATE))) {

                    mValue = item.getText();

                } else if (mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_FEES)) && (item.getText().equalsIgnoreCase(getString(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE)))) {

                    mValue = item.getText();

                } else if (mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_AMOUNT)) && item.getText() != null && !item.getText().equals("")) {

                    // The number of decimals is taken from Double.toString: 12.345 splits into
                    // "12" and "345", so formatAmount is asked for 3 decimals.
                    if (Double.toString(item.getAmount()).contains(".")) {

                        String[] parts = Double.toString(item.getAmount()).split("\\.");
                        mValue = Formatters.formatAmount(item.getAmount(), parts[1].length(), false) + " " + item.getText();

                    } else {

                        mValue = item.getAmount() + " " + item.getText();
                    }

                } else if (mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL_TO_RECIPIENT_NOT_COLONS))) {

                    // The text must be "<number> <currency>" with a space: "2045.75 MXN" splits
                    // into "2045.75" and "MXN" and is formatted with 2 decimals.
                    String[] parts = item.getText().split(" ");

                    if (parts[0].contains(".")) {

                        String[] DecimalParts = parts[0].split("\\.");

                        mValue = Formatters.formatAmount(Double.parseDouble(parts[0]), DecimalParts[1].length(), false) + " " + parts[1];
                    } else {
                        mValue = parts[0] + " " + parts[1];
                    }

                } else if (item.getText() == null || item.getText() != null && item.getText().equals("")) {

                    // An item with null or empty text is shown as a USD amount.
                    mValue = Formatters.formatUsd(item.getAmount());

                } else {

                    mValue = decimalFormat.format(item.getAmount()) + " " + item.getText();

                }

                // Only the first item whose label exactly matches the amount label (case-sensitive
                // here) fills the header amount; isFound blocks any later match.
                if (mLabel.equals(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_AMOUNT)) && !isFound) {
                    amountValue = Formatters.formatUsdFromString(decimalFormat.format(item.getAmount()));
                    isFound = true;
                }

                // Every label except reason for transaction becomes one row that carries its value
                // and priority.
                if (!mLabel.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))) {
                    LinearLayout infoLayout;

                    if (mLabel.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL))) {
                        infoLayout = new AdditionalInfoComponent(activity, mLabel, mValue, false, true, false, mPriority);
                    } else {
                        infoLayout = new AdditionalInfoComponent(activity, mLabel, mValue, false, true, false, mPriority);
                    }

                    // A row showing the see-fee-schedule text becomes tappable and opens the terms
                    // page.
                    if (mValue != null && mValue.equalsIgnoreCase(getString(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE))) {

                        infoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTermsClick(v);
                            }
                        });
                    }

                    additionalInfoLayout.addView(infoLayout);

                } else if (!StringUtils.isEmpty(mLabel) && mLabel.equalsIgnoreCase(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_REASON_FOR_TRANSACTION))) {

                    AdditionalInfoComponent infoLayoutTitle = new AdditionalInfoComponent(activity, mLabel, "", false, true, false);
                    additionalInfoLayout.addView(infoLayoutTitle);

                    AdditionalInfoComponent infoLayoutValue = new AdditionalInfoComponent(activity, mValue, "", false, true, false);
                    additionalInfoLayout.addView(infoLayoutValue);
                }

                // After an other-fee or taxes row, an extra component built with the single true
                // flag is appended.
                if (mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_OTHER_FEE)) || mLabel.equalsIgnoreCase(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TAXES))) {
                    AdditionalInfoComponent infoLayout = new AdditionalInfoComponent(activity, true);
                    additionalInfoLayout.addView(infoLayout);
                }
            }

            application.getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER);
            // transDate is taken from Calendar.getInstance(), so the shown date is the device's
            // current date as a full month name, day and year.
            transferDate.setText(DateFormatter.getInstance(transDate.getTime()).formatLocal("MMMM dd, yyyy"));
            // The header amount is hidden when no amount item was found.
            if (StringUtils.isEmpty(amountValue)) {
                amountTextView.setVisibility(View.GONE);
            } else {
                amountTextView.setText(amountValue);
            }
        }

        // Transfer data takes priority for the recipient block. Otherwise the address comes from
        // the SWIFT info's selected account, and the name comes from the group description.
        InternationalTransferData transferData = presenter.getTransferData();
        if (transferData != null) {

            fullName.setText(transferData.getRecipientFullName());


            address1TextView.setText(transferData.getRecipientAddress());

            address2TextView.setText(transferData.getRecipientCityStateZip());

            addressCountry.setText(transferData.getDestinationCountry());
        } else {

            InternationalTransferRecipient transferRecipient = presenter.getSwiftInfo().getSelectedAccount().getInternationalTransferRecipient();

            fullName.setText(transactionGroup.getDescription());
            address1TextView.setText(transferRecipient.getRecipientAddress());
            address2TextView.setText(transferRecipient.getRecipientCityStateZip());
            addressCountry.setText(transferRecipient.getRecipientCountry());

        }


        // Business transfers swap in the business icon; otherwise the layout's own image stays.
        if (business) {
            destinationImageView.setImageResource(R.drawable.businessclip_small);
        }

        // The non-consumer message is used only when the transfer is business and the customer is
        // not a consumer; every other case gets the consumer text.
        if (sessionManager.getCustomer().isConsumer() || !business) {
            infoMessage.setDataHTML(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_CONSUMER_INFO_TEXT_MSG));
        } else {
            infoMessage.setDataHTML(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_NON_CONSUMER_INFO_TEXT_MSG));
        }
    }

    /**
     * The navigation key is the localized international-transfer label, so it follows the device
     * language.
     */
    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFER_TYPE_INTERNATIONAL_TRANSFER);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeInternationalConfirmationFragment";
    }

}
