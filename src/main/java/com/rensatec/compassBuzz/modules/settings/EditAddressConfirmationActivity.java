/*
 * Hosts the confirmation step of an address edit. onCreate takes an optional process id, delete
 * flag and old-address sequence number from the intent. With an id it reuses the presenter stored
 * in the session under that id; without one it creates a presenter, and the presenter's tag
 * becomes the id. getDefaultFragment then hands that id and the delete flag to the fragment.
 * onResume titles the toolbar from the presenter's edit mode.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

import java.util.ArrayList;

public class EditAddressConfirmationActivity extends BaseFragmentActivity {
    private boolean deleteOldAddress;
    private EditAddressSBAProcess presenter;
    private String processId;

    /**
     * Unlike the lookup in EditAddressActivity, this loop does not stop at a match, so the last
     * matching address in the list is returned. It returns null when there is no match.
     */
    private AddressList findAddressBySequenceNumber(final String sequenceNumber) {
        final ArrayList<AddressList> addresses = sessionManager.getAddressLists();
        AddressList addressTemp = null;
        if (addresses != null && sequenceNumber != null) {
            for (AddressList address : addresses) {
                if (sequenceNumber.equalsIgnoreCase(address.getSequenceNumber())) {
                    addressTemp = address;
                }
            }
        }
        return addressTemp;
    }

    @Override
    public BaseFragment getDefaultFragment() {
        // Relies on onCreate having set processId. The same id is also used as the fragment's
        // screen id.
        final Bundle bundle = new Bundle();
        EditAddressConfirmationFragment fragment = EditAddressConfirmationFragment.newInstance();
        bundle.putString("EDIT_ADDRESS_SBA_PROCESS_ID", this.processId);
        bundle.putBoolean("DELETE_OLD_ADDRESS", this.deleteOldAddress);
        fragment.saveScreenId(bundle, processId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(final ActivityComponent activityComponent) {
        activityComponent.injectEditAddressConfirmationActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        setResult(2);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results are handled only by forwarding them to the current fragment.
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        // Extras are optional here. Without them, processId stays null, deleteOldAddress stays
        // false and address stays null, so a new presenter is created.
        AddressList address = null;
        if (getIntent().getExtras() != null) {
            this.processId = getIntent().getExtras().getString("EDIT_ADDRESS_SBA_PROCESS_ID");
            this.deleteOldAddress = getIntent().getExtras().getBoolean("DELETE_OLD_ADDRESS");
            String sequenceNumber = getIntent().getExtras().getString("OLD_ADDRESS_SEQUENCE_NUMBER");
            address = findAddressBySequenceNumber(sequenceNumber);
        }
        // The stored process is cast to EditAddressSBAProcess. A newly created presenter's tag is
        // kept as processId so that getDefaultFragment can pass it on.
        if (this.processId != null) {
            this.presenter = (EditAddressSBAProcess) sessionManager.findProcess(this.processId);
        } else {
            this.presenter = new EditAddressSBAProcess();
            presenter.onResume2();
            this.processId = presenter.getTag();
            presenter.setOriginalAddress(address);
            // Linked accounts and kind D are set only when the old address was found in the
            // session list.
            if(address != null){
                presenter.setAccountsList(address.getAccountsList());
                presenter.setAddressKind(EditAddressSBAProcess.AddressKind.D);
            }
        }
        // The slide-up entry animation is used only when the old address is to be deleted.
        if (this.deleteOldAddress) {
            overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ADD_NEW and EDIT_HOME have their own titles. Any other mode, a null mode or a missing
        // presenter falls back to the edit-existing title.
        int defaultTitle = R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE;
        if (presenter != null) {
            final EditAddressSBAProcess.EditMode addressType = presenter.getEditMode();
            if (EditAddressSBAProcess.EditMode.ADD_NEW == addressType) {
                defaultTitle = R.string.SETTINGS_EDIT_ADDRESS_ADD_NEW_ADDR_TITLE;
            } else if (EditAddressSBAProcess.EditMode.EDIT_HOME == addressType) {
                defaultTitle = R.string.SETTINGS_EDIT_ADDRESS_EDIT_HOME_ADDR_TITLE;
            } else {
                defaultTitle = R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE;
            }
        }
        final String title = app.getString(defaultTitle);
        super.toolbarController.setTitle(title);
    }

}
