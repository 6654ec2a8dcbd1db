/*
 * Confirmation screen of the add-international-destination flow. refresh copies the presenter's
 * destination into the views: name, address, email, recipient, bank and account data. The submit
 * button hands off to the presenter, and onCompleted switches the screen to its post-submit state.
 * The editable flag and the close button's visibility together mark that state. Before submit the
 * toolbar offers a pencil back to the form; afterwards a success message and the close button
 * appear. closeFlow picks the result code the host activity returns, based on fromReview and the
 * host's transfer flag.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.app.Activity;
import android.content.Intent;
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
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddressSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.EmailSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountPresenter;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.NameSubprocess;

public class AddInternationalDestinationConfirmationFragment extends BaseFragment
        implements AddDestinationConfirmationPresenter.ConfirmationView {

    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;

    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;

    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;

    @BindView(R.id.streetValue)
    protected TextView streetValue;

    @BindView(R.id.cityValue)
    protected TextView cityValue;

    @BindView(R.id.stateValue)
    protected TextView stateValue;

    @BindView(R.id.countryValue)
    protected TextView countryValue;

    @BindView(R.id.zipCodeValue)
    protected TextView zipCodeValue;

    @BindView(R.id.emailValue)
    protected TextView emailValue;

    @BindView(R.id.emailLinear)
    protected LinearLayout emailLinear;

    @BindView(R.id.recipientTypeValue)
    protected TextView recipientTypeValue;

    @BindView(R.id.destinationCountryValue)
    protected TextView destinationCountryValue;

    @BindView(R.id.swiftCodeLabel)
    protected TextView swiftCodeLabel;

    @BindView(R.id.bicSwiftCodeFieldValue)
    protected TextView bicSwiftCodeFieldValue;

    @BindView(R.id.accountNumberValue)
    protected TextView accountNumberValue;

    @BindView(R.id.destinationABankValue)
    protected TextView destinationABankValue;

    @BindView(R.id.destinationABankLabel)
    protected TextView getDestinationABankLabel;

    @BindView(R.id.accountTypeValue)
    protected TextView accountTypeValue;

    @BindView(R.id.accountTypeLabel)
    protected TextView accountTypeLabel;

    @BindView(R.id.currencyValue)
    protected TextView currencyValue;

    @BindView(R.id.submitButton)
    protected CustomButton submitButton;

    @BindView(R.id.closeButton)
    protected CustomButton closeButton;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * Created in onViewCreated; refresh, submit and onActivityResult depend on it.
     */
    private AddDestinationConfirmationPresenter presenter;

    /**
     * Boxed flag starting TRUE. onCompleted sets it FALSE, and applyMenuFilter then shows the
     * success message instead of the pencil item.
     */
    private Boolean editable = Boolean.TRUE;

    /**
     * Set through setFromReview. It changes the close button label after submit and the result
     * code chosen in closeFlow.
     */
    private boolean fromReview;

    public static AddInternationalDestinationConfirmationFragment newInstance() {
        return new AddInternationalDestinationConfirmationFragment();
    }

    @Override
    public void onCompleted() {
        Intent returnIntent = new Intent();
        // The code is also stored in the host below, because the host's finish overwrites any
        // result with its own stored code.
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        if (this.activity instanceof AddInternationalDestinationActivity) {
            ((AddInternationalDestinationActivity) activity).setResultCode(Activity.RESULT_OK);
        }
        // The flag must change before refreshMenu, since the menu rebuild reads it in
        // applyMenuFilter.
        this.editable = Boolean.FALSE;
        this.toolbarController.refreshMenu();
        submitButton.setVisibility(View.GONE);
        // Coming from a review, the close button is relabelled as the send action.
        if (fromReview) {
            closeButton.setText(application.getString(R.string.MAKE_INTERNATIONAL_SEND_BUTTON));
        }
        closeButton.setVisibility(View.VISIBLE);
        // Marks the section as finished, in contrast to the " review" section tracked in refresh.
        analyticsTracker.addSection("p&t", presenter.getSiteSection() + " end");
        analyticsTracker.trackTransaction(scrollView);
    }

    @Override
    public void refresh() {
        AddInternationalDestinationProcess destination = this.presenter.getDestination();
        // With no destination the views keep their previous content, but the review tracking below
        // still runs.
        if (destination != null) {
            AddressSubprocess addressSubprocess = destination.getAddressStep();
            NameSubprocess nameSubprocess = destination.getHolderNameStep();
            EmailSubprocess emailSubprocess = destination.getEmailStep();
            InternationalAmountPresenter amountPresenter = destination.getAccountInfoStep();
            this.payeeImageView.setImageResource(R.drawable.icn_manage_international_acct);
            this.payeeFullNameTextView.setText(nameSubprocess.getFullName());
            this.payeeAccountNumberTextView.setText(amountPresenter.getAccountNumber());

            this.streetValue.setText(addressSubprocess.getStreet());
            this.cityValue.setText(addressSubprocess.getCity());
            this.stateValue.setText(addressSubprocess.getSelectedState().getDescription());
            this.countryValue.setText(addressSubprocess.getCountry().getDescription());
            this.zipCodeValue.setText(addressSubprocess.getZipCode());

            // The email row is hidden for an empty value or the literal text "null" in any case,
            // e.g. "NULL".
            if (!StringUtils.isEmpty(emailSubprocess.getEmail()) && !emailSubprocess.getEmail().equalsIgnoreCase("null")) {
                this.emailLinear.setVisibility(View.VISIBLE);
                this.emailValue.setText(emailSubprocess.getEmail());
            } else {
                this.emailLinear.setVisibility(View.GONE);
            }
            // Without an active session the recipient type row is hidden. Otherwise it shows the
            // recipient type in upper case.
            if (!amountPresenter.isSessionActive()) {
                this.recipientTypeValue.setVisibility(View.GONE);
            } else {
                this.recipientTypeValue.setText(amountPresenter.getRecipient().getType().toUpperCase());
            }
            this.destinationCountryValue.setText(amountPresenter.getCountry().getDescription());

            // The SWIFT label and value are shown or hidden together, depending on whether a code
            // is present.
            if (!StringUtils.isEmpty(amountPresenter.getSwiftCode())) {
                this.bicSwiftCodeFieldValue.setText(amountPresenter.getSwiftCode());
                this.bicSwiftCodeFieldValue.setVisibility(View.VISIBLE);
                this.swiftCodeLabel.setVisibility(View.VISIBLE);
            } else {
                this.swiftCodeLabel.setVisibility(View.GONE);
                this.bicSwiftCodeFieldValue.setVisibility(View.GONE);
            }

            this.accountNumberValue.setText(amountPresenter.getAccountNumber());

            // The bank row is hidden only when both agent and transfer type are missing. When both
            // exist, the agent's description wins over the transfer type.
            if (amountPresenter.getAgent() == null && amountPresenter.getTransferType() == null) {
                this.destinationABankValue.setVisibility(View.GONE);
                this.getDestinationABankLabel.setVisibility(View.GONE);
            } else {
                this.destinationABankValue.setVisibility(View.VISIBLE);
                this.getDestinationABankLabel.setVisibility(View.VISIBLE);
                if (amountPresenter.getAgent() != null) {
                    this.destinationABankValue.setText(amountPresenter.getAgent().getDescription());
                } else if (amountPresenter.getTransferType() != null) {
                    this.destinationABankValue.setText(amountPresenter.getTransferType());
                }
            }

            // The account type label and value follow whether an account was chosen.
            if (amountPresenter.getAccount() == null) {
                accountTypeValue.setVisibility(View.GONE);
                accountTypeLabel.setVisibility(View.GONE);
            } else {
                accountTypeValue.setVisibility(View.VISIBLE);
                accountTypeLabel.setVisibility(View.VISIBLE);
                accountTypeValue.setText(amountPresenter.getAccount().getDescription());
            }
            // The currency shown is the destination country's default, not a value entered by the
            // user.
            this.currencyValue.setText(amountPresenter.getCountry().getDefaultCurrency());
        }

        // Still in review: the close button only shows after a successful submit
        if (this.closeButton.getVisibility() == View.GONE) {
            analyticsTracker.addSection("p&t", presenter.getSiteSection() + " review");
            analyticsTracker.trackTransaction(scrollView);
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = true;
        // The pencil returns to the previous fragment in the navigator, i.e. the form, and
        // consumes the event.
        if (item.getLabelResId() == MenuItemGroups.IconType.PENCIL.getCode()) {
            fragmentNavigator.goBack();
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // After a submit the close button is visible, so closeFlow runs and the item is
            // reported as not consumed. Before a submit the navigator closes instead.
            if (closeButton.getVisibility() == View.VISIBLE) {
                closeFlow();
                consumed = false;
            } else {
                navigator.close(null);
                return consumed;
            }
        } else {
            consumed = false;
        }

        return consumed;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // Runs on every menu rebuild. While not editable, each rebuild shows the success message
        // again and tracks "interAccAdded".
        if (this.editable) {
            menuItemGroups.addRightItem(MenuItemGroups.IconType.PENCIL.getCode());
        } else {
            alertHelper.showMessage(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ACCOUNT_ADDED_SUCCESSFULLY));
            matTracker.trackEvent("interAccAdded");
        }

        return menuItemGroups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens before onViewCreated has created the presenter.
        if (this.presenter != null) {
            // An OK from request 123 or 124 resets the destination process and finishes the host.
            // Request 0 finishes it whatever the result.
            if (requestCode == 123 && resultCode == Activity.RESULT_OK ||
                    requestCode == 124 && resultCode == Activity.RESULT_OK) {
                if (this.presenter.getDestination() != null)
                    this.presenter.getDestination().reset();
                activity.finish();
            }
            if (requestCode == 0) {
                activity.finish();
            }
        }
    }

    @OnClick(R.id.closeButton)
    protected void onDeleteDestinationButtonClick() {
        // Leaves the flow the same way the toolbar close item does after a submit.
        closeFlow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {

        // The presenter got this fragment as its ConfirmationView in onViewCreated, so its results
        // come back through this class's view methods.
        this.presenter.submit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built from the activity model and the arguments, then registered to
        // follow this fragment's lifecycle.
        presenter = new AddDestinationConfirmationPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showAddInternationalDestinationConfirmation(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_international_destination_confirmation;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADD_INTERNATIONAL_DESTINATION_FORM_TITLE);
    }

    public void closeFlow() {
        // The result code tells the caller where to go after this flow closes
        if (this.activity instanceof AddInternationalDestinationActivity) {
            // Example: from a transfer but not a review gives RESULT_OK. Any review gives 2500,
            // with or without transfer. Neither gives 2502.
            if (((AddInternationalDestinationActivity) activity).isFromTransfer() && !fromReview) {
                ((AddInternationalDestinationActivity) activity).setResultCode(Activity.RESULT_OK);
            } else if (fromReview) {
                ((AddInternationalDestinationActivity) activity).setResultCode(2500);
            } else {
                ((AddInternationalDestinationActivity) activity).setResultCode(2502);
            }
        }

        // Finishes the application's current activity. When that is the host, its finish returns
        // the code stored just above.
        this.application.getCurrentActivity().finish();
    }

    public void setFromReview(boolean fromReview) {
        this.fromReview = fromReview;
    }

    @Override
    public String getSavedStateKey() {
        return "AddDestinationConfirmationFragment";
    }
}
