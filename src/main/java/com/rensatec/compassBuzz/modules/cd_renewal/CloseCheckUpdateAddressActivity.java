/*
 * Edits a mailing address for the caller and returns the result. onCreate reads the "addressList"
 * and "isHomeAddress" extras and prepares an EditAddressSBAProcess with the original address, its
 * accounts, a home or alternate edit mode and kind M. It then shows an EditAddressFragment linked
 * to that process by its tag. finish puts any edited address into an OK result, pauses the process
 * and closes with a slide-down animation, and activity results are passed on to the current
 * fragment.
 */
package com.rensatec.compassBuzz.modules.cd_renewal;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.EditAddressFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

/**
 * Lets the user update the mailing address a closing CD's check is sent to. The address comes in
 * as "addressList" and the edited one goes back under the same extra.
 */
public class CloseCheckUpdateAddressActivity extends BaseFragmentActivity {

    private EditAddressSBAProcess addressPresenter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectCloseCheckUpdateAddressActivity(this);
    }

    @Override
    public void finish() {
        // When nothing was edited no result is set, so the caller receives the default
        // RESULT_CANCELED with no data.
        if (addressPresenter != null) {
            if (addressPresenter.getEditedAddress() != null) {
                Intent result = new Intent();
                result.putExtra("addressList", addressPresenter.getEditedAddress());
                setResult(RESULT_OK, result);
            }
            // The process is paused only after its edited address has been read into the result.
            addressPresenter.onPause();
        }
        super.finish();
        // Placed after super.finish so the exit uses no enter animation and slides this screen
        // down, in place of the default transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen slides up over a fading previous screen.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        AddressList address = getIntent().getParcelableExtra("addressList");
        // A missing extra reads as false, which selects alternate mode.
        boolean isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        EditAddressSBAProcess.EditMode mode = isHomeAddress ? EditAddressSBAProcess.EditMode.EDIT_HOME
                : EditAddressSBAProcess.EditMode.EDIT_ALTERNATE;

        addressPresenter = new EditAddressSBAProcess();
        addressPresenter.onResume2();
        addressPresenter.setOriginalAddress(address);
        // Needs the "addressList" extra: without it address is null and this call throws
        // NullPointerException.
        addressPresenter.setAccounts(address.getAccountsList());
        addressPresenter.setEditMode(mode);
        addressPresenter.setAddressKind(EditAddressSBAProcess.AddressKind.M);

        Bundle bundle = new Bundle();
        EditAddressFragment fragment = EditAddressFragment.newInstance();
        bundle.putSerializable("EDIT_ADDRESS_TYPE", mode);
        // The process tag is saved into the same bundle that holds the edit mode, and that bundle
        // becomes the fragment's arguments on the next line.
        fragment.saveScreenId(bundle, addressPresenter.getTag());
        fragment.setArguments(bundle);
        showFragment(fragment);
    }
}
