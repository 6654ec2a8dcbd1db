/*
 * Review screen for a destination account being added. It renders the pending
 * AddDestinationProcess held by the presenter, and the layout it uses depends on the bank type.
 * Tapping submit asks the presenter to confirm. The presenter answers through onDestinationAdded
 * or showAddError. Both callbacks only change state and refresh the menu, and applyMenuFilter then
 * shows the success or error message and the start-payment button. The submit button's visibility
 * records whether the destination was already added, and the close menu action reads it to decide
 * whether to finish with the result or show the cancel dialog.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType;

public class AddDestinationConfirmationFragment
        extends BaseFragment
        implements AddDestinationConfirmationPresenter.AddDestinationConfirmationView {

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.submitButton)
    protected CustomButton submitButton;

    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;

    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;

    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;

    @BindView(R.id.payeeNameTextView)
    protected TextView payeeNameTextView;

    @BindView(R.id.addressLayout)
    protected LinearLayout addressLayout;

    @BindView(R.id.addressTitleTV)
    protected TextView addressTitleTV;

    @BindView(R.id.address1TextView)
    protected TextView address1TextView;

    @BindView(R.id.address2TextView)
    protected TextView address2TextView;

    @BindView(R.id.address3TextView)
    protected TextView address3TextView;

    @BindView(R.id.titleLabelACHTransfer)
    protected TextView titleLabelACHTransfer;

    @BindView(R.id.bankNameLabelACHSection)
    protected TextView bankNameLabelACHSection;

    @BindView(R.id.bankNameTVACHSection)
    protected TextView bankNameTVACHSection;

    @BindView(R.id.routingLabelACHSection)
    protected TextView routingLabelACHSection;

    @BindView(R.id.routingTVACHSection)
    protected TextView routingTVACHSection;

    @BindView(R.id.sectionACHTransfer)
    protected LinearLayout sectionACHTransfer;

    @BindView(R.id.separatorView)
    protected View separatorView;

    @BindView(R.id.wireTransferSection)
    protected LinearLayout wireTransferSection;

    @BindView(R.id.accountRelativeLayout)
    protected RelativeLayout accountRelativeLayout;

    @BindView(R.id.accountTitleLabel)
    protected TextView accountTitleLabel;

    @BindView(R.id.bankNameLabel1)
    protected TextView bankNameLabel1;

    @BindView(R.id.bankNameTV1)
    protected TextView bankNameTV1;

    @BindView(R.id.bankNameLabel2)
    protected TextView bankNameLabel2;

    @BindView(R.id.bankNameTV2)
    protected TextView bankNameTV2;

    @BindView(R.id.routingTV)
    protected TextView routingTV;

    @BindView(R.id.routingLabel)
    protected TextView routingLabel;

    @BindView(R.id.fhurter1TV)
    protected TextView fhurter1TV;

    @BindView(R.id.fhurter1Label)
    protected TextView fhurter1Label;

    @BindView(R.id.interAccountTV)
    protected TextView interAccountTV;

    @BindView(R.id.interAccountLabel)
    protected TextView interAccountLabel;

    @BindView(R.id.interRoutingTV)
    protected TextView interRoutingTV;

    @BindView(R.id.interRoutingLabel)
    protected TextView interRoutingLabel;

    @BindView(R.id.fhurter2TV)
    protected TextView fhurter2TV;

    @BindView(R.id.fhurter2Label)
    protected TextView fhurter2Label;

    @BindView(R.id.startPayment)
    protected CustomButton startTransactionButton;

    /**
     * Created in onViewCreated. refresh, getNavigationKey and the click handlers dereference it,
     * so they depend on the view having been created first.
     */
    private AddDestinationConfirmationPresenter presenter;

    /**
     * Assigned only in onDestinationAdded. The close action reuses it only after submit has been
     * hidden, which also happens only there.
     */
    private Intent resultIntent;

    /**
     * hasNote and note hold an add error until the next applyMenuFilter in edit mode displays it.
     * Neither is cleared, so later menu refreshes in edit mode show the error again.
     */
    private boolean hasNote;
    private String note;
    /**
     * Starts true and becomes false only once the destination is added, which switches the menu
     * from the pencil item to the success state.
     */
    private Boolean isEditMode = true;

    public static AddDestinationConfirmationFragment newInstance() {
        return new AddDestinationConfirmationFragment();
    }

    @Override
    public void onDestinationAdded(String payeeId, String payeeType, String userFirstName, String userLastName,
                                   String tokenValue, boolean isSecondaryEmailDestinationAdded, boolean openedFromDueTransfer) {

        // These extra keys are what the caller reads from the activity result to identify the new
        // payee.
        resultIntent = new Intent();
        resultIntent.putExtra("payeeId", payeeId);
        resultIntent.putExtra("payeeType", payeeType);
        resultIntent.putExtra("firstName", userFirstName);
        resultIntent.putExtra("lastName", userLastName);
        resultIntent.putExtra("tokenValue", tokenValue);
        resultIntent.putExtra("isEmail", isSecondaryEmailDestinationAdded);

        // The result is set right away, so it is delivered whether the activity finishes below or
        // stays open.
        activity.setResult(Activity.RESULT_OK, resultIntent);

        // Turning off edit mode and refreshing the menu makes applyMenuFilter run again, which
        // shows the success message and the start-payment button. Hiding submit marks the added
        // state that onMenuItemSelected checks.
        isEditMode = false;
        toolbarController.refreshMenu();
        submitButton.setVisibility(View.GONE);

        analyticsTracker.addSection("p&t",
                "ppt manage account",
                "add destination account end");

        analyticsTracker.trackTransaction(scrollView);
        analyticsTracker.trimPageList();

        // When opened from a due transfer the screen stays open, so the user can continue with the
        // start-payment button; otherwise it closes at once.
        if (!openedFromDueTransfer) {
            activity.finish();
        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void showAddError(String message) {
        // The error is not displayed here. applyMenuFilter shows it when the menu is next built in
        // edit mode.
        hasNote = true;
        note = message;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean shouldConsume;
        // Items are matched by label resource id against the icon type codes: pencil goes back to
        // edit, and close either finishes or asks to cancel. Anything else is left unconsumed.
        if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            fragmentNavigator.navigateBack();
            shouldConsume = true;
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Submit is hidden only after onDestinationAdded, so at this point resultIntent is set
            // and the add is complete. Otherwise the pending add is still open and the cancel
            // dialog is shown.
            if(submitButton.getVisibility() != View.VISIBLE) {
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            } else {
                navigator.showCancelDialog(null);
            }
            shouldConsume = true;
        } else {
            shouldConsume = false;
        }
        return shouldConsume;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // This runs on each menu refresh. In edit mode it adds the pencil item and shows any
        // stored error. After the add it shows the success message and reveals the start-payment
        // button instead.
        if (isEditMode) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
            if (hasNote) {
                alertHelper.showErrorMessage(note);
            }
        } else {
            alertHelper.showSuccessMessage(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ACCOUNT_ADDED_SUCCESSFULLY));
            startTransactionButton.setVisibility(View.VISIBLE);
        }
        return menuItemGroups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddDestinationConfirmationPresenter presenter = this.presenter;
        // Only results for request codes 123 or 124 that come back with RESULT_OK close the
        // screen. The null check covers a result arriving before onViewCreated has built the
        // presenter.
        if ( presenter != null && ((requestCode == 123 && resultCode == Activity.RESULT_OK)
                || (requestCode == 124 && resultCode == Activity.RESULT_OK))) {

            // The pending process is reset before finishing, so its collected data is not reused.
            if (presenter.getConfirmation() != null) {
                presenter.getConfirmation().reset();
            }

            activity.finish();
        }
    }

    @OnClick(R.id.startPayment)
    protected void onStartPaymentButtonClick() {
        // The start-payment button is shown only after the add succeeds, and its handling is left
        // to the presenter.
        presenter.openRetryDialog();
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {
        presenter.confirmDestination();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built from the activity model and this fragment's arguments, then
        // registered for lifecycle callbacks so it follows the fragment's lifecycle.
        presenter = new AddDestinationConfirmationPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showAddDestinationConfirmation(this);
    }

    @Override
    public void refresh() {
        // Nothing is rendered or tracked while the presenter has no process.
        AddDestinationProcess process = presenter.getConfirmation();
        if (process != null) {
            payeeFullNameTextView.setText(process.getNameStep().getName());
            payeeAccountNumberTextView.setText(process.getAccountStep().getAccountNumber());
            String userName = process.getNameStep().getNick();
            // The nickname row is made visible only when a nickname exists; otherwise it keeps its
            // layout-defined visibility.
            if(!StringUtils.isEmpty(userName)) {
                payeeNameTextView.setVisibility(View.VISIBLE);
                payeeNameTextView.setText(userName);
            }

            BankType destinationSubject = process.getDestinationStep().getBankType();

            // Three bank types are handled. The first sets the label and title and hides the
            // account details block. OTHER_BANK fills the ACH, address and wire blocks. The third
            // reuses the ACH section to show contact info. Any other type only gets the name,
            // account number and analytics.
            if (destinationSubject == BankType.BBVA_COMPASS) {
                accountTitleLabel.setText(this.application.getString(R.string.ADD_DESTINATION_OPTION_BBVA));
                activity.setTitle(this.application.getString(R.string.ADD_DESTINATION_CONFIRMATION_THIRD_PARTY_TITLE));
                accountRelativeLayout.setVisibility(View.GONE);

            } else if (destinationSubject == BankType.OTHER_BANK) {
                // The address block is hidden first and is shown again below only if some address
                // data exists.
                addressLayout.setVisibility(View.GONE);
                String bankNameACHTrasfer = process.getRoutingStep().getBankName();
                // The ACH block is filled only when the routing step has a bank name. Its title
                // may still be replaced below if wire data is also present.
                if (!StringUtils.isEmpty(bankNameACHTrasfer)) {
                    activity.setTitle(this.application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_ACCOUNT_TITLE));
                    accountRelativeLayout.setVisibility(View.VISIBLE);
                    sectionACHTransfer.setVisibility(View.VISIBLE);
                    wireTransferSection.setVisibility(View.GONE);

                    titleLabelACHTransfer.setText(this.application.getString(R.string.ADD_DESTINATION_OPTION_ACH));
                    titleLabelACHTransfer.setVisibility(View.VISIBLE);
                    bankNameTVACHSection.setText(bankNameACHTrasfer);
                    routingTVACHSection.setText(process.getRoutingStep().getRoutingNumber());

                    titleLabelACHTransfer.setVisibility(View.VISIBLE);
                    bankNameTVACHSection.setVisibility(View.VISIBLE);
                    routingTVACHSection.setVisibility(View.VISIBLE);
                    bankNameLabelACHSection.setVisibility(View.VISIBLE);
                    routingLabelACHSection.setVisibility(View.VISIBLE);
                }


                //Set Address
                addressTitleTV.setText(this.application.getString(R.string.DESTINATION_ACCOUNTS_PAYEE_DETAIL_VIEW_ADDRESS_SUBHEADER));
                String addressLine1 = process.getAddressStep().getAddress1();
                String addressLine2 = process.getAddressStep().getAddress2();
                String city = process.getAddressStep().getCity();
                String states = process.getAddressStep().getUsaState().usaStateName();
                String postalCode = process.getAddressStep().getZipCode();

                if (!StringUtils.isEmpty(addressLine1) || !StringUtils.isEmpty(city) || !StringUtils.isEmpty(postalCode)) {
                    addressLayout.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isEmpty(addressLine1)) {
                    address1TextView.setText(addressLine1);
                }
                if (!StringUtils.isEmpty(addressLine2)) {
                    address2TextView.setVisibility(View.VISIBLE);
                    address2TextView.setText(addressLine2);
                }
                if (!StringUtils.isEmpty(city) || !StringUtils.isEmpty(states) || !StringUtils.isEmpty(postalCode)) {
                    // For example, city "Austin", state "Texas" and ZIP "78701" give "Austin,
                    // Texas, 78701". Empty parts still keep their separators.
                    String cityUSPC = city + ", " + states + ", " + postalCode;
                    address3TextView.setText(cityUSPC);
                }
                //Ends address

                String bankNameWireTransfer = process.getWireStep().getDisplayValue();
                // The wire section and its title appear only when the wire step has a display
                // value. That display value fills the first bank-name row.
                if (!StringUtils.isEmpty(bankNameWireTransfer)) {
                    wireTransferSection.setVisibility(View.VISIBLE);
                    accountRelativeLayout.setVisibility(View.VISIBLE);
                    accountTitleLabel.setText(this.application.getString(R.string.ADD_DESTINATION_STEP_WIRE_TRANSFER));
                    accountTitleLabel.setVisibility(View.VISIBLE);
                    bankNameLabel1.setVisibility(View.VISIBLE);
                    bankNameTV1.setVisibility(View.VISIBLE);
                    bankNameTV1.setText(bankNameWireTransfer);
                    activity.setTitle(this.application.getString(R.string.ADD_DESTINATION_CONFIRMATION_WIRE_ACCOUNT_TITLE));
                    String routingNumber = process.getWireStep().getRoutingNumber();
                    String fhurter = process.getWireStep().getBankName();
                    String interAccount = process.getWireStep().getOwnerName();
                    String interRoutingNumber = process.getWireStep().getBranchName();
                    String fhurter2 = process.getWireStep().getConfirmation();

                    // The detail rows are filled only inside this check. If the routing number and
                    // bank name are both empty, the owner, branch and confirmation rows stay
                    // hidden even when they have values.
                    if (!StringUtils.isEmpty(routingNumber) || !StringUtils.isEmpty(fhurter)) {
                        accountRelativeLayout.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(routingNumber)) {
                            routingTV.setVisibility(View.VISIBLE);
                            routingLabel.setVisibility(View.VISIBLE);
                            routingTV.setText(routingNumber);
                        }
                        if (!StringUtils.isEmpty(fhurter)) {
                            fhurter1TV.setVisibility(View.VISIBLE);
                            fhurter1Label.setVisibility(View.VISIBLE);
                            fhurter1TV.setText(fhurter);
                        }
                        if (!StringUtils.isEmpty(interAccount)) {
                            interAccountTV.setVisibility(View.VISIBLE);
                            interAccountLabel.setVisibility(View.VISIBLE);
                            interAccountTV.setText(interAccount);
                        }
                        if (!StringUtils.isEmpty(interRoutingNumber)) {
                            interRoutingTV.setVisibility(View.VISIBLE);
                            interRoutingLabel.setVisibility(View.VISIBLE);
                            interRoutingTV.setText(interRoutingNumber);
                        }
                        if (!StringUtils.isEmpty(fhurter2)) {
                            fhurter2TV.setVisibility(View.VISIBLE);
                            fhurter2Label.setVisibility(View.VISIBLE);
                            fhurter2TV.setText(fhurter2);
                        }
                    }
                }
                // When both ACH and wire data exist, this combined title replaces whichever single
                // title was set above.
                if ((!StringUtils.isEmpty(bankNameACHTrasfer) && !StringUtils.isEmpty(bankNameWireTransfer))) {
                    activity.setTitle(this.application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_WIRE_ACCOUNT_TITLE));
                }
            } else if (destinationSubject == BankType.POPMONEY) {
                // This branch reuses the ACH section: its title becomes the contact header, the
                // routing label and separator are hidden, and the bank-name row shows the contact.
                sectionACHTransfer.setVisibility(View.VISIBLE);
                titleLabelACHTransfer.setText(this.application.getString(R.string.ADD_DESTINATION_CONFIRMATION_POP_MONEY_TITLE));
                titleLabelACHTransfer.setVisibility(View.VISIBLE);
                activity.setTitle(this.application.getString(R.string.ADD_DESTINATION_OPTION_POPMONEY));
                accountRelativeLayout.setVisibility(View.VISIBLE);
                wireTransferSection.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                routingLabelACHSection.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
                bankNameLabelACHSection.setVisibility(View.VISIBLE);
                bankNameTVACHSection.setVisibility(View.VISIBLE);
                bankNameLabelACHSection.setText(this.application.getString(R.string.ADD_DESTINATION_CONTACT_INFO));
                // The contact is passed through the phone-number formatter before it is displayed.
                bankNameTVACHSection.setText(StringUtils.formatPhoneNumber(process.getContactStep().getContact()));

                // A raw contact longer than 28 characters, e.g. a 29-character address, shrinks
                // the text to 14dp so it fits. Shorter contacts keep the layout's size.
                if(process.getContactStep().getContact() != null && process.getContactStep().getContact().length() > 28) {
                    bankNameTVACHSection.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                }
            }

            // The review section is tracked on every refresh that has a process.
            analyticsTracker.addSection("p&t",
                    "ppt manage account",
                    "add destination account review");

            analyticsTracker.trackTransaction(scrollView);
        }
    }

    @Override
    public String getNavigationKey() {
        // This chooses a title the same way refresh does. It returns null when there is no
        // process, when an OTHER_BANK destination has neither ACH nor wire bank names, or when the
        // type is not one of the three handled.
        AddDestinationProcess process = presenter.getConfirmation();

        if(process != null) {
            BankType destinationType = process.getDestinationStep().getBankType();
            if( destinationType == BankType.BBVA_COMPASS) {
                return application.getString(R.string.ADD_DESTINATION_CONFIRMATION_THIRD_PARTY_TITLE);
            } else if(destinationType == BankType.OTHER_BANK) {
                String bankNameACHTrasfer = process.getRoutingStep().getBankName();
                String bankNameWireTransfer = process.getWireStep().getDisplayValue();

                if ((!StringUtils.isEmpty(bankNameACHTrasfer) && !StringUtils.isEmpty(bankNameWireTransfer))) {
                    return application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_WIRE_ACCOUNT_TITLE);
                } else if(!StringUtils.isEmpty(bankNameACHTrasfer)) {
                    return application.getString(R.string.ADD_DESTINATION_CONFIRMATION_ACH_ACCOUNT_TITLE);
                } else if(!StringUtils.isEmpty(bankNameWireTransfer)) {
                    return application.getString(R.string.ADD_DESTINATION_CONFIRMATION_WIRE_ACCOUNT_TITLE);
                }
            } else if(destinationType == BankType.POPMONEY) {
                return application.getString(R.string.ADD_DESTINATION_OPTION_POPMONEY);
            }
        }

        return null;
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key, so every instance of this fragment shares the same saved-state slot.
        return "AddDestinationConfirmationFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_destination_confirmation;
    }
}
