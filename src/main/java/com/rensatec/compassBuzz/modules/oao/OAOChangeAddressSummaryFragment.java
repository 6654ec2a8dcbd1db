/*
 * Receives the address parts gathered on the previous screen through newInstance, shows them as
 * two lines, and on confirm hands them to an AddressChangeScreen presenter. The presenter answers
 * through showError or onAddressSaved, and onAddressSaved picks the next step from isReinvestFlow,
 * compassAccount and bankingProduct. If the save finishes while another activity is in front, the
 * fragment sets savedBehindChallenge and lets onActivityResult replay onAddressSaved later.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsFragment;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeScreen;

import java.util.ArrayList;

/**
 * Shows the address typed in OAOChangeAddressFragment for a last check. Confirming sends the
 * update; once it is saved the application goes on: the product's SSO flow, or the CD reinvest
 * screen in the reinvest flow.
 */
public class OAOChangeAddressSummaryFragment extends BaseFragment implements AddressChangeScreen.AddressChangeListener {

    @BindView(R.id.deliveryAddress) protected CustomTextView addressTextView;
    @BindView(R.id.deliveryAddressLine2) protected CustomTextView addressTextView2;
    @BindView(R.id.infoConfirmField) protected CustomTextView infoTextView;
    @BindView(R.id.infoCdRenewalsField) protected TextView infoRenewalTextView;
    @BindView(R.id.updateAddressButton) protected CustomButton updateAddressButton;
    @BindView(R.id.confirmButton) protected CustomButton confirmButton;
    @BindView(R.id.parentLayout) protected LinearLayout parentLayout;

    /**
     * selectedAddressIndex and selectedAddress identify which stored address is being replaced.
     * Both are passed unchanged to startAddressChange.
     */
    private int selectedAddressIndex;
    private String addressLine1, addressLine2, city, zipCode;
    private USAState selectedState;
    private BankingProduct bankingProduct;
    private String productId;
    private AddressList selectedAddress;
    private boolean isProductActive;
    private CompassAccount compassAccount;
    private boolean isReinvestFlow;
    private boolean isHomeAddress;

    private AddressChangeScreen presenter;
    /**
     * Set only when onAddressSaved arrives while another activity is current. onActivityResult
     * clears it just before replaying the save.
     */
    private boolean savedBehindChallenge;

    /**
     * Fields are set directly, as in OAOChangeAddressFragment, so they are lost if the fragment is
     * recreated.
     */
    public static OAOChangeAddressSummaryFragment newInstance(int selectedAddressIndex, String addressLine1, String addressLine2,
                                                             String city, USAState selectedState, String zipCode,
                                                             BankingProduct bankingProduct, String productId,
                                                             AddressList selectedAddress, boolean isProductActive,
                                                             CompassAccount compassAccount, boolean isReinvestFlow,
                                                             boolean isHomeAddress) {
        OAOChangeAddressSummaryFragment fragment = new OAOChangeAddressSummaryFragment();
        fragment.selectedAddressIndex = selectedAddressIndex;
        fragment.addressLine1 = addressLine1;
        fragment.addressLine2 = addressLine2;
        fragment.city = city;
        fragment.selectedState = selectedState;
        fragment.zipCode = zipCode;
        fragment.bankingProduct = bankingProduct;
        fragment.productId = productId;
        fragment.selectedAddress = selectedAddress;
        fragment.isProductActive = isProductActive;
        fragment.compassAccount = compassAccount;
        fragment.isReinvestFlow = isReinvestFlow;
        fragment.isHomeAddress = isHomeAddress;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter holding the product and its active flag is made on every view creation
        // and tied to the fragment's lifecycle, so confirm works only after onViewCreated.
        setLifecycleCallbacks(presenter = new AddressChangeScreen(getActivityModel(), this, bankingProduct, isProductActive, null));

        // Example: "12 Main St" with "Apt 4" becomes "12 Main St Apt 4". An empty second line
        // gives just "12 Main St", with no trailing space.
        String line1 = addressLine1 + (StringUtils.isEmpty(addressLine2) ? "" : " " + addressLine2);
        addressTextView.setText(line1);
        // Example: city "Austin", a state whose abbreviation is "TX" and zip "78701" give "Austin,
        // TX 78701". With no state chosen the line reads "Austin,  78701", with two spaces.
        addressTextView2.setText(city + ", " + getStateCode() + " " + zipCode);
        infoTextView.setText(application.getString(R.string.INFO_OAO_CHANGE_ADDRESS));
        // The CD renewal notice is shown only in the reinvest flow.
        infoRenewalTextView.setVisibility(isReinvestFlow ? View.VISIBLE : View.GONE);
    }

    private String getStateCode() {
        // Returns an empty string when no state was chosen. The same value appears on screen and
        // is sent in the request on confirm.
        return selectedState != null ? USAState.usaStateAbbreviationForState(selectedState.getUSAStateEnum()) : "";
    }

    @OnClick(R.id.confirmButton)
    protected void onConfirmClicked() {
        // The state is sent as its abbreviation string, not as the USAState object.
        presenter.startAddressChange(selectedAddressIndex, addressLine1, addressLine2, city, getStateCode(), zipCode, selectedAddress);
    }

    /** Goes back to the address form to edit it again. */
    @OnClick(R.id.updateAddressButton)
    protected void onUpdateAddressClicked() {
        activity.onBackPressed();
    }

    @Override
    public void showError(String errorMessage) {
        alertHelper.showError(errorMessage);
    }

    @Override
    public void onAddressSaved(ArrayList<AddressAccountsList> accountsList, AddressList newAddress) {
        // Saved while the texted code's (or password's) screen is still in front, finishing: a screen shown now would
        // go into that activity (the navigator uses the current one) and close with it. It goes on with the result.
        if (application.getCurrentActivity() != activity) {
            savedBehindChallenge = true;
            return;
        }
        // Checked in this order: reinvest flow with an account opens ReinvestCdFundsFragment;
        // otherwise a product goes to presenter.setup with its OLB product name; otherwise the
        // screen goes back. A reinvest flow without a compassAccount falls through to the product
        // branch. Neither argument is read, which is why onActivityResult can replay this method
        // with nulls.
        if (isReinvestFlow && compassAccount != null) {
            fragmentNavigator.addFragment(ReinvestCdFundsFragment.newInstance(compassAccount));
        } else if (bankingProduct != null) {
            presenter.setup(bankingProduct, bankingProduct.getOlbProductName(), compassAccount);
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replays only when the request code is 123 or 124, the result is RESULT_OK and a save was
        // actually deferred. The flag is cleared first, so a later result cannot replay the save a
        // second time.
        if ((requestCode == 123 || requestCode == 124) && resultCode == Activity.RESULT_OK && savedBehindChallenge) {
            savedBehindChallenge = false;
            onAddressSaved(null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bankingProduct != null) {
            // The section path names the product code when applying for a product and otherwise
            // uses the reinvest CD path. It runs in onResume, so it is tracked every time the
            // screen comes back to the front.
            analyticsTracker.addSection("add more products", "apply " + accountTypeLabels.productCode(bankingProduct), "addrs confirmation", "update addrs");
        } else {
            analyticsTracker.addSection("add more products", "apply reinvest cd", "addrs confirmation", "update addrs");
        }
        analyticsTracker.trackInformation(parentLayout);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addresscheck;
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showOAOChangeAddressSummary(this);
    }

    @Override
    public Section getSection() {
        return Section.OPEN_ACCOUNT;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ADDRESS_CHECK_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "OAOChangeAddressSummaryFragment";
    }
}
