/*
 * Form for entering a new address, shown beneath the current address, used both when adding a
 * product and in CD reinvest or mailing-address flows. The factory used decides which fields are
 * set. onViewCreated creates the UsStateListScreen presenter and then calls init. init displays
 * either the passed address or the session's primary address and fills the state spinner from the
 * presenter's list. Confirm validates the inputs, stopping at the first error shown. On success it
 * hands the entered values, the original address and the flags to OAOChangeAddressSummaryFragment.
 * isHomeAddress switches the title and the note text.
 */
package com.rensatec.compassBuzz.modules.oao;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.modules.oao.addresschange.UsStateListScreen;

import java.util.ArrayList;

public class OAOChangeAddressFragment extends BaseFragment implements UsStateListScreen.StateListView {

    @BindView(R.id.edit_address1)
    protected EditText addres1_et;
    @BindView(R.id.edit_address2) protected EditText addres2_et;
    @BindView(R.id.edit_city) protected EditText city_et;
    @BindView(R.id.edit_zip) protected EditText zip_et;
    @BindView(R.id.stateDropDown) protected Spinner stateSpinner;
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.address) protected TextView address;
    @BindView(R.id.address2) protected TextView address2;
    @BindView(R.id.address3) protected TextView address3;
    @BindView(R.id.updateAddressInfo)protected TextView updateAddressInfoTv;
    @BindView(R.id.scrollView)protected ScrollView scrollView;
    public AddressList selectedAddress;
    /**
     * Index of the primary address in the session list. It stays 0 when an address was passed to
     * the factory.
     */
    private int selectedAddressIndex;
    private ArrayList<USAState> usStates;
    private USAState selectedState;
    /**
     * Starts empty, so validation fails until a spinner position above 0 is picked. It keeps the
     * last valid pick between confirm attempts.
     */
    private String stateName = "";
    private String zipCode , addressLine1 , addressLine2 , city ;
    private UsStateListScreen presenter;
    private BankingProduct bankingProduct;
    private String productId;
    private CompassAccount compassAccount;
    private boolean isReinvestFlow = false;
    private boolean isHomeAddress = true;

    /**
     * This method validate the addres details.
     */
    private boolean validateAddressInput() {
        addressLine1 = addres1_et.getText().toString();
        if (StringUtils.isEmpty(addressLine1)) {
             alertHelper.showError(application.getString(R.string.ENTER_VALID_ADDRESS));
            return false;
        }

       addressLine2 = addres2_et.getText().toString();
        city = city_et.getText().toString();

        if(StringUtils.isEmpty(city)){
            alertHelper.showError(application.getString(R.string.ENTER_VALID_CITY));
            return false;
        }

        // Position 0 never counts as a choice. Other positions index usStates, the same list that
        // filled the adapter, so spinner positions and list entries line up. With no adapter the
        // position is -1 and the state error follows.
        if(stateSpinner.getSelectedItemPosition() > 0) {
            selectedState = usStates.get(stateSpinner.getSelectedItemPosition());
            stateName = selectedState.usaStateName();
        }
        if (StringUtils.isEmpty(stateName)) {
            alertHelper.showError(application.getString(R.string.ENTER_VALID_STATE));
            return false;
        }

        zipCode = zip_et.getText().toString();

        if (StringUtils.isEmpty(zipCode)) {
            alertHelper.showError(application.getString(R.string.ENTER_VALID_ZIP));
            return false;
        }

        if (!StringUtils.isAlphanumeric(addressLine1) || (!StringUtils.isEmpty(addressLine2) && ! StringUtils.isAlphanumeric(addressLine2))||
                !StringUtils.isAlphanumeric(city) || !StringUtils.isAlphanumeric(zipCode)) {
        	alertHelper.showError(getString(R.string.CD_RENEWAL_ADDRESS_ALPHANUMERIC));
            return false;
        }

        return true;
    }

    public static OAOChangeAddressFragment newInstanceWithAccount(CompassAccount compassAccount) {
        final OAOChangeAddressFragment oaoChangeAddressFragment = new OAOChangeAddressFragment();
        oaoChangeAddressFragment.compassAccount = compassAccount;
        return oaoChangeAddressFragment;
    }

    public static OAOChangeAddressFragment newInstanceForAddress(CompassAccount compassAccount
    , boolean isReinvestFlow , AddressList selectedAddress , boolean isHomeAddress) {
        final OAOChangeAddressFragment oaoChangeAddressFragment = new OAOChangeAddressFragment();
        oaoChangeAddressFragment.compassAccount = compassAccount;
        oaoChangeAddressFragment.isReinvestFlow = isReinvestFlow;
        oaoChangeAddressFragment.selectedAddress = selectedAddress;
        oaoChangeAddressFragment.isHomeAddress = isHomeAddress;
        return oaoChangeAddressFragment;
    }

    public static OAOChangeAddressFragment newInstanceForBankingProduct(BankingProduct bankingProduct, String productId) {
        final OAOChangeAddressFragment oaoChangeAddressFragment = new OAOChangeAddressFragment();
        oaoChangeAddressFragment.productId = productId;
        oaoChangeAddressFragment.bankingProduct = bankingProduct;
        return oaoChangeAddressFragment;
    }

    @Override
    public Section getSection() {
        return Section.OPEN_ACCOUNT;
    }

    /**
     * This method use to initialize the primary address details.
     */
    public void init() {

        // A home address shows the note text. Any other address hides the note.
        if(isHomeAddress){
            updateAddressInfoTv.setText(getString(R.string.OAO_PLEASE_NOTE));
        } else {
            updateAddressInfoTv.setVisibility(View.GONE);
        }

        // With no address passed in, the session list is scanned for contact type "p". The last
        // matching entry sets selectedAddress, its index and the displayed lines.
        if(selectedAddress  == null){
            final ArrayList<AddressList> addressList = sessionManager.getAddressLists();
            if (addressList != null) {
                for (AddressList bai : addressList) {
                    if (bai.getContactType().toString().equalsIgnoreCase("p")) {
                        if(bai != null) {

                            selectedAddressIndex = addressList.indexOf(bai);
                            address.setText(bai.getAddressLine1());
                            if (bai.getAddressLine2() == null) {
                                address2.setVisibility(View.GONE);
                            } else {
                                address2.setText(bai.getAddressLine2());
                            }
                            // For example, city "Austin", state "TX" and zip "78701" show as
                            // "Austin, TX 78701".
                            address3.setText(bai.getCity() + ", " + bai.getState() + " " + bai.getZipCode());
                        }
                        selectedAddress = bai;
                    }
                }
            }
        } else {
            address.setText(selectedAddress.getAddressLine1());
            if (selectedAddress.getAddressLine2() == null) {
                address2.setVisibility(View.GONE);
            } else {
                address2.setText(selectedAddress.getAddressLine2());
            }
            address3.setText(selectedAddress.getCity() + ", " + selectedAddress.getState() + " " + selectedAddress.getZipCode());

        }

        infoMessage.setData(application.getString(R.string.INFO_OAO_CHANGE_ADDRESS));
        //state bind
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner_simple_line, R.id.textView);
        stateAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

        // Needs the presenter created in onViewCreated before init. If the list is null, the
        // spinner gets no adapter.
        usStates = presenter.getUsStates();
        if(usStates != null) {
            for (USAState usAState : usStates) {
                stateAdapter.add(usAState.usaStateName());
            }
            stateSpinner.setAdapter(stateAdapter);
        }
    }

    @OnClick(R.id.confirmButton)
    public void onClickConfirm() {
        // Opens the summary screen only when validation passes. The literal false and both flags
        // are passed on unchanged.
        if (validateAddressInput())
            fragmentNavigator.addFragment(OAOChangeAddressSummaryFragment.newInstance(selectedAddressIndex , addressLine1 , addressLine2
                    , city , selectedState , zipCode , bankingProduct , productId ,selectedAddress ,false
            ,compassAccount , isReinvestFlow , isHomeAddress));
    }


    /**
     * This method snapshot tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A product flow tracks an "apply" section for that product. Without a product, tracking
        // happens only when isReinvestFlow is false.
        if (bankingProduct != null) {
            analyticsTracker.addSection("add more products","apply " + accountTypeLabels.productCode(bankingProduct),"addrs confirmation","update addrs");
            analyticsTracker.trackInformation(scrollView);
        } else if (!isReinvestFlow){
            analyticsTracker.addSection("add more products","apply reinvest cd","addrs confirmation", "update addrs");
            analyticsTracker.trackInformation(scrollView);
        }
    }

    /**
     * This method is called when the view has been created.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new UsStateListScreen(getActivityModel(), this);
        init();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showOAOChangeAddress(this);
    }

    @Override
    public String getNavigationKey() {
        // The title depends on isHomeAddress: mailing address for false, home address for true.
        if(!isHomeAddress){
            return application.getString(R.string.CD_RENEWAL_UPDATE_MAILING_ADDRESS);
        }else {
            return application.getString(R.string.UPDATE_HOME_ADDRESS);
        }

    }

    @Override
    public String getSavedStateKey() {
        return "OAOChangeAddressFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_oao_change_address;
    }
}
