/*
 * Lets the user choose how a closed CD pays out, by transfer to an account or by check, and
 * reports each choice to the CloseCDMethodRequest it is built with. The constructor registers
 * itself as that request's view and then builds the layout, so the request must already have its
 * actions set: busy state, address and payment method calls all go through them. Radio buttons
 * appear only for the options the request allows, and when only one option is allowed it is
 * checked at once and the choice title hidden. Check mode shows an address picked from the
 * request's list, or a hold message instead. Transfer mode fills in the account directly when only
 * one exists, or else through the procedure unit's selector.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.components.ErrorMessage;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.selectors.AvailableAccountsSelectorFragment;

import java.util.ArrayList;

public class CloseCDMethodInputView extends InputUnitView implements  CloseCDMethodRequest.CloseCDMethodView {

    private CloseCDMethodRequest presenter;

    @BindView(R.id.transferFundsRdBtn)
    protected RadioButton transferRadioBt;
    @BindView(R.id.checkRdBtn)
    protected RadioButton checkRadioBt;
    @BindView(R.id.transferLayout)
    protected LinearLayout transferLayout;
    @BindView(R.id.checkLayout)
    protected LinearLayout checkLayout;
    @BindView(R.id.selectAccountDropDown)
    protected FloatingDropDown accountSpinner;
    @BindView(R.id.selectTitle)
    protected TextView selectTitle;
    @BindView(R.id.transferFundsInfoMessage)
    protected InfoMessage transferFundsInfo;
    @BindView(R.id.infoSubmit)
    protected TextView infoSubmitTv;
    @BindView(R.id.address1FieldValue)
    protected TextView address1Field;
    @BindView(R.id.address2FieldValue)
    protected TextView address2Field;
    @BindView(R.id.mailingAddressTitle)
    protected TextView mailingAddressTitle;
    @BindView(R.id.separator)
    protected View separator;
    @BindView(R.id.addressLayout)
    protected LinearLayout addressLayout;
    @BindView(R.id.errorMessageCd24Hold)
    protected ErrorMessage errorMessageCd24Hold;
    /**
     * Text of the two address lines as last built by fillAddress; loadAddresses treats both being
     * empty as "no address found yet".
     */
    private StringBuilder address1Text = new StringBuilder();
    private StringBuilder address2Text = new StringBuilder();
    /**
     * True when the shown address came from the home-address fallback; it picks the section title
     * and is passed on when the user asks to update the address.
     */
    private boolean isHomeAddress = false;


    private ArrayList<CompassAccount> accountList;
    private CompassAccount account;
    /**
     * Stays null until initView or a radio handler sets it to "Check" or "Transfer Funds"; the
     * account selection methods pass it on as it is.
     */
    private String paymentMethod = null;


    public CloseCDMethodInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        presenter = (CloseCDMethodRequest) subprocess;
        presenter.setView(this);
        initView();
    }


    /**
     * Rebuilds both lines from scratch and also reports the address as selected to the request, so
     * every call reaches the request's actions. Without a second line, L1 / C / S / Z gives "L1"
     * and "C, S Z", with the state and zip parts each left out when null; with line two L2 it
     * gives "L1,L2" and "C, S Z".
     */
    private void fillAddress(AddressList addressList) {
        address1Text = new StringBuilder();
        address2Text = new StringBuilder();

        presenter.selectAddress(addressList);

        if (addressList.getAddressLine2() == null) {
            address1Text.append(addressList.getAddressLine1());
            address2Text.append(addressList.getCity());
            if (addressList.getState() != null) {
                address2Text.append(", ");
                address2Text.append(addressList.getState());
            }
            if (addressList.getZipCode() != null) {
                address2Text.append(" ");
                address2Text.append(addressList.getZipCode());
            }
        } else {
            address1Text.append(addressList.getAddressLine1());
            address1Text.append(",");
            address1Text.append(addressList.getAddressLine2());

            address2Text.append(addressList.getCity());
            address2Text.append(", ");
            address2Text.append(addressList.getState());
            address2Text.append(" ");
            address2Text.append(addressList.getZipCode());
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inputview_close_cd_select_method, (ViewGroup) this);
        // Fields and handlers are bound here, before any setChecked call below, so those calls
        // already reach the checked-change handlers.
        ButterKnife.bind(this, view);
        // The default account's key decides which linked addresses loadAddresses may use.
        this.account = presenter.getDefaultAccount();

        if (presenter.isCheckAvailable()) {
            checkRadioBt.setVisibility(View.VISIBLE);
            loadAddresses();
        } else {
            checkRadioBt.setVisibility(View.GONE);
        }
        if (presenter.isTransferAvailable()) {
            transferRadioBt.setVisibility(View.VISIBLE);
        } else {
            transferRadioBt.setVisibility(View.GONE);
        }
        // With only one option available it is checked here and the choice title and separator
        // hidden; when both are offered neither is checked and the user must pick. If setChecked
        // changes the state the bound handler runs too, so the transfer-only case also runs
        // selectSingleAccount.
        if (presenter.isTransferAvailable() && !presenter.isCheckAvailable()) {
            transferRadioBt.setChecked(true);
            selectTitle.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        } else if (presenter.isCheckAvailable() && !presenter.isTransferAvailable()) {
            checkRadioBt.setChecked(true);
            // Under a hold no payment method is recorded here.
            if (!presenter.isHoldActive()) {
                paymentMethod = "Check";
                presenter.setPaymentMethod(paymentMethod);
            }
            selectTitle.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
        accountSpinner.floatingHint.setText(getStringResource(R.string.Close_Where_to));
        transferFundsInfo.setData(getStringResource(R.string.Close_transfer_info));
    }

    private void loadAddresses(){
        // A hold hides the address block behind the hold message and clears busy state; no address
        // is searched.
        if (this.presenter.isHoldActive()) {
            addressLayout.setVisibility(View.GONE);
            errorMessageCd24Hold.setVisibility(View.VISIBLE);
            this.presenter.setBusy(false);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            errorMessageCd24Hold.setVisibility(View.GONE);
            ArrayList<AddressList> addresses = this.presenter.getAddresses();
            if (addresses != null) {
                // Prefers the primary mailing address of the account, then any of its mailing addresses,
                // and falls back to the home address
                boolean flag = false;
                // Only addresses linked to the default account's key count, plus home addresses
                // that list no accounts. A later M address with contact type P overwrites an
                // earlier match, while any other M address is used only while no such P match was
                // found, though it still replaces a home fallback; the home fallback fills only
                // empty text. Example: [M, M with P, M] ends on the second entry.
                for (AddressList addressList : addresses) {
                    if (addressList.getAccountsList() != null && !addressList.getAccountsList().isEmpty()) {
                        for (AddressAccountsList addressAccounts : addressList.getAccountsList()) {
                            // Once the key matches, the inner loop ends after this single
                            // decision, whichever branch ran.
                            if (addressAccounts.getAccountKey().equals(this.account.getKeyNumber())) {
                                if (addressList.getAddressType().equals(InternalConstants.DeliveryType.M) && addressList.getContactType().equals(InternalConstants.ContactType.P)) {
                                    fillAddress(addressList);
                                    isHomeAddress = false;
                                    flag = true;
                                    break;
                                } else if (addressList.getAddressType().equals(InternalConstants.DeliveryType.M) && !flag) {
                                    fillAddress(addressList);
                                    isHomeAddress = false;
                                    break;
                                } else {
                                    if (address1Text.toString().isEmpty() && address2Text.toString().isEmpty()) {
                                        if (addressList.isHomeAddress()) {
                                            fillAddress(addressList);
                                            isHomeAddress = true;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        if (address1Text.toString().isEmpty() && address2Text.toString().isEmpty()) {
                            if (addressList.isHomeAddress()) {
                                fillAddress(addressList);
                                isHomeAddress = true;
                            }
                        }
                    }
                }

                // When nothing suitable was found, the request's address is cleared and busy state
                // dropped.
                if (address1Text.toString().isEmpty() && address2Text.toString().isEmpty()) {
                    this.presenter.clearAddress();
                    this.presenter.setBusy(false);
                }
            }
            address1Field.setText(address1Text);
            address2Field.setText(address2Text);
            // The title follows whichever kind of address was picked last.
            if (isHomeAddress) {
                mailingAddressTitle.setText(getStringResource(R.string.CD_RENEWAL_HOME_ADDRESS));
            } else {
                mailingAddressTitle.setText(getStringResource(R.string.CD_RENEWAL_MAILING_ADDRESS));
            }
        }
    }

    /**
     * Auto-selects only when the request holds exactly one non-null account; otherwise the account
     * waits for the selector opened from the drop-down.
     */
    private void selectSingleAccount(){
        accountList = presenter.getAccounts();
        if (accountList != null && accountList.size() == 1) {
            if (accountList.get(0) != null) {
                CompassAccount compassAccount = accountList.get(0);
                accountSpinner.setSelectionComboText(compassAccount.getNickname());
                presenter.selectAccount(compassAccount);
                // Sends the method the transfer handler set just before, "Transfer Funds".
                presenter.setPaymentMethod(this.paymentMethod);
                infoSubmitTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callback from the account selector: shows the nickname, records the account, which also puts
     * the request's actions into loading, and resends the payment method.
     */
    private void selectAccount(CompassAccount account){
        accountSpinner.setSelectionComboText(account.getNickname());
        presenter.selectAccount(account);
        presenter.setPaymentMethod(this.paymentMethod);
        infoSubmitTv.setVisibility(View.VISIBLE);
    }


    @OnCheckedChanged(R.id.checkRdBtn)
    void checkRadioButtonCheckedChanged(boolean isChecked) {
        // Checking shows the address block and submit note; busy is raised and "Check" recorded
        // only when no hold is active.
        if (isChecked) {
            checkLayout.setVisibility(View.VISIBLE);
            infoSubmitTv.setVisibility(View.VISIBLE);
            if (!this.presenter.isHoldActive()) {
                this.presenter.setBusy(true);
                paymentMethod = "Check";
                presenter.setPaymentMethod(paymentMethod);
            } else {
                this.presenter.setBusy(false);
            }
        } else {
            checkLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.updateAddressButton)
    protected void onUpdateAddress() {
        // Passes whether the shown address is the home fallback, so the request's actions know
        // which kind is being updated.
        presenter.updateAddress(isHomeAddress);
    }


    /**
     * Reached through the request's notifyAddressChanged; rebuilding the lines also re-selects the
     * address in the request before they are shown.
     */
    @Override
    public void onAddressChanged(AddressList addressList) {
        fillAddress(addressList);
        address1Field.setText(address1Text);
        address2Field.setText(address2Text);
    }

    @OnCheckedChanged(R.id.transferFundsRdBtn)
    void transferRadioButtonCheckedChanged(boolean isChecked) {
        // Switching to transfer drops busy state and records "Transfer Funds" only locally; the
        // request receives it when an account is selected.
        if (isChecked) {
            transferLayout.setVisibility(View.VISIBLE);
            paymentMethod = "Transfer Funds";
            this.presenter.setBusy(false);
            selectSingleAccount();
        } else {
            transferLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.selectAccountDropDown)
    protected void onClickReason() {
        AvailableAccountsSelectorFragment.AccountSelectionListener  accountListener = (account) -> selectAccount(account);

        // Nothing opens unless the request's procedure unit is a CloseWithdrawCDPresenter.
        if(presenter.procedureUnit instanceof CloseWithdrawCDPresenter){
            CloseWithdrawCDPresenter procedureUnit = (CloseWithdrawCDPresenter) presenter.procedureUnit;
            procedureUnit.showAccountSelector(accountListener);
        }
    }

    /**
     * Nothing to refresh when the request reports a change.
     */
    @Override
    public void onFinished() {

    }
}
