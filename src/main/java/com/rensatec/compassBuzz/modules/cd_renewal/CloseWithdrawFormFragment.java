package com.rensatec.compassBuzz.modules.cd_renewal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CloseWithdrawFormView;

/**
 * Form to close or withdraw a CD: reason and method steps. The arguments carry the CD as
 * "selectedAccount" and, to resume, the process tag under this fragment's name.
 */
public class CloseWithdrawFormFragment extends BaseFormFragment implements CloseWithdrawFormView.FormListener {

    private CloseWithdrawFormView formView;

    public static CloseWithdrawFormFragment newInstance() {
        return new CloseWithdrawFormFragment();
    }

    @Override
    public String getSavedStateKey() {
        return "CloseWithdrawFormFragment";
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.Close_withdraw_cd_title);
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = false;
        // The close icon ends the whole activity, not just this fragment, so every step of the
        // flow is left at once.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.finish();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be set or this throws. A missing "selectedAccount" gives null, which
        // is handed on to the form view unchanged.
        CompassAccount account = (CompassAccount) getArguments().getSerializable("selectedAccount");
        formView = new CloseWithdrawFormView(getActivityModel(), getArguments(), this, account);
        // The base class checks this presenter on continue, so it has to come from the form view
        // created just above.
        super.presenter = formView.getPresenter();
        // The form view receives the fragment's lifecycle events from here on.
        setLifecycleCallbacks(formView);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showCloseWithdrawForm(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 712 is the address update screen; it returns the edited mailing address.
        if (requestCode == 712 && resultCode == Activity.RESULT_OK && data != null) {
            AddressList updated = data.getParcelableExtra("addressList");
            // A result without an address list keeps the address the form already has.
            if (updated != null) {
                formView.setAddressList(updated);
            }
        }
    }

    /**
     * Continue: once the reason and the method are valid, the close request goes for the CD (the bank then asks for
     * a code or the password).
     */
    @Override
    protected void onClick() {
        // The base click handling runs even when the form is still invalid.
        super.onClick();
        // presenter stays null until onViewCreated has run; before that a click does nothing more.
        if (presenter != null && presenter.checkAllValid()) {
            // The account is read again from the arguments rather than from a field.
            formView.setAccount((CompassAccount) getArguments().getSerializable("selectedAccount"));
        }
    }

    @Override
    public void onAddressUpdated(boolean isValid) {
        // The continue button follows the address check: an invalid address blocks it.
        continueButton.setEnabled(isValid);
    }
}
