/*
 * Shows the international transfer account activation screen, whose one button passes a fixed web
 * address to the navigator to open. It reports the transfers section and uses the activation title
 * as its navigation key. Its button handler is connected by the matching view binding class.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public class InternationalTransferOpenAccountFragment extends BaseFragment {

    public static InternationalTransferOpenAccountFragment newInstance() {
        return new InternationalTransferOpenAccountFragment();
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @OnClick(R.id.openAccountButton)
    protected void onOpenAccountButtonClick() {
        // The address is a constant here; it is not taken from arguments or resources.
        navigator.openUrl("https://www.bank.example/digital-banking-services/apply-mobile.html");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing beyond the base class setup.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        // Registers this fragment with the navigator's component.
        fragmentNavigator.showInternationalTransferOpenAccount(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        // A constant key that differs from the other fragments' keys in this package.
        return "InternationalTransferOpenAccountFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_international_open_account;
    }
}
