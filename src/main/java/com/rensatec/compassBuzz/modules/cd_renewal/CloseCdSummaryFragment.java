/*
 * Shows the final summary of a CD close, filling its fields from a CloseCdSummaryView built in
 * onViewCreated from the activity model and the fragment arguments. onViewCreated creates and
 * registers that presenter, records analytics with a transfer or check typology depending on
 * whether a destination account exists, and then runs init to populate the views. The share item
 * captures captureLinearLayout as a bitmap for the presenter's sharePdf, asking for storage
 * permission first when needed. The close button ends the flow through the presenter.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseCdSummaryView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CloseCdSummaryFragment extends BaseFragment implements PresenterView, PermissionManager.PermissionCallback {
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.fromAccountLabel)
    protected TextView sourceTextView;

    @BindView(R.id.deliveryAddressFieldValueTitle)
    protected TextView deliveryAddressTitle;

    @BindView(R.id.captureLinearLayout)
    protected LinearLayout captureLinearLayout;
    public AnalyticsTracker analyticsTracker;
    @BindView(R.id.deliveryAddressFieldValue)
    protected TextView deliveryAddressValue;
    @BindView(R.id.closedAccountFieldValue)
    protected TextView closedAccountValueField;
    @BindView(R.id.fromAccountValueField)
    protected CustomTextView last4FromAccountTextView;
    @BindView(R.id.toAccountValueField)
    protected CustomTextView last4ToAccountTextView;

    @BindView(R.id.destinationImageView)
    protected ImageView destinationImageView;

    @BindView(R.id.toAccountLabel)
    protected TextView destinationTextView;

    @BindView(R.id.dateTimeValueField)
    protected TextView transactionDate;

    @BindView(R.id.amountField)
    protected TextView amountTextView;

    @BindView(R.id.sendDateFieldValueTitle)
    protected TextView sendDateTitle;

    @BindView(R.id.sendDateFieldValue)
    protected TextView sendDateValueField;

    @BindView(R.id.cdApyFieldValue)
    protected TextView cdAPYField;

    @BindView(R.id.cdBalanceFieldValue)
    protected TextView cdBalanceField;

    @BindView(R.id.toAccountFieldValueTitle)
    protected TextView toAccountLabelTitle;

    @BindView(R.id.transferCheckInfoSevenDaysMessage)
    protected InfoMessage transferCheckInfoSevenDaysMessage;

    @BindView(R.id.toAccountNumberFieldValue)
    protected TextView toAccountLabel;

    @BindView(R.id.methodFieldValue)
    protected TextView methodField;

    @BindView(R.id.reasonFieldValue)
    protected TextView reasonField;

    @BindView(R.id.termFieldValue)
    protected TextView termField;

    /**
     * Null until onViewCreated; close and shareCapture use it without a check, so they rely on the
     * view having been created.
     */
    private CloseCdSummaryView presenter;

    private void init() {

        // Shows the device's current date with abbreviated month, two-digit day and four-digit
        // year, not a date taken from the presenter.
        String currentDate = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        transactionDate.setText(currentDate);

        if (presenter != null) {
            // Without a maturity date from the presenter, the layout's own text stays in place.
            if (presenter.getMaturityDateText() != null) {
                sendDateValueField.setText(presenter.getMaturityDateText());
            }
            // The same presenter amount fills both the amount field and the CD balance field.
            amountTextView.setText(CurrencyFormatter.format(Double.valueOf(
                    presenter.getAmount())));
            cdBalanceField.setText(CurrencyFormatter.format(Double.valueOf(
                    presenter.getAmount())));
            if (presenter.getSelectedAccount() != null) {
                CompassAccount account = presenter.getSelectedAccount();
                closedAccountValueField.setText(
                        getString(R.string.CD_RENEWAL_CD, account.getLast4digits()));
                String s = account.getCdMoreInfo().getTerm();
                // The term may arrive as a decimal string
                int amountTerm = 0;
                // Decimal strings are parsed as doubles and truncated toward zero: "12.0" gives 12
                // and "6.9" gives 6, while "12" goes through Integer.parseInt and a null term
                // stays 0.
                if (s != null && s.contains(".")) {
                    amountTerm = (int) Double.parseDouble(s);
                }
                else if (s != null) {
                    amountTerm = Integer.parseInt(s);
                }
                termField.setText(String.valueOf(amountTerm));
                // The doubled percent sign is a literal, so a rate of "1.5" shows as "1.5%".
                cdAPYField.setText(
                        String.format("%s%%", account.getCdMoreInfo().getInterestRate()));
                sourceTextView.setText(account.getAccountTypeDescription());
                // Account numbers show as an asterisk followed by the last four digits, e.g.
                // "*1234".
                last4FromAccountTextView.setText(
                        String.format("*%s", account.getLast4digits()));
            }

            if (presenter.getSelectedOption() != null) {
                reasonField.setText(presenter.getSelectedOption().getDescription());
            }

            // The destination section is filled only when summary text exists; otherwise those
            // views keep their layout state.
            if(presenter.getSummaryAmountText() != null) {
                methodField.setText(presenter.getSummaryAmountText());

                // With a destination account the close is a transfer: address rows and the
                // seven-day check message are hidden and the to-account rows are filled. Without
                // one it is a check: the address rows show, the send-date title becomes the
                // processing-date label and the to-account rows are hidden.
                if (presenter.getAccount() != null) {
                    deliveryAddressTitle.setVisibility(View.GONE);
                    deliveryAddressValue.setVisibility(View.GONE);
                    toAccountLabel.setVisibility(View.VISIBLE);
                    toAccountLabelTitle.setVisibility(View.VISIBLE);
                    CompassAccount account = presenter.getAccount();
                    toAccountLabel.setText(
                            getString(R.string.CD_RENEWAL_Account, account.getLast4digits()));
                    last4ToAccountTextView.setText(
                            String.format("*%s", account.getLast4digits()));
                    destinationTextView.setText(account.getAccountTypeDescription());
                    destinationImageView.setImageDrawable(
                            getResources().getDrawable(R.drawable.accountclip_small));
                    transferCheckInfoSevenDaysMessage.setVisibility(View.GONE);
                } else {
                    deliveryAddressTitle.setVisibility(View.VISIBLE);
                    deliveryAddressValue.setVisibility(View.VISIBLE);
                    sendDateTitle.setText(
                            getString(R.string.CD_RENEWAL_PROCESSING_DATE));
                    toAccountLabel.setVisibility(View.GONE);
                    toAccountLabelTitle.setVisibility(View.GONE);
                    destinationTextView.setText(getString(R.string.Close_Check));
                    deliveryAddressValue.setText(
                            formatAddress(presenter.getAddressList()));

                    destinationImageView.setImageDrawable(
                            getResources().getDrawable(R.drawable.frontcapturecheck_small));

                    transferCheckInfoSevenDaysMessage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds two lines joined by a newline. Without a second address line the result is
     * "line1\ncity, state zip", with the state and zip parts each added only when present; with
     * one it is "line1,line2\ncity, state zip", with no space after that comma and with state and
     * zip appended unconditionally.
     */
    private String formatAddress(AddressList addressList) {
        StringBuilder addressPart1 = new StringBuilder();
        StringBuilder addressPart2 = new StringBuilder();
        String returnString;
        if (addressList.getAddressLine2() == null){
            addressPart1.append(addressList.getAddressLine1());
            addressPart2.append(addressList.getCity());
            if(addressList.getState() != null) {
                addressPart2.append(", ");
                addressPart2.append(addressList.getState());

            }
            if(addressList.getZipCode() != null) {
                addressPart2.append(" ");
                addressPart2.append(addressList.getZipCode());
            }
        }
        else {
            addressPart1.append(addressList.getAddressLine1());
            addressPart1.append(",");
            addressPart1.append(addressList.getAddressLine2());
            addressPart2.append(addressList.getCity());
            addressPart2.append(", ");
            addressPart2.append(addressList.getState());
            addressPart2.append(" ");
            addressPart2.append(addressList.getZipCode());

        }
        returnString = String.format("%s\n%s", addressPart1.toString(), addressPart2.toString());
        return returnString;
    }

    /**
     * The permission request does not block; without the permission the capture runs from
     * onPermissionGranted once the grant arrives.
     */
    private void captureAndShare() {
        if (PermissionManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            shareCapture();
            return;
        }
        PermissionManager.with(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void shareCapture() {
        // The drawing cache is enabled before it is read and destroyed only after the presenter
        // has received the bitmap.
        captureLinearLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap =
                Bitmap.createBitmap(captureLinearLayout.getDrawingCache(true));
        presenter.sharePdf(bitmap);
        captureLinearLayout.destroyDrawingCache();
    }

    @Override
    public void onPermissionDenied(String s, boolean b) {
        // Only when the boolean flag is true does a dialog with the storage permission text
        // appear; otherwise the denial passes without any message.
        if (b) {
            PermissionManager.showPermissionDialog(activity,
                    application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onRationaleRequested(String s) {
        // Continues the permission request straight away, without showing a rationale.
        PermissionManager.with(this).proceed();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_close_cd_summary;
    }

    @OnClick(R.id.close)
    protected void close() {
        presenter.finishFlow();
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.Close_withdraw_cd_title);
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean handled = false;
        // Only the share item is handled; any other item returns false.
        if (menuItem.getId() == MenuItemGroups.IconType.SHARE.getCode()) {
            captureAndShare();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void injectComponent(FragmentNavigator fNavigator) {
        fNavigator.showCloseCdSummary(this);
    }

    @Override
    public String getSavedStateKey() {
        // The class's simple name serves as the saved-state key.
        return CloseCdSummaryFragment.class.getSimpleName();
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        // Adds the share item that onMenuItemSelected responds to.
        menu.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
        return menu;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the analytics branch and init below, both of which read
        // it.
        presenter = new CloseCdSummaryView(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        // Both branches add the same section and differ only in typology, chosen by the same
        // account test init uses for the destination.
        if (presenter.getAccount() != null) {
            analyticsTracker.addSection("close/withdraw cd", "end");
            analyticsTracker.setTypology("cd close method transfer");
            analyticsTracker.trackInformation(scrollView);
        }
        else
        {
            analyticsTracker.addSection("close/withdraw cd", "end");
            analyticsTracker.setTypology("cd close method check");
            analyticsTracker.trackInformation(scrollView);

        }

        // Runs last, once the bound views and the presenter are ready.
        init();
    }

    @Override
    public void onPermissionGranted(String s) {
        // Goes straight to the capture; this fragment only ever requests storage access, so any
        // grant it receives is that one.
        shareCapture();
    }
}
