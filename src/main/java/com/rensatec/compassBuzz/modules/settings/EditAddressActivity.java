/*
 * Runs the screen for adding or editing an address. onCreate reads the old address's sequence
 * number and linked accounts from the launching intent, then looks the address up in the session's
 * address list. It works out the edit mode from that address and from the session's adding flag,
 * then uses the mode to decide on the read-only home address block, the session's editing-home
 * flag, the presenter's address kind and the analytics action. getDefaultFragment copies this
 * state into the presenter and builds the fragment. onActivityResult maps results from later
 * screens onto this screen's own result.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

import java.util.ArrayList;

public class EditAddressActivity extends BaseFragmentActivity {
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;
    @BindView(R.id.homeAddressView)
    protected View homeAddressView;
    @BindView(R.id.homeAddressLayout)
    protected RelativeLayout homeAddressLayout;
    @BindView(R.id.dividerLine)
    protected View dividerLine;

    private EditAddressSBAProcess addressPresenter;
    private AddressList address;
    private EditAddressSBAProcess.EditMode addressType;
    private ArrayList<AddressAccountsList> addressAccounts;

    /**
     * Matches sequence numbers without regard to case and stops at the first match. Returns null
     * when the session list or the sequence number is null, or when nothing matches.
     */
    private AddressList findAddressBySequenceNumber(final String sequenceNumber) {
        final ArrayList<AddressList> addresses = sessionManager.getAddressLists();
        AddressList addressTemp = null;
        if (addresses != null && sequenceNumber != null) {
            for (AddressList address : addresses) {
                if (sequenceNumber.equalsIgnoreCase(address.getSequenceNumber())) {
                    addressTemp = address;
                    break;
                }
            }
        }
        return addressTemp;
    }

    /**
     * The session's adding flag takes priority over the address. Otherwise a null or non-home
     * address gives EDIT_ALTERNATE and a home address gives EDIT_HOME. For example, a null address
     * with the flag off gives EDIT_ALTERNATE.
     */
    private EditAddressSBAProcess.EditMode resolveAddressType(AddressList address) {
        return sessionManager.isAddingNewAddress() ? EditAddressSBAProcess.EditMode.ADD_NEW :
                (address == null || !address.isHomeAddress() ? EditAddressSBAProcess.EditMode.EDIT_ALTERNATE : EditAddressSBAProcess.EditMode.EDIT_HOME);
    }

    /**
     * Shows the current address as display-only text by hiding the linked-accounts, delete, edit
     * and header parts of the reused row. With a null address nothing is changed, and the view
     * keeps its layout visibility.
     */
    private void populateHomeAddressView() {
        if (address == null) return;
        homeAddressView.setVisibility(View.VISIBLE);
        ((LinearLayout) homeAddressView.findViewById(R.id.linkedAccountsLayout)).setVisibility(View.GONE);
        ((ImageView) homeAddressView.findViewById(R.id.deleteButtonView)).setVisibility(View.GONE);
        ((ImageView) homeAddressView.findViewById(R.id.editButtonView)).setVisibility(View.GONE);
        ((RelativeLayout) homeAddressView.findViewById(R.id.headerAddressLayout)).setVisibility(View.GONE);
        ((TextView) homeAddressView.findViewById(R.id.addrLine1TextView)).setText(address.getAddressLine1());
        TextView addrLine2 = (TextView) homeAddressView.findViewById(R.id.addrLine2TextView);
        addrLine2.setText(address.getAddressLine2());
        // An empty second line is hidden so that it takes no space in the row.
        addrLine2.setVisibility(StringUtils.isEmpty(address.getAddressLine2()) ? View.GONE : View.VISIBLE);
        ((TextView) homeAddressView.findViewById(R.id.cityStateTextView)).setText(address.getCity() + ", " + address.getState() + " " + address.getZipCode());
    }

    /**
     * The presenter is normally created in onCreate, so this creates one only if none exists. It
     * copies address, mode and accounts into the presenter on every call, so it depends on
     * onCreate having set those fields. The fragment receives the mode under "EDIT_ADDRESS_TYPE"
     * and is tied to the presenter through its tag.
     */
    @Override
    public BaseFragment getDefaultFragment() {
        if (addressPresenter == null) {
            addressPresenter = new EditAddressSBAProcess();
            addressPresenter.onResume2();
        }
        addressPresenter.setOriginalAddress(this.address);
        addressPresenter.setEditMode(this.addressType);
        addressPresenter.setAccounts(addressAccounts);
        final Bundle bundle = new Bundle();
        EditAddressFragment fragment = EditAddressFragment.newInstance();
        bundle.putSerializable("EDIT_ADDRESS_TYPE", this.addressType);
        fragment.saveScreenId(bundle, addressPresenter.getTag());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(final ActivityComponent activityComponent) {
        activityComponent.injectEditAddressActivity(this);
    }

    @Override
    public void finish() {
        // The presenter is paused once the activity is finishing. The exit animation is then
        // replaced with a slide downward.
        super.finish();
        if (addressPresenter != null) {
            addressPresenter.onPause();
        }
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 239, the presenter refreshes if it holds an edited address; otherwise it
        // goes back to the address-entry step. In both cases the verified flag is cleared, so the
        // address must be verified again.
        if (requestCode == 239) {
            if (addressPresenter != null && addressPresenter.getEditedAddress() != null) {
                addressPresenter.refreshAddressProcess();
            } else {
                addressPresenter.setStep(EditAddressSBAProcess.EditAddressStep.ENTERING_ADDRESS);
            }
            addressPresenter.setVerified(false);
        } else if (requestCode == 1234) {
            // The codes are mapped to this screen's own result before it
            // closes. 103 and 144 close it without setting a result.
            if (resultCode == RESULT_OK) {
                // RESULT_OK is reported to the caller as 122, while 111 is passed through
                // unchanged.
                setResult(122);
                finish();
            } else if (resultCode == 111) {
                setResult(111);
                finish();
            } else if (resultCode == 103) {
                finish();
            } else if (resultCode == 144) {
                finish();
            }
        }
        // Every result, whatever its request code, is also forwarded to the current fragment, even
        // after finish() was called above.
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry animation is set before super.onCreate so that it applies to this screen's
        // opening.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // Creates a fresh presenter on each create and gives it the home address layout from the
        // bound views.
        addressPresenter = new EditAddressSBAProcess();
        addressPresenter.onResume2();
        addressPresenter.setAddressLayout(homeAddressLayout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here.
        String sequenceNumber = getIntent().getExtras().getString("OLD_ADDRESS_SEQUENCE_NUMBER");
        addressAccounts = getIntent().getExtras().getParcelableArrayList("addressAccountList");
        address = findAddressBySequenceNumber(sequenceNumber);
        addressType = resolveAddressType(address);
        // Only when an alternate address is edited is the home address shown, above a divider; in
        // both other modes both are hidden.
        if (addressType == EditAddressSBAProcess.EditMode.EDIT_ALTERNATE) {
            populateHomeAddressView();
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            homeAddressView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        // The session flag is true only in EDIT_HOME mode.
        if (addressType == EditAddressSBAProcess.EditMode.EDIT_HOME){
            sessionManager.setEditingHomeAddress(true);
        } else {
            sessionManager.setEditingHomeAddress(false);
        }
        // The kind defaults to M and is switched to A only when a new address is added.
        addressPresenter.setAddressKind(EditAddressSBAProcess.AddressKind.M);
        if (addressType == EditAddressSBAProcess.EditMode.ADD_NEW) {
            addressPresenter.setAddressKind(EditAddressSBAProcess.AddressKind.A);
            analyticsTracker.trackAction("add mailing addr", "settings:manage address");
        } else if (addressType == EditAddressSBAProcess.EditMode.EDIT_HOME) {
            analyticsTracker.trackAction("update home addr", "settings:manage address");
        }
        // Exactly one analytics action is sent, chosen by the mode.
        if (addressType == EditAddressSBAProcess.EditMode.EDIT_ALTERNATE) {
            analyticsTracker.trackAction("update mailing addr", "settings:manage address");
        }

    }
}
