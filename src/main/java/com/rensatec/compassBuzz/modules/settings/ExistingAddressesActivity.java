/*
 * Hosts ExistingAddressesFragment for choosing, validating or deleting an address. onCreate copies
 * the launch intent's mode flags, address list and typed address into fields, getDefaultFragment
 * passes them with the SBA process ID to the fragment as arguments, and onResume sets the toolbar
 * title from the same flags. The flags and lists reach the fragment only if getDefaultFragment
 * runs after onCreate has filled them.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.addresses.AddressList;

import java.util.ArrayList;

public class ExistingAddressesActivity extends BaseFragmentActivity {

    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Mode flags from the intent; onResume checks them in the order home, update, search.
     */
    private boolean isUpdateAddress;
    private boolean isHomeUpdateAddress;
    private boolean showSearchAddressesList;
    private boolean isDeleteAddress;
    /**
     * List and typed address handed to the fragment; either is null when the intent lacks it.
     */
    private ArrayList<AddressList> addressList;
    private AddressList typedAddress;

    @Override
    public BaseFragment getDefaultFragment() {

        // getExtras must not be null, so the activity needs launch extras; an absent ID gives
        // null.
        String sbaProcessID = getIntent().getExtras().getString("EDIT_ADDRESS_SBA_PROCESS_ID");

        Bundle args = new Bundle();

        ExistingAddressesFragment existingAddressesFragment = ExistingAddressesFragment.newInstance();
        args.putString("EDIT_ADDRESS_SBA_PROCESS_ID", sbaProcessID);
        args.putBoolean("isUpdateAddress", isUpdateAddress);
        args.putBoolean("isHomeUpdateAddress", isHomeUpdateAddress);
        args.putBoolean("showSearchAddressesList", showSearchAddressesList);
        args.putBoolean("isDeleteAddress", isDeleteAddress);
        args.putParcelableArrayList("addressList", addressList);
        args.putParcelable("typedAddress", typedAddress);

        existingAddressesFragment.saveScreenId(args, sbaProcessID);

        existingAddressesFragment.setArguments(args);

        return existingAddressesFragment;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectExistingAddressesActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        // These booleans default to false when absent; the getExtras calls below again need the
        // intent to carry extras.
        isUpdateAddress = getIntent().getBooleanExtra("isUpdateAddress", false);
        isHomeUpdateAddress = getIntent().getBooleanExtra("isHomeUpdateAddress", false);
        showSearchAddressesList = getIntent().getBooleanExtra("showSearchAddressesList", false);
        addressList = getIntent().getExtras().getParcelableArrayList("addressList");
        // An absent key also gives false here.
        isDeleteAddress = getIntent().getExtras().getBoolean("isDeleteAddress");
        typedAddress = getIntent().getExtras().getParcelable("typedAddress");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // isDeleteAddress is not checked; the delete header is the fallback when the other three
        // flags are false.
        if (isHomeUpdateAddress)
            toolbarController.setTitle(app.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_HOME_ADDR_TITLE));
        else if (isUpdateAddress) {
            toolbarController.setTitle(app.getString(R.string.SETTINGS_EDIT_ADDRESS_EDIT_EXISTING_TITLE));
        } else if (showSearchAddressesList)
            toolbarController.setTitle(app.getString(R.string.SETTINGS_EDIT_ADDRESS_SEARCH_VALIDATION));
        else
            toolbarController.setTitle(app.getString(R.string.SETTINGS_ADDRESS_DELETE_ADDRESS_HEADER));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
