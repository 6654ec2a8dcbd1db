/*
 * Shows the user's primary address from the session and lets them confirm it or go update it. It
 * runs in two modes: adding a product, using bankingProduct from the arguments, or reinvesting a
 * CD, using the compassAccount passed to newInstanceWithAccount. onViewCreated reads the
 * arguments, switches the texts for CD mode and creates an OaoAddressConfirmPresenter. That
 * presenter is registered as lifecycle callbacks and handles the update and product-confirm
 * clicks. refresh fills the two address lines and hides the update button for non-residents.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.ProductUrlBuilder;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsFragment;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoAddressConfirmPresenter;

import java.util.ArrayList;

public class OAOAddressCheckFragment extends BaseFragment implements OaoAddressConfirmPresenter.AddressConfirmView {

    @BindView(R.id.deliveryAddress) protected CustomTextView addressTextView;
    @BindView(R.id.deliveryAddressLine2) protected CustomTextView addressTextView2;
    @BindView(R.id.infoConfirmField) protected CustomTextView infoTextView;
    @BindView(R.id.updateAddressButton) protected CustomButton updateAddressButton;
    @BindView(R.id.confirmButton) protected CustomButton confirmButton;
    @BindView(R.id.infoCdRenewalsField) protected TextView infoRenewalTextView;
    @BindView(R.id.parentLayout)protected LinearLayout parentLayout;
    private BankingProduct bankingProduct;
    private String title;
    private ArrayList<AddressList> addressList;
    /**
     * Holds the session environment as text. When it equals "NONRESIDENT", ignoring case, refresh
     * hides the update button.
     */
    public String residencyStatus;
    private OaoAddressConfirmPresenter presenter;
    private CompassAccount compassAccount;


    public static OAOAddressCheckFragment newInstance() {
        return new OAOAddressCheckFragment();
    }

    public static OAOAddressCheckFragment newInstanceWithAccount(CompassAccount compassAccount) {
        final OAOAddressCheckFragment oaoAddressCheckFragment = new OAOAddressCheckFragment();
        // Stored directly on the instance rather than in the arguments. A non-null compassAccount
        // selects the CD reinvest mode in every later method.
        oaoAddressCheckFragment.compassAccount = compassAccount;
        return oaoAddressCheckFragment;
    }

    @Override
    public Section getSection() {
        return Section.OPEN_ACCOUNT;
    }

    @OnClick(R.id.updateAddressButton)
    protected void onUpdateAddressClicked() {
        presenter.submitAddress();
    }

    /**
     * This method is called when the view has been created.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            // Arguments are optional, and bankingProduct and title stay null without them.
            bankingProduct = (BankingProduct) getArguments().getSerializable("bankingProduct");
            title = getArguments().getString("title");
        }

        if (compassAccount != null) {
            confirmButton.setText(getString(R.string.Reinvest_yes_it_is));
            infoTextView.setVisibility(View.GONE);
            infoRenewalTextView.setVisibility(View.VISIBLE);
        }
        // The presenter is created after the arguments are read so it receives them. The
        // assignment inside the call also keeps it for the click handlers.
        setLifecycleCallbacks(presenter = new OaoAddressConfirmPresenter(getActivityModel(),this, compassAccount,bankingProduct,title));
        // Set only when the environment and primary address both exist. Otherwise it stays null
        // and refresh keeps the update button visible.
        if(sessionManager != null && sessionManager.getEnvironment() != null && sessionManager.getPrimaryAddress() != null) {
            residencyStatus = sessionManager.getEnvironment().toString();
        }
    }

    @OnClick(R.id.confirmButton)
    protected void onConfirmClicked() {
        if( compassAccount == null){
            // In the product flow, the static ProductUrlBuilder.billPayFlag is set before the
            // presenter confirms with true.
            ProductUrlBuilder.billPayFlag = true;
            presenter.confirmAddress(true);
        } else {

            // In CD mode, a return-mail flag blocks reinvesting with an error. Otherwise the click
            // is tracked and the reinvest screen is added on top.
            if (compassAccount != null && compassAccount.getCdMoreInfo() != null &&
                    compassAccount.getCdMoreInfo().isReturnMail()) {
                alertHelper.showError(getString(R.string.CD_RENEWAL_RETURN_MAIL_ERROR_REINVEST));
            } else {
                analyticsTracker.trackInternalLink("yes it is", "add more products:apply reinvest cd:addrs confirmation");
                fragmentNavigator.addFragment(ReinvestCdFundsFragment.newInstance(compassAccount));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics section depends on the mode. When neither a product nor an account is
        // present, nothing is tracked.
        if (bankingProduct != null && compassAccount == null) {
            analyticsTracker.addSection("add more products","apply " + accountTypeLabels.productCode(bankingProduct),"addrs confirmation");
            analyticsTracker.trackInformation(parentLayout);
        } else if (compassAccount != null) {
            analyticsTracker.addSection("add more products","apply reinvest cd","addrs confirmation");
            analyticsTracker.trackInformation(parentLayout);
        }
        // The return-mail error is shown on every resume in CD mode, as well as on confirm.
        if (compassAccount != null && compassAccount.getCdMoreInfo() != null &&
                compassAccount.getCdMoreInfo().isReturnMail()) {
            alertHelper.showError(getString(R.string.CD_RENEWAL_RETURN_MAIL_ERROR_REINVEST));
        }

    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showOAOAddressCheck(this);
    }

    @Override
    public String getNavigationKey() {
       return application.getString(R.string.ADDRESS_CHECK_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "OAOAddressCheckFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addresscheck;
    }

    /**
     * This method uses to populate the user primary address.
     */
    @Override
    public void refresh() {

        StringBuilder addressLine1 = new StringBuilder();
        StringBuilder addressLine2 = new StringBuilder();

        // If any of these session values is missing, both lines stay empty and the two text views
        // are cleared.
        if(sessionManager != null && sessionManager.getEnvironment() != null && sessionManager.getAddressLists() != null && sessionManager.getPrimaryAddress() != null) {
            addressList = sessionManager.getAddressLists();
            for (AddressList bai : addressList) {
                // Only entries whose contact type is "p", ignoring case, are used. If several
                // match, their text is appended one after another with no separator.
                if(bai.getContactType().toString().equalsIgnoreCase("p")){
                    if (bai.getAddressLine2() == null) {
                        addressLine1.append(bai.getAddressLine1());
                        addressLine2.append(bai.getCity());
                        if (bai.getState() != null) {
                            addressLine2.append(", ").append(bai.getState());
                        }

                        if (bai.getZipCode() != null) {
                            addressLine2.append(" ").append(bai.getZipCode());
                        }

                    } else {
                        // With a second line present, the first line becomes "1 Main St, Apt 2".
                        // State and zip are appended here without the null checks of the branch
                        // above.
                        addressLine1.append(bai.getAddressLine1()).append(", ").append(bai.getAddressLine2());
                        addressLine2.append(bai.getCity()).append(", ")
                                .append(bai.getState()).append(" ").append(bai.getZipCode());
                    }
                }
            }
        }

        addressTextView.setText(addressLine1);
        addressTextView2.setText(addressLine2);
        // For non-residents, the update button is hidden and the confirm button gets new
        // RelativeLayout params at full width, replacing whatever params it had.
        if(residencyStatus!= null && residencyStatus.equalsIgnoreCase("NONRESIDENT")){
            updateAddressButton.setVisibility(View.GONE);
            confirmButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }
}
