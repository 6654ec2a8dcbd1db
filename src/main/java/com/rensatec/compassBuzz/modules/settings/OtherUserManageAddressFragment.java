package com.rensatec.compassBuzz.modules.settings;

import com.rensatec.compassBuzz.injection.FragmentNavigator;

/**
 * The manage address screen as shown for accounts that are not shown to the user.
 */
public class OtherUserManageAddressFragment extends ManageAddressFragment {

    /**
     * The parent's screen with its own navigator entry and its own saved state key.
     */
    public static OtherUserManageAddressFragment newInstance() {
        return new OtherUserManageAddressFragment();
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showOtherUserManageAddress(this);
    }

    @Override
    public String getSavedStateKey() {
        return "OtherUserManageAddressFragment";
    }
}
